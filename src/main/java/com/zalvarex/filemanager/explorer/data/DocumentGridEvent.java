/*
 * Immutable message holding a single flag that picks grid or list layout.
 */
package com.zalvarex.filemanager.explorer.data;

public class DocumentGridEvent {
    private final boolean grid;

    public DocumentGridEvent(boolean grid) {
        this.grid = grid;
    }

    public boolean isGrid() {
        return grid;
    }
}
