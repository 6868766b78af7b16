/*
 * Lists the files attached to a custom field. The last entry in the list is drawn as an "add" tile
 * instead of a file row. Every click goes to a FilesCallBack. The remove button passes the row
 * position, the file name passes its item, and the add tile passes the last item. So the caller
 * must keep a trailing entry for the tile; clear() removes it along with the files.
 */
package com.norrodor.android.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.customfield.FilesMediaData;
import com.norrodor.android.ui.adapters.customfield.CustomFieldListAdapter;
import com.norrodor.android.util.FileUtilsNew;
import com.norrodor.android.util.nTask;

import java.util.List;

public class FilesAndMediaAdapter extends RecyclerView.Adapter<FilesAndMediaAdapter.MyViewHolder> {
    private Context context;
    /**
     * The final entry is the add slot and is never shown with a name or size.
     */
    private List<FilesMediaData> items;
    CustomFieldListAdapter.FilesCallBack filesCallBack;


    public FilesAndMediaAdapter(Context context, List<FilesMediaData> items, CustomFieldListAdapter.FilesCallBack filesCallBack) {
        this.context = context;
        this.items = items;
        this.filesCallBack = filesCallBack;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlAdd, rlFileName;
        ImageButton ibRemoveFile;
        ImageView ivAdd, ivFileIcon;
        TextView tvFileName, tvFileSize;

        public MyViewHolder(View view) {
            super(view);
            rlAdd = view.findViewById(R.id.RelativeLayoutAdd);
            rlFileName = view.findViewById(R.id.RelativeLayoutFileName);
            ivAdd = view.findViewById(R.id.ImageViewAdd);
            ivFileIcon = view.findViewById(R.id.ImageViewFile);
            tvFileName = view.findViewById(R.id.TextViewFileName);
            tvFileSize = view.findViewById(R.id.TextviewFileSize);
            ibRemoveFile = view.findViewById(R.id.ImageButtonRemoveFile);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_files_custom_field, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Empties the same list object that was passed to the constructor, so the caller's list is
     * emptied too. No add tile appears until an entry is added again.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Example: with 3 items, positions 0 and 1 show files and position 2 shows the add tile;
        // with 1 item only the tile shows. Both layouts are set in each branch because holders are
        // recycled.
        if (position == (items.size() - 1)) {
            holder.rlAdd.setVisibility(View.VISIBLE);
            holder.rlFileName.setVisibility(View.GONE);
        } else {
            holder.rlAdd.setVisibility(View.GONE);
            holder.rlFileName.setVisibility(View.VISIBLE);
            try {
                holder.tvFileName.setText(items.get(position).getFileName());
                // A null size throws here. The outer catch logs it, and the size text and icon
                // keep whatever the recycled holder last showed.
                holder.tvFileSize.setText(FileUtilsNew.getReadableFileSize(items.get(position).getFileSize().intValue()));

                // The icon is only set when name and size were shown
                try {

                    // Maps the extension to a drawable resource; if this fails, the holder keeps
                    // its previous icon.
                    int resourceId = nTask.getCustomFieldFileAnMediaImage(items.get(position).getFileExtension());
                    holder.ivFileIcon.setImageResource(resourceId);
                } catch (Exception e) {
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("error", e + "");
            }
        }
        // Listeners are set on every row, including the add tile, but each one uses the bind-time
        // position. Controls inside the hidden layout get no taps.
        holder.ibRemoveFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filesCallBack.removeFile(position);
            }
        });
        holder.tvFileName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filesCallBack.downloadFile(items.get(position));

            }
        });
        holder.rlAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the last entry, the add slot itself, to addFile.
                filesCallBack.addFile(items.get(position));
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

}
