/*
 * Lists statuses in a RecyclerView in one of two modes, chosen by isFilter. Single choice is
 * tracked through selectedId and selectedStatusList. Multiple choice is tracked through each
 * StatusList's own selected flag. Binding decides which rows show the check icon, and a click on a
 * row's name updates that state: in single mode every row is rebound so the check moves, and in
 * filter mode only the clicked row toggles. Callers read the result through getSelectedId,
 * getSelectedStatusList or getSelection.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.CustomStatus.StatusList;
import com.norrodor.android.ui.fragments.taskdetail.dialogs.SelectStatusDialogueNew;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapterStatus extends RecyclerView.Adapter<RecyclerAdapterStatus.ViewHolder> {

    private List<StatusList> items = new ArrayList<>();
    Context context;
    private List<StatusList> itemsFiltered = new ArrayList<>();
    private static LayoutInflater inflater;
    SelectStatusDialogueNew.OnItemClickListener itemClickListener;
    boolean isFilter = false;
    String selectedId = null;
    StatusList selectedStatusList = null;
    List<String> selectedIdList = new ArrayList<>();
    private final List<String> deselectedIdList = new ArrayList<>();

    /**
     * items and itemsFiltered both become the caller's list itself, so later updates and the
     * selected flags set during binding change that list. selectedIdList holds the ids preselected
     * in filter mode, and selectedId holds the status preselected in single mode.
     */
    public RecyclerAdapterStatus(Context context, SelectStatusDialogueNew.OnItemClickListener itemClickListener, List<StatusList> items, boolean isFilter, String selectedId, List<String> selectedIdList) {
        this.selectedIdList = selectedIdList;
        this.itemsFiltered = items;
        this.items = items;
        this.itemClickListener = itemClickListener;
        this.isFilter = isFilter;
        this.selectedId = selectedId;
        this.context =context;
    }

    public void updateDataList(List<StatusList> items) {
        // The copy is taken first because the argument may be the very list this adapter holds,
        // and clearing it first would leave nothing to add. Both fields point to one list, so the
        // second clear and addAll pair leaves one copy, not two.
        items = new ArrayList<>(items);
        this.items.clear();
        this.items.addAll(items);
        itemsFiltered.clear();
        itemsFiltered.addAll(items);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerAdapterStatus.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_custom_status, parent, false);
        return new ViewHolder(itemView);
    }

    public String getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    /**
     * Stays null until a name is clicked in single mode or the setter is called, because the
     * constructor sets only selectedId.
     */
    public StatusList getSelectedStatusList() {
        return selectedStatusList;
    }

    public void setSelectedStatusList(StatusList selectedStatusList) {
        this.selectedStatusList = selectedStatusList;
    }

    @Override
    public void onBindViewHolder(RecyclerAdapterStatus.ViewHolder holder, final int finalPosition) {
        final StatusList item = itemsFiltered.get(finalPosition);
        // In filter mode, rows whose id is in selectedIdList are marked selected so getSelection()
        // returns them, unless the user has deselected them. Any other row keeps whatever selected
        // flag it already had.
        if (isFilter) {
            if (selectedIdList.contains(item.getStatusId()) && !deselectedIdList.contains(item.getStatusId())) {
                holder.ivCheckIcon.setVisibility(View.VISIBLE);
                itemsFiltered.get(finalPosition).setSelected(true);
            } else {
                holder.ivCheckIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            // In single mode the checkbox is hidden. In filter mode its visibility is left as the
            // layout defines it.
            holder.cbMain.setVisibility(View.INVISIBLE);
        }


        if (!isFilter) {
            // Only the row whose id equals selectedId shows the check. When selectedId is null, no
            // row does.
            if (selectedId != null && (item.getStatusId().equals(selectedId))) {
                holder.ivCheckIcon.setVisibility(View.VISIBLE);
            } else {
                holder.ivCheckIcon.setVisibility(View.INVISIBLE);
            }
        }

        holder.name.setText(itemsFiltered.get(finalPosition).getStatusTitle());

        try {
            // The color string is applied as an SRC_IN filter on the row background. If
            // Color.parseColor rejects it, the exception is logged and the background keeps
            // whatever filter it already had.
            holder.ConstraintLayoutMain.getBackground().setColorFilter(Color.parseColor(itemsFiltered.get(finalPosition).getStatusColor()), PorterDuff.Mode.SRC_IN);

        } catch (Exception ex) {
            Log.e("tag", ex.toString());
        }
        holder.name.setTag(item);

        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFilter) {
                    // Rebinding every row hides the icon on the previously checked row and shows
                    // it on this one.
                    StatusList data = (StatusList) view.getTag();
                    selectedId = data.getStatusId();
                    selectedStatusList = data;
                    notifyDataSetChanged();
                } else {
                    // The toggle follows the icon's current visibility. Adding the id to
                    // deselectedIdList keeps the next bind from re-selecting a preselected status,
                    // and selecting it again takes the id back out.
                    if (holder.ivCheckIcon.getVisibility() == View.VISIBLE) {
                        holder.ivCheckIcon.setVisibility(View.INVISIBLE);
                        itemsFiltered.get(finalPosition).setSelected(false);
                        deselectedIdList.add(item.getStatusId());
                    } else {
                        holder.ivCheckIcon.setVisibility(View.VISIBLE);
                        itemsFiltered.get(finalPosition).setSelected(true);
                        deselectedIdList.remove(item.getStatusId());
                    }
                }


            }
        });

        holder.cbMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                StatusList s = (StatusList) cb.getTag();
                // The tag and the row at finalPosition are normally the same StatusList, so both
                // writes set one flag to the checkbox state.
                s.setSelected(cb.isChecked());
                itemsFiltered.get(finalPosition).setSelected(cb.isChecked());
            }
        });

        holder.itemView.setTag(item);
        holder.cbMain.setTag(item);
    }

    @Override
    public int getItemCount() {
        return itemsFiltered.size();
    }

    /**
     * Returns the flagged items in list order. In filter mode a preselected id is flagged only
     * once its row has been bound or clicked.
     */
    public List<StatusList> getSelection() {
        List<StatusList> selection = new ArrayList<>();
        for (StatusList i : itemsFiltered) {
            if (i.isSelected()) {
                selection.add(i);
            }

        }
        return selection;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        public CheckBox cbMain;
        private TextView name;
        private ImageView ivCheckIcon;
        ConstraintLayout ConstraintLayoutMain;

        public ViewHolder(View view) {
            super(view);
            cbMain = view.findViewById(R.id.CheckBoxMultiChoice);
            name = view.findViewById(R.id.TextViewMemberName);
            ivCheckIcon = view.findViewById(R.id.imageViewCheck);
            ConstraintLayoutMain = view.findViewById(R.id.ConstraintLayoutMain);
        }
    }
}
