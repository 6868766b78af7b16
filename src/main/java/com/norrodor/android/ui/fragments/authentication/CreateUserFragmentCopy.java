/*
 * Completes sign-up from an emailed link whose full text arrives through newInstance. onCreate
 * parses the link, bindViews prefills the name fields from it, and init uses substring tests on
 * the link to choose a path. Invitation links accept the invitation at once for a logged-in user,
 * or save the ids and switch to onboarding otherwise. Verification links are checked by the
 * presenter, and the form stays open for entry. The create button validates the fields and sends
 * them, plus any uploaded photo's server response, to CreateUserPresenter. Its callbacks then move
 * on to invitation acceptance, company details, the welcome screen or the login screen.
 */
package com.norrodor.android.ui.fragments.authentication;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.norrodor.android.R;
import com.norrodor.android.core.createUser.CreateUserContract;
import com.norrodor.android.core.createUser.CreateUserPresenter;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.LoginActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.fragments.WelcomeFragment;
import com.norrodor.android.util.PickerUtils;
import com.norrodor.android.util.RuntimePermissionHelper;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.widgets.CircleImageView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the presenter's view, so the create, link, upload and invitation results all come back
 * through the callback methods below. It also receives the chosen images from the picker.
 */
public class CreateUserFragmentCopy extends NTaskBaseFragment implements View.OnClickListener, CreateUserContract.View, ImagePickerCallback {

    private Button createUser;
    private CreateUserPresenter createUserPresenter;
    private EditText password, email, userName;
    private Bitmap bitmap;
    private Uri uri;
    private String codeEmail;
    private TextView welcomeText;
    private CircleImageView picture;
    private RuntimePermissionHelper runtimePermissionHelper;
    private ImagePicker imagePicker;
    TextView removephoto;
    ProgressDialog dialog;
    /**
     * Holds the raw server response from the last successful photo upload and is sent as the
     * profile picture when the account is created. The remove-photo button resets it to an empty
     * string.
     */
    String responsemessage = "";

    private static final int PICK_FILE_REQUEST = 1;
    private static final int GALLERY_REQUEST = 1;
    private String selectedFilePath = "";
    String compressedImageFile = "";
    private ProgressDialog loadingDialog;
    private AutoCompleteTextView firstName, lastName;
    /**
     * Filled by init from the link's query parameters. onUserCreatedSuccess later reads teamId or
     * invitedUserToken to accept an invitation once the account exists.
     */
    String teamId = "", userId = "", invitedUserToken = "";

    /**
     * An empty code is not stored in the bundle, so onCreate falls back to its own default of an
     * empty string.
     */
    public static CreateUserFragmentCopy newInstance(String code) {
        Bundle bundle = new Bundle();
        CreateUserFragmentCopy loginFragment = new CreateUserFragmentCopy();
        if (code != "") {
            bundle.putString("code", code);
        }
        loginFragment.setArguments(bundle);
        return loginFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_user, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full link text is kept in codeEmail for substring tests, and uri is parsed from it
        // for query parameters. bindViews reads uri, so this parse has to happen in onCreate,
        // which runs before onCreateView. newInstance stores no empty code, which reads as an empty
        // link.
        codeEmail = getArguments().getString("code", "");
        uri = Uri.parse(codeEmail);

    }

    /**
     * Needs uri to be set already, which onCreate does. A first or last name in the link's query
     * is copied into the matching field, and a missing parameter leaves the field empty.
     */
    @Override
    protected void bindViews(View view) {
        userName = view.findViewById(R.id.firstname_newuser);
        removephoto = view.findViewById(R.id.removephoto);
        email = view.findViewById(R.id.email_newuser);
        password = view.findViewById(R.id.newuser_password);
        firstName = view.findViewById(R.id.firstname_user);
        lastName = view.findViewById(R.id.lastname_newuser);
        welcomeText = view.findViewById(R.id.welcome_name);
        createUser = view.findViewById(R.id.email_sign_in_button);
        if (uri.getQueryParameter("firstname") != null) {
            firstName.setText(uri.getQueryParameter("firstname"));
        }
        if (uri.getQueryParameter("lastname") != null) {
            lastName.setText(uri.getQueryParameter("lastname"));
        }


        picture = view.findViewById(R.id.circleImageView);


    }

    @Override
    protected void init() {
        createUser.setOnClickListener(this);
        picture.setOnClickListener(this);
        removephoto.setOnClickListener(this);
        dialog = new ProgressDialog(getActivity());
        createUserPresenter = new CreateUserPresenter(this);
        email.setKeyListener(null);
        email.setText(uri.getQueryParameter("email"));

        if (codeEmail.contains("invited-user") && codeEmail.contains("userId")) {
            userId = uri.getQueryParameter("userId");
            teamId = uri.getQueryParameter("teamId");
            boolean isloggedin = new SharedPrefUtils(getActivity()).getBoolean("isloggedin");

            // A logged-in user accepts the workspace invitation directly. Otherwise the ids are
            // saved under userIdSave and teamIdSave, and this fragment is replaced by onboarding.
            if (isloggedin) {
                createUserPresenter.AcceptWorkspaceInvitation(getActivity(), teamId);
            } else {
                new SharedPrefUtils(getActivity()).saveString("userIdSave", userId);
                new SharedPrefUtils(getActivity()).saveString("teamIdSave", teamId);
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.frame_layout_content_createuser, OnBoardingFragment.newInstance(), "abc")
                        .commit();
            }

        } else if (codeEmail.contains("invited-user") && codeEmail.contains("token")) {
            invitedUserToken = uri.getQueryParameter("token");
            boolean isLoggedIn = new SharedPrefUtils(getActivity()).getBoolean("isloggedin");
            // Same split as the userId branch, but for team invitations: the token is either sent
            // now or saved under UserTeamInvitationToken for a later step.
            if (isLoggedIn) {
                createUserPresenter.AcceptTeamInvitation(getActivity(), invitedUserToken);
            } else {
                new SharedPrefUtils(getActivity()).saveString("UserTeamInvitationToken", invitedUserToken);
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.frame_layout_content_createuser, OnBoardingFragment.newInstance(), "abc")
                        .commit();
            }
        } else if (codeEmail.contains("zoom")) {
            String code = uri.getQueryParameter("code");
        } else {
            // Setpassword links keep the teamId or token so that onUserCreatedSuccess can accept
            // the matching invitation after the account is created.
            if (codeEmail.contains("teamId") && codeEmail.contains("setpassword")) {
                teamId = uri.getQueryParameter("teamId");
            } else if (codeEmail.contains("token") && codeEmail.contains("setpassword")) {
                invitedUserToken = uri.getQueryParameter("token");
            }
            // The verification outcome comes back through onLinkExpired or onNotLinkExpired.
            createUserPresenter.checkVerificationLink(getActivity(), email.getText().toString(), uri.getQueryParameter("code"));
            userName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    // Uniqueness is checked only when the username field loses focus. The answer
                    // arrives in isValidUserName, which sets or clears the field error.
                    if (!b) {
                        String text = ((AppCompatAutoCompleteTextView) view).getText().toString();
                        createUserPresenter.isUserUnique(text);
                    }
                }
            });
            // For example, firstname=Ana gives "Welcome Ana,", while a missing or all-space
            // firstname gives "Welcome " with no name.
            if (uri.getQueryParameter("firstname") != null && !uri.getQueryParameter("firstname").trim().isEmpty()) {
                welcomeText.setText("Welcome " + uri.getQueryParameter("firstname") + ",");
            } else {
                welcomeText.setText("Welcome ");
            }
        }
    }

    /**
     * Builds a fresh picker on every call and stores it in the field. onActivityResult submits to
     * that field, so it must be set before the picker's result returns.
     */
    private ImagePicker getImagePicker() {
        imagePicker = new ImagePicker(this);
        imagePicker.setImagePickerCallback(this);
        imagePicker.setCacheLocation(PickerUtils.getSavedCacheLocation(getActivity()));
        return imagePicker;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.email_sign_in_button:
                createNewUser(view);
                break;

            case R.id.circleImageView:

                runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
                // Without the permissions, the permissions are requested and no picker opens. The
                // user has to tap the photo again after granting them.
                if (runtimePermissionHelper.isAllPermissionAvailable()) {
                    imagePicker = getImagePicker();
                    imagePicker.pickImage();
                } else {
                    runtimePermissionHelper.setActivity(getActivity());
                    runtimePermissionHelper.requestPermissionsIfDenied();
                }
                break;

            case R.id.removephoto:
                // Restores the placeholder and clears the uploaded response, so a later create
                // sends an empty profile picture.
                picture.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.upload_photo));
                selectedFilePath = "";
                responsemessage = "";
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only a successful result with request code PICK_IMAGE_DEVICE is passed to the picker, which then
            // calls onImagesChosen.
            if (requestCode == Picker.PICK_IMAGE_DEVICE) {
                imagePicker.submit(data);
            }
        }
    }

    /**
     * checkFieldsSelection returns true when a field failed, so nothing is sent in that case. The
     * password is checked here instead: for example, a 7-character password only shows a toast.
     * The loading dialog opened before the request is dismissed by onUserCreatedSuccess or
     * onUserCreatedFailure.
     */
    private void createNewUser(View view) {
        if (!checkFieldsSelection(view)) {
            String firstname = firstName.getText().toString();
            String lastname = lastName.getText().toString();
            String username = userName.getText().toString();
            String em = email.getText().toString();
            String pass = password.getText().toString();
            String ProfilePic = responsemessage;

            if (pass.length() < 8) {
                showToast("Please enter at least 8 characters", Toast.LENGTH_LONG);

            } else {
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                createUserPresenter.createNewUSer(getActivity(), username, firstName.getText().toString(), lastName.getText().toString(), em, pass, uri.getQueryParameter("code"), ProfilePic);
            }
        }
    }

    /**
     * Fields are checked in a fixed order: first name, last name, email, then username. The first
     * failing field gets an error and the focus, and the rest are not checked. cancel becomes
     * false only when every check passes, and the password is not checked here.
     */
    private boolean checkFieldsSelection(View view) {
        boolean cancel = true;
        if (TextUtils.isEmpty(firstName.getText().toString().trim())) {
            firstName.setError("Oops! Please enter Firstname.");
            firstName.requestFocus();

        } else if (!isNameValid(firstName.getText().toString().trim())) {
            firstName.setError("Invalid Firstname  ");
            firstName.requestFocus();
        } else if (TextUtils.isEmpty(lastName.getText().toString().trim())) {
            lastName.setError("Oops! Please enter Lastname  ");
            lastName.requestFocus();
        } else if (!isNameValid(lastName.getText().toString().trim())) {
            lastName.setError("Invalid  Lastname ");
            lastName.requestFocus();
        } else if (TextUtils.isEmpty(email.getText().toString().trim())) {
            email.setError("Oops! Please enter email.");
            email.requestFocus();
        } else if (!isEmailValid(email.getText().toString().trim())) {
            email.setError(getString(R.string.error_invalid_email));
            email.requestFocus();
        } else if (TextUtils.isEmpty(userName.getText().toString().trim())) {
            userName.setError("Oops! Please enter username.");
            userName.requestFocus();
        } else {
            cancel = false;
        }
        return cancel;
    }


    @Override
    public void isValidUserName(boolean isvalid) {
        if (isvalid) {
            userName.setError(null);
        } else {
            userName.setError("Username not available");
        }
    }

    @Override
    public void onUserCreatedSuccess(String message) {
        loadingDialog.dismiss();
        showSnackbar(message, R.id.createuser_main);
        if (codeEmail.contains("teamId")) {
            Log.e("teamId", teamId);
            createUserPresenter.AcceptWorkspaceInvitation(getActivity(), teamId);
        } else if (codeEmail.contains("token")) {
            createUserPresenter.AcceptTeamInvitation(getActivity(), invitedUserToken);
        } else {
            getFragmentManager().beginTransaction()
                    .replace(R.id.frame_layout_content_createuser, CompanyDetails.newInstance(R.id.frame_layout_content_createuser), "create_workspace")
                    .commit();
        }

    }

    @Override
    public void onWorkspaceAcceptedSuccess(String responseStr) {
        getFragmentManager().beginTransaction()
                .replace(R.id.frame_layout_content_createuser, WelcomeFragment.newInstance(), "welcome_frag")
                .commit();
    }

    @Override
    public void onTeamAcceptedSuccess(String responseStr) {
        getFragmentManager().beginTransaction()
                .replace(R.id.frame_layout_content_createuser, WelcomeFragment.newInstance(), "welcome_frag")
                .commit();
    }

    @Override
    public void onWorkspaceAcceptedFailure(String message) {
        Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTeamAcceptedFailure(String errorMessage) {
        boolean isloggedin = new SharedPrefUtils(getActivity()).getBoolean("isloggedin");
        if (isloggedin) {
            startActivity(new Intent(getActivity(), DashboardActivity.class));
        } else {
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frame_layout_content_createuser, LoginFragment.newInstance(""), "create_company")
                    .commit();
        }
    }

    @Override
    public void onUserCreatedFailure(String message) {
        loadingDialog.dismiss();
        showSnackbar(message, R.id.createuser_main);
    }

    @Override
    public void onLinkExpired(String linkVerify) {
        if (linkVerify.equals("1")) {
            LoginActivity.startActivity(getActivity());
        } else if (linkVerify.equals("2")) {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            VerificationLinkExpiredDialogue linkExpiredDialog = VerificationLinkExpiredDialogue.newInstance(email.getText().toString());
            linkExpiredDialog.setCancelable(false);
            linkExpiredDialog.show(fragmentTransaction, "VerificationDialogue");
        }

    }

    @Override
    public void onNotLinkExpired(String linkVerify) {

    }

    /**
     * Accepts 1 to 40 characters, each an ASCII letter, a digit, a space, or a character in the
     * range from À to ž. For example, "Zoë Anne" passes and "O'Neil" fails because of the
     * apostrophe.
     */
    private boolean isNameValid(String name) {
        Pattern pattern = Pattern.compile("^([a-zA-Z0-9À-ž ]){1,40}$");
        Matcher matcher = pattern.matcher(name);
        return matcher.matches();
    }


    private boolean isEmailValid(final String mailAddress) {
        final Pattern pattern = Pattern.compile("^([\\w\\.\\-]+)@([\\w\\-]+)((\\.(\\w){2,})+)$");
        final Matcher matcher = pattern.matcher(mailAddress);
        return matcher.matches();
    }

    @Override
    public void isTeamExistSuccess(boolean teamResponse) {

    }

    @Override
    public void onImagesChosen(List<ChosenImage> list) {
        ChosenFile chosenImage = list.get(0);
        File actualImageFile = new File(chosenImage.getOriginalPath());
        try {
            File compressedImageFile = new Compressor(getActivity()).setQuality(10).compressToFile(actualImageFile);
            String compimageFile = String.valueOf(compressedImageFile);
            Bitmap compessedCamerafile = BitmapFactory.decodeFile(compimageFile);
            dialog = ProgressDialog.show(getActivity(), "", "Updating...", true);
            createUserPresenter.UploadProfileImage(getActivity(), chosenImage.getDisplayName(), "", chosenImage.getExtension(), "", chosenImage);

        } catch (IOException e) {
            e.printStackTrace();
            showToast("Unable to process the selected image", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onError(String s) {
        showToast(s, Toast.LENGTH_SHORT);

    }

    @Override
    public void onUploadProfileImageSuccess(String responsehh) {
        responsemessage = responsehh;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        String replaceable = responsehh.replace("\"", "");
        Log.e("image", replaceable);
        String imagevalue = String.valueOf(replaceable);
        if (imagevalue.contains(".")) {
            Glide.with(getActivity()).load(replaceable).placeholder(R.drawable.upload_photo).dontAnimate().into(picture);
            picture.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUploadProfileImageFailure(String e) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
