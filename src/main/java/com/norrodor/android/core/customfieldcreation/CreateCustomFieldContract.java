/*
 * Declares a presenter that creates a custom field, or updates one by id, from a CreateCustomField
 * model, and a view that gets one success callback and one failure callback.
 */
package com.norrodor.android.core.customfieldcreation;

import android.app.Activity;

import com.norrodor.android.model.customfield.create.CreateCustomField;

public interface CreateCustomFieldContract {

    interface View {


        void onCreateCustomFieldSuccess(String result);


        void onCreateCustomFieldFailure(String msg);


    }

    interface Presenter {

        void createCustomField(Activity activity, CreateCustomField createCustomField);
        void updateCustomField(Activity activity, CreateCustomField createCustomField,String customFieldId);


    }
}
