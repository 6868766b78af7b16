/*
 * Bottom sheet for editing a task description and returning it to the target fragment. The
 * incoming description arrives as the argument descText and is rendered into the edit field with
 * the cursor at its end. A short delay later the field takes focus and the keyboard opens. Done
 * converts newlines to <br> and calls the target's onActivityResult with result code 854 and the
 * extra descText.
 */
package com.norrodor.android.ui.fragments.taskdetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norrodor.android.R;
import com.norrodor.android.ui.activities.NTaskBaseBottomSheetDialogFragment;

public class SetDescriptionDialogueFragment extends NTaskBaseBottomSheetDialogFragment implements
        View.OnClickListener {

    private EditText etDesc;
    String descText;
    private Button btDone;

    public SetDescriptionDialogueFragment() {
        // Required empty public constructor
    }

    public static SetDescriptionDialogueFragment newInstance(String text) {
        Bundle args = new Bundle();

        SetDescriptionDialogueFragment fragment = new SetDescriptionDialogueFragment();
        if (text != "") {
            args.putString("descText", text);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        descText = getArguments().getString("descText");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_description, container);
        bindViews(view);
        return view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }
    /**
     * bindViews and init override hooks of NTaskBaseBottomSheetDialogFragment; here they are
     * called from onCreateView and onViewCreated, so the views exist before init uses them.
     */
    @Override
    protected void bindViews(View view) {
        etDesc = view.findViewById(R.id.EdittextDescription);
        btDone = view.findViewById(R.id.buttonDone);
    }

    @Override
    protected void init() {
        btDone.setOnClickListener(this);
        if (descText != null && !descText.equals("")) {
            // The stored description is parsed as HTML. The text returned at Done is
            // plain text with its line breaks as <br>, so they read back as typed.
            etDesc.setText(Html.fromHtml(descText));
            // The cursor is moved past the last character so typing continues the existing text
            // instead of starting at the front.
            etDesc.setSelection(etDesc.getText().length());
        }
        // Focus and the keyboard are requested on the main thread 200 ms later rather than while
        // the sheet is still being shown; showKeyboard comes from the base class.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                etDesc.requestFocus();
                showKeyboard(etDesc, getContext());
            }
        }, 200);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        Fragment fragment = getTargetFragment();
        Intent intent = new Intent();

        switch (id) {
            case R.id.buttonDone:
                // For example, the typed text "line one" newline "line two" is sent as "line
                // one<br>line two".
                intent.putExtra("descText", etDesc.getText().toString().replace("\n", "<br>"));
                if (fragment != null) {
                    // With no target fragment the edited text is dropped and the sheet only
                    // closes.
                    fragment.onActivityResult(getTargetRequestCode(), 854, intent);
                }
                getDialog().dismiss();
                break;
        }
    }
}
