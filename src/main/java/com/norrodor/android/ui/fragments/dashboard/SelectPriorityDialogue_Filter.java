/*
 * One check box per fixed priority is created in code and added to llOptions, and each box's
 * listener keeps the values list in step with taps. Confirm sends a copy of that list; the window
 * is styled in onStart.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog with one check box per priority. Confirm hands the ticked values to the callback;
 * cancel closes without a callback.
 */
public class SelectPriorityDialogue_Filter extends DialogFragment {
    private static final String[] OPTIONS = {"Critical", "High", "Medium", "Low"};
    private CallBack callBack;
    /**
     * Working selection: seeded from the caller's list in newInstance and edited live by the
     * boxes. Values not among OPTIONS are never removed and so come back on confirm.
     */
    private final ArrayList<String> values = new ArrayList<>();

    public SelectPriorityDialogue_Filter() {
    }

    public interface CallBack {
        void update(List<String> values);
    }

    public static SelectPriorityDialogue_Filter newInstance(CallBack cb, List<String> selected) {
        SelectPriorityDialogue_Filter dialogue = new SelectPriorityDialogue_Filter();
        dialogue.callBack = cb;
        if (selected != null)
            dialogue.values.addAll(selected);
        return dialogue;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selectpriority_dialogue_filter, container, false);
        LinearLayout llOptions = view.findViewById(R.id.llOptions);
        for (String option : OPTIONS) {
            CheckBox checkBox = new CheckBox(getContext());
            checkBox.setText(option);
            // Ticked before the listener is attached, so the starting state does not edit values.
            checkBox.setChecked(values.contains(option));
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Removing first stops a repeated tick from adding the option twice, and a ticked
                // option goes to the end, e.g. start [High], tick Low, untick and retick High
                // gives [Low, High].
                values.remove(option);
                if (isChecked)
                    values.add(option);
            });
            llOptions.addView(checkBox);
        }
        Button cancel = view.findViewById(R.id.cancel);
        Button confirm = view.findViewById(R.id.confirm);
        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            if (callBack != null)
                callBack.update(new ArrayList<>(values));
            dismiss();
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Styled in onStart, when the dialog window exists; the null checks skip styling when
        // there is no dialog or window.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
