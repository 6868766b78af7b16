/*
 * Screen that asks the user to confirm their email address and lets them leave, open an email app
 * or ask for the verification mail again. onCreate reads the arguments stored by newInstance into
 * fields, and onCreateView finds the views. onActivityCreated runs after the view exists and sets
 * up the listeners, the presenter and the button label. The resend link goes through
 * LoginPresenter, and its outcome comes back through the LoginContract.View callbacks. Only the
 * two email-detail validation callbacks act, each by showing a toast.
 */
package com.norrodor.android.ui.fragments.authentication.onboarding;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.norrodor.android.R;
import com.norrodor.android.core.login.LoginContract;
import com.norrodor.android.core.login.LoginPresenter;
import com.norrodor.android.ui.activities.NTaskBaseFragment;

public class VerifyEmailFragment extends NTaskBaseFragment implements View.OnClickListener, LoginContract.View {

    public static final String FRAGMENT_TYPE = "fragmentType";


    /**
     * Bundle key used by newInstance when storing the address and by onCreate when reading it
     * back.
     */
    public static final String EMAIL = "EMAIL";
    private String email;
    /**
     * Optional HTML message. When it is null or empty, the layout's default subtext and button
     * label stay in place.
     */
    private String desc = null;
    private TextView subText;
    private TextView tvmessage_resend_email;
    private Button continueBtn, btOpenEmailApp;
    /**
     * Set when the screen was opened from an email change, so Continue returns to the previous
     * fragment instead of closing the activity.
     */
    private boolean isFromChangeEmail = false;

    private LoginPresenter loginPresenter;


    public VerifyEmailFragment() {
        // Required empty public constructor
    }


    public static VerifyEmailFragment newInstance(String email, String desc, boolean isFromChangeEmail) {
        Bundle args = new Bundle();
        VerifyEmailFragment fragment = new VerifyEmailFragment();
        args.putString(EMAIL, email);
        args.putString("desc", desc);
        args.putBoolean("isFromChangeEmail", isFromChangeEmail);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_email_fragment, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three fields keep their defaults: email null, desc null,
        // isFromChangeEmail false.
        if (getArguments() != null) {
            email = getArguments().getString(EMAIL);
            desc = getArguments().getString("desc", null);
            isFromChangeEmail = getArguments().getBoolean("isFromChangeEmail", false);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    protected void bindViews(View view) {
        subText = view.findViewById(R.id.message_subtext);
        tvmessage_resend_email = view.findViewById(R.id.message_resend_email);
        continueBtn = view.findViewById(R.id.forgot_password_continue);
        btOpenEmailApp = view.findViewById(R.id.buttonOpenEmailApp);
    }

    @Override
    protected void init() {
        continueBtn.setOnClickListener(this);
        btOpenEmailApp.setOnClickListener(this);
        tvmessage_resend_email.setOnClickListener(this);
        // The presenter receives this fragment as its view, so its results arrive in the callbacks
        // below.
        loginPresenter = new LoginPresenter(this);
        if (null != desc && !desc.equals("")) {
            subText.setText(Html.fromHtml(desc));
            continueBtn.setText("Continue to Login");
        }

        // The change-email label is applied second, so it overrides "Continue to Login" when both
        // a description and the flag are given.
        if (isFromChangeEmail) {
            continueBtn.setText("Continue");
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.forgot_password_continue:
                // Popping the parent manager's back stack returns to the fragment that pushed this
                // one; in every other case the hosting activity is closed.
                if (isFromChangeEmail) {
                    getParentFragmentManager().popBackStack();
                } else {
                    if (null != desc && !desc.equals("")) {
                        getActivity().finish();
                    } else {
                        getActivity().finish();
                    }
                }
                break;
            case R.id.buttonOpenEmailApp:
                // makeMainSelectorActivity builds a main-action launch intent whose selector picks
                // an app in the email category. The chosen app therefore opens at its main screen,
                // such as an inbox, rather than a compose screen, and the chooser lets the user
                // pick when several apps qualify.
                Intent selectorIntent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL);
                final Intent intent = Intent.createChooser(selectorIntent, "Email");
                try {
                    // If no email app is installed, startActivity throws ActivityNotFoundException
                    // and the tap has no effect.
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                break;
            case R.id.message_resend_email:
                // Sends the stored address, which is null if the fragment was created without
                // arguments.
                loginPresenter.ValidateUserEmailWithDetail(getActivity(), email);
                break;
        }
    }

    @Override
    public void onAuthanticateEmailSucess(String msg) {

    }

    @Override
    public void onAuthanticateEmailFailure(String msg) {

    }

    @Override
    public void onLoginSuccess(String msg) {

    }

    @Override
    public void onLoginFailure(String msg) {

    }

    @Override
    public void onLoginEmailFailure(String Message) {

    }

    @Override
    public void onConfirmUserEmailSucess(String msg) {

    }

    @Override
    public void onConfirmUserEmailFailure(String msg) {

    }

    @Override
    public void onValidateUserEmailWithDetaillSucess(String msg) {
        // The toast text is fixed; the message from the presenter is not shown.
        showToast("Kindly check your inbox in order to verify your account and continue to nTask.", Toast.LENGTH_LONG);

    }

    @Override
    public void onValidateUserEmailWithDetailFailure(String msg) {
        // Likewise shows a generic message whatever msg holds.
        showToast("Error", Toast.LENGTH_LONG);

    }

    @Override
    public void onValidateEmailSucess(String msg) {

    }

    @Override
    public void onValidateEmailFailure(String msg) {

    }

    @Override
    public void onSendCodeSuccess(String msg) {

    }

    @Override
    public void onSendCodeFailure(String msg) {

    }

    @Override
    public void onSSOSuccess(String msg) {

    }

    @Override
    public void onSSOFailure(String msg) {

    }

    @Override
    public void onGoogleLoginSuccess(boolean isGoogle) {

    }

    @Override
    public void onGoogleLoginFailure(String loginEmail, String errorMSG, String firstName, String lastName, int statusCode) {

    }

    @Override
    public void onGetUserInfoSuccess(int logID, int userId, boolean Team, String emailAddress, String UserName) {

    }

    @Override
    public void onGetUserInfoFailure(String msg) {

    }

    @Override
    public void onGetOnBoardingDataSuccess(String MsgList, String message) {

    }

    @Override
    public void onGetOnBoardingDataFailure(String msg) {

    }

    @Override
    public void onSSOConfigSuccess(boolean isValid, String eror) {

    }

    @Override
    public void onOldSSOConfigSuccess(boolean isValid, String eror) {
    }

    @Override
    public void onSSOConfigFailure(String msg) {

    }

    @Override
    public void LinkedInSuccess(String baererStatus, String errorMsg, String linkedInMainObject, String loginEmail) {

    }

    @Override
    public void LinkedInFailure(String msg) {

    }

    @Override
    public void onWorkspaceFailure(String msg) {

    }

    @Override
    public void TwoFactor_Required(String loginEmail, String message) {
    }

}
