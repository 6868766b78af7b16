/*
 * Registers as a java.util.Observer but discards every notification, so an instance only carries
 * the RepeatTaskModel held in its package-visible field.
 */
package com.norrodor.android.model;

import java.io.Serializable;
import java.util.Observable;
import java.util.Observer;

public class RepeatTaskObserver implements Observer, Serializable {

    RepeatTaskModel arg;

    public RepeatTaskModel getData() {
        return arg;
    }

    private void setData(RepeatTaskModel arg) {
        this.arg = arg;
    }

    @Override
    public void update(Observable observable, Object o) {
        // Notifications are ignored.
    }

}
