/*
 * Turns the selected team members in a list into one comma-separated string of their user ids.
 */
package com.norrodor.android.helper;

import com.norrodor.android.model.TeamMember;

import java.util.List;

public class Helper {
    /**
     * Removes at most one trailing comma in place and returns the same builder, so a caller can
     * reassign or chain it.
     */
    private StringBuilder clearCommarEnd(StringBuilder sb) {
        Character Comma = new Character(',');
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) == Comma) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb;

    }

    /**
     * A comma is added after a selected id unless that id sits at the list's last index, so the
     * string can end in a comma when the last item is not selected; the trims below remove it. For
     * example, A and B selected and C not gives "A,B," and then "A,B". An empty list or no
     * selection returns "".
     */
    public String getSelectionFromList(List<TeamMember> dataList) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < dataList.size(); i++) {
            TeamMember model = dataList.get(i);
            if (model.isSelected()) {
                sb.append(model.getUserId());
                if (i != dataList.size() - 1)
                    sb.append(",");
            }
        }

        // Returning early keeps the trimming below from working on an empty builder.
        if (sb.length() == 0)
            return "";

        Character Comma = new Character(',');
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) == Comma) {
            sb.deleteCharAt(sb.length() - 1);
        }
        // The inline check above already dropped one trailing comma; this second pass finds none,
        // because each id is followed by at most one comma.
        sb = clearCommarEnd(sb);

        return sb.toString();
    }
}
