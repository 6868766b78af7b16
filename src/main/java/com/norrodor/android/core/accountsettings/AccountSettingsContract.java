/*
 * Defines the calls the account settings screen makes and the callbacks it receives. Each
 * Presenter method takes the Activity so the stored login token can be read from its preferences.
 */
package com.norrodor.android.core.accountsettings;

import android.app.Activity;

import com.norrodor.android.model.AccountSettingModel;

public interface AccountSettingsContract {

    interface Presenter {
        public void getAccountSettings(Activity activity);
        public void saveFirstDayOfWeek(Activity activity,String startDayOfWeek);
        public void changeTimeZone(Activity activity,String timezone);
        public void enableTwoFactor(Activity activity);
        public void disableTwoFactor(Activity activity);
        public void logoutMobile(Activity activity, boolean isSignoutFromAllDevice);
    }

    /**
     * onFailure is shared by the settings load and both two-factor toggles, while sign-out has its
     * own pair of callbacks.
     */
    interface View
    {
        void onSuccess(AccountSettingModel accountSettingModel);
        void onFailure(String message);
        void onTwoFactorEnableSuccess(String message);
        void onTwoFactorDisableSuccess(String message);
        void signoutSuccess(String message);
        void signoutFailure(String message);
        public void authResult(String message);
    }
}
