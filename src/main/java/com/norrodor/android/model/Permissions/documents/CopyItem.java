/*
 * Has no members beyond the implicit no-argument constructor and Object's methods.
 */
package com.norrodor.android.model.Permissions.documents;

public class CopyItem {

}
