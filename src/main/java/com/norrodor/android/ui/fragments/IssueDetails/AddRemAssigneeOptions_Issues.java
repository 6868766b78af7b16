/*
 * A dialog for picking team members as issue assignees. The factory stores the callback and the
 * marked list in static fields and the add/delete flags in arguments, and onCreate reads them
 * back. onViewCreated runs init, which asks the presenter for the team. When members arrive,
 * onGetMembersSuccess drops members flagged deleted or with a null active flag, then builds a
 * filterable adapter that reports selections back through onClickListener. The email box both
 * filters that list and can submit a new address to the presenter; the add-users button passes the
 * selection to the static callback and closes the dialog.
 */
package com.norrodor.android.ui.fragments.IssueDetails;

import android.app.ProgressDialog;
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
import com.norrodor.android.ui.fragments.dashboard.AddRemoveAssigneeAdapter_Filter;
import com.norrodor.android.ui.fragments.dashboard.CallBackList_Filter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddRemAssigneeOptions_Issues extends DialogFragment implements View.OnClickListener, AddRemoveAssigneeContract.View, CallBackList_Filter {

    /**
     * Filled from the "assignees" argument in onCreate. It becomes null when the factory got an
     * empty mark list, because that key is then never put.
     */
    private ArrayList<String> listAssignedAssignees = new ArrayList<String>();
    List<MeetingAttendee> assignedAssignees;
    static RecentMeetingData Meetingsdataa;
    /**
     * These four lists run in parallel: each index holds one member's user id, user name, full
     * name and picture URL, rebuilt in onGetMembersSuccess.
     */
    ArrayList<String> listAssignedAssigneestemp = new ArrayList<String>();
    ArrayList<String> listusernametemp = new ArrayList<String>();
    ArrayList<String> listfullnametemp = new ArrayList<String>();
    ArrayList<String> listimagestemp = new ArrayList<String>();

    public RecyclerView recyclerViewAssignees;
    private ImageButton addNewUser;
    private EditText newUserEmail;
    private Button addNewAssignees, dismissDialogue;
    private AddRemoveAssigneeContract.Presenter assigneePresenter;
    public AddRemoveAssigneeAdapter_Filter assigneeListAdapter;
    private ProgressDialog loadingDialog;
    /**
     * Static, so it is shared by every instance and holds whichever callback the most recent
     * newInstance call stored.
     */
    public static CallBack callBack;
    private TextWatcher textwatch;
    /**
     * The current selection, static and so shared across instances. onClickListener replaces it
     * whenever the adapter reports a change, and it is sent to the callback when assignees are
     * added.
     */
    private static ArrayList<String> marklist = new ArrayList<>();
    List<TeamMembers> team = new ArrayList<>();
    List<MeetingAttendee> assignee = new ArrayList<>();
    boolean IssueAssigneeAdd;
    boolean IssueAssigneeDelete;

    /**
     * This overload sets callBack but no arguments.
     */
    public static AddRemAssigneeOptions_Issues newInstance(CallBack callBackInterface) {
        // With no arguments, onCreate leaves both flags false, and marklist keeps whatever static
        // value an earlier instance left.
        callBack = callBackInterface;
        AddRemAssigneeOptions_Issues fragment = new AddRemAssigneeOptions_Issues();
        return fragment;
    }

    /**
     * The callback and list are stored in statics before the fragment is built. The list also goes
     * into arguments only when it is non-empty.
     */
    public static AddRemAssigneeOptions_Issues newInstance(boolean IssueAssigneeAdd, boolean IssueAssigneeDelete, CallBack callBackInterface, ArrayList<String> marklist) {
        callBack = callBackInterface;
        AddRemAssigneeOptions_Issues fragment = new AddRemAssigneeOptions_Issues();
        AddRemAssigneeOptions_Issues.marklist = marklist;
        Bundle args = new Bundle();
        args.putBoolean("IssueAssigneeAdd", IssueAssigneeAdd);
        args.putBoolean("IssueAssigneeDelete", IssueAssigneeDelete);
        if (marklist.size() != 0) {
            args.putStringArrayList("assignees", marklist);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addremove_assignees_old_ui, container);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        // Touches outside the dialog do not close it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCanceledOnTouchOutside(false);
        bindView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs here, after bindView in onCreateView, because it sets listeners on the bound
        // views.
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            listAssignedAssignees = getArguments().getStringArrayList("assignees");
            IssueAssigneeAdd = getArguments().getBoolean("IssueAssigneeAdd");
            IssueAssigneeDelete = getArguments().getBoolean("IssueAssigneeDelete");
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
        assigneePresenter = new AddRemoveAssigneePresenter(this);
        // The team comes back through onGetMembersSuccess or onGetMembersFailure.
        assigneePresenter.getAllAssignees(getActivity());
        addNewUser.setOnClickListener(this);
        addNewAssignees.setOnClickListener(this);
        dismissDialogue.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.add_new_user:
                if (!newUserEmail.getText().equals(null))
                    if (isValidEmail(newUserEmail.getText().toString())) {
                        assigneePresenter.saveAssignee(getActivity(), newUserEmail.getText().toString());
                    }
                // The box is cleared whether or not the address passed the email check. Once the
                // watcher is attached, clearing it also reruns the adapter filter with empty text.
                newUserEmail.setText("");
                break;
            case R.id.add_users:

                List<String> allResult = new ArrayList<String>();
                for (int i = 0; i < listAssignedAssigneestemp.size(); i++) {
                    allResult.add(listAssignedAssigneestemp.get(i));
                }
                // Sends "Success", the current marklist and the team last reported by
                // onClickListener. If no selection change was reported, team is empty and marklist
                // is whatever the factory received.
                callBack.assignees("Success", marklist, team);
                getDialog().dismiss();
                break;
            case R.id.discard_task:
                getDialog().dismiss();
                break;
        }
    }


    @Override
    public void onGetMembersSuccess(List<TeamMembers> teamMembers) {
        // Keep only members that are not deleted and have an active state
        Iterator<TeamMember> itr = teamMembers.get(0).getMembers().iterator();
        // This filters the first group's member list in place, so the adapter built below is given
        // the same pruned list.
        while (itr.hasNext()) {
            TeamMember user = itr.next();
            if (user.isDeleted() || (user.getIsActive() == null)) {
                itr.remove();
            }
        }
        // Any exception while building the lists or the adapter is swallowed, and the member list
        // stays unshown.
        try {
            // Clearing lets a second success callback rebuild the four lists instead of appending
            // to them.
            listAssignedAssigneestemp.clear();
            listusernametemp.clear();
            listfullnametemp.clear();
            listimagestemp.clear();
            for (int i = 0; i < teamMembers.get(0).getMembers().size(); i++) {
                listAssignedAssigneestemp.add(teamMembers.get(0).getMembers().get(i).getUserId());
                listusernametemp.add(teamMembers.get(0).getMembers().get(i).getUserName());
                listfullnametemp.add(teamMembers.get(0).getMembers().get(i).getFullName());
                listimagestemp.add(teamMembers.get(0).getMembers().get(i).getPictureUrl());
            }
            // The adapter gets both flags, the pruned members and the static marklist, and calls
            // back into this dialog when the selection changes.
            assigneeListAdapter = new AddRemoveAssigneeAdapter_Filter(IssueAssigneeAdd,IssueAssigneeDelete,getActivity(), teamMembers.get(0).getMembers(), marklist, AddRemAssigneeOptions_Issues.this, false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerViewAssignees.setLayoutManager(layoutManager);
            recyclerViewAssignees.setAdapter(assigneeListAdapter);
            // The watcher is attached only after the adapter exists, because it calls the
            // adapter's filter on every change.
            setEditTextListener(newUserEmail, textwatch);
        } catch (Exception e) {
        }
    }

    @Override
    public void onGetMembersFailure(String message) {
        // Only a showing progress dialog is dismissed; the failure message is not displayed.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onGetSuccess(String message, ArrayList<String> usersIdList, ArrayList<String> userNameList, ArrayList<String> fullNameList, ArrayList<String> iamgeList) {
        // The returned lists are not used here; only a showing progress dialog is closed.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    private boolean isValidEmail(CharSequence target) {
        // matches() requires the whole text to fit the pattern, so leading or trailing spaces make
        // the address fail.
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    public void onClickListener(ArrayList<String> markedPosition, List<TeamMembers> assignee) {
        // team is copied from the adapter's reported list, while marklist takes the markedPosition
        // list by reference.
        team.clear();
        team.addAll(assignee);
        marklist = markedPosition;
    }

    @Override
    public void onItemClickListener(TeamMember user, boolean isItemClicked) {
    }

    private void setEditTextListener(EditText editText, TextWatcher textWatcher) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every change reruns the adapter's filter with the full current text.
                assigneeListAdapter.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * Implemented by the opener; assignees is called once per press of the add-users button, with
     * "Success" as the first argument.
     */
    public interface CallBack {
        void assignees(String allResult, ArrayList<String> marklist, List<TeamMembers> assignee);
    }

}
