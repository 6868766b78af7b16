/*
 * Callback that receives a custom field Entity together with a position and size.
 */
package com.norrodor.android.Interfaces;

import com.norrodor.android.model.customfield.Entity;

public interface CallBackCustomDropDown {
    void onClickListener(Entity field, int position, int size);

}
