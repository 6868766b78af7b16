/*
 * Gives bottom-sheet dialog fragments a shared set of helpers. It keeps the BottomSheetDialog
 * built by the Material base class and, once the content view exists, the BottomSheetBehavior that
 * drives the sheet. Subclasses supply init and bindViews, then call the expand, collapse and
 * toggle helpers, which all go through that behavior, so those helpers only work after
 * onViewCreated has run. The other helpers cover toasts, snackbars in the host activity, the
 * action bar title, child dialogs, the soft keyboard, text-field error states and button enabled
 * states.
 */
package com.norrodor.android.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.internal.$Gson$Preconditions;
import com.norrodor.android.R;

public abstract class NTaskBaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    protected BottomSheetDialog dialog;
    private BottomSheetBehavior sheetBehavior;

    /**
     * Equal to Toast.LENGTH_SHORT and Toast.LENGTH_LONG (0 and 1), so either can be passed
     * straight to showToast.
     */
    protected static final int SHORT_DURATION = 0;
    protected static final int LONG_DURATION = 1;

    protected abstract void init();

    protected abstract void bindViews(View view);

    /**
     * Any length other than the two Toast constants shows nothing; with 5, for example, the check
     * fails and the method returns silently. Exceptions from making or showing the toast are
     * swallowed, so the call never throws.
     */
    protected void showToast(final String message, final int length) {
        if (length == Toast.LENGTH_SHORT || length == Toast.LENGTH_LONG) {
            try {
                Toast.makeText(getActivity(), message, length).show();
            } catch (Exception e) {
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The Material base class builds a BottomSheetDialog, so the cast holds; the reference is
        // kept for subclasses.
        dialog      = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment's root view sits inside the sheet container that carries the
        // BottomSheetBehavior, so the behavior is looked up on the parent;
        // BottomSheetBehavior.from throws if that view has none.
        View parentView = (View) view.getParent();
        sheetBehavior = BottomSheetBehavior.from(parentView);
    }

    protected void expandDialog() {
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    protected void collapseDialog() {
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    protected void closeDialog() {
        dismiss();
    }

    /**
     * Takes the tapped icon, which must be an ImageView. Any state other than expanded, including
     * collapsed, dragging or settling, leads to expanding and the collapse icon; only an expanded
     * sheet is collapsed and gets the expand icon.
     */
    protected void expandCollapse(View view) {

        ImageView imageView = (ImageView) view;

        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            imageView.setImageResource(R.drawable.ic_bottomsheet_dialog_collapse);
        } else {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            imageView.setImageResource(R.drawable.ic_bottomsheet_dialog_expand);
        }
    }

    /**
     * The id is looked up among the host activity's views, not the sheet's, so it must exist in
     * the activity layout while the fragment is attached.
     */
    protected void showSnackbar(String message, int containerID) {
        View container = getActivity().findViewById(containerID);
        Snackbar.make(container, message, Snackbar.LENGTH_LONG).show();
    }

    protected void setTitle(String title) {
        // Assumes the host is an AppCompatActivity; with no support action bar the title is left
        // alone.
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Both checks throw NullPointerException on null. The new dialog gets this fragment as its
     * target with the given request code, so it can deliver results back here, and is then shown
     * under the tag.
     */
    protected void addDialogue(FragmentManager fragmentManager, DialogFragment dialogFragment, int request , String tag) {
        $Gson$Preconditions.checkNotNull(fragmentManager);
        $Gson$Preconditions.checkNotNull(dialogFragment);
        dialogFragment.setTargetFragment(this, request);
        dialogFragment.show(fragmentManager, tag);
    }

    protected void showKeyboard(View view, Context context) {
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the window token of this fragment's view; if the view or activity is gone, the
     * exception is printed and the keyboard stays as it is.
     */
    protected void hideKeyBoard() {
        try {
            View view = getView();
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * An error shows the message under the field and swaps in the error border; otherwise the
     * message is cleared and the grey border restored. Needs an attached context for the
     * drawables.
     */
    protected void setErrorView(boolean isError , String errorMessage , final TextInputLayout textInputLayout , TextInputEditText editText){
        if(isError){
            textInputLayout.setError(null);
            textInputLayout.setError(errorMessage);
            editText.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.edittext_borderline_error));
        }
        else {
            textInputLayout.setError(null);
            editText.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.edittext_borderline_grey));
        }
    }

    /**
     * Couples the enabled flag with its colours, primary and white when enabled and the disabled
     * pair otherwise, so the button's look matches whether it accepts taps.
     */
    protected void setEnabledButton(Button button , boolean isEnabled){
        if(isEnabled){
            button.setEnabled(true);
            button.setBackgroundColor(getResources().getColor(R.color.colorPrimaryNew));
            button.setTextColor(getResources().getColor(R.color.white));
        } else {
            button.setEnabled(false);
            button.setBackgroundColor(getResources().getColor(R.color.button_disabled_bg_color));
            button.setTextColor(getResources().getColor(R.color.button_disabled_text_color));
        }
    }
}
