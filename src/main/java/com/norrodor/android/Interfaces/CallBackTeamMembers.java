/*
 * Callback that passes a single string, named position, when triggered.
 */
package com.norrodor.android.Interfaces;

public interface CallBackTeamMembers {
    void onClickListener(String position);
}
