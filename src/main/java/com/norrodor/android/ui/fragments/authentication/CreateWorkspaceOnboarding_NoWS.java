/*
 * Collects a workspace name, URL and industry, and asks the presenter to create the workspace once
 * the URL passes a uniqueness check. Typing a name fills the URL field with a slug until the user
 * first focuses that field. The industry picker opens as a dialog and returns its choice through
 * onActivityResult under request code 111, where it is stored in industryName. A create tap shows
 * a "Validating..." dialog and starts the check. The presenter's validity and creation callbacks
 * share loadingDialog, and a successful creation swaps in the invite-members screen with the new
 * workspace id.
 */
package com.norrodor.android.ui.fragments.authentication;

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

import com.norrodor.android.R;
import com.norrodor.android.core.createworkspaceonboarding.CreateWorkspaceOnboardingContract;
import com.norrodor.android.core.createworkspaceonboarding.CreateWorkspaceOnboardingPresenter;
import com.norrodor.android.ui.activities.NTaskBaseFragment;

public class CreateWorkspaceOnboarding_NoWS extends NTaskBaseFragment implements CreateWorkspaceOnboardingContract.View, View.OnClickListener {
    private EditText workspaceName, workSpaceUrl, otherIndustry;
    private Button createWorkspace;
    private TextView selectIndustry;
    private CreateWorkspaceOnboardingContract.Presenter createWorkspacePresenter;
    private ProgressDialog loadingDialog;
    /**
     * Starts empty, so a workspace created before any industry is picked sends "" as its industry.
     */
    private String industryName = "";
    /**
     * Set only by the two validity callbacks, so it is always true by the time the create check in
     * onWorkSpaceUrlValiditySuccess runs.
     */
    private boolean isUrlUnique;
    /**
     * Once set to true it is never reset, so the URL stops following the name for the rest of this
     * fragment's life.
     */
    private boolean customUrl = false;

    public static CreateWorkspaceOnboarding_NoWS newInstance() {
        return new CreateWorkspaceOnboarding_NoWS();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound here so that init, run later from onActivityCreated, attaches listeners
        // to fields that already exist.
        View view = inflater.inflate(R.layout.fragment_create_workspace_onboarding, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    protected void init() {
        // The presenter bound to this view; onClick replaces it with a fresh one on each create
        // tap.
        createWorkspacePresenter = new CreateWorkspaceOnboardingPresenter(this);
        selectIndustry.setOnClickListener(this);
        createWorkspace.setOnClickListener(this);
        workspaceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!customUrl) {
                    // Example: typing "My Team" sets the URL to "my-team". Only spaces become
                    // hyphens, so "A  B" gives "a--b". Lowercasing uses the device's default
                    // locale.
                    workSpaceUrl.setText(s.toString().toLowerCase().replace(" ", "-"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        workSpaceUrl.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The first focus on the URL field marks the URL as the user's own, and later name
                // edits leave it alone.
                if (b && !customUrl) {
                    customUrl = true;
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
        loadingDialog.dismiss();
        // industryName still holds the picked industry here. The progress dialog is reopened only
        // for "Other" and only when creation will be requested.
        if (industryName.equals("Other") && !workspaceName.getText().toString().isEmpty()) {
            loadingDialog = ProgressDialog.show(getActivity(), "",
                    "Please wait...", false, false);
        }
        // For "Other" the value sent is the text of the other-industry field, otherwise the
        // picked industry is sent.
        String industry = industryName.equals("Other") ? otherIndustry.getText().toString() : industryName;
        // isUrlUnique was set true just above, so only a non-empty name decides whether creation
        // is requested. With an empty name the dialog closes and nothing more happens.
        if (isUrlUnique && !workspaceName.getText().toString().isEmpty()) {
            createWorkspacePresenter.createWorkspace(getActivity(), workspaceName.getText().toString(), workSpaceUrl.getText().toString(), industry);
        }
    }

    @Override
    public void onWorkSpaceUrlValidityFailure() {
        loadingDialog.dismiss();
        // The error appears on the URL field, and the other fields keep their text so the user can
        // change the URL and tap create again.
        workSpaceUrl.setError("Please try another workspace URL");
        isUrlUnique = false;
    }

    /**
     * Left empty; this screen takes no action on team onboarding results.
     */
    @Override
    public void onTeamOnboardingSuccess() {

    }

    @Override
    public void onTeamOnboardingFailure() {

    }

    @Override
    public void onWorkspaceCreatedSuccess(String workSpaceId) {
        loadingDialog.dismiss();
        // The new workspace id is handed to the invite screen, which replaces this fragment in the
        // login content container.
        getFragmentManager().beginTransaction().replace(R.id.frame_layout_content_login, InviteMembersOnboarding_NoWS.newInstance(workSpaceId), "invite_workspace_members").commit();

    }

    @Override
    public void onWorkspaceCreatedFailure() {
        loadingDialog.dismiss();
        // The fields keep their text, so a retry runs the URL check and creation again from the
        // start.
        showToast("Workspace not created...Please try again", Toast.LENGTH_LONG);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.create_workspace:
                createWorkspacePresenter = new CreateWorkspaceOnboardingPresenter(this);
                // Sends the URL exactly as shown, whether it was filled from the name or typed by
                // the user.
                createWorkspacePresenter.checkWorkSpaceValidity(getActivity(), workSpaceUrl.getText().toString());
                loadingDialog = ProgressDialog.show(getActivity(), "",
                        "Validating...", false, false);
                break;

            case R.id.select_industry:
                SelectIndustryFragment selectProjectFragment = SelectIndustryFragment.newInstance();
                // Request code 111 links the picker's result to the check in onActivityResult, so
                // the two values must stay equal.
                selectProjectFragment.setTargetFragment(this, 111);
                selectProjectFragment.show(getFragmentManager(), "fragment_status");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any result delivered under 111 is treated as a pick.
        if (requestCode == 111) {
            Log.d("indus", data.getStringExtra("industryName"));
            selectIndustry.setText(data.getStringExtra("industryName"));
            // "Other" shows the free-text field whose text is later sent in place of the industry
            // name. Any other pick hides that field again.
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
