/*
 * Lets the user pick a date on a calendar and optionally a time, then hands both as formatted
 * strings to an onDateSelectListener. newInstance stores a JSON string and a title; onCreate reads
 * them and parses the JSON into team members with Gson. onCreateView builds the whole UI: a time
 * label that opens a TimePickerDialog, a CalendarView whose change listener records the date, and
 * Save and Cancel buttons. Save needs a date, fills in a default time when none was picked, calls
 * the listener set through setmCompleteListener if there is one, and cancels the dialog.
 */
package com.norrodor.android.ui.dialogs;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.norrodor.android.R;
import com.norrodor.android.model.TeamMember;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class dialogDateTimeCustomField extends DialogFragment {

    /**
     * Optional receiver of the picked date and time; Save only closes the dialog when it is null.
     */
    private onDateSelectListener mCompleteListener;
    CalendarView cvMain;
    String title, mDataList;
    private TextView tvtitle;
    /**
     * Team members parsed from the "dataList" JSON; it is null when that argument is null.
     */
    private List<TeamMember> teamMembersDataList;
    /**
     * Both stay null until the user picks; Save rejects a null date and replaces a null time with
     * a default.
     */
    private String selectedDate = null,selectedTime=null;
    TextView tvTimePick;

    int abtypeid = -1;
    boolean assigneeCheck = false;

    /**
     * Creates a new instance with the given data list JSON and title as arguments.
     */
    public static dialogDateTimeCustomField newInstance(String dataList, String title) {
        dialogDateTimeCustomField f = new dialogDateTimeCustomField();
        Bundle args = new Bundle();
        args.putString("dataList", dataList);
        args.putString("title", title);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        title = bundle.getString("title");
        mDataList = bundle.getString("dataList");
        assigneeCheck = bundle.getBoolean("assigneeCheck");
        Gson gson = new GsonBuilder().create();
        // The TypeToken subclass keeps the generic type, so Gson builds TeamMember objects instead
        // of generic maps.
        Type type = new TypeToken<List<TeamMember>>() {
        }.getType();
        teamMembersDataList = gson.fromJson(mDataList, type);
    }

    /**
     * Save calls this listener, or only closes the dialog without one. It is a plain field and is
     * not restored if the fragment is recreated.
     */
    public void setmCompleteListener(onDateSelectListener mCompleteListener) {
        this.mCompleteListener = mCompleteListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_date_time_custom_field, container, false);
        tvtitle = view.findViewById(R.id.TextViewChoiceCountriesTitle);
        tvtitle.setText(title);
        Button btnSave = view.findViewById(R.id.ButtonMultiChoiceDialogSave);
        Button btnCancel = view.findViewById(R.id.ButtonMultiChoiceDialogCancel);
        tvTimePick=view.findViewById(R.id.TextViewSelectTime);
        cvMain = view.findViewById(R.id.CalendarViewDatePick);
        tvTimePick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the current hour and minute, and the false argument below
                // selects a 12-hour clock.
                final Calendar cldr = Calendar.getInstance();
                int hour = cldr.get(Calendar.HOUR_OF_DAY);
                int minutes = cldr.get(Calendar.MINUTE);
                // time picker dialog
                TimePickerDialog pickerDialog = new TimePickerDialog(getActivity(),
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker tp, int sHour, int sMinute) {
                                Calendar datetime = Calendar.getInstance();
                                // Only the hour and minute are set on today's calendar, since the
                                // output format keeps nothing but the time.
                                datetime.set(Calendar.HOUR_OF_DAY, sHour);
                                datetime.set(Calendar.MINUTE, sMinute);
                                String am_pm = "";
                                if (datetime.get(Calendar.AM_PM) == Calendar.AM) {
                                    am_pm = "AM";
                                } else if (datetime.get(Calendar.AM_PM) == Calendar.PM) {
                                    am_pm = "PM";
                                }
                                // Locale.US keeps the AM/PM marker in English; for example, a pick
                                // of 14 and 5 formats as "02:05 PM", which becomes selectedTime.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a", Locale.US);
                                String strDate = simpleDateFormat.format(datetime.getTime());
                                Log.e("formated_time", strDate);
                                selectedTime = strDate;
                                tvTimePick.setText("Start Time " + strDate);
                            }
                        }, hour, minutes, false);
                pickerDialog.setTitle("Select Time");
                pickerDialog.show();


            }
        });

        cvMain.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                Calendar c = Calendar.getInstance();
                // CalendarView months start at 0, as Calendar.set expects, and the "MM" pattern
                // prints month 0 as "01".
                c.set(year, month, dayOfMonth);
                SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                selectedDate = dateFormat.format(c.getTime());
            }

        });
        btnSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean error = false;
                // selectedDate is set only by the date change listener, so a Save without first
                // tapping a day counts as no date.
                if (selectedDate == null) {
                    Toast.makeText(getContext(), "Please Select Date", Toast.LENGTH_SHORT).show();
                    error = true;
                }
                if (!error) {
                    if (selectedTime==null){
                        // The default time uses the same "hh:mm a" pattern as the picker, so the
                        // listener always receives one format.
                        selectedTime="12:00 AM";
                    }
                    if (mCompleteListener != null) {
                        mCompleteListener.onDateSelected(selectedDate,selectedTime);
                    }
                    // cancel runs after the listener, so the listener sees the values while the
                    // dialog is still open.
                    getDialog().cancel();
                }

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().cancel();
            }
        });
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart, when the dialog window exists, to span the full width with height fitted
        // to content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface onDateSelectListener {
        void onDateSelected(String date, String time);
    }

}
