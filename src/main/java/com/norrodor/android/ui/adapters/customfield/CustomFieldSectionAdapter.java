/*
 * Shows custom fields grouped into collapsible sections. Each row is one FieldSection with a
 * header card and a nested list driven by its own CustomFieldListAdapter. Binding builds a fresh
 * child adapter from the section's entities. It also applies the section colour and the expanded
 * flag stored on the FieldSection model, so that flag survives view recycling. The update methods
 * either replace a whole section and rebind it, or reach into a section currently laid out in a
 * given RecyclerView and hand one field to its child adapter. All reads go through itemsFiltered,
 * which updateDataList fills with the same contents as items.
 */
package com.norrodor.android.ui.adapters.customfield;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.norrodor.android.Interfaces.CallBackCustomDropDown;
import com.norrodor.android.R;
import com.norrodor.android.model.RiskDetail.customfield.FieldData;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.customfield.Entity;
import com.norrodor.android.model.customfield.FieldSection;
import com.norrodor.android.ui.fragments.RiskDetails.Details_Risks;

import java.util.ArrayList;
import java.util.List;

public class CustomFieldSectionAdapter extends RecyclerView.Adapter<CustomFieldSectionAdapter.ViewHolder> {

    CallBackCustomDropDown callBackCustomDropDown;
    List<FieldSection> items = new ArrayList<>();
    List<Entity> numbersMoneyFieldList;
    /**
     * Backs every position: binding, counting, getItem and all update methods index into this
     * list, not items.
     */
    private List<FieldSection> itemsFiltered = new ArrayList<>();
    Context context;
    private Fragment fragment;
    private boolean isAllowEditCF;
    private String riskid;
    private Details_Risks.ChecklistListenersCallback checklistListenersCallback;
    private List<TeamMember> teamMembers;

    /**
     * Everything stored here is only passed on to each section's CustomFieldListAdapter at bind
     * time; the two lists are kept by reference, not copied.
     */
    public CustomFieldSectionAdapter(Context context, CallBackCustomDropDown callBackCustomDropDown, Fragment fragment,
                                     boolean IsAllowEditCF, String riskid, Details_Risks.ChecklistListenersCallback checklistListenersCallback, List<TeamMember> teamMembers, List<Entity> numbersMoneyFieldList) {
        this.context = context;
        this.riskid = riskid;
        this.fragment = fragment;
        this.isAllowEditCF = IsAllowEditCF;
        this.callBackCustomDropDown = callBackCustomDropDown;
        this.checklistListenersCallback = checklistListenersCallback;
        this.teamMembers = teamMembers;
        this.numbersMoneyFieldList = numbersMoneyFieldList;
    }

    /**
     * Copies the references in myDataset into both lists and rebinds every row; the FieldSection
     * objects are shared with the caller, so expanded flags set later land on the caller's
     * objects.
     */
    public void updateDataList(List<FieldSection> myDataset) {
        items.clear();
        items.addAll(myDataset);
        itemsFiltered.clear();
        itemsFiltered.addAll(myDataset);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CustomFieldSectionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        View list = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycler_section_main, parent, false);
        CustomFieldSectionAdapter.ViewHolder vh = new CustomFieldSectionAdapter.ViewHolder(list);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull CustomFieldSectionAdapter.ViewHolder holder, int position) {
        FieldSection obj = itemsFiltered.get(position);

        // A section without a name gets no header and its fields are always shown, because the
        // expand state below is only applied to named sections.
        if (obj.getFieldName() != null) {
            holder.tvSectionTitle.setText(obj.getFieldName());
            holder.rlExpandCollapse.setVisibility(View.VISIBLE);
        } else {
            holder.rlExpandCollapse.setVisibility(View.GONE);
            holder.rlCheckListView.setVisibility(View.VISIBLE);
        }

        // Holders are recycled, so the tints captured when the holder was created are restored
        // first; otherwise a section without a colour would keep the previous section's tint.
        holder.rlExpandCollapse.setBackgroundTintList(holder.defaultHeaderTint);
        ImageViewCompat.setImageTintList(holder.ivLine, holder.defaultLineTint);
        if (obj.getSettings() != null) {
            if (obj.getSettings().getColor() != null) {
                // The header gets the section colour with an alpha byte of 0x33 (about 20%
                // opacity) inserted after the '#', so "#1E88E5" becomes "#331E88E5"; the side line
                // below gets the full colour.
                holder.rlExpandCollapse.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(obj.getSettings().getColor().replace("#", "#33"))));
                ImageViewCompat.setImageTintList(holder.ivLine, ColorStateList.valueOf(Color.parseColor(obj.getSettings().getColor())));
            }
        }


        // A new layout manager and a new child adapter are created on every bind, so the nested
        // list is built from obj's current entities; the child also receives this section's
        // position.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        holder.recycleViewSectionList.setLayoutManager(layoutManager);
        CustomFieldListAdapter customFieldListAdapter = new CustomFieldListAdapter(context, callBackCustomDropDown, fragment, checklistListenersCallback, riskid, isAllowEditCF, position, numbersMoneyFieldList);
        holder.recycleViewSectionList.setAdapter(customFieldListAdapter);
        customFieldListAdapter.setTeamMembers(teamMembers);
        customFieldListAdapter.updateDataList(obj.getSectionList());

        // Applies the stored flag on bind, so a collapsed section stays collapsed after scrolling
        // away and back.
        if (obj.getFieldName() != null) {
            if (!obj.isExpanded()) {
                holder.ivArrow.setImageResource(R.drawable.customfields_ic_chevron_down);
                holder.rlCheckListView.setVisibility(View.GONE);
            } else {
                holder.ivArrow.setImageResource(R.drawable.customfields_ic_chevron_up);
                holder.rlCheckListView.setVisibility(View.VISIBLE);
            }
        }

        // Toggles the views in place and records the new state on the model without notifying the
        // adapter, so the child list is not rebuilt; obj and position are those of this bind, and
        // the next bind replaces the listener.
        holder.rlExpandCollapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!obj.isExpanded()) {
                    holder.ivArrow.setImageResource(R.drawable.customfields_ic_chevron_up);
                    holder.rlCheckListView.setVisibility(View.VISIBLE);
                    itemsFiltered.get(position).setExpanded(true);
                } else {
                    holder.ivArrow.setImageResource(R.drawable.customfields_ic_chevron_down);
                    holder.rlCheckListView.setVisibility(View.GONE);
                    itemsFiltered.get(position).setExpanded(false);
                }
            }
        });

    }

    // return the number of the items in the list
    @Override
    public int getItemCount() {
        return itemsFiltered.size();
    }

    /**
     * Looks up the section row's views once; the default tints captured here are what
     * onBindViewHolder restores before applying a section colour.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSectionTitle;
        private RecyclerView recycleViewSectionList;
        MaterialCardView rlExpandCollapse;
        RelativeLayout rlCheckListView;
        TextView tvSelectedTitle, tvSelectedValue;
        ImageView ivArrow;
        RelativeLayout rlSelected;
        private ImageView ivLine;
        private ColorStateList defaultHeaderTint, defaultLineTint;

        public ViewHolder(View view) {
            super(view);
            this.recycleViewSectionList = view.findViewById(R.id.recyclerview_custom_fields);
            this.rlExpandCollapse = view.findViewById(R.id.RelativeLayoutExpandCollapse);
            this.ivLine = view.findViewById(R.id.ImageViewSideLine);
            this.tvSectionTitle = view.findViewById(R.id.TextViewSectionTitle);
            this.ivArrow = view.findViewById(R.id.ImageViewArrow);
            this.rlCheckListView = view.findViewById(R.id.checklist_view);
            this.defaultHeaderTint = rlExpandCollapse.getBackgroundTintList();
            this.defaultLineTint = ImageViewCompat.getImageTintList(ivLine);
        }
    }

    /**
     * Replaces the section at pos and rebinds it, which creates a new child adapter from obj's
     * entities; items is left unchanged.
     */
    public void updateItem(int pos, FieldSection obj) {

        itemsFiltered.set(pos, obj);
        notifyItemChanged(pos);
    }

    /**
     * Replaces and rebinds the section only if obj holds a field whose type is exactly "formula".
     * It does so once per such field, so two formula fields give two identical replace-and-notify
     * calls, and none leaves the section untouched.
     */
    public void updateFormulaItem(int pos, FieldSection obj) {

        for (int i = 0; i < obj.getSectionList().size(); i++) {
            if (obj.getSectionList().get(i).getFieldType().equals("formula")) {
                itemsFiltered.set(pos, obj);
                notifyItemChanged(pos);
            }
        }

    }

    /**
     * Reads from itemsFiltered, the list the adapter positions refer to.
     */
    public FieldSection getItem(int pos) {
        return itemsFiltered.get(pos);
    }

    /**
     * A section not laid out in rv is skipped (findViewHolderForAdapterPosition returns null for
     * it); it binds afresh from the model when it is shown.
     */
    public void updateChildItem(int pos, int childPos, Entity obj, RecyclerView rv) {
        CustomFieldSectionAdapter.ViewHolder holder = (CustomFieldSectionAdapter.ViewHolder) rv.findViewHolderForAdapterPosition(pos);
        if (holder == null) {
            return;
        }
        // The nested list is found again by id, and its adapter is the CustomFieldListAdapter set
        // in onBindViewHolder.
        RecyclerView view = holder.itemView.findViewById(R.id.recyclerview_custom_fields);
        CustomFieldListAdapter adapter = (CustomFieldListAdapter) view.getAdapter();
        adapter.updateItemEntity(childPos, obj);
    }

    /**
     * Collects every field whose lower-cased type equals selectedEntityType, so selectedEntityType
     * must be lower case to match anything. Each matching field is then refreshed in its section's
     * child adapter. Sections not laid out in rv are skipped.
     */
    public void updateAllFormulaFields(String selectedEntityType, RecyclerView rv) {
        // section position and field position inside that section
        class sectionItemPositions {
            int sectionPostion;
            int selectedPosition;

            sectionItemPositions(int sectionPostion, int selectedPosition) {
                this.sectionPostion = sectionPostion;
                this.selectedPosition = selectedPosition;
            }

            public int getSectionPostion() {
                return sectionPostion;
            }

            public void setSectionPostion(int sectionPostion) {
                this.sectionPostion = sectionPostion;
            }

            public int getSelectedPosition() {
                return selectedPosition;
            }

            public void setSelectedPosition(int selectedPosition) {
                this.selectedPosition = selectedPosition;
            }
        }

        // The first pass records every match without touching any view. For example, if field 2 of
        // section 0 and field 0 of section 3 match, the list holds (0,2) and (3,0).
        List<sectionItemPositions> sectionItemPositionsList = new ArrayList<>();
        for (int i = 0; i < itemsFiltered.size(); i++) {
            for (int h = 0; h < itemsFiltered.get(i).getSectionList().size(); h++) {
                if (itemsFiltered.get(i).getSectionList().get(h).getFieldType().toLowerCase().equals(selectedEntityType)) {
                    sectionItemPositionsList.add(new sectionItemPositions(i, h));
                }
            }
        }
        if (sectionItemPositionsList.size() > 0) {
            for (int j = 0; j < sectionItemPositionsList.size(); j++) {
                // The second pass only asks the child adapter to rebind the matching row from the
                // data it already holds; no model value is changed here.
                CustomFieldSectionAdapter.ViewHolder holder = (CustomFieldSectionAdapter.ViewHolder) rv.findViewHolderForAdapterPosition(sectionItemPositionsList.get(j).getSectionPostion());
                if (holder == null) {
                    continue;
                }
                RecyclerView view = holder.itemView.findViewById(R.id.recyclerview_custom_fields);
                CustomFieldListAdapter adapter = (CustomFieldListAdapter) view.getAdapter();
                adapter.notifyItemChanged(sectionItemPositionsList.get(j).getSelectedPosition());
            }

        }
    }

    /**
     * Updates only the first field whose lower-cased name equals fieldName, so fieldName must be
     * lower case. The data is written to the model entity before the child adapter is refreshed,
     * so the value survives a later rebind. A section not laid out in rv is skipped.
     */
    public void updateChildItemByFieldName(String fieldName, RecyclerView rv, FieldData fieldData) {
        Entity entity = null;
        int sectionSelectedPosition = 0;
        int entitySelectedPosition = 0;
        boolean isFound = false;
        // Stops at the first match: the inner break leaves the field loop, and isFound then ends
        // the section loop. Both positions start at 0 but are only read when a match was found.
        for (int i = 0; i < itemsFiltered.size(); i++) {
            for (int h = 0; h < itemsFiltered.get(i).getSectionList().size(); h++) {
                if (itemsFiltered.get(i).getSectionList().get(h).getFieldName().toLowerCase().equals(fieldName)) {
                    entity = itemsFiltered.get(i).getSectionList().get(h);
                    isFound = true;
                    entitySelectedPosition = h;
                    sectionSelectedPosition = i;
                    break;
                }
            }
            if (isFound) {
                break;
            }
        }
        if (isFound) {
            entity.setFieldData(fieldData);
            CustomFieldSectionAdapter.ViewHolder holder = (CustomFieldSectionAdapter.ViewHolder) rv.findViewHolderForAdapterPosition(sectionSelectedPosition);
            if (holder == null) {
                return;
            }
            RecyclerView view = holder.itemView.findViewById(R.id.recyclerview_custom_fields);
            CustomFieldListAdapter adapter = (CustomFieldListAdapter) view.getAdapter();
            // The child adapter receives the same entity object whose field data was just set.
            adapter.updateItemEntity(entitySelectedPosition, entity);
        }
    }
}
