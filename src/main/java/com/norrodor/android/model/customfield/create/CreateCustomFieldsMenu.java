package com.norrodor.android.model.customfield.create;

/**
 * One entry of the "create custom field" menu: title, icon, icon colour, background colour and the
 * tag that tells which field type it creates.
 */
public class CreateCustomFieldsMenu {

    private String menuTitle;
    private int menuIcon;
    private String colorCode;
    private String bgColor;
    private String tag;

    public CreateCustomFieldsMenu(String menuTitle, int menuIcon, String colorCode, String bgColor, String tag) {
        this.menuTitle = menuTitle;
        this.menuIcon = menuIcon;
        this.colorCode = colorCode;
        this.bgColor = bgColor;
        this.tag = tag;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public int getMenuIcon() {
        return menuIcon;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getTag() {
        return tag;
    }

}
