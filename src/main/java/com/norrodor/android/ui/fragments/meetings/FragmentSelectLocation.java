/*
 * Lets the user pick a meeting location and hands it back through a callback held in a static
 * field. newInstance stores the callback, and onCreateView inflates the layout and binds the text
 * field and Zoom row. onViewCreated then wires their listeners, so the views exist before init
 * runs. Either path reports one string, clears the callback and pops this fragment off the
 * activity's back stack.
 */
package com.norrodor.android.ui.fragments.meetings;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.norrodor.android.R;
import com.norrodor.android.core.searchtaskname.SearchTaskNameContract;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.adapters.SearchTaskNameAdapter;
import com.norrodor.android.ui.adapters.SearchTaskNameMeetingsAdapter;

public class FragmentSelectLocation extends NTaskBaseFragment   {
    private Button taskQuery;
    private SearchTaskNameContract.Presenter searchTaskPresenter;
    private RecyclerView listOfSearch;
    private SearchTaskNameAdapter taskListAdapter;
    private SearchTaskNameMeetingsAdapter taskListAdapter1;
    private EditText meetingLocation;
    public static CallBackMeetingLocation callBack;
    LinearLayout llZoomSet;

    /**
     * Stores the callback statically, so it is shared by every instance and must be set through
     * this method before the user picks a location.
     */
    public static FragmentSelectLocation newInstance(CallBackMeetingLocation callBackmeeting) {
        FragmentSelectLocation fragmentSelectLocation = new FragmentSelectLocation();
       callBack=callBackmeeting;
        return fragmentSelectLocation;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_select_location_meetings,container,false);
        bindViews(v);

        return v;
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }



    @Override
    protected void init() {

        meetingLocation.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Because && binds tighter than ||, the Enter branch needs a non-null key event
                // that is a key press, not a release; the search and done IME actions pass on
                // their own.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || event != null && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    callBack.meetingLocation(meetingLocation.getText().toString());
                    // Cleared after one delivery, so the next use needs a fresh callback from
                    // newInstance.
                    callBack = null;
                    getActivity().getSupportFragmentManager().popBackStack();
                    hideKeyBoard();
                    // the user is done typing.

                    return true;
                }
                // Returning false leaves any other editor action to the default handling.
                return false;
            }
        });

        llZoomSet.setOnClickListener(view ->  {
          // Reports this fixed marker string instead of typed text; unlike the text path, this one
          // does not hide the keyboard.
          callBack.meetingLocation("@zoom");
          callBack = null;
            getActivity().getSupportFragmentManager().popBackStack();
                }
        );

    }

    /**
     * Pops this screen without passing the id or name on to anyone.
     */
    SearchTaskNameMeetingsAdapter.CallBack callBack1 = new SearchTaskNameMeetingsAdapter.CallBack() {
        @Override
        public void searchtask(String id, String name) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    };


    public interface CallBackMeetingLocation{

        void meetingLocation(String data);
    }


    @Override
    protected void bindViews(View view) {
        meetingLocation = view.findViewById(R.id.meeting_location);

        llZoomSet=view.findViewById(R.id.LinaearlayoutZoomSet);
    }


}
