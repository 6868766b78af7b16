/*
 * Shows attachment rows in a RecyclerView and lets a search query narrow them by name prefix. The
 * constructor's list is used both as the full list and as the displayed list; the Filter swaps in
 * a new displayed list when it publishes, and updateDataList refills both. Each bound row shows a
 * name that may be shortened, a thumbnail or a fixed icon, the creator's full name with a short
 * date, and a readable size, and it reports long presses to the AttachmentClickListener.
 */
package com.norrodor.android.ui.adapters.documents;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.norrodor.android.R;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.documents.Attachment;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.List;

public class AttachmentsAdapter extends RecyclerView.Adapter<AttachmentsAdapter.MyViewHolder> implements Filterable {
    Context context;
    /**
     * Full set of attachments; filtering always starts from this list, whatever the current query
     * is.
     */
    private List<Attachment> items;
    /**
     * Rows actually displayed: getItemCount and onBindViewHolder read only this list. It begins as
     * the same object as items and becomes a separate list after a non-empty query is published.
     */
    private List<Attachment> itemsFiltered;
    boolean isFolder;
    private static final int LAYOUT_ONE = 0;
    private static final int LAYOUT_TWO = 1;
    AttachmentClickListener attachmentClickListener;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvFileName, tvFileDescription,tvDocumentSize;
        private ImageView ivFile;
        private MaterialCardView cvMain;

        public MyViewHolder(View view) {
            super(view);
            tvFileName = view.findViewById(R.id.TextViewFileName);
            tvFileDescription = view.findViewById(R.id.TextviewFileDescription);
            tvDocumentSize = view.findViewById(R.id.TextViewAttachmentSize);
            ivFile = view.findViewById(R.id.ImageViewFile);
           cvMain = view.findViewById(R.id.CardViewMainAttachments);
        }
    }
    public AttachmentsAdapter(Context context, List<Attachment> items, AttachmentClickListener attachmentClickListener) {
        this.context = context;
        this.items = items;
        this.itemsFiltered = items;
        isFolder=false;
        this.attachmentClickListener = attachmentClickListener;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.document_child_view_attachments, parent, false);

        return new MyViewHolder(itemView);
    }

    public List<Attachment> getItems() {
        return items;
    }
    String check = "0";

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // With recycling turned off, this holder is not handed to another position, so the
        // listener and image set below stay with this attachment.
        holder.setIsRecyclable(false);
            Attachment obj = itemsFiltered.get(position);
        // Names over 25 characters keep their first 25 and gain "...", so a 30-character name
        // shows as 28 characters; a null name goes to the else branch and is set as is.
        if(obj.getName()!=null&&obj.getName().length()>25)
        {
            String name = obj.getName().substring(0, 25) + "...";
            holder.tvFileName.setText(name);
        }
        else
        { holder.tvFileName.setText(obj.getName()); }
        Log.e("Thumbnail",obj.getThumbnail()+"");
        // The extension check is case-sensitive, so only a lowercase "mp3" gets the fixed document
        // icon instead of a loaded thumbnail.
        if(obj.getFileExtension().equals("mp3")){
            holder.ivFile.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.ivFile.setImageResource(R.drawable.file_document);
        }else{
            holder.ivFile.setScaleType(ImageView.ScaleType.CENTER);
            // Glide shows the document icon until the thumbnail loads, and dontAnimate skips the
            // fade so the image appears at once.
            Glide.with(context).load(obj.getThumbnail()).placeholder(R.drawable.file_document).dontAnimate().into(holder.ivFile);
        }
        String date = DateUtils.changeStringFormat(obj.getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "MMM dd") ;
        // The creator id is looked up among team members, and getFullName is called with no null
        // check, so a match must exist.
        TeamMember teamMember = nTask.getSelectedMemberFromList(context, obj.getCreatedBy());
        String fullName = teamMember.getFullName();
        holder.tvFileDescription.setText(fullName  + " " + "\u2022" + " " + date );
        // fileSize takes a double, but intValue first drops any fraction from the stored size.
        holder.tvDocumentSize.setText(fileSize(obj.getFileSize().intValue()));
holder.cvMain.setOnLongClickListener(new View.OnLongClickListener() {
    @Override
    public boolean onLongClick(View v) {
        attachmentClickListener.onLongTapClickListener(obj);
        // Returning false leaves the long press unconsumed, so the view's other touch handling can
        // still run after the listener is told.
        return false;
    }
});
    }

    @Override
    public int getItemCount() {
        return itemsFiltered.size();
    }
    /**
     * While itemsFiltered is the same object as items, the second clear empties what the first
     * addAll filled, and the last addAll leaves each element of list once.
     */
    public void updateDataList(List<Attachment> list) {
        items.clear();
        items.addAll(list);
        itemsFiltered.clear();
        itemsFiltered.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Picks the smallest unit whose value is under 1024 and rounds it to one decimal place; for
     * example, 1536 bytes gives k = 1.5 and returns "1.5 KB", and 5242880 bytes gives k = 5120 and
     * m = 5 and returns "5.0 MB".
     */
    public static String fileSize(double size) {
        double k = (size/1024.00);
        double m = ((size/1024.00)/1024.00);
        double g = (((size/1024.00)/1024.00)/1024.00);

        if ( k<1024.00)
        {
            // Math.round gives a long, and dividing it by 10.00 turns it back into a double with
            // one decimal place, so 0 bytes returns "0.0 KB".
            return Math.round(k*10) /10.00 +" KB";
        }
        else if ( m <1024.00)
        {
            return Math.round(m*10) /10.00 +" MB";
        }else
        {
            return Math.round(g*10) /10.00 +" GB";
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<Attachment> result;
                // An empty query returns items itself, so after publishing, itemsFiltered once
                // again points to the full list object.
                if (charString.isEmpty()) {
                    result = items;
                } else {
                    List<Attachment> filteredList = new ArrayList<>();
                    for (Attachment row : items) {
                        // Matching is a case-insensitive prefix test on the name, so "rep" matches
                        // "Report.pdf" but not "Q1 report".
                        if (row.getName().toLowerCase().startsWith(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;

            }

            @SuppressWarnings("unchecked")

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Filter calls this on the main thread after performFiltering has run on a worker
                // thread, so swapping the list and notifying here is done on the UI thread.
                itemsFiltered = (ArrayList<Attachment>) filterResults.values;
                notifyDataSetChanged();

            }
        };
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an attachment's id changes whenever filtering moves it.
        return position;
    }

    public interface AttachmentClickListener{
        void onLongTapClickListener(Attachment attachment);
    }
}
