/*
 * Presents four likelihood ranges in a dialog at the bottom of the screen and reports the tapped
 * one to the fragment that opened it. onCreateView inflates the layout and binds the four rows.
 * onActivityCreated then styles the dialog window and attaches this class as their click listener,
 * so binding happens before listeners are set. A tap sends an Intent with an integer from 1 to 4
 * to the target fragment's onActivityResult, using the target request code and result code 333,
 * and then dismisses the dialog.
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

public class Likelihood_Select_Dialogue_Risk extends DialogFragment implements View.OnClickListener {

    private TextView zero_to_twentyfive;
    private TextView twentysix_to_fifty;
    private TextView fiftyone_to_seventyfive;
    private TextView seventysix_to_end;


    private String textChecked;
    private String priorityText;

    ImageView criticaltick;
    ImageView hightick;
    ImageView mediumtick;
    ImageView lowtick;

    String likelihoodvalue;


    /**
     * The framework recreates fragments through this no-argument constructor, so it has to stay
     * public and empty.
     */
    public Likelihood_Select_Dialogue_Risk() {
        // Required empty public constructor
    }

    /**
     * Returns a dialog with no arguments. setTargetFragment has to be called before showing it;
     * otherwise a tap only dismisses the dialog and no result is delivered.
     */
    public static Likelihood_Select_Dialogue_Risk newInstance() {
        Bundle args = new Bundle();
        return new Likelihood_Select_Dialogue_Risk();
    }

    /**
     * By this point the dialog exists, so its window can be styled. It is anchored to the bottom,
     * made full width and as tall as its content, given a transparent background so the layout's
     * own shape shows, and given the DialogAnimation style.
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
        // init uses the rows bound in onCreateView, which has already run at this point.
        init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_likelihood, container);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Each id must exist in fragment_select_likelihood, or its field stays null and init throws a
     * NullPointerException.
     */
    private void bindView(View v) {
        zero_to_twentyfive = v.findViewById(R.id.zero_to_twentyfive);
        twentysix_to_fifty = v.findViewById(R.id.twentysix_to_fifty);
        fiftyone_to_seventyfive = v.findViewById(R.id.fiftyone_to_seventyfive);
        seventysix_to_end = v.findViewById(R.id.seventysix_to_end);
    }

    private void init() {
        zero_to_twentyfive.setOnClickListener(this);
        twentysix_to_fifty.setOnClickListener(this);
        fiftyone_to_seventyfive.setOnClickListener(this);
        seventysix_to_end.setOnClickListener(this);

    }

    /**
     * Rows map to codes in range order: zero_to_twentyfive gives 1, twentysix_to_fifty 2,
     * fiftyone_to_seventyfive 3 and seventysix_to_end 4. For example, tapping the second row calls
     * the target's onActivityResult with result code 333 and priorityValue 2. The extra key is
     * priorityValue, the same key the priority dialog uses.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        Fragment fragment = getTargetFragment();
        Intent data = new Intent();
        switch (id) {
            case R.id.zero_to_twentyfive:
                data.putExtra("priorityValue", 1);
                // With no target fragment the result is dropped, but the dialog still closes.
                if (fragment != null) {
                    fragment.onActivityResult(getTargetRequestCode(), 333, data);
                }
                getDialog().dismiss();
                likelihoodvalue = "1";
                break;
            case R.id.twentysix_to_fifty:
                data.putExtra("priorityValue", 2);
                if (fragment != null) {
                    fragment.onActivityResult(getTargetRequestCode(), 333, data);
                }
                getDialog().dismiss();
                likelihoodvalue = "2";
                break;
            case R.id.fiftyone_to_seventyfive:
                data.putExtra("priorityValue", 3);
                if (fragment != null) {
                    fragment.onActivityResult(getTargetRequestCode(), 333, data);
                }
                getDialog().dismiss();
                likelihoodvalue = "3";
                break;
            case R.id.seventysix_to_end:
                data.putExtra("priorityValue", 4);
                if (fragment != null) {
                    fragment.onActivityResult(getTargetRequestCode(), 333, data);
                }
                getDialog().dismiss();
                likelihoodvalue = "4";
                break;


            // Clicks from any other view are ignored and leave the dialog open.
            default:
                break;
        }
    }

    /**
     * Puts the drawable resource at the left of the text, clears the other three sides with zeros,
     * and leaves 64 pixels between drawable and text.
     */
    private void setDrawable(TextView tv, int index) {
        tv.setCompoundDrawablesWithIntrinsicBounds(index, 0, 0, 0);
        tv.setCompoundDrawablePadding(64);
    }
}
