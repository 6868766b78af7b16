/*
 * Shows a dialog pinned to the bottom of the screen where the user ticks risk status labels
 * ("Identified", "In Review", "Rejected", "Agreed") for a filter. newInstance must run before the
 * dialog is shown, because it stores the caller's list, the callback and a working copy of the
 * list in static fields that init reads later. init ticks the boxes that match the caller's list,
 * and each box's listener then adds or removes its label in the copy. Confirm passes the copy to
 * the callback and cancel empties it; both close the dialog.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.norrodor.android.R;

import java.util.ArrayList;

public class SelectStatusDialogue_Filter_Risks extends DialogFragment {
    Button cancel,confirm;
    /**
     * Static, so the latest newInstance call replaces the callback for every instance of this
     * dialog.
     */
    public static CallBack callBackk;
    /**
     * Working list that the check listeners edit and confirm hands back; shared by all instances
     * because it is static.
     */
    static ArrayList<String> values=new ArrayList<>();
    /**
     * The caller's list as given to newInstance, read only by init to decide which boxes start
     * ticked.
     */
    static ArrayList<String> values_status=new ArrayList<>();
    CheckBox identified_check,inreview_check,agreed_check,rejected_check;
    private TextView rejected; private TextView agreed; private String statusText; private TextView identified, inreview;


    public SelectStatusDialogue_Filter_Risks() {
    }

    public interface CallBack {
        void update(ArrayList<String> values);
    }
    /**
     * After this call, values_status points to the caller's list and values to a copy of it, so
     * ticking boxes leaves the caller's list as it was until confirm hands back the copy.
     */
    public static SelectStatusDialogue_Filter_Risks newInstance(CallBack cb,ArrayList<String> values_statuss){
        SelectStatusDialogue_Filter_Risks selectTypeDialogue = new SelectStatusDialogue_Filter_Risks();
        SelectStatusDialogue_Filter_Risks.values_status=values_statuss;
        SelectStatusDialogue_Filter_Risks.callBackk = cb;
        values=new ArrayList<>(values_statuss);
        return selectTypeDialogue;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, so the dialog spans the screen
        // width at the bottom and is only as tall as its content.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(-1, -2);
        // A transparent window background lets only the inflated layout's own background show
        // around the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_selectstatus_dialogue_filter_risk,container);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindView(view);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void bindView(View view) {
        identified_check = view.findViewById(R.id.identified_check);
        inreview_check = view.findViewById(R.id.inreview_check);
        rejected_check = view.findViewById(R.id.rejected_check);
        agreed_check = view.findViewById(R.id.agreed_check);
        rejected = view.findViewById(R.id.rejected);
        agreed = view.findViewById(R.id.agreed);
        cancel =view.findViewById(R.id.cancel);
        confirm = view.findViewById(R.id.confirm);
        identified = view.findViewById(R.id.identified);
        inreview = view.findViewById(R.id.inreview);
    }

    private void init(){
        setDrawable(inreview, R.drawable.inreview);
        setDrawable(identified, R.drawable.identified);
        setDrawable(rejected, R.drawable.rejected);
        setDrawable(agreed, R.drawable.agreed);

        // Boxes are ticked here before any listener is attached, so these calls do not add the
        // labels to values again. values already holds them, copied from the same list. For
        // example, ["Agreed"] ticks agreed_check and values stays ["Agreed"].
        if(values_status.contains("Identified")){
            identified_check.setChecked(true);
        }
        if(values_status.contains("In Review")){
            inreview_check.setChecked(true);
        }
        if(values_status.contains("Rejected")){
            rejected_check.setChecked(true);
        }
        if(values_status.contains("Agreed")){
            agreed_check.setChecked(true);
        }


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // values is this dialog's copy, so cancelling leaves the caller's filter as it
                // was, and the callback is not called.
                values.clear();
                getDialog().dismiss();

            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends back the copy made in newInstance, now holding the ticked status labels.
                callBackk.update(values);
                getDialog().dismiss();
            }
        });

        identified_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking appends the label to the working copy. Unticking walks the copy and
                // removes, by index, the entries equal to the label. The same pattern repeats for
                // the other three boxes.
                if (isChecked) {
                    values.add("Identified");
                } else {
                    for (int i=0;i < values.size();i++){
                        if (values.get(i).equals("Identified")){
                            values.remove(i);
                        }
                    }
                }
            }
        });

        rejected_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    values.add("Rejected");
                } else {
                    for (int i=0;i < values.size();i++){
                        if (values.get(i).equals("Rejected")){
                            values.remove(i);
                        }
                    }
                }
            }
        });

        agreed_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    values.add("Agreed");
                } else {
                    for (int i=0;i < values.size();i++){
                        if (values.get(i).equals("Agreed")){
                            values.remove(i);
                        }
                    }
                }
            }
        });

        // The label "In Review" contains a space and must match the text held in the caller's list
        // exactly, because init uses contains to pre-tick this box.
        inreview_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    values.add("In Review");
                } else {
                    for (int i=0;i < values.size();i++){
                        if (values.get(i).equals("In Review")){
                            values.remove(i);
                        }
                    }
                }
            }
        });

    }

    /**
     * setChecked(false) fires each box's change listener, so calling this would also remove the
     * four labels from values.
     */
    private void uncheckCheckBox(CompoundButton inreview_check, CompoundButton identified_check, CompoundButton rejected_check, CompoundButton agreed_check) {
        inreview_check.setChecked(false);
        identified_check.setChecked(false);
        rejected_check.setChecked(false);
        agreed_check.setChecked(false);
    }

    private void setDrawable(TextView tv, int drawable) {
        // Places the icon at the start of the text at its natural size, with 64 pixels between
        // icon and text.
        tv.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        tv.setCompoundDrawablePadding(64);
    }
}
