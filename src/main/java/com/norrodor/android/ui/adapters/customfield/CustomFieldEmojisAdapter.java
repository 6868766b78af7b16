/*
 * Shows a row of emoji characters, each at 25sp, at full opacity when its Emoji is marked selected
 * and at half opacity otherwise. The adapter keeps the caller's list instance, and taps are
 * reported only as the bound position through EmojiCallBackListener, declared in
 * CustomFieldListAdapter. It does not change the selection flags itself, so a changed selection
 * shows only after the list is rebound.
 */
package com.norrodor.android.ui.adapters.customfield;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.customfield.Emoji;

import java.util.List;

public class CustomFieldEmojisAdapter extends RecyclerView.Adapter<CustomFieldEmojisAdapter.MyViewHolder> {

    private List<Emoji> items;
    private Context context;
    CustomFieldListAdapter.EmojiCallBackListener emojiCallBackListener;

    public CustomFieldEmojisAdapter(Context context,List<Emoji> items, CustomFieldListAdapter.EmojiCallBackListener emojiCallBackListener) {
        this.context = context;
        // The caller's list is kept as is, so clear() below also empties that list.
        this.items=items;
        this.emojiCallBackListener=emojiCallBackListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvEmoji;
        RelativeLayout rlContainer;

        public MyViewHolder(View view) {
            super(view);
            rlContainer = view.findViewById(R.id.RelativeLayoutEmojiMain);
            tvEmoji = view.findViewById(R.id.TextViewEmoji);
        }
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_emojis_custom_field, parent, false);
        return new MyViewHolder(v);
    }

    /**
     * Empties the shared list and rebinds, leaving no rows.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // Any error while setting text or opacity is logged, and the click listener below is still
        // attached.
        try {
            holder.tvEmoji.setText(items.get(position).getEmoji());
            if(!items.get(position).isSelected()) {
                holder.tvEmoji.setAlpha(0.5f);
            }else {
                holder.tvEmoji.setAlpha(1f);
            }
            holder.tvEmoji.setTextSize(TypedValue.COMPLEX_UNIT_SP,25f);
        } catch (Exception ex){
            Log.e("error",ex.toString());
        }
        holder.rlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time; the listener decides what the tap
                // changes.
                emojiCallBackListener.emojiClicked(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
