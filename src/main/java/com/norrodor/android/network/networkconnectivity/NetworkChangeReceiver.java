/*
 * Turns each broadcast this receiver gets into an in-app local broadcast carrying RESULT_OK and
 * the string from NetworkConnection.getConnectivityStatusString, so screens can listen without a
 * system-wide registration.
 */
package com.norrodor.android.network.networkconnectivity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Local listeners must register for this exact string with LocalBroadcastManager to get the
     * relayed event.
     */
    public static final String ACTION = "com.norrodor.android.network.networkconnectivity.NetworkChangeReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent local = new Intent(ACTION);
        local.putExtra("resultCode", Activity.RESULT_OK);
        local.putExtra("data", NetworkConnection.getConnectivityStatusString(context));
        LocalBroadcastManager.getInstance(context).sendBroadcast(local);
    }

}
