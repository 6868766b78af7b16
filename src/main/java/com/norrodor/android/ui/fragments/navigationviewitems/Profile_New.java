/*
 * Shows and edits the signed-in user's profile: name, phone, industry, job title, country and
 * profile photo. init sets the click listeners and asks ProfilePresenter for the profile. setData
 * then fills the fields and refills the industry, job and country lists that the picker dialogs
 * and the update step read. The picker dialogs report back through onActivityResult with request
 * codes 111, 112 and 115, and the image picker hands its chosen file to onImagesChosen for upload.
 * A single loadingDialog field is shown around the update and upload requests, and the presenter
 * callbacks dismiss it.
 */
package com.norrodor.android.ui.fragments.navigationviewitems;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenFile;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.norrodor.android.R;
import com.norrodor.android.core.editprofile.EditProfileContract;
import com.norrodor.android.core.editprofile.EditProfilePresenter;
import com.norrodor.android.core.userprofile.ProfileContract;
import com.norrodor.android.core.userprofile.ProfilePresenter;
import com.norrodor.android.model.CountryList;
import com.norrodor.android.model.IndustriesList;
import com.norrodor.android.model.JobTitle;
import com.norrodor.android.model.PersonalInfo;
import com.norrodor.android.model.UserInfo.mUserInfo;
import com.norrodor.android.model.UserProfileInfo;
import com.norrodor.android.model.teams.Team_T;
import com.norrodor.android.model.whitelabel.WhiteLabel;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.fragments.authentication.SelectIndustryFragment;
import com.norrodor.android.util.PickerUtils;
import com.norrodor.android.util.RuntimePermissionHelper;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.SharedViewModel;
import com.norrodor.android.util.nTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for both the profile presenter and the edit-profile presenter, and as the image
 * picker's callback, so it must implement every callback of both contracts. Several of those
 * callbacks are empty.
 */
public class Profile_New extends NTaskBaseFragment implements View.OnClickListener, ProfileContract.View, EditProfileContract.View, ImagePickerCallback {
    private static final int GALLERY_REQUEST = 1;
    Toolbar toolbar;
    ImageView importImage;

    ImageView editImage;
    /**
     * Set from the "edit" argument in onCreate, and false when the fragment has no arguments.
     */
    boolean editMode = false;
    RelativeLayout otherrelindustry;
    RelativeLayout otherreljob;
    RelativeLayout profile;
    private ImageView profileImage;
    Button update;
    private EditText phoneNo;
    /**
     * Bound to the phone field. Validation, loading and the update request all read and write this
     * one.
     */
    private EditText phoneInputLayout;
    private EditText companyName;
    private EditText first_name;
    private EditText designation;
    private TextView userEmail;
    private TextView fullName;
    private EditText country;
    private EditText otherindustry;
    private EditText otherjb;

    /**
     * Full URL of the current photo, built by setData or onGetProfileFailure and sent with the
     * update request. It stays null until a load supplies both a picture path and a base URL.
     */
    private String pictureUrl;
    /**
     * Created in init and replaced by ProgressDialog.show before each update or upload. Callbacks
     * that call isShowing without a null check depend on init having run first.
     */
    private ProgressDialog loadingDialog;

    /**
     * Resolved values sent on update: the picker text, or the typed detail when "Other" was
     * picked.
     */
    String industrytext = "";
    String JobTitletext = "";
    /**
     * Filled only by setData and read by the popups and by the country lookup in onClick.
     */
    List<IndustriesList> industry = new ArrayList<IndustriesList>();
    List<JobTitle> job = new ArrayList<JobTitle>();
    List<CountryList> countrylist = new ArrayList<CountryList>();
    private ProfilePresenter mProfilePresenter;
    private Context context;
    private TextView tvProfileNameCharacter;
    private ImagePicker imagePicker;
    private RuntimePermissionHelper runtimePermissionHelper;
    private Button btCancel;
    private ImageView ivBack;
    private EditProfileContract.Presenter editProfilePresenter;
    private SharedViewModel model;

    /**
     * Packs the flags into arguments so they survive recreation. Of the two, onCreate reads only
     * "edit" back.
     */
    public static Profile_New newInstance(boolean edit, String userImage) {
        Profile_New f = new Profile_New();
        Bundle args = new Bundle();
        args.putBoolean("edit", edit);
        args.putString("userImage", userImage);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            editMode = getArguments().getBoolean("edit");
        // Scoped to the activity, so fragments of the same activity share this instance.
        // onUploadProfileImageSuccess signals through it.
        model = ViewModelProviders.of(getActivity()).get(SharedViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching, and the fields are bound before returning so
        // that init, called later from onActivityCreated, finds them set.
        View view = inflater.inflate(R.layout.profile_new, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, because init attaches listeners to the views bound there.
        init();
    }

    /**
     * Looks up every view this fragment uses from profile_new. An id missing from that layout
     * leaves its field null, and the later listener or setText call on it throws.
     */
    @Override
    protected void bindViews(View view) {
        profileImage = view.findViewById(R.id.profile_image);
        update = view.findViewById(R.id.updatebutton);
        designation = view.findViewById(R.id.designation_e);
        companyName = view.findViewById(R.id.company_name_e);
        otherindustry = view.findViewById(R.id.otherindustry);
        otherjb = view.findViewById(R.id.otherjb);
        phoneInputLayout = view.findViewById(R.id.phone_no_e);
        fullName = view.findViewById(R.id.name);
        userEmail = view.findViewById(R.id.email);
        profile = view.findViewById(R.id.profile);
        first_name = view.findViewById(R.id.first_name_e);
        otherrelindustry = view.findViewById(R.id.otherrel);
        otherreljob = view.findViewById(R.id.otherreljob);
        country = view.findViewById(R.id.country_e);
        tvProfileNameCharacter = view.findViewById(R.id.TextViewProfileNameCharachter);
        btCancel = view.findViewById(R.id.ButtonCancel);
        ivBack = view.findViewById(R.id.ImageViewBack);
    }

    @Override
    protected void init() {
        // Both presenters take this fragment as their view. The dialog is created without being
        // shown, so the isShowing checks in the callbacks have an object to test.
        mProfilePresenter = new ProfilePresenter(this);
        editProfilePresenter = new EditProfilePresenter(this);
        loadingDialog = new ProgressDialog(getActivity());

        profile.setOnClickListener(this);
        designation.setOnClickListener(this);
        companyName.setOnClickListener(this);
        country.setOnClickListener(this);
        update.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        // Shows the cached photo or the initial at once, before the server reply arrives.
        setUserImage();

        // Get Profile server call
        mProfilePresenter.getProfileData(getActivity());
    }

    /**
     * When the "UserPhoto" preference is null or empty, it hides the image and shows the first
     * letter of the trimmed "fullName" preference on a background tinted by nTask.getRandomColor
     * of that name. For example, " Ada Smith " shows "A". Otherwise Glide loads the stored photo
     * URL. Any exception, such as substring on an empty name, is logged to Crashlytics and leaves
     * the views as they were.
     */
    private void setUserImage() {
        try {
            String photo = new SharedPrefUtils(getActivity()).getString("UserPhoto");
            if (photo == null || photo.isEmpty()) {
                profileImage.setVisibility(View.GONE);
                tvProfileNameCharacter.setVisibility(View.VISIBLE);
                DrawableCompat.setTint(
                        tvProfileNameCharacter.getBackground(),
                        nTask.getRandomColor(new SharedPrefUtils(getActivity()).getString("fullName"))
                );
                tvProfileNameCharacter.setText(new SharedPrefUtils(getActivity()).getString("fullName").trim().substring(0, 1));
            } else {
                profileImage.setVisibility(View.VISIBLE);
                Glide.with(getContext())
                        .load(new SharedPrefUtils(getActivity()).getString("UserPhoto"))
                        .placeholder(R.drawable.image_holder)
                        .dontAnimate()
                        .into(profileImage);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log(ex.toString());
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * One listener serves every clickable view, and it dispatches on the view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.profile:
                // The photo row opens the picker only when all permissions are granted. Otherwise
                // it asks the helper to request the denied ones and does not pick.
                runtimePermissionHelper = RuntimePermissionHelper.getInstance(getActivity());
                if (runtimePermissionHelper.isAllPermissionAvailable()) {
                    // Kept in a field because onActivityResult must submit the result to this same
                    // picker instance.
                    imagePicker = getImagePicker();
                    imagePicker.pickImage();
                } else {
                    runtimePermissionHelper.setActivity(getActivity());
                    runtimePermissionHelper.requestPermissionsIfDenied();
                }
                break;
            case R.id.updatebutton:
                // Checks run in order and only the first failure gets an error. For example, with
                // both name and phone empty only the name shows "Required", and the request is not
                // sent.
                if (first_name.getText().toString().trim().equals(""))
                    first_name.setError("Required");
                else if (companyName.getText().toString().trim().equals("Other") && otherindustry.getText().toString().trim().equals("")) {
                    otherindustry.setError("Required");
                } else if (designation.getText().toString().trim().equals("Other") && otherjb.getText().toString().trim().equals(""))
                    otherjb.setError("Required");
                else if (phoneInputLayout.getText().toString().trim().equals(""))
                    phoneInputLayout.setError("Invalid phone number");
                else {
                    // With "Other" picked, the detail text is sent as the industry. For example,
                    // "Other" plus "Logistics" gives "Logistics", and "Retail" gives "Retail". The
                    // detail is stored untrimmed, though its emptiness is tested trimmed.
                    if (companyName.getText().toString().trim().equals("Other")) {
                        if (!otherindustry.getText().toString().trim().equals(""))
                            industrytext = otherindustry.getText().toString();
                    } else
                        industrytext = companyName.getText().toString();

                    // Same rule for the job title: "Other" takes the otherjb text, and any other
                    // choice takes the designation text.
                    if (designation.getText().toString().trim().equals("Other")) {
                        if (!otherjb.getText().toString().trim().equals(""))
                            JobTitletext = otherjb.getText().toString();
                    } else
                        JobTitletext = designation.getText().toString();


                    // Turns the displayed country label back into its value by scanning
                    // countrylist, and the last match wins. If no label matches, for example when
                    // the field is empty or the lists were never loaded, an empty string is sent.
                    String con = "";
                    for (int co = 0; co < countrylist.size(); co++) {
                        if (countrylist.get(co).getLabel().equals(country.getText().toString()))
                            con = countrylist.get(co).getValue();

                    }

                    // Clears a phone error left from an earlier failed attempt, since this attempt
                    // passed validation.
                    phoneInputLayout.setError(null);
                    // Not cancelable by the user. onEditFailure dismisses it, and onEditSuccess
                    // dismisses it and moves on to the dashboard.
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                    // The arguments are positional. The raw designation and company text are sent
                    // alongside the resolved JobTitletext and industrytext, with an empty string
                    // in the second slot.
                    editProfilePresenter.eidtProfileData(getActivity(), first_name.getText().toString(), "", phoneInputLayout.getText().toString(), designation.getText().toString(), pictureUrl, companyName.getText().toString(), con, industrytext, JobTitletext);
                }
                break;
            case R.id.company_name_e:
                // Each picker dialog targets this fragment with its own request code: 112 for
                // industry, 115 for country and 111 for job title. The selection comes back in
                // onActivityResult under the "industryName" extra.
                Industry_Popup dialog = Industry_Popup.newInstance(industry);
                dialog.setTargetFragment(Profile_New.this, 112);
                dialog.show(getFragmentManager(), "Industry");
                break;
            case R.id.country_e:
                Country_Popup countryDialog = Country_Popup.newInstance(countrylist);
                countryDialog.setTargetFragment(Profile_New.this, 115);
                countryDialog.show(getFragmentManager(), "country");
                break;
            case R.id.designation_e:
                // The job-title picker reuses SelectIndustryFragment, fed with the job list.
                SelectIndustryFragment jobTitleDialog = SelectIndustryFragment.newInstance(job);
                jobTitleDialog.setTargetFragment(Profile_New.this, 111);
                jobTitleDialog.show(getFragmentManager(), "fragment_status");
                break;
            // Cancel and back both pop this fragment off the parent back stack, then fall through
            // to default, which does nothing.
            case R.id.ButtonCancel:
            case R.id.ImageViewBack:
                getParentFragmentManager().popBackStack();
            default:
                break;
        }
    }


    /**
     * The picker targets this fragment, so its activity result arrives in onActivityResult. Chosen
     * images are delivered to onImagesChosen, and the files are cached temporarily in the folder
     * PickerUtils returns.
     */
    private ImagePicker getImagePicker() {
        ImagePicker imagePicker = new ImagePicker(Profile_New.this);
        imagePicker.setImagePickerCallback(this);
        // Set the folder location for caching the files temporarily
        imagePicker.setCacheLocation(PickerUtils.getSavedCacheLocation(getActivity()));
        return imagePicker;
    }

    /**
     * Sets both focus flags together, so with false the view can be focused neither by keyboard
     * nor by touch.
     */
    private void setEdittextEditable(View editText, boolean value) {
        editText.setFocusable(value);
        editText.setFocusableInTouchMode(value);
    }

    /**
     * Hold the values last read from the server by setData.
     */
    String designationSaved, phoneNoSaved, firstNameSaved, lastNameSaved, savedCompanyName;

    @Override
    public void onGetProfileSuccess(PersonalInfo personalInfo) {
        setData(personalInfo);
    }

    private void setData(PersonalInfo personalInfo) {
        // Closes the loading dialog before the fields are refilled.
        setVisibilityProgressBar();
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        int j, k, co;
        // These lists are cleared and refilled on each load. The industry, job and country popups
        // and the country lookup on update all read them.
        industry.clear();
        job.clear();
        countrylist.clear();
        // The lists are copied element by element, so each one is replaced by the server's latest
        // list on every load.
        for (j = 0; j < personalInfo.getIndustry().size(); j++) {
            industry.add(personalInfo.getIndustry().get(j));
        }
        for (k = 0; k < personalInfo.getJob().size(); k++) {
            job.add(personalInfo.getJob().get(k));
        }
        for (co = 0; co < personalInfo.getCountry().size(); co++) {
            countrylist.add(personalInfo.getCountry().get(co));
        }

        if (personalInfo.getEmail() != null) {
            userEmail.setText(personalInfo.getEmail());
        }

        // The same full name fills the editable field and the header text.
        first_name.setText(personalInfo.getProfile().getFullName());
        fullName.setText(personalInfo.getProfile().getFullName());

        if (personalInfo.getProfile().getJobTitle() != null) {
            designationSaved = personalInfo.getProfile().getJobTitle().toString();
            // A saved job title of "Other" reveals the detail row even when no detail was stored.
            // The detail text is filled only if the server sent it.
            if (designationSaved.equals("Other")) {

                otherreljob.setVisibility(View.VISIBLE);
                if (personalInfo.getProfile().getJobTitleDetails() != null) {
                    otherjb.setText(personalInfo.getProfile().getJobTitleDetails().toString());
                }
            }
            designation.setText(designationSaved);
        }

        if (personalInfo.getProfile().getPhoneNumber() != null) {
            phoneNoSaved = personalInfo.getProfile().getPhoneNumber().toString();
            phoneInputLayout.setText(phoneNoSaved);
        }
        if (personalInfo.getProfile().getIndustry() != null) {
            savedCompanyName = personalInfo.getProfile().getIndustry().toString();
            // For industry, unlike the job title, the detail row appears only when details exist,
            // so "Other" with no details keeps the row hidden.
            if (savedCompanyName.equals("Other")) {
                if (personalInfo.getProfile().getIndustryDetails() != null) {
                    otherrelindustry.setVisibility(View.VISIBLE);
                    otherindustry.setText(personalInfo.getProfile().getIndustryDetails().toString());
                }
            }
            companyName.setText(savedCompanyName);
        }
        if (personalInfo.getProfile().getCountry() != null) {
            // The server stores the country value, which is mapped to its label for display. With
            // no match the field keeps its previous text.
            for (co = 0; co < countrylist.size(); co++) {
                if (countrylist.get(co).getValue().equals(personalInfo.getProfile().getCountry().toString())) {
                    country.setText(countrylist.get(co).getLabel());
                }
            }
        }
        if (personalInfo.getProfile().getFirstName() != null && personalInfo.getProfile().getLastName() != null) {
            fullName.setText(personalInfo.getProfile().getFullName());
        }
        if (personalInfo.getProfile().getPictureUrl() != null && personalInfo.getImageBaseUrl() != null) {
            // A picture path that contains "https" anywhere is used as is. Any other path is
            // appended to the base URL, so base B with path "img/a.jpg" gives B + "img/a.jpg".
            if (personalInfo.getProfile().getPictureUrl().contains("https"))
                pictureUrl = personalInfo.getProfile().getPictureUrl();
            else
                pictureUrl = personalInfo.getImageBaseUrl() + personalInfo.getProfile().getPictureUrl();
            // Loading runs only while the fragment is added, because the context field can outlive
            // the attachment. SIZE_ORIGINAL with dontTransform loads the image at full resolution
            // with no transformation.
            if (isAdded()) {
                Glide.with(context)
                        .load(pictureUrl)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .fitCenter()
                        .dontTransform()
                        .into(profileImage);
            }
        }
    }

    @Override
    public void onGetProfileFailure(UserProfileInfo userProfileInfo) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        setVisibilityProgressBar();
        if (userProfileInfo.getEmail() != null) {
            userEmail.setText(userProfileInfo.getEmail());
        }
        if (userProfileInfo.getFirstName() != null && userProfileInfo.getLastName() != null &&
                userProfileInfo.getDesignation() != null) {
            designation.setText(userProfileInfo.getDesignation().toString());
        }
        if (userProfileInfo.getPhoneNumber() != null) {
            phoneInputLayout.setText(userProfileInfo.getPhoneNumber().toString());
        }


        if (userProfileInfo.getFirstName() != null && userProfileInfo.getLastName() != null) {
            fullName.setText(userProfileInfo.getFirstName() + " " + userProfileInfo.getLastName());

        }
        if (userProfileInfo.getPictureUrl() != null && userProfileInfo.getImageBaseUrl() != null) {
            pictureUrl = userProfileInfo.getImageBaseUrl() + userProfileInfo.getPictureUrl();
            if (isAdded()) {
                Glide.with(context)
                        .load(pictureUrl)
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
    public void onUploadProfileImageSuccess(String profilePic) {
        new SharedPrefUtils(getActivity()).saveString("UserPhoto", profilePic);
        setUserImage();
        setVisibilityProgressBar();
        model.select("");
    }

    @Override
    public void onUploadProfileImageFailure(String message) {
        setVisibilityProgressBar();
        showToast(message, Toast.LENGTH_LONG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int i;

        // PICK_IMAGE_DEVICE: image picked from the device
        if (resultCode == Activity.RESULT_OK && requestCode == Picker.PICK_IMAGE_DEVICE) {
            imagePicker.submit(data);
        }
        if (resultCode == Activity.RESULT_OK) {
            // The job (111), industry (112) and country (115) pickers all return their choice
            // under the "industryName" extra.
            if (requestCode == 111 || requestCode == 112 || requestCode == 115) {
                if (requestCode == 111) {
                    designation.setText(data.getStringExtra("industryName"));
                    // A choice other than "Other" hides the detail row but keeps its text. The
                    // update ignores that text, because it reads the detail only when "Other" is
                    // picked.
                    if (data.getStringExtra("industryName").equals("Other"))
                        otherreljob.setVisibility(View.VISIBLE);
                    else
                        otherreljob.setVisibility(View.GONE);
                }

                if (requestCode == 112) {
                    companyName.setText(data.getStringExtra("industryName"));
                    if (data.getStringExtra("industryName").equals("Other"))
                        otherrelindustry.setVisibility(View.VISIBLE);
                    else
                        otherrelindustry.setVisibility(View.GONE);

                }
                if (requestCode == 115) {
                    if (requestCode == 115) {
                        try {
                            // The country label is kept as shown, and onClick maps it back to a
                            // value when updating. Any exception here is swallowed, which leaves
                            // the field as it is.
                            country.setText(data.getStringExtra("industryName"));
                            for (i = 0; i < countrylist.size(); i++) {
                                if (countrylist.get(i).getLabel().equals(data.getStringExtra("industryName"))) {
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }

    }

    /**
     * Compresses the bitmap as JPEG at quality 20 of 100, then encodes it with Base64.DEFAULT,
     * which inserts line breaks. For example, 1024 compressed bytes become 1368 Base64 characters
     * plus newlines.
     */
    public String imageToString(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 20, outputStream);
        byte[] imageBytes = outputStream.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Reloads the profile from the server only when called with true, using the same request as
     * init.
     */
    public void update(boolean editMode) {
        if (editMode)
            mProfilePresenter.getProfileData(getActivity());
    }

    /**
     * Only closes the loading dialog when it is showing. No other view is changed.
     */
    private void setVisibilityProgressBar() {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * Adds nothing beyond the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onEditSuccess(String message) {
        try {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
            showToast(message, Toast.LENGTH_LONG);
            Intent intent = new Intent(getActivity(), DashboardActivity.class);
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    @Override
    public void onEditFailure(String message) {
        try {

            if (loadingDialog.isShowing())
                loadingDialog.dismiss();

            showToast(message, Toast.LENGTH_LONG);
        } catch (Exception e) {

        }
    }

    @Override
    public void onGetDataSuccess(PersonalInfo personalInfo) {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
        }

    }

    @Override
    public void onGetDataFailure(String message) {
        try {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
            showToast(message, Toast.LENGTH_LONG);
        } catch (Exception e) {

        }

    }

    @Override
    public void onImagesChosen(List<ChosenImage> list) {
        ChosenFile image = list.get(0);
        new File(image.getOriginalPath());
        loadingDialog = ProgressDialog.show(getActivity(), "", "Updating...", true);
        mProfilePresenter.UploadProfileImage(getActivity(), image.getDisplayName(), "", image.getExtension(), "", image);


    }

    @Override
    public void onError(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    /**
     * This and the following callbacks are required by the implemented contracts and do nothing on
     * this screen.
     */
    @Override
    public void onGetAccountSettingsFailure(String message) {

    }

    @Override
    public void onGetAccountSettingsSuccess(String message) {

    }

    @Override
    public void onGetMobileTaskStatusFailure(String message) {

    }

    @Override
    public void onGetMobileTaskStatusSuccess(String message) {

    }

    @Override
    public void onGetUserInfoSuccess(int highImportanceCount, int totalTaskCount, boolean switchValue, String TaskListID, String UpdateAllTasks, List<Team_T> teamList, mUserInfo mUserInfo) {

    }

    @Override
    public void onSwitchteamworkspaceFailure(String message) {

    }

    @Override
    public void onSwitchteamworkspaceSuccess(String message) {

    }

    @Override
    public void onUnlinkTeamProfileFailure(String message) {

    }

    @Override
    public void onUnlinkTeamProfileSuccess(String message) {

    }

    @Override
    public void onUnlinkZoomProfileFailure(String message) {

    }

    @Override
    public void onUnlinkZoomProfileSuccess(String message) {

    }

    @Override
    public void onWorkspaceFailure(String message) {

    }

    @Override
    public void onWhiteLabelSuccess(WhiteLabel whiteLabel) {

    }

    @Override
    public void onWhiteLabelFailure(String error) {

    }
}
