package com.norrodor.android.util;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped change signal: a screen calls select after changing shared data, and the
 * screens observing getSelected refresh themselves.
 */
public class SharedViewModel extends ViewModel {

    private final MutableLiveData<String> selected = new MutableLiveData<>();

    public void select(String item) {
        selected.setValue(item);
    }

    public LiveData<String> getSelected() {
        return selected;
    }
}
