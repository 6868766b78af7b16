/*
 * Gson model holding four lists under the keys ignore, include, copy and observe, plus two nested
 * objects under mappedProperties and copiedProperties.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KoMapping {

    @SerializedName("ignore")
    @Expose
    private List<Object> ignore = null;
    @SerializedName("include")
    @Expose
    private List<String> include = null;
    @SerializedName("copy")
    @Expose
    private List<Object> copy = null;
    @SerializedName("observe")
    @Expose
    private List<Object> observe = null;
    @SerializedName("mappedProperties")
    @Expose
    private MappedProperties mappedProperties;
    @SerializedName("copiedProperties")
    @Expose
    private TaskData copiedProperties;

    public List<Object> getIgnore() {
        return ignore;
    }

    public void setIgnore(List<Object> ignore) {
        this.ignore = ignore;
    }

    public List<String> getInclude() {
        return include;
    }

    public void setInclude(List<String> include) {
        this.include = include;
    }

    public List<Object> getCopy() {
        return copy;
    }

    public void setCopy(List<Object> copy) {
        this.copy = copy;
    }

    public List<Object> getObserve() {
        return observe;
    }

    public void setObserve(List<Object> observe) {
        this.observe = observe;
    }

    public MappedProperties getMappedProperties() {
        return mappedProperties;
    }

    public void setMappedProperties(MappedProperties mappedProperties) {
        this.mappedProperties = mappedProperties;
    }

    public TaskData getCopiedProperties() {
        return copiedProperties;
    }

    public void setCopiedProperties(TaskData copiedProperties) {
        this.copiedProperties = copiedProperties;
    }
}
