/*
 * Shows a risk's comments in a RecyclerView, reading them from the shared current risk detail.
 * Each row shows either the own-user layout or the other-user layout, chosen by comparing the
 * comment's user id with the id stored in shared preferences. Attachment icons come from
 * getAttachmentFileImage, which writes the field filename that the binding code reads right after.
 * Tapping a message that has an attachment sends its name and path through the progress callback.
 * Long presses open the copy/delete dialog, whose result the callback field forwards to the
 * CallBack given to the constructor.
 */
package com.norrodor.android.ui.fragments.RiskDetails;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.Interfaces.CallBackProgressList;
import com.norrodor.android.R;
import com.norrodor.android.model.Attachment;
import com.norrodor.android.model.IssueDetail.IssueComment;
import com.norrodor.android.ui.fragments.IssueDetails.CopyDelete_Issues;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter_Risks extends RecyclerView.Adapter<CommentAdapter_Risks.MyViewHolder> {
    Attachment att;
    Context context;
    /**
     * Reused for every tap: cleared and refilled with exactly two entries, the attachment's name
     * then its path, before being handed to callBack.
     */
    ArrayList<String> data = new ArrayList<>();
    /**
     * Shared by both long-press handlers; reset to "" before each conversion so a failed one
     * cannot pass on an earlier comment's text.
     */
    String formattedString = "";
    /**
     * Each adapter keeps its own callback, so dialog results go to the adapter that opened the
     * dialog.
     */
    CallBack callBackk;
    List<IssueComment> listOfComments;
    /**
     * Written by getAttachmentFileImage and read straight after it in onBindViewHolder, so that
     * call must come before the icon checks.
     */
    String filename = "";
    CallBackProgressList callBack;

    /**
     * The listOfComments argument is not stored; callback receives attachment taps and callBack
     * receives dialog results.
     */
    public CommentAdapter_Risks(Context context, List<IssueComment> listOfComments, CallBackProgressList callback, CallBack callBack) {
        this.context = context;
        this.callBack = callback;
        this.callBackk = callBack;
        // The comments are taken from the current risk detail, not from the passed list
        this.listOfComments = Constants.risksDetail.getUpdates();
    }

    @NonNull
    @Override
    public CommentAdapter_Risks.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_layout_user_new, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final CommentAdapter_Risks.MyViewHolder holder, final int position) {
        // Holders are not recycled, so each row keeps the visibility and listeners set for its own
        // position.
        holder.setIsRecyclable(false);
        Log.e("IdsCheck", listOfComments.get(position).getUserId() + "  -  " +
                new SharedPrefUtils(context).getString("userId"));
        // Comments of the logged in user are shown in the second user layout
        if (String.valueOf(listOfComments.get(position).getUserId()).equals(new SharedPrefUtils(context).getString("userId"))) {
            Log.e("IdsCheck", listOfComments.get(position).getUserId() + "  -  " +
                    new SharedPrefUtils(context).getString("userId"));
            holder.user.setVisibility(View.GONE);
            holder.secondUser.setVisibility(View.VISIBLE);

            try {
                // An empty message falls back to the attachment's name; if the message or
                // attachment is null the exception is swallowed and the text is left as it was.
                if (listOfComments.get(position).getUpdate().getMessage().equals("")) {
                    holder.tv_message_second.setText(Html.fromHtml(listOfComments.get(position).getUpdate().getAttachment().getDocsName()));
                } else {
                    holder.tv_message_second.setText(Html.fromHtml(listOfComments.get(position).getUpdate().getMessage().trim()));
                }
            } catch (Exception ignored) {
            }


            // The created date is read with this ISO 8601 UTC pattern, and DateUtils turns the
            // difference it computes from it into display text.
            holder.timeOfCommentTwo.setText(DateUtils.timeToString(DateUtils.differenceBetweenDates(listOfComments.get(position).getUpdate().getCreatedDate(),
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")));
            // The commenter's picture url is loaded as given, without a base url, with a
            // placeholder until it arrives.
            Glide.with(context)
                    .load(listOfComments.get(position).getPictureUrl())
                    .placeholder(R.drawable.image_holder)
                    .dontAnimate()
                    .into(holder.image_second);

            if (listOfComments.get(position).getUpdate().getAttachment() != null) {
                holder.file_icon_second.setVisibility(View.VISIBLE);
                Log.e("DocType", String.valueOf(listOfComments.get(position).getUpdate().getAttachment().getDocsType()));
                // String.valueOf turns a null type into "null", which maps to file_document; e.g.
                // "mp4" maps to file_videos, while "PDF" in capitals also gives file_document
                // because matching is case-sensitive.
                getAttachmentFileImage(String.valueOf(listOfComments.get(position).getUpdate().getAttachment().getDocsType()));
                if (filename.equals("file_image")) {
                    holder.file_icon_second.setImageDrawable(context.getResources().getDrawable(R.drawable.file_image));
                } else if (filename.equals("file_document")) {
                    holder.file_icon_second.setImageDrawable(context.getResources().getDrawable(R.drawable.file_document));

                } else if (filename.equals("file_excel")) {
                    holder.file_icon_second.setImageDrawable(context.getResources().getDrawable(R.drawable.file_excel));

                } else if (filename.equals("file_pdf")) {
                    holder.file_icon_second.setImageDrawable(context.getResources().getDrawable(R.drawable.file_pdf));

                } else if (filename.equals("file_powerpoint")) {
                    holder.file_icon_second.setImageDrawable(context.getResources().getDrawable(R.drawable.file_powerpoint));

                } else if (filename.equals("file_videos")) {
                    holder.file_icon_second.setImageDrawable(context.getResources().getDrawable(R.drawable.file_videos));
                } else if (filename.equals("file_word")) {
                    holder.file_icon_second.setImageDrawable(context.getResources().getDrawable(R.drawable.file_word));
                }
            } else {
                holder.file_icon_second.setVisibility(View.GONE);
            }

            holder.tv_userName_second.setText(listOfComments.get(position).getFullName());


            // Only the message text reacts to taps; callBack decides what to do with the name and
            // path.
            holder.tv_message_second.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Taps on messages without an attachment do nothing.
                    if (listOfComments.get(position).getUpdate().getAttachment() != null) {
                        data.clear();
                        data.add(listOfComments.get(position).getUpdate().getAttachment().getDocsName());
                        data.add(listOfComments.get(position).getUpdate().getAttachment().getDocsPath());
                        callBack.onClickListener(data);

                    }

                }
            });

            // For own comments the long press is caught on the inner own-user view.
            holder.second_user_view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    try {
                        // Strips HTML and line breaks for the copy dialog. If the message is null
                        // the exception is swallowed, and the text stays empty.
                        formattedString = "";
                        // Html.fromHtml turns the markup into plain text, and the newlines it
                        // produces are removed so the dialog gets a single line.
                        formattedString = String.valueOf(Html.fromHtml(listOfComments.get(position).getUpdate().getMessage())).replaceAll("\n", "").trim();

                    } catch (Exception ignored) {

                    }

                    // With an attachment the dialog opens with "hidecopy", otherwise with
                    // "showcopy"; both pass the comment's id, its position as text and the
                    // forwarding callback. The context must be an AppCompatActivity for the cast
                    // to succeed.
                    if (listOfComments.get(position).getUpdate().getAttachment() != null) {
                        FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                        CopyDelete_Issues.newInstance(formattedString, listOfComments.get(position).getUpdate().getId(), callback, String.valueOf(position), "hidecopy", true).show(fragmentManager, "Dialog");

                    } else {
                        FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                        CopyDelete_Issues.newInstance(formattedString, listOfComments.get(position).getUpdate().getId(), callback, String.valueOf(position), "showcopy", true).show(fragmentManager, "Dialog");

                    }
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        } else {
            holder.user.setVisibility(View.VISIBLE);
            holder.secondUser.setVisibility(View.GONE);

            // For other users' comments the long press is caught on the whole user container.
            holder.user.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    try {
                        formattedString = "";
                        formattedString = String.valueOf(Html.fromHtml(listOfComments.get(position).getUpdate().getMessage())).replaceAll("\n", "").trim();

                    } catch (Exception ignored) {

                    }


                    // Other users' comments open the dialog only when they carry an attachment,
                    // and then always with "hidecopy".
                    if (listOfComments.get(position).getUpdate().getAttachment() != null) {
                        FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                        CopyDelete_Issues.newInstance(formattedString, listOfComments.get(position).getUpdate().getId(), callback, String.valueOf(position), "hidecopy", true).show(fragmentManager, "Dialog");
                    }
                    return false;
                }
            });

            try {
                // Same fallback as the own-user branch, except that the attachment name is trimmed
                // here as well.
                if (listOfComments.get(position).getUpdate().getMessage().equals("")) {
                    holder.tv_message.setText(Html.fromHtml(listOfComments.get(position).getUpdate().getAttachment().getDocsName().trim()));
                } else {
                    holder.tv_message.setText(Html.fromHtml(listOfComments.get(position).getUpdate().getMessage().trim()));
                }
            } catch (Exception ignored) {
            }

            try {
                // A null or unparsable date is swallowed here, leaving the time text unchanged.
                holder.timeOfComment.setText(DateUtils.timeToString(DateUtils.differenceBetweenDates(listOfComments.get(position).getUpdate().getCreatedDate(),
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")));
            } catch (Exception e) {

            }


            Glide.with(context)
                    .load(listOfComments.get(position).getPictureUrl())
                    .placeholder(R.drawable.image_holder)
                    .dontAnimate()
                    .into(holder.image_user);

            holder.tv_userName.setText(listOfComments.get(position).getFullName());

            try {
                // Same icon choice as the own-user branch, with any exception in the lookup
                // swallowed.
                if (listOfComments.get(position).getUpdate().getAttachment() != null) {
                    holder.file_icon.setVisibility(View.VISIBLE);
                    Log.e("DocType", String.valueOf(listOfComments.get(position).getUpdate().getAttachment().getDocsType()));
                    getAttachmentFileImage(String.valueOf(listOfComments.get(position).getUpdate().getAttachment().getDocsType()));
                    if (filename.equals("file_image")) {
                        holder.file_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.file_image));
                    } else if (filename.equals("file_document")) {
                        holder.file_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.file_document));

                    } else if (filename.equals("file_excel")) {
                        holder.file_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.file_excel));

                    } else if (filename.equals("file_pdf")) {
                        holder.file_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.file_pdf));

                    } else if (filename.equals("file_powerpoint")) {
                        holder.file_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.file_powerpoint));

                    } else if (filename.equals("file_videos")) {
                        holder.file_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.file_videos));
                    } else if (filename.equals("file_word")) {
                        holder.file_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.file_word));
                    }
                } else {
                    holder.file_icon.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }


            holder.tv_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listOfComments.get(position).getUpdate().getAttachment() != null) {
                        data.clear();
                        data.add(listOfComments.get(position).getUpdate().getAttachment().getDocsName());
                        data.add(listOfComments.get(position).getUpdate().getAttachment().getDocsPath());
                        callBack.onClickListener(data);

                    }

                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Counts the comments of the current risk detail read at construction.
        return listOfComments.size();
    }

    // Holds the views of a comment row
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView image_user, image_second;
        public TextView workspace_charachter, tv_message, tv_userName, timeOfComment,
                tv_message_second, tv_userName_second, timeOfCommentTwo;
        public ViewGroup user, secondUser;
        public ProgressBar attachLoader, attachLoaderSecond;
        ImageView file_icon, file_icon_second;
        RelativeLayout second_user_view;

        public MyViewHolder(View itemView) {
            super(itemView);

            image_user = itemView.findViewById(R.id.chat_image);
            file_icon = itemView.findViewById(R.id.file_icon);
            file_icon_second = itemView.findViewById(R.id.file_icon_second);
            workspace_charachter = itemView.findViewById(R.id.workspace_charachter);
            tv_message = itemView.findViewById(R.id.comment_text);
            tv_userName = itemView.findViewById(R.id.user_name);
            timeOfComment = itemView.findViewById(R.id.time_of_comment);
            attachLoader = itemView.findViewById(R.id.attach_loader);
            attachLoaderSecond = itemView.findViewById(R.id.attach_loader_2);
            image_second = itemView.findViewById(R.id.chat_image_comment);
            tv_message_second = itemView.findViewById(R.id.comment_text_user);
            tv_userName_second = itemView.findViewById(R.id.user_name_user);
            timeOfCommentTwo = itemView.findViewById(R.id.time_of_comment_two);
            // Both containers are RelativeLayouts in the layout; second_user_innerview sits inside
            // the own-user layout and takes its long presses.
            user = (RelativeLayout) itemView.findViewById(R.id.view_user);
            secondUser = (RelativeLayout) itemView.findViewById(R.id.second_user_view);
            second_user_view = itemView.findViewById(R.id.second_user_innerview);
        }
    }

    /**
     * Forwards the dialog's result string to the callback given to this adapter.
     */
    CopyDelete_Issues.CallBack callback = new CopyDelete_Issues.CallBack() {
        @Override
        public void callback(String data) {
            // callBackk is read only when the dialog answers, after the constructor has set it,
            // even though this field is created before the constructor body runs.
            callBackk.callback(data);
        }
    };

    /**
     * Lets the adapter's owner receive the copy/delete dialog's result strings.
     */
    public interface CallBack {
        void callback(String data);
    }

    /**
     * Maps a lowercase file extension to an icon name by exact match: "png" gives file_image,
     * "docx" file_word, "xlsx" file_excel, "pptx" file_powerpoint, "pdf" file_pdf, and anything
     * else, such as "txt" or "JPG", gives file_document.
     */
    public void getAttachmentFileImage(String docstype) {
        if ((docstype.equals("jpg")) || (docstype.equals("jpeg")) || (docstype.equals("png")) ||
                (docstype.equals("gif")) || (docstype.equals("bmp")) || (docstype.equals("tiff"))) {
            filename = "file_image";
        } else if ((docstype.equals("mkv")) || (docstype.equals("flv")) || (docstype.equals("avi")) ||
                (docstype.equals("mov")) || (docstype.equals("qt")) || (docstype.equals("wmv")) ||
                (docstype.equals("rmvb")) || (docstype.equals("asf")) || (docstype.equals("amv")) ||
                (docstype.equals("mp4")) || (docstype.equals("m4p")) || (docstype.equals("m4v")) ||
                (docstype.equals("mpeg")) || (docstype.equals("mpv")) || (docstype.equals("mpe")) ||
                (docstype.equals("mpg")) || (docstype.equals("mp2"))) {
            filename = "file_videos";
        } else if ((docstype.equals("doc")) || (docstype.equals("docx"))) {
            filename = "file_word";
        } else if ((docstype.equals("xls")) || (docstype.equals("xlsx"))) {
            filename = "file_excel";
        } else if ((docstype.equals("ppt")) || (docstype.equals("pptx"))) {
            filename = "file_powerpoint";
        } else if ((docstype.equals("pdf"))) {
            filename = "file_pdf";
        } else {
            filename = "file_document";
        }
    }
}
