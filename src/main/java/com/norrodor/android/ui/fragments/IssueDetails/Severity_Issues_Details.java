/*
 * Shows four severity choices as a dialog pinned to the bottom of the screen. Tapping one passes
 * its label to the target fragment by calling that fragment's onActivityResult directly, then
 * closes the dialog. The result code comes from the arguments set by newInstance. For a choice to
 * reach anyone, the dialog must be created through newInstance and given a target fragment before
 * it is shown.
 */
package com.norrodor.android.ui.fragments.IssueDetails;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.norrodor.android.R;

public class Severity_Issues_Details extends DialogFragment implements View.OnClickListener{

    /**
     * This default is replaced in onCreate by the value from the arguments.
     */
    private int resultCode = 123;
    private TextView critical, major, moderate, minor;
    private String priorityText;
    String priorityvalue;
    private String textChecked;
    /**
     * The result code travels in the arguments bundle, which the framework keeps when it recreates
     * the fragment.
     */
    public static Severity_Issues_Details newInstance (int resultCode){
        Bundle args = new Bundle();
        args.putInt("resultCode",resultCode);
        Severity_Issues_Details selectFile = new Severity_Issues_Details();
        selectFile.setArguments(args);
        return selectFile;
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Anchors the window to the bottom at full width and content height, with a transparent
        // background and the DialogAnimation style.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Runs after onCreateView has bound the four TextViews, which init uses.
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was created without arguments. A missing key yields 0.
        resultCode = getArguments().getInt("resultCode");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_severity, container);

        // Clears the window background here too, since this runs before onActivityCreated applies
        // the full window setup.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void bindView(View view) {
        critical = view.findViewById(R.id.critical);
        major = view.findViewById(R.id.major);
        moderate = view.findViewById(R.id.moderate);
        minor = view.findViewById(R.id.minor);
    }

    private void init() {
        setDrawable(critical, R.drawable.critical);
        setDrawable(major, R.drawable.major);
        setDrawable(moderate, R.drawable.moderate);
        setDrawable(minor, R.drawable.minor);

        // All four rows share this fragment's onClick, which tells them apart by view ID.
        critical.setOnClickListener(this);
        major.setOnClickListener(this);
        moderate.setOnClickListener(this);
        minor.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        // Each case sends its label under the priorityValue extra with the target's request code.
        // With no target fragment, the dialog just closes. A view whose ID matches no case does
        // nothing.
        int id = view.getId();
        Fragment fragment = getTargetFragment();
        Intent intent = new Intent();
        switch (id){
            case R.id.critical:
                intent.putExtra("priorityValue", "Critical");
                if (fragment != null) {
                    fragment.onActivityResult(getTargetRequestCode(), resultCode, intent);
                }
                getDialog().dismiss();
                priorityvalue="1";
                break;
            case R.id.major:
                intent.putExtra("priorityValue", "Major");
                if (fragment != null) {
                    fragment.onActivityResult(getTargetRequestCode(), resultCode, intent);
                }
                getDialog().dismiss();
                priorityvalue="2";
                break;
            case R.id.moderate:
                intent.putExtra("priorityValue", "Moderate");
                if (fragment != null) {
                    fragment.onActivityResult(getTargetRequestCode(), resultCode, intent);
                }
                getDialog().dismiss();
                priorityvalue="3";
                break;
            case R.id.minor:
                intent.putExtra("priorityValue", "Minor");
                if (fragment != null) {
                    fragment.onActivityResult(getTargetRequestCode(), resultCode, intent);
                }
                getDialog().dismiss();
                priorityvalue="4";
                break;
        }


    }

    private void setDrawable(TextView textView, int id){
        // setCompoundDrawables draws nothing unless bounds are set. Here the icon is sized to 60
        // by 60 pixels and placed left of the text with 64 pixels of padding.
        Drawable img1 = getContext().getResources().getDrawable(id);
        img1.setBounds(0, 0, 60, 60);
        textView.setCompoundDrawables(img1, null, null, null);
        textView.setCompoundDrawablePadding(64);
    }


}
