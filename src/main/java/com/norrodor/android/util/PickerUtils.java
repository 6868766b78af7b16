/*
 * Maps the stored cache location setting to a number. 1 gives 100, 2 gives 300 and 3 gives 400.
 * Any other value, including 0 or unknown codes, gives 200.
 */
package com.norrodor.android.util;

import android.content.Context;

import com.norrodor.android.prefs.AppPreferences;

public class PickerUtils {

    public static int getSavedCacheLocation(Context context) {
        int result;
        switch (new AppPreferences(context).getCacheLocation()) {
            case 1:
                result = 100;
                break;
            case 2:
                result = 300;
                break;
            case 3:
                result = 400;
                break;
            default:
                result = 200;
                break;
        }
        return result;
    }


}
