/*
 * Adapter for a horizontal row of member avatars, pairing the name and image lists by index. On
 * each bind, onBindViewHolder first turns the whole image list into imageUrls, mapping missing
 * pictures to a "placeholder" marker. It then shows either a Glide-loaded circle image or the
 * first letter of the name. imageUrls is cleared at the end of every bind, so it only holds data
 * during a single bind. Any exception falls back to the letter view.
 */
package com.norrodor.android.ui.fragments.RiskDetails;

import android.content.Context;
import android.util.Log;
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

public class HorizontalImageLoader_Risks
    extends RecyclerView.Adapter<HorizontalImageLoader_Risks.MyViewHolder> {

    /**
     * Only one of the two views is visible at a time: the image for a real URL, the letter
     * otherwise.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView assigneeImage;

        TextView character;

        public MyViewHolder(View view) {
            super(view);
            assigneeImage = view.findViewById(R.id.image_view);
            character = view.findViewById(R.id.character);
        }
    }

    /**
     * Raw picture URLs, matched to name by position.
     */
    ArrayList<String> image;


    ArrayList<String> name = new ArrayList<>();

    /**
     * Scratch list rebuilt and emptied within each onBindViewHolder call.
     */
    ArrayList<String> imageUrls = new ArrayList<>();

    private Context context;

    private CallBack showEmailAddress;


    /**
     * The lists are kept as given, not copied, and name and image are paired by index.
     */
    public HorizontalImageLoader_Risks(Context context, ArrayList<String> name, ArrayList<String> image) {
        this.context = context;
        this.showEmailAddress = showEmailAddress;
        this.name = name;
        this.image = image;
    }


    @Override
    public HorizontalImageLoader_Risks.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.row_horzontal_imageview, parent, false);

        return new HorizontalImageLoader_Risks.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HorizontalImageLoader_Risks.MyViewHolder holder, final int position) {
        // If image is null, the loop throws and is swallowed, imageUrls stays empty, and the next
        // get falls into the letter fallback.
        try {

            Log.e("SizesName", String.valueOf(name.size()));
            Log.e("SizesN", String.valueOf(name));

            Log.e("SizesImage", String.valueOf(image.size()));
            Log.e("SizesI", String.valueOf(image));

            // Rebuilds imageUrls from the whole image list on every bind. An empty URL, or one ending
            // in "ProfileImages/" with no file name after it, maps to "placeholder". For example,
            // ["", "a.png"] becomes ["placeholder", "a.png"].
            for (int i = 0; i < image.size(); i++) {
                if (image.get(i).equals("") || image.get(i).endsWith("ProfileImages/")) {

                    imageUrls.add("placeholder");
                } else {
                    imageUrls.add(image.get(i));

                }
            }
        } catch (Exception e) {

        }
        try {
            if (imageUrls.get(position).equals("placeholder")) {
                holder.character.setVisibility(View.VISIBLE);
                holder.assigneeImage.setVisibility(View.GONE);
                // An empty name makes substring throw. The catch then shows the letter view with
                // no text.
                holder.character.setText(name.get(position).substring(0, 1));

            } else {
                holder.character.setVisibility(View.GONE);
                holder.assigneeImage.setVisibility(View.VISIBLE);


                // Glide shows image_holder while the picture loads; dontAnimate skips the fade.
                Glide.with(context).load(imageUrls.get(position)).placeholder(R.drawable.image_holder).dontAnimate().into(holder.assigneeImage);

            }
        } catch (Exception e) {
            // Fallback for a missing image entry or a failed letter; a null or empty name gives an
            // empty letter.
            String memberName = name.get(position);
            holder.character.setText(memberName == null || memberName.isEmpty() ? "" : memberName.substring(0, 1));
            holder.character.setVisibility(View.VISIBLE);
            holder.assigneeImage.setVisibility(View.GONE);
        }


        // Cleared so the next bind starts empty. Otherwise entries from earlier binds would sit in
        // front of new ones, and get(position) could read a stale URL.
        imageUrls.clear();
    }

    @Override
    public int getItemCount() {
        // The count follows name. A position with no matching image entry throws in imageUrls.get and
        // the catch shows its letter instead.
        return name.size();
    }


}
