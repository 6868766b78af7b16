/*
 * Binds a mixed list of group headers and meeting rows into a RecyclerView. getItemViewType reads
 * each item's header flag, onCreateViewHolder inflates the matching layout and onBindViewHolder
 * fills it. A meeting row shows its id, name, start day and date, time with location, attendee
 * avatars in a nested horizontal list, a status icon and a colour strip. Taps on the row, its
 * options icon, its notification icon and its schedule button open a details fragment, an options
 * dialog, the constructor's callback and a schedule fragment. The permission flags given to the
 * constructor gate the details screen and are handed to the options dialog.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.norrodor.android.Interfaces.CallBackListener;
import com.norrodor.android.R;
import com.norrodor.android.model.MeetingMain.RecentMeetingData;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.fragments.meetings.meetingdetails.Dialogue_Options_Meetings;
import com.norrodor.android.ui.fragments.meetings.meetingdetails.MeetingDetailsTabsFragment;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecentMeetingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<RecentMeetingData> items;
    /**
     * View type ids returned by getItemViewType; only TYPE_HEADER is tested when inflating, so any
     * other value gets a meeting row.
     */
    private static int TYPE_HEADER = 3;
    private static int TYPE_LIST = 1;
    Context context;
    /**
     * Holds the attendee adapter from the most recent bind of a row with attendees; each such
     * row's nested list gets its own new instance.
     */
    ImageLoaderMeetings imageAdapter;
    String value = "0";
    private static int VIEW_TYPE;
    CallBackListener callBack;
    /**
     * Global permission to open meeting details, used when no project-level permission applies;
     * the four flags after it are only forwarded to the options dialog.
     */
    boolean MeetingDetailPermission;
    boolean cancelMeeting;
    boolean deleteMeeting;
    boolean archiveMeetings;
    boolean unarchiveMeetings;


    ArrayList<String> images = new ArrayList<String>();

    ArrayList<String> list = new ArrayList<String>();

    /**
     * The context is cast to AppCompatActivity when the options icon is tapped, so it must be an
     * activity; data is kept by reference, not copied.
     */
    public RecentMeetingsAdapter(Context applicationContext, List<RecentMeetingData> data, CallBackListener callback, boolean meetingDetailPermission, boolean cancelmeeting, boolean deletemeeting, boolean archivemeeting, boolean unarchivemeeting) {
        this.context = applicationContext;
        this.items = data;
        this.callBack = callback;
        this.MeetingDetailPermission = meetingDetailPermission;
        this.cancelMeeting = cancelmeeting;
        this.deleteMeeting = deletemeeting;
        this.archiveMeetings = archivemeeting;
        this.unarchiveMeetings = unarchivemeeting;
    }

    /**
     * Replaces the contents of the list received in the constructor in place, so the caller's list
     * changes too, then redraws every row.
     */
    public void updateDataList(List<RecentMeetingData> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one meeting row, looked up once per inflation.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_meetingItem, tv_meetingItemDate, locationName, count, meetingTime, tvMeetingId, tvDay;
        public ImageView colorSelectedimg, meetingImage, notificationImage, locationImage;
        ConstraintLayout mainrel;
        Button btViewSchedule;
        RecyclerView recyclerViewHorizontalImages;
        private ImageView ivMoreOptions;

        public MyViewHolder(View view) {
            super(view);
            tv_meetingItem = view.findViewById(R.id.meetinglist_text);
            colorSelectedimg = view.findViewById(R.id.color_selected);
            ivMoreOptions = view.findViewById(R.id.ImageViewMoreOptions);
            tv_meetingItemDate = view.findViewById(R.id.meetinglist_date);
            meetingImage = view.findViewById(R.id.meetingdue_image);
            meetingTime = view.findViewById(R.id.textView17);
            locationImage = view.findViewById(R.id.location_icon);
            locationName = view.findViewById(R.id.meeting_location);
            notificationImage = view.findViewById(R.id.imageView11);
            mainrel = view.findViewById(R.id.relativeLayout11);
            count = view.findViewById(R.id.count);
            tvMeetingId = view.findViewById(R.id.textViewMeetingId);
            tvDay = view.findViewById(R.id.textView19);
            btViewSchedule = view.findViewById(R.id.buttonViewSchedule);
            recyclerViewHorizontalImages = view.findViewById(R.id.images_list_recycle);
        }
    }

    /**
     * Holds the title and item count views of a group header row.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView tvGroupTitle, tvGroupCount;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tvGroupTitle = itemView.findViewById(R.id.TextViewGroupTitle);
            tvGroupCount = itemView.findViewById(R.id.TextViewGroupItemsCount);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(context).inflate(R.layout.taskboard_view_row_new_header, parent, false);
            viewHolder = new HeaderViewHolder(v);
        } else {
            View taskboardLayout = LayoutInflater.from(context).inflate(R.layout.meetinglist_rowtwo_new, parent, false);
            viewHolder = new MyViewHolder(taskboardLayout);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position).isListHeader()) {
            VIEW_TYPE = TYPE_HEADER;
        } else {
            VIEW_TYPE = TYPE_LIST;
        }
        return VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // The final copy is captured by the click listeners below, so each listener acts on the
        // item at the position this row was bound to.
        final int position = pos;

        if (getItemViewType(position) == TYPE_HEADER) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.tvGroupTitle.setText(items.get(position).getListHeaderTitle());
            headerViewHolder.tvGroupCount.setText(items.get(position).getListHeaderCount());
        } else {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Excludes this meeting row from reuse, so RecyclerView never rebinds this holder to
            // another position.
            myViewHolder.setIsRecyclable(false);

            images.clear();
            list.clear();
            // Opens the options dialog for this meeting with the cancel, delete, archive and
            // unarchive flags; the context cast requires an AppCompatActivity.
            myViewHolder.ivMoreOptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                    Dialogue_Options_Meetings dialogue_options = Dialogue_Options_Meetings.newInstance("1", items.get(position), cancelMeeting, deleteMeeting, archiveMeetings, unarchiveMeetings);
                    dialogue_options.show(fragmentManager, "fragment_options_meeting");
                }
            });

            myViewHolder.tv_meetingItem.setText(items.get(position).getMeetingName());
            // A null, empty or literal "null" id shows a fixed placeholder; otherwise the id is
            // followed by a colon, e.g. "M-12" shows "M-12: ".
            if (items.get(position).getUniqueId() != null && !items.get(position).getUniqueId().equals("null") && !items.get(position).getUniqueId().isEmpty()) {
                myViewHolder.tvMeetingId.setText(items.get(position).getUniqueId() + ": ");
            } else {
                myViewHolder.tvMeetingId.setText("0000: ");
            }

            // Only a start date containing a slash is parsed, with pattern M/dd/yyyy HH:mm:ss a,
            // into a day-and-short-month text (dd MMM) and a full weekday name; any other value
            // blanks both fields.
            if (items.get(position).getStartDateString() != null && !items.get(position).getStartDateString().equals("null") && !items.get(position).getStartDateString().equals("")) {
                if (items.get(position).getStartDateString().contains("/")) {
                    String dayName = changeDateFormat(items.get(position).getStartDateString(), "M/dd/yyyy HH:mm:ss a", "EEEE");
                    myViewHolder.tv_meetingItemDate.setText(changeDateFormat(items.get(position).getStartDateString(), "M/dd/yyyy HH:mm:ss a", "dd MMM"));
                    myViewHolder.tvDay.setText(dayName);
                } else {
                    myViewHolder.tv_meetingItemDate.setText("");
                    myViewHolder.tvDay.setText("");
                }
            } else {
                myViewHolder.tv_meetingItemDate.setText("");
                myViewHolder.tvDay.setText("");
            }
            String locationText = "";
            // Start time and location join with " at ", e.g. "10:00 AM" and "Room 4" give "10:00
            // AM at Room 4"; an empty location leaves the time alone and a null start time blanks
            // the field.
            if (items.get(position).getStartTime() != null) {
                if (items.get(position).getLocation() != null && !items.get(position).getLocation().isEmpty()) {
                    locationText = " at " + items.get(position).getLocation();
                }
                myViewHolder.meetingTime.setText(items.get(position).getStartTime() + locationText);
            } else {
                myViewHolder.meetingTime.setText("");
            }
            // The attendee list must not be null, as its size is read directly; with no attendees
            // the nested list is made INVISIBLE, so the row keeps its space.
            if (items.get(position).getMeetingAttendees().size() > 0) {

                myViewHolder.recyclerViewHorizontalImages.setVisibility(View.VISIBLE);
                imageAdapter = new ImageLoaderMeetings(context, items.get(position).getMeetingAttendees());

                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                myViewHolder.recyclerViewHorizontalImages.setLayoutManager(layoutManager);

                myViewHolder.recyclerViewHorizontalImages.setAdapter(imageAdapter);
            } else {
                myViewHolder.recyclerViewHorizontalImages.setVisibility(View.INVISIBLE);
            }

            // Row tap: cancelled meetings, in any letter case, do nothing; otherwise the meeting
            // is stored in the shared Constants.listOfMeetings field and detail access is resolved
            // before the fragment is added.
            myViewHolder.mainrel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!"cancelled".equalsIgnoreCase(items.get(position).getStatus())) {
                        Constants.listOfMeetings = items.get(position);
                        // The tapped view's context must be a DashboardActivity for this cast.
                        FragmentTransaction fragmentTransaction = ((DashboardActivity) view.getContext()).getSupportFragmentManager().beginTransaction();

                        Permissions projectPermission = null;

                        SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(context);
                        String userPlan = sharedPrefUtils.getString("userPlan");

                        // Project-level permissions override the global one on paid plans
                        if (items.get(position).getProjectId() != null) {
                            // The stored userPlan must be non-null here, since equals is called on
                            // it.
                            if (!userPlan.equals("Free")) {
                                projectPermission = nTask.isProjectPermission(items.get(position).getProjectId());
                            }
                        }

                        // With no project permission, e.g. on a "Free" plan or with no project id,
                        // the global MeetingDetailPermission decides; otherwise the project's
                        // meeting-detail cando flag does.
                        boolean detailwrite = projectPermission == null ? MeetingDetailPermission : projectPermission.getMeeting().getMeetingDetail().getCando();

                        if (detailwrite) {
                            // The details fragment is added on top of content_dashboard_main
                            // rather than replacing it, and joins the back stack so Back returns
                            // to this list.
                            fragmentTransaction.add(R.id.content_dashboard_main, MeetingDetailsTabsFragment.newInstance(null, items.get(position).getMeetingId())).addToBackStack("meetingdetails");
                            fragmentTransaction.commit();
                        } else {
                            Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            // Each recognised status, compared ignoring case, shows its icon through Glide's
            // placeholder; an unrecognised status leaves meetingImage unchanged.
            if ("overdue".equalsIgnoreCase(items.get(position).getStatus())) {
                Glide.with(context).load("")
                        .placeholder(R.drawable.circularimage_withexclamation)
                        .into(myViewHolder.meetingImage);
            } else if ("published".equalsIgnoreCase(items.get(position).getStatus())) {
                Glide.with(context).load("")
                        .placeholder(R.drawable.circularimage_withtick)
                        .into(myViewHolder.meetingImage);
            } else if ("upcoming".equalsIgnoreCase(items.get(position).getStatus())) {
                Glide.with(context).load("")
                        .placeholder(R.drawable.greycircle)
                        .into(myViewHolder.meetingImage);
            } else if ("cancelled".equalsIgnoreCase(items.get(position).getStatus())) {
                Glide.with(context).load("")
                        .placeholder(R.drawable.ic_icon_meeting_cancel)
                        .into(myViewHolder.meetingImage);
            } else if ("inreview".equalsIgnoreCase(items.get(position).getStatus())) {
                Glide.with(context).load("")
                        .placeholder(R.drawable.icon_status_review)
                        .into(myViewHolder.meetingImage);
            }

            // mutate() detaches this drawable's state, so tinting it does not recolour other
            // drawables loaded from roundedcorners_left; codes without "#" are skipped, and any
            // exception, such as a null code or one Color.parseColor rejects, is swallowed,
            // leaving the strip as it was.
            try {
                if (!items.get(position).getColorCode().equals("") && items.get(position).getColorCode().contains("#")) {
                    GradientDrawable bgShape = (GradientDrawable) context.getResources().getDrawable(R.drawable.roundedcorners_left);
                    bgShape.mutate();
                    bgShape.setColor(Color.parseColor(items.get(position).getColorCode()));

                    myViewHolder.colorSelectedimg.setImageDrawable(bgShape);
                }
            } catch (Exception e) {

            }

            // Passes the meeting's name, start and end date strings and location to the
            // constructor's callback.
            myViewHolder.notificationImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callBack.onClickListener(items.get(position).getMeetingName(), items.get(position).getStartDateString(), items.get(position).getEndDateString(), items.get(position).getLocation());
                }
            });

            // The schedule button shows only for meetings with at least one repeat date; GONE
            // removes its space otherwise.
            if (items.get(position).getRepeatDates() != null && items.get(position).getRepeatDates().size() > 0) {
                myViewHolder.btViewSchedule.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.btViewSchedule.setVisibility(View.GONE);
            }
            // Adds the schedule fragment for this meeting into container_schedule under the same
            // back-stack name as the details screen, after re-checking that repeat dates exist.
            myViewHolder.btViewSchedule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (items.get(position).getRepeatDates().size() > 0) {

                        FragmentTransaction fragmentTransaction = ((DashboardActivity) view.getContext()).getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.add(R.id.container_schedule, Meeting_Schedule.newInstance(items.get(position))).addToBackStack("meetingdetails");
                        fragmentTransaction.commit();
                    }
                }
            });

        }

    }

    public HashMap<String, String> getAllLocations() {
        HashMap<String, String> locations = new HashMap<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getLocation() != null && !items.get(i).getLocation().isEmpty() && !items.get(i).getLocation().equals("@zoom")) {
                locations.put(items.get(i).getLocation(), items.get(i).getLocation());
            }
        }
        return locations;
    }

    /**
     * Delegates to DateUtils.changeStringFormat, reading the input with inputStyle and writing it
     * with outputStyle.
     */
    private String changeDateFormat(String inputDateString, String inputStyle, String outputStyle) {
        return DateUtils.changeStringFormat(inputDateString, inputStyle, outputStyle);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the live list, not a copy, so changes made through it need a notify call before they
     * show.
     */
    public List<RecentMeetingData> getItems() {
        return items;
    }

    public void notifyDatasetChanged() {
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list, which is also the caller's list, and redraws.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Same effect as updateDataList: replaces the shared list's contents and redraws.
     */
    public void addAll(List<RecentMeetingData> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }
}
