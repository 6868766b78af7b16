/*
 * Shows an e-mail field, prefilled from the arguments, and asks the presenter to send a
 * password-reset e-mail for a typed address that passes the e-mail pattern check. A blocking
 * progress dialog stays up until one of the two presenter callbacks dismisses it. On success the
 * fragment pops the back stack and adds MessageResetPasswordFragment, carrying the same address,
 * to the container this fragment occupied. On failure the server's message is shown and the user
 * stays on the form.
 */
package com.norrodor.android.ui.fragments.authentication;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.norrodor.android.R;
import com.norrodor.android.core.forgotpassword.ForgotPasswordContract;
import com.norrodor.android.core.forgotpassword.ForgotPasswordPresenter;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.util.ActivityUtils;

/**
 * Asks for the account's e-mail address and requests a password-reset e-mail for it. On success
 * the confirmation (MessageResetPasswordFragment) takes its place.
 */
public class ForgotPasswordFragment extends NTaskBaseFragment implements View.OnClickListener, ForgotPasswordContract.View {

    /**
     * Bundle key under which newInstance stores the address used to prefill the field.
     */
    private static final String EMAIL = "email";

    private EditText etEmail;
    private Button btResetPassword;
    private ImageView ivBack;
    private ProgressDialog loadingDialog;
    private ForgotPasswordContract.Presenter presenter;
    /**
     * Starts empty, so the field is blank when no address was passed. After a valid submit it
     * holds the trimmed address that the success path forwards.
     */
    private String email = "";

    public static ForgotPasswordFragment newInstance(String email) {
        Bundle args = new Bundle();
        args.putString(EMAIL, email);
        ForgotPasswordFragment fragment = new ForgotPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing Bundle or a null value under the key leaves email as the empty string rather
        // than null.
        if (getArguments() != null && getArguments().getString(EMAIL) != null) {
            email = getArguments().getString(EMAIL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        bindViews(view);
        init();
        return view;
    }

    @Override
    protected void bindViews(View view) {
        etEmail = view.findViewById(R.id.et_forgot_password_email);
        btResetPassword = view.findViewById(R.id.bt_reset_password);
        ivBack = view.findViewById(R.id.iv_forgot_password_back);
    }

    @Override
    protected void init() {
        // A new presenter is built each time the view is created. onDestroy unsubscribes whichever
        // one was built last.
        presenter = new ForgotPasswordPresenter(this);
        etEmail.setText(email);
        btResetPassword.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_reset_password) {
            String typed = etEmail.getText().toString().trim();
            if (!Patterns.EMAIL_ADDRESS.matcher(typed).matches()) {
                etEmail.setError("Please enter a valid email address");
                return;
            }
            // Stored so that onRetrievePasswordSuccess passes the same address the request was
            // made with.
            email = typed;
            hideKeyBoard();
            // The dialog is neither cancelable nor touch-dismissable. Only dismissLoading, called
            // from either presenter callback, removes it.
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            presenter.forgorPassword(getActivity(), email);
        } else if (id == R.id.iv_forgot_password_back) {
            getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public void onRetrievePasswordSuccess(String success) {
        dismissLoading();
        FragmentManager fragmentManager = getParentFragmentManager();
        // The container id is read before popBackStack, so the confirmation fragment goes into the
        // same container this fragment used.
        int container = getId();
        fragmentManager.popBackStack();
        ActivityUtils.addFragmentToActivity(fragmentManager,
                MessageResetPasswordFragment.newInstance("reset", email), container, "reset_password_message");
    }

    @Override
    public void onRetrievePasswordFailure(String error) {
        dismissLoading();
        showToast(error, Toast.LENGTH_SHORT);
    }

    @Override
    public void onDestroy() {
        // Unsubscribed before super.onDestroy, so the presenter stops delivering results once the
        // fragment is being destroyed.
        presenter.unSubscribe();
        super.onDestroy();
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
