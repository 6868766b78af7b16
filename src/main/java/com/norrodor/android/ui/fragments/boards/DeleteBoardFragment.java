/*
 * Shows a delete confirmation for one board and hands over to the permanent-delete step.
 * newInstance stores the board Entity as a Serializable argument, and onCreate reads it back.
 * onCreateView binds the single button, and onActivityCreated wires its click. Tapping the button
 * removes this screen from the back stack and adds PermanentlyDeleteBoardFragment for the same
 * board, while onResume hides the dashboard FAB.
 */
package com.norrodor.android.ui.fragments.boards;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.norrodor.android.R;
import com.norrodor.android.core.kanbanboard.KanbanBoardContract;
import com.norrodor.android.model.boards.Entity;
import com.norrodor.android.ui.activities.DashboardActivity;

public class DeleteBoardFragment extends Fragment implements View.OnClickListener {

    Button DeleteTeamFragment;
    private ProgressDialog loadingDialog;
    private static final String teamname = "teamname";
    private static final String KEY = "team_id";
    Entity obj;
    private Context context;
    public KanbanBoardContract.Presenter presenter;


    public static DeleteBoardFragment newInstance(Entity board) {
        Bundle args = new Bundle();
        args.putSerializable("obj",board);
        DeleteBoardFragment fragment = new DeleteBoardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_delete_board, container, false);
        bindViews(view);
        return view;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            // Without arguments, obj stays null and is passed on to the next step as null.
            obj = (Entity) getArguments().getSerializable("obj");
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void bindViews(View view) {
        DeleteTeamFragment = view.findViewById(R.id.delete_workspace);

    }


    private void init() {

        DeleteTeamFragment.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_workspace:
                // popBackStack is queued first, and the new transaction is committed after it.
                // This screen is therefore replaced, and back from the next step skips it.
                popCurrentFragment();
                FragmentTransaction trans;
                trans = getFragmentManager().beginTransaction();
                trans.add(R.id.content_dashboard_main, PermanentlyDeleteBoardFragment.newInstance(obj)).addToBackStack("del1");
                trans.commit();
                break;
            default:
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((DashboardActivity)getActivity()).enableFab(false);
    }


    /**
     * Pops the top back stack entry, which is the one BoardsFragment.onDeleteBoard pushed for this
     * screen.
     */
    private void popCurrentFragment() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

}
