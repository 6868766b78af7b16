/*
 * Read-only Gson model of a user's profile: email, first and last name, designation, phone number,
 * a picture string and an image base string. It has no setters and is not Serializable, so Gson or
 * reflection fills its values. Any use of pictureUrl together with imageBaseUrl is left to
 * callers.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfileInfo {

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("firstName")
    @Expose
    private String firstName;

    @SerializedName("lastName")
    @Expose
    private String lastName;

    @SerializedName("designation")
    @Expose
    private String designation;

    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;

    @SerializedName("pictureUrl")
    @Expose
    private String pictureUrl;

    @SerializedName("imageBaseUrl")
    @Expose
    private String imageBaseUrl;

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getDesignation() {
        return designation;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getImageBaseUrl() {
        return imageBaseUrl;
    }
}
