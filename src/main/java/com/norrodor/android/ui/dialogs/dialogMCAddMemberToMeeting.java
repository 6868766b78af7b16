/*
 * Dialog that reads the members JSON, the title and the check code in onCreate, then binds the
 * list to a MultiChoiceAdapterAddMembersToMeeting, with a search box that drives the adapter's
 * filter. Save finds the listener only at click time, passes it whatever the adapter's
 * getSelection returns together with the check code, and closes the dialog either way. Because the
 * listener is optional, a host that implements nothing still gets a working dialog; it just hears
 * nothing back.
 */
package com.norrodor.android.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrodor.android.R;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.ui.adapters.MultiChoiceAdapterAddMembersToMeeting;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Multi-choice list of team members for a meeting. The members arrive as JSON in the arguments;
 * Save hands every member (each marking its own selection) and the mode to the target fragment,
 * or else to the host activity, as an onMultiChoiceSaveListener.
 */
public class dialogMCAddMemberToMeeting extends DialogFragment {

    /**
     * Check code from the arguments, returned to the listener as selectedmode.
     */
    private int which;
    private String title;
    /**
     * Never null after onCreate; a missing or empty JSON string leaves it as an empty list.
     */
    private List<TeamMember> teamMembersDataList;
    private MultiChoiceAdapterAddMembersToMeeting adapter;

    /**
     * The arguments bundle survives recreation, so the list is parsed again from this JSON each
     * time onCreate runs.
     */
    public static dialogMCAddMemberToMeeting newInstance(String datalist, int check, String title) {
        dialogMCAddMemberToMeeting fragment = new dialogMCAddMemberToMeeting();
        Bundle args = new Bundle();
        args.putString("dataList", datalist);
        args.putInt("check", check);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        which = args.getInt("check");
        title = args.getString("title");
        // The anonymous subclass carries List<TeamMember> into the runtime Type, so Gson builds
        // TeamMember objects and not maps.
        Type listType = new TypeToken<List<TeamMember>>() {
        }.getType();
        teamMembersDataList = new Gson().fromJson(args.getString("dataList"), listType);
        // Gson returns null for null or empty input; an empty list keeps the adapter and Save
        // working.
        if (teamMembersDataList == null) {
            teamMembersDataList = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_multi_choice_add_meeting_members, container, false);
        TextView tvtitle = view.findViewById(R.id.TextViewChoiceCountriesTitle);
        tvtitle.setText(title);
        EditText etSearch = view.findViewById(R.id.EditTextMultiChoiceDialogSearch);
        Button btnSave = view.findViewById(R.id.ButtonMultiChoiceDialogSave);
        Button btnCancel = view.findViewById(R.id.ButtonMultiChoiceDialogCancel);

        RecyclerView recyclerView = view.findViewById(R.id.RecyclerViewDiualogMultChoice);
        // Built in onCreateView, so each new view gets a fresh adapter over teamMembersDataList.
        adapter = new MultiChoiceAdapterAddMembersToMeeting(getContext(), teamMembersDataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change, including the one that empties the box, is passed to the adapter's
                // filter untrimmed; Android's Filter runs it off the main thread and publishes the
                // result later.
                adapter.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looked up on each click, not in onAttach, so a host without the interface causes
                // no crash; the target fragment takes priority over the activity.
                onMultiChoiceSaveListener listener = null;
                if (getTargetFragment() instanceof onMultiChoiceSaveListener) {
                    listener = (onMultiChoiceSaveListener) getTargetFragment();
                } else if (getActivity() instanceof onMultiChoiceSaveListener) {
                    listener = (onMultiChoiceSaveListener) getActivity();
                }
                if (listener != null) {
                    // The check code goes back unchanged, so the host can match the result to the
                    // dialog it opened.
                    listener.onMultiChoiceSave(adapter.getSelection(), which);
                }
                // Runs whether or not a listener was found.
                dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog can be null, for example when the fragment is shown without a dialog, and the
        // window is checked too before resizing.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Contract for the host, which receives the member list and the original check code.
     */
    public interface onMultiChoiceSaveListener {
        void onMultiChoiceSave(List<TeamMember> memberList, int selectedmode);
    }
}
