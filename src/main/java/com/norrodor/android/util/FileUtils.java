/*
 * Declares no fields or methods, so it holds no state or behavior.
 */
package com.norrodor.android.util;

public class FileUtils {
}
