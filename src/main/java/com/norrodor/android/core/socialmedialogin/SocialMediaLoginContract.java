/*
 * Pairs social-login registration with a view that receives a message string on success and on
 * failure.
 */
package com.norrodor.android.core.socialmedialogin;

import android.app.Activity;

public interface SocialMediaLoginContract {
    interface View{
        void onRegisteredSuccess(String message);
        void onRegisteredFailure(String message);
    }
    interface Presenter{
        void registerUserWithSocialMedia(Activity activity ,String loginProvider, String providerKey,String email,String firstName ,String lastName,String username,String pictureUrl);
    }
}
