/*
 * Declares one Retrofit POST call that sends an AdsDetailsRequest as the request body and returns
 * an AdsDetailsResponse, at the path given in MyUrl.
 */
package com.oblelio.women.periodtrackor.Api;

import com.oblelio.women.periodtrackor.AdsIntegration.Response.AdsDetailsRequest;
import com.oblelio.women.periodtrackor.AdsIntegration.Response.AdsDetailsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiInterface {
    @POST(MyUrl.AdsGreedyGames)
    Call<AdsDetailsResponse> AdsGreedyGames(@Body AdsDetailsRequest adsDetailsRequest);
}
