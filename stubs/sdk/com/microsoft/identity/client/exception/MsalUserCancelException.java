// Stand-in for MSAL, the Microsoft Authentication Library (needs Azure AD and a broker, cannot run here): only the members the app calls.
package com.microsoft.identity.client.exception;

public class MsalUserCancelException extends MsalException {
    public MsalUserCancelException() {
        super("auth_cancelled_by_user", "User cancelled the flow.");
    }
}
