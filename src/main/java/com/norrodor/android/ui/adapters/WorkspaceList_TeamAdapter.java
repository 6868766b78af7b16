/*
 * Lists workspaces with their name, an Active or Blocked status, a logo or initial badge, and a
 * small strip of member avatars. For each row it resolves up to the first two member ids against
 * the team member list and passes them, plus the full member count, to a nested horizontal
 * adapter. The overflow menu asks the host, through OnUpdateListener, to activate, block or delete
 * a workspace, and the host passes the row position back. After the host acts, it can call
 * updateDataList to flip the stored status and redraw.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.norrodor.android.Interfaces.CallBackValue;
import com.norrodor.android.R;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.Workspaces;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class WorkspaceList_TeamAdapter extends RecyclerView.Adapter<WorkspaceList_TeamAdapter.MyViewHolder> {
    /**
     * Rows index this list directly, and updateDataList changes its items in place.
     */
    List<Workspaces> workspaceList;
    List<TeamMember> teamMemberList;
    Context context;
    CallBackValue callback;
    public OnUpdateListener onUpdateListener;

    public WorkspaceList_TeamAdapter(Context context, List<Workspaces> workspaceList, OnUpdateListener onUpdateListener,List<TeamMember> teamMemberList) {
        this.workspaceList = workspaceList;
        this.context = context;
        this.onUpdateListener = onUpdateListener;
        this.teamMemberList = teamMemberList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_all_workspace_team, parent, false);
        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The holder is not recycled, so each row builds its own nested avatar adapter and keeps
        // its own visibility changes.
        holder.setIsRecyclable(false);

        // Resolve at most two workspace members to team members for the avatar strip
        List<TeamMember> resolvedMembers = new ArrayList<>();
        if(workspaceList.get(position).getMembers().size()>0) {
            // At most two ids are resolved. A workspace with 5 members gives loopCount 2, and one
            // with 1 member gives loopCount 1.
            int loopCount = (workspaceList.get(position).getMembers().size() > 2 ? 2 : workspaceList.get(position).getMembers().size());
            for (int i = 0; i < loopCount; i++) {
                final String memberId = workspaceList.get(position).getMembers().get(i);
                for (int j = 0; j < teamMemberList.size(); j++) {
                    // tryFind scans the whole team list on every pass and does not use j. A
                    // matching user is added on the first pass and the break ends the loop, while
                    // an id with no matching user adds nothing.
                    TeamMember model = Iterables.tryFind(this.teamMemberList, new Predicate<TeamMember>() {
                        @Override
                        public boolean apply(TeamMember teamMember) {
                            return memberId.equals(teamMember.getUserId());
                        }
                    }).orNull();
                    if(model!=null) {
                        resolvedMembers.add(model);
                        break;
                    }
                }
            }
        }

        try {
            holder.rvHorizontalImages.setVisibility(View.VISIBLE);

            // The nested adapter receives only the resolved members but also the full member
            // count. With 5 members it gets up to 2 models and the number 5.
            HorizontalImageAdapter adapter = new HorizontalImageAdapter(context, resolvedMembers, workspaceList.get(position).getMembers().size());
            holder.rvHorizontalImages.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            holder.rvHorizontalImages.setItemAnimator(new DefaultItemAnimator());
            holder.rvHorizontalImages.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.name.setText(workspaceList.get(position).getTeamName());

        // isActive is read twice with the same result, so exactly one of the two branches runs and
        // sets the text and color.
        if (workspaceList.get(position).isActive()) {
            holder.status.setText("Active");
            holder.status.setTextColor(context.getResources().getColor(R.color.green_text_color));
        }
        if (!workspaceList.get(position).isActive()) {
            holder.status.setText("Blocked");
            holder.status.setTextColor(context.getResources().getColor(R.color.red_text_color));
        }
        try {
            // Inside the try, an empty or null name leaves the initial and tint unset instead of
            // failing the bind.
            holder.teamname_charachter.setText(workspaceList.get(position).getTeamName().substring(0, 1));
            // workspaceCharachter is the same view as teamname_charachter, so this tints the
            // background behind the initial.
            DrawableCompat.setTint(holder.workspaceCharachter.getBackground(),
                    nTask.getRandomColor(workspaceList.get(position).getTeamName()));
        } catch (Exception ignored) {
        }

        try {
            // This first request runs for every row. When the URL contains a dot, a second request
            // with a placeholder loads into the same view and the view is made visible.
            Glide.with(context).load("https://teamfiles.example/TeamLogos/" + workspaceList.get(position).getPictureUrl())
                    .dontAnimate()
                    .into(holder.circleImageView9);

            if (String.valueOf(workspaceList.get(position).getPictureUrl()).contains(".")) {
                Glide.with(context).load("https://teamfiles.example/TeamLogos/" + workspaceList.get(position).getPictureUrl())
                        .placeholder(R.drawable.image_holder)
                        .dontAnimate()
                        .into(holder.circleImageView9);
                holder.circleImageView9.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }


        holder.ivOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //creating a popup menu
                PopupMenu popup = new PopupMenu(context, v);
                //inflating menu from xml resource
                popup.getMenuInflater().inflate(R.menu.menu_team_settings, popup.getMenu());
                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Activate is sent only for a blocked workspace, block only for an active
                        // one, and delete only for an active one. Each call carries the row
                        // position so the host can call updateDataList.
                        switch (item.getItemId()) {
                            case R.id.menu_active:
                                if (!workspaceList.get(position).isActive())
                                    onUpdateListener.onUpdate(workspaceList.get(position).getTeamId(), true, position);
                                break;
                            case R.id.menu_blocked:
                                if (workspaceList.get(position).isActive())
                                    onUpdateListener.onUpdate(workspaceList.get(position).getTeamId(), false, position);
                                break;
                            case R.id.menu_delete:
                                if (workspaceList.get(position).isActive() )
                                    onUpdateListener.onDeleteWorkspace(workspaceList.get(position).getTeamId(),workspaceList.get(position).getTeamName(), true, position);
                                break;
                            default:
                                break;

                        }

                        // Returning true marks every menu click as handled, including items whose
                        // condition sent nothing.
                        return true;
                    }
                });
                //displaying the popup
                popup.show();
            }
        });


    }

    @Override
    public int getItemCount() {
        return workspaceList.size();

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name, status, teamname_charachter, workspaceCharachter;
        CircleImageView circleImageView9;
        ImageView ivOptions;
        ConstraintLayout mainlayout;
        RecyclerView rvHorizontalImages;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            status = view.findViewById(R.id.status);
            teamname_charachter = view.findViewById(R.id.teamname_charachter);
            // This is an alias of the view above, so both fields refer to one TextView.
            workspaceCharachter = teamname_charachter;
            circleImageView9 = view.findViewById(R.id.circleImageView9);
            ivOptions = view.findViewById(R.id.ImageViewOverFlowMenu);
            rvHorizontalImages = view.findViewById(R.id.images_list_recycle);
        }
    }
    /**
     * The position must be a valid index into the current list. The status is changed on the item
     * in place and then every row is rebound.
     */
    public void updateDataList(int position, boolean isActive) {
        workspaceList.get(position).setActive(isActive);
        notifyDataSetChanged();
    }

    /**
     * Implemented by the host to act on menu choices. onUpdate gets the team id, the requested
     * active state and the position. onDeleteWorkspace also gets the workspace name and is always
     * called with status true.
     */
    public interface OnUpdateListener {
        void onUpdate(String id, boolean status, int adapterPosition);
        void onDeleteWorkspace(String id,String workspaceName, boolean status, int adapterPosition);

    }
}
