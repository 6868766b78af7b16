/*
 * Screen for changing the account email. The entered address is trimmed and checked for emptiness
 * and against the platform email pattern before the presenter is asked to change it. On success
 * the new address is stored in preferences and marked unverified, the callback supplied through
 * newInstance is notified, and a verification screen is added on top. The callback is held in a
 * field rather than in the arguments bundle.
 */
package com.norrodor.android.ui.fragments.navigationviewitems;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.norrodor.android.R;
import com.norrodor.android.core.changeemail.ChangeEmailContract;
import com.norrodor.android.core.changeemail.ChangeEmailPresenter;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.fragments.authentication.onboarding.VerifyEmailFragment;
import com.norrodor.android.util.SharedPrefUtils;

public class ChangeEmailFragment extends NTaskBaseFragment implements View.OnClickListener, ChangeEmailContract.View {

    private static final String TAG = "ChangeEmailFragment";

    private TextInputEditText email;
    private TextView forgotPassword;
    TextInputLayout textInputLayoutEmail;

    Button ButtonUpdateEmailAddress;
    ImageView back;
    private ChangeEmailPresenter changeEmailPresenter;
    private ProgressDialog loadingDialog;
    private Context context;

    /**
     * The arguments bundle stays empty; the only input is the callback, which may be null.
     */
    public static ChangeEmailFragment newInstance(CallBackEmailChange callBackEmailChange1) {
        Bundle args = new Bundle();
        ChangeEmailFragment fragment = new ChangeEmailFragment();
        fragment.setArguments(args);
        // Held by this instance only, so the caller is not kept once this screen is gone.
        fragment.callBackEmailChange = callBackEmailChange1;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_setting_change_email_address, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void init() {
        changeEmailPresenter = new ChangeEmailPresenter(this);
        ButtonUpdateEmailAddress.setOnClickListener(this);
        back.setOnClickListener(this);


        // Before each edit, setErrorView is called with false, the flag onUpdateEmail passes as
        // true to show an error, so any error message goes away as soon as the user starts typing
        // again.
        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                setErrorView(false, getString(R.string.error_invalid_email), textInputLayoutEmail, email);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void bindViews(View view) {
        email = view.findViewById(R.id.email);
        textInputLayoutEmail = view.findViewById(R.id.textInputLayout);

        ButtonUpdateEmailAddress = view.findViewById(R.id.ButtonUpdateEmailAddress);
        back = view.findViewById(R.id.back);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ButtonUpdateEmailAddress:
                onUpdateEmail();
                break;
            case R.id.back:
                getParentFragmentManager().popBackStack();
                break;
            default:
                break;
        }
    }


    private void onUpdateEmail() {
        String value = email.getText().toString().trim();
        if (value.isEmpty()) {
            setErrorView(true, "Email is required", textInputLayoutEmail, email);

        } else if (!Patterns.EMAIL_ADDRESS.matcher(email.getText().toString().trim()).matches()) {
            setErrorView(true, getString(R.string.error_invalid_email), textInputLayoutEmail, email);

        } else {
            email.setText(value);
            loadingDialog = ProgressDialog
                    .show(getActivity(), "Logging in", "Please wait...", false, false);
            changeEmailPresenter.ChangeUserEmail(getActivity(), value);
        }
    }

    private boolean isValidEmail(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }


    /**
     * Marks the email unverified before notifying the callback, so AccountSettingsFragment_New's
     * check shows its verification button. The verification screen is added on top, leaving this
     * screen beneath it on the back stack.
     */
    @Override
    public void onChangeEmailSuccess(String message) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        new SharedPrefUtils(context).saveBoolean("email_verification", false);
        String newEmail = email.getText().toString().trim();
        new SharedPrefUtils(getActivity()).saveString("useremail", newEmail);
        if (callBackEmailChange != null)
            callBackEmailChange.emailChanged();
        getParentFragmentManager().beginTransaction()
                .add(R.id.navigation_view, VerifyEmailFragment.newInstance(newEmail, "We have sent an email to <b>" + newEmail + "</b> to verify your account.", true), "verifyemail")
                .addToBackStack("verifyemail")
                .commit();
    }

    @Override
    public void onChangeEmailFailure(String message) {
        // Concatenating with "" makes a null message show as the text "null" instead of being
        // passed as null.
        Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();

    }

    /**
     * Set only by newInstance and checked for null before use.
     */
    public CallBackEmailChange callBackEmailChange;

    public interface CallBackEmailChange {
        void emailChanged();
    }
}
