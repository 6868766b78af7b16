/*
 * A two-choice status picker anchored to the bottom of the screen. It answers by calling the
 * target fragment's onActivityResult directly, not through the activity. Both clickable rows share
 * this fragment as their listener. Without a target fragment a tap only closes the dialog.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.norrodor.android.R;

/**
 * Bottom picker for an issue status ("Open" or "Closed"). The choice goes to the target fragment's
 * onActivityResult under "priorityValue", with the target's request code as the result code
 * (CreateIssue waits for 321, Details_Issues for 328).
 */
public class Status_Select_Dialogue_IssueCreate extends DialogFragment implements View.OnClickListener {

    /**
     * The two rows the user can tap; these are the only views given this fragment as click
     * listener.
     */
    private TextView open, closed;

    public Status_Select_Dialogue_IssueCreate() {
    }

    public static Status_Select_Dialogue_IssueCreate newInstance() {
        return new Status_Select_Dialogue_IssueCreate();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(-1, -2);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_status_issue_create, container, false);
        open = view.findViewById(R.id.open);
        closed = view.findViewById(R.id.closed);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        open.setOnClickListener(this);
        closed.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any view other than open maps to "Closed", which holds because only the two rows use
        // this listener.
        String value = v.getId() == R.id.open ? "Open" : "Closed";
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            Intent intent = new Intent();
            intent.putExtra("priorityValue", value);
            // The target request code is passed as both request and result code, so a receiver
            // that checks either one matches the same number.
            targetFragment.onActivityResult(getTargetRequestCode(), getTargetRequestCode(), intent);
        }
        // Dismissed after every tap, whether or not a target received the choice.
        dismiss();
    }
}
