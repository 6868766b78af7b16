/*
 * Lets the user pick a duration in hours and minutes, either by scrolling two number pickers or by
 * tapping chips that add fixed amounts, and saves it as a time entry for the task held in
 * Constants.getTaskByIdData. Views are bound in onCreateView and wired in init from
 * onActivityCreated, so init relies on bindViews having run first. The picker listeners and the
 * chip clicks both write into selectedHour and selectedMin, which are what the save button sends,
 * and chip sums are normalised back onto the pickers. The presenter reports a successful save to
 * onSaveEntrySuccess, which forwards the updated effort list through the static callBackk
 * listener.
 */
package com.norrodor.android.ui.fragments.taskdetail.options;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.chip.Chip;
import com.norrodor.android.R;
import com.norrodor.android.core.usertaskeffort.UserTaskEffortContract;
import com.norrodor.android.core.usertaskeffort.UserTaskEffortPresenter;
import com.norrodor.android.model.task.taskdetail.userTaskEffort.UserTaskEffort;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.util.Constants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class DurationFragment extends NTaskBaseFragment implements UserTaskEffortContract.View , View.OnClickListener{

    String check = "0";

    private UserTaskEffortPresenter taskEffortPresenter;
    private Context context;
    private ProgressDialog loadingDialog;
    private NumberPicker hours, mins;
    Button addEntryBtn;
    /**
     * The current duration, kept in step with the pickers; both start at 0, the pickers' minimum,
     * so the save button starts disabled.
     */
    private int selectedHour, selectedMin;
    private Chip ChipTimer15mins, ChipTimer30mins, ChipTimer45mins, ChipTimer1hour, ChipTimer8hour;
    TextView tvCurrentDate;

    /**
     * Receives the outcome of a successful save: a status string and the task's effort list.
     */
    public interface CallBack {
         void AddCallBack(String status,List<UserTaskEffort> usertasklist);
    }

    /**
     * This is static, so every instance notifies whichever listener the most recent newInstance
     * call stored. The instance that stored it clears it when destroyed.
     */
    public static CallBack callBackk;
    /**
     * Listener given to this instance; onDestroy compares it with callBackk so that only the
     * instance that stored the shared listener clears it.
     */
    private CallBack mCallBack;


    public DurationFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory rather than the constructor, since it is the only place either listener
     * field is set; a fragment the system recreates through the empty constructor has a null
     * mCallBack.
     */
    public static DurationFragment newInstance(CallBack listener) {
        DurationFragment fragment = new DurationFragment();
        fragment.mCallBack = listener;
        callBackk = listener;
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_digital_time_edit, container, false);
        bindViews(view);
        return view;
    }

    @Override
    protected void bindViews(View view) {
        hours = view.findViewById(R.id.numberpicker_duration_hour);
        mins = view.findViewById(R.id.numberpicker_duration_min);
        addEntryBtn = view.findViewById(R.id.addtime);
        ChipTimer15mins = view.findViewById(R.id.ChipTimer15mins);
        ChipTimer30mins = view.findViewById(R.id.ChipTimer30mins);
        ChipTimer45mins = view.findViewById(R.id.ChipTimer45mins);
        ChipTimer1hour = view.findViewById(R.id.ChipTimer1hour);
        ChipTimer8hour = view.findViewById(R.id.ChipTimer8hour);
        tvCurrentDate=view.findViewById(R.id.TextViewCurrentDate);


    }

    /**
     * Formats the current time in the device's default time zone as full month name, unpadded day
     * and four-digit year, shows it in tvCurrentDate and returns it; any exception returns an
     * empty string instead.
     */
    private String getDate() {
        String dateText = "";
        try {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("MMMM d, yyyy");
            sdf.setTimeZone(TimeZone.getDefault());
            dateText = sdf.format(c.getTime());
            tvCurrentDate.setText(dateText);
        } catch (Exception e) {
            dateText = "";
        }
        return dateText;
    }
    @Override
    protected void init() {
        loadingDialog = new ProgressDialog(getActivity());
        getDate();
        // The presenter is given this fragment as its view, so save results come back to
        // onSaveEntrySuccess and onSaveEntryFailure.
        taskEffortPresenter = new UserTaskEffortPresenter(this);

        /**init listeners*/
        setPickerListener(hours);
        setPickerListener(mins);

        /**init Scroller*/
        setNumberPickerValues(hours, 0, 23);
        setNumberPickerValues(mins, 0, 59);

        addEntryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The task comes from shared static state, not from this fragment's arguments; the
                // presenter receives it together with the current hour and minute values.
                Entity getTaskByIdData = Constants.getTaskByIdData;
                taskEffortPresenter.saveEntry(getActivity(), getTaskByIdData, selectedHour, selectedMin);


            }
        });


        ChipTimer15mins.setOnClickListener(this);
        ChipTimer30mins.setOnClickListener(this);
        ChipTimer45mins.setOnClickListener(this);
        ChipTimer1hour.setOnClickListener(this);
        ChipTimer8hour.setOnClickListener(this);

        // Disabled at first because both selected values are 0; enableDisableButton turns it on
        // once either becomes non-zero.
        setEnabledButton(addEntryBtn, false);

    }

    private void setNumberPickerValues(NumberPicker npicker, int minValue, int maxValue) {
        npicker.setMinValue(minValue);
        npicker.setMaxValue(maxValue);
        npicker.setWrapSelectorWheel(true);
    }
    /**
     * Each picker gets its own listener; the captured picker is compared by reference with the
     * hours and mins fields to decide which selected value receives the new value.
     */
    private void setPickerListener(final NumberPicker numberPicker) {
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker2, int i, int NewVal) {
                if (numberPicker == hours) {
                    selectedHour = NewVal;
                } else if (numberPicker == mins) {
                    selectedMin = NewVal;
                }
                enableDisableButton();
            }
        });
    }
    /**
     * The button is enabled only for a non-zero duration, so a 0:00 entry cannot be saved.
     */
    private void enableDisableButton(){
        if (selectedHour==0&&selectedMin==0){
            setEnabledButton(addEntryBtn, false);
        }else {
            setEnabledButton(addEntryBtn, true);
        }
    }
    /**
     * Chip taps add to the current duration rather than replacing it, so repeated taps accumulate;
     * the totals are then normalised and pushed to the pickers.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ChipTimer15mins:
                selectedMin = selectedMin + 15;
                enableDisableButton();
                handleHoursAndMinutes();
                break;
            case R.id.ChipTimer30mins:
                selectedMin = selectedMin + 30;
                enableDisableButton();
                handleHoursAndMinutes();
                break;
            case R.id.ChipTimer45mins:
                selectedMin = selectedMin + 45;
                enableDisableButton();
                handleHoursAndMinutes();
                break;
            case R.id.ChipTimer1hour:
                selectedHour = selectedHour + 1;
                enableDisableButton();
                handleHoursAndMinutes();
                break;
            case R.id.ChipTimer8hour:
                selectedHour = selectedHour + 8;
                enableDisableButton();
                handleHoursAndMinutes();
                break;
        }
    }
    /**
     * Carries whole hours out of selectedMin and caps the result at 23:59 so it fits the pickers'
     * ranges. Example: 23:50 plus a 45-minute chip gives 23:95; one pass makes it 24:35, the hour
     * overflow sets the minutes to 59, the loop stops, and the hour clamp gives 23:59. An
     * hour-only overflow, such as 20 plus 8, just clamps the hour to 23 and keeps the minutes.
     */
    private void handleHoursAndMinutes()
    {
        while (selectedMin > 59) {
            selectedHour++;
            selectedMin = selectedMin - 60;
            // Once the hour passes 23, the minutes are pinned to 59, which also ends the loop, so
            // the clamp below yields the 23:59 ceiling.
            if (selectedHour > 23) {
                selectedMin = 59;
            }
        }
        if (selectedHour > 23) {
            selectedHour = 23;
        }
        hours.setValue(selectedHour);
        mins.setValue(selectedMin);
    }
    @Override
    public void onSaveEntrySuccess(Entity taskEffortModel) {
        Toast.makeText(context,"Time entry added.",Toast.LENGTH_SHORT).show();
        // Passes the task's updated effort list to the static callback, when one is set, with the status "success".
        if (callBackk != null) {
            callBackk.AddCallBack("success",taskEffortModel.getUserTaskEffort());
        }
    }

    @Override
    public void onSaveEntryFailure( String message) {

    }

    /**
     * Clears the shared listener only if it is still the one this instance stored, so a newer
     * DurationFragment's listener survives when an older one is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (callBackk == mCallBack) {
            callBackk = null;
        }
    }

}
