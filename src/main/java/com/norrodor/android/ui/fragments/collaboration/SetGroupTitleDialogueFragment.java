/*
 * A bottom-sheet dialog for entering a group title. It prefills the field from the "descText"
 * argument through Html.fromHtml, focuses it and shows the keyboard after 200 ms. When Done is
 * tapped, it returns the text to the target fragment's onActivityResult with result code 854 and
 * closes. Blank input keeps the dialog open and returns nothing.
 */
package com.norrodor.android.ui.fragments.collaboration;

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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norrodor.android.R;
import com.norrodor.android.ui.activities.NTaskBaseBottomSheetDialogFragment;

public class SetGroupTitleDialogueFragment extends NTaskBaseBottomSheetDialogFragment implements View.OnClickListener {

    private EditText etDesc;
    private Button btDone;
    String descText;

    public static SetGroupTitleDialogueFragment newInstance(String desc) {
        Bundle args = new Bundle();
        SetGroupTitleDialogueFragment fragment = new SetGroupTitleDialogueFragment();
        if (desc != "") {
            args.putString("descText", desc);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null when no "descText" argument was stored; init then skips the prefill.
        descText = getArguments().getString("descText");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.collaboration_dialog_set_group_name, container);
        bindViews(v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    protected void bindViews(View v) {
        etDesc = v.findViewById(R.id.EdittextDescription);
        btDone = v.findViewById(R.id.buttonDone);
    }

    @Override
    protected void init() {
        btDone.setOnClickListener(this);
        // Null and empty text both leave the field blank; otherwise the cursor is placed after the
        // rendered text.
        if (descText != null && !descText.equals("")) {
            etDesc.setText(Html.fromHtml(descText));
            int initalCursor = etDesc.getText().length();
            etDesc.setSelection(initalCursor);
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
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
        Fragment parentFragment = getTargetFragment();
        Intent intent = new Intent();
        switch (id) {
            case R.id.buttonDone:
                // The blank check trims the text, but the untrimmed text is what gets returned, so
                // "  Team  " is passed back with its spaces.
                if(etDesc.getText()!=null&&!etDesc.getText().toString().trim().equals(""))
                {
                    intent.putExtra("descText", etDesc.getText().toString());
                    if (parentFragment != null)
                        parentFragment.onActivityResult(getTargetRequestCode(), 854, intent);
                    getDialog().dismiss();
                }
                break;
        }
    }

}
