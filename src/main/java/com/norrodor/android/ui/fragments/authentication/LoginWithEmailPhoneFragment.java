/*
 * Runs the first step of email sign-in. The typed email is checked against the platform email
 * pattern, and the login presenter is then asked to authenticate it while a progress dialog blocks
 * the screen. The presenters reply through the contract callbacks below. A known email pushes
 * LoginFragment for that address. An unknown one falls back to validating the email. An unverified
 * one opens a Yes/No dialog that calls the forgot-password presenter. Several callbacks end by
 * opening the dashboard and finishing the host activity, after first trying to accept a workspace
 * or team invitation saved in shared preferences.
 */
package com.norrodor.android.ui.fragments.authentication;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norrodor.android.R;
import com.norrodor.android.core.createUser.CreateUserContract;
import com.norrodor.android.core.createUser.CreateUserPresenter;
import com.norrodor.android.core.forgotpassword.ForgotPasswordContract;
import com.norrodor.android.core.forgotpassword.ForgotPasswordPresenter;
import com.norrodor.android.core.login.LoginContract;
import com.norrodor.android.core.login.LoginPresenter;
import com.norrodor.android.core.register.RegisterContract;
import com.norrodor.android.core.register.RegisterPresenter;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.fragments.authentication.onboarding.VerifyEmailFragment;
import com.norrodor.android.util.ActivityUtils;
import com.norrodor.android.util.AnalyticsHelper;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

/**
 * Acts as the view for four presenter contracts, so many callbacks below are interface members and
 * some are left empty where this screen has nothing to do.
 */
public class LoginWithEmailPhoneFragment extends NTaskBaseFragment implements View.OnClickListener, LoginContract.View,
        RegisterContract.View, CreateUserContract.View, ForgotPasswordContract.View {

    private final static String TAG = LoginWithEmailPhoneFragment.class.getSimpleName();
    private TextInputEditText email;
    TextInputLayout textInputLayoutEmail;
    private Button login;
    private TextView forgotPassword;
    Button btSignInWithSSO;
    ImageView back;
    private Context context;
    TextView tvLoginSSO;
    /**
     * Filled only by TwoFactor_Required, whose stored email is then sent to SendCode; onLogin
     * declares a local with the same name, so it does not touch this field.
     */
    String emailtext = "";
    String usernametext = "";
    private ForgotPasswordPresenter forgotPasswordPresenter;
    private LoginPresenter loginPresenter;
    private RegisterPresenter registerPresenter;
    private CreateUserPresenter createUserPresenter;
    /**
     * Shared progress dialog, created non-cancelable, so it stays up until a callback dismisses
     * it; onLogin and TwoFactor_Required create it, and some callbacks check it for null before
     * dismissing while others do not.
     */
    private ProgressDialog loadingDialog;

    public LoginWithEmailPhoneFragment() {
        // Required empty public constructor
    }

    /**
     * Puts an empty argument bundle on the fragment; the email is read from the view, not from
     * arguments.
     */
    public static LoginWithEmailPhoneFragment newInstance() {
        Bundle args = new Bundle();
        LoginWithEmailPhoneFragment fragment = new LoginWithEmailPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only inflates and binds here; listeners and presenters are attached in init once the
     * activity is created, so bindViews must run first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_with_email_phone, container, false);
        bindViews(view);
        return view;
    }

    /**
     * Kept for showKeyboard in init, which runs after attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * Presenters are built here, each with this fragment as its view, so every callback below
     * depends on init having run.
     */
    @Override
    public void init() {
        // ADJUST_RESIZE makes the window resize above the soft keyboard instead of being covered
        // by it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        loginPresenter = new LoginPresenter(this);
        forgotPasswordPresenter = new ForgotPasswordPresenter(this);
        createUserPresenter = new CreateUserPresenter(this);
        login.setOnClickListener(this);
        btSignInWithSSO.setOnClickListener(this);
        back.setOnClickListener(this);

        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Each edit calls setErrorView with false, the flag onLogin sets to true when it
                // shows an error, so typing resets the field's error state.
                setErrorView(false, getString(R.string.error_invalid_email), textInputLayoutEmail, email);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Focuses the email field and opens the keyboard using the context stored in onAttach.
        email.requestFocus();
        showKeyboard(email,context);

        // The SSO button is shown only up to API 26. For example, API 26 shows it and API 28 hides
        // it.
        if(Build.VERSION.SDK_INT<=26){
            btSignInWithSSO.setVisibility(View.VISIBLE);
        }else{
            btSignInWithSSO.setVisibility(View.GONE);
        }

    }

    @Override
    public void bindViews(View view) {
        email = view.findViewById(R.id.email);
        textInputLayoutEmail = view.findViewById(R.id.textInputLayout);
        login = view.findViewById(R.id.email_sign_in_button);
        back  = view.findViewById(R.id.back);
        btSignInWithSSO = view.findViewById(R.id.buttonSignInWithSSO);
    }

    /**
     * Dispatches by view id. The back button finishes the whole host activity rather than popping
     * a fragment.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.email_sign_in_button:
                onLogin();
                break;

            case R.id.buttonSignInWithSSO:
                onSignInSSO();
                break;

            case R.id.back:
                getActivity().finish();
                break;

            case R.id.forgot_password_loginpage:
                onForgetPassword();
                break;
        }
    }

    private void onSignInSSO(){
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            fragmentTransaction.remove(prev);
        }
        fragmentTransaction.addToBackStack(null);
        // Hands the raw, untrimmed field text to SSOFragment, which is placed in the login content
        // frame under the tag loginsso.
        ActivityUtils.addFragmentToActivity(getFragmentManager(),
                SSOFragment.newInstance(email.getText().toString()), R.id.frame_layout_content_login, "loginsso");
    }

    private void onLogin() {
        String emailtext = email.getText().toString().trim();
        if (emailtext.isEmpty()) {
            setErrorView(true,"Email is required", textInputLayoutEmail, email);
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email.getText().toString().trim()).matches()) {
            setErrorView(true, getString(R.string.error_invalid_email), textInputLayoutEmail, email);
        } else {
            // Writes the trimmed value back into the field, because later callbacks read the field
            // again, sometimes without trimming.
            email.setText(emailtext);
            // Not cancelable by the user; it stays until an authentication or validation callback
            // dismisses it.
            loadingDialog = ProgressDialog.show(getActivity(), "Loading", "Please wait...", false, false);
            loginPresenter.AuthenticateEmail(getActivity(),emailtext,"");
        }
    }

    /**
     * Reports the screen name LoginScreen to analytics on each resume, including when returning
     * from a fragment pushed over this one.
     */
    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.analyticsScreenTracking(getActivity(), "LoginScreen");
    }

    private void onForgetPassword() {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            fragmentTransaction.remove(prev);
        }
        fragmentTransaction.addToBackStack(null);
        // Opens ForgotPasswordFragment with the raw field text, in the same frame, under the tag
        // login.
        ActivityUtils.addFragmentToActivity(getFragmentManager(),
                ForgotPasswordFragment.newInstance(email.getText().toString()), R.id.frame_layout_content_login, "login");
    }

    /**
     * Shows the message, closes the dialog, then opens the dashboard and finishes the host, so
     * pressing back will not come back to this screen.
     */
    @Override
    public void onLoginSuccess(String string) {
        showSnackbar(string, R.id.login_view);
        loadingDialog.dismiss();
        DashboardActivity.startActivity(getActivity());
        getActivity().finish();
    }

    @Override
    public void onLoginFailure(String string) {
        loadingDialog.dismiss();
        showSnackbar(string, R.id.login_view);
    }

    /**
     * Closes the dialog if it is showing and leaves the choice of the next screen to
     * nTask.stateChecks, passing the login content frame as the container.
     */
    @Override
    public void onGetOnBoardingDataSuccess(String companyName, String data) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        nTask.stateChecks(companyName, data, getFragmentManager(), getContext(),
                R.id.frame_layout_content_login, null, null);
    }

    /**
     * The email is accepted, so LoginFragment is added for the current field text under the tag
     * login, in the same frame.
     */
    @Override
    public void onAuthanticateEmailSucess(String Result) {

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            fragmentTransaction.remove(prev);
        }
        fragmentTransaction.addToBackStack(null);
        ActivityUtils.addFragmentToActivity(getFragmentManager(),
                LoginFragment.newInstance(email.getText().toString()), R.id.frame_layout_content_login, "login");
    }

    /**
     * Does not dismiss the dialog; it sends a second request, ValidateuserEmail, with the trimmed
     * email, and the validate-email callbacks then dismiss the dialog.
     */
    @Override
    public void onAuthanticateEmailFailure(String message) {
        String emailAddress = email.getText().toString().trim();
        loginPresenter.ValidateuserEmail(getActivity(), emailAddress);
    }

    /**
     * The email is not verified. Yes sends the trimmed email to forgorPassword, whose outcome
     * arrives in onRetrievePasswordSuccess or onRetrievePasswordFailure; No only closes the
     * dialog.
     */
    @Override
    public void onLoginEmailFailure(String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        forgotPasswordPresenter.forgorPassword(getActivity(), email.getText().toString().trim());

                        break;

                    case DialogInterface.BUTTON_NEGATIVE:

                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("Email " + email.getText().toString() + " is not verified. Please click Yes to verify email address.").setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show();
    }

    /**
     * The server message is ignored and a fixed toast is shown instead.
     */
    @Override
    public void onRetrievePasswordSuccess(String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getContext()," Don't worry, we've got you! An email has been sent to your email address.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRetrievePasswordFailure(String string) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getContext(), string, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onUserCreatedSuccess(String string) {

    }

    @Override
    public void onUserCreatedFailure(String string) {

    }

    /**
     * Replaces the content with the workspace-creation screen without adding to the back stack, so
     * back does not return to this login step.
     */
    @Override
    public void onWorkspaceFailure(String string) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        getFragmentManager().beginTransaction()
                .replace(R.id.frame_layout_content_login,
                        CreateWorkspaceOnboarding_NoWS.newInstance(),
                        "create_company")
                .commit();
    }

    @Override
    public void onLinkExpired(String string) {

    }

    @Override
    public void onNotLinkExpired(String string) {

    }

    @Override
    public void onSSOFailure(String string) {

    }

    /**
     * Only the exact string "success" pushes VerifyEmailFragment, with the email shown in bold
     * HTML and the transaction added to the back stack as verifyemail. Any other string is shown
     * as a toast.
     */
    @Override
    public void onValidateEmailSucess(String string) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        final String emailAddress = email.getText().toString().trim();
        if (string.equals("success")) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_layout_content_login,
                            VerifyEmailFragment.newInstance(emailAddress,
                                    "We have sent an email to <b>" + emailAddress + "</b> to verify your account.", false),
                            "verifyemail")
                    .addToBackStack("verifyemail")
                    .commit();
        } else {

            Toast.makeText(getContext(), string, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onValidateEmailFailure(String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onUploadProfileImageSuccess(String string) {

    }

    @Override
    public void onUploadProfileImageFailure(String string) {

    }

    /**
     * Chooses the next step in priority order. First, if both the saved user id and team id are
     * non-empty and the saved user id equals the current userId, the workspace invitation is
     * accepted. Otherwise, a saved team token is accepted. Otherwise the dashboard opens. For
     * example, userIdSave 7, teamIdSave 3 and userId 7 accept workspace 3, while userId 8 falls
     * through to the token check. In the first two branches the dialog stays up for the accept
     * callbacks to dismiss.
     */
    @Override
    public void onGoogleLoginSuccess(boolean isNewUser) {
        String usersaveID = new SharedPrefUtils(getActivity()).getString("userIdSave");
        final String teamId = new SharedPrefUtils(getActivity()).getString("teamIdSave");
        String invitationToken = new SharedPrefUtils(getActivity()).getString("UserTeamInvitationToken");


        if (!usersaveID.equals("") && !teamId.equals("") && usersaveID.equals(new SharedPrefUtils(getActivity()).getString("userId"))) {
            createUserPresenter.AcceptWorkspaceInvitation(getActivity(), teamId);
        } else if (!invitationToken.equals("")) {
            createUserPresenter.AcceptTeamInvitation(getActivity(), invitationToken);
        } else {

            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            DashboardActivity.startActivity(getActivity());
            getActivity().finish();
        }
    }

    /**
     * Code 404 opens the profile-completion screen with the social profile fields. The 300 case is
     * described below. Any other code leaves the screen as it is.
     */
    @Override
    public void onGoogleLoginFailure(String firstname, String lastname, String email, String provider_key, int code) {

        if (code == 404) {
            getFragmentManager().beginTransaction().replace(R.id.frame_layout_content_login, SocialMediaProfileDataFragment.newInstance(R.id.frame_layout_content_login, firstname, lastname, email, provider_key), "socialmediainfo").commit();
        } else if (code == 300) {
            //code 300 means a duplicate account for the given email address
            getFragmentManager().beginTransaction().replace(R.id.frame_layout_content_login, DuplicateAccount.newInstance(email, provider_key, new SharedPrefUtils(getActivity()).getString("provider_key"), R.id.frame_layout_content_login), "socialmediainfo").commit();
        }
    }

    @Override
    public void onRegisterSuccess(String message) {

    }

    /**
     * Shows the same unverified-email dialog as onLoginEmailFailure, but does not touch the
     * loading dialog.
     */
    @Override
    public void onRegisterEmailFailure(String message) {

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        forgotPasswordPresenter.forgorPassword(getActivity(), email.getText().toString().trim());

                        break;

                    case DialogInterface.BUTTON_NEGATIVE:

                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("Email " + email.getText().toString() + " is not verified. Please click Yes to verify email address.").setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show();
    }

    @Override
    public void onRegisterFailure(String message) {
        showSnackbar(message, R.id.login_view);
    }

    /**
     * Replaces the progress dialog: the current one is closed, the email and username are stored
     * in the fields, a new Working! dialog is opened, and the stored email is passed to SendCode.
     */
    @Override
    public void TwoFactor_Required(String strEmail,String username) {
          if(loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
          this.emailtext = strEmail;
          this.usernametext = username;
          loadingDialog = ProgressDialog.show(getActivity(), "Working!", "Please wait...", false, false);
          loginPresenter.SendCode(getActivity(), emailtext);


    }

    @Override
    public void onSendCodeSuccess(String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            fragmentTransaction.remove(prev);
        }
        fragmentTransaction.addToBackStack(null);
    }

    /**
     * The server message is ignored and a generic short toast is shown.
     */
    @Override
    public void onSendCodeFailure(String message) {
        if(loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }

        Toast.makeText(getActivity(),"Something went wrong",Toast.LENGTH_SHORT).show();


    }

    @Override
    public void onGetUserInfoFailure(String message) {

    }

    /**
     * Uses the same invitation priority as onGoogleLoginSuccess, with added null checks on the
     * saved user id and token. The company and team arguments are not used.
     */
    @Override
    public void onGetUserInfoSuccess(int CompanyId, int TeamId, boolean IsOwner, String CompanyName, String TeamName) {
        // get the user id  and team id which user want to join team
        String usersaveID = new SharedPrefUtils(getActivity()).getString("userIdSave");
        final String teamId = new SharedPrefUtils(getActivity()).getString("teamIdSave");
        String invitationToken = new SharedPrefUtils(getActivity()).getString("UserTeamInvitationToken");

        if (usersaveID != null && !usersaveID.equals("") && !teamId.equals("") && usersaveID.equals(new SharedPrefUtils(getActivity()).getString("userId"))) {
            createUserPresenter.AcceptWorkspaceInvitation(getActivity(), teamId);
        } else if (invitationToken != null && !invitationToken.equals("")) {
            createUserPresenter.AcceptTeamInvitation(getActivity(), invitationToken);
        } else {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            DashboardActivity.startActivity(getActivity());
            getActivity().finish();
        }
    }

    /**
     * On "success", replaces the content with VerifyEmailFragment given empty email and message
     * strings and no back-stack entry. Otherwise the result is shown as a toast.
     */
    @Override
    public void onConfirmUserEmailSucess(String Result) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (Result.equals("success")) {

            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_layout_content_login, VerifyEmailFragment.newInstance("", "", false),
                            "verifyemail")
                    .commit();

        } else {
            Toast.makeText(getContext(), Result, Toast.LENGTH_LONG).show();
        }
    }

    private boolean isValidEmail(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Clears the saved user id and team id, so the invitation checks in onGoogleLoginSuccess and
     * onGetUserInfoSuccess stop matching, then goes to the dashboard.
     */
    @Override
    public void onWorkspaceAcceptedSuccess(String string) {
        new SharedPrefUtils(getActivity()).saveString("userIdSave", "");
        new SharedPrefUtils(getActivity()).saveString("teamIdSave", "");
        showSnackbar(string, R.id.login_view);
        loadingDialog.dismiss();
        DashboardActivity.startActivity(getActivity());
        getActivity().finish();
    }

    /**
     * Clears the saved invitation token, so the team branch of the invitation checks is skipped on
     * later logins.
     */
    @Override
    public void onTeamAcceptedSuccess(String string) {
        new SharedPrefUtils(getActivity()).saveString("UserTeamInvitationToken", "");
        showSnackbar(string, R.id.login_view);
        loadingDialog.dismiss();
        DashboardActivity.startActivity(getActivity());
        getActivity().finish();
    }

    /**
     * Still goes to the dashboard. The saved user id and team id are kept, so the workspace
     * invitation is tried again on the next login.
     */
    @Override
    public void onWorkspaceAcceptedFailure(String string) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        DashboardActivity.startActivity(getActivity());
        getActivity().finish();
    }

    /**
     * Still goes to the dashboard. The saved token is kept, so the team invitation is tried again
     * on the next login.
     */
    @Override
    public void onTeamAcceptedFailure(String string) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        DashboardActivity.startActivity(getActivity());
        getActivity().finish();
    }

    /**
     * The callbacks from here on belong to the implemented contracts and do nothing on this
     * screen.
     */
    @Override
    public void isTeamExistSuccess(boolean isteamexist) {

    }

    @Override
    public void onSSOSuccess(String result) {

    }

    @Override
    public void onSSOConfigSuccess(boolean state, String issueConsumerServiceURL){

    }

    @Override
    public void onSSOConfigFailure(String result) {

    }

    @Override
    public void onOldSSOConfigSuccess(boolean valid, String result){

    }

    @Override
    public void isValidUserName(boolean result) {

    }

    @Override
    public void onValidateUserEmailWithDetaillSucess(String message) {

    }

    @Override
    public void LinkedInSuccess(String FirstName, String LastName, String Email, String token) {

    }

    @Override
    public void LinkedInFailure(String result) {

    }

    @Override
    public void onValidateUserEmailWithDetailFailure(String message) {

    }

    @Override
    public void onConfirmUserEmailFailure(String string) {

    }

    @Override
    public void onGetOnBoardingDataFailure(String string) {

    }
}
