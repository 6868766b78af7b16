/*
 * Loads the activity log with RxJava: the request runs on the IO scheduler, results come back on
 * the Android main thread, and an inner SingleObserver forwards them to the View. The observer
 * stores its Disposable in a field so unSubscribe can cancel the request.
 */
package com.norrodor.android.core.activitylog;

import android.app.Activity;

import com.norrodor.android.model.ActivityLogData;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.util.SharedPrefUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ActivityLogPresenter implements ActivityLogContract.Presenter {

    ActivityLogContract.View view;
    /**
     * Set only in onSubscribe, so it holds the subscription of the most recent getActivityLog
     * call. unSubscribe must come after at least one load.
     */
    private Disposable disposable;

    public ActivityLogPresenter(ActivityLogContract.View view) {
        this.view = view;
    }

    @Override
    public void getActivityLog(Activity activity,String activityType) {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.getActivityLog("Bearer " + new SharedPrefUtils(activity).getString("loginAccessToken"),activityType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(getActivitylogObserver());
    }

    @Override
    public void unSubscribe() {
        // Disposing a pending load means neither onSuccess nor onError reaches the View.
        if (!disposable.isDisposed())
            disposable.dispose();
    }

    private SingleObserver<List<ActivityLogData>> getActivitylogObserver() {
        return new SingleObserver<List<ActivityLogData>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable=d;
            }

            @Override
            public void onSuccess(List<ActivityLogData> activityLogData) {
                    view.onGetSuccessMessage(activityLogData);
            }

            @Override
            public void onError(Throwable e) {
                // Any error, whether network, HTTP status or parsing, yields the same fixed
                // message.
                view.onGetFailureMessage("Something went wrong");
            }
        };
    }
}
