/*
 * Binds a list of UserMessage entries to chat rows in a RecyclerView, and shows a spinner row for
 * any null entry. Each row gets a date header worked out from the row after it, styling for
 * deleted and system messages, a reply count with replier avatars, an attachment thumbnail and the
 * sender's avatar or initial. Taps and long taps go to two static callback objects and to a
 * CopyDelete_Collaboration dialog, whose choices return through the callback field to callBackk.
 * Scrolling asks the OnLoadMoreListener for more rows; setLinearLayoutManager must be called
 * before scrolling, and setMoreLoading(false) after each load.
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
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class CollaborationReplyLaterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Scratch list reused on every thumbnail tap: it is cleared, then filled with the attachment
     * name followed by its path.
     */
    ArrayList<String> data = new ArrayList<String>();
    private List<UserMessage> items = new ArrayList<>();
    /**
     * Written only by getAttachmentFileImage, which stores its result here instead of returning
     * it.
     */
    String filename = "";
    /**
     * Static, so every instance shares it, and constructing another adapter replaces it for all
     * rows already bound.
     */
    static CallBackProgressList callBack;
    /**
     * Static like callBack; the dialog callback field and the thread tap both read it, so it must
     * be set before either fires.
     */
    public static CollaborationCommentAdapterCallback callBackk;
    private boolean attachmentDelete;
    Attachment att;
    public CollaborationReplyLaterAdapter.OnLoadMoreListener onLoadMoreListener;
    /**
     * Set true once a load is requested and stays true until setMoreLoading(false), which stops
     * onScrolled from requesting the same page again.
     */
    private boolean isMoreLoading = false;
    /**
     * How many rows from the end the first visible row may be before the next page is requested.
     */
    private int visibleThreshold = 1;
    private int firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * Returned for non-null entries; any other view type builds a ProgressViewHolder.
     */
    private static final int VIEW_ITEM = 1;
    private static final int VIEW_PROG = 0;
    private RecyclerView recyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Not used in binding; it is only passed on to the long-press dialog.
     */
    private boolean isReplyLaterList = false;

    private FragmentManager fragmentManager;

    /**
     * A null items argument keeps the empty list. Otherwise the caller's list object itself is
     * stored, so later changes made through either reference are seen by both.
     */
    public CollaborationReplyLaterAdapter(Context context, List<UserMessage> items, CallBackProgressList instance, CollaborationCommentAdapterCallback callBackk, boolean attachmentDelete, OnLoadMoreListener onLoadMoreListener, boolean isReplyLaterList, FragmentManager fragmentManager) {
        this.context = context;
        if(items != null)  this.items=items;
        callBack = instance;
        CollaborationReplyLaterAdapter.callBackk = callBackk;
        this.attachmentDelete = attachmentDelete;
        this.onLoadMoreListener = onLoadMoreListener;
        this.isReplyLaterList = isReplyLaterList;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Every item must have a non-null message id, because equals is called on it. The adapter is
     * redrawn after each removal.
     */
    public void deleteItem(String id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getMessageId().equals(id)) {
                items.remove(i);
                notifyDataSetChanged();
            }
        }
    }
    /**
     * The position must be in range, or List.remove throws IndexOutOfBoundsException.
     */
    public void deleteAtPostion(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates the message row; any other type inflates the loading row.
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.collaborations_item_comment, parent, false);
            return new MyViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_progress, parent, false);
            return new ProgressViewHolder(view);
        }
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlContentUser;
        public CircleImageView image_user;
        ImageView file_icon, file_icon_second;
        CardView cvImageThumb, cvImageThumbMe;
        private ImageView ivMessageTypeIcon;
        public TextView tvTimeOfComment, tvTimeOfCommentMe;
        private TextView tvTimeOfCommentNew, tvTimeOfCommentMeNew;
        public TextView tvUserName;
        public TextView tvUserNameMe;
        public TextView workspace_charachter, workspace_charachter_me;
        public TextView tvCommentText;
        public CircleImageView image_second;
        RelativeLayout rlContentUserMe;

        private LinearLayout llNameRepLaterOther;
        private LinearLayout llNameRepLaterMe;
        private LinearLayout llReplies;
        public TextView tvReplies;
        public TextView tvRepliesCurrentUser;
        private TextView tvEdited;

        ImageView ivRepLaterOtherUser;
        ImageView ivRepLaterMe;
        public TextView tvCommentTextMe;
        RecyclerView recyclerViewHorizontalImages;

        RelativeLayout rlDateGroup;
        public TextView tvGroupDateTitle;

        /**
         * Looks up by id the views in the comment row layout that onBindViewHolder fills in.
         */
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
     * Input must be a non-null "yyyy-MM-dd" string. Today comes from DateUtils, while yesterday is
     * the local clock minus one day, formatted in UTC. A match returns "Today" or "Yesterday".
     * Otherwise, a day difference of 6 or less from DateUtils.differenceBetweenDatesDays gives the
     * weekday name, such as "Monday". Anything older gives a form such as "Mar 05, 2021".
     */
    private String getFormattedHeaderDateStr(String inputDateStr) {

        String todayDate = DateUtils.getTodayDate("yyyy-MM-dd");
        SimpleDateFormat utcSdf = new SimpleDateFormat("yyyy-MM-dd");
        utcSdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);

        String yesterdayDate = utcSdf.format(cal.getTime());
        if (inputDateStr.equals(todayDate)) {
            return "Today";
        } else if (inputDateStr.equals(yesterdayDate)) {
            return "Yesterday";
        } else if (DateUtils.differenceBetweenDatesDays(inputDateStr, "yyyy-MM-dd") <= 6) {
            return DateUtils.changeStringFormat(inputDateStr, "yyyy-MM-dd", "EEEE");
        } else {
            return DateUtils.changeStringFormat(inputDateStr, "yyyy-MM-dd", "MMM dd, yyyy");
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Spinner rows get no binding; only message rows are filled.
        if (getItemViewType(position) == VIEW_ITEM) {
            final MyViewHolder myHolder = (MyViewHolder) holder;
            Log.e("pos",""+position);

            // Set both ways because holders are recycled and could still show the label from an
            // earlier row.
            if(items.get(position).getIsEdited()){
                myHolder.tvEdited.setVisibility(View.VISIBLE);
            }else{
                myHolder.tvEdited.setVisibility(View.GONE);
            }

            // Show a date header when the next item falls on a different day
            if (position == items.size() - 1) {
                // The last row has no next row to compare with, so it always shows its header.
                myHolder.rlDateGroup.setVisibility(View.VISIBLE);
                String strDt = DateUtils.changeStringFormatCollaboration(items.get(position).getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd");
                String groupHeaderDate = getFormattedHeaderDateStr(strDt);
                myHolder.tvGroupDateTitle.setText(groupHeaderDate);
            } else {
                // Both neighbours are parsed to day precision, so two messages from the same day
                // compare equal and only the later-indexed one of a day run shows the header.
                Date currentGroupDate = DateUtils.parseStringToDate(items.get(position).getCreatedDate(), "yyyy-MM-dd");
                Date nextEntryGroupDate = DateUtils.parseStringToDate(items.get((position + 1)).getCreatedDate(), "yyyy-MM-dd");
                if (currentGroupDate.compareTo(nextEntryGroupDate) == 0) {
                    myHolder.rlDateGroup.setVisibility(View.GONE);
                } else {
                    myHolder.rlDateGroup.setVisibility(View.VISIBLE);
                    String strDt = DateUtils.changeStringFormatCollaboration(items.get(position).getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd");
                    String groupHeaderDate = getFormattedHeaderDateStr(strDt);
                    myHolder.tvGroupDateTitle.setText(groupHeaderDate);
                }
            }

			Typeface font = ResourcesCompat.getFont(context, R.font.mulish_italic);
			Typeface fontRegular = ResourcesCompat.getFont(context, R.font.mulish_regular);

			// Deleted messages get the boxed background, italic grey text and no name or replies
			// strip. The else branch restores the regular font and removes the background for
			// reused holders.
			if(items.get(position).getIsDeleted()){
                myHolder.tvCommentTextMe.setBackgroundResource(R.drawable.collaborations_bg_rectangle_comments);
                myHolder.llNameRepLaterMe.setVisibility(View.GONE);
				myHolder.tvCommentTextMe.setTypeface(font);
				myHolder.tvCommentTextMe.setTextColor(Color.parseColor("#646464"));
                myHolder.llReplies.setVisibility(View.GONE);
			}else{
                myHolder.llNameRepLaterMe.setVisibility(View.VISIBLE);
				myHolder.tvCommentTextMe.setBackgroundResource(0);
				myHolder.tvCommentTextMe.setTypeface(fontRegular);
			}

            // getReplyLater is checked for null first, so a message with no flag shows no
            // reply-later icon, the same as false.
            if (items.get(position).getReplyLater() != null && items.get(position).getReplyLater() == true && !items.get(position).getIsDeleted()) {
                myHolder.ivRepLaterMe.setVisibility(View.VISIBLE);
            }else{
                myHolder.ivRepLaterMe.setVisibility(View.GONE);
            }

            if(items.get(position).getNumberOfReplies() > 0 && !items.get(position).getIsDeleted()) {
                myHolder.llReplies.setVisibility(View.VISIBLE);
                String txtReplyOther = "";
                // Example: 1 gives "1 Reply" and 3 gives "3 Replies".
                if (items.get(position).getNumberOfReplies() == 1) {
                    txtReplyOther = items.get(position).getNumberOfReplies() + " Reply";
                } else {
                    txtReplyOther = items.get(position).getNumberOfReplies() + " Replies";
                }

                myHolder.tvRepliesCurrentUser.setText(txtReplyOther);
                if (items.get(position).getRepliesByUserIds() != null && items.get(position).getRepliesByUserIds().size() > 0) {
                    myHolder.recyclerViewHorizontalImages.setVisibility(View.VISIBLE);
                    // A new horizontal adapter and layout manager are built on every bind, filled
                    // from the members matching the replier ids.
                    List<TeamMember> ownerAvatar = nTask.getSelectedMemberFromListAsList(context, items.get(position).getRepliesByUserIds());
                    CollaborationHorizontalReplyUserIdsAdapter horizontalReplyUserIdsAdapter = new CollaborationHorizontalReplyUserIdsAdapter(context, ownerAvatar);
                    myHolder.recyclerViewHorizontalImages.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    myHolder.recyclerViewHorizontalImages.setItemAnimator(new DefaultItemAnimator());
                    myHolder.recyclerViewHorizontalImages.setAdapter(horizontalReplyUserIdsAdapter);
                }
            } else {
                myHolder.llReplies.setVisibility(View.GONE);
            }

            // The listener captures the bound position, so it reads whatever item sits at that
            // index when tapped; rebinding after list changes keeps the two in step.
            myHolder.tvRepliesCurrentUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("in ","showThread");
                    if(callBackk != null) {
                        callBackk.callbackThread(items.get(position), items.get(position).getThreadList(), fragmentManager);
                    } else {
                        Log.e("null","null");
                    }

                }
            });

            // HTML markup is reduced to plain text; for example " <b>Hi</b> " becomes "Hi". Any
            // exception here, including from a null message, is caught and printed, and binding
            // goes on.
            try {
                if(items.get(position).getMessage().equals("")){
                    myHolder.tvCommentTextMe.setText("");
                } else {
                    String sourceString = items.get(position).getMessage().trim();
                    myHolder.tvCommentTextMe.setText(Html.fromHtml(sourceString, Html.FROM_HTML_MODE_COMPACT).toString().trim());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Turns "yyyy-MM-dd'T'HH:mm:ss" into "EEE, d MMM yyyy hh:mm a", so a 14:05 time shows
            // as 02:05 PM. The line is shown again, as a tap on an earlier row bound to this
            // holder may have hidden it.
            myHolder.tvTimeOfCommentMe.setVisibility(View.VISIBLE);
            if (items.get(position).getCreatedDate() != null && !items.get(position).getCreatedDate().equals("")) {
                myHolder.tvTimeOfCommentMe.setText(DateUtils.changeStringFormatCollaboration(items.get(position).getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "EEE, d MMM yyyy hh:mm a"));
            }

            // A thumbnail needs an attachment with a name and a message that is not deleted.
            if (items.get(position).getUserAttachment() != null && items.get(position).getUserAttachment().getName() != null && !items.get(position).getIsDeleted()) {
                myHolder.cvImageThumbMe.setVisibility(View.VISIBLE);
                if (items.get(position).getUserAttachment().getThumbnail() != null) {
                    Glide.with(context).load(items.get(position).getUserAttachment().getThumbnail())
                            .placeholder(R.drawable.image_holder).dontAnimate()
                            .into(myHolder.file_icon_second);
                } else {
                    // Clearing cancels any Glide load still pending for this recycled view and
                    // removes its old image.
                    Glide.with(context).clear(myHolder.file_icon_second);
                }
            } else {
                myHolder.cvImageThumbMe.setVisibility(View.GONE);
            }

            // The creator must resolve to a member with a non-null full name, because the name is
            // read without a check.
            TeamMember imageurl = nTask.getSelectedMemberFromList(context, items.get(position).getCreatedBy());
            myHolder.tvUserNameMe.setText(imageurl.getFullName());
            // Message types 12, 13 and 14 are system messages shown with a fixed icon
            if (items.get(position).getMessageType() == 12) {
                myHolder.image_second.setVisibility(View.VISIBLE);
                myHolder.workspace_charachter_me.setVisibility(View.GONE);
                myHolder.image_second.setImageResource(R.drawable.collaborations_ic_user_add);
                myHolder.tvCommentTextMe.setBackgroundResource(R.drawable.collaborations_bg_rectangle_comments);
                myHolder.llNameRepLaterMe.setVisibility(View.GONE);
            } else if (items.get(position).getMessageType() == 13) {
                myHolder.image_second.setVisibility(View.VISIBLE);
                myHolder.workspace_charachter_me.setVisibility(View.GONE);
                myHolder.image_second.setImageResource(R.drawable.collaborations_ic_user_remove);
                myHolder.tvCommentTextMe.setBackgroundResource(R.drawable.collaborations_bg_rectangle_comments);
                myHolder.llNameRepLaterMe.setVisibility(View.GONE);
            } else if (items.get(position).getMessageType() == 14) {
                myHolder.image_second.setVisibility(View.VISIBLE);
                myHolder.workspace_charachter_me.setVisibility(View.GONE);
                myHolder.image_second.setImageResource(R.drawable.collaborations_ic_leftchat);
                myHolder.tvCommentTextMe.setBackgroundResource(R.drawable.collaborations_bg_rectangle_comments);
                myHolder.llNameRepLaterMe.setVisibility(View.GONE);
            } else {
                // With no image URL, the initial of the trimmed name is shown on a tinted circle;
                // "Ops team" shows "O". nTask.getRandomColor picks the tint from the name. A name
                // that is empty after trimming makes substring throw.
                if (imageurl.getImageUrl() != null && !imageurl.getImageUrl().equals("")) {
                    myHolder.image_second.setVisibility(View.VISIBLE);
                    myHolder.workspace_charachter_me.setVisibility(View.GONE);
                    Glide.with(context).load(imageurl.getImageUrl())
                            .placeholder(R.drawable.image_holder).dontAnimate()
                            .into(myHolder.image_second);
                } else {
                    myHolder.image_second.setVisibility(View.GONE);
                    myHolder.workspace_charachter_me.setText(imageurl.getFullName().trim().substring(0, 1));
                    DrawableCompat.setTint(myHolder.workspace_charachter_me.getBackground(), nTask.getRandomColor(imageurl.getFullName().trim()));
                    myHolder.workspace_charachter_me.setVisibility(View.VISIBLE);
                }
            }

            // Tapping the bubble toggles the long time line, but only when at least one member has
            // seen the message.
            View.OnClickListener clickListener = view -> {
                    if (items.get(position).getMessageSeenBy() != null && items.get(position).getMessageSeenBy().size() > 0) {
                        if (myHolder.tvTimeOfCommentMe.getVisibility() == View.VISIBLE) {
                            myHolder.tvTimeOfCommentMe.setVisibility(View.GONE);
                        } else {
                            myHolder.tvTimeOfCommentMe.setVisibility(View.VISIBLE);
                        }
                    }
            };

            // Sends the attachment name and path, in that order, to the static callBack.
            myHolder.cvImageThumbMe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (items.get(position).getUserAttachment() != null) {
                        data.clear();
                        data.add(items.get(position).getUserAttachment().getName());
                        data.add(items.get(position).getUserAttachment().getPath());
                        callBack.onDownloadFileClickListener(data);
                    }
                }
            });
            // Long press opens the copy, delete and reply dialog only for messages that are
            // neither deleted nor of type 12, 13 or 14. The dialog is told whether the current
            // user wrote it by comparing createdBy with the stored "userId" preference.
            myHolder.rlContentUserMe.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    boolean attachment = false;
                    if (items.get(position).getUserAttachment() != null) {
                        attachment = true;
                    }
                    if (!items.get(position).getIsDeleted() && items.get(position).getMessageType() != 12 && items.get(position).getMessageType() != 13 && items.get(position).getMessageType() != 14) {
                        String messageText = String.valueOf(Html.fromHtml(items.get(position).getMessage())).replaceAll("\n", "").trim();
                        FragmentManager fragmentManager = CollaborationReplyLaterAdapter.this.fragmentManager;
                        CopyDelete_Collaboration.newInstance(String.valueOf(items.get(position).getCreatedBy()).equals(new SharedPrefUtils(context).getString("userId")), messageText, items.get(position).getMessageId(), callback, position, items.get(position).getReplyLater(), CollaborationReplyLaterAdapter.this.isReplyLaterList, CollaborationReplyLaterAdapter.this.attachmentDelete, items.get(position), false, attachment).show(fragmentManager, "Dialog");
                    }
                    // Returning false leaves the long press unconsumed, so on release the plain
                    // click listener set below also runs.
                    return false;
                }
            });

            myHolder.rlContentUserMe.setOnClickListener(clickListener);

            // When someone has seen the message, the long time gets a second line such as "Seen by
            // A,B." The short "hh:mm a" time goes to the other view, which is emptied for a
            // message nobody has seen.
            if (items.get(position).getMessageSeenBy() != null && items.get(position).getMessageSeenBy().size() > 0) {
                // The seen-by ids are turned into member names and joined with commas and no
                // spaces.
                List<String> MemberList = nTask.getSelectedMemberFromListAsListCommentSeenBy(context, items.get(position).getMessageSeenBy());
                if (items.get(position).getCreatedDate() != null && !items.get(position).getCreatedDate().equals("")) {
                    String createdDateTime = DateUtils.changeStringFormatCollaboration(items.get(position).getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "EEE, d MMM yyyy hh:mm a");
                    String createdTime = DateUtils.changeStringFormatCollaboration(items.get(position).getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss", "hh:mm a");
                    myHolder.tvTimeOfCommentMe.setText(createdDateTime + " \nSeen by " + CollaborationReplyLaterAdapter.getSelectedTextFromList(MemberList) + ".");
                    myHolder.tvTimeOfCommentMeNew.setText(createdTime);
                }
            } else {
                myHolder.tvTimeOfCommentMeNew.setText("");
            }


        }
    }

    /**
     * Walks back from the end while characters are whitespace. For example "ab  \n" stops at index
     * 1 and returns "ab", an all-whitespace input returns an empty sequence, and null returns "".
     */
    public static CharSequence trimTrailingWhitespace(CharSequence source) {
        if (source == null)
            return "";
        int i = source.length();
        while (--i >= 0 && Character.isWhitespace(source.charAt(i))) {
        }
        return source.subSequence(0, i + 1);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Appends at the end and redraws everything, so the row that was last also gets its date
     * header worked out again.
     */
    public void addNewItemToDataList(UserMessage items) {
        this.items.add(items);
        notifyDataSetChanged();
    }

    /**
     * Only the first item with a matching id is changed. The adapter is redrawn even when no item
     * matches.
     */
    public void markReplyLater(String messageId, boolean replyLater) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getMessageId().equals(messageId)) {
                items.get(i).setReplyLater(replyLater);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the text of the first match and marks it edited, so its next bind shows the edited
     * label.
     */
    public void markItemAsUpdated(String messageId, String update) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getMessageId().equals(messageId)) {
                items.get(i).setMessage(update);
                items.get(i).setIsEdited(true);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Sets the deleted flag and the fixed replacement text; bind then applies the deleted styling
     * and hides replies and reply-later.
     */
    public void markItemAsDeleted(String messageId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getMessageId().equals(messageId)) {
                items.get(i).setIsDeleted(true);
                items.get(i).setMessage("This message has been deleted");
                break;
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Clears and then copies. Passing the same list object this adapter holds would empty it
     * before the copy, leaving nothing.
     */
    public void updateDataList(List<UserMessage> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Comparisons are exact and case-sensitive, so "pdf" gives "file_pdf" but "PDF" falls through
     * to "file_document". A null extension throws.
     */
    public void getAttachmentFileImage(String extension) {
        if (extension.equals("jpg") || extension.equals("jpeg") || extension.equals("png") ||
                extension.equals("gif") || extension.equals("bmp") || extension.equals("tiff")) {
            filename = "file_image";
        } else if (extension.equals("mkv") || extension.equals("flv") || extension.equals("avi") ||
                extension.equals("mov") || extension.equals("qt") || extension.equals("wmv") ||
                extension.equals("rmvb") || extension.equals("asf") || extension.equals("amv") ||
                extension.equals("mp4") || extension.equals("m4p") || extension.equals("m4v") ||
                extension.equals("mpeg") || extension.equals("mpv") || extension.equals("mpe") ||
                extension.equals("mpg") || extension.equals("mp2")) {
            filename = "file_videos";
        } else if (extension.equals("doc") || extension.equals("docx")) {
            filename = "file_word";
        } else if (extension.equals("xls") || extension.equals("xlsx")) {
            filename = "file_excel";
        } else if (extension.equals("ppt") || extension.equals("pptx")) {
            filename = "file_powerpoint";
        } else if (extension.equals("pdf")) {
            filename = "file_pdf";
        } else {
            filename = "file_document";
        }
    }

    /**
     * Joins with a bare comma: ["A","B","C"] gives "A,B,C" and an empty list gives an empty
     * builder. A null list throws.
     */
    public static StringBuilder getSelectedTextFromList(List<String> memberList) {
        StringBuilder selectedText = new StringBuilder("");
        for (int i = 0; i < memberList.size(); i++) {
            selectedText.append(memberList.get(i));
            if (i != memberList.size() - 1) selectedText.append(",");
        }
        return selectedText;
    }

    /**
     * Same clear-then-copy behaviour as updateDataList, with the same need for a different list
     * object.
     */
    public void addAll(List<UserMessage> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Appends and then signals the insertion of the appended rows, and a change of the row that
     * was last, whose date header depends on the row after it.
     */
    public void addItemMore(List<UserMessage> items) {
        // Example: with 20 rows, appending 10 inserts positions 20 to 29 and marks row 19 changed.
        int start = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(start, items.size());
        if (start > 0) notifyItemChanged(start - 1);
    }

    /**
     * Rebinding every row from the removed position onward gives their click handlers their new
     * positions, which they capture when bound.
     */
    public void removeAt(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());
    }

    public void notifyDatasetChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry stands for the loading row and gets the spinner layout.
        return (items.get(position) != null ? VIEW_ITEM : VIEW_PROG);
    }

    static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar pBar;

        public ProgressViewHolder(View v) {
            super(v);
            pBar = v.findViewById(R.id.pBar);
        }
    }

    /**
     * Each call adds another scroll listener. onScrolled reads mLinearLayoutManager, so
     * setLinearLayoutManager must come first.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = mLinearLayoutManager.getItemCount();
                firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

                // Triggers when the rows left after the visible ones are within the threshold.
                // Example: total 30, visible 8, first visible 21 gives 22 <= 22, so a load is
                // requested. The flag is set even when no listener is attached.
                if (!isMoreLoading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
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

    public void setMoreLoading(boolean isMoreLoading) {
        this.isMoreLoading = isMoreLoading;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public void setProgressMore(final boolean isProgressMore) {
    }

    /**
     * Relays dialog actions to the static callBackk, which must be non-null by then. For
     * reply-later, the local flag is also updated with the message's reply-later value, so the
     * icon refreshes on the redraw.
     */
    CopyDelete_Collaboration.CallBackCopyDeleteCollaboration callback = new CopyDelete_Collaboration.CallBackCopyDeleteCollaboration() {
        @Override
        public void callbackDelete(String message) {
            callBackk.callbackDelete(message);
        }

        @Override
        public void callbackReplyNow(UserMessage message) {
            callBackk.callbackReplyNow(message, null);
        }

        @Override
        public void callbackEdit(UserMessage message) {
            callBackk.callbackEdit(message);
        }

        @Override
        public void callbackReplyLater(UserMessage message) {
            callBackk.callbackReplyLater(message, CollaborationReplyLaterAdapter.this.fragmentManager);
            markReplyLater(message.getMessageId(), message.getReplyLater());
        }
    };
}
