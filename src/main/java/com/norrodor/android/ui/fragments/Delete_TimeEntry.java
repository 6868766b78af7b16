/*
 * Asks the user to confirm deleting one time entry. newInstance keeps the date, duration, entry
 * id, user id and listener in static fields, so all instances share them and the latest call wins.
 * Yes strips surrounding quotes from the id and hands it to DeleteTimeEntryPresenter, which
 * answers through onDeleteTimeEntrySuccess or onDeleteTimeEntryFailure; each of these removes the
 * dialog. On success the returned task replaces Constants.getTaskByIdData and the listener gets
 * "Success", the entry id and the unquoted user id.
 */
package com.norrodor.android.ui.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.norrodor.android.R;
import com.norrodor.android.core.delete_time_entry.DeleteTimeEntryContract;
import com.norrodor.android.core.delete_time_entry.DeleteTimeEntryPresenter;
import com.norrodor.android.model.task.tasklisting.Entity;
import com.norrodor.android.util.Constants;

public class Delete_TimeEntry extends DialogFragment implements View.OnClickListener, DeleteTimeEntryContract.View {
    private TextView datee, duration, createProject;
    Button no, yes;
    public static String date,time,id,userId;
    public static CallBack callBack;
    private DeleteTimeEntryContract.Presenter presenter;
    /**
     * Must be called before the view is built, since init reads the static fields it sets.
     */
    public static Delete_TimeEntry newInstance(String dater, String time, String id, CallBack listner, String userId) {
        date = dater;
        Delete_TimeEntry.time = time;
        Delete_TimeEntry.id = id;
        Delete_TimeEntry.userId = userId;
        callBack = listner;
        return new Delete_TimeEntry();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delete_time, container);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after bindView from onCreateView, since it needs the bound views.
        init();
    }

    private void bindView(View view) {
        datee = view.findViewById(R.id.date);
        no = view.findViewById(R.id.no);
        yes = view.findViewById(R.id.yes);
        duration = view.findViewById(R.id.duration);
    }
    private void init() {
        presenter = new DeleteTimeEntryPresenter(this);
        // The date is followed by a bullet separator, with the duration shown beside it.
        datee.setText(date+" \u2022 ");
        duration.setText(time);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No removes the dialog without notifying the listener.
                getActivity().getSupportFragmentManager().beginTransaction().remove(Delete_TimeEntry.this).commit();
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops one leading and one trailing double quote, so "\"42\"" becomes "42"; an id
                // without quotes passes unchanged.
                String decodetoken = id.replaceAll("^\"|\"$", "");
                presenter.deleteTimeEntry(getActivity(),decodetoken);
            }
        });
    }


    @Override
    public void onClick(View view) {
        int getid = view.getId();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();

    }

    public interface CallBack {
        void deleteCallback(String success, String id, String userID);
    }

    @Override
    public void onDeleteTimeEntrySuccess(String message, String id, Entity getTaskByIdData) {
        // Replaces the shared task that other screens read, such as the date picker's prefill.
        Constants.getTaskByIdData = getTaskByIdData;
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        String decodeToken = userId.replaceAll("^\"|\"$", "");
        // Here id is the presenter's parameter, which shadows the static field.
        callBack.deleteCallback("Success",id,decodeToken);
        getActivity().getSupportFragmentManager().beginTransaction().remove(Delete_TimeEntry.this).commit();
    }

    @Override
    public void onDeleteTimeEntryFailure(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        getActivity().getSupportFragmentManager().beginTransaction().remove(Delete_TimeEntry.this).commit();
    }
}
