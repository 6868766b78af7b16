/*
 * Holds the single binding variable ID, zero, named "_all".
 */
package com.norrodor.android;

public class BR {
  public static final int _all = 0;
}
