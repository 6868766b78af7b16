/*
 * Asks the user to confirm a step, showing a title, a detail text and two buttons. The caller
 * passes a result code through newInstance and sets a target fragment. The submit button hands
 * that code to the target's onActivityResult and closes the dialog, while the cancel button only
 * closes it. The values are read from the arguments in onActivityCreated, before init puts them on
 * screen.
 */
package com.norrodor.android.ui.fragments.meetings.meetingdetails;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.norrodor.android.R;

public class SubmitForPreviewDialogue extends DialogFragment {

    private static final String TITLE_OF_DIALOGUE = "title_of_dialogue";
    private static final String DETAIL_OF_DIALOGUE = "detail_of_dialogue";
    private TextView titleView, detailView;
    private Button submit, cancel;
    private String title, detail;
    private int resultCode;

    public static SubmitForPreviewDialogue newInstance(String title, String detail, int resultCode) {
        Bundle args = new Bundle();
        args.putString(TITLE_OF_DIALOGUE, title);
        args.putString(DETAIL_OF_DIALOGUE, detail);
        // Returned unchanged to the target fragment as the resultCode of onActivityResult.
        args.putInt("resultCode", resultCode);
        SubmitForPreviewDialogue f = new SubmitForPreviewDialogue();
        f.setArguments(args);
        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_submit_for_preview_dialogue, container);
        // A transparent window lets the layout's own background show; taps outside do not close
        // the dialog, so only the two buttons end it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments, title and detail stay null and resultCode stays 0.
        if (getArguments() != null) {
            title = getArguments().getString(TITLE_OF_DIALOGUE);
            detail = getArguments().getString(DETAIL_OF_DIALOGUE);
            resultCode = getArguments().getInt("resultCode");
        }
        init();
    }

    private void bindViews(View rootView) {
        submit = rootView.findViewById(R.id.yes_submit);
        cancel = rootView.findViewById(R.id.no_submit);
        titleView = rootView.findViewById(R.id.title);
        detailView = rootView.findViewById(R.id.detail);
    }


    private void init() {
        titleView.setText(title);
        detailView.setText(detail);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target is set by the caller with setTargetFragment; when there is none, no
                // result is reported and the dialog just closes. The request code is the one given
                // with the target, and data is null.
                Fragment fragment = getTargetFragment();
                if (fragment != null) {
                    fragment.onActivityResult(getTargetRequestCode(), resultCode, null);
                }
                getDialog().dismiss();
                SubmitForPreviewDialogue.this.dismiss();

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without calling onActivityResult, so the target gets no result for a
                // cancel.
                getDialog().dismiss();
            }
        });


    }
}
