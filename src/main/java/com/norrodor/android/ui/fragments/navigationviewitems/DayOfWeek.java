/*
 * Lets the user pick one weekday, marks the day passed to newInstance, and sends the picked day
 * straight back to the target fragment. It overrides the base class's bindViews and init. Views
 * are found in onCreateView, while listeners and the highlight are set in onActivityCreated, so
 * init relies on bindViews having run. Each day row is its own click target: a tap puts the day's
 * English name under "dayofweek", calls the target's onActivityResult with result code 112 and
 * closes the dialog. OK and Cancel only close it and send nothing.
 */
package com.norrodor.android.ui.fragments.navigationviewitems;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norrodor.android.R;
import com.norrodor.android.ui.activities.NTaskBaseBottomSheetDialogFragment;

public class DayOfWeek extends NTaskBaseBottomSheetDialogFragment implements View.OnClickListener {

    private Button ok, cancel;
    /**
     * The day to highlight, from the "dayofweek" argument; init compares it with full capitalised
     * English day names.
     */
    private String dayValue;
    /**
     * Each row acts as the button for one day and is paired with the matching tick icon below.
     */
    RelativeLayout mondayrel;
    RelativeLayout tuesdayrel;
    RelativeLayout wednesdayrel;
    RelativeLayout thursdayrel;
    RelativeLayout fridayrel;
    RelativeLayout saturdayrel;
    RelativeLayout sundayrel;
    /**
     * Ticks keep the visibility the layout gives them; init only makes the one for the matching
     * day visible.
     */
    ImageView mondaytick, tuesdaytick, wednesdaytick, thursdaytick, fridaytick, saturdaytick, sundaytick;

    public DayOfWeek() {
        // Required empty public constructor
    }

    public static DayOfWeek newInstance(String day) {
        DayOfWeek fragment = new DayOfWeek();
        Bundle args = new Bundle();
        args.putString("dayofweek", day);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments dayValue stays null, and init calls dayValue.equals, so the dialog
        // must be built through newInstance with a non-null day.
        if (getArguments() != null) {
            dayValue = getArguments().getString("dayofweek");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_day_of_week, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * Overrides the base hook; called from onCreateView here, so every field is set before init
     * runs in onActivityCreated.
     */
    @Override
    protected void bindViews(View view) {
        ok = view.findViewById(R.id.ok_btn_days);
        cancel = view.findViewById(R.id.cancel_btn_days);
        mondayrel = view.findViewById(R.id.mondayrel);
        tuesdayrel = view.findViewById(R.id.tuesdayrel);
        wednesdayrel = view.findViewById(R.id.wednesdayrel);
        thursdayrel = view.findViewById(R.id.thursdayrel);
        fridayrel = view.findViewById(R.id.fridayrel);
        saturdayrel = view.findViewById(R.id.saturdayrel);
        sundayrel = view.findViewById(R.id.sundayrel);
        mondaytick = view.findViewById(R.id.mondaytick);
        tuesdaytick = view.findViewById(R.id.tuesdaytick);
        wednesdaytick = view.findViewById(R.id.wednesdaytick);
        thursdaytick = view.findViewById(R.id.thursdaytick);
        fridaytick = view.findViewById(R.id.fridaytick);
        saturdaytick = view.findViewById(R.id.saturdaytick);
        sundaytick = view.findViewById(R.id.sundaytick);
    }

    @Override
    protected void init() {
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
        mondayrel.setOnClickListener(this);
        tuesdayrel.setOnClickListener(this);
        wednesdayrel.setOnClickListener(this);
        thursdayrel.setOnClickListener(this);
        fridayrel.setOnClickListener(this);
        saturdayrel.setOnClickListener(this);
        sundayrel.setOnClickListener(this);
        // The match is exact and case-sensitive. For example, "monday" or "Mon" matches no branch
        // and leaves every row unmarked. Because the branches exclude each other, at most one row
        // is marked.
        if (dayValue.equals("Monday")) {
            mondaytick.setVisibility(View.VISIBLE);
            // The selected row also gets the highlighted background drawable next to its visible
            // tick.
            mondayrel.setBackgroundResource(R.drawable.dialog_bg_day_of_week);
        } else if (dayValue.equals("Tuesday")) {
            tuesdaytick.setVisibility(View.VISIBLE);
            tuesdayrel.setBackgroundResource(R.drawable.dialog_bg_day_of_week);
        } else if (dayValue.equals("Wednesday")) {
            wednesdaytick.setVisibility(View.VISIBLE);
            wednesdayrel.setBackgroundResource(R.drawable.dialog_bg_day_of_week);
        } else if (dayValue.equals("Thursday")) {
            thursdaytick.setVisibility(View.VISIBLE);
            thursdayrel.setBackgroundResource(R.drawable.dialog_bg_day_of_week);
        } else if (dayValue.equals("Friday")) {
            fridaytick.setVisibility(View.VISIBLE);
            fridayrel.setBackgroundResource(R.drawable.dialog_bg_day_of_week);
        } else if (dayValue.equals("Saturday")) {
            saturdaytick.setVisibility(View.VISIBLE);
            saturdayrel.setBackgroundResource(R.drawable.dialog_bg_day_of_week);
        } else if (dayValue.equals("Sunday")) {
            sundaytick.setVisibility(View.VISIBLE);
            sundayrel.setBackgroundResource(R.drawable.dialog_bg_day_of_week);
        }
    }

    @Override
    public void onClick(View v) {
        // The seven day cases repeat one pattern that differs only in the day name and local
        // names, so a change to the result format must be made in each case.
        switch (v.getId()) {
            case R.id.mondayrel:
                Fragment fragment = getTargetFragment();
                Intent intent1 = new Intent();
                // The day is sent in the same English form that init reads, so a returned value
                // can be given to newInstance to preselect it.
                intent1.putExtra("dayofweek", "Monday");
                getDialog().dismiss();
                if (fragment != null) {
                    // Passes on the target's request code with result code 112; with no target,
                    // tapping a day only closes the dialog.
                    fragment.onActivityResult(getTargetRequestCode(), 112, intent1);
                }
                getDialog().dismiss();
                break;
            case R.id.tuesdayrel:
                Fragment fragement = getTargetFragment();
                Intent intent2 = new Intent();
                intent2.putExtra("dayofweek", "Tuesday");
                getDialog().dismiss();
                if (fragement != null) {
                    fragement.onActivityResult(getTargetRequestCode(), 112, intent2);
                }
                getDialog().dismiss();
                break;
            case R.id.wednesdayrel:
                Fragment fragement1 = getTargetFragment();
                Intent intent3 = new Intent();
                intent3.putExtra("dayofweek", "Wednesday");
                getDialog().dismiss();
                if (fragement1 != null) {
                    fragement1.onActivityResult(getTargetRequestCode(), 112, intent3);
                }
                getDialog().dismiss();
                break;
            case R.id.thursdayrel:
                Fragment fragement2 = getTargetFragment();
                Intent intent4 = new Intent();
                intent4.putExtra("dayofweek", "Thursday");
                getDialog().dismiss();
                if (fragement2 != null) {
                    fragement2.onActivityResult(getTargetRequestCode(), 112, intent4);
                }
                getDialog().dismiss();
                break;
            case R.id.fridayrel:
                Fragment fragement3 = getTargetFragment();
                Intent intent5 = new Intent();
                intent5.putExtra("dayofweek", "Friday");
                getDialog().dismiss();
                if (fragement3 != null) {
                    fragement3.onActivityResult(getTargetRequestCode(), 112, intent5);
                }
                getDialog().dismiss();
                break;

            case R.id.saturdayrel:
                Fragment fragement4 = getTargetFragment();
                Intent intent6 = new Intent();
                intent6.putExtra("dayofweek", "Saturday");
                getDialog().dismiss();
                if (fragement4 != null) {
                    fragement4.onActivityResult(getTargetRequestCode(), 112, intent6);
                }
                getDialog().dismiss();
                break;
            case R.id.sundayrel:
                Fragment fragement5 = getTargetFragment();
                Intent intent7 = new Intent();
                intent7.putExtra("dayofweek", "Sunday");
                getDialog().dismiss();
                if (fragement5 != null) {
                    fragement5.onActivityResult(getTargetRequestCode(), 112, intent7);
                }
                getDialog().dismiss();
                break;
            // OK and Cancel both fall through to a plain dismiss, because picking happens only by
            // tapping a day row.
            case R.id.ok_btn_days:
            case R.id.cancel_btn_days:
                getDialog().dismiss();
                break;
        }
    }

}
