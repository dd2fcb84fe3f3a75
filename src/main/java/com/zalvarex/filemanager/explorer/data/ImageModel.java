/*
 * Serializable record for one image: name, path, date and type strings, plus flags for selection,
 * checkbox display and visibility.
 */
package com.zalvarex.filemanager.explorer.data;

import java.io.Serializable;

/**
 * Every field is a String or a boolean, so default Java serialization writes the whole object.
 */
public class ImageModel implements Serializable {
    /**
     * name has a setter but no getter, so it cannot be read back through this class.
     */
    private String name;
    private String path;
    /**
     * Kept as a string; this class does no date parsing or formatting.
     */
    private String date;
    private String type;
    private boolean selected;
    private boolean checkboxVisible;
    private boolean visible;

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
