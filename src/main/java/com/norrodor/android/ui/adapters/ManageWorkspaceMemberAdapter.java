/*
 * Binds a workspace's members into rows of a RecyclerView, showing each member's name, email,
 * avatar and role, and lets the user change roles, enable or disable members, or remove them
 * through popup menus. workspaceDataUpdate is the entry point for data: it drops deleted members,
 * fills both the full list and the displayed list, recomputes the signed-in user's owner and admin
 * flags, then redraws. getFilter narrows the displayed list by full-name prefix and leaves the
 * full list intact. Every chosen action is handed to the CallbackParams given at construction, and
 * the adapter never applies those changes itself. The permission flags are checked only when a
 * menu item is picked.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.Interfaces.CallbackParams;
import com.norrodor.android.R;
import com.norrodor.android.core.manageworkspace.ManageWorkspaceContract;
import com.norrodor.android.model.DefaultRoles;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.TeamMemberDetails;
import com.norrodor.android.model.UserInfo.mUserInfo;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.List;

public class ManageWorkspaceMemberAdapter extends RecyclerView.Adapter<ManageWorkspaceMemberAdapter.MyViewHolder> implements Filterable {
    private Context context;
    /**
     * Full member list from the last workspaceDataUpdate; filtering reads from it and never
     * changes it.
     */
    private List<TeamMember> teamMemberDataList;
    /**
     * The list the rows actually show; getItemCount and onBindViewHolder index into this one, and
     * publishResults replaces it with a new list object.
     */
    private List<TeamMember> teamMemberDataListFiltered;
    /**
     * Receives each user action from the menus: enable, disable, role update and removal.
     */
    private CallbackParams removeMember;
    private TeamMemberDetails teamDetails;
    private ManageWorkspaceContract.Presenter presenter;
    private mUserInfo userInfoObj;
    /**
     * Once getIsOwner sets this to true it is never reset, which keeps the role-list trim in
     * getIsOwner from running a second time.
     */
    private boolean isWorkspaceAdmin = false;
    private boolean isTeamOwner = false;
    String role = "";
    String roleid = "";
    /**
     * The four permission flags (enable, disable, updateRole, removeMembersPermission) are read
     * only at click time, so menus still open without them and show a toast instead.
     */
    boolean enableMember = false;
    boolean disableMember =false;
    /**
     * Roles offered in the role popup, copied from teamDetails at construction and trimmed in
     * place; workspaceDataUpdate does not reload it.
     */
    List<DefaultRoles> defaultRolesDataList = new ArrayList<>();
    private TeamMember ownerTeamMember = null;
    boolean updateRole;
    boolean removeMembersPermission;
    /**
     * Both member lists start empty, so the adapter shows zero rows until workspaceDataUpdate is
     * called.
     */
    public ManageWorkspaceMemberAdapter(Context context, TeamMemberDetails teamDetails, CallbackParams removeMember, mUserInfo userInfoObj,boolean enableMember,boolean disableMember,boolean updateRole,boolean removeMembersPermission) {

        this.enableMember=enableMember;
        this.updateRole=updateRole;
        this.disableMember=disableMember;
        this.userInfoObj = userInfoObj;
        this.teamDetails = teamDetails;
        this.context = context;
        this.removeMember = removeMember;
        this.removeMembersPermission=removeMembersPermission;
        teamMemberDataList = new ArrayList<TeamMember>();
        teamMemberDataListFiltered = new ArrayList<TeamMember>();

        defaultRolesDataList.addAll(teamDetails.getDefaultRoles());

        // Owner and guest roles are never offered for assignment
        for(int i=(defaultRolesDataList.size())-1;i>=0;i--){
            // Walking from the end keeps the indexes of entries not yet visited valid after each
            // remove.
            if(defaultRolesDataList.get(i).getRoleId().equals("000")||defaultRolesDataList.get(i).getRoleId().equals("006")){
                defaultRolesDataList.remove(i);
            }
        }

    }


    /**
     * Scans for the signed-in user's own row; a role id of "000" or "002" records that row as
     * ownerTeamMember, and "002" also marks the user as workspace admin. On that first "002"
     * match, while more than one role remains, the entry at index 1 of defaultRolesDataList is
     * removed, so which role disappears depends on the order teamDetails supplied after the
     * "000"/"006" filtering.
     */
    private void getIsOwner() {
        String userId = userInfoObj.getUserId();
        for (int i = 0; i < teamMemberDataList.size(); i++) {
            if (teamMemberDataList.get(i).getUserId().equals(userId)) {
                if (teamMemberDataList.get(i).getRoleId().equals("000") ||
                        teamMemberDataList.get(i).getRoleId().equals("002")
                        ) {
                    ownerTeamMember = teamMemberDataList.get(i);
                    if (teamMemberDataList.get(i).getUserId().equals(userId) && teamMemberDataList.get(i).getRoleId().equals("002")) {
                        if(!isWorkspaceAdmin && defaultRolesDataList.size()>1)
                            defaultRolesDataList.remove(1);
                        isWorkspaceAdmin = true;
                    }
                }
            }
        }
    }

    /**
     * Resets the flag first so that a member list lacking the current user as "000" clears an
     * earlier true value; onBindViewHolder uses it to decide whether "002" rows get the role
     * picker.
     */
    private void getIsTeamOwner() {
        String userId = userInfoObj.getUserId();
        isTeamOwner = false;
        for (int i = 0; i < teamMemberDataList.size(); i++) {
            if (teamMemberDataList.get(i).getUserId().equals(userId)) {
                if (teamMemberDataList.get(i).getRoleId().equals("000")) {
                    isTeamOwner = true;
                }
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.manageworkspace_members_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Rows are recycled, so visibility, the role listener and text are reset before the
        // branches below set only what they need.
        holder.tvNotes.setVisibility(View.GONE);
        holder.role.setVisibility(View.VISIBLE);
        holder.roleImage.setVisibility(View.VISIBLE);
        holder.role.setOnClickListener(null);
        holder.removeMember.setVisibility(View.GONE);
        holder.role.setText(teamMemberDataListFiltered.get(position).getRoleName());
        // An empty full name falls back to the user name for both the label and the avatar tint,
        // so the tint input follows whichever name is shown.
        if (teamMemberDataListFiltered.get(position).getFullName().equals("")) {
            DrawableCompat.setTint(
                    holder.character.getBackground(),
                    nTask.getRandomColor(teamMemberDataListFiltered.get(position).getUserName())
            );
            setName(holder.tvMemberName, teamMemberDataListFiltered.get(position).getUserName());
        } else {
            setName(holder.tvMemberName, teamMemberDataListFiltered.get(position).getFullName());
            DrawableCompat.setTint(
                    holder.character.getBackground(),
                    nTask.getRandomColor(teamMemberDataListFiltered.get(position).getFullName())
            );
        }

        holder.tvEmail.setText(teamMemberDataListFiltered.get(position).getEmail());

        // With no image URL a one-letter initial is shown instead; the initial always comes from
        // the user name, even when the full name is the label.
        if (teamMemberDataListFiltered.get(position).getImageUrl().equals("")) {
            holder.character.setVisibility(View.VISIBLE);
            holder.memberImage.setVisibility(View.INVISIBLE);
            holder.character.setText(teamMemberDataListFiltered.get(position).getUserName().substring(0, 1));
        } else {
            holder.character.setVisibility(View.GONE);
            holder.memberImage.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(teamMemberDataListFiltered.get(position).getImageUrl())
                    .into(holder.memberImage);
        }

        // The branches below are tried in order and only the first match applies; role "000" is
        // handled here first, so its row never gets the dots menu or a role listener.
        if (teamMemberDataListFiltered.get(position).getRoleId().equals("000")) {
            holder.dots.setVisibility(View.GONE);
            holder.role.setText(teamMemberDataListFiltered.get(position).getRoleName());
            holder.roleImage.setBackgroundResource(R.drawable.icon_owner);
        } else if ((teamMemberDataListFiltered.get(position).getRoleId().equals("006") ||
                teamMemberDataListFiltered.get(position).getRoleId().equals("002")) && (Boolean) teamMemberDataListFiltered.get(position).getIsActive()) {
            // Active "006" and "002" rows hide the dots; only a team owner viewing a "002" row
            // gets the dots and the role picker, while others see the fixed label.
            holder.dots.setVisibility(View.GONE);
            if (teamMemberDataListFiltered.get(position).getRoleId().equals("002")) {
                if (isTeamOwner) {
                    holder.role.setText(teamMemberDataListFiltered.get(position).getRoleName());
                    holder.dots.setVisibility(View.VISIBLE);
                    actionOnRole(holder, position);
                } else {
                    holder.role.setText("Workspace Admin");
                }
            } else {
                holder.role.setText(teamMemberDataListFiltered.get(position).getRoleName());
            }
        }else if (teamMemberDataListFiltered.get(position).getUserId().equals(new SharedPrefUtils(context).getString("userId"))){
            Log.e("same","same");

            holder.dots.setVisibility(View.GONE);
            holder.role.setText(teamMemberDataListFiltered.get(position).getRoleName());
            if (teamMemberDataListFiltered.get(position).getRoleId().equals("000")||
                    teamMemberDataListFiltered.get(position).getRoleId().equals("006")||
                    teamMemberDataListFiltered.get(position).getRoleId().equals("002")){
                holder.dots.setVisibility(View.VISIBLE);
                actionOnRole(holder,position);
            }
        } else if (teamMemberDataListFiltered.get(position).getIsActive() == null) {
            // Invited member who has not joined yet
            holder.dots.setVisibility(View.GONE);
            holder.role.setVisibility(View.GONE);
            holder.roleImage.setVisibility(View.GONE);
            holder.tvNotes.setVisibility(View.VISIBLE);
            // Without a last-invited date the note stays hidden, leaving only name and email. The
            // date string is reformatted from "yyyy-MM-dd" into the "E MMM d yyyy" pattern
            // (weekday, month, day, year).
            if (teamMemberDataListFiltered.get(position).getLastInvitedDate()!=null) {
                holder.tvNotes.setText("Invite Sent on " + DateUtils.changeStringFormat(teamMemberDataListFiltered.get(position).getLastInvitedDate(),
                        "yyyy-MM-dd", "E MMM d yyyy"));
            }else{
                holder.tvNotes.setVisibility(View.GONE);
            }
        } else if (teamMemberDataListFiltered.get(position).getRoleId().equals("000") && (Boolean) teamMemberDataListFiltered.get(position).getIsActive()) {
            holder.dots.setVisibility(View.VISIBLE);
            holder.roleImage.setBackgroundResource(R.drawable.icon_active);
            actionOnRole(holder, position);
        } else if ((Boolean) teamMemberDataListFiltered.get(position).getIsActive() && teamMemberDataListFiltered.get(position).getIsMember()) {
            holder.dots.setVisibility(View.VISIBLE);
            holder.roleImage.setBackgroundResource(R.drawable.icon_active);
            actionOnRole(holder, position);
        } else if ((Boolean) teamMemberDataListFiltered.get(position).getIsActive() && !teamMemberDataListFiltered.get(position).getIsMember()) {
            holder.dots.setVisibility(View.VISIBLE);
            holder.roleImage.setBackgroundResource(R.drawable.icon_active);
            actionOnRole(holder, position);
        } else if (!(Boolean) teamMemberDataListFiltered.get(position).getIsActive()) {
            Log.e("Workspace mem disabled",""+ teamMemberDataListFiltered.get(position).isDisabledForWorkspace());
            holder.removeMember.setVisibility(View.GONE);
            holder.dots.setVisibility(View.VISIBLE);
            holder.role.setText(R.string.enable_user);
            holder.roleImage.setBackgroundResource(R.drawable.icon_disable);
            actionOnRole(holder, position);
            // A member disabled for the whole workspace loses the dots and role text and shows a
            // fixed note, overriding the settings just above; the role listener stays attached to
            // the hidden view.
            if (teamMemberDataListFiltered.get(position).isDisabledForWorkspace()){
                holder.dots.setVisibility(View.GONE);
                holder.role.setVisibility(View.GONE);
                holder.tvNotes.setVisibility(View.VISIBLE);
                holder.tvNotes.setText("User Disabled");
            }
        }

        // Attached on every bind, but the dots view is hidden for many rows above, so the menu
        // opens only where dots are visible.
        holder.dots.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                final PopupMenu menu = new PopupMenu(context, holder.dots);
                menu.getMenuInflater().inflate(R.menu.popup_menu_workspace_members, menu.getMenu());

                // Show either "disable" or "enable" depending on the member's state
                if (!(Boolean) teamMemberDataListFiltered.get(position).getIsActive()) {
                    // Items are toggled by position, with index 1 for inactive members and index 0
                    // for active ones, so the menu resource must keep that order to match the
                    // R.id.enable and R.id.disable cases below.
                    menu.getMenu().getItem(1).setVisible(true);
                    menu.getMenu().getItem(0).setVisible(false);
                } else {
                    menu.getMenu().getItem(0).setVisible(true);
                    menu.getMenu().getItem(1).setVisible(false);
                }
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // A denied action only shows a toast. Disabling sends "1" and enabling
                        // sends "0" along with the member's user id.
                        switch (item.getItemId()) {
                            case R.id.disable:
                                if (disableMember) {
                                    removeMember.onClickListenerEnableDisable(teamMemberDataListFiltered.get(position).getUserId(), "1");
                                }else{
                                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                                }

                                break;
                            case R.id.enable:
                                if (enableMember) {
                                    removeMember.onClickListenerEnableDisable(teamMemberDataListFiltered.get(position).getUserId(), "0");
                                }
                                else{
                                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                                }

                                break;

                            case R.id.remove_member:
                                if (removeMembersPermission) {
                                    // Removal also passes the team id from the teamDetails stored
                                    // by the last workspaceDataUpdate.
                                    removeMember.onRemoveMember(teamMemberDataListFiltered.get(position).getUserId(), teamDetails.getTeam().getTeamId());
                                }else{
                                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                                }
                                break;
                        }
                        // Returning true marks every click as handled, including items that match
                        // no case.
                        return true;
                    }
                });
                menu.show();
            }
        });


    }

    /**
     * Attaches a click listener to the role label that opens a popup of role names from
     * defaultRolesDataList, skipping any named "Owner"; without updateRole the click only shows a
     * permission toast.
     */
    private void actionOnRole(final MyViewHolder holder, final int position) {
        holder.role.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(updateRole){
                    if (!holder.role.getText().toString().equals("Enable User")) {
                        PopupMenu menu = new PopupMenu(context, holder.role);
                        for (int i = 0; i < defaultRolesDataList.size(); i++) {
                            if (!defaultRolesDataList.get(i).getRoleName().equals("Owner"))
                                menu.getMenu().add(defaultRolesDataList.get(i).getRoleName());
                        }
                        menu.setGravity(Gravity.END);
                        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            public boolean onMenuItemClick(MenuItem item) {

                                // Maps the chosen title back to an id by name; the last matching
                                // role wins, and if none matches, roleid keeps whatever an earlier
                                // selection left in the field.
                                for (int i = 0; i < defaultRolesDataList.size(); i++) {
                                    if (item.getTitle().toString().equals(defaultRolesDataList.get(i).getRoleName())) {
                                        roleid = defaultRolesDataList.get(i).getRoleId();
                                    }

                                }
                                // Only the callback is notified; the row's label is not changed
                                // here, so it changes only when the list is rebound.
                                removeMember.onClickListenerUpdateRole(teamMemberDataListFiltered.get(position).getUserId(), item.getTitle().toString(), roleid);
                                return false;
                            }
                        });
                        menu.show();
                    }
                }else{
                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        if (teamMemberDataListFiltered != null)
            return teamMemberDataListFiltered.size();
        else
            return 0;
    }

    /**
     * Must be called before the list shows anything; it also drops any active filter, since the
     * displayed list is refilled with all members.
     */
    public void workspaceDataUpdate(TeamMemberDetails teamDetails) {
        this.teamDetails = teamDetails;
        if (teamMemberDataList != null) {
            teamMemberDataList.clear();
        }
        // Drop deleted members
        if(teamDetails.getTeamMembers().size()>0){
            // Removal works on teamDetails' own member list from the end backwards, so the
            // caller's object loses its deleted entries too and no index is skipped.
            for(int i=(teamDetails.getTeamMembers().size())-1;i>=0;i--){
                if(teamDetails.getTeamMembers().get(i).isDeleted()){
                    teamDetails.getTeamMembers().remove(i);
                }
            }
        }
        teamMemberDataList.addAll(teamDetails.getTeamMembers());
        if (teamMemberDataListFiltered != null)
            teamMemberDataListFiltered.clear();
        teamMemberDataListFiltered.addAll(teamDetails.getTeamMembers());
        // The owner and admin checks need teamMemberDataList filled, so they run after the copies
        // and before the redraw that reads isTeamOwner.
        getIsOwner();
        getIsTeamOwner();
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView role, character, tvMemberName, tvEmail, tvNotes;
        private ImageView roleImage, dots, memberImage, removeMember;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvMemberName = itemView.findViewById(R.id.TextViewMemberName);
            tvEmail = itemView.findViewById(R.id.teammember_name);
            role = itemView.findViewById(R.id.member_role);
            memberImage = itemView.findViewById(R.id.member_image);
            roleImage = itemView.findViewById(R.id.role_image);
            removeMember = itemView.findViewById(R.id.remove_member);
            character = itemView.findViewById(R.id.character);
            dots = itemView.findViewById(R.id.dots);
            tvNotes = itemView.findViewById(R.id.teammember_notes);

        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // An empty query yields a copy of the full list. Otherwise the match is a
                // case-insensitive prefix test on the full name only, so "ma" keeps a full name
                // starting "Mar" but not one that merely contains "ma", and members with an empty
                // full name appear only for an empty query.
                String charString = constraint.toString();
                List<TeamMember> resultList;
                if (charString.isEmpty()) {
                    resultList = new ArrayList<>(teamMemberDataList);
                } else {
                    List<TeamMember> filteredList = new ArrayList<>();
                    for (TeamMember row : teamMemberDataList) {

                        // Match on the start of the full name, ignoring case
                        if (row.getFullName().toLowerCase().startsWith(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    resultList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The displayed list becomes the new list built in performFiltering, so later
                // clears in workspaceDataUpdate act on that list and never on teamMemberDataList.
                teamMemberDataListFiltered = (ArrayList<TeamMember>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Names longer than 16 characters are cut to their first 16 plus "...", so a 20-character name
     * shows as 19 characters; a name of exactly 16 is shown whole.
     */
    private void setName(TextView textView, String name) {
        if (name.length() > 16) {
            textView.setText(name.substring(0, 16) + "...");
        } else {
            textView.setText(name);

        }
    }
}
