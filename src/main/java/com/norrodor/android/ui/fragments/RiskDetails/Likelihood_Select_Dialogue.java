/*
 * Shows a bottom sheet with four rows, bound by id in bindView and wired in init after
 * onCreateView has run. A tap on a row puts its number, 1 to 4 in row order, under "priorityValue"
 * in an Intent. It calls the target fragment's onActivityResult directly with the target request
 * code and result code 321, then dismisses the sheet. If no target fragment is set, the choice is
 * dropped but the sheet still closes.
 */
package com.norrodor.android.ui.fragments.RiskDetails;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.norrodor.android.R;

public class Likelihood_Select_Dialogue extends DialogFragment implements View.OnClickListener {

    private TextView zero_to_twentyfive, twentysix_to_fifty, fiftyone_to_seventyfive, seventysix_to_end;
    private String textChecked;
    ImageView lowtick, mediumtick, hightick, criticaltick;
    private String priorityText;
    String priorityvalue;

    /**
     * No arguments are attached; results go only to a target fragment set by the caller before
     * showing.
     */
    public static Likelihood_Select_Dialogue newInstance() {

        Bundle args = new Bundle();

        Likelihood_Select_Dialogue fragment = new Likelihood_Select_Dialogue();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Bottom gravity, full width and content height make the window appear as a sheet using
        // DialogAnimation.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_select_likelihood, container);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        bindView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    private void bindView(View view) {


        zero_to_twentyfive = view.findViewById(R.id.zero_to_twentyfive);
        twentysix_to_fifty = view.findViewById(R.id.twentysix_to_fifty);
        fiftyone_to_seventyfive = view.findViewById(R.id.fiftyone_to_seventyfive);
        seventysix_to_end = view.findViewById(R.id.seventysix_to_end);


    }

    /**
     * Listeners are set here, after bindView has already run from onCreateView, so the row views
     * are non-null.
     */
    private void init() {


        zero_to_twentyfive.setOnClickListener(this);
        twentysix_to_fifty.setOnClickListener(this);
        fiftyone_to_seventyfive.setOnClickListener(this);
        seventysix_to_end.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The target can be null when the caller set none; each case checks it before delivering.
        Fragment targetFragment = getTargetFragment();
        Intent in = new Intent();
        switch (id) {
            case R.id.zero_to_twentyfive:

                // Example: the first row sends priorityValue 1 with result code 321, and the
                // target reads it in onActivityResult.
                in.putExtra("priorityValue", 1);
                // The call is direct and synchronous, so the target has handled the value before
                // the sheet is dismissed.
                if (targetFragment != null) targetFragment.onActivityResult(getTargetRequestCode(), 321, in);
                getDialog().dismiss();
                priorityvalue = "1";


                break;
            case R.id.twentysix_to_fifty:

                in.putExtra("priorityValue", 2);
                if (targetFragment != null) targetFragment.onActivityResult(getTargetRequestCode(), 321, in);
                getDialog().dismiss();
                priorityvalue = "2";

                break;
            case R.id.fiftyone_to_seventyfive:

                in.putExtra("priorityValue", 3);
                if (targetFragment != null) targetFragment.onActivityResult(getTargetRequestCode(), 321, in);
                getDialog().dismiss();
                priorityvalue = "3";

                break;

            case R.id.seventysix_to_end:
                in.putExtra("priorityValue", 4);
                if (targetFragment != null) targetFragment.onActivityResult(getTargetRequestCode(), 321, in);
                getDialog().dismiss();
                priorityvalue = "4";

                break;
        }

    }

    /**
     * Places the drawable at the start (left) of the text, with no drawables on the other sides,
     * and a 64 px gap.
     */
    private void setDrawable(TextView textView, int resourceId) {
        textView.setCompoundDrawablesWithIntrinsicBounds(resourceId, 0, 0, 0);
        textView.setCompoundDrawablePadding(64);
    }
}
