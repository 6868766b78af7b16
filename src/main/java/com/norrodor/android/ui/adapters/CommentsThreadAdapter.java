/*
 * Binds a thread of task comments, read from a CommentObject, to a RecyclerView whose rows each
 * hold two layouts: one for comments by the user whose id is saved locally and one for everyone
 * else. onBindViewHolder shows one layout and hides the other by matching each comment's user id
 * against the "userId" string in SharedPrefUtils, then fills text, times, seen-by names, avatars
 * and attachment thumbnails. Taps on thumbnails send the attachment name and path to the
 * CallBackProgressList. Long presses open a CopyDelete_Comments dialog whose delete and reply-now
 * results return through the CallBack interface, and reply counters hand over the thread list.
 * addThread and deleteAtPostion change the list and then redraw every row.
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

public class CommentsThreadAdapter extends RecyclerView.Adapter<CommentsThreadAdapter.MyViewHolder> {

    /**
     * Reusable buffer for the download tap: it is cleared, then filled with the attachment name at
     * index 0 and its path at index 1. The same list instance is handed to
     * onDownloadFileClickListener on each tap and is refilled by the next one.
     */
    ArrayList<String> data = new ArrayList<>();

    /**
     * Written only by getAttachmentFileImage, which stores its chosen icon key here instead of
     * returning it; starts as an empty string.
     */
    String filename = "";
    Attachment att;
    /**
     * Must be an AppCompatActivity, since both long-press handlers cast it to reach the support
     * FragmentManager for the dialog; it also serves as the Glide and SharedPrefUtils context.
     */
    Context context;
    /**
     * Source of every row; getTaskComments() is read on each bind, click and count, so it must not
     * return null.
     */
    CommentObject listOfComments;
    /**
     * Each adapter keeps the callbacks it was constructed with.
     */
    CallBackProgressList callBack;
    /**
     * Receives delete, reply-now and open-thread events; it is called without a null check, so the
     * constructor must get a non-null value.
     */
    public CallBack callBackk;
    /**
     * Passed unchanged to every CopyDelete_Comments dialog, whichever branch opens it.
     */
    private boolean attachmentDelete;
    /**
     * Bridges the copy/delete dialog to this adapter's CallBack; the reply-later event is ignored.
     */
    CopyDelete_Comments.CallBack callback = new CopyDelete_Comments.CallBack() {
        @Override
        public void callback(int position) {
            // Only forwards the position; this adapter's list is untouched until deleteAtPostion
            // is called.
            callBackk.callbackDelete(position);
        }

        @Override
        public void callbackReplyNow(TaskComment item) {
            callBackk.callbackReplyNow(item);
        }

        @Override
        public void callbackReplyLater() {

        }
    };

    /**
     * Stores references only; rows are read from comments later, on each bind and count.
     */
    public CommentsThreadAdapter(Context context, CommentObject comments, CallBackProgressList progressListCallBack, CallBack commentCallBack, boolean canDelete) {
        this.context = context;
        listOfComments = comments;
        callBack = progressListCallBack;
        this.callBackk = commentCallBack;
        attachmentDelete = canDelete;
    }

    /**
     * Removes the item and shifts later ones down by one; an index outside 0..size-1 throws. A
     * full notifyDataSetChanged is used because every click listener captured its row's position
     * at bind time, so rows after the removed one must be rebound to get their new positions.
     */
    public void deleteAtPostion(int position) {
        this.listOfComments.getTaskComments().remove(position);
        notifyDataSetChanged();
    }

    @Override
    public CommentsThreadAdapter.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // create a new view
        View itemView;
            // Every row uses this one layout whatever viewType is; it contains both the
            // own-comment and other-user views, which onBindViewHolder switches between.
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.comment_thread_layout_user_new, parent, false);
        return new CommentsThreadAdapter.MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final CommentsThreadAdapter.MyViewHolder holder, final int position) {

        // The id is turned into text so it can be compared with the string saved under "userId";
        // only an exact match takes the own-comment branch, anything else goes to the other-user
        // branch.
        if (String.valueOf(listOfComments.getTaskComments().get(position).getUserId()).equals(new SharedPrefUtils(context).getString("userId"))) {
            holder.rlOtherUser.setVisibility(View.GONE);
            holder.rlUserMe.setVisibility(View.VISIBLE);
            // getThreadList() must be non-null. The label is singular only for one reply: a size
            // of 1 gives "1 reply", 3 gives "3 replies"; with no replies the counter is hidden.
            if(listOfComments.getTaskComments().get(position).getThreadList().size()>0) {
                holder.tvRepliesCurrentUser.setVisibility(View.VISIBLE);
                holder.tvRepliesCurrentUser.setText(listOfComments.getTaskComments().get(position).getThreadList().size() == 1 ? listOfComments.getTaskComments().get(position).getThreadList().size() + " reply" : listOfComments.getTaskComments().get(position).getThreadList().size()+" replies");
            }else {
                holder.tvRepliesCurrentUser.setVisibility(View.GONE);
            }

            // The listener keeps the position from this bind; it stays correct only because list
            // changes rebind every row.
            holder.tvRepliesCurrentUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBackk.callbackThread(listOfComments.getTaskComments().get(position), listOfComments.getTaskComments().get(position).getThreadList());
                }
            });

            // A null comment text throws inside this block and is caught, leaving the text view
            // empty, as an empty text does.
            holder.tvCommentTextMe.setText("");
            try {

                if (!listOfComments.getTaskComments().get(position).getComment().getCommentText().equals("")) {

                    holder.tvCommentTextMe.setText(Html.fromHtml(listOfComments.getTaskComments().get(position).getComment().getCommentText().trim(), Html.FROM_HTML_MODE_LEGACY).toString().trim());
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            // The thumbnail card is shown for any attachment, even one without a thumbnail, in
            // which case the image view is just cleared.
            if (listOfComments.getTaskComments().get(position).getComment().getAttachment() != null) {

                holder.cvImageThumbMe.setVisibility(View.VISIBLE);
                if (listOfComments.getTaskComments().get(position).getComment().getAttachment().getThumbnail() != null) {
                    Glide.with(this.context)
                            .load(listOfComments.getTaskComments().get(position).getComment().getAttachment().getThumbnail())
                            .placeholder(R.drawable.image_holder)
                            .dontAnimate()
                            .into(holder.file_icon_second);

                } else {
                    // Clearing matters because holders are recycled: without it the image from a
                    // previously bound row could stay visible in this one.
                    Glide.with(this.context).clear(holder.file_icon_second);
                }
            } else {
                holder.cvImageThumbMe.setVisibility(View.GONE);
            }

            holder.tvUserNameMe.setText(listOfComments.getTaskComments().get(position).getFullName());

            // Tapping toggles the time line, but only when somebody has seen the comment; with no
            // seen-by entries the tap does nothing and the time stays as set below.
            View.OnClickListener onClickListener = (View.OnClickListener) view -> {
                if (listOfComments.getTaskComments().get(position).getComment().getMessageSeenBy() != null && listOfComments.getTaskComments().get(position).getComment().getMessageSeenBy().size() > 0) {
                    if (holder.tvTimeOfCommentMe.getVisibility() == View.VISIBLE) {
                        holder.tvTimeOfCommentMe.setVisibility(View.GONE);
                    } else {
                        holder.tvTimeOfCommentMe.setVisibility(View.VISIBLE);
                    }
                }

            };

            holder.cvImageThumbMe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The attachment is read from the list again at tap time rather than captured
                    // at bind, so it is checked once more here.
                    if (listOfComments.getTaskComments().get(position).getComment().getAttachment() != null) {
                        data.clear();
                        data.add(listOfComments.getTaskComments().get(position).getComment().getAttachment().getName());
                        data.add(listOfComments.getTaskComments().get(position).getComment().getAttachment().getPath());
                        callBack.onDownloadFileClickListener(data);
                    }

                }
            });

            holder.rlContentUserMe.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    boolean isItUserCommentOrAttachment = false;
                    // True when the comment carries an attachment; handed to the dialog as its
                    // last argument, whereas the other-user branch always passes false there.
                    isItUserCommentOrAttachment = listOfComments.getTaskComments().get(position).getComment().getAttachment() != null;
                    // Converted to plain text with newlines removed, so the dialog gets a
                    // single-line message.
                    String commentMessage = String.valueOf(Html.fromHtml(listOfComments.getTaskComments().get(position).getComment().getCommentText())).replaceAll("\n", "").trim();
                    FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                    CopyDelete_Comments.newInstance(true, commentMessage, listOfComments.getTaskComments().get(position).getComment().getCommentId(), callback, position, false, attachmentDelete, listOfComments.getTaskComments().get(position),true,isItUserCommentOrAttachment).show(fm, "Dialog");
                    // Returning false leaves the long press unconsumed, so Android can also run
                    // this view's click listener when the finger lifts.
                    return false;
                }
            });
            holder.rlContentUserMe.setOnClickListener(onClickListener);

            // Unlike the other-user branch, the own-comment time line gets only the bare formatted
            // time, with no seen-by names appended.
            if (listOfComments.getTaskComments().get(position).getComment().getMessageSeenBy() != null && listOfComments.getTaskComments().get(position).getComment().getMessageSeenBy().size() > 0) {
                List<String> seenBy = nTask.getSelectedMemberFromListAsListCommentSeenBy(
                        context,
                        listOfComments.getTaskComments().get(position).getComment().getMessageSeenBy());
                String time = DateUtils.timeToString(DateUtils.differenceBetweenDates(listOfComments.getTaskComments().get(position).getComment().getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));


                if (listOfComments.getTaskComments().get(position).getComment().getCreatedDate() != null && !listOfComments.getTaskComments().get(position).getComment().getCreatedDate().equals("")) {

                    // The stored date is parsed with the pattern yyyy-MM-dd'T'HH:mm:ss and
                    // rewritten as weekday, day, month name, year and 12-hour time with an AM/PM
                    // marker.
                    String formattedTIme = DateUtils.changeStringFormat(listOfComments.getTaskComments().get(position).getComment().getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "EEE, d MMM yyyy hh:mm a");

                    holder.tvTimeOfCommentMe.setText(formattedTIme);
                }
            }

            // Runs whatever the seen-by list holds, so every comment with a non-empty date starts
            // with its time visible; the tap toggle above can then hide it.
            if (listOfComments.getTaskComments().get(position).getComment().getCreatedDate() != null && !listOfComments.getTaskComments().get(position).getComment().getCreatedDate().equals("")) {
                String formattedTIme = DateUtils.changeStringFormat(listOfComments.getTaskComments().get(position).getComment().getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "EEE, d MMM yyyy hh:mm a");
                holder.tvTimeOfCommentMe.setVisibility(View.VISIBLE);
                holder.tvTimeOfCommentMe.setText(formattedTIme);
            }

        } else {

            // Other-user branch; the reply label follows the same singular and plural rule as the
            // own-comment branch.
            holder.rlOtherUser.setVisibility(View.VISIBLE);
            holder.rlUserMe.setVisibility(View.GONE);
            if(listOfComments.getTaskComments().get(position).getThreadList().size()>0) {
                holder.tvReplies.setVisibility(View.VISIBLE);
                holder.tvReplies.setText(listOfComments.getTaskComments().get(position).getThreadList().size() == 1 ? listOfComments.getTaskComments().get(position).getThreadList().size() + " reply" : listOfComments.getTaskComments().get(position).getThreadList().size()+" replies");
            }else {
                holder.tvReplies.setVisibility(View.GONE);
            }

            // With at least one viewer the time line becomes two lines: the time, then "Seen by"
            // and the viewers joined by commas plus a full stop, so names x and y give "Seen by
            // x,y.".
            if (listOfComments.getTaskComments().get(position).getComment().getMessageSeenBy() != null && listOfComments.getTaskComments().get(position).getComment().getMessageSeenBy().size() > 0) {
                List<String> seenBy = nTask.getSelectedMemberFromListAsListCommentSeenBy(
                        context,
                        listOfComments.getTaskComments().get(position).getComment().getMessageSeenBy());
                String time = DateUtils.timeToString(DateUtils.differenceBetweenDates(listOfComments.getTaskComments().get(position).getComment().getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));


                if (listOfComments.getTaskComments().get(position).getComment().getCreatedDate() != null && !listOfComments.getTaskComments().get(position).getComment().getCreatedDate().equals("")) {

                    String formattedTIme = DateUtils.changeStringFormat(listOfComments.getTaskComments().get(position).getComment().getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "EEE, d MMM yyyy hh:mm a");

                    holder.tvTimeOfComment.setText(formattedTIme + " \nSeen by " + getSelectedTextFromList(seenBy) + ".");
                }
            }

            if (listOfComments.getTaskComments().get(position).getComment().getCreatedDate() != null && !listOfComments.getTaskComments().get(position).getComment().getCreatedDate().equals("")) {
                String formattedTIme = DateUtils.changeStringFormat(listOfComments.getTaskComments().get(position).getComment().getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "EEE, d MMM yyyy hh:mm a");
                holder.tvTimeOfComment.setVisibility(View.VISIBLE);
                // Applies only when nobody has seen the comment; otherwise the combined text from
                // the block above is kept, so the two blocks never overwrite each other.
                if (listOfComments.getTaskComments().get(position).getComment().getMessageSeenBy() == null || listOfComments.getTaskComments().get(position).getComment().getMessageSeenBy().size() == 0) {
                    holder.tvTimeOfComment.setText(formattedTIme);
                }
            }

            holder.tvReplies.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBackk.callbackThread(listOfComments.getTaskComments().get(position), listOfComments.getTaskComments().get(position).getThreadList());
                }
            });

            holder.rlContentUser.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Unlike the own-comment handler, this one parses the HTML with
                    // FROM_HTML_MODE_LEGACY given explicitly.
                    String commentMessage = String.valueOf(Html.fromHtml(listOfComments.getTaskComments().get(position).getComment().getCommentText(), Html.FROM_HTML_MODE_LEGACY)).replaceAll("\n", "").trim();
                    FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                    CopyDelete_Comments.newInstance(false, commentMessage, listOfComments.getTaskComments().get(position).getComment().getCommentId(), callback, position, false, attachmentDelete, listOfComments.getTaskComments().get(position),true,false).show(fm, "Dialog");
                    return false;
                }
            });

            View.OnClickListener onClickListener = (View.OnClickListener) view -> {
                if (listOfComments.getTaskComments().get(position).getComment().getMessageSeenBy() != null && listOfComments.getTaskComments().get(position).getComment().getMessageSeenBy().size() > 0) {
                    if (holder.tvTimeOfComment.getVisibility() == View.VISIBLE) {
                        holder.tvTimeOfComment.setVisibility(View.GONE);
                    } else {
                        holder.tvTimeOfComment.setVisibility(View.VISIBLE);
                    }
                }

            };

            holder.cvImageThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listOfComments.getTaskComments().get(position).getComment().getAttachment() != null) {
                        data.clear();
                        data.add(listOfComments.getTaskComments().get(position).getComment().getAttachment().getName());
                        data.add(listOfComments.getTaskComments().get(position).getComment().getAttachment().getPath());
                        callBack.onDownloadFileClickListener(data);
                    }

                }
            });
            holder.rlContentUser.setOnClickListener(onClickListener);

            // Not inside a try, so the comment text must be non-null here; an empty text shows the
            // attachment name instead, which needs a non-null attachment.
            if (listOfComments.getTaskComments().get(position).getComment().getCommentText().equals("")) {
                holder.tvCommentText.setText(Html.fromHtml(listOfComments.getTaskComments().get(position).getComment().getAttachment().getName().trim()));

            } else {
                holder.tvCommentText.setText(Html.fromHtml(listOfComments.getTaskComments().get(position).getComment().getCommentText().trim(), Html.FROM_HTML_MODE_LEGACY).toString().trim());
            }

            if (listOfComments.getTaskComments().get(position).getPictureUrl() != null && !listOfComments.getTaskComments().get(position).getPictureUrl().equals("")) {
                holder.image_user.setVisibility(View.VISIBLE);
                holder.workspace_charachter.setVisibility(View.GONE);
                String imagePath = "";
                // Any URL containing "https" is used as given; anything else is treated as a
                // relative path and appended to getImageBaseUrl(), so img/a.png becomes the base
                // followed by img/a.png.
                if (listOfComments.getTaskComments().get(position).getPictureUrl().contains("https")) {
                    imagePath = listOfComments.getTaskComments().get(position).getPictureUrl();
                } else {
                    if (listOfComments.getTaskComments().get(position).getPictureUrl() != null && !listOfComments.getTaskComments().get(position).getPictureUrl().isEmpty()) {
                        imagePath = listOfComments.getTaskComments().get(position).getImageBaseUrl() + listOfComments.getTaskComments().get(position).getPictureUrl();
                    }
                }

                Glide.with(this.context)
                        .load(imagePath)
                        .placeholder(R.drawable.image_holder)
                        .dontAnimate()
                        .into(holder.image_user);
            } else {
                holder.image_user.setVisibility(View.GONE);
                // Fallback avatar shows the first character of the trimmed full name, so the name
                // must hold at least one non-space character or substring throws.
                String chars = listOfComments.getTaskComments().get(position).getFullName().trim().substring(0, 1);
                holder.workspace_charachter.setText(chars);
                // The background tint comes from nTask.getRandomColor for the trimmed name and is
                // set on every bind, so a recycled row is recoloured for its new user.
                DrawableCompat.setTint(
                        holder.workspace_charachter.getBackground(),
                        nTask.getRandomColor(listOfComments.getTaskComments().get(position).getFullName().trim())
                );
                holder.workspace_charachter.setVisibility(View.VISIBLE);
            }

            holder.tvUserName.setText(listOfComments.getTaskComments().get(position).getFullName());

            if (listOfComments.getTaskComments().get(position).getComment().getAttachment() != null) {

                holder.cvImageThumb.setVisibility(View.VISIBLE);

                if (listOfComments.getTaskComments().get(position).getComment().getAttachment().getThumbnail() != null) {

                    Glide.with(this.context)
                            .load(listOfComments.getTaskComments().get(position).getComment().getAttachment().getThumbnail())
                            .placeholder(R.drawable.image_holder)
                            .dontAnimate()
                            .into(holder.file_icon);

                } else {
                    // Cleared for the same recycling reason as the own-comment thumbnail.
                    Glide.with(this.context).clear(holder.file_icon);
                }
            } else {
                holder.cvImageThumb.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appends at the end, so a new comment shows as the last row; the full refresh also rebinds
     * the positions captured by listeners.
     */
    public void addThread(TaskComment comment) {

        this.listOfComments.getTaskComments().add(comment);
        notifyDataSetChanged();

    }

    /**
     * Null becomes an empty string; otherwise i walks back from the last index past whitespace.
     * For "ab \n" (length 4) i stops at 1 on 'b' and "ab" is returned; an all-whitespace input
     * ends at -1 and yields an empty sequence.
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
        return listOfComments.getTaskComments().size();
    }

    /**
     * Looks up the views of both layout variants once per holder, so binding can flip between them
     * without further findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView tvCommentText, tvUserName, tvTimeOfCommentMe, tvTimeOfComment;
        public CircleImageView image_user;
        ImageView file_icon;
        ImageView file_icon_second;
        CardView cvImageThumb, cvImageThumbMe;
        public TextView workspace_charachter;
        public ProgressBar attachLoader, attachLoaderSecond;
        public CircleImageView image_second;
        public TextView tvCommentTextMe, tvUserNameMe;
        public RelativeLayout rlOtherUser, rlUserMe;
        RelativeLayout rlContentUserMe;
        RelativeLayout rlContentUser;
        public TextView tvReplies,tvRepliesCurrentUser;

        public MyViewHolder(View itemView) {
            super(itemView);
            image_user = itemView.findViewById(R.id.chat_image);
            file_icon = itemView.findViewById(R.id.file_icon);
            file_icon_second = itemView.findViewById(R.id.file_icon_second);
            cvImageThumb = itemView.findViewById(R.id.CardViewImage);
            cvImageThumbMe = itemView.findViewById(R.id.CardViewImageThumbNailMe);
            workspace_charachter = itemView.findViewById(R.id.workspace_charachter);
            tvCommentText = itemView.findViewById(R.id.TextViewCommentText);
            tvUserName = itemView.findViewById(R.id.TextViewUserName);
            tvTimeOfCommentMe = itemView.findViewById(R.id.TextViewTimeOfCommentMe);
            tvTimeOfComment = itemView.findViewById(R.id.TextViewTimeOfComment);
            attachLoader = itemView.findViewById(R.id.attach_loader);
            attachLoaderSecond = itemView.findViewById(R.id.attach_loader_2);

            // views of the current user's own comment
            image_second = itemView.findViewById(R.id.chat_image_comment);
            tvCommentTextMe = itemView.findViewById(R.id.TextViewCommentTextMe);
            tvUserNameMe = itemView.findViewById(R.id.TextViewUserNameMe);
            rlOtherUser = itemView.findViewById(R.id.RelativeLayoutOtherUser);
            rlUserMe = itemView.findViewById(R.id.RelativeLayoutUserMe);
            rlContentUserMe = itemView.findViewById(R.id.RelativeLayoutContentUserMe);
            rlContentUser = itemView.findViewById(R.id.RelativeLayoutContentUser);

            tvReplies = itemView.findViewById(R.id.TextViewReplies);
            tvRepliesCurrentUser = itemView.findViewById(R.id.TextViewRepliesCurrentUser);
         }
    }

    /**
     * Matches the argument exactly against lower-case extensions without a dot, so "JPG" or ".pdf"
     * fall through to file_document; for example "docx" sets filename to file_word. The result
     * goes to the filename field and nothing is returned.
     */
    public void getAttachmentFileImage(String fileName) {
        if (fileName.equals("jpg") ||
                fileName.equals("jpeg") ||
                fileName.equals("png") ||
                fileName.equals("gif") ||
                fileName.equals("bmp") ||
                fileName.equals("tiff")) {
            filename = "file_image";
        } else if (fileName.equals("mkv") ||
                fileName.equals("flv") ||
                fileName.equals("avi") ||
                fileName.equals("mov") ||
                fileName.equals("qt") ||
                fileName.equals("wmv") ||
                fileName.equals("rmvb") ||
                fileName.equals("asf") ||
                fileName.equals("amv") ||
                fileName.equals("mp4") ||
                fileName.equals("m4p") ||
                fileName.equals("m4v") ||
                fileName.equals("mpeg") ||
                fileName.equals("mpv") ||
                fileName.equals("mpe") ||
                fileName.equals("mpg") ||
                fileName.equals("mp2")) {
            filename = "file_videos";
        } else if (fileName.equals("doc") ||
                fileName.equals("docx")) {
            filename = "file_word";
        } else if (fileName.equals("xls") ||
                fileName.equals("xlsx")) {
            filename = "file_excel";
        } else if (fileName.equals("ppt") ||
                fileName.equals("pptx")) {
            filename = "file_powerpoint";
        } else if (fileName.equals("pdf")) {
            filename = "file_pdf";
        } else {
            filename = "file_document";
        }
    }

    /**
     * Events this adapter hands to its owner: delete and reply-now arrive from the dialog,
     * open-thread from the reply counters.
     */
    public interface CallBack {
        void callbackDelete(int position);

        void callbackReplyNow(TaskComment item);

        void callbackThread(TaskComment item, List<TaskComment> threadlist);

    }

    /**
     * Joins entries with a bare comma and no space: x, y, z gives "x,y,z", one entry gives that
     * entry, and an empty list gives an empty builder. A null list throws.
     */
    public static StringBuilder getSelectedTextFromList(List<String> list) {
        StringBuilder commentSeenBy = new StringBuilder("");
        for (int i = 0; i < list.size(); i++) {
            commentSeenBy.append(list.get(i));
            if (i != list.size() - 1) {
                commentSeenBy.append(",");
            }
        }

        return commentSeenBy;
    }
}
