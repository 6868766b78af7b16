/*
 * RecyclerView adapter that shows one row per Team: its logo, URL, name and first letter. Row taps
 * report the team id and name through the CallBackValue given to the constructor.
 * teamMemberListUpdate swaps in a new list and redraws every row.
 */
package com.norrodor.android.ui.fragments.IssueDetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.Interfaces.CallBackValue;
import com.norrodor.android.R;
import com.norrodor.android.model.Team;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.List;

public class WorkspaceListAdapter_Issues extends RecyclerView.Adapter<WorkspaceListAdapter_Issues.MyViewHolder> {
    /**
     * Held by reference and not copied. Changes to it show only after a notify call such as
     * teamMemberListUpdate.
     */
    List<Team> workspaceList;
    Context context;
    String[] data;
    CallBackValue callback;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView workspaceName;
        public CircleImageView picture;
        public TextView workspaceUrl;
        public TextView workspaceOptions;
        public TextView workspaceCharachter;
        public ConstraintLayout mainlayout;

        public MyViewHolder(View view) {
            super(view);
            workspaceName = view.findViewById(R.id.workspace_name);
           picture = view.findViewById(R.id.picture);
            workspaceUrl = view.findViewById(R.id.workspace_url);
            workspaceOptions = view.findViewById(R.id.workspace_options);
            workspaceCharachter = view.findViewById(R.id.workspace_charachter);
            mainlayout = view.findViewById(R.id.mainlayout);
        }
    }

    public WorkspaceListAdapter_Issues(Context contexts, List<Team> workspaces, CallBackValue call) {
        workspaceList = workspaces;
        context = contexts;
        callback = call;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_workspace_item_issues, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Reads the saved workspace name and strips one leading and one trailing double quote, so
        // "\"Sales\"" becomes "Sales". Any exception while reading or trimming is ignored.
        String workspaceName = null;
        SharedPrefUtils sharedPrefUtils;
        try {
            sharedPrefUtils = new SharedPrefUtils(context);
           workspaceName = sharedPrefUtils.getString("workspaceName");
            workspaceName = workspaceName.replaceAll("^\"|\"$", "");
        }
        catch (Exception e)
        {

        }
        // String.valueOf turns a null picture URL into "null", which has no dot, so a team without
        // a picture takes the else branch.
        if (String.valueOf(workspaceList.get(position).getTeam().getPictureUrl()).contains(".")) {
            Glide.with(context)
                    .load("https://files.example/TeamLogos/" + workspaceList.get(position).getTeam().getPictureUrl())
                    .placeholder(R.drawable.image_holder)
                    .dontAnimate()
                    .into(holder.picture);
            holder.picture.setVisibility(View.VISIBLE);
        } else {
            // Rows are recycled, so any pending Glide load and the previous team's image are
            // cleared here. Otherwise another team's logo could appear in this row.
            Glide.with(context).clear(holder.picture);
            holder.picture.setImageDrawable(null);
        }

       holder.workspaceUrl.setText(workspaceList.get(position).getTeam().getTeamUrl());
        holder.workspaceName.setText(workspaceList.get(position).getTeam().getTeamName());
        // Takes the first character of the trimmed team name. An empty or all-space name throws
        // StringIndexOutOfBoundsException.
        holder.workspaceCharachter.setText(workspaceList.get(position).getTeam().getTeamName().trim().substring(0, 1));

        // The listener captures the position given at bind time, and on a tap it reads the team at
        // that index of workspaceList.
        holder.mainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClickListener(workspaceList.get(position).getTeam().getTeamId(), workspaceList.get(position).getTeam().getTeamName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return workspaceList.size();
    }

    /**
     * Replaces the list reference and redraws every row, because notifyDataSetChanged gives no
     * detail about which items changed.
     */
    public void teamMemberListUpdate(List<Team> workspaceLists) {

        workspaceList = workspaceLists;
        notifyDataSetChanged();
    }
}
