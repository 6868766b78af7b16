/*
 * Shows a bottom sheet of four rows for picking a week and reports the choice to the fragment that
 * launched it, as a string from "1st Week" to "4th Week". The dialog is created first;
 * onCreateView then binds the rows and onViewCreated registers this class as their click listener.
 * onClick turns the row id into its label and passes it through the target fragment's
 * onActivityResult with result code 3321 before closing the sheet.
 */
package com.norrodor.android.ui.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norrodor.android.R;

public class SelectMeetings_Week extends BottomSheetDialogFragment implements View.OnClickListener {
    private TextView low, medium, high, critical;
    private String textChecked;
    RelativeLayout one_rel;
    RelativeLayout two_rel;
    RelativeLayout three_rel;
    RelativeLayout four_rel;

    /**
     * Arguments are empty; the result reaches only a target fragment set on this instance before
     * it is shown.
     */
    public static SelectMeetings_Week newInstance() {

        Bundle args = new Bundle();

        SelectMeetings_Week fragment = new SelectMeetings_Week();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_week, container);
        // This works because onCreateDialog has already built the dialog; the transparent window
        // background lets the layout draw its own.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindView(rootView);
        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Deferred to onShow so the material container id can be found; if it is missing,
        // hideability stays unchanged.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog1) {
                // Keep the sheet from being swiped away
                FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);

                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).setHideable(false);
                }
            }
        });
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow bindView, which ran in onCreateView, because init uses the four row fields.
        init();
    }

    private void bindView(View rootView) {
        one_rel = rootView.findViewById(R.id.one_rel);
        two_rel = rootView.findViewById(R.id.two_rel);
        three_rel = rootView.findViewById(R.id.three_rel);
        four_rel = rootView.findViewById(R.id.four_rel);

    }

    private void init() {

        one_rel.setOnClickListener(this);
        two_rel.setOnClickListener(this);
        three_rel.setOnClickListener(this);
        four_rel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Example: tapping three_rel sends priorityValue = "3rd Week" as a String, with result
        // code 3321 and the caller's request code, then dismisses; ids not in the switch do
        // nothing.
        switch (id) {
            case R.id.one_rel:
                Fragment fragment = getTargetFragment();
                Intent intent = new Intent();
                intent.putExtra("priorityValue", "1st Week");
                // Without a target the result is dropped, yet the sheet still closes below.
                if (fragment != null) {
                    fragment.onActivityResult(getTargetRequestCode(), 3321, intent);
                }
                getDialog().dismiss();
                break;
            case R.id.two_rel:
                Fragment fragment2 = getTargetFragment();
                Intent intent2 = new Intent();
                intent2.putExtra("priorityValue", "2nd Week");
                if (fragment2 != null) {
                    fragment2.onActivityResult(getTargetRequestCode(), 3321, intent2);
                }
                getDialog().dismiss();
                break;

            case R.id.three_rel:
                Fragment fragment3 = getTargetFragment();
                Intent intent3 = new Intent();
                intent3.putExtra("priorityValue", "3rd Week");
                if (fragment3 != null) {
                    fragment3.onActivityResult(getTargetRequestCode(), 3321, intent3);
                }
                getDialog().dismiss();
                break;

            // Last row; the label text is the whole payload, so changing it changes exactly what
            // the target receives.
            case R.id.four_rel:
                Fragment fragment4 = getTargetFragment();
                Intent intent4 = new Intent();
                intent4.putExtra("priorityValue", "4th Week");
                if (fragment4 != null) {
                    fragment4.onActivityResult(getTargetRequestCode(), 3321, intent4);
                }
                getDialog().dismiss();
                break;

        }
    }
}
