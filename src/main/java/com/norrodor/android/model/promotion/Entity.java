/*
 * Mutable, Serializable Gson model of one promotion item: a title, four URL strings and two flags.
 * No URL is checked or parsed here, so an empty or malformed value reaches the caller as it is.
 */
package com.norrodor.android.model.promotion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Entity implements Serializable {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("contentUrl")
    @Expose
    private String contentUrl;
    @SerializedName("ctaUrl")
    @Expose
    private String ctaUrl;
    @SerializedName("buttonImageURL")
    @Expose
    private String buttonImageURL;
    @SerializedName("iconImageUrl")
    @Expose
    private String iconImageUrl;
    /**
     * Boxed Boolean, so it has three states: true, false, and null when the key is absent.
     * Unboxing null in an if throws a NullPointerException, so test it with
     * Boolean.TRUE.equals(getIsDelete()).
     */
    @SerializedName("isDelete")
    @Expose
    private Boolean isDelete;
    /**
     * Also boxed; treat null the same way, since Gson sets no default when the key is missing.
     */
    @SerializedName("showIconAnimation")
    @Expose
    private Boolean showIconAnimation;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getCtaUrl() {
        return ctaUrl;
    }

    public void setCtaUrl(String ctaUrl) {
        this.ctaUrl = ctaUrl;
    }

    public String getButtonImageURL() {
        return buttonImageURL;
    }

    public void setButtonImageURL(String buttonImageURL) {
        this.buttonImageURL = buttonImageURL;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public Boolean getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Boolean isDelete) {
        this.isDelete = isDelete;
    }

    public Boolean getShowIconAnimation() {
        return showIconAnimation;
    }

    public void setShowIconAnimation(Boolean showIconAnimation) {
        this.showIconAnimation = showIconAnimation;
    }
}
