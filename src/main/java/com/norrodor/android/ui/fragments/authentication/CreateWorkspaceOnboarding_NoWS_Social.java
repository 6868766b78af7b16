/*
 * Gathers a workspace name, URL and industry and requests creation of the workspace after the
 * presenter confirms the URL is unique. Until the URL field first gains focus, each edit to the
 * name rewrites the URL as a lowercase, hyphenated slug. The industry comes from a picker dialog
 * whose choice returns through onActivityResult under request code 111 and is kept in
 * industryName. Tapping create shows a "Validating..." dialog and starts the check. The presenter
 * then calls the validity and creation methods, which share loadingDialog, and success replaces
 * this screen with the invite-members screen for the new workspace id.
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

public class CreateWorkspaceOnboarding_NoWS_Social extends NTaskBaseFragment implements CreateWorkspaceOnboardingContract.View, View.OnClickListener {
    private EditText workspaceName, workSpaceUrl, otherIndustry;
    private Button createWorkspace;
    private TextView selectIndustry;
    private CreateWorkspaceOnboardingContract.Presenter createWorkspacePresenter;
    private ProgressDialog loadingDialog;
    /**
     * Empty until a pick arrives, so creating a workspace without picking one sends "" as its
     * industry.
     */
    private String industryName = "";
    /**
     * Written only in the validity callbacks, so it is always true at the create check in
     * onWorkSpaceUrlValiditySuccess.
     */
    private boolean isUrlUnique;
    /**
     * Never reset after it becomes true, so automatic URL filling stays off for the rest of this
     * fragment's life.
     */
    private boolean customUrl = false;

    public static CreateWorkspaceOnboarding_NoWS_Social newInstance() {
        return new CreateWorkspaceOnboarding_NoWS_Social();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens here so that init, which runs later from onActivityCreated, can attach
        // listeners to the bound fields.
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
        // The initial presenter for this view; each create tap swaps in a new one.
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
                    // Example: the name "Design Lab" yields "design-lab". Only spaces are
                    // replaced, so two spaces give two hyphens. Lowercasing follows the default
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
                // Gaining focus once is enough to hand the URL to the user, after which name edits
                // leave it alone.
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
        // This check uses industryName, which still holds the picked value. It reopens the
        // progress dialog only for "Other", and only when the create call below will run.
        if (industryName.equals("Other") && !workspaceName.getText().toString().isEmpty()) {
            loadingDialog = ProgressDialog.show(getActivity(), "",
                    "Please wait...", false, false);
        }
        // The industry sent is the other-industry field's text when "Other" was chosen, and the
        // picked industry otherwise.
        String industry = industryName.equals("Other") ? otherIndustry.getText().toString() : industryName;
        // isUrlUnique was just set true, so an empty name is the only thing that stops creation
        // here. In that case the dialog simply closes.
        if (isUrlUnique && !workspaceName.getText().toString().isEmpty()) {
            createWorkspacePresenter.createWorkspace(getActivity(), workspaceName.getText().toString(), workSpaceUrl.getText().toString(), industry);
        }
    }

    @Override
    public void onWorkSpaceUrlValidityFailure() {
        loadingDialog.dismiss();
        // Only the URL field is marked, and the form keeps its text for another attempt.
        workSpaceUrl.setError("Please try another workspace URL");
        isUrlUnique = false;
    }

    /**
     * Left empty; team onboarding results need no handling on this screen.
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
        // The invite screen receives the new workspace id and replaces this fragment in the
        // container frameLayout11.
        getFragmentManager().beginTransaction().replace(R.id.frameLayout11, InviteMembersOnboarding_NoWS_Social.newInstance(workSpaceId), "invite_workspace_members").commit();

    }

    @Override
    public void onWorkspaceCreatedFailure() {
        loadingDialog.dismiss();
        // The form is left as it was, so tapping create again repeats both the URL check and
        // creation.
        showToast("Workspace not created...Please try again", Toast.LENGTH_LONG);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.create_workspace:
                createWorkspacePresenter = new CreateWorkspaceOnboardingPresenter(this);
                // The URL is checked as currently displayed, whether it came from the name or was
                // typed by the user.
                createWorkspacePresenter.checkWorkSpaceValidity(getActivity(), workSpaceUrl.getText().toString());
                loadingDialog = ProgressDialog.show(getActivity(), "",
                        "Validating...", false, false);
                break;

            case R.id.select_industry:
                SelectIndustryFragment selectProjectFragment = SelectIndustryFragment.newInstance();
                // This request code must equal the one tested in onActivityResult, or the pick is
                // ignored.
                selectProjectFragment.setTargetFragment(this, 111);
                selectProjectFragment.show(getFragmentManager(), "fragment_status");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored, so any result sent with code 111 counts as a pick.
        if (requestCode == 111) {
            Log.d("indus", data.getStringExtra("industryName"));
            selectIndustry.setText(data.getStringExtra("industryName"));
            // Choosing "Other" shows the free-text field whose text is sent as the industry, and
            // any other choice hides it.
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
