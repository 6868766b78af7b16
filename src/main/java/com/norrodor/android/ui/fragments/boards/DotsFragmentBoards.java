/*
 * Shows a bottom-sheet menu of actions for one board and passes the chosen action, with that
 * board, to a board-click listener. The board travels in the fragment arguments. The listener is
 * set by newInstance, or, if it is still null at attach time, it is taken from the parent fragment
 * or else the host. bindView must run in onCreateView before init wires the click handlers in
 * onActivityCreated. Every action closes the sheet before the listener is called.
 */
package com.norrodor.android.ui.fragments.boards;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norrodor.android.R;
import com.norrodor.android.model.boards.Entity;
import com.norrodor.android.ui.adapters.boards.RecyclerAdapterBoards;
import com.norrodor.android.ui.fragments.dashboard.TaskBoardTabsFragment;
import com.norrodor.android.ui.fragments.dashboard.TasksListFragment;

public class DotsFragmentBoards extends BottomSheetDialogFragment implements View.OnClickListener {
    private ProgressDialog loadingDialog;
    Entity obj;
    private TextView tvDeleteBoard,tvEditBoard,tvSaveBoardAsTemplate,tvBoardColor,tvBoardImage;
    private Context context;
    /**
     * Set per instance by newInstance; when the sheet is recreated by the framework it is taken
     * from the parent fragment or the host activity, if either implements it.
     */
    RecyclerAdapterBoards.onBoardClickListener boardClickListener;


    /**
     * The listener is kept only in an instance field, not in the Bundle. It is lost when the
     * framework rebuilds the fragment, which is why onAttach looks it up again.
     */
    public static DotsFragmentBoards newInstance(RecyclerAdapterBoards.onBoardClickListener listener, Entity obj) {
        Bundle args = new Bundle();
        DotsFragmentBoards fragment = new DotsFragmentBoards();
        fragment.boardClickListener=listener;
        args.putSerializable("obj",obj);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The parent fragment is checked before the host context, so a hosting fragment that
     * implements the listener wins over an activity that also does.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (boardClickListener == null) {
            if (getParentFragment() instanceof RecyclerAdapterBoards.onBoardClickListener) {
                boardClickListener = (RecyclerAdapterBoards.onBoardClickListener) getParentFragment();
            } else if (context instanceof RecyclerAdapterBoards.onBoardClickListener) {
                boardClickListener = (RecyclerAdapterBoards.onBoardClickListener) context;
            }
        }
    }

    /**
     * Assumes arguments were set by newInstance; getArguments() is not null-checked here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            obj =(Entity) getArguments().getSerializable("obj");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The window background is made transparent so only the inflated layout's own drawing
        // shows behind the sheet content.
        View view = inflater.inflate(R.layout.board_dots_fragment, container);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindView(view);
        return view;
    }

    /**
     * Runs after onCreateView, so the views found by bindView exist when init attaches listeners
     * to them.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void bindView(View view){

        tvBoardColor =view.findViewById(R.id.TextViewBoardColor);
        tvBoardImage =view.findViewById(R.id.TextViewBoardImage);
        tvSaveBoardAsTemplate =view.findViewById(R.id.TextViewBoardSaveAsTemplate);
        tvEditBoard =view.findViewById(R.id.TextViewBoardEdit);
        tvDeleteBoard =view.findViewById(R.id.TextViewBoardDelete);


    }
    private void init(){
        tvBoardColor.setOnClickListener(this);
        tvBoardImage.setOnClickListener(this);
        tvSaveBoardAsTemplate.setOnClickListener(this);
        tvEditBoard.setOnClickListener(this);
        tvDeleteBoard.setOnClickListener(this);
    }

    /**
     * With no listener available, any tap just closes the sheet instead of throwing on the null
     * reference.
     */
    @Override
    public void onClick(View v) {
        if (boardClickListener == null) {
            getDialog().dismiss();
            return;
        }
        // Each case dismisses first and then forwards the same board entity read from the
        // arguments, so the listener acts after the sheet is already closing.
        switch (v.getId()) {
            case R.id.TextViewBoardColor:
                getDialog().dismiss();
                boardClickListener.onBoardColorChange(obj);
                break;
            case R.id.TextViewBoardImage:
                getDialog().dismiss();
                boardClickListener.onBoardImageChange(obj);
                break;
            case R.id.TextViewBoardSaveAsTemplate:
                getDialog().dismiss();
                boardClickListener.onBoardSaveAsTemplate(obj);
                break;
            case R.id.TextViewBoardEdit:
                getDialog().dismiss();
                boardClickListener.onEditBoard(obj);
                break;
            case R.id.TextViewBoardDelete:
                getDialog().dismiss();
                boardClickListener.onDeleteBoard(obj);
                break;
            case R.id.mute:
                getDialog().dismiss();
                break;
        }

    }

    private void showToastMessage(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }


    private void refreshTaskList() {
        TasksListFragment fragment = (TasksListFragment) ((TaskBoardTabsFragment) getActivity().getSupportFragmentManager().findFragmentByTag("taskboardtabs")).adapter.getFragmentByClassName(TasksListFragment.class);
        fragment.refresh(getActivity());
    }



    private void refreshArchiveTaskList() {
        TasksListFragment fragment = (TasksListFragment) ((TaskBoardTabsFragment) getActivity().getSupportFragmentManager().findFragmentByTag("taskboardtabs")).adapter.getFragmentByClassName(TasksListFragment.class);
        fragment.refreshArchive(true);
    }




    public interface onMarkStarChangedListener {
        void onMarkStarChange(boolean value);
    }

}
