/*
 * Lists the user's teams as rows showing a logo or an initial badge, a URL and an options button.
 * The constructor reads a space-separated permission string from the local workspace database into
 * 18 flag fields by fixed position. The selected team is kept in a static field, so all instances
 * share it, and only the matching row shows its options button. Tapping a row sets the dashboard
 * title and passes the team id to the callback. teamMemberListUpdate swaps in a new list and a new
 * selected team.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.Interfaces.CallBackValue;
import com.norrodor.android.R;
import com.norrodor.android.db.myDbAdapterWorkspace;
import com.norrodor.android.model.SelectedTeam;
import com.norrodor.android.model.Team;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.List;

public class WorkspaceListAdapter extends RecyclerView.Adapter<WorkspaceListAdapter.MyViewHolder> {
    /**
     * Static, so the constructor or teamMemberListUpdate on any instance changes the selection
     * that every instance compares against.
     */
    static SelectedTeam selectedTeam;
    String inviteMembers = "";
    String reInviteMembers = "";
    String removeMembers = "";
    String enableMember = "";
    String disableMember = "";
    String updateRole = "";
    String delete = "";

    String accessSetting = "";
    String accessManageMembers = "";
    String accessRoleManagement = "";


    String workspaceNameView = "";
    String workspaceNameAdd = "";
    String workspaceNameEdit = "";
    String workspaceNameDelete = "";

    String workspaceImageView = "";
    String workspaceImageAdd = "";
    String workspaceImageEdit = "";
    String workspaceImageDelete = "";
    List<Team> workspaceList;
    Context context;
    CallBackValue callback;
    myDbAdapterWorkspace helper;
    String[] data;

    public WorkspaceListAdapter(Context context, List<Team> workspaceList, CallBackValue callback, SelectedTeam selectedTeam) {
        this.workspaceList = workspaceList;
        this.context = context;
        this.callback = callback;
        WorkspaceListAdapter.selectedTeam = selectedTeam;

        helper = new myDbAdapterWorkspace(context);
        // If the stored string has fewer than 18 tokens, the first missing index throws. Fields
        // assigned before that keep their parsed values, and the rest stay "". For example, "1 0
        // 1" sets inviteMembers "1", reInviteMembers "0" and removeMembers "1", and leaves the
        // others empty.
        try {
            // Stored permissions are a space-separated list of flags
            data = helper.getData().split(" ");
            inviteMembers = data[0];
            reInviteMembers = data[1];
            removeMembers = data[2];
            enableMember = data[3];
            disableMember = data[4];
            updateRole = data[5];
            delete = data[6];

            accessSetting = data[7];
            accessManageMembers = data[8];
            accessRoleManagement = data[9];

            workspaceNameView = data[10];
            workspaceNameAdd = data[11];
            workspaceNameEdit = data[12];
            workspaceNameDelete = data[13];

            workspaceImageView = data[14];
            workspaceImageAdd = data[15];
            workspaceImageEdit = data[16];
            workspaceImageDelete = data[17];


        } catch (Exception ignored) {
        }

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView picture;
        public TextView workspaceName, workspaceUrl, workspaceOptions, workspaceCharachter;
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

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_workspace_item, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The holder is never recycled, so a visibility change made for one team never shows up on
        // another position's row, at the cost of a new holder for each row.
        holder.setIsRecyclable(false);

        try {
            Log.e("workspaceList", workspaceList.get(position).getTeam().getTeamId());
            Log.e("workspaceListS", selectedTeam.getTeamId());
            // This uses equals, so a row's options show only when its team id matches the
            // selected id exactly. A null selected team throws here, and the
            // catch leaves the layout's default visibility.
            if (workspaceList.get(position).getTeam().getTeamId().equals(selectedTeam.getTeamId())) {
                holder.workspaceOptions.setVisibility(View.VISIBLE);
            } else {
                holder.workspaceOptions.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            String imageUrl = String.valueOf(workspaceList.get(position).getTeam().getPictureUrl());
            // String.valueOf turns a null URL into "null", which has no dot, so rows without a
            // picture skip the load and keep the layout's default visibility.
            if (imageUrl.contains(".")) {
                Glide.with(context).load("https://teamfiles.example/TeamLogos/" + workspaceList.get(position).getTeam().getPictureUrl())
                        .placeholder(R.drawable.image_holder)
                        .dontAnimate()
                        .into(holder.picture);
                holder.picture.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
        holder.workspaceUrl.setText(workspaceList.get(position).getTeam().getTeamUrl());
        holder.workspaceName.setText(workspaceList.get(position).getTeam().getTeamName());
        // This needs a non-empty team name. substring(0, 1) throws on an empty name, and this line
        // is not inside a try.
        holder.workspaceCharachter.setText(workspaceList.get(position).getTeam().getTeamName().substring(0, 1));
        // The badge color is computed from the team name, so the same name gets the same tint on
        // every bind.
        DrawableCompat.setTint(holder.workspaceCharachter.getBackground(),
                nTask.getRandomColor(workspaceList.get(position).getTeam().getTeamName()));


        holder.workspaceOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(context, holder.workspaceOptions);
                popup.setGravity(Gravity.END);
                popup.inflate(R.menu.workspace_menu);
                popup.setOnMenuItemClickListener((PopupMenu.OnMenuItemClickListener) item -> {
                    ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
                    // Only the settings item has a rule. When the flag is anything other than "1",
                    // including the "" left by a failed parse, a denial toast is shown, and
                    // otherwise nothing happens here.
                    switch (item.getItemId()) {
                        case R.id.workspace_settings:
                            if (!accessSetting.equals("1")) {
                                Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        default:
                            break;
                    }
                    // Returning false reports the menu click as not handled.
                    return false;
                });
                //displaying the popup
                popup.show();
            }
        });

        holder.mainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("workspaceName", workspaceList.get(position).getTeam().getTeamName());
                ((DashboardActivity) context).setActionBarTitle(workspaceList.get(position).getTeam().getTeamName());
                // The team id goes in the first argument, and the second argument is always empty
                // for this adapter.
                callback.onClickListener(workspaceList.get(position).getTeam().getTeamId(), "");
            }
        });

    }

    @Override
    public int getItemCount() {
        return workspaceList.size();
    }


    /**
     * Replaces the list reference and the shared selection, then rebinds all rows so the options
     * button follows the new selection.
     */
    public void teamMemberListUpdate(List<Team> members, SelectedTeam selectedTeam) {
        WorkspaceListAdapter.selectedTeam = selectedTeam;
        workspaceList = members;
        notifyDataSetChanged();
    }
}
