/*
 * Feeds a RecyclerView of tasks, drawing each Entity as a list row, a grid card or a group header,
 * and a progress row for null entries. The constructor's list-or-grid choice fills the shared
 * view-type fields that getItemViewType reads, and onCreateViewHolder and onBindViewHolder switch
 * on those same codes. A list row hands a tapped task to OnTaskSelectListener, while a grid card
 * opens details itself through showTaskDetail; in both, the more-options icon opens a DotsFragment
 * with permissions resolved per project. setRecyclerView together with setLinearLayoutManager
 * drives paging through OnLoadMoreListener, and getFilter narrows the shown items by task title.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norrodor.android.R;
import com.norrodor.android.model.CustomStatus.StatusList;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.fragments.taskdetail.DotsFragment;
import com.norrodor.android.ui.fragments.taskdetail.TaskDetailTabs;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps two list references: items, which every bind, count and mutation uses, and mFilteredList,
 * the list given at construction, which getDataList returns and an empty filter query restores.
 * They are the same object until updateItems or a filter result replaces items.
 */
public class TasksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * These are static, so every TasksAdapter instance shares them, and each constructor or
     * setIsListView call overwrites MAIN_VIEW_TYPE for all instances. TYPE_LIST, TYPE_GRID and
     * TYPE_HEADER are the codes onCreateViewHolder switches on. 0, returned for a null entry,
     * falls through to the progress row. VIEW_TYPE is rewritten on every getItemViewType call and
     * holds only the last answer.
     */
    private static int TYPE_LIST = 1, TYPE_GRID = 2, TYPE_HEADER = 3, MAIN_VIEW_TYPE, VIEW_TYPE;
    /**
     * Scratch values reused by each grid bind. Every bind resets both before reading them, so no
     * value carries over from one card to the next.
     */
    String actualstartdate = "", actualenddate = "";
    List<Entity> items = new ArrayList<>();
    /**
     * Mirrors only the last grid card bound, not any particular task; the star icon on each card
     * shows the per-task state.
     */
    Boolean markedStar = false;
    boolean isTaskSearchList;
    private boolean isListViewHolder;
    /**
     * Used for inflation, resources and preferences, and cast to AppCompatActivity when a sheet is
     * opened, so it has to be an activity of that type.
     */
    Context context;
    /**
     * Grid date strings looked up by adapter position. A position with no entry makes the lookup
     * throw, which is caught and read as an empty date.
     */
    private ArrayList<String> actualstartdatee = new ArrayList<String>();
    private ArrayList<String> actualduedatee = new ArrayList<String>();
    /**
     * Gate for paging. It is set true when a page is requested and cleared only through
     * setMoreLoading, so one burst of scrolling asks for at most one page.
     */
    private boolean isMoreLoading = false;
    /**
     * How close to the end the first visible row must be before the next page is requested;
     * onScrolled shows the arithmetic.
     */
    private int visibleThreshold = 1;
    /**
     * Adapter-wide defaults for the more-options sheet, used when a task has no project or its
     * project yields no permission object. TaskDetailPermission alone decides whether
     * showTaskDetail opens the detail screen.
     */
    boolean publicLinkPermission, copyInWorkSpacePermission, unArchievePermission, TaskDetailPermission, archievePermission, deletePermission;
    private List<Entity> mFilteredList;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    /**
     * Host fragment, set as the target of the sheet that list rows open.
     */
    private Fragment fragment;
    /**
     * Receives taps on list rows; grid cards open details through showTaskDetail instead.
     */
    OnTaskSelectListener onTaskSelectListener;
    /**
     * Called from onScrolled when the end of the list is near. It may be null, in which case only
     * the call is skipped.
     */
    public OnLoadMoreListener onLoadMoreListener;
    /**
     * Must be set before the first scroll event, because onScrolled reads it without a null check.
     */
    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView recyclerView;
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisibleItem;

    /**
     * Returns the list passed to the constructor, not the list currently shown after a filter or
     * updateItems.
     */
    public List<Entity> getDataList() {

        return mFilteredList;
    }

    /**
     * Stores the same list reference in both list fields, so clear, addAll and addItemMore also
     * change the caller's list. isListViewHolder picks list rows or grid cards for every
     * non-header item.
     */
    public TasksAdapter(Context context, List<Entity> entities, boolean TaskDetailPermissionL, boolean archievePermission, boolean unarchievePermission, boolean publicLinkPermission, boolean copyInWorkSpacePermission, boolean deletePermission, Fragment fragment, boolean isListViewHolder, OnLoadMoreListener onLoadMoreListener, OnTaskSelectListener onItemSelectListener,boolean isTaskSearchList) {
        this.context = context;
        this.TaskDetailPermission=TaskDetailPermissionL;
        this.items = entities;
        mFilteredList = entities;
        this.deletePermission = deletePermission;
        this.archievePermission = archievePermission;
        this.unArchievePermission = unarchievePermission;
        this.publicLinkPermission = publicLinkPermission;
        this.isTaskSearchList = isTaskSearchList;
        this.copyInWorkSpacePermission = copyInWorkSpacePermission;
        this.fragment = fragment;
        this.isListViewHolder = isListViewHolder;
        // Both view-type fields are set because getItemViewType restores VIEW_TYPE from
        // MAIN_VIEW_TYPE for each non-header row.
        if (isListViewHolder == true) {
            MAIN_VIEW_TYPE = TYPE_LIST;
            VIEW_TYPE = TYPE_LIST;
        } else {
            MAIN_VIEW_TYPE = TYPE_GRID;
            VIEW_TYPE = TYPE_GRID;
        }
        this.onLoadMoreListener = onLoadMoreListener;
        this.onTaskSelectListener = onItemSelectListener;
    }

    /**
     * Inflates the layout that matches the code from getItemViewType: a list row, a grid card or a
     * group header. Any other code, which is 0 for a null entry, gets the progress row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LIST) {
            View rowView = LayoutInflater.from(context).inflate(R.layout.column_item_tasks, parent, false);
            return new ListViewHolder(rowView);
        } else if (viewType == TYPE_GRID) {
            View rowView = LayoutInflater.from(context).inflate(R.layout.taskboard_view_row_new, parent, false);
            return new GridViewHolder(rowView);
        } else if (viewType == TYPE_HEADER) {
            View rowView = LayoutInflater.from(context).inflate(R.layout.taskboard_view_row_new_header, parent, false);
            return new HeaderViewHolder(rowView);
        }
        return new ProgressViewHolder(LayoutInflater.from(context).
                inflate(R.layout.item_progress, parent, false));
    }

    /**
     * Refills the fields a row shows from the entity at this position, in a separate branch for
     * header, list and grid rows. Holders are recycled, so any view a branch leaves untouched
     * keeps what the previous task set on it.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int color = 0;
        // Header colors must be strings Color.parseColor accepts, such as #RRGGBB, because no
        // exception is caught here. A null or empty color skips all styling, and a header type
        // outside the four groups gets only its title and count.
        if (getItemViewType(position) == TYPE_HEADER) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            viewHolder.tvGroupTitle.setText(items.get(position).getListHeaderTitle());
            viewHolder.tvGroupCount.setText(items.get(position).getListHeaderCount());

            if (items.get(position).getListHeaderColor() != null && !items.get(position).getListHeaderColor().equals("")) {
                String headerColor = items.get(position).getListHeaderColor();
                // Project headers and date headers get a full background plus an icon tinted with
                // one fixed color. Status headers show a color swatch instead of an icon, and
                // priority headers tint the icon with the header color itself.
                if (items.get(position).getListHeaderType().equals("project")) {
                    viewHolder.ivSelectedColor.setVisibility(View.GONE);
                    viewHolder.ivGroupIcon.setVisibility(View.VISIBLE);
                    viewHolder.ivGroupIcon.setImageResource(items.get(position).getListHeaderDrawable());
                    viewHolder.rlMain.setBackgroundColor(Color.parseColor(headerColor));
                    viewHolder.ivGroupIcon.setColorFilter(Color.parseColor("#00CC90"), PorterDuff.Mode.SRC_ATOP);
                } else if (items.get(position).getListHeaderType().equals("status")) {
                    viewHolder.ivSelectedColor.setVisibility(View.VISIBLE);
                    viewHolder.ivGroupIcon.setVisibility(View.GONE);
                    viewHolder.ivSelectedColor.setColorFilter(Color.parseColor(items.get(position).getListHeaderColor()), PorterDuff.Mode.SRC_ATOP);
                    viewHolder.rlMain.setBackgroundColor(Color.parseColor(headerColor));
                    // setAlpha acts on the background drawable that setBackgroundColor has just
                    // created, so it must come after that call. 60 out of 255 makes the same color
                    // read much lighter behind the title.
                    viewHolder.rlMain.getBackground().setAlpha(60);
                } else if (items.get(position).getListHeaderType().equals("priority")) {
                    viewHolder.ivSelectedColor.setVisibility(View.GONE);
                    viewHolder.ivGroupIcon.setVisibility(View.VISIBLE);
                    viewHolder.ivGroupIcon.setImageResource(items.get(position).getListHeaderDrawable());
                    viewHolder.ivGroupIcon.setColorFilter(Color.parseColor(headerColor), PorterDuff.Mode.SRC_ATOP);
                    viewHolder.rlMain.setBackgroundColor(Color.parseColor(headerColor));
                    viewHolder.rlMain.getBackground().setAlpha(60);
                } else if (items.get(position).getListHeaderType().equals("actualStartDate") || items.get(position).getListHeaderType().equals("actualEndDate") || items.get(position).getListHeaderType().equals("plannedStartDate") || items.get(position).getListHeaderType().equals("plannedEndDate")) {
                    viewHolder.ivSelectedColor.setVisibility(View.GONE);
                    viewHolder.ivGroupIcon.setVisibility(View.VISIBLE);
                    viewHolder.ivGroupIcon.setImageResource(items.get(position).getListHeaderDrawable());
                    viewHolder.rlMain.setBackgroundColor(Color.parseColor(headerColor));
                    viewHolder.ivGroupIcon.setColorFilter(Color.parseColor("#00CC90"), PorterDuff.Mode.SRC_ATOP);
                }
            }
        } else if (getItemViewType(position) == TYPE_LIST) {
            final ListViewHolder viewHolder = (ListViewHolder) holder;
            Entity entity = items.get(position);

            // Search results hide the more-options icon.
            if (isTaskSearchList) {
                viewHolder.ivMoreOptions.setVisibility(View.GONE);
            }

            //task name
            viewHolder.rlDate.setVisibility(View.VISIBLE);
            viewHolder.tvStatusTitle.setVisibility(View.GONE);
            viewHolder.nameTxt.setText(entity.getTaskTitle());
            //priority: 1 critical, 2 high, 3 medium, 4 low
            try {
                // The priority is turned into a string before the switch, so an Integer 2 matches
                // "2". A null priority becomes "null" and matches no case. Any value outside 1 to
                // 4 changes neither the label nor the tint, and an exception is only printed.
                switch (entity.getPriority() + "") {
                    case "1":
                        viewHolder.tvPriority.setText("Critical");
                        viewHolder.ivPriority.setColorFilter(ContextCompat.getColor(context, R.color.criticalpriority_color),
                                android.graphics.PorterDuff.Mode.SRC_IN);
                        break;
                    case "2":
                        viewHolder.tvPriority.setText("High");
                        viewHolder.ivPriority.setColorFilter(ContextCompat.getColor(context, R.color.highpriority_color),
                                android.graphics.PorterDuff.Mode.SRC_IN);
                        break;
                    case "3":
                        viewHolder.tvPriority.setText("Medium");
                        viewHolder.ivPriority.setColorFilter(ContextCompat.getColor(context, R.color.mediumpriority_color),
                                android.graphics.PorterDuff.Mode.SRC_IN);
                        break;
                    case "4":
                        viewHolder.tvPriority.setText("Low");
                        viewHolder.ivPriority.setColorFilter(ContextCompat.getColor(context, R.color.lowpriority_color),
                                android.graphics.PorterDuff.Mode.SRC_IN);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //status
            List<StatusList> statuses = nTask.getStatusList(context, items.get(position).getProjectId());
            for (StatusList status : statuses) {
                if (status.getStatusId().equals(items.get(position).getStatus())) {
                    try {
                        int strokecolor = Color.parseColor(status.getStatusColor());
                        viewHolder.colorView.setBackgroundColor(strokecolor);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            //due date
            String start = "", end = "";
            try {
                start = String.valueOf(entity.getStartDate());
                if (start.equals("null")) {
                    start = "";
                }
            } catch (Exception e) {
                start = "";
            }
            try {
                end = String.valueOf(entity.getDueDate());
                if (end.equals("null")) {
                    end = "";
                }
            } catch (Exception e) {
                end = "";
            }
            // When both dates are present, each one is reformatted from yyyy-MM-dd'T'HH:mm:ss to a
            // month abbreviation and a day with no padding. Any part already past is wrapped in a
            // font tag so that Html.fromHtml colors it.
            if (!start.equals("") && !end.equals("")) {
                viewHolder.rlDate.setVisibility(View.VISIBLE);
                viewHolder.ivCalendar.setVisibility(View.VISIBLE);
                //compare with current date and change color if starting date is passed
                boolean isStartDatePassed = DateUtils.getPassedDate(start, "yyyy-MM-dd'T'HH:mm:ss");

                String startDate = DateUtils.changeStringFormat(start, "yyyy-MM-dd'T'HH:mm:ss", "MMM d");
                String startString;
                if (isStartDatePassed) {
                    startString = "<font color='#CE4141'>" + startDate + "</font>";
                } else {
                    startString = startDate;
                }

                //compare with current date and change color if due date is passed
                boolean isDueDatePassed = DateUtils.getPassedDate(end, "yyyy-MM-dd'T'HH:mm:ss");
                String endDate = DateUtils.changeStringFormat(end, "yyyy-MM-dd'T'HH:mm:ss", "MMM d");
                String endString;
                if (isDueDatePassed) {
                    // The separator sits inside the font tag, so an overdue end date colors the
                    // dash as well.
                    endString = "<font color='#CE4141'>" + " - " + endDate + "</font>";
                } else {
                    endString = " - " + endDate;
                }
                // With two dates, the calendar icon is tinted only when both of them are past.
                if (isStartDatePassed && isDueDatePassed) {
                    viewHolder.ivCalendar.setColorFilter(Color.parseColor("#CE4141"),
                            android.graphics.PorterDuff.Mode.SRC_IN);
                }
                viewHolder.dates.setText(Html.fromHtml(startString + endString),
                        TextView.BufferType.SPANNABLE);

            } else if (!start.equals("") && end.equals("")) {
                viewHolder.rlDate.setVisibility(View.VISIBLE);
                viewHolder.ivCalendar.setVisibility(View.VISIBLE);
                //compare with current date and change color if starting date is passed
                boolean isStartDatePassed = DateUtils.getPassedDate(start, "yyyy-MM-dd'T'HH:mm:ss");
                String startDate = DateUtils.changeStringFormat(start, "yyyy-MM-dd'T'HH:mm:ss", "MMM d");
                String startString;
                if (isStartDatePassed) {
                    startString = "<font color='#CE4141'>" + startDate + "</font>";
                    viewHolder.ivCalendar.setColorFilter(Color.parseColor("#CE4141"),
                            android.graphics.PorterDuff.Mode.SRC_IN);
                } else {
                    startString = startDate;
                }

                viewHolder.dates.setText(Html.fromHtml(startString), TextView.BufferType.SPANNABLE);

            } else if (!end.equals("") && start.equals("")) {
                viewHolder.rlDate.setVisibility(View.VISIBLE);
                viewHolder.ivCalendar.setVisibility(View.VISIBLE);
                //compare with current date and change color if due date is passed
                boolean isDueDatePassed = DateUtils.getPassedDate(end, "yyyy-MM-dd'T'HH:mm:ss");
                String endDate = DateUtils.changeStringFormat(end, "yyyy-MM-dd'T'HH:mm:ss", "MMM d");
                String endString;
                if (isDueDatePassed) {
                    endString = "<font color='#CE4141'>" + endDate + "</font>";
                    viewHolder.ivCalendar.setColorFilter(Color.parseColor("#CE4141"),
                            android.graphics.PorterDuff.Mode.SRC_IN);
                } else {
                    endString = endDate;
                }
                viewHolder.dates.setText(Html.fromHtml(endString), TextView.BufferType.SPANNABLE);

            } else if (start.equals("") && end.equals("")) {
                viewHolder.rlDate.setVisibility(View.GONE);
                viewHolder.ivCalendar.setVisibility(View.GONE);
            }

            //selected color
            String selectedColor = "";
            // Only the first entry of the user-color list is used. A null or empty list leaves the
            // swatch INVISIBLE, so it still keeps its space in the layout.
            if (items.get(position).getUserColors() != null && items.get(position).getUserColors().size() != 0) {
                selectedColor = items.get(position).getUserColors().get(0).getColorCode();
            }
            if (!selectedColor.equals("")) {
                viewHolder.colorSelectedimg.setVisibility(View.VISIBLE);
                // mutate gives this row its own drawable state, so setColor does not recolor every
                // other view loaded from the same resource. A color that fails to parse leaves the
                // drawable's own color.
                GradientDrawable myGrad = (GradientDrawable) context.getResources().getDrawable(R.drawable.roundedcorners_left);
                myGrad.mutate();
                try {
                    color = Color.parseColor(selectedColor);
                    myGrad.setColor(color);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                viewHolder.colorSelectedimg.setImageDrawable(myGrad);
            } else {
                viewHolder.colorSelectedimg.setVisibility(View.INVISIBLE);
            }

            //onClick
            viewHolder.relativeLayoutDashboard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only entities with a non-null, non-empty task id reach onTaskSelected.
                    if (entity.getTaskId() != null && !entity.getTaskId().equals("")) {
                        onTaskSelectListener.onTaskSelected(entity);
                    }
                }
            });

            //onMoreOptions
            viewHolder.ivMoreOptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The sheet's star state is true when the current user id stored in
                    // preferences appears in the task's starred ids.
                    boolean isMarkStart = false;
                    FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                    if (items.get(position).getStaredUserIds().contains(new SharedPrefUtils(context).getString("userId")))
                        isMarkStart = true;

                    // The sheet uses project-level permissions from nTask when the task has a
                    // project id and a permission object comes back; otherwise it falls back to
                    // the adapter-wide defaults. The locals below shadow the fields, which is why
                    // the defaults are read through TasksAdapter.this.
                    Permissions projectPermissions = null;
                    if (items.get(position).getProjectId() != null && !items.get(position).getProjectId().equals(""))
                        projectPermissions = nTask.isProjectPermission(items.get(position).getProjectId());

                            boolean archievePermission = false;
                            boolean copyInWorkSpacePermission = false;
                            boolean deletePermission = false;
                            boolean unArchievePermission = false;
                            boolean publicLinkPermission = false;

                            if (projectPermissions == null) {
                                archievePermission = TasksAdapter.this.archievePermission;
                                copyInWorkSpacePermission = TasksAdapter.this.copyInWorkSpacePermission;
                                deletePermission = TasksAdapter.this.deletePermission;
                                unArchievePermission = TasksAdapter.this.unArchievePermission;
                                publicLinkPermission = TasksAdapter.this.publicLinkPermission;
                            } else {
                                archievePermission = projectPermissions.getTask().getArchive().getCando();
                                copyInWorkSpacePermission = projectPermissions.getTask().getCopyInWorkSpace().getCando();
                                deletePermission = projectPermissions.getTask().getDelete().getCando();
                                unArchievePermission = projectPermissions.getTask().getUnarchive().getCando();
                                publicLinkPermission = projectPermissions.getTask().getPublicLink().getCando();
                            }

                            String entityId = items.get(position).getId();

                            // The host fragment becomes the sheet's target, with request code 0,
                            // and the sheet is shown under the tag dotsFragment.
                            DotsFragment fragement = DotsFragment.newInstance(items.get(position).getTaskId(), items.get(position).getTaskTitle(),  archievePermission, unArchievePermission, copyInWorkSpacePermission, deletePermission, publicLinkPermission, items.get(position).getId(), isMarkStart, items.get(position).getIsDeleted(), false);
                            fragement.setTargetFragment(fragment, 0);
                            fragement.show(fm, "dotsFragment");
                        }
            });
        } else if (getItemViewType(position) == TYPE_GRID) {
            // Fills the grid card's title, creator and unique id. A unique id that is null, empty
            // or the text "null" shows "0000", and an exception in that step is logged to
            // Crashlytics.
            GridViewHolder gridHolder = (GridViewHolder) holder;
            gridHolder.nameTxt.setText(items.get(position).getTaskTitle());
            TeamMember teamMember = nTask.getSelectedMemberFromList(context,items.get(position).getCreatedBy());
            gridHolder.tvCreatedBy.setText("Created By: " + teamMember.getFullName());

            try {
                if (items.get(position).getUniqueId() != null && !items.get(position).getUniqueId().equals("null") && !items.get(position).getUniqueId().isEmpty()) {
                    gridHolder.tvTaskId.setText(items.get(position).getUniqueId());
                } else {
                    gridHolder.tvTaskId. setText("0000");
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log(e.toString());
            }

            //for profile images
            ArrayList<String> row_index = new ArrayList<String>();
            ArrayList<String> character_profile_img = new ArrayList<String>();
            if (row_index.size() > 0) {
                if (row_index.size() == 1) {
                    gridHolder.second.setVisibility(View.GONE);
                    gridHolder.third.setVisibility(View.GONE);
                    if (row_index.get(0).equals("placeholder")) {
                        Glide.with(context)
                                .load("")
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(gridHolder.first);
                        gridHolder.character_profile_img2.setVisibility(View.VISIBLE);
                        gridHolder.character_profile_img2.setText(character_profile_img.get(0).trim().substring(0, 1));
                    } else
                        Glide.with(context)
                                .load(row_index.get(0))
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(gridHolder.first);
                }
                if (row_index.size() == 2) {
                    gridHolder.third.setVisibility(View.GONE);
                    if (row_index.get(0).equals("placeholder")) {
                        Glide.with(context)
                                .load("")
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(gridHolder.first);
                        gridHolder.character_profile_img2.setVisibility(View.VISIBLE);
                        gridHolder.character_profile_img2.setText(character_profile_img.get(0).trim().substring(0, 1));
                    } else
                        Glide.with(context)
                                .load(row_index.get(0))
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(gridHolder.first);

                    if (row_index.get(1).equals("placeholder")) {
                        Glide.with(context)
                                .load("")
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(gridHolder.second);
                        gridHolder.character_profile_img1.setVisibility(View.VISIBLE);
                        gridHolder.character_profile_img1.setText(character_profile_img.get(1).trim().substring(0, 1));
                    } else
                        Glide.with(context)
                                .load(row_index.get(1))
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(gridHolder.second);
                }
                if (row_index.size() == 3) {
                    if (row_index.get(0).equals("placeholder")) {
                        Glide.with(context)
                                .load("")
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(gridHolder.first);
                        gridHolder.character_profile_img2.setVisibility(View.VISIBLE);
                        gridHolder.character_profile_img2.setText(character_profile_img.get(0).trim().substring(0, 1));
                    } else
                        Glide.with(context)
                                .load(row_index.get(0))
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(gridHolder.first);

                    if (row_index.get(1).equals("placeholder")) {
                        Glide.with(context)
                                .load("")
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(gridHolder.second);
                        gridHolder.character_profile_img1.setVisibility(View.VISIBLE);
                        gridHolder.character_profile_img1.setText(character_profile_img.get(1).trim().substring(0, 1));
                    } else
                        Glide.with(context)
                                .load(row_index.get(1))
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(gridHolder.second);

                    if (row_index.get(2).equals("placeholder")) {
                        Glide.with(context)
                                .load("")
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(gridHolder.third);
                        gridHolder.character_profile_img.setVisibility(View.VISIBLE);
                        gridHolder.character_profile_img.setText(character_profile_img.get(2).trim().substring(0, 1));
                    } else
                        Glide.with(context)
                                .load(row_index.get(2))
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(gridHolder.third);
                }
                if (row_index.size() > 3) {
                    if (row_index.get(0).equals("placeholder")) {
                        Glide.with(context)
                                .load("")
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(gridHolder.first);
                        gridHolder.character_profile_img2.setVisibility(View.VISIBLE);
                        gridHolder.character_profile_img2.setText(character_profile_img.get(0).trim().substring(0, 1));
                    } else
                        Glide.with(context)
                                .load(row_index.get(0))
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(gridHolder.first);

                    if (row_index.get(1).equals("placeholder")) {
                        Glide.with(context)
                                .load("")
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(gridHolder.second);
                        gridHolder.character_profile_img1.setVisibility(View.VISIBLE);
                        gridHolder.character_profile_img1.setText(character_profile_img.get(1).trim().substring(0, 1));
                    } else
                        Glide.with(context)
                                .load(row_index.get(1))
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(gridHolder.second);

                    if (row_index.get(2).equals("placeholder")) {
                        Glide.with(context)
                                .load("")
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(gridHolder.third);
                        gridHolder.character_profile_img.setVisibility(View.VISIBLE);
                        gridHolder.character_profile_img.setText(character_profile_img.get(2).trim().substring(0, 1));
                    } else
                        Glide.with(context)
                                .load(row_index.get(2))
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(gridHolder.third);

                    int row = row_index.size();
                    row--;
                    row -= 2;
                    gridHolder.count.setText("+" + String.valueOf(row));
                    gridHolder.count.setVisibility(View.VISIBLE);
                }
                row_index.clear();
                character_profile_img.clear();
            }

            //date
            try {
                actualstartdate = String.valueOf(actualstartdatee.get(position));
                if (actualstartdate.equals("null")) {
                    actualstartdate = "";
                }
            } catch (Exception e) {
                actualstartdate = "";

            }
            try {
                actualenddate = String.valueOf(actualduedatee.get(position));
                if (actualenddate.equals("null")) {
                    actualenddate = "";
                }
            } catch (Exception e) {
                actualenddate = "";

            }


            // The output pads the day to two digits, for example "Mar 05", unlike the list row. A
            // value that is neither empty nor slash-containing matches no branch, so the calendar
            // icon and text keep their earlier state.
            if (actualstartdate.contains("/") && actualenddate.contains("/")) {
                gridHolder.ivCalendar.setVisibility(View.VISIBLE);
                String startDate = DateUtils.changeStringFormat(actualstartdate, "MM/dd/yyyy hh:mm:ss a", "MMM dd");
                String endDate = DateUtils.changeStringFormat(actualenddate, "MM/dd/yyyy hh:mm:ss a", "MMM dd");
                gridHolder.dates.setText(startDate + " - " + endDate);
            } else if (actualstartdate.contains("/") && !actualenddate.contains("/")) {
                gridHolder.ivCalendar.setVisibility(View.VISIBLE);
                String startDate = DateUtils.changeStringFormat(actualstartdate, "MM/dd/yyyy hh:mm:ss a", "MMM dd");
                gridHolder.dates.setText(startDate);
            } else if (actualenddate.contains("/") && !actualstartdate.contains("/")) {
                gridHolder.ivCalendar.setVisibility(View.VISIBLE);
                String endDate = DateUtils.changeStringFormat(actualenddate, "MM/dd/yyyy hh:mm:ss a", "MMM dd");
                gridHolder.dates.setText(endDate);

            } else if (actualstartdate.equals("") && actualenddate.equals("")) {
                gridHolder.ivCalendar.setVisibility(View.GONE);
            }

            //status
            List<StatusList> statuses = nTask.getStatusList(context, items.get(position).getProjectId());
            for (StatusList status : statuses) {
                if (status.getStatusId().equals(items.get(position).getStatus())) {
                    try {
                        Log.e("getStatusColor", status.getStatusColor() + "");
                        gridHolder.status.setColorFilter(Color.parseColor((status.getStatusColor())),
                                android.graphics.PorterDuff.Mode.SRC_IN);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            //priority: 1 critical, 2 high, 3 medium, 4 low
            try {
                // Picks one of four icons for priority 1 to 4. Other values leave the previous
                // icon in place, and exceptions are swallowed.
                switch (items.get(position).getPriority() + "") {
                    case "1":
                        gridHolder.priority.setImageResource(R.drawable.priority_critical_task);
                        break;
                    case "2":
                        gridHolder.priority.setImageResource(R.drawable.high_priority_task);
                        break;
                    case "3":
                        gridHolder.priority.setImageResource(R.drawable.medium_priority_task);
                        break;
                    case "4":
                        gridHolder.priority.setImageResource(R.drawable.low_priority_task);
                        break;
                }
            } catch (Exception e) {

            }

            //progress
            gridHolder.progressBar.setProgress(items.get(position).getProgress().intValue());

            //selected color
            String selectedColor = "";
            // Unlike the list row, getUserColors must be non-null here. Only codes containing #
            // are drawn, and parseColor errors are not caught in this branch.
            if (items.get(position).getUserColors().size() == 0) {
                selectedColor = "";
            } else selectedColor = items.get(position).getUserColors().get(0).getColorCode();
            // The swatch is emptied first, so a recycled card of a task with no color code does
            // not keep the previous task's color.
            gridHolder.colorSelectedimg.setImageDrawable(null);
            if (!selectedColor.equals("")) {
                if (selectedColor.contains("#")) {
                    GradientDrawable myGrad = (GradientDrawable) context.getResources().getDrawable(R.drawable.roundedcorners_left);
                    myGrad.mutate();
                    myGrad.setColor(Color.parseColor(selectedColor));
                    gridHolder.colorSelectedimg.setImageDrawable(myGrad);
                }
            }

            // Shows the star icon when the stored user id is among the task's starred ids.
            if (items.get(position).getStaredUserIds().contains(new SharedPrefUtils(context).getString("userId"))) {
                markedStar = true;
                gridHolder.iv_markedStar.setVisibility(View.VISIBLE);
            } else {
                gridHolder.iv_markedStar.setVisibility(View.GONE);
                markedStar = false;
            }

            // A tap on the card opens detail tab 0, while the comment and meeting icons open tab
            // 1. Each first disables the dashboard's floating button, which needs the view's
            // context to be a DashboardActivity.
            gridHolder.relativeLayoutDashboard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((DashboardActivity) v.getContext()).enableFab(false);
                    showTaskDetail(items.get(position), 0, v);
                }
            });

            gridHolder.commentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        ((DashboardActivity) v.getContext()).enableFab(false);
                        showTaskDetail(items.get(position), 1, v);
                }
            });

            gridHolder.image_meeting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((DashboardActivity) v.getContext()).enableFab(false);
                    showTaskDetail(items.get(position), 1, v);
                }
            });
            gridHolder.ivMoreOptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In the grid sheet, a plan stored as "Free" under userPlan skips the project
                    // lookup, so the adapter defaults apply. The title comes from the taskName
                    // preference rather than the entity, and no target fragment is set.
                    boolean isMarkStart = false;
                    if (items.get(position).getStaredUserIds().contains(new SharedPrefUtils(context).getString("userId")))
                        isMarkStart = true;
                    SharedPrefUtils mSharedPrefs = new SharedPrefUtils(context);
                    String plan = mSharedPrefs.getString("userPlan");

                    Permissions projectPermissions = null;

                    if (items.get(position).getProjectId() != null && !items.get(position).getProjectId().equals(""))
                        if (!plan.equals("Free"))
                            projectPermissions = nTask.isProjectPermission(items.get(position).getProjectId());
                        boolean archievePermission = false;
                        boolean copyInWorkSpacePermission = false;
                        boolean deletePermission = false;
                        boolean unArchievePermission = false;
                        boolean publicLinkPermission = false;

                            if (projectPermissions == null) {
                                archievePermission = TasksAdapter.this.archievePermission;
                                copyInWorkSpacePermission = TasksAdapter.this.copyInWorkSpacePermission;
                                deletePermission = TasksAdapter.this.deletePermission;
                                unArchievePermission = TasksAdapter.this.unArchievePermission;
                                publicLinkPermission = TasksAdapter.this.publicLinkPermission;
                            } else {
                                archievePermission = projectPermissions.getTask().getArchive().getCando();
                                copyInWorkSpacePermission = projectPermissions.getTask().getCopyInWorkSpace().getCando();
                                deletePermission = projectPermissions.getTask().getDelete().getCando();
                                unArchievePermission = projectPermissions.getTask().getUnarchive().getCando();
                                publicLinkPermission = projectPermissions.getTask().getPublicLink().getCando();
                            }
                            String entityId = items.get(position).getId();
                            FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                            DotsFragment fragement = DotsFragment.newInstance(items.get(position).getTaskId(),
                                    new SharedPrefUtils(context).getString("taskName"),
                                    archievePermission, unArchievePermission, copyInWorkSpacePermission, deletePermission, publicLinkPermission, entityId, isMarkStart, items.get(position).getIsDeleted(), false);
                            fragement.show(fm, "dotsFragment");
                        }
            });
        }
    }



    /**
     * Looks at items on each call. A null entry returns 0, which gives a progress row; a header
     * entity returns TYPE_HEADER; any other entity returns MAIN_VIEW_TYPE. For example, in grid
     * mode the sequence header, task, null yields 3, 2, 0.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        if (items.get(position) != null) {
            if (items.get(position).isListHeader()) {
                viewType = TYPE_HEADER;
                VIEW_TYPE = viewType;
            } else {
                VIEW_TYPE = MAIN_VIEW_TYPE;
            }
            viewType = VIEW_TYPE;
        }
        return viewType;
    }

    /**
     * Ids equal positions, so an item's id changes whenever rows before it are inserted or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Filter getFilter() {
        // The rows are copied here, on the main thread, so the filter thread never walks a list
        // that clear, addAll or addItemMore is rewriting.
        final List<Entity> rows = new ArrayList<>(mFilteredList);
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<Entity> result;

                // An empty query returns mFilteredList, the constructor's list, rather than the
                // snapshot taken in getFilter.
                if (charString.isEmpty()) {
                    result = mFilteredList;
                } else {
                    List<Entity> filteredList = new ArrayList<>();
                    for (Entity item : rows) {

                        // Matching lower-cases the title but compares the query exactly as given.
                        // Every entity's title must be non-null.
                        if (item.getTaskTitle().toLowerCase().contains(charString) ||
                                item.getTaskTitle().toLowerCase().contains(charString) ||
                                item.getTaskTitle().toLowerCase().contains(charString)) {
                            filteredList.add(item);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                // Only publishResults, on the main thread, assigns the result to items.
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces items with the result and redraws every row. The cast needs the result
                // to be an ArrayList.
                items = (ArrayList<Entity>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }



    public void setProgressMore(final boolean isProgress) {
    }

    private String getTaskStatus(String priority) {
        String priorityType = "";
        switch (priority) {
            case "0":
                priorityType = "Not Started";
                break;
            case "1":
                priorityType = "In Progress";
                break;
            case "2":
                priorityType = "Review";
                break;
            case "3":
                priorityType = "Completed";
                break;
            case "4":
                priorityType = "Cancelled";
                break;
        }
        return priorityType;
    }

    /**
     * Adds the detail tabs on top of content_dashboard_main and records the step on the back
     * stack, so Back returns to the dashboard. Without TaskDetailPermission only a toast appears.
     * If reading the id fails, the id stays empty and the error is logged.
     */
    private void showTaskDetail(Entity taskData, int tabPosition, View view) {
        FragmentTransaction ft = ((DashboardActivity) view.getContext()).getSupportFragmentManager().beginTransaction();
        String entityId = "";
        try {
            entityId = taskData.getId();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.toString());
        }

        if (TaskDetailPermission) {
            ft.add(R.id.content_dashboard_main, TaskDetailTabs.newInstance(entityId, tabPosition)).addToBackStack("adddetail");
            ft.commit();
        } else {
            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public int getItemCount() {
        // Counts items, so after a filter this is the number of matches.
        return items.size();
    }

    public void clear() {
        // Empties the list in place, which also empties mFilteredList while the two are the same
        // object.
        items.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<Entity> mc) {
        // Clearing before addAll swaps the contents but keeps the same list object, so references
        // from getItems or getDataList see the new rows. If mc is that same list, clearing first
        // empties it and nothing is added.
        items.clear();
        items.addAll(mc);
        notifyDataSetChanged();
    }

    public void addItemMore(List<Entity> list) {
        // Appends a page and marks rows 0 to the new size as changed, rather than announcing an
        // insertion.
        items.addAll(list);
        notifyItemRangeChanged(0, items.size());
    }

    /**
     * Pass false once a page has arrived, so onScrolled may request the next one.
     */
    public void setMoreLoading(boolean isMoreLoading) {
        this.isMoreLoading = isMoreLoading;
    }

    public void removeAt(int position) {
        // After the removal, rows from position onward are rebound. Their click listeners captured
        // their old positions and read items by that index.
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());
    }


    /**
     * Caches the list row's child views once, so binds need no lookups. first, second and third
     * map to profile_img2, profile_img1 and profile_img, in that order.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        View rowView;
        com.norrodor.android.util.widgets.CircleImageView first, second, third;
        TextView count, dates, numberOfComments, numberofissues, numberofrisks, nameTxt, numberOfMeetings, numberOfAttachment, numberOfSubTasks, numberOfCheckListItems, tvCreatedBy, tvParentOfSubTask, tvChildOfSubTask, tvStatusTitle, tvPriority;
        RelativeLayout issues, rlDate, rlSubTasksCount, rlRisksCount, rlCommentsCount, rlIssuesCount,
                rlMeetingCount, rlAttachmentCount, rlSubTask;
        TextView character_profile_img, character_profile_img1, character_profile_img2;
        ImageView ivCalendar, commentImage, image_meeting, ivMoreOptions, ivFeature, ivPriority;
        RelativeLayout relativeLayoutDashboard;
        androidx.cardview.widget.CardView cvMain;
        ImageView colorSelectedimg, colorView;
        ProgressBar progressBar;
        View lineView;

        public ListViewHolder(View v) {
            super(v);
            rowView = v;
            count = v.findViewById(R.id.textView18);
            issues = v.findViewById(R.id.issues);
            first = (com.norrodor.android.util.widgets.CircleImageView) v.findViewById(R.id.profile_img2);
            second = (com.norrodor.android.util.widgets.CircleImageView) v.findViewById(R.id.profile_img1);
            third = (com.norrodor.android.util.widgets.CircleImageView) v.findViewById(R.id.profile_img);
            character_profile_img = v.findViewById(R.id.character_profile_img);
            character_profile_img1 = v.findViewById(R.id.character_profile_img1);
            character_profile_img2 = v.findViewById(R.id.character_profile_img2);
            nameTxt = v.findViewById(R.id.name_of_task);
            tvCreatedBy = v.findViewById(R.id.TextViewCreatedBy);
            dates = v.findViewById(R.id.dates);
            numberofissues = v.findViewById(R.id.numberofissues);
            numberofrisks = v.findViewById(R.id.numberofrisks);
            ivCalendar = v.findViewById(R.id.cal);
            colorSelectedimg = v.findViewById(R.id.color_selected);
            numberOfComments = v.findViewById(R.id.image_comment_number);
            commentImage = v.findViewById(R.id.image_comment);
            numberOfMeetings = v.findViewById(R.id.image_meeting_number);
            image_meeting = v.findViewById(R.id.image_meeting);
            relativeLayoutDashboard = v.findViewById(R.id.dashboard_groupview);
            numberOfAttachment = v.findViewById(R.id.image_attach_number);
            numberOfSubTasks = v.findViewById(R.id.numberOfSubTaskItems);
            numberOfCheckListItems = v.findViewById(R.id.numberOfChecklistItems);
            rlDate = v.findViewById(R.id.date);
            ivMoreOptions = v.findViewById(R.id.ImageViewMoreOptions);
            rlSubTasksCount = v.findViewById(R.id.SubTasks);
            rlRisksCount = v.findViewById(R.id.risks);
            rlCommentsCount = v.findViewById(R.id.comments);
            rlIssuesCount = v.findViewById(R.id.issues);
            rlMeetingCount = v.findViewById(R.id.meetings);
            rlAttachmentCount = v.findViewById(R.id.attachments);
            rlSubTask = v.findViewById(R.id.RelativelayoutSubTask);
            tvParentOfSubTask = v.findViewById(R.id.TextViewSubTaskTitleParent);
            tvChildOfSubTask = v.findViewById(R.id.TextViewSubTaskTitleChild);
            lineView = v.findViewById(R.id.ViewBorder);
            ivFeature = v.findViewById(R.id.ImageViewFeatureImage);
            tvStatusTitle = v.findViewById(R.id.TextViewStatusTitle);
            cvMain = (androidx.cardview.widget.CardView) v.findViewById(R.id.CardViewBoardTaskMain);
            tvPriority = v.findViewById(R.id.TextViewPriorityTitle);
            ivPriority = v.findViewById(R.id.priorityicon);
            colorView = v.findViewById(R.id.ViewColor);
        }
    }

    /**
     * Caches the grid card's child views once, using the same profile-image mapping as the list
     * row, plus the star, status, priority and progress views.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout issues, rlDate;
        com.norrodor.android.util.widgets.CircleImageView first, second, third;
        TextView count, dates, numberOfComments, numberofissues, numberofrisks, nameTxt,
                numberOfMeetings, numberOfAttachment, tvCreatedBy, tvTaskId;
        TextView character_profile_img, character_profile_img1, character_profile_img2;
        ImageView ivCalendar, iv_markedStar, commentImage, image_meeting, ivMoreOptions;
        ImageView status, priority;
        ImageView colorSelectedimg;
        ProgressBar progressBar;
        RelativeLayout relativeLayoutDashboard;

        public GridViewHolder(View v) {
            super(v);
            count = v.findViewById(R.id.textView18);
            issues = v.findViewById(R.id.issues);
            first = (com.norrodor.android.util.widgets.CircleImageView) v.findViewById(R.id.profile_img2);
            second = (com.norrodor.android.util.widgets.CircleImageView) v.findViewById(R.id.profile_img1);
            third = (com.norrodor.android.util.widgets.CircleImageView) v.findViewById(R.id.profile_img);
            character_profile_img = v.findViewById(R.id.character_profile_img);
            character_profile_img1 = v.findViewById(R.id.character_profile_img1);
            character_profile_img2 = v.findViewById(R.id.character_profile_img2);
            nameTxt = v.findViewById(R.id.name_of_task);
            tvTaskId = v.findViewById(R.id.TextViewTaskId);
            tvCreatedBy = v.findViewById(R.id.TextViewCreatedBy);

            dates = v.findViewById(R.id.dates);
            numberofissues = v.findViewById(R.id.numberofissues);
            numberofrisks = v.findViewById(R.id.numberofrisks);
            iv_markedStar = v.findViewById(R.id.mark_star);
            ivCalendar = v.findViewById(R.id.cal);
            status = v.findViewById(R.id.statuss);
            priority = v.findViewById(R.id.priority);
            progressBar = v.findViewById(R.id.progressbar_view);
            colorSelectedimg = v.findViewById(R.id.color_selected);
            numberOfComments = v.findViewById(R.id.image_comment_number);
            commentImage = v.findViewById(R.id.image_comment);
            numberOfMeetings = v.findViewById(R.id.image_meeting_number);
            image_meeting = v.findViewById(R.id.image_meeting);
            relativeLayoutDashboard = v.findViewById(R.id.dashboard_groupview);
            numberOfAttachment = v.findViewById(R.id.image_attach_number);
            rlDate = v.findViewById(R.id.date);
            ivMoreOptions = v.findViewById(R.id.ImageViewMoreOptions);
        }
    }

    /**
     * Row shown for a null entity; it holds only the spinner.
     */
    static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar pBar;

        public ProgressViewHolder(View v) {
            super(v);
            pBar = v.findViewById(R.id.pBar);
        }
    }


    /**
     * Caches the group header's title, count, swatch, icon and background container.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvGroupTitle, tvGroupCount;
        ImageView ivSelectedColor, ivGroupIcon;
        RelativeLayout rlMain;

        public HeaderViewHolder(View rowView) {
            super(rowView);
            tvGroupTitle = rowView.findViewById(R.id.TextViewGroupTitle);
            tvGroupCount = rowView.findViewById(R.id.TextViewGroupItemsCount);
            rlMain = rowView.findViewById(R.id.RelativeLayoutMain);
            ivSelectedColor = rowView.findViewById(R.id.color_selected);
            ivGroupIcon = rowView.findViewById(R.id.ImageViewGroupIcon);
        }
    }

    /**
     * Switches every non-header row between list and grid and redraws all rows, since each
     * existing holder was built for the old type.
     */
    public void setIsListView(boolean islistView) {
        this.isListViewHolder = islistView;
        if (islistView == true) {
            MAIN_VIEW_TYPE = TYPE_LIST;
            VIEW_TYPE = TYPE_LIST;
        } else {
            MAIN_VIEW_TYPE = TYPE_GRID;
            VIEW_TYPE = TYPE_GRID;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list being shown; any change to it needs a notify call such as
     * notifyDatasetChanged.
     */
    public List<Entity> getItems() {
        return items;
    }

    /**
     * position must be within items; only that row is rebound.
     */
    public void replaceItem(Entity item, int position) {
        items.set(position, item);
        notifyItemChanged(position);
    }

    public void notifyDatasetChanged() {
        notifyDataSetChanged();
    }


    /**
     * Points items at a new list without touching mFilteredList, so getDataList and an empty
     * filter query still return the older list.
     */
    public void updateItems(List<Entity> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    /**
     * Registers a scroll listener that requests the next page, which is why setLinearLayoutManager
     * must have been called first. With visibleThreshold 1, 20 items, 6 child views and first
     * visible position 13 give 14 <= 14, so onLoadMore fires.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The child count covers the views currently attached, which includes rows that
                // are only partly visible.
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = mLinearLayoutManager.getItemCount();
                firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
                if (!isMoreLoading && (totalItemCount - visibleItemCount)
                        <= (firstVisibleItem + visibleThreshold)) {
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                    // This is set even when no listener is attached, so paging stays blocked until
                    // setMoreLoading(false).
                    isMoreLoading = true;
                }
            }
        });

    }

    public void setLinearLayoutManager(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Receives the entity of a tapped list row, only when that entity's task id is non-empty.
     */
    public interface OnTaskSelectListener {
        void onTaskSelected(Entity entity);
    }

    public interface TaskDetailCallBack {
        void deleteTask(String taskId);

        void copyTask(String taskId);

        void callBack(String mimeType);
    }
}
