/*
 * Shows a bottom-anchored dialog offering four risk statuses; tapping one sends its label to the
 * target fragment and closes the dialog. The result is delivered by calling the target's
 * onActivityResult directly, with result code 321 and the label under the "priorityValue" extra.
 * Views are bound in onCreateView, and listeners and icons are set in init from onActivityCreated,
 * so init always finds the views already bound.
 */
package com.norrodor.android.ui.fragments.RiskDetails;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.norrodor.android.R;

public class Status_Select_Dialogue extends DialogFragment implements View.OnClickListener {
    private TextView identified,review,rejected, agreed;
    private String priorityText, textChecked;
    String priorityvalue;
    ImageView criticaltick,hightick,mediumtick,lowtick;

    public static Status_Select_Dialogue newInstance() {
        Bundle args = new Bundle();
        return new Status_Select_Dialogue();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager()
                .getDefaultDisplay()
                .getMetrics(metrics);

        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        // Width is MATCH_PARENT and height is WRAP_CONTENT, so the dialog spans the screen at the
        // bottom and is only as tall as its four rows.
        getDialog().getWindow().setLayout(-1, -2);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        init();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
       View view = inflater.inflate(R.layout.fragment_select_status, container);
       getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
       bindView(view);
       return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void init(){
       // Each status label gets its icon on the left side.
       setDrawable(identified,R.drawable.identified);
        setDrawable(review,R.drawable.inreview);
        setDrawable(rejected,R.drawable.rejected);
        setDrawable(agreed,R.drawable.agreed);

        identified.setOnClickListener(this);
        review.setOnClickListener(this);
        rejected.setOnClickListener(this);
        agreed.setOnClickListener(this);

    }

    private void bindView(View view) {
        identified = view.findViewById(R.id.identified);
        review= view.findViewById(R.id.review);
        rejected= view.findViewById(R.id.rejected);
        agreed= view.findViewById(R.id.agreed);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        Fragment targetFragment = getTargetFragment();
        Intent intent = new Intent();
        // Example: tapping review sends "In Review" with the target's request code and result code
        // 321, then stores "2" in priorityvalue.
        switch (id) {
            case R.id.identified:
                intent.putExtra("priorityValue", "Identified");
                // With no target fragment set, the dialog still closes, but no result is
                // delivered.
                if (targetFragment != null) {
                    targetFragment.onActivityResult(getTargetRequestCode(), 321, intent);
                }
                getDialog().dismiss();
                priorityvalue = (1) + "";
                break;
            case R.id.review:
                intent.putExtra("priorityValue", "In Review");
                if (targetFragment != null) {
                    targetFragment.onActivityResult(getTargetRequestCode(), 321, intent);
                }
                getDialog().dismiss();
                priorityvalue = (2) + "";
                break;
            case R.id.rejected:
                intent.putExtra("priorityValue", "Rejected");
                if (targetFragment != null) {
                    targetFragment.onActivityResult(getTargetRequestCode(), 321, intent);
                }
                getDialog().dismiss();
                priorityvalue = (3) + "";
                break;

            case R.id.agreed:
                intent.putExtra("priorityValue", "Agreed");
                if (targetFragment != null) {
                    targetFragment.onActivityResult(getTargetRequestCode(), 321, intent);
                }
                getDialog().dismiss();
                priorityvalue = (4) + "";
                break;
        }
    }
    private void setDrawable(TextView textView,int drawable){

        textView.setCompoundDrawablesWithIntrinsicBounds(drawable,0,0,0);
        // The gap between icon and text is 64 raw pixels and is not scaled for screen density.
        textView.setCompoundDrawablePadding(64);
    }

}
