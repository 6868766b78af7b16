package com.norrodor.android.auth;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.norrodor.android.R;
import com.norrodor.android.testing.App;

/** Steps of the sign-in screens shared by the auth tests. */
final class Auth {
    private Auth() {
    }

    /** On LoginActivity: types the e-mail, taps on and returns the password step. */
    static Fragment passwordStep(Activity login, String email) {
        int frame = R.id.frame_layout_content_login;
        Fragment emailStep = App.fragment(login, frame);
        App.type(emailStep.getView(), R.id.email, email);
        emailStep.getView().findViewById(R.id.email_sign_in_button).performClick();
        App.waitFor("password step", () -> App.fragment(login, frame) != emailStep);
        return App.fragment(login, frame);
    }
}
