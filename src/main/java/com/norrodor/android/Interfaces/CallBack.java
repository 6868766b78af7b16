/*
 * Callback contract with one no-argument method, invoked to report an event.
 */
package com.norrodor.android.Interfaces;

public interface CallBack {
    void onClickListener();

}
