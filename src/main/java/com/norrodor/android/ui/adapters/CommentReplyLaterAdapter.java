/*
 * Binds the TaskComment entries of a CommentObject into RecyclerView rows. Each row shows the
 * comment text or attachment name, the author's name with a photo or a tinted initial, a formatted
 * date with an optional seen-by list, and an attachment icon. A long press opens a
 * CopyDelete_Comments dialog; its events reach the anonymous callback field and are forwarded to
 * the CallBack given to the constructor. Public methods trim, replace or empty the list, and each
 * of them refreshes the whole data set.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.norrodor.android.R;
import com.norrodor.android.model.CommentObject;
import com.norrodor.android.model.TaskComment;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentReplyLaterAdapter extends RecyclerView.Adapter<CommentReplyLaterAdapter.MyViewHolder> {
    /**
     * Starts as an empty list, so getItemCount returns 0 when the CommentObject holds no comments.
     */
    private List<TaskComment> items = new ArrayList<>();
    Context context;
    /**
     * This field is static, so every instance shares one callback and each new adapter replaces
     * it. Dialog events from each instance go to the callback passed to that instance.
     */
    public static CallBack callBackk;
    /**
     * The forwarding field reads this per-instance copy, so a later adapter overwriting the static
     * field does not redirect this adapter's dialog events.
     */
    private CallBack callBackInstance;
    /**
     * Holds the last drawable name chosen by getAttachmentFileImage and starts empty.
     */
    String filename = "";

    /**
     * When getTaskComments() returns null, the empty list is kept. Otherwise the adapter holds the
     * returned list object itself, so its removals and clears act on that same list.
     */
    public CommentReplyLaterAdapter(Context context, CommentObject comment, CallBack callBak) {
        this.context = context;
        if (comment.getTaskComments() != null) {
            items = comment.getTaskComments();
        }
        callBackk = callBak;
        callBackInstance = callBak;

    }

    /**
     * The position must be between 0 and size minus 1, or List.remove throws
     * IndexOutOfBoundsException. The full refresh rebinds every row, so the positions captured by
     * long-press listeners match the shortened list.
     */
    public void deleteAtPostion(int position) {
        items.remove(position);
        notifyDataSetChanged();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row view itself.
        View vg = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_layout_replylater_user_new, parent, false);

        return new MyViewHolder(vg);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The listener is reattached on every bind, so it reads the item at the position this bind
        // was given.
        holder.user.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // Html.fromHtml turns markup into styled text, and String.valueOf drops the
                // styling. Removing newlines and trimming gives the dialog a single line of plain
                // text.
                String msg = String.valueOf(Html.fromHtml(items.get(position).getComment().getCommentText())).replaceAll("\n", "").trim();

                boolean haveAttachment = false;

                if (items.get(position).getComment().getAttachment() != null) {
                    haveAttachment = true;
                }

                // The context must be an AppCompatActivity, or this cast throws
                // ClassCastException.
                FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                // The adapter's own forwarding callback is passed, together with the row position
                // and the TaskComment, so the dialog's actions come back through it.
                CopyDelete_Comments.newInstance(false, msg, items.get(position).getComment().getCommentId(), callback, position, true, true, items.get(position),false, haveAttachment).show(fm, "Dialog");

                // Returning false reports the long press as not consumed to the view system.
                return false;
            }
        });
        // An empty text marks an attachment-only comment, so the attachment's name is shown
        // instead. That branch needs getAttachment() to be non-null.
        if (items.get(position).getComment().getCommentText().equals("")) {

            holder.tv_message.setText(Html.fromHtml(items.get(position).getComment().getAttachment().getName().trim()).toString());
        } else {

            holder.tv_message.setText(Html.fromHtml(items.get(position).getComment().getCommentText().trim()).toString().trim());
        }
        if (items.get(position).getComment().getMessageSeenBy() != null && items.get(position).getComment().getMessageSeenBy().size() > 0)

        {
            List<String> ids = items.get(position).getComment().getMessageSeenBy();
            // nTask maps the seen-by ids to display names.
            List<String> seenByNames = nTask.getSelectedMemberFromListAsListCommentSeenBy(context, ids);

            if (items.get(position).getComment().getCreatedDate() != null && !items.get(position).getComment().getCreatedDate().equals(""))
            {
                // The stored date is parsed as year-month-day with a T and a 24-hour time, and it
                // is shown as weekday, day, short month, year and a 12-hour time with AM or PM.
                String displayDate = DateUtils.changeStringFormat(items.get(position).getComment().getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "EEE, d MMM yyyy hh:mm a");
                // The names go on a second line. For names A and B this reads "Seen by A,B." after
                // the date.
                holder.timeOfComment.setText(displayDate + " \nSeen by " + CommentReplyLaterAdapter.getSelectedTextFromList(seenByNames) + ".");
            }
        } else {
            if (items.get(position).getComment().getCreatedDate() != null && !items.get(position).getComment().getCreatedDate().equals(""))
            {
                String displayDate = DateUtils.changeStringFormat(items.get(position).getComment().getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "EEE, d MMM yyyy hh:mm a");
                holder.timeOfComment.setText(displayDate);
            }

        }


        String url = "";

        if (items.get(position).getPictureUrl() != null && !items.get(position).getPictureUrl().equals("")) {
            holder.image_user.setVisibility(View.VISIBLE);
            holder.workspace_charachter.setVisibility(View.GONE);

            // A value containing "https" is used as a complete URL, and any other value is
            // appended to the item's image base URL.
            if (items.get(position).getPictureUrl().contains("https")) {
                url = items.get(position).getPictureUrl();
            } else {
                if (items.get(position).getPictureUrl() != null && !items.get(position).getPictureUrl().isEmpty()) {
                    url = items.get(position).getImageBaseUrl() + items.get(position).getPictureUrl();

                }
            }

            // The image_holder drawable shows while loading, and dontAnimate skips Glide's default
            // transition into the circular view.
            Glide.with(context).load(url).placeholder(R.drawable.image_holder).dontAnimate().into(holder.image_user);

        } else {
            // With no picture, the first character of the trimmed full name is shown as a letter
            // avatar.
            holder.image_user.setVisibility(View.GONE);

            holder.workspace_charachter.setText(items.get(position).getFullName().trim().substring(0, 1));
            Drawable bgWS = holder.workspace_charachter.getBackground();
            // The tint colour comes from nTask.getRandomColor applied to the trimmed full name,
            // and it is set on the letter view's existing background drawable.
            int bgcolor = nTask.getRandomColor(items.get(position).getFullName().trim());
            DrawableCompat.setTint(bgWS, bgcolor);

            holder.workspace_charachter.setVisibility(View.VISIBLE);
        }
        holder.tv_userName.setText(items.get(position).getFullName());

        // The icon is hidden when there is no attachment, so a recycled row does not keep one.
        if (items.get(position).getComment().getAttachment() != null) {

            holder.file_icon.setVisibility(View.VISIBLE);
            // A thumbnail is loaded only when one exists. Without one, the icon is shown with any
            // earlier image cleared.
            if(items.get(position).getComment().getAttachment().getThumbnail()!=null)
                Glide.with(context).load(items.get(position).getComment().getAttachment().getThumbnail()).placeholder(R.drawable.image_holder).dontAnimate().into(holder.file_icon);
            else
                Glide.with(context).clear(holder.file_icon);

        } else {
            holder.file_icon.setVisibility(View.GONE);
        }


    }

    /**
     * Joins the items with a comma and no space, for example ["A","B","C"] becomes "A,B,C". An
     * empty list yields an empty builder. The builder is turned into a String when it is
     * concatenated into the date text.
     */
    public static StringBuilder getSelectedTextFromList(List<String> selectedItems) {
        StringBuilder selText = new StringBuilder("");
        for (int i = 0; i < selectedItems.size(); i++) {
            selText.append(selectedItems.get(i));
            if (i != (selectedItems.size() - 1))
                selText.append(",");
        }
        return selText;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * getTaskComments() on the new object must not be null, or addAll throws NullPointerException.
     * The entries are copied into the current list rather than replacing it.
     */
    public void updateDataList(CommentObject new_list) {
        items.clear();
        items.addAll(new_list.getTaskComments());
        notifyDataSetChanged();
    }
    /**
     * Matching is exact and case-sensitive, so "mp4" gives "file_videos" while "JPG" falls through
     * to "file_document". A null extension throws NullPointerException.
     */
    public void getAttachmentFileImage(String extension) {
        if (extension.equals("jpg") || extension.equals("jpeg") || extension.equals("png") || extension.equals("gif")
                || extension.equals("bmp") || extension.equals("tiff")) {
            filename = "file_image";
        } else if (extension.equals("mkv") || extension.equals("flv") || extension.equals("avi") || extension.equals("mov") ||
                extension.equals("qt") || extension.equals("wmv") || extension.equals("rmvb") || extension.equals("asf") || extension.equals("amv") ||
                extension.equals("mp4") || extension.equals("m4p") || extension.equals("m4v") || extension.equals("mpeg") || extension.equals("mpv") ||
                extension.equals("mpe") || extension.equals("mpg") || extension.equals("mp2")) {
            filename = "file_videos";
        } else if (extension.equals("doc") || extension.equals("docx")) {
            filename = "file_word";
        } else if (extension.equals("xls") || extension.equals("xlsx")) {
            filename = "file_excel";
        } else if (extension.equals("ppt") || extension.equals("pptx")) {
            filename = "file_powerpoint";
        } else if (extension.equals("pdf")) {
            filename = "file_pdf";
        } else
            filename = "file_document";

    }


    /**
     * Empties the held list in place and redraws with no rows.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once per inflated row so that binding does not search the view tree
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_message;
        public TextView tv_userName;
        public TextView timeOfComment;
        public TextView workspace_charachter;
        public CircleImageView image_user;

        public TextView tv_message_second;
        public TextView tv_userName_second;
        public TextView timeOfCommentTwo;

        public ViewGroup user;
        ImageView file_icon;
        ImageView file_icon_second;
        public CircleImageView image_second;
        public ViewGroup secondUser;
        public ProgressBar attachLoader;
        public ProgressBar attachLoaderSecond;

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

            // The view with id view_user must be a RelativeLayout for this cast. It is kept as a
            // ViewGroup and takes the long-press listener.
            user = (RelativeLayout) view.findViewById(R.id.view_user);

        }
    }

    /**
     * This forwards the dialog's events to this adapter's callback. callbackThread is not among
     * them.
     */
    CopyDelete_Comments.CallBack callback = new CopyDelete_Comments.CallBack() {
        @Override
        public void callback(int pos) {
            // The position is the one the row passed when it opened the dialog.
            callBackInstance.callback(pos);

        }

        @Override
        public void callbackReplyNow(TaskComment commments) {
            callBackInstance.callbackReplyNow(commments);
        }

        @Override
        public void callbackReplyLater() {
            callBackInstance.callbackReplyLater();
        }
    };

    /**
     * The dialog's events reach the implementer through the forwarding field. callback receives
     * the row position, and callbackReplyNow receives a TaskComment from the dialog.
     */
    public interface CallBack {
        void callback(int pos);

        void callbackReplyNow(TaskComment thread);
        void callbackReplyLater();

        void callbackThread(TaskComment group, List<TaskComment> child);
    }
}
