/*
 * Declares the exchange for changing a task's colour code, in which the view receives a success or
 * failure message.
 */
package com.norrodor.android.core.options;

import android.app.Activity;

public interface OptionsContract {

    interface View {
        void onGettingAllDataSuccess(String Message);

        void onGetFailureMessage(String pResponseMessage);
    }

    interface Presenter {
        void SetColorP(Activity taskBaseActivity, String id, String userId, String colorcode);
    }
}
