/*
 * Signs in by single sign-on for an email the user types. After a format check, the login
 * presenter is asked for that email's SSO configuration. onSSOConfigSuccess then starts an
 * interactive MSAL token request, while onOldSSOConfigSuccess opens a web view on the server's
 * email authentication URL. A successful MSAL result and ssoCallback both finish through
 * loginPresenter.sso, with a Base64 payload or a received code. The starting email arrives through
 * the static email_show, which newInstance writes and init copies into the field. A single
 * ProgressDialog field is shared by all these steps and is dismissed in the callbacks.
 */
package com.norrodor.android.ui.fragments.authentication;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.exception.MsalException;
import com.microsoft.identity.client.exception.MsalIntuneAppProtectionPolicyRequiredException;
import com.microsoft.identity.client.exception.MsalUserCancelException;
import com.microsoft.intune.mam.client.app.MAMComponents;
import com.microsoft.intune.mam.policy.MAMEnrollmentManager;
import com.norrodor.android.R;
import com.norrodor.android.authentication.AppAccount;
import com.norrodor.android.authentication.AppSettings;
import com.norrodor.android.authentication.MSALUtil;
import com.norrodor.android.core.createUser.CreateUserContract;
import com.norrodor.android.core.createUser.CreateUserPresenter;
import com.norrodor.android.core.login.LoginContract;
import com.norrodor.android.core.login.LoginPresenter;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.LoginActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.activities.WebViewFragmentRedirectUrls;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SSOFragment extends NTaskBaseFragment
        implements View.OnClickListener, LoginContract.View, CreateUserContract.View, WebViewFragmentRedirectUrls.CodeCallBack {

    private static final Logger LOGGER = Logger.getLogger(LoginFragment.class.getName());
    /**
     * This is the single scope array passed to MSALUtil.acquireToken.
     */
    public static final String[] MSAL_SCOPES = {"https://graph.microsoft.com/User.Read"};
    private LoginPresenter loginPresenter;
    private EditText userEmail;
    private Button sendRequest;
    private ProgressDialog loadingDialog;
    /**
     * Because the field is static, its value is shared by every SSOFragment and outlives any one
     * instance.
     */
    static String email_show = "";
    private AppAccount mUserAccount;
    private MAMEnrollmentManager mEnrollmentManager;
    private CreateUserPresenter createUserPresenter;
    ImageView back;

    /**
     * The email travels through the static email_show rather than through the arguments bundle,
     * and init reads it.
     */
    public static SSOFragment newInstance(String email) {
        Bundle args = new Bundle();
        email_show = email;

        SSOFragment fragment = new SSOFragment();
        fragment.setArguments(args);
        return new SSOFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sso, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    protected void bindViews(View view) {
        userEmail = view.findViewById(R.id.EditTextSSOEmail);
        sendRequest = view.findViewById(R.id.ButtonSigninSSO);
        back=view.findViewById(R.id.back);
    }

    @Override
    protected void init() {
        userEmail.setText(email_show);
        back.setOnClickListener(this);
        // ADJUST_PAN moves the window so the focused field stays visible above the keyboard,
        // instead of resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        loginPresenter = new LoginPresenter(this);
        createUserPresenter=new CreateUserPresenter(this);
        sendRequest.setOnClickListener(this);
        mEnrollmentManager=MAMComponents.get(MAMEnrollmentManager.class);
        // The stored account may be null, and onSSOConfigSuccess then passes null in place of a
        // UPN.
        mUserAccount=AppSettings.getAccount(getContext());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ButtonSigninSSO:
                sso();
                break;
            case R.id.back:
                // finish() only marks the activity to close, so getActivity() can still start
                // LoginActivity on the next line.
                getActivity().finish();
                LoginActivity.startActivity(getActivity());
                break;
        }
    }

    /**
     * Any exception thrown while deleting is printed and swallowed.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes recursively, children first, because a directory can only be removed once it is
     * empty. It stops at the first child that fails and returns false. A null or missing path also
     * returns false. For example, cache/a/b.txt is removed as b.txt, then a, then cache.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if(dir!= null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }


    private void sso() {
        final String usName = userEmail.getText().toString().trim();

        if (usName.isEmpty()) {
            showToast("Email is required", Toast.LENGTH_LONG);
        } else if (!isValidEmail(usName)) {
            showToast("Invalid Email", Toast.LENGTH_LONG);
        } else {
            // Writes the trimmed text back, so onOldSSOConfigSuccess, which reads the field again,
            // builds its URL from the same value.
            userEmail.setText(usName);
            // The dialog cannot be cancelled by the user, so it closes only when a callback
            // dismisses it.
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait ...", false, false);
            loginPresenter.ssoConfig(getActivity(), usName);

        }
    }

    @Override
    public void onLoginSuccess(String message) {
        // These callbacks read loadingDialog without a null check, so they depend on sso,
        // ssoCallback or AuthCallback having created it first.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onLoginFailure(String ex) {
       if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        showSnackbar(ex, R.id.login_view);


    }

    @Override
    public void onLoginEmailFailure(String ex) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }

    //check SSO Email validation
    private boolean isValidEmail(CharSequence target) {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    public void onGetOnBoardingDataSuccess(String message, String token) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // Hands the onboarding message and token to nTask.stateChecks, which works with the
        // fragment manager and the frame_layout_content_login container.
        nTask.stateChecks(message, token, getFragmentManager(), getContext(), R.id.frame_layout_content_login,null,null);
    }

    @Override
    public void onGetOnBoardingDataFailure(String ex) {

    }

    @Override
    public void onValidateEmailSucess(String message) {

    }

    @Override
    public void onValidateEmailFailure(String ex) {

    }

    @Override
    public void onGetUserInfoSuccess(int isOnBoardingComplete, int isVerified, boolean isCollabOnlyMember, String userName, String email) {
        try {
            // Three stored preference values decide the next step, checked in this order: a saved
            // workspace invitation, then a team invitation token, and otherwise the dashboard.
            String userIdSave = new SharedPrefUtils(getActivity()).getString("userIdSave");
            String teamIdSave = new SharedPrefUtils(getActivity()).getString("teamIdSave");
            String token = new SharedPrefUtils(getActivity()).getString("UserTeamInvitationToken");

            // The saved workspace invitation is accepted only when its user id equals the current
            // userId, so an invitation saved under another account is skipped.
            if (userIdSave != null && !userIdSave.equals("") && !teamIdSave.equals("")
                    && userIdSave.equals(new SharedPrefUtils(getActivity()).getString("userId"))) {
                createUserPresenter.AcceptWorkspaceInvitation(getActivity(), teamIdSave);
            } else {

                if (token!=null && !token.equals("")) {

                    createUserPresenter.AcceptTeamInvitation(getActivity(), token);

                } else {
                    // The dialog is dismissed only on the dashboard branch, and the invitation
                    // branches leave it as it is.
                    if (loadingDialog != null) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                    DashboardActivity.startActivity(getActivity());
                    getActivity().finish();
                }
            }
        } catch (Exception ex) {
            // Any exception in this flow is logged and swallowed, so no navigation happens.
            Log.e("onGetUserInfoSuccess", ex.toString());
        }
    }

    @Override
    public void onGetUserInfoFailure(String ex) {

    }

    @Override
    public void onUserCreatedSuccess(String message) {

    }

    @Override
    public void onUserCreatedFailure(String ex) {

    }

    @Override
    public void onTeamAcceptedSuccess(String message) {

    }

    @Override
    public void onTeamAcceptedFailure(String ex) {

    }

    @Override
    public void onUploadProfileImageSuccess(String message) {

    }

    @Override
    public void onUploadProfileImageFailure(String ex) {

    }

    @Override
    public void isValidUserName(boolean isNameValid) {

    }

    @Override
    public void isTeamExistSuccess(boolean isSuccess) {

    }

    @Override
    public void onSSOSuccess(String message) {
        loadingDialog.dismiss();


    }

    @Override
    public void onSSOFailure(String ex) {

        Log.e("onSSOFailure", ex);
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onSSOConfigSuccess(boolean isConfig, String data) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // When isConfig is false, the method only dismisses the dialog.
        if (isConfig) {
            // The token request runs off the main thread. Its failure message is posted to the
            // main looper so the toast is shown on the UI thread.
            new Thread(() -> {
                LOGGER.info("Starting interactive auth");
                try {
                    String content = null;
                    // The UPN of the saved or broker-supplied account becomes the third argument
                    // to acquireToken, and it is null when there is no account.
                    if (mUserAccount != null) {
                        content= mUserAccount.getUPN();
                    }
                    MSALUtil.acquireToken(getActivity(), MSAL_SCOPES,content, new AuthCallback());
                } catch (MsalException | InterruptedException e) {
                    LOGGER.log(Level.SEVERE, "Error", e);
                    new Handler(Looper.getMainLooper()).post(() -> showMessage("Authentication exception occurred - check logcat for more details."));
                }
            }).start();
        }
    }

    @Override
    public void codeCallback(String code) {

    }

    @Override
    public void onOldSSOConfigSuccess(boolean isConfig, String url) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_layout_content_login, WebViewFragmentRedirectUrls.newInstance(
                        "SSO", com.norrodor.android.network.ApiClient.getBaseUrl() + "api/v1/User/AuthenticateEmail?userName=" + Uri.encode(userEmail.getText().toString().trim()), this))
                .addToBackStack("webviewfragment")
                .commit();
    }

    @Override
    public void onSSOConfigFailure(String ex) {
        // Unlike the other failure callbacks, this one uses a short toast rather than a snackbar.
        Toast.makeText(getContext(), ex, Toast.LENGTH_SHORT).show();
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void LinkedInSuccess(String token, String UserName, String fname, String lname) {

    }

    @Override
    public void LinkedInFailure(String ex) {

    }

    @Override
    public void onGoogleLoginSuccess(boolean message) {

    }

    @Override
    public void onGoogleLoginFailure(String idToken, String profileName, String FName, String LastName, int code) {

    }

    @Override
    public void onSendCodeSuccess(String message) {

    }

    @Override
    public void onSendCodeFailure(String ex) {

    }

    @Override
    public void onConfirmUserEmailSucess(String message) {

    }


    @Override
    public void onConfirmUserEmailFailure(String ex) {

    }

    @Override
    public void onAuthanticateEmailSucess(String message) {
    }

    @Override
    public void onAuthanticateEmailFailure(String ex) {

    }

    @Override
    public void TwoFactor_Required(String token, String email) {

    }

    @Override
    public void ssoCallback(String code) {


        // Pops the top back-stack entry before showing a new dialog. This path sends the code with
        // the flag "false", while the MSAL path sends "true".
        getActivity().getSupportFragmentManager().popBackStack();
        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
        loginPresenter.sso(getActivity(), code, "false");
    }

    @Override
    public void onValidateUserEmailWithDetaillSucess(String message) {

    }

    @Override
    public void onValidateUserEmailWithDetailFailure(String ex) {

    }

    @Override
    public void onWorkspaceAcceptedSuccess(String message) {
    }

    @Override
    public void onLinkExpired(String message) {

    }

    @Override
    public void onNotLinkExpired(String message) {

    }

    @Override
    public void onWorkspaceAcceptedFailure(String ex) {

    }

    @Override
    public void onWorkspaceFailure(String ex) {

    }

    private void showMessage(String message) {
        // Used by the MSAL callbacks and by the posted runnable in onSSOConfigSuccess.
        Toast.makeText(this.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Receives the outcome of MSALUtil.acquireToken. A success continues the server sign-in, and
     * an error only reports it, except for the app protection case.
     */
    private class AuthCallback implements AuthenticationCallback {
        @Override
        public void onSuccess(IAuthenticationResult authenticationResult) {
            IAccount account = authenticationResult.getAccount();
            String upn = account.getUsername();
            String aadId = account.getId();
            String tenantId = account.getTenantId();
            String authorityURL = account.getAuthority();
            Log.e("upn", upn);
            Log.e("aadId", aadId);
            Log.e("tenantId", tenantId);
            Log.e("authorityURL", authorityURL);
            final String successfulLoginMessage = "Authentication succeeded for user " + upn;
            LOGGER.info(successfulLoginMessage);
            // Replaces the earlier dialog reference, which onSSOConfigSuccess already dismissed.
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);

            // The array starts empty in case of an encoding failure, but every Java platform must
            // support UTF-8, so the catch is not expected to run.
            byte[] payloadBytes = new byte[0];
            try {
                payloadBytes = ("userid=" + upn + "&state=true").getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                Log.e("UnsupportedEncodingException", e.toString());
            }
            // Base64.DEFAULT appends a line terminator, which trim removes. It also wraps the
            // output every 76 characters, and trim leaves those inner breaks in place.
            String base64 = Base64.encodeToString(payloadBytes, Base64.DEFAULT);
            loginPresenter.sso(getActivity(), base64.trim(), "true");

        }

        @Override
        public void onError(MsalException e) {
            LOGGER.log(Level.SEVERE, "authentication failed", e);
            // The app protection exception carries the account's UPN, id, tenant and authority.
            // These are stored in mUserAccount, in memory only, so the next onSSOConfigSuccess
            // passes this UPN to acquireToken.
            if (e instanceof MsalIntuneAppProtectionPolicyRequiredException) {
                final MsalIntuneAppProtectionPolicyRequiredException intuneAppProtectionException =
                        (MsalIntuneAppProtectionPolicyRequiredException) e;
                String accountUpn = intuneAppProtectionException.getAccountUpn();
                String accountUserId = intuneAppProtectionException.getAccountUserId();
                String tenantId = intuneAppProtectionException.getTenantId();
                String authorityUrl = intuneAppProtectionException.getAuthorityUrl();

                mUserAccount=new AppAccount(accountUpn,accountUserId,tenantId,authorityUrl);

                showMessage("Intune App Protection Policy required.");
                LOGGER.info("MsalIntuneAppProtectionPolicyRequiredException received.");
                LOGGER.info(String.format("Data from broker: UPN: %s; AAD ID: %s; Tenant ID: %s; Authority: %s", accountUpn,
                        accountUserId, tenantId, authorityUrl));

            } else if (e instanceof MsalUserCancelException) {
                // Cancellation reported as an exception is told apart from the onCancel callback
                // below by its message text.
                showMessage("User cancelled sign-in request");
            } else {
                showMessage("Exception occurred - check logcat");
            }
        }

        @Override
        public void onCancel() {
            // Cancellation reported through this callback leaves loadingDialog untouched, because
            // the dialog was already dismissed before the token request started.
            showMessage("User cancelled auth attempt");
        }
    }
}
