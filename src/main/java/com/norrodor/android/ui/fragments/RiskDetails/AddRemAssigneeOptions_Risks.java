package com.norrodor.android.ui.fragments.RiskDetails;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.core.addremoveassignee.AddRemoveAssigneeContract;
import com.norrodor.android.core.addremoveassignee.AddRemoveAssigneePresenter;
import com.norrodor.android.model.MeetingAttendee;
import com.norrodor.android.model.MeetingMain.RecentMeetingData;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.TeamMembers;
import com.norrodor.android.ui.fragments.dashboard.CallBackList_Filter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Dialog that shows the team members.
 * Risk assignees can be selected from this list and new assignees can be added by e-mail.
 */
public class AddRemAssigneeOptions_Risks extends DialogFragment implements View.OnClickListener, AddRemoveAssigneeContract.View, CallBackList_Filter {

    private ImageButton addNewUser;
    private EditText newUserEmail;
    public RecyclerView recyclerViewAssignees;
    private Button addNewAssignees, dismissDialogue;
    private ProgressDialog loadingDialog;
    public AddRemoveAssigneeAdapter_Risk assigneeListAdapter;
    private AddRemoveAssigneeContract.Presenter assigneePresenter;
    private ArrayList<String> listAssignedAssignees = new ArrayList<>();
    ArrayList<String> listAssignedAssigneestemp = new ArrayList<>();
    ArrayList<String> listusernametemp = new ArrayList<>();
    ArrayList<String> listfullnametemp = new ArrayList<>();
    ArrayList<String> listimagestemp = new ArrayList<>();
    List<TeamMembers> team = new ArrayList<>();
    List<MeetingAttendee> assignedAssignees;
    private TextWatcher textwatch;
    static RecentMeetingData Meetingsdataa;
    /**
     * Stores the ids of the assignees selected in the list.
     */
    private static ArrayList<String> marklist = new ArrayList<>();
    List<MeetingAttendee> assignee = new ArrayList<>();
    /**
     * Receives the selected assignees when the selection is confirmed.
     */
    public static CallBack callBack;
    // This dialog's own callback, taken when newInstance builds it, so another dialog's onDestroy
    // clearing the static one does not affect it.
    private CallBack ownCallBack = callBack;

    /**
     * This overload stores callBack1 but sets no arguments, so the static marklist keeps
     * whatever it held before.
     */
    public static AddRemAssigneeOptions_Risks newInstance(CallBack callBack1) {
        callBack = callBack1;
        AddRemAssigneeOptions_Risks fragment = new AddRemAssigneeOptions_Risks();
        return fragment;
    }

    /**
     * callBack and marklist are static, so every instance shares them; marklist outlives the dialog.
     * The list is kept by reference. With an empty list no argument is written, and onCreate then
     * sets listAssignedAssignees to null.
     */
    public static AddRemAssigneeOptions_Risks newInstance(CallBack callBack1, ArrayList<String> clients) {
        callBack = callBack1;
        AddRemAssigneeOptions_Risks fragment = new AddRemAssigneeOptions_Risks();
        marklist = clients;
        Bundle arguments = new Bundle();
        if (marklist.size() != 0) {
            arguments.putStringArrayList("assignees", marklist);
        }

        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addremove_assignees_risks, container);
        // A transparent window background lets the layout's own background show. Outside taps do
        // not close the dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);

        bindView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            callBack = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // ids of the assignees that were already selected
            listAssignedAssignees = getArguments().getStringArrayList("assignees");


        }
    }

    /**
     * Bind views.
     *
     * @param view the view
     */
    private void bindView(View view) {

        recyclerViewAssignees = view.findViewById(R.id.recyclerview_assignees);
        addNewUser = view.findViewById(R.id.add_new_user);
        newUserEmail = view.findViewById(R.id.newassignee_email);
        addNewAssignees = view.findViewById(R.id.add_users);
        dismissDialogue = view.findViewById(R.id.discard_task);
    }

    /**
     * Initialize the attributes
     */
    private void init() {

        // Results come back through onGetMembersSuccess or onGetMembersFailure.
        assigneePresenter = new AddRemoveAssigneePresenter(AddRemAssigneeOptions_Risks.this);
        assigneePresenter.getAllAssignees(getActivity());
        addNewUser.setOnClickListener(this);
        addNewAssignees.setOnClickListener(this);
        dismissDialogue.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_new_user:
                // Only text matched by Patterns.EMAIL_ADDRESS is sent to the presenter. The field
                // is cleared in either case.
                if (!newUserEmail.getText().equals(null) && isValidEmail(newUserEmail.getText().toString()))
                    assigneePresenter.saveAssignee(getActivity(), newUserEmail.getText().toString());
                newUserEmail.setText("");

                break;
            case R.id.discard_task:
                getDialog().dismiss();
                break;
        }
    }


    @Override
    public void onGetMembersSuccess(List<TeamMembers> body) {
        int i;
        if (body.isEmpty()) {
            return;
        }
        // drop deleted members and members without an active state
        Iterator<TeamMember> iterator = body.get(0).getMembers().iterator();

        while (iterator.hasNext()) {
            TeamMember groupAssignee = iterator.next();
            if (groupAssignee.isDeleted() || groupAssignee.getIsActive() == null) {
                iterator.remove();
            }
        }

        // Any exception while building the lists or the adapter is logged and reported. The list
        // then stays empty and no filter listener is attached.
        try {
            listAssignedAssigneestemp.clear();
            listusernametemp.clear();
            listfullnametemp.clear();
            listimagestemp.clear();
            for (i = 0; i < body.get(0).getMembers().size(); i++) {
                listAssignedAssigneestemp.add(body.get(0).getMembers().get(i).getUserId());
                listusernametemp.add(body.get(0).getMembers().get(i).getUserName());
                listfullnametemp.add(body.get(0).getMembers().get(i).getFullName());
                listimagestemp.add(body.get(0).getMembers().get(i).getPictureUrl());

            }
            // The adapter gets the static marklist and reports selection changes back through
            // onClickListener on this dialog.
            assigneeListAdapter = new AddRemoveAssigneeAdapter_Risk(getActivity(), body, listAssignedAssigneestemp, listusernametemp, listfullnametemp, listimagestemp, marklist, AddRemAssigneeOptions_Risks.this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerViewAssignees.setLayoutManager(layoutManager);
            recyclerViewAssignees.setAdapter(assigneeListAdapter);

            // The watcher calls assigneeListAdapter.filter, so it is attached only after the
            // adapter exists.
            setEditTextListener(newUserEmail, textwatch);
        } catch (Exception e) {
            Log.e("AddRemAssignee", "Failed to build member list", e);
            Toast.makeText(recyclerViewAssignees.getContext(), R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Only the progress dialog is closed, and the member list stays empty.
     */
    @Override
    public void onGetMembersFailure(String msg) {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onGetSuccess(String msg, ArrayList<String> userid, ArrayList<String> username, ArrayList<String> fullname, ArrayList<String> image) {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onItemClickListener(TeamMember data, boolean isMarked) {
    }


    /**
     * This function receives the changes in the marked assignees list.
     */
    @Override
    public void onClickListener(ArrayList<String> mark, List<TeamMembers> body) {
        // team and marklist are replaced with the adapter's current values before they are passed
        // on. callBack must have been set through newInstance first.
        team.clear();
        team.addAll(body);

        marklist = mark;

        List<String> assigneesCopy = new ArrayList<>();
        for (int i = 0; i < listAssignedAssigneestemp.size(); i++) {
            assigneesCopy.add(listAssignedAssigneestemp.get(i));

        }

        ownCallBack.assignees("Success", marklist, team);
        getDialog().dismiss();
    }

    /**
     * The interface CallBack.
     */
    public interface CallBack {
        /**
         * Assignees.
         *
         * @param msg   the msg
         * @param list  the list
         * @param teamMembers the team members
         */
        void assignees(String msg, ArrayList<String> list, List<TeamMembers> teamMembers);

    }

    /**
     * matches() requires the whole string to be an address, so an empty string fails.
     */
    private boolean isValidEmail(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    private void setEditTextListener(final EditText editText, final TextWatcher textwatch) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change passes the full current text to the adapter's filter.
                assigneeListAdapter.filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
