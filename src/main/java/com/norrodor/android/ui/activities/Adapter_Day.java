/*
 * Shows a list of strings as rows and reports the string of a tapped row to the CallBackk given to
 * the constructor.
 */
package com.norrodor.android.ui.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;

import java.util.ArrayList;

public class Adapter_Day extends RecyclerView.Adapter<Adapter_Day.MyViewHolder> {

    Context context;
    ArrayList<String> values = new ArrayList<>();
    /**
     * Static, so every Adapter_Day shares one callback, and constructing a new adapter replaces
     * the callback used by rows of any earlier adapter.
     */
    static CallBackk callback;

    public interface CallBackk {
        public void update(String title);
    }

    public Adapter_Day(Context context, ArrayList<String> values, CallBackk calll) {
        this.context = context;
        // Keeps the caller's list, not a copy, so getItemCount and binding read its current
        // contents; after changing it, callers must notify the adapter.
        this.values = values;
        callback = calll;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_day, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // A non-recyclable holder is not reused for another position, so each bound row keeps its
        // own click listener.
        holder.setIsRecyclable(false);
        holder.textview.setText(values.get(position));

        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time, so a tap on the third row reports
                // values.get(2) as it stands when tapped.
                callback.update(values.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        public TextView textview;
        public RelativeLayout main;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            textview = itemView.findViewById(R.id.textview);
            main = itemView.findViewById(R.id.main);
        }
    }
}
