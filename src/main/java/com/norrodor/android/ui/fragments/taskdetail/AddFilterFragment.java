package com.norrodor.android.ui.fragments.taskdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norrodor.android.R;

/**
 * Filter screen that the task-name searches add over the dashboard content; its back button pops
 * it off the back stack.
 */
public class AddFilterFragment extends Fragment {

    public AddFilterFragment() {
    }

    public static AddFilterFragment newInstance() {
        return new AddFilterFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_filter, container, false);
        view.findViewById(R.id.back).setOnClickListener(v -> getParentFragmentManager().popBackStack());
        return view;
    }
}
