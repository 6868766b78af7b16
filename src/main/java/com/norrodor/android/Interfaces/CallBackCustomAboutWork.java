/*
 * Callback that receives an aboutwork Entity together with a position and size.
 */
package com.norrodor.android.Interfaces;

import com.norrodor.android.model.onboarding.aboutwork.Entity;

public interface CallBackCustomAboutWork {
    void onClickListener(Entity defaultFields, int position, int size);
}
