/*
 * Shows the attendees of a meeting in a searchable list and hands the tapped attendee back to the
 * caller. The two-argument newInstance stores the meeting and callback in static fields; init, run
 * from onViewCreated, builds an AddRemoveAssigneeAdapter_Followup over that meeting with the
 * CallBack field as its row listener. A tap travels from the adapter to that field, which forwards
 * name, image URL and user id to the static callback and closes the dialog. The email field only
 * validates an address and passes it to the presenter, whose results this dialog doesn't act on.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.Interfaces.CallBackList;
import com.norrodor.android.R;
import com.norrodor.android.core.addremoveassignee.AddRemoveAssigneeContract;
import com.norrodor.android.core.addremoveassignee.AddRemoveAssigneePresenter;
import com.norrodor.android.model.MeetingAttendee;
import com.norrodor.android.model.MeetingMain.RecentMeetingData;
import com.norrodor.android.model.TeamMembers;

import java.util.ArrayList;
import java.util.List;

public class AddRemoveAssigneesDialogue_FollowUp extends DialogFragment implements View.OnClickListener, AddRemoveAssigneeContract.View, CallBackList {
    public RecyclerView recyclerViewAssignees;
    private ImageButton addNewUser;
    private EditText newUserEmail;
    private Button addNewAssignees;
    private Button dismissDialogue;
    private ProgressDialog loadingDialog;

    private AddRemoveAssigneeContract.Presenter assigneePresenter;

    ArrayList<String> listAssignedAssigneestemp = new ArrayList<>();
    ArrayList<String> listusernametemp = new ArrayList<>();
    ArrayList<String> listfullnametemp = new ArrayList<>();
    ArrayList<String> listimagestemp = new ArrayList<>();

    List<MeetingAttendee> assignedAssignees;

    List<MeetingAttendee> assignee = new ArrayList<>();

    private ArrayList<String> listAssignedAssignees = new ArrayList<>();

    public AddRemoveAssigneeAdapter_Followup assigneeListAdapter;
    private TextWatcher textwatch;
    /**
     * The row listener calls callback, the field set by newInstance; callBack is a separate public
     * field.
     */
    public static CallBack callBack;
    static CallBack callback;
    /**
     * Shared by every instance; it must be set by the two-argument newInstance before the dialog's
     * views are created, because init hands it straight to the adapter.
     */
    static RecentMeetingData Meetingsdataa;

    public  interface CallBack {
        void assignees(String assigniesSize, String ProfileImage, String UserID);
    }

    public interface CallBackk {
        void assigneesAdap(String assigniesSize, String ProfileImage, String UserID);
    }

    public AddRemoveAssigneesDialogue_FollowUp() {
    }

    /**
     * An empty list is left out of the arguments, so onCreate reads null for "assignees".
     */
    public static AddRemoveAssigneesDialogue_FollowUp newInstance(ArrayList<String> list) {
        AddRemoveAssigneesDialogue_FollowUp fragment = new AddRemoveAssigneesDialogue_FollowUp();
        Bundle args = new Bundle();
        if (list.size() != 0) {
            args.putStringArrayList("assignees", list);
        }

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * No arguments are set, so getArguments() is null and onCreate reads nothing; all state goes
     * through the statics.
     */
    public static AddRemoveAssigneesDialogue_FollowUp newInstance(RecentMeetingData Meetingsdata
            ,CallBack assigneeCallBack) {

        callback = assigneeCallBack;
        Meetingsdataa=Meetingsdata;

        AddRemoveAssigneesDialogue_FollowUp fragment = new AddRemoveAssigneesDialogue_FollowUp();

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addremove_assignees_followup, container);

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A touch outside closes the dialog without calling callback.
        getDialog().setCanceledOnTouchOutside(true);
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
        }

    }

    private void bindView(View view) {
        recyclerViewAssignees = view.findViewById(R.id.recyclerview_assignees);
        addNewUser = view.findViewById(R.id.add_new_user);
        newUserEmail = view.findViewById(R.id.newassignee_email);
        addNewAssignees = view.findViewById(R.id.add_users);
        dismissDialogue = view.findViewById(R.id.discard_task);
    }

    private void init() {
        addNewUser.setOnClickListener(this);
        addNewAssignees.setOnClickListener(this);
        dismissDialogue.setOnClickListener(this);
        // The presenter is created but no member request is made; here it serves only saveAssignee
        // from the email field.
        assigneePresenter = new AddRemoveAssigneePresenter(this);

        recyclerViewAssignees.setVisibility(View.VISIBLE);

        // CallBack here is the adapter-listener field declared below, not the nested interface;
        // field initializers run at construction, so it is set before init.
        assigneeListAdapter = new AddRemoveAssigneeAdapter_Followup(getActivity(), Meetingsdataa,CallBack);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerViewAssignees.setLayoutManager(mLayoutManager);

        recyclerViewAssignees.setItemAnimator(new DefaultItemAnimator());
        recyclerViewAssignees.setAdapter(assigneeListAdapter);

        // Attached once per view creation, after the adapter exists, because each text change
        // calls assigneeListAdapter.filter.
        setEditTextListener(newUserEmail, textwatch);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_new_user:
                // Only a string passing isValidEmail is sent to saveAssignee; the field is cleared
                // either way, and the presenter's answer doesn't change the list.
                if (!newUserEmail.getText().equals(null)) {
                    if (isValidEmail(newUserEmail.getText().toString())) {
                        assigneePresenter.saveAssignee(getActivity(), newUserEmail.getText().toString());

                    }
                }
                newUserEmail.setText("");
                break;
            case R.id.discard_task:
                getDialog().dismiss();
                break;
        }
    }

    /**
     * Whole-string match against Patterns.EMAIL_ADDRESS, so surrounding spaces make an address
     * fail.
     */
    private boolean isValidEmail(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    // Forwards the picked attendee to the caller and closes the dialog
    AddRemoveAssigneeAdapter_Followup.CallBack CallBack =new AddRemoveAssigneeAdapter_Followup.CallBack() {
        @Override
        public void assignees(String assigniesSize, String ProfileImage, String UserID) {
            // Forwarding comes before dismissing; a null callback throws here and the dialog stays
            // open.
            callback.assignees(assigniesSize,ProfileImage,UserID);
            getDialog().dismiss();

        }
    };

    @Override
    public void onClickListener(ArrayList<String> listAssignedAssignees,
                                ArrayList<String> listAssignedAssigneesuserName,
                                ArrayList<String> listAssignedAssigneesfullName,
                                ArrayList<String> listAssignedAssigneesimage) {
        // Keeps the given lists by reference, not by copy.
        listAssignedAssigneestemp = listAssignedAssignees;
        listusernametemp = listAssignedAssigneesuserName;
        listfullnametemp = listAssignedAssigneesfullName;
        listimagestemp = listAssignedAssigneesimage;
    }

    // The list holds the meeting's attendees, not the team's members, so the team list that
    // follows an invitation changes nothing here.
    @Override
    public void onGetMembersSuccess(List<TeamMembers> teamMembers) {
    }

    @Override
    public void onGetMembersFailure(String message) {
    }

    @Override
    public void onGetSuccess(String message, ArrayList<String> name, ArrayList<String> employeeId,
                             ArrayList<String> email, ArrayList<String> role) {
    }

    private void setEditTextListener(EditText textView, TextWatcher watcher) {
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke narrows the attendee rows to full names containing the typed
                // text, case-insensitively.
                assigneeListAdapter.filter(charSequence);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

}
