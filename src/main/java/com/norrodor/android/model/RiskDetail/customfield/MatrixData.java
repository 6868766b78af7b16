/*
 * Describes one matrix cell as Gson reads it from JSON: name, row label, integer column, disabled
 * flag, a colour and a creation time, the last two kept as plain strings. It carries the same keys
 * as Datum plus color. Each field is a reference type, so an absent key leaves null, and reading
 * getIsDisabled or getColumnValue into a primitive without checking for null throws
 * NullPointerException.
 */
package com.norrodor.android.model.RiskDetail.customfield;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MatrixData {

    @SerializedName("cellName")
    @Expose
    private String cellName;
    @SerializedName("rowValue")
    @Expose
    private String rowValue;
    @SerializedName("columnValue")
    @Expose
    private Integer columnValue;
    @SerializedName("isDisabled")
    @Expose
    private Boolean isDisabled;
    /**
     * Stored exactly as received, with no format check or parsing here.
     */
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("createdDate")
    @Expose
    private String createdDate;

    public String getCellName() {
        return cellName;
    }

    public void setCellName(String cellName) {
        this.cellName = cellName;
    }

    public String getRowValue() {
        return rowValue;
    }

    public void setRowValue(String rowValue) {
        this.rowValue = rowValue;
    }

    public Integer getColumnValue() {
        return columnValue;
    }

    public void setColumnValue(Integer columnValue) {
        this.columnValue = columnValue;
    }

    public Boolean getIsDisabled() {
        return isDisabled;
    }

    public void setIsDisabled(Boolean isDisabled) {
        this.isDisabled = isDisabled;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

}
