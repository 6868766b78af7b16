/*
 * Shows a bottom-sheet form for a multi-line text-area custom field. newInstance creates it with
 * empty arguments. onCreateView inflates the single-text-field layout and binds the views.
 * onActivityCreated positions the window and then runs init, which wires the two buttons and
 * creates a presenter with this fragment as its view. A click on Create reads the form into a
 * CreateCustomField of type "textarea" scoped to the current workspace or active team, then closes
 * the dialog. The presenter callbacks have empty bodies.
 */
package com.norrodor.android.ui.fragments.customfields;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.norrodor.android.R;
import com.norrodor.android.core.customfieldcreation.CreateCustomFieldContract;
import com.norrodor.android.core.customfieldcreation.CreateCustomFieldPresenter;
import com.norrodor.android.model.customfield.create.CreateCustomField;
import com.norrodor.android.model.customfield.create.Team;
import com.norrodor.android.model.customfield.create.Workspace;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.widgets.CustomTextInputEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain dialog fragment that also acts as the view for CreateCustomFieldPresenter.
 */
public class CreateNewFieldTextAreaMultiLineFragment extends DialogFragment implements View.OnClickListener, CreateCustomFieldContract.View {
    CustomTextInputEditText etFieldName;
    Button btSaveAndCreateNew, btCreate;
    RadioGroup radioGroupAddThisFieldTo;
    RadioGroup radioGroupFieldLayout;
    private Context context;
    RelativeLayout rlAddtoSection;
    private ProgressDialog loadingDialog;

    /**
     * Created in init, so it is null until onActivityCreated has run.
     */
    private CreateCustomFieldPresenter createCustomFieldPresenter;

    /**
     * No arguments are read back, so the empty bundle only guarantees that getArguments() is
     * non-null.
     */
    public static CreateNewFieldTextAreaMultiLineFragment newInstance() {
        CreateNewFieldTextAreaMultiLineFragment editExpenseDialog = new CreateNewFieldTextAreaMultiLineFragment();
        Bundle args = new Bundle();
        editExpenseDialog.setArguments(args);
        return editExpenseDialog;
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

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_fields_create_single_text_field, container);
        // getDialog() is already available here. The transparent background is set again in
        // onActivityCreated.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        bindView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull @org.jetbrains.annotations.NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Runs after onCreateView, so init can rely on the buttons bound by bindView. The window is
     * pinned to the bottom at full width.
     */
    @Override
    public void onActivityCreated(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        init();
    }

    public interface onMenuClickListener {
        void onMenuClicked(int position);
    }


    /**
     * The section row is bound, but init sets no listener on it, so tapping it does nothing.
     */
    private void bindView(View view) {
        radioGroupFieldLayout = view.findViewById(R.id.radioGroupFieldLayout);
        radioGroupAddThisFieldTo = view.findViewById(R.id.radioGroupAddThisFieldTo);
        rlAddtoSection = view.findViewById(R.id.RelaltiveLayoutAddtoSection);
        etFieldName = view.findViewById(R.id.EdittextFieldName);
        btSaveAndCreateNew = view.findViewById(R.id.ButtonSaveAndCreateNew);
        btCreate = view.findViewById(R.id.ButtonCreate);


    }

    /**
     * Only the two buttons are wired. The presenter receives this fragment as its view before any
     * click can happen.
     */
    private void init() {
        btSaveAndCreateNew.setOnClickListener(this);
        btCreate.setOnClickListener(this);
        createCustomFieldPresenter = new CreateCustomFieldPresenter(this);
    }


    /**
     * Only ButtonCreate has a case, so a Save and create new click reaches this method but matches
     * nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        Fragment targetFragment = getTargetFragment();
        Intent intent = new Intent();
        switch (id) {
            case R.id.ButtonCreate:
                // With a blank or whitespace-only name, nothing is built, but the dialog is still
                // dismissed below.
                if (!etFieldName.getText().toString().trim().isEmpty()) {
                    int checkedId = radioGroupFieldLayout.getCheckedRadioButtonId();
                    // Both radio groups need a checked button, because the view found for the
                    // checked id is dereferenced to read its tag.
                    String layoutWidth = radioGroupFieldLayout.findViewById(checkedId).getTag().toString();
                    checkedId = radioGroupAddThisFieldTo.getCheckedRadioButtonId();
                    String level = radioGroupAddThisFieldTo.findViewById(checkedId).getTag().toString();
                    String workspaceId = new SharedPrefUtils(context).getString("workspaceId");
                    String activeTeamId = new SharedPrefUtils(context).getString("activeTeam");
                    CreateCustomField createCustomField = new CreateCustomField();
                    createCustomField.setFieldName(etFieldName.getText().toString().trim());
                    createCustomField.setFieldType("textarea");
                    createCustomField.setGroupType("task");
                    createCustomField.setPlaceHolder("NTask Selection Entry");
                    createCustomField.getSettings().setIsHidden(false);
                    createCustomField.getSettings().setLayoutWidth(layoutWidth);
                    // A level tag of "workspace" ties the field to the current workspace for group
                    // type "task". Any other tag makes it a team field for the active team.
                    if (level.equals("workspace")) {
                        createCustomField.setLevel("workspace");
                        Workspace workspace = new Workspace();
                        List<String> groupType = new ArrayList<>();
                        groupType.add("task");
                        workspace.setGroupType(groupType);
                        workspace.setWorkspaceId(workspaceId);
                        List<Workspace> workspaceList = new ArrayList<>();
                        workspaceList.add(workspace);
                        createCustomField.setWorkspaces(workspaceList);
                    } else {
                        createCustomField.setLevel("team");
                        Team team = new Team();
                        List<String> groupType = new ArrayList<>();
                        groupType.add("task");
                        team.setGroupType(groupType);
                        team.setTeamId(activeTeamId);
                        List<Team> teamList = new ArrayList<>();
                        teamList.add(team);
                        createCustomField.setTeam(team);
                    }
                }
                // Runs on every Create click, whether or not the name was filled in.
                getDialog().dismiss();

                break;
        }
    }

    private void showToastMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Presenter success callback; the body is empty.
     */
    @Override
    public void onCreateCustomFieldSuccess(String message) {

    }

    /**
     * Presenter failure callback; the body is empty, so the message is dropped.
     */
    @Override
    public void onCreateCustomFieldFailure(String message) {

    }
}
