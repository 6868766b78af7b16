/*
 * Lists logged time per user. Each row shows the total time, the member's name, a picture or
 * letter badge, and a nested list of time entries that expands or collapses on tap. The expanded
 * flag is stored on each UserTaskEffortMain, so a row keeps its state across scrolling and
 * rebinding. When an entry is deleted in a nested list, the CallBack given at construction is
 * called with an empty string, and reloading is left to the host. updateDataList replaces the rows
 * inside the held list.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.R;
import com.norrodor.android.model.Assignee;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.task.taskdetail.userTaskEffort.UserTaskEffort;
import com.norrodor.android.model.task.taskdetail.userTaskEffort.UserTaskEffortMain;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TimeLoggerAdapter extends RecyclerView.Adapter<TimeLoggerAdapter.MyViewHolder> {

    Context context;
    List<UserTaskEffortMain> items;
    List<Assignee> imagesList = new ArrayList<>();
    boolean EffortAdd;
    boolean EffortDelete;

    public TimeLoggerAdapter(List<UserTaskEffortMain> items, Context context, CallBack call, boolean EffortAdd, boolean EffortDelete) {
        this.items = items;
        this.context = context;
        this.EffortAdd = EffortAdd;
        this.EffortDelete = EffortDelete;
        this.call = call;
    }

    List<String> hours = new ArrayList<>();
    List<String> minutes = new ArrayList<>();
    List<String> time = new ArrayList<>();
    List<String> timehours = new ArrayList<>();
    List<String> timeminutes = new ArrayList<>();
    /**
     * Called with main("") after each entry deletion in the nested list of any row.
     */
    public CallBack call;

    public interface CallBack {
        void main(String s);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView timeSpent;
        public TextView character, name;
        CircleImageView assigneeImage;
        ConstraintLayout maincons;
        RecyclerView rvEntries;


        public MyViewHolder(View view) {
            super(view);

            timeSpent = view.findViewById(R.id.textView16);
            character = view.findViewById(R.id.character);
            assigneeImage = view.findViewById(R.id.user_imageview);
            name = view.findViewById(R.id.name);
            rvEntries = view.findViewById(R.id.RecyclerViewEntries);
            maincons = view.findViewById(R.id.maincons);

        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_timelogger, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {


        holder.timeSpent.setText(items.get(position).getTimeLogged());


        // A new entries adapter is built on every bind, so after rebinding the nested list always
        // matches this item's entries, even in a recycled holder.
        DigitalTimerBreakDownAdapter entriesAdapter = new DigitalTimerBreakDownAdapter(items.get(position).getEntriesList(), context, new DigitalTimerBreakDownAdapter.CallBack() {
            @Override
            public void deleteCallback(String entryName, String date, List<UserTaskEffort> entry) {
                Log.e("deleted", "deleted");
                call.main("");
            }
        }, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        holder.rvEntries.setLayoutManager(linearLayoutManager);
        // Each addItemDecoration call adds one more divider, and holders are reused, so the count
        // check keeps a single divider per nested list. The 1 is the vertical orientation.
        if (holder.rvEntries.getItemDecorationCount() == 0) {
            holder.rvEntries.addItemDecoration(new DividerItemDecoration(context, 1));
        }
        holder.rvEntries.setAdapter(entriesAdapter);

        // Visibility is restored from the model on every bind, because the holder may last have
        // shown a different item in the other state.
        holder.rvEntries.setVisibility(items.get(position).isExpanded() ? View.VISIBLE : View.GONE);
        holder.maincons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click flips both the view and the model flag without notify, so only this
                // row changes and later binds read the new flag.
                if(!items.get(position).isExpanded()){
                    holder.rvEntries.setVisibility(View.VISIBLE);
                    items.get(position).setExpanded(true);
                }else{
                    holder.rvEntries.setVisibility(View.GONE);
                    items.get(position).setExpanded(false);
                }
            }
        });

        // Name and avatar come from the team member matched by user id. A null picture URL falls
        // back to a first-letter badge tinted by nTask.getRandomColor of the trimmed name. Any
        // exception in this block, such as a lookup yielding null or an empty name, clears the row.
        try {
            TeamMember member = nTask.getSelectedMemberFromList(context, items.get(position).getUserId());
            String image = nTask.getPictureUrlFromTeamMember(member);
            String username = member.getFullName();
            holder.name.setText(username);
            if (image == null) {
                holder.character.setVisibility(View.VISIBLE);
                holder.assigneeImage.setVisibility(View.GONE);
                holder.character.setText(username.substring(0, 1));
                DrawableCompat.setTint(holder.character.getBackground(), nTask.getRandomColor(username.trim()));
            } else {
                holder.character.setVisibility(View.GONE);
                holder.assigneeImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(image)
                        .placeholder(R.drawable.image_holder)
                        .dontAnimate()
                        .into(holder.assigneeImage);
            }
        } catch (Exception e) {
            // Every field is reset and Glide's request on the image is cleared. This keeps a
            // recycled holder from showing the previous user's name, badge or a picture that
            // arrives late.
            holder.name.setText("");
            holder.character.setVisibility(View.GONE);
            Glide.with(context).clear(holder.assigneeImage);
            holder.assigneeImage.setVisibility(View.GONE);
        }


    }


    /**
     * Splits a minute count into hours and remaining minutes, using integer division and
     * remainder, with no zero padding. For example, 135 gives "2:15", 65 gives "1:5" and 30 gives
     * "0:30". Each result is also logged.
     */
    public static String formatHoursAndMinutes(int totalMinutes) {
        String minutes = Integer.toString(totalMinutes % 60);
        String hours = Integer.toString(totalMinutes / 60);
        Log.e("FunctionCalc", hours + ":" + minutes);
        return hours + ":" + minutes;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Clears the held list, copies the new rows into it and redraws all rows. Because clear runs
     * first, passing the adapter's own list leaves it empty.
     */
    public void updateDataList(List<UserTaskEffortMain> userTaskEffortMains) {
        items.clear();
        items.addAll(userTaskEffortMains);
        notifyDataSetChanged();
    }

}
