/*
 * Serializable record for one video: name, path, thumbnail and duration strings, plus flags for
 * selection and checkbox display.
 */
package com.zalvarex.filemanager.explorer.data;

import java.io.Serializable;

/**
 * All fields are Strings or booleans, so default Java serialization writes every field.
 */
public class VideoModel implements Serializable {
    private String name;
    private String path;
    /**
     * The thumbnail is kept as a string rather than an image, so serializing the object never has
     * to write bitmap data.
     */
    private String thumbnails;
    private String duration;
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

    public String getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(String thumbnails) {
        this.thumbnails = thumbnails;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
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
