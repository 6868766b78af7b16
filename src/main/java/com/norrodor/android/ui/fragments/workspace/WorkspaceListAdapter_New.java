/*
 * Shows the user's workspaces as a filterable list and marks which one is the current team.
 * Permission flags are read once in the constructor from a space-separated string in the local
 * workspace database, and later gate the entries of each row's popup menu. Binding compares each
 * workspace's team id with the static selectedTeam to set row and options-button visibility.
 * Tapping an active row reports its team id through the callback. The filter and
 * teamMemberListUpdate both replace what itemsFiltered holds, and all binding and counting read
 * from itemsFiltered.
 */
package com.norrodor.android.ui.fragments.workspace;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.Interfaces.CallBackValue;
import com.norrodor.android.R;
import com.norrodor.android.db.myDbAdapterWorkspace;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.UserInfo.mUserInfo;
import com.norrodor.android.model.Workspaces;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class WorkspaceListAdapter_New extends RecyclerView.Adapter<WorkspaceListAdapter_New.MyViewHolder> implements Filterable {
    /**
     * Each flag holds one token of the stored permission string, and the menu code treats only the
     * exact value "1" as granted. Flags with no matching token stay at "".
     */
    String inviteMembers = "", reInviteMembers = "", removeMembers = "", enableMember = "", disableMember = "";
    String updateRole = "", delete = "", accessSetting = "", accessManageMembers = "", accessRoleManagement = "";
    String workspaceNameView = "", workspaceNameAdd = "", workspaceNameEdit = "", workspaceNameDelete = "";
    String workspaceImageView = "", workspaceImageAdd = "", workspaceImageEdit = "", workspaceImageDelete = "";
    String[] data;
    myDbAdapterWorkspace helper;
    /**
     * Both lists start as the caller's list itself, not a copy, so changes made here are visible
     * to the caller and the other way round.
     */
    private List<Workspaces> items;
    private List<Workspaces> itemsFiltered;
    Context context;
    CallBackValue callback;
    private mUserInfo userInfoObj;
    /**
     * Static, so every adapter instance shares one selected team, and the last constructor or
     * teamMemberListUpdate call sets it for all of them.
     */
    static String selectedTeam;


    public WorkspaceListAdapter_New(Context context, List<Workspaces> itemsList, CallBackValue callback, String teamId, mUserInfo userInfoObj) {
        items = itemsList;
        itemsFiltered = itemsList;
        this.context = context;
        this.callback = callback;
        selectedTeam = teamId;
        this.userInfoObj = userInfoObj;

        //Code for Module permisions
        helper = new myDbAdapterWorkspace(context);
        try {
            // Tokens are positional, index 0 to 17 in the order assigned below. A short string
            // stops at the first missing index, which the catch swallows. For example "1 0 1" sets
            // inviteMembers to "1", reInviteMembers to "0" and removeMembers to "1", and leaves
            // the other fifteen flags at "".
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
        } catch (Exception ex) {

        }

    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView workspaceName, workspaceUrl, workspaceOptions, workspaceCharachter;
        CircleImageView picture;
        ConstraintLayout mainlayout;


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
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_workspace_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Holders are never handed back for reuse, so each bound row keeps the views, listeners
        // and visibility set for it here.
        holder.setIsRecyclable(false);

        try {
            // This is an exact match on the team id. A null selectedTeam throws here and skips
            // both visibility updates.
            if (selectedTeam.equals(itemsFiltered.get(position).getTeamId())) {
                // GONE alone still leaves the row's space, so it also gets zero-size layout
                // params. A later bind of a different team restores MATCH_PARENT by WRAP_CONTENT.
                holder.itemView.setVisibility(View.GONE);
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            }


            // Same test as above: the options button shows only on the row whose team id equals
            // selectedTeam.
            if (selectedTeam.equals(itemsFiltered.get(position).getTeamId())) {
                holder.workspaceOptions.setVisibility(View.VISIBLE);
            } else {
                holder.workspaceOptions.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String pictureUrl = String.valueOf(itemsFiltered.get(position).getPictureUrl());
            // String.valueOf turns a null URL into "null", which has no dot, so rows without a
            // file name skip loading and the view keeps its layout default.
            if (pictureUrl.contains(".")) {
                Glide.with(context).load("https://files.example/TeamLogos/" + itemsFiltered.get(position).getPictureUrl()).placeholder(R.drawable.image_holder).dontAnimate().into(holder.picture);
                holder.picture.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
        try {

            // The owner id is resolved to a member, and a failed lookup or null member leaves the
            // inflated text unchanged. The name is HTML-escaped so characters like < in it show as
            // text and not as markup around the bold tag.
            TeamMember teamMemberObj = nTask.getSelectedMemberFromList(context, itemsFiltered.get(position).getTeamOwner());
            holder.workspaceUrl.setText(Html.fromHtml("Workspace Admin: <b>" + Html.escapeHtml(String.valueOf(teamMemberObj.getFullName())) + "</b>"));
        } catch (Exception e) {

        }


        holder.workspaceName.setText((itemsFiltered.get(position).getTeamName()));
        try {
            // Shows the first character of the trimmed name. A blank or null name throws, and the
            // catch leaves the letter and its tint unset. The background tint comes from a colour
            // computed from the name.
            holder.workspaceCharachter.setText(itemsFiltered.get(position).getTeamName().trim().substring(0, 1));
            DrawableCompat.setTint(holder.workspaceCharachter.getBackground(), nTask.getRandomColor(itemsFiltered.get(position).getTeamName()));
        } catch (Exception e) {
            e.printStackTrace();
        }


        holder.workspaceOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(context, holder.workspaceOptions);
                //inflating menu from xml resource
                popup.setGravity(Gravity.END);
                popup.inflate(R.menu.workspace_menu);
                //adding click listener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Built on every menu click and committed only when a permitted branch
                        // runs. The cast assumes the adapter's context is an AppCompatActivity.
                        FragmentTransaction fragmentTransaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
                        switch (item.getItemId()) {

                            case R.id.manage_members:

                                if (accessManageMembers.equals("1")) {
                                    Log.e("worksaspace id", itemsFiltered.get(position).getTeamId());
                                    Log.e("worksaspace id", itemsFiltered.get(position).getTeamId());
                                    // add, not replace: the management screen is stacked over the
                                    // dashboard content, and back pops it off again.
                                    fragmentTransaction.add(R.id.content_dashboard_main, ManageWorkspaceFragment.newInstance(itemsFiltered.get(position).getTeamId(), userInfoObj)).addToBackStack("abc").commit();
                                } else {
                                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                                }

                                break;
                            case R.id.workspace_settings:

                                if (accessSetting.equals("1")) {
                                    // Settings open only for the row of the selected team.
                                    // Otherwise nothing happens and no message is shown.
                                    if (selectedTeam.equals(itemsFiltered.get(position).getTeamId())) {
                                        fragmentTransaction.add(R.id.content_dashboard_main, WorkspaceSettingsFragment.newInstance(itemsFiltered.get(position))).addToBackStack("efg").commit();
                                    }
                                } else {
                                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                                }
                                break;

                        }
                        // Returns false for every item, including handled ones.
                        return false;
                    }
                });

                //displaying the popup
                popup.show();
            }
        });


        holder.mainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("workspaceName", itemsFiltered.get(position).getTeamName());
                // Inactive workspaces ignore taps. Active ones pass their team id and an empty
                // second value to the callback.
                if (itemsFiltered.get(position).isActive()) {
                    callback.onClickListener(itemsFiltered.get(position).getTeamId(), "");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so after a filter only matching workspaces are bound.
        return itemsFiltered.size();
    }

    /**
     * While items and itemsFiltered are the same list, the second clear also empties items. The
     * workspaces still end up in it exactly once.
     */
    public void teamMemberListUpdate(List<Workspaces> workspaces, String teamId) {
        selectedTeam = teamId;
        // When a filter has run, itemsFiltered is a separate list. Clearing and refilling it with
        // every workspace undoes that filter on screen.
        items.clear();
        items.addAll(workspaces);
        itemsFiltered.clear();
        itemsFiltered.addAll(workspaces);
        notifyDataSetChanged();

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                List<Workspaces> result;
                // An empty query hands back items itself, which makes itemsFiltered and items the
                // same list again.
                if (charString.isEmpty()) {
                    result = items;
                } else {
                    List<Workspaces> filteredList = new ArrayList<>();
                    for (Workspaces projectMembers : items) {
                        // Case-insensitive prefix match on the team name. For example "de" matches
                        // "Design" and "Dev Ops" but not "Web Dev".
                        if (projectMembers.getTeamName().toLowerCase().startsWith(charString.toLowerCase())) {
                            filteredList.add(projectMembers);
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The list is swapped here, on the main thread, before the refresh.
                itemsFiltered = (ArrayList<Workspaces>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

}
