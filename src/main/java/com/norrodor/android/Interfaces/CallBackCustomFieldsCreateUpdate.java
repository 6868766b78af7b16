/*
 * Callback pair that carries a CreateCustomField payload; the update variant also passes the
 * target field's ID.
 */
package com.norrodor.android.Interfaces;

import com.norrodor.android.model.customfield.create.CreateCustomField;

public interface CallBackCustomFieldsCreateUpdate {
    void onCreateCustomFieldListener(CreateCustomField customFields);

    void onUpdateCustomFieldListener(CreateCustomField customFields, String customFieldsId);
}
