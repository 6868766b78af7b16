/*
 * Lets the user enter a workspace name and URL and pick an industry, then creates the workspace
 * once the presenter reports the URL as unique. The URL is always typed by hand, because the focus
 * listener here does nothing. The industry picker returns its choice through onActivityResult
 * under request code 111, and that choice is held in industryName. A create tap opens a
 * "Validating..." dialog and starts the check. The presenter's validity and creation callbacks
 * share loadingDialog, and successful creation opens the invite-members screen for the new
 * workspace id.
 */
package com.norrodor.android.ui.fragments.authentication;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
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

public class CreateWorkspaceOnboarding_Social extends NTaskBaseFragment implements CreateWorkspaceOnboardingContract.View, View.OnClickListener {
    private EditText workspaceName, workSpaceUrl, otherIndustry;
    private Button createWorkspace;
    private TextView selectIndustry;
    private CreateWorkspaceOnboardingContract.Presenter createWorkspacePresenter;
    private ProgressDialog loadingDialog;
    /**
     * Remains empty if no industry is picked, and that empty string is then sent as the industry.
     */
    private String industryName = "";
    /**
     * Assigned only in the validity callbacks, so it is always true at the create check below.
     */
    private boolean isUrlUnique;

    public static CreateWorkspaceOnboarding_Social newInstance() {
        return new CreateWorkspaceOnboarding_Social();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fields are bound before init runs from onActivityCreated, because init attaches click
        // listeners to them.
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
        // The presenter used until the first create tap, which replaces it.
        createWorkspacePresenter = new CreateWorkspaceOnboardingPresenter(this);
        // The listener has an empty body, so focusing the URL field changes nothing and the name
        // never fills the URL.
        workSpaceUrl.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

            }
        });
        selectIndustry.setOnClickListener(this);
        createWorkspace.setOnClickListener(this);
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
        // Checked against industryName, which holds the picked value.
        // Only "Other" reopens the progress dialog, and only when creation goes ahead.
        if (industryName.equals("Other") && !workspaceName.getText().toString().isEmpty()) {
            loadingDialog = ProgressDialog.show(getActivity(), "",
                    "Please wait...", false, false);
        }
        // The value sent is the other-industry field's text when "Other" was picked, else the
        // picked industry.
        String industry = industryName.equals("Other") ? otherIndustry.getText().toString() : industryName;
        // isUrlUnique has just been set true, so a blank name is the only thing that skips
        // creation and leaves the dialog closed.
        if (isUrlUnique && !workspaceName.getText().toString().isEmpty()) {
            createWorkspacePresenter.createWorkspace(getActivity(), workspaceName.getText().toString(), workSpaceUrl.getText().toString(), industry);
        }
    }

    @Override
    public void onWorkSpaceUrlValidityFailure() {
        loadingDialog.dismiss();
        // The error is attached to the URL field, and the entered values stay in place for a
        // retry.
        workSpaceUrl.setError("Please try another workspace URL");
        isUrlUnique = false;
    }

    /**
     * Empty; team onboarding results are not used on this screen.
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
        // The new workspace id goes to the invite screen, which replaces this fragment in
        // frameLayout11.
        getFragmentManager().beginTransaction().replace(R.id.frameLayout11, InviteMembersOnboarding_Social.newInstance(workSpaceId), "invite_workspace_membersds").commit();

    }

    @Override
    public void onWorkspaceCreatedFailure() {
        loadingDialog.dismiss();
        // Nothing is cleared, so a retry repeats the URL check and creation.
        showToast("Workspace not created...Please try again", Toast.LENGTH_LONG);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.create_workspace:
                createWorkspacePresenter = new CreateWorkspaceOnboardingPresenter(this);
                // The URL is checked exactly as the user typed it.
                createWorkspacePresenter.checkWorkSpaceValidity(getActivity(), workSpaceUrl.getText().toString());
                loadingDialog = ProgressDialog.show(getActivity(), "",
                        "Validating...", false, false);
                break;

            case R.id.select_industry:
                SelectIndustryFragment selectProjectFragment = SelectIndustryFragment.newInstance();
                // Request code 111 must match the value onActivityResult compares against.
                selectProjectFragment.setTargetFragment(this, 111);
                selectProjectFragment.show(getFragmentManager(), "fragment_status");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not inspected, so any result sent under 111 is applied.
        if (requestCode == 111) {
            Log.d("indus", data.getStringExtra("industryName"));
            selectIndustry.setText(data.getStringExtra("industryName"));
            // "Other" reveals the free-text field whose text replaces the industry when sending;
            // any other pick hides it.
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
