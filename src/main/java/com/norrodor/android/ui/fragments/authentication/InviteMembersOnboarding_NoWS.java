/*
 * Onboarding step that gathers email addresses and asks the presenter to invite them to the
 * company whose id was passed in, then shows WelcomeFragment in the login content container.
 * newInstance stores only the company id, onCreate reads it, onCreateView binds the views, and
 * onActivityCreated calls init to attach listeners and the adapter. Addresses reach teamMembers
 * from the plus icon or the keyboard action. The add button sends them when the list is non-empty
 * and a companyId exists, and otherwise skips ahead; the skip link always skips.
 * endCurrentActivity and the key constant are protected, so a subclass can change where the screen
 * leads.
 */
package com.norrodor.android.ui.fragments.authentication;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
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
import com.norrodor.android.core.inviteworkspacemembers.InviteMembersOnboradingContract;
import com.norrodor.android.core.inviteworkspacemembers.InviteMembersOnboradingPresenter;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.InviteMemberOnboardingApdater;
import com.norrodor.android.ui.fragments.WelcomeFragment;

import java.util.ArrayList;

/**
 * Registers itself with the presenter as its View, so invitation results come back through the
 * callbacks below.
 */
public class InviteMembersOnboarding_NoWS extends NTaskBaseFragment implements View.OnClickListener,
        InviteMembersOnboradingContract.View{

    /**
     * Protected, so subclasses can use the same Bundle key for the company id.
     */
    protected static final String KEY_COMPANY_ID = "company_id";
    private RecyclerView listOfMembers;
    private Button addMembers;
    private TextView skipAddingMembers;
    private EditText workspaceMemberEmail;
    private ImageView addWorkspaceMember;
    private InviteMemberOnboardingApdater teamMemberListAdapter;
    /**
     * Entered emails in order; duplicates are not filtered out.
     */
    private ArrayList<String> teamMembers = new ArrayList<>();

    private ProgressDialog loadingDialog;
    private InviteMembersOnboradingContract.Presenter inviteMemberPresenter;
    private String companyId;

    public InviteMembersOnboarding_NoWS() {
        // Required empty public constructor
    }

    /**
     * The only argument is the company id; the destination container is fixed in
     * endCurrentActivity instead.
     */
    public static InviteMembersOnboarding_NoWS newInstance(String companyId) {
        Bundle args = new Bundle();
        args.putString(KEY_COMPANY_ID, companyId);
        InviteMembersOnboarding_NoWS fragment = new InviteMembersOnboarding_NoWS();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invite_members_onboarding, container, false);
        bindViews(view);

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments()!=null){
            // When the key is absent companyId stays null, and the add button then skips straight
            // to the welcome screen.
            companyId = getArguments().getString(KEY_COMPANY_ID);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        init();
    }

    @Override
    protected void bindViews(View view) {
        listOfMembers = view.findViewById(R.id.team_members_list);
        skipAddingMembers = view.findViewById(R.id.skip_adding_members);
        workspaceMemberEmail = view.findViewById(R.id.workspace_member_email);
        addWorkspaceMember = view.findViewById(R.id.add_workspace_member);
        addMembers = view.findViewById(R.id.addmember);
    }

    @Override
    protected void init() {
        // Pans rather than resizes the window when the keyboard opens, keeping the email field in
        // view.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        inviteMemberPresenter = new InviteMembersOnboradingPresenter(this);

        addMembers.setOnClickListener(this);
        skipAddingMembers.setOnClickListener(this);
        addWorkspaceMember.setOnClickListener(this);

        workspaceMemberEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Because && binds tighter than ||, this is (event non-null and Enter) or
                // IME_NULL. Every editor action returns true.
                if(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_NULL){
                    addNewMember();
                }

                workspaceMemberEmail.requestFocus();

                return true;
            }
        });

        // The adapter starts from the shared teamMembers list; each add then passes the list again
        // through teamMemberListUpdate.
        teamMemberListAdapter = new InviteMemberOnboardingApdater(teamMembers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        listOfMembers.setLayoutManager(layoutManager);
        listOfMembers.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        listOfMembers.setAdapter(teamMemberListAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_workspace_member:
                addNewMember();
                break;
            case R.id.addmember:
                // Both conditions must hold to send. For example, three emails with a null
                // companyId still just navigate away without a request.
                if(teamMembers.size() > 0 && companyId != null){
                    // A non-cancelable dialog that only the member-added callbacks dismiss.
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                    inviteMemberPresenter.addWorkspaceMembers(getActivity(), companyId, teamMembers);
                }else {
                    endCurrentActivity();
                }
                break;
            case R.id.skip_adding_members:
                endCurrentActivity();
                break;
        }
    }
    private void addNewMember() {
        if(isValidEmail(workspaceMemberEmail.getText().toString().replaceAll("\\s", "").trim())) {
            // The same stripped text is appended without a duplicate check.
            teamMembers.add(workspaceMemberEmail.getText().toString().replaceAll("\\s", "").trim());
            teamMemberListAdapter.teamMemberListUpdate(teamMembers);
            workspaceMemberEmail.getText().clear();
        } else {
            showToast("Invalid email", Toast.LENGTH_SHORT);
        }
    }

    private boolean isValidEmail(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    public void onMembersAddedSuccefully() {
        loadingDialog.dismiss();
        // Moves on only once the invitations succeed; failure leaves the list in place for another
        // attempt.
        endCurrentActivity();
    }

    @Override
    public void OnMembersAddedFailure() {
        loadingDialog.dismiss();
        showToast("Something went wrong", Toast.LENGTH_SHORT);
    }

    @Override
    public void createProfileOnboardingSuccess(String message) {}

    @Override
    public void createProfileOnboardingFailure(String message) {}

    /**
     * This screen issues no onboarding request, so the onboarding callbacks do nothing.
     */
    @Override
    public void onboardingSuccess(String message) {}

    @Override
    public void onboardingFailure(String message) {}
    /**
     * Protected so a subclass can replace the destination. Uses this fragment's own manager and
     * always replaces the login content container, whatever container the fragment was placed in.
     */
    protected void endCurrentActivity(){

        getFragmentManager().beginTransaction().replace(R.id.frame_layout_content_login, WelcomeFragment.newInstance(), "welcome_frag").commitAllowingStateLoss();

    }
}
