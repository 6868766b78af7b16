/*
 * Feeds a RecyclerView with collaboration thread messages. Each non-null UserMessage becomes a
 * message row, and each null entry becomes a progress row. A message row gets a date header, found
 * by comparing its day with the next item's day, plus a sender avatar or initial, an attachment
 * thumbnail, edited, deleted and reply-later state, and a seen-by line that a tap shows or hides.
 * A long press opens a CopyDelete_Collaboration dialog, whose edit, delete and reply-later results
 * go through the callback field to the static CallBack. A scroll listener, installed by
 * setRecyclerView after setLinearLayoutManager, requests more items once and then waits until
 * setMoreLoading(false) re-arms it.
 */
package com.norrodor.android.ui.adapters.collaborations;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.Interfaces.CallBackProgressList;
import com.norrodor.android.R;
import com.norrodor.android.model.Attachment;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.collaborations.UserMessage;
import com.norrodor.android.ui.adapters.CopyDelete_Collaboration;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class CollaborationThreadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Static, so every adapter instance shares it and each constructor overwrites it; the
     * thumbnail click handler sends download requests through it.
     */
    static CallBackProgressList callBack;
    public static CallBack callBackk;
    Attachment att;

    /**
     * Passed unchanged into every long-press dialog; nothing else in the adapter reads it.
     */
    private boolean attachmentDelete;

    /**
     * Removes by index and then redraws the whole list, so rows below the removed one are rebound
     * with their new positions. An index outside the list throws from the list itself.
     */
    public void deleteAtPostion(int postion) {
        items.remove(postion);
        notifyDataSetChanged();
    }

    /**
     * The dialog callback below calls only callbackReplyLater, callbackEdit and callbackDelete;
     * callbackDelete receives the string the dialog hands over, unchanged.
     */
    public interface CallBack {
        void callbackDelete(String position);

        void callbackEdit(UserMessage item);

        void callbackReplyLater(UserMessage item);

        void callbackReplyNow(UserMessage item);

        void callbackThread(UserMessage item, List<UserMessage> List);
    }

    private List<UserMessage> items = new ArrayList<UserMessage>();
    /**
     * A single buffer reused by every thumbnail click. It is cleared and refilled with the
     * attachment name at index 0 and the path at index 1, then the same list instance is passed to
     * callBack.
     */
    ArrayList<String> data = new ArrayList<>();


    String filename = "";


    /**
     * Has no break, so every item with a matching id is marked, not just the first. Each scanned
     * item must have a non-null message id, because equals is called on it. The replacement text
     * and the deleted flag are what onBindViewHolder uses to switch the row to its italic, grey
     * style.
     */
    public void markItemAsDeleted(String id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getMessageId().equals(id)) {
                items.get(i).setIsDeleted(true);
                items.get(i).setMessage("This message has been deleted");
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents of the list the adapter already holds instead of swapping the
     * reference, then redraws everything.
     */
    public void updateDataList(List<UserMessage> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Read in every scroll event, so it must be set before the RecyclerView first scrolls.
     */
    private LinearLayoutManager mLinearLayoutManager;

    private int totalItemCount, visibleItemCount, firstVisibleItem;

    /**
     * Gate for load-more: once a request fires, it stays true until setMoreLoading(false), so fast
     * scrolling produces only one request per load.
     */
    private boolean isMoreLoading = false;
    /**
     * How many rows before the end a load is triggered. With 20 items, 8 on screen and the first
     * visible at 11: 20 - 8 = 12 <= 11 + 1 = 12, so a load fires.
     */
    private int visibleThreshold = 1;

    /**
     * May stay null; the scroll handler checks it before calling, but still sets isMoreLoading.
     */
    public CollaborationCommentAdapter.OnLoadMoreListener onLoadMoreListener;

    private RecyclerView recyclerView;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    /**
     * Keeps the caller's list object itself, so changes made through the adapter show up in that
     * list too. It also replaces both static callbacks for all instances.
     */
    public CollaborationThreadAdapter(Context context, List<UserMessage> recyclerDataArrayList, CallBackProgressList callBackProgressList, CallBack myCallBack, boolean attachmentDelete) {
        this.context = context;
        this.items = recyclerDataArrayList;
        this.callBack = callBackProgressList;
        this.callBackk = myCallBack;


        this.attachmentDelete = attachmentDelete;
    }

    /**
     * VIEW_ITEM gives the message layout with MyViewHolder. Any other type, which getItemViewType
     * returns for a null item, gives the progress layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(context).inflate(R.layout.collaboration_message_thread_layout_user_new, parent, false);

            vh = new MyViewHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.item_progress, parent, false);

            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    /**
     * Walks i back from the end past whitespace and keeps [0, i]. For "ab  ", i goes 3 and 2
     * (spaces), stops at 1 ('b'), and returns "ab". All-whitespace input ends at i = -1 and gives
     * an empty sequence; null gives "".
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

    /**
     * Joins with a bare comma and no space: ["A", "B", "C"] gives "A,B,C". An empty list gives an
     * empty builder.
     */
    public static StringBuilder getSelectedTextFromList(List<String> selectedList) {
        StringBuilder selectedText = new StringBuilder("");
        for (int entryIndex = 0; entryIndex < selectedList.size(); entryIndex++) {
            selectedText.append(selectedList.get(entryIndex));
            if (entryIndex != selectedList.size() - 1) {
                selectedText.append(",");
            }
        }
        return selectedText;
    }

    /**
     * Expects a "yyyy-MM-dd" string. Today comes from DateUtils, while yesterday is the device
     * clock minus one day, formatted in UTC. Anything else becomes the weekday name when
     * DateUtils.differenceBetweenDatesDays reports 6 or less, and otherwise a "MMM dd, yyyy" date.
     */
    private String getFormattedHeaderDateStr(String createdDateStr) {
        String todayDateStr = DateUtils.getTodayDate("yyyy-MM-dd");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        String yesterdayDateStr = format.format(calendar.getTime());
        if (createdDateStr.equals(todayDateStr)) {
            return "Today";
        } else if (createdDateStr.equals(yesterdayDateStr)) {
            return "Yesterday";
        } else {
            if (DateUtils.differenceBetweenDatesDays(createdDateStr, "yyyy-MM-dd") <= 6)
                return DateUtils.changeStringFormat(createdDateStr, "yyyy-MM-dd", "EEEE");
            else
                return DateUtils.changeStringFormat(createdDateStr, "yyyy-MM-dd", "MMM dd, yyyy");
        }
    }

    /**
     * Unlike markItemAsDeleted, this stops at the first matching id, so duplicates after it keep
     * their old text.
     */
    public void markItemAsUpdated(String id, String msgText) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getMessageId().equals(id)) {
                items.get(i).setMessage(msgText);
                items.get(i).setIsEdited(Boolean.valueOf(true));
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the flag on the first match only; the bind shows the reply-later icon from it unless
     * the message is deleted.
     */
    public void markReplyLater(String id, boolean isFavorite) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getMessageId().equals(id)) {
                items.get(i).setReplyLater(isFavorite);
                break;
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Only the fields looked up in the constructor are set; the other declared views stay null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView file_icon, file_icon_second;
        public TextView tvTimeOfCommentMe, tvUserNameMe, tvUserName, tvTimeOfComment, tvCommentText,
                tvRepliesCurrentUser, tvReplies, tvCommentTextMe, tvGroupDateTitle, tvEdited;
        public CircleImageView image_user, image_second;
        public TextView workspace_charachter, workspace_charachter_me;
        private ImageView ivRepLaterOtherUser, ivRepLaterMe, ivMessageTypeIcon;
        RelativeLayout rlContentUser, rlContentUserMe, rlDateGroup;
        private LinearLayout llNameRepLaterOther, llNameRepLaterMe, llReplies;
        CardView cvImageThumb, cvImageThumbMe;
        private TextView tvTimeOfCommentNew, tvTimeOfCommentMeNew;
        RecyclerView recyclerViewHorizontalImages;

        public MyViewHolder(View view) {
            super(view);
            tvEdited = view.findViewById(R.id.TextViewEdited);
            rlDateGroup = view.findViewById(R.id.RelativeLayoutDateGroup);
            tvGroupDateTitle = view.findViewById(R.id.TextViewDateTitle);
            llNameRepLaterMe = view.findViewById(R.id.LinearLayoutNameRepLaterMe);
            llReplies = view.findViewById(R.id.LinearLayoutReplies);
            file_icon_second = view.findViewById(R.id.file_icon_second);
            ivMessageTypeIcon = view.findViewById(R.id.ImageViewMessageTypeIcon);
            ivRepLaterMe = view.findViewById(R.id.ImageViewReplyLaterMe);
            cvImageThumbMe = view.findViewById(R.id.CardViewImageThumbNailMe);
            tvUserName = view.findViewById(R.id.TextViewUserName);
            tvTimeOfCommentMe = view.findViewById(R.id.TextViewTimeOfCommentMe);
            tvTimeOfCommentMeNew = view.findViewById(R.id.TextViewTimeOfCommentMeNew);
            image_second = view.findViewById(R.id.chat_image_me);
            workspace_charachter_me = view.findViewById(R.id.workspace_charachter_me);
            tvCommentTextMe = view.findViewById(R.id.TextViewCommentTextMe);
            tvUserNameMe = view.findViewById(R.id.TextViewUserNameMe);
            rlContentUserMe = view.findViewById(R.id.RelativeLayoutContentUserMe);
            tvRepliesCurrentUser = view.findViewById(R.id.TextViewRepliesCurrentUser);
            recyclerViewHorizontalImages = view.findViewById(R.id.images_list_recycle);
        }
    }


    /**
     * onBindViewHolder does nothing for this type, so the row shows the progress layout as
     * inflated.
     */
    static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar pBar;

        public ProgressViewHolder(View v) {
            super(v);
            pBar = v.findViewById(R.id.pBar);
        }
    }

    /**
     * Appends one item but redraws the whole list, unlike addItem, which reports only the
     * insertion.
     */
    public void addThread(UserMessage item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * Same effect as updateDataList: clears the held list, refills it and redraws.
     */
    public void addAll(List<UserMessage> item) {
        items.clear();
        items.addAll(item);
        notifyDataSetChanged();
    }

    /**
     * New items are appended after the existing ones and reported as inserted. The item that was
     * last is rebound, because its date header depends on the item after it.
     */
    public void addItemMore(List<UserMessage> item) {
        int start = items.size();
        items.addAll(item);
        notifyItemRangeInserted(start, item.size());
        if (start > 0) notifyItemChanged(start - 1);
    }

    /**
     * The previous last row is rebound because, as the last row, it always showed a header; now it
     * must compare with the new item. With 3 items, adding one reports an insert at 3 and a change
     * at 2.
     */
    public void addItem(UserMessage item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
        if (items.size() > 1) notifyItemChanged(items.size() - 2);
    }

    /**
     * Rows from the removed position on are rebound because each row's click listeners captured
     * their old position and would otherwise act on the wrong item.
     */
    public void removeAt(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());
    }

    /**
     * Public wrapper that lets callers request a full redraw.
     */
    public void notifyDatasetChanged() {
        notifyDataSetChanged();
    }

    /**
     * The final position is captured by every listener set here, so a row's handlers stay tied to
     * that index until it is rebound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == VIEW_ITEM) {

            MyViewHolder myViewHolder = (MyViewHolder) holder;

            Log.e("pos", "" + position);

            if (items.get(position).getIsEdited()) {
                myViewHolder.tvEdited.setVisibility(View.VISIBLE);
            } else myViewHolder.tvEdited.setVisibility(View.GONE);
            // A non-last row shows a header only when its day differs from the next item's, and
            // the last row always shows one. For days A, A, B: row 0 has none, row 1 shows A, and
            // row 2 shows B. Both dates are parsed with the day-only pattern, so the time of day
            // doesn't count.
            if (position != items.size() - 1) {
                Date currentDate = DateUtils.parseStringToDate(items.get(position).getCreatedDate(), "yyyy-MM-dd");
                Date nextdate = DateUtils.parseStringToDate(items.get(position + 1).getCreatedDate(), "yyyy-MM-dd");

                if (currentDate.compareTo(nextdate) != 0) {
                    myViewHolder.rlDateGroup.setVisibility(View.VISIBLE);
                    String dateStr = DateUtils.changeStringFormatCollaboration(items.get(position).getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd");
                    dateStr = getFormattedHeaderDateStr(dateStr);
                    myViewHolder.tvGroupDateTitle.setText(dateStr);
                } else {
                    myViewHolder.rlDateGroup.setVisibility(View.GONE);
                }
            } else {
                myViewHolder.rlDateGroup.setVisibility(View.VISIBLE);

                String dateStr = DateUtils.changeStringFormatCollaboration(items.get(position).getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd");
                dateStr = getFormattedHeaderDateStr(dateStr);
                myViewHolder.tvGroupDateTitle.setText(dateStr);
            }


            // Both fonts are looked up on every bind; the deleted check below picks between them.
            Typeface typefaceItalicCommentText = ResourcesCompat.getFont(context, R.font.mulish_italic);
            Typeface typefaceCommentText = ResourcesCompat.getFont(context, R.font.mulish_regular);


            // Deleted messages lose the name and reply-later bar and get the boxed background.
            // Other messages get the bar back and have their background removed, because a
            // recycled holder may still carry the deleted style.
            if (items.get(position).getIsDeleted()) {
                myViewHolder.tvCommentTextMe.setBackgroundResource(R.drawable.collaborations_bg_rectangle_comments);
                myViewHolder.llNameRepLaterMe.setVisibility(View.GONE);
                myViewHolder.tvCommentTextMe.setTypeface(typefaceItalicCommentText);
                myViewHolder.tvCommentTextMe.setTextColor(Color.parseColor("#646464"));
                myViewHolder.llReplies.setVisibility(View.GONE);
            } else {
                myViewHolder.llNameRepLaterMe.setVisibility(View.VISIBLE);
                myViewHolder.tvCommentTextMe.setBackgroundResource(0);
                myViewHolder.tvCommentTextMe.setTypeface(typefaceCommentText);
            }


            // getReplyLater is a Boolean that can be null, so it is null-checked before it is
            // unboxed.
            if (items.get(position).getReplyLater() != null && items.get(position).getReplyLater() && !items.get(position).getIsDeleted()) {
                myViewHolder.ivRepLaterMe.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.ivRepLaterMe.setVisibility(View.GONE);
            }
            // Runs for every row, so the replies area stays hidden even after the deleted branch
            // above.
            myViewHolder.llReplies.setVisibility(View.GONE);


            // The HTML is turned into plain text with toString, which drops formatting, and then
            // trimmed. A failure, such as a null message, is only printed, and the view keeps
            // whatever text it had.
            try {
                if (items.get(position).getMessage().equals("")) {
                    myViewHolder.tvCommentTextMe.setText("");
                } else
                    myViewHolder.tvCommentTextMe.setText(Html.fromHtml(items.get(position).getMessage().trim(), Html.FROM_HTML_MODE_COMPACT).toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
            String seenBySTr = "";

            // This first sets the time without seen-by names, and shows the line again, as a tap on
            // an earlier row bound to this holder may have hidden it. The seen-by block below
            // overwrites it when the message has been seen.
            myViewHolder.tvTimeOfCommentMe.setVisibility(View.VISIBLE);
            if (items.get(position).getCreatedDate() != null && !items.get(position).getCreatedDate().equals("")) {
                myViewHolder.tvTimeOfCommentMe.setText(DateUtils.changeStringFormatCollaboration(items.get(position).getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "EEE, d MMM yyyy hh:mm a"));
            }
            // The thumbnail card shows only for a non-deleted message whose attachment has a name.
            // The image is loaded only when a thumbnail URL is present, otherwise it is cleared.
            if (items.get(position).getUserAttachment() != null && items.get(position).getUserAttachment().getName() != null && !items.get(position).getIsDeleted()) {
                myViewHolder.cvImageThumbMe.setVisibility(View.VISIBLE);
                if (items.get(position).getUserAttachment().getThumbnail() != null)
                    Glide.with(context).load(items.get(position).getUserAttachment().getThumbnail())
                            .placeholder(R.drawable.image_holder)
                            .dontAnimate()
                            .into(myViewHolder.file_icon_second);
                else
                    Glide.with(context).clear(myViewHolder.file_icon_second);
            } else {
                myViewHolder.cvImageThumbMe.setVisibility(View.GONE);
            }

            // The lookup result is used without a null check, so a member must exist for every
            // createdBy value.
            TeamMember commentBy = nTask.getSelectedMemberFromList(context, items.get(position).getCreatedBy());
            myViewHolder.tvUserNameMe.setText(commentBy.getFullName());

            // message types 12, 13 and 14 are system messages: member added, member removed, member left
            if (items.get(position).getMessageType() == 12) {
                myViewHolder.image_second.setVisibility(View.VISIBLE);
                myViewHolder.workspace_charachter_me.setVisibility(View.GONE);
                myViewHolder.image_second.setImageResource(R.drawable.collaborations_ic_user_add);
                myViewHolder.tvCommentTextMe.setBackgroundResource(R.drawable.collaborations_bg_rectangle_comments);
                myViewHolder.llNameRepLaterMe.setVisibility(View.GONE);
            } else if (items.get(position).getMessageType() == 13) {
                myViewHolder.image_second.setVisibility(View.VISIBLE);
                myViewHolder.workspace_charachter_me.setVisibility(View.GONE);
                myViewHolder.image_second.setImageResource(R.drawable.collaborations_ic_user_remove);
                myViewHolder.tvCommentTextMe.setBackgroundResource(R.drawable.collaborations_bg_rectangle_comments);
                myViewHolder.llNameRepLaterMe.setVisibility(View.GONE);
            } else if (items.get(position).getMessageType() == 14) {
                myViewHolder.image_second.setVisibility(View.VISIBLE);
                myViewHolder.workspace_charachter_me.setVisibility(View.GONE);
                myViewHolder.image_second.setImageResource(R.drawable.collaborations_ic_leftchat);
                myViewHolder.tvCommentTextMe.setBackgroundResource(R.drawable.collaborations_bg_rectangle_comments);
                myViewHolder.llNameRepLaterMe.setVisibility(View.GONE);
            } else {
                // Without an image URL, the first character of the trimmed full name is shown on a
                // background tinted by nTask.getRandomColor for that name. An empty name would
                // make substring(0, 1) throw.
                if (commentBy.getImageUrl() != null && !commentBy.getImageUrl().equals("")) {
                    myViewHolder.image_second.setVisibility(View.VISIBLE);
                    myViewHolder.workspace_charachter_me.setVisibility(View.GONE);
                    Glide.with(context).load(commentBy.getImageUrl())
                            .placeholder(R.drawable.image_holder)
                            .dontAnimate()
                            .into(myViewHolder.image_second);
                } else {
                    myViewHolder.image_second.setVisibility(View.GONE);
                    myViewHolder.workspace_charachter_me.setText(commentBy.getFullName().trim().substring(0, 1));
                    DrawableCompat.setTint(myViewHolder.workspace_charachter_me.getBackground(), nTask.getRandomColor(commentBy.getFullName().trim()));
                    myViewHolder.workspace_charachter_me.setVisibility(View.VISIBLE);
                }
            }

            // The tap toggles the full time line only for messages with at least one viewer; for
            // unseen messages it does nothing.
            View.OnClickListener listener = view -> {
                if (items.get(position).getMessageSeenBy() != null && items.get(position).getMessageSeenBy().size() > 0) {

                    if (myViewHolder.tvTimeOfCommentMe.getVisibility() == View.VISIBLE) {
                        myViewHolder.tvTimeOfCommentMe.setVisibility(View.GONE);
                    } else {
                        myViewHolder.tvTimeOfCommentMe.setVisibility(View.VISIBLE);
                    }
                }
            };


            // Sends the download request only when an attachment exists; the card is shown only
            // for named attachments on messages that aren't deleted.
            myViewHolder.cvImageThumbMe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (items.get(position).getUserAttachment() != null) {
                        data.clear();
                        data.add(items.get(position).getUserAttachment().getName());
                        data.add(items.get(position).getUserAttachment().getPath());
                        callBack.onDownloadFileClickListener(data);
                    }
                }
            });

            // Opens the dialog only for messages that aren't deleted and aren't of type 12, 13 or
            // 14.
            myViewHolder.rlContentUserMe.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    boolean hasAttachment = items.get(position).getUserAttachment() != null;

                    // The first dialog argument is true when createdBy matches the "userId" saved
                    // in SharedPrefUtils. The context must be an AppCompatActivity for the
                    // fragment manager cast.
                    if (!items.get(position).getIsDeleted() && items.get(position).getMessageType() != 12 && items.get(position).getMessageType() != 13 && items.get(position).getMessageType() != 14) {
                        String text = String.valueOf(Html.fromHtml(items.get(position).getMessage())).replaceAll("\n", "").trim();
                        FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                        CopyDelete_Collaboration.newInstance(String.valueOf(items.get(position).getCreatedBy()).equals(new SharedPrefUtils(context).getString("userId")), text, items.get(position).getMessageId(), callback, position, items.get(position).getReplyLater(), false, attachmentDelete, items.get(position), false, hasAttachment).show(fm, "Dialog");
                    }
                    // Returning false leaves the long press unconsumed, so the tap listener can
                    // also run when the finger lifts.
                    return false;
                }
            });


            myViewHolder.rlContentUserMe.setOnClickListener(listener);

            // Member ids are mapped to names and joined with commas, so viewers A and B give
            // "<date> \nSeen by A,B.", overwriting the plain time set earlier. The short time goes
            // to the second time view. Unseen messages have that view cleared instead.
            if (items.get(position).getMessageSeenBy() != null && items.get(position).getMessageSeenBy().size() > 0) {
                List<String> seenByUserIdList = items.get(position).getMessageSeenBy();
                List<String> seenByUserNameList = nTask.getSelectedMemberFromListAsListCommentSeenBy(context, seenByUserIdList);
                seenBySTr = getSelectedTextFromList(seenByUserNameList).toString();

                if (items.get(position).getCreatedDate() != null && !items.get(position).getCreatedDate().equals("")) {
                    String createdDateTime = DateUtils.changeStringFormatCollaboration(items.get(position).getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "EEE, d MMM yyyy hh:mm a");
                    String createdTime = DateUtils.changeStringFormatCollaboration(items.get(position).getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "hh:mm a");
                    myViewHolder.tvTimeOfCommentMe.setText(createdDateTime + " \nSeen by " + seenBySTr + ".");
                    myViewHolder.tvTimeOfCommentMeNew.setText(createdTime);
                }
            } else {
                myViewHolder.tvTimeOfCommentMeNew.setText("");
            }

        }
    }


    @Override
    public int getItemViewType(int position) {
        // A null entry in the list is what makes a progress row; any other item is a message row.
        return items.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Each call adds one more scroll listener, so calling it twice makes each scroll check the
     * threshold twice.
     */
    public void setRecyclerView(RecyclerView mReyclerView) {
        recyclerView = mReyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Visible count is the number of attached children, and the other two values come
                // from the layout manager set earlier.
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = mLinearLayoutManager.getItemCount();
                firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

                if (!isMoreLoading && (totalItemCount - visibleItemCount)
                        <= (firstVisibleItem + visibleThreshold)) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    isMoreLoading = true;
                }
            }
        });
    }

    public void setLinearLayoutManager(LinearLayoutManager linearLayoutManager) {
        mLinearLayoutManager = linearLayoutManager;
    }

    /**
     * The caller must pass false after a load finishes, or no further load-more request fires.
     */
    public void setMoreLoading(boolean isMoreLoading) {
        this.isMoreLoading = isMoreLoading;
    }

    /**
     * Empties the held list, which is also the caller's list when the constructor's list is still
     * in use.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setProgressMore(final boolean isProgress) {
    }

    /**
     * Passed to every dialog opened on long press. Reply later, edit and delete are forwarded to
     * the static callBackk, so they reach the listener of the most recently constructed adapter.
     */
    CopyDelete_Collaboration.CallBackCopyDeleteCollaboration callback = new CopyDelete_Collaboration.CallBackCopyDeleteCollaboration() {
        @Override
        public void callbackReplyNow(UserMessage userMessage) {
        }

        @Override
        public void callbackReplyLater(UserMessage userMessage) {
            callBackk.callbackReplyLater(userMessage);
        }

        @Override
        public void callbackEdit(UserMessage userMessage) {
            callBackk.callbackEdit(userMessage);
        }

        @Override
        public void callbackDelete(String id) {
            callBackk.callbackDelete(id);
        }
    };
}
