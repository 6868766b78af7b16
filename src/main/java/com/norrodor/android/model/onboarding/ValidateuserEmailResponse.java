package com.norrodor.android.model.onboarding;

/**
 * Answer of validateuserEmail, ValidateUserEmailWithDetail and ChangeUserEmail. The callers act on
 * the status code only and read no field of the body.
 */
public class ValidateuserEmailResponse {
}
