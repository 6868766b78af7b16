/*
 * An empty class with no fields, so an instance carries no data.
 */
package com.norrodor.android.model.timer;

public class StartTaskTimeResponse {

}
