/*
 * Builds the daily-repeat settings for a meeting and keeps a one-line summary of them in
 * meeting_text. The end of the series is either a date or a number of meetings, chosen by two rows
 * that flip isDate. A checkbox adds a "last meeting status" row. Every change rebuilds the summary
 * from the current texts of the time, end date, count and status views. The plain form ends in a
 * period; when the checkbox is ticked, the form gains " when last meeting is " plus the status and
 * has no period. The date, count and status come back from dialog fragments that target this
 * fragment with request codes 112, 321 and 3211, all handled in onActivityResult. The time is
 * picked in a TimePickerDialog within this fragment.
 */
package com.norrodor.android.ui.activities;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.norrodor.android.R;
import com.norrodor.android.ui.fragments.taskdetail.DatePickerFragment;
import com.norrodor.android.util.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Daily_Fragment extends NTaskBaseFragment implements View.OnClickListener {

    /**
     * The status row is visible only while the advanced checkbox is ticked.
     */
    RelativeLayout status, date, after,time_rel;
    TextView date_end,meetings_count,status_text;
    /**
     * isDate chooses between the "till <date>" and "after <count>" wording in every summary
     * rebuild.
     */
    Boolean isDate = true,isAfter = false;
    TextView date_text,after_text,meeting_text,time;
    CheckBox advanced_checkbox;
    public static Daily_Fragment newInstance() {
        return new Daily_Fragment();
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.daily_repeat, container, false);
        // Binding happens before init, which runs from onActivityCreated and relies on these
        // views.
        bindViews(view);
        return view;
    }

    @Override
    protected void bindViews(View view) {
        advanced_checkbox = view.findViewById(R.id.advanced_checkbox);
        status =  view.findViewById(R.id.status);
        date =  view.findViewById(R.id.date);
        after =  view.findViewById(R.id.after);
        time_rel = view.findViewById(R.id.timerel);
        date_end = view.findViewById(R.id.date_end);
        time = view.findViewById(R.id.time);
        meeting_text = view.findViewById(R.id.meeting_text);
        date_text = view.findViewById(R.id.date_text);
        after_text = view.findViewById(R.id.after_text);
        meetings_count = view.findViewById(R.id.meetings_count);
        status_text = view.findViewById(R.id.status_text);
    }

    @Override
    protected void init() {
        date_end.setOnClickListener(this);
        meetings_count.setOnClickListener(this);
        status.setOnClickListener(this);
        try {
            // Shows today's date with a three-letter month, two-digit day and four-digit year in
            // the default locale. Any failure is swallowed, which leaves the field's layout text
            // in place.
            SimpleDateFormat input = new SimpleDateFormat("MMM dd, yyyy");
            date_end.setText(input.format(new Date()));
        }catch (Exception e){

        }

        try {
            // Uses a 12-hour clock with an AM/PM marker, in the default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
            String currentDateTimeString = sdf.format(new Date());
            time.setText(currentDateTimeString );
        }catch (Exception e){

        }
        // The first summary uses the "till" form because isDate starts as true.
        meeting_text.setText("Meeting occurs daily at "+time.getText().toString()+" till "+date_end.getText().toString()+".");

        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Switches to ending by date: this label is darkened, the other is greyed, and the
                // date field is shown instead of the count.
                isDate=true;
                isAfter=false;
                date_text.setTextColor(getResources().getColor(R.color.black));
                after_text.setTextColor(getResources().getColor(R.color.text_repeat));
                meetings_count.setVisibility(View.GONE);
                date_end.setVisibility(View.VISIBLE);

                meeting_text.setText("Meeting occurs daily at "+time.getText().toString()+" till "+date_end.getText().toString()+".");

                // isDate was just set to true, so with the box ticked the "till" branch replaces
                // the plain sentence written above.
                if (advanced_checkbox.isChecked()){
                    if (isDate){
                        meeting_text.setText("Meeting occurs daily at "+time.getText().toString()+" till "+date_end.getText().toString()+" when last meeting is "+status_text.getText().toString());
                    }else {
                        meeting_text.setText("Meeting occurs daily at "+time.getText().toString()+" after "+meetings_count.getText().toString()+" when last meeting is "+status_text.getText().toString());
                    }

                }

            }
        });
        after.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to ending after a number of meetings, which mirrors the date handler.
                isDate=false;
                isAfter=true;

                date_text.setTextColor(getResources().getColor(R.color.text_repeat));
                after_text.setTextColor(getResources().getColor(R.color.black));
                meetings_count.setVisibility(View.VISIBLE);
                date_end.setVisibility(View.GONE);

                // Written first; if the advanced box is ticked, it is replaced below by the
                // "after" form with the status suffix.
                meeting_text.setText("Meeting occurs daily at "+time.getText().toString()+" after "+meetings_count.getText().toString()+".");

                if (advanced_checkbox.isChecked()){
                    if (isDate){
                        meeting_text.setText("Meeting occurs daily at "+time.getText().toString()+" till "+date_end.getText().toString()+" when last meeting is "+status_text.getText().toString());
                    }else {
                        meeting_text.setText("Meeting occurs daily at "+time.getText().toString()+" after "+meetings_count.getText().toString()+" when last meeting is "+status_text.getText().toString());
                    }

                }

            }
        });

        time_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Time
                final Calendar c = Calendar.getInstance();
                // The picker opens at the current hour and minute, and the false argument gives a
                // 12-hour dial.
                int mHour = c.get(Calendar.HOUR_OF_DAY);
                int mMinute = c.get(Calendar.MINUTE);


                // Launch Time Picker Dialog
                TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {

                                // Today's date with the picked hour and minute; only the time part
                                // is formatted.
                                Calendar datetime = Calendar.getInstance();
                                datetime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                datetime.set(Calendar.MINUTE, minute);
                                String minute_text="00";

                                if (datetime.get(Calendar.AM_PM) == Calendar.AM)
                                    minute_text="AM";
                                else if (datetime.get(Calendar.AM_PM) == Calendar.PM)
                                    minute_text="PM";

                                // Fixed to Locale.US, so the marker reads AM or PM whatever the
                                // device locale is. For example, 14:05 becomes "02:05 PM".
                                DateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
                                String newTime = timeFormat.format(datetime.getTime());
                                Log.e("formated_time",newTime);
                                time.setText(newTime);

                                // Rebuilds the plain summary for the current mode; the advanced
                                // block below overrides it when the box is ticked.
                                if (isDate){
                                    meeting_text.setText("Meeting occurs daily at "+time.getText().toString()+" till "+date_end.getText().toString()+".");
                                }else {
                                    meeting_text.setText("Meeting occurs daily at "+time.getText().toString()+" after "+meetings_count.getText().toString()+".");
                                }

                                if (advanced_checkbox.isChecked()){
                                    if (isDate){
                                        meeting_text.setText("Meeting occurs daily at "+time.getText().toString()+" till "+date_end.getText().toString()+" when last meeting is "+status_text.getText().toString());
                                    }else {
                                        meeting_text.setText("Meeting occurs daily at "+time.getText().toString()+" after "+meetings_count.getText().toString()+" when last meeting is "+status_text.getText().toString());
                                    }

                                }
                            }
                        }, mHour, mMinute, false);

                timePickerDialog.setTitle("Select Time");
                timePickerDialog.show();
            }
        });

        advanced_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking shows the status row and appends the status clause; unticking hides the
                // row and restores the plain sentence ending in a period.
                if (isChecked){
                    status.setVisibility(View.VISIBLE);
                    if (isDate){
                        meeting_text.setText("Meeting occurs daily at "+time.getText().toString()+" till "+date_end.getText().toString()+" when last meeting is "+status_text.getText().toString());
                    }else {
                        meeting_text.setText("Meeting occurs daily at "+time.getText().toString()+" after "+meetings_count.getText().toString()+" when last meeting is "+status_text.getText().toString());
                    }
                }else {
                    status.setVisibility(View.GONE);
                    if (isDate){
                        meeting_text.setText("Meeting occurs daily at "+time.getText().toString()+" till "+date_end.getText().toString()+".");
                    }else {
                        meeting_text.setText("Meeting occurs daily at "+time.getText().toString()+" after "+meetings_count.getText().toString()+".");
                    }
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.meetings_count:
                FragmentManager fm = getFragmentManager();
                // Count picker; its result arrives with request code 321.
                SelectMeetings_Count selectMeetings_count = SelectMeetings_Count.newInstance();
                selectMeetings_count.setTargetFragment(Daily_Fragment.this, 321);
                selectMeetings_count.show(fm, "fragment_status");

                break;
            case R.id.date_end:
                // Date picker; its result arrives with request code 112.
                DialogFragment newFragment = DatePickerFragment.newInstance();
                newFragment.setTargetFragment(Daily_Fragment.this, 112);
                newFragment.show(getFragmentManager(), "datePicker");
                break;
            case R.id.status:
                FragmentManager fm1 = getFragmentManager();
                // Status picker; its result arrives with request code 3211.
                SelectMeetings_Status selectMeetings_status = SelectMeetings_Status.newInstance();
                selectMeetings_status.setTargetFragment(Daily_Fragment.this, 3211);
                selectMeetings_status.show(fm1, "fragment_stat");

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // End-date result. If any step throws, for example when data is null, the rest of the
        // block is skipped silently and the views keep their previous text.
        if (requestCode == 112) {
            try {
                String date = data.getStringExtra("dateValue");
                // The picker sends the date as yyyy-MM-dd, and it is converted to the display
                // pattern set in init.
                String formatedDate = DateUtils.changeStringFormat(date, "yyyy-MM-dd", "MMM dd, yyyy");
                date_end.setText(formatedDate);
                // The plain sentence here always uses the "till" form, whatever the current mode.
                // When the box is ticked it is replaced below by the form that matches isDate.
                meeting_text.setText("Meeting occurs daily at "+time.getText().toString()+" till "+date_end.getText().toString()+".");
                if (advanced_checkbox.isChecked()){
                    if (isDate){
                        meeting_text.setText("Meeting occurs daily at "+time.getText().toString()+" till "+date_end.getText().toString()+" when last meeting is "+status_text.getText().toString());
                    }else {
                        meeting_text.setText("Meeting occurs daily at "+time.getText().toString()+" after "+meetings_count.getText().toString()+" when last meeting is "+status_text.getText().toString());
                    }

                }
            } catch (Exception e) {
            }
        }
        if (requestCode ==321) {
            try {
                // Defaults to 1 when the extra is missing. For example, 3 gives "3 meetings" and
                // the summary "... after 3 meetings.".
                int count = data.getIntExtra("priorityValue", 1);
                meetings_count.setText(String.valueOf(count)+" meetings");
                // Always the "after" form; with the box ticked it is rebuilt below according to
                // isDate.
                meeting_text.setText("Meeting occurs daily at "+time.getText().toString()+" after "+meetings_count.getText().toString()+".");
                if (advanced_checkbox.isChecked()){
                    if (isDate){
                        meeting_text.setText("Meeting occurs daily at "+time.getText().toString()+" till "+date_end.getText().toString()+" when last meeting is "+status_text.getText().toString());
                    }else {
                        meeting_text.setText("Meeting occurs daily at "+time.getText().toString()+" after "+meetings_count.getText().toString()+" when last meeting is "+status_text.getText().toString());
                    }

                }
            } catch (Exception e) {
            }

        }

        if (requestCode == 3211) {
            try {
                // A status can only be picked from the row shown while the box is ticked, so the
                // summary is written straight in the form with the status clause.
                String status = data.getStringExtra("statusValue");
                status_text.setText(status);
                if (isDate){
                    meeting_text.setText("Meeting occurs daily at "+time.getText().toString()+" till "+date_end.getText().toString()+" when last meeting is "+status_text.getText().toString());
                }else {
                    meeting_text.setText("Meeting occurs daily at "+time.getText().toString()+" after "+meetings_count.getText().toString()+" when last meeting is "+status_text.getText().toString());
                }
            } catch (Exception e) {
            }
        }

        // The parent handler runs after this fragment's own request codes have been processed.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
