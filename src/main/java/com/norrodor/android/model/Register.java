/*
 * Declares an empty model type; Gson serialises any instance as {}.
 */
package com.norrodor.android.model;

public class Register {
}
