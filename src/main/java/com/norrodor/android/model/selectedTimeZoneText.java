/*
 * Maps a JSON object with the capitalised keys Id and DisplayName onto two strings. The setters
 * take lower-case parameter names and assign them through this.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class selectedTimeZoneText {

@SerializedName("Id")
@Expose
private String Id;
@SerializedName("DisplayName")
@Expose
private String DisplayName;

public String getId() {
return Id;
}

public void setId(String id) {
this.Id = id;
}

public String getDisplayName() {
return DisplayName;
}

public void setDisplayName(String displayName) {
this.DisplayName = displayName;
}

}
