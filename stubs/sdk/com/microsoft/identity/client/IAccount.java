// Stand-in for MSAL, the Microsoft Authentication Library (needs Azure AD and a broker, cannot run here): only the members the app calls.
package com.microsoft.identity.client;

public interface IAccount {
    String getId();

    String getUsername();

    String getTenantId();

    String getAuthority();
}
