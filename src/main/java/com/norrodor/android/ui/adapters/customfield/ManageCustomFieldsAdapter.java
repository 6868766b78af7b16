/*
 * Lists custom fields by icon, icon colour and name, and reports taps on a row's dots icon to the
 * onClickListener together with that row's entity. It also filters the rows by name prefix.
 * Binding reads itemsFiltered, while filtering always searches items, so each new query starts
 * from the full list rather than from the previous result. The constructor makes both lists refer
 * to the caller's list, so until a non-empty filter is published they are one object.
 */
package com.norrodor.android.ui.adapters.customfield;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.customfield.Entity;

import java.util.ArrayList;
import java.util.List;

public class ManageCustomFieldsAdapter extends RecyclerView.Adapter<ManageCustomFieldsAdapter.ViewHolder> implements Filterable {

    private List<Entity> items = new ArrayList<>();

    private List<Entity> itemsFiltered;
    int widthHeightColumn = 0;
    Context context;
    private onClickListener onBoardOptionCliked;

    public ManageCustomFieldsAdapter(Context context, List<Entity> itemsFiltered, onClickListener onBoardOptionCliked) {
        // Both fields refer to the caller's list, not a copy.
        this.itemsFiltered = itemsFiltered;
        this.items = itemsFiltered;
        this.onBoardOptionCliked = onBoardOptionCliked;
        this.context = context;
    }

    public List<Entity> getItems() {
        return items;
    }

    private static LayoutInflater inflater;

    public void notifyDatasetChanged() {

        notifyDataSetChanged();
    }

    /**
     * While items and itemsFiltered are one list, this clears and refills that same list, which is
     * also the caller's; the result holds list's contents once.
     */
    public void updateDataList(List<Entity> list) {
        items.clear();
        items.addAll(list);
        itemsFiltered.clear();
        itemsFiltered.addAll(list);
        notifyDataSetChanged();
    }

    public interface onClickListener {
        void onDotsCliked(Entity entity);
    }


    protected static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivDashboardIcon;
        public TextView tvTitle;
        private RelativeLayout llItemMain;
        private ImageView ivDots;

        public ViewHolder(View inflate) {
            super(inflate);
            tvTitle = itemView.findViewById(R.id.TextViewDashboardMenuText);
            ivDashboardIcon = itemView.findViewById(R.id.ImageViewDashboardMenu);
            llItemMain = itemView.findViewById(R.id.LinearLayoutItemMain);
            ivDots = itemView.findViewById(R.id.ImageViewDots);

        }


    }

    @NonNull
    @Override
    public ManageCustomFieldsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final ManageCustomFieldsAdapter.ViewHolder vh;

        View list = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_recycler_manage_customfields, viewGroup, false);
        vh = new ManageCustomFieldsAdapter.ViewHolder(list);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ManageCustomFieldsAdapter.ViewHolder holder, int i) {
        Entity obj = itemsFiltered.get(i);
        holder.ivDashboardIcon.setImageResource(obj.getIcon());
        // Any exception from parsing the colour is logged, and the icon's tint is left as it was.
        try {
            holder.ivDashboardIcon.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(obj.getIconColor())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.tvTitle.setText(obj.getFieldName());

        holder.ivDots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBoardOptionCliked.onDotsCliked(obj);
            }
        });
        // The row view carries its entity as its tag, so the entity can be read back from the
        // view.
        holder.itemView.setTag(obj);
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor gives an empty adapter here instead of an
        // exception.
        if (itemsFiltered != null)
            return itemsFiltered.size();
        else
            return 0;
    }

    public List<Entity> getSelection() {
        //return items represent selection
        return items;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<Entity> result;
                if (charString.isEmpty()) {
                    // An empty query returns items itself, so after publishing, itemsFiltered is
                    // again the same object as items.
                    result = items;
                } else {
                    List<Entity> filteredList = new ArrayList<>();
                    for (Entity row : items) {

                        // name match condition
                        if (row.getFieldName().toLowerCase().startsWith(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                itemsFiltered = (ArrayList<Entity>) filterResults.values;
                notifyDataSetChanged();

            }
        };
    }
}
