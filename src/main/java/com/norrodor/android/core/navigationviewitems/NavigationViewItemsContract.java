/*
 * Declares the sign-out and user-profile exchange between a screen and its presenter; the
 * presenter takes the activity to read stored tokens.
 */
package com.norrodor.android.core.navigationviewitems;

import android.app.Activity;

import com.norrodor.android.model.UserInfo.mUserInfo;

public interface NavigationViewItemsContract {

    interface View {
        void onSignOutSuccess(String Message);

        void onSignOutFailure(String Message);

        void onGetUserInfoSuccess(mUserInfo model);

        void onGetUserInfoFailure();
    }

    interface Presenter {
        void logoutMobile(Activity activity, boolean logOutAll);
        void getUserInfo(Activity activity);
    }
}
