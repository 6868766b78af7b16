package com.norrodor.android.core.register;

import android.app.Activity;

public interface RegisterContract {

    /**
     * Receives registration outcomes. All callbacks carry a message string for display.
     */
    interface View {

        /**
         * Called when user is registered successfully
         * @param message return message of successful registration
         */
        void onRegisterSuccess(String message);

        /**
         * Called when user failed to register due to network failure, authentication error or server error.
         */
        void onRegisterFailure(String message);
        /**
         * Called only when the server answers 406, always with a fixed message rather than the
         * server's text.
         */
        void onRegisterEmailFailure(String message);
    }

    interface Presenter {

        /**
         * Register New User
         * @param email Email of User, also used as user name
         * @param fName First Name of User
         * @param lName Last Name of User
         */
        void registerNewUser(Activity activity, String email, String fName, String lName);
    }

}
