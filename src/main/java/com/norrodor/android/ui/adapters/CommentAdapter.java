/*
 * Binds a list of task comments into chat-style rows, each inflated from one layout that holds
 * both a current-user block and an other-user block. onBindViewHolder compares the comment's user
 * id with the "userId" string in shared preferences, shows the matching block and hides the other,
 * then fills the text, timestamp, seen-by line, reply count, avatar and attachment thumbnail.
 * Reply-count taps go straight to CallBack.callbackThread, and thumbnail taps send the attachment
 * name and path to CallBackProgressList. Long presses open a CopyDelete_Comments dialog whose
 * actions return through the callback field to callBackk. The items list is shared by every row
 * and changes only through deleteAtPostion and updateDataList, which both rebind everything.
 */
package com.norrodor.android.ui.adapters;

import android.annotation.SuppressLint;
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
import androidx.cardview.widget.CardView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.Interfaces.CallBackProgressList;
import com.norrodor.android.R;
import com.norrodor.android.model.Attachment;
import com.norrodor.android.model.CommentObject;
import com.norrodor.android.model.TaskComment;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.MyViewHolder> {
    /**
     * One list reused for every download tap: each tap clears it and adds the attachment name at
     * index 0 and the path at index 1, so the receiver always gets the same list object.
     */
    ArrayList<String> data = new ArrayList<>();
    Context context;
    /**
     * Starts as an empty list so getItemCount returns 0 when the CommentObject has no comments,
     * instead of throwing on null.
     */
    private List<TaskComment> items = new ArrayList<>();
    /**
     * Overwritten by each getAttachmentFileImage call; no method shown here reads it.
     */
    String filename = "";
    CallBackProgressList callBack;
    Attachment att;
    public CallBack callBackk;
    /**
     * Passed unchanged into every CopyDelete_Comments dialog this adapter opens.
     */
    private boolean attachmentDelete;

    /**
     * The context must be an AppCompatActivity, because the long-press handlers cast it to get a
     * FragmentManager. taskComments itself must be non-null, but its comment list may be null.
     */
    public CommentAdapter(Context context, CommentObject taskComments, CallBackProgressList progressListCallBack, CallBack commentCallBack, boolean attachmentDelete) {
        this.context = context;
        if (taskComments.getTaskComments() != null) {
            this.items = taskComments.getTaskComments();
        }
        // Each adapter keeps the callbacks it was constructed with.
        this.callBack = progressListCallBack;
        // callBackk must be set before any reply count is tapped or any dialog action fires,
        // because both paths call it without a null check.
        this.callBackk = commentCallBack;
        this.attachmentDelete = attachmentDelete;

    }

    /**
     * postion must be in range, or ArrayList.remove throws IndexOutOfBoundsException. A full
     * rebind is needed because every listener captures its row's position at bind time, so rows
     * after the removed one would otherwise act on the wrong comment.
     */
    public void deleteAtPostion(int postion) {
        items.remove(postion);
        notifyDataSetChanged();
    }

    /**
     * Both the current-user and the other-user blocks come from this one layout, and viewType is
     * ignored.
     */
    @Override
    public CommentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.comment_layout_user_new, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // String.valueOf turns a null user id into "null", which then falls into the other-user
        // branch unless the stored value is also "null". A new SharedPrefUtils is created on every
        // bind.
        if (String.valueOf(items.get(position).getUserId()).equals(new SharedPrefUtils(context).getString("userId"))) {
            holder.rlOtherUser.setVisibility(View.GONE);
            holder.rlUserMe.setVisibility(View.VISIBLE);

            // getReplyLater is a Boolean that may be null, and null counts as false. Both
            // visibilities are set because the holder may be recycled from another comment.
            if (items.get(position).getComment().getReplyLater() != null && items.get(position).getComment().getReplyLater()) {
                holder.ivRepLaterMe.setVisibility(View.VISIBLE);
            } else {
                holder.ivRepLaterMe.setVisibility(View.GONE);
            }

            // getThreadList must not be null. The label picks a singular form only for exactly one
            // entry, so 1 gives "1 reply" and 3 gives "3 replies".
            if (items.get(position).getThreadList().size() > 0) {
                holder.tvRepliesCurrentUser.setVisibility(View.VISIBLE);
                String noOfReplies = items.get(position).getThreadList().size() == 1 ? items.get(position).getThreadList().size() + " reply" : items.get(position).getThreadList().size() + " replies";
                holder.tvRepliesCurrentUser.setText(noOfReplies);
            } else {
                holder.tvRepliesCurrentUser.setVisibility(View.GONE);
            }

            // Passes the comment and its thread list as they are when tapped, read through the
            // position captured at bind time.
            holder.tvRepliesCurrentUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBackk.callbackThread(items.get(position), items.get(position).getThreadList());
                }
            });

            // Any exception here, such as null comment text, is only logged, and the recycled view
            // keeps whatever text it showed before.
            try {
                if (items.get(position).getComment().getCommentText().equals("")) {
                    holder.tvCommentTextMe.setText("");
                } else {
                    // Html.fromHtml parses markup into styled text and toString drops the styling,
                    // so "<b>Hi</b> " ends up as "Hi". Trimming is done both before parsing and
                    // after.
                    holder.tvCommentTextMe.setText(Html.fromHtml(items.get(position).getComment().getCommentText().trim(), Html.FROM_HTML_MODE_LEGACY).toString().trim());
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (items.get(position).getComment().getCreatedDate() != null) {
                if (!items.get(position).getComment().getCreatedDate().equals("")) {
                    // Converts from the ISO-like pattern "yyyy-MM-dd'T'HH:mm:ss" to a weekday,
                    // day, month, year and 12-hour time with AM/PM. When the date is null or
                    // empty, the previous text stays.
                    String date = DateUtils.changeStringFormat(items.get(position).getComment().getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "EEE, d MMM yyyy hh:mm a");
                    holder.tvTimeOfCommentMe.setText(date);
                }
            }

            // The card is shown for any attachment, even one without a thumbnail.
            if (items.get(position).getComment().getAttachment() != null) {
                holder.cvImageThumbMe.setVisibility(View.VISIBLE);
                if (items.get(position).getComment().getAttachment().getThumbnail() != null) {
                    Glide.with(context)
                            .load(items.get(position).getComment().getAttachment().getThumbnail())
                            .placeholder(R.drawable.image_holder)
                            .dontAnimate()
                            .into(holder.file_icon_second);
                } else {
                    // Clearing cancels any Glide load still pending into this recycled ImageView
                    // and empties it, so an image from another row cannot appear.
                    Glide.with(context).clear(holder.file_icon_second);
                }
            } else {
                holder.cvImageThumbMe.setVisibility(View.GONE);
            }

            holder.tvUserNameMe.setText(items.get(position).getFullName());
            // Each bind makes the timestamp visible again, undoing any hide that a tap toggled on
            // this recycled view.
            holder.tvTimeOfCommentMe.setVisibility(View.VISIBLE);

            // Here, as in the other-user branch, a tap toggles the timestamp, and only when someone
            // has seen the comment.
            final View.OnClickListener onClickListener = view -> {
                // Toggling only runs when someone has seen the comment; otherwise tapping leaves
                // the timestamp always shown.
                if (items.get(position).getComment().getMessageSeenBy() != null) {
                    if (items.get(position).getComment().getMessageSeenBy().size() > 0) {
                        if (holder.tvTimeOfCommentMe.getVisibility() == View.VISIBLE) {
                            holder.tvTimeOfCommentMe.setVisibility(View.GONE);
                        } else {
                            holder.tvTimeOfCommentMe.setVisibility(View.VISIBLE);
                        }
                    }
                }
            };

            holder.cvImageThumbMe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the attachment at tap time, so a row whose comment has lost its
                    // attachment since binding does nothing.
                    if (items.get(position).getComment().getAttachment() != null) {
                        data.clear();
                        data.add(items.get(position).getComment().getAttachment().getName());
                        data.add(items.get(position).getComment().getAttachment().getPath());
                        callBack.onDownloadFileClickListener(data);
                    }
                }
            });

            holder.rlContentUserMe.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Tells the dialog whether an attachment exists, before the text is stripped.
                    boolean isAttachement = items.get(position).getComment().getAttachment() != null;
                    // Uses the one-argument fromHtml. Newlines are removed before trimming, so
                    // "a\nb" becomes "ab" in the dialog.
                    String commentText = String.valueOf(Html.fromHtml(items.get(position).getComment().getCommentText())).replaceAll("\n", "").trim();
                    // Throws ClassCastException if the adapter was built with a context that is
                    // not an AppCompatActivity.
                    FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                    // Passes true as the first argument, where the other-user branch passes false,
                    // and hands over the relay field callback rather than callBackk itself.
                    CopyDelete_Comments.newInstance(true, commentText, items.get(position).getComment().getCommentId(), callback, position, false, attachmentDelete, items.get(position), false, isAttachement).show(fm, "Dialog");
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
            holder.rlContentUserMe.setOnClickListener(onClickListener);
            // When at least one viewer exists, this replaces the plain timestamp set above with
            // the date, a line break and "Seen by A,B." for viewers A and B.
            if (items.get(position).getComment().getMessageSeenBy() != null) {
                if (items.get(position).getComment().getMessageSeenBy().size() > 0) {
                    List<String> selectedMemberAsListCommentSeenBy = nTask.getSelectedMemberFromListAsListCommentSeenBy(context, items.get(position).getComment().getMessageSeenBy());
                    if (items.get(position).getComment().getCreatedDate() != null) {
                        if (!items.get(position).getComment().getCreatedDate().equals("")) {
                            String date = DateUtils.changeStringFormat(items.get(position).getComment().getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "EEE, d MMM yyyy hh:mm a");
                            date = date + " \nSeen by " + getSelectedTextFromList(selectedMemberAsListCommentSeenBy) + ".";
                            holder.tvTimeOfCommentMe.setText(date);
                        }
                    }


                }
            }
        } else {
            // Other-user branch: same structure as above, plus an avatar and without the try/catch
            // around the comment text.
            holder.rlOtherUser.setVisibility(View.VISIBLE);
            holder.rlUserMe.setVisibility(View.GONE);


            if (items.get(position).getComment().getReplyLater() != null && items.get(position).getComment().getReplyLater()) {
                holder.ivRepLaterOtherUser.setVisibility(View.VISIBLE);
            } else {
                holder.ivRepLaterOtherUser.setVisibility(View.GONE);
            }

            if (items.get(position).getThreadList().size() > 0) {
                holder.tvReplies.setVisibility(View.VISIBLE);
                String noOfReplies = items.get(position).getThreadList().size() == 1 ? items.get(position).getThreadList().size() + " reply" : items.get(position).getThreadList().size() + " replies";
                holder.tvReplies.setText(noOfReplies);
            } else {
                holder.tvReplies.setVisibility(View.GONE);
            }

            holder.tvTimeOfComment.setVisibility(View.VISIBLE);
            // Cleared first, so a recycled row with no date shows nothing instead of the last
            // comment's date.
            holder.tvTimeOfComment.setText("");
            if (items.get(position).getComment().getCreatedDate() != null && !items.get(position).getComment().getCreatedDate().equals("")) {
                holder.tvTimeOfComment.setText(DateUtils.changeStringFormat(items.get(position).getComment().getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "EEE, d MMM yyyy hh:mm a"));
            }


            if (items.get(position).getComment().getMessageSeenBy() != null) {
                if (items.get(position).getComment().getMessageSeenBy().size() > 0) {
                    List<String> selectedMemberAsListCommentSeenBy = nTask.getSelectedMemberFromListAsListCommentSeenBy(context, items.get(position).getComment().getMessageSeenBy());
                    if (items.get(position).getComment().getCreatedDate() != null) {
                        if (!items.get(position).getComment().getCreatedDate().equals("")) {
                            String date = DateUtils.changeStringFormat(items.get(position).getComment().getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "EEE, d MMM yyyy hh:mm a");
                            date = date + " \nSeen by " + getSelectedTextFromList(selectedMemberAsListCommentSeenBy) + ".";
                            holder.tvTimeOfComment.setText(date);
                        }
                    }

                }
            }
            holder.tvReplies.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same thread callback as the current-user reply label, fired from this
                    // branch's own reply view.
                    callBackk.callbackThread(items.get(position), items.get(position).getThreadList());
                }
            });
            holder.rlContentUser.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // FROM_HTML_MODE_LEGACY is the same mode used for display.
                    String commentText = String.valueOf(Html.fromHtml(items.get(position).getComment().getCommentText(),Html.FROM_HTML_MODE_LEGACY)).replaceAll("\n", "").trim();
                    FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                    // Unlike the current-user branch, the text is parsed with
                    // FROM_HTML_MODE_LEGACY before the attachment flag is computed.
                    boolean isAttachement = items.get(position).getComment().getAttachment() != null;
                    CopyDelete_Comments.newInstance(false, commentText, items.get(position).getComment().getCommentId(), callback, position, false, attachmentDelete, items.get(position), false, isAttachement).show(fm, "Dialog");
                    return false;
                }
            });

            // A tap hides or shows this branch's timestamp, and only when someone has seen the
            // comment; the visibility is reset to visible on the next bind.
            final View.OnClickListener onClickListener = view -> {
                if (items.get(position).getComment().getMessageSeenBy() != null) {
                    if (items.get(position).getComment().getMessageSeenBy().size() > 0) {
                        if (holder.tvTimeOfComment.getVisibility() == View.VISIBLE) {
                            holder.tvTimeOfComment.setVisibility(View.GONE);
                        } else {
                            holder.tvTimeOfComment.setVisibility(View.VISIBLE);
                        }
                    }
                }
            };

            holder.cvImageThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Fills the shared data list with the name then the path, exactly as in the
                    // current-user branch.
                    if (items.get(position).getComment().getAttachment() != null) {
                        data.clear();
                        data.add(items.get(position).getComment().getAttachment().getName());
                        data.add(items.get(position).getComment().getAttachment().getPath());
                        callBack.onDownloadFileClickListener(data);
                    }
                }
            });

            holder.rlContentUser.setOnClickListener(onClickListener);
            // Has no try/catch, so null comment text throws here rather than being logged.
            if (items.get(position).getComment().getCommentText().equals("")) {
                holder.tvCommentText.setText("");
            } else {
                holder.tvCommentText.setText(Html.fromHtml(items.get(position).getComment().getCommentText().trim(), Html.FROM_HTML_MODE_LEGACY).toString().trim());
            }
            // Uses the avatar image only for a non-empty picture URL; otherwise it falls back to
            // an initial letter.
            if (items.get(position).getPictureUrl() != null && !items.get(position).getPictureUrl().equals("")) {
                holder.image_user.setVisibility(View.VISIBLE);
                holder.workspace_charachter.setVisibility(View.GONE);
                String imagePath = "";
                // A URL containing "https" is used as it is; any other value is appended to
                // getImageBaseUrl, so "p.png" becomes the base URL followed by "p.png".
                if (items.get(position).getPictureUrl().contains("https")) {
                    imagePath = items.get(position).getPictureUrl();
                } else {
                    if (items.get(position).getPictureUrl() != null && !items.get(position).getPictureUrl().isEmpty())
                        imagePath = items.get(position).getImageBaseUrl() + items.get(position).getPictureUrl();
                }

                Glide.with(context)
                        .load(imagePath)
                        .placeholder(R.drawable.image_holder)
                        .dontAnimate()
                        .into(holder.image_user);
            } else {
                holder.image_user.setVisibility(View.GONE);
                // The full name must be non-empty after trimming, because substring(0, 1) on ""
                // throws StringIndexOutOfBoundsException. "  Ann" shows "A".
                holder.workspace_charachter.setText(items.get(position).getFullName().trim().substring(0, 1));
                // Tints the letter's background drawable with the color nTask.getRandomColor
                // returns for the trimmed name.
                DrawableCompat.setTint(
                        holder.workspace_charachter.getBackground(),
                        nTask.getRandomColor(items.get(position).getFullName().trim())
                );
                holder.workspace_charachter.setVisibility(View.VISIBLE);
            }

            holder.tvUserName.setText(items.get(position).getFullName());

            // Thumbnail handling matches the current-user branch but targets file_icon and
            // cvImageThumb.
            if (items.get(position).getComment().getAttachment() != null) {
                holder.cvImageThumb.setVisibility(View.VISIBLE);
                if (items.get(position).getComment().getAttachment().getThumbnail() != null) {
                    Glide.with(context)
                            .load(items.get(position).getComment().getAttachment().getThumbnail())
                            .placeholder(R.drawable.image_holder)
                            .dontAnimate()
                            .into(holder.file_icon);
                } else {
                    Glide.with(context).clear(holder.file_icon);
                }
            } else {
                holder.cvImageThumb.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Returns "" for null input. Otherwise it walks back from the end past whitespace: for "ab  "
     * (length 4), i checks 3 and 2, stops at 1 on 'b', and returns subSequence(0, 2), which is
     * "ab". All-whitespace input ends with i at -1 and returns an empty sequence.
     */
    public static CharSequence trimTrailingWhitespace(CharSequence source) {

        if (source == null)
            return "";

        int i = source.length();

        // loop back to the first non-whitespace character
        while (--i >= 0 && Character.isWhitespace(source.charAt(i))) {
        }

        return source.subSequence(0, i + 1);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Unlike the constructor, this does no null check: addAll throws NullPointerException if
     * getTaskComments returns null. Clearing first means the old rows are replaced, not appended
     * to.
     */
    public void updateDataList(CommentObject comment) {
        items.clear();
        items.addAll(comment.getTaskComments());
        notifyDataSetChanged();
    }

    /**
     * Matching is exact and case-sensitive, so "JPG" or ".pdf" fall through to "file_document".
     * The result is stored in filename rather than returned.
     */
    public void getAttachmentFileImage(String fileExtension) {
        if (fileExtension.equals("jpg") || fileExtension.equals("jpeg") || fileExtension.equals("png") || fileExtension.equals("gif") || fileExtension.equals("bmp") || fileExtension.equals("tiff"))
            filename = "file_image";
        else if (fileExtension.equals("mkv") || fileExtension.equals("flv") || fileExtension.equals("avi") || fileExtension.equals("mov") || fileExtension.equals("qt") || fileExtension.equals("wmv") || fileExtension.equals("rmvb") || fileExtension.equals("asf") || fileExtension.equals("amv") || fileExtension.equals("mp4") || fileExtension.equals("m4p") || fileExtension.equals("m4v") || fileExtension.equals("mpeg") || fileExtension.equals("mpv") || fileExtension.equals("mpe") || fileExtension.equals("mpg") || fileExtension.equals("mp2"))
            filename = "file_videos";
        else if (fileExtension.equals("doc") || fileExtension.equals("docx"))
            filename = "file_word";
        else if (fileExtension.equals("xls") || fileExtension.equals("xlsx"))
            filename = "file_excel";
        else if (fileExtension.equals("ppt") || fileExtension.equals("pptx"))
            filename = "file_powerpoint";
        else if (fileExtension.equals("pdf"))
            filename = "file_pdf";
        else
            filename = "file_document";
    }

    /**
     * Finds every child view of both blocks once per inflated row; binding then only toggles and
     * fills them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView image_user;
        ImageView file_icon;
        ImageView file_icon_second;
        ImageView ivRepLaterMe, ivRepLaterOtherUser;
        CardView cvImageThumb;
        CardView cvImageThumbMe;
        public TextView workspace_charachter, tvCommentText, tvUserName, tvTimeOfCommentMe, tvTimeOfComment;
        public ProgressBar attachLoader, attachLoaderSecond;
        public CircleImageView image_second;
        public TextView tvCommentTextMe;
        public TextView tvUserNameMe;
        public RelativeLayout rlOtherUser, rlUserMe;
        RelativeLayout rlContentUserMe, rlContentUser;
        public TextView tvReplies;
        public TextView tvRepliesCurrentUser;

        public MyViewHolder(View view) {
            super(view);
            image_user = view.findViewById(R.id.chat_image);
            file_icon = view.findViewById(R.id.file_icon);
            file_icon_second = view.findViewById(R.id.file_icon_second);
            ivRepLaterMe = view.findViewById(R.id.ImageViewReplyLaterMe);
            ivRepLaterOtherUser = view.findViewById(R.id.ImageViewReplyLaterOtherUser);
            cvImageThumb = view.findViewById(R.id.CardViewImage);
            cvImageThumbMe = view.findViewById(R.id.CardViewImageThumbNailMe);
            workspace_charachter = view.findViewById(R.id.workspace_charachter);
            tvCommentText = view.findViewById(R.id.TextViewCommentText);
            tvUserName = view.findViewById(R.id.TextViewUserName);
            tvTimeOfCommentMe = view.findViewById(R.id.TextViewTimeOfCommentMe);
            tvTimeOfComment = view.findViewById(R.id.TextViewTimeOfComment);
            attachLoader = view.findViewById(R.id.attach_loader);
            attachLoaderSecond = view.findViewById(R.id.attach_loader_2);
            image_second = view.findViewById(R.id.chat_image_comment);
            tvCommentTextMe = view.findViewById(R.id.TextViewCommentTextMe);
            tvUserNameMe = view.findViewById(R.id.TextViewUserNameMe);
            rlOtherUser = view.findViewById(R.id.RelativeLayoutOtherUser);
            rlUserMe = view.findViewById(R.id.RelativeLayoutUserMe);
            rlContentUserMe = view.findViewById(R.id.RelativeLayoutContentUserMe);
            rlContentUser = view.findViewById(R.id.RelativeLayoutContentUser);
            tvReplies = view.findViewById(R.id.TextViewReplies);
            tvRepliesCurrentUser = view.findViewById(R.id.TextViewRepliesCurrentUser);
        }
    }

    /**
     * callbackThread is called directly from the reply-count views, while the other three methods
     * are reached only through the dialog relay below.
     */
    public interface CallBack {
        void callback(int postion);

        void callbackReplyNow(TaskComment commentObject);

        void callbackReplyLater();

        void callbackThread(TaskComment commentObject, List<TaskComment> threadList);
    }

    /**
     * Joins the entries with a comma and no space, so ["A", "B", "C"] gives "A,B,C" and an empty
     * list gives an empty builder. A null list throws.
     */
    public static StringBuilder getSelectedTextFromList(List<String> listData) {
        StringBuilder selectedText = new StringBuilder("");
        for (int i = 0; i < listData.size(); i++) {
            selectedText.append(listData.get(i));
            if (i != (listData.size() - 1)) {
                selectedText.append(",");
            }
        }
        return selectedText;
    }

    /**
     * Dialog actions are forwarded to this adapter's callBackk.
     */
    CopyDelete_Comments.CallBack callback = new CopyDelete_Comments.CallBack() {
        @Override
        public void callback(int postion) {
            // postion is the row index the dialog was opened with, passed through unchanged.
            callBackk.callback(postion);
        }

        @Override
        public void callbackReplyNow(TaskComment commentObject) {
            // Forwards the comment object the dialog received from the long-pressed row.
            callBackk.callbackReplyNow(commentObject);
        }

        @Override
        public void callbackReplyLater() {
            // Carries no arguments, so the receiver has to track on its own which comment this
            // refers to.
            callBackk.callbackReplyLater();
        }


    };

}
