/*
 * Lets the user pick an effort of 0–11 hours and 0–59 minutes, saves it on the shared task in
 * Constants.getTaskByIdData, and rebuilds that task's per-user effort entries from the server's
 * reply. onCreateView binds the pickers and button, and onActivityCreated then wires listeners and
 * ranges, so the views exist before init runs. The button copies hourValue and minValue into the
 * task entity and calls saveNewDataReplace. Its Retrofit callback parses "userTaskEffort", keeps
 * the signed-in user's entries, stores them on the shared task, reports them through the static
 * callBackk and removes this fragment. A 401 reply clears the stored login and opens
 * PagerActivity.
 */
package com.norrodor.android.ui.fragments.taskdetail.options;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrodor.android.R;
import com.norrodor.android.core.taskchecklist.CheckListContract;
import com.norrodor.android.core.taskchecklist.CheckListPresenter;
import com.norrodor.android.model.TaskDetail;
import com.norrodor.android.model.TaskEfforts;
import com.norrodor.android.model.UserEfforts;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.util.Constants;
import com.norrodor.android.util.SharedPrefUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DigitalTimeEditFragment extends Fragment implements CheckListContract.View {
    private NumberPicker hours, mins;
    private CheckListPresenter mCheckListView;
    Button addtime;
    private ProgressDialog loadingDialog;
    /**
     * Set only by the picker listeners; both stay 0 until a picker is moved, so saving without
     * touching the pickers sends 0 hours 0 minutes.
     */
    private int hourValue, minValue;
    /**
     * Entries parsed from the reply for any user; filled inside the response callback and never
     * cleared in this class.
     */
    List<UserEfforts> userefforts = new ArrayList<>();
    /**
     * The subset of userefforts whose userId matches the signed-in user; this is the list stored
     * on the task entry and passed to callBackk.
     */
    List<UserEfforts> usereffortsfinal = new ArrayList<>();
    /**
     * Named like the TaskEfforts class; in an expression such as TaskEfforts.add the field is
     * meant, while new TaskEfforts(...) still builds the class.
     */
    List<TaskEfforts> TaskEfforts = new ArrayList<>();
    List<TaskEfforts> taskefforts = new ArrayList<>();
    /**
     * Becomes "1" once an existing entry for the signed-in user is found in the shared task and is
     * never reset, so on this instance the add-new-entry branch is skipped afterwards.
     */
    String check = "0";
    /**
     * Static, so each newInstance call overwrites it for every instance; it must be set before a
     * successful save reaches AddCallBack, or that call throws NullPointerException.
     */
    public static CallBack callBackk;

    public DigitalTimeEditFragment() {
        // Required empty public constructor
    }

    /**
     * Nothing goes into the arguments bundle; only the static callBackk carries the listener.
     */
    public static DigitalTimeEditFragment newInstance(CallBack callBack) {
        DigitalTimeEditFragment fragment = new DigitalTimeEditFragment();
        DigitalTimeEditFragment.callBackk = callBack;
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so bindViews has already filled hours, mins and addtime, which
        // init uses.
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_digital_time_edit, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        hours = view.findViewById(R.id.numberpicker_duration_hour);
        mins = view.findViewById(R.id.numberpicker_duration_min);
        addtime = view.findViewById(R.id.addtime);
    }

    private void init() {
        loadingDialog = new ProgressDialog(getActivity());
        // The presenter gets this fragment as its view. init also casts the host to
        // DashboardActivity to turn its FAB off, so the fragment must be hosted there or a
        // ClassCastException is thrown.
        mCheckListView = new CheckListPresenter(this);

        ((DashboardActivity) getActivity()).enableFab(false);

        //Set the number picker listeners
        setPickerListener(hours);
        setPickerListener(mins);

        //making the picker dividers transparent
        changeDividerColor(hours, Color.parseColor("#00ffffff"));
        // The alpha of 00 in #00ffffff makes the dividers fully transparent.
        changeDividerColor(mins, Color.parseColor("#00ffffff"));

        // Hours run 0 to 11 and minutes 0 to 59; each picker starts at its minimum of 0, matching
        // the defaults of hourValue and minValue.
        setNumberPickerValues(hours, 0, 11);
        setNumberPickerValues(mins, 0, 59);

        addtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Edits the shared task object in place, so Constants.getTaskByIdData carries the
                // new hours and minutes from here on, whatever the request's outcome.
                TaskDetail taskDetail = Constants.getTaskByIdData;
                taskDetail.getEntity().setEffortHrs(hourValue);
                taskDetail.getEntity().setEffortMins(minValue);
                // The dialog can't be cancelled by the user; each response branch and onFailure
                // dismiss it.
                loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait...", false, false);
                saveNewDataReplace(getActivity(), taskDetail);
            }
        });
    }

    /**
     * Sets min and max value of the number picker
     */
    private void setNumberPickerValues(NumberPicker numberPicker, int minValue, int maxValue) {
        numberPicker.setMinValue(minValue);
        numberPicker.setMaxValue(maxValue);
        // With wrapping on, stepping past the maximum returns to the minimum; for example, hours
        // 11 up one step gives 0.
        numberPicker.setWrapSelectorWheel(true);
    }

    /**
     * Stores the picked hour or minute value
     */
    private void setPickerListener(final NumberPicker numberPicker) {
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Compares references to the two fields to tell which picker fired; any other
                // picker passed in is ignored.
                if (numberPicker == hours) {
                    hourValue = newVal;
                } else if (numberPicker == mins) {
                    minValue = newVal;
                }
            }
        });
    }

    /**
     * This method will change the color of the divider in the number picker
     */
    private void changeDividerColor(NumberPicker numberPicker, int color) {
        // Reflection finds NumberPicker's private field mSelectionDivider and replaces its
        // drawable. If no field has that name, the loop ends and the picker keeps its divider.
        Field[] numberPickerFields = NumberPicker.class.getDeclaredFields();
        for (Field field : numberPickerFields) {
            if (field.getName().equals("mSelectionDivider")) {
                // Needed because the field is private; otherwise set would throw
                // IllegalAccessException.
                field.setAccessible(true);
                try {
                    field.set(numberPicker, new ColorDrawable(color));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Saves the task's effort to the server and updates the logged effort entries
     */
    public void saveNewDataReplace(final Activity activity, TaskDetail taskDetail) {

        // A new ApiInterface is built from ApiClient's client on each save, and the bearer token
        // is read from shared preferences at call time.
        ApiInterface mApiInterface = ApiClient.getClient().create(ApiInterface.class);
        String bearerToken = "Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken");

        // The request body is the task entity whose effort hours and minutes the click handler has
        // just set.
        Call<JsonObject> call = mApiInterface
                .saveTaskDetail(bearerToken,
                        taskDetail.getEntity());

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Only HTTP 200 is handled as success; 401 logs the user out and any other code
                // shows the error toast.
                if (response.code() == 200) {
                    JsonObject jsonObject = ((JsonObject) response.body());
                    TaskDetail sharedTask = Constants.getTaskByIdData;
                    JsonArray jsonArray = null;
                    try {

                        // The empty catch leaves jsonArray null when the body is null or
                        // "userTaskEffort" is not an array. getAsJsonArray also returns null when
                        // the key is absent, so each of these cases ends in the error toast below.
                        jsonArray = jsonObject.getAsJsonArray("userTaskEffort");
                    } catch (Exception e) {

                    }

                    if (jsonArray != null) {


                        // With no effort entries yet, a first entry for the signed-in user is
                        // created; otherwise the loop below searches for the user's existing
                        // entry.
                        if (sharedTask.getTaskEfforts().size() == 0) {


                            // The time label uses the picked values, e.g. 2 and 5 give "2 hour 5
                            // minutes". The entry holds the userefforts list itself, which is
                            // filled just after.
                            TaskEfforts taskEfforts = new TaskEfforts(new SharedPrefUtils(activity).getString("userId"), hourValue + " hour " + minValue + " minutes", userefforts);
                            TaskEfforts.add(taskEfforts);
                            sharedTask.setTaskEfforts(TaskEfforts);

                            for (int i = 0; i < jsonArray.size(); i++) {
                                JsonObject jobj = jsonArray.get(i).getAsJsonObject();
                                // String.valueOf on each JsonElement gives its JSON text, so a
                                // string keeps its quotes (u1 becomes "u1" with the quote marks),
                                // a number stays bare and a missing key gives "null".
                                UserEfforts efforts = new UserEfforts(String.valueOf(jobj.get("hours")), String.valueOf(jobj.get("minutes")), String.valueOf(jobj.get("createdDate")), String.valueOf(jobj.get("id")), String.valueOf(jobj.get("userId")));
                                userefforts.add(efforts);
                            }
                            //keeps only the current user's efforts
                            for (int i = 0; i < userefforts.size(); i++) {
                                String userEffortsId = userefforts.get(i).getUserId();
                                String userId = new SharedPrefUtils(activity).getString("userId");

                                // The stored user id must equal the JSON text of "userId",
                                // either bare or in quotes.
                                if (userEffortsId.equals(userId) || userEffortsId.equals("\"" + userId + "\"")) {
                                    usereffortsfinal.add(userefforts.get(i));
                                }
                            }
                            // The first entry now points at the filtered list, replacing the
                            // unfiltered one it was created with.
                            sharedTask.getTaskEfforts().get(0).setUserEfforts(usereffortsfinal);

                            //for getting times
                            int hours = 0, minutes = 0;
                            for (int i = 0; i < usereffortsfinal.size(); i++) {
                                int h = Integer.valueOf(usereffortsfinal.get(i).getHours());
                                int m = Integer.valueOf(usereffortsfinal.get(i).getMinutes());
                                hours = hours + h;
                                minutes = minutes + m;


                            }
                            Constants.getTaskByIdData = sharedTask;
                            // Reports the filtered list to the listener before removing this
                            // fragment; the return skips the shared tail after the else branch.
                            callBackk.AddCallBack(new SharedPrefUtils(activity).getString("userId"), usereffortsfinal);

                            // getActivity is null once the fragment is detached, so the removal is
                            // skipped if the reply arrives after the user left.
                            if (getActivity() != null)
                                getActivity().getSupportFragmentManager().beginTransaction().remove(DigitalTimeEditFragment.this).commit();
                            if (loadingDialog.isShowing())
                                loadingDialog.dismiss();
                            return;
                        } else {


                            // Matches the entry whose userId equals the stored id exactly; unlike
                            // the reply filtering, no quoted form is accepted here.
                            for (int tsak = 0; tsak < sharedTask.getTaskEfforts().size(); tsak++) {
                                if (sharedTask.getTaskEfforts().get(tsak).getUserId().equals(new SharedPrefUtils(activity).getString("userId"))) {
                                    // The entry first gets the shared userefforts list, so the
                                    // logged size is that list's size before this reply's entries
                                    // are appended.
                                    sharedTask.getTaskEfforts().get(tsak).setUserEfforts(userefforts);


                                    Log.e("UserEffortsSize", String.valueOf(sharedTask.getTaskEfforts().get(tsak).getUserEfforts().size()));
                                    for (int i = 0; i < jsonArray.size(); i++) {
                                        JsonObject jobj = jsonArray.get(i).getAsJsonObject();
                                        UserEfforts efforts = new UserEfforts(String.valueOf(jobj.get("hours")), String.valueOf(jobj.get("minutes")), String.valueOf(jobj.get("createdDate")), String.valueOf(jobj.get("id")), String.valueOf(jobj.get("userId")));
                                        userefforts.add(efforts);
                                    }
                                    //keeps only the current user's efforts
                                    for (int i = 0; i < userefforts.size(); i++) {
                                        String userEffortsId = userefforts.get(i).getUserId();
                                        String userId = new SharedPrefUtils(activity).getString("userId");

                                        if (userEffortsId.equals(userId) || userEffortsId.equals("\"" + userId + "\"")) {
                                            usereffortsfinal.add(userefforts.get(i));
                                        }
                                    }
                                    sharedTask.getTaskEfforts().get(tsak).setUserEfforts(usereffortsfinal);

                                    //for getting times
                                    int hours = 0, minutes = 0;
                                    for (int i = 0; i < usereffortsfinal.size(); i++) {
                                        int h = Integer.valueOf(usereffortsfinal.get(i).getHours());
                                        int m = Integer.valueOf(usereffortsfinal.get(i).getMinutes());
                                        hours = hours + h;
                                        minutes = minutes + m;


                                    }
                                    // Hours and minutes are added up separately, then whole hours
                                    // in the minutes are carried over. For example, entries of
                                    // 1h 40m and 2h 35m give "4 hours 15 mins".
                                    sharedTask.getTaskEfforts().get(tsak).setTime(String.valueOf(hours + minutes / 60) + " hours " + String.valueOf(minutes % 60) + " mins");
                                    // Marks that the signed-in user's entry was found, so the
                                    // block below does not append a second one.
                                    check = "1";
                                }
                            }

                            // Runs when no entry for the signed-in user was found; a new entry is
                            // appended and then filled in the same way as above.
                            if (!check.equals("1"))

                            {
                                TaskEfforts taskEfforts = new TaskEfforts(new SharedPrefUtils(activity).getString("userId"), hourValue + " hour " + minValue + " minutes", userefforts);
                                sharedTask.getTaskEfforts().add(taskEfforts);
                                // Compares the just-appended entry's userId with the stored id
                                // that the entry was built with.
                                if (sharedTask.getTaskEfforts().get(sharedTask.getTaskEfforts().size() - 1).getUserId().equals(new SharedPrefUtils(activity).getString("userId"))) {
                                    sharedTask.getTaskEfforts().get(sharedTask.getTaskEfforts().size() - 1).setUserEfforts(userefforts);


                                    Log.e("UserEffortsSize", String.valueOf(sharedTask.getTaskEfforts().get(sharedTask.getTaskEfforts().size() - 1).getUserEfforts().size()));
                                    for (int i = 0; i < jsonArray.size(); i++) {
                                        JsonObject jobj = jsonArray.get(i).getAsJsonObject();
                                        UserEfforts efforts = new UserEfforts(String.valueOf(jobj.get("hours")), String.valueOf(jobj.get("minutes")), String.valueOf(jobj.get("createdDate")), String.valueOf(jobj.get("id")), String.valueOf(jobj.get("userId")));
                                        userefforts.add(efforts);
                                    }
                                    //keeps only the current user's efforts
                                    for (int i = 0; i < userefforts.size(); i++) {
                                        String userEffortsId = userefforts.get(i).getUserId();
                                        String userId = new SharedPrefUtils(activity).getString("userId");

                                        if (userEffortsId.equals(userId) || userEffortsId.equals("\"" + userId + "\"")) {
                                            usereffortsfinal.add(userefforts.get(i));
                                        }
                                    }
                                    sharedTask.getTaskEfforts().get(sharedTask.getTaskEfforts().size() - 1).setUserEfforts(usereffortsfinal);

                                    //for getting times
                                    int hours = 0, minutes = 0;
                                    for (int i = 0; i < usereffortsfinal.size(); i++) {
                                        int h = Integer.valueOf(usereffortsfinal.get(i).getHours());
                                        int m = Integer.valueOf(usereffortsfinal.get(i).getMinutes());
                                        hours = hours + h;
                                        minutes = minutes + m;


                                    }
                                }
                            }

                        }
                        // Reached from both the matched and the appended case; the shared task is
                        // written back and callBackk gets the filtered list.
                        Constants.getTaskByIdData = sharedTask;
                        callBackk.AddCallBack(new SharedPrefUtils(activity).getString("userId"), usereffortsfinal);

                        if (getActivity() != null)
                            getActivity().getSupportFragmentManager().beginTransaction().remove(DigitalTimeEditFragment.this).commit();

                    } else {
                        // A 200 reply without a "userTaskEffort" array is handled as a failed
                        // save, and the fragment stays open.
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), "No time is added. Please try again", Toast.LENGTH_SHORT).show();
                    }


                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();

                } else if (response.code() == 401) {
                    // Logs out by clearing both tokens and the login flag, then all preferences,
                    // then opening PagerActivity and finishing the host activity. Exceptions are
                    // swallowed so the dialog below is still dismissed.
                    try {
                        new SharedPrefUtils(activity).saveString("loginAccessToken", "");
                        new SharedPrefUtils(activity).saveString("refreshToken", "");
                        new SharedPrefUtils(activity).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(activity).clear();
                        PagerActivity.startActivity(activity);
                        activity.finish();
                    } catch (Exception e) {


                    }

                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
                } else {

                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "No time is added. Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network or conversion failure shows a short toast if still attached; the hours
                // and minutes already set on the shared task stay there.
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Nai hua", Toast.LENGTH_SHORT).show();
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }
        });
    }

    /**
     * This and the following CheckListContract.View methods have empty bodies, so any presenter
     * result delivered to this fragment has no effect.
     */
    @Override
    public void onSaveToDoSuccess(String message) {

    }

    @Override
    public void onSaveToDoFailure(String message) {

    }

    @Override
    public void onGetTaskDetailsSuccess(TaskDetail taskDetail) {

    }

    @Override
    public void onGetTaskDetailsFailure(String message) {

    }

    @Override
    public void onDeleteChecklistFailure(String message) {

    }

    @Override
    public void onCreateChecklistFailure(String message) {

    }

    @Override
    public void onCreateChecklistSuccess(String message) {

    }

    @Override
    public void onCheckAllSuccess(String message) {

    }

    @Override
    public void onCheckAllFailure(String message) {

    }

    @Override
    public void onMarkSuccess(String message) {

    }

    @Override
    public void onMarkFailure(String message) {

    }

    @Override
    public void OnTitleUpdateSuccess(String message) {

    }

    @Override
    public void OnTitleUpdateFailure(String message) {

    }

    @Override
    public void RemoveChecklistSuccess(String message) {

    }

    @Override
    public void PositionChangeSuccess(String message) {

    }

    @Override
    public void onGettingAllDataSuccess(TaskDetail taskDetailList, String message) {

    }

    @Override
    public void onGettingStatusSuccess(String message) {

    }

    @Override
    public void onGettingPrioritySuccess(String message) {

    }

    /**
     * Implemented by whoever opens this fragment; after a successful save AddCallBack receives the
     * signed-in user's id and that user's filtered effort entries.
     */
    public interface CallBack {
        void AddCallBack(String userId, List<UserEfforts> userefforts);


    }
}
