/*
 * Gson model of a task search filter: five value lists, four date-range objects, a recurrence flag
 * and a page number, each under the JSON key in its @SerializedName. Every field starts null, and
 * Gson by default leaves null fields out when writing JSON, so only the filters that were set are
 * sent.
 */
package com.norrodor.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Filter_Search {



    @SerializedName("Creator")
    @Expose
    private List<Object> Creator = null;


    @SerializedName("Status")
    @Expose
    private List<Object> Status = null;


    @SerializedName("ColorCode")
    @Expose
    private List<Object> ColorCode = null;

    @SerializedName("Priority")
    @Expose
    private List<Object> Priority = null;

    @SerializedName("Assignee")
    @Expose
    private List<Object> Assignee = null;

    /**
     * These keys are capitalised, ActualStart and so on, while pageNo is not; Gson matches names
     * case-sensitively, so they must match the JSON exactly.
     */
    @SerializedName("ActualStart")
    @Expose
    private ActualStart actualStart = null;


    @SerializedName("PlannedStart")
    @Expose
    private PlannedStart plannedStart = null;

    @SerializedName("ActualEnd")
    @Expose
    private ActualEnd actualEnd = null;


    @SerializedName("PlannedEnd")
    @Expose
    private PlannedEnd plannedEnd = null;

    @SerializedName("IsRecurrence")
    @Expose
    private Boolean IsRecurrence;

    public ActualEnd getActualEnd() {
         return actualEnd;
    }

    public void setActualEnd(ActualEnd actualEnd) {
         this.actualEnd = actualEnd;
    }

    public PlannedEnd getPlannedEnd() {
         return plannedEnd;
    }

    public void setPlannedEnd(PlannedEnd plannedEnd) {
         this.plannedEnd = plannedEnd;
    }

    @SerializedName("pageNo")
  @Expose
  private String pageNo;

     public String getPageNo() {
          return pageNo;
     }

     public void setPageNo(String pageNo) {
          this.pageNo = pageNo;
     }

     public Boolean getIsRecurrence() {
          return IsRecurrence;
     }

     /**
      * The parameter is lower-case, so the capitalised field can be assigned without this.
      */
     public void setIsRecurrence(Boolean isRecurrence) {
          IsRecurrence = isRecurrence;
     }

     public ActualStart getActualStart() {
          return actualStart;
     }

     public void setActualStart(ActualStart actualStart) {
          this.actualStart = actualStart;
     }

     public PlannedStart getPlannedStart() {
          return plannedStart;
     }

     public void setPlannedStart(PlannedStart plannedStart) {
          this.plannedStart = plannedStart;
     }

     public List<Object> getAssignee() {
          return Assignee;
     }

     public void setAssignee(List<Object> assignee) {
          Assignee = assignee;
     }

     public List<Object> getCreator() {
          return Creator;
     }

     public void setCreator(List<Object> creator) {
          Creator = creator;
     }

     public List<Object> getStatus() {
          return Status;
     }

     public void setStatus(List<Object> status) {
          Status = status;
     }

     public List<Object> getColorCode() {
          return ColorCode;
     }

     public void setColorCode(List<Object> colorCode) {
          ColorCode = colorCode;
     }

     public List<Object> getPriority() {
          return Priority;
     }

     public void setPriority(List<Object> priority) {
          Priority = priority;
     }
}
