/*
 * Shows a bottom sheet with five fixed status rows, each with a coloured circle icon, and reports
 * the tapped row to the fragment that opened the dialog. onCreateView inflates the layout and
 * binds the rows, and onViewCreated then runs init, so bindView must finish before init sets icons
 * and click handling. A tap turns the row id into a number from 0 to 4 and puts it in an Intent.
 * It delivers the Intent through the target fragment's onActivityResult, with the target request
 * code and result code 111, and then dismisses the dialog.
 */
package com.norrodor.android.ui.fragments.taskdetail.dialogs;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norrodor.android.R;

public class SelectStatusDialogue extends BottomSheetDialogFragment implements View.OnClickListener {
    private TextView notStarted, inProgress, inReview, cancelledText, completedText;
    private String statusText;

    /**
     * Sets the bundle on the fragment even when no status is stored, so getArguments() returns a
     * bundle rather than null.
     */
    public static SelectStatusDialogue newInstance(String status) {
        Bundle args = new Bundle();
        SelectStatusDialogue fragment = new SelectStatusDialogue();
        if (status != "")
            args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selectstatus_dialogue, container);
        // Makes the dialog window's background transparent, so only the inflated layout paints
        // behind the rows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The row fields are filled here, before onViewCreated calls init, which dereferences all
        // five of them.
        bindView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * Each id must exist in fragment_selectstatus_dialogue; a missing one leaves its field null,
     * and init then fails when it sets the icon.
     */
    private void bindView(View view) {
        notStarted = view.findViewById(R.id.status_notstarted);
        inProgress = view.findViewById(R.id.status_inprogress);
        inReview = view.findViewById(R.id.status_inreview);
        completedText = view.findViewById(R.id.status_completed);
        cancelledText = view.findViewById(R.id.status_cancelled);

    }

    /**
     * Uses this fragment as the one click listener for all five rows, so onClick tells them apart
     * by view id.
     */
    private void init() {
        setDrawable(notStarted, R.drawable.circle_not_started);
        setDrawable(inProgress, R.drawable.circle_inprogress);
        setDrawable(inReview, R.drawable.circle_review);
        setDrawable(completedText, R.drawable.circle_completed);
        setDrawable(cancelledText, R.drawable.circle_cancelled);
        notStarted.setOnClickListener(this);
        inProgress.setOnClickListener(this);
        inReview.setOnClickListener(this);
        completedText.setOnClickListener(this);
        cancelledText.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        Fragment targetFragment = getTargetFragment();
        Intent intent = new Intent();
        // Fixed mapping: not started 0, in progress 1, in review 2, completed 3, cancelled 4; for
        // example, tapping status_inreview sends statusValue 2 with result code 111.
        switch (id) {
            case R.id.status_notstarted:
                intent.putExtra("statusValue", 0);
                // With no target fragment the chosen value is dropped, but the dialog is still
                // dismissed on the next line.
                if (targetFragment != null)
                    targetFragment.onActivityResult(getTargetRequestCode(), 111, intent);
                getDialog().dismiss();
                break;

            case R.id.status_inprogress:
                intent.putExtra("statusValue", 1);
                if (targetFragment != null)
                    targetFragment.onActivityResult(getTargetRequestCode(), 111, intent);
                getDialog().dismiss();
                break;

            case R.id.status_inreview:
                intent.putExtra("statusValue", 2);
                if (targetFragment != null)
                    targetFragment.onActivityResult(getTargetRequestCode(), 111, intent);
                getDialog().dismiss();
                break;

            case R.id.status_completed:
                intent.putExtra("statusValue", 3);
                if (targetFragment != null)
                    targetFragment.onActivityResult(getTargetRequestCode(), 111, intent);
                getDialog().dismiss();
                break;

            case R.id.status_cancelled:
                intent.putExtra("statusValue", 4);
                if (targetFragment != null)
                    targetFragment.onActivityResult(getTargetRequestCode(), 111, intent);
                getDialog().dismiss();
                break;
        }
    }

    /**
     * Clears the checked state of the four given buttons.
     */
    private void uncheckCheckBox(CompoundButton notStarted, CompoundButton inProgress,
                                 CompoundButton inReview, CompoundButton completed) {
        notStarted.setChecked(false);
        inProgress.setChecked(false);
        inReview.setChecked(false);
        completed.setChecked(false);
    }

    /**
     * The icon goes in the left slot at its intrinsic size, and 0 in the other slots means no
     * drawable there; 64 is the gap in pixels between the icon and the text.
     */
    private void setDrawable(TextView textView, int drawable) {
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        textView.setCompoundDrawablePadding(64);
    }
}
