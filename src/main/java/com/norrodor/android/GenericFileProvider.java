/*
 * Declares an empty subclass of the AndroidX FileProvider that adds no behaviour of its own.
 */
package com.norrodor.android;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
