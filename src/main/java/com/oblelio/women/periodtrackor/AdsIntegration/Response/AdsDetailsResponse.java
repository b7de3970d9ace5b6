/*
 * Gson model for the ads-details reply: the "data" array becomes a list of AdsResponseData, and
 * stays null when the key is absent from the JSON.
 */
package com.oblelio.women.periodtrackor.AdsIntegration.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdsDetailsResponse {

    @SerializedName("data")
    @Expose
    private List<AdsResponseData> data = null;

    public List<AdsResponseData> getData() {
        return data;
    }

    public void setData(List<AdsResponseData> data) {
        this.data = data;
    }

}
