/*
 * Mutable group header for videos: a title, a path, the list of videos in the group, and flags for
 * select-all, checkbox display and expansion.
 */
package com.zalvarex.filemanager.explorer.data;

import java.util.ArrayList;

public class VideoHeader {
    private String title;
    private String path;
    /**
     * The setter keeps the caller's list reference rather than a copy.
     */
    private ArrayList<VideoModel> videoList;
    private boolean allSelect;
    private boolean checkShow;
    /**
     * This class keeps expansion and selection apart; changing one never touches the other.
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

    public ArrayList<VideoModel> getVideoList() {
        return videoList;
    }

    public void setVideoList(ArrayList<VideoModel> videoList) {
        this.videoList = videoList;
    }

    public boolean isAllSelect() {
        return allSelect;
    }

    public void setAllSelect(boolean allSelect) {
        this.allSelect = allSelect;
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
