/*
 * Pairs the profile screen's callbacks with the presenter's requests: the View has a success and a
 * failure callback for loading and for saving. The Presenter takes the calling Activity for both
 * requests.
 */
package com.norrodor.android.core.editprofile;

import android.app.Activity;

import com.norrodor.android.model.PersonalInfo;

/**
 * Callbacks between the profile screens and EditProfilePresenter.
 */
public interface EditProfileContract {
    interface View {
        void onGetDataSuccess(PersonalInfo personalInfo);

        void onGetDataFailure(String message);

        void onEditSuccess(String message);

        void onEditFailure(String message);
    }

    interface Presenter {
        void getProfileData(Activity activity);

        /**
         * All ten profile values go as separate strings in this fixed order.
         */
        void eidtProfileData(Activity activity, String fullname, String emailAddress, String phoneNumber, String jobTitle, String pictureUrl, String industry, String country, String industryDetails, String jobTitleDetails);
    }
}
