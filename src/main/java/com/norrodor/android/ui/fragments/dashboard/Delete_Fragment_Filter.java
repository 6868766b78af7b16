/*
 * A yes/no dialog for deleting one saved filter. newInstance keeps the callback in a field and the
 * filter id in the arguments bundle; onCreate reads the id back, Yes passes it to the callback and
 * closes, No only closes.
 */
package com.norrodor.android.ui.fragments.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.norrodor.android.R;

/**
 * Asks whether to delete a saved filter. Yes hands the filter id to the callback.
 */
public class Delete_Fragment_Filter extends DialogFragment {
    private CallBack callBack;
    private String filterId;

    public Delete_Fragment_Filter() {
    }

    public interface CallBack {
        void callbackk(String filterId);
    }

    /**
     * The id goes in arguments so it is restored if the system recreates the fragment; the
     * callback field is not restored, so after recreation it is null and Yes skips the call.
     */
    public static Delete_Fragment_Filter newInstance(String filterId, CallBack cb) {
        Delete_Fragment_Filter dialog = new Delete_Fragment_Filter();
        dialog.callBack = cb;
        Bundle bundle = new Bundle();
        bundle.putString("filterId", filterId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments filterId stays null, and Yes then hands null to the callback.
        if (getArguments() != null)
            filterId = getArguments().getString("filterId");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delete_filter, container, false);
        Button yes = view.findViewById(R.id.yes);
        Button no = view.findViewById(R.id.no);
        no.setOnClickListener(v -> dismiss());
        yes.setOnClickListener(v -> {
            if (callBack != null)
                callBack.callbackk(filterId);
            // Closes whether or not a callback was set.
            dismiss();
        });
        return view;
    }
}
