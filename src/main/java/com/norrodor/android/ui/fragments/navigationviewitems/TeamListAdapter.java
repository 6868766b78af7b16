/*
 * Binds a list of teams (workspaces) into a RecyclerView and filters it by a name prefix typed by
 * the user. Each row shows the plan icon, company image or initial letter, owner name and
 * workspace name, and hides the team that is currently selected. A tap sets the DashboardActivity
 * title and reports the company id through CallBackValue. items holds the full list, itemsFiltered
 * the list shown; the Filter swaps itemsFiltered, and teamMemberListUpdate refills both.
 */
package com.norrodor.android.ui.fragments.navigationviewitems;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.Interfaces.CallBackValue;
import com.norrodor.android.R;
import com.norrodor.android.model.teams.Team_T;
import com.norrodor.android.model.teams.mCompanyImage;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TeamListAdapter extends RecyclerView.Adapter<TeamListAdapter.MyViewHolder> implements Filterable {
    private List<Team_T> items;
    /**
     * Starts as the same list object as items; after a non-empty filter it becomes a new list, and
     * an empty query points it back at items.
     */
    private List<Team_T> itemsFiltered;
    Context context;
    CallBackValue callback;
    /**
     * Static, so it is shared by every adapter instance; the constructor and teamMemberListUpdate
     * overwrite it.
     */
    static Team_T selectedTeam;

    public TeamListAdapter(Context context, List<Team_T> items, CallBackValue callback, Team_T selectedTeam) {
        this.items = items;
        this.itemsFiltered = items;
        this.context = context;
        this.callback = callback;
        TeamListAdapter.selectedTeam = selectedTeam;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_team_item, parent, false);
        return new MyViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // With recycling turned off, each holder keeps the visibility and layout params set here
        // and is not reused for another position.
        holder.setIsRecyclable(false);
        try
        {
            // The plan title is mapped to a drawable by nTask.getTeamPlanIcon; any failure, such
            // as a missing payment plan, leaves the icon from the layout.
            holder.ivPlanIcon.setImageResource(nTask.getTeamPlanIcon(itemsFiltered.get(position).getPaymentPlan().getPlanTitle()));
        }
     catch (Exception e){}
        try {
            // The currently selected team is hidden from the list
            if (itemsFiltered.get(position).getCompanyId().contains(selectedTeam.getCompanyId())){
                holder.itemView.setVisibility(View.GONE);
                // Zero width and height make the hidden row take no space; visibility GONE alone
                // would not change the holder's layout params.
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0,0));
            }else{
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }catch (Exception e){e.printStackTrace();}

       try {
           mCompanyImage companyImage = itemsFiltered.get(position).getCompanyImage();
           // The image loads only when the URL text contains a dot; otherwise the picture keeps
           // its visibility from the layout.
           if (companyImage != null && String.valueOf(companyImage.getPictureUrl()).contains(".")) {
               Glide.with(context).load(companyImage.getPictureUrl()).placeholder(R.drawable.image_holder).dontAnimate().into(holder.picture);
               holder.picture.setVisibility(View.VISIBLE);
           }
       }catch (Exception e){}
        try {
            // When the owner is null or "", the name is looked up from the creator id through
            // nTask.getSelectedMemberFromList; a failed lookup leaves the owner text unchanged.
            String ownerName = itemsFiltered.get(position).getTeamOwner()== null || itemsFiltered.get(position).getTeamOwner().equals("") ?
                    nTask.getSelectedMemberFromList(context, itemsFiltered.get(position).getCreatedBy()).getFullName() :
                    itemsFiltered.get(position).getTeamOwner();
            holder.tvOwnerName.setText(Html.fromHtml("Team Owner: " + "<b>" + ownerName + "</b>"));
        }catch (Exception e){}
        holder.workspaceName.setText(itemsFiltered.get(position).getCompanyName());
        try {
            // The first character of the company name is drawn on a background tinted by
            // nTask.getRandomColor for that name; an empty name throws at substring and is only
            // logged.
            holder.workspaceCharachter.setText(itemsFiltered.get(position).getCompanyName().substring(0, 1));
            DrawableCompat.setTint(holder.workspaceCharachter.getBackground(), nTask.getRandomColor(itemsFiltered.get(position).getCompanyName()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.mainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("workspaceName", itemsFiltered.get(position).getCompanyName());
                ((DashboardActivity) context).setActionBarTitle(itemsFiltered.get(position).getCompanyName());
                // The company id is sent as both arguments. The cast requires the context to be a
                // DashboardActivity.
                callback.onClickListener(itemsFiltered.get(position).getCompanyId(), itemsFiltered.get(position).getCompanyId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemsFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<Team_T> result;
                // An empty query restores the full list.
                if (charString.isEmpty()) {
                    result = items;
                } else {
                    List<Team_T> filteredList = new ArrayList<>();
                    for (Team_T mTeamMember : items) {
                        // Case-insensitive prefix match: "ac" keeps "Acme" but not "BlackAc".
                        if (mTeamMember.getCompanyName().toLowerCase().startsWith(charString.toLowerCase())) {
                            filteredList.add(mTeamMember);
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
                // Replaces the list the adapter shows and redraws every row; items is left
                // untouched.
                itemsFiltered = (ArrayList<Team_T>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView workspaceName, workspaceOptions, tvOwnerName, workspaceCharachter;
        CircleImageView picture, ivPlanIcon;
        RelativeLayout mainlayout;
        public MyViewHolder(View view) {
            super(view);
            workspaceName = view.findViewById(R.id.workspace_name);
            picture = view.findViewById(R.id.ImageViewTeamImage);
            tvOwnerName = view.findViewById(R.id.workspace_url);
            workspaceOptions = view.findViewById(R.id.workspace_options);
            workspaceCharachter = view.findViewById(R.id.TextViewTeamNameCharacter);
            mainlayout = view.findViewById(R.id.mainlayout);
            ivPlanIcon = (view.findViewById(R.id.ImageViewTeamPlanIcon));
        }
    }

    /**
     * Until a non-empty filter has run, items and itemsFiltered are one list, so the second clear
     * and addAll rebuild the same list and it ends with one copy of updateList.
     */
    public void teamMemberListUpdate(List<Team_T> updateList, Team_T selectedTeam){
        TeamListAdapter.selectedTeam = selectedTeam;
        items.clear();
        items.addAll(updateList);
        itemsFiltered.clear();
        itemsFiltered.addAll(updateList);
        notifyDataSetChanged();
    }
}
