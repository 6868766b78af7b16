// Stand-in for Realm (realm-android, native code for Android devices only): only the members the app calls.
package io.realm;

/** The app opens the default Realm and closes it again, storing nothing in it. */
public class Realm implements java.io.Closeable {
    private boolean closed;

    private Realm() {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    @Override
    public void close() {
        closed = true;
    }
}
