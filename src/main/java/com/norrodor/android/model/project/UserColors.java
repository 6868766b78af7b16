package com.norrodor.android.model.project;

import com.norrodor.android.model.UserColor;

/**
 * Gson model of the colour one user gave a project (the same fields as any item's UserColor).
 */
public class UserColors extends UserColor {
}
