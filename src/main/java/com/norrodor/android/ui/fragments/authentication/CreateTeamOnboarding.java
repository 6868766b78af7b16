/*
 * Onboarding step that creates a team from a name and a URL slug, then hands off to
 * CreateWorkspaceOnboarding in the same container. While the user has not focused the URL field,
 * each edit of the name rewrites the URL as a lowercase, hyphenated copy; focusing the URL field
 * stops this for good. Pressing create validates both fields, calls the presenter and shows a
 * blocking progress dialog, which the presenter callbacks dismiss. An industry picker dialog
 * returns through onActivityResult and records the choice in industryName, revealing a free-text
 * field for "Other".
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
import androidx.fragment.app.FragmentTransaction;

import com.norrodor.android.R;
import com.norrodor.android.core.createworkspaceonboarding.CreateWorkspaceOnboardingContract;
import com.norrodor.android.core.createworkspaceonboarding.CreateWorkspaceOnboardingPresenter;
import com.norrodor.android.ui.activities.NTaskBaseFragment;

public class CreateTeamOnboarding extends NTaskBaseFragment implements CreateWorkspaceOnboardingContract.View, View.OnClickListener {

    private EditText teamName;
    private EditText teamUrl;
    private EditText otherIndustry;
    private TextView selectIndustry;
    private Button createTeam;
    private ProgressDialog loadingDialog;
    /**
     * Set by the URL validity callbacks; success sets it to true right before it is read.
     */
    private boolean isUrlUnique;
    private CreateWorkspaceOnboardingContract.Presenter createWorkspacePresenter;
    /**
     * Industry label from the picker; onWorkSpaceUrlValiditySuccess swaps "Other" for the typed
     * text.
     */
    private String industryName = "";
    private int frame_id;
    /**
     * Becomes true the first time the URL field gains focus and is never reset, so from then on
     * the name no longer drives the URL.
     */
    private boolean customUrl = false;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param frame_id id of the container that hosts the onboarding fragments
     * @return A new instance of this fragment.
     */
    public static CreateTeamOnboarding newInstance(int frame_id) {
        CreateTeamOnboarding fragment = new CreateTeamOnboarding();
        Bundle args = new Bundle();
        args.putInt("frame_id", frame_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            frame_id = getArguments().getInt("frame_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_team_onboarding, container, false);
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
        createWorkspacePresenter = new CreateWorkspaceOnboardingPresenter(this);
        teamUrl.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
            }
        });
        selectIndustry.setOnClickListener(this);
        createTeam.setOnClickListener(this);

        // Derive the team URL from the team name until the user edits the URL
        teamName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // For example, typing "My Team" gives the URL "my-team". Only spaces are replaced,
                // and lowercasing uses the device's default locale.
                if(!customUrl) {
                    String teamNam = charSequence.toString().toLowerCase();
                    teamNam = teamNam.replace(" ", "-");
                    teamUrl.setText(teamNam);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        teamUrl.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b) {
                    if (!customUrl)
                        customUrl = true;
                }
            }
        });

    }

    @Override
    protected void bindViews(View view) {
        teamName = view.findViewById(R.id.team_name);
        teamUrl = view.findViewById(R.id.team_url);
        selectIndustry = view.findViewById(R.id.select_industry);
        otherIndustry = view.findViewById(R.id.other_industry);
        createTeam = view.findViewById(R.id.create_team);

    }

    @Override
    public void onWorkSpaceUrlValiditySuccess() {
        // Dismisses the dialog shown by the create handler, then, for "Other", opens a new one
        // before the team-creation call below.
        isUrlUnique = true;
        loadingDialog.dismiss();
        // Only "Other" replaces the picked label in industryName with the free text.
        if (industryName.equals("Other")) {
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            industryName = otherIndustry.getText().toString();
        }
        // A team is created only when the name is not empty, using the untrimmed name and URL.
        if (isUrlUnique && !teamName.getText().toString().isEmpty()) {
            createWorkspacePresenter.createTeamOnBoarding(getActivity(), teamUrl.getText().toString(), teamName.getText().toString());
        }
    }

    @Override
    public void onWorkSpaceUrlValidityFailure() {
        loadingDialog.dismiss();
        // The URL field shows the error and stays editable so the user can pick another slug.
        teamUrl.setError("Please try another workspace URL");
        isUrlUnique = false;
    }

    @Override
    public void onWorkspaceCreatedSuccess(String success) {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onWorkspaceCreatedFailure() {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        showToast("Workspace not created...Please try again", Toast.LENGTH_LONG);
    }

    @Override
    public void onTeamOnboardingFailure() {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        showToast("Team not created...Please try again", Toast.LENGTH_LONG);
    }

    @Override
    public void onTeamOnboardingSuccess() {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Only team success moves on; the failure callbacks just show a toast and keep the form.
        transaction.replace(frame_id, CreateWorkspaceOnboarding.newInstance(frame_id), "create_ws_onboarding");
        transaction.commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.create_team: {
                // Values are trimmed before the check, so input made only of spaces counts as
                // empty and is trimmed again before it is sent.
                if (teamName.getText().toString().trim().equals(""))
                    teamName.setError("Required");
                else if (teamUrl.getText().toString().trim().equals(""))
                    teamUrl.setError("Required");
                else {
                        // The presenter is called before the progress dialog is assigned; its
                        // callbacks later dismiss whatever loadingDialog then holds.
                        createWorkspacePresenter.createTeamOnBoarding(getActivity(), teamUrl.getText().toString().trim(), teamName.getText().toString().trim());
                        loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);

                }
                break;
            }
            case R.id.select_industry:
                SelectIndustryFragment selectIndustryFragment = SelectIndustryFragment.newInstance();
                // Request code 111 routes the picked industry to onActivityResult.
                selectIndustryFragment.setTargetFragment(CreateTeamOnboarding.this, 111);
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

            // Both branches store the label; only the visibility of the free-text field differs.
            if( data.getStringExtra("industryName").equals("Other")){
                otherIndustry.setVisibility(View.VISIBLE);
                industryName = data.getStringExtra("industryName");
                Log.d("OtherIndus", industryName);
            }else {
                otherIndustry.setVisibility(View.GONE);
                industryName = data.getStringExtra("industryName");
                Log.d("indusTT", industryName);
            }

        }
    }
}
