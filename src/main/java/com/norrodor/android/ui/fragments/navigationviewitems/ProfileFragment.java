/*
 * Shows the user's profile and lets them change the picture or open an editor. onActivityCreated
 * runs init, which creates the ProfilePresenter, and then asks it for the profile data. The answer
 * arrives either in onGetProfileSuccess, which fills the fields, stores a full name through
 * SharedPrefUtils and loads the picture with Glide, or in onGetProfileFailure, which fills them
 * from a fallback UserProfileInfo. A gallery pick goes through onActivityResult, which turns the
 * image into a Base64 JPEG and uploads it while the progress bar shows. The edit icon adds
 * ResetUserInfo on top, and update(true) fetches the profile again.
 */
package com.norrodor.android.ui.fragments.navigationviewitems;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.norrodor.android.R;
import com.norrodor.android.core.userprofile.ProfileContract;
import com.norrodor.android.core.userprofile.ProfilePresenter;
import com.norrodor.android.model.PersonalInfo;
import com.norrodor.android.model.UserInfo.mUserInfo;
import com.norrodor.android.model.UserProfileInfo;
import com.norrodor.android.model.teams.Team_T;
import com.norrodor.android.model.whitelabel.WhiteLabel;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.util.SharedPrefUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

public class ProfileFragment extends NTaskBaseFragment implements View.OnClickListener, ProfileContract.View {

    private ImageView profileImage;
    private EditText designation;
    private EditText companyName;
    private EditText phoneNo;
    private EditText country;
    private TextView fullName;
    private TextView userEmail;
    private String savedCompanyName;
    private String designationSaved;
    private String firstNameSaved;
    private String lastNameSaved;
    private String phoneNoSaved;
    private ProfilePresenter mProfilePresenter;
    ImageView editImage;
    ImageView importImage;
    /**
     * Request code that links the gallery pick started in onClick to its result in
     * onActivityResult.
     */
    private static final int GALLERY_REQUEST = 1;
    private ProgressBar progressBar;
    /**
     * When false, init makes the designation and phone number fields unfocusable, so they cannot
     * be edited.
     */
    boolean editMode = false;
    /**
     * Full picture address, built from the image base URL plus the picture path by the profile
     * callbacks; it is also handed to ResetUserInfo.
     */
    String pictureUrl;
    Toolbar toolbar;
    private ImageView saveChanges;


    /**
     * The edit flag is read back in onCreate under the same "edit" key.
     */
    public static ProfileFragment newInstance(boolean edit, String imageurl) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putBoolean("edit", edit);
        args.putString("userImage", imageurl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, editMode keeps its default of false, so the locked fields stay
        // read-only.
        if (getArguments() != null) {
            editMode = getArguments().getBoolean("edit");
        }
        setTitle("My Profile");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View theView = inflater.inflate(R.layout.fragment_profile, container, false);
        // The inflated view's context is cast to DashboardActivity, so this fragment needs that
        // host; the activity's floating action button is turned off here.
        DashboardActivity dashboardActivity = (DashboardActivity) theView.getContext();
        dashboardActivity.enableFab(false);
        bindViews(theView);
        return theView;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must come first because it creates mProfilePresenter, which the profile request on
        // the next line uses.
        init();
        mProfilePresenter.getProfileData(getActivity());

    }

    @Override
    protected void bindViews(View theView) {
        // The toolbar belongs to the activity, not this layout, so it is looked up through
        // getActivity(); saveChanges sits inside it and is hidden in onResume.
        toolbar = getActivity().findViewById(R.id.toolbar);
        saveChanges = toolbar.findViewById(R.id.changeprofile);
        profileImage = theView.findViewById(R.id.profile_image);
        designation = theView.findViewById(R.id.designation);
        companyName = theView.findViewById(R.id.company_name);
        phoneNo = theView.findViewById(R.id.phone_no);
        fullName = theView.findViewById(R.id.full_name);
        userEmail = theView.findViewById(R.id.email_profile);
        editImage = theView.findViewById(R.id.edit_userinfo);
        importImage = theView.findViewById(R.id.change_image);
        country = theView.findViewById(R.id.county);
        progressBar = theView.findViewById(R.id.progress_bar);


    }

    @Override
    protected void init() {
        mProfilePresenter = new ProfilePresenter(this);
        importImage.setOnClickListener(this);
        editImage.setOnClickListener(this);
        // Only designation and phone number are locked; company name and country stay focusable in
        // either mode.
        if (!editMode) {
            setEdittextEditable(designation, false);
            setEdittextEditable(phoneNo, false);


        }
        // pictureUrl is set only by the profile callbacks, so on first creation it holds no
        // address yet and image_holder is shown until a callback loads the real picture.
        Glide.with(getContext())
                .load(pictureUrl)
                .placeholder(R.drawable.image_holder)
                .dontAnimate()
                .into(profileImage);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_image:
                // ACTION_PICK with an image MIME type lets the user choose an image, and the
                // result comes back to onActivityResult under GALLERY_REQUEST.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, GALLERY_REQUEST);
                break;
            case R.id.edit_userinfo:
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                // add, not replace, puts ResetUserInfo over this fragment inside
                // content_dashboard_main; the back stack entry lets Back remove it and show the
                // profile again.
                ft.add(R.id.content_dashboard_main, ResetUserInfo.newInstance(pictureUrl)).addToBackStack("userprofile");
                ft.commit();
                break;
        }
    }

    private void setEdittextEditable(View view, boolean value) {
        // Turning off both kinds of focus stops the field from taking keyboard input while it
        // still shows its text.
        view.setFocusable(value);
        view.setFocusableInTouchMode(value);
    }

    @Override
    public void onGetProfileSuccess(PersonalInfo personalInfo) {
        // Each result path hides the progress bar first, in case it was shown for an image upload.
        setVisibilityProgressBar();
        if (personalInfo.getEmail() != null) {
            userEmail.setText(personalInfo.getEmail());
        }
        // Stored before the null checks below. A null last name is left out, e.g.
        // first name X gives "X". getProfile() must not be null here.
        String lastName = personalInfo.getProfile().getLastName();
        new SharedPrefUtils(getActivity()).saveString("fullName", personalInfo.getProfile().getFirstName() + (lastName != null ? " " + lastName : ""));

        if (personalInfo.getProfile().getFirstName() != null) {
            // The saved fields are overwritten only by non-null values, so a missing value keeps
            // whatever was stored before.
            firstNameSaved = personalInfo.getProfile().getFirstName();
        }
        if (personalInfo.getProfile().getLastName() != null) {
            lastNameSaved = personalInfo.getProfile().getLastName();
        }
        if (personalInfo.getProfile().getJobTitle() != null) {
            designationSaved = personalInfo.getProfile().getJobTitle().toString();
            designation.setText(designationSaved);
        }
        if (personalInfo.getProfile().getPhoneNumber() != null) {
            phoneNoSaved = personalInfo.getProfile().getPhoneNumber().toString();
            phoneNo.setText(phoneNoSaved);
        }
        if (personalInfo.getProfile().getIndustry() != null) {
            savedCompanyName = personalInfo.getProfile().getIndustry().toString();
            companyName.setText(savedCompanyName);
        }
        if (personalInfo.getProfile().getCountry() != null) {
            country.setText(personalInfo.getProfile().getCountry().toString());
        }
        // The name label is set only when both parts are present, unlike the stored full name
        // above, which still gets written when the last name is missing.
        if (personalInfo.getProfile().getFirstName() != null && personalInfo.getProfile().getLastName() != null) {
            fullName.setText(personalInfo.getProfile().getFirstName() + " " + personalInfo.getProfile().getLastName());
        }
        if (personalInfo.getProfile().getPictureUrl() != null && personalInfo.getImageBaseUrl() != null) {

            // The address is the base URL followed by the picture path; for example, base "img/"
            // and path "a.png" give "img/a.png".
            this.pictureUrl = personalInfo.getImageBaseUrl() + personalInfo.getProfile().getPictureUrl();
            // Glide needs a context, which getContext() gives only while the fragment is added, so
            // a response that arrives after detaching skips the load.
            if(isAdded()) {
                Glide.with(ProfileFragment.this.getContext())
                        .load(this.pictureUrl)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .fitCenter()
                        .dontTransform()
                        .into(profileImage);
            }
        }
    }

    @Override
    public void onGetProfileFailure(UserProfileInfo info) {
        // Fills the screen from a fallback UserProfileInfo; unlike the success path, it stores no
        // full name and leaves the saved fields untouched.
        setVisibilityProgressBar();
        if (info.getEmail() != null) {
            userEmail.setText(info.getEmail());
        }
        // Designation is shown only when first name, last name and designation are all present.
        if (info.getFirstName() != null && info.getLastName() != null && info.getDesignation() != null) {
            designation.setText(info.getDesignation().toString());
        }
        if (info.getPhoneNumber() != null) {
            phoneNo.setText(info.getPhoneNumber().toString());
        }
        if (info.getFirstName() != null && info.getLastName() != null) {
            fullName.setText(info.getFirstName() + " " + info.getLastName());
        }
        if (info.getPictureUrl() != null && info.getImageBaseUrl() != null) {

            this.pictureUrl = info.getImageBaseUrl() + info.getPictureUrl();
            if (isAdded()) {
                Glide.with(getContext())
                        .load(this.pictureUrl)
                        .placeholder(R.drawable.image_holder)
                        .dontAnimate()
                        .into(profileImage);
            }
        }

    }

    @Override
    public void failureMessage(String message) {
        setVisibilityProgressBar();
        showToast(message, Toast.LENGTH_LONG);
    }

    @Override
    public void onGetAccountSettingsSuccess(String succeeded) {

    }

    @Override
    public void onGetAccountSettingsFailure(String error) {

    }

    @Override
    public void onWorkspaceFailure(String error) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled pick returns a different result code, and other
        // request codes belong to other requests.
        if (resultCode == Activity.RESULT_OK && requestCode == GALLERY_REQUEST) {
            Uri imageUri = data.getData();
            try {
                // The progress bar is shown only after the bitmap has been read, so a failed read
                // shows a toast and leaves the bar hidden.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
                progressBar.setVisibility(View.VISIBLE);
                mProfilePresenter.uploadProfileImage(getActivity(), imageToString(bitmap));
            } catch (IOException e) {
                showToast("Could not load the selected image", Toast.LENGTH_LONG);
            }
        }
    }

    @Override
    public void onGetUserInfoSuccess(int workspaceId, int teamId, boolean downTimeNotification, String infoText, String emailAddress, List<Team_T> allTeams, mUserInfo userDetails) {

    }

    @Override
    public void onSwitchteamworkspaceSuccess(String succeeded) {

    }

    @Override
    public void onSwitchteamworkspaceFailure(String error) {

    }

    @Override
    public void onGetMobileTaskStatusSuccess(String response) {

    }

    @Override
    public void onGetMobileTaskStatusFailure(String error) {

    }

    @Override
    public void onWhiteLabelSuccess(WhiteLabel whiteLabelModel) {

    }

    @Override
    public void onWhiteLabelFailure(String error) {

    }

    @Override
    public void onUnlinkZoomProfileSuccess(String  a) {

    }

    @Override
    public void onUnlinkZoomProfileFailure(String error) {

    }

    public String imageToString(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // JPEG quality runs from 0 to 100, so 20 gives a small, heavily compressed image;
        // Base64.DEFAULT also wraps the encoded text into lines, and that string is what
        // uploadProfileImage receives.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 20, outputStream);
        byte[] imageBytes = outputStream.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Fetches the profile again only when passed true; the response refills the screen through the
     * same callbacks.
     */
    public void update(boolean update) {
        if (update) {
            mProfilePresenter.getProfileData(getActivity());
        }
    }

    private void setVisibilityProgressBar() {
        // Hides the bar only when it is visible, so calling this with no upload in progress
        // changes nothing.
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be a DashboardActivity; its tick view and the toolbar's save button are
        // hidden each time this screen resumes.
        DashboardActivity activity = (DashboardActivity) getActivity();
        activity.changesUserInfoTick.setVisibility(View.GONE);
        saveChanges.setVisibility(View.GONE);
    }
}
