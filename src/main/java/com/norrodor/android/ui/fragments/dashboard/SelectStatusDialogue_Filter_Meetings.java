/*
 * A meeting status filter dialog whose starting selection and callback live in static fields that
 * newInstance overwrites. onViewCreated copies the static selection into a per-instance working
 * list. bindStatus then keeps that list in step with each checkbox as it toggles. Confirm sends a
 * copy of the working list to the static callback, and cancel just dismisses. Because the statics
 * are shared, showing two of these dialogs at once would give both the newer list and callback.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.norrodor.android.R;

import java.util.ArrayList;

/**
 * Bottom-sheet style dialog for picking which meeting statuses to filter by. The boxes open
 * ticked for the statuses passed in; confirm hands the ticked status names to the callback,
 * cancel leaves the caller's selection as it was.
 */
public class SelectStatusDialogue_Filter_Meetings extends DialogFragment {
    /**
     * Held statically, so the most recent newInstance call sets the callback for every instance of
     * this dialog.
     */
    public static CallBack callBackk;
    /**
     * Held by reference, not copied; this dialog only reads it, and each newInstance call replaces
     * it.
     */
    static ArrayList<String> values_status = new ArrayList<>();
    /**
     * Working selection for this instance, changed only by the checkbox listeners. Restored
     * statuses keep their input order, and later ticks are appended.
     */
    private final ArrayList<String> values = new ArrayList<>();
    private Button cancel, confirm;
    private CheckBox upcoming_check, inreview_check, published_check, cancelled_check, overdue_check;

    public SelectStatusDialogue_Filter_Meetings() {
    }

    public interface CallBack {
        void update(ArrayList<String> values);
    }

    public static SelectStatusDialogue_Filter_Meetings newInstance(CallBack cb, ArrayList<String> values_statuss) {
        // Null becomes an empty list, so the addAll in onViewCreated always has a list to read.
        SelectStatusDialogue_Filter_Meetings.values_status = values_statuss != null ? values_statuss : new ArrayList<>();
        SelectStatusDialogue_Filter_Meetings.callBackk = cb;
        return new SelectStatusDialogue_Filter_Meetings();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(-1, -2);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selectstatus_dialogue_filter_meetings, container, false);
        upcoming_check = view.findViewById(R.id.upcoming_check);
        inreview_check = view.findViewById(R.id.inreview_check);
        published_check = view.findViewById(R.id.published_check);
        cancelled_check = view.findViewById(R.id.cancelled_check);
        overdue_check = view.findViewById(R.id.overdue_check);
        cancel = view.findViewById(R.id.cancel);
        confirm = view.findViewById(R.id.confirm);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared first, so a view recreated on the same instance starts from the passed statuses
        // and not from duplicates of them.
        values.clear();
        values.addAll(values_status);
        // The names must be the ones Fragment_Filter_Meetings matches its chips on.
        bindStatus(upcoming_check, "Upcoming");
        bindStatus(inreview_check, "InReview");
        bindStatus(published_check, "Published");
        bindStatus(cancelled_check, "Cancelled");
        bindStatus(overdue_check, "Overdue");

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBackk != null) {
                    // A copy, so the receiver keeps a list that later toggles in this instance
                    // cannot change.
                    callBackk.update(new ArrayList<>(values));
                }
                getDialog().dismiss();
            }
        });
    }

    /**
     * Ties one box to one status name, so each status appears in values at most once and only
     * while its box is ticked.
     */
    private void bindStatus(CheckBox box, String status) {
        // Ticked before the listener is attached, so restoring does not add the status twice.
        box.setChecked(values.contains(status));
        box.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Removing before re-adding keeps a single entry per status. For example, with values
            // ["Upcoming"], unticking gives [] and ticking again gives ["Upcoming"], now at the
            // end of the list.
            values.remove(status);
            if (isChecked) {
                values.add(status);
            }
        });
    }
}
