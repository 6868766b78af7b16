/*
 * Bottom sheet that lets the user pick a time zone from a list loaded by TimeZonePresenter and
 * filtered by a search box. init creates the presenter, starts the load and builds the selection
 * callback; timeZoneSuccess then shows the list, hides the progress bar and wires the search,
 * while timeZoneFailure shows the message and closes the sheet. A chosen zone and its id go back
 * to the target fragment through onActivityResult with result code 114 and the extras "timezone"
 * and "timezoneId".
 */
package com.norrodor.android.ui.fragments.navigationviewitems;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.Interfaces.CallBackValue;
import com.norrodor.android.R;
import com.norrodor.android.core.timezone.TimeZoneContract;
import com.norrodor.android.core.timezone.TimeZonePresenter;
import com.norrodor.android.model.TimeZoneModel;
import com.norrodor.android.ui.activities.NTaskBaseBottomSheetDialogFragment;
import com.norrodor.android.ui.adapters.TimezoneAdapter;

import java.util.HashMap;
import java.util.List;

public class TimeZoneDialogue extends NTaskBaseBottomSheetDialogFragment implements View.OnClickListener, TimeZoneContract.View {

    private RecyclerView timeZone;
    private ProgressBar preogress;
    private EditText search;
    private TimeZoneContract.Presenter timeZonePresenter;
    private String[] timeZones;
    public TimezoneAdapter timezoneAdapter;
    private HashMap<String, String> timeZoneId = new HashMap<>();
    private CallBackValue timeZoneCallbackValue;
    /**
     * Starts as the "timezone" argument from newInstance and is replaced by the zone the user
     * picks.
     */
    private String timeZoneValue;

    public static TimeZoneDialogue newInstance(String timeZone) {
        TimeZoneDialogue fragment = new TimeZoneDialogue();
        Bundle b =new Bundle();
        b.putString("timezone", timeZone);
        fragment.setArguments(b);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null) {
            timeZoneValue = getArguments().getString("timezone");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_zone_dialogue, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    protected void bindViews(View mView) {
        timeZone = mView.findViewById(R.id.timezone);
        preogress = mView.findViewById(R.id.progress_bar);
        search = mView.findViewById(R.id.EditTextCustomSearch);
    }

    @Override
    protected void init() {

        //Initialize presenter
        timeZonePresenter = new TimeZonePresenter(this);

        //get timezone list
        timeZonePresenter.getTimeZoneValues(getActivity());

        // Handed to TimezoneAdapter in timeZoneSuccess and run when a row is chosen; it calls the
        // target's onActivityResult directly with the target's request code, so the caller must
        // set a target fragment and check for result code 114, or nothing is delivered.
        timeZoneCallbackValue = (timeZone, timezoneId)->{
            timeZoneValue = timeZone;
            Fragment targetFragment = getTargetFragment();
            Intent intent = new Intent();
            intent.putExtra("timezone", timeZoneValue);
            intent.putExtra("timezoneId", timezoneId);
            getDialog().dismiss();
            if (targetFragment != null) {
                targetFragment.onActivityResult(getTargetRequestCode(), 114, intent);
            }
            getDialog().dismiss();
        };
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void timeZoneSuccess(List<TimeZoneModel> timeZoneList) {
        timeZones = new String[timeZoneList.size()];
        timezoneAdapter = new TimezoneAdapter(getActivity(), timeZoneCallbackValue, timeZoneList);
        timeZone.setVisibility(View.VISIBLE);
        preogress.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        timeZone.setLayoutManager(linearLayoutManager);
        timeZone.setAdapter(timezoneAdapter);
        // The search watcher is attached only after the adapter exists, so typing cannot reach
        // filter while timezoneAdapter is still null.
        setEditTextListener(search);
    }

    @Override
    public void timeZoneFailure(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG ).show();
        // On failure the sheet closes at once after a long toast with the presenter's message.
        getDialog().dismiss();
    }

    private void setEditTextListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters the adapter's list on each change using the full current text.
                timezoneAdapter.filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
