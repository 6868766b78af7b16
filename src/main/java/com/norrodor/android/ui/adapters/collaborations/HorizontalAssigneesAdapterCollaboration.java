package com.norrodor.android.ui.adapters.collaborations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.R;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.ui.fragments.dashboard.CallBackList_Filter;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.List;

/**
 HorizontalAssigneesAdapterCollaboration is a custom adapter extends RecyclerView.Adapter that shows
 a list of team members as a horizontal row of avatars with names.
 */
public class HorizontalAssigneesAdapterCollaboration
        extends RecyclerView.Adapter<HorizontalAssigneesAdapterCollaboration.MyViewHolder> {
    List<TeamMember> items;
    private Context context;
    CallBackList_Filter callBack=null;
/**
 * When isCreate is true, the cross is left as the layout sets it, and clicks on the current user's
 * own row are reported too.
 */
boolean isCreate=false;
    /**
     * A custom adapter to create assignees list
     */
    public HorizontalAssigneesAdapterCollaboration(Context context, List<TeamMember> list) {
        this.context = context;
        this.items = list;
    }

    public HorizontalAssigneesAdapterCollaboration(Context context, List<TeamMember> list, CallBackList_Filter callBack, boolean isCreate) {

        this.context = context;
        this.items = list;
        this.callBack = callBack;
        this.isCreate = isCreate;
    }

    /**
     * override onCreateViewHolder method of RecyclerView.Adapter
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.collaboration_row_horzontal_imageview, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * override onBindViewHolder method of RecyclerView.Adapter
     */
    @Override

    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The current user's row hides the cross and other rows show it. Both branches are set
        // because holders are recycled.
        String userIdMe = new SharedPrefUtils(context).getString("userId");
        if(!isCreate) {
            if (items.get(position).getUserId().equals(userIdMe)) {
                holder.ivCross.setVisibility(View.GONE);

            } else {
                holder.ivCross.setVisibility(View.VISIBLE);

            }
        }
        // Falls back to the user name when the full name is null.
        if(items.get(position).getFullName()!=null) {
            holder.tvAssigneeName.setText(items.get(position).getFullName());
        }else {
            holder.tvAssigneeName.setText(items.get(position).getUserName());

        }
        // pictureUrl is prefixed with baseUrl unless it already contains it: "a.png" with base
        // "B/" gives "B/a.png". imageUrl is used only when pictureUrl is null or empty. If both
        // are missing, the row shows an initial, or the placeholder when the full name is null or empty.
        String picUrl = null;
        if(items.get(position).getPictureUrl() !=null&&!items.get(position).getPictureUrl().equals("")){
            if(items.get(position).getPictureUrl().contains(items.get(position).getBaseUrl())){
                picUrl = items.get(position).getPictureUrl();
            }else{
                picUrl = items.get(position).getBaseUrl() + items.get(position).getPictureUrl();
            }
        }else {
            if(items.get(position).getImageUrl() !=null&&!items.get(position).getImageUrl().equals("")){
                picUrl = items.get(position).getImageUrl();

            }
        }

        // Without a picture and a full name, the placeholder image is loaded instead of an initial.
        // The name set above is kept.
        String fullName = items.get(position).getFullName();
        try {
            if (picUrl == null && fullName != null && !fullName.isEmpty()) {
                holder.character.setVisibility(View.VISIBLE);
                holder.assigneeImage.setVisibility(View.GONE);
                holder.character.setText(items.get(position).getFullName().substring(0, 1));
                DrawableCompat.setTint(holder.character.getBackground(),
                        nTask.getRandomColor(items.get(position).getFullName().trim()));
            } else {
                holder.character.setVisibility(View.GONE);
                holder.assigneeImage.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(picUrl).
                        placeholder(R.drawable.image_holder)
                        .dontAnimate()
                        .into(holder.assigneeImage);
            }
        } catch (Exception ex) {
        }
        // position is captured at bind time. The member is reported with true; callback exceptions
        // are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!items.get(position).getUserId().equals(userIdMe) ||isCreate) {

                    try {

                        if (callBack != null) callBack.onItemClickListener(items.get(position), true);
                    } catch (Exception ex) {

                    }

                }

            }
        });


    }

    /**
     * returns the size of the list
     */
    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Custom ViewHolder provide a direct reference to each of the views within a data item
     * Used to cache the views within the item layout for fast access.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView character;
        TextView tvAssigneeName;
        public CircleImageView assigneeImage;
        ImageView ivCross;

        public MyViewHolder(View itemView) {
            super(itemView);

            assigneeImage = itemView.findViewById(R.id.image_view);
            character = itemView.findViewById(R.id.character);
            tvAssigneeName = itemView.findViewById(R.id.TextViewAssigneeName);
            ivCross = itemView.findViewById(R.id.ImageViewCross);

        }
    }

    /**
     * items is the constructor's list, so this clears and refills the caller's list as well.
     */
    public void updateDataList(List<TeamMember> assignees) {
        items.clear();
        items.addAll(assignees);

        notifyDataSetChanged();
    }
}
