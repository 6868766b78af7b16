/*
 * Presenter for the workspace-members contract; it keeps the view passed at construction as the
 * target for member-list callbacks.
 */
package com.norrodor.android.core.addremoveworkspacemembers;

import android.app.Activity;

public class AddremeoveWorkspaceMembersPresenter implements AddRemoveWorkspaceMembersContract.Presenter {

    // getting instance for view
    private AddRemoveWorkspaceMembersContract.View view;

    //setting instance for view
    public AddremeoveWorkspaceMembersPresenter(AddRemoveWorkspaceMembersContract.View m) {
        // Stored without a null check for the presenter's lifetime.
        this.view = m;
    }


    @Override
    public void GetListOfGlobalWorkspaceMembers(Activity mActivity, String workspaceId) {
    }

}
