/*
 * Shows a list of strings, one per row of row_invite_members, in the TextViewMemberName view.
 * teamMemberListUpdate reverses the incoming list in place before it replaces the current one, so
 * its newest, last entry appears first.
 */
package com.norrodor.android.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;

import java.util.ArrayList;
import java.util.Collections;

public class InviteMemberOnboardingApdater extends RecyclerView.Adapter<InviteMemberOnboardingApdater.MyViewHolder> {
    /**
     * The empty initial list is always replaced by the constructor's argument.
     */
    ArrayList<String> teamMembers = new ArrayList<>();

    public InviteMemberOnboardingApdater(ArrayList<String> teamMembers) {
        this.teamMembers = teamMembers;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView emailAddress;
        private ImageView removeMember;
        public MyViewHolder(View view) {
            super(view);
            emailAddress = view.findViewById(R.id.TextViewMemberName);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_invite_members, parent, false);
        return new InviteMemberOnboardingApdater.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.emailAddress.setText(teamMembers.get(position));

    }

    @Override
    public int getItemCount() {
        return teamMembers.size();
    }

    /**
     * Reverses the caller's list, not a copy: passing [a, b, c] displays c, b, a and leaves the
     * caller holding that order; passing the same list again flips it back. The constructor does
     * not reverse.
     */
    public void teamMemberListUpdate(ArrayList<String> teamMembers) {
        Collections.reverse(teamMembers);
        this.teamMembers =  teamMembers;
        notifyDataSetChanged();
    }
}
