package com.norrodor.android;

/**
 * This class is a trigger class to create data binding classes.
 * Adding a class that uses data binding so that data binding library
 * can generate the necessary binding classes for us to use.
 */
public class DataBindingTriggerClass {
}
