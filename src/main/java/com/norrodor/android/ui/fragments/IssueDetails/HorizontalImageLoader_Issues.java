/*
 * RecyclerView adapter that shows a horizontal row of assignee avatars, one for each entry of the
 * name list. The image list is read as running parallel to the names. Each bind turns all the
 * image URLs into a scratch list, then either loads the URL at its own position with Glide or,
 * when that entry is empty or ends at a profile-image folder, shows the first letter of the
 * matching name.
 */
package com.norrodor.android.ui.fragments.IssueDetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.Interfaces.CallBack;
import com.norrodor.android.R;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.ArrayList;

public class HorizontalImageLoader_Issues extends RecyclerView.Adapter<HorizontalImageLoader_Issues.MyViewHolder> {
    private Context context;
    /**
     * Its size is the item count, and entry i is paired with image entry i.
     */
    ArrayList<String> name = new ArrayList<>();
    /**
     * Raw image URLs, read on every bind. It should be at least as long as name.
     */
    ArrayList<String> image;
    /**
     * Scratch list shared by all binds. It is filled and then emptied within each onBindViewHolder
     * call.
     */
    ArrayList<String> imageUrls = new ArrayList<>();
    private CallBack showEmailAddress;

    public HorizontalImageLoader_Issues(Context context, ArrayList<String> name, ArrayList<String> image) {
        this.context = context;
        this.showEmailAddress = showEmailAddress;
        this.name = name;
        this.image = image;
    }


    //MyViewHolder innerClass for sub-items with widgets and views
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView assigneeImage;

        TextView tvAssigneeName, character;


        /**
         * Looks up the name label, the circular image and the fallback letter once for each row
         * view.
         */
        public MyViewHolder(View convertView) {
            super(convertView);
            tvAssigneeName = convertView.findViewById(R.id.TextViewAssigneeName);
            this.assigneeImage = convertView.findViewById(R.id.image_view);
            character = convertView.findViewById(R.id.character);

        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Inflated with attachToRoot false, since RecyclerView adds the row itself.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_horzontal_imageview, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The name label is hidden on every row; the name is used only for the fallback letter.
        holder.tvAssigneeName.setVisibility(View.GONE);
        try {
            // Rebuilds imageUrls from the whole image list on every bind. Empty URLs and URLs ending
            // in "ProfileImages/" are marked "placeholder".
            for (int i = 0; i < image.size(); i++) {
                if (image.get(i).equals("") || image.get(i).endsWith("ProfileImages/")) {
                    imageUrls.add("placeholder");
                } else {
                    imageUrls.add(image.get(i));
                }
            }
        } catch (Exception ignored) {

        }
        /*Load the assignee image, or the first letter of the name when there is none*/
        try {
            // A placeholder shows the first character of the name instead. An empty name shows
            // no character.
            if (imageUrls.get(position).equals("placeholder")) {
                // For example, names Bob and Ann with images "" and a photo URL give the letter B
                // at position 0 and a Glide load at position 1. If image has fewer entries than
                // name, the get throws and the catch leaves the row unchanged.
                holder.character.setVisibility(View.VISIBLE);
                holder.assigneeImage.setVisibility(View.GONE);
                holder.character.setText(name.get(position).isEmpty() ? "" : name.get(position).substring(0, 1));
            } else {
                holder.character.setVisibility(View.GONE);
                holder.assigneeImage.setVisibility(View.VISIBLE);
                // The image_holder drawable shows until the download finishes, and dontAnimate
                // turns off Glide's transition for the circular view.
                Glide.with(context).load(imageUrls.get(position)).placeholder(R.drawable.image_holder).dontAnimate().into(holder.assigneeImage);
            }
        } catch (Exception ignored) {

        }
        // Emptied so the next bind builds the list again from the current image list, instead of
        // reading entries added by earlier binds.
        imageUrls.clear();

    }


    @Override
    public int getItemCount() {
        // The count comes from names only; the image list does not change it.
        return name.size();
    }
}
