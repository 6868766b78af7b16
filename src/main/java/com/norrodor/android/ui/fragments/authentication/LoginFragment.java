/*
 * Runs the password login screen, whose email field may be pre-filled and locked. It checks the
 * inputs and then drives a two-step presenter flow: it authenticates the email first, then logs
 * in. The fragment serves as the view for the login, register, create-user and forgot-password
 * presenters, and reacts to their callbacks. It can go to the dashboard, accept a pending
 * workspace or team invitation kept in shared preferences, start two-factor login, or offer email
 * verification. One ProgressDialog field is shared across these steps, and whichever callback ends
 * a step closes it. Views are bound in onCreateView before onActivityCreated calls init, which
 * needs them.
 */
package com.norrodor.android.ui.fragments.authentication;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.norrodor.android.util.ActivityUtils;
import com.norrodor.android.util.AnalyticsHelper;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

/**
 * Many contract callbacks below are empty, so those presenter events have no effect on this
 * screen.
 */
public class LoginFragment extends NTaskBaseFragment implements View.OnClickListener, LoginContract.View, RegisterContract.View, CreateUserContract.View, ForgotPasswordContract.View {
    private static final String TAG = "LoginFragment";

    /**
     * Captured in onAttach and used by init to show the soft keyboard on the password field.
     */
    private Context context;
    private LoginPresenter loginPresenter;
    private RegisterPresenter registerPresenter;
    /**
     * Created in onLogin and TwoFactor_Required. onLoginSuccess, onLoginFailure,
     * onWorkspaceAcceptedSuccess and onTeamAcceptedSuccess call dismiss without checking it, so
     * they rely on one of those two methods having shown it first.
     */
    private ProgressDialog loadingDialog;
    private Button login;
    private TextView forgotPassword;
    private TextInputEditText etEmail;
    private TextInputEditText passwordtxt;
    /**
     * emailtext and usernametext are filled by TwoFactor_Required and read later by
     * onSendCodeSuccess to build the two-factor screen.
     */
    String emailtext = "";
    String usernametext = "";
    private ForgotPasswordPresenter forgotPasswordPresenter;
    private CreateUserPresenter createUserPresenter;
    private ImageView back;
    /**
     * Read from the fragment arguments in init. A non-empty value locks the email field.
     */
    String email = "";
    TextView tvLoginSSO;

    TextInputLayout textInputLayoutPassword;

    /**
     * Stores the email under the "email" key, which init reads back. Passing null or "" leaves the
     * email field editable.
     */
    public static LoginFragment newInstance(String email) {
        Bundle args = new Bundle();
        args.putString("email", email);
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // bindViews must run here so the view fields are set before init uses them in
        // onActivityCreated.
        View view=inflater.inflate(R.layout.fragment_login_new, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context=context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs at this point because it needs the views bound in onCreateView and the
        // arguments set by newInstance.
        init();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.forgot_password_loginpage:
                onForgetPassword();
                break;
            case R.id.back:
                // Back removes the top entry of the activity's fragment back stack, returning to
                // the previous screen.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.email_sign_in_button:
                onLogin();
                break;
        }
    }

    @Override
    public void init() {
        // getArguments is assumed non-null, which holds when the fragment comes from newInstance.
        Bundle bundle = getArguments();
        email = bundle.getString("email");

        if(email!=null && !email.equals("")){
            etEmail.setText(email);
            etEmail.setEnabled(false);
            etEmail.setBackground(getResources().getDrawable(R.drawable.edittext_borderline_grey_disabled, null));
            etEmail.setTextColor(Color.parseColor("#414344"));
        }
        // Each presenter is given this fragment as its view, so its results come back through the
        // callback methods below.
        forgotPasswordPresenter = new ForgotPasswordPresenter(this);
        createUserPresenter = new CreateUserPresenter(this);
        login.setOnClickListener(this);
        back.setOnClickListener(this);
        tvLoginSSO.setOnClickListener(this);
        forgotPassword.setOnClickListener(this);
        loginPresenter = new LoginPresenter(this);
        registerPresenter = new RegisterPresenter(this);

        passwordtxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either a hardware Enter key or the keyboard's Done action submits. Returning
                // false leaves the event unconsumed, so the editor's default handling still runs.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {

                    onLogin();
                }
                return false;
            }
        });

        passwordtxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clears any password error as soon as the user starts editing the field.
                setErrorView(false, null, textInputLayoutPassword, passwordtxt);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    // Focus goes to the password field because the email is often pre-filled and locked. The
    // keyboard uses the context stored in onAttach.
    passwordtxt.requestFocus();
    showKeyboard(passwordtxt,context);
    }

    @Override
    public void bindViews(View parent) {
        forgotPassword=parent.findViewById(R.id.forgot_password_loginpage);
        etEmail=parent.findViewById(R.id.email);
        back=parent.findViewById(R.id.back);
        passwordtxt=parent.findViewById(R.id.password);
        login=parent.findViewById(R.id.email_sign_in_button);
        tvLoginSSO = parent.findViewById(R.id.textViewLoginWithSSO);
        textInputLayoutPassword = parent.findViewById(R.id.textInputLayoutPassword);
    }

    /**
     * The email is trimmed but the password is not. "  " as email fails as empty and flags the
     * email field. A filled email with an empty password flags the password layout. Only when both
     * are non-empty does the request start.
     */
    private void onLogin() {

        String email = etEmail.getText().toString().trim();
        String password = passwordtxt.getText().toString();
        if (email.isEmpty()) {
            passwordtxt.setError(null);
            etEmail.setError("Email/Username is required");
        }
        else if (password.isEmpty()) {
            setErrorView(true, "Password is required", textInputLayoutPassword, passwordtxt);
        }
        else if (email.isEmpty() && password.isEmpty())
        {
            etEmail.setError("Email/Username is required");
        }

        if (!email.isEmpty() && !password.isEmpty()) {
            // Writes the trimmed email back into the field, because onAuthanticateEmailSucess
            // re-reads the field for the second step.
            etEmail.setText(email);
            // The dialog is not cancelable, so only the presenter callbacks below can close it.
            loadingDialog=ProgressDialog.show(getActivity(),"Logging in","Please wait...", false, false);
            // Step one of login. On success onAuthanticateEmailSucess runs Login with the same
            // field values.
            loginPresenter.AuthenticateEmail(getActivity(),email,password);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.analyticsScreenTracking(getActivity(), "LoginScreen");
    }


    /**
     * Passes the current, untrimmed email text to ForgotPasswordFragment, which is added into the
     * login content frame with the tag "login".
     */
    private void onForgetPassword() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        ActivityUtils.addFragmentToActivity(getFragmentManager(),ForgotPasswordFragment.newInstance(etEmail.getText().toString()), R.id.frame_layout_content_login,"login");
    }

    @Override
    public void onLoginSuccess(String message) {
        showSnackbar(message, R.id.login_view);
        loadingDialog.dismiss();
        DashboardActivity.startActivity(getActivity());
        getActivity().finish();

    }

    @Override
    public void onLoginFailure(String message) {
        loadingDialog.dismiss();
        showSnackbar(message, R.id.login_view);
    }



    @Override
    public void onGetOnBoardingDataSuccess(String onBoardingData, String workspace) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        nTask.stateChecks(onBoardingData, workspace, getFragmentManager(), getContext(), R.id.frame_layout_content_login, null , null);

    }

    @Override
    public void onGetOnBoardingDataFailure(String message) {

    }


    @Override
    public void onAuthanticateEmailSucess(String message) {
        String email = etEmail.getText().toString().trim();
        String password = passwordtxt.getText().toString();
        loginPresenter.Login(getActivity(),email,password);
    }

    @Override
    public void onAuthanticateEmailFailure(String message) {

    }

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
                        forgotPasswordPresenter.forgorPassword(getActivity(), etEmail.getText().toString().trim());
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("Email " + etEmail.getText().toString() + " is not verified. Please click Yes to verify email address.").setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show();
    }

    @Override
    public void onRetrievePasswordSuccess(String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getContext(), " Don't worry, we've got you! An email has been sent to your email address.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRetrievePasswordFailure(String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getContext(), message , Toast.LENGTH_LONG).show();
    }

    @Override
    public void onWorkspaceFailure(String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        getFragmentManager().beginTransaction().replace(R.id.frame_layout_content_login, CreateWorkspaceOnboarding_NoWS.newInstance(), "create_company").commit();
    }

    @Override
    public void onGoogleLoginSuccess(boolean IsNoworkSpaceLogin) {
            String userIdSave = new SharedPrefUtils(getActivity()).getString("userIdSave");
            String teamIdSave = new SharedPrefUtils(getActivity()).getString("teamIdSave");
            String UserTeamInvitationToken = new SharedPrefUtils(getActivity()).getString("UserTeamInvitationToken");

            if (!(userIdSave.equals("")) && !(teamIdSave.equals("")) && userIdSave.equals(new SharedPrefUtils(getActivity()).getString("userId"))) {
                createUserPresenter.AcceptWorkspaceInvitation(getActivity(), teamIdSave);
            } else if (!(UserTeamInvitationToken.equals(""))) {
                createUserPresenter.AcceptTeamInvitation(getActivity(), UserTeamInvitationToken);
            } else {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                DashboardActivity.startActivity(getActivity());
                getActivity().finish();
            }
        }

    @Override
    public void onGoogleLoginFailure(String firstName, String lastName, String email, String photo,int statuscode) {
        if(statuscode == 404) {
            getFragmentManager().beginTransaction().replace(R.id.frame_layout_content_login, SocialMediaProfileDataFragment.newInstance(R.id.frame_layout_content_login, firstName, lastName, email, photo), "socialmediainfo").commit();
        }
        else if(statuscode == 300){

            String provider = new SharedPrefUtils(getActivity()).getString("provider_key");
            getFragmentManager().beginTransaction().replace(R.id.frame_layout_content_login, DuplicateAccount.newInstance(email,photo,provider ,R.id.frame_layout_content_login), "socialmediainfo").commit();

        }
    }
    @Override
    public void LinkedInSuccess(String userName, String firstName, String lastName, String pictureUrl) {

    }

    @Override
    public void LinkedInFailure(String token) {

    }

    @Override
    public void isValidUserName(boolean status) {

    }

    @Override
    public void TwoFactor_Required(String email_, String userName) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        emailtext = email_;
        usernametext = userName;
        loadingDialog = ProgressDialog.show(getActivity(), "Working!", "Please wait...", false, false);
        loginPresenter.SendCode(getActivity(), email_);
    }

    @Override
    public void onSendCodeSuccess(String securityCode) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        ActivityUtils.addFragmentToActivity(getFragmentManager(), TwoFactorLogin.newInstance(securityCode, emailtext, usernametext, passwordtxt.getText().toString()), R.id.frame_layout_content_login,"two_factor");
    }

    @Override
    public void onSendCodeFailure(String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getActivity(), "Something went wrong" , Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetUserInfoSuccess(int userId, int workspaceId, boolean IsNoWorkSpace, String FullNameUser, String UserName) {
        String userIdSave = new SharedPrefUtils(getActivity()).getString("userIdSave");
        String teamIdSave = new SharedPrefUtils(getActivity()).getString("teamIdSave");
        String UserTeamInvitationToken = new SharedPrefUtils(getActivity()).getString("UserTeamInvitationToken");
        if (userIdSave != null && !(userIdSave.equals("")) && !(teamIdSave.equals("")) && userIdSave.equals(new SharedPrefUtils(getActivity()).getString("userId"))) {
            createUserPresenter.AcceptWorkspaceInvitation(getActivity(), teamIdSave);
        } else if (UserTeamInvitationToken != null && !(UserTeamInvitationToken.equals(""))) {
            createUserPresenter.AcceptTeamInvitation(getActivity(), UserTeamInvitationToken);
        } else {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            DashboardActivity.startActivity(getActivity());
            getActivity().finish();
        }
    }

    @Override
    public void onGetUserInfoFailure(String message) {

    }



    @Override
    public void onRegisterSuccess(String message) {

    }

    @Override
    public void onRegisterFailure(String message) {
        showSnackbar(message, R.id.login_view);
    }

    @Override
    public void onRegisterEmailFailure(String message) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        forgotPasswordPresenter.forgorPassword(getActivity(), etEmail.getText().toString().trim());
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("Email " + etEmail.getText().toString() + " is not verified. Please click Yes to verify email address.").setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show();
    }

    /**
     * Requires the whole sequence to match Android's EMAIL_ADDRESS pattern, not just part of it.
     */
    private boolean isValidEmail(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public void onValidateEmailSucess(String message) {

    }

    @Override
    public void onValidateEmailFailure(String message) {

    }

    @Override
    public void onConfirmUserEmailSucess(String message) {

    }

    @Override
    public void onConfirmUserEmailFailure(String message) {

    }

    @Override
    public void onUserCreatedSuccess(String message) {

    }

    @Override
    public void onUserCreatedFailure(String message) {

    }

    @Override
    public void onWorkspaceAcceptedSuccess(String message) {
        new SharedPrefUtils(getActivity()).saveString("userIdSave", "");
        new SharedPrefUtils(getActivity()).saveString("teamIdSave", "");
        showSnackbar(message, R.id.login_view);
        loadingDialog.dismiss();

        DashboardActivity.startActivity(getActivity());
        getActivity().finish();
    }

    @Override
    public void onWorkspaceAcceptedFailure(String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        DashboardActivity.startActivity(getActivity());
        getActivity().finish();
    }

    @Override
    public void onTeamAcceptedSuccess(String message) {
        new SharedPrefUtils(getActivity()).saveString("UserTeamInvitationToken", "");
        showSnackbar(message, R.id.login_view);
        loadingDialog.dismiss();

        DashboardActivity.startActivity(getActivity());
        getActivity().finish();
    }

    @Override
    public void onTeamAcceptedFailure(String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        DashboardActivity.startActivity(getActivity());
        getActivity().finish();
    }

    @Override
    public void onValidateUserEmailWithDetailFailure(String message) {

    }

    @Override
    public void onValidateUserEmailWithDetaillSucess(String message) {

    }

    /**
     * The SSO, profile-image, team-existence and link-expiry callbacks from here to the end are
     * required by the contracts but do nothing on this screen.
     */
    @Override
    public void onSSOFailure(String message) {

    }

    @Override
    public void onSSOSuccess(String message) {

    }



    @Override
    public void onUploadProfileImageFailure(String message) {

    }

    @Override
    public void onUploadProfileImageSuccess(String message) {

    }

    @Override
    public void isTeamExistSuccess(boolean teamExist) {

    }

    @Override
    public void onSSOConfigSuccess(boolean isEnable, String ssoType) {

    }

    @Override
    public void onOldSSOConfigSuccess(boolean isEnable, String ssoType) {

    }

    @Override
    public void onSSOConfigFailure(String message) {

    }

    @Override
    public void onLinkExpired(String message) {

    }

    @Override
    public void onNotLinkExpired(String message) {

    }
}
