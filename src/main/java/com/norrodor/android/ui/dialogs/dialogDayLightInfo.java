/*
 * Plain dialog that inflates dialog_day_light_info and closes when its OK button is tapped; it
 * takes no arguments and returns no result.
 */
package com.norrodor.android.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.norrodor.android.R;

/**
 * "Learn more" of the daylight-saving switch in the account settings: explains the setting.
 */
public class dialogDayLightInfo extends DialogFragment {

    /**
     * No arguments are needed, since the dialog keeps no state to restore.
     */
    public static dialogDayLightInfo newInstance() {
        return new dialogDayLightInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_day_light_info, container, false);
        Button btOk = view.findViewById(R.id.bt_day_light_info_ok);
        // OK only dismisses; nothing is reported back to the caller.
        btOk.setOnClickListener(v -> dismiss());
        return view;
    }
}
