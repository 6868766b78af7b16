/*
 * Listener that reports a picked IdName with a flag, or a chosen sort or group-by value with its
 * apply string.
 */
package com.norrodor.android.Interfaces;

import com.norrodor.android.model.IdName;

public interface OnSortingGroupBySelectListener {
     void onItemClickListener(IdName obj, boolean b);
     void onSortingSelected(String sort,String selectapply);
     void onGroupBySelected(String group,String selectapply);
}
