/*
 * Binds a list of workspaces to dashboard rows in either a grid-card or a linear-row layout,
 * showing each workspace's name, initial or logo, member summary and item counters. The
 * constructor reads the user's plan from shared preferences and the delete-workspace permission
 * from the local permissions database; both later decide what a row shows and which menu actions
 * work. Each bind resolves up to two of the workspace's member ids against the team member list
 * taken from the user info object. Row clicks and the overflow menu hand work back to the hosting
 * dashboard through the supplied callbacks or a fragment transaction.
 */
package com.norrodor.android.ui.fragments.workspace;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norrodor.android.Interfaces.CallBackValue;
import com.norrodor.android.R;
import com.norrodor.android.db.myDbAdapterPermissions;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.UserInfo.mUserInfo;
import com.norrodor.android.model.Workspaces;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.adapters.HorizontalImageAdapter;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class WorkspaceDashboardListAdapter extends RecyclerView.Adapter<WorkspaceDashboardListAdapter.MyViewHolder> {

    List<Workspaces> workspaceList;
    CallBackValue callback;
    Context context;
    /**
     * Static, so the value is shared by every instance of this adapter; the constructor and
     * teamMemberListUpdate both overwrite it.
     */
    static String selectedTeam;
    private mUserInfo userInfoObj;
    private boolean gridView;
    private DeleteWorkspaceCallback deleteWorkspaceCallback;
    private BlockUnblockWorkspaceCallback blockUnblockWorkspaceCallback;
    /**
     * Team members that workspace member ids are matched against by user id; taken once in the
     * constructor, so later changes to the user info object are not seen unless that call returns
     * the same live list.
     */
    private List<TeamMember> selectedWorkspaceMembersDataList;
    String userPlan;
    myDbAdapterPermissions helper;
    /**
     * Stays false unless the permissions lookup succeeds and grants deletion.
     */
    boolean delete;
    /**
     * Set when the permissions lookup throws; the delete menu action then does nothing at all, not
     * even the denial toast.
     */
    private boolean permissionsNotLoaded = false;
    boolean isOwner;

    /**
     * The nested getter chain on the permissions data can fail at any step; any exception is
     * caught, so construction still succeeds and only the delete action is affected.
     */
    public WorkspaceDashboardListAdapter(Context context, List<Workspaces> moviesList, CallBackValue callback, String selectedTeamID, mUserInfo userInfoObj, boolean gridView, DeleteWorkspaceCallback deleteWorkspaceCallback, BlockUnblockWorkspaceCallback blockUnblockWorkspaceCallback, boolean isOwner) {
        this.isOwner = isOwner;
        this.deleteWorkspaceCallback = deleteWorkspaceCallback;
        this.blockUnblockWorkspaceCallback = blockUnblockWorkspaceCallback;
        this.gridView = gridView;
        this.workspaceList = moviesList;
        this.context = context;
        this.callback = callback;
        selectedTeam = selectedTeamID;
        this.userInfoObj = userInfoObj;
        this.selectedWorkspaceMembersDataList = userInfoObj.getTeamMember();
        userPlan = new SharedPrefUtils(context).getString("userPlan");
        try {
            helper = new myDbAdapterPermissions(context);
            delete = helper.getData().getWorkSpace().getWorkspaceSetting().getGeneralInformation().getIsDeleteWorkSpace().getCando();
        } catch (Exception e) {
            permissionsNotLoaded = true;
            e.printStackTrace();
        }
    }


    @Override
    public WorkspaceDashboardListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // gridView is read only here, so a change made through enableGridView takes effect for
        // holders created after it.
        if (gridView) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_workspace_dashboard_item, parent, false);

        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_workspace_dashboard_item_linear, parent, false);
        }
        return new WorkspaceDashboardListAdapter.MyViewHolder(itemView);
    }

    /**
     * Switches the layout mode and redraws every row; the counters and member images are bound
     * only in grid mode and the member-name text only in linear mode.
     */
    public void enableGridView(boolean gridView) {
        this.gridView = gridView;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Marking the holder as not recyclable stops the RecyclerView from reusing this view for
        // another position while it is in use.
        holder.setIsRecyclable(false);
        // Resolve up to the first two workspace members against the team member list
        List<TeamMember> list = new ArrayList<>();
        // Only the first two member ids are resolved, since the rows never show more than two
        // names or image entries; a member id with no matching team member adds nothing, so list
        // can be shorter than the member count.
        if (workspaceList.get(position).getMembers().size() > 0) {
            if (workspaceList.get(position).getMembers().size() > 2) {
                int size = 2;
                for (int j = 0; j < size; j++) {
                    String wMember = workspaceList.get(position).getMembers().get(j);
                    for (int k = 0; k < selectedWorkspaceMembersDataList.size(); k++) {
                        // tryFind scans the whole team list for the first member whose user id
                        // equals wMember and returns null when none matches; the break leaves the
                        // loop after a match.
                        TeamMember user = Iterables.tryFind(selectedWorkspaceMembersDataList, new Predicate<TeamMember>() {
                            @Override
                            public boolean apply(TeamMember workspaceByIdPOJO) {
                                return wMember.equals(workspaceByIdPOJO.getUserId());
                            }

                        }).orNull();
                        if (user != null) {
                            list.add(user);
                            break;
                        }
                    }
                }
            } else {
                // With one or two members every id is resolved, in the same way as the branch
                // above.
                int size = workspaceList.get(position).getMembers().size();
                for (int j = 0; j < size; j++) {
                    String wMember = workspaceList.get(position).getMembers().get(j);
                    for (int k = 0; k < selectedWorkspaceMembersDataList.size(); k++) {
                        TeamMember user = Iterables.tryFind(selectedWorkspaceMembersDataList, new Predicate<TeamMember>() {
                            @Override
                            public boolean apply(TeamMember workspaceByIdPOJO) {
                                return wMember.equals(workspaceByIdPOJO.getUserId());
                            }

                        }).orNull();
                        if (user != null) {
                            list.add(user);
                            break;
                        }
                    }
                }
            }

        }
        if (!gridView) {
            if (workspaceList.get(position).isActive()) {
                try {
                    // Names come from the resolved list while the counts come from the raw member
                    // ids. Example: five members named A, B, ... give "A, B & 3 more"; two give
                    // "A, B". If a name could not be resolved, list.get throws, the exception is
                    // logged, and the text is left as it was.
                    if (workspaceList.get(position).getMembers().size() > 0) {
                        if (workspaceList.get(position).getMembers().size() == 1) {
                            holder.tvMemberNames.setText(list.get(0).getFullName());
                        } else if (workspaceList.get(position).getMembers().size() == 2) {
                            holder.tvMemberNames.setText(list.get(0).getFullName() + ", " + list.get(1).getFullName());
                        } else if (workspaceList.get(position).getMembers().size() > 2) {
                            holder.tvMemberNames.setText(list.get(0).getFullName() + ", " + list.get(1).getFullName() + " & " + (workspaceList.get(position).getMembers().size() - 2) + " more");
                        }
                    }
                } catch (Exception e) {
                    Log.e("Exception", "" + e.toString());
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log(e.toString());
                }
            } else {
                // Blocked workspaces show this message in place of member names, and the blocked
                // button is shown below.
                holder.tvMemberNames.setText("Blocked by team owner/admin.");
            }
            if (!workspaceList.get(position).isActive()) {
                holder.btBlocked.setVisibility(View.VISIBLE);
            } else {
                holder.btBlocked.setVisibility(View.GONE);
            }
        }
        if (gridView) {
            try {
                holder.rvHorizontalImages.setVisibility(View.VISIBLE);
                // The image adapter receives the resolved members (at most two) plus the full
                // member count.
                HorizontalImageAdapter imageListAdapter = new HorizontalImageAdapter(context, list, workspaceList.get(position).getMembers().size());
                holder.rvHorizontalImages.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                holder.rvHorizontalImages.setItemAnimator(new DefaultItemAnimator());
                holder.rvHorizontalImages.setAdapter(imageListAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!workspaceList.get(position).isActive()) {
                holder.gpCounters.setVisibility(View.GONE);
                holder.btBlocked.setVisibility(View.VISIBLE);
                holder.gpProjects.setVisibility(View.GONE);
                holder.gpRisks.setVisibility(View.GONE);
            } else {
                holder.gpCounters.setVisibility(View.VISIBLE);
                holder.btBlocked.setVisibility(View.GONE);
                holder.gpRisks.setVisibility(View.VISIBLE);
            }
            // Runs after the active-state branch, so the plan has the last word on the project and
            // risk groups. Free hides both; Premium and PremiumTrial show projects only; any other
            // plan, including a missing one, shows both.
            if (userPlan != null && userPlan.equals("Free")) {
                holder.gpRisks.setVisibility(View.GONE);
                holder.gpProjects.setVisibility(View.GONE);
            } else if (userPlan != null && (userPlan.equals("Premium") || userPlan.equals("PremiumTrial"))) {
                holder.gpProjects.setVisibility(View.VISIBLE);
                holder.gpRisks.setVisibility(View.GONE);
            } else {
                holder.gpRisks.setVisibility(View.VISIBLE);
                holder.gpProjects.setVisibility(View.VISIBLE);
            }
            try {
                // The "00" pattern pads to at least two digits: 5 becomes "05", while 123 stays
                // "123".
                NumberFormat formatter = new DecimalFormat("00");
                // Counts arrive as strings; a value that cannot be parsed throws, and the counters
                // after it in this block keep their previous text.
                holder.tvProjectCount.setText(formatter.format(Integer.parseInt(workspaceList.get(position).getProjects())));
                holder.tvRiskCount.setText(formatter.format(Integer.parseInt(workspaceList.get(position).getRisks())));
                holder.tvTaskCount.setText(formatter.format(Integer.parseInt(workspaceList.get(position).getTasks())));
                holder.tvIssueCount.setText(formatter.format(Integer.parseInt(workspaceList.get(position).getIssues())));
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log(e.toString());
            }
        }


        try {
            // String.valueOf turns a null URL into "null", which has no dot, so only a value
            // containing a dot, such as a file name with an extension, triggers a load; any
            // exception here is ignored.
            if (String.valueOf(workspaceList.get(position).getPictureUrl()).contains(".")) {
                Glide.with(context).load("https://attachments.example/TeamLogos/" + workspaceList.get(position).getPictureUrl()).placeholder(R.drawable.image_holder).dontAnimate().into(holder.picture);
                holder.picture.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {

        }

        holder.workspaceName.setText(workspaceList.get(position).getTeamName());
        try {
            // The first character of the trimmed team name is shown as the avatar letter; an empty
            // or null name throws, and the exception is logged.
            holder.workspaceCharachter.setText(workspaceList.get(position).getTeamName().trim().substring(0, 1));
            // The letter's background is tinted with a colour chosen from the team name.
            DrawableCompat.setTint(holder.workspaceCharachter.getBackground(), nTask.getRandomColor(workspaceList.get(position).getTeamName()));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.toString());
        }

        holder.ivOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup menu is built on every tap, so its titles always reflect the
                // workspace's active flag at that moment.
                PopupMenu workspaceDialogMenu = new PopupMenu(context, holder.ivOptions);
                MenuInflater inflater = workspaceDialogMenu.getMenuInflater();
                inflater.inflate(R.menu.workspace_dashboard_menu, workspaceDialogMenu.getMenu());
                // The second menu item's title toggles between Block and Unblock according to the
                // active flag; both titles lead to the same block_workspace action.
                if (workspaceList.get(position).isActive()) {
                    workspaceDialogMenu.getMenu().getItem(1).setTitle("Block Workspace");
                } else {
                    workspaceDialogMenu.getMenu().getItem(1).setTitle("Unblock Workspace");
                }
                workspaceDialogMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.block_workspace:
                                // Non-owners can open the menu, but choosing block or unblock does
                                // nothing for them.
                                if (isOwner) {
                                    blockUnblockWorkspaceCallback.onBlockUnblockWorkspaceCallback(workspaceList.get(position));
                                }
                                break;
                            case R.id.delete_workspace:
                                // Deletion opens the DeleteWorkspace fragment over the dashboard
                                // content and adds it to the back stack, so Back returns to this
                                // list; the context must be an AppCompatActivity for the cast to
                                // work.
                                if (!permissionsNotLoaded) {
                                    if (delete) {
                                        ((AppCompatActivity) context).getSupportFragmentManager()
                                                .beginTransaction().add(R.id.content_dashboard_main, DeleteWorkspace.newInstance(R.id.content_dashboard_main, workspaceList.get(position).getTeamId(), workspaceList.get(position).getTeamName())).addToBackStack("deleteWorkspace").commit();
                                    } else {
                                        Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();

                                    }
                                }
                                break;
                        }
                        // Returning false reports the click as not consumed by this listener.
                        return false;
                    }
                });
                workspaceDialogMenu.show();
            }
        });
        holder.mainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only active workspaces open; tapping a blocked row has no effect. The context is
                // cast to DashboardActivity to set the title before the callback receives the team
                // id and an empty second argument.
                if (workspaceList.get(position).isActive()) {
                    ((DashboardActivity) context).setActionBarTitle(workspaceList.get(position).getTeamName());
                    callback.onClickListener(workspaceList.get(position).getTeamId(), "");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the current list reference, which teamMemberListUpdate can
        // replace.
        return workspaceList.size();
    }

    /**
     * Holds the views of one row; the same lookups run for both layouts, and findViewById returns
     * null for any id a layout does not contain.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView workspaceName, tvProjectCount, tvRiskCount, tvIssueCount, tvTaskCount, tvProjectTitle, tvTaskTitle, tvIssueTitle, tvRiskTitle, tvMemberNames;
        TextView workspaceCharachter;
        TextView workspaceUrl;
        ImageView ivOptions;
        TextView workspaceOptions;
        CircleImageView picture;

        Group gpCounters, gpProjects, gpRisks;
        ConstraintLayout mainlayout;
        AppCompatButton btBlocked;

        RecyclerView rvHorizontalImages;

        /**
         * All view lookups happen once per holder here, so binding only sets values and
         * visibility.
         */
        public MyViewHolder(View view) {
            super(view);
            workspaceName = view.findViewById(R.id.workspace_name);
            picture = view.findViewById(R.id.picture);
            workspaceCharachter = view.findViewById(R.id.workspace_charachter);
            mainlayout = view.findViewById(R.id.mainlayout);
            tvProjectCount = view.findViewById(R.id.textViewProjectCount);
            tvIssueCount = view.findViewById(R.id.textViewIssuesCount);
            tvRiskCount = view.findViewById(R.id.textViewRiskCount);
            tvTaskCount = view.findViewById(R.id.textViewTaskCount);
            tvProjectTitle = view.findViewById(R.id.textViewProject);
            tvTaskTitle = view.findViewById(R.id.textViewTask);
            tvIssueTitle = view.findViewById(R.id.textViewIssues);
            tvRiskTitle = view.findViewById(R.id.textViewRisks);
            gpCounters = view.findViewById(R.id.groupCounters);
            gpRisks = view.findViewById(R.id.groupRisks);
            gpProjects = view.findViewById(R.id.groupProject);
            btBlocked = view.findViewById(R.id.buttonBlocked);
            rvHorizontalImages = view.findViewById(R.id.images_list_recycle);
            tvMemberNames = view.findViewById(R.id.TextViewMemberNames);
            ivOptions = view.findViewById(R.id.imageViewOptions);
        }
    }

    /**
     * Replaces the list reference rather than copying it, updates the shared selected team, and
     * redraws every row.
     */
    public void teamMemberListUpdate(List<Workspaces> workspaceList, String selectedTeam) {
        this.workspaceList = workspaceList;
        WorkspaceDashboardListAdapter.selectedTeam = selectedTeam;
        this.notifyDataSetChanged();
    }

    /**
     * Receives the workspace a delete is requested for.
     */
    public interface DeleteWorkspaceCallback {
        void onDeleteWorkspaceCallback(Workspaces workspaces);
    }

    /**
     * Receives the workspace chosen from the menu; the receiver decides whether to block or
     * unblock it.
     */
    public interface BlockUnblockWorkspaceCallback {
        void onBlockUnblockWorkspaceCallback(Workspaces workspaces);
    }
}
