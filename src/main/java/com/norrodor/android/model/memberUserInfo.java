/*
 * Holds two lists of TeamMember that Gson reads from the keys allMembers and
 * selectedWorkspaceMember. Either list stays null when its key is absent. Because the class is
 * Serializable, serializing an instance with non-empty lists also requires TeamMember to be
 * Serializable.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class memberUserInfo implements Serializable {

@SerializedName("allMembers")
@Expose
private List<TeamMember> allMembers = null;
@SerializedName("selectedWorkspaceMember")
@Expose
private List<TeamMember> selectedWorkspaceMember = null;

public List<TeamMember> getAllMembers() {
return allMembers;
}

public void setAllMembers(List<TeamMember> allMembers) {
this.allMembers = allMembers;
}

public List<TeamMember> getSelectedWorkspaceMember() {
return selectedWorkspaceMember;
}

public void setSelectedWorkspaceMember(List<TeamMember> selectedWorkspaceMember) {
this.selectedWorkspaceMember = selectedWorkspaceMember;
}

}
