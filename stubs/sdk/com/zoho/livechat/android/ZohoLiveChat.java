// Stand-in for the Zoho SalesIQ live chat SDK (not served; needs Zoho's server): only the members the app calls.
package com.zoho.livechat.android;

import android.util.Log;

public final class ZohoLiveChat {
    private ZohoLiveChat() {
    }

    public static final class Chat {
        private Chat() {
        }

        /** The chat window needs Zoho's server, which is not reachable here: the request is only logged. */
        public static void show() {
            Log.i("ZohoLiveChat", "Live chat is not available in this build");
        }
    }
}
