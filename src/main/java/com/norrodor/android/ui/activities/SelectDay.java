/*
 * Shows a bottom sheet listing the days of a month as ordinal labels and reports the tapped label
 * to the fragment that launched it. onCreateDialog builds the dialog first. onCreateView then
 * inflates the layout and finds the list, and onViewCreated fills the list and attaches the
 * adapter along with a callback. When the adapter invokes that callback, the label goes back
 * through the target fragment's onActivityResult and the sheet closes.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norrodor.android.R;

import java.util.ArrayList;

public class SelectDay extends BottomSheetDialogFragment {

    private RecyclerView recycleView;
    private LinearLayoutManager layoutManager;
    private Adapter_Day notificationAdapter;
    /**
     * Filled by init with 31 labels in order, so index 0 holds "1st" and index 30 holds "31st";
     * the adapter is handed this same list.
     */
    ArrayList<String> values = new ArrayList<>();

    /**
     * Arguments are empty; a result reaches a caller only if a target fragment has been set on
     * this instance before it is shown.
     */
    public static SelectDay newInstance() {

        Bundle args = new Bundle();

        SelectDay fragment = new SelectDay();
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
        View rootView = inflater.inflate(R.layout.select_day, container);
        // getDialog() already returns the dialog because DialogFragment runs onCreateDialog before
        // onCreateView; the transparent window background lets the inflated layout draw its own.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindView(rootView);
        return rootView;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The lookup waits for onShow so the material sheet container exists inside the dialog;
        // the null check skips the change if that id is not found.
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
        // init runs after onCreateView, so bindView has already set recycleView, which init needs.
        init();
    }

    private void bindView(View rootView) {
        recycleView = rootView.findViewById(R.id.recycleView);

    }

    private void init() {

        values.add("1st");
        values.add("2nd");
        values.add("3rd");
        values.add("4th");
        values.add("5th");
        values.add("6th");
        values.add("7th");
        values.add("8th");
        values.add("9th");
        values.add("10th");
        values.add("11th");
        values.add("12th");
        values.add("13th");
        values.add("14th");
        values.add("15th");
        values.add("16th");
        values.add("17th");
        values.add("18th");
        values.add("19th");
        values.add("20th");
        values.add("21st");
        values.add("22nd");
        values.add("23rd");
        values.add("24th");
        values.add("25th");
        values.add("26th");
        values.add("27th");
        values.add("28th");
        values.add("29th");
        values.add("30th");
        values.add("31st");

        // Passing callBac is what routes taps in the list to update below; LinearLayoutManager
        // lays the rows out vertically by default.
        notificationAdapter = new Adapter_Day(getActivity(), values, callBac);
        layoutManager = new LinearLayoutManager(getActivity());
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(notificationAdapter);

        Fragment fragment = getTargetFragment();
        Intent intent = new Intent();


    }

    // Sends the chosen day back to the target fragment and closes the sheet
    Adapter_Day.CallBackk callBac = new Adapter_Day.CallBackk() {
        @Override
        public void update(String s) {
            // Example: tapping the "21st" row delivers an Intent with priorityValue = "21st" and
            // result code 2211 straight to the target's onActivityResult; with no target nothing
            // is delivered, but the sheet still closes.
            Fragment fragment = getTargetFragment();
            Intent intent = new Intent();
            intent.putExtra("priorityValue", s);
            if (fragment != null) {
                fragment.onActivityResult(getTargetRequestCode(), 2211, intent);
            }
            getDialog().dismiss();
        }
    };

}
