/*
 * Declares the two-factor login exchange. The presenter asks the server to send a code through a
 * chosen provider and then verifies the code the user enters. The view learns each outcome through
 * a string tag.
 */
package com.norrodor.android.core.twofactor;

import android.app.Activity;

public interface TwoFactor {
    interface Presenter {
        void SendCodetoVerify(Activity activity, String urlForgotPass, String arrImageUrl, String password1, String provider, String username);
        void VerifyCode(Activity activity, String arrImageUrl, String provider, String userName, String rememberMe, String mReturnurl, String Code, String password1);
    }

    interface View {
        void onCodeSuccess(String provider);
        void onCodeFailure(String provider);
    }
}
