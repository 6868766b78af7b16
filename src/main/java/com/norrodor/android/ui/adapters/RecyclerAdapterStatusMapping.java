/*
 * Shows statuses, each as its title next to an icon tinted with the status color. A click on a
 * title is forwarded as the clicked view to the SelectStatusDialogueNew.OnItemClickListener given
 * at construction. The view's tag carries that row's StatusList.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.CustomStatus.StatusList;
import com.norrodor.android.ui.fragments.taskdetail.dialogs.SelectStatusDialogueNew;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapterStatusMapping extends RecyclerView.Adapter<RecyclerAdapterStatusMapping.ViewHolder> {

    private List<StatusList> items = new ArrayList<>();
    Context context;
    private List<StatusList> itemsFiltered;
    private static LayoutInflater inflater;
    SelectStatusDialogueNew.OnItemClickListener itemClickListener;

    /**
     * Both fields refer to the caller's list, so the full and filtered lists are always one
     * object, and updates change the caller's list as well.
     */
    public RecyclerAdapterStatusMapping(Context context, SelectStatusDialogueNew.OnItemClickListener itemClickListener, List<StatusList> items) {
        this.itemsFiltered = items;
        this.items = items;
        this.itemClickListener = itemClickListener;
        this.context = context;
    }
    /**
     * items and itemsFiltered are one list, so the second clear and addAll replace what the first
     * pair added and leave a single copy. Passing the held list itself clears it before copying
     * and leaves it empty.
     */
    public void updateDataList(List<StatusList> items) {
        this.items.clear();
        this.items.addAll(items);
        itemsFiltered.clear();
        itemsFiltered.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerAdapterStatusMapping.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_project_status_mapping, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerAdapterStatusMapping.ViewHolder holder, final int position) {
        final StatusList item = itemsFiltered.get(position);
            holder.name.setText(itemsFiltered.get(position).getStatusTitle());
        // The status color must be a string that Color.parseColor accepts, such as "#RRGGBB". It
        // tints the icon with SRC_IN.
        holder.ivStatusIcon.setColorFilter(Color.parseColor(itemsFiltered.get(position).getStatusColor()), PorterDuff.Mode.SRC_IN);
            holder.name.setTag(item);

        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives the title TextView, whose tag set above is this row's
                // StatusList.
                itemClickListener.onCLick(view);
            }
        });

        holder.itemView.setTag(item);
    }
    @Override
    public int getItemCount() {
        return itemsFiltered.size();
    }
    /**
     * Returns the whole list rather than a selection.
     */
    public List<StatusList> getSelection() {
        return items;
    }
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView ivStatusIcon;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.TextViewMemberName);
            ivStatusIcon = view.findViewById(R.id.imageViewStatusIcon);
        }
    } }
