/*
 * Declares the callbacks a change-email screen receives and the single request its presenter
 * accepts.
 */
package com.norrodor.android.core.changeemail;

import android.app.Activity;

public interface ChangeEmailContract {
    interface View {
        void onChangeEmailSuccess(String message);

        void onChangeEmailFailure(String message);
    }

    interface Presenter {
        void ChangeUserEmail(Activity activity, String email);
    }
}
