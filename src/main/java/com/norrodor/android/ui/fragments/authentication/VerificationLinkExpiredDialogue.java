/*
 * Dialog shown with the address whose verification link expired. The user can ask the presenter to
 * send a new link or go back to sign-in. Whichever way the dialog leaves, openLogin starts the
 * login activity, dismisses the dialog and finishes the hosting activity. A successful resend
 * shows the server message and then leaves the same way; a failed one shows the message and leaves
 * the dialog open for another try.
 */
package com.norrodor.android.ui.fragments.authentication;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.norrodor.android.R;
import com.norrodor.android.core.verificationlinkexpiration.VerificationLinkContract;
import com.norrodor.android.core.verificationlinkexpiration.VerificationLinkPresenter;
import com.norrodor.android.ui.activities.LoginActivity;

/**
 * Told that the verification link has expired, the user can have a new link sent to the address
 * or go back to sign in.
 */
public class VerificationLinkExpiredDialogue extends DialogFragment implements View.OnClickListener, VerificationLinkContract.View {

    private String email = "";
    private TextView tvExpiredEmail;
    private Button btResendLink, btBackToLogin;
    private ProgressDialog loadingDialog;
    private VerificationLinkContract.Presenter presenter;

    public static VerificationLinkExpiredDialogue newInstance(String email) {
        Bundle args = new Bundle();
        args.putString("email", email);
        VerificationLinkExpiredDialogue fragment = new VerificationLinkExpiredDialogue();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            email = getArguments().getString("email", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_verification_link_expired, container, false);
        tvExpiredEmail = view.findViewById(R.id.tv_expired_email);
        btResendLink = view.findViewById(R.id.bt_resend_link);
        btBackToLogin = view.findViewById(R.id.bt_back_to_login);
        // The presenter and click listeners are set up here because this dialog has no separate
        // bind and init steps.
        presenter = new VerificationLinkPresenter(this);
        tvExpiredEmail.setText(email);
        btResendLink.setOnClickListener(this);
        btBackToLogin.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_resend_link) {
            loadingDialog = ProgressDialog.show(getActivity(), "", "Sending...", false, false);
            // The address from the arguments is sent unchanged; a non-cancelable dialog covers the
            // request until a send callback dismisses it.
            presenter.sendEmail(getActivity(), email);
        } else if (id == R.id.bt_back_to_login) {
            openLogin();
        }
    }

    private void openLogin() {
        // The login activity is started before the host is finished, so the user lands on sign-in
        // rather than on whatever lies beneath.
        LoginActivity.startActivity(getActivity());
        // dismissAllowingStateLoss avoids an exception when this runs from a network callback
        // after the state has been saved.
        dismissAllowingStateLoss();
        getActivity().finish();
    }

    @Override
    public void onSendEmailSuccess(String msg) {
        dismissLoading();
        // The regex strips one leading and one trailing double quote, e.g. "\"Link sent\"" is
        // shown as Link sent. Quotes inside the text stay.
        Toast.makeText(getActivity(), msg.replaceAll("^\"|\"$", ""), Toast.LENGTH_LONG).show();
        openLogin();
    }

    @Override
    public void onSendEmailFailure(String msg) {
        dismissLoading();
        // Failure keeps the dialog open so the user can press resend again or go back to sign-in.
        Toast.makeText(getActivity(), msg.replaceAll("^\"|\"$", ""), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResendConfirmationEmailSuccess(String msg) {
    }

    @Override
    public void onResendConfirmationEmailFailure(String msg) {
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
