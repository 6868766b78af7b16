/*
 * A fragment that inflates the collaboration comments layout and sends clicks on its back button
 * and comment header to one handler; the handler pops the activity's fragment back stack when the
 * back button is tapped.
 */
package com.norrodor.android.ui.fragments.collaboration.copy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norrodor.android.R;
import com.norrodor.android.ui.activities.NTaskBaseFragment;

public class CollaborationsCommentsFragmentCopy extends NTaskBaseFragment implements View.OnClickListener {

    private ImageView btnBack;
    private LinearLayout llCommentHeader;

    /**
     * Creates the fragment with an empty arguments Bundle, so no values are passed in.
     */
    public static CollaborationsCommentsFragmentCopy newInstance() {
        Bundle args = new Bundle();
        CollaborationsCommentsFragmentCopy fragmentCommonTwoSides = new CollaborationsCommentsFragmentCopy();
        fragmentCommonTwoSides.setArguments(args);
        return fragmentCommonTwoSides;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collaborations_fragment_comments, container, false);
        // Views must be bound before init runs, because init attaches listeners to the fields that
        // bindViews sets.
        bindViews(view);
        init();

        return view;
    }

    @Override
    protected void init() {
        btnBack.setOnClickListener(this);
        llCommentHeader.setOnClickListener(this);
    }

    @Override
    protected void bindViews(View view) {
        btnBack = view.findViewById(R.id.ImageViewGroupBack);
        llCommentHeader = view.findViewById(R.id.LinearLayoutCommentHeader);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ImageViewGroupBack:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
        }

    }
}
