/*
 * Lists folders in a RecyclerView with name-prefix search, and sends taps and long presses on a
 * folder's card to a DocumentClickListener. updateDataList replaces the rows and keeps the full
 * folders response, and each bind scans that response to count the folder's direct subfolders and
 * attachments for the description line. Filtering starts from items and swaps in itemsFiltered,
 * the displayed list. Because foldersResponse starts null and only updateDataList sets it, rows
 * can be bound only after that call.
 */
package com.norrodor.android.ui.adapters.documents;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.norrodor.android.R;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.documents.Attachment;
import com.norrodor.android.model.documents.Folder;
import com.norrodor.android.model.documents.GetAllFoldersResponse;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class DocumentsAdapter extends RecyclerView.Adapter<DocumentsAdapter.MyViewHolder> implements Filterable {
    Context context;
    private List<Folder> items;
    private List<Folder> itemsFiltered;
    /**
     * Whole folders response, holding every folder and attachment; it is scanned on each bind to
     * count a folder's direct children.
     */
    private GetAllFoldersResponse foldersResponse;
    boolean isFolder;
    private static final int LAYOUT_ONE = 0;
    private static final int LAYOUT_TWO = 1;
    private DocumentClickListener documentClickListener;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvFileName, tvFileDescription;
        private ImageView ivFile;
        private MaterialCardView cvMain;

        public MyViewHolder(View view) {
            super(view);
            tvFileName = view.findViewById(R.id.TextViewFileName);
            tvFileDescription = view.findViewById(R.id.TextviewFileDescription);
            ivFile = view.findViewById(R.id.ImageViewFile);
            cvMain = view.findViewById(R.id.CardViewMainFolders);
        }
    }
    public DocumentsAdapter(Context context, List<Folder> items, DocumentClickListener documentClickListener) {
        this.context = context;
        this.items = items;
        this.itemsFiltered = items;
        isFolder=false;
        this.documentClickListener = documentClickListener;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.document_child_view_folder, parent, false);

        return new MyViewHolder(itemView);
    }

    String check = "0";

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

            // Names are shortened exactly as in the attachment rows: over 25 characters keeps 25
            // and adds "...".
            Folder obj = itemsFiltered.get(position);
        if(obj.getName()!=null&&obj.getName().length()>25)
        {
            String name = obj.getName().substring(0, 25) + "...";
            holder.tvFileName.setText(name);
        }
        else
        { holder.tvFileName.setText(obj.getName()); }

        String date = DateUtils.changeStringFormat(obj.getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "MMM dd") ;
        // As with attachments, the creator must be found among team members, because getFullName
        // is called on the result directly.
        TeamMember teamMember = nTask.getSelectedMemberFromList(context, obj.getCreatedBy());
        String fullName = teamMember.getFullName();
        // Gives a count prefix such as "2 folders, 1 file • ", or an empty string when the folder
        // has no direct children.
        String filesCount = getSubFolderFilesCount(obj);


        // A plain tap opens the folder through the listener; obj is captured from this bind, so
        // the callback gets the folder shown on this card.
        holder.cvMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Folder folder = obj;
                documentClickListener.folderClickListener(folder);
            }
        });
        holder.cvMain.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Folder folder = obj;
                documentClickListener.onLongTapClickListener(folder);
                // Returning true consumes the long press, so the tap listener above does not also
                // fire when the finger lifts.
                return true;
            }
        });
        // With no children, the description is just creator and date; otherwise the count prefix,
        // which already ends with a bullet, goes in front.
        if(filesCount.equals(""))
            holder.tvFileDescription.setText(fullName  + " " + "\u2022" + " " + date );
        else
            holder.tvFileDescription.setText(filesCount + " " + fullName  + " " + "\u2022" + " " + date );
    }

    /**
     * Counts only direct children: subfolders whose parentFolderId equals this folder's id, and
     * attachments whose folderId equals it. Null parent or folder ids are skipped, so top-level
     * entries never count toward any folder. Each call streams over the whole response, so the
     * work on each bind grows with the total number of folders and attachments.
     */
    private String getSubFolderFilesCount(Folder obj) {
        List<Folder> foldersList = foldersResponse.getFolders()
                .stream()
                .filter(element -> element.getParentFolderId() != null && element.getParentFolderId().equals(obj.getId()))
                .collect(Collectors.toList());
        List<Attachment> attachmentList =  foldersResponse.getAttachments()
                .stream()
                .filter(element -> element.getFolderId() != null && element.getFolderId().equals(obj.getId()))
                .collect(Collectors.toList());
        String filesCount = "";

        // Chooses singular or plural; zero subfolders adds nothing, which keeps the string empty
        // for the checks below.
        if(foldersList.size()>1)
            filesCount = foldersList.size()+" folders" ;
       else if(foldersList.size()==1)
            filesCount = foldersList.size()+ " folder";
        // The comma is added only when both parts are present; for example, 2 subfolders and 1
        // attachment give "2 folders, 1 file".
        if(!filesCount.equals("") && !attachmentList.isEmpty())
            filesCount+=", ";
        if(attachmentList.size()>1)
            filesCount+=attachmentList.size()+" files" ;
        else if(attachmentList.size()==1)
            filesCount+=attachmentList.size() +" file";
        // A trailing bullet separates the counts from the creator name when the text is used in
        // onBindViewHolder.
        if(!filesCount.equals(""))
            filesCount+=" \u2022 ";
        return filesCount;

    }

    @Override
    public int getItemCount() {
        return itemsFiltered.size();
    }
    /**
     * Stores the response before notifying so that every row rebound by notifyDataSetChanged finds
     * it. When itemsFiltered is still the same object as items, the second clear and addAll leave
     * each folder in the list once.
     */
    public void updateDataList(List<Folder> list, GetAllFoldersResponse folderPermissionModel) {
        items.clear();
        items.addAll(list);
        itemsFiltered.clear();
        itemsFiltered.addAll(list);
        this.foldersResponse = folderPermissionModel;
        notifyDataSetChanged();
    }

    public List<Folder> getItems() {
        return items;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<Folder> resultList;
                if (charString.isEmpty()) {
                    // An empty query makes itemsFiltered point to the full items list again after
                    // publishing.
                    resultList = items;
                } else {
                    List<Folder> filteredList = new ArrayList<>();
                    for (Folder row : items) {
                        // Case-insensitive prefix match on the folder name; a folder with a null
                        // name would throw here, since getName is used with no check.
                        if (row.getName().toLowerCase().startsWith(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;

            }

            @SuppressWarnings("unchecked")

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // publishResults runs on the main thread, after the filtering above has run on a
                // worker thread.
                itemsFiltered = (ArrayList<Folder>) filterResults.values;
                notifyDataSetChanged();

            }
        };
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift whenever a filter changes which folders are shown.
        return position;
    }

    public interface DocumentClickListener {
        /**
         * Called for a plain tap on a folder card.
         */
        void folderClickListener(Folder folder);
        /**
         * Called for a long press on a folder card.
         */
        void onLongTapClickListener(Folder folder);
    }
}
