/*
 * Confirmation screen shown before a workspace is permanently deleted. It reads a team id, team
 * name and container view id from its arguments. When the delete button is tapped, it adds a
 * PermanentlyDeleteWorkspace fragment for that team into the same container. The back icon pops
 * the parent back stack. It turns off the dashboard's floating action button, so the host activity
 * must be a DashboardActivity.
 */
package com.norrodor.android.ui.fragments.workspace;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.norrodor.android.R;
import com.norrodor.android.ui.activities.DashboardActivity;

public class DeleteWorkspace extends Fragment implements View.OnClickListener {
    Button deleteWorkspace;
    private static final String KEY = "team_id";
    private static final String teamname = "teamname";
    private String teamId;
    private String teamName;
    private ImageView ivBack;
    private int frameId;

    /**
     * frameId is the id of the container the next step is added into. All three values go into the
     * arguments Bundle, so they survive recreation of the fragment.
     */
    public static DeleteWorkspace newInstance(int frameId, String id, String teamName) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY, id);
        bundle.putString(teamname, teamName);
        bundle.putInt("frameId", frameId);
        DeleteWorkspace fragment = new DeleteWorkspace();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deleteworkspace, container, false);

        bindViews(view);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, teamId and teamName stay null and frameId stays 0.
        if (getArguments() != null) {
            teamId = getArguments().getString(KEY);
            teamName = getArguments().getString(teamname);
            frameId = getArguments().getInt("frameId", 0);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void bindViews(View rootView) {
        deleteWorkspace = rootView.findViewById(R.id.delete_workspace);
        ivBack = rootView.findViewById(R.id.ImageViewBack);
    }

    /**
     * The cast throws ClassCastException if the host activity is not a DashboardActivity.
     */
    private void init() {
        ((DashboardActivity) getActivity()).enableFab(false);
        deleteWorkspace.setOnClickListener(this);
        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                getParentFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.delete_workspace) {
            FragmentTransaction ft = getParentFragmentManager().beginTransaction();

            // The step is added rather than replaced, so this screen stays underneath. The "del1"
            // back stack entry means one back press removes the next step and shows this screen
            // again.
            ft.add(frameId, PermanentlyDeleteWorkspace.newInstance(teamId, teamName)).addToBackStack("del1");
            ft.commit();

        }
    }
}
