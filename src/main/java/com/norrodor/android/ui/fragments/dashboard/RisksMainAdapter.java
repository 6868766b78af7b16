/*
 * Binds a mixed list of group headers and risk rows into a RecyclerView for a dashboard screen.
 * Each risk row is filled with its title, id, status badge, impact icon, likelihood, owner avatar
 * and colour strip, plus a nested two-column grid of custom-field values. That grid is built by
 * merging the row's own custom-field values into a custom-field definition list parsed from shared
 * preferences. Row actions are gated by permission flags, resolved per row from a project's
 * permissions or, failing that, from the flags given to the constructor. Callers replace or empty
 * the list through the adapter's own methods so the view is refreshed.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.norrodor.android.R;
import com.norrodor.android.model.Permissions.Permissions;
import com.norrodor.android.model.RiskDetail.customfield.CustomFieldDatum;
import com.norrodor.android.model.RiskDetail.customfield.MatrixData;
import com.norrodor.android.model.RisksMain.RisksAssigneeVM;
import com.norrodor.android.model.RisksMain.RisksMain;
import com.norrodor.android.model.customfield.CustomFieldResponse;
import com.norrodor.android.model.customfield.Entity;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.adapters.customfield.CustomListAdapter;
import com.norrodor.android.ui.fragments.RiskDetails.Dialogue_Options_Risks;
import com.norrodor.android.ui.fragments.RiskDetails.RiskDetailTabs;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.nTask;
import com.norrodor.android.util.widgets.CircleImageView;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Holds the caller's list by reference, so clear and addAll change that same list; header rows and
 * risk rows live in the one list and are told apart by isListHeader.
 */
public class RisksMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<RisksMain> items;
    List<RisksAssigneeVM> vm = new ArrayList<>();
    List<String> images = new ArrayList<>();
    /**
     * Written by getDate with the last formatted result or its fallback text.
     */
    String date = "";
    /**
     * Fallback permission flags, used for any row whose project permissions cannot be looked up.
     */
    boolean DeletePermission;
    boolean ArchivePermission;
    boolean unArchivePermission;
    boolean RisksDetailPermission;

    /**
     * View type codes; TYPE_HEADER must match the value onCreateViewHolder tests, and anything
     * else inflates a risk row.
     */
    private static int TYPE_LIST = 1;
    private static int TYPE_HEADER = 3;
    private static int VIEW_TYPE = 0;
    private static int MAIN_VIEW_TYPE = 0;

    /**
     * RiskDetail is the fallback for opening a risk's details, the other three flags are the
     * fallbacks for the options dialog's delete, archive and unarchive actions.
     */
    public RisksMainAdapter(Context context, List<RisksMain> items, boolean RiskDetail,boolean DeletePermission , boolean ArchivePermission , boolean UnArchivePermission) {
        this.context = context;
        this.items = items;
        this.DeletePermission = DeletePermission;
        this.ArchivePermission = ArchivePermission;
        this.unArchivePermission = UnArchivePermission;
        this.RisksDetailPermission = RiskDetail;
    }

    /**
     * Only the header code gets the header layout; every other view type falls through to the risk
     * row layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view =  LayoutInflater.from(context).inflate(R.layout.taskboard_view_row_new_header, parent, false);
            return new HeaderViewHolder(view);
        }
        else {
            View view1 = LayoutInflater.from(context).inflate(R.layout.recycle_risks, parent, false);
            return new MyViewHolder(view1);
        }
    }
    /**
     * Returns 3 for header items and 1 for risk items, so a header at position 0 followed by two
     * risks yields 3, 1, 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position).isListHeader()) {
            VIEW_TYPE = TYPE_HEADER;
        }
        else {
            VIEW_TYPE = TYPE_LIST;
        }

        return VIEW_TYPE;
    }
    /**
     * For risk rows the order is custom-field grid, then permission resolution, then text, images
     * and click listeners; the listeners read the permission values resolved earlier in the same
     * call.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Re-deriving the type here keeps the holder cast in step with the layout chosen in
        // onCreateViewHolder.
        if (getItemViewType(position) == TYPE_HEADER) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.tvGroupTitle.setText(items.get(position).getListHeaderTitle());
            headerHolder.tvGroupCount.setText(items.get(position).getListHeaderCount());
        }
        else {
            MyViewHolder mViewHolder = (MyViewHolder) holder;
            // Several branches below only hide views (likelihood, status badge) and never show
            // them again, so keeping this holder out of the recycling pool stops that hidden state
            // from reaching another row.
            mViewHolder.setIsRecyclable(false);
            try {
                Gson gson = new Gson();
                // The definitions are parsed again on every bind, so the field values copied into
                // them below belong to this row alone and do not carry over to the next row.
                CustomFieldResponse customFieldResponse = gson.fromJson(new SharedPrefUtils(context).getString("CustomField"), CustomFieldResponse.class);
                List<CustomFieldDatum> riskcustomfielddata = items.get(position).getCustomFieldData();
                if (riskcustomfielddata != null) {
                    // Copies each dropdown or matrix value of this risk, with its id, onto the
                    // definition whose field id matches; values of other field types are not
                    // copied.
                    for (int j = 0; j < riskcustomfielddata.size(); j++) {
                        if (riskcustomfielddata.get(j).getFieldType() != null && riskcustomfielddata.get(j).getFieldType().equals("dropdown")) {
                            for (Entity entity : customFieldResponse.getEntity()) {
                                if (entity.getFieldId().equals(riskcustomfielddata.get(j).getFieldId())) {
                                    entity.setFieldData(riskcustomfielddata.get(j).getFieldData());
                                    entity.setId(riskcustomfielddata.get(j).getId());
                                }
                            }
                        }

                        else if (riskcustomfielddata.get(j).getFieldType() != null && riskcustomfielddata.get(j).getFieldType().equals("matrix")){
                            for (Entity entity : customFieldResponse.getEntity()) {
                                if (entity.getFieldId().equals(riskcustomfielddata.get(j).getFieldId())) {
                                    entity.setFieldData(riskcustomfielddata.get(j).getFieldData());
                                    entity.setId(riskcustomfielddata.get(j).getId());
                                }
                            }
                        }
                    }
                }

                //region Custom field
                List<Entity> customFields = new ArrayList<>();
                // Counts how many of the four named dropdown fields have no value for this row.
                int count = 0;
                // Holds at most one matrix field to show; if several qualify, the last one in
                // definition order wins.
                Entity data_entity = null;
                if (items.get(position).getCustomFieldData() != null) {
                    List<Entity> removeRiskRestrictions = new ArrayList<>();

                    // Shared across both loops below to test workspace membership and hiding.
                    String workspaceid = new SharedPrefUtils(context).getString("workspaceId");

                    // Collects workspace-level fields that are not assigned to the current
                    // workspace, so the next loop can exclude them.
                    for (int j = 0; j < customFieldResponse.getEntity().size(); j++) {
                        if (customFieldResponse.getEntity().get(j).getLevel() != null &&
                                (customFieldResponse.getEntity().get(j).getLevel().toLowerCase().equals("workspace") &&
                                        !customFieldResponse.getEntity().get(j).getWorkspaces().stream().filter(p -> p.getWorkspaceId().equals(workspaceid)).findFirst().isPresent())) {
                            removeRiskRestrictions.add(customFieldResponse.getEntity().get(j));
                        }
                    }
                    // A definition is kept only if it is an active, unhidden risk field of
                    // dropdown or matrix type, not hidden in this workspace and not excluded
                    // above.
                    for (int i = 0; i < customFieldResponse.getEntity().size(); i++) {
                        if (customFieldResponse.getEntity().get(i).getGroupType().equals("risk") &&
                                customFieldResponse.getEntity().get(i).getIsActive() &&
                                !customFieldResponse.getEntity().get(i).getSettings().getIsHidden() &&
                                (customFieldResponse.getEntity().get(i).getFieldType().equals("dropdown") || customFieldResponse.getEntity().get(i).getFieldType().equals("matrix")) &&
                                !customFieldResponse.getEntity().get(i).getSettings().getHiddenInWorkspaces().stream().filter(p -> p.equals(workspaceid)).findFirst().isPresent() &&
                                !removeRiskRestrictions.contains(customFieldResponse.getEntity().get(i))) {
                            // Of the dropdowns, only fields named Organization, Asset, Type or
                            // Treatment are shown; they go into the grid in definition order.
                            if (customFieldResponse.getEntity().get(i).getFieldType().equals("dropdown") && (customFieldResponse.getEntity().get(i).getFieldName().equals("Organization") || customFieldResponse.getEntity().get(i).getFieldName().equals("Asset") || customFieldResponse.getEntity().get(i).getFieldName().equals("Type") || customFieldResponse.getEntity().get(i).getFieldName().equals("Treatment"))) {
                                customFields.add(customFieldResponse.getEntity().get(i));
                                if (customFieldResponse.getEntity().get(i).getFieldData() == null) {
                                    count = count + 1;
                                }
                            } else if (customFieldResponse.getEntity().get(i).getFieldType().equals("matrix")) {
                                try {
                                    // A matrix field is used only when its assessment settings
                                    // list the current workspace and this row has a value for it.
                                    if (customFieldResponse.getEntity().get(i).getSettings().getAssessment().stream().filter(p -> p.equals(workspaceid)).findFirst().isPresent()) {
                                        if (customFieldResponse.getEntity().get(i).getFieldData() != null) {
                                            Type listType = new TypeToken<List<MatrixData>>() {
                                            }.getType();
                                            // Round-trips the untyped data through JSON to get
                                            // typed cells; an empty cell list makes the last-cell
                                            // lookup throw, which the catch below absorbs so the
                                            // field is skipped.
                                            List<MatrixData> matrixCells = gson.fromJson(gson.toJson(customFieldResponse.getEntity().get(i).getFieldData().getData()), listType);
                                            // Only the last cell is checked: the matrix counts as
                                            // filled when that cell has a name.
                                            if (matrixCells.get(matrixCells.size() - 1).getCellName() != null) {
                                                data_entity = customFieldResponse.getEntity().get(i);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // All four dropdown fields empty: show none of them
                if (count == 4) {
                    customFields.clear();
                }
                if (data_entity != null) {
                    customFields.add(data_entity);
                }
                // The grid is set up only when the risk has custom-field data; a row without any
                // keeps whatever its nested RecyclerView was inflated with.
                if (riskcustomfielddata != null) {
                    final GridLayoutManager gridLayoutManager;

                    // Two columns, so a half-width item takes one span and a full-width item takes
                    // both.
                    gridLayoutManager = new GridLayoutManager(context, 2 /* span count */);
                    mViewHolder.rvCustomListing.setLayoutManager(gridLayoutManager);

                    final CustomListAdapter adapter = new CustomListAdapter(context);
                    mViewHolder.rvCustomListing.setAdapter(adapter);
                    adapter.updateDataList(customFields);

                    // The parameter here is the nested adapter's position, not the outer row's;
                    // item type 1 fills one of the two columns and type 3 spans the whole row.
                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            if (null != adapter) {
                                final int itemViewType = adapter.getItemViewType(position);

                                switch (itemViewType) {
                                    case 1:
                                        return 1;
                                    case 3:
                                        return 2;
                                    default:
                                        return -1;
                                }
                            }
                            return -1;
                        }
                    });
                }
                // endregion
            } catch (Exception e) {}

            // Resolved below into one of two sources: the project's own risk permissions, or the
            // constructor's fallback flags.
            boolean DeleteRiskPermission, ArchiveRiskPermission, UnArchiveRiskPermission, RiskDetailPermission;
            mViewHolder.name_of_issue.setText(items.get(position).getTitle());
            mViewHolder.risk_id.setText(items.get(position).getRiskId());

            // Compared below with "Free"; on that plan a risk's own project id is not used for the
            // permission lookup.
            String userplan = new SharedPrefUtils(context).getString("userPlan");

            // A risk with linked tasks takes its permissions from the first entry of its
            // task-project list; a risk without them uses its own project id.
            if (items.get(position).getLinkedTasks() !=null && items.get(position).getLinkedTasks().size() > 0) {

                if (items.get(position).getTaskProjectList() !=null && items.get(position).getTaskProjectList().size() > 0 && items.get(position).getTaskProjectList().get(0).getProjectId() != null) {
                    Permissions permisions = nTask.isProjectPermission(items.get(position).getTaskProjectList().get(0).getProjectId());

                    // A null lookup result means no project permissions are known, so the
                    // constructor flags apply.
                    if (permisions == null) {
                        DeleteRiskPermission = DeletePermission;
                        ArchiveRiskPermission = ArchivePermission;
                        UnArchiveRiskPermission = unArchivePermission;
                        RiskDetailPermission = RisksDetailPermission;
                    } else {
                        DeleteRiskPermission = permisions.getRisk().getDelete().getCando();
                        ArchiveRiskPermission = permisions.getRisk().getArchive().getCando();
                        UnArchiveRiskPermission = permisions.getRisk().getUnarchives().getCando();
                        RiskDetailPermission = permisions.getRisk().getRiskDetails().getCando();
                    }
                } else {
                    DeleteRiskPermission = DeletePermission;
                    ArchiveRiskPermission = ArchivePermission;
                    UnArchiveRiskPermission = unArchivePermission;
                    RiskDetailPermission = RisksDetailPermission;
                }

            } else {
                // Example: a risk with no linked tasks, a project id, and any plan other than Free
                // is checked against that project; with the Free plan the fallback flags are used.
                if (items.get(position).getProjectId() != null && !userplan.equals("Free")) {
                    Permissions permisions = nTask.isProjectPermission(items.get(position).getProjectId());

                    if (permisions == null) {
                        DeleteRiskPermission = DeletePermission;
                        ArchiveRiskPermission = ArchivePermission;
                        UnArchiveRiskPermission = unArchivePermission;
                        RiskDetailPermission = RisksDetailPermission;
                    } else {
                        DeleteRiskPermission = permisions.getRisk().getDelete().getCando();
                        ArchiveRiskPermission = permisions.getRisk().getArchive().getCando();
                        UnArchiveRiskPermission = permisions.getRisk().getUnarchives().getCando();
                        RiskDetailPermission =  permisions.getRisk().getRiskDetails().getCando();
                    }
                } else {
                    DeleteRiskPermission = DeletePermission;
                    ArchiveRiskPermission = ArchivePermission;
                    UnArchiveRiskPermission = unArchivePermission;
                    RiskDetailPermission = RisksDetailPermission;
                }
            }

            // An empty or missing likelihood hides the label but keeps its space, as INVISIBLE
            // rather than GONE; otherwise a value of 40 shows as "Likelihood: 40%".
            if (items.get(position).getLikelihood() != null && !items.get(position).getLikelihood().equals("")) {
                mViewHolder.likelihood.setText("Likelihood: " + items.get(position).getLikelihood() + "%");
            } else {
                mViewHolder.likelihood.setVisibility(View.INVISIBLE);
            }

            // The click listeners below read these copies, so they act on the permissions resolved
            // for this row at bind time.
            boolean RiskDetailPermission1 = RiskDetailPermission;
            boolean DeleteRiskPermission1 = DeleteRiskPermission;
            boolean ArchiveRiskPermission1 = ArchiveRiskPermission;
            boolean UnArchiveRiskPermission1 = UnArchiveRiskPermission;

            try {
                // Walks the owner list until the member whose user id equals the risk owner is
                // found, loading that member's image and first initial; each non-matching member
                // passed on the way overwrites the initial. If the owner is third of three, the
                // first two set the initial, then the third replaces it and the loop stops; if no
                // one matches, the last member's initial stays.
                for (int i = 0; i < items.get(position).getRiskOwnerVM().size(); i++) {
                    if (items.get(position).getRiskOwner().equals(items.get(position).getRiskOwnerVM().get(i).getUserId())) {
                        Glide.with(context).load(items.get(position).getRiskOwnerVM().get(i).getImageUrl()).dontAnimate().into(mViewHolder.profile_img);
                        mViewHolder.character.setText(items.get(position).getRiskOwnerVM().get(i).getFullName().substring(0, 1));
                        break;
                    } else {
                        mViewHolder.character.setText(items.get(position).getRiskOwnerVM().get(i).getFullName().substring(0, 1));
                    }
                }
            } catch (Exception e) {
            }
            try {
                // mutate gives this row its own copy of the drawable, so setting the risk's colour
                // does not recolour every other view using the same resource; an unparsable colour
                // code leaves the strip as inflated.
                GradientDrawable drawable = (GradientDrawable) this.context.getResources().getDrawable(R.drawable.roundedcorners_left);
                drawable.mutate();
                drawable.setColor(Color.parseColor(items.get(position).getColorCode()));
                mViewHolder.color_selected.setImageDrawable(drawable);

            } catch (Exception e) {
            }

            // Tapping a row opens the detail tabs only if detail permission resolved true;
            // otherwise a short toast is shown.
            mViewHolder.dashboard_groupview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (RiskDetailPermission1) {
                        final FragmentTransaction ft = ((DashboardActivity) v.getContext()).getSupportFragmentManager().beginTransaction();
                        // Adds rather than replaces, so the dashboard stays beneath the details
                        // and the back stack entry returns to it; the cast needs the context to be
                        // a DashboardActivity.
                        ft.add(R.id.content_dashboard_main, RiskDetailTabs.newInstance(items.get(position).getId(), items.get(position).isArchive())).addToBackStack("riskdetails");
                        ft.commit();
                    }
                    else { Toast.makeText(context,"Permission Denied",Toast.LENGTH_SHORT).show(); }
                }
            });

            // Each of the four known statuses gives the badge its own fill and stroke colour with
            // white text; the later checks call equals on the constant, so a null status reaches
            // the last branch.
            if (items.get(position).getStatus() != null && items.get(position).getStatus().equals("Identified")) {
                try {
                    GradientDrawable drawable = (GradientDrawable) this.context.getResources().getDrawable(R.drawable.button_border);
                    drawable.mutate();
                    drawable.setStroke(1, Color.parseColor("#a3a3a3"));
                    drawable.setColor(Color.parseColor("#a3a3a3"));
                    drawable.setCornerRadius(10);
                    mViewHolder.status_rel.setBackground(drawable);
                } catch (Exception e) {
                }
                mViewHolder.risk_stat.setTextColor(Color.parseColor("#ffffff"));
            } else if ("In Review".equals(items.get(position).getStatus())) {
                try {
                    GradientDrawable drawable = (GradientDrawable) this.context.getResources().getDrawable(R.drawable.button_border);
                    drawable.mutate();
                    drawable.setStroke(1, Color.parseColor("#faa948"));
                    drawable.setColor(Color.parseColor("#faa948"));
                    drawable.setCornerRadius(10);
                    mViewHolder.status_rel.setBackground(drawable);
                    mViewHolder.risk_stat.setTextColor(Color.parseColor("#ffffff"));
                } catch (Exception e) {
                }
            } else if ("Agreed".equals(items.get(position).getStatus())) {
                try {
                    GradientDrawable drawable = (GradientDrawable) this.context.getResources().getDrawable(R.drawable.button_border);
                    drawable.mutate();
                    drawable.setColor(Color.parseColor("#4ac174"));
                    drawable.setCornerRadius(10);
                    drawable.setStroke(1, Color.parseColor("#4ac174"));
                    mViewHolder.status_rel.setBackground(drawable);
                } catch (Exception e) {
                }
                mViewHolder.risk_stat.setTextColor(Color.parseColor("#ffffff"));
            } else if ("Rejected".equals(items.get(position).getStatus())) {
                try {
                    GradientDrawable drawable = (GradientDrawable) this.context.getResources().getDrawable(R.drawable.button_border);
                    drawable.mutate();
                    drawable.setColor(Color.parseColor("#ec765f"));
                    drawable.setCornerRadius(10);
                    drawable.setStroke(1, Color.parseColor("#ec765f"));
                    mViewHolder.status_rel.setBackground(drawable);
                } catch (Exception e) {
                }
                mViewHolder.risk_stat.setTextColor(Color.parseColor("#ffffff"));
            } else {
                // Any other status, null included, removes the badge from layout entirely.
                mViewHolder.status_rel.setVisibility(View.GONE);
            }
            // The text is set even when the badge is gone, so a null status sets null text.
            mViewHolder.risk_stat.setText(items.get(position).getStatus());

            try {
                // Only the four named impact levels set an icon and label; any other value leaves
                // both as inflated.
                if (items.get(position).getImpact() != null)
                    switch (items.get(position).getImpact()) {
                        case "Moderate":
                            mViewHolder.impact_image.setImageResource(R.drawable.moderate);
                            mViewHolder.impact.setText(items.get(position).getImpact());
                            break;
                        case "Minor":
                            mViewHolder.impact_image.setImageResource(R.drawable.minor);
                            mViewHolder.impact.setText(items.get(position).getImpact());
                            break;
                        case "Major":
                            mViewHolder.impact_image.setImageResource(R.drawable.major);
                            mViewHolder.impact.setText(items.get(position).getImpact());
                            break;
                        case "Critical":
                            mViewHolder.impact_image.setImageResource(R.drawable.critical);
                            mViewHolder.impact.setText(items.get(position).getImpact());
                            break;
                    }
            } catch (Exception e) {
            }

            // The star icon is shown only for starred risks and removed from layout otherwise.
            if (items.get(position).getStared()) {
                mViewHolder.iv_markedStar.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.iv_markedStar.setVisibility(View.GONE);
            }

            // Opens the options dialog with this row's id, archive state and resolved delete,
            // archive and unarchive permissions; the cast needs the context to be an
            // AppCompatActivity.
            mViewHolder.ivMoreOptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                    Dialogue_Options_Risks dialogFragment = Dialogue_Options_Risks.newInstance("1", items.get(position).getId(),DeleteRiskPermission1,ArchiveRiskPermission1 , items.get(position).isArchive(),UnArchiveRiskPermission1);
                    dialogFragment.show(fm, "fragment_options_meeting");

                }
            });
        }
    }

    /**
     * Headers are counted along with risk rows because both live in the same list.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Parses a UTC timestamp with a literal trailing Z and formats it as full month name and day
     * in the device's time zone; any parse failure, including null input, returns a fixed
     * placeholder instead. The result is also stored in the date field.
     */
    private String getDate(String utcDate) {
        String formatted;
        try {
            // The quotes around T and Z make both literal characters, so the input must end in Z
            // and not carry a numeric offset.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = formatter.parse(utcDate);
            // Switching to the default zone can move the day: a late-evening UTC time may show as
            // the next or previous day locally.
            SimpleDateFormat formatter1 = new SimpleDateFormat("MMMM d");
            formatter1.setTimeZone(TimeZone.getDefault());
            formatted = formatter1.format(date);
            this.date = formatted;


        } catch (Exception e) {
            // Both the return value and the field get the same placeholder so they stay equal on
            // failure.
            formatted = "00-00-0000 00:00";
            this.date = "00-00-0000 00:00";

        }

        return formatted;
    }

    /**
     * Caches the risk row's views once per inflation so binding does not repeat the lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name_of_issue, risk_id, impact, risk_stat, likelihood, character;
        ImageView flag, impact_image, iv_markedStar, color_selected;
        CircleImageView profile_img;
        RelativeLayout dashboard_groupview, status_rel;
        ImageView ivMoreOptions;
        RecyclerView rvCustomListing;

        public MyViewHolder(View view) {
            super(view);
            name_of_issue = view.findViewById(R.id.name_of_issue);
            impact = view.findViewById(R.id.impact);
            risk_id = view.findViewById(R.id.risk_id);
            risk_stat = view.findViewById(R.id.risk_stat);
            status_rel = view.findViewById(R.id.status_rel);
            likelihood = view.findViewById(R.id.likelihood);
            impact_image = view.findViewById(R.id.impact_image);
            profile_img = view.findViewById(R.id.profile_img);
            color_selected = view.findViewById(R.id.color_selected);
            character = view.findViewById(R.id.character);
            dashboard_groupview = view.findViewById(R.id.dashboard_groupview);
            iv_markedStar = view.findViewById(R.id.mark_star);
            ivMoreOptions = view.findViewById(R.id.ImageViewMoreOptions);
            rvCustomListing = view.findViewById(R.id.RecyclerViewCustomListing);
        }
    }

    /**
     * Caches the group title and item count views of a header row.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvGroupTitle;
        TextView tvGroupCount;

        public HeaderViewHolder(View view) {
            super(view);
            tvGroupTitle = view.findViewById(R.id.TextViewGroupTitle);
            tvGroupCount = view.findViewById(R.id.TextViewGroupItemsCount);
        }
    }
    /**
     * Returns the live list, so changes made through it are seen by the adapter only after a
     * notify call.
     */
    public List<RisksMain> getItems() {
        return items;
    }

    /**
     * Public wrapper that triggers a full refresh of every row.
     */
    public void notifyDatasetChanged(){
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list and redraws, leaving an item count of zero.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
    /**
     * Replaces rather than appends: the old contents are cleared before the new ones are added,
     * then every row is redrawn.
     */
    public void addAll(List<RisksMain> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }
}
