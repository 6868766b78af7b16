/*
 * Shows the navigation panel: profile name, email, photo or initial, last login, active team and
 * workspace with their owners and icons, and the invitation badge. Row clicks go to an
 * onNavigationItemsClickedListener, which is the parent fragment if there is one and otherwise the
 * host activity. Display data comes from the mUserInfo passed in as an argument or through
 * updateUserInfoObject, plus values read from SharedPrefUtils. updateTeamNameAndWorkspaceName also
 * writes the team and workspace image URLs and names back into those preferences. Lifecycle order
 * matters: onAttach resolves the listener, onCreateView binds views, and onViewCreated runs init,
 * which reads the argument, creates the presenter, wires clicks and renders. A GoogleApiClient for
 * Google Sign-In is connected between onStart and onStop and is handed to nTask.signOut when the
 * presenter reports the logout result.
 */
package com.norrodor.android.ui.fragments.navigationviewitems;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norrodor.android.R;
import com.norrodor.android.core.navigationviewitems.NavigationViewItemsContract;
import com.norrodor.android.core.navigationviewitems.NavigationViewItemsPresenter;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.UserInfo.mUserInfo;
import com.norrodor.android.model.Workspaces;
import com.norrodor.android.model.teams.Team_T;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.fragments.workspace.WorkspaceDashboardFragment;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NavigationViewItemsFragment extends NTaskBaseFragment implements NavigationViewItemsContract.View, View.OnClickListener {

    private RelativeLayout  RelativeLayoutLastLogin, RelativeLayoutSignout, RelativeLayoutInvitations,
            RelativeLayoutWorkspace, RelativeLayoutProfile, RelativeLayoutTeam, RelativeLayoutAccountSettings, RelativeLayoutNotificationPreferences,
            RelativeLayoutAboutUs, RelativeLayoutChatWithUs;
    private TextView tvInvCount, lastlogintext, tvProfileName, tvProfileNameCharacter, tvTeamNameCharacter, tvProfileEmail,
            tvWorkspaceNameCharacter, tvTeamOwnerName, tvTeamName, tvWorkspaceName, tvWorkspaceOwnerName;
    private FloatingActionButton ivBack;
    private Context context;
    private String userImageValue = "";
    private NavigationViewItemsContract.Presenter presenter;
    /**
     * Set in onAttach and never null after it succeeds. The close button and every row except
     * notifications and sign-out report their clicks through it.
     */
    private onNavigationItemsClickedListener itemsClickedListener;
    /**
     * Built in onCreate, connected in onStart and disconnected in onStop, so it is only connected
     * while the fragment is started.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Must hold the user's teams and workspaces before bindData or a workspace click runs, because
     * both stream over its lists.
     */
    public mUserInfo userInfoObj = null;
    private LinearLayout llInvitations;
    ImageView owner_image, ivTeamImage, ivTeamPlanIcon, ivWorkspaceImage;


    /**
     * Stores the user info under the "userInfo" key that init reads back, so it travels with the
     * arguments bundle when the fragment is re-created.
     */
    public static NavigationViewItemsFragment newInstance(mUserInfo userInfoObj) {
        NavigationViewItemsFragment fragment = new NavigationViewItemsFragment();
        Bundle args = new Bundle();
        args.putSerializable("userInfo", userInfoObj);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The parent fragment takes precedence over the host activity. Whichever is chosen must
        // implement onNavigationItemsClickedListener, or a ClassCastException carrying the
        // original message is thrown.
        try {
            if (getParentFragment() != null) {
                itemsClickedListener = (onNavigationItemsClickedListener) getParentFragment();
            } else {
                itemsClickedListener = (onNavigationItemsClickedListener) context;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(e.toString() + " must imTextViewWorkspaceNameCharachterplement OnCompleteListener");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_view_items, container, false);
        // Views are bound here so that every field is set before onViewCreated calls init.
        bindViews(view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContext is already non-null here because onAttach runs before onCreate.
        mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                .addApi(Auth.GOOGLE_SIGN_IN_API)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
        mGoogleApiClient.connect();
    }

    /**
     * Replaces the user info and re-renders everything. It touches the bound views, so it only
     * works after onCreateView has run.
     */
    public void updateUserInfoObject(mUserInfo userInfoObjPara) {
        userInfoObj = userInfoObjPara;
        bindData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs here rather than in onCreateView because it calls getView(), which is only
        // non-null once onCreateView has returned.
        init();
    }

    @Override
    protected void bindViews(View view) {
        tvInvCount = view.findViewById(R.id.TextViewInvitationsCount);
        ivBack = view.findViewById(R.id.FABClose);
        tvProfileName = view.findViewById(R.id.profile);
        tvProfileNameCharacter = view.findViewById(R.id.TextViewProfileNameCharachter);
        owner_image = view.findViewById(R.id.owner_image);
        lastlogintext = view.findViewById(R.id.TextViewLastLogin);
        RelativeLayoutInvitations = view.findViewById(R.id.RelativeLayoutInvitations);
        RelativeLayoutAccountSettings = view.findViewById(R.id.RelativeLayoutAccountSettings);
        RelativeLayoutNotificationPreferences = view.findViewById(R.id.RelativeLayoutNotificationPreferences);
        RelativeLayoutAboutUs = view.findViewById(R.id.RelativeLayoutAboutUs);
        RelativeLayoutChatWithUs = view.findViewById(R.id.RelativeLayoutChatWithUs);
        RelativeLayoutLastLogin = view.findViewById(R.id.RelativeLayoutLastLogin);
        RelativeLayoutSignout = view.findViewById(R.id.RelativeLayoutSignout);
        llInvitations = view.findViewById(R.id.LinearLayoutInvitationsCount);
        RelativeLayoutProfile = view.findViewById(R.id.RelativeLayoutProfile);
        RelativeLayoutWorkspace = view.findViewById(R.id.RelativeLayoutWorkspace);
        RelativeLayoutTeam = view.findViewById(R.id.RelativeLayoutTeam);
        tvTeamName = view.findViewById(R.id.TextViewTeamName);
        tvTeamNameCharacter = view.findViewById(R.id.TextViewTeamNameCharacter);
        tvWorkspaceName = view.findViewById(R.id.TextViewWorkspaceName);
        tvWorkspaceNameCharacter = view.findViewById(R.id.TextViewWorkspaceNameCharachter);
        ivWorkspaceImage = view.findViewById(R.id.ImageViewWorkspaceImage);
        ivTeamImage = view.findViewById(R.id.ImageViewTeamImage);
        ivTeamPlanIcon = view.findViewById(R.id.ImageViewTeamPlanIcon);
        tvTeamOwnerName = view.findViewById(R.id.TextViewTeamOwnerName);
        tvWorkspaceOwnerName = view.findViewById(R.id.TextViewWorkspaceOwnerName);
        tvProfileEmail = view.findViewById(R.id.TextViewProfileEmail);
    }

    @Override
    protected void init() {
        // When arguments exist, their "userInfo" value replaces the field each time the view is
        // created, including any value set earlier by updateUserInfoObject.
        if(getArguments()!=null){
            userInfoObj = (mUserInfo) getArguments().getSerializable("userInfo");
        }
        presenter = new NavigationViewItemsPresenter(this);
        RelativeLayoutInvitations.setOnClickListener(this);
        RelativeLayoutAccountSettings.setOnClickListener(this);
        RelativeLayoutNotificationPreferences.setOnClickListener(this);
        // The notifications icon has no field of its own, so it is looked up from the root view.
        getView().findViewById(R.id.notifications).setOnClickListener(this);
        RelativeLayoutAboutUs.setOnClickListener(this);
        RelativeLayoutChatWithUs.setOnClickListener(this);
        RelativeLayoutLastLogin.setOnClickListener(this);
        RelativeLayoutSignout.setOnClickListener(this);
        RelativeLayoutProfile.setOnClickListener(this);
        RelativeLayoutWorkspace.setOnClickListener(this);
        RelativeLayoutTeam.setOnClickListener(this);
        // The close button bypasses onClick and goes straight to the listener.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemsClickedListener.onCloseFragment();
            }
        });
        // Rendering comes last, after the presenter and click listeners are in place.
        bindData();
    }

    public void bindData() {
        try {
            // A failure while reading the last-login text only prints the stack trace, and
            // rendering carries on.
            lastlogintext.setText(new SharedPrefUtils(getActivity()).getString("lastLogin"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
       setUserImage();
       // For white-labelled accounts the About row is hidden. Nothing in this code makes it
       // visible again.
       if (new SharedPrefUtils(getActivity()).getBoolean("isWhiteLabelled")) {
            RelativeLayoutAboutUs.setVisibility(View.GONE);
        }
       updateTeamNameAndWorkspaceName();
        setInvitationsCount();
    }

    /**
     * Reads the count from the host, which must be a DashboardActivity. Any exception, such as
     * another host type or a detached fragment, is swallowed and leaves the badge as it was. For
     * example, a count of 3 shows "3" with the badge visible, while 0 hides the badge.
     */
    public void setInvitationsCount() {
        try {
            int invCount = ((DashboardActivity) getActivity()).getInvitationCount();
            tvInvCount.setText(invCount + "");
            if (invCount > 0) {
                llInvitations.setVisibility(View.VISIBLE);
            } else {
                llInvitations.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Names longer than 25 characters keep their first 25 characters plus "...". A 30-character
     * name therefore shows 28 characters. A null name is passed straight to setText.
     */
    public void setWorkspaceName(String workspaceName) {
        if (workspaceName != null && workspaceName.length() > 25) {
            String reducedWorkspace = workspaceName.substring(0, 25);
            tvWorkspaceName.setText(reducedWorkspace + "...");
        } else {
            tvWorkspaceName.setText(workspaceName);
        }
    }

    /**
     * The limit here is 22 characters rather than 25. A null name leaves the previous text
     * untouched.
     */
    public void setTeamName(String teamName) {
        if (teamName != null) {
            if (teamName.length() > 22) {
                String reducedTeam = teamName.substring(0, 22);
                tvTeamName.setText(reducedTeam + "...");
            } else {
                tvTeamName.setText(teamName);
            }
        }
    }
    /**
     * Reads the full name, email and photo from preferences on every call. Any exception in the
     * body is logged to Crashlytics and the remaining view updates are skipped. One example is an
     * empty full name failing at substring(0, 1).
     */
    private void setUserImage() {
        try {
            Log.e("Full Name",""+new SharedPrefUtils(getActivity()).getString("fullName"));
            tvProfileName.setText(new SharedPrefUtils(getActivity()).getString("fullName"));
            tvProfileEmail.setText(new SharedPrefUtils(getActivity()).getString("useremail").trim());
            String userPhoto = new SharedPrefUtils(getActivity()).getString("UserPhoto");
            if (userPhoto == null || userPhoto.isEmpty()) {
                // No photo: show the first letter of the name on a tinted background
                owner_image.setVisibility(View.GONE);
                tvProfileNameCharacter.setVisibility(View.VISIBLE);
                Drawable drawable = tvProfileNameCharacter.getBackground();
                int colorCode = nTask.getRandomColor(new SharedPrefUtils(getActivity()).getString("fullName"));
                DrawableCompat.setTint(drawable, colorCode);
                tvProfileNameCharacter.setText(new SharedPrefUtils(getActivity()).getString("fullName").trim().substring(0, 1));
            } else {
                tvProfileNameCharacter.setVisibility(View.GONE);
                owner_image.setVisibility(View.VISIBLE);
                // Shows image_holder while the URL loads. dontAnimate makes the loaded image
                // replace it without a transition.
                Glide.with(getContext()).load(new SharedPrefUtils(getActivity()).getString("UserPhoto")).placeholder(R.drawable.image_holder).dontAnimate().into(owner_image);
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log(ex.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the profile header on every resume, so name, email or photo changes saved to
        // preferences elsewhere appear when the user returns.
        setUserImage();
    }

    @Override
    public void onStop() {
        super.onStop();
        mGoogleApiClient.disconnect();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A transaction is opened for every click, but only the dashboard and notifications
        // branches add to it and commit it.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        switch (id) {
            case R.id.DashboardMain:
                // Committed with state loss allowed and not added to the back stack, so Back does
                // not remove this dashboard fragment.
                transaction.add(R.id.content_dashboard_main, WorkspaceDashboardFragment.newInstance(true), "workspaceDashboardFragment").commitAllowingStateLoss();
                break;
            case R.id.notifications:
                // Added on top with a back-stack entry, so Back removes the notifications screen
                // again.
                transaction.add(R.id.content_dashboard_main, NotificationsAppFragment.newInstance()).addToBackStack("notification_app_fragment").commit();
                break;
                case R.id.RelativeLayoutProfile:
                itemsClickedListener.onProfileClicked();
                    break;
            case R.id.RelativeLayoutTeam:
                itemsClickedListener.onTeamClicked();
                break;
            case R.id.RelativeLayoutInvitations:
                itemsClickedListener.onInvitationClicked();
                break;
            case R.id.RelativeLayoutWorkspace:
                // Looks for a workspace whose team id equals the logged-in team. If one is found,
                // the workspace screen opens. If none is found, for example when the user has no
                // workspace in that team, the workspace dashboard opens instead.
                Workspaces currentworkspace = userInfoObj.getWorkspace().stream()
                        .filter(f -> f.getTeamId().equals(userInfoObj.getLoggedInTeam()))
                        .findAny()
                        .orElse(null);
                if(currentworkspace!=null)
                    itemsClickedListener.onWorkspaceClicked();
                else
                    itemsClickedListener.onWorkspaceDashboardClicked();
                break;
            case R.id.RelativeLayoutAccountSettings:
                itemsClickedListener.onAccountSettingsClicked();
                break;
            case R.id.RelativeLayoutNotificationPreferences:
                itemsClickedListener.onNotificationPreferenceClicked();
                break;
            case R.id.RelativeLayoutAboutUs:
                itemsClickedListener.onAboutClicked();
                break;
            case R.id.RelativeLayoutChatWithUs:
                itemsClickedListener.onChatClicked();
                break;
            case R.id.RelativeLayoutSignout:
                // Sign-out goes through the presenter. Its result comes back in onSignOutSuccess
                // or onSignOutFailure.
                presenter.logoutMobile(getActivity(),false);
                break;

        }
    }


    /**
     * Picks the team whose company id equals the active team id. The code dereferences the result
     * directly, so userInfoObj must contain a matching team. The team image URL is saved only when
     * it is non-null and non-empty, otherwise null is stored, and the team name is stored
     * alongside it.
     */
    public void updateTeamNameAndWorkspaceName() {
        Team_T selectedTeam = userInfoObj.getTeams().stream()
                .filter(f -> f.getCompanyId().equals(userInfoObj.getActiveTeam()))
                .findAny()
                .orElse(null);
        tvTeamOwnerName.setText(selectedTeam.getTeamOwner());
        setTeamName(selectedTeam.getCompanyName());
        try {
            if (selectedTeam.getCompanyImage() != null && selectedTeam.getCompanyImage().getPictureUrl() != null && !selectedTeam.getCompanyImage().getPictureUrl().equals(""))
                new SharedPrefUtils(getActivity()).saveString("teamImageUrl", selectedTeam.getCompanyImage().getPictureUrl());
            else
                new SharedPrefUtils(getActivity()).saveString("teamImageUrl", null);
            new SharedPrefUtils(getActivity()).saveString("teamname", selectedTeam.getCompanyName());
        } catch (Exception ex) {
            new SharedPrefUtils(getActivity()).saveString("teamImageUrl", null);
        }
        try {
            // Any failure resolving the plan icon, for example a missing payment plan, leaves the
            // icon as it was.
            ivTeamPlanIcon.setImageResource(nTask.getTeamPlanIcon(selectedTeam.getPaymentPlan().getPlanTitle()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Uses the same lookup as the workspace click: the workspace whose team id equals the
        // logged-in team.
        Workspaces ws = userInfoObj.getWorkspace().stream()
                .filter(f -> f.getTeamId().equals(userInfoObj.getLoggedInTeam()))
                .findAny()
                .orElse(null);
        try {
            // The image URL is stored as base path plus picture URL. When there is no picture, the
            // stored URL is left as it was. The name is stored with one leading and one trailing
            // double quote removed, so "\"Design\"" becomes Design. If no workspace matched, the
            // resulting exception stores a null image URL and skips saving the name.
            if (ws.getPictureUrl() != null && !ws.getPictureUrl().equals(""))
                new SharedPrefUtils(getActivity()).saveString("workspaceImageUrl", ws.getImageBasePath()+ws.getPictureUrl());
            new SharedPrefUtils(getActivity()).saveString("workspaceName", ws.getTeamName().replaceAll("^\"|\"$", ""));
        } catch (Exception ex) {
            new SharedPrefUtils(getActivity()).saveString("workspaceImageUrl", null);
        }
        // The workspace label changes only for a non-empty name. Otherwise the owner label is
        // cleared, and the owner step below sets it again anyway.
        if (ws != null && ws.getTeamName()!=null && !ws.getTeamName().equals("")) {
            setWorkspaceName(ws.getTeamName());
        }else{
            tvWorkspaceOwnerName.setText("");
        }
        try {
            // The owner id is resolved to a team member through nTask. Any failure, including no
            // matching workspace, blanks the owner label.
            TeamMember selectedMember = nTask.getSelectedMemberFromList(context,ws.getTeamOwner());
            tvWorkspaceOwnerName.setText(selectedMember.getFullName());
        } catch (Exception ex) {
            tvWorkspaceOwnerName.setText("");
            ex.printStackTrace();
        }
        try {
            // Runs after the team and workspace image URLs have been saved above. It receives only
            // the context and the four icon views.
            nTask.setWorkSpaceAndTeamIcons(context,tvTeamNameCharacter,ivTeamImage, tvWorkspaceNameCharacter, ivWorkspaceImage);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The profile header is rendered again here, so bindData ends up calling setUserImage
        // twice.
        setUserImage();
    }

    @Override
    public void onGetUserInfoFailure() {

    }

    @Override
    public void onGetUserInfoSuccess(mUserInfo userInfoObjPara) {

    }

    @Override
    public void onSignOutSuccess(String message) {
        // Both outcomes call nTask.signOut with the Google client. On failure a fixed success
        // message is shown instead of the server's, so the user is signed out locally either way.
        nTask.signOut(message,context, mGoogleApiClient);
    }

    @Override
    public void onSignOutFailure(String message) {
        nTask.signOut("User is Successfully Logged Out",getContext(), mGoogleApiClient);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DashboardActivity.MessageEvent messageEvent) {
    }

    /**
     * Implemented by the parent fragment or the host activity, whichever onAttach picked. Each
     * clickable row maps to one method, and onCloseFragment serves the close button.
     */
    public interface onNavigationItemsClickedListener {
        void onProfileClicked();

        void onAboutClicked();

        void onChatClicked();

        void onSignOutClicked();

        void onInvitationClicked();

        void onWorkspaceClicked();
        void onWorkspaceDashboardClicked();


        void onTeamClicked();

        void onAccountSettingsClicked();

        void onNotificationPreferenceClicked();

        void onCloseFragment();
    }
}
