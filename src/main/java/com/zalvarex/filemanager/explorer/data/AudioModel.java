/*
 * Mutable record for one audio track: name, album, artist, path and an optional cover bitmap, with
 * flags for playback and list selection.
 */
package com.zalvarex.filemanager.explorer.data;

import android.graphics.Bitmap;

public class AudioModel {
    private String name;
    /**
     * album and artist have setters but no getters, so no code can read them back through this
     * class.
     */
    private String album;
    private String artist;
    private String path;
    /**
     * Stores a decoded Bitmap, so the image's memory is held for as long as this object is.
     */
    private Bitmap bitmap;
    /**
     * Set through setPlay and read through isPlay; this class does not tie it to the selection
     * flags.
     */
    private boolean play;
    private boolean selected;
    private boolean checkboxVisible;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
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
