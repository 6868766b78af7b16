/*
 * Turns a list of attendee strings into meeting_attendee_row rows, one TextView each, in list
 * order.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;

import java.util.List;

/**
 * Vertical list of meeting attendee addresses, one text row each.
 */
public class MeetingAttendeesAdapter extends RecyclerView.Adapter<MeetingAttendeesAdapter.MyViewHolder> {
    Context context;
    /**
     * Held by reference and read on every bind and count. Changes the caller makes to this list
     * appear only after the adapter is notified.
     */
    List<String> attendees;

    public MeetingAttendeesAdapter(Context context, List<String> attendees) {
        this.context = context;
        this.attendees = attendees;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.meeting_attendee_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Each string is shown exactly as stored, with no trimming or formatting.
        holder.attendeeName.setText(attendees.get(position));
    }

    @Override
    public int getItemCount() {
        return attendees.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView attendeeName;

        public MyViewHolder(View view) {
            super(view);
            attendeeName = view.findViewById(R.id.attendee_name);
        }
    }
}
