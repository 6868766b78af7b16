// Stand-in for the chat hub connection: a SignalR client cannot be had here, so no hub is reached.
package com.norrodor.android.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.subjects.PublishSubject;

/**
 * One shared hub connection. Screens subscribe to hub events by name ("created", "updated",
 * "deleted", ...) and get each event's payload as a string. This stand-in starts no connection,
 * so no event ever arrives.
 */
public class SignalRWrapper {

    private static SignalRWrapper instance;

    private final Map<String, PublishSubject<String>> events = new HashMap<>();
    private boolean started;

    private SignalRWrapper() {
    }

    public static synchronized SignalRWrapper getInstance(Context context) {
        if (instance == null) {
            instance = new SignalRWrapper();
        }
        return instance;
    }

    /** Marks the connection as started; the stand-in has no hub to connect to. */
    public synchronized void start() {
        started = true;
    }

    /** Subscribes the observer to the hub event with this name. */
    public synchronized void observe(String eventName, Observer<String> observer) {
        PublishSubject<String> subject = events.get(eventName);
        if (subject == null) {
            subject = PublishSubject.create();
            events.put(eventName, subject);
        }
        subject.subscribe(observer);
    }
}
