/*
 * Shows avatars for a list of user ids by matching each id against imagesList entries, which carry
 * names and image URLs. Each bind rebuilds a URL list and a matched list from the two lists, then
 * uses the entries at the bound position. It draws a tinted initial or the loaded image, and the
 * placeholder image when no entry exists at that position. imagesList starts empty, and while it
 * stays empty every row falls to the placeholder. imageUrls is a shared field, emptied at the end
 * of each bind.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.Interfaces.CallBack;
import com.norrodor.android.R;
import com.norrodor.android.model.Assignee;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HorizontalImageLoader extends RecyclerView.Adapter<HorizontalImageLoader.MyViewHolder> {
    private Context context;
    /**
     * One user id per row; each is compared through toString with Assignee user ids.
     */
    private List<String> AssigneeList;
    List<Assignee> imagesList = new ArrayList<>();
    ArrayList<String> imageUrls = new ArrayList<>();
    private CallBack showEmailAddress;

    public HorizontalImageLoader(Context context, List<String> AssigneeList, CallBack showEmailAddress) {
        this.context = context;
        this.AssigneeList = AssigneeList;
        this.showEmailAddress = showEmailAddress;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView assigneeImage;
        TextView character;

        public MyViewHolder(View view) {
            super(view);
            assigneeImage = view.findViewById(R.id.image_view);
            character = view.findViewById(R.id.character);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_horzontal_imageview, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Local to this bind. Entries are appended in step with imageUrls, so the same index in
        // both lists refers to the same user.
        List<Assignee> matched = new ArrayList<>();

        try {
            // Rebuilds imageUrls on every bind, in imagesList order, from entries whose id appears in
            // AssigneeList. An empty URL is stored as the "placeholder" marker, and duplicate ids
            // add more than one entry.
            for (int j = 0; j < imagesList.size(); j++) {
                for (int i = 0; i < AssigneeList.size(); i++) {

                    // Position indexes the match list, not AssigneeList. Example: with ids "a","b"
                    // and imagesList holding b then a, row 0 shows b's avatar.
                    if (AssigneeList.get(i).toString().equals(imagesList.get(j).getUserId())) {
                        matched.add(imagesList.get(j));

                        // A null URL throws here and the outer catch stops the whole search. The
                        // lists keep only the matches found before it.
                        if (imagesList.get(j).getImageUrl().equals("")) {
                            imageUrls.add("placeholder");

                        } else {

                            imageUrls.add(imagesList.get(j).getImageUrl());
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }

        try {

            // imageUrls and the matched entries are both read at this position. If either is too short,
            // get throws and the holder shows the placeholder image. The initial is drawn for the
            // marker, an empty URL, or a URL ending in "ProfileImages/", which has no file name.
            if (imageUrls.get(position).equals("placeholder") || matched.get(position).getImageUrl().equals("") || matched.get(position).getImageUrl().endsWith("ProfileImages/")) {

                holder.character.setVisibility(View.VISIBLE);
                holder.assigneeImage.setVisibility(View.GONE);
                // An empty name makes substring throw, and the catch shows the placeholder image.
                // The initial's background is tinted with a colour derived from the name.
                holder.character.setText(matched.get(position).getFullName().substring(0, 1));
                int color = nTask.getRandomColor(matched.get(position).getFullName());
                DrawableCompat.setTint(holder.character.getBackground(), color);
            } else {
                holder.character.setVisibility(View.GONE);
                holder.assigneeImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(imageUrls.get(position))
                        .placeholder(R.drawable.image_holder)
                        .dontAnimate()
                        .into(holder.assigneeImage);

            }

        } catch (Exception ex) {
            // Both visibilities are reset, because the holder may last have shown an initial.
            holder.character.setVisibility(View.GONE);
            holder.assigneeImage.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.image_holder)
                    .dontAnimate()
                    .into(holder.assigneeImage);
        }
        // Emptied so the next bind starts its rebuild from nothing. matched is local and needs no
        // clearing.
        imageUrls.clear();
    }

    @Override
    public int getItemCount() {
        return AssigneeList.size();
    }

}
