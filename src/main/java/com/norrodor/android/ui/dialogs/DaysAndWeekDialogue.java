/*
 * Shows a bottom sheet with a heading and a list of IdValue entries, and sends the tapped entry's
 * id and value, plus the isWeek flag, to the target fragment with result code 111 before
 * dismissing. Arguments travel from newInstance into the bundle, are read in onCreate, views are
 * bound in onCreateView, and init runs in onViewCreated once those views exist. A second path,
 * onClick, maps five status view ids to the integers 0 to 4 and sends them under "statusValue"
 * through the same direct onActivityResult call. Two helpers clear four status toggles and set a
 * leading icon on a TextView.
 */
package com.norrodor.android.ui.dialogs;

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
import com.norrodor.android.model.onboarding.IdValue;
import com.norrodor.android.ui.adapters.RecyclerAdapterDaysOfWeek;

import java.io.Serializable;
import java.util.List;

public class DaysAndWeekDialogue extends BottomSheetDialogFragment implements View.OnClickListener {
    private RecyclerView recyclerViewMyChoice;
    private RecyclerAdapterDaysOfWeek daysAdapter;
    private Button btDone;
    private String title;
    TextView tvTitle;
    private boolean isWeek = false;
    /**
     * Entries shown in the list, restored from the arguments in onCreate.
     */
    private List<IdValue> valueList;
    /**
     * Last entry passed back by the adapter; Done reads it and sends nothing while it is null.
     */
    private IdValue selectedIdValue = null;

    public static DaysAndWeekDialogue newInstance(String title, List<IdValue> valueList,boolean isWeek) {
        Bundle args = new Bundle();
        DaysAndWeekDialogue fragment = new DaysAndWeekDialogue();
        args.putString("title", title);
        // The list must be Serializable, such as ArrayList, or this cast throws
        // ClassCastException.
        args.putSerializable("valueList", (Serializable) valueList);
        args.putBoolean("isWeek",isWeek);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getArguments().getString("title");
        isWeek = getArguments().getBoolean("isWeek");
        // Unchecked cast back to the list stored by newInstance; getArguments is assumed non-null.
        valueList = (List<IdValue>) getArguments().getSerializable("valueList");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selectstatus_dialogue_new, container);
        bindView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void bindView(View v) {
        recyclerViewMyChoice =  v.findViewById(R.id.RecyclerViewStatusDialog);
        btDone = v.findViewById(R.id.buttonDone);
        tvTitle=v.findViewById(R.id.staus_heading);
    }

    private void init() {
        // The heading comes from the "title" argument, so a null title leaves the heading empty.
        tvTitle.setText(title);
        // The adapter gets null as its last argument, so no entry starts out preselected.
        daysAdapter = new RecyclerAdapterDaysOfWeek(getContext(), new OnItemClickListener() {

            @Override
            public void onCLick(IdValue value) {
               selectedIdValue = value;
                if (selectedIdValue!=null) {
                    Fragment targetFragment = getTargetFragment();
                    Intent i = new Intent();
                    i.putExtra("id", selectedIdValue.getId());
                    i.putExtra("value", selectedIdValue.getValue());
                    i.putExtra("isWeek",isWeek);
                    // Without a target fragment the result is dropped, but the sheet is still
                    // dismissed below.
                    if (targetFragment != null) targetFragment.onActivityResult(getTargetRequestCode(), 111, i);
                }
                getDialog().dismiss();
            }
        }, valueList,null);
        recyclerViewMyChoice.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewMyChoice.setAdapter(daysAdapter);
        btDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends the same extras as the item callback, but only when an entry has been
                // tapped.
                if (selectedIdValue!=null){
                    Fragment targetFragment = getTargetFragment();
                    Intent i = new Intent();
                    i.putExtra("id", selectedIdValue.getId());
                    i.putExtra("value", selectedIdValue.getValue());
                    i.putExtra("isWeek",isWeek);
                    if (targetFragment != null) targetFragment.onActivityResult(getTargetRequestCode(), 111, i);

                }
                getDialog().dismiss();

            }
        });

    }
    @Override
    public void onClick(View v) {
        // Maps not started to 0, in progress to 1, in review to 2, completed to 3 and cancelled to
        // 4; a view id not in the switch sends nothing and leaves the dialog open.
        int id = v.getId();
        Fragment targetFragment = getTargetFragment();
        Intent i = new Intent();
        switch (id) {
            case R.id.status_notstarted: {
                i.putExtra("statusValue", 0);
                if (targetFragment != null) targetFragment.onActivityResult(getTargetRequestCode(), 111, i);
                getDialog().dismiss();
                break;
            }
            case R.id.status_cancelled: {
                i.putExtra("statusValue", 4);
                if (targetFragment != null) targetFragment.onActivityResult(getTargetRequestCode(), 111, i);
                getDialog().dismiss();
                break;
            }
            case R.id.status_completed: {
                i.putExtra("statusValue", 3);
                if (targetFragment != null) targetFragment.onActivityResult(getTargetRequestCode(), 111, i);
                getDialog().dismiss();
                break;
            }

            case R.id.status_inprogress: {
                i.putExtra("statusValue", 1);
                if (targetFragment != null) targetFragment.onActivityResult(getTargetRequestCode(), 111, i);
                getDialog().dismiss();
                break;
            }

            case R.id.status_inreview: {
                i.putExtra("statusValue", 2);
                if (targetFragment != null) targetFragment.onActivityResult(getTargetRequestCode(), 111, i);
                getDialog().dismiss();
                break;
            }
        }
    }

    /**
     * Sets all four toggles to unchecked; each argument must be non-null or setChecked throws
     * NullPointerException.
     */
    private void uncheckCheckBox(CompoundButton status_notStarted, CompoundButton status_inProgress, CompoundButton status_inReview, CompoundButton status_completed) {
        status_notStarted.setChecked(false);
        status_inProgress.setChecked(false);
        status_inReview.setChecked(false);
        status_completed.setChecked(false);

    }

    /**
     * Places the drawable resource at the start with none on the other sides, where 0 means no
     * drawable, and spaces it 64 pixels from the text.
     */
    private void setDrawable(TextView view, int image) {
        view.setCompoundDrawablesWithIntrinsicBounds(image, 0, 0, 0);
        view.setCompoundDrawablePadding(64);

    }

    /**
     * Callback the days adapter uses to hand the tapped IdValue back to this dialog.
     */
    public interface OnItemClickListener {
        void onCLick(IdValue value);
    }

}
