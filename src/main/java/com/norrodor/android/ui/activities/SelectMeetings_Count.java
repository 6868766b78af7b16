/*
 * Shows a bottom sheet of ten rows and reports the tapped row's number, 1 to 10, to the fragment
 * that launched it. onCreateDialog builds the dialog, and onCreateView inflates the layout and
 * binds each row. onViewCreated registers this class as the click listener for all ten rows, and
 * onClick maps the row id to its number. The number goes back as an int extra through the target
 * fragment's onActivityResult with result code 321, after which the sheet closes.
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

public class SelectMeetings_Count extends BottomSheetDialogFragment implements View.OnClickListener {

    private TextView low, medium, high, critical;
    private String textChecked;
    /**
     * One tappable row per count; bindView, init and the switch in onClick must all list the same
     * ten ids.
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

    /**
     * Arguments are empty; a result reaches a caller only if a target fragment and request code
     * have been set on this instance before it is shown.
     */
    public static SelectMeetings_Count newInstance() {

        Bundle args = new Bundle();

        SelectMeetings_Count fragment = new SelectMeetings_Count();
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
        View rootView = inflater.inflate(R.layout.fragment_select_count_meeting, container);
        // getDialog() is already set because onCreateDialog runs before onCreateView; the
        // transparent window background keeps the window from drawing behind the inflated layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindView(rootView);
        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The lookup is deferred to onShow so the material sheet container can be found;
        // setHideable(false) then applies to that container's behavior.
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
        // init must follow bindView, which ran in onCreateView, because it calls
        // setOnClickListener on each bound row.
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


    }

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


    }

    @Override
    public void onClick(View view) {
        // Every case sends its number under "priorityValue" as an int, while the sibling sheets
        // send strings, so the receiver has to read this one with getIntExtra.
        int id = view.getId();
        switch (id) {
            // Example: tapping one_rel builds an Intent with priorityValue = 1 and calls the
            // target's onActivityResult(requestCode, 321, intent) directly, so the target handles
            // it before the dismiss below.
            case R.id.one_rel:
                Fragment fragment = getTargetFragment();
                Intent intent = new Intent();
                intent.putExtra("priorityValue",1);
                // With no target fragment the result is dropped, but the sheet still closes.
                if (fragment != null) {
                    fragment.onActivityResult(getTargetRequestCode(), 321, intent);
                }
                // Dismiss follows delivery, so one tap both reports the choice and ends the sheet.
                getDialog().dismiss();
                break;
            // Same flow as the first case with the value 2; every case uses result code 321 and
            // the request code set by the caller.
            case R.id.two_rel:
                Fragment fragment2 = getTargetFragment();
                Intent intent2 = new Intent();
                intent2.putExtra("priorityValue",2);
                if (fragment2 != null) {
                    fragment2.onActivityResult(getTargetRequestCode(), 321, intent2);
                }
                getDialog().dismiss();
                break;

            case R.id.three_rel:
                Fragment fragment3 = getTargetFragment();
                Intent intent3 = new Intent();
                intent3.putExtra("priorityValue",3);
                if (fragment3 != null) {
                    fragment3.onActivityResult(getTargetRequestCode(), 321, intent3);
                }
                getDialog().dismiss();
                break;

            case R.id.four_rel:
                Fragment fragment4 = getTargetFragment();
                Intent intent4 = new Intent();
                intent4.putExtra("priorityValue",4);
                if (fragment4 != null) {
                    fragment4.onActivityResult(getTargetRequestCode(), 321, intent4);
                }
                getDialog().dismiss();
                break;
            // Values rise by one per row, so five_rel sends 5.
            case R.id.five_rel:
                Fragment fragment5 = getTargetFragment();
                Intent intent5 = new Intent();
                intent5.putExtra("priorityValue",5);
                if (fragment5 != null) {
                    fragment5.onActivityResult(getTargetRequestCode(), 321, intent5);
                }
                getDialog().dismiss();
                break;

            case R.id.six_rel:
                Fragment fragment6 = getTargetFragment();
                Intent intent6 = new Intent();
                intent6.putExtra("priorityValue",6);
                if (fragment6 != null) {
                    fragment6.onActivityResult(getTargetRequestCode(), 321, intent6);
                }
                getDialog().dismiss();
                break;

            case R.id.seven_rel:
                Fragment fragment7 = getTargetFragment();
                Intent intent7 = new Intent();
                intent7.putExtra("priorityValue",7);
                if (fragment7 != null) {
                    fragment7.onActivityResult(getTargetRequestCode(), 321, intent7);
                }
                getDialog().dismiss();
                break;

            case R.id.eight_rel:
                Fragment fragment8 = getTargetFragment();
                Intent intent8 = new Intent();
                intent8.putExtra("priorityValue",8);
                if (fragment8 != null) {
                    fragment8.onActivityResult(getTargetRequestCode(), 321, intent8);
                }
                getDialog().dismiss();
                break;

            case R.id.nine_rel:
                Fragment fragment9 = getTargetFragment();
                Intent intent9 = new Intent();
                intent9.putExtra("priorityValue",9);
                if (fragment9 != null) {
                    fragment9.onActivityResult(getTargetRequestCode(), 321, intent9);
                }
                getDialog().dismiss();
                break;

            // Last row, value 10; adding a row needs a field, a bindView lookup, a listener in
            // init and a case here.
            case R.id.ten_rel:
                Fragment fragment10 = getTargetFragment();
                Intent intent10 = new Intent();
                intent10.putExtra("priorityValue", 10);
                if (fragment10 != null) {
                    fragment10.onActivityResult(getTargetRequestCode(), 321, intent10);
                }
                getDialog().dismiss();
                break;

        }
    }

}
