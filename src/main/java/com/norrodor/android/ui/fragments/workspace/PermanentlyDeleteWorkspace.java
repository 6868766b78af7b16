/*
 * Shows a confirmation screen that deletes a workspace only after the user types its exact name.
 * The team id and name travel in the fragment arguments and are read in onCreate. Views are bound
 * in onCreateView, and init then wires the presenter and the click listeners. A matching name
 * opens a progress dialog and asks the presenter to delete the workspace. The presenter answers
 * through the view callbacks, which close the dialog, show a toast and, on success, open the
 * dashboard.
 */
package com.norrodor.android.ui.fragments.workspace;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.norrodor.android.R;
import com.norrodor.android.core.deleteworkspace.DeleteWorkspaceContract;
import com.norrodor.android.core.deleteworkspace.DeleteWorkspacePresenter;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;

public class PermanentlyDeleteWorkspace extends NTaskBaseFragment implements DeleteWorkspaceContract.View,View.OnClickListener {
    /**
     * Bundle keys for the arguments: KEY holds the team id and teamname holds the display name.
     * newInstance writes both and onCreate reads both.
     */
    private static final String KEY = "team_id";
    private static final String teamname = "teamname";
    private Button deleteWorkSpace;
    private ImageView ivBack;
    private String teamId;
    private ProgressDialog loadingDialog;
    private DeleteWorkspaceContract.Presenter presenter;
    EditText typetext;
    public Context context;
    TextView textView29;
    private String teamName;


    /**
     * The values go into the arguments Bundle, not into fields, so Android restores them when it
     * recreates the fragment.
     */
    public static PermanentlyDeleteWorkspace newInstance(String id,String title) {
        Bundle args = new Bundle();
        args.putString(KEY,id);
        args.putString(teamname,title);
        PermanentlyDeleteWorkspace fragment = new PermanentlyDeleteWorkspace();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permanently_delete_workspace, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init uses the views bound in onCreateView, which runs before onActivityCreated, so the
        // widgets exist by the time listeners are attached.
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, teamId and teamName stay null; onClick then treats any typed text as
        // a mismatch.
        if (getArguments() != null) {
            teamId = getArguments().getString(KEY);
            teamName= getArguments().getString(teamname);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept so the success callback can build the Intent to the dashboard.
        this.context = context;
    }

    @Override
    protected void init() {
        presenter = new DeleteWorkspacePresenter(this);
        deleteWorkSpace.setOnClickListener(this);
        // The name is escaped and placed into the HTML text, shown in bold inside quotes.
        textView29.setText(Html.fromHtml("Type <b>  \" "+Html.escapeHtml(String.valueOf(teamName))+"\" </b> into the field below to permanently delete your workspace and everything in it."));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getParentFragmentManager().popBackStack();
            }
        });
    }

    @Override
    protected void bindViews(View view) {
        deleteWorkSpace=view.findViewById(R.id.delete_workspace);
        typetext=view.findViewById(R.id.typetext);
        textView29=view.findViewById(R.id.textView29);
        ivBack = view.findViewById(R.id.ImageViewBack);
    }

    @Override
    public void onDeleteWorkspaceSuccess() {
        // The dialog is created in onClick just before the presenter call, and each callback
        // closes it only if it is still showing.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        showToast("Workspace deleted",Toast.LENGTH_SHORT);
        // Opening the dashboard again lets it reload now that the workspace is gone.
        startActivity(new Intent(context,DashboardActivity.class));
    }

    @Override
    public void onDeleteWorkspaceFailure() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        showToast("Please try again later",Toast.LENGTH_SHORT);
    }

    @Override
    public void onDeleteTeamFailure() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDeleteTeamSuccess() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        if (id==R.id.delete_workspace){
            // Empty input shows the field error but no toast.
            if (typetext.getText().toString().equals("")){
                typetext.setError("Oops! Workspace name does not match.");
            }else if (typetext.getText().toString().equals(teamName)){
                if (teamId != null && !teamId.equals("")) {
                    // The last argument makes the dialog non-cancelable, so it stays on screen
                    // until a presenter callback closes it.
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                    presenter.deleteWorkSpace(getActivity(), teamId);
                }else{
                    showToast("Please try again later",Toast.LENGTH_SHORT);
                }
            }else{
                showToast("Verification Failed. Please try again",Toast.LENGTH_SHORT);
                typetext.setError("Oops! Please enter the correct workspace name.");
            }
        }
    }
}
