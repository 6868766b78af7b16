/*
 * Callback that hands back four string lists together in a single call.
 */
package com.norrodor.android.Interfaces;

import java.util.ArrayList;

public interface CallBackList {
    void onClickListener(ArrayList<String> changeChipListTeam, ArrayList<String> getTeamChipList, ArrayList<String> getAssignChipList, ArrayList<String> getOwnerChipText);
}
