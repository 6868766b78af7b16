/*
 * Shows a form for a new workspace's name and URL and passes both to a CreateWorkspacePresenter.
 * While the user types a name, the URL field fills in from it, until the URL field first gains
 * focus. After that the user's own URL is kept. On click, both fields must be non-empty, and the
 * trimmed values go to the presenter behind a "Validating..." dialog. The callbacks dismiss that
 * dialog and then either start DashboardActivity or show a toast. onResume casts the host to
 * DashboardActivity to disable its floating action button, so this screen needs that host.
 */
package com.norrodor.android.ui.fragments.team;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norrodor.android.R;
import com.norrodor.android.core.createworkspace.CreateWorkspaceContract;
import com.norrodor.android.core.createworkspace.CreateWorkspacePresenter;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;

public class CreateWorkspaceFragment_Team extends NTaskBaseFragment implements CreateWorkspaceContract.View, View.OnClickListener {


    private EditText workSpaceUrl;
    private EditText workspaceName;
    private Button createWorkspace;
    private CreateWorkspaceContract.Presenter presenter;
    private boolean isUnique;
    /**
     * Starts false and is set to true the first time the URL field gains focus. Nothing resets it,
     * so from then on name edits no longer overwrite the URL.
     */
    private boolean customUrl = false;
    private ProgressDialog loadingDialog;
    TextView workspace_url;

    /**
     * Returns a fresh fragment with no arguments set.
     */
    public static CreateWorkspaceFragment_Team newInstance(String title) {

        return new CreateWorkspaceFragment_Team();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_workspace_team, container, false);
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
        presenter = new CreateWorkspacePresenter(this);
        setTitle("Create New Workspace");
        // Sets the fixed host prefix shown beside the URL field; the prefix is not part of the
        // value sent to the presenter.
        workspace_url.setText("app.workspace-host.example/");
        createWorkspace.setOnClickListener(this);
        workspaceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Derive the URL from the name until the user edits the URL field
                if (!customUrl) {
                    // For example, a name of "My Space" sets the URL to "my-space". Setting the
                    // text from code does not focus the field, so customUrl stays false.
                    workSpaceUrl.setText(charSequence.toString().toLowerCase().replace(" ", "-"));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        workSpaceUrl.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Focus alone is enough to lock the URL, even if the user never types in it.
                if (b && !customUrl) customUrl = true;
            }
        });
    }

    @Override
    protected void bindViews(View view) {
        workSpaceUrl = view.findViewById(R.id.workspace_url_text);
        workspaceName = view.findViewById(R.id.workspace_name);
        createWorkspace = view.findViewById(R.id.create_workspace);
        workspace_url = view.findViewById(R.id.workspace_url);

    }

    @Override
    public void onResume() {
        // The cast requires the host activity to be a DashboardActivity; any other host throws a
        // ClassCastException.
        super.onResume();
        ((DashboardActivity) getActivity()).enableFab(false);
    }

    @Override
    public void onWorkspaceCreatedSuccess() {
        // Dismissed here without the isShowing check used on the failure path.
        loadingDialog.dismiss();
        Intent homeIntent = new Intent(getActivity(), DashboardActivity.class);
        getActivity().startActivity(homeIntent);
    }

    @Override
    public void onWorkspaceCreatedFailure(String errorMessage) {
        if (errorMessage != null) {
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
        } else {
            showToast("Workspace not created...Please try again", Toast.LENGTH_LONG);
        }
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.create_workspace) {
            // The emptiness checks use the trimmed text, as do the values sent to the presenter.
            // The name is checked before the URL, so only the first empty field shows
            // the error.
            if (workspaceName.getText().toString().trim().equals("")) {
                workspaceName.setError("Required");
            } else if (workSpaceUrl.getText().toString().trim().equals("")) {
                workSpaceUrl.setError("Required");
            } else {
                // Arguments go as URL first, then name, both trimmed.
                presenter.createWorkspace(getActivity(), workSpaceUrl.getText().toString().trim(), workspaceName.getText().toString().trim());
                // The dialog is non-cancelable, so it stays up until one of the workspace
                // callbacks dismisses it.
                loadingDialog = ProgressDialog.show(getActivity(), "", "Validating...", false, false);
            }
        }
    }


}
