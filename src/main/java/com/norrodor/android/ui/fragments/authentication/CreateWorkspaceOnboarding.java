/*
 * Collects a workspace name, URL and industry, and creates the workspace in two server steps: the
 * URL is validated first, then the workspace is created. The URL field follows the typed name as a
 * slug until the user focuses the URL field. The create button starts validation,
 * onWorkSpaceUrlValiditySuccess starts creation, and onWorkspaceCreatedSuccess replaces the
 * container passed to newInstance with the invite-members screen. The industry is picked in a
 * dialog fragment whose choice returns through onActivityResult with request code 111.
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

import androidx.annotation.Nullable;

import com.norrodor.android.R;
import com.norrodor.android.core.createworkspaceonboarding.CreateWorkspaceOnboardingContract;
import com.norrodor.android.core.createworkspaceonboarding.CreateWorkspaceOnboardingPresenter;
import com.norrodor.android.ui.activities.NTaskBaseFragment;

public class CreateWorkspaceOnboarding extends NTaskBaseFragment implements CreateWorkspaceOnboardingContract.View, View.OnClickListener {

    private CreateWorkspaceOnboardingContract.Presenter createWorkspacePresenter;
    private EditText workspaceName;
    private EditText workSpaceUrl;
    private TextView selectIndustry;
    private EditText otherIndustry;
    private Button createWorkspace;
    private ProgressDialog loadingDialog;

    private String industryName = "";
    /**
     * The container id passed to newInstance, in which onWorkspaceCreatedSuccess places the next
     * screen. It stays 0 if the fragment has no arguments.
     */
    private int frame_id;

    /**
     * customUrl turns true once the URL field gains focus, which stops name edits from overwriting
     * the URL. Validity success sets it back to false.
     */
    private boolean isUrlUnique, customUrl = false;

    public static CreateWorkspaceOnboarding newInstance(int id) {
        CreateWorkspaceOnboarding fragment = new CreateWorkspaceOnboarding();
        Bundle args = new Bundle();
        args.putInt("frame_id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            frame_id = getArguments().getInt("frame_id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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
        createWorkspacePresenter = new CreateWorkspaceOnboardingPresenter(this);
        selectIndustry.setOnClickListener(this);
        createWorkspace.setOnClickListener(this);

        workspaceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Lowercases the name and turns each space into a hyphen; for example, "My Team
                // Space" gives "my-team-space". No other characters are changed.
                if(!customUrl){
                    workSpaceUrl.setText(s.toString().toLowerCase().replace(" ","-"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        workSpaceUrl.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                   if(!customUrl){customUrl = true;}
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
    public void onTeamOnboardingSuccess() {

    }

    @Override
    public void onTeamOnboardingFailure() {

    }

    @Override
    public void onWorkSpaceUrlValiditySuccess() {
        isUrlUnique = true;
        customUrl = false;
        loadingDialog.dismiss();
        if (industryName.equals("Other"))
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);

        String industry = industryName.equals("Other") ? otherIndustry.getText().toString() : industryName;
        if (isUrlUnique && !workspaceName.getText().toString().isEmpty()) {
            createWorkspacePresenter.createWorkspace(getActivity(), workspaceName.getText().toString().trim(), workSpaceUrl.getText().toString().trim(), industry);
        }
    }

    @Override
    public void onWorkSpaceUrlValidityFailure() {
        loadingDialog.dismiss();
        workSpaceUrl.setError("Please try another workspace URL");
        isUrlUnique = false;
    }

    @Override
    public void onWorkspaceCreatedSuccess(String workspaceName) {
        loadingDialog.dismiss();
        getFragmentManager().beginTransaction().replace(frame_id, InviteMembersOnboarding_NoWS.newInstance(workspaceName), "invite_workspace_members").commit();
    }

    @Override
    public void onWorkspaceCreatedFailure() {
        loadingDialog.dismiss();
        showToast("Workspace not created...Please try again", Toast.LENGTH_LONG);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Request code 111 links the industry dialog's answer to onActivityResult below.
            case R.id.select_industry:
                SelectIndustryFragment selectIndustryFragment = SelectIndustryFragment.newInstance();
                selectIndustryFragment.setTargetFragment(CreateWorkspaceOnboarding.this, 111);
                selectIndustryFragment.show(getFragmentManager(), "fragment_status");
                break;
            case R.id.create_workspace:
                // Both fields must be non-blank after trimming. The presenter is rebuilt and the
                // "Validating..." dialog is opened right after the request, and the validity
                // callbacks dismiss it.
                if (workspaceName.getText().toString().trim().trim().equals("")) {
                    workspaceName.setError("Required");
                } else if (workSpaceUrl.getText().toString().trim().equals("")) {
                    workSpaceUrl.setError("Required");
                } else {
                    createWorkspacePresenter = new CreateWorkspaceOnboardingPresenter(this);
                    createWorkspacePresenter.checkWorkSpaceValidity(getActivity(), workSpaceUrl.getText().toString().trim());
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Validating...", false, false);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with request code 111 is treated as an industry choice, whatever the result
        // code. Choosing "Other" shows the free-text field, and any other choice hides it again.
        if (requestCode == 111) {
            Log.d("indus", data.getStringExtra("industryName"));
            selectIndustry.setText(data.getStringExtra("industryName"));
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
