/*
 * Shows a task's public link in a dialog with two modes, chosen by enableDisableLink. In no-link
 * mode only a "Generate" button is offered. In link-present mode the link can be copied, e-mailed
 * to comma-separated addresses or removed. onCreateView picks the starting mode from the link and
 * id arguments, and init then wires the clicks to the copy/delete presenter. Each presenter
 * request first shows a progress dialog held in loadingDialog. The matching callback
 * (onEnablePublicLinkSuccess, onRemovePublicLinkSuccess, onEmailpublishlinkSuccess or onFailure)
 * dismisses it and switches the mode or closes the dialog.
 */
package com.norrodor.android.ui.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.snackbar.Snackbar;
import com.norrodor.android.R;
import com.norrodor.android.core.copydeletetask.CopyDeleteTaskContract;
import com.norrodor.android.core.copydeletetask.CopyDeleteTaskPresenter;
import com.norrodor.android.model.boards.Tasks;
import com.norrodor.android.model.task.taskdetail.UpdateTaskByIdResponse;

import java.util.ArrayList;
import java.util.Arrays;

public class dialogTaskPublicLink extends DialogFragment implements CopyDeleteTaskContract.View {

    /**
     * link and id hold the current public link and its id. They start from the arguments and are
     * replaced in onEnablePublicLinkSuccess.
     */
    String link;
    String id;
    private onFinishListener mCompleteListener;
    private Button btDeletelink;
    private Button btSendLink;
    private TextView tvTitle;
    private TextView tvCopyLink;
    private TextView tvLink;
    private TextView tvEtTitle;
    private EditText etEmailAddresses;
    private ImageView ivClose;
    String taskId;
    /**
     * Only the most recent progress dialog is kept. Each request overwrites it, and the callbacks
     * dismiss whichever one is current.
     */
    private ProgressDialog loadingDialog;
    String taskTitle;
    private CopyDeleteTaskContract.Presenter copyDelPresenter;


    public static dialogTaskPublicLink newInstance(String link, String id, String taskTitle,String taskId) {
        dialogTaskPublicLink fragment = new dialogTaskPublicLink();
        Bundle args = new Bundle();
        args.putString("link", link);
        args.putString("id", id);
        args.putString("taskId", taskId);
        args.putString("taskTitle", taskTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        this.link = args.getString("link");
        this.id = args.getString("id");
        this.taskId = args.getString("taskId");
        this.taskTitle = args.getString("taskTitle");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A target fragment takes priority over the host activity as the listener. A host that
            // does not implement onFinishListener causes a ClassCastException whose message adds a
            // note to the original one.
            if (getTargetFragment() != null) {
                mCompleteListener = (onFinishListener) getTargetFragment();
            } else {
                mCompleteListener = (onFinishListener) context;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(e.toString() + " must implement OnCompleteListener");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so every view that bindView looked up exists before listeners
        // are attached.
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_task_public_link, container, false);
        bindView(view);
        // No-link mode is chosen only when both link and id are empty. If either is non-empty, the
        // link text is shown and the layout's default visibility is left unchanged. For example,
        // link "" and id "x" take the else branch and set an empty text.
        if (this.link.isEmpty() && this.id.isEmpty()) {
            enableDisableLink(true);
        } else {
            tvLink.setText(link);
        }
        // The title is a fixed label, not the taskTitle argument.
        tvTitle.setText("Public Link");
        return view;
    }

    private void init() {
        copyDelPresenter = new CopyDeleteTaskPresenter(this);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().cancel();
            }
        });
        tvCopyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the link field, so after generation it copies the newly created link
                // rather than the original argument.
                ClipData clip = ClipData.newPlainText("task link", link);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getContext(), "Link Copied to Clipboard", Toast.LENGTH_SHORT).show();
            }
        });
        btSendLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's current label decides the action. enableDisableLink(true) sets it
                // to "Generate", and any other label sends the e-mails.
                if (btSendLink.getText().equals("Generate")) {
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                    copyDelPresenter.enablePublicLink(getActivity(), id, "0");
                } else {
                    // checkFieldsSelection has already shown a message and focused the field when
                    // it returns true, so sending simply stops here.
                    if (checkFieldsSelection(view))
                        return;
                    ArrayList<String> emailList = new ArrayList<String>();
                    String emailText = etEmailAddresses.getText().toString().trim();
                    String[] splitEmails = emailText.toLowerCase().split(",");

                    if (splitEmails.length > 1) {
                        emailText = emailText.toLowerCase().trim();
                        String[] tokens = emailText.split("\\s*,\\s*");
                        emailList.addAll(Arrays.asList(tokens));
                    } else {
                        emailList.add(emailText);
                    }
                    loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                    copyDelPresenter.emailpublishlink(getActivity(), emailList, id, link, "0");
                }
            }
        });
        btDeletelink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                // The result arrives in onRemovePublicLinkSuccess or onFailure, which dismiss the
                // progress dialog.
                copyDelPresenter.removePublicLink(getActivity(), id, "0");
            }
        });
    }

    /**
     * Must run before enableDisableLink or any access to tvLink, because those use the views
     * looked up here.
     */
    private void bindView(View view) {
        btDeletelink = view.findViewById(R.id.ButtonPublicLinkDialogDeleteLink);
        btSendLink = view.findViewById(R.id.ButtonPublicLinkDialogSendLink);
        tvTitle = view.findViewById(R.id.TextViewTaskTitle);
        tvCopyLink = view.findViewById(R.id.TextViewCopyLink);
        tvLink = view.findViewById(R.id.TextViewPublicLink);
        etEmailAddresses = view.findViewById(R.id.EditTextPublicLinkEmailAddress);
        ivClose = view.findViewById(R.id.ImageViewCancel);
        tvEtTitle = view.findViewById(R.id.TextViewETTitle);

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Sizes the window once it exists: full width, wrapping its height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Resolved in onAttach from the target fragment or the host context.
     */
    public interface onFinishListener {
        void onFinish(String text);
    }

    // Returns true when any comma-separated address is invalid
    private boolean checkFieldsSelection(View view) {
        view.getId();
        String emailaddreses = etEmailAddresses.getText().toString();
        emailaddreses = emailaddreses.trim();
        String[] tokens = emailaddreses.split(",");
        if (tokens.length > 0) {
            for (int i = 0; i < tokens.length; i++) {
                if (!isValidEmail(tokens[i].toLowerCase().trim())) {
                    Toast.makeText(getContext(), "There seems to be an issue with your email address, please review the spelling and try again.", Toast.LENGTH_LONG).show();
                    etEmailAddresses.requestFocus();
                    showKeyboard(etEmailAddresses, getContext());
                    return true;
                }
            }
        }
        return false;
    }

    protected void showKeyboard(View view, Context context) {
        try {
            InputMethodManager imm = (InputMethodManager) context.
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT asks for the keyboard without forcing it. Any exception is logged and
            // the focus change still stands.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception er) {
            er.printStackTrace();
        }
    }

    private boolean isValidEmail(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    protected void showSnackbar(String text, int id) {
        // Anchors the snackbar to a view that the host activity finds by the given id.
        Snackbar.make(getActivity().findViewById(id), text, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void isStarred(boolean starred, boolean starredChanged) {

    }

    @Override
    public void onCopyProjectSuccess(String id) {

    }

    @Override
    public void onCopyProjectFailure(String failureMsg) {

    }

    @Override
    public void onDeleteTaskSuccess(String taskId) {

    }

    @Override
    public void onArchiveTaskSuccess(String taskId) {

    }

    @Override
    public void onUnarchieveSuccess(String message) {

    }

    @Override
    public void onUnarchieveFailure(String failureMsg) {

    }

    @Override
    public void onSuccess(String taskId) {

    }

    @Override
    public void onFailure(String failureMsg) {
        // On failure only the progress dialog goes away. The mode and field contents stay as they
        // were, so the user can retry.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onProjectDelSuccess(String message) {

    }

    @Override
    public void onProjectDelFailure(String failureMsg) {

    }

    @Override
    public void onGenerateTaskPublicLinkSuccess(String link, String Id) {

    }

    @Override
    public void onGenerateTaskPublicLinkFailure(String failureMsg) {

    }

    @Override
    public void onMarkStarAsStarredSuccess(boolean starred) {

    }

    @Override
    public void onBoardUpdateUserTaskMobileSuccess(UpdateTaskByIdResponse body) {

    }

    @Override
    public void onBoardTaskCopySuccess(Tasks body) {

    }

    @Override
    public void onTaskObjSuccess() {

    }

    @Override
    public void onTaskObjFailure() {

    }

    @Override
    public void onEmailpublishlinkSuccess(String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // After a successful send, the field is cleared and the whole dialog closes.
        etEmailAddresses.setText("");
        getDialog().dismiss();
    }

    @Override
    public void onRemovePublicLinkSuccess(String message) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Returns to "Generate" mode. The link and id fields are not cleared here, but copy is
        // disabled and the shown text is emptied by the mode switch.
        enableDisableLink(true);
    }

    @Override
    public void onEnablePublicLinkSuccess(String link, String id) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Switches to "link present" mode and shows the link passed to this callback; copy, e-mail
        // and remove then act on this link.
        enableDisableLink(false);
        this.link = link;
        this.id = id;
        tvLink.setText(link);
    }

    /**
     * true selects no-link mode: copy is disabled, the link text is cleared on a grey background,
     * and the delete button, e-mail label and field are hidden. false selects link-present mode
     * and shows them again, but leaves setting the link text to the caller.
     */
    private void enableDisableLink(boolean status) {
        if (status) {
            tvCopyLink.setEnabled(false);
            tvLink.setText("");
            tvLink.setBackgroundColor(getResources().getColor(R.color.grey));
            btDeletelink.setVisibility(View.GONE);
            btSendLink.setText("Generate");
            tvEtTitle.setVisibility(View.GONE);
            etEmailAddresses.setVisibility(View.GONE);
        } else {
            tvCopyLink.setEnabled(true);
            tvLink.setBackgroundColor(getResources().getColor(R.color.white));
            btDeletelink.setVisibility(View.VISIBLE);
            btSendLink.setText("Send Link");
            tvEtTitle.setVisibility(View.VISIBLE);
            etEmailAddresses.setVisibility(View.VISIBLE);
        }
    }
}
