// Stand-in for MSAL, the Microsoft Authentication Library (needs Azure AD and a broker, cannot run here): only the members the app calls.
package com.microsoft.identity.client.exception;

/** Sign-in succeeded but the account must have Intune app protection first; carries the account's data. */
public class MsalIntuneAppProtectionPolicyRequiredException extends MsalException {
    private final String accountUpn;
    private final String accountUserId;
    private final String tenantId;
    private final String authorityUrl;

    public MsalIntuneAppProtectionPolicyRequiredException(String accountUpn, String accountUserId, String tenantId, String authorityUrl) {
        super("protection_policy_required", "Intune app protection policy required.");
        this.accountUpn = accountUpn;
        this.accountUserId = accountUserId;
        this.tenantId = tenantId;
        this.authorityUrl = authorityUrl;
    }

    public String getAccountUpn() { return accountUpn; }

    public String getAccountUserId() { return accountUserId; }

    public String getTenantId() { return tenantId; }

    public String getAuthorityUrl() { return authorityUrl; }
}
