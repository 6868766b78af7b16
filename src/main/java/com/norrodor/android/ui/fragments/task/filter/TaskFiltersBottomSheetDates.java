/*
 * Shows date filter options in a bottom sheet and reports the chosen one, with its tag, through a
 * callback when Done is tapped. The rows come from the arguments. A preset row is taken straight
 * from the adapter's click callback, while the custom row opens a Material date-range picker whose
 * positive button writes the range into that same model object. All of these paths share the
 * selectedDate field, so Done reports whatever they left there last. init must run after
 * bindViews, because it wires the heading, the list and the button that bindViews looks up.
 */
package com.norrodor.android.ui.fragments.task.filter;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.norrodor.android.R;
import com.norrodor.android.model.task.filter.TaskFiltersDatesModel;
import com.norrodor.android.ui.adapters.task.filter.TaskFiltersDatesAdapter;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TaskFiltersBottomSheetDates extends BottomSheetDialogFragment implements
        TaskFiltersDatesAdapter.OnPlannedStartDateListener {

    /**
     * Echoed back unchanged with every selection so the receiver can tell which filter this sheet
     * served; init replaces it with the value from the arguments.
     */
    String tag = "";

    /**
     * Static, so every instance shares it: each newInstance call overwrites the callback of any
     * sheet built earlier.
     */
    public static CallBackDateSelected callBackDateSelected;

    //planningDate
    TaskFiltersDatesAdapter plannedStartDateAdapter;
    LinearLayoutManager layoutManagerPlannedStartDateTaskFilters;
    List<TaskFiltersDatesModel> plannedStartDateList;
    /**
     * The choice Done will report; it starts from the arguments, is replaced by row clicks and is
     * changed in place by the picker listener.
     */
    private TaskFiltersDatesModel selectedDate;

    public static TaskFiltersBottomSheetDates newInstance(CallBackDateSelected callBack, String dateTitle,
                                                          List<TaskFiltersDatesModel> dataList, TaskFiltersDatesModel selectedDate, String tag) {
        // The callback is kept in the static field rather than in the arguments bundle; a
        // recreated sheet takes it again from its target filter screen in init.
        callBackDateSelected = callBack;
        Bundle args = new Bundle();
        TaskFiltersBottomSheetDates fragment = new TaskFiltersBottomSheetDates();
        // The caller must pass a list whose class implements Serializable, such as an ArrayList,
        // or this cast throws ClassCastException.
        args.putSerializable("dataList", (Serializable) dataList);
        args.putString("title", dateTitle);
        args.putSerializable("selectedDate", selectedDate);
        args.putString("tag", tag);

        fragment.setArguments(args);
        return fragment;
    }

    //initialized views
    RecyclerView recyclerViewPlannedStartDateTaskFilters;
    TextView tvDateHeading;


    private Button btDone;

    /**
     * The framework recreates the fragment through this empty constructor, which is why all state
     * travels in the arguments set by newInstance.
     */
    public TaskFiltersBottomSheetDates() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.taskdetails_bottomsheet_planned_date, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs here rather than in onCreate because it needs the views bound in onCreateView.
        init();
    }

    protected void init() {
        // Only instances built through newInstance carry these arguments.
        String titleDate = getArguments().getString("title");
        selectedDate = (TaskFiltersDatesModel) getArguments().getSerializable("selectedDate");
        tag = getArguments().getString("tag");
        tvDateHeading.setText(titleDate);
        // A sheet the system recreates keeps its target filter screen, while the static callback
        // is empty after the process ended or belongs to the screen before a rotation, so Done
        // reports to the target's own callback.
        if (getTargetFragment() instanceof AdvanceFiltersDialogFragment) {
            callBackDateSelected = ((AdvanceFiltersDialogFragment) getTargetFragment()).callBackDateSelected;
        }

        //setup recyclerview present in bottom sheet
        plannedStartDateList = (List<TaskFiltersDatesModel>) getArguments().getSerializable("dataList");
        layoutManagerPlannedStartDateTaskFilters = new LinearLayoutManager(getContext());
        layoutManagerPlannedStartDateTaskFilters.setOrientation(RecyclerView.VERTICAL);
        recyclerViewPlannedStartDateTaskFilters.setLayoutManager(layoutManagerPlannedStartDateTaskFilters);
        // The adapter gets this fragment as its listener and the current choice so it can mark
        // that row; clicks come back through onPlannedStartDateClick and onCustomDateClick.
        plannedStartDateAdapter = new TaskFiltersDatesAdapter(plannedStartDateList, this, selectedDate);
        recyclerViewPlannedStartDateTaskFilters.setAdapter(plannedStartDateAdapter);
        plannedStartDateAdapter.notifyDataSetChanged();

        // A picker restored with this sheet has lost its listener, so attach it again.
        MaterialDatePicker<androidx.core.util.Pair<Long, Long>> restoredPicker =
                (MaterialDatePicker<androidx.core.util.Pair<Long, Long>>) getChildFragmentManager().findFragmentByTag("MATERIAL_DATE_PICKER");
        if (restoredPicker != null) {
            addRangeListener(restoredPicker);
        }


        btDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, Done does nothing and the sheet stays open.
                if (selectedDate != null) {
                    if (selectedDate.getType().equals("custom")) {
                        // A custom row whose picker was cancelled or never confirmed has no value,
                        // so the sheet closes without reporting and the receiver keeps its
                        // previous filter.
                        if (selectedDate.getCustomDateValue() != null) {
                            callBackDateSelected.dateSelected(selectedDate, tag);
                            getDialog().dismiss();
                        } else {
                            getDialog().dismiss();
                        }
                    } else {
                        // A preset always reports a two-entry list of empty strings in place of
                        // any range the object held, so the receiver gets the same list shape as
                        // for a custom range.
                        List<String> emptyDates = new ArrayList<>();
                        emptyDates.add("");
                        emptyDates.add("");
                        selectedDate.setCustomDatesList(emptyDates);
                        callBackDateSelected.dateSelected(selectedDate, tag);
                        getDialog().dismiss();
                    }
                }
            }
        });
    }

    protected void bindViews(View view) {
        tvDateHeading = view.findViewById(R.id.TextViewPlannedDateHeading);
        recyclerViewPlannedStartDateTaskFilters = view.findViewById(R.id.RecyclerViewPlannedStartDate);
        btDone = view.findViewById(R.id.buttonDone);


    }


    public interface CallBackDateSelected {
        /**
         * The second parameter receives the sheet's tag.
         */
        void dateSelected(TaskFiltersDatesModel selectedDate, String tage);
    }


    @Override
    public void onPlannedStartDateClick(TaskFiltersDatesModel selectedDate) {
        // A preset click only records the choice; nothing is reported until Done.
        this.selectedDate = selectedDate;
    }

    @Override
    public void onCustomDateClick(TaskFiltersDatesModel selectedDate) {
        // The picker's positive button fills in this same object, so the custom row must be
        // selected before the picker opens. It is kept in the arguments so a recreated sheet
        // still points a restored picker at this row.
        this.selectedDate = selectedDate;
        getArguments().putSerializable("selectedDate", selectedDate);
        showDatePickerDialog();
    }

    private void showDatePickerDialog() {
        // The range picker's selection is a Pair of UTC milliseconds for the first and last chosen
        // days.
        MaterialDatePicker.Builder<androidx.core.util.Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();
        builder.setTitleText("SELECT A DATE");

        final MaterialDatePicker<androidx.core.util.Pair<Long, Long>> materialDatePicker = builder.build();
        addRangeListener(materialDatePicker);
        // This tag must match the lookup in init, or a picker restored with a recreated sheet
        // would not get its listener back.
        materialDatePicker.show(getChildFragmentManager(), "MATERIAL_DATE_PICKER");
    }

    private void addRangeListener(final MaterialDatePicker<androidx.core.util.Pair<Long, Long>> materialDatePicker) {
        // store the chosen range on the selected date and refresh the list
        materialDatePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<androidx.core.util.Pair<Long, Long>>() {
            @Override
            public void onPositiveButtonClick(androidx.core.util.Pair<Long, Long> selection) {
                Long startDate = selection.first;
                Long endDate = selection.second;

                // Formatting in UTC matches the picker's UTC-midnight values; in the device zone,
                // a zone behind UTC would print each day as the day before.
                SimpleDateFormat utcFormat = new SimpleDateFormat("M/d/yyyy", Locale.getDefault());
                utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                String startDateFormated = utcFormat.format(new Date(startDate));
                String endDateFormated = utcFormat.format(new Date(endDate));
                final List<String> dates = new ArrayList<>();
                dates.add(startDateFormated);
                dates.add(endDateFormated);
                Log.e("Selected Date is : ", startDateFormated);
                Log.e("Selected Date is : ", endDateFormated);
                // The header text is the value Done checks for a custom row, so setting it is what
                // lets Done report the range.
                selectedDate.setCustomDateValue(materialDatePicker.getHeaderText());
                selectedDate.setCustomDatesList(dates);
                // Refreshes the list so the custom row shows its new value.
                plannedStartDateAdapter.notifyDataSetChanged();
            }
        });
    }


}
