/*
 * Models one risk as Gson reads it from JSON, plus a few client-side fields that let the same type
 * stand for a section header row in a list. Natural ordering follows the integer position, while
 * the nested Comparators supply other sort keys. Three of them, ID, IMPACT and LASTUPDATED, write
 * a default into a null field of the objects being compared before using it, so sorting can change
 * the data it sorts. Impact sorting maps four known labels to ranks through a private helper.
 */
package com.norrodor.android.model.RisksMain;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norrodor.android.model.RiskDetail.customfield.CustomFieldDatum;
import com.norrodor.android.util.DateUtils;

import java.util.Comparator;
import java.util.List;

public class RisksMain implements Comparable<RisksMain> {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("projectId")
    @Expose
    private String projectId;
    @SerializedName("riskId")
    @Expose
    private String riskId;
    @SerializedName("impact")
    @Expose
    private String impact;
    @SerializedName("likelihood")
    @Expose
    private String likelihood;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("riskOwner")
    @Expose
    private String riskOwner;
    @SerializedName("colorCode")
    @Expose
    private String colorCode;
    /**
     * Kept as a raw string; only LASTUPDATED parses it, using the pattern yyyy-MM-dd'T'HH:mm:ss.
     */
    @SerializedName("updatedDate")
    @Expose
    private String updatedDate;

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * Parsed only by CREATION_DATE with the same pattern as updatedDate, and that comparator does
     * not replace a null value first.
     */
    @SerializedName("createdDate")
    @Expose
    private String createdDate;
    /**
     * This field, listHeaderTitle and isListHeader have no Gson annotations and are set only
     * through their setters to mark header rows; a Gson configured to require Expose skips them.
     */
    private String listHeaderCount;
    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }


    public boolean isListHeader() {
        return isListHeader;
    }

    public void setListHeader(boolean listHeader) {
        isListHeader = listHeader;
    }

    private String listHeaderTitle;

    public String getListHeaderTitle() {
        return listHeaderTitle;
    }

    public void setListHeaderTitle(String listHeaderTitle) {
        this.listHeaderTitle = listHeaderTitle;
    }

    public String getListHeaderCount() {
        return listHeaderCount;
    }

    public void setListHeaderCount(String count) {
        this.listHeaderCount = count;
    }

    /**
     * Starts false, so every deserialized risk is an ordinary row until setListHeader(true) is
     * called.
     */
    private boolean isListHeader = false;
    /**
     * Primitive int, so a missing JSON value leaves 0 and all such risks tie under compareTo.
     */
    @SerializedName("position")
    @Expose
    private int position;

    /**
     * These list fields start null and stay null when the JSON omits them, so callers must check
     * before iterating.
     */
    @SerializedName("taskProjectList")
    @Expose
    private List<TaskProjectList> taskProjectList = null;
    @SerializedName("linkedTasks")
    @Expose
    private List<String> linkedTasks = null;
    /**
     * Boxed, so getStared can return null and using it directly as a condition would throw
     * NullPointerException.
     */
    @SerializedName("isStared")
    @Expose
    private Boolean isStared;
    @SerializedName("riskOwnerVM")
    @Expose
    private List<RisksAssigneeVM> riskOwnerVM = null;

    @SerializedName("customFieldData")
    @Expose
    private List<CustomFieldDatum> customFieldData = null;

    public List<CustomFieldDatum> getCustomFieldData() {
        return customFieldData;
    }

    public void setCustomFieldData(List<CustomFieldDatum> customFieldData) {
        this.customFieldData = customFieldData;
    }

    /**
     * Primitive, so a missing key reads as false.
     */
    @SerializedName("isArchive")
    @Expose
    private boolean isArchive;

    public RisksMain() {

    }

    /**
     * Sets only the six display fields; id, projectId and the lists stay null and position stays
     * 0.
     */
    public RisksMain(
            String riskId,
            String impact,
            String likelihood,
            String status,
            String title,
            String colorCode
    ) {
        this.riskId = riskId;
        this.impact = impact;
        this.likelihood = likelihood;
        this.status = status;
        this.title = title;
        this.colorCode = colorCode;
    }

    public List<String> getLinkedTasks() {
        return linkedTasks;
    }

    public void setLinkedTasks(List<String> linkedTasks) {
        this.linkedTasks = linkedTasks;
    }

    public List<RisksAssigneeVM> getRiskOwnerVM() {
        return riskOwnerVM;
    }

    public void setRiskOwnerVM(List<RisksAssigneeVM> riskOwnerVM) {
        this.riskOwnerVM = riskOwnerVM;
    }

    public boolean isArchive() {
        return isArchive;
    }

    public void setArchive(boolean archive) {
        isArchive = archive;
    }

    public Boolean getStared() {
        return isStared;
    }

    public void setStared(Boolean stared) {
        isStared = stared;
    }

    public String getRiskId() {
        return riskId;
    }

    public void setRiskId(String riskId) {
        this.riskId = riskId;
    }

    public String getImpact() {
        return impact;
    }

    public void setImpact(String impact) {
        this.impact = impact;
    }

    public String getLikelihood() {
        return likelihood;
    }

    public void setLikelihood(String likelihood) {
        this.likelihood = likelihood;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getRiskOwner() {
        return riskOwner;
    }

    public void setRiskOwner(String riskOwner) {
        this.riskOwner = riskOwner;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }


    public void setPosition(int position) {
        this.position = position;
    }

    public List<TaskProjectList> getTaskProjectList() {
        return taskProjectList;
    }

    public void setTaskProjectList(List<TaskProjectList> taskProjectList) {
        this.taskProjectList = taskProjectList;
    }

    /**
     * Orders by position ascending, for example 3 against 5 gives -1 and equal positions give 0;
     * this is the order Collections.sort uses without a comparator.
     */
    @Override
    public int compareTo(RisksMain o) {
        if (position > o.getPosition()) {
            return 1;
        } else if (position < o.getPosition()) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public String toString() {
        return id;
    }

    public static class Comparators {
        /**
         * Case-insensitive, so "alpha" and "Alpha" tie; a null title throws NullPointerException.
         */
        public static final Comparator<RisksMain> TITLE = (risksMain1, risksMain2) -> risksMain1.getTitle().compareToIgnoreCase(risksMain2.getTitle());
        public static Comparator<RisksMain> ID = new Comparator<RisksMain>() {
            @Override
            public int compare(RisksMain lhs, RisksMain rhs) {
                // Writes "0" into the compared object itself when riskId is null, so for "12"
                // against null the null side becomes "0" and 12 > 0 gives a positive result; a
                // non-numeric riskId throws NumberFormatException.
                if (lhs.getRiskId() == null) {
                    lhs.setRiskId("0");
                }
                if (rhs.getRiskId() == null) {
                    rhs.setRiskId("0");
                }
                return Long.compare(Long.parseLong(lhs.getRiskId()), Long.parseLong(rhs.getRiskId()));
            }
        };
        /**
         * Plain lexicographic and case-sensitive, so "Closed" comes before "Open"; a null status
         * throws NullPointerException.
         */
        public static final Comparator<RisksMain> STATUS = (risksMain1, risksMain2) -> risksMain1.getStatus().compareTo(risksMain2.getStatus());
        public static Comparator<RisksMain> IMPACT = new Comparator<RisksMain>() {
            @Override
            public int compare(RisksMain lhs, RisksMain rhs) {
                // Replaces a null impact with "" in the object itself, because a switch on a null
                // String throws NullPointerException; "" then ranks 0.
                if (lhs.getImpact() == null) {
                    lhs.setImpact("");
                }
                if (rhs.getImpact() == null) {
                    rhs.setImpact("");
                }
                // For "Major" against "Minor" the ranks are 3 and 1, so the result is positive and
                // Minor sorts first.
                return Integer.compare(getImpactOrderIDs(lhs.getImpact()), getImpactOrderIDs(rhs.getImpact()));
            }
        };
        /**
         * Compares the labels as text, not by any severity rank; a null likelihood throws
         * NullPointerException.
         */
        public static final Comparator<RisksMain> LIKELIHOOD = (risksMain1, risksMain2) -> risksMain1.getLikelihood().compareTo(risksMain2.getLikelihood());
        /**
         * Both dates are parsed by DateUtils with the same pattern and compared as dates; no null
         * value is replaced here.
         */
        public static final Comparator<RisksMain> CREATION_DATE = (risksMain1, risksMain2) -> DateUtils.parseStringToDate(risksMain1.getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss").compareTo(DateUtils.parseStringToDate(risksMain2.getCreatedDate(), "yyyy-MM-dd'T'HH:mm:ss"));
        public static Comparator<RisksMain> LASTUPDATED = new Comparator<RisksMain>() {
            @Override
            public int compare(RisksMain lhs, RisksMain rhs) {
                // A null updatedDate becomes "" in the object itself before parsing; how "" parses
                // depends on DateUtils.
                if (lhs.getUpdatedDate() == null) {
                    lhs.setUpdatedDate("");
                }
                if (rhs.getUpdatedDate() == null) {
                    rhs.setUpdatedDate("");
                }
                return DateUtils.parseStringToDate(lhs.getUpdatedDate(), "yyyy-MM-dd'T'HH:mm:ss").compareTo(DateUtils.parseStringToDate(rhs.getUpdatedDate(), "yyyy-MM-dd'T'HH:mm:ss"));
            }
        };
    }

    /**
     * Ranks Minor 1, Moderate 2, Major 3, Critical 4; matching is case-sensitive, and any other
     * label, including "" or "minor", gets 0 and sorts before all four.
     */
    private static int getImpactOrderIDs(String impact) {
        int id = 0;
        switch (impact) {
            case "Minor":
                id = 1;
                break;
            case "Moderate":
                id = 2;
                break;
            case "Major":
                id = 3;
                break;
            case "Critical":
                id = 4;
                break;
        }
        return id;
    }

}
