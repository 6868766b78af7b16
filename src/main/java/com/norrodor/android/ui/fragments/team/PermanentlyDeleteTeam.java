/*
 * Asks the user to type the team's name as a confirmation, then deletes the team through
 * DeleteWorkspacePresenter. newInstance puts the id and the name in the arguments, onCreate reads
 * them back, and init shows the name in the hint and in the prompt. onClick compares the typed
 * text with the name, shows a progress dialog that cannot be cancelled, and calls deleteTeam. The
 * delete callbacks close that dialog and show a toast, and on success they open DashboardActivity.
 */
package com.norrodor.android.ui.fragments.team;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norrodor.android.R;
import com.norrodor.android.core.deleteworkspace.DeleteWorkspaceContract;
import com.norrodor.android.core.deleteworkspace.DeleteWorkspacePresenter;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;

public class PermanentlyDeleteTeam extends NTaskBaseFragment implements DeleteWorkspaceContract.View, View.OnClickListener {

    private DeleteWorkspaceContract.Presenter presenter;
    private Button deleteWorkSpace;
    EditText typetext;
    TextView textView29;
    private ImageView ivBack;
    private ProgressDialog loadingDialog;
    private String teamName;
    private String teamId;
    private static final String KEY = "team_id";
    private static final String teamname = "teamname";

    /**
     * The keys "teamId" and "teamname" written here must match the ones onCreate reads, or both
     * fields stay null.
     */
    public static PermanentlyDeleteTeam newInstance(String teamId, String teamName) {
        Bundle args = new Bundle();
        args.putString("teamId",teamId);
        args.putString("teamname",teamName);
        PermanentlyDeleteTeam fragment = new PermanentlyDeleteTeam();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permanently_delete_team, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, teamId and teamName stay null. Java concatenation then makes the hint
        // read "Type null Here", and onClick refuses to delete because teamId is null.
        if (getArguments() != null) {
            teamId = getArguments().getString("teamId");
            teamName = getArguments().getString("teamname");
        }
    }

    @Override
    protected void init() {
        presenter = new DeleteWorkspacePresenter(this);
        deleteWorkSpace.setOnClickListener(this);
        typetext.setHint("Type "+teamName+" Here");
        textView29.setText("Type "+teamName+" into the field below to permanently delete your team and everything in it.");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back pops the parent manager's back stack and returns to whatever screen added
                // this one.
                getParentFragmentManager().popBackStack();
            }
        });
    }

    @Override
    protected void bindViews(View view) {
        deleteWorkSpace = view.findViewById(R.id.delete_workspace);
        typetext = view.findViewById(R.id.typetext);
        textView29 = view.findViewById(R.id.textView29);
        ivBack = view.findViewById(R.id.ImageViewBack);
    }

    @Override
    public void onDeleteWorkspaceSuccess() {
        // The dialog was opened in onClick just before the request, and it is closed before the
        // toast and the navigation.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        showToast("Workspace deleted", Toast.LENGTH_SHORT);

        // DashboardActivity is started on top, and the current activity is not finished here.
        Intent intent = new Intent(getActivity(), DashboardActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDeleteWorkspaceFailure() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        showToast("Please try again later", Toast.LENGTH_SHORT);
    }

    @Override
    public void onDeleteTeamFailure() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        showToast("Please try again later", Toast.LENGTH_SHORT);
    }

    @Override
    public void onDeleteTeamSuccess() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        showToast("Team deleted", Toast.LENGTH_SHORT);

        Intent intent = new Intent(getActivity(), DashboardActivity.class);
        startActivity(intent);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_workspace:
                // An empty field gets its own prompt. Any other text must equal teamName exactly,
                // including case and spaces, so "Sales " does not match "Sales".
                if (typetext.getText().toString() == null || typetext.getText().toString().equals("")) {
                    showToast("Please enter team name", Toast.LENGTH_SHORT);
                } else {
                    if (typetext.getText().toString().equals(teamName)) {
                        if (teamId != null && !teamId.equals("")) {
                            // The last argument makes the dialog impossible to cancel, so the user
                            // waits until a delete callback dismisses it.
                            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                            presenter.deleteTeam(getActivity(), teamId);
                        } else {
                            // An id that is null or empty blocks the request, and the user sees
                            // the same message as for a failed delete.
                            showToast("Please try again later", Toast.LENGTH_SHORT);
                        }
                    } else {
                        showToast("Please enter correct  team name", Toast.LENGTH_SHORT);
                    }
                }
                break;
        }
    }

}
