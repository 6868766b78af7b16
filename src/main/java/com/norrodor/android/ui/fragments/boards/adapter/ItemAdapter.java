/*
 * Binds task cards into one draggable board column, using the drag-list library's DragItemAdapter,
 * whose mItemList holds the tasks given to the constructor. Each bind fills a recycled row with
 * several parts: the title or a parent/child subtask pair, an optional feature image, up to three
 * assignee avatars with a "+N" overflow, a date range, activity counters and a color strip. The
 * isUnSortedTasks flag picks between two modes. In unsorted mode most details are hidden, a status
 * pill is shown, and tapping a row removes the task and hands it to onBoardStatusClickListener
 * with the column's status and position. In normal mode, tapping opens TaskDetailTabs, and the
 * options icon opens BoardTaskDotsFragment with permission flags.
 */
package com.norrodor.android.ui.fragments.boards.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One adapter serves one column, identified by statusObj and statusPosition; every click handler
 * created in onBindViewHolder reads these fields and the shared mItemList when the click happens.
 */
public class ItemAdapter extends DragItemAdapter<Tasks, ItemAdapter.ViewHolder> {

    /**
     * Layout resource inflated for every row; it must contain every id that ViewHolder looks up,
     * or those fields stay null and binding fails.
     */
    private int mLayoutId;
    /**
     * Status of this column, passed to the listener and to the options dialog; setStatusObj swaps
     * it, and later clicks see the new value because handlers read the field rather than a copy.
     */
    Status statusObj;
    /**
     * Chosen at construction and never changed here; it switches both the row layout (status pill
     * versus full details) and what a row tap does.
     */
    private boolean isUnSortedTasks;
    /**
     * Index of this column on the board, forwarded with every unsorted tap and options dialog so
     * the receiver knows which column the task came from.
     */
    int statusPosition;
    /**
     * mGrabHandleId and mDragOnLongPress are read by each ViewHolder's super constructor, so they
     * must be assigned before any holder is created.
     */
    private int mGrabHandleId;
    private boolean mDragOnLongPress;
    /**
     * Used for Glide, resources and, in the options click, cast to AppCompatActivity to get its
     * fragment manager, so it must be an AppCompatActivity for that menu to open.
     */
    private Context context;
    /**
     * Host fragment: its parent fragment manager runs the task-detail transaction, and it is set
     * as the target of the options dialog.
     */
    private Fragment fragment;
    /**
     * Receives tasks tapped in unsorted mode; it is called without a null check, so it must be
     * supplied when isUnSorted is true.
     */
    onBoardStatusClickListener boardClickListener;

    public ItemAdapter(List<Tasks> list, int layoutId, int grabHandleId, boolean dragOnLongPress, Context context, Fragment fragment, Status statusObj,
                       int position, boolean isUnSorted, onBoardStatusClickListener boardClickListener) {
        mLayoutId = layoutId;
        mGrabHandleId = grabHandleId;
        mDragOnLongPress = dragOnLongPress;
        this.context = context;
        this.fragment = fragment;
        this.statusObj = statusObj;
        this.statusPosition = position;
        this.isUnSortedTasks = isUnSorted;
        this.boardClickListener = boardClickListener;
        // Called last, after all fields are set; the list becomes mItemList, which
        // onBindViewHolder, the row-tap handler and getUniqueItemId all index by position.
        setItemList(list);
    }

    public Status getStatusObj() {
        return statusObj;
    }

    public void setStatusObj(Status statusObj) {
        this.statusObj = statusObj;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is still
        // passed so the layout params of the row's root are applied.
        final View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        return new ItemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final Tasks obj = mItemList.get(position);
        // Both branches set every view they touch, because rows are recycled between tasks and a
        // view left alone would keep the previous task's visibility. Unsorted mode hides options,
        // the counter strip, dates, the subtask block and the divider, and shows the status pill
        // in their place.
        if (isUnSortedTasks) {
            holder.ivMoreOptions.setVisibility(View.GONE);
            holder.hsMain.setVisibility(View.GONE);
            holder.rlDate.setVisibility(View.GONE);
            holder.rlSubTask.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.GONE);
            holder.tvStatusTitle.setVisibility(View.VISIBLE);
            holder.tvStatusTitle.setText(obj.getStatusName());
            // mutate() gives this row its own copy of the background before tinting, so the tint
            // does not spread to other rows that share the drawable. parseColor needs a code such
            // as "#RRGGBB" and throws on anything it cannot parse.
            holder.tvStatusTitle.getBackground().mutate().setTint(Color.parseColor(obj.getStatusColorCode()));
        } else {
            holder.ivMoreOptions.setVisibility(View.VISIBLE);
            holder.hsMain.setVisibility(View.VISIBLE);
            holder.rlDate.setVisibility(View.VISIBLE);
            holder.rlSubTask.setVisibility(View.VISIBLE);
            holder.rlCheckedCount.setVisibility(View.VISIBLE);
            holder.tvStatusTitle.setVisibility(View.GONE);
        }
        // This check runs after the mode block and overrides rlSubTask's visibility from it. A
        // null parentId shows the plain title; otherwise nameTxt is hidden and the parent name is
        // shown above the child's title.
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
        // The image is loaded only for a non-null, non-empty path; otherwise the view is hidden so
        // a recycled row does not show another task's image.
        if (obj.getFeatureImagePath() != null && !obj.getFeatureImagePath().equals("")) {
            holder.ivFeature.setVisibility(View.VISIBLE);
            Glide.with(context).load(obj.getFeatureImagePath()).dontAnimate().into(holder.ivFeature);
        } else {
            holder.ivFeature.setVisibility(View.GONE);
        }
        // images and fullNames are parallel lists: index i in both refers to the same assignee,
        // and a member with an empty image URL is stored under the "placeholder" marker so the
        // slots below draw an initial instead.
        ArrayList<String> images = new ArrayList<>();
        ArrayList<String> fullNames = new ArrayList<>();
        //getting strings of images which we want to set
        List<TeamMember> dataList = nTask.getSelectedMemberFromListAsList(context, obj.getAssigneeList());
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getImageUrl().equals("")) {
                images.add("placeholder");
                fullNames.add(dataList.get(i).getFullName());
            } else {
                images.add(dataList.get(i).getImageUrl());
                fullNames.add(dataList.get(i).getFullName());
            }
        }
        // Resets all avatar slots on every bind: the three image slots are made visible and the
        // three initial overlays and the "+N" count are hidden; the count branches below then hide
        // only the slots they do not use.
        holder.first.setVisibility(View.VISIBLE);
        holder.second.setVisibility(View.VISIBLE);
        holder.third.setVisibility(View.VISIBLE);
        holder.character_profile_img.setVisibility(View.GONE);
        holder.character_profile_img1.setVisibility(View.GONE);
        holder.character_profile_img2.setVisibility(View.GONE);
        holder.count.setVisibility(View.GONE);
        // Only one of the size checks below matches. One member fills first; two fill first and
        // second; three fill all slots; more than three fill all three and add the overflow count.
        // Slot pairs are first/character_profile_img2, second/character_profile_img1 and
        // third/character_profile_img.
        if (images.size() > 0) {
            if (images.size() == 1) {
                holder.second.setVisibility(View.GONE);
                holder.third.setVisibility(View.GONE);
                if (images.get(0).equals("placeholder")) {
                    // A member without an image gets the image_holder placeholder, with an overlay
                    // showing the first character of the trimmed full name; for example " Ana Lee"
                    // becomes "Ana Lee" and shows "A".
                    Glide.with(context).load("").placeholder(R.drawable.image_holder).dontAnimate().into(holder.first);
                    holder.character_profile_img2.setVisibility(View.VISIBLE);
                    String name2 = fullNames.get(0).trim();
                    String nameInitial = name2.substring(0, 1);
                    holder.character_profile_img2.setText(nameInitial);
                } else {
                    Glide.with(context).load(images.get(0)).placeholder(R.drawable.image_holder).dontAnimate().into(holder.first);
                }
            }
            // Two members: the third slot is hidden and each of the first two resolves to either a
            // loaded image or a placeholder with an initial.
            if (images.size() == 2) {
                holder.third.setVisibility(View.GONE);
                if (images.get(0).equals("placeholder")) {
                    Glide.with(context).load("").placeholder(R.drawable.image_holder).dontAnimate().into(holder.first);
                    holder.character_profile_img2.setVisibility(View.VISIBLE);
                    String name2 = fullNames.get(0).trim();
                    String nameInitial = name2.substring(0, 1);
                    holder.character_profile_img2.setText(nameInitial);
                } else {
                    Glide.with(context).load(images.get(0)).placeholder(R.drawable.image_holder).dontAnimate().into(holder.first);
                }
                if (images.get(1).equals("placeholder")) {
                    Glide.with(context).load("").placeholder(R.drawable.image_holder).dontAnimate().into(holder.second);
                    holder.character_profile_img1.setVisibility(View.VISIBLE);
                    String name1 = fullNames.get(1).trim();
                    String nameInitial1 = name1.substring(0, 1);
                    holder.character_profile_img1.setText(nameInitial1);
                } else {
                    Glide.with(context).load(images.get(1)).placeholder(R.drawable.image_holder).dontAnimate().into(holder.second);
                }
            }
            // Exactly three members: every slot is used and no count is shown, because the count
            // was hidden in the reset above.
            if (images.size() == 3) {
                if (images.get(0).equals("placeholder")) {
                    Glide.with(context).load("").placeholder(R.drawable.image_holder).dontAnimate().into(holder.first);
                    holder.character_profile_img2.setVisibility(View.VISIBLE);
                    String name2 = fullNames.get(0).trim();
                    String nameInitial = name2.substring(0, 1);
                    holder.character_profile_img2.setText(nameInitial);
                } else {
                    Glide.with(context).load(images.get(0)).placeholder(R.drawable.image_holder).dontAnimate().into(holder.first);
                }
                if (images.get(1).equals("placeholder")) {
                    Glide.with(context).load("").placeholder(R.drawable.image_holder).dontAnimate().into(holder.second);
                    holder.character_profile_img1.setVisibility(View.VISIBLE);
                    String name1 = fullNames.get(1).trim();
                    String nameInitial1 = name1.substring(0, 1);
                    holder.character_profile_img1.setText(nameInitial1);
                }
                else {
                    Glide.with(context).load(images.get(1)).placeholder(R.drawable.image_holder).dontAnimate().into(holder.second);
                }
                if (images.get(2).equals("placeholder")) {
                    Glide.with(context).load("").placeholder(R.drawable.image_holder).dontAnimate().into(holder.third);
                    holder.character_profile_img.setVisibility(View.VISIBLE);
                    String name = fullNames.get(2).trim();
                    String nameInitial2 = name.substring(0, 1);
                    holder.character_profile_img.setText(nameInitial2);
                } else {
                    Glide.with(context).load(images.get(2)).placeholder(R.drawable.image_holder).dontAnimate().into(holder.third);
                }
            }
            // More than three members: the first three assignees in list order fill the slots, and
            // the rest are only counted.
            if (images.size() > 3) {
                if (images.get(0).equals("placeholder")) {
                    Glide.with(context).load("").placeholder(R.drawable.image_holder).dontAnimate().into(holder.first);
                    holder.character_profile_img2.setVisibility(View.VISIBLE);
                    String name2 = fullNames.get(0).trim();
                    String nameInitial = name2.substring(0, 1);
                    holder.character_profile_img2.setText(nameInitial);
                } else {
                    Glide.with(context).load(images.get((0))).placeholder(R.drawable.image_holder).dontAnimate().into(holder.first);
                }
                if (images.get(1).equals("placeholder")) {
                    Glide.with(context).load("").placeholder(R.drawable.image_holder).dontAnimate().into(holder.second);
                    holder.character_profile_img1.setVisibility(View.VISIBLE);
                    String name1 = fullNames.get(1).trim();
                    String nameInitial1 = name1.substring(0, 1);
                    holder.character_profile_img1.setText(nameInitial1);
                } else {
                    Glide.with(context).load(images.get((1))).placeholder(R.drawable.image_holder).dontAnimate().into(holder.second);
                }
                if (images.get(2).equals("placeholder")) {
                    Glide.with(context).load("").placeholder(R.drawable.image_holder).dontAnimate().into(holder.third);
                    holder.character_profile_img.setVisibility(View.VISIBLE);
                    String name = fullNames.get(2).trim();
                    String nameInitial2 = name.substring(0, 1);
                    holder.character_profile_img.setText(nameInitial2);

                } else {
                    Glide.with(context).load(images.get(2)).placeholder(R.drawable.image_holder).dontAnimate().into(holder.third);
                }
                // The overflow is the member count minus the three shown; for example, 7 assignees
                // give "+4".
                String remaining = String.valueOf(images.size() - 3);
                holder.count.setText("+" + remaining);
                holder.count.setVisibility(View.VISIBLE);
            }
            images.clear();
            fullNames.clear();
        } else {
            // No assignees: all three image slots are hidden; the overlays and count are already
            // hidden by the reset.
            holder.first.setVisibility(View.GONE);
            holder.second.setVisibility(View.GONE);
            holder.third.setVisibility(View.GONE);
        }
        // String.valueOf on a null date gives the text "null", which is mapped to an empty string
        // here, as is any exception from the getter; an empty string means "no start date" in the
        // checks below.
        String startDate;
        try {
            Object sStartDate = obj.getActualStartDate();
            startDate = String.valueOf(sStartDate);
            if (startDate.equals("null"))
                startDate = "";
        } catch (Exception e) {
            startDate = "";
        }
        // Same handling for the end date: a null value or a failing getter both leave endDate
        // empty.
        String endDate;
        try {
            Object dueDate = obj.getActualEndDate();
            endDate = String.valueOf(dueDate);
            if (endDate.equals("null"))
                endDate = "";
        } catch (Exception e) {
            endDate = "";
        }
        // Dates are only shown in normal mode, because unsorted mode already hid rlDate. Each date
        // is converted from the pattern yyyy-MM-dd'T'HH:mm:ss to "MMM d" (short month name and day
        // of month). With both dates present they are joined as "start - end"; with only one, that
        // one is shown alone; with neither, the date row and calendar icon are hidden.
        if (!isUnSortedTasks) {
            if (!startDate.equals("") && !endDate.equals("")) {
                holder.rlDate.setVisibility(View.VISIBLE);
                holder.ivCalendar.setVisibility(View.VISIBLE);
                startDate = DateUtils.changeStringFormat(startDate, "yyyy-MM-dd'T'HH:mm:ss", "MMM d");
                endDate = DateUtils.changeStringFormat(endDate, "yyyy-MM-dd'T'HH:mm:ss", "MMM d");
                String finalDate = startDate + " - " + endDate;
                holder.dates.setText(finalDate);
            } else if (!startDate.equals("") && endDate.equals("")) {
                holder.rlDate.setVisibility(View.VISIBLE);
                holder.ivCalendar.setVisibility(View.VISIBLE);
                startDate = DateUtils.changeStringFormat(startDate, "yyyy-MM-dd'T'HH:mm:ss", "MMM d");
                String finalDate = startDate;
                holder.dates.setText(finalDate);
            } else if (!endDate.equals("") && startDate.equals("")) {
                holder.rlDate.setVisibility(View.VISIBLE);
                holder.ivCalendar.setVisibility(View.VISIBLE);
                endDate = DateUtils.changeStringFormat(endDate, "yyyy-MM-dd'T'HH:mm:ss", "MMM d");
                String finalDate = endDate;
                holder.dates.setText(finalDate);
            } else if (startDate.equals("") && endDate.equals("")) {
                holder.rlDate.setVisibility(View.GONE);
                holder.ivCalendar.setVisibility(View.GONE);
            }
        }
        // Becomes true if any counter below is non-zero; in normal mode it decides whether the
        // divider line above the counters is shown.
        boolean lineViewVisibility = false;
        // Each counter follows the same rule: zero hides its block, a value over 99 shows "99+",
        // and anything else shows the number itself; for example 150 shows "99+" and 12 shows
        // "12".
        if (obj.getTotalAttachment() != 0) {
            lineViewVisibility = true;
            holder.rlAttachmentCount.setVisibility(View.VISIBLE);
            if (Integer.valueOf(obj.getTotalAttachment()) > 99) {
                holder.numberOfAttachment.setText("99+");
            } else {
                holder.numberOfAttachment.setText(obj.getTotalAttachment() + "");
            }
        } else {
            holder.rlAttachmentCount.setVisibility(View.GONE);
        }
        if (obj.getTotalComments() != 0) {
            lineViewVisibility = true;
            holder.rlCommentsCount.setVisibility(View.VISIBLE);
            if (Integer.valueOf(obj.getTotalComments()) > 99) {
                holder.numberOfComments.setText("99+");
            } else {
                holder.numberOfComments.setText(obj.getTotalComments() + "");
            }
        } else {
            holder.rlCommentsCount.setVisibility(View.GONE);
        }
        if (obj.getTotalMeetings() != 0) {
            lineViewVisibility = true;
            holder.rlMeetingCount.setVisibility(View.VISIBLE);
            if (Integer.valueOf(obj.getTotalMeetings()) > 99) {
                holder.numberOfMeetings.setText("99+");
            } else {
                holder.numberOfMeetings.setText(obj.getTotalMeetings() + "");
            }
        } else {
            holder.rlMeetingCount.setVisibility(View.GONE);
        }
        if (obj.getTotalIssues() != 0) {
            lineViewVisibility = true;
            holder.rlIssuesCount.setVisibility(View.VISIBLE);
            if (Integer.valueOf(obj.getTotalIssues()) > 99) {
                holder.numberofissues.setText("99+");
            } else {
                holder.numberofissues.setText(obj.getTotalIssues() + "");
            }
        } else {
            holder.rlIssuesCount.setVisibility(View.GONE);
        }
        if (obj.getTotalRisk() != 0) {
            lineViewVisibility = true;
            holder.rlRisksCount.setVisibility(View.VISIBLE);
            if (Integer.valueOf(obj.getTotalRisk()) > 99) {
                holder.numberofrisks.setText("99+");
            } else {
                holder.numberofrisks.setText(obj.getTotalRisk() + "");
            }
        } else {
            holder.rlRisksCount.setVisibility(View.GONE);
        }
        if (obj.getTotalSubTask() != 0) {
            lineViewVisibility = true;
            holder.rlSubTasksCount.setVisibility(View.VISIBLE);
            if (Integer.valueOf(obj.getTotalSubTask()) > 99) {
                holder.numberOfSubTasks.setText("99+");
            } else {
                holder.numberOfSubTasks.setText(obj.getTotalSubTask() + "");
            }
        } else {
            holder.rlSubTasksCount.setVisibility(View.GONE);
        }
        // The checklist block appears when there is at least one to-do and shows completed over
        // total; for example, 3 of 8 done shows "3/8". Only the completed count is compared with
        // 99, and when it is higher the whole text becomes "99+/99+".
        if (obj.getTotalToDo() != 0) {
            lineViewVisibility = true;
            holder.rlCheckedCount.setVisibility(View.VISIBLE);
            if (Integer.valueOf(obj.getCompletedToDo()) > 99) {
                holder.numberOfCheckListItems.setText("99+/99+");
            } else {
                holder.numberOfCheckListItems.setText(obj.getCompletedToDo() + "/" + obj.getTotalToDo());
            }
        } else {
            holder.rlCheckedCount.setVisibility(View.GONE);
        }
        // In unsorted mode the divider is left as the mode block set it (hidden), whatever the
        // counters say.
        if (!isUnSortedTasks) {
            if (lineViewVisibility) {
                holder.lineView.setVisibility(View.VISIBLE);
            } else {
                holder.lineView.setVisibility(View.GONE);
            }
        }
        // An empty string stands for "no color", which covers both a null code and an empty code
        // from the task.
        String boardColor;
        if (obj.getColorCode() != null && !obj.getColorCode().equals(""))
            boardColor = obj.getColorCode();
        else
            boardColor = "";
        // The color strip is only painted for a code containing '#'; otherwise the strip is left
        // empty, so a recycled row does not keep the previous task's color.
        holder.colorSelectedimg.setImageDrawable(null);
        if (!boardColor.equals("") && boardColor.contains("#")) {
            // The drawable is cast to GradientDrawable, so roundedcorners_left must be a shape
            // drawable. mutate() keeps setColor from changing the shared resource that other rows'
            // strips use.
            GradientDrawable shape = (GradientDrawable) (context.getResources().getDrawable(R.drawable.roundedcorners_left));
            shape.mutate();
            shape.setColor(Color.parseColor(boardColor));
            holder.colorSelectedimg.setImageDrawable(shape);

        }
        // The handler keeps the position and task captured at bind time. In unsorted mode it
        // removes the task from this column's list, refreshes the whole adapter and passes the
        // task to the listener, which is left to place it elsewhere.
        holder.relativeLayoutDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUnSortedTasks) {
                    Tasks mTasks = mItemList.get(position);
                    mItemList.remove(position);
                    notifyDataSetChanged();
                    boardClickListener.onBoardAddTaskClicked(mTasks, statusObj, statusPosition);
                } else {
                    // Normal mode adds TaskDetailTabs on top of content_dashboard_main through the
                    // host fragment's parent manager, and puts the transaction on the back stack
                    // as "adddetail" so Back pops the detail view and returns to the board
                    // underneath.
                    FragmentTransaction transaction = fragment.getParentFragmentManager().beginTransaction();
                    TaskDetailTabs taskDetail = TaskDetailTabs.newInstance(obj.getTaskId(), 0);
                    transaction.add(R.id.content_dashboard_main, taskDetail).addToBackStack("adddetail");
                    transaction.commit();
                }
            }
        });
        // Returning false leaves the long press unconsumed, so any other long-press handling on
        // the row still runs.
        holder.relativeLayoutDashboard.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        // The comment and meeting icons only turn off the dashboard's floating action button; the
        // cast requires the row's context to be a DashboardActivity.
        holder.commentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DashboardActivity) v.getContext()).enableFab(false);
            }
        });
        holder.image_meeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DashboardActivity) v.getContext()).enableFab(false);
            }
        });
        // Builds the five menu flags before opening the options dialog. A task with a project id
        // takes each flag from that project's task permissions; a task with no project id, or a
        // project with no permissions found, gets every flag true.
        holder.ivMoreOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean archive;
                boolean unarchive;
                boolean copy;
                boolean delete;
                boolean pLink;
                if (obj.getProjectId() != null && !obj.getProjectId().equals("")) {
                    Permissions permissions = nTask.isProjectPermission(obj.getProjectId());
                    if (permissions == null) {
                        archive = true;
                        copy = true;
                        delete = true;
                        unarchive = true;
                        pLink = true;
                    } else {
                        archive = permissions.getTask().getArchive().getCando();
                        copy = permissions.getTask().getCopyInWorkSpace().getCando();
                        delete = permissions.getTask().getDelete().getCando();
                        unarchive = permissions.getTask().getUnarchive().getCando();
                        pLink = permissions.getTask().getPublicLink().getCando();
                    }
                } else {
                    archive = true;
                    copy = true;
                    delete = true;
                    unarchive = true;
                    pLink = true;
                }
                // The status id, converted to text, is what the dialog receives as taskPosition.
                String taskPosition = obj.getStatusId() + "";
                FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                // The dialog gets the task's identity, the five flags, the column's status and
                // index, and the row position captured at bind time, so it can tell which row in
                // which column it acts on.
                BoardTaskDotsFragment dialog = BoardTaskDotsFragment.newInstance(obj.getTaskId(), obj.getTaskTitle(), archive, unarchive,
                        copy, delete, pLink, taskPosition, true, false, statusObj, statusPosition, position);
                // Sets the board fragment as the dialog's target before showing it under the
                // "dotsFragment" tag.
                dialog.setTargetFragment(fragment, 0);
                dialog.show(fragmentManager, "dotsFragment");
            }
        });
        // Tags the row view with its task so code holding only the view can get the task bound to
        // it.
        holder.itemView.setTag(mItemList.get(position));
    }

    /**
     * Used as the stable id that DragItemAdapter tracks rows by while dragging. taskPosition must
     * read as a whole number and be unique within the column; for example, 12 gives 12L, and a
     * value that is not a number throws NumberFormatException.
     */
    @Override
    public long getUniqueItemId(int position) {
        return Long.parseLong(String.valueOf(mItemList.get(position).getTaskPosition()));
    }

    /**
     * Looks up every child view once when the holder is created; being an inner class, it reads
     * the adapter's drag settings in its constructor.
     */
    class ViewHolder extends DragItemAdapter.ViewHolder {
        TextView mText, count;
        RelativeLayout issues;
        ProgressBar progressBar;
        CircleImageView first, second, third;
        TextView character_profile_img, character_profile_img1, character_profile_img2,  tvCreatedBy,
                dates, numberofissues, numberofrisks;
        TextView nameTxt,numberOfComments, numberOfMeetings, numberOfAttachment, numberOfSubTasks, numberOfCheckListItems, tvParentOfSubTask, tvChildOfSubTask;
        ImageView ivCalendar, colorSelectedimg, commentImage, image_meeting, ivMoreOptions, ivFeature;
        RelativeLayout relativeLayoutDashboard, rlDate, rlSubTasksCount, rlCheckedCount, rlRisksCount, rlCommentsCount,
                rlIssuesCount, rlMeetingCount, rlAttachmentCount, rlSubTask;
        View rowView, lineView;
        HorizontalScrollView hsMain;
        CardView cvMain;
        TextView tvStatusTitle;

        ViewHolder(final View itemView) {
            // Passes the grab-handle id and the long-press flag so the drag library knows which
            // view starts a drag and whether a long press is required.
            super(itemView, mGrabHandleId, mDragOnLongPress);
            rowView = itemView;
            // The view that displays the "+N" count of extra assignees.
            count = rowView.findViewById(R.id.textView18);
            issues = rowView.findViewById(R.id.issues);
            // The three avatar slots are filled in reverse id order (profile_img2, profile_img1,
            // profile_img), matching the overlay pairing used in onBindViewHolder.
            first = rowView.findViewById(R.id.profile_img2);
            second = rowView.findViewById(R.id.profile_img1);
            third = rowView.findViewById(R.id.profile_img);
            character_profile_img = rowView.findViewById(R.id.character_profile_img);
            character_profile_img1 = rowView.findViewById(R.id.character_profile_img1);
            character_profile_img2 = rowView.findViewById(R.id.character_profile_img2);
            nameTxt = rowView.findViewById(R.id.name_of_task);
            tvCreatedBy = rowView.findViewById(R.id.TextViewCreatedBy);
            dates = rowView.findViewById(R.id.dates);
            numberofissues = rowView.findViewById(R.id.numberofissues);
            numberofrisks = rowView.findViewById(R.id.numberofrisks);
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
            // Looks up the same R.id.issues view as the issues field, so both fields point to one
            // layout.
            rlIssuesCount = rowView.findViewById(R.id.issues);
            rlMeetingCount = rowView.findViewById(R.id.meetings);
            rlAttachmentCount = rowView.findViewById(R.id.attachments);
            rlSubTask = rowView.findViewById(R.id.RelativelayoutSubTask);
            tvParentOfSubTask = rowView.findViewById(R.id.TextViewSubTaskTitleParent);
            tvChildOfSubTask = rowView.findViewById(R.id.TextViewSubTaskTitleChild);
            lineView = rowView.findViewById(R.id.ViewBorder);
            ivFeature = rowView.findViewById(R.id.ImageViewFeatureImage);
            hsMain = rowView.findViewById(R.id.HorizontalScrollViewMain);
            tvStatusTitle = rowView.findViewById(R.id.TextViewStatusTitle);
            cvMain = rowView.findViewById(R.id.CardViewBoardTaskMain);
        }

        /**
         * Item clicks from the drag library only show a short toast; opening a task is handled by
         * the row's own click listener set during binding.
         */
        @Override
        public void onItemClicked(View view) {
            Toast.makeText(view.getContext(), "Item clicked", Toast.LENGTH_SHORT).show();
        }

        @Override
        public boolean onItemLongClicked(View view) {
            // Returns true to mark the long click as handled after showing the toast.
            Toast.makeText(view.getContext(), "Item long clicked", Toast.LENGTH_SHORT).show();
            return true;
        }
    }

    /**
     * Implemented by whoever builds an unsorted column; it receives each tapped task after that
     * task has already been removed from this adapter's list.
     */
    public interface onBoardStatusClickListener {
        void onBoardAddTaskClicked(Tasks mTasks, Status statusObj, int statusPosition);
    }

}
