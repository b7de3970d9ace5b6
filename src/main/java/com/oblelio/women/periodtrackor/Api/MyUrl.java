/*
 * Holds the API base URL and the relative path of the ad-data endpoint.
 */
package com.oblelio.women.periodtrackor.Api;

public class MyUrl {
    public static final String Base_URL = "https://ads-api.example/";
    public static final  String AdsGreedyGames = "api/data/get_application_advertisment_data.php";
}
