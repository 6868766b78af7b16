package com.norrodor.android.model.task.advancefilter;

public class Priority {

}
