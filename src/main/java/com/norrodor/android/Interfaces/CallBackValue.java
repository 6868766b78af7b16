/*
 * Callback that passes two strings: a tab and a from-date value.
 */
package com.norrodor.android.Interfaces;

public interface CallBackValue {
    void onClickListener(String TAB, String fromDate);

}
