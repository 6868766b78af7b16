/*
 * Gson model of a server reply holding a success flag, a message and one CustomFieldDatum as its
 * entity.
 */
package com.norrodor.android.model.RiskDetail.customfield;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RiskToDoResponseMarkall {

    /**
     * Boxed Boolean that is null when the key is absent; comparing with Boolean.TRUE avoids the
     * NullPointerException that unboxing null would throw.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A single object here, whereas UpdateCustomFieldResponse expects a list under the same key.
     */
    @SerializedName("entity")
    @Expose
    private CustomFieldDatum entity;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public CustomFieldDatum getEntity() {
        return entity;
    }

    public void setEntity(CustomFieldDatum entity) {
        this.entity = entity;
    }

}
