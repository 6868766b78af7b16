package com.norrodor.android.model.boards;

import java.io.Serializable;

/**
 * Gson model of the current user's permissions on a board; no caller reads its fields.
 * Serializable, as a board travels in fragment arguments.
 */
public class UserPermission implements Serializable {
}
