/*
 * Shows team members as rows with a name and either a loaded picture or a tinted one-letter badge.
 * onBindViewHolder first picks the name, then builds a picture URL from the member's picture and
 * base URLs, or from its image URL. When no URL results, it falls back to the badge. Exceptions
 * raised while binding are caught and logged, so one member's bad data does not stop the rest of
 * the list from binding. The list passed in is held, not copied, so clear also empties it for the
 * caller.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.util.Log;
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
import com.norrodor.android.ui.adapters.customfield.CustomFieldListAdapter;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.List;

public class TeamMembersAdapter extends RecyclerView.Adapter<TeamMembersAdapter.MyViewHolder> {

    private Context context;
    CustomFieldListAdapter.RemovePeopleCallBack removePeopleCallBack;
    /**
     * The caller's list. clear, onBindViewHolder and getItemCount all act on it directly.
     */
    private List<TeamMember> items;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView character;
        public CircleImageView assigneeImage;
        RelativeLayout rlContainer;

        public MyViewHolder(View itemView) {
            super(itemView);
            assigneeImage = itemView.findViewById(R.id.image_view);
            character = itemView.findViewById(R.id.character);
            rlContainer = itemView.findViewById(R.id.imagecontainer);
            tvName = itemView.findViewById(R.id.TextViewUsername);
        }
    }

    public TeamMembersAdapter(Context mContext, List<TeamMember> items, CustomFieldListAdapter.RemovePeopleCallBack removePeopleCallBack) {

        context = mContext;
        this.items = items;
        this.removePeopleCallBack = removePeopleCallBack;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_team_members_custom_field, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Empties the shared list and redraws, so the adapter then shows no rows.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int i) {
        try {
            // The full name wins whenever it is non-null, even when it is empty. The user name is
            // used only when the full name is null.
            if (items.get(i).getFullName() != null)
                holder.tvName.setText(items.get(i).getFullName());
            else
                holder.tvName.setText(items.get(i).getUserName());
            String url = null;
            // The URL is chosen in this order. First comes a non-empty picture URL, prefixed with
            // the base URL unless it already contains it. Next comes a non-empty image URL.
            // Otherwise the URL is null. Example: base "B" with picture "p.png" gives "Bp.png",
            // while picture "Bp.png" is used as it is.
            if (items.get(i).getPictureUrl() != null && !items.get(i).getPictureUrl().equals("")) {
                if (items.get(i).getPictureUrl().contains(items.get(i).getBaseUrl())) {
                    url = items.get(i).getPictureUrl();
                } else
                    url = items.get(i).getBaseUrl() + items.get(i).getPictureUrl();
            } else if (items.get(i).getImageUrl() != null && !items.get(i).getImageUrl().equals(""))
                url = items.get(i).getImageUrl();
            final String url2 = url;
            // A blank full name falls back to the user name; if that is also null or empty,
            // substring or trim throws here. This catch keeps that failure within the row and
            // hides the badge.
            try {
                if (url2 == null) {
                    holder.character.setVisibility(View.VISIBLE);
                    holder.assigneeImage.setVisibility(View.GONE);
                    // The badge is the first character of the full name (or the user name when
                    // the full name is null or empty), tinted with nTask.getRandomColor of the
                    // trimmed name.
                    String badgeName = items.get(i).getFullName();
                    if (badgeName == null || badgeName.isEmpty())
                        badgeName = items.get(i).getUserName();
                    holder.character.setText(badgeName.substring(0, 1));
                    DrawableCompat.setTint(holder.character.getBackground(), nTask.getRandomColor(badgeName.trim()));
                } else {
                    holder.character.setVisibility(View.GONE);
                    holder.assigneeImage.setVisibility(View.VISIBLE);
                    // Glide shows the placeholder while the picture loads, and dontAnimate makes
                    // the loaded image appear without a transition.
                    Glide.with(context).load(url2)
                            .placeholder(R.drawable.image_holder)
                            .dontAnimate()
                            .into(holder.assigneeImage);
                }
            } catch (Exception e) {
                holder.character.setVisibility(View.GONE);
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("error", e.toString());
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }
}
