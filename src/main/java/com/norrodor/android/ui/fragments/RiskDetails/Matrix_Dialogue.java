/*
 * Shows an entity's risk matrix grid as a vertical list inside a full-screen dialog and hands a
 * chosen matrix back to the fragment that opened it. The arguments are read in onCreate, the views
 * are bound in onCreateView, and the window is sized and init run in onActivityCreated. init fills
 * the title and axis labels, attaches a MatrixMainColumnAdapter that is given the
 * callbackListeners field, and wires the flip label to open MatrixRowColumn_Dialogue for the same
 * entity. When update is called, the matrix and the entity go to the target fragment's
 * onActivityResult, and the dialog then closes.
 */
package com.norrodor.android.ui.fragments.RiskDetails;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.model.customfield.Datum;
import com.norrodor.android.model.customfield.Entity;
import com.norrodor.android.model.customfield.Matrix;
import com.norrodor.android.ui.adapters.customfield.MatrixMainColumnAdapter;

import java.util.ArrayList;
import java.util.List;

public class Matrix_Dialogue extends DialogFragment implements View.OnClickListener {

    TextView tvTitle;
    private ImageView ivClose;
    /**
     * Heading read from the "title" argument in onCreate and shown in tvTitle by init.
     */
    private String title;
    RecyclerView rvMatrix;
    Entity obj;
    MatrixMainColumnAdapter matrixAdapter;
    List<Datum> dataList = new ArrayList<>();
    TextView tvMatrixColumnTitle, tvMatrixRowTitle;
    TextView tvFlip;


    public Matrix_Dialogue() {
        // Required empty public constructor
    }


    /**
     * Create the dialog through this method, because onCreate reads both "title" and "obj" from
     * arguments that a bare constructor call never sets.
     */
    public static Matrix_Dialogue newInstance(String title, Entity obj) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putSerializable("obj", obj);
        Matrix_Dialogue fragment = new Matrix_Dialogue();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Full-screen, transparent window, so only the inflated layout's own background is
        // visible.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getArguments().getString("title");
        obj = (Entity) getArguments().getSerializable("obj");


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_custom_field_matrix, container);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindView(v);
        return v;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void bindView(View v) {

        tvTitle = v.findViewById(R.id.priority_text);

        ivClose = v.findViewById(R.id.ImageViewCancel);
        rvMatrix = v.findViewById(R.id.RecyclerViewMatrix);
        tvMatrixColumnTitle = v.findViewById(R.id.column_text);
        tvMatrixRowTitle = v.findViewById(R.id.row_text);
        tvFlip = v.findViewById(R.id.TextViewFilp);
    }

    private void init() {
        tvTitle.setText(title);
        // Axis labels come from the entity's settings, so its settings, rows and columns must be
        // non-null by the time init runs.
        tvMatrixColumnTitle.setText(obj.getSettings().getColumns().getTitle());
        tvMatrixRowTitle.setText(obj.getSettings().getRows().getTitle());

        Log.e("width row text", "uu  " + tvMatrixRowTitle.getWidth());


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvMatrix.setLayoutManager(layoutManager);
        // callbackListeners is the only route by which the adapter reports a Matrix back to this
        // dialog.
        matrixAdapter = new MatrixMainColumnAdapter(getContext(), obj.getSettings().getMatrix(), obj.getSettings().getGridSize(), callbackListeners, false, obj);
        rvMatrix.setAdapter(matrixAdapter);
        // Flip opens the row and column tab view as a second dialog on the parent fragment
        // manager, titled with the entity's field name, while this dialog stays open beneath it.
        tvFlip.setOnClickListener(v -> {
            MatrixRowColumn_Dialogue searchFragment = MatrixRowColumn_Dialogue.newInstance(obj.getFieldName(), obj);
            searchFragment.show(getParentFragmentManager(), "searcx");
        });


        ivClose.setOnClickListener(v -> {
            getDialog().cancel();
        });

    }

    /**
     * The field initializer runs at construction, before init hands the listener to the adapter,
     * and obj and the target fragment are read only when update is called.
     */
    CallbackListeners callbackListeners = new CallbackListeners() {
        @Override
        public void update(Matrix matrix) {
            Fragment targetFragment = getTargetFragment();
            Intent returnIntent = new Intent();
            returnIntent.putExtra("matrix", matrix);
            returnIntent.putExtra("entityObject", obj);
            if (targetFragment != null) {
                // The result is delivered by calling the target fragment directly with result code
                // 444; with no target set, nothing is sent, but the dialog still closes.
                targetFragment.onActivityResult(getTargetRequestCode(), 444, returnIntent);

            }
            getDialog().dismiss();
        }
    };


    @Override
    public void onClick(View view) {
        int id = view.getId();
        Fragment targetFragment = getTargetFragment();
        Intent returnIntent = new Intent();

    }

    /**
     * Callback the matrix adapter uses to pass a Matrix back to this dialog.
     */
    public interface CallbackListeners {
        void update(Matrix matrix);
    }
}
