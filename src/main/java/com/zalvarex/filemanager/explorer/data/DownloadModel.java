/*
 * Mutable record for one downloaded file: name, path and app-type string, plus flags for
 * selection, grid layout and checkbox display.
 */
package com.zalvarex.filemanager.explorer.data;

public class DownloadModel {
    private String name;
    private String path;
    private String appType;
    private boolean selected;
    /**
     * Each item stores its own layout flag, so items in one list can hold different values.
     */
    private boolean grid;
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

    public boolean isGrid() {
        return grid;
    }

    public void setGrid(boolean grid) {
        this.grid = grid;
    }

    public boolean isCheckboxVisible() {
        return checkboxVisible;
    }

    public void setCheckboxVisible(boolean checkboxVisible) {
        this.checkboxVisible = checkboxVisible;
    }
}
