// Stand-in for the Microsoft Intune App SDK (MAM; not served, needs the Company Portal): only the members the app calls.
package com.microsoft.intune.mam.client.app;

/** No Intune agent (Company Portal) is installed here, so no component is available. */
public final class MAMComponents {
    private MAMComponents() {
    }

    public static <T> T get(Class<T> type) {
        return null;
    }
}
