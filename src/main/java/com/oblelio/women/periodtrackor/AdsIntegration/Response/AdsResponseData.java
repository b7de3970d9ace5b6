/*
 * Gson model for one row of the ads-details response; each field maps to the JSON key in its
 * @SerializedName, and every value, flags and counts included, is kept as a String. The splash
 * screen reads these rows to fill the static fields of AdsKeys, choosing where each value goes by
 * the row's flags, network name and category name.
 */
package com.oblelio.women.periodtrackor.AdsIntegration.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdsResponseData {

    @SerializedName("ID")
    @Expose
    private String id;
    @SerializedName("App_Master_Name")
    @Expose
    private String appMasterName;
    @SerializedName("App_Adv_Name")
    @Expose
    private String appAdvName;
    @SerializedName("App_Cat_Name")
    @Expose
    private String appCatName;
    /**
     * Numeric in meaning but stored as text; the splash screen copies it unparsed into the count
     * fields of AdsKeys.
     */
    @SerializedName("Count")
    @Expose
    private String count;
    /**
     * Read only for custom rows, where it becomes the image URL of the matching ad category.
     */
    @SerializedName("file_upload")
    @Expose
    private String fileUpload;
    /**
     * Holds an ad unit or application id for network rows, and the click-through link for custom
     * rows.
     */
    @SerializedName("social_link_key")
    @Expose
    private String socialLinkKey;
    /**
     * Compared with "1" to choose between custom handling and network handling.
     */
    @SerializedName("isCustom")
    @Expose
    private String isCustom;
    /**
     * A row is used only when this equals "1"; any other value skips the row.
     */
    @SerializedName("IsActive")
    @Expose
    private String isActive;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppMasterName() {
        return appMasterName;
    }

    public void setAppMasterName(String appMasterName) {
        this.appMasterName = appMasterName;
    }

    public String getAppAdvName() {
        return appAdvName;
    }

    public void setAppAdvName(String appAdvName) {
        this.appAdvName = appAdvName;
    }

    public String getAppCatName() {
        return appCatName;
    }

    public void setAppCatName(String appCatName) {
        this.appCatName = appCatName;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getFileUpload() {
        return fileUpload;
    }

    public void setFileUpload(String fileUpload) {
        this.fileUpload = fileUpload;
    }

    public String getIsCustom() {
        return isCustom;
    }

    public void setIsCustom(String isCustom) {
        this.isCustom = isCustom;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }


    public String getSocialLinkKey() {
        return socialLinkKey;
    }

    public void setSocialLinkKey(String socialLinkKey) {
        this.socialLinkKey = socialLinkKey;
    }
}
