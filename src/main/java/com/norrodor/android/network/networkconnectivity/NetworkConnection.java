package com.norrodor.android.network.networkconnectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norrodor.android.util.Constants;

/**
 * Tells whether the device has an active network connection, as the status text the callers
 * compare against.
 */
public class NetworkConnection {

    public static String getConnectivityStatusString(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return Constants.INTERNET_AVAILABLE;
        }
        return Constants.INTERNET_NOTAVAILABLE;
    }
}
