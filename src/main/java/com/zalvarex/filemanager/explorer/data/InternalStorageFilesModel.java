/*
 * Mutable record for one file or directory entry: name, path and type string, plus flags for
 * directory, selection, checkbox display and playback.
 */
package com.zalvarex.filemanager.explorer.data;

public class InternalStorageFilesModel {
    private String fileName;
    private String filePath;
    /**
     * Used as a free-form string; this class does not validate it.
     */
    private String mineType;
    /**
     * The only field here that distinguishes a directory from a file; it is whatever the caller
     * sets.
     */
    private boolean dir;
    private boolean selected;
    private boolean checkboxVisible;
    /**
     * Has a setter but no getter, so this class never exposes the value.
     */
    private boolean play;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getMineType() {
        return mineType;
    }

    public void setMineType(String mineType) {
        this.mineType = mineType;
    }

    public boolean isDir() {
        return dir;
    }

    public void setDir(boolean dir) {
        this.dir = dir;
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

    public void setPlay(boolean play) {
        this.play = play;
    }
}
