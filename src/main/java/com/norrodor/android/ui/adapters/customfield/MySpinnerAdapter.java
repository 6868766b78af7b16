/*
 * A spinner adapter over Entity objects that shows each entity's field name, at 18sp in the closed
 * view and at the layout's own size in the drop-down. Each returned TextView is tagged with its
 * Entity so that selection handlers can read the entity straight from the view.
 */
package com.norrodor.android.ui.adapters.customfield;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norrodor.android.model.customfield.Entity;

import java.util.List;

public class MySpinnerAdapter extends ArrayAdapter<Entity> {
    List<Entity> itemslist;
    String SelectedID = null;

    public MySpinnerAdapter(Context context, int textViewResourceId, List<Entity> objects) {
        super(context, textViewResourceId, objects);

        // Keeps the same list ArrayAdapter was given, so refilling it in updateDataList changes
        // what the base class counts and returns.
        this.itemslist = objects;
    }

    /**
     * updates data list
     *
     * @param items
     */
    public void updateDataList(List<Entity> items) {
        this.itemslist.clear();
        this.itemslist.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires the resource passed to the constructor to inflate to a TextView.
        TextView label = (TextView) super.getView(position, convertView, parent);
        label.setText(itemslist.get(position).getFieldName());


        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // The tag is reset on every call because convertView may be a recycled view carrying
        // another entity.
        label.setTag(itemslist.get(position));
        return label;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        TextView label = (TextView) super.getDropDownView(position, convertView, parent);
        label.setText(itemslist.get(position).getFieldName());
        label.setTag(itemslist.get(position));
        return label;
    }
}
