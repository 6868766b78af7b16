/*
 * Gathers the per-field options a custom field may carry as one JSON object under "settings":
 * visibility, layout, number formatting, emoji, scale and grid data. The boxed options stay null
 * when their key is absent, while scale and gridSize are ints that fall back to 0.
 * CreateCustomField starts with an empty instance of this class, and the columns and rows options
 * link to Columns and Rows.
 */
package com.norrodor.android.model.customfield;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Settings implements Serializable {

    /**
     * Because the field is named isHidden, its accessors are getIsHidden and setIsHidden. A null
     * here is not the same as false for callers that unbox it.
     */
    @SerializedName("isHidden")
    @Expose
    private Boolean isHidden;
    @SerializedName("layoutWidth")
    @Expose
    private String layoutWidth;
    /**
     * This list and the two below it have getters only, so code using this class cannot fill them;
     * only Gson can.
     */
    @SerializedName("hiddenInWorkspaces")
    @Expose
    private List<String> hiddenInWorkspaces = null;
    @SerializedName("hiddenInGroup")
    @Expose
    private List<String> hiddenInGroup = null;
    @SerializedName("assessment")
    @Expose
    private List<String> assessment = null;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("multiSelect")
    @Expose
    private Boolean multiSelect;
    @SerializedName("multiplePeople")
    @Expose
    private Boolean multiplePeople;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("unit")
    @Expose
    private String unit;
    /**
     * Kept as text, not a number, so a caller doing arithmetic must parse it, for example "2" to
     * 2.
     */
    @SerializedName("decimalPlace")
    @Expose
    private String decimalPlace;
    @SerializedName("direction")
    @Expose
    private String direction;
    @SerializedName("useComma")
    @Expose
    private Boolean useComma;
    /**
     * This class has a setter for it but no getter.
     */
    @SerializedName("negativeValue")
    @Expose
    private Boolean negativeValue;
    @SerializedName("emoji")
    @Expose
    private String emoji;
    /**
     * A primitive int, so it is 0, not null, when the key is missing or setScale has not run, and
     * it is always written on serialization.
     */
    @SerializedName("scale")
    @Expose
    private int scale;
    @SerializedName("gridSize")
    @Expose
    private int gridSize;
    /**
     * A list of lists of Matrix entries, read from a JSON array of arrays; null when the key is
     * absent.
     */
    @SerializedName("matrix")
    @Expose
    private List<List<Matrix>> matrix = null;
    @SerializedName("columns")
    @Expose
    private Columns columns;
    @SerializedName("rows")
    @Expose
    private Rows rows;

    public Boolean getIsHidden() {
        return isHidden;
    }

    public void setIsHidden(Boolean isHidden) {
        this.isHidden = isHidden;
    }

    public String getLayoutWidth() {
        return layoutWidth;
    }

    public void setLayoutWidth(String layoutWidth) {
        this.layoutWidth = layoutWidth;
    }

    public List<String> getHiddenInWorkspaces() {
        return hiddenInWorkspaces;
    }

    public List<String> getHiddenInGroup() {
        return hiddenInGroup;
    }

    public List<String> getAssessment() {
        return assessment;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Boolean getMultiSelect() {
        return multiSelect;
    }

    public void setMultiSelect(Boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public Boolean getMultiplePeople() {
        return multiplePeople;
    }

    public void setMultiplePeople(Boolean multiplePeople) {
        this.multiplePeople = multiplePeople;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getDecimalPlace() {
        return decimalPlace;
    }

    public void setDecimalPlace(String decimalPlace) {
        this.decimalPlace = decimalPlace;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public Boolean getUseComma() {
        return useComma;
    }

    public void setUseComma(Boolean useComma) {
        this.useComma = useComma;
    }

    public void setNegativeValue(Boolean negativeValue) {
        this.negativeValue = negativeValue;
    }

    public String getEmoji() {
        return emoji;
    }

    public void setEmoji(String emoji) {
        this.emoji = emoji;
    }

    public int getScale() {
        return scale;
    }

    /**
     * The rating screen hands the scale over as the text tag of its button ("1" to "5").
     */
    public void setScale(String scale) {
        // parseInt("3") stores 3. A null, blank or non-numeric tag such as "3.0" throws
        // NumberFormatException and leaves the old scale in place.
        this.scale = Integer.parseInt(scale);
    }

    public int getGridSize() {
        return gridSize;
    }

    /**
     * Unlike setScale, this takes an int directly, so there is no parsing and no exception path.
     */
    public void setGridSize(int gridSize) {
        this.gridSize = gridSize;
    }

    public List<List<Matrix>> getMatrix() {
        return matrix;
    }

    public void setMatrix(List<List<Matrix>> matrix) {
        this.matrix = matrix;
    }

    public Columns getColumns() {
        return columns;
    }

    public void setColumns(Columns columns) {
        this.columns = columns;
    }

    public Rows getRows() {
        return rows;
    }

    public void setRows(Rows rows) {
        this.rows = rows;
    }

}
