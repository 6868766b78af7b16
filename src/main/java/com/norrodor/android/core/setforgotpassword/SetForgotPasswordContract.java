/*
 * Connects the password-reset screen to its presenter, which submits the new password, code and
 * email and reports text messages back.
 */
package com.norrodor.android.core.setforgotpassword;

import android.app.Activity;

public interface SetForgotPasswordContract {
    interface View{
        void onPasswordSetSuccess(String s);

        void onPasswordSetFailure(String message);
    }
    interface Presenter{
        void setForgotenPassword(Activity activity, String password, String confirmPassword,String code,String email);
    }
}
