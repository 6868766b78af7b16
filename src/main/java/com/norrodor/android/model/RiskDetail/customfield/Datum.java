/*
 * Holds one matrix cell as Gson reads it from JSON: a cell name, a row label, an integer column
 * and a disabled flag, plus the creation time kept as an unparsed string. Gson fills each field
 * from the key named in its annotation. Every field is a boxed type, so a key missing from the
 * JSON leaves null, and unboxing getColumnValue or getIsDisabled into a primitive without a null
 * check throws NullPointerException.
 */
package com.norrodor.android.model.RiskDetail.customfield;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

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

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

}
