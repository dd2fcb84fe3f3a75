/*
 * Mutable group header for images: a title, a path, the list of images in the group, and flags for
 * select-all, checkbox display and expansion.
 */
package com.zalvarex.filemanager.explorer.data;

import java.util.ArrayList;

public class ImageHeader {
    private String title;
    private String path;
    /**
     * The setter keeps the caller's list reference, so the header and the caller share one list.
     */
    private ArrayList<ImageModel> imageList;
    private boolean allSelecte;
    private boolean checkShow;
    /**
     * Stored without reference to the other flags; collapsing the group leaves the item selections
     * unchanged.
     */
    private boolean expand;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public ArrayList<ImageModel> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<ImageModel> imageList) {
        this.imageList = imageList;
    }

    public boolean isAllSelecte() {
        return allSelecte;
    }

    public void setAllSelecte(boolean allSelecte) {
        this.allSelecte = allSelecte;
    }

    public boolean isCheckShow() {
        return checkShow;
    }

    public void setCheckShow(boolean checkShow) {
        this.checkShow = checkShow;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
