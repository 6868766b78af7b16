/*
 * Describes one grid cell mapped by Gson from JSON: its row and column values, a cell name, a
 * colour string and a disabled flag.
 */
package com.norrodor.android.model.customfield;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Matrix implements Serializable {

    @Expose
    @SerializedName("columnValue")
    private String columnValue;
    @Expose
    @SerializedName("cellName")
    private String cellName;
    @Expose
    @SerializedName("color")
    private String color;
    /**
     * Boxed flag that stays null when the JSON omits it or when the four-argument constructor
     * built the cell, so callers must not unbox it unchecked.
     */
    @Expose
    @SerializedName("isDisabled")
    private Boolean isDisabled;
    @Expose
    @SerializedName("rowValue")
    private String rowValue;

    /**
     * Parameters come as cellName, columnValue, color, rowValue, which differs from the field
     * order, so positional calls must follow this signature; isDisabled is never set here.
     */
    public Matrix(String cellName, String columnValue, String color, String rowValue) {
        this.columnValue = columnValue;
        this.cellName = cellName;
        this.color = color;
        this.rowValue = rowValue;
    }

    /**
     * Lets Gson build a cell from JSON before it fills each tagged field.
     */
    public Matrix() {
    }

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

    public String getColumnValue() {
        return columnValue;
    }

    public void setColumnValue(String columnValue) {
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
}
