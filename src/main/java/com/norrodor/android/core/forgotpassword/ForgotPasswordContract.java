/*
 * Pairs a view receiving password-reset success or error text with a presenter that requests a
 * reset email and can unsubscribe.
 */
package com.norrodor.android.core.forgotpassword;

import android.app.Activity;

public interface ForgotPasswordContract {
    interface View {
        void onRetrievePasswordSuccess(String success);

        void onRetrievePasswordFailure(String error);
    }


    interface Presenter {
        void forgorPassword(Activity activity,String email);

        void unSubscribe();

    }

}
