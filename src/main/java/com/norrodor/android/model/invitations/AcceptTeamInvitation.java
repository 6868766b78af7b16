package com.norrodor.android.model.invitations;

/**
 * Answer of AcceptTeamInvitation2. Its callers only check the status code and read no field.
 */
public class AcceptTeamInvitation {
}
