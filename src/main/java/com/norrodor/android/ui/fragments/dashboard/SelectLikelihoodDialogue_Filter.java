/*
 * A likelihood picker built on a pair of index-aligned arrays, one of range labels and one of
 * check box ids. onCreateView finds the boxes, and onViewCreated ticks the ones named in the
 * starting values and sets up cancel and confirm. Nothing records taps; confirm reads each box
 * once and sends the ticked labels in fixed range order.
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
 * Bottom dialog for picking which likelihood ranges to filter by. It opens with the given values ticked;
 * on confirm the ticked labels go to the callback, on cancel nothing changes.
 */
public class SelectLikelihoodDialogue_Filter extends DialogFragment {

    /**
     * Ranges are plain strings compared whole; nothing here parses them into numbers. Entry i of
     * CHECK_IDS must be the box for entry i of LABELS.
     */
    private static final String[] LABELS = {"0-25", "26-50", "51-75", "76-100"};
    private static final int[] CHECK_IDS = {R.id.likelihood_0_25_check, R.id.likelihood_26_50_check, R.id.likelihood_51_75_check, R.id.likelihood_76_100_check};

    private CallBack callBack;
    /**
     * newInstance swaps in a copy of the caller's values, so the caller's list is never edited
     * from here.
     */
    private ArrayList<String> selectedValues = new ArrayList<>();
    private final CheckBox[] checks = new CheckBox[LABELS.length];
    private Button cancel, confirm;

    public SelectLikelihoodDialogue_Filter() {
    }

    public interface CallBack {
        void update(ArrayList<String> values);
    }

    public static SelectLikelihoodDialogue_Filter newInstance(CallBack cb, ArrayList<String> values) {
        SelectLikelihoodDialogue_Filter dialogue = new SelectLikelihoodDialogue_Filter();
        dialogue.callBack = cb;
        if (values != null) {
            dialogue.selectedValues = new ArrayList<>(values);
        }
        return dialogue;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window set up once the activity exists: bottom gravity, full width, height wrapping the
        // content, transparent background and the dialog animation style.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(-1, -2);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_likelihood_dialogue_filter, container, false);
        for (int i = 0; i < LABELS.length; i++) {
            checks[i] = view.findViewById(CHECK_IDS[i]);
        }
        cancel = view.findViewById(R.id.cancel);
        confirm = view.findViewById(R.id.confirm);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (int i = 0; i < LABELS.length; i++) {
            // A value must equal a label exactly: "0-25" ticks the first box, while "0 - 25" ticks
            // none.
            checks[i].setChecked(selectedValues.contains(LABELS[i]));
        }
        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            // The result follows LABELS order, not tap order, e.g. ticking 76-100 and then 0-25
            // sends [0-25, 76-100].
            ArrayList<String> values = new ArrayList<>();
            for (int i = 0; i < LABELS.length; i++) {
                if (checks[i].isChecked()) {
                    values.add(LABELS[i]);
                }
            }
            if (callBack != null) {
                callBack.update(values);
            }
            dismiss();
        });
    }
}
