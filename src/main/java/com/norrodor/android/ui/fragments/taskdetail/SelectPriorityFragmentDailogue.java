/*
 * Bottom sheet that lets the user pick one of four priorities, numbered 1 for critical through 4
 * for low, and hands the number back to the target fragment. newInstance stores the incoming label
 * and value as arguments, and onCreate reads them back. onViewCreated wires the rows and ticks the
 * one matching the stored value. Each row tap rewrites priorityvalue and shows only its own tick.
 * Done parses that string and calls the target's onActivityResult with result code 322 and the
 * extra priorityValue.
 */
package com.norrodor.android.ui.fragments.taskdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norrodor.android.R;

public class SelectPriorityFragmentDailogue extends BottomSheetDialogFragment implements View.OnClickListener {

    private TextView critical, high,medium, low;
    private Button btDone;
    private String priorityText;
    private String textChecked;
    /**
     * Text form of the chosen priority, "1" to "4" once a row is tapped, or null when no value
     * argument was stored; both the tick display and the Done result read it.
     */
    String priorityvalue;
    ImageView criticaltick,hightick,mediumtick,lowtick;

    public SelectPriorityFragmentDailogue() {
        // Required empty public constructor
    }

    public static SelectPriorityFragmentDailogue newInstance(String text,String value){
        Bundle args = new Bundle();

        SelectPriorityFragmentDailogue fragment = new SelectPriorityFragmentDailogue();
        if(text != "") {
            args.putString("priority", text);
        }
        fragment.setArguments(args);
        if(value != "") {
            args.putString("priorityvalue", value);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A key that newInstance did not store reads back as null here.
        priorityText = getArguments().getString("priority");
        priorityvalue=getArguments().getString("priorityvalue");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_priority, container);
        bindView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
    }

    private void bindView(View view) {
        critical = view.findViewById(R.id.critical_priority);
        criticaltick = view.findViewById(R.id.criticaltick);
        hightick = view.findViewById(R.id.hightick);
        mediumtick = view.findViewById(R.id.mediumtick);
        lowtick = view.findViewById(R.id.lowtick);
        high = view.findViewById(R.id.high_priority);
        medium = view.findViewById(R.id.medium_priority);
        low = view.findViewById(R.id.low_priority);
        btDone = view.findViewById(R.id.buttonDone);
    }

    private void init() {

        critical.setOnClickListener(this);
        high.setOnClickListener(this);
        medium.setOnClickListener(this);
        low.setOnClickListener(this);
        btDone.setOnClickListener(this);
        settPriority();
    }
    /**
     * Turns on the tick for the current value but never turns any off, so the row handlers hide
     * the other three ticks themselves.
     */
    private void settPriority() {
        try {
            // Integer.valueOf throws NumberFormatException on null or non-numeric text, and the
            // empty catch swallows it, leaving every tick hidden; a number outside 1 to 4 matches
            // no case and likewise shows nothing.
            int priorityint = Integer.valueOf(priorityvalue);
            switch (priorityint) {
                case 1:
                    criticaltick.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    hightick.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mediumtick.setVisibility(View.VISIBLE);

                    break;
                case 4:
                    lowtick.setVisibility(View.VISIBLE);

                    break;
            }

        }catch (Exception e){

        }
    }
    @Override
    public void onClick(View view) {

        int id = view.getId();
        // The target fragment is whatever the caller set before showing the sheet; if none is set,
        // Done closes without reporting anything.
        Fragment fragment = getTargetFragment();
        Intent intent = new Intent();

        switch (id) {
            case R.id.buttonDone:
                // priorityvalue is numeric when it came from the arguments or from tapping a row;
                // with no value set, the sheet closes without sending a result.
                if (priorityvalue == null || priorityvalue.isEmpty()) {
                    getDialog().dismiss();
                    break;
                }
                // For example, after tapping the High row priorityvalue is "2", so the intent
                // carries priorityValue = 2.
                intent.putExtra("priorityValue", Integer.parseInt(priorityvalue));
                if (fragment != null) {
                    // onActivityResult is called directly, so the receiver runs synchronously
                    // before the dismiss; it must recognise result code 322 together with the
                    // request code it set.
                    fragment.onActivityResult(getTargetRequestCode(), 322, intent);
                }
                getDialog().dismiss();


                break;
            case R.id.critical_priority:
                priorityvalue="1";
                // settPriority shows the new tick, and the lines after it hide the three others,
                // so exactly one tick stays visible.
                settPriority();

                criticaltick.setVisibility(View.VISIBLE);
                hightick.setVisibility(View.GONE);
                mediumtick.setVisibility(View.GONE);
                lowtick.setVisibility(View.GONE);
                break;
            case R.id.high_priority:
                priorityvalue="2";
                settPriority();
                criticaltick.setVisibility(View.GONE);
                hightick.setVisibility(View.VISIBLE);
                mediumtick.setVisibility(View.GONE);
                lowtick.setVisibility(View.GONE);
                break;
            case R.id.medium_priority:
                priorityvalue="3";
                settPriority();

                criticaltick.setVisibility(View.GONE);
                hightick.setVisibility(View.GONE);
                mediumtick.setVisibility(View.VISIBLE);
                lowtick.setVisibility(View.GONE);
                break;
            case R.id.low_priority:
                priorityvalue="4";
                settPriority();
                criticaltick.setVisibility(View.GONE);
                hightick.setVisibility(View.GONE);
                mediumtick.setVisibility(View.GONE);
                lowtick.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Puts resIcon at the start of the text with 64 pixels of padding; the zeros leave the other
     * three sides without a drawable.
     */
    private void setDrawable(TextView tv, int resIcon) {
        tv.setCompoundDrawablesWithIntrinsicBounds(resIcon, 0, 0, 0);
        tv.setCompoundDrawablePadding(64);
    }
}
