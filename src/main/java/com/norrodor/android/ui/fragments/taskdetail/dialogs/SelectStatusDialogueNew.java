/*
 * Shows the statuses that nTask.getStatusList returns in a RecyclerView, with the status id passed
 * to newInstance marked as selected. The list is for the project of the task held in the shared
 * static Constants.getTaskByIdData, or for "" when that field is null. Tapping an item sends its
 * id, its IsDoneState and the StatusList itself to the target fragment with result code 111, and
 * the dialog stays open. The Done button sends the adapter's current selection the same way, if
 * there is one, and then dismisses the dialog. The class also has the fixed five-row click mapping
 * and helpers of SelectStatusDialogue.
 */
package com.norrodor.android.ui.fragments.taskdetail.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norrodor.android.R;
import com.norrodor.android.model.CustomStatus.StatusList;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.ui.adapters.RecyclerAdapterStatus;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.nTask;

import java.util.List;

public class SelectStatusDialogueNew extends BottomSheetDialogFragment implements View.OnClickListener {
    private RecyclerView recyclerViewMyChoice;
    private Button btDone;
    private RecyclerAdapterStatus recyclerAdapterStatus;
    private String selectedStatusId;

    public static SelectStatusDialogueNew newInstance(String selectedStatusId) {
        Bundle args = new Bundle();
        SelectStatusDialogueNew fragment = new SelectStatusDialogueNew();
        // "".equals lets a null id through, so null is stored too; only the empty string is left
        // out, and the bundle is attached in every case.
        if (!"".equals(selectedStatusId))
            args.putString("selectedStatusId", selectedStatusId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on newInstance having set the arguments; an absent key yields a null id.
        selectedStatusId = getArguments().getString("selectedStatusId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selectstatus_dialogue_new, container);
        bindView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void bindView(View view) {
        recyclerViewMyChoice = view.findViewById(R.id.RecyclerViewStatusDialog);
        btDone = view.findViewById(R.id.buttonDone);
    }

    private void init() {
        List<StatusList> list;
        // Reads the task entity from a static field shared across screens, so the statuses follow
        // whichever task was loaded last.
        Entity entity = Constants.getTaskByIdData;
        if (entity != null) {
            list = nTask.getStatusList(getContext(), entity.getProjectId());
            entity.getStatus();
        } else {
            // Without a loaded task, the status list is requested with an empty project id.
            list = nTask.getStatusList(getContext(), "");
        }
        // The adapter gets the preselected id, so it can mark that row and later report the user's
        // choice through getSelectedStatusList.
        recyclerAdapterStatus = new RecyclerAdapterStatus(getContext(), new OnItemClickListener() {
            @Override
            public void onCLick(View view) {
                // Assumes the adapter tags each item view with its StatusList; a view with a
                // different tag would throw ClassCastException here.
                StatusList sList = (StatusList) view.getTag();
                Fragment targetFragment = getTargetFragment();
                Intent intent = new Intent();
                intent.putExtra("statusValue", sList.getStatusId());
                intent.putExtra("IsDoneState", sList.getIsDoneState());
                // Passes the whole StatusList as an extra, which needs it to be Serializable or
                // Parcelable; the id and IsDoneState are also added as separate keys for callers
                // that read only those.
                intent.putExtra("status", sList);
                if (targetFragment != null)
                    targetFragment.onActivityResult(getTargetRequestCode(), 111, intent);
            }
        }, list, false, selectedStatusId, null);
        recyclerViewMyChoice.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewMyChoice.setAdapter(recyclerAdapterStatus);
        btDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null selection means nothing is reported, but the dialog is still dismissed.
                StatusList select = recyclerAdapterStatus.getSelectedStatusList();
                if (select != null) {
                    Fragment targetFragment = getTargetFragment();
                    Intent intent = new Intent();
                    intent.putExtra("statusValue", select.getStatusId());
                    intent.putExtra("IsDoneState", select.getIsDoneState());
                    intent.putExtra("status", select);
                    if (targetFragment != null)
                        targetFragment.onActivityResult(getTargetRequestCode(), 111, intent);
                }
                getDialog().dismiss();
            }
        });
    }

    /**
     * Callback that RecyclerAdapterStatus calls with the tapped item view; the method name onCLick
     * is kept exactly as declared.
     */
    public interface OnItemClickListener {
        void onCLick(View view);
    }

    /**
     * Same id-to-number mapping as SelectStatusDialogue: not started 0 through cancelled 4, each
     * followed by dismissal.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        Fragment targetFragment = getTargetFragment();
        Intent intent = new Intent();
        switch (id) {
            case R.id.status_notstarted:
                intent.putExtra("statusValue", 0);
                if (targetFragment != null)
                    targetFragment.onActivityResult(getTargetRequestCode(), 111, intent);
                getDialog().dismiss();
                break;

            case R.id.status_inprogress:
                intent.putExtra("statusValue", 1);
                if (targetFragment != null)
                    targetFragment.onActivityResult(getTargetRequestCode(), 111, intent);
                getDialog().dismiss();
                break;

            case R.id.status_inreview:
                intent.putExtra("statusValue", 2);
                if (targetFragment != null)
                    targetFragment.onActivityResult(getTargetRequestCode(), 111, intent);
                getDialog().dismiss();
                break;

            case R.id.status_completed:
                intent.putExtra("statusValue", 3);
                if (targetFragment != null)
                    targetFragment.onActivityResult(getTargetRequestCode(), 111, intent);
                getDialog().dismiss();
                break;

            case R.id.status_cancelled:
                intent.putExtra("statusValue", 4);
                if (targetFragment != null)
                    targetFragment.onActivityResult(getTargetRequestCode(), 111, intent);
                getDialog().dismiss();
                break;
        }
    }

    /**
     * Clears the checked state of the four given buttons.
     */
    private void uncheckCheckBox(CompoundButton notStarted, CompoundButton inProgress,
                                 CompoundButton inReview, CompoundButton completed) {
        notStarted.setChecked(false);
        inProgress.setChecked(false);
        inReview.setChecked(false);
        completed.setChecked(false);
    }

    /**
     * Puts the icon in the left slot with a 64-pixel gap before the text.
     */
    private void setDrawable(TextView textView, int drawable) {
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        textView.setCompoundDrawablePadding(64);
    }
}
