/*
 * Callback that passes four strings: from and to dates, a range, and its key.
 */
package com.norrodor.android.Interfaces;

public interface CallBackListener {
    void onClickListener(String strFromDate, String strToDate, String selectedDateRange, String selectedDateRangeKey);
}
