/*
 * Runs a form inside the dashboard that creates a workspace from a name, a URL and an industry.
 * Until the URL field first gains focus, the URL is filled in from the name as the user types.
 * Pressing create asks the presenter to check the URL under a "Validating..." dialog. If the check
 * succeeds and the name is not empty, a second request creates the workspace. On creation success
 * the dashboard content is replaced by the invite-members fragment, which receives the new
 * workspace id. The industry comes back from a picker dialog as a result with request code 111.
 */
package com.norrodor.android.ui.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrodor.android.R;
import com.norrodor.android.core.createworkspaceonboarding.CreateWorkspaceOnboardingContract;
import com.norrodor.android.core.createworkspaceonboarding.CreateWorkspaceOnboardingPresenter;
import com.norrodor.android.ui.fragments.authentication.SelectIndustryFragment;

public class CreateWorkspaceOnboarding_NoWS_Dashboard extends NTaskBaseFragment implements CreateWorkspaceOnboardingContract.View, View.OnClickListener {

    private CreateWorkspaceOnboardingContract.Presenter createWorkspacePresenter;
    private EditText workspaceName;
    private EditText workSpaceUrl;
    /**
     * Set to true by the validity success callback and to false by the failure callback.
     */
    private boolean isUrlUnique;
    /**
     * Holds whichever dialog is currently shown, first the validating one and then the creating
     * one. Each presenter callback dismisses the dialog held at that moment.
     */
    private ProgressDialog loadingDialog;
    private TextView selectIndustry;
    private Button createWorkspace;
    /**
     * Stays empty until the picker returns, so creating without a pick sends an empty industry.
     */
    private String industryName = "";
    private EditText otherIndustry;
    /**
     * Becomes true the first time the URL field gains focus and never goes back to false. From
     * then on, typing in the name stops overwriting the URL.
     */
    private boolean customUrl = false;

    public static CreateWorkspaceOnboarding_NoWS_Dashboard newInstance() {
        return new CreateWorkspaceOnboarding_NoWS_Dashboard();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_workspace_onboarding, container, false);
        // Views are bound here so that init, which runs later from onActivityCreated, finds the
        // fields already set.
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    protected void init() {
        ((DashboardActivity) getContext()).enableFab(false);
        createWorkspacePresenter = new CreateWorkspaceOnboardingPresenter(this);
        selectIndustry.setOnClickListener(this);
        createWorkspace.setOnClickListener(this);
        workspaceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Derive the URL from the name until the user edits the URL field
                if (!customUrl) {
                    // Lower-cases the name and replaces only spaces with hyphens, so "My Team"
                    // becomes "my-team". Other characters are kept as they are.
                    workSpaceUrl.setText(s.toString().toLowerCase().replace(" ", "-"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        workSpaceUrl.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!customUrl) {
                        customUrl = true;
                    }
                }
            }
        });
    }

    @Override
    protected void bindViews(View view) {
        workspaceName = view.findViewById(R.id.worspce_name);
        workSpaceUrl = view.findViewById(R.id.workspace_url);
        selectIndustry = view.findViewById(R.id.select_industry);
        otherIndustry = view.findViewById(R.id.other_industry);
        createWorkspace = view.findViewById(R.id.create_workspace);
    }

    @Override
    public void onWorkSpaceUrlValiditySuccess() {
        isUrlUnique = true;
        // Closes the "Validating..." dialog opened in onClick.
        loadingDialog.dismiss();
        // Only the Other choice in the picker is replaced by the free-text field.
        String industry = industryName;
        // When the picker returned "Other", the typed text in the other-industry field is sent
        // instead of the word "Other".
        if (industryName.equals("Other")) {
            industry = otherIndustry.getText().toString();
        }
        if (isUrlUnique) {
            // With an empty name no creation request is made, so the form just returns to idle
            // after validation.
            if (!workspaceName.getText().toString().isEmpty()) {
                // This dialog cannot be cancelled and is closed only by the workspace-created
                // success or failure callback.
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                createWorkspacePresenter.createWorkspace(getActivity(), workspaceName.getText().toString(), workSpaceUrl.getText().toString(), industry);
            }
        }
    }

    @Override
    public void onWorkSpaceUrlValidityFailure() {
        loadingDialog.dismiss();
        workSpaceUrl.setError("Please try another workspace URL");
        isUrlUnique = false;
    }

    @Override
    public void onTeamOnboardingSuccess() {
    }

    @Override
    public void onTeamOnboardingFailure() {
    }

    @Override
    public void onWorkspaceCreatedSuccess(String workspaceId) {
        loadingDialog.dismiss();
        // Swaps the dashboard's main container for the invite step, passing the id the presenter
        // reported.
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.content_dashboard_main, InviteMembersOnboarding_NoWS_Dashboard.newInstance(workspaceId), "invite_workspace_members")
                .commit();
    }

    @Override
    public void onWorkspaceCreatedFailure() {
        loadingDialog.dismiss();
        showToast("Workspace not created...Please try again", Toast.LENGTH_LONG);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.create_workspace:
                // A fresh presenter is built on each create press, replacing the one made in init.
                createWorkspacePresenter = new CreateWorkspaceOnboardingPresenter(this);
                createWorkspacePresenter.checkWorkSpaceValidity(getActivity(), workSpaceUrl.getText().toString());
                // The non-cancellable dialog blocks input until one of the validity callbacks
                // dismisses it.
                loadingDialog = ProgressDialog.show(getActivity(), "", "Validating...", false, false);
                break;
            case R.id.select_industry:
                SelectIndustryFragment selectIndustryFragment = SelectIndustryFragment.newInstance();
                // Request code 111 is the value onActivityResult checks to recognise the industry
                // pick.
                selectIndustryFragment.setTargetFragment(CreateWorkspaceOnboarding_NoWS_Dashboard.this, 111);
                selectIndustryFragment.show(getFragmentManager(), "fragment_status");
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 111) {
            Log.d("indus", data.getStringExtra("industryName"));
            selectIndustry.setText(data.getStringExtra("industryName"));

            // "Other" reveals the free-text field; any other pick hides it again. In both cases
            // the picked name is stored for use at creation time.
            if (data.getStringExtra("industryName").equals("Other")) {
                otherIndustry.setVisibility(View.VISIBLE);
                industryName = data.getStringExtra("industryName");
                Log.d("OtherIndus", industryName);
            } else {
                otherIndustry.setVisibility(View.GONE);
                industryName = data.getStringExtra("industryName");
                Log.d("indusTT", industryName);
            }
        }

    }
}
