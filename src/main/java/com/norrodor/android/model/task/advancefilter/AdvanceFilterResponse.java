/*
 * Mutable Gson answer for saved advanced filters: a success flag, a message, an error code and a
 * list of Entity items. The Boolean and Integer are boxed, so each is null when its key is
 * missing; unboxing one, as in if (getSuccess()), then throws a NullPointerException. The entity
 * list is likewise null when absent.
 */
package com.norrodor.android.model.task.advancefilter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AdvanceFilterResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("errorCode")
    @Expose
    private Integer errorCode;
    @SerializedName("entity")
    @Expose
    private List<Entity> entity;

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

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public List<Entity> getEntity() {
        return entity;
    }

    public void setEntity(List<Entity> entity) {
        this.entity = entity;
    }
}
