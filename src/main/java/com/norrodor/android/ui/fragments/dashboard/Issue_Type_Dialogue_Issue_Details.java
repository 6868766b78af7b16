/*
 * Dialog that lets the user pick an issue type: Bug, Feature or Improvement. onCreateView inflates
 * and binds the three labels. onActivityCreated runs after the view exists, docks the window
 * full-width at the bottom, and attaches the click listeners. A tap puts the chosen word in an
 * Intent extra named "value", passes it to the target fragment's onActivityResult and dismisses
 * the dialog. A caller must therefore set a target fragment to receive the choice.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.norrodor.android.R;

public class Issue_Type_Dialogue_Issue_Details extends DialogFragment implements View.OnClickListener {

    private TextView TextViewBug, TextViewFeature, TextViewImprovement;

    /**
     * The empty public constructor lets the fragment manager recreate the dialog after a
     * configuration change.
     */
    public Issue_Type_Dialogue_Issue_Details() {
    }

    public static Issue_Type_Dialogue_Issue_Details newInstance() {
        Bundle args = new Bundle();
        return new Issue_Type_Dialogue_Issue_Details();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // BOTTOM gravity with MATCH_PARENT width and WRAP_CONTENT height makes the dialog span the
        // bottom of the screen at its content's height.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setLayout(width, height);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Applies the DialogAnimation style's window animations to this dialog.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_issue_type_dialogue_issue_details, container);
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void bindView(View view) {
        TextViewBug = view.findViewById(R.id.TextViewBug);
        TextViewFeature = view.findViewById(R.id.TextViewFeature);
        TextViewImprovement = view.findViewById(R.id.TextViewImprovement);

    }

    /**
     * Listeners are attached only here, after onCreateView has bound the three labels, since a
     * label still unbound would be null.
     */
    private void init() {

        TextViewBug.setOnClickListener(this);
        TextViewFeature.setOnClickListener(this);
        TextViewImprovement.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // All three cases follow the same steps with a different word. The target receives
        // getTargetRequestCode() as both request and result code, so it can tell the choices apart
        // only by the "value" extra.
        Fragment targetFragment;
        Intent intent;
        switch (v.getId()) {
            case R.id.TextViewBug:
                targetFragment = getTargetFragment();
                intent = new Intent();
                intent.putExtra("value", "Bug");
                if (targetFragment != null) {
                    // A direct call delivers the result at once, before the dismiss below.
                    targetFragment.onActivityResult(getTargetRequestCode(), getTargetRequestCode(), intent);
                }

                // Dismisses even when there is no target, and the choice is then dropped.
                getDialog().dismiss();

                break;
            case R.id.TextViewFeature:
                targetFragment = getTargetFragment();
                intent = new Intent();
                intent.putExtra("value", "Feature");
                if (targetFragment != null) {
                    targetFragment.onActivityResult(getTargetRequestCode(), getTargetRequestCode(), intent);
                }

                getDialog().dismiss();

                break;
            case R.id.TextViewImprovement:
                targetFragment = getTargetFragment();
                intent = new Intent();
                intent.putExtra("value", "Improvement");
                if (targetFragment != null) {
                    targetFragment.onActivityResult(getTargetRequestCode(), getTargetRequestCode(), intent);
                }

                getDialog().dismiss();

                break;
        }
    }

    /**
     * Places the drawable at the left of the text, 64 pixels from it. A resid of 0 would clear
     * that drawable.
     */
    private void setDrawable(TextView view, int resid) {
        int padding = 64;//px
        view.setCompoundDrawablesWithIntrinsicBounds(
                resid, 0, 0, 0);
        view.setCompoundDrawablePadding(padding);
    }

}
