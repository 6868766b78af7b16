/*
 * Loads the team list through the presenter and shows the first team's members in a filterable
 * list, marking the ids passed in as selected. The adapter reports each selection change back as a
 * whole list of ids, which replaces marklist. On "add users" the ids are matched to member objects
 * and handed to the callback; discard closes the dialog without calling it. The e-mail field
 * serves two purposes: typing filters the list, and the add button sends a valid address to the
 * presenter.
 */
package com.norrodor.android.ui.fragments.dashboard;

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
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.TeamMembers;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Dialog for picking people (assignees, creators, participants, people fields) from the first
 * team's active members. The chosen ids go back through the callback when "add users" is
 * pressed: assignees gets them with the whole team, assigneesSelected with the chosen members in
 * the order of the ids and the type given to newInstance. Discard leaves the caller's selection
 * as it was.
 */
public class AddRemAssigneeOptions_Filter extends DialogFragment implements View.OnClickListener, AddRemoveAssigneeContract.View, CallBackList_Filter {

    /**
     * Keys for the values newInstance stores in the arguments Bundle.
     */
    private static final String ARG_TITLE = "title";
    private static final String ARG_ASSIGNEES = "assignees";
    private static final String ARG_TYPE = "type";
    private static final String ARG_MULTIPLE = "isMultiple";

    /**
     * Set directly on the instance, not stored in the Bundle. A fragment recreated by the system
     * therefore has a null callBack, and confirming then sends nothing.
     */
    private CallBack callBack;
    private String title = "";
    private String type = "";
    private boolean isMultiple = true;
    /**
     * Ids currently selected. It starts as a copy of the passed list and is replaced by the
     * adapter through onClickListener.
     */
    private ArrayList<String> marklist = new ArrayList<>();
    /**
     * Holds the teams from the last successful load. While it is empty, the confirm path falls
     * back to the members stored in user info.
     */
    private final List<TeamMembers> team = new ArrayList<>();

    private RecyclerView recyclerViewAssignees;
    private ImageButton addNewUser;
    private EditText newUserEmail;
    private Button addNewAssignees, dismissDialogue;
    private AddRemoveAssigneeContract.Presenter assigneePresenter;
    private AddRemoveAssigneeAdapter_Filter assigneeListAdapter;

    public static AddRemAssigneeOptions_Filter newInstance(String title, CallBack callBack, List<String> selected, String type, boolean isMultiple) {
        AddRemAssigneeOptions_Filter fragment = new AddRemAssigneeOptions_Filter();
        fragment.callBack = callBack;
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        // The list is copied, and null becomes an empty list, so the dialog always starts with a
        // non-null selection.
        args.putStringArrayList(ARG_ASSIGNEES, selected != null ? new ArrayList<>(selected) : new ArrayList<>());
        args.putString(ARG_TYPE, type);
        args.putBoolean(ARG_MULTIPLE, isMultiple);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(ARG_TITLE, "");
            type = getArguments().getString(ARG_TYPE, "");
            // Defaults to multiple selection when the flag is missing.
            isMultiple = getArguments().getBoolean(ARG_MULTIPLE, true);
            ArrayList<String> selected = getArguments().getStringArrayList(ARG_ASSIGNEES);
            if (selected != null) {
                marklist = new ArrayList<>(selected);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addremove_assignees_old_ui, container, false);
        if (getDialog() != null) {
            getDialog().setTitle(title);
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }
            // Touching outside does not close the dialog; only the two buttons close it.
            getDialog().setCanceledOnTouchOutside(false);
        }
        recyclerViewAssignees = view.findViewById(R.id.recyclerview_assignees);
        addNewUser = view.findViewById(R.id.add_new_user);
        newUserEmail = view.findViewById(R.id.newassignee_email);
        addNewAssignees = view.findViewById(R.id.add_users);
        dismissDialogue = view.findViewById(R.id.discard_task);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerViewAssignees.setLayoutManager(new LinearLayoutManager(getActivity()));
        addNewUser.setOnClickListener(this);
        addNewAssignees.setOnClickListener(this);
        dismissDialogue.setOnClickListener(this);
        newUserEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing before the members have loaded does nothing, because the adapter is
                // created only in onGetMembersSuccess.
                if (assigneeListAdapter != null) {
                    assigneeListAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The load is started after the listeners are attached. Its result builds the adapter in
        // onGetMembersSuccess.
        assigneePresenter = new AddRemoveAssigneePresenter(this);
        assigneePresenter.getAllAssignees(getActivity());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.add_new_user) {
            String email = newUserEmail.getText().toString().trim();
            // Only an address that matches the pattern goes to saveAssignee. The field is cleared
            // in every case, which also clears the filter.
            if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                assigneePresenter.saveAssignee(getActivity(), email);
            }
            newUserEmail.setText("");
        } else if (id == R.id.add_users) {
            ArrayList<String> ids = new ArrayList<>(marklist);
            // If nothing has loaded, or the first team has no member list, the ids are matched
            // against members taken from user info instead.
            List<TeamMember> members = team.isEmpty() || team.get(0).getMembers() == null
                    ? nTask.getTeamMembersFromUserInfo(getActivity()) : team.get(0).getMembers();
            List<TeamMember> selectedMembers = new ArrayList<>();
            // The result follows the order of the ids. For example, ids [b, a] over members [a, b,
            // c] gives [b, a], and an id with no matching member is skipped.
            for (String userId : ids) {
                for (TeamMember member : members) {
                    if (userId.equals(member.getUserId())) {
                        selectedMembers.add(member);
                        break;
                    }
                }
            }
            if (callBack != null) {
                // assignees is called only after the team has loaded. assigneesSelected is called
                // whenever a callback is set.
                if (!team.isEmpty()) {
                    callBack.assignees("Success", ids, team);
                }
                callBack.assigneesSelected(ids, selectedMembers, type);
            }
            dismiss();
        } else if (id == R.id.discard_task) {
            dismiss();
        }
    }

    @Override
    public void onGetMembersSuccess(List<TeamMembers> teamMembers) {
        // Returns if the fragment is detached or the result has no usable first team, leaving any
        // earlier list in place.
        if (getActivity() == null || teamMembers == null || teamMembers.isEmpty() || teamMembers.get(0).getMembers() == null) {
            return;
        }
        // Only members that are not deleted and have an active state can be picked.
        Iterator<TeamMember> itr = teamMembers.get(0).getMembers().iterator();
        while (itr.hasNext()) {
            TeamMember user = itr.next();
            // Deleted members and members whose active flag is null are removed from the received
            // list itself, so team keeps only the filtered members.
            if (user.isDeleted() || user.getIsActive() == null) {
                itr.remove();
            }
        }
        team.clear();
        team.addAll(teamMembers);
        // The adapter shares the marklist list for the initial marks, and the last argument makes
        // it single-select when isMultiple is false.
        assigneeListAdapter = new AddRemoveAssigneeAdapter_Filter(true, true, getActivity(),
                teamMembers.get(0).getMembers(), marklist, this, !isMultiple);
        recyclerViewAssignees.setAdapter(assigneeListAdapter);
    }

    @Override
    public void onGetMembersFailure(String message) {
    }

    @Override
    public void onGetSuccess(String message, ArrayList<String> name, ArrayList<String> employeeId, ArrayList<String> email, ArrayList<String> role) {
    }

    @Override
    public void onItemClickListener(TeamMember member, boolean isActive) {
    }

    @Override
    public void onClickListener(ArrayList<String> member, List<TeamMembers> itemsFiltered) {
        // The adapter sends the full new selection, and it replaces marklist entirely instead of
        // being merged.
        marklist = member;
    }

    /**
     * Receives the chosen user ids when the dialog is confirmed.
     */
    public interface CallBack {
        /**
         * result is the text "Success" from the confirm path, and teamMembers is the loaded team
         * list with its filtered members.
         */
        void assignees(String result, ArrayList<String> selectedIds, List<TeamMembers> teamMembers);

        /**
         * selectedMembers follows the order of selectedIds, and type echoes the value given to
         * newInstance.
         */
        void assigneesSelected(ArrayList<String> selectedIds, List<TeamMember> selectedMembers, String type);
    }
}
