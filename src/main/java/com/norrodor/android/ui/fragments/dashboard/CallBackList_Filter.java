/*
 * Receives team member list events: a tapped TeamMember with an active flag, and a list-level
 * event with strings and TeamMembers.
 */
package com.norrodor.android.ui.fragments.dashboard;

import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.TeamMembers;

import java.util.ArrayList;
import java.util.List;

public interface CallBackList_Filter {
    void onItemClickListener(TeamMember menuItem, boolean isActive);

    void onClickListener(ArrayList<String> member, List<TeamMembers> itemsFiltered);

}
