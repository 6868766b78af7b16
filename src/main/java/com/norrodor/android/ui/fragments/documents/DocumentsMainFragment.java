package com.norrodor.android.ui.fragments.documents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norrodor.android.R;

/**
 * The Documents tab of a task: a frame (R.id.DocumentMainLayout) that holds the root
 * DocumentsFragment of the group. Opened folders are placed in the same frame by DocumentsFragment.
 */
public class DocumentsMainFragment extends Fragment {

    private String groupId;
    private String groupType;

    public DocumentsMainFragment() {
    }

    public static DocumentsMainFragment newInstance(String groupId, String groupType) {
        DocumentsMainFragment fragment = new DocumentsMainFragment();
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        args.putString("groupType", groupType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            groupId = getArguments().getString("groupId");
            groupType = getArguments().getString("groupType");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_documents_main, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On a re-creation the child fragment manager restores the root screen itself.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.DocumentMainLayout, DocumentsFragment.newInstance(groupId, groupType, ""))
                    .commit();
        }
    }
}
