// Stand-in for the Facebook Android SDK login (needs the Facebook app/server, cannot run here): only the members the app calls.
package com.facebook;

import android.content.Intent;

/** The login here answers at once (see LoginButton), so no activity result is ever its. */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
