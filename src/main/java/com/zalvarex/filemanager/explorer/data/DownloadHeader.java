/*
 * Mutable group header for downloads: a title, the list of items under it, and flags for
 * select-all, grid layout and checkbox display.
 */
package com.zalvarex.filemanager.explorer.data;

import java.util.ArrayList;

public class DownloadHeader {
    private String title;
    /**
     * The setter keeps the caller's list reference, not a copy, so later changes to that list are
     * visible here.
     */
    private ArrayList<DownloadModel> downloadList;
    private boolean allSelect;
    /**
     * Has a setter but no getter, so this value cannot be read back through this class.
     */
    private boolean imageGrid;
    private boolean checkShow;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<DownloadModel> getDownloadList() {
        return downloadList;
    }

    public void setDownloadList(ArrayList<DownloadModel> downloadList) {
        this.downloadList = downloadList;
    }

    public boolean isAllSelect() {
        return allSelect;
    }

    public void setAllSelect(boolean allSelect) {
        this.allSelect = allSelect;
    }

    public void setImageGrid(boolean imageGrid) {
        this.imageGrid = imageGrid;
    }

    public boolean isCheckShow() {
        return checkShow;
    }

    public void setCheckShow(boolean checkShow) {
        this.checkShow = checkShow;
    }
}
