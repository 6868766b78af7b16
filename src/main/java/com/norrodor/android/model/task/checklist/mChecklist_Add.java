/*
 * An empty public class: it declares no fields, constructors or methods, so it carries no data.
 */
package com.norrodor.android.model.task.checklist;

public class mChecklist_Add {

}
