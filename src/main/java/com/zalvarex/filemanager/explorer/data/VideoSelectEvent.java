/*
 * Immutable message pairing an int tab index with a selection flag.
 */
package com.zalvarex.filemanager.explorer.data;

public class VideoSelectEvent {
    private final int tab;
    private final boolean selected;

    public VideoSelectEvent(int tab, boolean selected) {
        this.tab = tab;
        this.selected = selected;
    }

    public int getTab() {
        return tab;
    }

    public boolean isSelected() {
        return selected;
    }
}
