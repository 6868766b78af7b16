/*
 * Lists statuses with their task count and name, and tints the count's background with the status
 * color. A click on the count passes the status id to the onStatusClickListener given at
 * construction, whatever the count is. updateDataList refills the list the adapter was built with.
 */
package com.norrodor.android.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.project.TaskInfo;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapterStatusListProjectDetail extends RecyclerView.Adapter<RecyclerAdapterStatusListProjectDetail.ViewHolder> {

    private List<TaskInfo> items = new ArrayList<>();
    Context context;
    private static LayoutInflater inflater;
    private onStatusClickListener statusClickListener;

    public RecyclerAdapterStatusListProjectDetail(Context context, List<TaskInfo> items, onStatusClickListener statusClickListener) {
        this.items = items;
        this.statusClickListener = statusClickListener;
        this.context = context;
    }

    /**
     * The held list is cleared first, so passing the instance given to the constructor leaves the
     * adapter empty.
     */
    public void updateDataList(List<TaskInfo> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerAdapterStatusListProjectDetail.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_status_list_projects, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerAdapterStatusListProjectDetail.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final TaskInfo item = items.get(position);
        holder.tvStatusCount.setText("" + item.getTaskCount());
        holder.tvStatusText.setText(item.getStatusName());
        try {
            Log.e("Color", "" + item.getColorCode());
            // mutate gives this view its own drawable state, so the tint does not spread to other
            // views that share the same background resource.
            holder.tvStatusCount.getBackground().mutate().setTint(Color.parseColor(item.getColorCode()));
        } catch (Exception ex) {
            // After a bad color string, or a missing background, the tint is removed so a recycled
            // row does not keep the previous status's color. The null check covers the case where
            // the missing background itself caused the exception.
            if (holder.tvStatusCount.getBackground() != null) {
                holder.tvStatusCount.getBackground().mutate().setTintList(null);
            }
        }
        holder.tvStatusCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fires for every row, including rows whose count is zero.
                statusClickListener.onStatusCliked(item.getStatusId());
            }
        });

        holder.itemView.setTag(item);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the backing list itself.
     */
    public List<TaskInfo> getSelection() {
        return items;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvStatusCount;
        private TextView tvStatusText;

        public ViewHolder(View view) {
            super(view);
            tvStatusCount = view.findViewById(R.id.TextViewStatusCount);
            tvStatusText = view.findViewById(R.id.TextViewStatusText);
        }
    }

    public interface onStatusClickListener {
        void onStatusCliked(String statusId);
    }
}
