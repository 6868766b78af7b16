/*
 * Holds one team record that Gson reads from or writes to JSON. Each field is bound to its JSON
 * key by @SerializedName and marked with @Expose. Plain getters and setters give access with no
 * checks or conversion. Implementing Serializable lets an instance also be written and read whole
 * through Java serialization.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and instances serialized before the change then fail to read back.
 */
public class Team_ implements Serializable {

@SerializedName("teamId")
@Expose
private String teamId;
@SerializedName("teamName")
@Expose
private String teamName;
/**
 * Typed as Object, so Gson fills it with whatever the JSON holds: a string becomes String, a
 * number becomes Double, an object becomes a map, and null or a missing key leaves null. Check the
 * type before casting.
 */
@SerializedName("teamDescription")
@Expose
private Object teamDescription;
@SerializedName("teamOwner")
@Expose
private String teamOwner;
@SerializedName("companyId")
@Expose
private String companyId;
@SerializedName("timeZone")
@Expose
private String timeZone;
@SerializedName("dayOfWeek")
@Expose
private String dayOfWeek;
@SerializedName("teamUrl")
@Expose
private String teamUrl;
/**
 * The same Object rule as teamDescription applies to pictureUrl and to both thumbnail fields.
 */
@SerializedName("pictureUrl")
@Expose
private Object pictureUrl;
/**
 * The JSON key keeps an underscore that the Java name drops, so the annotation, not the field
 * name, decides which key is read and written.
 */
@SerializedName("pictureThumbnail_40X40")
@Expose
private Object pictureThumbnail40X40;
@SerializedName("pictureThumbnail_70X70")
@Expose
private Object pictureThumbnail70X70;
/**
 * The Boolean flags stay null when their key is missing from the JSON. Unboxing a getter result
 * directly in a condition then throws NullPointerException, while Boolean.TRUE.equals(...) treats
 * null as false.
 */
@SerializedName("isCorporateUser")
@Expose
private Boolean isCorporateUser;
@SerializedName("isMembersInvitationAllowed")
@Expose
private Boolean isMembersInvitationAllowed;
@SerializedName("isTeamOwner")
@Expose
private Boolean isTeamOwner;
@SerializedName("isTeamAdmin")
@Expose
private Boolean isTeamAdmin;
@SerializedName("isTeamMember")
@Expose
private Boolean isTeamMember;
@SerializedName("imageBasePath")
@Expose
private String imageBasePath;

public String getTeamId() {
return teamId;
}

public void setTeamId(String teamId) {
this.teamId = teamId;
}

public String getTeamName() {
return teamName;
}

public void setTeamName(String teamName) {
this.teamName = teamName;
}

public Object getTeamDescription() {
return teamDescription;
}

public void setTeamDescription(Object teamDescription) {
this.teamDescription = teamDescription;
}

public String getTeamOwner() {
return teamOwner;
}

public void setTeamOwner(String teamOwner) {
this.teamOwner = teamOwner;
}

public String getCompanyId() {
return companyId;
}

public void setCompanyId(String companyId) {
this.companyId = companyId;
}

public String getTimeZone() {
return timeZone;
}

public void setTimeZone(String timeZone) {
this.timeZone = timeZone;
}

public String getDayOfWeek() {
return dayOfWeek;
}

public void setDayOfWeek(String dayOfWeek) {
this.dayOfWeek = dayOfWeek;
}

public String getTeamUrl() {
return teamUrl;
}

public void setTeamUrl(String teamUrl) {
this.teamUrl = teamUrl;
}

public Object getPictureUrl() {
return pictureUrl;
}

public void setPictureUrl(Object pictureUrl) {
this.pictureUrl = pictureUrl;
}

public Object getPictureThumbnail40X40() {
return pictureThumbnail40X40;
}

public void setPictureThumbnail40X40(Object pictureThumbnail40X40) {
this.pictureThumbnail40X40 = pictureThumbnail40X40;
}

public Object getPictureThumbnail70X70() {
return pictureThumbnail70X70;
}

public void setPictureThumbnail70X70(Object pictureThumbnail70X70) {
this.pictureThumbnail70X70 = pictureThumbnail70X70;
}

public Boolean getIsCorporateUser() {
return isCorporateUser;
}

public void setIsCorporateUser(Boolean isCorporateUser) {
this.isCorporateUser = isCorporateUser;
}

public Boolean getIsMembersInvitationAllowed() {
return isMembersInvitationAllowed;
}

public void setIsMembersInvitationAllowed(Boolean isMembersInvitationAllowed) {
this.isMembersInvitationAllowed = isMembersInvitationAllowed;
}

public Boolean getIsTeamOwner() {
return isTeamOwner;
}

public void setIsTeamOwner(Boolean isTeamOwner) {
this.isTeamOwner = isTeamOwner;
}

public Boolean getIsTeamAdmin() {
return isTeamAdmin;
}

public void setIsTeamAdmin(Boolean isTeamAdmin) {
this.isTeamAdmin = isTeamAdmin;
}

public Boolean getIsTeamMember() {
return isTeamMember;
}

public void setIsTeamMember(Boolean isTeamMember) {
this.isTeamMember = isTeamMember;
}

public String getImageBasePath() {
return imageBasePath;
}

public void setImageBasePath(String imageBasePath) {
this.imageBasePath = imageBasePath;
}

}
