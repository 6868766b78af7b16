/*
 * Bottom sheet menu for the task list with an entry that shows archived tasks and a button that
 * closes the sheet. onAttach takes the listener from the target fragment if one is set, otherwise
 * from the host activity, and throws at once if that object does not implement
 * onTaskListDotsListener. onActivityCreated then wires the two views. Tapping the archive entry
 * calls onShowArchiveTaskList and then dismisses the sheet.
 */
package com.norrodor.android.ui.fragments.taskdetail;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norrodor.android.R;

public class TaskListDotsFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    private Context context;
    private Button mute;
    private TextView tvArchive;
    private onTaskListDotsListener onTaskListDotsListener;
    private String taskId;
    private ProgressDialog loadingDialog;
    String taskName;
    boolean archievePermission = false;
    boolean unArchivePermission = false;
    boolean deletePermission = false;
    boolean copyInWorkSpace = false;
    boolean publicLink = false;
    boolean isArchived = false,markStar = false;
    String id;

    public static TaskListDotsFragment newInstance() {
        Bundle args = new Bundle();

        TaskListDotsFragment fragment = new TaskListDotsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        try {
            if (getTargetFragment() != null) {
                // The target fragment takes priority over the activity, so a caller that wants the
                // callback in a fragment must call setTargetFragment before showing the sheet.
                onTaskListDotsListener = (onTaskListDotsListener) getTargetFragment();
            } else {
                onTaskListDotsListener = (onTaskListDotsListener) context;
            }
        } catch (ClassCastException e) {
            // The cast failure is rethrown with extra text, so a wrongly typed host fails when the
            // sheet attaches rather than at the first tap.
            throw new ClassCastException(e.toString()
                    + " must implement OnCompleteListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_task_list_dots_fragment, container);
        bindView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // init runs after onCreateView has bound both views, so the listeners attach to non-null
        // views.
        init();
    }


    private void bindView(View view) {
        tvArchive = view.findViewById(R.id.TextViewArchive);

        // The view stored in mute is the Done button, and tapping it only dismisses the sheet.
        mute = view.findViewById(R.id.buttonDone);
    }

    private void init() {
        mute.setOnClickListener(this);
        tvArchive.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        Fragment fragment = getTargetFragment();
        Intent intent = new Intent();

        switch (id) {
            case R.id.TextViewArchive:
                // The listener is called before dismissal, so the receiver acts while the sheet is
                // still showing.
                onTaskListDotsListener.onShowArchiveTaskList();
                getDialog().dismiss();
                break;

            case R.id.buttonDone:
                getDialog().dismiss();
                break;
        }
    }

    /**
     * Implemented by the target fragment or host activity so that it can switch the task list to
     * archived tasks.
     */
    public interface onTaskListDotsListener {
        void onShowArchiveTaskList();
    }

    /**
     * Puts resIcon at the start of the text with 64 pixels of padding and no drawable on the other
     * sides.
     */
    private void setDrawable(TextView tv, int resIcon) {
        tv.setCompoundDrawablesWithIntrinsicBounds(resIcon, 0, 0, 0);
        tv.setCompoundDrawablePadding(64);
    }

    private void showToastMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    private void viewVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * GONE also removes the view from layout, so it takes no space, unlike INVISIBLE.
     */
    private void viewGone(View view) {
        view.setVisibility(View.GONE);
    }

}
