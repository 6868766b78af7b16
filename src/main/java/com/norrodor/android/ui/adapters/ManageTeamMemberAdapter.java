/*
 * Drives a RecyclerView list of workspace team members, one row per member that isn't deleted.
 * From each row the viewing user can change roles, enable or disable members, remove them or
 * resend invitations, all through callbacks. The constructor uses the viewer's id to decide
 * whether they own the team or are an admin, and that decision sets which rows get a role picker
 * and which roles it offers. Two lists back the rows: items holds every member and itemsFiltered
 * holds what is shown, and they are one object until a non-empty name search replaces
 * itemsFiltered. Bulk reloads, single-member updates and the filter all end by notifying the
 * adapter so rows rebind.
 */
package com.norrodor.android.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.Interfaces.CallBackTeamMembers;
import com.norrodor.android.Interfaces.CallbackParams;
import com.norrodor.android.R;
import com.norrodor.android.core.manageworkspace.ManageWorkspaceContract;
import com.norrodor.android.model.DefaultRoles;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.UserInfo.mUserInfo;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Row actions never change data themselves; each menu choice goes to the CallbackParams or
 * CallBackTeamMembers passed in, and the list only changes when the caller pushes members back
 * through workspaceDataUpdate, addAll or updateTeamMember.
 */
@SuppressLint("NotifyDataSetChanged")
public class ManageTeamMemberAdapter extends RecyclerView.Adapter<ManageTeamMemberAdapter.MyViewHolder> implements Filterable {
    boolean enableMember = false;
    boolean disableMember = false;
    /**
     * True when the viewer's own entry is not the owner and has role exactly "Admin"; such a
     * viewer gets no "Team Admin" choice and no picker on member rows.
     */
    boolean isTeamAdmin = false;
    /**
     * Roles for the role picker; "Owner" stays in the list but actionOnRole never adds it to a
     * menu, so an owner viewer sees Team Admin and Member while an admin viewer sees only Member.
     */
    List<DefaultRoles> defaultRolesDataList = new ArrayList<>();
    private Context context;
    /**
     * items holds all non-deleted members and itemsFiltered the rows on screen; code that edits
     * them must allow for both names pointing at one list.
     */
    private List<TeamMember> items;
    private List<TeamMember> itemsFiltered;
    private CallbackParams removeMember;
    private CallBackTeamMembers resendInvite;
    private mUserInfo userInfoObj;
    private ManageWorkspaceContract.Presenter presenter;
    /**
     * Set only when the viewer's own entry is the owner, so a non-null value means the viewer owns
     * the team; it decides whether admin rows get a picker.
     */
    private TeamMember ownerTeamMember = null;

    public ManageTeamMemberAdapter(Context context, mUserInfo mCommonArray, CallbackParams removeMember, CallBackTeamMembers resendInvite, boolean enableMember, boolean disableMember) {
        this.enableMember = enableMember;
        this.disableMember = disableMember;
        this.userInfoObj = mCommonArray;
        this.context = context;
        this.removeMember = removeMember;
        this.resendInvite = resendInvite;
        // Deleted members are removed from the list returned by getTeamMember() itself, and both
        // fields then refer to that same list object.
        this.itemsFiltered = this.items = getTeamMemberlistWithoutDeleted(userInfoObj.getTeamMember());
        defaultRolesDataList.add(new DefaultRoles("001", "Owner"));
        defaultRolesDataList.add(new DefaultRoles("002", "Team Admin"));
        defaultRolesDataList.add(new DefaultRoles("003", "Member"));
        String userId = mCommonArray.getUserId();
        for (int i = 0; i < items.size(); i++) {
            // Only the viewer's own entry changes state here: as owner it becomes ownerTeamMember,
            // as a non-owner with role "Admin" it sets isTeamAdmin.
            if (!items.get(i).getUserId().equals(userId) || !items.get(i).getIsOwner()) {
                if (items.get(i).getUserId().equals(userId) && items.get(i).getRole().equals("Admin")) {
                    isTeamAdmin = true;
                }
            } else {
                ownerTeamMember = items.get(i);
                DefaultRoles dfRoleModel = defaultRolesDataList.get(0);
                defaultRolesDataList.set(0, dfRoleModel);
            }
        }
        // Nothing has been removed yet, so index 1 is "Team Admin"; removing it leaves admins able
        // to assign only Member.
        if (isTeamAdmin) {
            defaultRolesDataList.remove(1);
        }
    }

    @NonNull
    @Override
    public ManageTeamMemberAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View returnView = LayoutInflater.from(parent.getContext()).inflate(R.layout.manageworkspace_members_row, parent, false);
        return new ManageTeamMemberAdapter.MyViewHolder(returnView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ManageTeamMemberAdapter.MyViewHolder holder, int position) {
        final int pos = position;
        // Accepted hides the status label, Pending shows green "• Invited", Rejected shows red "•
        // Rejected", and null or any other value hides it.
        if (itemsFiltered.get(position).getStatus() != null && itemsFiltered.get(position).getStatus().equals("Accepted")) {
            holder.tvStatus.setText("");
            holder.tvStatus.setVisibility(View.GONE);
        } else if (itemsFiltered.get(position).getStatus() != null && itemsFiltered.get(position).getStatus().equals("Pending")) {
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.green_text_color));
            holder.tvStatus.setText("• Invited");
            holder.tvStatus.setVisibility(View.VISIBLE);
        } else if (itemsFiltered.get(position).getStatus() != null && itemsFiltered.get(position).getStatus().equals("Rejected")) {
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.red_text_color));
            holder.tvStatus.setText("• " + itemsFiltered.get(position).getStatus());
            holder.tvStatus.setVisibility(View.VISIBLE);
        } else {
            holder.tvStatus.setText("");
            holder.tvStatus.setVisibility(View.GONE);
        }
        // Cleared first so a recycled row doesn't keep another member's role icon; the branch for
        // admin rows seen by a non-owner sets no icon and relies on this.
        holder.roleImage.setBackgroundResource(0);
        // Members without a full name are shown and tinted by user name instead; setName shortens
        // long names.
        if (itemsFiltered.get(pos).getFullName().equals("")) {
            setName(holder.tvMemName, itemsFiltered.get(pos).getUserName());
            DrawableCompat.setTint(holder.character.getBackground(), nTask.getRandomColor(itemsFiltered.get(pos).getUserName()));
        } else {
            setName(holder.tvMemName, itemsFiltered.get(pos).getFullName());
            DrawableCompat.setTint(holder.character.getBackground(), nTask.getRandomColor(itemsFiltered.get(pos).getFullName()));
        }
        holder.name.setText(itemsFiltered.get(pos).getEmail());
        // With no image URL the avatar is the first character of the user name, so userName must
        // be non-empty here; otherwise Glide loads the URL into memberImage.
        if (itemsFiltered.get(pos).getImageUrl().equals("")) {
            holder.character.setVisibility(View.VISIBLE);
            holder.memberImage.setVisibility(View.INVISIBLE);
            holder.character.setText(itemsFiltered.get(pos).getUserName().substring(0, 1));
        } else {
            holder.character.setVisibility(View.GONE);
            holder.memberImage.setVisibility(View.VISIBLE);
            Glide.with(context).load(itemsFiltered.get(pos).getImageUrl()).into(holder.memberImage);
        }
        if (itemsFiltered.get(pos).getIsOwner()) {
            holder.removeMember.setVisibility(View.GONE);
            holder.dots.setVisibility(View.GONE);
            holder.role.setText("Team Owner");
            holder.roleImage.setBackgroundResource(R.drawable.icon_owner);
            actionOnRole(holder, pos, false);
        } else if (itemsFiltered.get(pos).getIsActive() == null) {
            holder.dots.setVisibility(View.VISIBLE);
            holder.role.setText(R.string.resend_invite);
            holder.roleImage.setBackgroundResource(R.drawable.icon_pending);
            holder.role.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resendInvite.onClickListener(itemsFiltered.get(pos).getEmail());
                }
            });
        } else {
            // The role test ignores case but the Admin checks below compare exactly, so a role
            // such as "ADMIN" falls to the member branch and is shown as written.
            if ((boolean) itemsFiltered.get(pos).getIsActive() && (itemsFiltered.get(pos).getRole().toLowerCase().equals("admin") || itemsFiltered.get(pos).getRole().toLowerCase().equals("member"))) {
                // ownerTeamMember is non-null only for an owner viewer, so only the owner gets the
                // menu and picker on admin rows; other viewers see them read-only.
                if (itemsFiltered.get(pos).getRole().equals("Admin") && ownerTeamMember != null) {
                    holder.removeMember.setVisibility(View.GONE);
                    holder.dots.setVisibility(View.VISIBLE);
                    holder.role.setText("Team Admin");
                    holder.roleImage.setBackgroundResource(R.drawable.icon_active);
                    actionOnRole(holder, pos, true);
                } else if (itemsFiltered.get(pos).getRole().equals("Admin")) {
                    holder.removeMember.setVisibility(View.GONE);
                    holder.dots.setVisibility(View.GONE);
                    holder.role.setText("Team Admin");
                    actionOnRole(holder, pos, false);
                } else {
                    holder.removeMember.setVisibility(View.GONE);
                    holder.dots.setVisibility(View.VISIBLE);
                    holder.role.setText(itemsFiltered.get(pos).getRole());
                    holder.roleImage.setBackgroundResource(R.drawable.icon_active);
                    // An admin viewer gets no picker attached on member rows.
                    if (!isTeamAdmin) {
                        actionOnRole(holder, pos, true);
                    }
                }
            } else {
                // Active rows whose role is neither admin nor member show their role text with no
                // role picker.
                if (!(boolean) itemsFiltered.get(pos).getIsActive()) {
                    // Disabled members, whatever their role, show the enable_user text;
                    // actionOnRole attaches a listener, but it opens no picker while the text is
                    // exactly "Enable User".
                    holder.removeMember.setVisibility(View.GONE);
                    holder.dots.setVisibility(View.VISIBLE);
                    holder.role.setText(R.string.enable_user);
                    holder.roleImage.setBackgroundResource(R.drawable.icon_disable);
                    actionOnRole(holder, pos, true);
                } else {
                    holder.role.setText(itemsFiltered.get(pos).getRole());
                    actionOnRole(holder, pos, false);
                }
            }
        }
        if (itemsFiltered.get(pos).getIsOwner()) {
            //do nothing
        } else {
            holder.removeMember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        // The popup is built on each tap, and the row is read from itemsFiltered at pos at that
        // moment.
        holder.dots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(context, holder.dots);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.popup_menu, popup.getMenu());
                // Menu positions 0 and 1 of popup_menu are shown one at a time: neither for
                // invited members, 1 for disabled members, 0 for active ones.
                if (itemsFiltered.get(pos).getIsActive() == null) {
                    popup.getMenu().getItem(0).setVisible(false);
                    popup.getMenu().getItem(1).setVisible(false);
                } else {
                    if (!(boolean) itemsFiltered.get(pos).getIsActive()) {
                        popup.getMenu().getItem(1).setVisible(true);
                        popup.getMenu().getItem(0).setVisible(false);
                    } else {
                        popup.getMenu().getItem(0).setVisible(true);
                        popup.getMenu().getItem(1).setVisible(false);
                    }
                }
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Disable sends "1" and enable sends "0" with the user id, and delete
                        // passes an empty second argument to onRemoveMember; every choice returns
                        // true to mark the click handled.
                        switch (item.getItemId()) {
                            case R.id.disable:
                                removeMember.onClickListenerEnableDisable(itemsFiltered.get(pos).getUserId(),"1");
                                return true;
                            case R.id.enable:
                                removeMember.onClickListenerEnableDisable(itemsFiltered.get(pos).getUserId(),"0");
                                return true;
                            case R.id.delete_user:
                                removeMember.onRemoveMember(itemsFiltered.get(pos).getUserId(), "");
                                return true;
                            default:
                                return true;
                        }
                    }
                });
                popup.show();
            }
        });
    }

    /**
     * A 20-character name keeps its first 16 characters plus "...", 19 characters in all; a
     * 16-character name is shown whole.
     */
    private void setName(TextView tvMemName, String name) {
        if (name.length() > 16) {
            tvMemName.setText(name.substring(0, 16) + "...");
        } else {
            tvMemName.setText(name);
        }
    }

    /**
     * With enable false the role text's listener is cleared, which also drops one left by a
     * recycled row; with true each click builds a fresh role menu.
     */
    private void actionOnRole(MyViewHolder holder, int position, boolean enable) {
        if (!enable) {
            holder.role.setOnClickListener(null);
        } else {
            holder.role.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compares the shown text, so a disabled member's row opens no picker while
                    // its label reads exactly "Enable User".
                    if (!holder.role.getText().toString().equals("Enable User")) {
                        PopupMenu popup = new PopupMenu(context, holder.role);
                        for (int i = 0; i < defaultRolesDataList.size(); i++) {
                            if (!defaultRolesDataList.get(i).getRoleName().equals("Owner")) {
                                popup.getMenu().add(defaultRolesDataList.get(i).getRoleName());
                            }
                        }
                        popup.setGravity(Gravity.END);
                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                // "Team Admin" maps to the stored role "Admin", and the only other
                                // title, "Member", is sent unchanged with the row's user id and an
                                // empty third argument.
                                String role_name = item.getTitle().toString().equals("Team Admin") ? "Admin" : item.getTitle().toString();
                                removeMember.onClickListenerUpdateRole(itemsFiltered.get(position).getUserId(), role_name, "");
                                return false;
                            }
                        });
                        popup.show();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (itemsFiltered != null) {
            return itemsFiltered.size();
        } else {
            return 0;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void workspaceDataUpdate(List<TeamMember> dataList) {
        List<TeamMember> teamMemberList = getTeamMemberlistWithoutDeleted(dataList);
        items.clear();
        items.addAll(teamMemberList);
        itemsFiltered.clear();
        itemsFiltered.addAll(teamMemberList);
        notifyDataSetChanged();
        notifyDataSetChanged();
    }

    /**
     * Same steps and rules as workspaceDataUpdate, including the loss of any active search.
     */
    public void addAll(List<TeamMember> members) {
        List<TeamMember> teamMemberList = getTeamMemberlistWithoutDeleted(members);
        items.clear();
        items.addAll(teamMemberList);
        itemsFiltered.clear();
        itemsFiltered.addAll(teamMemberList);
        notifyDataSetChanged();
        notifyDataSetChanged();
    }

    public void updateTeamMember(TeamMember teamMember) {
        // Members are matched by email, and every match is replaced in items and, when it is a
        // separate list, in itemsFiltered.
        for (int existingTeamMember = 0; existingTeamMember < items.size(); existingTeamMember++) {
            if (items.get(existingTeamMember).getEmail().equals(teamMember.getEmail())) {
                items.set(existingTeamMember, teamMember);
            }
        }
        // When both names refer to one list, the first loop has already updated it, so the
        // identity check skips a redundant second pass.
        if (itemsFiltered != items) {
            for (int i = 0; i < itemsFiltered.size(); i++) {
                if (itemsFiltered.get(i).getEmail().equals(teamMember.getEmail())) {
                    itemsFiltered.set(i, teamMember);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Android's Filter runs performFiltering on a worker thread; it only reads items
                // and builds a new list, leaving the shown list to publishResults.
                String charString = charSequence.toString();
                List<TeamMember> result;
                // An empty query returns items itself, so itemsFiltered and items become one list
                // again. Otherwise matching is a case-insensitive prefix test on the full name:
                // "jo" matches "John Smith" but not "Mary Jones", and members with an empty full
                // name appear only for an empty query.
                if (charString.isEmpty()) {
                    result = items;
                } else {
                    ArrayList<TeamMember> filteredList = new ArrayList<>();
                    for (TeamMember row : items) {
                        if (row.getFullName().toLowerCase().startsWith(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast needs items to be an ArrayList whenever the empty-query path hands it
                // back.
                itemsFiltered = (ArrayList<TeamMember>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Walks backwards so removing an entry doesn't shift entries not yet visited; with [A deleted,
     * B deleted] a forward index would skip B. The input list is modified and returned, so it must
     * be mutable.
     */
    private List<TeamMember> getTeamMemberlistWithoutDeleted(List<TeamMember> memberList) {
        for (int i1 = memberList.size()-1; i1 >= 0;  i1--) {
            if (memberList.get(i1).isDeleted()) {
                memberList.remove(i1);
            }
        }
        return memberList;
    }

    /**
     * Looks up the row's views once per holder; name shows the member's email and tvMemName the
     * display name.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvMemName;
        private TextView name;
        private TextView role;
        private TextView character;
        private ImageView roleImage;
        private ImageView removeMember;
        private ImageView dots;
        private ImageView memberImage;
        private TextView tvStatus;


        public MyViewHolder(View itemView) {
            super(itemView);
            tvMemName = itemView.findViewById(R.id.TextViewMemberName);
            name = itemView.findViewById(R.id.teammember_name);
            role = itemView.findViewById(R.id.member_role);
            memberImage = itemView.findViewById(R.id.member_image);
            roleImage = itemView.findViewById(R.id.role_image);
            removeMember = itemView.findViewById(R.id.remove_member);
            character = itemView.findViewById(R.id.character);
            dots = itemView.findViewById(R.id.dots);
            tvStatus = itemView.findViewById(R.id.textViewStatus);

        }
    }
}
