/*
 * Declares the contract between a company-creation screen and its presenter, which takes the
 * entered fields and answers through either a success or a failure callback.
 */
package com.norrodor.android.core.CompanyDetails;

import android.app.Activity;

public interface CompanyDetailsContract {

    interface View
    {
        void CreateCompanySuccess(String message);

        void CreateCompanyFailure(String message);
    }

    interface Presenter
    {
        void CreateCompany(Activity mActivity, String jobTitle, String numberOfMembers, String jobTitleDetails, String industry, String industryDetails, String companyName);
    }

}
