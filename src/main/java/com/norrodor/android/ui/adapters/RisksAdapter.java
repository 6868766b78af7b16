/*
 * Binds a list of Risks records into rows of the recycle_risks_taskdetail layout for a
 * RecyclerView. Each bind reads the record at the position several times. It fills the title, the
 * impact text and icon, a likelihood percentage, a colour strip, a status swatch, and the owner's
 * name with either a photo or a tinted initial. The owner is looked up through nTask using the
 * context passed to the constructor. Each risky step sits in its own try block, so a failure in
 * one leaves the other parts of the row bound.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.R;
import com.norrodor.android.model.Assignee;
import com.norrodor.android.model.Risks;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class RisksAdapter extends RecyclerView.Adapter<RisksAdapter.MyViewHolder> {
    private Context context;
    /**
     * The caller's list is kept by reference. getItemCount and every bind read it directly, so
     * callers that change it must notify the adapter.
     */
    private List<Risks> Risks;
    List<Assignee> imagesList = new ArrayList<>();
    /**
     * Holds the last text produced by getDate, the same value that call returns.
     */
    String date = "";

    /**
     * Caches the row's views once per inflated view so each bind avoids repeated lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView impact_image, flag, color_selected, ivStatus;
        TextView name_of_issue, impact, likelihood, character, tvUsername;
        CircleImageView profile_img;

        public MyViewHolder(View view) {
            super(view);
            name_of_issue = view.findViewById(R.id.name_of_issue);
            impact = view.findViewById(R.id.impact);
            likelihood = view.findViewById(R.id.likelihood);
            impact_image = view.findViewById(R.id.impact_image);
            profile_img = view.findViewById(R.id.profile_img);
            color_selected = view.findViewById(R.id.color_selected);
            character = view.findViewById(R.id.character);
            tvUsername = view.findViewById(R.id.name_of_user);
            ivStatus = view.findViewById(R.id.ImageViewStatus);
        }
    }

    public RisksAdapter(Context context, List<Risks> Risks) {
        this.context = context;
        this.Risks = Risks;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycle_risks_taskdetail, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.name_of_issue.setText(Risks.get(position).getTitle());
        holder.impact.setText(Risks.get(position).getImpact());
        Log.e("like", Risks.get(position).getLikelihood());
        // An empty likelihood shows as 0%; any other text gets a percent sign appended, so "40"
        // becomes "40%".
        if (Risks.get(position).getLikelihood().equals("")) {
            holder.likelihood.setText("0%");
        } else {
            holder.likelihood.setText(Risks.get(position).getLikelihood() + "%");
        }

        // Owner views are cleared first because rows are recycled. If the lookup below fails or
        // the owner id does not match, the row keeps no name or avatar from an earlier binding.
        holder.tvUsername.setText("");
        holder.character.setVisibility(View.GONE);
        holder.profile_img.setVisibility(View.GONE);
        try {
            com.norrodor.android.model.TeamMember member;
            member = nTask.getSelectedMemberFromList(context, Risks.get(position).getRiskOwner());
            // A member is shown only when its user id equals the risk's owner id.
            if (Risks.get(position).getRiskOwner().equals(member.getUserId())) {
                holder.tvUsername.setText(member.getFullName());
                // With no image URL, the first letter of the full name is shown on a background
                // tinted by nTask.getRandomColor of that name. An empty full name makes substring
                // throw, which the catch below absorbs.
                if (member.getImageUrl().equals("")) {
                    holder.character.setVisibility(View.VISIBLE);
                    holder.profile_img.setVisibility(View.GONE);
                    holder.character.setText(member.getFullName().substring(0, 1));
                    DrawableCompat.setTint(holder.character.getBackground(), nTask.getRandomColor(member.getFullName()));
                } else {
                    holder.character.setVisibility(View.GONE);
                    holder.profile_img.setVisibility(View.VISIBLE);
                    Glide.with(context).load(member.getImageUrl()).dontAnimate()
                            .into(holder.profile_img);
                }
            }
        } catch (Exception e) {
            // An exception from the lookup or the binding is logged; any owner views set before it
            // keep their new values.
            Log.e("RisksAdapter", "Owner binding failed", e);
        }

        try {

            // The drawable is mutated before recolouring so the colour change does not spread to
            // other users of the same resource's shared state.
            GradientDrawable shape = (GradientDrawable) context.getResources().getDrawable(R.drawable.roundedcorners_left);
            shape.mutate();
            // A colour code that cannot be parsed throws here, and the strip keeps whatever image
            // it already had.
            shape.setColor(Color.parseColor(Risks.get(position).getColorCode()));
            holder.color_selected.setImageDrawable(shape);
        } catch (Exception e) {

        }

        // Maps the four known status names to swatch colours; any other status, including null,
        // leaves the empty string.
        String status = "";
        if("Identified".equals(Risks.get(position).getStatus()))
        {
            status =  "#a3a3a3";
        }
        else if ("In Review".equals(Risks.get(position).getStatus())) {
            status =  "#faa948";
        }
        else if("Agreed".equals(Risks.get(position).getStatus()))
        {
            status =  "#4ac174";
        }
        else if("Rejected".equals(Risks.get(position).getStatus()))
        {
            status =  "#ec765f";
        }
        try {
            // Color.parseColor rejects the empty string, so an unknown status prints the exception
            // and leaves the swatch background unchanged.
            holder.ivStatus.setBackgroundColor(Color.parseColor(status));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Switching on a null impact throws and is swallowed. An impact outside the four names
            // leaves the icon as previously set.
            switch (Risks.get(position).getImpact()) {
                case "Critical":
                    holder.impact_image.setImageResource(R.drawable.critical);
                    break;
                case "Major":
                    holder.impact_image.setImageResource(R.drawable.major);
                    break;
                case "Moderate":
                    holder.impact_image.setImageResource(R.drawable.moderate);
                    break;
                case "Minor":
                    holder.impact_image.setImageResource(R.drawable.minor);
                    break;
            }
        } catch (Exception e) {

        }

    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list's current size.
        return Risks.size();
    }

    /**
     * Parses a UTC timestamp in the pattern yyyy-MM-dd'T'HH:mm:ss'Z' and formats it as the full
     * month name and day in the device's default zone. It stores the text in date as well as
     * returning it. If parsing fails, it stores and returns a fixed placeholder instead.
     */
    private String getDate(String date) {
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        try {
            input.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date parsedDate = input.parse(date);                 // parse input

            SimpleDateFormat output = new SimpleDateFormat("MMMM d");
            output.setTimeZone(TimeZone.getDefault());
            this.date = output.format(parsedDate);
            return output.format(parsedDate);

        } catch (Exception e) {
            this.date = "00-00-0000 00:00";
            return "00-00-0000 00:00";
        }
    }
}
