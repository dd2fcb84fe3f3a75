/*
 * Immutable message naming, by a type string, what should close.
 */
package com.zalvarex.filemanager.explorer.data;

public class DocumentCloseEvent {
    private final String type;

    public DocumentCloseEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
