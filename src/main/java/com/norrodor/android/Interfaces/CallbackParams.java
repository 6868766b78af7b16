/*
 * Callback set of four methods, each passing two or three strings, for status, role,
 * enable-disable and member-removal events.
 */
package com.norrodor.android.Interfaces;

public interface CallbackParams {
    public void onClickListener(String status, String teamMembers);

    public void onClickListenerUpdateRole(String status, String teamMembers, String roleName);

    public void onClickListenerEnableDisable(String status, String flag);

    public void onRemoveMember(String item, String teamId);
}
