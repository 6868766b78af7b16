/*
 * Lets the user map a project to one workflow status, either automatically using the first status
 * or manually from a list, and reports the project id and chosen status id to a listener. onCreate
 * reads the project id, onCreateView binds views, and onViewCreated runs init. init loads the
 * statuses from the shared static permission list on DashboardActivity, falling back to a default
 * template stored as JSON in shared preferences, then fills the list and the auto-mode label and
 * icon. onClick switches between the two modes, and Done sends the manual pick if present, else
 * the first status, and then closes.
 */
package com.norrodor.android.ui.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.norrodor.android.R;
import com.norrodor.android.core.copydeletetask.CopyDeleteTaskContract;
import com.norrodor.android.model.CustomStatus.DefaultTemplate;
import com.norrodor.android.model.CustomStatus.StatusList;
import com.norrodor.android.model.ProjectPermission.ProjPermissionMain;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.adapters.RecyclerAdapterStatusMapping;
import com.norrodor.android.ui.fragments.taskdetail.dialogs.SelectStatusDialogueNew;
import com.norrodor.android.util.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;

public class dialogProjectStatusMapping extends DialogFragment implements View.OnClickListener {
    private onFinishListener mCompleteListener;
    private Button btCancel;
    private Button btDone;
    private TextView tvMapStatusManually, tvMapStatusAuto;
    private RecyclerView recyclerView;
    private RecyclerAdapterStatusMapping recyclerAdapterStatusMapping;
    private LinearLayout llManualMapping, llAutoMapping;
    private ImageView ivStatusIcon;
    private ProgressDialog loadingDialog;
    private CopyDeleteTaskContract.Presenter copyDelPresenter;
    boolean isManual = false;
    private String projectId;
    /**
     * Null means no manual pick. A row click sets it, and switching to auto mode clears it again.
     */
    private StatusList selectedTaskStatusList = null;
    List<StatusList> statusList = new ArrayList<>();

    /**
     * The project id is stored in the arguments so the dialog can be recreated with it.
     */
    public static dialogProjectStatusMapping newInstance(String projectId) {
        dialogProjectStatusMapping dialogMultiChoiceFragment = new dialogProjectStatusMapping();
        Bundle bundle = new Bundle();
        bundle.putString("projectId", projectId);
        dialogMultiChoiceFragment.setArguments(bundle);
        return dialogMultiChoiceFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires newInstance; init calls equals on this id, so it must not be null.
        projectId = getArguments().getString("projectId");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (getTargetFragment() != null) {
                mCompleteListener = (onFinishListener) getTargetFragment();
            } else {
                mCompleteListener = (onFinishListener) context;
            }
        } catch (final ClassCastException e) {

            throw new ClassCastException(e.toString() + " must implement OnCompleteListener");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView so the bound views exist before init uses them.
        init();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_project_status_mapping, container, false);
        bindView(view);
        return view;
    }

    private void init() {
        // Reset on every view creation so that a list from an earlier view is not reused.
        statusList = new ArrayList<>();
        List<ProjPermissionMain> projPermissionMainArrayList = DashboardActivity.projPermissionMainList;
        if (projPermissionMainArrayList.size() > 0) {
            // The first permission entry whose project id matches wins because of the break.
            for (ProjPermissionMain tblPermissionProject : projPermissionMainArrayList) {
                if (projectId.equals(tblPermissionProject.getProjectId())) {
                    statusList = tblPermissionProject.getProjectTemplate().getStatusList();
                    break;
                }
            }
        }
        // Fall back to the stored default template when the project has no statuses
        if (statusList.size() == 0) {
            SharedPrefUtils sharedPrefUtils = new SharedPrefUtils(getContext());
            String defaultTemplateData = sharedPrefUtils.getString("defaultTemplateData");
            // The stored template JSON is parsed again each time; its entity's status list is used
            // as is.
            DefaultTemplate defaultTemplatePojo = new Gson().fromJson(defaultTemplateData, DefaultTemplate.class);
            statusList = defaultTemplatePojo.getEntity().getStatusList();
        }
        // When both sources give no statuses, no adapter is attached and the auto label and icon
        // keep their layout defaults.
        if (statusList.size() != 0) {
            recyclerView.setHasFixedSize(true);
            recyclerAdapterStatusMapping = new RecyclerAdapterStatusMapping(getContext(), new SelectStatusDialogueNew.OnItemClickListener() {
                @Override
                public void onCLick(View view) {
                    // The adapter puts each row's StatusList on the clicked view's tag; the pick
                    // is kept until another row is clicked or auto mode is chosen.
                    selectedTaskStatusList = (StatusList) view.getTag();
                    Log.e("taskStatusList", "" + selectedTaskStatusList.getStatusTitle());
                    Toast.makeText(getContext(), selectedTaskStatusList.getStatusTitle() + " Selected", Toast.LENGTH_SHORT).show();

                }
            }, statusList);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(recyclerAdapterStatusMapping);
            if (statusList.size() != 0) {
                // Long titles are cut to nine characters plus a dot: "In Progress Review" (18
                // chars) becomes "In Progre."; titles of nine characters or fewer show whole.
                if (statusList.get(0).getStatusTitle().length() > 9) {
                    tvMapStatusAuto.setText(statusList.get(0).getStatusTitle().substring(0, 9) + ".");
                } else {
                    tvMapStatusAuto.setText(statusList.get(0).getStatusTitle());
                }
                // Color.parseColor throws IllegalArgumentException for an unrecognised colour
                // string; SRC_IN paints the icon's shape in that colour.
                ivStatusIcon.setColorFilter(Color.parseColor(statusList.get(0).getStatusColor()), PorterDuff.Mode.SRC_IN);

            }
        }

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().cancel();
            }
        });
        btDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a manual selection the first status is used
                if (selectedTaskStatusList != null) {
                    mCompleteListener.onFinish(projectId, selectedTaskStatusList.getStatusId());

                } else if (!statusList.isEmpty()) {
                    mCompleteListener.onFinish(projectId, statusList.get(0).getStatusId());

                }
                // Closes even when neither branch above ran, in which case the listener is not
                // called.
                getDialog().cancel();
            }
        });
        tvMapStatusManually.setOnClickListener(this);
        tvMapStatusAuto.setOnClickListener(this);
        llManualMapping.setOnClickListener(this);
        llAutoMapping.setOnClickListener(this);

    }

    private void bindView(View view) {
        btDone = view.findViewById(R.id.ButtonMultiChoiceDialogDone);
        btCancel = view.findViewById(R.id.ButtonMultiChoiceDialogCancel);
        recyclerView = view.findViewById(R.id.RecyclerViewStatusMapping);
        tvMapStatusManually = view.findViewById(R.id.TextViewMapStatusManually);
        tvMapStatusAuto = view.findViewById(R.id.TextViewMapStatusAuto);
        llManualMapping = view.findViewById(R.id.LinearLayoutManualMapping);
        llAutoMapping = view.findViewById(R.id.LinearLayoutAutoMapping);
        ivStatusIcon = view.findViewById(R.id.imageViewStatusIcon);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width fills the screen while height wraps the content.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    protected void showSnackbar(String msg, int id) {
        Snackbar.make(getActivity().findViewById(id), msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View view) {
        // Each mode responds to both its container and its label, so either one switches the mode.
        switch (view.getId()) {
            case R.id.LinearLayoutManualMapping:
            case R.id.TextViewMapStatusManually:
                // Manual mode clears the tint on its own panel, greys the other, and shows the
                // list; any earlier pick is kept.
                llManualMapping.setBackgroundTintList(null);
                llAutoMapping.setBackgroundTintList(getResources().getColorStateList(R.color.grey));
                recyclerView.setVisibility(View.VISIBLE);
                break;
            case R.id.LinearLayoutAutoMapping:
            case R.id.TextViewMapStatusAuto:
                llManualMapping.setBackgroundTintList(getResources().getColorStateList(R.color.grey));
                llAutoMapping.setBackgroundTintList(null);
                recyclerView.setVisibility(View.GONE);
                // Clearing the pick makes Done fall back to the first status.
                selectedTaskStatusList = null;
                break;
        }
    }

    /**
     * Despite the parameter name, the first argument receives the project id given to newInstance.
     */
    public interface onFinishListener {
        void onFinish(String taskId, String statusId);
    }
}
