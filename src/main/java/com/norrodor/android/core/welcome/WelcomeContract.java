/*
 * Pairs a presenter that updates the signed-in user's state with a view told of success or
 * failure.
 */
package com.norrodor.android.core.welcome;

import android.app.Activity;

public interface WelcomeContract {
    interface View {
        void oUpdateUserStateSuccess(String msg);

        void onUpdateUserStateFailure(String msg);
    }

    interface Presenter {
        void UpdateUserState(Activity activity);
    }
}
