/*
 * Shows date-time custom fields as tappable text rows, each with a title that becomes visible only
 * once the field has a value. Stored values pass through Gson into DateTimeData and are
 * reformatted from "MM/dd/yyyy hh:mm aaa" to "d MMM hh:mm aaa". When editing is allowed, a tap
 * opens dialogDateTimeCustomField. The picked date and time update the row at once and are
 * reported through onCalendarClickListener with the entity and position, and saving them is left
 * to the listener. items and itemsFiltered are the very list passed to the constructor.
 */
package com.norrodor.android.ui.adapters.customfield;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norrodor.android.R;
import com.norrodor.android.model.customfield.DateTimeData;
import com.norrodor.android.model.customfield.Entity;
import com.norrodor.android.ui.dialogs.dialogDateTimeCustomField;
import com.norrodor.android.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapterPlannedActualDates extends RecyclerView.Adapter<RecyclerAdapterPlannedActualDates.DateViewHolder> {

    private static LayoutInflater inflater = null;
    boolean isAllowEditCF;
    Context context;
    onCalendarClickListener callbackListeners;
    Fragment fragment;

    private List<Entity> itemsFiltered;

    private List<Entity> items = new ArrayList<Entity>();

    /**
     * basic constructor
     *
     * @param context
     */
    public RecyclerAdapterPlannedActualDates(Context context, List<Entity> list, boolean isAllowEditCF, Fragment fragment, onCalendarClickListener callbackListeners) {
        super();
        this.callbackListeners = callbackListeners;
        this.fragment = fragment;
        // The list is not copied, so getItems and getSelection return the caller's own list.
        itemsFiltered = list;
        items = list;
        this.isAllowEditCF = isAllowEditCF;
        this.context = context;
    }

    public List<Entity> getItems() {
        return items;
    }

    public void notifyDatasetChanged() {
        notifyDataSetChanged();
    }

    /**
     * updates data list
     *
     * @param items
     */
    public void updateDataList(List<Entity> items) {
        // Both fields refer to the same list, so the second clear empties what the first addAll
        // filled, and the list ends up holding the new items once.
        this.items.clear();
        this.items.addAll(items);
        this.itemsFiltered.clear();
        this.itemsFiltered.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_custom_field_date, parent, false);
        return new DateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DateViewHolder holder, int position) {
        Entity obj = itemsFiltered.get(position);

        // The field name serves as the hint while the field is empty and as the title once it has
        // a value.
        holder.etInputEmail.setHint(obj.getFieldName());

        try {
            // Any exception thrown while checking or showing the value is caught by the outer
            // handler and only logged.
            if (obj.getFieldData() != null && obj.getFieldData().getData().toString().length() > 0) {
                holder.tvTitle.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(obj.getFieldName());

                try {
                    Gson gson = new Gson();
                    // The data is serialized back to JSON and parsed as DateTimeData, so it can
                    // arrive in any shape Gson can serialize.
                    DateTimeData dateObj = gson.fromJson(gson.toJson(obj.getFieldData().getData()), DateTimeData.class);
                    // Displays day before month, the same form the date-selected callback uses.
                    holder.etInputEmail.setText(DateUtils.changeStringFormat(dateObj.getDate(), "MM/dd/yyyy hh:mm aaa", "d MMM hh:mm aaa"));


                } catch (Exception ex) {
                    // A bad date clears the text so a recycled view shows no earlier value.
                    holder.etInputEmail.setText("");
                    ex.printStackTrace();
                }
            } else {
                // Both views are reset because recycled views may still show another row's value.
                holder.etInputEmail.setText("");
                holder.tvTitle.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Ex", e.toString());
        }

        holder.etInputEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without edit rights a tap only shows a toast and no dialog opens.
                if (isAllowEditCF) {
                    String jsonObj = "";
                    Gson gson = new Gson();
                    dialogDateTimeCustomField dialogDateTimeCustomField = com.norrodor.android.ui.dialogs.dialogDateTimeCustomField.newInstance(jsonObj, "Select Date and Time  ");
                    dialogDateTimeCustomField.setmCompleteListener(new dialogDateTimeCustomField.onDateSelectListener() {
                        @Override
                        public void onDateSelected(String FinalDate, String FinalTime) {
                            // Date and time are joined with a space to match the input pattern
                            // "MM/dd/yyyy hh:mm aaa" before reformatting.
                            holder.etInputEmail.setText(DateUtils.changeStringFormat(FinalDate + " " + FinalTime, "MM/dd/yyyy hh:mm aaa", "d MMM hh:mm aaa"));
                            // The listener receives the raw joined string, not the reformatted
                            // text, together with the position captured at bind time.
                            callbackListeners.onDateSelected(obj, FinalDate + " " + FinalTime, position);
                            holder.tvTitle.setVisibility(View.VISIBLE);
                        }
                    });
                    // Uses the hosting fragment's parent fragment manager, so the fragment must be
                    // attached when the row is tapped.
                    dialogDateTimeCustomField.show(fragment.getParentFragmentManager(), "dialog");
                } else {
                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public List<Entity> getSelection() {
        return items;
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, although onBindViewHolder itself does not handle a null list.
        return itemsFiltered != null ? itemsFiltered.size() : 0;
    }

    public interface onCalendarClickListener {
        void onDateSelected(Entity entity, String FinalDate, int position);
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {
        TextView etInputEmail, tvTitle;

        public DateViewHolder(View view) {
            super(view);
            etInputEmail = view.findViewById(R.id.EditTextInputEmail);
            tvTitle = view.findViewById(R.id.TextView_title);
        }
    }

}
