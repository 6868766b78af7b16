/*
 * Shows the delete-team screen by inflating its layout and binding a delete button and a back
 * arrow. The back arrow pops this fragment from the parent fragment manager's back stack. onResume
 * casts the host to DashboardActivity to disable its floating action button.
 */
package com.norrodor.android.ui.fragments.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.norrodor.android.R;
import com.norrodor.android.ui.activities.DashboardActivity;

public class DeleteTeamFragment extends Fragment implements View.OnClickListener {
    Button deleteTeamButton;
    /**
     * The argument key under which newInstance stores the team id.
     */
    private static final String KEY = "team_id";
    private static final String teamname = "teamname";

    private String teamId;

    private String teamName;
    private ImageView ivBack;

    /**
     * Only teamId is put into the arguments, under the "team_id" key.
     */
    public static DeleteTeamFragment newInstance(String title, String teamId) {
        DeleteTeamFragment fragment = new DeleteTeamFragment();
        Bundle args = new Bundle();
        args.putString(KEY, teamId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delete_team, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void bindViews(View view) {
        // The delete button is bound from the delete_workspace view id in fragment_delete_team.
        deleteTeamButton = view.findViewById(R.id.delete_workspace);
        ivBack = view.findViewById(R.id.ImageViewBack);
    }

    /**
     * Relies on bindViews having run in onCreateView, because onActivityCreated calls this
     * afterwards.
     */
    private void init() {
        deleteTeamButton.setOnClickListener(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getParentFragmentManager().popBackStack();
            }
        });


    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onResume() {
        // The cast requires a DashboardActivity host; any other activity throws a
        // ClassCastException.
        super.onResume();
        ((DashboardActivity) getActivity()).enableFab(false);
    }
}
