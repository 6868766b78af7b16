/*
 * Carries one formula entry mapped by Gson from JSON: a source and target field id, an integer
 * operation code and a result whose type is decided only at runtime.
 */
package com.norrodor.android.model.customfield;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FormulaData implements Serializable {

    @Expose
    @SerializedName("fieldIdFrom")
    private String fieldIdFrom;
    @Expose
    @SerializedName("fieldIdTo")
    private String fieldIdTo;
    /**
     * Boxed, so it is null when the JSON has no operation, and unboxing it without a check throws.
     */
    @Expose
    @SerializedName("operation")
    private Integer operation;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON value: 5 arrives as Double
     * 5.0, text as String, an object as a map and an array as a list, so callers must check the
     * type before casting.
     */
    @Expose
    @SerializedName("result")
    private Object result;

    public String getFieldIdTo() {
        return fieldIdTo;
    }

    public void setFieldIdTo(String fieldIdTo) {
        this.fieldIdTo = fieldIdTo;
    }

    public String getFieldIdFrom() {
        return fieldIdFrom;
    }

    public void setFieldIdFrom(String fieldIdFrom) {
        this.fieldIdFrom = fieldIdFrom;
    }

    public Integer getOperation() {
        return operation;
    }

    public void setOperation(Integer operation) {
        this.operation = operation;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
