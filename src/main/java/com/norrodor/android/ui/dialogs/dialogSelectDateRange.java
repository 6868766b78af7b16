/*
 * Lets the user pick one or more days on a CalendarView and returns them as formatted date
 * strings. onAttach resolves the result listener: the target fragment if there is one, otherwise
 * the host context. On Save, each chosen Calendar is turned into text through a Date round trip
 * and formatted as "MMM dd, yyyy". A single day is sent as the start with a null end. More days
 * send the first and last entries of the selection. The dialog then closes.
 */
package com.norrodor.android.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.applandeo.materialcalendarview.CalendarView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.norrodor.android.R;
import com.norrodor.android.model.Member;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class dialogSelectDateRange extends DialogFragment {
    String title;
    private TextView tvtitle;
    String mDataList;
    int which;
    private EditText etSearch;
    private OnDateRangeSelectedListener mCompleteListener;
    CalendarView calendarView;

    public static dialogSelectDateRange newInstance(String startedAt, String DueData) {

        dialogSelectDateRange f = new dialogSelectDateRange();

        Bundle args = new Bundle();
        args.putString("startDate", startedAt);
        args.putString("endDate", DueData);

        f.setArguments(args);

        return f;
    }


    public interface OnDateRangeSelectedListener {
        void onDateRangeSelected(String StartDate, String dueDate);

    }

    /**
     * newInstance stores only "startDate" and "endDate". For instances it creates, these reads
     * give 0 and null, so the title view gets null text.
     */
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        which = b.getInt("check");
        title = b.getString("title");
        mDataList = b.getString("dataList");
        GsonBuilder gsonb = new GsonBuilder();
        Gson gson = gsonb.create();
        java.lang.reflect.Type type = new TypeToken<List<Member>>() {
        }.getType();
    }

    /**
     * The listener must implement OnDateRangeSelectedListener. Otherwise the ClassCastException is
     * thrown again with a longer message, and attaching fails.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            if (getTargetFragment() != null)
                mCompleteListener = (OnDateRangeSelectedListener) getTargetFragment();
            else
                mCompleteListener = (OnDateRangeSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(e.toString() + " must implement OnCompleteListener");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View root = inflater.inflate(R.layout.dialog_date_range_selector, container, false);
        tvtitle = root.findViewById(R.id.TextViewChoiceCountriesTitle);
        tvtitle.setText(title);

        Button ButtonMultiChoiceDialogSave = root.findViewById(R.id.ButtonMultiChoiceDialogSave);
        calendarView = root.findViewById(R.id.calendarView);
        Button ButtonMultiChoiceDialogCancel = root.findViewById(R.id.ButtonMultiChoiceDialogCancel);

        ButtonMultiChoiceDialogSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With nothing selected, Save returns early and the dialog stays open.
                List<Calendar> dates = calendarView.getSelectedDates();
                if (dates.isEmpty()) {
                    return;
                }
                String startDate;
                String endDate;

                // This pattern is applied to the text from Date.toString() to turn each Calendar
                // back into a Date.
                SimpleDateFormat tempFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
                tempFormat.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));

                Date tempDate = null;

                // Uses the device's default locale and time zone, so month abbreviations follow
                // the device language.
                SimpleDateFormat simpleDate =  new SimpleDateFormat("MMM dd, yyyy");

                for (int i = 0; i < dates.size(); i++) {
                }

                // One chosen day goes out as the start date, and the end date is null.
                if (dates.size() == 1) {

                    try {

                        tempDate = tempFormat.parse(dates.get(0).getTime().toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    startDate = simpleDate.format(tempDate);

                    dialogSelectDateRange.this.mCompleteListener.onDateRangeSelected(startDate, null);

                } else {
                    // With several days, the first and last entries of getSelectedDates become the
                    // start and end. Days in between are not reported.
                    try {

                        tempDate = tempFormat.parse(dates.get(0).getTime().toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    startDate = simpleDate.format(tempDate);
                    try {
                        tempDate = tempFormat.parse(dates.get(dates.size() - 1).getTime().toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                        tempDate = null;
                    }
                    endDate = simpleDate.format(tempDate);
                    dialogSelectDateRange.this.mCompleteListener.onDateRangeSelected(startDate, endDate);
                }


                // Runs only after the listener has been called, so the result is delivered before
                // the dialog closes.
                getDialog().cancel();

            }

        });


        ButtonMultiChoiceDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().cancel();
            }
        });

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        // Full width, wrapped height, applied in onStart once the dialog window exists.
        window.setLayout(-1, -2);
    }

}
