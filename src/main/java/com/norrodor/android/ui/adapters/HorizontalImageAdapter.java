/*
 * Draws a row of team member avatars. A member with an image URL shows the loaded image; with an
 * empty URL it shows a tinted initial. The first row has no left margin and the others use the
 * margin from the layout. When totalCount is more than two, the second row carries a "+N" badge
 * counting the members after the first two.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.R;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.List;

public class HorizontalImageAdapter extends RecyclerView.Adapter<HorizontalImageAdapter.MyViewHolder> {
    private Context context;
    private List<TeamMember> AssigneeList;
    /**
     * Total member count, which can exceed the list size; only the "+N" badge uses it.
     */
    private int totalCount;

    public HorizontalImageAdapter(Context context, List<TeamMember> AssigneeList,int totalCount) {
        this.context = context;
        this.AssigneeList = AssigneeList;
        this.totalCount = totalCount;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView assigneeImage;
        RelativeLayout rlMain;
        TextView character,tvCount;
        /**
         * Read once from the inflated layout, so the margin can be restored after a bind at
         * position 0 set it to zero.
         */
        int defaultLeftMargin;
        public MyViewHolder(View view) {
            super(view);
            assigneeImage = view.findViewById(R.id.image_view);
            character = view.findViewById(R.id.character);
            rlMain = view.findViewById(R.id.imagecontainer);
            tvCount = view.findViewById(R.id.count);
            defaultLeftMargin = ((ViewGroup.MarginLayoutParams) rlMain.getLayoutParams()).leftMargin;
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_horzontal_image_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder,final int position) {
        try {

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.rlMain.getLayoutParams();
            // Example: position 0 gets 0 and position 3 gets defaultLeftMargin. Restoring it
            // matters because a holder first bound at 0 is later reused for other positions.
            params.leftMargin = position==0 ? 0 : holder.defaultLeftMargin;
            holder.rlMain.setLayoutParams(params);
            // An empty URL shows the first letter of the name, tinted with a colour derived from
            // the name. An empty name shows no letter.
            if (AssigneeList.get(position).getImageUrl().equals("")) {
                holder.character.setVisibility(View.VISIBLE);
                holder.assigneeImage.setVisibility(View.GONE);
                holder.character.setText(AssigneeList.get(position).getFullName().isEmpty() ? "" : AssigneeList.get(position).getFullName().substring(0, 1));
                int color = nTask.getRandomColor(AssigneeList.get(position).getFullName());
                DrawableCompat.setTint(holder.character.getBackground(), color);
            } else {
                holder.character.setVisibility(View.GONE);
                holder.assigneeImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(AssigneeList.get(position).getImageUrl())
                        .placeholder(R.drawable.image_holder)
                        .dontAnimate()
                        .into(holder.assigneeImage);

            }

            // Example: totalCount 5 puts "+3" on position 1. If totalCount is 2 or less, or the
            // row is any other position, the badge is hidden.
            if (position==1 && totalCount>2) {
                holder.tvCount.setVisibility(View.VISIBLE);
                holder.tvCount.setText("+"+(totalCount-2));
            } else {
                holder.tvCount.setVisibility(View.GONE);
            }

        } catch (Exception e){
            // A null URL or name throws before the visibilities are set, so those views keep the
            // state from the holder's last bind.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return AssigneeList.size();
    }

}
