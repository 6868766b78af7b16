/*
 * Declares the contract for listing the members of a workspace identified by id.
 */
package com.norrodor.android.core.addremoveworkspacemembers;

import android.app.Activity;

import com.norrodor.android.model.WorkspaceMembersList;

import java.util.List;

public interface AddRemoveWorkspaceMembersContract {

    interface View{

        /**
         * Failure carries no message, unlike success, which delivers the member list.
         */
        void onGettingMembersListFailure();
        void onGettingMembersListSuccess(List<WorkspaceMembersList> wMembersList);

    }

    public interface Presenter {

        void GetListOfGlobalWorkspaceMembers(Activity mActivity,String workspaceId);

    }
}
