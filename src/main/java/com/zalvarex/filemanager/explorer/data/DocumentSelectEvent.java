/*
 * Immutable message pairing a type string with a selection flag, both fixed at construction.
 */
package com.zalvarex.filemanager.explorer.data;

public class DocumentSelectEvent {
    private final String type;
    private final boolean selected;

    public DocumentSelectEvent(String type, boolean selected) {
        this.type = type;
        this.selected = selected;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }
}
