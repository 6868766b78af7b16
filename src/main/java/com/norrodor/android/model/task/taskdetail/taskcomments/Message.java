/*
 * An empty Serializable class with no fields, so an instance carries no data.
 */
package com.norrodor.android.model.task.taskdetail.taskcomments;

import java.io.Serializable;

public class Message implements Serializable {

}
