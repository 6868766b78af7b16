// Stand-in for Firebase instance id (firebase-iid; needs Play services and the FCM server): only the members the app calls.
package com.google.firebase.iid;

import java.io.IOException;
import java.util.UUID;

/** One registration token for this install, made here (no FCM server); deleting it makes the next one new. */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        if (token == null) token = UUID.randomUUID().toString().replace("-", "");
        return token;
    }

    public synchronized void deleteInstanceId() throws IOException {
        token = null;
    }
}
