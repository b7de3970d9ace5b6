/*
 * Request body model with one app name. Gson writes it under the key App_Master_Name when the
 * splash screen asks for ad settings.
 */
package com.oblelio.women.periodtrackor.AdsIntegration.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdsDetailsRequest {

    @SerializedName("App_Master_Name")
    @Expose
    private String appMasterName;

    public String getAppMasterName() {
        return appMasterName;
    }

    public void setAppMasterName(String appMasterName) {
        this.appMasterName = appMasterName;
    }
}
