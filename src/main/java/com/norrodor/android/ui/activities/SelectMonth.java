/*
 * Shows a bottom sheet of twelve rows and reports the chosen position to the fragment that
 * launched it, as an ordinal string from "1st" to "12th". onCreateDialog builds the dialog and
 * keeps it from being hidden, and onCreateView inflates the layout and binds the rows.
 * onViewCreated registers this class as the click listener for all twelve rows, and onClick maps
 * the row id to its label. The label travels as a string extra through the target fragment's
 * onActivityResult with result code 1122, and the sheet then closes.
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

public class SelectMonth extends BottomSheetDialogFragment implements View.OnClickListener {

    private TextView low, medium, high, critical;
    private String textChecked;
    /**
     * One row per position; bindView, init and the switch in onClick must all list the same twelve
     * ids.
     */
    RelativeLayout one_rel;
    RelativeLayout two_rel;
    RelativeLayout three_rel;
    RelativeLayout four_rel;
    RelativeLayout five_rel;
    RelativeLayout six_rel;
    RelativeLayout seven_rel;
    RelativeLayout eight_rel;
    RelativeLayout nine_rel;
    RelativeLayout ten_rel;
    RelativeLayout eleven_rel;
    RelativeLayout twelve_rel;

    /**
     * Arguments are empty; the result reaches a caller only if a target fragment and request code
     * have been set on this instance before it is shown.
     */
    public static SelectMonth newInstance() {

        Bundle args = new Bundle();

        SelectMonth fragment = new SelectMonth();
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
        View rootView = inflater.inflate(R.layout.fragment_select_count_month, container);
        // getDialog() is already set because onCreateDialog precedes onCreateView; the transparent
        // background stops the window from drawing behind the inflated layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindView(rootView);
        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The container lookup waits for onShow, when the material sheet view exists inside the
        // dialog; the null check skips setHideable if that view cannot be found.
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
        // Runs after onCreateView, so every row field is already bound when init registers the
        // listeners.
        init();
    }

    private void bindView(View rootView) {
        one_rel = rootView.findViewById(R.id.one_rel);
        two_rel = rootView.findViewById(R.id.two_rel);
        three_rel = rootView.findViewById(R.id.three_rel);
        four_rel = rootView.findViewById(R.id.four_rel);
        five_rel = rootView.findViewById(R.id.five_rel);
        six_rel = rootView.findViewById(R.id.six_rel);
        seven_rel = rootView.findViewById(R.id.seven_rel);
        eight_rel = rootView.findViewById(R.id.eight_rel);
        nine_rel = rootView.findViewById(R.id.nine_rel);
        ten_rel = rootView.findViewById(R.id.ten_rel);
        eleven_rel = rootView.findViewById(R.id.eleven_rel);
        twelve_rel = rootView.findViewById(R.id.twelve_rel);

    }

    /**
     * Registers this fragment once for all twelve rows, so a single onClick serves them all and
     * tells them apart by view id.
     */
    private void init() {

        one_rel.setOnClickListener(this);
        two_rel.setOnClickListener(this);
        three_rel.setOnClickListener(this);
        four_rel.setOnClickListener(this);
        five_rel.setOnClickListener(this);
        six_rel.setOnClickListener(this);
        seven_rel.setOnClickListener(this);
        eight_rel.setOnClickListener(this);
        nine_rel.setOnClickListener(this);
        ten_rel.setOnClickListener(this);
        eleven_rel.setOnClickListener(this);
        twelve_rel.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        // The id decides the label; every case sends a String under "priorityValue", with result
        // code 1122 and the request code the caller set, so the target reads it with
        // getStringExtra.
        int id = view.getId();
        switch (id) {
            // Example: tapping one_rel builds an Intent with priorityValue = "1st", calls the
            // target's onActivityResult(requestCode, 1122, intent) directly, then dismisses the
            // dialog.
            case R.id.one_rel:
                Fragment fragment = getTargetFragment();
                Intent intent = new Intent();
                intent.putExtra("priorityValue", "1st");
                // Without a target fragment nothing is delivered, though the sheet below still
                // closes.
                if (fragment != null) {
                    fragment.onActivityResult(getTargetRequestCode(), 1122, intent);
                }
                // Dismiss follows the call, so the target has already handled the result by the
                // time the sheet starts to close.
                getDialog().dismiss();
                break;
            case R.id.two_rel:
                Fragment fragment2 = getTargetFragment();
                Intent intent2 = new Intent();
                intent2.putExtra("priorityValue", "2nd");
                if (fragment2 != null) {
                    fragment2.onActivityResult(getTargetRequestCode(), 1122, intent2);
                }
                getDialog().dismiss();
                break;

            case R.id.three_rel:
                Fragment fragment3 = getTargetFragment();
                Intent intent3 = new Intent();
                intent3.putExtra("priorityValue", "3rd");
                if (fragment3 != null) {
                    fragment3.onActivityResult(getTargetRequestCode(), 1122, intent3);
                }
                getDialog().dismiss();
                break;

            case R.id.four_rel:
                Fragment fragment4 = getTargetFragment();
                Intent intent4 = new Intent();
                intent4.putExtra("priorityValue", "4th");
                if (fragment4 != null) {
                    fragment4.onActivityResult(getTargetRequestCode(), 1122, intent4);
                }
                getDialog().dismiss();
                break;
            // Labels follow the row number as ordinals, so five_rel sends "5th" and eleven_rel
            // sends "11th".
            case R.id.five_rel:
                Fragment fragment5 = getTargetFragment();
                Intent intent5 = new Intent();
                intent5.putExtra("priorityValue", "5th");
                if (fragment5 != null) {
                    fragment5.onActivityResult(getTargetRequestCode(), 1122, intent5);
                }
                getDialog().dismiss();
                break;

            case R.id.six_rel:
                Fragment fragment6 = getTargetFragment();
                Intent intent6 = new Intent();
                intent6.putExtra("priorityValue", "6th");
                if (fragment6 != null) {
                    fragment6.onActivityResult(getTargetRequestCode(), 1122, intent6);
                }
                getDialog().dismiss();
                break;

            case R.id.seven_rel:
                Fragment fragment7 = getTargetFragment();
                Intent intent7 = new Intent();
                intent7.putExtra("priorityValue", "7th");
                if (fragment7 != null) {
                    fragment7.onActivityResult(getTargetRequestCode(), 1122, intent7);
                }
                getDialog().dismiss();
                break;

            case R.id.eight_rel:
                Fragment fragment8 = getTargetFragment();
                Intent intent8 = new Intent();
                intent8.putExtra("priorityValue", "8th");
                if (fragment8 != null) {
                    fragment8.onActivityResult(getTargetRequestCode(), 1122, intent8);
                }
                getDialog().dismiss();
                break;

            case R.id.nine_rel:
                Fragment fragment9 = getTargetFragment();
                Intent intent9 = new Intent();
                intent9.putExtra("priorityValue", "9th");
                if (fragment9 != null) {
                    fragment9.onActivityResult(getTargetRequestCode(), 1122, intent9);
                }
                getDialog().dismiss();
                break;

            // Ten, eleven and twelve all take "th", following the English ordinal rule for 10 to
            // 13.
            case R.id.ten_rel:
                Fragment fragment10 = getTargetFragment();
                Intent intent10 = new Intent();
                intent10.putExtra("priorityValue", "10th");
                if (fragment10 != null) {
                    fragment10.onActivityResult(getTargetRequestCode(), 1122, intent10);
                }
                getDialog().dismiss();
                break;

            case R.id.eleven_rel:
                Fragment fragment11 = getTargetFragment();
                Intent intent11 = new Intent();
                intent11.putExtra("priorityValue", "11th");
                if (fragment11 != null) {
                    fragment11.onActivityResult(getTargetRequestCode(), 1122, intent11);
                }
                getDialog().dismiss();
                break;

            // Last row, "12th"; adding a row needs a field, a bindView lookup, a listener in init
            // and a case here.
            case R.id.twelve_rel:
                Fragment fragment12 = getTargetFragment();
                Intent intent12 = new Intent();
                intent12.putExtra("priorityValue", "12th");
                if (fragment12 != null) {
                    fragment12.onActivityResult(getTargetRequestCode(), 1122, intent12);
                }
                getDialog().dismiss();
                break;

        }
    }

}
