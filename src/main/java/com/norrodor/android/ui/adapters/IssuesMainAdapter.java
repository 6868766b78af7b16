/*
 * Binds a list of issues to a RecyclerView that mixes group header rows and issue rows, picking
 * the row type from each item's isListHeader flag. For each issue row, onBindViewHolder first
 * works out the detail, delete, archive and unarchive permissions. These come either from project
 * permissions looked up through nTask or from the four flags given to the constructor. It then
 * fills the title, reporter, up to three assignee avatars, status, color stripe, date, priority,
 * severity and star. The fields imageUrls, names and date carry values between steps of a single
 * bind, so each bind must empty or overwrite them before the next one. Tapping a row opens the
 * issue detail screen when allowed, and the options icon opens a dialog that receives the resolved
 * permissions.
 */
package com.norrodor.android.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.R;
import com.norrodor.android.model.IssuesMain.IssueAssigneeVM;
import com.norrodor.android.model.IssuesMain.IssuesMain;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.TeamMember;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.fragments.IssueDetails.Dialogue_Options_Issues;
import com.norrodor.android.ui.fragments.IssueDetails.IssueDetailTabs;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The context must be an AppCompatActivity, because the options click casts it to one. The row
 * click separately casts the clicked view's context to DashboardActivity.
 */
public class IssuesMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /******************* Adapter *****************/
    private Context context;

    /**
     * Returns the adapter's live backing list rather than a copy. Changes made through it reach
     * the screen only after a notify call such as notifyDatasetChanged.
     */
    public List<IssuesMain> getItems() {
        return items;
    }

    /**
     * Public wrapper around notifyDataSetChanged. Every visible row is rebound, so row permissions
     * are resolved again from the current project data.
     */
    public void notifyDatasetChanged() {
        notifyDataSetChanged();
    }

    /**
     * The constructor replaces this with the caller's list, so the adapter and the caller share
     * one list object and clear or addAll also change the caller's list.
     */
    private List<IssuesMain> items = new ArrayList<>();
    /************************* View Types *********************/
    private static int TYPE_LIST = 1;
    /**
     * Only these two type values are produced. Any item that is not a header is bound as an issue
     * row.
     */
    private static int TYPE_HEADER = 3;
    /**
     * Static, so every adapter instance shares it. It only holds the last computed type, and
     * callers rely on the return value of getItemViewType.
     */
    private static int VIEW_TYPE;
    /**
     * Written by getDate as a side effect and read right after it in the same bind. An empty
     * string means there is no date to show.
     */
    String date = "";
    /**
     * Fallback permissions, used whenever a row has no project whose permissions can be found.
     */
    boolean IssueDetailPermission, DeleteIssuePermission, ArchivePermission, unArchivePermission;
    /**
     * assigneeIds and imagesList are replaced from the current item on each bind. imageUrls and
     * names are filled during the bind and cleared after drawing.
     */
    List<String> assigneeIds = new ArrayList<>();
    ArrayList<String> imageUrls = new ArrayList<>();
    ArrayList<String> names = new ArrayList<>();
    List<IssueAssigneeVM> imagesList = new ArrayList<>();

    /**
     * The four flags are applied unchanged to rows that resolve no project permissions, such as
     * issues without a project or users on the Free plan.
     */
    public IssuesMainAdapter(Context context, List<IssuesMain> items, boolean IssueDetailPermission, boolean DeleteIssuePermission, boolean ArchivePermission, boolean unArchivePermission) {
        this.context = context;
        this.items = items;
        this.IssueDetailPermission = IssueDetailPermission;
        this.DeleteIssuePermission = DeleteIssuePermission;
        this.ArchivePermission = ArchivePermission;
        this.unArchivePermission = unArchivePermission;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is the value returned by getItemViewType for the position, either TYPE_HEADER
        // or TYPE_LIST.
        if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(context).inflate(R.layout.taskboard_view_row_new_header, parent, false);
            return new HeaderViewHolder(v);
        } else {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.recycle_issues_main, parent, false));

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header flag on the item alone decides the layout. A header item is never bound as an
        // issue row.
        if (items.get(position).isListHeader()) {
            VIEW_TYPE = TYPE_HEADER;
        } else {
            VIEW_TYPE = TYPE_LIST;
        }
        return VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // Header rows take only a title and a count from the item. None of the permission or
        // avatar logic below runs for them.
        if (getItemViewType(position) == TYPE_HEADER) {
            HeaderViewHolder myViewHolder = (HeaderViewHolder) holder;
            myViewHolder.tvGroupTitle.setText(items.get(position).getListHeaderTitle());
            myViewHolder.tvGroupCount.setText(items.get(position).getListHeaderCount());
        } else {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Once a holder is marked not recyclable, RecyclerView does not reuse it for another
            // position. The GONE and VISIBLE changes made below therefore stay with this row's
            // views.
            myViewHolder.setIsRecyclable(false);
            // userPlan only matters for issues without linked tasks: with the value "Free", the
            // project permission lookup is skipped for them.
            String userPlan = new SharedPrefUtils(context).getString("userPlan");
            boolean detailpermissions = false, delpermissions = false, archPermission = false, unArchivePer = false;
            // Issues with linked tasks take permissions from the project of the first entry in the
            // task project list. If that list is missing or empty, or its first project id is
            // null, they use the adapter flags.
            if (items.get(position).getLinkedTasks() != null && items.get(position).getLinkedTasks().size() > 0) {
                if (items.get(position).getTaskProjectList() != null && items.get(position).getTaskProjectList().size() > 0) {
                    if (items.get(position).getTaskProjectList().get(0).getProjectId() != null) {
                        String projectID = items.get(position).getTaskProjectList().get(0).getProjectId();
                        // A null result means no permissions are known for this project, so the
                        // adapter-wide flags apply instead.
                        Permissions permissions = nTask.isProjectPermission(projectID);
                        if (permissions == null) {
                            detailpermissions = IssueDetailPermission;
                            delpermissions = DeleteIssuePermission;
                            archPermission = ArchivePermission;
                            unArchivePer = unArchivePermission;
                        } else {
                            // All four values are read from the risk section of the project's
                            // Permissions object, each from its cando flag.
                            detailpermissions = permissions.getRisk().getRiskDetails().getCando();
                            delpermissions = permissions.getRisk().getDelete().getCando();
                            archPermission = permissions.getRisk().getArchive().getCando();
                            unArchivePer = permissions.getRisk().getUnarchives().getCando();
                        }
                    } else {
                        detailpermissions = IssueDetailPermission;
                        delpermissions = DeleteIssuePermission;
                        archPermission = ArchivePermission;
                        unArchivePer = unArchivePermission;
                    }
                } else {
                    detailpermissions = IssueDetailPermission;
                    delpermissions = DeleteIssuePermission;
                    archPermission = ArchivePermission;
                    unArchivePer = unArchivePermission;
                }
            } else if (items.get(position).getProjectId() != null && !userPlan.equals("Free")) {
                String projectID = items.get(position).getProjectId();
                Permissions permissions = nTask.isProjectPermission(projectID);
                if (permissions == null) {
                    detailpermissions = IssueDetailPermission;
                    delpermissions = DeleteIssuePermission;
                    archPermission = ArchivePermission;
                    unArchivePer = unArchivePermission;
                } else {
                    detailpermissions = permissions.getRisk().getRiskDetails().getCando();
                    delpermissions = permissions.getRisk().getDelete().getCando();
                    archPermission = permissions.getRisk().getArchive().getCando();
                    unArchivePer = permissions.getRisk().getUnarchives().getCando();
                }
            } else {
                detailpermissions = IssueDetailPermission;
                delpermissions = DeleteIssuePermission;
                archPermission = ArchivePermission;
                unArchivePer = unArchivePermission;
            }

            myViewHolder.name_of_issue.setText(items.get(position).getTitle());
            myViewHolder.issue_id.setText(items.get(position).getIssueId());
            // The reporter line is set only when the creator is found in the team member list.
            // Otherwise the view keeps its layout text.
            TeamMember member = nTask.getSelectedMemberFromList(context, items.get(position).getCreatedBy());
            if (member != null) {
                myViewHolder.tvCreatedBy.setText("Reported By: " + member.getFullName());
            }

            /************ Assignee Images ****************/

            try {
                // imageUrls and names are fields shared by every bind. They are parallel lists: entry
                // i of names is the full name for entry i of imageUrls. They must be empty when this
                // block starts, which the clear after drawing ensures.
                imagesList = items.get(position).getIssueAssigneeVM();

                // With a single item, position can only be 0, so both branches read the assignee
                // ids of the same row.
                if (items.size() > 0) {
                    if (items.size() == 1) {
                        assigneeIds = items.get(0).getIssueAssingnees();
                    } else {
                        assigneeIds = items.get(position).getIssueAssingnees();


                    }
                }

                // Each assignee id in assigneeIds is matched against every entry of imagesList. An id
                // listed twice in assigneeIds adds two avatars, and an id with no match adds none. An
                // exception here stops collection, but entries already added are still drawn
                // below.
                for (int i = 0; i < imagesList.size(); i++) {
                    for (int j = 0; j < assigneeIds.size(); j++) {
                        if (assigneeIds.get(j).equals(imagesList.get(i).getUserId())) {
                            Log.e("Photoss", imagesList.get(i).getImageUrl());
                            // An empty image URL is recorded as the "placeholder" marker. The
                            // drawing code then shows the stock image with the name's initial on
                            // top.
                            if (imagesList.get(i).getImageUrl().equals("")) {
                                imageUrls.add("placeholder");
                                names.add(imagesList.get(i).getFullName());
                            } else {
                                imageUrls.add(imagesList.get(i).getImageUrl());
                                names.add(imagesList.get(i).getFullName());
                            }
                        }
                    }

                }
            } catch (Exception e) {
            }

            // Avatar slots fill in this order: first (overlay character_profile_img2), second
            // (character_profile_img1), third (character_profile_img). Slots not needed for fewer
            // than three assignees are hidden.
            if (imageUrls.size() > 0) {
                if (imageUrls.size() == 1) {
                    myViewHolder.second.setVisibility(View.GONE);
                    myViewHolder.third.setVisibility(View.GONE);
                    // Loading an empty string makes Glide show the placeholder drawable. The
                    // overlay text shows the first character of the trimmed name.
                    if (imageUrls.get(0).equals("placeholder")) {
                        Glide.with(context).load("").placeholder(R.drawable.image_holder).dontAnimate().into(myViewHolder.first);
                        myViewHolder.character_profile_img2.setVisibility(View.VISIBLE);
                        myViewHolder.character_profile_img2.setText(names.get(0).trim().substring(0, 1));
                    } else {
                        Glide.with(context).load(imageUrls.get(0)).placeholder(R.drawable.image_holder).dontAnimate().into(myViewHolder.first);
                    }
                }
                // Two assignees fill the first and second slots and hide the third. Each slot is
                // handled on its own, so one can be a photo and the other an initial.
                if (imageUrls.size() == 2) {
                    myViewHolder.third.setVisibility(View.GONE);
                    if (imageUrls.get(0).equals("placeholder")) {
                        Glide.with(context).load("").placeholder(R.drawable.image_holder).dontAnimate().into(myViewHolder.first);
                        myViewHolder.character_profile_img2.setVisibility(View.VISIBLE);
                        myViewHolder.character_profile_img2.setText(names.get(0).trim().substring(0, 1));
                    } else {
                        Glide.with(context).load(imageUrls.get(0)).placeholder(R.drawable.image_holder).dontAnimate().into(myViewHolder.first);

                    }
                    if (imageUrls.get(1).equals("placeholder")) {
                        Glide.with(context).load("").placeholder(R.drawable.image_holder).dontAnimate().into(myViewHolder.second);
                        myViewHolder.character_profile_img1.setVisibility(View.VISIBLE);
                        myViewHolder.character_profile_img1.setText(names.get(1).trim().substring(0, 1));
                    } else {
                        Glide.with(context).load(imageUrls.get(1)).placeholder(R.drawable.image_holder).dontAnimate().into(myViewHolder.second);
                    }
                }
                // Three assignees fill all three slots, and no overflow count is shown.
                if (imageUrls.size() == 3) {
                    for (int i = 0; i < names.size(); i++) {
                        Log.e("Name", names.get(i));
                    }
                    Log.e("NamesCheck", String.valueOf(names.size()));
                    if (imageUrls.get(0).equals("placeholder")) {
                        Glide.with(context).load("").placeholder(R.drawable.image_holder).dontAnimate().into(myViewHolder.first);
                        myViewHolder.character_profile_img2.setVisibility(View.VISIBLE);
                        myViewHolder.character_profile_img2.setText(names.get(0).trim().substring(0, 1));
                    } else {
                        Glide.with(context).load(imageUrls.get(0)).placeholder(R.drawable.image_holder).dontAnimate().into(myViewHolder.first);
                    }
                    if (imageUrls.get(1).equals("placeholder")) {
                        Glide.with(context).load("").placeholder(R.drawable.image_holder).dontAnimate().into(myViewHolder.second);
                        myViewHolder.character_profile_img1.setVisibility(View.VISIBLE);
                        myViewHolder.character_profile_img1.setText(names.get(1).trim().substring(0, 1));
                    } else {
                        Glide.with(context).load(imageUrls.get(1)).placeholder(R.drawable.image_holder).dontAnimate().into(myViewHolder.second);
                    }
                    if (imageUrls.get(2).equals("placeholder")) {
                        Glide.with(context).load("").placeholder(R.drawable.image_holder).dontAnimate().into(myViewHolder.third);
                        myViewHolder.character_profile_img.setVisibility(View.VISIBLE);
                        myViewHolder.character_profile_img.setText(names.get(2).trim().substring(0, 1));
                    } else {
                        Glide.with(context).load(imageUrls.get(2)).placeholder(R.drawable.image_holder).dontAnimate().into(myViewHolder.third);
                    }
                }
                // More than three assignees fill the three slots and show the rest as a count. For
                // example, five matches draw three avatars and the label "+2".
                if (imageUrls.size() > 3) {
                    if (imageUrls.get(0).equals("placeholder")) {
                        Glide.with(context).load("").placeholder(R.drawable.image_holder).dontAnimate().into(myViewHolder.first);
                        myViewHolder.character_profile_img2.setVisibility(View.VISIBLE);
                        myViewHolder.character_profile_img2.setText(names.get(0).trim().substring(0, 1));
                    } else {
                        Glide.with(context).load(imageUrls.get(0)).placeholder(R.drawable.image_holder).dontAnimate().into(myViewHolder.first);
                    }
                    if (imageUrls.get(1).equals("placeholder")) {
                        Glide.with(context).load("").placeholder(R.drawable.image_holder).dontAnimate().into(myViewHolder.second);
                        myViewHolder.character_profile_img1.setVisibility(View.VISIBLE);
                        myViewHolder.character_profile_img1.setText(names.get(1).trim().substring(0, 1));
                    } else {
                        Glide.with(context).load(imageUrls.get(1)).placeholder(R.drawable.image_holder).dontAnimate().into(myViewHolder.second);
                    }
                    if (imageUrls.get(2).equals("placeholder")) {
                        Glide.with(context).load("").placeholder(R.drawable.image_holder).dontAnimate().into(myViewHolder.third);
                        myViewHolder.character_profile_img.setVisibility(View.VISIBLE);
                        myViewHolder.character_profile_img.setText(names.get(2).trim().substring(0, 1));
                    } else {
                        Glide.with(context).load(imageUrls.get(2)).placeholder(R.drawable.image_holder).dontAnimate().into(myViewHolder.third);
                    }
                    myViewHolder.count.setText("+" + String.valueOf(imageUrls.size() - 3));
                    myViewHolder.count.setVisibility(View.VISIBLE);

                }

                // The lists must be emptied here because they are fields. Without this, the next
                // bound row would append its avatars after this row's and show the wrong ones.
                imageUrls.clear();
                names.clear();

            }

            // The status match ignores case: "Open" gets a red background and "Closed" a green
            // one. Any other status hides the status badge.
            if (items.get(position).getStatus().toLowerCase().equals("open")) {
                myViewHolder.issue_stat.setTextColor(context.getResources().getColor(R.color.white));
                myViewHolder.status_rel.setBackground(context.getResources().getDrawable(R.drawable.button_red_filled));
            } else if (items.get(position).getStatus().toLowerCase().equals("closed")) {
                myViewHolder.issue_stat.setTextColor(context.getResources().getColor(R.color.white));
                myViewHolder.status_rel.setBackground(context.getResources().getDrawable(R.drawable.button_green_filled));
            } else {
                myViewHolder.status_rel.setVisibility(View.GONE);
            }

            /****************** Color Selection ******************/

            try {
                // mutate detaches this drawable from the shared resource state, so coloring it
                // does not recolor the same drawable in other rows. A missing or malformed color
                // code is caught, and the stripe then keeps its default look.
                Drawable dr = context.getResources().getDrawable(R.drawable.roundedcorners_left);
                GradientDrawable gd = (GradientDrawable) dr;
                gd.mutate();
                gd.setColor(Color.parseColor(items.get(position).getColorCode()));
                myViewHolder.color_selected.setImageDrawable(gd);
            } catch (Exception e) {
                e.printStackTrace();
            }

            myViewHolder.issue_stat.setText(items.get(position).getStatus());
            // The return value is not used. The result reaches this method through the date field,
            // which is empty when parsing fails, and that hides both the date icon and the date
            // text.
            getDate(items.get(position).getActualStartDate());
            if (date.equals("")) {
                myViewHolder.date_image.setVisibility(View.GONE);
                myViewHolder.date.setVisibility(View.GONE);

            } else {
                myViewHolder.date_image.setVisibility(View.VISIBLE);
                myViewHolder.date.setVisibility(View.VISIBLE);
            }
            myViewHolder.date.setText(date);

            try {
                // Priority must match exactly and with the same case. Other values leave the flag
                // and the text at their layout defaults, and a null priority is caught by the
                // empty handler.
                if (items.get(position).getPriority().equals("Critical")) {
                    myViewHolder.flag.setImageResource(R.drawable.critical_plain);
                    myViewHolder.priority.setText(items.get(position).getPriority());
                } else if (items.get(position).getPriority().equals("High")) {
                    myViewHolder.flag.setImageResource(R.drawable.high_plain);
                    myViewHolder.priority.setText(items.get(position).getPriority());
                } else if (items.get(position).getPriority().equals("Medium")) {
                    myViewHolder.flag.setImageResource(R.drawable.medium_plain);
                    myViewHolder.priority.setText(items.get(position).getPriority());
                } else if (items.get(position).getPriority().equals("Low")) {
                    myViewHolder.flag.setImageResource(R.drawable.low_plain);
                    myViewHolder.priority.setText(items.get(position).getPriority());
                }
            } catch (Exception e) {
            }

            try {
                // Severity matching works the same way as priority: an exact, case-sensitive match
                // selects the icon and sets the label, and anything else leaves the defaults.
                if (items.get(position).getSeverity().equals("Moderate")) {
                    myViewHolder.severity.setImageResource(R.drawable.moderate);

                    myViewHolder.severity_name.setText(items.get(position).getSeverity());
                } else if (items.get(position).getSeverity().equals("Minor")) {
                    myViewHolder.severity.setImageResource(R.drawable.minor);

                    myViewHolder.severity_name.setText(items.get(position).getSeverity());
                } else if (items.get(position).getSeverity().equals("Major")) {
                    myViewHolder.severity.setImageResource(R.drawable.major);

                    myViewHolder.severity_name.setText(items.get(position).getSeverity());
                } else if (items.get(position).getSeverity().equals("Critical")) {
                    myViewHolder.severity.setImageResource(R.drawable.critical);
                    myViewHolder.severity_name.setText(items.get(position).getSeverity());
                }
            } catch (Exception e) {
            }
            // The resolved permissions are copied into effectively final locals so the anonymous
            // click listeners can capture them.
            boolean detailPerm = detailpermissions;
            myViewHolder.totalissues.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (detailPerm) {
                        // The clicked view's context must be a DashboardActivity. The issue id is
                        // read through the position captured when this row was bound.
                        FragmentManager manager = ((DashboardActivity) v.getContext()).getSupportFragmentManager();
                        FragmentTransaction ft = manager.beginTransaction();
                        Fragment fragment = IssueDetailTabs.newInstance(items.get(position).getId());
                        // add rather than replace keeps the dashboard content underneath. The
                        // back-stack entry lets the back button close the details and return to
                        // the list.
                        ft.add(R.id.content_dashboard_main, fragment).addToBackStack("issuedetails");
                        ft.commit();
                    } else {
                        Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            if (items.get(position).getStared()) {
                myViewHolder.iv_markedStar.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.iv_markedStar.setVisibility(View.GONE);
            }
            boolean delPerm = delpermissions;
            boolean archPer = archPermission;
            boolean unArchivePerm = unArchivePer;
            myViewHolder.ivMoreOptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentManager manager = ((AppCompatActivity) context).getSupportFragmentManager();
                    // The dialog receives the issue id, the resolved delete, archive and unarchive
                    // permissions, and the issue's current archive state, so it can decide which
                    // actions to offer.
                    Dialogue_Options_Issues dialog_Options_Risks = Dialogue_Options_Issues.newInstance("1", items.get(position).getId(), delPerm, archPer, items.get(position).getIsArchive(), unArchivePerm);
                    dialog_Options_Risks.show(manager, "fragment_options_meeting");

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Header items count as rows too, so this is the total of headers and issues.
        return items.size();
    }

    /************************ Header Holder **********************/
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both views are bound from the item's header title and header count.
         */
        TextView tvGroupTitle, tvGroupCount;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            tvGroupTitle = itemView.findViewById(R.id.TextViewGroupTitle);
            tvGroupCount = itemView.findViewById(R.id.TextViewGroupItemsCount);
        }
    }

    /************************* MyViewHolder *******************/
    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * character_profile_img2, character_profile_img1 and character_profile_img are the initial
         * overlays for the first, second and third avatar slots.
         */
        TextView name_of_issue, date, issue_stat, priority, severity_name, count, character_profile_img, character_profile_img1, character_profile_img2, issue_id, tvCreatedBy;
        RelativeLayout totalissues, status_rel;
        ImageView color_selected, flag, date_image, severity, iv_markedStar, ivMoreOptions;
        /**
         * first, second and third map to the layout ids profile_img2, profile_img1 and
         * profile_img, in that order.
         */
        CircleImageView first, second, third;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            name_of_issue = itemView.findViewById(R.id.name_of_issue);
            count = itemView.findViewById(R.id.textView18);
            first = itemView.findViewById(R.id.profile_img2);
            second = itemView.findViewById(R.id.profile_img1);
            third = itemView.findViewById(R.id.profile_img);
            priority = itemView.findViewById(R.id.priority);
            issue_id = itemView.findViewById(R.id.issue_id);
            flag = itemView.findViewById(R.id.priority_image);
            issue_stat = itemView.findViewById(R.id.issue_stat);
            status_rel = itemView.findViewById(R.id.status_rel);
            date = itemView.findViewById(R.id.date);
            color_selected = itemView.findViewById(R.id.color_selected);
            character_profile_img = itemView.findViewById(R.id.character_profile_img);
            character_profile_img1 = itemView.findViewById(R.id.character_profile_img1);
            character_profile_img2 = itemView.findViewById(R.id.character_profile_img2);
            severity = itemView.findViewById(R.id.severity_image);
            severity_name = itemView.findViewById(R.id.severity);
            totalissues = itemView.findViewById(R.id.dashboard_groupview);
            date_image = itemView.findViewById(R.id.date_image);
            tvCreatedBy = itemView.findViewById(R.id.TextViewCreatedBy);
            iv_markedStar = itemView.findViewById(R.id.mark_star);
            ivMoreOptions = itemView.findViewById(R.id.ImageViewMoreOptions);
        }
    }

    /**
     * The input is parsed as UTC with the English pattern "MM/dd/yyyy h:mm:ss a" and shown as "MMM d" in
     * the device's time zone. The shown day can therefore differ from the stored one. A value at
     * 02:00 UTC shows the previous day in a zone three hours behind UTC.
     */
    private String getDate(String date) {
        // Stays empty if parsing throws, for example on a null or differently formatted value, and
        // is then returned and stored as empty.
        String formattedDate = "";
        try {
            SimpleDateFormat serverDateFormat = new SimpleDateFormat("MM/dd/yyyy h:mm:ss a", Locale.ENGLISH);
            serverDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date parsedDate = serverDateFormat.parse(date);

            // This pattern has no locale given, so month abbreviations follow the device's default
            // locale, unlike the English parse pattern above.
            SimpleDateFormat monthDayFormat = new SimpleDateFormat("MMM d");
            monthDayFormat.setTimeZone(TimeZone.getDefault());
            formattedDate = monthDayFormat.format(parsedDate);
            this.date = formattedDate;
        } catch (Exception e) {
            this.date = "";
        }
        return formattedDate;

    }

    /*************************** Issue List ****************************/
    public void clear() {
        // Empties the shared backing list itself, so the caller's list becomes empty as well.
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents rather than appending to them. If the adapter's own list is passed in,
     * the clear empties it first, and nothing is added back.
     */
    public void addAll(List<IssuesMain> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

}
