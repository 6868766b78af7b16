/*
 * Shows a bottom sheet of five status rows and hands the label of the tapped row back to whichever
 * fragment was set as its target. Views are looked up in onCreateView and get their listeners in
 * onViewCreated, which runs afterwards. onCreateDialog makes the sheet unhideable once it is
 * shown. A tap goes through onClick to sendStatus, which calls the target directly and then closes
 * the dialog.
 */
package com.norrodor.android.ui.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norrodor.android.R;

/**
 * Bottom sheet with one row per meeting status. The chosen status name goes to the target
 * fragment as the String extra "statusValue", with the target's request code and result code 3211.
 */
public class SelectMeetings_Status extends BottomSheetDialogFragment implements View.OnClickListener {

    private RelativeLayout upcoming_rel, inreview_rel, published_rel, cancelled_rel, overdue_rel;

    /**
     * The arguments are an empty Bundle. The caller must set a target fragment before showing the
     * sheet, or a tap only closes it.
     */
    public static SelectMeetings_Status newInstance() {
        Bundle args = new Bundle();
        SelectMeetings_Status fragment = new SelectMeetings_Status();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_select_status_meeting, container, false);
        // Clears the dialog window's background so only what the inflated layout draws itself is
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        upcoming_rel = rootView.findViewById(R.id.upcoming_rel);
        inreview_rel = rootView.findViewById(R.id.inreview_rel);
        published_rel = rootView.findViewById(R.id.published_rel);
        cancelled_rel = rootView.findViewById(R.id.cancelled_rel);
        overdue_rel = rootView.findViewById(R.id.overdue_rel);
        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Runs when the dialog is shown, after its content exists; the null check covers a layout
        // without design_bottom_sheet.
        dialog.setOnShowListener(dialog1 -> {
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                // Dragging down can no longer hide the sheet; a row tap closes it through
                // sendStatus.
                BottomSheetBehavior.from(bottomSheet).setHideable(false);
            }
        });
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The rows were found in onCreateView, which runs before this method, so the fields are
        // set here.
        upcoming_rel.setOnClickListener(this);
        inreview_rel.setOnClickListener(this);
        published_rel.setOnClickListener(this);
        cancelled_rel.setOnClickListener(this);
        overdue_rel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each of the five row ids maps to one label; for example, tapping inreview_rel sends "In
        // Review". Any other id does nothing.
        int id = view.getId();
        if (id == R.id.upcoming_rel) {
            sendStatus("Upcoming");
        } else if (id == R.id.inreview_rel) {
            sendStatus("In Review");
        } else if (id == R.id.published_rel) {
            sendStatus("Published");
        } else if (id == R.id.cancelled_rel) {
            sendStatus("Cancelled");
        } else if (id == R.id.overdue_rel) {
            sendStatus("Overdue");
        }
    }

    private void sendStatus(String status) {
        Fragment fragment = getTargetFragment();
        Intent intent = new Intent();
        intent.putExtra("statusValue", status);
        if (fragment != null) {
            // Called directly rather than through the framework, so the target handles the result
            // before the dismiss below. The result code is always 3211, and the request code is
            // whatever setTargetFragment recorded.
            fragment.onActivityResult(getTargetRequestCode(), 3211, intent);
        }
        // Runs with or without a target, so every row tap closes the sheet.
        getDialog().dismiss();
    }
}
