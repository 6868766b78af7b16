/*
 * Displays a collaboration chat's messages in a RecyclerView, one row per UserMessage, or a
 * progress row where the list holds null. Each row shows a date header, the sender's avatar or
 * initial, the message text with markup removed, an attachment thumbnail, a reply count with
 * replier avatars and a seen-by line. The add, mark and remove methods change the shared message
 * list in place and then call a notify method so the affected rows bind again. Attachment taps go
 * to CallBackProgressList, while reply taps and the long-press dialog's actions go to the static
 * CollaborationCommentAdapterCallback. For paging, setLinearLayoutManager must be called before
 * setRecyclerView; after each load the caller resets the loading flag with setMoreLoading(false)
 * and appends the new messages with addItemMore.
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

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.Interfaces.CallBackProgressList;
import com.norrodor.android.Interfaces.CollaborationCommentAdapterCallback;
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
import java.util.List;
import java.util.TimeZone;

public class CollaborationCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    private List<UserMessage> items = new ArrayList<>();
    public OnLoadMoreListener onLoadMoreListener;
    private RecyclerView recyclerView;
    /**
     * Static, yet the constructor assigns it through this, so every adapter instance shares the
     * callback passed to the most recently constructed adapter.
     */
    static CallBackProgressList callBack;
    /**
     * Static and shared in the same way; the reply-count tap and the dialog callback below read it
     * at the moment of the event, so the most recently constructed adapter's callback receives
     * those events.
     */
    public static CollaborationCommentAdapterCallback callBackk;
    /**
     * Reused buffer for attachment downloads: cleared, then filled with exactly two entries, the
     * attachment name first and its path second, before being passed to callBack.
     */
    ArrayList<String> data = new ArrayList<>();
    private int totalItemCount;
    private int visibleItemCount;
    private LinearLayoutManager mLinearLayoutManager;
    private int firstVisibleItem;
    Attachment att;
    /**
     * Written only by getAttachmentFileImage, which leaves the name chosen for the most recent
     * extension here.
     */
    String filename = "";
    /**
     * Set when the scroll listener asks for more items and cleared only by setMoreLoading, so at
     * most one load request goes out until the caller reports that the load has finished.
     */
    private boolean isMoreLoading = false;
    /**
     * With a threshold of 1, the load is requested about one row before the end of the list comes
     * into view.
     */
    private int visibleThreshold = 1;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    /**
     * Not read when binding; it is only passed on to the long-press dialog.
     */
    private boolean isReplyLaterList = false;

    private boolean attachmentDelete;
    private FragmentManager fragmentManager;

    /**
     * A null list leaves the empty ArrayList in place. A non-null list is kept as the same object,
     * so this adapter's later add, clear and remove calls change the caller's list as well.
     */
    public CollaborationCommentAdapter(Context context, List<UserMessage> items, CallBackProgressList callBack,
                                       CollaborationCommentAdapterCallback callBackk, boolean attachmentDelete,
                                       OnLoadMoreListener onLoadMoreListener, boolean isReplayLater, FragmentManager fragmentManager
    ) {
        this.context = context;
        if (items != null)
            this.items = items;

        this.callBack = callBack;
        this.callBackk = callBackk;
        this.attachmentDelete = attachmentDelete;
        this.onLoadMoreListener = onLoadMoreListener;
        this.isReplyLaterList = isReplayLater;
        this.fragmentManager=fragmentManager;
    }

    /**
     * Compares ids with equals on each message's id, so every message scanned must have a non-null
     * id. Each removal rebinds all rows through notifyDataSetChanged.
     */
    public void deleteItem(String id) {

        for (int pos=0;pos<items.size();pos++) {
            if (items.get(pos).getMessageId().equals(id)) {
                items.remove(pos);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType decides the type: a null list entry gets the progress layout and every
        // other entry gets the comment layout.
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.collaborations_item_comment, parent, false);
            return new MyViewHolder(view);

        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_progress, parent, false);

            return new ProgressViewHolder(view);

        }
    }

    /**
     * Holds one comment row. Only the views looked up in the constructor are set; the other
     * declared fields stay null, so the binding code uses only those looked-up views.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView image_user,image_second;

        public TextView tvUserName, tvCommentText, tvTimeOfComment, tvGroupDateTitle,tvTimeOfCommentMe;
        CardView cvImageThumb,cvImageThumbMe;
        ImageView file_icon,file_icon_second,ivMessageTypeIcon, ivRepLaterMe,ivRepLaterOtherUser;
        RelativeLayout rlDateGroup,rlContentUserMe,rlContentUser;
        private TextView tvEdited,tvTimeOfCommentMeNew,tvTimeOfCommentNew;
        private LinearLayout llNameRepLaterMe,llNameRepLaterOther,llReplies;
        public TextView workspace_charachter,workspace_charachter_me;
        public TextView tvUserNameMe,tvCommentTextMe,tvRepliesCurrentUser,tvReplies;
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
     * Holds the progress row shown for a null list entry; onBindViewHolder leaves it unbound, so
     * the layout's own progress bar is what appears.
     */
    static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar pBar;

        public ProgressViewHolder(View v) {
            super(v);
            pBar = v.findViewById(R.id.pBar);
        }
    }

    /**
     * Turns a "yyyy-MM-dd" day into a header label. The day equal to today becomes "Today", the
     * day before becomes "Yesterday", a day six or fewer days away by DateUtils becomes its
     * weekday name such as "Monday", and any other day becomes "MMM dd, yyyy".
     */
    private String getFormattedHeaderDateStr(String stringDate) {
        String yesterdayDate = "";
        String todayDate = DateUtils.getTodayDate("yyyy-MM-dd");
        // Yesterday is found by subtracting one day from the local calendar and then formatting
        // that instant in UTC, so near midnight the UTC day can differ from the local day.
        SimpleDateFormat simpleDateFormatUTC = new SimpleDateFormat("yyyy-MM-dd");
        simpleDateFormatUTC.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        yesterdayDate = simpleDateFormatUTC.format(cal.getTime());
        if (stringDate.equals(todayDate)) {
            return "Today";
        } else if (stringDate.equals(yesterdayDate)) {
            return "Yesterday";
        } else if (DateUtils.differenceBetweenDatesDays(stringDate, "yyyy-MM-dd") <= 6) {
            return DateUtils.changeStringFormat(stringDate, "yyyy-MM-dd", "EEEE");
        } else return DateUtils.changeStringFormat(stringDate, "yyyy-MM-dd", "MMM dd, yyyy");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Only real messages are bound here; a progress row has nothing to fill.
        if (type == VIEW_ITEM) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            Log.e("pos", position + "");
            // Set Edited Text visibility
            if (items.get(position).getIsEdited())
                myViewHolder.tvEdited.setVisibility(View.VISIBLE);
            else
                myViewHolder.tvEdited.setVisibility(View.GONE);

            // Set Group Date Visibility
            if (position != items.size() - 1) {
                // The list is compared with the row after it, so a header appears on the row that
                // is last for its day. For example, if rows 3 and 4 fall on different days, row 3
                // shows the header, and if they share a day, row 3 hides it.
                if (DateUtils.parseStringToDate(items.get(position).getCreatedDate(), "yyyy-MM-dd").compareTo(DateUtils.parseStringToDate(items.get(position + 1).getCreatedDate(), "yyyy-MM-dd")) != 0) {
                    myViewHolder.rlDateGroup.setVisibility(View.VISIBLE);
                    String modifiedDate = getFormattedHeaderDateStr(DateUtils.changeStringFormatCollaboration(items.get(position).getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"));
                    myViewHolder.tvGroupDateTitle.setText(modifiedDate);
                } else {
                    myViewHolder.rlDateGroup.setVisibility(View.GONE);
                }
            } else {
                // The final row has no next row to compare with, so it always shows its own day's
                // header.
                myViewHolder.rlDateGroup.setVisibility(View.VISIBLE);
                String modifiedDate = getFormattedHeaderDateStr(DateUtils.changeStringFormatCollaboration(items.get(position).getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"));
                myViewHolder.tvGroupDateTitle.setText(modifiedDate);
            }

            //Setting Font Styles
            Typeface normalFont = ResourcesCompat.getFont(context, R.font.mulish_italic);
            // normalFont is the italic face and is used only for deleted messages; mediumFont is
            // the regular face used for the rest.
            Typeface mediumFont = ResourcesCompat.getFont(context, R.font.mulish_regular);
            // Check if message is deleted or not
            if (items.get(position).getIsDeleted()) {
                myViewHolder.tvCommentTextMe.setBackgroundResource(R.drawable.collaborations_bg_rectangle_comments);
                myViewHolder.llNameRepLaterMe.setVisibility(View.GONE);
                myViewHolder.tvCommentTextMe.setTypeface(normalFont);
                myViewHolder.tvCommentTextMe.setTextColor(Color.parseColor("#646464"));
                myViewHolder.llReplies.setVisibility(View.GONE);
            } else {
                myViewHolder.llNameRepLaterMe.setVisibility(View.VISIBLE);
                myViewHolder.tvCommentTextMe.setBackgroundResource(0);
                myViewHolder.tvCommentTextMe.setTypeface(mediumFont);
            }


            // getReplyLater returns a Boolean that may be null, so it is checked for null before
            // unboxing. A deleted message never shows the reply-later icon.
            if (items.get(position).getReplyLater() != null && items.get(position).getReplyLater() && !items.get(position).getIsDeleted()) {
                myViewHolder.ivRepLaterMe.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.ivRepLaterMe.setVisibility(View.GONE);
            }

            //Set Replies
            if (items.get(position).getNumberOfReplies() > 0 && !items.get(position).getIsDeleted()) {
                myViewHolder.llReplies.setVisibility(View.VISIBLE);

                // The count picks the singular or plural label, so 1 gives "1 Reply" and 4 gives
                // "4 Replies".
                String reps =
                        items.get(position).getNumberOfReplies() == 1 ?
                                items.get(position).getNumberOfReplies() + " Reply"
                                :
                                items.get(position).getNumberOfReplies() + " Replies";
                myViewHolder.tvRepliesCurrentUser.setText(reps);

                // The replier avatars get a new horizontal adapter on each bind, built from the
                // members that nTask finds for the stored replier ids.
                if (items.get(position).getRepliesByUserIds() != null && items.get(position).getRepliesByUserIds().size() > 0) {
                    myViewHolder.recyclerViewHorizontalImages.setVisibility(View.VISIBLE);
                    List<TeamMember> members = nTask.getSelectedMemberFromListAsList(context, items.get(position).getRepliesByUserIds());
                    CollaborationHorizontalReplyUserIdsAdapter adapter = new CollaborationHorizontalReplyUserIdsAdapter(context, members);
                    myViewHolder.recyclerViewHorizontalImages.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    myViewHolder.recyclerViewHorizontalImages.setItemAnimator(new DefaultItemAnimator());
                    myViewHolder.recyclerViewHorizontalImages.setAdapter(adapter);
                }
            } else {
                myViewHolder.llReplies.setVisibility(View.GONE);
            }

            // The position is captured when the row binds, so the thread opened is the message
            // that was at that index during the last bind. If the callback is missing, only a log
            // line is written.
            myViewHolder.tvRepliesCurrentUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("in ", "showThread");

                    if (callBackk != null) {
                        callBackk.callbackThread(items.get(position), items.get(position).getThreadList(), fragmentManager);
                    } else {
                        Log.e("null", "null");
                    }
                }
            });

            //Setting Message
            try {
                // An empty message clears the text. Any other message is parsed as compact HTML
                // and turned back into plain text, so tags are dropped and entities are decoded.
                // Any exception here is printed, and the text view keeps what it showed before.
                if (items.get(position).getMessage().equals(""))
                    myViewHolder.tvCommentTextMe.setText("");
                else {
                    myViewHolder.tvCommentTextMe.setText(Html.fromHtml(items.get(position).getMessage().trim(), Html.FROM_HTML_MODE_COMPACT).toString().trim());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The time line is set only for a non-empty created date, formatted like "EEE, d MMM
            // yyyy hh:mm a". It is shown again, as a tap on an earlier row bound to this holder may
            // have hidden it.
            myViewHolder.tvTimeOfCommentMe.setVisibility(View.VISIBLE);
            if (items.get(position).getCreatedDate() != null && !items.get(position).getCreatedDate().equals("")) {
                myViewHolder.tvTimeOfCommentMe.setText(DateUtils.changeStringFormatCollaboration(items.get(position).getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "EEE, d MMM yyyy hh:mm a"));
            }

            // Set Attachment
            if ((items.get(position).getUserAttachment() != null && items.get(position).getUserAttachment().getName() != null) && !items.get(position).getIsDeleted()) {
                myViewHolder.cvImageThumbMe.setVisibility(View.VISIBLE);
                if (items.get(position).getUserAttachment().getThumbnail() != null) {

                    Glide.with(context)
                            .load(items.get(position).getUserAttachment().getThumbnail())
                            .placeholder(R.drawable.image_holder).dontAnimate()
                            .into(myViewHolder.file_icon_second);

                } else {
                    // Clearing the Glide target stops an image that was loaded for an earlier row
                    // from staying visible in a recycled holder.
                    Glide.with(context).clear(myViewHolder.file_icon_second);
                }

            } else {
                myViewHolder.cvImageThumbMe.setVisibility(View.GONE);
            }

            // Set Sent By Info
            TeamMember teamMember = nTask.getSelectedMemberFromList(context, items.get(position).getCreatedBy());
            myViewHolder.tvUserNameMe.setText(teamMember.getFullName());

            //Setting Sent By User Image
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
                // With an image URL, Glide loads the avatar and the initial-letter badge is
                // hidden. Otherwise the badge shows the first character of the trimmed full name,
                // so the name must have at least one non-space character.
                if (teamMember.getImageUrl() != null && !teamMember.getImageUrl().equals("")) {
                    myViewHolder.image_second.setVisibility(View.VISIBLE);
                    myViewHolder.workspace_charachter_me.setVisibility(View.GONE);
                    Glide.with(context)
                            .load(teamMember.getImageUrl())
                            .placeholder(R.drawable.image_holder).dontAnimate()
                            .into(myViewHolder.image_second);
                } else {
                    myViewHolder.image_second.setVisibility(View.GONE);
                    // The badge tint comes from nTask.getRandomColor applied to the same trimmed
                    // name.
                    myViewHolder.workspace_charachter_me.setText(teamMember.getFullName().trim().substring(0, 1));
                    DrawableCompat.setTint(myViewHolder.workspace_charachter_me.getBackground(), nTask.getRandomColor(teamMember.getFullName().trim()));
                    myViewHolder.workspace_charachter_me.setVisibility(View.VISIBLE);
                }
            }

            // On Click Listeners
            View.OnClickListener clickListener = view -> {
                // A tap on the content area toggles the timestamp line, but only for a message
                // that someone has seen. With no seen-by list, a tap does nothing.
                if (items.get(position).getMessageSeenBy() != null && items.get(position).getMessageSeenBy().size() > 0) {
                    if(myViewHolder.tvTimeOfCommentMe.getVisibility() == View.VISIBLE)
                    {
                        myViewHolder.tvTimeOfCommentMe.setVisibility(View.GONE);
                    }
                    else
                    {
                        myViewHolder.tvTimeOfCommentMe.setVisibility(View.VISIBLE);
                    }
                }
            };
            // Sends the attachment's name and path, in that order, through the shared data buffer
            // to the download callback.
            myViewHolder.cvImageThumbMe.setOnClickListener(new View.OnClickListener()

            {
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

            //Open context menu
            myViewHolder.rlContentUserMe.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The long-press menu opens only for messages that are not deleted and whose
                    // type is not 12, 13 or 14.
                    boolean isAttachment = items.get(position).getUserAttachment() != null ? true : false;
                    if (!items.get(position).getIsDeleted() &&
                            (items.get(position).getMessageType() != 12 &&
                                    items.get(position).getMessageType() != 13 &&
                                    items.get(position).getMessageType() != 14)
                    ) {
                        // The copy text is the message with markup removed and with every newline
                        // deleted, not replaced by a space, so lines that were separate run
                        // straight together.
                        String message = String.valueOf(Html.fromHtml(items.get(position).getMessage())).replaceAll("\n", "").trim();
                        FragmentManager fm = fragmentManager;
                        // The dialog learns whether the current user wrote the message by
                        // comparing the creator id with the "userId" value in shared preferences.
                        // It also receives this adapter's callback field, so its actions are
                        // forwarded as described at that field.
                        CopyDelete_Collaboration.newInstance(String.valueOf(items.get(position).getCreatedBy()).equals(new SharedPrefUtils(context).getString("userId")), message, items.get(position).getMessageId(), callback, position, items.get(position).getReplyLater(), isReplyLaterList, attachmentDelete, items.get(position),false,isAttachment).show(fm, "Dialog");
                    }
                    // Returning false leaves the long press unconsumed, so the tap listener on the
                    // same view can still run when the finger lifts.
                    return false;
                }
            });
            myViewHolder.rlContentUserMe.setOnClickListener(clickListener);

            // For a seen message this replaces the timestamp text set above with the full date, a
            // line break, "Seen by " and the names joined by commas, for example "Seen by A,B."
            // The short time-only label is filled only in this case and is cleared otherwise.
            if (items.get(position).getMessageSeenBy() != null && items.get(position).getMessageSeenBy().size() > 0) {
                List<String> members = nTask.getSelectedMemberFromListAsListCommentSeenBy(context, items.get(position).getMessageSeenBy());
                if (items.get(position).getCreatedDate() != null && !items.get(position).getCreatedDate().equals("")) {
                    String createdDateTime = DateUtils.changeStringFormatCollaboration(items.get(position).getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "EEE, d MMM yyyy hh:mm a");
                    String createdTime = DateUtils.changeStringFormatCollaboration(items.get(position).getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "hh:mm a");
                    myViewHolder.tvTimeOfCommentMe.setText(createdDateTime + " \nSeen by " + getSelectedTextFromList(members)+".");
                    myViewHolder.tvTimeOfCommentMeNew.setText(createdTime);
                }
            } else {
                myViewHolder.tvTimeOfCommentMeNew.setText("");
            }
        }
    }

    /**
     * Returns the text with trailing whitespace removed and an empty string for null. For "ab  ",
     * the index starts at 4, passes over the spaces at 3 and 2, stops on 'b' at 1, and the result
     * is subSequence(0, 2), which is "ab".
     */
    public static CharSequence trimTrailingWhitespace(CharSequence source) {

        if (source == null)
            return "";

        int i = source.length();

        // loop back to the first non-whitespace character
        while (--i >= 0 && Character.isWhitespace(source.charAt(i))) {
        }

        // If every character is whitespace, i ends at -1 and the result is the empty subsequence
        // (0, 0).
        return source.subSequence(0, i + 1);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Appends at the end and rebinds every row; addItemMore does the same for a batch but rebinds
     * fewer rows.
     */
    public void addNewItemToDataList(UserMessage item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * Updates only the first message with a matching id. The rebind runs even when no id matches.
     */
    public void markReplyLater(String id, boolean replyLater)
    {
        for(int i=0;i<items.size();i++)
        {
            if(items.get(i).getMessageId().equals(id))
            {
                items.get(i).setReplyLater(replyLater);
                break;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Stores the new text on the first matching message and sets its edited flag, so the next bind
     * shows the "edited" label.
     */
    public void markItemAsUpdated(String id, String message)
    {
        for(int i=0;i<items.size();i++)
        {
            if(items.get(i).getMessageId().equals(id))
            {
                items.get(i).setMessage(message);
                items.get(i).setIsEdited(true);
                break;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Marks the first matching message as deleted without removing it, so the row stays in place
     * and the next bind shows it with the deleted styling.
     */
    public void markItemAsDeleted(String id)
    {
        for(int i=0;i<items.size();i++)
        {
            if(items.get(i).getMessageId().equals(id))
            {
                items.get(i).setIsDeleted(true);
                // This text replaces the original, so a copy made later, or the message being
                // shown again, uses the placeholder text.
                items.get(i).setMessage("This message has been deleted");
                break;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Replaces the whole contents with the given list in order and then rebinds every row; addAll
     * below works the same way.
     */
    public void updateDataList(List<UserMessage> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Maps a file extension to a resource-style icon name and stores it in filename. Matching is
     * case-sensitive and exact, so "JPG" or "Pdf" fall through to "file_document".
     */
    public void getAttachmentFileImage(String ext) {
        if (ext.equals("jpg") || ext.equals("jpeg") || ext.equals("png") || ext.equals("gif") || ext.equals("bmp") || ext.equals("tiff")) {
            filename = "file_image";
        } else if (ext.equals("mkv") || ext.equals("flv") || ext.equals("avi") || ext.equals("mov") || ext.equals("qt") || ext.equals("wmv") || ext.equals("rmvb") || ext.equals("asf") || ext.equals("amv") || ext.equals("mp4") || ext.equals("m4p") || ext.equals("m4v") || ext.equals("mpeg") || ext.equals("mpv") || ext.equals("mpe") || ext.equals("mpg") || ext.equals("mp2")
        ) {
            filename = "file_videos";
        } else if (ext.equals("doc") || ext.equals("docx")) {
            filename = "file_word";
        } else if (ext.equals("xls") || ext.equals("xlsx")) {
            filename = "file_excel";
        } else if (ext.equals("ppt") || ext.equals("pptx")) {
            filename = "file_powerpoint";
        } else if (ext.equals("pdf")) {
            filename = "file_pdf";
        } else {
            filename = "file_document";
        }
    }

    /**
     * Joins the names with a comma and no space, so ["A", "B", "C"] gives "A,B,C", one name gives
     * just that name, and an empty list gives an empty builder.
     */
    public static StringBuilder getSelectedTextFromList(List<String> list) {
        StringBuilder sbText = new StringBuilder("");
        for (int i = 0; i < list.size(); i++) {
            sbText.append(list.get(i));
            if (i != list.size() - 1) {
                sbText.append(",");
            }

        }
        return sbText;
    }

    /**
     * Same effect as updateDataList: clears the list, copies in the given items in order and
     * rebinds every row.
     */
    public void addAll(List<UserMessage> setListItems) {
        items.clear();
        items.addAll(setListItems);
        notifyDataSetChanged();
    }

    /**
     * New messages are appended after the existing ones. The row that was last is bound again,
     * because its date header depends on the row after it.
     */
    public void addItemMore(List<UserMessage> lst) {
        int start = items.size();
        items.addAll(lst);
        notifyItemRangeInserted(start, lst.size());
        if (start > 0) notifyItemChanged(start - 1);
    }

    /**
     * Removes the entry at the index and animates its removal; the index must be within the list's
     * current bounds.
     */
    public void removeAt(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one are rebound so that the positions captured by their click
        // listeners match their new indices.
        notifyItemRangeChanged(position, items.size());

    }

    public void notifyDatasetChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the place for the loading spinner, so callers add a null to show it
        // and remove that entry to hide it.
        return items.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    /**
     * Same removal as removeAt, but it rebinds every row without the remove animation.
     */
    public void deleteAtPostion(int position){
        items.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Attaches the scroll listener that drives paging. It reads mLinearLayoutManager on every
     * scroll, so setLinearLayoutManager must be called before the first scroll event arrives.
     */
    public void setRecyclerView(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = mLinearLayoutManager.getItemCount();
                firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
                // More items are requested when the rows not on screen are no more than the first
                // visible index plus the threshold. For example, with 20 items, 8 visible and the
                // first visible at index 11, 20 - 8 = 12 and 11 + 1 = 12, so the request fires.
                if (!isMoreLoading && (totalItemCount - visibleItemCount)
                        <= (firstVisibleItem + visibleThreshold)) {

                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    // The flag is set even when there is no listener, so the request is not
                    // repeated until setMoreLoading(false) is called.
                    isMoreLoading = true;
                }
            }

        });
    }

    /**
     * The scroll listener reads its item count and first visible position from this manager, so it
     * should be the manager attached to the same RecyclerView.
     */
    public void setLinearLayoutManager(LinearLayoutManager linearLayoutManager) {
        mLinearLayoutManager = linearLayoutManager;
    }

    /**
     * Passing false allows the scroll listener to request the next page; passing true stops
     * further requests.
     */
    public void setMoreLoading(boolean moreLoading) {
        isMoreLoading = moreLoading;
    }

    /**
     * Empties the shared list and rebinds everything, leaving zero rows.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Called from the scroll listener at most once for each time the loading flag is cleared.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setProgressMore(final boolean isProgress) {

    }

    /**
     * Given to the copy/delete dialog and passes each of its actions on to the static callBackk,
     * so that field must be non-null by the time any dialog action runs.
     */
    CopyDelete_Collaboration.CallBackCopyDeleteCollaboration callback = new CopyDelete_Collaboration.CallBackCopyDeleteCollaboration() {
        @Override
        public void callbackDelete(String messageId) {
            callBackk.callbackDelete(messageId);
        }
        @Override
        public void callbackReplyNow(UserMessage item) {
            callBackk.callbackReplyNow(item, null);
        }

        @Override
        public void callbackEdit(UserMessage item) {
            callBackk.callbackEdit(item);
        }

        @Override
        public void callbackReplyLater(UserMessage item) {
            // After forwarding, the flag is copied from the item onto the message with the same id
            // in this list and every row is rebound, so the reply-later icon reflects the item's
            // current value.
            callBackk.callbackReplyLater(item, fragmentManager);
            markReplyLater(item.getMessageId(),item.getReplyLater());
        }
    };
}
