/*
 * Bottom-sheet dialog that offers four sign-in providers and reports the chosen one to the
 * fragment set as its target. onCreateView inflates the layout, makes the window transparent and
 * looks up the four buttons. onViewCreated then makes this fragment their click listener, so
 * bindView must run before init. A click puts the provider index into an Intent and hands it
 * straight to the target's onActivityResult, with the target request code and result code 111,
 * then dismisses the sheet.
 */
package com.norrodor.android.ui.fragments.authentication.onboarding;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norrodor.android.R;

public class SighnInWithDialogue extends BottomSheetDialogFragment implements View.OnClickListener {

    public interface OnItemClickListener {
        void onCLick(View view);
    }

    /**
     * Looked up in bindView, so they stay null until onCreateView has run; init must not be called
     * earlier.
     */
    Button btGoogle, btApple, btLinkedIn, btFacebook;

    public SighnInWithDialogue() {
    }

    /**
     * An empty status leaves the arguments without a "status" key, while a null status is still
     * stored because "".equals(null) is false. Arguments are set on every call, even when the
     * bundle is empty.
     */
    public static SighnInWithDialogue newInstance(String status) {

        Bundle args = new Bundle();
        SighnInWithDialogue fragment = new SighnInWithDialogue();
        if (!"".equals(status)){
            args.putString("status", status);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signin_with, container);
        // For a DialogFragment the dialog already exists when onCreateView runs. Clearing its
        // window background lets the layout's own background and shape show through.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void bindView(View view) {
        btGoogle = view.findViewById(R.id.buttonSignInWithGoogle);
        btApple = view.findViewById(R.id.buttonSignInWithApple);
        btLinkedIn = view.findViewById(R.id.buttonSignInWithLinkedIn);
        btFacebook = view.findViewById(R.id.buttonSignInWithFacebook);
    }

    private void init() {
        btFacebook.setOnClickListener(this);
        btGoogle.setOnClickListener(this);
        btApple.setOnClickListener(this);
        btLinkedIn.setOnClickListener(this);
    }

    /**
     * Each provider maps to a fixed string index: Google "0", Apple "1", LinkedIn "2", Facebook
     * "3". For example, tapping Apple delivers value "1" with result code 111. The result is
     * passed by a direct method call rather than through an activity, and the sheet is dismissed
     * whether or not a target fragment was set.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        Fragment targetFragment = getTargetFragment();
        Intent intent = new Intent();
        switch (id) {
            case R.id.buttonSignInWithGoogle:
                intent.putExtra("value", "0");
                if (targetFragment != null) {
                    targetFragment.onActivityResult(getTargetRequestCode(), 111, intent);
                }
                getDialog().dismiss();
                break;
            case R.id.buttonSignInWithApple:
                intent.putExtra("value", "1");
                if (targetFragment != null) {
                    targetFragment.onActivityResult(getTargetRequestCode(), 111, intent);
                }
                getDialog().dismiss();
                break;
            case R.id.buttonSignInWithLinkedIn:
                intent.putExtra("value", "2");
                if (targetFragment != null) {
                    targetFragment.onActivityResult(getTargetRequestCode(), 111, intent);
                }
                getDialog().dismiss();
                break;
            case R.id.buttonSignInWithFacebook:
                intent.putExtra("value", "3");
                if (targetFragment != null) {
                    targetFragment.onActivityResult(getTargetRequestCode(), 111, intent);
                }
                getDialog().dismiss();
                break;
        }
    }

    private void uncheckCheckBox(CompoundButton buttonAt, CompoundButton able_visit_all_the_places, CompoundButton summary, CompoundButton design_tags) {
        buttonAt.setChecked(false);
        able_visit_all_the_places.setChecked(false);
        summary.setChecked(false);
        design_tags.setChecked(false);
    }

    private void setDrawable(TextView textView, int sharing) {
        textView.setCompoundDrawablesWithIntrinsicBounds(sharing, 0, 0, 0);
        textView.setCompoundDrawablePadding(64);
    }
}
