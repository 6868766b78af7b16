/*
 * Pairs a password-reset view, told of success or failure by message, with a presenter taking
 * current, new and confirmation passwords.
 */
package com.norrodor.android.core.changepassword;

import android.app.Activity;

public interface ChangePasswordContract {
    interface View {

        void onResetSuccess(String message);

        void onResetFailure(String message);
    }

    interface Presenter {
        void resetPassword(Activity activity, String currentPwd, String newPwd, String ConfirmPwd);
    }
}
