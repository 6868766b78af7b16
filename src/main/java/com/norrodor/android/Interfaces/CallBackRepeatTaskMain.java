/*
 * Callback that hands a task listing Entity to its dismiss method.
 */
package com.norrodor.android.Interfaces;

import com.norrodor.android.model.task.tasklisting.Entity;

public interface CallBackRepeatTaskMain {
    void dismiss(Entity obj);
}
