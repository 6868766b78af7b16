/*
 * Lets the user pick an issue priority from four flagged rows in a dialog pinned to the bottom of
 * the screen, and hands the choice back to the fragment that opened it. onCreateView inflates
 * fragment_select_priority and binds the rows and their tick images. onActivityCreated then styles
 * the window and calls init, which gives each row its flag icon and click listener. A tap delivers
 * an Intent with priorityValue from 1 (critical) to 4 (low) to the target fragment's
 * onActivityResult with result code 333, then dismisses the dialog.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.norrodor.android.R;

public class Priority_Create_Issue extends DialogFragment implements View.OnClickListener {
    private TextView critical;
    private TextView high;
    private TextView medium;
    private TextView low;

    private String textChecked;
    private String priorityText;

    ImageView criticaltick;
    ImageView hightick;
    ImageView mediumtick;
    ImageView lowtick;

    String priorityvalue;


    /**
     * Kept public and empty because the framework re-creates dialog fragments through it.
     */
    public Priority_Create_Issue() {
        // Required empty public constructor
    }

    /**
     * Carries no arguments. setTargetFragment has to be called before show for a tap to produce a
     * result.
     */
    public static Priority_Create_Issue newInstance() {
        Bundle args = new Bundle();
        return new Priority_Create_Issue();
    }

    /**
     * Runs after onCreateView, so the window exists and the views are bound. The dialog is pinned
     * to the bottom, stretched to full width with content height, and given a transparent
     * background and the DialogAnimation style.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_priority, container);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Each row id must be present in the layout, or init throws on the null field.
     */
    private void bindView(View v) {
        critical = v.findViewById(R.id.critical_priority);
        criticaltick = v.findViewById(R.id.criticaltick);
        hightick = v.findViewById(R.id.hightick);
        mediumtick = v.findViewById(R.id.mediumtick);
        lowtick = v.findViewById(R.id.lowtick);
        high = v.findViewById(R.id.high_priority);
        medium = v.findViewById(R.id.medium_priority);
        low = v.findViewById(R.id.low_priority);
    }

    private void init() {
        // Each row gets its own flag drawable on the left, 64 pixels from its label, before the
        // listeners are attached.
        setDrawable(critical, R.drawable.critical_priority_flag);
        setDrawable(high, R.drawable.high_priority_flag);
        setDrawable(medium, R.drawable.medium_priority_flag);
        setDrawable(low, R.drawable.low_priority_flag);
        critical.setOnClickListener(this);
        high.setOnClickListener(this);
        medium.setOnClickListener(this);
        low.setOnClickListener(this);

    }

    /**
     * Codes follow severity: critical 1, high 2, medium 3, low 4. Tapping high, for instance,
     * sends priorityValue 2 with the target request code and result code 333. These are the same
     * result code and key the likelihood dialog uses.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        Fragment fragment = getTargetFragment();
        Intent data = new Intent();
        switch (id) {
            case R.id.critical_priority:
                data.putExtra("priorityValue", 1);
                // A missing target only skips delivery; the dialog is dismissed either way.
                if (fragment != null) {
                    fragment.onActivityResult(getTargetRequestCode(), 333, data);
                }
                getDialog().dismiss();
                priorityvalue = "1";
                break;
            case R.id.high_priority:
                data.putExtra("priorityValue", 2);
                if (fragment != null) {
                    fragment.onActivityResult(getTargetRequestCode(), 333, data);
                }
                getDialog().dismiss();
                priorityvalue = "2";
                break;
            case R.id.medium_priority:
                data.putExtra("priorityValue", 3);
                if (fragment != null) {
                    fragment.onActivityResult(getTargetRequestCode(), 333, data);
                }
                getDialog().dismiss();
                priorityvalue = "3";
                break;
            case R.id.low_priority:
                data.putExtra("priorityValue", 4);
                if (fragment != null) {
                    fragment.onActivityResult(getTargetRequestCode(), 333, data);
                }
                getDialog().dismiss();
                priorityvalue = "4";
                break;
            // Taps on other views fall through without dismissing the dialog.
            default:
                break;
        }
    }

    /**
     * The resource id goes in the left slot, and zeros clear the top, right and bottom drawables.
     */
    private void setDrawable(TextView tv, int index) {
        tv.setCompoundDrawablesWithIntrinsicBounds(index, 0, 0, 0);
        tv.setCompoundDrawablePadding(64);
    }


}
