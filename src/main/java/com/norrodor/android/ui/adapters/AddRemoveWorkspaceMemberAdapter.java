/*
 * Shows workspace members with their name and email, a Glide picture or a tinted initial, and a
 * checkbox. The box is unchecked on every bind, and only a change to checked sends the member's
 * userId onward as a one-item list. Unticking sends nothing, and the adapter keeps no record of
 * what was picked.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.Interfaces.CallBackList;
import com.norrodor.android.R;
import com.norrodor.android.model.WorkspaceMembersList;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results of AddRemoveWorkspaceMemberFragment. Ticking a member hands its userId to the
 * callback (first list); the other lists stay null.
 */
public class AddRemoveWorkspaceMemberAdapter extends RecyclerView.Adapter<AddRemoveWorkspaceMemberAdapter.MyViewHolder> {

    private final Context context;
    /**
     * The list is held by reference, so changes the caller makes show once the adapter is
     * notified.
     */
    private final List<WorkspaceMembersList> members;
    private final CallBackList callBack;

    public AddRemoveWorkspaceMemberAdapter(Context context, List<WorkspaceMembersList> members, CallBackList callBack) {
        this.context = context;
        this.members = members;
        this.callBack = callBack;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CheckBox cbSelectMember;
        public TextView tvMemberName, tvMemberEmail, tvCharacter;
        public ImageView ivMemberImage;

        public MyViewHolder(View view) {
            super(view);
            cbSelectMember = view.findViewById(R.id.cb_select_member);
            tvMemberName = view.findViewById(R.id.tv_member_name);
            tvMemberEmail = view.findViewById(R.id.tv_member_email);
            tvCharacter = view.findViewById(R.id.tv_member_character);
            ivMemberImage = view.findViewById(R.id.iv_member_image);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_remove_workspace_member, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        WorkspaceMembersList member = members.get(position);
        // A member with a null or empty full name falls back to the email, both for the title and
        // for the initial.
        String name = member.getFullName() != null && !member.getFullName().equals("") ? member.getFullName() : member.getEmail();
        holder.tvMemberName.setText(name);
        holder.tvMemberEmail.setText(member.getEmail());
        if (member.getImageUrl() != null && !member.getImageUrl().equals("")) {
            holder.tvCharacter.setVisibility(View.GONE);
            holder.ivMemberImage.setVisibility(View.VISIBLE);
            Glide.with(context).load(member.getImageUrl()).into(holder.ivMemberImage);
        } else {
            holder.ivMemberImage.setVisibility(View.GONE);
            holder.tvCharacter.setVisibility(View.VISIBLE);
            if (name != null && !name.equals("")) {
                holder.tvCharacter.setText(name.substring(0, 1));
                // The badge background is tinted with the colour nTask.getRandomColor returns for
                // the display name.
                DrawableCompat.setTint(holder.tvCharacter.getBackground(), nTask.getRandomColor(name));
            }
        }
        // Removing the old listener before resetting the box means only the listener bound to this
        // member can report a tick.
        holder.cbSelectMember.setOnCheckedChangeListener(null);
        holder.cbSelectMember.setChecked(false);
        holder.cbSelectMember.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // For example, ticking a member whose userId is "42" calls onClickListener(["42"],
            // null, null, null). Unticking the same box calls nothing.
            if (isChecked) {
                ArrayList<String> ids = new ArrayList<>();
                ids.add(member.getUserId());
                callBack.onClickListener(ids, null, null, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return members.size();
    }
}
