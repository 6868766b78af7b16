/*
 * Spinner adapter that shows each StatusList by its status title, in both the closed spinner and
 * the drop-down. itemslist is the same list handed to ArrayAdapter, so updateDataList edits the
 * adapter's own data in place before notifying.
 */
package com.norrodor.android.ui.adapters.boards;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norrodor.android.model.CustomStatus.StatusList;

import java.util.List;

public class StatusSpinnerAdapter extends ArrayAdapter<StatusList> {
    List<StatusList> itemslist;
    String SelectedID = null;
    public StatusSpinnerAdapter(Context context, int textViewResourceId, List<StatusList> objects){
        super(context, textViewResourceId, objects);
        this.itemslist= objects;
    }

    public void updateDataList(List<StatusList> itemsFiltered) {
        itemslist.clear();
        itemslist.addAll(itemsFiltered);
        notifyDataSetChanged();
    }

    /**
     * The closed spinner shows the title at 18sp, while drop-down rows keep the layout's size. The
     * tag carries the StatusList for selection handlers. The casts require the constructor's
     * layout to produce a TextView.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView =
                (TextView) super.getView(position, convertView, parent);
        textView.setText(itemslist.get(position).getStatusTitle());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        textView.setTag(itemslist.get(position));
        return textView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView textView =
                (TextView) super.getDropDownView(position, convertView, parent);
        textView.setText(itemslist.get(position).getStatusTitle());
        textView.setTag(itemslist.get(position));
        return textView;
    }


}
