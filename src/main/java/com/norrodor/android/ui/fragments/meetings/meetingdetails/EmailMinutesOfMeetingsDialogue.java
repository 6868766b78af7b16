/*
 * Collects email addresses as chips and sends the meeting's minutes to them through
 * EmailMOMPresenter. An address is entered with the Done key or by typing a comma; each is checked
 * against Android's email pattern, and a valid one becomes a chip and an entry in emails. Sending
 * uses the chip list, or the field's text alone when there are no chips. Success clears the list
 * and closes the dialog, while failure only shows the message, leaving the chips for another try.
 */
package com.norrodor.android.ui.fragments.meetings.meetingdetails;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.norrodor.android.R;
import com.norrodor.android.core.EmailMOM.EmailMOMContract;
import com.norrodor.android.core.EmailMOM.EmailMOMPresenter;
import com.norrodor.android.model.MeetingMain.RecentMeetingData;

import java.util.ArrayList;

public class EmailMinutesOfMeetingsDialogue extends DialogFragment implements View.OnClickListener, EmailMOMContract.View {
    private Button sendEmail;
    private ChipGroup emailGrp;
    private EditText email;
    private Button Cancel;
    /**
     * Set by newInstance as a static field, so it is shared by every instance of this dialog. It
     * goes into the arguments as well, from which init fills the field again when it is empty
     * after the process was ended.
     */
    static RecentMeetingData Meetingsdata;
    EmailMOMPresenter presenter;
    private ProgressDialog loadingDialog;
    // Kept for the answer of the request sent from here, which may come after the dialog is gone.
    private FragmentActivity activity;
    /**
     * Addresses of the chips in the order added, duplicates allowed since addChip checks none;
     * this is the list sent when it has entries.
     */
    ArrayList<String> emails = new ArrayList<>();

    /**
     * The meeting is stored twice: in the shared static field and as JSON under "meeting" in the
     * arguments, which the framework keeps when it recreates the dialog.
     */
    public static EmailMinutesOfMeetingsDialogue
    newInstance(RecentMeetingData recentMeetingData) {
        Meetingsdata = recentMeetingData;
        EmailMinutesOfMeetingsDialogue fragment = new EmailMinutesOfMeetingsDialogue();
        Bundle args = new Bundle();
        args.putString("meeting", new Gson().toJson(recentMeetingData));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View originView = inflater.inflate(R.layout.fragment_email_minutes_of_meetings_dialogue, container);
        // A transparent window lets the layout draw its own background; a touch outside does not
        // close the dialog, leaving Cancel or Back.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        bindViews(originView);
        return originView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void onDestroy() {
        // The progress dialog goes with this dialog, before its activity's windows do, so an
        // answer that comes later finds it no longer showing.
        if (loadingDialog != null) loadingDialog.dismiss();
        super.onDestroy();
    }

    private void init() {
        // Must run before any send, since onClick reads the meeting's id from this field.
        if (Meetingsdata == null) {
            Meetingsdata = new Gson().fromJson(getArguments().getString("meeting"), RecentMeetingData.class);
        }
        loadingDialog = new ProgressDialog(getActivity());
        activity = getActivity();
        presenter = new EmailMOMPresenter(this);
        sendEmail.setOnClickListener(this);
        Cancel.setOnClickListener(this);

        email.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // An invalid address stays in the field with a toast; the keyboard is hidden in
                // either case and the action reported as handled.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (isValidEmail(email.getText().toString())) {
                        addChip(email.getText().toString());
                    } else {
                        Toast.makeText(getActivity(), "Invalid email", Toast.LENGTH_SHORT).show();
                    }
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(email.getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });
        setEditTextListener(email);
    }

    private void setEditTextListener(EditText email) {
        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (s.toString().equals(",")) {
                        EmailMinutesOfMeetingsDialogue.this.email.setText("");
                    }
                    if (s.toString().contains(",")) {
                        String correctEmail = s.toString().substring(0, s.toString().indexOf(","));
                        String rest = s.toString().substring(s.toString().indexOf(",") + 1);
                        // An invalid part leaves the text, comma included, unchanged, so the toast
                        // shows again on the next edit.
                        if (!isValidEmail(correctEmail)) {
                            Toast.makeText(getActivity(), "Invalid email", Toast.LENGTH_SHORT).show();
                        } else {
                            addChip(correctEmail);
                            EmailMinutesOfMeetingsDialogue.this.email.setText(rest);

                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable edit) {
            }
        });
    }

    private void bindViews(View view) {
        sendEmail = view.findViewById(R.id.yes_submit);
        emailGrp = view.findViewById(R.id.chipGroup2);
        email = view.findViewById(R.id.enter_email);
        Cancel = view.findViewById(R.id.no_submit);
    }

    /**
     * The whole text must match Patterns.EMAIL_ADDRESS; surrounding spaces make it fail.
     */
    private boolean isValidEmail(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yes_submit:
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(email.getWindowToken(), 0);
                // Chips come first: while any exist, text still in the field that is not yet a
                // chip is not sent.
                if (emails.size() > 0) {
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                    // The meeting id is read from the shared static, so the last newInstance
                    // decides which meeting is sent.
                    presenter.Email(getActivity(), emails, Meetingsdata.getMeetingId());
                } else if (isValidEmail(email.getText().toString())) {
                    // The typed address is sent in its own list, so emails still mirrors the chips.
                    ArrayList<String> typed = new ArrayList<>();
                    typed.add(email.getText().toString());
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                    presenter.Email(getActivity(), typed, Meetingsdata.getMeetingId());
                } else {
                    Toast.makeText(getActivity(), "Enter Atleast 1 email", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.no_submit:
                // Cancel closes without sending; emails is not cleared.
                getDialog().dismiss();
                break;
        }
    }

    /**
     * Shows the address as a removable chip, records it in emails, and empties the field, which
     * fires the text watcher once more with empty text.
     */
    private void addChip(String text) {
        Chip mChip = new Chip(getContext());
        mChip.setText(text);
        // emails mirrors the chips by text. Removing a chip removes one entry with equal text.
        emails.add(text);
        mChip.setCloseIconVisible(true);
        mChip.setCloseIconResource(R.drawable.cross);
        mChip.isClickable();
        mChip.setChipBackgroundColorResource(R.color.chip_background);
        emailGrp.addView(mChip);
        email.setText("");
        // Closing a chip removes it and the first entry with equal text, so with duplicates one
        // entry goes per closed chip.
        mChip.setOnCloseIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emailGrp.removeView(mChip);

                for (int i = 0; i < emails.size(); i++) {
                    if (emails.get(i).equals(mChip.getText().toString())) {
                        emails.remove(i);
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onEmailSuccess(String recentMeetingData) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Toast.makeText(activity, recentMeetingData, Toast.LENGTH_SHORT).show();
        // The list is emptied only after a successful send. The dialog closes while it is added.
        emails.clear();
        if (isAdded())
            getDialog().dismiss();
    }

    @Override
    public void onEmailFailure(String message) {
        // On failure the chips, emails and the dialog stay as they were, so the user can send
        // again.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
