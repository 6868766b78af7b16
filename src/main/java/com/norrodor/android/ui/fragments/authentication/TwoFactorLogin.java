/*
 * Second sign-in step. It holds the QR image URL, e-mail, user name and password from the first
 * step and passes them on each presenter call. The user picks e-mail or authenticator as provider
 * (e-mail is preselected), can ask for a code to be sent, then submits the code for verification.
 * A single pair of callbacks reports both requests, and the provider string tells them apart:
 * "verifysuccess" opens the dashboard and finishes the activity, "verifyfailed" marks the code
 * field, and any other value is treated as the send request's result.
 */
package com.norrodor.android.ui.fragments.authentication;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.norrodor.android.R;
import com.norrodor.android.core.twofactor.TwoFactor;
import com.norrodor.android.core.twofactor.TwoFactorPresenter;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;

/**
 * Second sign-in step for accounts with two-factor authentication. The user has the code sent by
 * e-mail or reads it from an authenticator app (the QR image from sendcode sets one up), enters
 * it, and a verified code finishes the sign-in.
 */
public class TwoFactorLogin extends NTaskBaseFragment implements View.OnClickListener, TwoFactor.View {

    /**
     * Provider names sent to the presenter. selectedProvider maps the radio buttons to one of
     * these two values.
     */
    private static final String PROVIDER_EMAIL = "Email";
    private static final String PROVIDER_AUTHENTICATOR = "Authenticator";

    private String imageUrl = "";
    private String email = "";
    private String userName = "";
    /**
     * Kept from the first sign-in step because both the send and the verify calls pass it again.
     */
    private String password = "";

    private TextView tvTwoFactorEmail;
    private ImageView ivTwoFactorQr;
    private RadioButton rbProviderEmail, rbProviderAuthenticator;
    private Button btSendCode, btVerifyCode;
    private EditText etTwoFactorCode;
    private ImageView ivBack;
    private ProgressDialog loadingDialog;
    private TwoFactor.Presenter presenter;

    /**
     * securityCode is the QR image URL that sendcode returned.
     */
    public static TwoFactorLogin newInstance(String securityCode, String email, String userName, String password) {
        Bundle args = new Bundle();
        args.putString("imageUrl", securityCode);
        args.putString("email", email);
        args.putString("userName", userName);
        args.putString("password", password);
        TwoFactorLogin fragment = new TwoFactorLogin();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Defaults of "" keep all four fields non-null even when an argument is missing.
            imageUrl = getArguments().getString("imageUrl", "");
            email = getArguments().getString("email", "");
            userName = getArguments().getString("userName", "");
            password = getArguments().getString("password", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_two_factor_login, container, false);
        bindViews(view);
        init();
        return view;
    }

    @Override
    protected void bindViews(View view) {
        tvTwoFactorEmail = view.findViewById(R.id.tv_two_factor_email);
        ivTwoFactorQr = view.findViewById(R.id.iv_two_factor_qr);
        rbProviderEmail = view.findViewById(R.id.rb_provider_email);
        rbProviderAuthenticator = view.findViewById(R.id.rb_provider_authenticator);
        btSendCode = view.findViewById(R.id.bt_send_code);
        etTwoFactorCode = view.findViewById(R.id.et_two_factor_code);
        btVerifyCode = view.findViewById(R.id.bt_verify_code);
        ivBack = view.findViewById(R.id.iv_two_factor_back);
    }

    @Override
    protected void init() {
        presenter = new TwoFactorPresenter(this);
        tvTwoFactorEmail.setText(email);
        // E-mail is the preselected provider, so selectedProvider returns "Email" unless the
        // authenticator button is checked.
        rbProviderEmail.setChecked(true);
        // An empty URL and the literal text "null" are both treated as no image, and the QR view
        // is removed from the layout.
        if (imageUrl != null && !imageUrl.equals("") && !imageUrl.equals("null")) {
            Glide.with(this).load(imageUrl).into(ivTwoFactorQr);
        } else {
            ivTwoFactorQr.setVisibility(View.GONE);
        }
        btSendCode.setOnClickListener(this);
        btVerifyCode.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    private String selectedProvider() {
        // Only the authenticator button is tested. Any other state, including neither button
        // checked, yields "Email".
        return rbProviderAuthenticator.isChecked() ? PROVIDER_AUTHENTICATOR : PROVIDER_EMAIL;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_send_code) {
            showLoading();
            // The first argument is sent empty. The QR URL, password, chosen provider and user
            // name follow in that order.
            presenter.SendCodetoVerify(getActivity(), "", imageUrl, password, selectedProvider(), userName);
        } else if (id == R.id.bt_verify_code) {
            String code = etTwoFactorCode.getText().toString().trim();
            // Only emptiness is checked here; the code's format is left to the server.
            if (code.equals("")) {
                etTwoFactorCode.setError("Required");
                return;
            }
            hideKeyBoard();
            showLoading();
            // The literal "false" and an empty string fill two argument positions, followed by the
            // trimmed code and the password.
            presenter.VerifyCode(getActivity(), imageUrl, selectedProvider(), userName, "false", "", code, password);
        } else if (id == R.id.iv_two_factor_back) {
            getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public void onCodeSuccess(String provider) {
        dismissLoading();
        // Both requests report success here. Only "verifysuccess" means the code was accepted;
        // e.g. any other value just confirms that a code was sent.
        if (provider.equals("verifysuccess")) {
            DashboardActivity.startActivity(getActivity());
            // Finishing the activity after starting the dashboard keeps Back from returning to the
            // sign-in screens.
            getActivity().finish();
        } else {
            showToast("A code has been sent", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onCodeFailure(String provider) {
        dismissLoading();
        // A rejected code marks the input field. Any other failure value is taken as a failed send
        // and shown as a toast.
        if (provider.equals("verifyfailed")) {
            etTwoFactorCode.setError("Invalid code");
        } else {
            showToast("Could not send the code. Please try again", Toast.LENGTH_SHORT);
        }
    }

    private void showLoading() {
        // Each call opens a new dialog and keeps only the latest in loadingDialog, which
        // dismissLoading closes.
        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
