/*
 * Builds a list of invitee email addresses typed into one field. The add icon and the keyboard's
 * enter action both call addNewMember, which validates the entry, appends it to teamMembers,
 * passes the list to the adapter and clears the field. init creates the presenter, but neither of
 * its view callbacks does anything here.
 */
package com.norrodor.android.ui.fragments.workspace;

import android.os.Bundle;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.core.getworkspacemembers.AddWorkspaceMemberPresenter;
import com.norrodor.android.core.getworkspacemembers.AddWorkspacemembersContract;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.InviteMemberOnboardingApdater;

import java.util.ArrayList;

public class AddWorkspaceMembers extends NTaskBaseFragment implements AddWorkspacemembersContract.View {

    ImageView addmember;
    private RecyclerView listOfMembers;
    private EditText workspaceMemberEmail;
    private AddWorkspacemembersContract.Presenter presenter;
    private InviteMemberOnboardingApdater teamMemberListAdapter;
    /**
     * Given to the adapter when it is built and passed again on each update; the same address can
     * be added more than once.
     */
    private ArrayList<String> teamMembers = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_workspace_members, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    protected void init() {
        addmember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNewMember();
            }
        });

        presenter = new AddWorkspaceMemberPresenter(this);
        // Adds on an Enter key event or an IME_NULL action and keeps focus in the field for the
        // next address. It always returns true, so every editor action is consumed, including ones
        // that add nothing.
        workspaceMemberEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (((keyEvent != null) && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        || (i == EditorInfo.IME_NULL)) {
                    addNewMember();
                }
                workspaceMemberEmail.requestFocus();
                return true;
            }
        });
        teamMemberListAdapter = new InviteMemberOnboardingApdater(teamMembers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        listOfMembers.setLayoutManager(layoutManager);
        listOfMembers.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        listOfMembers.setAdapter(teamMemberListAdapter);
    }

    @Override
    protected void bindViews(View view) {
        listOfMembers = view.findViewById(R.id.workspace_members);
        workspaceMemberEmail = view.findViewById(R.id.add_workspace_members);
        addmember = view.findViewById(R.id.addmember);
    }

    @Override
    public void OnGettingTeamMeberFailure() {

    }

    @Override
    public void onGettingTeamMemberSuccess() {

    }

    private void addNewMember() {
        // All whitespace is removed, not just trimmed, before validation, and the same cleaned
        // string is stored; for example, "a b" becomes "ab".
        if (isValidEmail(workspaceMemberEmail.getText().toString().replaceAll("\\s", "").trim())) {
            teamMembers.add(workspaceMemberEmail.getText().toString().replaceAll("\\s", "").trim());
            teamMemberListAdapter.teamMemberListUpdate(teamMembers);
            workspaceMemberEmail.getText().clear();
        } else {
            showToast("Invalid email", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Whole-string match against Android's Patterns.EMAIL_ADDRESS; empty text fails, so an empty
     * field shows the invalid toast.
     */
    private boolean isValidEmail(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}
