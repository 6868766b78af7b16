/*
 * Callback contract whose single no-argument method, onHomeRefresh, signals an event.
 */
package com.norrodor.android.Interfaces;

public interface CallBackHomeRefresh {
    void onHomeRefresh();
}
