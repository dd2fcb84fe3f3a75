/*
 * Immutable message carrying one int position.
 */
package com.zalvarex.filemanager.explorer.data;

public class ImageCloseEvent {
    private final int pos;

    public ImageCloseEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
