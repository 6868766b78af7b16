/*
 * Shows a form for viewing and editing the user's profile (names, job role, industry, phone,
 * country) and sends changes through an EditProfileContract presenter. The picture URL arrives in
 * the fragment arguments and is passed back unchanged on save. The view is bound in onCreateView,
 * and only then does onActivityCreated run init, which needs the bound fields and the activity's
 * toolbar. init shows a blocking dialog and asks the presenter for the profile; each presenter
 * callback dismisses that dialog and either fills the fields or shows a toast. Country is chosen
 * in a CountryNameDialogue and returned through onActivityResult.
 */
package com.norrodor.android.ui.fragments.navigationviewitems;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.norrodor.android.R;
import com.norrodor.android.core.editprofile.EditProfileContract;
import com.norrodor.android.core.editprofile.EditProfilePresenter;
import com.norrodor.android.model.PersonalInfo;
import com.norrodor.android.ui.activities.NTaskBaseFragment;

public class ResetUserInfo extends NTaskBaseFragment implements View.OnClickListener, EditProfileContract.View {
    Toolbar toolbar;
    EditText firstName;
    EditText lastName;
    EditText designation;
   Button update;
    EditText countryName;
    EditText phoneNumber;
    EditText companyName;
   private ImageView saveChanges;
   private ImageView notifications;
   /**
    * Copies of the values last loaded from the server; they are set only in onGetDataSuccess, and
    * only for fields that were not null.
    */
   private String firstNameSaved, lastNameSaved, phoneNoSaved, designationSaved, pictureUrl;
   private String savedCompanyName, savedCountryName;
   /**
    * Replaced with a new dialog on each load or save; the presenter callbacks dismiss whichever
    * one is current.
    */
   private ProgressDialog loadingDialog;
   public ResetUserInfo() {

    }
    /**
     * The picture URL is stored under "pictureurl" so it survives fragment recreation; onCreate
     * reads it back, and pictureUrl stays null if no arguments were set.
     */
    public static ResetUserInfo newInstance(String param1) {
        ResetUserInfo fragment = new ResetUserInfo();
        Bundle args = new Bundle();
        args.putString("pictureurl", param1);
        fragment.setArguments(args);
        return fragment;
    }
    private EditProfileContract.Presenter editProfilePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pictureUrl = getArguments().getString("pictureurl");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_reset_userinfo, container, false);
        bindViews(view);
        return view;
    }

    @Override
    protected void bindViews(View view) {
        firstName = view.findViewById(R.id.first_name);
        update = view.findViewById(R.id.update);
        lastName = view.findViewById(R.id.last_name);
        designation = view.findViewById(R.id.designation);
        phoneNumber =view.findViewById(R.id.phone_no);
        companyName = view.findViewById(R.id.company_name);
        countryName = view.findViewById(R.id.country);
    }
    /**
     * init runs here rather than in onCreate because it reads the activity's toolbar and uses
     * views that bindViews has already assigned.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    protected void init() {
        // The last two arguments make the dialog determinate and non-cancelable, so the user
        // cannot dismiss it and only a presenter callback closes it.
        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
        editProfilePresenter = new EditProfilePresenter(this);
        countryName.setOnClickListener(this);
        // The toolbar belongs to the host activity, so its notification and save icons are hidden
        // while this screen is shown; the save icon still gets this listener, but onClick has no
        // case for its id.
        toolbar = getActivity().findViewById(R.id.toolbar);
        notifications = toolbar.findViewById(R.id.notifications);
        saveChanges = toolbar.findViewById(R.id.changeprofile);
        notifications.setVisibility(View.GONE);
        saveChanges.setVisibility(View.GONE);
        saveChanges.setOnClickListener(this);
        update.setOnClickListener(this);
        // Sent last so that the listeners and the dialog are ready before a result can arrive.
        editProfilePresenter.getProfileData(getActivity());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.country:
                FragmentManager fmg = getFragmentManager();
                // The current text is passed so the dialog can start from it; request code 114
                // must match the check in onActivityResult.
                CountryNameDialogue countryNameDialogue = CountryNameDialogue.newInstance(countryName.getText().toString());
                countryNameDialogue.setTargetFragment(this, 114);
                countryNameDialogue.show(fmg, "countryname");
                break;
            case R.id.update:
                // Checks run in order and show only the first failure: if both first and last name
                // are empty, only "First name is required" appears. Phone number and country are
                // not required.
                if (firstName.getText().toString().isEmpty()) {
                    showToast("First name is required", Toast.LENGTH_LONG);

                }else if (lastName.getText().toString().isEmpty()){
                    showToast("Last name is required", Toast.LENGTH_LONG);
                }else if (companyName.getText().toString().isEmpty()){
                    showToast("Industry name is required", Toast.LENGTH_LONG);
                }else if (designation.getText().toString().isEmpty()){
                    showToast("Job role is required", Toast.LENGTH_LONG);
                }

                else {
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                    // Sends the trimmed-nothing raw text of each field, the unchanged picture URL
                    // from the arguments, and two empty strings for the last two parameters.
                    editProfilePresenter.eidtProfileData(getActivity(), firstName.getText().toString(),
                            lastName.getText().toString(), phoneNumber.getText().toString(),
                            designation.getText().toString(), pictureUrl, companyName.getText().toString(),
                            countryName.getText().toString(), "", "");
                }
                break;

        }
    }

    @Override
    public void onEditSuccess(String editSuccessResponse) {
        // The isShowing check avoids dismissing a dialog that is already closed.
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        showToast(editSuccessResponse, Toast.LENGTH_LONG);
        Fragment fragment = getFragmentManager().getFragments().get(2);
    }

    @Override
    public void onEditFailure(String editFailureMessage) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        showToast(editFailureMessage, Toast.LENGTH_LONG);
    }

    @Override
    public void onGetDataSuccess(PersonalInfo personalInfo) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        // A null profile field leaves its EditText unchanged; job title, phone, industry and
        // country are turned into strings with toString or String.valueOf.
        if (personalInfo.getProfile().getFirstName() != null) {
            firstNameSaved = personalInfo.getProfile().getFirstName();
            firstName.setText(firstNameSaved);
        }
       if (personalInfo.getProfile().getLastName() != null) {
           lastNameSaved = personalInfo.getProfile().getLastName();
           lastName.setText(lastNameSaved);
       }
        if (personalInfo.getProfile().getJobTitle() != null) {
            designationSaved = personalInfo.getProfile().getJobTitle().toString();
            designation.setText(designationSaved);
        }
      if (personalInfo.getProfile().getPhoneNumber() != null) {
          phoneNoSaved = personalInfo.getProfile().getPhoneNumber().toString();
          phoneNumber.setText(phoneNoSaved);
      }
      if (personalInfo.getProfile().getIndustry() !=null) {
          savedCompanyName = String.valueOf(personalInfo.getProfile().getIndustry());
          companyName.setText(savedCompanyName);
      }
     if (personalInfo.getProfile().getCountry() !=null) {
         savedCountryName = String.valueOf(personalInfo.getProfile().getCountry());
         countryName.setText(savedCountryName);
     }
    }

    @Override
    public void onGetDataFailure(String error) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        showToast(error, Toast.LENGTH_LONG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results tagged 114 by the country dialog are handled; the returned "countryname"
        // extra replaces the country field's text.
        if (requestCode == 114) {
            countryName.setText(data.getStringExtra("countryname"));
        }
    }
}
