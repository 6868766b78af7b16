/*
 * Gives ordinary fragments the same helper set as the bottom-sheet base: toasts, the action bar
 * title, child dialogs with a result target, the soft keyboard, text-field error styling and
 * button enabled styling. It adds two chip stylers that switch a Material Chip between selected
 * and unselected colours, and one of them also shows or removes a close icon. Subclasses supply
 * init and bindViews. The helpers keep no state of their own and read context, resources and the
 * host activity from the fragment, so they need it attached.
 */
package com.norrodor.android.ui.activities;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.internal.$Gson$Preconditions;
import com.norrodor.android.R;

public abstract class NTaskBaseFragment extends Fragment {

    /**
     * Match Toast.LENGTH_SHORT and Toast.LENGTH_LONG (0 and 1), the only lengths showToast
     * accepts.
     */
    protected static final int SHORT_DURATION = 0;
    protected static final int LONG_DURATION = 1;

    protected abstract void init();

    protected abstract void bindViews(View view);

    /**
     * Other lengths show nothing. The toast is built on the application context; if the fragment
     * is detached, getActivity() is null and the resulting exception is printed rather than
     * thrown.
     */
    protected void showToast(final String message, final int length) {
        if (length == Toast.LENGTH_SHORT || length == Toast.LENGTH_LONG) {
            try {
                Toast.makeText(getActivity().getApplicationContext(), message, length).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Shows the message as a short toast on the fragment's context; no snackbar is made here.
     */
    protected void showSnackbar(String message, int containerID) {
        Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
    }

    protected void setTitle(String title) {
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Throws NullPointerException if either argument is null; the dialog is given this fragment as
     * target with the request code before it is shown under the tag.
     */
    protected void addDialogue(FragmentManager fragmentManager, DialogFragment dialogFragment, int request , String tag) {
        $Gson$Preconditions.checkNotNull(fragmentManager);
        $Gson$Preconditions.checkNotNull(dialogFragment);
        dialogFragment.setTargetFragment(this, request);
        dialogFragment.show(fragmentManager, tag);
    }

    /**
     * SHOW_IMPLICIT asks for the keyboard as a non-explicit request; failures are printed, not
     * thrown.
     */
    protected void showKeyboard(View view, Context context) {
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
     * The error state sets the message and the error border; the other branch clears the message
     * and restores the grey border.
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
     * Text is replaced only when chipTxt is non-null and non-empty, so passing null or "" keeps
     * the chip's current label.
     */
    protected void setSelectedChipWithoutCloseIcon(boolean isSelected , Chip chip  , String chipTxt){
        if(isSelected){
            if(chipTxt != null && (!chipTxt.equals(""))) {
                chip.setText(chipTxt);
            }
            chip.setChipBackgroundColor(ColorStateList.valueOf(Color.parseColor("#E1FAF3")));
            chip.setChipStrokeColor(ColorStateList.valueOf(Color.parseColor("#9DEDD7")));
            chip.setTextColor(Color.parseColor("#00BE86"));
        }
        else {
            if(chipTxt != null && (!chipTxt.equals(""))) {
                chip.setText(chipTxt);
            }
            // End padding is set only in this branch and selecting the chip later does not reset
            // it, so a chip that was once unselected keeps the padding of 15.
            chip.setChipEndPadding(15f);
            chip.setChipBackgroundColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
            chip.setChipStrokeColor(ColorStateList.valueOf(Color.parseColor("#D0D4D6")));
            chip.setTextColor(Color.parseColor("#101010"));
        }
    }

    /**
     * Works like setSelectedChipWithoutCloseIcon, but the selected state also shows a tinted close
     * icon at size 25, and the unselected state removes and hides it, so the icon appears only on
     * selected chips.
     */
    protected void setSelectedChip(boolean isSelected , Chip chip  , String chipTxt){
        if(isSelected){
            if(chipTxt != null && (!chipTxt.equals(""))) {
                chip.setText(chipTxt);
            }
            chip.setChipBackgroundColor(ColorStateList.valueOf(Color.parseColor("#E1FAF3")));
            chip.setChipStrokeColor(ColorStateList.valueOf(Color.parseColor("#9DEDD7")));
            chip.setCloseIcon(getResources().getDrawable(R.drawable.taskfilters_ic_chip_close));
            chip.setCloseIconTint(ColorStateList.valueOf(Color.parseColor("#00BE86")));
            chip.setChipIconTint(ColorStateList.valueOf(Color.parseColor("#00BE86")));
            chip.setTextColor(Color.parseColor("#00BE86"));
            chip.setCloseIconSize(25f);
            chip.setCloseIconVisible(true);
        }
        else {
            if(chipTxt != null && (!chipTxt.equals(""))) {
                chip.setText(chipTxt);
            }
            // Removing the drawable as well as hiding it means the next selection must set the
            // icon again, which the selected branch does.
            chip.setCloseIcon(null);
            chip.setChipEndPadding(15f);
            chip.setChipBackgroundColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
            chip.setChipStrokeColor(ColorStateList.valueOf(Color.parseColor("#D0D4D6")));
            chip.setTextColor(Color.parseColor("#101010"));
            chip.setChipIconTint(ColorStateList.valueOf(Color.parseColor("#414344")));
            chip.setCloseIconVisible(false);
        }
    }

    /**
     * The enabled flag and the colours change together: primary background with white text when
     * enabled, the disabled colour pair otherwise.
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
