/*
 * Draws a horizontal breadcrumb of folders in which the last entry is the current folder and every
 * earlier entry is a link. Clicking a link sends that Document to the OnClickListener, then cuts
 * the shared items list so the clicked entry becomes the last one, and rebinds everything.
 */
package com.norrodor.android.ui.adapters.documents;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.documents.Document;

import java.util.List;
import java.util.ListIterator;

public class HierarchyAdapter extends RecyclerView.Adapter<HierarchyAdapter.MyViewHolder> {
    /**
     * This list comes from the caller and is changed in place when a link is clicked, so the
     * caller sees the shortened path too.
     */
    List<Document> items;
    private Context context;
    OnClickListener onClickListener;
    public HierarchyAdapter(Context context, List<Document> items, OnClickListener onClickListener) {
        this.context = context;
        this.items = items;
        this.onClickListener = onClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        View view= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_documents_horzontal_hierarchy,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvFolderName.setText(items.get(position).getFolderName());
        // Both branches set color, underline and enabled state, because a reused holder would
        // otherwise keep the look it had for a different position.
        if(position!=items.size()-1){
            holder.tvFolderName.setTextColor(context.getResources().getColor(R.color.colorPrimaryNew));
            // OR adds the underline flag and the AND with its complement below removes it, leaving
            // the other paint flags as they were.
            holder.tvFolderName.setPaintFlags(holder.tvFolderName.getPaintFlags() |  Paint.UNDERLINE_TEXT_FLAG);
            holder.rlMain.setEnabled(true);
        }else {
            holder.tvFolderName.setTextColor(context.getResources().getColor(R.color.text_color));
            holder.tvFolderName.setPaintFlags(holder.tvFolderName.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            // Turning the last entry off stops it from taking clicks, so the current folder cannot
            // trigger the trimming below.
            holder.rlMain.setEnabled(false);
        }
        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told before the list is cut, so it gets the Document while the
                // full path still exists.
                onClickListener.onItemClicked(items.get(position));

                Document folder = items.get(position);
                ListIterator<Document> iterator = items.listIterator();
                // Walks from the end toward the front, removing entries until it reaches one equal
                // to the clicked Document. For example, with [Root, A, B, C] and A clicked, C and
                // B are removed and the loop stops at A, leaving [Root, A].
                for(int i = items.size()-1; i < items.size(); i--){
                    if(folder.equals(items.get(i))){
                        break;
                    }else {
                        items.remove(i);
                    }

                }
                // The whole list is rebound, so the new last entry takes the disabled, plain look.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnClickListener{
        void onItemClicked(Document document);
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvFolderName;
        RelativeLayout rlMain;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvFolderName = itemView.findViewById(R.id.TextViewDocumentFolderName);
            rlMain = itemView.findViewById(R.id.RelativeLayoutMain);
        }
    }


}
