/*
 * Runs the onboarding step where the user creates a first team, with a name field and a URL field
 * that fills in from the name. The URL keeps filling in until the URL field first gains focus.
 * When both trimmed fields are non-empty, a non-cancelable dialog is shown and createFirstTeam is
 * called on a CreateTeamPresenter. On success this fragment removes itself and adds
 * MoveWorkspaceToTeamFragment to the dashboard container; on failure it shows a toast. The regular
 * team callbacks are empty, and onResume disables the DashboardActivity floating action button.
 */
package com.norrodor.android.ui.fragments.team;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.norrodor.android.R;
import com.norrodor.android.core.addteam.CreateTeamContract;
import com.norrodor.android.core.addteam.CreateTeamPresenter;
import com.norrodor.android.core.createworkspaceonboarding.CreateWorkspaceOnboardingContract;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;

public class CreateYourFirstTeamFragment extends NTaskBaseFragment implements CreateTeamContract.View, View.OnClickListener {

    private EditText teamName;
    private EditText teamUrl;
    private Button createTeam;
    private CreateTeamContract.Presenter presenter;
    private CreateWorkspaceOnboardingContract.Presenter createWorkspacePresenter;
    private boolean isUrlUnique;
    private String industryName = "";
    /**
     * Becomes true on the URL field's first focus and is never reset, which stops the name watcher
     * from overwriting the URL.
     */
    private boolean customUrl = false;
    private ProgressDialog loadingDialog;

    public static CreateYourFirstTeamFragment newInstance() {
        return new CreateYourFirstTeamFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intro_create_first_team, container, false);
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
        presenter = new CreateTeamPresenter(this);
        setTitle("Create Your First Team");
        createTeam.setOnClickListener(this);
        teamName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Derive the URL from the name until the user edits the URL field
                if (!customUrl) {
                    // Lower-cases the name and swaps each space for a hyphen, e.g. "Design Team"
                    // becomes "design-team".
                    teamUrl.setText(charSequence.toString().toLowerCase().replace(" ", "-"));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        teamUrl.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Any focus on the URL field counts as a custom URL, even if its text is left
                // unchanged.
                if (b && !customUrl)
                    customUrl = true;
            }
        });

    }

    @Override
    protected void bindViews(View view) {
        teamName = view.findViewById(R.id.team_name);
        teamUrl = view.findViewById(R.id.team_url);
        createTeam = view.findViewById(R.id.create_team);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.create_team) {
            if (teamName.getText().toString().trim().equals("")) {
                teamName.setError("Required");
            } else if (teamUrl.getText().toString().trim().equals("")) {
                teamUrl.setError("Required");
            } else {
                // The dialog is shown before the presenter call, so it already exists by the time
                // a callback dismisses it.
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                // Sends the URL first and the name second, both trimmed.
                presenter.createFirstTeam(getActivity(), teamUrl.getText().toString().trim(), teamName.getText().toString().trim());
            }
        }

    }

    @Override
    public void onResume() {
        // The host must be a DashboardActivity, or the cast throws a ClassCastException.
        super.onResume();
        ((DashboardActivity) getActivity()).enableFab(false);
    }


    private void popCurrentFragment() {
        // Removes this fragment through the activity's support fragment manager in its own
        // transaction, rather than popping the back stack.
        getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
    }

    @Override
    public void onFirstTeamCreatedSuccess() {
        Toast.makeText(getActivity(), "Successfully Created", Toast.LENGTH_SHORT).show();
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Removes this screen first, then adds MoveWorkspaceToTeamFragment into
        // content_dashboard_main. That add is not put on the back stack.
        popCurrentFragment();
        getFragmentManager().beginTransaction()
                .add(R.id.content_dashboard_main, MoveWorkspaceToTeamFragment.newInstance()).commit();
    }

    /**
     * Left empty because this screen only calls createFirstTeam.
     */
    @Override
    public void onTeamCreatedFailure(String errorMessage) {

    }

    @Override
    public void onTeamCreatedSuccess() {

    }

    @Override
    public void onFirstTeamCreatedFailure() {
        // Shows a fixed message, since this callback carries no error text.
        Toast.makeText(getActivity(), "Error while creating this team", Toast.LENGTH_SHORT).show();
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
