/*
 * A dialog that lists a meeting's attendees so that one can be picked as the assignee of a
 * follow-up item, and hands the pick back together with the row it was opened for. The
 * three-argument factory stores the meeting, the receiver and the row position in static fields.
 * init builds the list adapter from that meeting and passes it the inner CallBack. A pick goes
 * through that CallBack to the static receiver, and then the dialog closes. Typing in the email
 * field filters the list, and a valid email typed there is passed to the presenter.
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

import androidx.annotation.NonNull;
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

public class AddRemoveAssigneesDialogue_FollowUp_Adap extends DialogFragment implements View.OnClickListener, AddRemoveAssigneeContract.View, CallBackList {
    private RecyclerView recyclerViewAssignees;
    private ImageButton addNewUser;
    private EditText newUserEmail;
    private Button addNewAssignees, dismissDialogue;
    public AddRemoveAssigneeAdapter_Followup assigneeListAdapter;
    private TextWatcher textwatch;
    private ProgressDialog loadingDialog;
    /**
     * Static, so every instance shares the receiver from the latest three-argument factory call. A
     * pick made in any open dialog goes to that receiver.
     */
    static CallBackk callback;
    /**
     * These four lists are replaced wholesale by onClickListener, which assigns the caller's list
     * references rather than copying the items.
     */
    ArrayList<String> listAssignedAssigneestemp = new ArrayList<>();
    ArrayList<String> listusernametemp = new ArrayList<>();
    ArrayList<String> listfullnametemp = new ArrayList<>();
    ArrayList<String> listimagestemp = new ArrayList<>();

    public static CallBack callBack;
    List<MeetingAttendee> assignee = new ArrayList<>();
    List<MeetingAttendee> assignedAssignees;
    /**
     * Set by the three-argument factory and read by init and by the pick callback. A later factory
     * call overwrites them for every instance.
     */
    static int position_;
    static RecentMeetingData Meetingsdataa;

    private AddRemoveAssigneeContract.Presenter assigneePresenter;

    /**
     * onCreate replaces this list. If arguments exist but hold no "assignees" key,
     * Bundle.getStringArrayList returns null, so the field becomes null.
     */
    private ArrayList<String> listAssignedAssignees = new ArrayList<>();

    /**
     * Stores the list only when it is non-empty. This factory leaves the static meeting, receiver
     * and position untouched, so the adapter gets whatever an earlier three-argument call stored.
     */
    public static AddRemoveAssigneesDialogue_FollowUp_Adap newInstance(ArrayList<String> listAssignedAssignees) {
        AddRemoveAssigneesDialogue_FollowUp_Adap fragment = new AddRemoveAssigneesDialogue_FollowUp_Adap();
        Bundle args = new Bundle();
        if (listAssignedAssignees.size() != 0)
            args.putStringArrayList("assignees", listAssignedAssignees);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets no arguments bundle, so onCreate finds getArguments() null and keeps the empty default
     * list.
     */
    public static AddRemoveAssigneesDialogue_FollowUp_Adap newInstance(RecentMeetingData Meetingsdata, CallBackk callback, int position) {
        position_ = position;
        AddRemoveAssigneesDialogue_FollowUp_Adap fragment = new AddRemoveAssigneesDialogue_FollowUp_Adap();
        AddRemoveAssigneesDialogue_FollowUp_Adap.callback = callback;
        AddRemoveAssigneesDialogue_FollowUp_Adap.Meetingsdataa = Meetingsdata;
        return fragment;
    }

    /**
     * Forwards the three strings plus the stored position_ to the static receiver. The dialog is
     * dismissed even when no receiver is set.
     */
    AddRemoveAssigneeAdapter_Followup.CallBack CallBack = new AddRemoveAssigneeAdapter_Followup.CallBack() {
        @Override
        public void assignees(String assignees, String username, String usernamee) {
            if (callback != null) {
                callback.assigneesAdap(assignees, username, usernamee, position_);
            }
            getDialog().dismiss();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addremove_assignees_followup, container);
        // The transparent window background lets the layout's own background show, and a touch
        // outside the dialog cancels it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);
        bindView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs here because it needs the views that bindView found in onCreateView.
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
        // The presenter takes this fragment as its view and reports back through the contract
        // methods below.
        assigneePresenter = new AddRemoveAssigneePresenter(this);

        recyclerViewAssignees.setVisibility(View.VISIBLE);
        // The adapter is built from the static meeting, so a three-argument factory call must come
        // before the dialog is shown.
        assigneeListAdapter = new AddRemoveAssigneeAdapter_Followup(getActivity(), Meetingsdataa, CallBack);
        recyclerViewAssignees.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerViewAssignees.setItemAnimator(new DefaultItemAnimator());
        recyclerViewAssignees.setAdapter(assigneeListAdapter);

        // The method registers its own anonymous watcher, so the listed attendees follow what is
        // typed into the email field.
        setEditTextListener(newUserEmail, textwatch);

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_new_user) {
            if (!newUserEmail.getText().equals(null)) {
                // Only text that passes isValidEmail reaches the presenter. The field is cleared
                // afterwards in either case.
                if (isValidEmail(newUserEmail.getText().toString())) {
                    assigneePresenter.saveAssignee(getActivity(), newUserEmail.getText().toString());
                }
            }
            newUserEmail.setText("");
        } else if (id == R.id.discard_task) {
            getDialog().dismiss();
        }
    }

    private boolean isValidEmail(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    public void onClickListener(ArrayList<String> listAssignedAssigneestemp, ArrayList<String> listusernametemp,
                                ArrayList<String> listfullnametemp, ArrayList<String> listimagestemp) {
        {
            this.listAssignedAssigneestemp = listAssignedAssigneestemp;
            this.listusernametemp = listusernametemp;
            this.listfullnametemp = listfullnametemp;
            this.listimagestemp = listimagestemp;

        }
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

    private void setEditTextListener(EditText editText, TextWatcher textwatch) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change passes the full current text to the adapter's filter. The adapter is
                // always set, because init creates it before adding this listener.
                assigneeListAdapter.filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public interface CallBack {
        void assignees(String assignees, String username, String usernamee);
    }

    /**
     * Receives the picked assignee's strings along with the row position given to the
     * three-argument factory.
     */
    public interface CallBackk {
        void assigneesAdap(String assignees, String username, String usernamee, int position);
    }
}
