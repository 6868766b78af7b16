/*
 * Renders board task cards in a RecyclerView and handles taps on them, in one of two modes chosen
 * when the adapter is built. In unsorted mode a card shows a tinted status label, and a tap hands
 * the task to the supplied listener. Otherwise a card shows dates, counters and an options button;
 * a tap opens the task detail screen, and the button opens an options dialog whose actions follow
 * the project's permissions. Binding reads itemsFiltered, while the text filter builds its matches
 * from items and publishes them into itemsFiltered before redrawing. The context passed in must be
 * an activity; the options button needs an AppCompatActivity and the comment and meeting icons
 * need a DashboardActivity.
 */
package com.norrodor.android.ui.adapters.boards;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.R;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.boards.Status;
import com.norrodor.android.model.boards.Tasks;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.fragments.taskdetail.BoardTaskDotsFragment;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailTabs;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Filterable lets a search box narrow the cards by task title through getFilter; other code
 * changes the rows through updateDataList or updateCustomList.
 */
public class RecyclerAdapterBoardTasks extends RecyclerView.Adapter<RecyclerAdapterBoardTasks.ViewHolder> implements Filterable {

    private static LayoutInflater inflater;
    /**
     * Half the screen width after a 5% inset, set once in the constructor: on a 1080 px wide
     * screen the inset is 54, so the column is (1080 - 54) / 2 = 513.
     */
    int widthHeightColumn = 0;
    Context context;
    /**
     * The constructor replaces this empty list with the list passed in, so items and itemsFiltered
     * start as the same object. Writes through one show in the other until the filter or
     * updateCustomList points itemsFiltered at a different list.
     */
    private List<Tasks> items = new ArrayList<>();
    /**
     * The rows actually bound and counted; position indexes into this list, not into items.
     */
    private List<Tasks> itemsFiltered;
    private onTaskBoardClickListener onBoardOptionCliked;
    private Status statusObj;
    private Fragment fragment;
    /**
     * Chosen once at construction and never changed; it picks the card layout, the tap action and
     * whether dates and the border line are managed at all.
     */
    private boolean isUnSortedTasks;

    /**
     * The context is cast to Activity to read the display metrics, so any non-activity context
     * throws ClassCastException here.
     */
    public RecyclerAdapterBoardTasks(Context context, List<Tasks> itemsFiltered, onTaskBoardClickListener onBoardOptionCliked, Status statusObj, Fragment fragment, boolean isUnSortedTasks) {
        this.statusObj = statusObj;
        this.fragment = fragment;
        this.itemsFiltered = itemsFiltered;
        this.items = itemsFiltered;
        this.onBoardOptionCliked = onBoardOptionCliked;
        this.isUnSortedTasks = isUnSortedTasks;
        this.context = context;
        // The window's default display gives the pixel width used for the column size below.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int ccScreenWidth = displayMetrics.widthPixels;
        // The cast truncates, so a 1079 px screen gets an inset of 53, not 53.95.
        int columnWidthInset = (int) (ccScreenWidth * 0.05);
        int colWidth = (ccScreenWidth - columnWidthInset)/2;
        widthHeightColumn = colWidth;

    }

    /**
     * Returns the live backing list, not a copy, so a caller that edits it changes what the filter
     * will search.
     */
    public List<Tasks> getItems() {
        return items;
    }

    /**
     * A pass-through for callers that change a list through getItems or getCustomList and then
     * need the cards redrawn.
     */
    public void notifyDatasetChanged() {
        notifyDataSetChanged();
    }

    /**
     * Works in place, so lists already handed out by getItems or getCustomList see the new rows.
     * When both fields still hold one shared list, the second clear empties it again before the
     * final copy, leaving a single copy of list.
     */
    public void updateDataList(List<Tasks> list) {
        this.items.clear();
        this.items.addAll(list);
        itemsFiltered.clear();
        itemsFiltered.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_board_tasks, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    /**
     * Returns the list the cards are bound from, which after filtering can differ from getItems.
     */
    public List<Tasks> getCustomList() {
        return itemsFiltered;
    }

    /**
     * Only swaps the reference and does not redraw, so the caller must follow it with
     * notifyDatasetChanged or a similar notify call.
     */
    public void updateCustomList(List<Tasks> newItems) {
        itemsFiltered = newItems;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Views are recycled, so every branch below sets visibility in both directions; a view
        // left untouched would keep the state from the task bound before.
        final Tasks obj = itemsFiltered.get(position);

        // The unsorted card hides the options button, counters strip, dates, subtask header and
        // border line, and shows the status label instead.
        if(isUnSortedTasks)
        {
            holder.ivMoreOptions.setVisibility(View.GONE);
            holder.hsMain.setVisibility(View.GONE);
            holder.rlDate.setVisibility(View.GONE);
            holder.rlSubTask.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.GONE);

            holder.tvStatusTitle.setVisibility(View.VISIBLE);
            holder.tvStatusTitle.setText(obj.getStatusName());
            // The label's background is tinted with the task's status colour; Color.parseColor
            // throws IllegalArgumentException on a value it cannot read.
            holder.tvStatusTitle.getBackground().setTint(Color.parseColor(obj.getStatusColorCode()));
        }
        else
        {
            holder.ivMoreOptions.setVisibility(View.VISIBLE);
            holder.hsMain.setVisibility(View.VISIBLE);
            holder.rlDate.setVisibility(View.VISIBLE);
            holder.rlSubTask.setVisibility(View.VISIBLE);

            holder.tvStatusTitle.setVisibility(View.GONE);
        }

        // This runs after the mode block, so it decides rlSubTask for every card: a task with a
        // parent shows the parent's name above its own title, and a top-level task shows only
        // nameTxt.
        if (obj.getParentId() == null) {
            holder.rlSubTask.setVisibility(View.GONE);
            holder.tvParentOfSubTask.setVisibility(View.GONE);
            holder.nameTxt.setVisibility(View.VISIBLE);
            holder.nameTxt.setText(obj.getTaskTitle());
        } else {
            holder.rlSubTask.setVisibility(View.VISIBLE);
            holder.tvParentOfSubTask.setVisibility(View.VISIBLE);
            holder.nameTxt.setVisibility(View.GONE);
            holder.tvParentOfSubTask.setText(obj.getParentName());
            holder.tvChildOfSubTask.setText(obj.getTaskTitle());
        }

        // A null or empty path hides the feature image, so a recycled card does not keep another
        // task's picture.
        if (obj.getFeatureImagePath() == null || obj.getFeatureImagePath().equals(""))
        {
            holder.ivFeature.setVisibility(View.GONE);
        }
        else
        {
            holder.ivFeature.setVisibility(View.VISIBLE);
            // Glide loads into the image view asynchronously, and dontAnimate skips the fade when
            // the image arrives.
            Glide.with(context).load(obj.getFeatureImagePath()).dontAnimate().into(holder.ivFeature);
        }

        List<TeamMember> AssignedUserList;
        ArrayList<String> AssignedUserList_ImageUrl = new ArrayList<>();
        ArrayList<String> AssignedUserList_FullNameArrayList = new ArrayList<>();
        // The two lists filled below are parallel: index i in each belongs to the same assignee.
        AssignedUserList = nTask.getSelectedMemberFromListAsList(context, obj.getAssigneeList());
        for (int i = 0; i < AssignedUserList.size(); i++) {
            // An empty image URL is replaced by the marker string "placeholder", which the slot
            // code checks to show the holder image with the member's initial over it.
            if (AssignedUserList.get(i).getImageUrl().equals(""))
            {
                AssignedUserList_ImageUrl.add("placeholder");
                AssignedUserList_FullNameArrayList.add(AssignedUserList.get(i).getFullName());
            }
            else
            {
                AssignedUserList_ImageUrl.add(AssignedUserList.get(i).getImageUrl());
                AssignedUserList_FullNameArrayList.add(AssignedUserList.get(i).getFullName());
            }
        }
        // Avatar slots pair up as first with character_profile_img2, second with
        // character_profile_img1, and third with character_profile_img. Unused slots are hidden,
        // all three when there are no assignees.
        holder.count.setVisibility(View.GONE);
        holder.character_profile_img.setVisibility(View.GONE);
        holder.character_profile_img1.setVisibility(View.GONE);
        holder.character_profile_img2.setVisibility(View.GONE);
        // With no assignees all three avatar views are hidden in the else branch. Each count has
        // its own block, and only the block matching the size runs, because the sizes it checks do
        // not overlap.
        if (AssignedUserList_ImageUrl.size() > 0)
        {
            holder.first.setVisibility(View.VISIBLE);
            holder.second.setVisibility(View.VISIBLE);
            holder.third.setVisibility(View.VISIBLE);
            // One assignee: only the first avatar stays visible.
            if (AssignedUserList_ImageUrl.size() == 1)
            {
                holder.second.setVisibility(View.GONE);
                holder.third.setVisibility(View.GONE);

                // The initial is the first character of the trimmed full name, so "  Ann Lee"
                // shows "A"; a name that is empty after trimming makes substring throw
                // StringIndexOutOfBoundsException.
                if (AssignedUserList_ImageUrl.get(0).equals("placeholder")) {
                    Glide.with(context).load("").placeholder(R.drawable.image_holder).dontAnimate().into(holder.first);
                    holder.character_profile_img2.setVisibility(View.VISIBLE);
                    holder.character_profile_img2.setText(AssignedUserList_FullNameArrayList.get(0).trim().substring(0, 1));

                } else {
                    Glide.with(context)
                            .load(AssignedUserList_ImageUrl.get(0)).placeholder(R.drawable.image_holder)
                            .dontAnimate()
                            .into(holder.first);
                }
            }
            // Two assignees: the third avatar is hidden and the first two are filled in order.
            if (AssignedUserList_ImageUrl.size() == 2)
            {
                holder.third.setVisibility(View.GONE);

                if (AssignedUserList_ImageUrl.get(0).equals("placeholder")) {
                    Glide.with(context).load("").placeholder(R.drawable.image_holder).dontAnimate().into(holder.first);
                    holder.character_profile_img2.setVisibility(View.VISIBLE);
                    holder.character_profile_img2.setText(AssignedUserList_FullNameArrayList.get(0).trim().substring(0, 1));
                } else {
                    Glide.with(context)
                            .load(AssignedUserList_ImageUrl.get(0)).placeholder(R.drawable.image_holder)
                            .dontAnimate()
                            .into(holder.first);
                }

                if (AssignedUserList_ImageUrl.get(1).equals("placeholder")) {
                    Glide.with(context).load("").placeholder(R.drawable.image_holder).dontAnimate().into(holder.second);
                    holder.character_profile_img1.setVisibility(View.VISIBLE);
                    holder.character_profile_img1.setText(AssignedUserList_FullNameArrayList.get(1).trim().substring(0, 1));

                } else {
                    Glide.with(context)
                            .load(AssignedUserList_ImageUrl.get(1)).placeholder(R.drawable.image_holder)
                            .dontAnimate()
                            .into(holder.second);
                }
            }
            // Three assignees fill all three avatars and leave the overflow count hidden.
            if (AssignedUserList_ImageUrl.size() == 3)
            {
                if (AssignedUserList_ImageUrl.get(0).equals("placeholder")) {
                    Glide.with(context).load("").placeholder(R.drawable.image_holder).dontAnimate().into(holder.first);
                    holder.character_profile_img2.setVisibility(View.VISIBLE);
                    holder.character_profile_img2.setText(AssignedUserList_FullNameArrayList.get(0).trim().substring(0, 1));
                } else {
                    Glide.with(context)
                            .load(AssignedUserList_ImageUrl.get(0)).placeholder(R.drawable.image_holder)
                            .dontAnimate()
                            .into(holder.first);
                }

                if (AssignedUserList_ImageUrl.get(1).equals("placeholder")) {
                    Glide.with(context).load("").placeholder(R.drawable.image_holder).dontAnimate().into(holder.second);
                    holder.character_profile_img1.setVisibility(View.VISIBLE);
                    holder.character_profile_img1.setText(AssignedUserList_FullNameArrayList.get(1).trim().substring(0, 1));
                } else {
                    Glide.with(context)
                            .load(AssignedUserList_ImageUrl.get(1)).placeholder(R.drawable.image_holder)
                            .dontAnimate()
                            .into(holder.second);
                }

                if (AssignedUserList_ImageUrl.get(2).equals("placeholder")) {
                    Glide.with(context).load("").placeholder(R.drawable.image_holder).dontAnimate().into(holder.third);
                    holder.character_profile_img.setVisibility(View.VISIBLE);
                    holder.character_profile_img.setText(AssignedUserList_FullNameArrayList.get(2).trim().substring(0, 1));
                } else {
                    Glide.with(context)
                            .load(AssignedUserList_ImageUrl.get(2)).placeholder(R.drawable.image_holder)
                            .dontAnimate()
                            .into(holder.third);
                }
            }
            // More than three assignees: the first three are drawn and the rest are counted.
            if (AssignedUserList_ImageUrl.size() > 3)
            {
                if (AssignedUserList_ImageUrl.get(0).equals("placeholder")) {
                    Glide.with(context).load("").placeholder(R.drawable.image_holder).dontAnimate().into(holder.first);
                    holder.character_profile_img2.setVisibility(View.VISIBLE);
                    holder.character_profile_img2.setText(AssignedUserList_FullNameArrayList.get(0).trim().substring(0, 1));
                } else {
                    Glide.with(context)
                            .load(AssignedUserList_ImageUrl.get(0)).placeholder(R.drawable.image_holder)
                            .dontAnimate()
                            .into(holder.first);
                }

                if (AssignedUserList_ImageUrl.get(1).equals("placeholder")) {
                    Glide.with(context).load("").placeholder(R.drawable.image_holder).dontAnimate().into(holder.second);
                    holder.character_profile_img1.setVisibility(View.VISIBLE);
                    holder.character_profile_img1.setText(AssignedUserList_FullNameArrayList.get(1).trim().substring(0, 1));
                } else {
                    Glide.with(context)
                            .load(AssignedUserList_ImageUrl.get(1)).placeholder(R.drawable.image_holder)
                            .dontAnimate()
                            .into(holder.second);
                }

                if (AssignedUserList_ImageUrl.get(2).equals("placeholder")) {
                    Glide.with(context).load("").placeholder(R.drawable.image_holder).dontAnimate().into(holder.third);
                    holder.character_profile_img.setVisibility(View.VISIBLE);
                    holder.character_profile_img.setText(AssignedUserList_FullNameArrayList.get(2).trim().substring(0, 1));
                } else {
                    Glide.with(context)
                            .load(AssignedUserList_ImageUrl.get(2)).placeholder(R.drawable.image_holder)
                            .dontAnimate()
                            .into(holder.third);
                }
                // The badge shows how many assignees did not get an avatar: five assignees give
                // "+2".
                holder.count.setText("+" + String.valueOf((AssignedUserList_ImageUrl.size() - 3)));
                holder.count.setVisibility(View.VISIBLE);
            }
            // The lists are local to this call, so clearing them only drops their contents before
            // the method goes on.
            AssignedUserList_ImageUrl.clear();
            AssignedUserList_FullNameArrayList.clear();
        } else {
            // Hides the avatar frames themselves; the initials and count were already hidden
            // above.
            holder.first.setVisibility(View.GONE);
            holder.second.setVisibility(View.GONE);
            holder.third.setVisibility(View.GONE);
        }

        String startDate = "";
        String endDate = "";

        // String.valueOf on a null object returns the text "null", which is turned back into an
        // empty string so the checks below treat it as missing.
        try {
            startDate = String.valueOf(obj.getActualStartDate());
            // Any exception while reading the date also leaves it empty, which ends up hiding the
            // date row.
            if (startDate.equals("null")) {
                startDate = "";
            }

        } catch (Exception ex) {
            startDate = "";
        }

        try {
            endDate = String.valueOf(obj.getActualEndDate());
            if (endDate.equals("null")) {
                endDate = "";
            }

        } catch (Exception ex) {
            endDate = "";
        }

        // In unsorted mode the date row stays hidden from the mode block and this block is
        // skipped.
        if(!isUnSortedTasks)
        {
            // Dates arrive as yyyy-MM-dd'T'HH:mm:ss and are shown as MMM d. With both present the
            // row reads as a range, for example 2 March and 9 April give "Mar 2 - Apr 9". With one
            // present, only that one is shown.
            if (!startDate.equals("") && !endDate.equals("")) {
                holder.rlDate.setVisibility(View.VISIBLE);
                holder.ivCalendar.setVisibility(View.VISIBLE);
                holder.dates.setText(DateUtils.changeStringFormat(startDate, "yyyy-MM-dd'T'HH:mm:ss", "MMM d") + " - " + DateUtils.changeStringFormat(endDate, "yyyy-MM-dd'T'HH:mm:ss", "MMM d"));
            } else if (!startDate.equals("") && endDate.equals("")) {
                holder.rlDate.setVisibility(View.VISIBLE);
                holder.ivCalendar.setVisibility(View.VISIBLE);
                holder.dates.setText(DateUtils.changeStringFormat(startDate, "yyyy-MM-dd'T'HH:mm:ss", "MMM d"));
            } else if (!endDate.equals("") && startDate.equals("")) {
                holder.rlDate.setVisibility(View.VISIBLE);
                holder.ivCalendar.setVisibility(View.VISIBLE);
                holder.dates.setText(DateUtils.changeStringFormat(endDate, "yyyy-MM-dd'T'HH:mm:ss", "MMM d"));
            } else if(startDate.equals("") && endDate.equals("")) {
                holder.rlDate.setVisibility(View.GONE);
                holder.ivCalendar.setVisibility(View.GONE);
            }
        }


        // true when any counter below is shown, so the border line is needed
        boolean edit = false;

        // Each counter row appears only when its total is non-zero. A total above 99 is shown as
        // "99+", so 150 displays "99+" and 42 displays "42".
        if (obj.getTotalAttachment() != 0)
        {
            holder.rlAttachmentCount.setVisibility(View.VISIBLE);
            // Integer.valueOf boxes the total only to compare it with 99; the displayed text comes
            // from the total itself.
            if (Integer.valueOf(obj.getTotalAttachment()) > 99) {
                holder.numberOfAttachment.setText("99+");
            } else {
                String total = "" + obj.getTotalAttachment().toString();
                holder.numberOfAttachment.setText(total);
            }
            edit = true;
        } else {
            holder.rlAttachmentCount.setVisibility(View.GONE);
        }
        if (obj.getTotalComments() != 0) {
            holder.rlCommentsCount.setVisibility(View.VISIBLE);
            if (Integer.valueOf(obj.getTotalComments()) > 99) {
                holder.numberOfComments.setText("99+");
            } else {
                String total = "" + obj.getTotalComments().toString();
                holder.numberOfComments.setText(total);
            }
            edit = true;
        } else {
            holder.rlCommentsCount.setVisibility(View.GONE);
        }
        if (obj.getTotalMeetings() != 0) {
            holder.rlMeetingCount.setVisibility(View.VISIBLE);
            if (Integer.valueOf(obj.getTotalMeetings()) > 99) {
                holder.numberOfMeetings.setText("99+");
            } else {
                String total = "" + obj.getTotalMeetings().toString();
                holder.numberOfMeetings.setText(total);

            }
            edit = true;
        } else {
            holder.rlMeetingCount.setVisibility(View.GONE);
        }

        if (obj.getTotalIssues() != 0) {
            holder.rlIssuesCount.setVisibility(View.VISIBLE);
            if (Integer.valueOf(obj.getTotalIssues()) > 99) {
                holder.numberofissues.setText("99+");
            } else {
                String total = "" + obj.getTotalIssues();
                holder.numberofissues.setText(total);
            }
            edit = true;
        } else {
            holder.rlIssuesCount.setVisibility(View.GONE);
        }

        if (obj.getTotalRisk() != 0) {
            holder.rlRisksCount.setVisibility(View.VISIBLE);
            if (Integer.valueOf(obj.getTotalRisk()) > 99) {
                holder.numberofrisks.setText("99+");
            } else {
                String total = "" + obj.getTotalRisk();
                holder.numberofrisks.setText(total);
            }
            edit = true;
        } else {
            holder.rlRisksCount.setVisibility(View.GONE);
        }

        if (obj.getTotalSubTask() != 0) {
            holder.rlSubTasksCount.setVisibility(View.VISIBLE);
            if (Integer.valueOf(obj.getTotalSubTask()) > 99) {
                holder.numberOfSubTasks.setText("99+");
            } else {
                String total = "" + obj.getTotalSubTask();
                holder.numberOfSubTasks.setText(total);
            }
            edit = true;
        } else {
            holder.rlSubTasksCount.setVisibility(View.GONE);
        }

        // The checklist row depends only on completed items, so a list of 0 done out of 5 stays
        // hidden.
        if (obj.getCompletedToDo() != 0) {
            holder.rlCheckedCount.setVisibility(View.VISIBLE);
            if (Integer.valueOf(obj.getCompletedToDo()) > 99) {
                holder.numberOfCheckListItems.setText("99+/99+");
            } else {
                // Reads as completed over total, for example 3 of 7 gives "3/7"; when completed is
                // above 99 both sides show "99+" whatever the total is.
                String total = "" + obj.getCompletedToDo() + "/" + obj.getTotalToDo();
                holder.numberOfCheckListItems.setText(total);
            }
            edit = true;
        } else {
            holder.rlCheckedCount.setVisibility(View.GONE);
        }

        // The border line is only managed in board mode; in unsorted mode it stays hidden from the
        // mode block.
        if(!isUnSortedTasks)
        {
            if (edit) {
                holder.lineView.setVisibility(View.VISIBLE);
            } else {
                holder.lineView.setVisibility(View.GONE);
            }
        }


        // A null or empty colour code leaves colorCode empty, which skips the colour strip below.
        String colorCode = "";
        if (obj.getColorCode() != null && !obj.getColorCode().equals("")) {
            colorCode = obj.getColorCode();
        }
        // Cleared first because a recycled view could still hold the previous task's colour strip.
        holder.colorSelectedimg.setImageDrawable(null);
        if (!colorCode.equals("")) {
            // Only values containing "#" are applied, and Color.parseColor still throws on a
            // malformed value. Without a colour the view is left empty.
            if (colorCode.contains("#")) {
                // The rounded-left shape resource is cast to GradientDrawable, so that resource
                // must inflate to a shape drawable or the cast throws ClassCastException.
                GradientDrawable shape = (GradientDrawable) context.getResources().getDrawable(R.drawable.roundedcorners_left);
                // mutate gives this drawable its own state, so setting its colour does not
                // recolour other views that load the same resource.
                shape.mutate();
                shape.setColor(Color.parseColor(colorCode));

                holder.colorSelectedimg.setImageDrawable(shape);
            }
        }

        // The listener captures position and obj from this bind. In unsorted mode the tap re-reads
        // itemsFiltered at that position; in board mode it opens the detail screen for obj's task
        // id.
        holder.relativeLayoutDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isUnSortedTasks)
                {
                    // The host receives the task and decides what to do with it.
                    onBoardOptionCliked.onAddTaskCliked(itemsFiltered.get(position));
                }
                else
                {
                    // The transaction is started, then the back stack is popped, then the detail
                    // tabs are added to the dashboard content area under the back-stack name
                    // "adddetail". Pressing back then returns to the board.
                    FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
                    fragment.getFragmentManager().popBackStack();
                    ft.add(R.id.content_dashboard_main, TaskDetailTabs.newInstance(obj.getTaskId(), 0)).addToBackStack("adddetail");
                    ft.commit();
                }
            }
        });
        // The comment and meeting icons only turn off the dashboard's floating button; the cast
        // throws ClassCastException unless the view's context is a DashboardActivity.
        holder.commentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DashboardActivity) view.getContext()).enableFab(false);

            }
        });

        holder.image_meeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DashboardActivity) view.getContext()).enableFab(false);
            }
        });

        // Opens the options dialog for this task with flags for which actions it may offer.
        holder.ivMoreOptions.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Every action is allowed by default and stays allowed when the task has no
                // project or no permission object is returned.
                boolean archiveTask = true;
                boolean unarchiveTask = true;
                boolean copyTask = true;
                boolean deleteTask = true, publicLinkTask = true;

                // A non-empty project id looks up that project's permissions; each flag is then
                // copied from the matching task permission's cando value.
                Permissions permission = null;
                if (obj.getProjectId() != null && !obj.getProjectId().equals("")) {
                    permission = nTask.isProjectPermission(obj.getProjectId());

                }
                if (permission != null) {
                    archiveTask = permission.getTask().getArchive().getCando();
                    copyTask = permission.getTask().getCopyInWorkSpace().getCando();
                    deleteTask = permission.getTask().getDelete().getCando();
                    unarchiveTask = permission.getTask().getUnarchive().getCando();
                    publicLinkTask = permission.getTask().getPublicLink().getCando();
                }

                // The status id is turned into a string here, so a null status id becomes the text
                // "null".
                String colorcode = obj.getStatusId() + "";
                FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                // The hosting activity's support fragment manager shows the dialog, so context
                // must be an AppCompatActivity.
                BoardTaskDotsFragment dialogFragment = BoardTaskDotsFragment.newInstance(obj.getTaskId(), obj.getTaskTitle(), archiveTask, unarchiveTask, copyTask, deleteTask, publicLinkTask, colorcode, true, false, statusObj, 0, 0);
                // Linking the dialog to the hosting fragment gives the dialog a fragment to report
                // back to.
                dialogFragment.setTargetFragment(fragment, 0);
                dialogFragment.show(fragmentManager, "dotsFragment");

            }
        });
        // The tag holds the bind-time position, so code that reads it gets the index into
        // itemsFiltered at that moment.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null filtered list counts as empty instead of throwing.
        if (itemsFiltered != null) {
            return itemsFiltered.size();
        } else {
            return 0;
        }

    }

    /**
     * Returns the same backing list as getItems.
     */
    public List<Tasks> getSelection() {
        return items;
    }

    @Override
    public Filter getFilter() {
        // The rows are copied here, on the main thread, so the filter thread never walks a list
        // that updateDataList is rewriting.
        final List<Tasks> rows = new ArrayList<>(items);
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // Matching ignores case and only checks the start of the title: "de" matches
                // "Design review" but not "Code deploy".
                String charString = charSequence.toString();
                List<Tasks> result;

                // An empty query returns items itself, not the snapshot, so clearing the search
                // restores the full list.
                if (charString.isEmpty()) {

                    result = items;

                } else {

                    List<Tasks> filteredList = new ArrayList<>();

                    // The loop reads the snapshot taken in getFilter, so rows added to items after
                    // getFilter was called are not searched.
                    for (Tasks row : rows) {
                        if (row.getTaskTitle().toLowerCase().startsWith(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread and replaces the bound list with the result. The cast
                // expects an ArrayList; the filtered list is always one, and the empty-query
                // result is items.
                itemsFiltered = (ArrayList<Tasks>) filterResults.values;
                // refresh the list with filtered data
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Used only in unsorted mode, where tapping a card hands its task to the host.
     */
    public interface onTaskBoardClickListener {
        void onAddTaskCliked(Tasks task);
    }

    /**
     * Looks up every view once per inflated card, so binding can reuse the references without
     * searching the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View rowView;
        CircleImageView first, second, third;
        TextView nameTxt, dates, numberofissues, numberofrisks;
        TextView tvCreatedBy, numberOfAttachment, numberOfComments, numberOfSubTasks;
        ImageView colorSelectedimg, commentImage, ivCalendar, image_meeting;
        ProgressBar progressBar;
        RelativeLayout relativeLayoutDashboard,rlSubTask,rlAttachmentCount,rlCommentsCount,rlIssuesCount,rlRisksCount,rlCheckedCount,rlSubTasksCount,rlMeetingCount,rlDate;
        TextView count;
        RelativeLayout issues;
        TextView character_profile_img,tvStatusTitle,numberOfCheckListItems,numberOfMeetings,character_profile_img1,character_profile_img2,tvParentOfSubTask,tvChildOfSubTask;
        View lineView;
        CardView cvMain;
        ImageView ivMoreOptions,ivFeature;
        HorizontalScrollView hsMain;

        public ViewHolder(View view) {
            super(view);
            rowView = view;
            // The overflow badge for assignees beyond three.
            count = rowView.findViewById(R.id.textView18);
            issues = rowView.findViewById(R.id.issues);
            // The avatar fields run in reverse of the resource ids: first uses profile_img2 and
            // third uses profile_img, matching the initials views paired with them in binding.
            first = rowView.findViewById(R.id.profile_img2);
            second = rowView.findViewById(R.id.profile_img1);
            third = rowView.findViewById(R.id.profile_img);
            character_profile_img = rowView.findViewById(R.id.character_profile_img);
            character_profile_img1 = rowView.findViewById(R.id.character_profile_img1);
            character_profile_img2 = rowView.findViewById(R.id.character_profile_img2);

            nameTxt = rowView.findViewById(R.id.name_of_task);
            tvCreatedBy = rowView.findViewById(R.id.TextViewCreatedBy);
            dates = rowView.findViewById(R.id.dates);
            numberofissues = view.findViewById(R.id.numberofissues);
            numberofrisks = view.findViewById(R.id.numberofrisks);
            ivCalendar = rowView.findViewById(R.id.cal);
            colorSelectedimg = rowView.findViewById(R.id.color_selected);
            numberOfComments = rowView.findViewById(R.id.image_comment_number);
            commentImage = rowView.findViewById(R.id.image_comment);
            numberOfMeetings = rowView.findViewById(R.id.image_meeting_number);
            image_meeting = rowView.findViewById(R.id.image_meeting);
            relativeLayoutDashboard = rowView.findViewById(R.id.dashboard_groupview);
            numberOfAttachment = rowView.findViewById(R.id.image_attach_number);
            numberOfSubTasks = rowView.findViewById(R.id.numberOfSubTaskItems);
            numberOfCheckListItems = rowView.findViewById(R.id.numberOfChecklistItems);
            rlDate = rowView.findViewById(R.id.date);
            ivMoreOptions = rowView.findViewById(R.id.ImageViewMoreOptions);
            rlSubTasksCount = rowView.findViewById(R.id.SubTasks);
            rlCheckedCount = rowView.findViewById(R.id.CheckList);
            rlRisksCount = rowView.findViewById(R.id.risks);
            rlCommentsCount = rowView.findViewById(R.id.comments);
            // The same resource as the issues field above, so both fields refer to one view.
            rlIssuesCount = rowView.findViewById(R.id.issues);
            rlMeetingCount = rowView.findViewById(R.id.meetings);
            rlAttachmentCount = rowView.findViewById(R.id.attachments);
            rlSubTask = view.findViewById(R.id.RelativelayoutSubTask);
            tvParentOfSubTask = rowView.findViewById(R.id.TextViewSubTaskTitleParent);
            tvChildOfSubTask = rowView.findViewById(R.id.TextViewSubTaskTitleChild);
            lineView = view.findViewById(R.id.ViewBorder);
            ivFeature = view.findViewById(R.id.ImageViewFeatureImage);
            hsMain = view.findViewById(R.id.HorizontalScrollViewMain);
            tvStatusTitle = view.findViewById(R.id.TextViewStatusTitle);
            cvMain =view.findViewById(R.id.CardViewBoardTaskMain);
        }
    }

}
