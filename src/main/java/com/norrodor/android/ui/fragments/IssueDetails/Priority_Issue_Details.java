/*
 * Bottom dialog for picking an issue priority. Tapping one of the four rows (critical, high,
 * medium, low) sends `priorityValue` 1, 2, 3 or 4 to the target fragment through
 * `onActivityResult` with result code 321, then closes the dialog. Done closes it without sending
 * anything. The views are bound in `onCreateView`, and the window settings and click listeners are
 * applied later in `onActivityCreated`, once the dialog exists.
 */
package com.norrodor.android.ui.fragments.IssueDetails;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.norrodor.android.R;

public class Priority_Issue_Details extends DialogFragment implements View.OnClickListener {

    private TextView critical, high, medium, low;
    private String priorityText;
    private Button ok;
    private String textChecked;
    String priorityvalue;
    ImageView criticaltick, hightick, mediumtick, lowtick;

    /**
     * Takes no arguments. A result reaches the caller only if it sets a target fragment before
     * showing the dialog; otherwise a tap just closes it.
     */
    public static Priority_Issue_Details newInstance() {
        return new Priority_Issue_Details();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager()
                .getDefaultDisplay()
                .getMetrics(metrics);
        // Pins the window to the bottom at full width and content height. The transparent
        // background lets the layout's own shape show, and `DialogAnimation` sets the enter and
        // exit animation.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Runs after `onCreateView`, so the bound views are present when their drawables and
        // listeners are set.
        init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the fragment is shown as a dialog the container is null, so this two-argument
        // `inflate` attaches nothing and returns the inflated root.
        View view = inflater.inflate(R.layout.fragment_select_priority, container);
        // `getDialog()` is non-null only when the fragment is shown as a dialog; embedded as a
        // plain fragment this line would throw.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
        ok = view.findViewById(R.id.buttonDone);
    }

    private void init() {
        setDrawable(critical, R.drawable.critical_priority_flag);
        setDrawable(high, R.drawable.high_priority_flag);
        setDrawable(medium, R.drawable.medium_priority_flag);
        setDrawable(low, R.drawable.low_priority_flag);

        critical.setOnClickListener(this);
        high.setOnClickListener(this);
        medium.setOnClickListener(this);
        low.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    /**
     * Example: tapping High puts 2 under "priorityValue" and calls the target's
     * `onActivityResult(requestCode, 321, intent)` directly and synchronously, before dismissing.
     * The receiver has to test for 321, not for `Activity.RESULT_OK`.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        Fragment targetFragment = getTargetFragment();
        Intent i = new Intent();
        switch (id) {
            case R.id.critical_priority:
                i.putExtra("priorityValue", 1);
                if (targetFragment != null) {
                    targetFragment.onActivityResult(getTargetRequestCode(), 321, i);
                }
                getDialog().dismiss();
                priorityvalue = "1";
                break;

            case R.id.high_priority:
                i.putExtra("priorityValue", 2);
                if (targetFragment != null) {
                    targetFragment.onActivityResult(getTargetRequestCode(), 321, i);
                }
                getDialog().dismiss();
                priorityvalue = "2";
                break;

            case R.id.medium_priority:
                i.putExtra("priorityValue", 3);
                if (targetFragment != null) {
                    targetFragment.onActivityResult(getTargetRequestCode(), 321, i);
                }
                getDialog().dismiss();
                priorityvalue = "3";
                break;

            case R.id.low_priority:
                i.putExtra("priorityValue", 4);
                if (targetFragment != null) {
                    targetFragment.onActivityResult(getTargetRequestCode(), 321, i);
                }
                getDialog().dismiss();
                priorityvalue = "4";
                break;

            // Closes without a result, so the target keeps its current priority.
            case R.id.buttonDone:
                getDialog().dismiss();
                break;
        }
    }

    /**
     * Places the flag drawable at the start of the text at its intrinsic size, with 64 pixels (not
     * dp) between icon and text.
     */
    private void setDrawable(TextView view, int drawable) {
        view.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        view.setCompoundDrawablePadding(64);
    }


}
