/*
 * Pairs a presenter fetching a workspace's team members by id with a view notified of success or
 * failure.
 */
package com.norrodor.android.core.getworkspacemembers;

import android.app.Activity;

public interface AddWorkspacemembersContract {
    interface View {
        void onGettingTeamMemberSuccess();
        void OnGettingTeamMeberFailure();
    }

    interface Presenter {
        void getTeamMembers(Activity activity, String workspaceId);
    }
}
