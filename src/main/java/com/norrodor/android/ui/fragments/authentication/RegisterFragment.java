/*
 * Collects a first name, last name and email for sign-up, checks them locally, and passes valid
 * input to RegisterPresenter while a progress bar is shown. onCreateView binds the views, and init
 * runs later from onActivityCreated to create both presenters and attach the listeners, so the
 * views exist before any listener is set. Results come back through the RegisterContract and
 * ForgotPasswordContract callbacks, and each one hides the progress bar. An unverified-email
 * failure opens a Yes/No dialog, and Yes sends the typed email to ForgotPasswordPresenter.
 */
package com.norrodor.android.ui.fragments.authentication;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.norrodor.android.R;
import com.norrodor.android.core.forgotpassword.ForgotPasswordContract;
import com.norrodor.android.core.forgotpassword.ForgotPasswordPresenter;
import com.norrodor.android.core.register.RegisterContract;
import com.norrodor.android.core.register.RegisterPresenter;
import com.norrodor.android.ui.activities.NTaskBaseFragment;

import java.util.regex.Pattern;

public class RegisterFragment extends NTaskBaseFragment implements
        View.OnClickListener, RegisterContract.View, ForgotPasswordContract.View {
    private EditText emailSignup, firstName, lastName;
    private Button signUp;
    private Context context;
    private ForgotPasswordPresenter forgotPasswordPresenter;
    private ProgressBar loadingDialog;
    RegisterPresenter registerPresenter;

    /**
     * The arguments bundle is empty, so the fragment carries no parameters.
     */
    public static RegisterFragment newInstance() {
        Bundle args = new Bundle();
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init uses the fields assigned in bindViews, which has already run in onCreateView.
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void bindViews(View view) {
        emailSignup = view.findViewById(R.id.email_signup);
        firstName = view.findViewById(R.id.firstname_value);
        lastName = view.findViewById(R.id.lastname_value);
        signUp = view.findViewById(R.id.sign_up_button);
        loadingDialog = view.findViewById(R.id.indeterminateBar);
    }

    @Override
    protected void init() {
        forgotPasswordPresenter = new ForgotPasswordPresenter(this);
        registerPresenter = new RegisterPresenter(this);
        signUp.setOnClickListener(this);
        // Lets the keyboard submit the form from the email field, taking the same path as the
        // sign-up button.
        emailSignup.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // event is null for IME editor actions, so it is checked before reading the key
                // code, and Done is matched through actionId alone.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    registerUser(v);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the submit.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sign_up_button) {
            registerUser(v);
        }
    }

    private void registerUser(View v) {
        String emailTxt = emailSignup.getText().toString().trim();
        String firstNameTxt = firstName.getText().toString().trim();
        String lastNameTxt = lastName.getText().toString().trim();

        // true means a field failed. The argument v is not read by the check.
        boolean isError = checkFieldsSelection(v);

        if (!isError) {
            // The progress bar appears only once validation passes, and one of the presenter
            // callbacks below hides it again.
            loadingDialog.setVisibility(View.VISIBLE);
            registerPresenter.registerNewUser(getActivity(), emailTxt, firstNameTxt, lastNameTxt);
        }
    }

    // Validates the form fields; returns true if any field is invalid
    private boolean checkFieldsSelection(View v) {
        boolean isError = false;

        // The checks stop at the first failure, in the order first name, last name, email, so each
        // attempt marks and focuses only one field.
        if (TextUtils.isEmpty(firstName.getText().toString().trim())) {
            firstName.setError("Oops! Please enter Firstname.");
            firstName.requestFocus();
            isError = true;
        } else if (!isNameValid(firstName.getText().toString().trim())) {
            firstName.setError("Invalid Firstname  ");
            firstName.requestFocus();
            isError = true;
        } else if (TextUtils.isEmpty(lastName.getText().toString().trim())) {
            lastName.setError("Oops! Please enter Lastname.");
            lastName.requestFocus();
            isError = true;
        } else if (!isNameValid(lastName.getText().toString().trim())) {
            lastName.setError("Invalid Lastname ");
            lastName.requestFocus();
            isError = true;
        } else if (TextUtils.isEmpty(emailSignup.getText().toString().trim())) {
            emailSignup.setError("Oops! Please enter email.");
            emailSignup.requestFocus();
            isError = true;
        } else if (!isEmailValid(emailSignup.getText().toString().trim())) {
            emailSignup.setError(getString(R.string.error_invalid_email));
            emailSignup.requestFocus();
            isError = true;
        }
        return isError;

    }

    @Override
    public void onRegisterSuccess(String data) {
        loadingDialog.setVisibility(View.GONE);
        showToast(data, Toast.LENGTH_LONG);
    }

    @Override
    public void onRegisterFailure(String ex) {
        loadingDialog.setVisibility(View.GONE);
        showToast(ex, Toast.LENGTH_LONG);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This context is kept for building the AlertDialog in onRegisterEmailFailure.
        this.context = context;
    }

    @Override
    public void onRegisterEmailFailure(String ex) {
        loadingDialog.setVisibility(View.GONE);
        // Yes shows the progress bar again and requests the email through the forgot-password
        // presenter, while No only closes the dialog.
        DialogInterface.OnClickListener mListener = (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    loadingDialog.setVisibility(View.VISIBLE);
                    // The field is read when Yes is clicked, so an edit made after the failure is
                    // the one sent.
                    forgotPasswordPresenter.forgorPassword(getActivity(), emailSignup.getText().toString().trim());
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    break;
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Email " + emailSignup.getText().toString() + " is not verified. Please click Yes to verify email address.")
                .setPositiveButton("Yes", mListener)
                .setNegativeButton("No", mListener)
                .show();

    }


    @Override
    public void onRetrievePasswordSuccess(String data) {
        loadingDialog.setVisibility(View.GONE);
        // Shows a fixed message and ignores the data passed in.
        showToast(" Don't worry, we've got you! An email has been sent to your email address.", Toast.LENGTH_LONG);
    }

    @Override
    public void onRetrievePasswordFailure(String ex) {
        loadingDialog.setVisibility(View.GONE);
        showToast(ex, Toast.LENGTH_LONG);
    }

    //check email validation
    private boolean isValidEmail(CharSequence target) {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the register presenter is released here; forgotPasswordPresenter stays referenced.
        registerPresenter = null;
    }

    //Check name validation
    private boolean isNameValid(String name) {
        // Allows ASCII letters, digits, spaces and characters from À through ž, 1 to 40 of them.
        // For example "José Luis" matches, while "O'Brien" fails on the apostrophe.
        final Pattern pattern = Pattern.compile("^([a-zA-Z0-9À-ž ]){1,40}$");

        return pattern.matcher(name).matches();
    }
    //Check Email validation
    private boolean isEmailValid(String email){
        final Pattern pattern= Pattern.compile("^([\\w\\.\\-]+)@([\\w\\-]+)((\\.(\\w){2,})+)$");
        return pattern.matcher(email).matches();
    }
}
