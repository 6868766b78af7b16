package com.norrodor.android.util;

import java.text.DecimalFormat;

/**
 * File helpers for the attachment lists.
 */
public class FileUtilsNew {

    /** A byte count as text, e.g. 0 B, 512 B, 1.5 KB, 2.3 MB. */
    public static String getReadableFileSize(int size) {
        if (size <= 0) {
            return "0 B";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        if (digitGroups >= units.length) {
            digitGroups = units.length - 1;
        }
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
}
