// Stand-in for the Microsoft Intune App SDK (MAM; not served, needs the Company Portal): only the members the app calls.
package com.microsoft.intune.mam.client.app;

import android.app.AlertDialog;
import android.content.Context;

/** Without an app protection policy it is the plain AlertDialog.Builder. */
public class MAMAlertDialogBuilder extends AlertDialog.Builder {
    public MAMAlertDialogBuilder(Context context) {
        super(context);
    }
}
