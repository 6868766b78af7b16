/*
 * Shows a list of strings as a simple RecyclerView list, one text row per string, each prefixed
 * with an em dash and a space.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;

import java.util.ArrayList;
import java.util.List;

public class MinutesOfMeetingAdapter extends RecyclerView.Adapter<MinutesOfMeetingAdapter.MyViewHolder> {
    Context context;
    List<String> imageUrl = new ArrayList<>();

    public MinutesOfMeetingAdapter(Context context, List<String> imageUrl) {
        this.context = context;
        // The caller's list is kept, not copied, so getItemCount and binding follow later changes
        // to it once the adapter is notified.
        this.imageUrl = imageUrl;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // An entry "Agenda" is shown as "— Agenda".
        holder.momListItem.setText("\u2014" + " " + imageUrl.get(position));

    }

    @Override
    public MyViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_minutes_of_meetings, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return imageUrl.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView momListItem;

        public MyViewHolder(View view) {
            super(view);
            momListItem = view.findViewById(R.id.mom_item);
        }
    }
}
