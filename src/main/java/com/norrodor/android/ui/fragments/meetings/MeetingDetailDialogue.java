/*
 * A dialog that collects a meeting's start date, start time, duration and repeat settings, then
 * hands the result to its target fragment. The arguments are read in onCreate and the views are
 * bound in onCreateView. init runs in onActivityCreated, sets today's values and places the
 * repeat-type child fragment in the container. Tapping the date or time opens a picker dialog
 * aimed back at this fragment with request code 112 or 118, and onActivityResult writes the picked
 * value into the text view. On OK, onClick merges the child's MeetingValues with the fields shown
 * here, validates them for Daily, and sendDataToParentDialogue dismisses and delivers the values
 * with result code 119.
 */
package com.norrodor.android.ui.fragments.meetings;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.norrodor.android.R;
import com.norrodor.android.model.MeetingValues;
import com.norrodor.android.ui.fragments.meetings.repeatmeeting.RepeatMeetingDetailsDailyFragment;
import com.norrodor.android.ui.fragments.meetings.repeatmeeting.RepeatMeetingDetailsMonthlyFragment;
import com.norrodor.android.ui.fragments.meetings.repeatmeeting.RepeatMeetingDetailsWeeklyFragment;
import com.norrodor.android.ui.fragments.taskdetail.DatePickerFragment;
import com.norrodor.android.ui.fragments.taskdetail.TimePickerFragment;
import com.norrodor.android.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MeetingDetailDialogue extends DialogFragment implements View.OnClickListener {

    private Button ok;
    private Button cancel;
    private TextView meetingTime;
    private TextView meetinDate;
    /**
     * Both fields start as today's time and date and are replaced by picker results; the OK
     * handler reads the text views rather than these fields.
     */
    private String timeValue;
    private String meetingDateVal;

    private NumberPicker hours;
    private NumberPicker mins;
    /**
     * These start at 0 and change only through the picker listeners, so an untouched picker
     * contributes a duration part of 0.
     */
    private int hourValue;
    private int minValue;
    /**
     * The same string picks the child fragment in init and the branch in onClick, so both must
     * recognise the same values; any other value shows no child and makes OK do nothing.
     */
    private String repeatType;

    /**
     * The repeat type and task id travel in the argument bundle under "repeattype" and "taskid",
     * which onCreate reads back.
     */
    public static MeetingDetailDialogue newInstance(String repeatType,String taskId) {
        MeetingDetailDialogue fragment = new MeetingDetailDialogue();
        Bundle args = new Bundle();
        args.putString("repeattype",repeatType);
        args.putString("taskid",taskId);
        fragment.setArguments(args);
        return fragment;
    }

    private String taskId;

    public MeetingDetailDialogue() {


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
          if (getArguments() != null) {
              repeatType = getArguments().getString("repeattype");
              taskId=getArguments().getString("taskid");
          }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init is called here because it uses the views bound in onCreateView, which has already
        // run by this point.
        init();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         View rootview= inflater.inflate(R.layout.fragment_meeting_detail_dialogue, container, false);
         // Clears the dialog window's own background so that only the inflated layout is drawn.
         this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
         bindViews(rootview);
        return rootview;
    }

    private void bindViews(View view) {
        ok = view.findViewById(R.id.ok_btn_repeat_meeting);
        cancel=view.findViewById(R.id.cancel_btn_repeat_meeting);
        meetingTime=view.findViewById(R.id.meeting_time);
        meetinDate=view.findViewById(R.id.meeting_date);
        hours=view.findViewById(R.id.numberpicker_duration_hour);
        mins=view.findViewById(R.id.numberpicker_duration_min);
    }



    private void init() {
        meetinDate.setOnClickListener(this);
        meetingTime.setOnClickListener(this);

        //set present time and date
        meetingTime.setText(DateUtils.getTodayTime("hh:mm a"));
        meetinDate.setText(DateUtils.getTodayDate("yyyy-MM-dd"));

        meetingDateVal=DateUtils.getTodayDate("yyyy-MM-dd");
        timeValue=DateUtils.getTodayTime("hh:mm a");

        ok.setOnClickListener(this);
        setPickerListener(hours);
        setPickerListener(mins);
        // Hours run from 0 to 11 and minutes from 0 to 59. With wrapping on, scrolling past 11
        // comes back to 0.
        setNumberPickerValues(hours,0,11);
        setNumberPickerValues(mins,0,59);
        meetinDate.setText(DateUtils.getTodayTime("yyyy-MM-dd"));
        cancel.setOnClickListener(this);

        // replace puts exactly one repeat-details child in the container; onClick later finds it
        // there by container id and casts it to the class chosen here.
        if(repeatType.equals("Daily"))
        {

            getChildFragmentManager().beginTransaction().replace(R.id.container_repeat_meeting, RepeatMeetingDetailsDailyFragment.newInstance()).commit();
        }else if(repeatType.equals("Weekly"))
        {
            getChildFragmentManager().beginTransaction().replace(R.id.container_repeat_meeting, RepeatMeetingDetailsWeeklyFragment.newInstance()).commit();

        }else if(repeatType.equals("Monthly"))
        {
            getChildFragmentManager().beginTransaction().replace(R.id.container_repeat_meeting, RepeatMeetingDetailsMonthlyFragment.newInstance()).commit();

        }else if(repeatType.equals("NoRepeat"))
        {
            // no repeat details to show
        }




    }


    @Override
    public void onClick(View v) {
       switch (v.getId())
       {
           case R.id.ok_btn_repeat_meeting:
               if(repeatType.equals("Daily"))
               {
                   // The cast relies on init having placed the Daily child for this same repeat
                   // type; its getDataObject supplies the end rule and end date checked below.
                   RepeatMeetingDetailsDailyFragment repeatMeetingDetailsDailyFragment=(RepeatMeetingDetailsDailyFragment)getChildFragmentManager().findFragmentById(R.id.container_repeat_meeting);
                   MeetingValues meetingValues= repeatMeetingDetailsDailyFragment.getDataObject();
                   meetingValues.setMeetingFrequency("Daily");
                   meetingValues.setDurationHours(hourValue);
                   meetingValues.setDurationMins(minValue);
                   meetingValues.setStartDate(meetinDate.getText().toString());
                   meetingValues.setStartTime(meetingTime.getText().toString());
                   meetingValues.setTaskId(taskId);
                   // Only the Daily branch rejects a duration of 0 hours and 0 minutes; the toast
                   // leaves the dialog open so the user can fix it.
                   if(meetingValues.getDurationHours() == 0 && meetingValues.getDurationMins() == 0){

                       showToast("Meeting duration can not be zero");
                   }else {
                       // An end rule of "Date" needs a set end date that is not before the start;
                       // "Count" is sent without further checks; any other value neither sends nor
                       // shows a toast.
                       if(meetingValues.getEndBy().equals("Date")){
                           if (meetingValues.getEndDate() != null) {
                               //Check if the end date is before the start date
                               Date endDate =DateUtils.changeStringToDate(meetingValues.getEndDate());
                               // Both strings go through the same parser. For example, an end date
                               // one day before the start makes before return true, and the toast
                               // is shown instead of sending.
                               Date startDate =DateUtils.changeStringToDate(meetinDate.getText().toString());
                               boolean isBeforeDate = endDate.before(startDate);
                               if(isBeforeDate && meetingValues.getEndBy().equals("Date")){
                                   showToast("Meeting end date should be after start date");
                               }else {
                                   sendDataToParentDialogue(meetingValues);
                               }
                           }else {
                               showToast("Please set end date for meeting");
                           }
                       }else if(meetingValues.getEndBy().equals("Count")){
                           sendDataToParentDialogue(meetingValues);
                       }

                   }


               }else if(repeatType.equals("Weekly"))
               {
                   RepeatMeetingDetailsWeeklyFragment repeatMeetingDetailsWeeklyFragment=(RepeatMeetingDetailsWeeklyFragment)getChildFragmentManager().findFragmentById(R.id.container_repeat_meeting);
                   // The Weekly child supplies its data through getRepeatMontlyData, and the
                   // shared start and duration fields are layered on top, as in the other
                   // branches.
                   MeetingValues meetingValues= repeatMeetingDetailsWeeklyFragment.getRepeatMontlyData();
                   meetingValues.setMeetingFrequency("Weekly");
                   meetingValues.setDurationHours(hourValue);
                   meetingValues.setDurationMins(minValue);
                   meetingValues.setStartDate(meetinDate.getText().toString());
                   meetingValues.setStartTime(meetingTime.getText().toString());
                   // When the user picked no weekdays, a one-item list holding "Monday" is stored,
                   // so a weekly meeting always carries at least one day.
                   if(meetingValues.getSelectedWeekDays()==null){

                       List<String> dayOfWeek=new ArrayList<>();
                       dayOfWeek.add("Monday");
                       meetingValues.setSelectedWeekDays(dayOfWeek);

                   }
                   meetingValues.setTaskId(taskId);

                   sendDataToParentDialogue(meetingValues);

               }else if(repeatType.equals("NoRepeat"))
               {
                   // NoRepeat has no child fragment, so a fresh MeetingValues is built, with
                   // frequency "NoRecurrence" and no end rule.
                   MeetingValues meetingValues=new MeetingValues();
                   meetingValues.setMeetingFrequency("NoRecurrence");
                   meetingValues.setTaskId(taskId);
                   meetingValues.setDurationHours(hourValue);
                   meetingValues.setDurationMins(minValue);
                   meetingValues.setStartDate(meetinDate.getText().toString());
                   meetingValues.setStartTime(meetingTime.getText().toString());
                   sendDataToParentDialogue(meetingValues);
               }
               else if(repeatType.equals("Monthly"))
               {

                   // The Monthly values are sent without the duration or end-date checks used for
                   // Daily.
                   RepeatMeetingDetailsMonthlyFragment repeatMeetingDetailsMonthlyFragment=(RepeatMeetingDetailsMonthlyFragment)getChildFragmentManager().findFragmentById(R.id.container_repeat_meeting);
                   MeetingValues meetingValues= repeatMeetingDetailsMonthlyFragment.getDataObject();
                   meetingValues.setMeetingFrequency("Monthly");
                   meetingValues.setDurationHours(hourValue);
                   meetingValues.setDurationMins(minValue);
                   meetingValues.setStartDate(meetinDate.getText().toString());
                   meetingValues.setStartTime(meetingTime.getText().toString());
                   meetingValues.setTaskId(taskId);
                   sendDataToParentDialogue(meetingValues);
               }


               break;
           case R.id.cancel_btn_repeat_meeting:
               getDialog().dismiss();
               break;
           case R.id.meeting_date:
               DialogFragment mDialogFragment = DatePickerFragment.newInstance();
               // Request code 112 is the key that onActivityResult matches to put the picked date
               // into the date view.
               mDialogFragment.setTargetFragment(this, 112);
               mDialogFragment.show(getFragmentManager(), "datePicker");
               break;
           case R.id.meeting_time:
               DialogFragment mTimeDialogFragment = TimePickerFragment.newInstance();
               // Request code 118 matches the time branch of onActivityResult.
               mTimeDialogFragment.setTargetFragment(this, 118);
               mTimeDialogFragment.show(getFragmentManager(), "timePicker");
               break;

       }
    }

    private void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Passes the values back by calling the target's onActivityResult directly, with the request
     * code the target registered and result code 119, so the target must handle that pair.
     */
    private void sendDataToParentDialogue(MeetingValues meetingValues) {
        Fragment targetFragment = getTargetFragment();
        Intent intent = new Intent();
        intent.putExtra("repeatmodel", meetingValues);
        // The dialog closes before delivery. With no target fragment set, the values are built but
        // go nowhere.
        getDialog().dismiss();
        if (targetFragment != null) {
            targetFragment.onActivityResult(getTargetRequestCode(), 119, intent);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the codes this fragment passed to its pickers are handled, and each reads the extra
        // key that its picker puts in the Intent.
        switch (requestCode) {
            case 112:
                 meetingDateVal = data.getStringExtra("dateValue");
                meetinDate.setText(meetingDateVal);
                break;
            case 118:
            timeValue = data.getStringExtra("timeValue");
            meetingTime.setText(timeValue);
        }
    }

    private void setNumberPickerValues(NumberPicker numberPicker,int minVal,int maxVal) {
        numberPicker.setMinValue(minVal);
        numberPicker.setMaxValue(maxVal);
        numberPicker.setWrapSelectorWheel(true);
    }


    private void setPickerListener(NumberPicker numberPicker) {
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The captured picker is compared with the fields by identity, so this listener
                // works only after bindViews has assigned hours and mins.
                if(numberPicker==hours)
                {
                    hourValue= newVal;
                }else if(numberPicker==mins)
                {
                    minValue=newVal;
                }

            }
        });
    }
}
