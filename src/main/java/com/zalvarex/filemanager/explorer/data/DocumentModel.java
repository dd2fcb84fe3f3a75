/*
 * Mutable record for one document: name, path and an app-type string, plus list flags for whether
 * it is checked and whether its checkbox is shown.
 */
package com.zalvarex.filemanager.explorer.data;

public class DocumentModel {
    private String name;
    private String path;
    /**
     * A free-form string; this class does not restrict its values.
     */
    private String appType;
    private boolean selected;
    private boolean checkboxVisible;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCheckboxVisible() {
        return checkboxVisible;
    }

    public void setCheckboxVisible(boolean checkboxVisible) {
        this.checkboxVisible = checkboxVisible;
    }
}
