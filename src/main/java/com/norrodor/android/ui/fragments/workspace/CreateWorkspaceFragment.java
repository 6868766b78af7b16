/*
 * Lets the user enter a workspace name and URL and passes them to a CreateWorkspacePresenter,
 * which answers through onWorkspaceCreatedSuccess or onWorkspaceCreatedFailure. Views are bound in
 * onCreateView and wired in init, which runs from onActivityCreated, so listeners are attached
 * only after the layout is inflated. Until the URL field first gains focus, typing a name fills
 * the URL with a lowercase, hyphenated copy. A progress dialog opened on submit stays up until the
 * presenter calls back.
 */
package com.norrodor.android.ui.fragments.workspace;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.norrodor.android.R;
import com.norrodor.android.core.createworkspace.CreateWorkspaceContract;
import com.norrodor.android.core.createworkspace.CreateWorkspacePresenter;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;

public class CreateWorkspaceFragment extends NTaskBaseFragment
        implements CreateWorkspaceContract.View, View.OnClickListener {

    private EditText workSpaceUrl, workspaceName;
    private Button createWorkspace;
    private CreateWorkspaceContract.Presenter presenter;
    private ProgressDialog loadingDialog;
    private ImageView ivBack;

    public CreateWorkspaceFragment() {

    }

    public static CreateWorkspaceFragment newInstance() {
        return new CreateWorkspaceFragment();
    }

    /**
     * Set to true the first time the URL field gains focus and never reset, so from then on edits
     * to the name no longer overwrite the URL.
     */
    private boolean customUrl = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_create_workspace, container, false);

        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    protected void bindViews(View rootView) {

        workSpaceUrl = rootView.findViewById(R.id.workspace_url_text);
        workspaceName = rootView.findViewById(R.id.workspace_name);
        createWorkspace = rootView.findViewById(R.id.create_workspace);
        ivBack = rootView.findViewById(R.id.ImageViewBack);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The soft input mode is set on the host activity's window, so it applies to the whole
        // activity, not only to this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    protected void init() {
        // The presenter is created before the click listener is attached, so onClick always has a
        // presenter to call.
        presenter = new CreateWorkspacePresenter(this);
        createWorkspace.setOnClickListener(this);
        workspaceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only spaces are replaced, and lowercasing uses the default locale. For example,
                // "My Team" becomes "my-team", and other characters pass through unchanged.
                if (!customUrl)
                    workSpaceUrl.setText(charSequence.toString().toLowerCase().replace(" ", "-"));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        workSpaceUrl.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Focus alone flips the flag, so just tapping the URL field stops the auto-fill
                // even if nothing is typed there.
                if (b && !customUrl)
                    customUrl = true;
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                getParentFragmentManager().popBackStack();
            }
        });
        // Focuses the name field and opens the keyboard 200 ms after init runs, posted to the main
        // thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                workspaceName.requestFocus();
                showKeyboard(workspaceName, getContext());
            }
        }, 200);
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onWorkspaceCreatedSuccess() {
        // Dismisses the dialog that onClick opened right after calling the presenter, then starts
        // DashboardActivity without finishing the current activity.
        loadingDialog.dismiss();
        showToast("Workspace created", Toast.LENGTH_SHORT);
        Intent intent = new Intent(getActivity(), DashboardActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public void onWorkspaceCreatedFailure(String message) {
        // A server message is shown as is in a short toast; a null message falls back to a fixed
        // text in a long toast.
        if (message != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        } else {
            showToast("Workspace not created...Please try again", Toast.LENGTH_LONG);
        }
        // The showing check lets this run even when the dialog has already been closed.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.create_workspace) {
            // Checks run in order, on trimmed text. A blank or whitespace-only name sets the error
            // on the name field and stops, so the URL is only checked once the name is filled. For
            // example, name "  " with an empty URL shows only the name error.
            if (workspaceName.getText().toString().trim().equals("")) {
                workspaceName.setError("Oops! Please enter the workspace name.");
            } else if (workSpaceUrl.getText().toString().trim().equals("")) {
                workSpaceUrl.setError("Required");
            } else {
                presenter.createWorkspace(getActivity(), workSpaceUrl.getText().toString().trim(), workspaceName.getText().toString().trim());
                // The last two arguments make the dialog non-indeterminate and non-cancelable, so
                // only the presenter callbacks can close it.
                loadingDialog = ProgressDialog.show(getActivity(), "", "Validating...", false, false);

            }
        }
    }
}
