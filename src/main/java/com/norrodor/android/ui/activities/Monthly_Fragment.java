/*
 * Builds a monthly-repeat settings screen and keeps one summary sentence in meeting_text in step
 * with every choice on it. onCreateView inflates the layout and looks up views through bindViews,
 * and init then attaches listeners from onActivityCreated, so init depends on bindViews having
 * run. Option rows flip three Boolean flags, weekday cells edit values_days, and picker dialogs
 * report back through onActivityResult under the request code set in onClick. Every one of these
 * changes ends by calling updateInfoDetail, which rebuilds the sentence from the flags and the
 * current text of the views.
 */
package com.norrodor.android.ui.activities;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.norrodor.android.R;
import com.norrodor.android.ui.fragments.taskdetail.DatePickerFragment;
import com.norrodor.android.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The fragment is the click listener for the picker rows and weekday cells, while the day/week,
 * end-condition, checkbox and time rows get anonymous listeners in init.
 */
public class Monthly_Fragment extends NTaskBaseFragment implements View.OnClickListener{

    RelativeLayout week;
    TextView dayy;
    /**
     * When true the summary uses the day-of-month wording built from dayy, and when false the
     * weekday wording built from week_select and splitdays; true matches the row highlighted at
     * start.
     */
    Boolean isDayOptionSelected=true;
    /**
     * When true the summary ends with "till" and date_end, and when false with "ends after" and
     * meetings_count.
     */
    Boolean isEndByDateSelected=true;
    /**
     * Only when true does the summary gain the "when last meeting is" clause taken from
     * status_text.
     */
    Boolean isAdvanceOptionSelected=false;
    RelativeLayout of_every;
    TextView week_text;
    TextView meetings_count;
    /**
     * Rebuilt from values_days on each updateInfoDetail call, with a comma after every name, so
     * Monday then Friday gives "Monday,Friday,".
     */
    String splitdays="";
    TextView after_text;
    RelativeLayout status;
    TextView time;
    RelativeLayout day;
    TextView status_text;
    RelativeLayout day_rel;
    TextView week_select;
    TextView month_select;
    TextView meeting_text;
    TextView day_text;
    RelativeLayout date,after,week_and_on;
    TextView date_text;
    RelativeLayout timerel;
    TextView date_end;
    CheckBox advanced_checkbox;
    RelativeLayout time_rel;
    RelativeLayout monday,tuesday,wednesday,thursday,friday,saturday,sunday;
    TextView mon_text,tue_text,thu_text,wed_text,fri_text,sat_text,sun_text;
    /**
     * Selected weekday names in the order they were tapped; init seeds Monday, and onClick never
     * removes the last entry, so the list is never empty after init.
     */
    ArrayList<String> values_days=new ArrayList<>();


    /**
     * Takes no arguments; all starting state comes from the field initialisers and init.
     */
    public static Monthly_Fragment newInstance() {
        return new Monthly_Fragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.monthly_repeat, container, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    protected void bindViews(View view) {

        meeting_text=view.findViewById(R.id.meeting_text);
        week=view.findViewById(R.id.week);
        of_every=view.findViewById(R.id.of_every);
        time_rel=view.findViewById(R.id.timee);
        day=view.findViewById(R.id.day);
        week_and_on=view.findViewById(R.id.week_and_on);
        day_rel=view.findViewById(R.id.day_rel);
        day_text=view.findViewById(R.id.day_text);
        week_text=view.findViewById(R.id.week_text);
        week_select=view.findViewById(R.id.week_select);
        dayy=view.findViewById(R.id.dayy);
        date_text=view.findViewById(R.id.date_text);
        after_text=view.findViewById(R.id.after_text);
        meetings_count=view.findViewById(R.id.meetings_count);
        status=view.findViewById(R.id.status);
        advanced_checkbox=view.findViewById(R.id.advanced_checkbox);
        date_end=view.findViewById(R.id.date_end);
        month_select=view.findViewById(R.id.month_select);
        meetings_count=view.findViewById(R.id.meetings_count);
        status_text=view.findViewById(R.id.status_text);
        date=view.findViewById(R.id.date);
        after=view.findViewById(R.id.after);
        time=view.findViewById(R.id.time);
        monday=view.findViewById(R.id.monday);
        tuesday=view.findViewById(R.id.tuesday);
        wednesday=view.findViewById(R.id.wednesday);
        thursday=view.findViewById(R.id.thursday);
        friday=view.findViewById(R.id.friday);
        saturday=view.findViewById(R.id.saturday);
        sunday=view.findViewById(R.id.sunday);
        mon_text=view.findViewById(R.id.mon_text);
        tue_text=view.findViewById(R.id.tue_text);
        thu_text=view.findViewById(R.id.thu_text);
        wed_text=view.findViewById(R.id.wed_text);
        fri_text=view.findViewById(R.id.fri_text);
        sat_text=view.findViewById(R.id.sat_text);
        sun_text=view.findViewById(R.id.sun_text);


    }

    @Override
    protected void init() {
        status.setOnClickListener(this);
        monday.setOnClickListener(this);
        tuesday.setOnClickListener(this);
        wednesday.setOnClickListener(this);
        thursday.setOnClickListener(this);
        friday.setOnClickListener(this);
        saturday.setOnClickListener(this);
        sunday.setOnClickListener(this);
        date_end.setOnClickListener(this);
        week_select.setOnClickListener(this);
        meetings_count.setOnClickListener(this);
        of_every.setOnClickListener(this);
        day_rel.setOnClickListener(this);

        // Monday is added to the list and given the selected look together, so the list and the
        // cell colours agree when onClick later toggles them.
        values_days.add("Monday");
        mon_text.setTextColor(Color.parseColor("#ffffff"));
        monday.setBackground(getResources().getDrawable(R.drawable.week_bg_green));

        try {
            // Uses the same "MMM dd, yyyy" pattern that onActivityResult converts picked dates
            // into, so date_end shows one format whatever set it.
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "MMM dd, yyyy");
            Date date = new Date();
            date_end.setText(dateFormat.format(date));
        }catch (Exception e){

        }

        try {
            // Twelve-hour time with an AM/PM marker in the default locale, while the picker
            // callback formats with Locale.US.
            SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a");
            //get current date time with Date()
            Date date = new Date();
            time.setText(dateFormat.format(date));
        }catch (Exception e){

        }

        // Without this call meeting_text would stay at its layout text until the first
        // interaction.
        updateInfoDetail();



        // Switches to day-of-month mode: shows the day picker row, hides the weekday row and swaps
        // which label is highlighted.
        day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                day_rel.setVisibility(View.VISIBLE);
                week_and_on.setVisibility(View.GONE);
                day_text.setTextColor(getResources().getColor(R.color.black));
                week_text.setTextColor(getResources().getColor(R.color.text_repeat));
                isDayOptionSelected=true;
                updateInfoDetail();
            }
        });
        // Mirror of the day listener: shows the weekday row, hides the day picker row and clears
        // isDayOptionSelected.
        week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                day_rel.setVisibility(View.GONE);
                week_and_on.setVisibility(View.VISIBLE);
                day_text.setTextColor(getResources().getColor(R.color.text_repeat));
                week_text.setTextColor(getResources().getColor(R.color.black));
                isDayOptionSelected=false;
                updateInfoDetail();
            }
        });

        // Hiding the status row keeps its text, but the summary drops the status clause because
        // the flag is cleared.
        advanced_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    status.setVisibility(View.VISIBLE);
                    isAdvanceOptionSelected=true;
                    updateInfoDetail();
                }
                else{
                    status.setVisibility(View.GONE);
                    isAdvanceOptionSelected=false;
                    updateInfoDetail();
                }

            }
        });

        // Ending by date shows date_end and hides meetings_count; only one end control is visible
        // at a time.
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                date_text.setTextColor(getResources().getColor(R.color.black));
                after_text.setTextColor(getResources().getColor(R.color.text_repeat));
                meetings_count.setVisibility(View.GONE);
                date_end.setVisibility(View.VISIBLE);
                isEndByDateSelected=true;
                updateInfoDetail();
            }
        });

        // Ending after a count shows meetings_count and hides date_end, and the summary then
        // quotes the count text.
        after.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                date_text.setTextColor(getResources().getColor(R.color.text_repeat));
                after_text.setTextColor(getResources().getColor(R.color.black));
                meetings_count.setVisibility(View.VISIBLE);
                date_end.setVisibility(View.GONE);
                isEndByDateSelected=false;
                updateInfoDetail();
            }
        });


        time_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog opens at the current time of day, not at the time already shown in
                // the time view.
                final Calendar c = Calendar.getInstance();

                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);

                TimePickerDialog mTimePicker;
                // The final false argument selects the 12-hour dial, matching the hh:mm a display.
                mTimePicker = new TimePickerDialog(getActivity(),new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // Starts from now and overwrites only hour and minute, which are all the
                        // format reads; picking 14 and 5 formats as "02:05 PM".
                        Calendar datetime = Calendar.getInstance();
                        datetime.set(Calendar.HOUR_OF_DAY, selectedHour);
                        datetime.set(Calendar.MINUTE, selectedMinute);
                        String am_pm=null;

                        if (datetime.get(Calendar.AM_PM) == Calendar.AM) {
                            am_pm = datetime.get(Calendar.AM_PM) + "";
                        } else if (datetime.get(Calendar.AM_PM) == Calendar.PM)
                            am_pm= datetime.get(Calendar.AM_PM)+"";

                        // Locale.US keeps the AM/PM marker in English whatever the device locale
                        // is.
                        SimpleDateFormat selectedtimeformat = new SimpleDateFormat("hh:mm a", Locale.US);
                        String formatedTime = selectedtimeformat.format(datetime.getTime());
                        Log.e("formated_time",formatedTime);
                        time.setText(formatedTime);

                        updateInfoDetail();
                    }
                }, hour, minute, false);//12 hour time
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();

            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Request code 112 pairs with the branch that reads "dateValue" and reformats it.
            case R.id.date_end:
                DialogFragment fragment3 = DatePickerFragment.newInstance();
                fragment3.setTargetFragment(Monthly_Fragment.this, 112);
                fragment3.show(getFragmentManager(), "datePicker");
                break;
            case R.id.status:
                FragmentManager fm3 = getFragmentManager();
                SelectMeetings_Status selectMeetings_status = SelectMeetings_Status.newInstance();
                selectMeetings_status.setTargetFragment(Monthly_Fragment.this,3211);
                selectMeetings_status.show(fm3, "fragment_stat");
                break;
            case R.id.meetings_count:
                FragmentManager fm = getFragmentManager();
                SelectMeetings_Count selectMeetings_count = SelectMeetings_Count.newInstance();
                selectMeetings_count.setTargetFragment(Monthly_Fragment.this,321);
                selectMeetings_count.show(fm, "fragment_status");
                break;
            case R.id.day_rel:
                FragmentManager fm2 = getFragmentManager();
                SelectDay selectDay = SelectDay.newInstance();
                selectDay.setTargetFragment(Monthly_Fragment.this,2211);
                selectDay.show(fm2, "fragment_status");
                break;
            case R.id.week_select:
                FragmentManager fm4 = getFragmentManager();
                SelectMeetings_Week selectMeetings_week = SelectMeetings_Week.newInstance();
                selectMeetings_week.setTargetFragment(Monthly_Fragment.this,3321);
                selectMeetings_week.show(fm4, "fragment_status");
                break;
            case R.id.of_every:
                FragmentManager fm5 = getFragmentManager();
                SelectMonth selectMonth = SelectMonth.newInstance();
                selectMonth.setTargetFragment(Monthly_Fragment.this,1122);
                selectMonth.show(fm5, "fragment_status");
                break;
            case R.id.monday:
                // A selected day is removed only while another day stays selected, so tapping the
                // last selected day changes nothing but the refresh; an unselected day is
                // appended, so Monday, then Friday, then Tuesday reads "Monday,Friday,Tuesday,".
                if(values_days.contains("Monday")){
                    if (values_days.size()>1){
                        values_days.remove("Monday");
                        mon_text.setTextColor(Color.parseColor("#BFBFBF"));
                        monday.setBackground(getResources().getDrawable(R.drawable.week_bg));
                    }
                }
                else {
                    values_days.add("Monday");
                    mon_text.setTextColor(Color.parseColor("#ffffff"));
                    monday.setBackground(getResources().getDrawable(R.drawable.week_bg_green));
                }
                updateInfoDetail();

                break;
            // Same toggle rule as Monday: deselect only if another day remains, otherwise append
            // in tap order.
            case R.id.tuesday:
                if(values_days.contains("Tuesday")){
                    if (values_days.size()>1){
                        values_days.remove("Tuesday");
                        tue_text.setTextColor(Color.parseColor("#BFBFBF"));
                        tuesday.setBackground(getResources().getDrawable(R.drawable.week_bg));
                    }
                }
                else {
                    values_days.add("Tuesday");
                    tue_text.setTextColor(Color.parseColor("#ffffff"));
                    tuesday.setBackground(getResources().getDrawable(R.drawable.week_bg_green));
                }
                updateInfoDetail();

                break;
            case R.id.wednesday:
                if(values_days.contains("Wednesday")){
                    if (values_days.size()>1){
                        values_days.remove("Wednesday");
                        wed_text.setTextColor(Color.parseColor("#BFBFBF"));
                        wednesday.setBackground(getResources().getDrawable(R.drawable.week_bg));
                    }
                }
                else {
                    values_days.add("Wednesday");
                    wed_text.setTextColor(Color.parseColor("#ffffff"));
                    wednesday.setBackground(getResources().getDrawable(R.drawable.week_bg_green));
                }

                updateInfoDetail();
                break;
            case R.id.thursday:
                if(values_days.contains("Thursday")){
                    if (values_days.size()>1){
                        values_days.remove("Thursday");
                        thu_text.setTextColor(Color.parseColor("#BFBFBF"));
                        thursday.setBackground(getResources().getDrawable(R.drawable.week_bg));
                    }
                }
                else {
                    values_days.add("Thursday");
                    thu_text.setTextColor(Color.parseColor("#ffffff"));
                    thursday.setBackground(getResources().getDrawable(R.drawable.week_bg_green));
                }

                updateInfoDetail();

                break;
            case R.id.friday:
                if(values_days.contains("Friday")){
                    if (values_days.size()>1){
                        values_days.remove("Friday");
                        fri_text.setTextColor(Color.parseColor("#BFBFBF"));
                        friday.setBackground(getResources().getDrawable(R.drawable.week_bg));
                    }
                }
                else {
                    values_days.add("Friday");
                    fri_text.setTextColor(Color.parseColor("#ffffff"));
                    friday.setBackground(getResources().getDrawable(R.drawable.week_bg_green));
                }

                updateInfoDetail();

                break;
            case R.id.saturday:
                if(values_days.contains("Saturday")){
                    if (values_days.size()>1){
                        values_days.remove("Saturday");
                        sat_text.setTextColor(Color.parseColor("#BFBFBF"));
                        saturday.setBackground(getResources().getDrawable(R.drawable.week_bg));
                    }
                }
                else {
                    values_days.add("Saturday");
                    sat_text.setTextColor(Color.parseColor("#ffffff"));
                    saturday.setBackground(getResources().getDrawable(R.drawable.week_bg_green));
                }

                updateInfoDetail();

                break;
            // Sunday follows the same rule; because days are appended, the summary lists them in
            // tap order rather than week order.
            case R.id.sunday:
                if(values_days.contains("Sunday")){
                    if (values_days.size()>1){
                        values_days.remove("Sunday");
                        sun_text.setTextColor(Color.parseColor("#BFBFBF"));
                        sunday.setBackground(getResources().getDrawable(R.drawable.week_bg));
                    }
                }
                else {
                    values_days.add("Sunday");
                    sun_text.setTextColor(Color.parseColor("#ffffff"));
                    sunday.setBackground(getResources().getDrawable(R.drawable.week_bg_green));
                }

                updateInfoDetail();

                break;

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(requestCode == 2211) {
            try {
                // The day, count, week and month pickers all return their choice under
                // "priorityValue"; only the status picker uses "statusValue".
                String selectedDay = data.getStringExtra("priorityValue");
                dayy.setText(String.valueOf(selectedDay));
                updateInfoDetail();
            } catch (Exception e) {
            }
        }

        if(requestCode == 321) {
            try {
                // Falls back to 1 when the extra is absent; a count of 3 is shown as "3 meetings",
                // which the summary then quotes.
                int meetingCount = data.getIntExtra("priorityValue",1);
                meetings_count.setText(String.valueOf(meetingCount)+" meetings");
                updateInfoDetail();
            } catch (Exception e) {
            }
        }

        if(requestCode == 3321) {
            try {
                String selectedWeek = data.getStringExtra("priorityValue");
                week_select.setText(selectedWeek);
                updateInfoDetail();
            } catch (Exception e) {
            }
        }

        if(requestCode == 1122) {
            try {
                String selectedMonth = data.getStringExtra("priorityValue");
                // The suffix becomes part of the summary, so a value of "2" reads "of every 2
                // Month".
                month_select.setText(selectedMonth+" Month");
                updateInfoDetail();
            } catch (Exception e) {
            }
        }

        if(requestCode == 3211) {
            try {
                String selectedStatus = data.getStringExtra("statusValue");
                status_text.setText(selectedStatus);
                updateInfoDetail();
            } catch (Exception e) {
            }
        }

        if(requestCode == 112) {
            try {
                String dateValue = data.getStringExtra("dateValue");
                // The picker's yyyy-MM-dd text is converted to the pattern init uses, so later
                // summaries show one date style.
                date_end.setText(DateUtils.changeStringFormat(dateValue, "yyyy-MM-dd", "MMM dd, yyyy"));
                updateInfoDetail();
            } catch (Exception e) {
            }
        }

        // Called after the local branches, whichever code matched.
        super.onActivityResult(requestCode, resultCode,data);
    }


    /**
     * Reads the current view texts and the three flags, then writes one of eight sentences: the
     * mode picks the opening, then advanced with end date, advanced with count, plain end date or
     * plain count.
     */
    public void updateInfoDetail() {
        String Date=date_end.getText().toString();
        String Time=time.getText().toString();
        splitdays="";

        // Every name, including the last, is followed by a comma.
        for(int i=0;i<values_days.size();i++){
            splitdays=splitdays+values_days.get(i)+",";
        }

        splitdays=splitdays;
        // Day mode never reads splitdays or week_select, so weekday choices stay stored but unseen
        // here.
        if(isDayOptionSelected){


            // Advanced cases come first because the plain isEndByDateSelected test below would
            // also match them and drop the status clause.
            if(isAdvanceOptionSelected && isEndByDateSelected){
                meeting_text.setText("Meeting occurs every "+dayy.getText().toString()+" day of every "+month_select.getText().toString()+" at "+time.getText().toString()+" till "+date_end.getText().toString()+"  when last meeting is "+status_text.getText().toString()+".");

            }else if(isAdvanceOptionSelected && !isEndByDateSelected){
                meeting_text.setText("Meeting occurs every "+dayy.getText().toString()+" day of every "+month_select.getText().toString()+" at "+time.getText().toString()+" and ends after "+meetings_count.getText().toString()+"  when last meeting is "+status_text.getText().toString()+".");

            }else if(isEndByDateSelected){
                meeting_text.setText("Meeting occurs every "+dayy.getText().toString()+" day of every "+month_select.getText().toString()+" at "+time.getText().toString()+" till "+date_end.getText().toString()+".");

            }else {
                meeting_text.setText("Meeting occurs every "+dayy.getText().toString()+" day of every "+month_select.getText().toString()+" at "+time.getText().toString()+" and ends after "+meetings_count.getText().toString()+".");
            }



        }else {

            // Weekday mode uses the same four-way order as day mode, with the week choice and the
            // joined day names in place of dayy.
            if(isAdvanceOptionSelected && isEndByDateSelected){
                meeting_text.setText("Meeting occurs every "+week_select.getText().toString()+" on "+splitdays+" of every "+month_select.getText().toString()+" at "+time.getText().toString()+" till "+date_end.getText().toString()+"  when last meeting is "+status_text.getText().toString()+".");

            }else if(isAdvanceOptionSelected && !isEndByDateSelected){
                meeting_text.setText("Meeting occurs every "+week_select.getText().toString()+" on "+splitdays+" of every "+month_select.getText().toString()+" at "+time.getText().toString()+" and ends after "+meetings_count.getText().toString()+"  when last meeting is "+status_text.getText().toString()+".");

            }else if(isEndByDateSelected){
                meeting_text.setText("Meeting occurs every "+week_select.getText().toString()+" on "+splitdays+" of every "+month_select.getText().toString()+" at "+time.getText().toString()+" till "+date_end.getText().toString()+".");

            }else {
                meeting_text.setText("Meeting occurs every "+week_select.getText().toString()+" on "+splitdays+" of every "+month_select.getText().toString()+" at "+time.getText().toString()+" and ends after "+meetings_count.getText().toString()+".");
            }

        }
    }


    }
