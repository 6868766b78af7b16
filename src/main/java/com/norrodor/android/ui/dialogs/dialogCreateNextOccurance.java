/*
 * Asks the user to confirm creating a scheduled meeting occurrence that does not exist yet.
 * newInstance stores the meeting title, id and schedule date, onCreate reads them back, and init
 * puts the title into the description text. onAttach resolves the listener from the target
 * fragment or else the host context and fails with ClassCastException if it does not implement
 * onCreateListener, so the listener is in place before either button can be pressed. Create passes
 * the id and date to that listener and closes the dialog; Cancel only closes it.
 */
package com.norrodor.android.ui.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.snackbar.Snackbar;
import com.norrodor.android.R;

public class dialogCreateNextOccurance extends DialogFragment{
    private TextView tvDescription;
    private Button btCancel;
    private Button btCreate;
    private onCreateListener createListener;
    private ProgressDialog loadingDialog;
    private ImageView ivClose;
    /**
     * Read from the arguments in onCreate; meetingId and scheduleDate are passed unchanged to
     * onCreateOccurrence.
     */
    String meetingId,scheduleDate,meetingTitle;


    public static dialogCreateNextOccurance newInstance(String meetingTitile,String id,String scheduleDate) {
        dialogCreateNextOccurance frag = new dialogCreateNextOccurance();
        Bundle args = new Bundle();
        args.putString("scheduleDate",scheduleDate);
        args.putString("meetingId",id);
        args.putString("meetingTitle",meetingTitile);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=getArguments();
        meetingId=bundle.getString("meetingId");
        scheduleDate=bundle.getString("scheduleDate");
        meetingTitle=bundle.getString("meetingTitle");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A target fragment takes precedence over the host context as the listener.
            if (getTargetFragment() != null)
                createListener = (onCreateListener) getTargetFragment();
            else
                createListener = (onCreateListener) context;

        } catch (ClassCastException e) {
            // Rethrows with the original message appended, so the crash names the class that
            // failed the cast.
            throw new ClassCastException(e.toString() + " must implement OnCompleteListener");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment adds the returned view to its dialog
        // itself.
        View view = inflater.inflate(R.layout.dialog_create_next_occurance, container, false);
        bindView(view);
        return view;
    }

    private void init() {
        tvDescription.setText("This meeting is the part of '"+meetingTitle+"' schedule and does not  exist yet.");
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel notifies any cancel listener and then dismisses the dialog.
                getDialog().cancel();
            }
        });

        btCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called before the dialog closes, with the values taken from the
                // arguments.
                createListener.onCreateOccurrence(meetingId,scheduleDate);
                getDialog().cancel();
            }
        });

    }

    private void bindView(View view) {
        btCancel = view.findViewById(R.id.ButtonOccurrenceDialogCancel);
        btCreate = view.findViewById(R.id.ButtonOccurrenceDialogCreate);
        tvDescription =  view.findViewById(R.id.TextViewETDescription);
    }
    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart because the dialog window exists by then; it makes the dialog full width
        // and as tall as its content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    public interface onCreateListener {
        void onCreateOccurrence( String id,String date);
    }
    /**
     * The id must name a view in the host activity; Snackbar.make throws IllegalArgumentException
     * when it finds no parent for that view.
     */
    protected void showSnackbar(String msg,int id) {
        Snackbar.make(getActivity().findViewById(id), msg,
                Snackbar.LENGTH_LONG).show();
    }

}
