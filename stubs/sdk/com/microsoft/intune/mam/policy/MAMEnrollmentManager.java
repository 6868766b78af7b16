// Stand-in for the Microsoft Intune App SDK (MAM; not served, needs the Company Portal): only the members the app calls.
package com.microsoft.intune.mam.policy;

public interface MAMEnrollmentManager {
}
