/*
 * Holds one picture URL and two thumbnail URLs, filled by Gson from JSON and read or replaced
 * through plain getters and setters with no checks or conversion.
 */
package com.norrodor.android.model.invitations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeamImage {

    @SerializedName("pictureUrl")
    @Expose
    private String pictureUrl;
    @SerializedName("pictureThumbnail_70X70")
    @Expose
    private String pictureThumbnail70X70;
    @SerializedName("pictureThumbnail_40X40")
    @Expose
    private String pictureThumbnail40X40;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getPictureThumbnail70X70() {
        return pictureThumbnail70X70;
    }

    public void setPictureThumbnail70X70(String pictureThumbnail70X70) {
        this.pictureThumbnail70X70 = pictureThumbnail70X70;
    }

    public String getPictureThumbnail40X40() {
        return pictureThumbnail40X40;
    }

    public void setPictureThumbnail40X40(String pictureThumbnail40X40) {
        this.pictureThumbnail40X40 = pictureThumbnail40X40;
    }

}
