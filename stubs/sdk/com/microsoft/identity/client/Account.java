// Stand-in for MSAL, the Microsoft Authentication Library (needs Azure AD and a broker, cannot run here): only the members the app calls.
package com.microsoft.identity.client;

/** A work account (UPN, object id, tenant, authority). */
public class Account implements IAccount {
    private final String username;
    private final String id;
    private final String tenantId;
    private final String authority;

    public Account(String username, String id, String tenantId, String authority) {
        this.username = username;
        this.id = id;
        this.tenantId = tenantId;
        this.authority = authority;
    }

    @Override
    public String getId() { return id; }

    @Override
    public String getUsername() { return username; }

    @Override
    public String getTenantId() { return tenantId; }

    @Override
    public String getAuthority() { return authority; }
}
