/*
 * Lets the user choose a meeting's attendees from the team's member list and hands the choice back
 * through a static callback. A caller uses the four-argument newInstance, which stores the
 * callback and meeting in static fields and the add/delete flags in arguments; onViewCreated then
 * asks the presenter for all members. When the presenter answers in onGetMembersSuccess, the four
 * index-aligned temp lists are seeded from the meeting's current attendees and given to the
 * adapter, which reports each change back through onClickListener. Pressing add_users writes the
 * selected user ids into the meeting, sends the lists to the callback and then dismisses.
 */
package com.norrodor.android.ui.fragments.meetings.meetingdetails;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.Interfaces.CallBackList;
import com.norrodor.android.R;
import com.norrodor.android.core.addremoveassignee.AddRemoveAssigneeContract;
import com.norrodor.android.core.addremoveassignee.AddRemoveAssigneePresenter;
import com.norrodor.android.model.MeetingAttendee;
import com.norrodor.android.model.MeetingMain.RecentMeetingData;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.TeamMembers;
import com.norrodor.android.ui.adapters.AddRemoveAssigneeAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddRemAssigneeOptions_Meeting extends DialogFragment implements View.OnClickListener, AddRemoveAssigneeContract.View, CallBackList {

    public RecyclerView recyclerViewAssignees;
    private ImageButton addNewUser;
    private EditText newUserEmail;
    private Button addNewAssignees;
    private Button dismissDialogue;
    private ProgressDialog loadingDialog;

    private AddRemoveAssigneeContract.Presenter assigneePresenter;

    /**
     * Permission flags read from arguments in onCreate and passed unchanged to the adapter; both
     * are false when the list-only factory was used, since getBoolean defaults to false.
     */
    boolean meetingAttendeeAdd, meetingAttendeeDelete;

    /**
     * Current selection as four parallel lists: index i of each holds the user id, user name, full
     * name and image URL of the same attendee. They are seeded in onGetMembersSuccess, may be
     * replaced by onClickListener, and are what add_users sends.
     */
    ArrayList<String> listAssignedAssigneestemp = new ArrayList<>();
    ArrayList<String> listusernametemp = new ArrayList<>();
    ArrayList<String> listfullnametemp = new ArrayList<>();
    ArrayList<String> listimagestemp = new ArrayList<>();

    List<MeetingAttendee> assignedAssignees;

    List<MeetingAttendee> assignee = new ArrayList<>();

    private ArrayList<String> listAssignedAssignees = new ArrayList<>();
    public AddRemoveAssigneeAdapter assigneeListAdapter;
    private TextWatcher textwatch;
    /**
     * Static, so every instance shares the callback and meeting last passed to the four-argument
     * newInstance; the list-only factory leaves both untouched.
     */
    public static CallBack callBack;
    static RecentMeetingData Meetingsdataa;

    /**
     * Receives the result of add_users: the shown call passes "Success" as the first argument,
     * then the four parallel lists and the meeting with its attendee list already replaced.
     */
    public interface CallBack {
        void assignees(String assigniesSize, ArrayList<String> listAssignedAssignees, ArrayList<String> listAssignedAssigneesuserName,
                       ArrayList<String> listAssignedAssigneesfullName, ArrayList<String> listAssignedAssigneesimage, RecentMeetingData Meetingsdata);
    }

    public AddRemAssigneeOptions_Meeting() {
    }

    /**
     * An empty list is not stored, so onCreate's getStringArrayList("assignees") yields null
     * rather than an empty list.
     */
    public static AddRemAssigneeOptions_Meeting newInstance(ArrayList<String> list) {
        AddRemAssigneeOptions_Meeting fragment = new AddRemAssigneeOptions_Meeting();
        Bundle args = new Bundle();
        if (list.size() != 0) {
            args.putStringArrayList("assignees", list);
        }

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The callback and meeting are kept in static fields, not in the arguments Bundle; only the
     * two flags travel in arguments.
     */
    public static AddRemAssigneeOptions_Meeting newInstance(CallBack callBackk, RecentMeetingData Meetingsdata, boolean meetingAttendeeAdd, boolean meetingAttendeeDelete) {
        callBack = callBackk;
        Meetingsdataa = Meetingsdata;

        Bundle args = new Bundle();
        AddRemAssigneeOptions_Meeting fragment = new AddRemAssigneeOptions_Meeting();
        args.putBoolean("meetingAttendeeAdd", meetingAttendeeAdd);
        args.putBoolean("meetingAttendeeDelete", meetingAttendeeDelete);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addremove_assignees_old_ui, container);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside the dialog don't dismiss it.
        getDialog().setCanceledOnTouchOutside(false);

        bindView(view);

        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            listAssignedAssignees = getArguments().getStringArrayList("assignees");
            meetingAttendeeAdd = getArguments().getBoolean("meetingAttendeeAdd");
            meetingAttendeeDelete = getArguments().getBoolean("meetingAttendeeDelete");

        }
    }

    private void bindView(View view) {
        recyclerViewAssignees = view.findViewById(R.id.recyclerview_assignees);
        addNewUser = view.findViewById(R.id.add_new_user);
        newUserEmail = view.findViewById(R.id.newassignee_email);
        addNewAssignees = view.findViewById(R.id.add_users);
        dismissDialogue = view.findViewById(R.id.discard_task);
    }

    /**
     * Creates the presenter with this fragment as its view, so the presenter's results come back
     * to onGetMembersSuccess or onGetMembersFailure; it runs after bindView because it attaches
     * listeners to the bound buttons.
     */
    private void init() {
        assigneePresenter = new AddRemoveAssigneePresenter(this);
        assigneePresenter.getAllAssignees(getActivity());

        addNewUser.setOnClickListener(this);
        addNewAssignees.setOnClickListener(this);
        dismissDialogue.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_new_user:
                // Only text that passes isValidEmail reaches the presenter's saveAssignee; the
                // field is cleared whether or not it did.
                if (!newUserEmail.getText().equals(null)) {
                    if (isValidEmail(newUserEmail.getText().toString())) {
                        assigneePresenter.saveAssignee(getActivity(), newUserEmail.getText().toString());
                    }
                }
                newUserEmail.setText("");
                break;
            case R.id.add_users:

                // Copies the selected ids into a new list, so the meeting holds its own list
                // object rather than the temp list shared with the adapter.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < listAssignedAssigneestemp.size(); i++) {
                    list.add(listAssignedAssigneestemp.get(i));
                }

                // A null meeting or callback throws here; the exception is printed and the dialog
                // is still dismissed below, with no result delivered.
                try {
                    Meetingsdataa.setAttendeeList(list);
                    callBack.assignees("Success", listAssignedAssigneestemp, listusernametemp,
                            listfullnametemp, listimagestemp,Meetingsdataa);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getDialog().dismiss();

                break;

            case R.id.discard_task:
                getDialog().dismiss();
                break;
        }
    }

    @Override
    public void onGetMembersSuccess(List<TeamMembers> list) {
        // Only the first TeamMembers entry is used. Removal goes through the iterator to avoid a
        // ConcurrentModificationException; a member is dropped when deleted or when getIsActive()
        // is null, so of A (deleted), B (isActive null) and C (not deleted, isActive set) only C
        // stays, whatever C's isActive value.
        for (Iterator<TeamMember> userIterator = list.get(0).getMembers().iterator(); userIterator.hasNext(); ) {
            TeamMember member = userIterator.next();
            if (member.isDeleted() || member.getIsActive() == null) {
                userIterator.remove();
            }
        }

        // Any exception in this block is swallowed, which leaves the list without an adapter and
        // the search field without its filter.
        try {

            // Cleared before refilling so a repeated success callback doesn't append the same
            // attendees twice.
            listAssignedAssigneestemp.clear();
            listusernametemp.clear();
            listfullnametemp.clear();
            listimagestemp.clear();

            // Preselects the meeting's current attendees; without a meeting the selection starts
            // empty. Two attendees give four lists of size two, aligned by index.
            assignedAssignees = Meetingsdataa != null ? Meetingsdataa.getMeetingAttendees() : new ArrayList<>();

            for (int i = 0; i < assignedAssignees.size(); i++) {
                listAssignedAssigneestemp.add(assignedAssignees.get(i).getUserId());
                listusernametemp.add(assignedAssignees.get(i).getUserName());
                listfullnametemp.add(assignedAssignees.get(i).getFullName());
                listimagestemp.add(assignedAssignees.get(i).getImageUrl());
            }

            // The adapter gets the filtered members to show, the seeded selection lists, this
            // fragment as CallBackList for changes, and the two flags.
            assigneeListAdapter = new AddRemoveAssigneeAdapter(getActivity(), list,
                    listAssignedAssigneestemp, listusernametemp, listfullnametemp, listimagestemp, this, meetingAttendeeAdd, meetingAttendeeDelete);

            final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerViewAssignees.setLayoutManager(layoutManager);
            recyclerViewAssignees.setAdapter(assigneeListAdapter);

            // Attaches the search filter only once an adapter exists, because the watcher calls
            // assigneeListAdapter.filter on each change.
            setEditTextListener(newUserEmail, textwatch);
        } catch (Exception ex) {

        }

    }

    private boolean isValidEmail(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Dismisses the progress dialog if one is showing; no error is shown and no list is built.
     */
    @Override
    public void onGetMembersFailure(String error) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onGetSuccess(String assigniesSize, ArrayList<String> listAssignedAssignees,
                             ArrayList<String> listAssignedAssigneesuserName,
                             ArrayList<String> listAssignedAssigneesfullName,
                             ArrayList<String> listAssignedAssigneesimages) {

        // Only closes a showing progress dialog; the member list is not reloaded after a save.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }

    @Override
    public void onClickListener(ArrayList<String> listAssignedAssignees,
                                ArrayList<String> listAssignedAssigneesuserName,
                                ArrayList<String> listAssignedAssigneesfullName,
                                ArrayList<String> listAssignedAssigneesimage) {
        // Replaces the four fields with the adapter's list objects instead of copying them, so
        // add_users sends whatever those objects hold at the time of the click.
        listAssignedAssigneestemp = listAssignedAssignees;
        listusernametemp = listAssignedAssigneesuserName;
        listfullnametemp = listAssignedAssigneesfullName;
        listimagestemp = listAssignedAssigneesimage;
    }

    private void setEditTextListener(EditText textView, TextWatcher watcher) {
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke refilters the adapter with the field's full current text.
                assigneeListAdapter.filter(charSequence);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

}
