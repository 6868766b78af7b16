/*
 * getStatuses picks the source list, and onCreateView builds one check box per status from it. A
 * local list of selected StatusList objects is seeded from the given ids and edited by each box's
 * listener. Confirm derives the ids from that list and calls the two callback methods, ids first,
 * then the objects.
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
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.norrodor.android.R;
import com.norrodor.android.model.CustomStatus.StatusList;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog with one check box per task status: the statuses of the given project, or of the
 * default template and every project when no project is given. Confirm hands the ticked statuses
 * to the callback, as ids and as StatusList items.
 */
public class SelectStatusDialogue_Filter extends DialogFragment {
    private CallBack callBack;
    private String projectId;
    /**
     * Ids supplied by the caller; only read when the boxes are built and never changed after
     * newInstance.
     */
    private final List<String> selectedIds = new ArrayList<>();

    public SelectStatusDialogue_Filter() {
    }

    public interface CallBack {
        void update(ArrayList<String> customStatusId);

        void onSelectedStatusList(List<StatusList> list);
    }

    public static SelectStatusDialogue_Filter newInstance(CallBack cb, String projectId, List<String> selectedStatusIds) {
        SelectStatusDialogue_Filter dialogue = new SelectStatusDialogue_Filter();
        dialogue.callBack = cb;
        dialogue.projectId = projectId;
        if (selectedStatusIds != null)
            dialogue.selectedIds.addAll(selectedStatusIds);
        return dialogue;
    }

    /**
     * A project id selects that project's complete list; without one the values of the complete
     * status map are used, and if that call throws, getStatusList with a null project is used
     * instead.
     */
    private List<StatusList> getStatuses() {
        if (projectId != null)
            return nTask.getCompleteStatusList(getContext(), projectId);
        try {
            return new ArrayList<>(nTask.getCompleteStatusMap(getContext()).values());
        } catch (Exception e) {
            return nTask.getStatusList(getContext(), null);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selectstatus_dialogue_filter, container, false);
        LinearLayout llOptions = view.findViewById(R.id.llOptions);
        final List<StatusList> statuses = getStatuses();
        // Selection held as status objects captured by the listeners, seeded with listed statuses
        // whose id is in selectedIds; ids matching no listed status are dropped, e.g. passing [s1,
        // s9] with only s1 listed confirms [s1] without any tap.
        final List<StatusList> selected = new ArrayList<>();
        for (StatusList status : statuses) {
            if (selectedIds.contains(status.getStatusId()))
                selected.add(status);
            CheckBox checkBox = new CheckBox(getContext());
            checkBox.setText(status.getStatusTitle());
            // Checked before the listener exists, so the seed list is not edited twice.
            checkBox.setChecked(selectedIds.contains(status.getStatusId()));
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Drops this box's own status object and appends it again when ticked, so the list
                // ends in seed order followed by tap order.
                selected.remove(status);
                if (isChecked)
                    selected.add(status);
            });
            llOptions.addView(checkBox);
        }
        Button cancel = view.findViewById(R.id.cancel);
        Button confirm = view.findViewById(R.id.confirm);
        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            if (callBack != null) {
                // Ids follow the order of selected, matching the order of the objects sent next.
                ArrayList<String> ids = new ArrayList<>();
                for (StatusList status : selected)
                    ids.add(status.getStatusId());
                callBack.update(ids);
                // Gets a copy, so the dialog's working list is not shared with the caller.
                callBack.onSelectedStatusList(new ArrayList<>(selected));
            }
            dismiss();
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied at each start when the window exists: bottom gravity, full width, height
        // wrapping the content, transparent background.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
