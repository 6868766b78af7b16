/*
 * Links a screen to a presenter that emails one meeting to a list of addresses and answers with a
 * success or failure message.
 */
package com.norrodor.android.core.EmailMOM;

import android.app.Activity;

import java.util.ArrayList;

public interface EmailMOMContract {
    interface View
    {
        void onEmailSuccess(String message);
        void onEmailFailure(String message);
    }
    interface Presenter
    {
        void Email(Activity mActivity, ArrayList<String> MemberList, String id);
     }
}
