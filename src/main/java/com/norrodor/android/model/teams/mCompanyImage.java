/*
 * Holds three picture reference strings that Gson fills from a JSON object using the key in each
 * SerializedName annotation, then hands them out through plain getters and setters with no checks
 * or shared state.
 */
package com.norrodor.android.model.teams;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Any key missing from the JSON leaves its field null, so each getter here can return null and
 * callers must allow for it.
 */
public class mCompanyImage implements Serializable {

    @SerializedName("pictureUrl")
    @Expose
    private String pictureUrl;

    @SerializedName("pictureThumbnail_70X70")
    @Expose
    private String pictureThumbnail_70X70;

    @SerializedName("pictureThumbnail_40X40")
    @Expose
    private String pictureThumbnail_40X40;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getPictureThumbnail_70X70() {
        return pictureThumbnail_70X70;
    }

    public void setPictureThumbnail_70X70(String pictureThumbnail_70X70) {
        this.pictureThumbnail_70X70 = pictureThumbnail_70X70;
    }

    public String getPictureThumbnail_40X40() {
        return pictureThumbnail_40X40;
    }

    public void setPictureThumbnail_40X40(String pictureThumbnail_40X40) {
        this.pictureThumbnail_40X40 = pictureThumbnail_40X40;
    }


}
