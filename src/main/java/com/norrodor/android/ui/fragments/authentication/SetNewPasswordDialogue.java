/*
 * Lets a user choose a new password after following a reset link, and sends it to
 * SetForgotPasswordPresenter together with the reset code and email parsed from that link. The
 * link text arrives as the "code" argument; onCreate splits it at "code=", and init later splits
 * the leading part at "=" to get the email. bindview runs from onCreateView and init from
 * onActivityCreated, so every view is found before any listener is attached. Each edit to either
 * field reruns validatePasswordValid, which scores the password from 0 to 4, colours four strength
 * bars, and enables the save button only when the score is 4 and both fields match. The presenter
 * reports back through onPasswordSetSuccess, which opens the login screen, or through
 * onPasswordSetFailure.
 */
package com.norrodor.android.ui.fragments.authentication;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.norrodor.android.R;
import com.norrodor.android.core.setforgotpassword.SetForgotPasswordContract;
import com.norrodor.android.core.setforgotpassword.SetForgotPasswordPresenter;
import com.norrodor.android.ui.activities.LoginActivity;
import com.norrodor.android.util.EscapeUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SetNewPasswordDialogue extends Fragment implements View.OnClickListener,SetForgotPasswordContract.View {
    TextInputEditText mPassword, mConfirmPassword;
    Button mSavePassword;
    SetForgotPasswordPresenter mForgotPasswordPresenter;
    private String codeEmail;
    /**
     * Index 0 holds the text before "code=" and index 1 holds the reset code after it.
     */
    private String codeEmailCode[];
    /**
     * Pieces of codeEmailCode[0] split on "="; index 1 holds the email part.
     */
    private String emailText[];
    ImageView back;
    TextView tvPasswordSuccess;
    View ViewLine1,ViewLine2,ViewLine3,ViewLine4;
    Group groupLine,groupPassStrength;
    public SetNewPasswordDialogue() {

        // Required empty public constructor
    }

    public static SetNewPasswordDialogue newInstance(String code) {
        Bundle bundle = new Bundle();
        SetNewPasswordDialogue fragment = new SetNewPasswordDialogue();
        if (code!="") {
            bundle.putString("code", code);

        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the "code" argument put by newInstance; with no such key getString returns null
        // and the split below throws.
        codeEmail = getArguments().getString("code");
        // Example: "email=a%40b.com&code=XYZ" gives ["email=a%40b.com&", "XYZ"]. Text without
        // "code=" yields a one-element array, and the read of index 1 in setForgotPassword then
        // throws ArrayIndexOutOfBoundsException.
        codeEmailCode = codeEmail.split("code=");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.setnewpassworddialogue, container, false);
        bindview(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // init needs the views bound in onCreateView, so it runs here rather than in onCreate.
        init();
    }

    private void bindview(View view) {
        mPassword = view.findViewById(R.id.EditTextPassword11);
        mConfirmPassword = view.findViewById(R.id.EditTextConfirmPassword);
        mSavePassword = view.findViewById(R.id.reset_pasword);
        back  = view.findViewById(R.id.back);
        ViewLine1 = view.findViewById(R.id.ViewLine);
        ViewLine2 = view.findViewById(R.id.viewLine1);
        ViewLine3 = view.findViewById(R.id.viewLine2);
        ViewLine4 = view.findViewById(R.id.viewLine3);
        groupLine = view.findViewById(R.id.groupLine);
        groupPassStrength = view.findViewById(R.id.groupPassStrength);
        tvPasswordSuccess = view.findViewById(R.id.textView7);

    }

    private void init() {
        back.setOnClickListener(this);
        mForgotPasswordPresenter = new SetForgotPasswordPresenter(this);
        // Continuing the example, "email=a%40b.com&" splits into ["email", "a%40b.com&"];
        // setForgotPassword strips the trailing '&' later.
        emailText = codeEmailCode[0].split("=");
        mSavePassword.setOnClickListener(this);
        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes the trimmed text, so leading or trailing spaces are not scored.
                validatePasswordValid(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String strNewPassword = mPassword.getText().toString();
                String confirmPasswordText = s.toString();
                // Null tells validatePasswordValid to read the password field itself, so the
                // strength bars and match check are recomputed against the current password
                // whenever the confirmation changes.
                validatePasswordValid(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * True enables the button, tinted with colorPrimaryNew and given white text; false disables it
     * and applies the fixed disabled colours.
     */
    private void enableButton(boolean action) {
        if (action) {
            mSavePassword.setEnabled(true);
            mSavePassword.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.colorPrimaryNew));
            mSavePassword.setTextColor(Color.parseColor("#FFFFFF"));
        }else {
            mSavePassword.setEnabled(false);
            mSavePassword.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#EEEEEE")));
            mSavePassword.setTextColor(Color.parseColor("#A5A8AB"));
        }
    }
    private boolean isPasswordValid(String password) {
        // use the regex pattern to validate the password
        String regex = "^(?=.*[A-Z])(?=.*[!@#$&*])(?=.*[0-9])(?=.*[a-z]).{8}$";
        Pattern pattern = Pattern.compile(regex);

        Matcher matcher = pattern.matcher(password);

        // check if the password matches the regex pattern
        return matcher.matches();
    }
    /**
     * Scores the password on four tests, one point each: a digit, both an upper- and a lower-case
     * ASCII letter, one of the symbols in specialCharRegex, and at least 8 characters. For
     * example, "abc1" scores 1 (the digit only), "Abcdefg1" scores 3, and "Abcdef1!" scores 4.
     */
    private void validatePasswordValid(String password){

         int count = 0;
        if(password!=null) {


        }else{
            // Reached from the confirm-field watcher; this value is not trimmed, unlike the one
            // passed by the password watcher.
            password=mPassword.getText().toString();
        }
        // If any matching step throws, the exception is logged and the points counted so far
        // stand.
        try{

//TO check digit
            String digitRegex= "^(?=.*[0-9]).{1,}$";
            Pattern digitPattern = Pattern.compile(digitRegex);
            Matcher digitMatcher  = digitPattern.matcher(password);

            if (digitMatcher .matches()) {
                count = count + 1;
            }


//TO check capital letter
            String upperCaseRegex= "^(?=.*[A-Z]).{1,}$";


            Pattern upperCasePattern = Pattern.compile(upperCaseRegex);
            Matcher upperCaseMatcher  = upperCasePattern.matcher(password);

//TO check small letter
            String lowerCaseRegex= "^(?=.*[a-z]).{1,}$";


            Pattern lowerCasePattern = Pattern.compile(lowerCaseRegex);
            Matcher lowerCaseMatcher  = lowerCasePattern.matcher(password);


            // Upper and lower case earn a point only together, so "ABC" alone adds nothing here.
            if (upperCaseMatcher .matches()&&lowerCaseMatcher.matches()) {
                count = count + 1;
            }

//Check Speacial Character
            String specialCharRegex= "^(?=.*[!@#%^?$&*]).{1,}$";

            Pattern specialCharPattern = Pattern.compile(specialCharRegex);
            Matcher specialCharMatcher  = specialCharPattern.matcher(password);

            if (specialCharMatcher .matches()) {
                count = count + 1;
            }
// Check at least 8 characters
            String minLengthRegex= "^(?=.*).{8,}$";

            Pattern minLengthPattern = Pattern.compile(minLengthRegex);
            Matcher minLengthMatcher  = minLengthPattern.matcher(password);

            if (minLengthMatcher .matches()) {
                count = count + 1;
            }
        }catch(Exception e){
            Log.e("Exception",e.toString());
            e.printStackTrace();

        }


        // The score lights that many bars from the left, in one colour per level, and the count
        // can only be 0 to 4, so every value has a case. An empty password fails every test and
        // shows four unlit bars.
        switch (count){
            case 0:
                groupLine.setVisibility(View.VISIBLE);
                groupPassStrength.setVisibility(View.VISIBLE);
                ViewLine1.setBackgroundColor(Color.parseColor("#E3E3E3"));
                ViewLine2.setBackgroundColor(Color.parseColor("#E3E3E3"));
                ViewLine3.setBackgroundColor(Color.parseColor("#E3E3E3"));
                ViewLine4.setBackgroundColor(Color.parseColor("#E3E3E3"));
                break;
            case 1:
                groupLine.setVisibility(View.VISIBLE);
                groupPassStrength.setVisibility(View.VISIBLE);
                ViewLine1.setBackgroundColor(Color.parseColor("#EC5959"));
                ViewLine2.setBackgroundColor(Color.parseColor("#E3E3E3"));
                ViewLine3.setBackgroundColor(Color.parseColor("#E3E3E3"));
                ViewLine4.setBackgroundColor(Color.parseColor("#E3E3E3"));
                break;
            case 2:
                groupLine.setVisibility(View.VISIBLE);
                groupPassStrength.setVisibility(View.VISIBLE);
                ViewLine1.setBackgroundColor(Color.parseColor("#F9C92B"));
                ViewLine2.setBackgroundColor(Color.parseColor("#F9C92B"));
                ViewLine3.setBackgroundColor(Color.parseColor("#E3E3E3"));
                ViewLine4.setBackgroundColor(Color.parseColor("#E3E3E3"));
                break;
            case 3:
                groupLine.setVisibility(View.VISIBLE);
                groupPassStrength.setVisibility(View.VISIBLE);
                ViewLine1.setBackgroundColor(Color.parseColor("#FFAE23"));
                ViewLine2.setBackgroundColor(Color.parseColor("#FFAE23"));
                ViewLine3.setBackgroundColor(Color.parseColor("#FFAE23"));
                ViewLine4.setBackgroundColor(Color.parseColor("#E3E3E3"));
                break;
            case 4:
                groupLine.setVisibility(View.VISIBLE);
                groupPassStrength.setVisibility(View.VISIBLE);
                ViewLine1.setBackgroundColor(Color.parseColor("#00CC96"));
                ViewLine2.setBackgroundColor(Color.parseColor("#00CC96"));
                ViewLine3.setBackgroundColor(Color.parseColor("#00CC96"));
                ViewLine4.setBackgroundColor(Color.parseColor("#00CC96"));
                break;

        }



        String strNewPassword = password;
        String confirmPasswordText = mConfirmPassword.getText().toString().trim();

        // With an empty confirmation field, the button and the success text keep their previous
        // state.
        if(!(confirmPasswordText.isEmpty())) {
            // A match hides the strength bars and shows the success text instead; a mismatch or a
            // score under 4 disables saving.
            if ((strNewPassword.toString().trim()).equals(confirmPasswordText)&&count==4) {
                tvPasswordSuccess.setVisibility(View.VISIBLE);
                groupLine.setVisibility(View.GONE);
                groupPassStrength.setVisibility(View.GONE);
                enableButton(true);
            } else {
                tvPasswordSuccess.setVisibility(View.GONE);
                enableButton(false);

            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.reset_pasword:
                setForgotPassword();
                break;
            case R.id.back:
                // This is the last case, so no break is needed; the back stack is popped and then
                // LoginActivity is started.
                getActivity().getSupportFragmentManager().popBackStack();

                LoginActivity.startActivity(getActivity());

        }
    }

    private void setForgotPassword() {
        String newPassword = mPassword.getText().toString();
        String confirmPass = mConfirmPassword.getText().toString();
        // Checks again on tap, reporting a mismatch before a short length: "abc" and "abc" pass
        // the first test and fail the second. These checks use untrimmed text, unlike the
        // watcher's comparison.
        if (!(newPassword.equals(confirmPass))) {
            Toast.makeText(getActivity(), "Passwords are not same", Toast.LENGTH_LONG).show();
        }
        else if(newPassword.length()<8){

            Toast.makeText(getActivity(), "Please enter at least 8 characters", Toast.LENGTH_LONG).show();

        }

        else {
            // The email sent is emailText[1] passed through EscapeUtils.decodeURIComponent, with
            // every '&' removed and surrounding whitespace trimmed; codeEmailCode[1] is sent as
            // the reset code.
            mForgotPasswordPresenter.setForgotenPassword(getActivity(), newPassword, confirmPass, codeEmailCode[1], EscapeUtils.decodeURIComponent(emailText[1]).replace("&", "").trim());
        }
    }

    @Override
    public void onPasswordSetSuccess(String message) {

        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        // Success returns the user to the login screen, while onPasswordSetFailure only shows the
        // message and leaves the form filled in.
        LoginActivity.startActivity(getActivity());
    }

    @Override
    public void onPasswordSetFailure(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }
}
