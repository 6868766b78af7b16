/*
 * Lists the members of the first team in a RecyclerView and lets the user pick exactly one of them
 * as assignee. The constructor snapshots the first team's members into a private list. filter()
 * rebuilds the shown members from that snapshot and writes the matches back into the caller's team
 * list, so the adapter and its caller share one mutable member list. Rows show a photo or an
 * initial, plus a tick for ids held in the static mark list, which every instance of this adapter
 * shares. Tapping a row replaces the mark list with that member's id and reports it through the
 * callback.
 */
package com.norrodor.android.ui.fragments.RiskDetails;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.R;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.TeamMembers;
import com.norrodor.android.ui.fragments.dashboard.CallBackList_Filter;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AddRemoveAssigneeAdapter_Risk extends RecyclerView.Adapter<AddRemoveAssigneeAdapter_Risk.MyViewHolder> {

    Context context;
    CallBackList_Filter assigneeCallBack;
    List<TeamMembers> teamMembers;
    List<String> FullName = new ArrayList<>();
    /**
     * Static, so the list passed to the latest constructor replaces the one seen by every
     * instance; a tap clears and refills this same list object, which the caller also holds.
     */
    private static ArrayList<String> marklist = new ArrayList<>();
    private List<TeamMembers> contactListFiltered;
    /**
     * Copy of the first team's members taken at construction; filter() always searches this copy,
     * never the live list it overwrites.
     */
    private ArrayList<TeamMember> filteredList = new ArrayList<>();
    ArrayList<String> listAssignedAssignees = new ArrayList<>(), listAssignedAssigneestemp = new ArrayList<>(),
            listusername = new ArrayList<>(), listfullname = new ArrayList<>(), listimage = new ArrayList<>();

    /**
     * teamMembers must hold at least one team, since get(0) is read without a check, and only that
     * first team's members are shown.
     */
    public AddRemoveAssigneeAdapter_Risk(Context context, List<TeamMembers> teamMembers,
                                         ArrayList<String> listAssignedAssignees, ArrayList<String> listusername,
                                         ArrayList<String> listfullname, ArrayList<String> listimage, ArrayList<String> marklist,
                                         CallBackList_Filter assigneeCallBack) {
        this.context = context;
        this.teamMembers = teamMembers;
        AddRemoveAssigneeAdapter_Risk.marklist = marklist;

        if (listAssignedAssignees == null) {
            this.listAssignedAssignees = new ArrayList<>();
        }
        this.contactListFiltered = teamMembers;
        this.filteredList.addAll(teamMembers.get(0).getMembers());

        this.assigneeCallBack = assigneeCallBack;
        contactListFiltered = teamMembers;

        // Collects each member's full name in list order, e.g. members Anna and Dan give ["Anna",
        // "Dan"].
        for (int i = 0; i < teamMembers.get(0).getMembers().size(); i++) {
            FullName.add(teamMembers.get(0).getMembers().get(i).getFullName());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_listofassigness_risks, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Drops any listener left from an earlier binding before the row is refilled.
        holder.checkItem.setOnCheckedChangeListener(null);
        holder.text.setText(teamMembers.get(0).getMembers().get(position).getFullName());

        // Show the first letter of the name when the picture url is empty, otherwise load the picture
        if (teamMembers.get(0).getMembers().get(position).getPictureUrl() == null || teamMembers.get(0).getMembers().get(position).getPictureUrl().equals("")) {
            holder.image.setVisibility(View.GONE);
            // The initial is the first character of the trimmed full name, so "  dan" shows "d";
            // this needs at least one non-blank character in the name.
            holder.character.setText(teamMembers.get(0).getMembers().get(position).getFullName().trim().substring(0, 1));
            holder.character.setVisibility(View.VISIBLE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            holder.character.setVisibility(View.GONE);
            // The image address is the member's base url joined to its picture path, with a
            // placeholder shown until it loads.
            Glide.with(context)
                    .load(teamMembers.get(0).getMembers().get(position).getBaseUrl() + teamMembers.get(0).getMembers().get(position).getPictureUrl())
                    .placeholder(R.drawable.image_holder)
                    .dontAnimate()
                    .into(holder.image);
        }

        // Show a tick for the members in the mark list
        if (marklist.contains(teamMembers.get(0).getMembers().get(position).getUserId())) {
            holder.assigne_tick.setVisibility(View.VISIBLE);
        } else {
            holder.assigne_tick.setVisibility(View.GONE);
        }


        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing before adding keeps a single selection: after a tap on the third row
                // the list holds just that member's id, and the callback gets this list together
                // with the current team list.
                marklist.clear();
                marklist.add(teamMembers.get(0).getMembers().get(position).getUserId());

                assigneeCallBack.onClickListener(marklist, teamMembers);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Stays 0 when the team list is empty or its members cannot be read, so no rows are shown
        // then.
        int teamMemberCount = 0;
        try {
            teamMemberCount = teamMembers.get(0).getMembers().size();
        } catch (Exception ex) {

        }
        return teamMemberCount;
    }

    // Modifying the list while using filter
    public void filter(CharSequence text) {
        // Matching is a case-insensitive substring test: text "AN" keeps "Anna" and "Dan" but not
        // "Bob", and empty or null text brings back every member from the snapshot.
        List<TeamMember> teamMemberList = new ArrayList<>();

        if (TextUtils.isEmpty(text)) {
            teamMemberList.addAll(filteredList);
        } else {
            // Searches the full snapshot, so each text is matched against all members.
            for (TeamMember item : filteredList) {
                if (item.getFullName().toLowerCase().contains(text.toString().toLowerCase())) {
                    teamMemberList.add(item);
                }
            }
        }
        // The matches replace the first team's members in place, so the caller's list changes too,
        // and notifyDataSetChanged redraws all rows from it.
        this.teamMembers.get(0).getMembers().clear();
        this.teamMembers.get(0).getMembers().addAll(teamMemberList);
        notifyDataSetChanged();
        // Clearing the temporary list afterwards leaves the members alone, since addAll already
        // put the matches into the member list.
        teamMemberList.clear();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView text, character;
        public CheckBox checkItem;
        public CircleImageView image;
        RelativeLayout main;
        ImageView assigne_tick;

        public MyViewHolder(View view) {
            super(view);

            checkItem = view.findViewById(R.id.assigne_name);
            text = view.findViewById(R.id.text);
            character = view.findViewById(R.id.character);
            image = view.findViewById(R.id.photo);
            assigne_tick = view.findViewById(R.id.assigne_tick);
            main = view.findViewById(R.id.main);
        }
    }
}
