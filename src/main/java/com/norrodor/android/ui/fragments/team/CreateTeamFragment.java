/*
 * Shows a form for naming a new team, sends that name to a CreateTeamPresenter and reacts to the
 * presenter's callbacks. onCreateView inflates the layout and binds the views, and
 * onActivityCreated then calls init, which depends on those bound views to create the presenter,
 * read the arguments and wire the buttons. Clicking create builds a URL from the name, hands both
 * to the presenter and shows a progress dialog. The team callbacks dismiss that dialog and either
 * open DashboardActivity or show a toast, while the first-team callbacks do nothing.
 */
package com.norrodor.android.ui.fragments.team;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.norrodor.android.R;
import com.norrodor.android.core.addteam.CreateTeamContract;
import com.norrodor.android.core.addteam.CreateTeamPresenter;
import com.norrodor.android.core.createworkspaceonboarding.CreateWorkspaceOnboardingContract;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;

public class CreateTeamFragment extends NTaskBaseFragment implements CreateTeamContract.View, View.OnClickListener {

    private EditText teamName;
    private EditText teamUrl;
    private Button createTeam;
    private CreateTeamContract.Presenter presenter;
    private CreateWorkspaceOnboardingContract.Presenter createWorkspacePresenter;
    private boolean isUrlUnique;
    private boolean customUrl = false;
    private ProgressDialog loadingDialog;
    /**
     * Taken from the "frameId" argument in init; stays 0 when the arguments hold no such key.
     */
    int frameId = 0;
    private ImageView ivBack;

    /**
     * Stores frameId under the "frameId" key, which init reads back into the frameId field.
     */
    public static CreateTeamFragment newInstance(int frameId) {
        CreateTeamFragment fragment = new CreateTeamFragment();
        Bundle args = new Bundle();
        args.putInt("frameId", frameId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores backEnabled under the "backEnabled" key; init hides the back arrow only when that key
     * is present and false.
     */
    public static CreateTeamFragment newInstance(boolean backEnabled) {
        CreateTeamFragment fragment = new CreateTeamFragment();
        Bundle args = new Bundle();
        args.putBoolean("backEnabled", backEnabled);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_team, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    protected void init() {
        presenter = new CreateTeamPresenter(this);
        // getInt returns 0 when the key is absent, for example for a fragment built with
        // newInstance(boolean).
        if (getArguments() != null)
            frameId = getArguments().getInt("frameId");

        createTeam.setOnClickListener(this);
        // The default of true means a bundle without the key, such as one from newInstance(int),
        // keeps the back arrow visible.
        if (getArguments() != null && !getArguments().getBoolean("backEnabled", true))
            ivBack.setVisibility(View.GONE);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard first, then pops this fragment off the parent fragment
                // manager's back stack.
                hideKeyBoard();
                getParentFragmentManager().popBackStack();
            }
        });
        // Focus the name field and open the keyboard once the view has settled
        final Handler handler = new Handler(Looper.getMainLooper());
        // Posted to the main looper, so the focus and keyboard calls run on the UI thread 200 ms
        // after init.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                teamName.requestFocus();
                showKeyboard(teamName, getContext());
            }
        }, 200);
    }

    @Override
    protected void bindViews(View view) {
        teamName = view.findViewById(R.id.team_name);
        teamUrl = view.findViewById(R.id.team_url);
        createTeam = view.findViewById(R.id.create_team);
        ivBack = view.findViewById(R.id.ImageViewBack);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.create_team) {
            if (teamName.getText().toString().trim().equals("")) {
                teamName.setError("Required");
            } else {
                // The URL is derived from the name alone, and the teamUrl field is never read
                // here. Case is kept and each space becomes a hyphen, e.g. " My Team " trims to
                // "My Team" and becomes "My-Team", while "A  B" becomes "A--B".
                String url = teamName.getText().toString().trim().replace(" ", "-");
                presenter.createTeam(getActivity(), url, teamName.getText().toString().trim());
                // The final false makes the dialog non-cancelable, so only the success or failure
                // callback dismisses it.
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void popCurrentFragment() {
        getParentFragmentManager().popBackStack();
    }

    @Override
    public void onTeamCreatedSuccess() {
        Toast.makeText(getActivity(), "Successfully Created", Toast.LENGTH_SHORT).show();
        // Only dismisses the dialog while it is still showing; the new DashboardActivity is
        // started without popping this fragment.
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
        Intent homeIntent = new Intent(getActivity(), DashboardActivity.class);
        getActivity().startActivity(homeIntent);
    }

    @Override
    public void onTeamCreatedFailure(String errorMessage) {
        // A null message falls back to a fixed generic text.
        if (errorMessage != null) {
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "Error while creating this team", Toast.LENGTH_SHORT).show();
        }
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * Left empty because this screen only calls createTeam, never createFirstTeam.
     */
    @Override
    public void onFirstTeamCreatedFailure() {

    }

    @Override
    public void onFirstTeamCreatedSuccess() {

    }
}
