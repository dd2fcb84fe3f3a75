/*
 * Immutable message carrying one int position.
 */
package com.zalvarex.filemanager.explorer.data;

public class VideoCloseEvent {
    private final int pos;

    public VideoCloseEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
