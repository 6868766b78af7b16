/*
 * Collects invitee email addresses during sign-up onboarding, lists them with swipe-to-delete, and
 * submits them with the sign-up data through the presenter. onCreate reads the factory arguments,
 * onCreateView inflates and binds the views, and onActivityCreated calls init to attach listeners,
 * the adapter and the swipe helper. The teamMembers list is shared by addNewMember, the swipe
 * callback, the adapter and the submit click. Submitting shows a blocking progress dialog that the
 * presenter callbacks dismiss, and onboardingSuccess replaces the frame_id container with
 * WelcomeFragment.
 */
package com.norrodor.android.ui.fragments.authentication;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.core.inviteworkspacemembers.InviteMembersOnboradingContract;
import com.norrodor.android.core.inviteworkspacemembers.InviteMembersOnboradingPresenter;
import com.norrodor.android.model.onboarding.saveOnboarding.SaveOnboarding;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.InviteMemberOnboardingApdater;
import com.norrodor.android.ui.fragments.WelcomeFragment;

import java.util.ArrayList;

/**
 * Implements the presenter's View contract, so the presenter reports request outcomes back through
 * the callback methods below.
 */
public class InviteMembersOnboarding extends NTaskBaseFragment implements View.OnClickListener, InviteMembersOnboradingContract.View{

    private RecyclerView listOfMembers;
    private Button btAddMembers;
    private EditText workspaceMemberEmail;
    private InviteMemberOnboardingApdater teamMemberListAdapter;
    /**
     * Invitee emails: addNewMember appends only new addresses, the swipe callback removes them,
     * and the submit click sends the list as it stands.
     */
    private ArrayList<String> teamMembers = new ArrayList<>();

    private ProgressDialog loadingDialog;
    private InviteMembersOnboradingContract.Presenter inviteMemberPresenter;
    private String companyId;
    /**
     * Container id used by endCurrentActivity; it is 0 when the argument is absent, because
     * Bundle.getInt defaults to 0.
     */
    private int frame_id;


    /**
     * These empty defaults do not survive onCreate: Bundle.getString returns null for an absent
     * key, so the two-argument factory leaves all five fields null.
     */
    private String FullName="", password="", Email="", teamName="", code="";
    /**
     * When true and saveOnboarding is null, the social onboarding call is used, which sends no
     * password or code.
     */
    private boolean onboardingSocial=false;
    /**
     * Non-null only with the two-argument factory, and then it takes precedence over every field
     * above when submitting.
     */
    private SaveOnboarding saveOnboarding= null;
    /**
     * The add-member button sends saveOnboarding when this factory put it in the arguments, else
     * the fields of the seven-argument factory.
     * frame is the container id that endCurrentActivity replaces.
     */
    public static InviteMembersOnboarding newInstance(SaveOnboarding saveOnboarding,int frame) {
        Bundle args = new Bundle();
        args.putInt("frame_id", frame);
        args.putSerializable("saveOnboarding", saveOnboarding);
        InviteMembersOnboarding fragment = new InviteMembersOnboarding();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * saveOnboarding stays null here, so the submit click chooses between social and standard
     * onboarding by onboardingSocial.
     */
    public static InviteMembersOnboarding newInstance(String FullName, String password,String Email,String teamName, String code, boolean onboardingSocial,int frame) {
        Bundle args = new Bundle();
        args.putString("FullName", FullName);
        args.putString("password", password);
        args.putString("Email", Email);
        args.putString("teamName", teamName);
        args.putString("code", code);
        args.putBoolean("onboardingSocial", onboardingSocial);
        args.putInt("frame_id", frame);
        InviteMembersOnboarding fragment = new InviteMembersOnboarding();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_invite_members_onboarding_new, container, false);
        bindViews(view);

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every key is read whichever factory built the arguments: a missing string gives null, a
        // missing boolean false, and a missing serializable null.
        if(getArguments()!=null){
            frame_id = getArguments().getInt("frame_id");
            FullName = getArguments().getString("FullName");
            password = getArguments().getString("password");
            Email = getArguments().getString("Email");
            teamName = getArguments().getString("teamName");
            code = getArguments().getString("code");
            onboardingSocial = getArguments().getBoolean("onboardingSocial");
            saveOnboarding=  (SaveOnboarding)  getArguments().getSerializable("saveOnboarding");

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // init runs after onCreateView has bound the views and once an activity exists, since it
        // uses both.
        init();
    }

    @Override
    protected void bindViews(View view) {
        listOfMembers = view.findViewById(R.id.team_members_list);
        workspaceMemberEmail = view.findViewById(R.id.workspace_member_email);
        btAddMembers = view.findViewById(R.id.addmember);
        // btback is the ImageView field declared near the end of the class.
        btback= view.findViewById(R.id.back);
    }

    @Override
    protected void init() {
        // Registered before the try block, so the back button works even if later setup throws.
        btback.setOnClickListener(this);

        // Any exception in this block is logged and swallowed, and the setup steps after the
        // throwing line are skipped.
        try {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            inviteMemberPresenter = new InviteMembersOnboradingPresenter(this);

            btAddMembers.setOnClickListener(this);

            workspaceMemberEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // && binds tighter than ||, so this reads as (event non-null and Enter) or
                    // IME_NULL. Valid input is added, and the listener returns true for every
                    // editor action, so each one counts as handled.
                    if(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_NULL){
                        addNewMember();
                    }

                    workspaceMemberEmail.requestFocus();

                    return true;
                }
            });

            // A tap on the right-hand drawable of the email field adds the member
            workspaceMemberEmail.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // getCompoundDrawables returns left, top, right, bottom, so index 2 is the
                    // right drawable.
                    final int DRAWABLE_RIGHT = 2;

                    if(event.getAction() == MotionEvent.ACTION_UP) {
                        // Compares the raw screen X with the field's right edge minus the drawable
                        // width. For example, with right at 1000 and a 48 px drawable, a release
                        // at x 952 or more adds the member.
                        if(event.getRawX() >= (workspaceMemberEmail.getRight() - workspaceMemberEmail.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                            addNewMember();

                            return true;
                        }
                    }
                    // Returning false lets the EditText handle other touches normally, such as
                    // cursor placement and focus.
                    return false;
                }
            });

            teamMemberListAdapter = new InviteMemberOnboardingApdater(teamMembers);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            listOfMembers.setLayoutManager(layoutManager);
            listOfMembers.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
            listOfMembers.setAdapter(teamMemberListAdapter);
        }catch (Exception e){
            Log.e("exxxx", ""+e.toString());
        }

        // Attaches the swipe callback declared below, so swiping a row left or right deletes it.
        itemTouchHelper.attachToRecyclerView(listOfMembers);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addmember:
                // Puts the current teamMembers list into the payload just before sending it.
                if (saveOnboarding != null) saveOnboarding.setInvitee(teamMembers);
                // Neither back nor an outside tap can cancel the dialog; only the presenter
                // callbacks in this class dismiss it.
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                // The seven-argument factory passes the sign-up fields instead of a payload.
                if (saveOnboarding != null) inviteMemberPresenter.onboarding(getActivity(),saveOnboarding);
                else if (onboardingSocial) inviteMemberPresenter.onboardingSocial(getActivity(), FullName, Email, teamName, teamMembers);
                else inviteMemberPresenter.onboarding(getActivity(), FullName, password, Email, teamName, code, teamMembers);
                break;
            case R.id.back:
                // Checks the parent fragment manager's back stack but pops the activity's support
                // manager. Nothing happens when the count is 0.
                if (getParentFragmentManager().getBackStackEntryCount() > 0) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }

        }
    }

    private void addNewMember() {
        if(isValidEmail(workspaceMemberEmail.getText().toString().replaceAll("\\s", "").trim())) {
            if(!teamMembers.contains(workspaceMemberEmail.getText().toString().replaceAll("\\s", "").trim())){
                teamMembers.add(workspaceMemberEmail.getText().toString().replaceAll("\\s", "").trim());
                teamMemberListAdapter.teamMemberListUpdate(teamMembers);
                // The field is cleared only after a successful add, so rejected input stays for
                // the user to correct.
                workspaceMemberEmail.getText().clear();
            }
            else {
                showToast("Email exists already", Toast.LENGTH_SHORT);
            }
        } else {
            showToast("Invalid email", Toast.LENGTH_SHORT);
        }
    }

    private boolean isValidEmail(CharSequence target) {
        // Uses Android's built-in email pattern, and the whole string must match.
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    public void onMembersAddedSuccefully() {

        loadingDialog.dismiss();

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

    @Override
    public void onboardingSuccess(String message) {
        loadingDialog.dismiss();
        showToast(message, Toast.LENGTH_SHORT);
        // Leaves onboarding only on success. On failure the user stays here with the list intact
        // and can submit again.
        endCurrentActivity();
    }

    @Override
    public void onboardingFailure(String message) {
        loadingDialog.dismiss();
        showToast(message, Toast.LENGTH_SHORT);
    }
    private void endCurrentActivity(){
        // commitAllowingStateLoss lets the replace go through even after the activity has saved
        // its state; the transaction is lost if that state is later restored.
        getActivity().getSupportFragmentManager().beginTransaction().replace(frame_id, WelcomeFragment.newInstance(), "welcome_frag").commitAllowingStateLoss();
    }


    ImageView btback;



    /**
     * Drag flags of 0 disable reordering; only horizontal swipes in either direction are handled.
     */
    ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder1, RecyclerView.ViewHolder viewHolder2) {
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // Removes the email at the swiped row's adapter position, so a later submit no longer
            // includes it. notifyItemRemoved then updates just that row.
            int position = viewHolder.getAdapterPosition();
            teamMembers.remove(position);
            teamMemberListAdapter.notifyItemRemoved(position);
        }
    };


    /**
     * Created when the fragment is constructed; init attaches it to the RecyclerView.
     */
    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
}
