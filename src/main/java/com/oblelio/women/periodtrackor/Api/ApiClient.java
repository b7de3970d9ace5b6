package com.oblelio.women.periodtrackor.Api;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for ApiInterface. The system property "ads.api.url" points it at another server
 * (one on this machine); without it, MyUrl.Base_URL is used.
 */
public class ApiClient {

    public static Retrofit getClient(Context context) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("ads.api.url", MyUrl.Base_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
