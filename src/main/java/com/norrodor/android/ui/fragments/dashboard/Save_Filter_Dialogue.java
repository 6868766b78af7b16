/*
 * Shows a centered dialog that asks for a filter name and whether it should become the default,
 * then hands both back to the fragment that targeted it. newInstance puts the title, detail and a
 * result code into the arguments, and onCreateView inflates the layout and binds the views.
 * onActivityCreated then reads the arguments, sizes the window to wrap its content with a
 * transparent background, and calls init. So init runs only after the views and the argument
 * values both exist. Submitting a non-blank name sends an Intent to the target fragment's
 * onActivityResult and closes the dialog.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.norrodor.android.R;
import com.norrodor.android.ui.activities.NTaskBaseBottomSheetDialogFragment;

public class Save_Filter_Dialogue extends NTaskBaseBottomSheetDialogFragment {
    /**
     * Bundle keys for the arguments. The result code key is written as the literal "resultCode" in
     * both newInstance and onActivityCreated, so the two spellings must stay identical.
     */
    private static final String TITLE_OF_DIALOGUE = "title_of_dialogue";
    private static final String DETAIL_OF_DIALOGUE = "detail_of_dialogue";
    /**
     * Mirrors the switch only through its change listener, so it reports false until the user
     * toggles the switch, whatever state the layout starts in.
     */
    Boolean check = false;
    private String title;
    private String detail;
    private TextView titleView;
    private TextView detailView;
    private Button submit;
    /**
     * Passed unchanged as the resultCode of the target's onActivityResult; it stays 0 when there
     * are no arguments.
     */
    private int resultCode;
    EditText filtername;
    SwitchCompat check_default;

    /**
     * The values go into the arguments Bundle rather than fields, so the framework restores them
     * if it recreates the fragment; id becomes the result code.
     */
    public static Save_Filter_Dialogue newInstance(String title, String detail,int id) {

        Bundle args = new Bundle();
        args.putString(TITLE_OF_DIALOGUE, title);
        args.putString(DETAIL_OF_DIALOGUE, detail);
        args.putInt("resultCode", id);
        Save_Filter_Dialogue dialog = new Save_Filter_Dialogue();
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_submit_for_preview_dialogue_filter, container);

        // Binding must happen here because init, called later from onActivityCreated, dereferences
        // every bound view.
        bindViews(view);

        return view;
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
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Called last because it uses the title and detail read just above.
        init();
    }

    @Override
    protected void bindViews(View view) {
        submit = view.findViewById(R.id.yes_submit);
        titleView = view.findViewById(R.id.title);
        detailView = view.findViewById(R.id.detail);
        filtername = view.findViewById(R.id.filtername);
        check_default = view.findViewById(R.id.check_default);
    }

    @Override
    protected void init() {
        titleView.setText(title);
        detailView.setText(detail);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank names such as "   " fail the trimmed test, but the untrimmed text is what
                // gets sent, so " Mine " arrives as " Mine ".
                if(!filtername.getText().toString().trim().equals(""))
                {
                    Fragment fragment = getTargetFragment();

                    // With no target fragment the dialog still closes, but no result is delivered
                    // anywhere.
                    if(fragment!= null)
                    {
                        Intent data = new Intent();
                        data.putExtra("name",filtername.getText().toString());
                        data.putExtra("check_default",check);
                        fragment.onActivityResult(getTargetRequestCode(),resultCode,data);
                    }
                    getDialog().dismiss();
                    dismiss();
                }
                else
                {
                    // The dialog stays open with an error on the field until a non-blank name is
                    // entered.
                    filtername.setError("Required");
                }
            }
        });
        check_default.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Keeps check equal to the switch state, so the Intent's "check_default" matches
                // what the user last chose.
                if(b)
                {
                    check = true;
                }
                else
                {
                    check = false;
                }
            }
        });
    }
}
