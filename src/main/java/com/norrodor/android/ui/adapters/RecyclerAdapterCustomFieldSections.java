/*
 * Lists custom-field sections by name for CustomFieldsSectionsDialogue, marking the section whose
 * field id matches selectedId with a check icon. Tapping a name hands that section, read back from
 * the view's tag, to the dialog's OnItemClickListener. items and itemsFiltered both refer to the
 * list given to the constructor, so a change through either is seen by both and by the caller.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.customfield.FieldSection;
import com.norrodor.android.ui.dialogs.CustomFieldsSectionsDialogue;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapterCustomFieldSections extends RecyclerView.Adapter<RecyclerAdapterCustomFieldSections.ViewHolder> {

    private static LayoutInflater inflater;
    private List<FieldSection> items = new ArrayList<>();
    private List<FieldSection> itemsFiltered;
    CustomFieldsSectionsDialogue.OnItemClickListener itemClickListener;
    private String selectedId;
    Context context;

    /**
     * The new ArrayList is replaced at once, so both fields end up as the sections list itself; a
     * null selectedId leaves every row unchecked.
     */
    public RecyclerAdapterCustomFieldSections(Context activity, CustomFieldsSectionsDialogue.OnItemClickListener itemClickListener, List<FieldSection> sections, String selectedId) {
        this.itemsFiltered = new ArrayList<>();
        this.itemsFiltered = sections;
        this.items = sections;
        this.itemClickListener = itemClickListener;
        this.selectedId = selectedId;
        this.context = activity;
    }

    /**
     * Both fields are one list, so the second clear empties what the first addAll added and the
     * final addAll leaves each new entry once; the caller's list is changed in place.
     */
    public void updateDataList(List<FieldSection> list) {
        this.items.clear();
        this.items.addAll(list);
        this.itemsFiltered.clear();
        this.itemsFiltered.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerAdapterCustomFieldSections.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_custom_field_sections, parent, false);
        return new RecyclerAdapterCustomFieldSections.ViewHolder(view);


    }

    @Override
    public void onBindViewHolder(RecyclerAdapterCustomFieldSections.ViewHolder holder, final int position) {

        FieldSection item = itemsFiltered.get(position);

        // Mark the currently selected section with a check icon
        if (selectedId != null && itemsFiltered.get(position).getFieldId().equals(selectedId)) {
            holder.ivCheckIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so unchecked rows keep the icon's space.
            holder.ivCheckIcon.setVisibility(View.INVISIBLE);
        }

        holder.name.setText(itemsFiltered.get(position).getFieldName());
        // The tag carries the bound section, so the click handler reads the item from the tapped
        // view instead of from a position.
        holder.name.setTag(item);

        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FieldSection item = (FieldSection) view.getTag();
                itemClickListener.onCLick(item);
            }
        });
        holder.itemView.setTag(item);

    }

    @Override
    public int getItemCount() {
        return itemsFiltered.size();
    }

    /**
     * Returns every displayed section, not only the selected one, as the live list.
     */
    public List<FieldSection> getSelection() {
        return itemsFiltered;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivCheckIcon;
        private TextView name;
        ConstraintLayout ConstraintLayoutMain;

        public ViewHolder(View view) {
            super(view);

            ivCheckIcon = view.findViewById(R.id.imageViewCheck);
            name = view.findViewById(R.id.TextViewMemberName);
            ConstraintLayoutMain = view.findViewById(R.id.ConstraintLayoutMain);


        }
    }
}
