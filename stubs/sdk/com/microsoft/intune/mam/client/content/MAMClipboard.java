// Stand-in for the Microsoft Intune App SDK (MAM; not served, needs the Company Portal): only the members the app calls.
package com.microsoft.intune.mam.client.content;

import android.content.ClipData;
import android.content.ClipboardManager;

/** Without an app protection policy the clip goes to the clipboard unchanged. */
public final class MAMClipboard {
    private MAMClipboard() {
    }

    public static void setPrimaryClip(ClipboardManager clipboard, ClipData clip) {
        clipboard.setPrimaryClip(clip);
    }
}
