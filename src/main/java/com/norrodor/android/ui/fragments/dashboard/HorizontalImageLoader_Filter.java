/*
 * Adapter for a horizontal row of people, each shown with a name and either a photo or the name's
 * first letter. The name list sets the item count, and the image list is read at the same
 * positions, so the two lists must line up. onBindViewHolder chooses between photo and initial for
 * each item, and any failure falls back to a placeholder drawable.
 */
package com.norrodor.android.ui.fragments.dashboard;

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

public class HorizontalImageLoader_Filter extends RecyclerView.Adapter<HorizontalImageLoader_Filter.MyViewHolder> {
    /**
     * imageUrls is scratch space used only inside onBindViewHolder. image and name hold the lists
     * passed to the constructor, not copies.
     */
    ArrayList<String> image, name, imageUrls = new ArrayList<>();
    private Context context;
    private CallBack showEmailAddress;

    public HorizontalImageLoader_Filter(Context context, ArrayList<String> name, ArrayList<String> image) {

        this.context = context;
        this.showEmailAddress = showEmailAddress;
        this.name = name;
        this.image = image;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_horzontal_imageview, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.tvAssigneeName.setText(name.get(position));
        try {
            // imageUrls is rebuilt from the whole image list on every bind and cleared afterwards, so
            // its indexes match image positions and it never grows across binds.
            for (int i = 0; i < image.size(); i++) {
                // An empty URL, or one ending in "ProfileImages/", counts as no photo. For
                // example, ".../ProfileImages/" shows the initial, while ".../ProfileImages/a.png"
                // loads the file.
                if (image.get(i).equals("") || image.get(i).endsWith("ProfileImages/")) {
                    imageUrls.add("placeholder");
                } else {
                    imageUrls.add(image.get(i));
                }
            }
            if (imageUrls.get(position).equals("placeholder")) {

                holder.character.setVisibility(View.VISIBLE);
                holder.assigneeImage.setVisibility(View.GONE);
                // An empty name makes substring throw. The catch then resets the recycled
                // holder to the placeholder image.
                holder.character.setText(name.get(position).substring(0, 1));
            } else {

                holder.character.setVisibility(View.GONE);
                holder.assigneeImage.setVisibility(View.VISIBLE);
                // The drawable placeholder shows while Glide loads. dontAnimate turns off Glide's
                // transition.
                Glide.with(context).load(imageUrls.get(position)).
                        placeholder(R.drawable.image_holder).dontAnimate().into(holder.assigneeImage);
            }
        } catch (Exception e) {
            // Runs, for example, when image has fewer entries than name: imageUrls.get(position)
            // then throws, and the row shows the placeholder.
            holder.character.setVisibility(View.GONE);
            holder.assigneeImage.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.image_holder).dontAnimate().into(holder.assigneeImage);
        }
        imageUrls.clear();

    }

    @Override
    public int getItemCount() {
        // Counts names only, so a row past the end of image falls into the catch in
        // onBindViewHolder.
        return name.size();

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView assigneeImage;
        TextView tvAssigneeName, character;

        public MyViewHolder(View view) {
            super(view);
            assigneeImage = view.findViewById(R.id.image_view);
            character = view.findViewById(R.id.character);
            tvAssigneeName = view.findViewById(R.id.TextViewAssigneeName);
        }

    }
}
