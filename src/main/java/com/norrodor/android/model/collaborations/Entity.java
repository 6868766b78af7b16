/*
 * Holds one decoded page of group listings: a totalRecords count and two separate Group lists read
 * from the JSON keys pinnedGroups and groups. Gson sets each field by its serialized name, and the
 * accessors only read or replace the stored references without copying or checking them.
 */
package com.norrodor.android.model.collaborations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Entity {

    /**
     * Boxed, so a payload without totalRecords leaves it null rather than zero, and unboxing that
     * null throws NullPointerException.
     */
    @SerializedName("totalRecords")
    @Expose
    private Integer totalRecords;
    @SerializedName("pinnedGroups")
    @Expose
    private List<Group> pinnedGroups = null;
    @SerializedName("groups")
    @Expose
    private List<Group> groups = null;

    /**
     *
     * @return
     * The pinnedGroups
     */
    public List<Group> getPinnedGroups() {
        return pinnedGroups;
    }

    /**
     *
     * @param pinnedGroups
     * The pinnedGroups
     */
    public void setPinnedGroups(List<Group> pinnedGroups) {
        this.pinnedGroups = pinnedGroups;
    }

    /**
     *
     * @return
     * The groups
     */
    public List<Group> getGroups() {
        return groups;
    }

    /**
     *
     * @param groups
     * The groups
     */
    public void setGroups(List<Group> groups) {
        this.groups = groups;
    }

    /**
     *
     * @return
     * The totalRecords
     */
    public Integer getTotalRecords() {
        return totalRecords;
    }

    /**
     *
     * @param totalRecords
     * The totalRecords
     */
    public void setTotalRecords(Integer totalRecords) {
        this.totalRecords = totalRecords;
    }

}
