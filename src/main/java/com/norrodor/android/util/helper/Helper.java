/*
 * Joins the user ids of selected team members into a comma-separated string, stripping a trailing
 * comma inline and again through a private helper.
 */
package com.norrodor.android.util.helper;

import com.norrodor.android.model.TeamMember;

import java.util.List;

public class Helper {

    private StringBuilder clearCommarEnd(StringBuilder row) {
        Character comma = new Character(',');
        if ((row != null) && (row.length() > 0) && (row.charAt(row.length() - 1) == comma)) {
            row.deleteCharAt(row.length() - 1);
        }
        return row;
    }

    public String getSelectionFromList(List<TeamMember> membersList) {
        StringBuilder selectedMembers = new StringBuilder();

        for (int i = 0; i < membersList.size(); i++) {
            TeamMember member = membersList.get(i);
            if (member.isSelected()) {
                selectedMembers.append(member.getUserId());
                // A comma follows each selected id not at the last index, so ids 7 and 9 selected
                // among three members, the last unselected, give "7,9,".
                if (i != (membersList.size() - 1)) {
                    selectedMembers.append(",");
                }
            }
        }

        if (selectedMembers.length() == 0) return "";

        Character comma = new Character(',');
        // This strips it to "7,9", so clearCommarEnd then finds no comma left.
        if ((selectedMembers != null) && (selectedMembers.length() > 0) && (selectedMembers.charAt(selectedMembers.length() - 1) == comma)) {
            selectedMembers.deleteCharAt(selectedMembers.length() - 1);
        }

        return clearCommarEnd(selectedMembers).toString();
    }
}
