/*
 * Dialog listing team members from the stored user info so one can be picked as an assignee by
 * email. The picked email goes to the static callBack set by newInstance(CallBack), and the dialog
 * then closes. The view is built in onCreateView and filled by init from onViewCreated. Taps
 * outside the dialog do not close it, which leaves a member tap or the discard button.
 */
package com.norrodor.android.ui.dialogs;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.Assignee;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.ui.adapters.collaborations.CollaborationAssigneeAdapter;
import com.norrodor.android.ui.fragments.taskdetail.options.AddRemAssigneeOptions;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.List;

public class CollaborationAssigneeDialog extends DialogFragment implements View.OnClickListener {

    public RecyclerView recyclerViewAssignees;
    private ImageButton addNewUser;
    private EditText newUserEmail;
    List<Assignee> assignee = new ArrayList<>();
    private ArrayList<Assignee> listAssignedAssignees = new ArrayList<>();
    public CollaborationAssigneeAdapter assigneeListAdapter;
    private Button dismissDialogue;
    private Button addNewAssignees;
    private ProgressDialog loadingDialog;

    AddRemAssigneeOptions.CallBack callbackk = new AddRemAssigneeOptions.CallBack() {
        @Override
        public void assignees(String e) {
        }
    };

    /**
     * Arguments are always set, but the assignees key is added only when the list is non-empty;
     * this overload leaves callBack untouched.
     */
    public static CollaborationAssigneeDialog newInstance(ArrayList<String> assignees) {
        CollaborationAssigneeDialog f = new CollaborationAssigneeDialog();
        Bundle args = new Bundle();
        if (assignees.size() != 0)
            args.putStringArrayList("assignees", assignees);
        f.setArguments(args);
        return f;
    }

    /**
     * Static, so it is shared by all instances. Each newInstance(CallBack) call replaces it, and the
     * dialog that set it clears it when destroyed. The list overload never sets it; without a
     * callback, tapping a member only closes the dialog.
     */
    public static CallBack callBack;

    private CallBack ownCallBack;

    public static CollaborationAssigneeDialog newInstance(CallBack mCallBack) {
        CollaborationAssigneeDialog f = new CollaborationAssigneeDialog();
        // Remembers which callback this instance published, for the comparison in onDestroy.
        f.ownCallBack = mCallBack;
        callBack = mCallBack;
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comments_assignees, container);

        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        getDialog().setCanceledOnTouchOutside(false);

        bindView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Comparing against this instance's own callback keeps a dialog created later, which
        // replaced the static, from losing its callback. Example: dialog A sets a, dialog B sets
        // b, then A is destroyed; callBack stays b.
        if (callBack == ownCallBack) {
            callBack = null;
        }
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback overload sets no arguments, so in that case this list keeps its initial
        // empty value.
        if(getArguments()!=null){
        listAssignedAssignees = (ArrayList<Assignee>) getArguments().getSerializable("assigneeList");}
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


        // team members from the stored user info
        List<TeamMember> teamMember = nTask.getTeamMembersFromUserInfo(getContext());

        assigneeListAdapter = new CollaborationAssigneeAdapter(getActivity(), teamMember, new CollaborationAssigneeAdapter.RecyclerViewClickListener() {
            @Override
            public void recyclerViewListClicked(String email) {
                // The static is read at tap time, so the callback most recently published by
                // newInstance(CallBack) receives the email.
                if (callBack != null) {
                    callBack.assignees(email);
                }
                // Closes the dialog whether or not a callback received the email.
                dismiss();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewAssignees.setLayoutManager(linearLayoutManager);
        recyclerViewAssignees.setAdapter(assigneeListAdapter);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Discard closes the dialog without reporting any member.
            case R.id.discard_task:
                getDialog().dismiss();
                break;
        }
    }


    private boolean isValidEmail(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Receives the email of the tapped team member.
     */
    public interface CallBack {
        void assignees(String email);
    }
}
