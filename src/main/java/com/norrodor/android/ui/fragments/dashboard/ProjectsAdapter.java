/*
 * Binds a list of project models into a RecyclerView, drawing ordinary entries as list rows or as
 * grid cards and drawing entries flagged as list headers as section header rows. The constructor
 * and setIsListView store the chosen row type in MAIN_VIEW_TYPE. getItemViewType returns that type
 * for ordinary entries and TYPE_HEADER for header entries, and onCreateViewHolder and
 * onBindViewHolder branch on this code to build and fill the matching holder. Binding reads each
 * model's status, id, colour, progress, effort and star flag, and grid cards also load up to three
 * assignee avatars through Glide. Tapping a row opens ProjectDetail, a long press opens
 * CopyDeleteProjects, and the options icon opens Dialogue_Options_Projects with permissions
 * resolved for that project.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norrodor.android.R;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.project.ProjectDataModel;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.fragments.CopyDeleteProjects;
import com.norrodor.android.ui.fragments.projectDetails.Dialogue_Options_Projects;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ProjectsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflation, preferences and Glide, and cast to AppCompatActivity when a dialog is
     * shown, so it must be an AppCompatActivity for long presses and the options icon to work.
     */
    Context context;
    /**
     * Holds the same list the caller passed in, not a copy, so clear and addAll change the
     * caller's list too; every bind and listener indexes it by adapter position.
     */
    List<ProjectDataModel> items;
    /**
     * View type codes shared by getItemViewType and onCreateViewHolder; onCreateViewHolder builds
     * a progress row for any code other than these three.
     */
    private static int TYPE_LIST = 1;
    private static int TYPE_GRID = 2;
    private static int TYPE_HEADER = 3;
    private boolean isListViewHolder;
    /**
     * Written on each getItemViewType call and returned at once; being static, it is shared by
     * every instance of this adapter.
     */
    private static int VIEW_TYPE;
    // Assignee image URLs, or "placeholder" where an assignee has no https image
    ArrayList<String> imageUrls = new ArrayList<String>();
    /**
     * Parallel to imageUrls: names.get(i) is the full name of the assignee whose image is
     * imageUrls.get(i), and its first character is shown when the image is a placeholder.
     */
    ArrayList<String> names = new ArrayList<String>();
    /**
     * Row type for non-header entries, either TYPE_LIST or TYPE_GRID; being static, the value set
     * by the most recent constructor or setIsListView call applies to every instance.
     */
    private static int MAIN_VIEW_TYPE;
    /**
     * Used by both options listeners as the values sent to Dialogue_Options_Projects when
     * nTask.isProjectPermission returns null for a project.
     */
    boolean DeleteProjectPermission,ArchivePermission,unArchivePermission;
    /**
     * The parameters arrive in the order unarchive, archive, delete, then the layout flag, which
     * differs from the field order, so callers must pass them by that position.
     */
    public ProjectsAdapter(Context context, List<ProjectDataModel> items,boolean unArchivePermission, boolean archivePermission,boolean deleteProjectPermission, boolean isListViewHolder) {
        this.unArchivePermission=unArchivePermission;
        this.ArchivePermission=archivePermission;
        this.DeleteProjectPermission=deleteProjectPermission;
        this.isListViewHolder = isListViewHolder;
        // true selects list rows and false selects grid cards; both type fields are set together,
        // the same way setIsListView does.
        if (isListViewHolder) {
            MAIN_VIEW_TYPE = VIEW_TYPE = TYPE_LIST;
        } else {
            MAIN_VIEW_TYPE = VIEW_TYPE = TYPE_GRID;
        }

        this.context = context;
        this.items = items;

    }


    /**
     * Switches every non-header row between list and grid layouts; notifyDataSetChanged is needed
     * so RecyclerView rebinds all rows and asks for holders of the new type through
     * onCreateViewHolder.
     */
    public void setIsListView(boolean isListViewHolder) {
        this.isListViewHolder = isListViewHolder;
        if (isListViewHolder) {
            MAIN_VIEW_TYPE = VIEW_TYPE = TYPE_LIST;
        } else {
            MAIN_VIEW_TYPE = VIEW_TYPE = TYPE_GRID;
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_LIST) {
            return new ListViewHolder(LayoutInflater.from(context).inflate(R.layout.projectdata_row_new, viewGroup, false));
        } else if (viewType == TYPE_GRID) {
            return new GridViewHolder(LayoutInflater.from(context).inflate(R.layout.projectdata_row_new_com, viewGroup, false));
        } else {
            // Any code other than list, grid or header reaches the final branch, which inflates
            // item_progress into TasksAdapter's progress holder.
            if (viewType == TYPE_HEADER) {

                return new ProjectsAdapter.HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.taskboard_view_row_new_header, viewGroup, false));
            } else {

                return new TasksAdapter.ProgressViewHolder(LayoutInflater
                        .from(context)
                        .inflate(R.layout.item_progress, viewGroup, false));
            }

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // Branches on the same code used in onCreateViewHolder, so each cast below matches the
        // holder class built for that code.
        if (getItemViewType(position) == TYPE_HEADER) {
            ProjectsAdapter.HeaderViewHolder vh = (ProjectsAdapter.HeaderViewHolder) viewHolder;

            // A header row shows only the title and count stored on its header model and gets no
            // click listeners.
            vh.tvGroupTitle.setText(items.get(position).getListHeaderTitle());
            vh.tvGroupCount.setText(items.get(position).getListHeaderCount());


        } else if (getItemViewType(position) == TYPE_LIST) {
            ListViewHolder holder = (ListViewHolder) viewHolder;

            Log.e("getDeleted", "" + items.get(position).getDeleted());

            // Each status code from 0 to 4 selects its own drawable; for any other code the icon
            // is not set, so a recycled holder keeps the icon of its previous project.
            switch (items.get(position).getStatus()) {
                case 0:
                    holder.ivStatus.setImageResource(R.drawable.ic_project_status_notstarted);
                    break;
                case 1:
                    holder.ivStatus.setImageResource(R.drawable.ic_project_status_progress);
                    break;
                case 2:
                    holder.ivStatus.setImageResource(R.drawable.ic_project_status_onhold);
                    break;
                case 3:
                    holder.ivStatus.setImageResource(R.drawable.ic_project_status_completed);
                    break;
                case 4:
                    holder.ivStatus.setImageResource(R.drawable.ic_project_status_cancelled);
                    break;
            }

            holder.projectName.setText(items.get(position).getProjectName());
            // A null id, the literal text "null" and an empty string all display as "0000"; the
            // null test comes first so equals and isEmpty never run on null.
            if (items.get(position).getUniqueId() == null || items.get(position).getUniqueId().equals("null") || items.get(position).getUniqueId().isEmpty()) {
                holder.tvProjectId.setText("0000");
            } else {
                holder.tvProjectId.setText(items.get(position).getUniqueId());
            }
            // Read from SharedPrefUtils under the "userId" key on every bind, to decide whether
            // the first user colour entry belongs to the logged-in user.
            String loggedInUserId = new SharedPrefUtils(context).getString("userId");

            // The first UserColors entry is used only when it belongs to the logged-in user, and
            // then only if its code contains "#". If that entry lacks "#", nothing is set and the
            // strip keeps its earlier colour. Every other case uses the project's own colour code.
            if (items.get(position).getUserColors() != null && items.get(position).getUserColors().size() > 0 && loggedInUserId.equals(items.get(position).getUserColors().get(0).getUserId())) {
                if (items.get(position).getUserColors().get(0).getColorCode().contains("#")) {
                    GradientDrawable bgShape = (GradientDrawable) context.getResources().getDrawable(R.drawable.roundedcorners_left);
                    // Drawables loaded from the same resource share state, so mutate() gives this
                    // copy its own state and setColor does not recolour the strip in other rows.
                    bgShape.mutate();
                    bgShape.setColor(Color.parseColor(items.get(position).getUserColors().get(0).getColorCode()));
                    holder.colorSelectedimg.setImageDrawable(bgShape);

                }
            } else {
                if (items.get(position).getColorCode().contains("#")) {
                    GradientDrawable bgShape = (GradientDrawable) context.getResources().getDrawable(R.drawable.roundedcorners_left);
                    bgShape.mutate();
                    bgShape.setColor(Color.parseColor(items.get(position).getColorCode()));
                    holder.colorSelectedimg.setImageDrawable(bgShape);

                }
            }
            // Progress may arrive with or without a percent sign: both "45%" and "45" become the
            // text "45%" and the bar value 45; Integer.parseInt needs a whole number once the sign
            // is removed.
            holder.percent_complete_new.setText(items.get(position).getProjectProgress().replace("%", "") + "%");
            holder.progressBar.setProgress(Integer.parseInt(items.get(position).getProjectProgress().replace("%", "")));


            // Tapping a row whose project is not deleted adds ProjectDetail over
            // content_dashboard_main and puts it on the back stack, so Back returns to this list;
            // taps on deleted projects do nothing.
            holder.projectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!items.get(position).getDeleted()) {
                        // Takes the activity from the tapped view rather than from the context
                        // field, so the view must be attached to a DashboardActivity.
                        DashboardActivity activity = (DashboardActivity) v.getContext();
                        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.add(R.id.content_dashboard_main, ProjectDetail.newInstance(items.get(position), items.get(position).getProjectId(), items.get(position).getTotalTasks())).addToBackStack("addprojectdetail");
                        fragmentTransaction.commit();
                    }
                }
            });

            // Opens CopyDeleteProjects with the owner flag converted to a string and the project
            // id; returning true consumes the long press, so the tap listener does not also fire.
            holder.projectView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    AppCompatActivity appCompatActiviy = (AppCompatActivity) context;
                    FragmentManager fragmentManager = appCompatActiviy.getSupportFragmentManager();
                    CopyDeleteProjects deleteProjects = CopyDeleteProjects.newInstance(String.valueOf(items.get(position).getIsOwner()), items.get(position).getProjectId());
                    deleteProjects.show(fragmentManager, "Dialog");

                    return true;
                }
            });

            // A null effort field throws here and is swallowed. The time block is shown first and
            // hidden only when both hours and minutes are "0".
            holder.rlTime.setVisibility(RelativeLayout.VISIBLE);
            try {
                if(items.get(position).getTotalEffortHours().equals("0")&&items.get(position).getTotalEffortMinutes().equals("0")){
                    holder.rlTime.setVisibility(RelativeLayout.GONE);
                }
            }catch (Exception e){
            }
            try{
                // With hours "3" and minutes "15" the text reads "3h : 15m"; if the model lookup
                // throws, the text is left as the recycled holder had it.
                holder.timeentryvale.setText(items.get(position).getTotalEffortHours() + "h : " + items.get(position).getTotalEffortMinutes() + "m");
            }catch (Exception e){
            }
            // Both branches set visibility, so a recycled holder never keeps the star state of the
            // project it showed before.
            if(items.get(position).getStared()){
                holder.iv_markedStar.setVisibility(ImageView.VISIBLE);
            } else{
                holder.iv_markedStar.setVisibility(ImageView.GONE);
            }
            holder.ivMoreOptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // All three flags start false, so any flag not yet assigned when the
                    // permission chain throws stays false, and that action is offered as not
                    // allowed.
                    boolean deleteProject = false, archiveProject = false, unarchiveProject = false;
                    try {

                        // Per-project permissions take priority over the adapter-wide defaults;
                        // each getCando result replaces the matching default.
                        Permissions permissions = nTask.isProjectPermission(items.get(position).getProjectId());
                        if (permissions != null) {

                            deleteProject = permissions.getProject().getDelete().getCando();
                            archiveProject = permissions.getProject().getArchive().getCando();
                            unarchiveProject = permissions.getProject().getUnarchive().getCando();
                        }else{
                            // No project-level permissions: fall back to the adapter-wide ones
                            deleteProject = DeleteProjectPermission;
                            archiveProject = ArchivePermission;
                            unarchiveProject = unArchivePermission;

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AppCompatActivity appCompatActiviy = (AppCompatActivity) context;
                    FragmentManager fragmentManager = appCompatActiviy.getSupportFragmentManager();
                    // Besides "1" and the project id, the dialog receives the three resolved flags
                    // and the project's deleted state, in the order delete, archive, deleted,
                    // unarchive.
                    Dialogue_Options_Projects optionsDialogue = Dialogue_Options_Projects.newInstance("1", items.get(position).getProjectId(),deleteProject,archiveProject,items.get(position).getDeleted(),unarchiveProject);
                    optionsDialogue.show(fragmentManager, "fragment_options_projects");

                }
            });
        } else {
            // The grid branch fills the same fields as the list branch plus the avatar row and
            // task count; it has no status icon and no percent text.
            GridViewHolder holder1 = (GridViewHolder) viewHolder;

            // Builds parallel lists for the avatar row: imageUrls.get(i) and names.get(i) describe
            // the same assignee. Any URL without "https" is recorded as "placeholder" and shown as
            // an initial letter instead.
            for (int i = 0; i < items.get(position).getAssignees().size(); i++) {
                // Each bind calls getAssignees(), so the model must return a non-null list, and
                // every assignee needs a non-null image URL for contains to run.
                if(items.get(position).getAssignees().size() >0) {
                    if(!items.get(position).getAssignees().get(i).getImageUrl().contains("https")){
                        imageUrls.add("placeholder");
                        names.add(items.get(position).getAssignees().get(i).getFullName());

                    }else{
                        imageUrls.add(items.get(position).getAssignees().get(i).getImageUrl());
                        names.add(items.get(position).getAssignees().get(i).getFullName());
                    }
                }
            }
            // All letter overlays and the overflow count are hidden first, so on a recycled card
            // only the slots filled below show them.
            holder1.character_profile_img.setVisibility(TextView.GONE);
            holder1.character_profile_img1.setVisibility(TextView.GONE);
            holder1.character_profile_img2.setVisibility(TextView.GONE);
            holder1.count.setVisibility(TextView.GONE);
            // Slots fill left to right: one assignee shows only first; two show first and second;
            // three or more show all three. Each slot is paired with its own letter view: first
            // with character_profile_img2, second with character_profile_img1, third with
            // character_profile_img.
            if(imageUrls.size()>0){
                holder1.second.setVisibility(CircleImageView.VISIBLE);
                holder1.third.setVisibility(CircleImageView.VISIBLE);
                if(imageUrls.size()==1){
                    holder1.second.setVisibility(CircleImageView.GONE);
                    holder1.third.setVisibility(CircleImageView.GONE);
                    // For a placeholder entry the slot shows image_holder, and the letter view
                    // paired with the slot shows the first character of the assignee's name.
                    if(imageUrls.get(0).equals("placeholder")){


                        Glide.with(context)
                                .load("")
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(holder1.first);
                        holder1.character_profile_img2.setVisibility(TextView.VISIBLE);
                        // substring(0,1) needs a name at least one character long; an empty name
                        // throws here.
                        holder1.character_profile_img2.setText(names.get(0).substring(0,1));
                    }else{
                        Glide.with(context)
                                .load(imageUrls.get(0))
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(holder1.first);
                    }
                }
                // Two assignees: third is hidden, and first and second are each filled from their
                // own entry, as a placeholder with a letter or as a loaded image.
                if(imageUrls.size()==2){
                    holder1.third.setVisibility(CircleImageView.GONE);
                    if(imageUrls.get(0).equals("placeholder")) {


                        Glide.with(context)
                                .load("")
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(holder1.first);
                        holder1.character_profile_img2.setVisibility(TextView.VISIBLE);
                        holder1.character_profile_img2.setText(names.get(0).trim().substring(0,1));
                    }
                    else{
                        Glide.with(context)
                                .load(imageUrls.get(0))
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(holder1.first);
                    }
                    if(imageUrls.get(1).equals("placeholder")){


                        Glide.with(context)
                                .load("")
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(holder1.second);
                        holder1.character_profile_img1.setVisibility(TextView.VISIBLE);
                        holder1.character_profile_img1.setText(names.get(1).substring(0,1));
                    }
                    else{
                        Glide.with(context)
                                .load(imageUrls.get(1))
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(holder1.second);
                    }
                }
                // Three assignees: second and third stay visible from the earlier step, and all
                // three slots are filled by the same placeholder-or-image rule.
                if(imageUrls.size()==3){
                    if(imageUrls.get(0).equals("placeholder")) {


                        Glide.with(context)
                                .load("")
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(holder1.first);
                        holder1.character_profile_img2.setVisibility(TextView.VISIBLE);
                        holder1.character_profile_img2.setText(names.get(0).substring(0,1));
                    }
                    else{
                        Glide.with(context)
                                .load(imageUrls.get(0))
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(holder1.first);
                    }
                    if(imageUrls.get(1).equals("placeholder")){


                        Glide.with(context)
                                .load("")
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(holder1.second);
                        holder1.character_profile_img1.setVisibility(TextView.VISIBLE);
                        holder1.character_profile_img1.setText(names.get(1).substring(0,1));
                    }
                    else{
                        Glide.with(context)
                                .load(imageUrls.get(1))
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(holder1.second);
                    }
                    if(imageUrls.get(2).equals("placeholder")){


                        Glide.with(context)
                                .load("")
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(holder1.third);
                        holder1.character_profile_img.setVisibility(TextView.VISIBLE);
                        holder1.character_profile_img.setText(names.get(2).trim().substring(0,1));
                    }
                    else{
                        Glide.with(context)
                                .load(imageUrls.get(2))
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(holder1.third);
                    }
                }
                // More than three assignees: the first three entries fill the slots, and the rest
                // are counted in the overflow badge.
                if(imageUrls.size()>3){
                    if(imageUrls.get(0).equals("placeholder")) {


                        Glide.with(context)
                                .load("")
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(holder1.first);
                        holder1.character_profile_img2.setVisibility(TextView.VISIBLE);
                        holder1.character_profile_img2.setText(names.get(0).trim().substring(0,1));
                    }
                    else{
                        Glide.with(context)
                                .load(imageUrls.get(0))
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(holder1.first);
                    }
                    if(imageUrls.get(1).equals("placeholder")){


                        Glide.with(context)
                                .load("")
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(holder1.second);
                        holder1.character_profile_img1.setVisibility(TextView.VISIBLE);
                        holder1.character_profile_img1.setText(names.get(1).trim().substring(0,1));
                    }
                    else{
                        Glide.with(context)
                                .load(imageUrls.get(1))
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(holder1.second);
                    }
                    if(imageUrls.get(2).equals("placeholder")){


                        Glide.with(context)
                                .load("")
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(holder1.third);
                        holder1.character_profile_img.setVisibility(TextView.VISIBLE);
                        holder1.character_profile_img.setText(names.get(2).trim().substring(0,1));
                    }
                    else{
                        Glide.with(context)
                                .load(imageUrls.get(2))
                                .placeholder(R.drawable.image_holder)
                                .dontAnimate()
                                .into(holder1.third);
                    }
                    // Counts only the assignees that get no slot: with 5 entries the badge reads
                    // "+2", and with 4 it reads "+1".
                    holder1.count.setText("+"+String.valueOf((imageUrls.size()-3)));
                    holder1.count.setVisibility(TextView.VISIBLE);
                }
                // Reached whenever the loop added entries, so both shared lists are empty again
                // after every grid bind and the next card starts from nothing.
                imageUrls.clear();
                names.clear();
            }


            // Same id rule as in list rows: null, "null" or empty shows "0000".
            holder1.projectName.setText(items.get(position).getProjectName());
            if (items.get(position).getUniqueId() == null || items.get(position).getUniqueId().equals("null") || items.get(position).getUniqueId().isEmpty()) {
                holder1.tvProjectId.setText("0000");
            } else {
                holder1.tvProjectId.setText(items.get(position).getUniqueId());
            }
            String loggedInUserId = new SharedPrefUtils(context).getString("userId");

            // Same colour choice as in list rows: the logged-in user's own colour first, otherwise
            // the project colour, each applied only when it contains "#".
            if (items.get(position).getUserColors() != null && items.get(position).getUserColors().size() > 0 && loggedInUserId.equals(items.get(position).getUserColors().get(0).getUserId())) {
                if (items.get(position).getUserColors().get(0).getColorCode().contains("#")) {
                    GradientDrawable bgShape = (GradientDrawable) context.getResources().getDrawable(R.drawable.roundedcorners_left);
                    bgShape.mutate();
                    bgShape.setColor(Color.parseColor(items.get(position).getUserColors().get(0).getColorCode()));
                    holder1.colorSelectedimg.setImageDrawable(bgShape);

                }
            } else {
                if (items.get(position).getColorCode().contains("#")) {
                    GradientDrawable bgShape = (GradientDrawable) context.getResources().getDrawable(R.drawable.roundedcorners_left);
                    bgShape.mutate();
                    bgShape.setColor(Color.parseColor(items.get(position).getColorCode()));
                    holder1.colorSelectedimg.setImageDrawable(bgShape);

                }
            }
            // Grid cards show only the bar and no percent text; the "%" is removed the same way,
            // so "80%" sets the bar to 80.
            holder1.progressBar.setProgress(Integer.parseInt(items.get(position).getProjectProgress().replace("%", "")));


            // Same tap behaviour as in list rows: projects that are not deleted open ProjectDetail
            // on the back stack.
            holder1.projectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!items.get(position).getDeleted()) {
                        DashboardActivity activity = (DashboardActivity) v.getContext();
                        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.add(R.id.content_dashboard_main, ProjectDetail.newInstance(items.get(position), items.get(position).getProjectId(), items.get(position).getTotalTasks())).addToBackStack("addprojectdetail");
                        fragmentTransaction.commit();
                    }
                }
            });
            holder1.projectView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    AppCompatActivity appCompatActiviy = (AppCompatActivity) context;
                    FragmentManager fragmentManager = appCompatActiviy.getSupportFragmentManager();
                    CopyDeleteProjects deleteProjects = CopyDeleteProjects.newInstance(String.valueOf(items.get(position).getIsOwner()), items.get(position).getProjectId());
                    deleteProjects.show(fragmentManager, "Dialog");

                    return true;
                }
            });

            // Grid cards use INVISIBLE rather than GONE when both effort values are "0", so the
            // time block keeps its space in the card layout; an exception from the getters leaves
            // it visible.
            holder1.time.setVisibility(RelativeLayout.VISIBLE);
            try {
                if(items.get(position).getTotalEffortHours().equals("0")&&items.get(position).getTotalEffortMinutes().equals("0")){
                    holder1.time.setVisibility(RelativeLayout.INVISIBLE);
                }
            }catch (Exception e){
            }
            try{
                // Same "h : m" format as in list rows, for example "0h : 45m" when hours are "0"
                // and minutes "45".
                holder1.timeentryvale.setText(items.get(position).getTotalEffortHours() + "h : " + items.get(position).getTotalEffortMinutes() + "m");
            }catch (Exception e){
            }
            holder1.tasks.setText(String.valueOf(items.get(position).getTotalTasks()));
            // Both branches set visibility, so a recycled card does not keep an earlier star.
            if(items.get(position).getStared()){
                holder1.iv_markedStar.setVisibility(ImageView.VISIBLE);
            }
            else{
                holder1.iv_markedStar.setVisibility(ImageView.GONE);
            }

            // Resolves permissions the same way as in list rows: per-project flags when the lookup
            // returns them, adapter-wide defaults when it returns null.
            holder1.ivMoreOptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean deleteProject = false, archiveProject = false, unarchiveProject = false;
                    try {

                        Permissions permissions = nTask.isProjectPermission(items.get(position).getProjectId());
                        if (permissions != null) {

                            deleteProject = permissions.getProject().getDelete().getCando();
                            archiveProject = permissions.getProject().getArchive().getCando();
                            unarchiveProject = permissions.getProject().getUnarchive().getCando();
                        }else{
                            // No project-level permissions: fall back to the adapter-wide ones
                            deleteProject = DeleteProjectPermission;
                            archiveProject = ArchivePermission;
                            unarchiveProject = unArchivePermission;

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AppCompatActivity appCompatActiviy = (AppCompatActivity) context;
                    FragmentManager fragmentManager = appCompatActiviy.getSupportFragmentManager();
                    Dialogue_Options_Projects optionsDialogue = Dialogue_Options_Projects.newInstance("1", items.get(position).getProjectId(),deleteProject,archiveProject,items.get(position).getDeleted(),unarchiveProject);
                    optionsDialogue.show(fragmentManager, "fragment_options_projects");

                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Header entries always get TYPE_HEADER; every other entry gets the current
        // MAIN_VIEW_TYPE, so list or grid mode applies to the whole list while headers are chosen
        // per entry.
        if (items.get(position).isListHeader()) {
            VIEW_TYPE = TYPE_HEADER;

        } else {
            VIEW_TYPE = MAIN_VIEW_TYPE;
        }
        return VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        // Header entries are stored in items, so the count includes header rows as well as
        // projects.
        return items.size();
    }

    /**
     * Returns the live list, not a copy; changes made through it reach the screen only after a
     * notify call.
     */
    public List<ProjectDataModel> getItems() {
        return items;
    }

    /**
     * Forwards to RecyclerView.Adapter.notifyDataSetChanged, which rebinds every visible row.
     */
    public void notifyDatasetChanged() {
        notifyDataSetChanged();
    }

    public void clear() {
        // Empties the list the caller passed in, since items refers to that same list.
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents instead of appending. newList must be a different list from items:
     * passing getItems() would clear it before the copy and leave the adapter empty.
     */
    public void addAll(List<ProjectDataModel> newList) {

        items.clear();
        items.addAll(newList);
        notifyDataSetChanged();
    }

    /**
     * Finds the list row's views once per holder so binding does no repeated lookups; rlTime here
     * and time in the grid holder both use the view id time.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {
        TextView projectName, tvProjectId;
        TextView timeentryvale, percent_complete_new;
        ImageView colorSelectedimg, iv_markedStar;
        ImageView ivStatus;
        ImageView ivMoreOptions;
        ProgressBar progressBar;
        RelativeLayout projectView, rlTime;

        public ListViewHolder(View view) {
            super(view);
            projectName = view.findViewById(R.id.projectname);
            tvProjectId = view.findViewById(R.id.TextViewProjectId);
            timeentryvale = view.findViewById(R.id.timeentryvale);
            percent_complete_new = view.findViewById(R.id.percent_complete_new);
            colorSelectedimg = view.findViewById(R.id.color_selected);
            rlTime = view.findViewById(R.id.time);
            iv_markedStar = view.findViewById(R.id.mark_star);
            ivStatus = view.findViewById(R.id.ImageViewProjectStatus);
            progressBar = view.findViewById(R.id.progressbar_project_view);
            projectView = view.findViewById(R.id.dashboard_groupview);
            ivMoreOptions = view.findViewById(R.id.ImageViewMoreOptions);
        }
    }

    /**
     * Slot names run opposite to the view ids: first is profile_img2, second is profile_img1 and
     * third is profile_img, and each pairs with the character_profile_img view that has the same
     * suffix.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {
        TextView projectName, tvProjectId;
        TextView tasks, percent_complete_new, timeentryvale;
        ImageView colorSelectedimg, iv_markedStar;
        RelativeLayout time;
        ImageView ivMoreOptions;
        ProgressBar progressBar;
        RelativeLayout projectView;
        TextView count;
        CircleImageView first, second, third;
        TextView character_profile_img, character_profile_img1,character_profile_img2;
        public GridViewHolder(View view) {

            super(view);
            projectName = view.findViewById(R.id.projectname);
            tvProjectId = view.findViewById(R.id.TextViewProjectId);
            tasks = view.findViewById(R.id.image_task_number);
            timeentryvale = view.findViewById(R.id.timeentryvale);
            colorSelectedimg = view.findViewById(R.id.color_selected);
            time = view.findViewById(R.id.time);
            iv_markedStar = view.findViewById(R.id.mark_star);
            count=view.findViewById(R.id.textView18);
            first=view.findViewById(R.id.profile_img2);
            second=view.findViewById(R.id.profile_img1);
            third=view.findViewById(R.id.profile_img);
            character_profile_img=view.findViewById(R.id.character_profile_img);
            character_profile_img1=view.findViewById(R.id.character_profile_img1);
            character_profile_img2=view.findViewById(R.id.character_profile_img2);
            progressBar = view.findViewById(R.id.progressbar_project_view);
            projectView = view.findViewById(R.id.dashboard_groupview);
            ivMoreOptions = view.findViewById(R.id.ImageViewMoreOptions);
        }
    }

    /**
     * Holds only the group title and item count views of the taskboard header layout;
     * onBindViewHolder fills them and sets no listeners.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvGroupTitle, tvGroupCount;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tvGroupTitle = itemView.findViewById(R.id.TextViewGroupTitle);
            tvGroupCount = itemView.findViewById(R.id.TextViewGroupItemsCount);
        }
    }
}
