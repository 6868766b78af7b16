package com.norrodor.android.authentication;

/**
 * The Microsoft account an enterprise (Intune) sign-in is made for: its user principal name, AAD
 * user id, tenant and authority.
 */
public class AppAccount {

    private final String upn;
    private final String aadId;
    private final String tenantId;
    private final String authority;

    public AppAccount(String upn, String aadId, String tenantId, String authority) {
        this.upn = upn;
        this.aadId = aadId;
        this.tenantId = tenantId;
        this.authority = authority;
    }

    public String getUPN() {
        return upn;
    }
}
