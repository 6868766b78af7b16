/*
 * Runs the create-profile screen that a sign-up or invitation link opens, and chooses what to do
 * from the link text and the sign-in state. newInstance puts the arguments in a bundle, onCreate
 * parses the link into a Uri, onCreateView binds the views, and onActivityCreated calls init,
 * which needs all of those steps done first. init either sends an invitation straight to
 * CreateUserPresenter, or saves it and swaps in onboarding, or leaves the form open with watchers
 * that score the password and enable or disable the continue button. Presenter callbacks then
 * replace the content of frame_layout_content_createuser with the next screen.
 */
package com.norrodor.android.ui.fragments.authentication;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.lamudi.phonefield.PhoneInputLayout;
import com.norrodor.android.R;
import com.norrodor.android.core.createUser.CreateUserContract;
import com.norrodor.android.core.createUser.CreateUserPresenter;
import com.norrodor.android.core.inviteworkspacemembers.InviteMembersOnboradingContract;
import com.norrodor.android.core.inviteworkspacemembers.InviteMembersOnboradingPresenter;
import com.norrodor.android.core.socialmedialogin.SocialMediaLoginContract;
import com.norrodor.android.core.socialmedialogin.SocialMediaLoginPresenter;
import com.norrodor.android.model.onboarding.saveOnboarding.SaveOnboarding;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.LoginActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.fragments.WelcomeFragment;
import com.norrodor.android.util.ActivityUtils;
import com.norrodor.android.util.PickerUtils;
import com.norrodor.android.util.RuntimePermissionHelper;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each presenter made in init takes this fragment as its view, so every result, from account
 * creation to invitations, social registration and image upload, comes back through the callback
 * methods below.
 */
public class CreateUserFragment extends NTaskBaseFragment implements View.OnClickListener, CreateUserContract.View, ImagePickerCallback, SocialMediaLoginContract.View ,InviteMembersOnboradingContract.View{

    private static final int PICK_FILE_REQUEST = 1;
    private static final int GALLERY_REQUEST = 1;
    /**
     * Kept in a field because onActivityResult hands the picker result to this same instance, so
     * getImagePicker must have run before a pick result arrives.
     */
    private ImagePicker imagePicker;
    /**
     * Shown only by createNewUser and dismissed in onUserCreatedSuccess and onUserCreatedFailure;
     * those callbacks expect it to exist already.
     */
    private ProgressDialog loadingDialog;
    /**
     * Created in init so that it is never null, then replaced by the image-upload progress dialog;
     * the upload and profile-onboarding callbacks dismiss it only if it is showing.
     */
    ProgressDialog dialog;
    private Button btContinueCreateProfile;
    private ImageView btback;
    /**
     * Set in onAttach and used where a Context is needed outside getActivity(), such as reading
     * provider_key and signing out.
     */
    private Context context;
    private TextInputLayout textInputLayoutPhone;
    private EditText etEmail;
    private boolean newMember=false;
    private TextView tvSignupAs;
    private Bitmap bitmap;
    private String selectedFilePath = "";

    /**
     * Called from onCreateView, so every view that init and the watchers touch must be looked up
     * here. password and mPassword are two different fields bound to two different ids:
     * createNewUser reads password, while the watchers and onClick read mPassword.
     */
    @Override
    protected void bindViews(View view) {
        password = view.findViewById(R.id.EditTextPassword);
        tvFullname = view.findViewById(R.id.TextViewFullName);
        etEmail = view.findViewById(R.id.EditTextEmail);
        btback = view.findViewById(R.id.back);
        inputLayoutEmail = view.findViewById(R.id.textInputLayoutEmail);
        textInputLayoutPhone = view.findViewById(R.id.textInputLayoutPhone);
        phoneInputLayout = view.findViewById(R.id.phone_no_e);
        btContinueCreateProfile = view.findViewById(R.id.ButtonContinueCreateProfile);
        tvSignupAs = view.findViewById(R.id.textViewSignupAs);
        ViewLine1 = view.findViewById(R.id.ViewLine);
        ViewLine2 = view.findViewById(R.id.viewLine1);
        ViewLine3 = view.findViewById(R.id.viewLine2);
        ViewLine4 = view.findViewById(R.id.viewLine3);
        groupLine = view.findViewById(R.id.groupLine);
        groupPassStrength = view.findViewById(R.id.groupPassStrength);
        tvPasswordSuccess = view.findViewById(R.id.textView7);
        mPassword = view.findViewById(R.id.EditTextPassword11);
        mConfirmPassword = view.findViewById(R.id.EditTextConfirmPassword);
        tvPasswordSuccess = view.findViewById(R.id.textView7);
    }

    /**
     * Disabling also greys the button's tint and text, so its look always matches whether a tap
     * can reach onClick.
     */
    private void enableButton(boolean isEnabled) {
        if (isEnabled) {
            btContinueCreateProfile.setEnabled(true);
            btContinueCreateProfile.setBackgroundTintList(ContextCompat.getColorStateList(getContext(),R.color.colorPrimaryNew));
            btContinueCreateProfile.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            btContinueCreateProfile.setEnabled(false);
            btContinueCreateProfile.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#EEEEEE")));
            btContinueCreateProfile.setTextColor(Color.parseColor("#A5A8AB"));
        }
    }
    /**
     * Shown only when both password fields match and the score is 4; the password watcher hides it
     * again when the password is cleared.
     */
    TextView tvPasswordSuccess;


    /**
     * groupLine and groupPassStrength hold the four strength bars and their caption; they are
     * hidden once the password is confirmed.
     */
    Group groupLine, groupPassStrength;
    View ViewLine1, ViewLine2, ViewLine3, ViewLine4;
    TextInputEditText mConfirmPassword;
    TextInputEditText mPassword;

    // Scores the password from 0 to 4 (digit, upper+lower case, special character, min length)
    // and colours the strength bars accordingly.
    private void validatePasswordValid(String passwordText) {
        // A null argument means re-read the password field. Text read that way is trimmed,
        // like the text passed from the password watcher.
        if(passwordText == null) {
            passwordText= mPassword.getText().toString().trim();
        }
        int passStrength= 0;
        try {
            Pattern pattern;
            Matcher matcher;
            // Each pattern tests the whole string, and every one needs at least one character, so
            // an empty password scores 0 and leaves all four bars in the unfilled colour.
            pattern = Pattern.compile("^(?=.*[0-9]).{1,}$");
            matcher = pattern.matcher(passwordText);
            if(matcher.matches())passStrength = passStrength+1;
            String UPPERCASE_PATTERN="^(?=.*[A-Z]).{1,}$";
            String LOWERCASE_PATTERN="^(?=.*[a-z]).{1,}$";
            pattern = Pattern.compile(UPPERCASE_PATTERN);
            matcher = pattern.matcher(passwordText);
            Boolean hasUpperCase =matcher.matches();
            pattern = Pattern.compile(LOWERCASE_PATTERN);
            matcher = pattern.matcher(passwordText);
            Boolean hasLowerCase =matcher.matches();
            // Upper and lower case earn a single point between them, and only together. Worked
            // example: "Abcdefg1" gets a point for its digit, one for mixed case, none for a
            // special character and one for its 8 characters, which makes 3 and fills three bars.
            if(hasUpperCase && hasLowerCase)passStrength = passStrength+1;
            String SPECIALCHARACTERS = "^(?=.*[!@#%^?$&*]).{1,}$";
            pattern = Pattern.compile(SPECIALCHARACTERS);
            matcher = pattern.matcher(passwordText);
            if(matcher.matches()) passStrength= passStrength+1;
            // The lookahead is empty, so only the length of 8 or more counts: "abcdefgh" scores 1
            // here and 0 elsewhere.
            String MIN_CHAR = "^(?=.*).{8,}$";
            pattern = Pattern.compile(MIN_CHAR);
            matcher = pattern.matcher(passwordText);
            if(matcher.matches()) passStrength= passStrength+1;
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            e.printStackTrace();
        }

        // The score is the number of bars filled: 0 shows all four in the unfilled colour, and 1
        // to 4 fill that many bars from the left, with a different colour for each score.
        switch(passStrength) {
            case 1:
                groupLine.setVisibility(View.VISIBLE);
                groupPassStrength.setVisibility(View.VISIBLE);
                ViewLine1.setBackgroundColor(Color.parseColor("#EC5959"));
                ViewLine2.setBackgroundColor(Color.parseColor("#E3E3E3"));
                ViewLine3.setBackgroundColor(Color.parseColor("#E3E3E3"));
                ViewLine4.setBackgroundColor(Color.parseColor("#E3E3E3"));
                break;
            case 0:
                groupLine.setVisibility(View.VISIBLE);
                groupPassStrength.setVisibility(View.VISIBLE);
                ViewLine1.setBackgroundColor(Color.parseColor("#E3E3E3"));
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

        // The button's state changes here only once the confirm field has text. With it empty, the
        // password watcher is what disables the button, and this method leaves it alone.
        String confirmPasswordText = mConfirmPassword.getText().toString().trim();

        if(!confirmPasswordText.isEmpty()) {
            // Both sides are trimmed, so trailing spaces typed in either field do not stop a
            // match. A match also needs the full score of 4, and the button becomes enabled only
            // if a full name has been entered.
            if (passwordText.toString().trim().equals(confirmPasswordText) && passStrength == 4) {

                tvPasswordSuccess.setVisibility(View.VISIBLE);
                groupLine.setVisibility(View.GONE);
                groupPassStrength.setVisibility(View.GONE);
                enableButton(!tvFullname.getText().toString().isEmpty());
            } else {
                tvPasswordSuccess.setVisibility(View.GONE);
                enableButton(false);
            }

        }
    }

    @Override
    protected void init() {

        // init reads views and the parsed link, which is why it runs from onActivityCreated after
        // onCreate and onCreateView.
        phoneInputLayout.setBackground(getResources().getDrawable(R.drawable.edittext_borderline_grey));
        socialMediaPresenter = new SocialMediaLoginPresenter(this);
        inviteMemberPresenter = new InviteMembersOnboradingPresenter(this);
        btContinueCreateProfile.setOnClickListener(this);
        // For social sign-up, the email field is shown and filled in with the address passed to
        // newInstance.
        if (onboardingSocial) {
            inputLayoutEmail.setVisibility(View.VISIBLE);
            etEmail.setText(email);
        }
        dialog = new ProgressDialog(getActivity());
        // Made before the link is handled, because the invitation branches below call it at once.
        createUserPresenter = new CreateUserPresenter(this);
        if (uri != null) {
            // An email in the link replaces the one from the arguments, and the caption at the end
            // of init shows whichever one wins.
            String linkEmail = uri.getQueryParameter("email");
            if (linkEmail != null)
                email = linkEmail;
            // The tests match substrings anywhere in the raw link text, not parameter names alone.
            if (codeEmail.contains("code"))
                code = uri.getQueryParameter("code");
            // The branches are checked in order and only the first match runs. A createprofile
            // link that has a token takes the non-member branch even if it also has email and
            // plan.
            if (codeEmail.contains("invited-user") && codeEmail.contains("userId")) {
                userId = uri.getQueryParameter("userId");
                teamId = uri.getQueryParameter("teamId");

                // When signed in, the workspace invitation is accepted now. Otherwise the ids are
                // saved under userIdSave and teamIdSave, and onboarding replaces this screen so
                // the invitation can be handled after sign-in.
                if (new SharedPrefUtils(getActivity()).getBoolean("isloggedin")) {
                    createUserPresenter.AcceptWorkspaceInvitation(getActivity(), teamId);
                } else {
                    new SharedPrefUtils(getActivity()).saveString("userIdSave",userId);
                    new SharedPrefUtils(getActivity()).saveString("teamIdSave",teamId);
                    getFragmentManager().beginTransaction().replace(R.id.frame_layout_content_createuser, OnBoardingFragment.newInstance(), "abc").commit();
                }
            } else if (codeEmail.contains("invited-user") && codeEmail.contains("token")) {
                invitedUserToken = uri.getQueryParameter("token");
                // Same split as the workspace case: accept now when signed in, or else save the
                // token under UserTeamInvitationToken and go to onboarding.
                if (new SharedPrefUtils(getActivity()).getBoolean("isloggedin")) {
                    createUserPresenter.AcceptTeamInvitation(getActivity(), invitedUserToken);
                } else {
                    new SharedPrefUtils(getActivity()).saveString("UserTeamInvitationToken",invitedUserToken);
                    getFragmentManager().beginTransaction().replace(R.id.frame_layout_content_createuser, OnBoardingFragment.newInstance(), "abc").commit();

                }
            } else if (codeEmail.contains("/welcome/createprofile") && codeEmail.contains("token")) {
                // nonMember sends onClick to createProfileOnboarding with this token and teamId
                // instead of to the team-workspace step.
                nonMember = true;
                btContinueCreateProfile.setText("Let's Get Started");
                invitedUserToken = uri.getQueryParameter("token");
                teamId = uri.getQueryParameter("teamId");
            } else if (codeEmail.contains("/welcome/createprofile") && codeEmail.contains("email")&& codeEmail.contains("plan")) {
                newMember = true;
                invitedUserToken = uri.getQueryParameter("token");
                teamId = uri.getQueryParameter("teamId");
            }
            else {
                if (codeEmail.contains("teamId") && codeEmail.contains("setpassword")) {
                    teamId = uri.getQueryParameter("teamId");
                } else if (codeEmail.contains("token") && codeEmail.contains("setpassword")) {
                    invitedUserToken = uri.getQueryParameter("token");
                }
                createUserPresenter.checkVerificationLink(getActivity(), email, uri.getQueryParameter("code"));
            }
        }
        // The email is HTML-escaped before it is put into the markup, so characters such as < or &
        // in the address show as text instead of being read as tags.
        tvSignupAs.setText(HtmlCompat.fromHtml("You're signing up as <br><b>"+TextUtils.htmlEncode(email)+"</b>",HtmlCompat.FROM_HTML_MODE_COMPACT));

        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The password is scored on every keystroke. validatePasswordValid does not
                // disable the button when the confirm field is empty, so clearing the password
                // disables it here.
                validatePasswordValid(s.toString().trim());
                if (s.toString().isEmpty()) {
                    tvPasswordSuccess.setVisibility(View.GONE);
                    enableButton(false);

                }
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
                String password= mPassword.getText().toString();
                String confirm= s.toString();
                // Null makes the scorer read the password field itself, so the password and its
                // confirmation are checked against each other again whichever one changed.
                validatePasswordValid(null);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvFullname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The scorer is rerun on name edits because it enables the button only when the
                // name is not empty.
                validatePasswordValid(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Each call makes a fresh picker that reports back to this fragment and caches files where
     * PickerUtils keeps them; the field holds it for onActivityResult.
     */
    private ImagePicker getImagePicker() {
        imagePicker = new ImagePicker(this);
        imagePicker.setImagePickerCallback(this);
        imagePicker.setCacheLocation(PickerUtils.getSavedCacheLocation(getActivity()));
        return imagePicker;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ButtonContinueCreateProfile:
                // A non-member submits the profile now with trimmed name and password, an empty
                // string, an empty list, and the token and teamId from the link.
                if (nonMember) {

                    inviteMemberPresenter.createProfileOnboarding(getActivity(), tvFullname.getText().toString().trim(), mPassword.getText().toString().trim(), email, "", new ArrayList<>(), invitedUserToken, teamId);
                } else {
                    // Everyone else gets an onboarding record with the device's default time zone
                    // ID, the "free" plan and no selected features. It is passed to
                    // CreateTeamWorkspaceFragment, which is added over this screen rather than
                    // replacing it.
                    SaveOnboarding saveOnboarding=new SaveOnboarding();
                    saveOnboarding.setEmail(email);
                    saveOnboarding.setFullName(tvFullname.getText().toString().trim());
                    saveOnboarding.setPassword(mPassword.getText().toString().trim());
                    saveOnboarding.setTimezone(TimeZone.getDefault().getID());
                    saveOnboarding.setPlan("free");
                    saveOnboarding.setSelectedFeature(new ArrayList<>());
                    ActivityUtils.addFragmentToActivity(getParentFragmentManager(), CreateTeamWorkspaceFragment.newInstance(saveOnboarding), R.id.frame_layout_content_createuser, "CreateTeamWorkspaceFragment");

                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful device image pick is forwarded, and it goes to the picker stored by
        // getImagePicker, which then calls onImagesChosen.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Picker.PICK_IMAGE_DEVICE) {
                imagePicker.submit(data);
            }
        }

    }

    /**
     * checkFieldsSelection returns true when there is an error, so the negation means it carries
     * on only when the name is valid. For members, a password under 8 characters only shows a
     * toast.
     */
    private void createNewUser(View view) {
        if (!checkFieldsSelection(view)) {
            String fullName = tvFullname.getText().toString();
            String password = CreateUserFragment.this.password.getText().toString();
            if (nonMember) {
                loadingDialog = ProgressDialog.show(getActivity(), "Loading", "Please wait...", false, false);
               inviteMemberPresenter.createProfileOnboarding(getActivity(), tvFullname.getText().toString(), password, email, "", new ArrayList<>(), invitedUserToken, teamId);
            } else {
                if (password.length() < 8) {
                    showToast("Please enter at least 8 characters", Toast.LENGTH_LONG);
                }
            }
        }

    }

    /**
     * Returns true on an error and marks just the first failing check on the name field: emptiness
     * first, then the character rule.
     */
    private boolean checkFieldsSelection(View view) {

        boolean isError = false;
        if (TextUtils.isEmpty(tvFullname.getText().toString().trim())) {
            tvFullname.setError("Oops! Please enter full name.");
            tvFullname.requestFocus();
            isError = true;
        } else if (!isNameValid(tvFullname.getText().toString().trim())) {
            tvFullname.setError("Invalid full name  ");
            tvFullname.requestFocus();
            isError = true;
        }
        return isError;
    }

    /**
     * Sends a signed-up user to a pending invitation if the link held one, checking teamId before
     * token, and otherwise to company details.
     */
    @Override
    public void onUserCreatedSuccess(String msg) {
        loadingDialog.dismiss();
        showSnackbar(msg, R.id.createuser_main);

        if (codeEmail.contains("teamId")) {
            Log.e("teamId", teamId);
            createUserPresenter.AcceptWorkspaceInvitation(getActivity(), teamId);
        } else if (codeEmail.contains("token")) {
            createUserPresenter.AcceptTeamInvitation(getActivity(), invitedUserToken);
        } else {
            getFragmentManager().beginTransaction().replace(R.id.frame_layout_content_createuser, CompanyDetails.newInstance(R.id.frame_layout_content_createuser), "create_workspace").commit();
        }
    }

    @Override
    public void onWorkspaceAcceptedSuccess(String msg) {
        getFragmentManager().beginTransaction().replace(R.id.frame_layout_content_createuser, WelcomeFragment.newInstance(), "welcome_frag").commit();
    }

    @Override
    public void onTeamAcceptedSuccess(String msg) {
        getFragmentManager().beginTransaction().replace(R.id.frame_layout_content_createuser, WelcomeFragment.newInstance(), "welcome_frag").commit();
    }

    /**
     * The presenter's message is not shown; a generic toast is shown instead.
     */
    @Override
    public void onWorkspaceAcceptedFailure(String msg) {
        Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onTeamAcceptedFailure(String msg) {

        // If the team invitation fails, a signed-in user goes to the dashboard and anyone else
        // goes to the login screen.
        if (new SharedPrefUtils(getActivity()).getBoolean("isloggedin")) {
            startActivity(new Intent(getActivity(), DashboardActivity.class));
        }else {
            getFragmentManager().beginTransaction().replace(R.id.frame_layout_content_createuser, LoginFragment.newInstance(""), "create_company").commit();
        }
    }

    @Override
    public void onUserCreatedFailure(String msg) {
        loadingDialog.dismiss();
        showSnackbar(msg, R.id.createuser_main);
    }

    @Override
    public void onLinkExpired(String msg) {
        // Only the result codes "1" and "2" are acted on: the first opens the login activity, the
        // second a dialog that cannot be cancelled and that holds the email for a new link. Any
        // other value leaves the form as it is.
        if (msg.equals("1")) {
            LoginActivity.startActivity(getActivity());
        } else if (msg.equals("2")) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            VerificationLinkExpiredDialogue newFragment = VerificationLinkExpiredDialogue.newInstance(email);
            newFragment.setCancelable(false);
            newFragment.show(ft, "VerificationDialogue");
        }
    }

    @Override
    public void onNotLinkExpired(String msg) {
        // A valid password-reset link goes on to the new-password form
        if (codeEmail.contains("setpassword")) {
            // The whole link text is handed on, so the dialog can read its own parameters from it.
            // Other link types stay on this form.
            getFragmentManager().beginTransaction().replace(R.id.frame_layout_content_createuser, SetNewPasswordDialogue.newInstance(codeEmail), "set_password").commit();
        }
    }

    /**
     * The registration, onboarding, username and member-added callbacks need no action on this
     * screen.
     */
    @Override
    public void onRegisteredSuccess(String msg) {

    }

    @Override
    public void onboardingSuccess(String msg) {

    }

    @Override
    public void onboardingFailure(String msg) {

    }

    @Override
    public void isTeamExistSuccess(boolean isTeamIdExist) {
        // Registration goes ahead only when the team does not exist yet, and only for social
        // sign-up. If the provider gave no first name, the typed full name is used, and the
        // address is passed both as email and as the second identity argument.
        if (! isTeamIdExist) {
            if (!onboardingSocial) {
                password.getText().toString();
            }

            String email = CreateUserFragment.this.email;
            if (onboardingSocial) {
                if (firstName.equals("")) {
                    firstName = tvFullname.getText().toString();
                }

                // responsemessage is the uploaded profile-image response, if an upload has
                // succeeded, and otherwise empty.
                socialMediaPresenter.registerUserWithSocialMedia(getActivity(), loginProvider, new SharedPrefUtils(context).getString("provider_key"), email, firstName, lastName, email, responsemessage);
            }
        } else {
            Toast.makeText(getContext(), "Team Name Already Exists !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Accepts 1 to 40 characters made of ASCII letters, digits, spaces and the characters U+00C0
     * through U+017E. For example, "Jose Nunez" passes, while "Anne-Marie" fails on the hyphen.
     */
    private boolean isNameValid(String name) {
        String USERNAME_PATTERN = "^([a-zA-Z0-9\u00C0-\u017e ]){1,40}$";
        Pattern pattern = Pattern.compile(USERNAME_PATTERN);
        Matcher matcher = pattern.matcher(name);

        return matcher.matches();
    }

    @Override
    public void onImagesChosen(List<ChosenImage> images) {
        // Only the first chosen image is used, so the list must not be empty.
        ChosenFile ff = images.get(0);
        File f = new File(ff.getOriginalPath());
        try {
            // Compression at quality 10 can throw IOException, and the catch turns that into a
            // toast instead of a crash.
            File compressedImageFile = new Compressor(getActivity()).setQuality(10).compressToFile(f);

            BitmapFactory.decodeFile(String.valueOf(compressedImageFile));
            dialog = ProgressDialog.show(getActivity(), "", "Updating...", true);
            // The upload gets the chosen file's display name and extension along with the
            // ChosenFile itself, and the progress dialog shown here is closed by either upload
            // callback.
            createUserPresenter.UploadProfileImage(getActivity(), ff.getDisplayName(), "", ff.getExtension(), "", ff);
        } catch (IOException e) {
            e.printStackTrace();
            showToast("Unable to process the selected image", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onError(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void onUploadProfileImageSuccess(String msg) {
        // The raw response is stored before the quotes are stripped, and isTeamExistSuccess later
        // sends that stored value as the profile image.
        responsemessage = msg;
        if (dialog.isShowing())
            dialog.dismiss();
        String url = msg.replace("\"", "");
        Log.e("image", url);
        String.valueOf(url).contains(".");
    }

    @Override
    public void onUploadProfileImageFailure(String msg) {
        if (dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public void onRegisteredFailure(String msg) {
        // The message may hold HTML, so it is converted to plain text for the toast. Sign-out is
        // delayed 3000 ms so the toast can be read first.
        showToast(Html.fromHtml(msg).toString(), Toast.LENGTH_LONG);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The Context comes from onAttach because the sign-out runs later, outside this
                // callback.
                nTask.signOut("", context, null);
            }
        }, 3000);
    }
    private SocialMediaLoginContract.Presenter socialMediaPresenter;

    private InviteMembersOnboradingContract.Presenter inviteMemberPresenter;

    private RuntimePermissionHelper runtimePermissionHelper;
    private TextInputLayout inputLayoutEmail;
    private EditText password;
    TextInputEditText tvFullname;
    /**
     * codeEmail is the raw link text that init and the callbacks test for substrings, and uri is
     * parsed from it to read query parameters. Both stay null when no code argument was given.
     */
    private String codeEmail;
    private Uri uri;
    String firstName = "";
    String lastName = "";
    String loginProvider = "";
    /**
     * Set only from the arguments; when true, the email field is shown and isTeamExistSuccess
     * registers through the social presenter.
     */
    boolean onboardingSocial = false;
    PhoneInputLayout phoneInputLayout;

    private static final String ARG_CODE = "code";
    private static final String ARG_EMAIL = "email";
    /**
     * Starts empty, so the caption shows no address if neither the arguments nor the link supply
     * one.
     */
    String email = "";

    String responsemessage = "";
    String compressedImageFile = "";
    /**
     * These start empty, but Uri.getQueryParameter returns null for an absent parameter, so a
     * branch that runs in init can leave them null.
     */
    String teamId = "";
    String userId = "";
    String invitedUserToken = "";
    String code = "";
    private CreateUserPresenter createUserPresenter;
    /**
     * Set only by the createprofile-with-token link, and it decides which path onClick and
     * createNewUser take.
     */
    private boolean nonMember = false;
    public static CreateUserFragment newInstance(String code, String email, boolean onboardingSocial, String firstName, String lastName, String loginProvider) {
        Bundle args = new Bundle();
        CreateUserFragment fragment = new CreateUserFragment();
        // setArguments is called only inside the code and email branches, so the social keys reach
        // onCreate only when one of those was also given.
        if (code != null && code != "") {
            args.putString(ARG_CODE, code);
            fragment.setArguments(args);
        }
        if (email != null && !email.equals("")) {
            args.putString(ARG_EMAIL, email);
            fragment.setArguments(args);
        }
        if (onboardingSocial) {
            args.putBoolean("onboardingSocial", onboardingSocial);
            args.putString("firstName", firstName);
            args.putString("lastName", lastName);
            args.putString("loginProvider", loginProvider);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // onboardingSocial and the names are read only when an email is present, since they
            // are nested under that check.
            if (getArguments().getString("email") != null) {
                email = getArguments().getString("email");
                onboardingSocial = getArguments().getBoolean("onboardingSocial");
                if (onboardingSocial) {
                    firstName = getArguments().getString("firstName");
                    lastName = getArguments().getString("lastName");
                    loginProvider = getArguments().getString("loginProvider");
                }
            }

            // The code argument is the whole link, and it is parsed once here so that init can
            // read its query parameters.
            if (getArguments().getString("code") != null) {
                codeEmail = getArguments().getString("code");
                uri = Uri.parse(codeEmail);
            }

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only binding happens here; init waits for onActivityCreated, when the activity that
        // SharedPrefUtils and ProgressDialog need is available.
        View view = inflater.inflate(R.layout.fragment_create_user_new, container, false);

        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void isValidUserName(boolean isValidUserName) {

    }

    @Override
    public void createProfileOnboardingSuccess(String msg) {
        // dialog was created in init, so it is never null here, but it may not be showing.
        if (dialog.isShowing())
            dialog.dismiss();
        endCurrentActivity();
    }

    private void endCurrentActivity() {
        // commitAllowingStateLoss lets the switch to the welcome screen go through even if this
        // callback arrives after the activity has saved its state.
        getFragmentManager().beginTransaction().replace(R.id.frame_layout_content_createuser, WelcomeFragment.newInstance(), "welcome_frag").commitAllowingStateLoss();
    }

    @Override
    public void createProfileOnboardingFailure(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void OnMembersAddedFailure() {

    }

    @Override
    public void onMembersAddedSuccefully() {

    }
}
