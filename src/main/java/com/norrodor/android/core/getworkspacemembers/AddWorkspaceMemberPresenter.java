/*
 * Implements the workspace-member presenter contract, holding the view passed to its constructor
 * so team-member results can be reported to it.
 */
package com.norrodor.android.core.getworkspacemembers;

import android.app.Activity;

public class AddWorkspaceMemberPresenter implements AddWorkspacemembersContract.Presenter {

    private AddWorkspacemembersContract.View view;

    public AddWorkspaceMemberPresenter(AddWorkspacemembersContract.View view) {
        this.view = view;
    }

    @Override
    public void getTeamMembers(Activity activity, String workspaceId) {

    }
}
