/*
 * Shows dashboard menu entries as an icon on a tinted background with a title, and passes the
 * tapped entry to the listener given at construction. Both list fields alias the caller's list.
 * Because of this, updateDataList rewrites that list in place and both getters return it. Each
 * bind sets the icon, its tint, the title and a fresh click listener from the entry at that
 * position.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.onboarding.DashboardMenu;

import java.util.ArrayList;
import java.util.List;

public class DashboardMenuAdapter extends RecyclerView.Adapter<DashboardMenuAdapter.ViewHolder> {
    private static LayoutInflater inflater;
    private List<DashboardMenu> items = new ArrayList<>();
    private List<DashboardMenu> itemsFiltered;
    Context context;
    int widthHeightColumn = 0;
    private onClickListener onBoardOptionCliked;

    /**
     * The list is kept, not copied; a null list makes getItemCount return 0.
     */
    public DashboardMenuAdapter(Context context, List<DashboardMenu> itemsfiltered, onClickListener onBoardOptionCliked) {
        this.itemsFiltered = itemsfiltered;
        this.items = itemsfiltered;
        this.onBoardOptionCliked = onBoardOptionCliked;
        this.context = context;
    }

    public List<DashboardMenu> getItems() {
        return items;
    }

    public void notifyDatasetChanged() {
        notifyDataSetChanged();

    }

    /**
     * Since both fields are one list, the second clear discards the first addAll, leaving one copy
     * of the argument's entries. Passing the adapter's own list would leave it empty after the
     * first clear.
     */
    public void updateDataList(List<DashboardMenu> list) {
        items.clear();
        items.addAll(list);
        itemsFiltered.clear();
        itemsFiltered.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_dashboard_menu, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DashboardMenu obj = itemsFiltered.get(position);
        holder.ivDashboardIcon.setImageResource(obj.getMenuIcon());
        // Color.parseColor throws IllegalArgumentException on an unparseable string, so every
        // entry needs a valid color code.
        holder.ivDashboardIcon.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(obj.getColorCode())));
        holder.tvTitle.setText(obj.getMenuTitle());
        // Only the icon gets the listener, so taps on the title or elsewhere in the row do nothing
        // here. It is replaced on each bind so a recycled holder reports its current entry.
        holder.ivDashboardIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBoardOptionCliked.onCliked(obj);
            }
        });
        // Tagging the item view with its entry lets code that holds only the view find the entry.
        holder.itemView.setTag(obj);

    }


    @Override
    public int getItemCount() {
        if (null != itemsFiltered) return itemsFiltered.size();
        else return 0;
    }

    /**
     * Returns the same list as getItems.
     */
    public List<DashboardMenu> getSelection() {
        return items;
    }

    public interface onClickListener {
        void onCliked(DashboardMenu item);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        private ImageView ivDashboardIcon;
        private LinearLayout llItemMain;

        public ViewHolder(View view) {
            super(view);
            this.tvTitle = view.findViewById(R.id.TextViewDashboardMenuText);
            this.ivDashboardIcon = view.findViewById(R.id.ImageViewDashboardMenu);
            this.llItemMain = view.findViewById(R.id.LinearLayoutItemMain);
        }
    }

}
