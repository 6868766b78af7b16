package com.norrodor.android.testing;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Before each test, waits until the previous test's requests are answered. OkHttp names a thread
 * "OkHttp http…" while it runs a call and hands its answer to the app's main-thread executor, so
 * once no such thread is left every late answer lies in the main looper, which Robolectric empties
 * as it sets up the next test. Otherwise an answer may land in that set-up and run there.
 * Registered as surefire's listener in pom.xml.
 */
public class AnswersBetweenTests extends RunListener {

    @Override
    public void testStarted(Description description) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (callsRunning() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
    }

    private static boolean callsRunning() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("OkHttp http")) return true;
        }
        return false;
    }
}
