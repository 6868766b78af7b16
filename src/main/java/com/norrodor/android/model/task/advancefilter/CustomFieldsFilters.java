/*
 * Has no fields, so Gson discards any content it reads into this type.
 */
package com.norrodor.android.model.task.advancefilter;

public class CustomFieldsFilters {

}
