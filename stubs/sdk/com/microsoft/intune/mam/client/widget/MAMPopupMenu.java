// Stand-in for the Microsoft Intune App SDK (MAM; not served, needs the Company Portal): only the members the app calls.
package com.microsoft.intune.mam.client.widget;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

/** Without an app protection policy it is the plain PopupMenu. */
public class MAMPopupMenu extends PopupMenu {
    public MAMPopupMenu(Context context, View anchor) {
        super(context, anchor);
    }
}
