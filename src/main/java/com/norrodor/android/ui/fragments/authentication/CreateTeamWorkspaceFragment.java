/*
 * Onboarding step that adds an organization name, a workspace name and a regional data center to a
 * SaveOnboarding object passed in through the arguments. Each text change in either name field
 * re-checks them, and the continue button is enabled only while both are non-empty. Tapping the
 * region row opens a dropdown dialog of four fixed regions, whose choice comes back through
 * onActivityResult and is kept in region. Continue copies the values into the shared
 * SaveOnboarding and adds AboutWorkOnboardingFragment, handing it the same object.
 */
package com.norrodor.android.ui.fragments.authentication;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.norrodor.android.R;
import com.norrodor.android.model.customfield.Datum;
import com.norrodor.android.model.onboarding.saveOnboarding.SaveOnboarding;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.dialogs.About_Work_DropDown_Dialogue;
import com.norrodor.android.ui.fragments.WelcomeFragment;
import com.norrodor.android.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class CreateTeamWorkspaceFragment extends NTaskBaseFragment implements View.OnClickListener {

    private TextInputEditText etOrganizationName, etWorkspaceName;

    private Button btContinueCreateProfile;
    private Context context;
    private ProgressDialog loadingDialog;
    private RelativeLayout rlSelectRegionalDataCenter, rlSelectedValue;
    private TextView tvDropDownFieldName, tvSelectedValue;
    private ImageView btback;
    ProgressDialog dialog;
    /**
     * Onboarding state collected by earlier steps; it is filled in here and then passed on.
     */
    SaveOnboarding saveOnboarding = null;

    public static CreateTeamWorkspaceFragment newInstance(SaveOnboarding saveOnboarding) {
        CreateTeamWorkspaceFragment createTeamWorkspaceFragment = new CreateTeamWorkspaceFragment();
        Bundle bundle = new Bundle();
        // The object is stored as a Serializable, so the fragment receives its own deserialized
        // copy rather than the caller's reference once it is recreated.
        bundle.putSerializable("saveOnboarding", saveOnboarding);
        createTeamWorkspaceFragment.setArguments(bundle);
        return createTeamWorkspaceFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_team_workspace, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            saveOnboarding = (SaveOnboarding) getArguments().getSerializable("saveOnboarding");
        }
    }

    @Override
    protected void bindViews(View view) {
        btback = view.findViewById(R.id.imageView9);
        etOrganizationName = view.findViewById(R.id.TextViewOrganizationName);
        etWorkspaceName = view.findViewById(R.id.TextViewWorkspaceName);
        btContinueCreateProfile = view.findViewById(R.id.ButtonContinueCreateProfile);

        rlSelectedValue = view.findViewById(R.id.RelativeLayoutSelected);
        rlSelectRegionalDataCenter = view.findViewById(R.id.RelaltiveLayoutSelectDropDown);
        tvSelectedValue = view.findViewById(R.id.TextViewSelectedValue);
        tvDropDownFieldName = view.findViewById(R.id.TextViewDropDownFieldName);
    }

    /**
     * Region picked in the dropdown; it stays null until a choice comes back, and continue then
     * falls back to "US".
     */
    Datum region = null;

    @Override
    protected void init() {
        btback.setOnClickListener(this);
        btContinueCreateProfile.setOnClickListener(this);
        dialog = new ProgressDialog(getActivity());
        etOrganizationName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkFields();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        etWorkspaceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                checkFields();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        rlSelectRegionalDataCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each entry pairs a data-location id, which is saved, with a display name, which
                // is shown.
                List<Datum> regions = new ArrayList();
                regions.add(new Datum("US", "United States"));
                regions.add(new Datum("IE", "European Union"));
                regions.add(new Datum("BH", "Middle East"));
                regions.add(new Datum("SG", "Asia Pacific"));

                if (regions.size() > 0) {
                    About_Work_DropDown_Dialogue dialog = About_Work_DropDown_Dialogue.newInstance("Select your regional data center", null, regions);
                    // The dialog reports back to onActivityResult of this fragment through the
                    // target fragment.
                    dialog.setTargetFragment(CreateTeamWorkspaceFragment.this, 222);
                    dialog.show(getParentFragmentManager(), "Select your regional data center");
                }
            }
        });
    }

    private void checkFields() {

        // Button state changes only when one of the fields' text changes; before the first edit
        // the button keeps the look set by the layout.
        if (etWorkspaceName.getText().toString().isEmpty() || etOrganizationName.getText().toString().isEmpty())
            enableButton(false);
        else
            enableButton(true);

    }

    /**
     * Sets the enabled flag and the colors together, so a disabled button also looks grey.
     */
    private void enableButton(boolean isEnable) {
        if (isEnable) {
            btContinueCreateProfile.setEnabled(true);
            btContinueCreateProfile.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.colorPrimaryNew));
            btContinueCreateProfile.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            btContinueCreateProfile.setEnabled(false);
            btContinueCreateProfile.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#EEEEEE")));
            btContinueCreateProfile.setTextColor(Color.parseColor("#A5A8AB"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView9:
                Log.e("back", "back");
                // The stack is checked on the parent manager but popped on the activity's manager.
                if (getParentFragmentManager().getBackStackEntryCount() > 0)
                    getActivity().getSupportFragmentManager().popBackStack();
                break;

            case R.id.ButtonContinueCreateProfile:
                // Names are trimmed before they are stored, so leading or trailing spaces never
                // reach later steps.
                saveOnboarding.setTeamName(etOrganizationName.getText().toString().trim());
                saveOnboarding.setWorkspaceName(etWorkspaceName.getText().toString().trim());
                if (region != null)
                    saveOnboarding.setDataLocation(region.getId());
                else
                    saveOnboarding.setDataLocation("US");
                // Added rather than replaced, so this screen stays underneath the next step.
                ActivityUtils.addFragmentToActivity(getParentFragmentManager(), AboutWorkOnboardingFragment.newInstance(saveOnboarding), R .id.frame_layout_content_createuser, "AboutWorkOnboardingFragment");

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The selection is recognized by result code 222, which matches the request code given to
        // the region dialog.
        if (requestCode != 199) {
            if (resultCode == 222) {
                Gson gson = new Gson();
                // The selected Datum arrives under the "datum" extra, and its value is the display
                // name shown in place of the placeholder label.
                region = (Datum) data.getSerializableExtra("datum");
                tvDropDownFieldName.setVisibility(View.GONE);
                rlSelectedValue.setVisibility(View.VISIBLE);
                tvSelectedValue.setText(region.getValue());
            }
        }
    }

    private void endCurrentActivity() {
        // Replaces the current content with the welcome screen and allows the commit even after
        // state has been saved.
        WelcomeFragment welcomeFragment = WelcomeFragment.newInstance();
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_layout_content_createuser, welcomeFragment, "welcome_frag")
                .commitAllowingStateLoss();
    }
}
