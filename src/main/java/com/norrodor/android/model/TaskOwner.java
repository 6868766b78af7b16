/*
 * An empty Serializable type with no fields or methods, so any instance carries no data.
 */
package com.norrodor.android.model;

import java.io.Serializable;

public class TaskOwner implements Serializable {
}
