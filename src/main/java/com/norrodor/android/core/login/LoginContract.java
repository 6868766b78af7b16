/*
 * Declares the contract between a login screen and its presenter. The Presenter lists the requests
 * a screen can start, each taking the calling Activity and returning void. Results therefore come
 * back only through the View callbacks. Nothing in the types ties a request to the callback that
 * answers it, so the implementing presenter decides which View method reports each outcome.
 */
package com.norrodor.android.core.login;

import android.app.Activity;

public interface LoginContract {
    /**
     * Callbacks a login screen implements to receive results; every parameter is a String, boolean
     * or int, so no model objects cross this boundary.
     */
    interface View {
        void onLoginSuccess(String otp);

        void onLoginFailure(String message);

        void onWorkspaceFailure(String message);

        void onLoginEmailFailure(String message);

        void onAuthanticateEmailSucess(String message);

        void onAuthanticateEmailFailure(String email);

        void onValidateEmailSucess(String message);

        void onValidateEmailFailure(String message);

        void onGoogleLoginSuccess(boolean hasWorkspace);

        /**
         * Unlike the other failure callbacks, this one passes an email, social id, social type and
         * an int code in addition to the message.
         */
        void onGoogleLoginFailure(String errorMessage, String email, String socialId, String socialType, int code);

        /**
         * Delivers both a message and an otp string, the same otp type that onLoginSuccess
         * receives.
         */
        void TwoFactor_Required(String message, String otp);

        void onGetUserInfoSuccess(int userId, int workspaceId, boolean isAdminUser, String name, String userEmail);

        void onGetUserInfoFailure(String message);

        void onSSOSuccess(String message);

        void onSSOFailure(String message);

        /**
         * Both SSO config callbacks carry an enabled flag and a GUID string with the same shape;
         * which one fires is chosen by the presenter implementation.
         */
        void onSSOConfigSuccess(boolean isSSOEnable, String GUID);

        void onOldSSOConfigSuccess(boolean isSSoEnable, String GUID);

        void onSSOConfigFailure(String message);

        void onGetOnBoardingDataSuccess(String message, String UserId);

        void onGetOnBoardingDataFailure(String message);

        void onSendCodeSuccess(String message);

        void onConfirmUserEmailSucess(String message);

        void onConfirmUserEmailFailure(String message);

        void onValidateUserEmailWithDetaillSucess(String message);

        void onValidateUserEmailWithDetailFailure(String message);

        void onSendCodeFailure(String message);

        void LinkedInSuccess(String message, String email, String firstname, String lastname);

        void LinkedInFailure(String message);

    }

    /**
     * Requests a login screen can start; the Activity argument is the context an implementation
     * uses for the request.
     */
    interface Presenter {
        void Login(Activity activity, String Email, String Password);

        void ValidateuserEmail(Activity activity, String Email);

        void ValidateUserEmailWithDetail(Activity activity, String Email);

        void GetEmail_LinkedIn(Activity activity, String clientId, String clientSecret, String redirectUrl, String code);

        void ConfirmUserEmail(Activity activity, String Email);

        void loginSocialMedia(Activity activity, String socialType, String socialId, String countryCode, String email, String userName);

        void refreshToken(Activity activity, String refreshToken);

        void sso(Activity activity, String email, String tenantKey);

        void ssoConfig(Activity activity, String email);

        void GetOnBoardingData(Activity activity, String userId);

        void SendCode(Activity activity, String emailAddress);

        void linkedinLogin(Activity activity, String emailAddresss);
    }

}
