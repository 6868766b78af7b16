/*
 * Shows one tile per status with its task count and name, and paints each tile with the status
 * color. A click on a tile that has at least one task passes that status id to the
 * onStatusClickListener given at construction. The adapter displays the list it was given, and
 * updateDataList refills that same list.
 */
package com.norrodor.android.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.taskssummary.TaskCountPerstatus;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapterStatusListDashboard extends RecyclerView.Adapter<RecyclerAdapterStatusListDashboard.ViewHolder> {

    private List<TaskCountPerstatus> items = new ArrayList<>();
    Context context;
    private static LayoutInflater inflater;
    private onStatusClickListener statusClickListener;

    public RecyclerAdapterStatusListDashboard(Context context, List<TaskCountPerstatus> items, onStatusClickListener statusClickListener) {
        this.items = items;
        this.statusClickListener = statusClickListener;
        this.context = context;
    }

    /**
     * The held list is cleared before copying, so passing the very instance given to the
     * constructor leaves the adapter empty.
     */
    public void updateDataList(List<TaskCountPerstatus> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerAdapterStatusListDashboard.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_tasks_summary, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerAdapterStatusListDashboard.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final TaskCountPerstatus item = items.get(position);
        // Prefixing the count with an empty string hands setText text rather than a number.
        holder.tvStatusCount.setText("" + item.getTaskCount());
        holder.tvStatusText.setText(item.getStatusName());
        try {
            Log.e("Color", "" + item.getColorCode());
            // When the color can't be parsed, the tile gets a new drawable built from the
            // background captured at inflation. This keeps a recycled tile from showing the color
            // of the status it held before. If there was no original background, the tile's
            // background is cleared instead.
            holder.llbgColor.setBackgroundColor(Color.parseColor(item.getColorCode()));
        } catch (Exception ex) {
            holder.llbgColor.setBackground(holder.defaultBackground == null
                    ? null : holder.defaultBackground.newDrawable());
        }
        holder.llbgColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks on tiles with a count of zero are ignored.
                if (item.getTaskCount() > 0 ) {
                    statusClickListener.onStatusCliked(item.getStatusId());
                }
            }
        });

        holder.itemView.setTag(item);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the backing list itself, not a copy or a filtered subset.
     */
    public List<TaskCountPerstatus> getSelection() {
        return items;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvStatusCount;
        private TextView tvStatusText;
        private LinearLayout llbgColor;
        private Drawable.ConstantState defaultBackground;

        public ViewHolder(View view) {
            super(view);
            tvStatusCount = view.findViewById(R.id.TextViewStatusCount);
            tvStatusText = view.findViewById(R.id.TextViewStatusText);
            llbgColor = view.findViewById(R.id.LinearLayoutStatusBackgroundColor);
            // The original background is captured once, before any status color is applied, so the
            // error branch above can restore the layout's own look.
            Drawable background = llbgColor.getBackground();
            defaultBackground = background == null ? null : background.getConstantState();
        }
    }

    public interface onStatusClickListener {
        void onStatusCliked(String statusId);
    }
}
