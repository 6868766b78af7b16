/*
 * Collects email addresses for inviting members to a company during onboarding, then sends them as
 * one request or moves on to the welcome screen. Lifecycle order matters: onCreate reads the
 * company id from the arguments, onCreateView inflates the layout and binds the widgets, and
 * onActivityCreated calls init, which wires listeners, the presenter and the list. Each valid
 * address goes into one shared list that both the adapter and the presenter use. The presenter
 * answers through the contract callbacks, which close the progress dialog and either go on or show
 * an error.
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

public class InviteMembersOnboarding_NoWS_Social extends NTaskBaseFragment implements View.OnClickListener, InviteMembersOnboradingContract.View
{
    /**
     * Bundle key shared by newInstance, which writes the company id, and onCreate, which reads it
     * back.
     */
    private static final String KEY_COMPANY_ID = "company_id";

    private TextView skipAddingMembers;
    private Button addMembers;
    private EditText workspaceMemberEmail;
    private ImageView addWorkspaceMember;
    private RecyclerView listOfMembers;

    /**
     * Addresses in the order they were added; the adapter is built on this same list and the
     * presenter receives it on submit. Nothing checks for duplicates, so one address can be listed
     * twice.
     */
    private ArrayList<String> teamMembers = new ArrayList<>();
    private InviteMemberOnboardingApdater teamMemberListAdapter;

    private InviteMembersOnboradingContract.Presenter inviteMemberPresenter;
    private ProgressDialog loadingDialog;
    private String companyId;

    /**
     * The id travels in the arguments bundle rather than a field, so it is there again when the
     * fragment is recreated; a null id is stored as is and later makes the add button skip the
     * invite.
     */
    public static InviteMembersOnboarding_NoWS_Social newInstance(String companyId)
    {
        Bundle args = new Bundle();
        args.putString(KEY_COMPANY_ID, companyId);

        InviteMembersOnboarding_NoWS_Social fragment = new InviteMembersOnboarding_NoWS_Social();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_invite_members_onboarding, container, false);
        // Widgets are bound here because init, run later from onActivityCreated, uses them and
        // would fail on null fields.
        bindViews(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getArguments() != null)
        {
            // Without arguments companyId stays null, and submitting then goes straight to the
            // welcome screen.
            companyId = getArguments().getString(KEY_COMPANY_ID);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * Bind views
     */
    @Override
    protected void bindViews(View view)
    {
        listOfMembers = view.findViewById(R.id.team_members_list);
        skipAddingMembers = view.findViewById(R.id.skip_adding_members);
        workspaceMemberEmail = view.findViewById(R.id.workspace_member_email);
        addWorkspaceMember = view.findViewById(R.id.add_workspace_member);
        addMembers = view.findViewById(R.id.addmember);
    }

    @Override
    protected void init()
    {
        // Pans the window so the email field stays visible above the soft keyboard instead of the
        // layout being resized.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        this.inviteMemberPresenter = new InviteMembersOnboradingPresenter(this);
        addMembers.setOnClickListener(this);
        skipAddingMembers.setOnClickListener(this);
        addWorkspaceMember.setOnClickListener(this);

        workspaceMemberEmail.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Adds only on a hardware Enter key event or an IME_NULL action; other IME actions
                // such as Done fall through without adding.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_NULL))
                {
                    addNewMember();
                }

                workspaceMemberEmail.requestFocus();
                // Returning true consumes every editor action, including those that added nothing,
                // so the keyboard's default handling never runs.
                return true;
            }
        });

        teamMemberListAdapter = new InviteMemberOnboardingApdater(teamMembers);
        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
        listOfMembers.setLayoutManager(linearLayout);
        listOfMembers.addItemDecoration(new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL));
        listOfMembers.setAdapter(teamMemberListAdapter);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.skip_adding_members:
                endCurrentActivity();
                break;

            case R.id.addmember:
                // Sends the invite only with at least one address and a known company; otherwise
                // submitting acts the same as skipping.
                if(teamMembers.size() > 0 && companyId != null)
                {
                    // The dialog is created before the request so that either presenter callback
                    // can dismiss it; the last false makes it non-cancelable, which blocks repeat
                    // taps while the request runs.
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                    inviteMemberPresenter.addWorkspaceMembers(getActivity(), companyId, teamMembers);
                }
                else
                {
                    endCurrentActivity();
                }
                break;

            case R.id.add_workspace_member:
                addNewMember();
                break;

            default:
                break;
        }
    }

    /**
     * add new member to the list when user tries to enter another one
     */
    private void addNewMember()
    {
        if (isValidEmail(workspaceMemberEmail.getText().toString().replaceAll("\\s", "").trim()))
        {
            teamMembers.add(workspaceMemberEmail.getText().toString().replaceAll("\\s", "").trim());
            teamMemberListAdapter.teamMemberListUpdate(teamMembers);
            workspaceMemberEmail.getText().clear();
        }
        else
        {
            showToast("Invalid email", Toast.LENGTH_SHORT);
        }
    }

    private boolean isValidEmail(CharSequence target)
    {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    public void onMembersAddedSuccefully()
    {
        loadingDialog.dismiss();
        endCurrentActivity();
    }

    @Override
    public void OnMembersAddedFailure()
    {
        // The list is kept on failure, so the user can tap add again and resend the same
        // addresses.
        loadingDialog.dismiss();
        showToast("Something went wrong", Toast.LENGTH_SHORT);
    }

    /**
     * Required by the view contract; this screen takes no action on these callbacks.
     */
    @Override
    public void createProfileOnboardingSuccess(String cmpId)
    {

    }

    @Override
    public void createProfileOnboardingFailure(String message)
    {

    }

    @Override
    public void onboardingSuccess(String cmpId)
    {

    }

    @Override
    public void onboardingFailure(String message)
    {

    }

    private void endCurrentActivity()
    {
        // commitAllowingStateLoss lets the swap run even after the activity has saved its state,
        // where commit would throw; the swap can then be lost if that state is restored.
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.frameLayout11, WelcomeFragment.newInstance(), "welcome_frag")
                .commitAllowingStateLoss();
    }
}
