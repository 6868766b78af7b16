/*
 * Binds a thread of task comments to a RecyclerView, one row per TaskComment in the
 * CommentObject's list, using one row layout that holds two alternative blocks. onBindViewHolder
 * compares each comment's user id with the "userId" stored through SharedPrefUtils and fills
 * either the signed-in user's block or the other-user block, loading avatars and attachment
 * thumbnails with Glide. Tapping a message that has an attachment hands its name and path to the
 * CallBackProgressList, and a long press on the user's own comment opens a CopyDelete_Comments
 * dialog whose position callback is forwarded to the CallBack given at construction. addThread and
 * deleteAtPostion change the shared list in place and redraw every row.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.Interfaces.CallBackProgressList;
import com.norrodor.android.R;
import com.norrodor.android.model.Attachment;
import com.norrodor.android.model.CommentObject;
import com.norrodor.android.model.TaskComment;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.ArrayList;

public class CommentThreadAdapterX extends RecyclerView.Adapter<CommentThreadAdapterX.MyViewHolder> {
    /**
     * The list inside this object is the adapter's only data source; it is read on every bind and
     * changed in place by addThread and deleteAtPostion, so whoever passed it in sees the same
     * changes.
     */
    CommentObject listOfComments;
    Context context;
    /**
     * Each adapter keeps the callbacks it was constructed with.
     */
    public CallBack callBackk;
    /**
     * Receives the attachment name and path when a message with an attachment is tapped.
     */
    CallBackProgressList callBack;
    /**
     * Reused buffer for attachment taps: it is cleared and refilled with exactly two entries, name
     * at index 0 and path at index 1, before each onClickListener call, and the same list instance
     * is passed every time.
     */
    ArrayList<String> data = new ArrayList<>();
    /**
     * Written only by getAttachmentFileImage, which returns nothing, so a caller reads the chosen
     * icon name from here after calling it.
     */
    String filename = "";
    Attachment att;
    /**
     * Passed unchanged to each CopyDelete_Comments dialog opened from a long press.
     */
    private boolean attachmentDelete;
    /**
     * Handed to every long-press dialog; when the dialog reports a position, it is relayed to
     * callBackk, so the adapter's owner decides what to do with it, for example calling
     * deleteAtPostion.
     */
    CopyDelete_Comments.CallBack callback = new CopyDelete_Comments.CallBack() {
        @Override
        public void callback(final int position) {
            callBackk.callback(position);
        }

        @Override
        public void callbackReplyNow(TaskComment item) {


        }
        public void callbackReplyLater() {

        }
    };

    /**
     * Appends to the end of the shared list and calls notifyDataSetChanged, so every visible row
     * rebinds rather than only the new one.
     */
    public void addThread(TaskComment data) {
        listOfComments.getTaskComments().add(data);
        notifyDataSetChanged();
    }


    /**
     * context must be an AppCompatActivity, because the long-press handler casts it to reach the
     * support FragmentManager; any other Context throws ClassCastException at that moment.
     */
    public CommentThreadAdapterX(Context context, CommentObject listOfComments, CallBackProgressList callBack, CallBack callBackk, boolean attachmentDelete) {
        this.context = context;
        this.listOfComments = listOfComments;
        this.callBack = callBack;
        this.callBackk = callBackk;
        this.attachmentDelete = attachmentDelete;
    }

    /**
     * Removes the item at position from the shared list; an index outside 0 to size minus 1 throws
     * IndexOutOfBoundsException. The full redraw rebinds the visible rows so their listeners
     * capture their new positions.
     */
    public void deleteAtPostion(int position){
        listOfComments.getTaskComments().remove(position);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout regardless of viewType; which author block shows is
        // decided at bind time by visibility.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_thread_layout_user_new, parent, false);
        return new CommentThreadAdapterX.MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Comments of the signed-in user are shown in the second layout
        if (String.valueOf(listOfComments.getTaskComments().get(position).getUserId()).equals(new SharedPrefUtils(context).getString("userId"))) {
            holder.user.setVisibility(View.GONE);
            holder.secondUser.setVisibility(View.VISIBLE);
            // Any exception thrown here is swallowed, and the message text is cleared.
            try {
                // Empty comment text marks an attachment-only comment, so the attachment name is
                // shown instead; if the attachment is null, the resulting exception falls to the
                // catch below.
                if (listOfComments.getTaskComments().get(position).getComment().getCommentText().equals("")) {
                    holder.tv_message_second.setText(Html.fromHtml(listOfComments.getTaskComments().get(position).getComment().getAttachment().getName().trim()));
                } else
                    holder.tv_message_second.setText((Html.fromHtml(listOfComments.getTaskComments().get(position).getComment().getCommentText().trim()).toString().trim()));
            } catch (Exception e) {
                holder.tv_message_second.setText("");
            }
            holder.timeOfCommentTwo.setText(nTask.convertUTCTimeToLocalWithAgo(listOfComments.getTaskComments().get(position).getComment().getCreatedDate()));
            // The avatar URL is the image base URL followed by the picture path, with image_holder
            // shown while it loads.
            Glide.with(context).load(listOfComments.getTaskComments().get(position).getImageBaseUrl() + listOfComments.getTaskComments().get(position).getPictureUrl()).placeholder(R.drawable.image_holder).dontAnimate().into(holder.image_second);

            if (listOfComments.getTaskComments().get(position).getComment().getAttachment() != null) {
                holder.file_icon_second.setVisibility(View.VISIBLE);
                if (listOfComments.getTaskComments().get(position).getComment().getAttachment().getThumbnail() != null)
                    Glide.with(context).load(listOfComments.getTaskComments().get(position).getComment().getAttachment().getThumbnail()).placeholder(R.drawable.image_holder).dontAnimate().into(holder.file_icon_second);
                else {
                    // Clearing the Glide request keeps a thumbnail load started for an earlier
                    // item on this recycled holder from landing in the view after the placeholder
                    // is set.
                    Glide.with(context).clear(holder.file_icon_second);
                    holder.file_icon_second.setImageResource(R.drawable.image_holder);
                }
            } else {
                // Holders are recycled, so each branch sets visibility explicitly; otherwise an
                // icon from an earlier row could stay visible.
                holder.file_icon_second.setVisibility(View.GONE);
            }
            holder.tv_userName_second.setText(listOfComments.getTaskComments().get(position).getFullName());
            // The listener captures the bind-time position and reads the list again when tapped,
            // so it sees the attachment present at that index then.
            holder.tv_message_second.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listOfComments.getTaskComments().get(position).getComment().getAttachment() != null) {
                        data.clear();
                        data.add(listOfComments.getTaskComments().get(position).getComment().getAttachment().getName());
                        data.add(listOfComments.getTaskComments().get(position).getComment().getAttachment().getPath());
                        callBack.onClickListener(data);
                    }
                }
            });
            holder.second_user_view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Newlines are removed from the flattened text before it is passed to the
                    // dialog as the message text.
                    String messageLong = String.valueOf(Html.fromHtml(listOfComments.getTaskComments().get(position).getComment().getCommentText())).replaceAll("\n", "").trim();
                    FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                    // Besides the text and comment id, the dialog gets the shared callback and
                    // this row's position; it later returns that position through callback, which
                    // forwards it to callBackk.
                    CopyDelete_Comments copyDelete_comments = CopyDelete_Comments.newInstance(true, messageLong, listOfComments.getTaskComments().get(position).getComment().getCommentId(), callback, position, false, attachmentDelete, listOfComments.getTaskComments().get(position), true, false);
                    copyDelete_comments.show(fragmentManager, "Dialog");
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
        } else {
            // Other users' comments show a reply count label only when the thread list is not
            // empty, e.g. three replies show "3 replies".
            holder.user.setVisibility(View.VISIBLE);
            holder.secondUser.setVisibility(View.GONE);
            if(listOfComments.getTaskComments().get(position).getThreadList().size() > 0){
                holder.tvReplies.setVisibility(View.VISIBLE);
                holder.tvReplies.setText(listOfComments.getTaskComments().get(position).getThreadList().size()+ " replies");
            }
            else {
                holder.tvReplies.setVisibility(View.GONE);
            }
            holder.tvReplies.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Same text choice as the own-comment branch, but without a try/catch, so an exception
            // here propagates out of the bind.
            if (listOfComments.getTaskComments().get(position).getComment().getCommentText().equals("")) {

                holder.tv_message.setText(Html.fromHtml(listOfComments.getTaskComments().get(position).getComment().getAttachment().getName().trim()));
            } else
                holder.tv_message.setText(Html.fromHtml(listOfComments.getTaskComments().get(position).getComment().getCommentText().trim()).toString().trim());

            holder.timeOfComment.setText(nTask.convertUTCTimeToLocalWithAgo(listOfComments.getTaskComments().get(position).getComment().getCreatedDate()));

            // The avatar is loaded only when the picture path is non-null and non-empty; otherwise
            // a letter badge stands in.
            if (listOfComments.getTaskComments().get(position).getPictureUrl() != null && !listOfComments.getTaskComments().get(position).getPictureUrl().equals("")) {
                holder.image_user.setVisibility(View.VISIBLE);
                holder.workspace_charachter.setVisibility(View.GONE);
                Glide.with(context).load(listOfComments.getTaskComments().get(position).getImageBaseUrl() + listOfComments.getTaskComments().get(position).getPictureUrl()).placeholder(R.drawable.image_holder).dontAnimate().into(holder.image_user);
            } else {
                holder.image_user.setVisibility(View.GONE);
                // The badge shows the first character of the trimmed full name, e.g. "  Ana Ruiz"
                // gives "A", and is tinted with the color nTask.getRandomColor returns for that
                // trimmed name; an empty trimmed name makes substring throw.
                holder.workspace_charachter.setText(listOfComments.getTaskComments().get(position).getFullName().trim().substring(0, 1));
                DrawableCompat.setTint(holder.workspace_charachter.getBackground(), nTask.getRandomColor(listOfComments.getTaskComments().get(position).getFullName().trim()));
                holder.workspace_charachter.setVisibility(View.VISIBLE);
            }
            holder.tv_userName.setText(listOfComments.getTaskComments().get(position).getFullName());
            if (listOfComments.getTaskComments().get(position).getComment().getAttachment() != null) {
                holder.file_icon.setVisibility(View.VISIBLE);
                if (listOfComments.getTaskComments().get(position).getComment().getAttachment().getThumbnail() != null)
                    Glide.with(context).load(listOfComments.getTaskComments().get(position).getComment().getAttachment().getThumbnail()).placeholder(R.drawable.image_holder).dontAnimate().into(holder.file_icon);
                else {
                    Glide.with(context).clear(holder.file_icon);
                    holder.file_icon.setImageResource(R.drawable.image_holder);
                }
            } else {
                holder.file_icon.setVisibility(View.GONE);
            }

            // Same attachment handling as the own-comment branch: name and path are sent only when
            // an attachment exists, otherwise the tap does nothing.
            holder.tv_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listOfComments.getTaskComments().get(position).getComment().getAttachment() != null) {
                        data.clear();
                        data.add(listOfComments.getTaskComments().get(position).getComment().getAttachment().getName());
                        data.add(listOfComments.getTaskComments().get(position).getComment().getAttachment().getPath());
                        callBack.onClickListener(data);
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so it reflects any change made to it by
        // this adapter or its owner.
        return listOfComments.getTaskComments().size();
    }

    // Maps a file extension to the name of its icon
    public void getAttachmentFileImage(String FILENAME) {
        // Matching is exact and case-sensitive, so only lowercase extensions without a dot match;
        // "JPG" or ".jpg" fall through to "file_document".
        if (FILENAME.equals("jpg") || FILENAME.equals("jpeg") || FILENAME.equals("png") || FILENAME.equals("gif") || FILENAME.equals("bmp") || FILENAME.equals("tiff")) {
            filename = "file_image";
        } else if (FILENAME.equals("mkv") || FILENAME.equals("flv") || FILENAME.equals("avi") || FILENAME.equals("mov") || FILENAME.equals("qt") ||
                FILENAME.equals("wmv") || FILENAME.equals("rmvb") || FILENAME.equals("asf") || FILENAME.equals("amv") || FILENAME.equals("mp4") ||
                FILENAME.equals("m4p") || FILENAME.equals("m4v") || FILENAME.equals("mpeg") || FILENAME.equals("mpv") || FILENAME.equals("mpe") || FILENAME.equals("mpg") || FILENAME.equals("mp2")) {
            filename = "file_videos";
        } else if (FILENAME.equals("doc") || FILENAME.equals("docx")) {
            filename = "file_word";
        } else if (FILENAME.equals("xls") || FILENAME.equals("xlsx")) {
            filename = "file_excel";
        } else if (FILENAME.equals("ppt") || FILENAME.equals("pptx")) {
            filename = "file_powerpoint";
        } else if (FILENAME.equals("pdf")) {
            filename = "file_pdf";
        } else {
            filename = "file_document";
        }
    }

    /**
     * Holds the views of both blocks of a row; findViewById runs once per holder here so every
     * later bind reuses them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView image_user, image_second;
        public TextView tv_message, tv_userName, tvReplies;
        public ViewGroup user, secondUser;
        public TextView tv_message_second, tv_userName_second, timeOfCommentTwo;
        public TextView timeOfComment, workspace_charachter;
        public ProgressBar attachLoader, attachLoaderSecond;
        ImageView file_icon, file_icon_second;
        RelativeLayout second_user_view;

        public MyViewHolder(View view) {
            super(view);
            image_user = view.findViewById(R.id.chat_image);
            file_icon = view.findViewById(R.id.file_icon);
            file_icon_second = view.findViewById(R.id.file_icon_second);
            workspace_charachter = view.findViewById(R.id.workspace_charachter);
            tv_message = view.findViewById(R.id.comment_text);
            tv_userName = view.findViewById(R.id.user_name);
            timeOfComment = view.findViewById(R.id.time_of_comment);
            attachLoader = view.findViewById(R.id.attach_loader);
            attachLoaderSecond = view.findViewById(R.id.attach_loader_2);
            image_second = view.findViewById(R.id.chat_image_comment);
            tv_message_second = view.findViewById(R.id.comment_text_user);
            tv_userName_second = view.findViewById(R.id.user_name_user);
            timeOfCommentTwo = view.findViewById(R.id.time_of_comment_two);
            user = view.findViewById(R.id.view_user);
            secondUser = view.findViewById(R.id.second_user_view);
            second_user_view = view.findViewById(R.id.second_user_innerview);
            tvReplies = view.findViewById(R.id.TextViewReplies);
        }
    }

    /**
     * Implemented by the adapter's owner; receives the row position reported back by a long-press
     * dialog.
     */
    public interface CallBack {
        void callback(int position);
    }

}
