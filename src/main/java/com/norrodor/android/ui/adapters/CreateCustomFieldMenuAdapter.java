/*
 * Shows custom-field menu entries, each with an icon on a tinted background, a tinted row
 * background and a title, and passes the tapped entry to the listener given at construction. The
 * adapter keeps the caller's list rather than a copy, and both list fields point to it. As a
 * result, updateDataList changes that list in place and both getters return it. Rows come from one
 * layout and are filled in onBindViewHolder from the entry at the same position.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.customfield.create.CreateCustomFieldsMenu;

import java.util.ArrayList;
import java.util.List;

public class  CreateCustomFieldMenuAdapter extends RecyclerView.Adapter<CreateCustomFieldMenuAdapter.ViewHolder> {
    private static LayoutInflater inflater;
    private List<CreateCustomFieldsMenu> items = new ArrayList<>();
    private List<CreateCustomFieldsMenu> itemsFiltered;
    Context context;
    int widthHeightColumn = 0;
    private onClickListener onBoardOptionCliked;

    /**
     * The list is stored as given, so later changes to it by the caller show up here after a
     * notify call. A null list makes getItemCount return 0.
     */
    public CreateCustomFieldMenuAdapter(Context context, List<CreateCustomFieldsMenu> itemsfiltered, onClickListener onBoardOptionCliked) {
        this.itemsFiltered = itemsfiltered;
        this.items = itemsfiltered;
        this.onBoardOptionCliked = onBoardOptionCliked;
        this.context = context;
    }

    public List<CreateCustomFieldsMenu> getItems() {
        return items;
    }

    public void notifyDatasetChanged() {
        notifyDataSetChanged();

    }

    /**
     * items and itemsFiltered are the same list, so the second clear undoes the first addAll: a
     * three-entry argument leaves exactly those three entries, not six. The argument must not be
     * the adapter's own list, because the first clear would empty it too.
     */
    public void updateDataList(List<CreateCustomFieldsMenu> list) {
        items.clear();
        items.addAll(list);
        itemsFiltered.clear();
        itemsFiltered.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_create_customfields_menu, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CreateCustomFieldsMenu obj = itemsFiltered.get(position);
        holder.ivDashboardIcon.setImageResource(obj.getMenuIcon());
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so both
        // the icon and row color codes must be valid color strings such as a hash followed by six
        // hex digits.
        holder.ivDashboardIcon.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(obj.getColorCode())));
        holder.llItemMain.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(obj.getBgColor())));
        holder.tvTitle.setText(obj.getMenuTitle());
        // The listener is replaced on every bind so that a recycled holder reports the entry it
        // now shows, not the one it was first bound to.
        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBoardOptionCliked.onCliked(obj);
            }
        });
        // The tag lets code that holds only the item view recover its entry.
        holder.itemView.setTag(obj);
    }


    @Override
    public int getItemCount() {
        if (null != itemsFiltered) return itemsFiltered.size();
        else return 0;
    }

    /**
     * Returns the same list as getItems; no separate selection state is kept.
     */
    public List<CreateCustomFieldsMenu> getSelection() {
        return items;
    }

    public interface onClickListener {
        void onCliked(CreateCustomFieldsMenu item);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        private ImageView ivDashboardIcon;
        private LinearLayout llItemMain;
        private RelativeLayout rlMain;

        public ViewHolder(View view) {
            super(view);
            this.tvTitle = view.findViewById(R.id.TextViewDashboardMenuText);
            this.ivDashboardIcon = view.findViewById(R.id.ImageViewDashboardMenu);
            this.llItemMain = view.findViewById(R.id.LinearLayoutItemMain);
            this.rlMain = view.findViewById(R.id.LinearLayoutItemMainParent);
        }
    }

}
