/*
 * Runs the LinkedIn sign-in in onCreate and then answers callbacks as LoginPresenter's view. The
 * steps go in this order: authorization code, access token, linkedinLogin, and then, from
 * LinkedInSuccess, loginSocialMedia, whose outcome is handled in onGoogleLoginSuccess and
 * onGoogleLoginFailure. LinkedInSuccess keeps the cleaned id in a field that the duplicate-account
 * branch reads later. Each ending closes the loading dialog, and each one except the
 * duplicate-account branch finishes the activity.
 */
package com.norrodor.android.ui.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.linkedin.stand_in.LinkedInSignIn;
import com.norrodor.android.R;
import com.norrodor.android.core.login.LoginContract;
import com.norrodor.android.core.login.LoginPresenter;
import com.norrodor.android.ui.fragments.authentication.DuplicateAccountLinkedIn;
import com.norrodor.android.util.SharedPrefUtils;

/**
 * Sign-in with LinkedIn. LinkedIn's sign-in gives an authorization code, which is exchanged for an
 * access token; the profile and e-mail are read (linkedinLogin), and the LinkedIn identity signs in
 * through loginSocialMedia. A new identity goes on to create its profile (CreateUserActivity), an
 * e-mail that already has an account is offered the link (DuplicateAccountLinkedIn).
 */
public class LinkedInActivity extends AppCompatActivity implements LoginContract.View {

    /**
     * Provider name passed to loginSocialMedia together with the LinkedIn id.
     */
    private static final String PROVIDER = "LinkedIn";

    private ProgressDialog loadingDialog;
    private LoginPresenter loginPresenter;
    private String linkedInEmail = "";
    /**
     * Starts as "" so the 300 branch never passes null to DuplicateAccountLinkedIn if it runs
     * before LinkedInSuccess.
     */
    private String linkedInId = "";

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LinkedInActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linked_in);
        loginPresenter = new LoginPresenter(this);
        // On recreation, such as after rotation, the sign-in does not run again. The
        // FragmentManager restores DuplicateAccountLinkedIn if it was showing, and loadingDialog
        // stays null on this instance.
        if (savedInstanceState != null) {
            return;
        }
        String code = LinkedInSignIn.authorize();
        // A null code counts as cancelled; LinkedInFailure shows the message and finishes.
        if (code == null) {
            LinkedInFailure("LinkedIn sign-in was cancelled");
            return;
        }
        String accessToken = LinkedInSignIn.accessToken(code);
        if (accessToken == null) {
            LinkedInFailure("No linkedin data found");
            return;
        }
        // Shown only after both LinkedIn steps succeed. The final false makes the dialog
        // uncancelable, so only dismissLoading closes it.
        loadingDialog = ProgressDialog.show(this, "", "Please wait...", false, false);
        // The presenter gets the whole header value, "Bearer " followed by the token.
        loginPresenter.linkedinLogin(this, "Bearer " + accessToken);
    }

    private void dismissLoading() {
        // The null check covers failures that come before the dialog exists, and callbacks on a
        // recreated instance.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The presenter reads the values from the JSON text, so they may still carry their quotes.
     */
    private static String unquote(String value) {
        // Removes at most one double quote at the start and one at the end. For example, "abc"
        // written with its quotes becomes abc, an inner quote as in a"b is kept, and null becomes
        // "" so later calls never receive null.
        return value == null ? "" : value.replaceAll("^\"|\"$", "");
    }

    @Override
    public void LinkedInSuccess(String firstName, String lastName, String email, String linkedInId) {
        this.linkedInEmail = unquote(email);
        this.linkedInId = unquote(linkedInId);
        // The id is saved under "provider_key" before loginSocialMedia starts, so it is stored
        // whichever callback answers.
        new SharedPrefUtils(this).saveString("provider_key", this.linkedInId);
        loginPresenter.loginSocialMedia(this, PROVIDER, this.linkedInId, this.linkedInEmail, unquote(firstName), unquote(lastName));
    }

    @Override
    public void LinkedInFailure(String message) {
        dismissLoading();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onGoogleLoginSuccess(boolean hasWorkspace) {
        // hasWorkspace is not read: both values open the dashboard and end this activity.
        dismissLoading();
        DashboardActivity.startActivity(this);
        finish();
    }

    @Override
    public void onGoogleLoginFailure(String firstName, String lastName, String email, String loginProvider, int code) {
        dismissLoading();
        // A 404 opens account creation with the LinkedIn values and ends this screen. A 300 keeps
        // the screen open and shows DuplicateAccountLinkedIn in its frame with the stored
        // linkedInId. Any other code goes through LinkedInFailure.
        if (code == 404) {
            CreateUserActivity.startActivity(this, email, firstName, lastName, loginProvider, true);
            finish();
        } else if (code == 300) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_layout_content_linkedin, DuplicateAccountLinkedIn.newInstance(email, loginProvider, linkedInId), "socialmediainfo")
                    .commit();
        } else {
            LinkedInFailure("Something went wrong");
        }
    }

    @Override
    public void onGetUserInfoSuccess(int userId, int workspaceId, boolean isAdminUser, String name, String userEmail) {
        // Ends the same way as a successful social login; the user values passed in are not read.
        dismissLoading();
        DashboardActivity.startActivity(this);
        finish();
    }

    @Override
    public void onGetUserInfoFailure(String message) {
        // Routed through LinkedInFailure so the dialog closes, the message shows and the activity
        // finishes.
        LinkedInFailure(message);
    }

    /**
     * This callback and all the ones below have empty bodies, so a call to any of them leaves the
     * screen and the dialog as they are.
     */
    @Override
    public void onLoginSuccess(String otp) {
    }

    @Override
    public void onLoginFailure(String message) {
    }

    @Override
    public void onWorkspaceFailure(String message) {
    }

    @Override
    public void onLoginEmailFailure(String message) {
    }

    @Override
    public void onAuthanticateEmailSucess(String message) {
    }

    @Override
    public void onAuthanticateEmailFailure(String email) {
    }

    @Override
    public void onValidateEmailSucess(String message) {
    }

    @Override
    public void onValidateEmailFailure(String message) {
    }

    @Override
    public void TwoFactor_Required(String message, String otp) {
    }

    @Override
    public void onSSOSuccess(String message) {
    }

    @Override
    public void onSSOFailure(String message) {
    }

    @Override
    public void onSSOConfigSuccess(boolean isSSOEnable, String GUID) {
    }

    @Override
    public void onOldSSOConfigSuccess(boolean isSSoEnable, String GUID) {
    }

    @Override
    public void onSSOConfigFailure(String message) {
    }

    @Override
    public void onGetOnBoardingDataSuccess(String message, String UserId) {
    }

    @Override
    public void onGetOnBoardingDataFailure(String message) {
    }

    @Override
    public void onSendCodeSuccess(String message) {
    }

    @Override
    public void onConfirmUserEmailSucess(String message) {
    }

    @Override
    public void onConfirmUserEmailFailure(String message) {
    }

    @Override
    public void onValidateUserEmailWithDetaillSucess(String message) {
    }

    @Override
    public void onValidateUserEmailWithDetailFailure(String message) {
    }

    @Override
    public void onSendCodeFailure(String message) {
    }
}
