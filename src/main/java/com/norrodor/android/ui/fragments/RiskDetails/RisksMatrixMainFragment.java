/*
 * Shows risk matrices in a refreshable list. Each active, visible matrix custom field for risks is
 * filled with the risks placed in its cells, and one summary grid built from risk analytics
 * follows them. Loading runs as a chain of presenter callbacks: init asks for analytics,
 * onGetRiskAnalyticsSuccess stores them and searches risks, and onRiskslistSuccess groups those
 * risks by field and cell before setCustomListing builds the list. Field definitions come from
 * JSON cached in shared preferences under "CustomField". A swipe refresh reloads custom fields
 * first and then restarts the same analytics chain.
 */
package com.norrodor.android.ui.fragments.RiskDetails;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.norrodor.android.R;
import com.norrodor.android.core.RisksMain.RisksMainContract;
import com.norrodor.android.core.RisksMain.RisksMainPresenter;
import com.norrodor.android.core.RisksMain.Risks_Get;
import com.norrodor.android.core.customfield.CustomFieldContract;
import com.norrodor.android.core.customfield.CustomFieldPresenter;
import com.norrodor.android.model.RiskDetail.customfield.CustomFieldDatum;
import com.norrodor.android.model.RiskDetail.customfield.CustomRiskMatrixData;
import com.norrodor.android.model.RiskDetail.customfield.MatrixData;
import com.norrodor.android.model.Risks;
import com.norrodor.android.model.RisksMain.RisksMain;
import com.norrodor.android.model.RisksMain.userRiskFilter;
import com.norrodor.android.model.customfield.Columns;
import com.norrodor.android.model.customfield.CustomFieldResponse;
import com.norrodor.android.model.customfield.Entity;
import com.norrodor.android.model.customfield.Matrix;
import com.norrodor.android.model.customfield.RiskAnalytic;
import com.norrodor.android.model.customfield.Rows;
import com.norrodor.android.model.customfield.Settings;
import com.norrodor.android.model.customfield.Workspaces;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.customfield.MatrixMainListingAdapter;
import com.norrodor.android.util.SharedPrefUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

public class RisksMatrixMainFragment extends NTaskBaseFragment implements RisksMainContract.View, CustomFieldContract.View {
    Context context;
    private RecyclerView recyclerView;
    private MatrixMainListingAdapter adapter;
    private SwipeRefreshLayout swipeToRefresh;
    private RisksMainPresenter riskspre;
    ProgressDialog loadingDialog;
    private CustomFieldPresenter customFieldPresenter;
    /**
     * Set by onGetRiskAnalyticsSuccess and read later by setCustomListing to build the summary
     * grid. It is empty until analytics arrive.
     */
    List<RiskAnalytic> riskAnalyticList = new ArrayList<>();

    public static RisksMatrixMainFragment newInstance() {
        return new RisksMatrixMainFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_risk_matrix_main, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void init() {
        // Both presenters get this fragment as their view, so their results come back through the
        // callbacks below. Only the analytics request starts here, and its success leads to the
        // risk search.
        riskspre = new RisksMainPresenter(this);
        customFieldPresenter = new CustomFieldPresenter(this);
        riskspre.getRiskAnalytics(getActivity());
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MatrixMainListingAdapter(getContext(), getParentFragmentManager());
        recyclerView.setAdapter(adapter);
        setSwipeRefreshListener();
    }

    @Override
    protected void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerview_matrix);
        swipeToRefresh = view.findViewById(R.id.swipeRefreshLayout_dashboard);
    }


    private void setSwipeRefreshListener() {
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the custom field definitions first, and onGetCustomFieldSuccess
                // then re-runs the analytics and the risk search.
                customFieldPresenter.getCustomField(getActivity());
            }
        });
        swipeToRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * Builds the adapter's whole list from the cached field definitions and from map, whose keys
     * are field ids. Matrix fields come first, in cached order. The analytics summary entity is
     * added last, so the list holds at least that entry even when no field qualifies.
     */
    private void setCustomListing(HashMap<String, CustomRiskMatrixData> map) {
        CustomFieldResponse customFieldResponse = null;

        customFieldResponse = new Gson().fromJson(new SharedPrefUtils(context).getString("CustomField"), CustomFieldResponse.class);
        List<Entity> mainItems = new ArrayList<>();
        List<Entity> riskMatrixFields = new ArrayList<>();
        List<Entity> iteams = new ArrayList<>();

        String workspaceid = new SharedPrefUtils(context).getString("workspaceId");
        // Workspace-level fields not enabled in the current workspace are excluded below
        for (int i = 0; i < customFieldResponse.getEntity().size(); i++) {
            // A field counts as enabled when any of its workspaces entries has an id equal to the
            // stored workspaceId. The level is compared in lower case, and a field with a null
            // level is never excluded here.
            if (customFieldResponse.getEntity().get(i).getLevel() != null && customFieldResponse.getEntity().get(i).getLevel().toLowerCase().equals("workspace")) {
                Optional<Workspaces> workspace_exist = customFieldResponse.getEntity().get(i).getWorkspaces().stream().filter(it -> it.getWorkspaceId().equals(workspaceid)).findFirst();
                if (!workspace_exist.isPresent()) {
                    iteams.add(customFieldResponse.getEntity().get(i));
                }
            }
        }

        for (int i = 0; i < customFieldResponse.getEntity().size(); i++) {
            // A field is shown only if it is in the risk group, is active, is not hidden in its
            // settings and is a matrix. It must also not list the current workspace in
            // hiddenInWorkspaces, and must not have been excluded above.
            if (customFieldResponse.getEntity().get(i).getGroupType().equals("risk") && customFieldResponse.getEntity().get(i).getIsActive() == true && customFieldResponse.getEntity().get(i).getSettings().getIsHidden() != true && customFieldResponse.getEntity().get(i).getFieldType().equals("matrix")) {
                Optional<String> risks_match = customFieldResponse.getEntity().get(i).getSettings().getHiddenInWorkspaces().stream().filter(it -> it.equals(workspaceid)).findFirst();
                if (!risks_match.isPresent() && !iteams.contains(customFieldResponse.getEntity().get(i))) {

                    if (customFieldResponse.getEntity().get(i).getFieldType().equals("matrix")) {
                        // A field with no risks in any cell gets no matrix data attached but is
                        // still listed.
                        CustomRiskMatrixData riskMatrixData = map.get(customFieldResponse.getEntity().get(i).getFieldId());
                        if (riskMatrixData != null) {
                            customFieldResponse.getEntity().get(i).setRiskMatrixData(riskMatrixData);
                        }
                        riskMatrixFields.add(customFieldResponse.getEntity().get(i));
                    }
                }
            }
        }
        mainItems.addAll(riskMatrixFields);


        // A synthetic entry, not taken from the cached definitions, that holds the analytics
        // summary grid and the raw analytics list.
        Entity entity = new Entity();
        entity.setAnalytics(true);
        entity.setRiskAnalyticList(riskAnalyticList);
        List<List<Matrix>> matrix = new ArrayList<>();
        // Builds one grid row per analytics entry, each with four cells in the order minor,
        // moderate, major, critical. Each cell shows that impact's count as text and carries the
        // row's likelihood range.
        for (int i = 0; i < riskAnalyticList.size(); i++) {
            List<Matrix> matrixList = new ArrayList<>();
            Matrix matrix1 = new Matrix();
            Matrix matrix2 = new Matrix();
            Matrix matrix3 = new Matrix();
            Matrix matrix4 = new Matrix();
            // Only rows 0 to 3 get set colours. Row 0 uses #fddf59 for the first cell and #ff7372
            // for the other three. Row 1 uses #fddf59 for three cells and #ff7372 for the last.
            // Row 2 uses #86df8f twice, then #fddf59 twice. Row 3 uses #86df8f throughout. Any row
            // past the fourth keeps the four default Matrix objects created just above.
            switch (i) {
                case 0:
                    matrix1 = new Matrix("", "" + riskAnalyticList.get(i).getMinor(), "#fddf59", riskAnalyticList.get(i).getLikelyhoodRange());
                    matrix2 = new Matrix("", "" + riskAnalyticList.get(i).getModerate(), "#ff7372", riskAnalyticList.get(i).getLikelyhoodRange());
                    matrix3 = new Matrix("", "" + riskAnalyticList.get(i).getMajor(), "#ff7372", riskAnalyticList.get(i).getLikelyhoodRange());
                    matrix4 = new Matrix("", "" + riskAnalyticList.get(i).getCritical(), "#ff7372", riskAnalyticList.get(i).getLikelyhoodRange());
                    break;
                case 1:
                    matrix1 = new Matrix("", "" + riskAnalyticList.get(i).getMinor(), "#fddf59", riskAnalyticList.get(i).getLikelyhoodRange());
                    matrix2 = new Matrix("", "" + riskAnalyticList.get(i).getModerate(), "#fddf59", riskAnalyticList.get(i).getLikelyhoodRange());
                    matrix3 = new Matrix("", "" + riskAnalyticList.get(i).getMajor(), "#fddf59", riskAnalyticList.get(i).getLikelyhoodRange());
                    matrix4 = new Matrix("", "" + riskAnalyticList.get(i).getCritical(), "#ff7372", riskAnalyticList.get(i).getLikelyhoodRange());
                    break;
                case 2:
                    matrix1 = new Matrix("", "" + riskAnalyticList.get(i).getMinor(), "#86df8f", riskAnalyticList.get(i).getLikelyhoodRange());
                    matrix2 = new Matrix("", "" + riskAnalyticList.get(i).getModerate(), "#86df8f", riskAnalyticList.get(i).getLikelyhoodRange());
                    matrix3 = new Matrix("", "" + riskAnalyticList.get(i).getMajor(), "#fddf59", riskAnalyticList.get(i).getLikelyhoodRange());
                    matrix4 = new Matrix("", "" + riskAnalyticList.get(i).getCritical(), "#fddf59", riskAnalyticList.get(i).getLikelyhoodRange());
                    break;
                case 3:
                    matrix1 = new Matrix("", "" + riskAnalyticList.get(i).getMinor(), "#86df8f", riskAnalyticList.get(i).getLikelyhoodRange());
                    matrix2 = new Matrix("", "" + riskAnalyticList.get(i).getModerate(), "#86df8f", riskAnalyticList.get(i).getLikelyhoodRange());
                    matrix3 = new Matrix("", "" + riskAnalyticList.get(i).getMajor(), "#86df8f", riskAnalyticList.get(i).getLikelyhoodRange());
                    matrix4 = new Matrix("", "" + riskAnalyticList.get(i).getCritical(), "#86df8f", riskAnalyticList.get(i).getLikelyhoodRange());
                    break;
            }
            matrixList.add(matrix1);
            matrixList.add(matrix2);
            matrixList.add(matrix3);
            matrixList.add(matrix4);

            matrix.add(matrixList);
        }


        // The grid size is fixed at 4 to match the four cells per row, while the row count follows
        // the size of riskAnalyticList.
        entity.setSettings(new Settings());
        entity.getSettings().setMatrix(matrix);
        entity.getSettings().setGridSize(4);
        entity.getSettings().setColumns(new Columns());
        entity.getSettings().getColumns().setTitle("Impact");
        entity.getSettings().setRows(new Rows());
        entity.getSettings().getRows().setTitle("Likelihood");
        mainItems.add(entity);
        adapter.updateDataList(mainItems);
    }

    /**
     * Groups the returned risks by matrix field id and then by cell name, into the map that
     * setCustomListing attaches to the field definitions. For example, if risks r1 and r2 both
     * have field f1 whose last stored entry is cell A2, the map ends as f1 -> {A2: [r1, r2]}.
     */
    @Override
    public void onRiskslistSuccess(Risks_Get riskslist) {
        HashMap<String, CustomRiskMatrixData> map = new HashMap<>();
        for (RisksMain risksMain : riskslist.getIssues()) {
            if (risksMain.getCustomFieldData() != null) {
                for (CustomFieldDatum customFieldDatum : risksMain.getCustomFieldData()) {
                    if (customFieldDatum.getFieldType() != null && customFieldDatum.getFieldType().equals("matrix")) {

                        Gson gson = new Gson();
                        Type typeList = new TypeToken<List<MatrixData>>() {
                        }.getType();
                        // The field data has no fixed type here, so it is written back to JSON and
                        // read again as a list of MatrixData. Only the last entry counts as the
                        // risk's current cell, and an empty list leaves the risk out of that
                        // matrix.
                        List<MatrixData> list = gson.fromJson(gson.toJson(customFieldDatum.getFieldData().getData()), typeList);
                        if (list.size() > 0) {
                            MatrixData matrixData = list.get(list.size() - 1);
                            CustomRiskMatrixData customRiskMatrixData = map.get(customFieldDatum.getFieldId());
                            // The first risk found for a field creates its holder, with a one-item
                            // list under that cell.
                            if (customRiskMatrixData == null) {
                                CustomRiskMatrixData customRiskMatrixData1 = new CustomRiskMatrixData();
                                List<RisksMain> risksMains = new ArrayList<>();
                                risksMains.add(risksMain);
                                customRiskMatrixData1.getCellNameWithRisksMap().put(matrixData.getCellName(), risksMains);
                                customRiskMatrixData1.setCellNameWithRisksMap(customRiskMatrixData1.getCellNameWithRisksMap());
                                map.put(customFieldDatum.getFieldId(), customRiskMatrixData1);

                            } else {
                                List<RisksMain> risksMains = customRiskMatrixData.getCellNameWithRisksMap().get(matrixData.getCellName());

                                if (risksMains != null) {

                                    risksMains.add(risksMain);

                                } else {
                                    // A new list has to be put into the map below, while an
                                    // existing list is changed in place and the put stores it
                                    // again.
                                    risksMains = new ArrayList<>();
                                    risksMains.add(risksMain);
                                }
                                customRiskMatrixData.getCellNameWithRisksMap().put(matrixData.getCellName(), risksMains);
                            }
                        }
                    }
                }
            }

        }


        setCustomListing(map);
        // The spinner stops after the list is built, whether the load came from init or from a
        // swipe.
        if (swipeToRefresh.isRefreshing())
            swipeToRefresh.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the refresh listener so a pull can no longer start a presenter call once this
        // fragment is destroyed.
        swipeToRefresh.setOnRefreshListener(null);
    }

    /**
     * The create, saved-filter and delete callbacks belong to RisksMainContract.View but do
     * nothing on this screen.
     */
    @Override
    public void onRiskCreateSuccess(String message, Risks risks) {

    }

    @Override
    public void onRiskCreateFailure(String message) {

    }

    @Override
    public void OngetSavedFilterSuccess(userRiskFilter userRiskFilter) {

    }

    @Override
    public void OngetSavedFilterFailure(String s) {

    }

    @Override
    public void onSaveDefaultFilterSuccess(userRiskFilter userRiskFilter) {

    }

    @Override
    public void onSaveDefaultFilterFailure(String s) {

    }

    @Override
    public void onDeleteSuccess(userRiskFilter userRiskFilter) {

    }

    @Override
    public void onDeleteFailure(String s) {

    }

    @Override
    public void onRiskslistFailure(String message) {
        // On failure the spinner stops and the loading dialog closes if one is showing, and the
        // list keeps its previous contents.
        if (swipeToRefresh.isRefreshing())
            swipeToRefresh.setRefreshing(false);
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onGetRiskAnalyticsSuccess(List<RiskAnalytic> riskAnalyticList) {
        // Analytics must be stored before the risk search starts, because setCustomListing reads
        // them once the risks arrive. The search is made with the argument "1".
        this.riskAnalyticList = riskAnalyticList;
        riskspre.searchRisks(getActivity(), "1");
    }

    @Override
    public void onGetRiskAnalyticsFailure(String s) {
        // When analytics fail, no risk search is started, so the list is not rebuilt.
        if (swipeToRefresh.isRefreshing())
            swipeToRefresh.setRefreshing(false);
    }


    @Override
    public void onGetCustomFieldSuccess(String s) {
        // The spinner stops as soon as the fields load, before the analytics and risk reload that
        // follows has finished.
        if (swipeToRefresh.isRefreshing())
            swipeToRefresh.setRefreshing(false);
        riskspre.getRiskAnalytics(getActivity());
    }

    @Override
    public void onGetCustomFieldFailure(String s) {
        // A custom field failure stops the spinner and starts no reload.
        if (swipeToRefresh.isRefreshing())
            swipeToRefresh.setRefreshing(false);
    }
}
