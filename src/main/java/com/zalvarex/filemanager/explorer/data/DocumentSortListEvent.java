/*
 * Immutable sort request holding a type string, a direction flag and a refresh flag, all fixed at
 * construction and readable only afterwards.
 */
package com.zalvarex.filemanager.explorer.data;

public class DocumentSortListEvent {
    private final String type;
    private final boolean ascending;
    private final boolean refresh;

    public DocumentSortListEvent(String type, boolean ascending, boolean refresh) {
        this.type = type;
        this.ascending = ascending;
        this.refresh = refresh;
    }

    public String getType() {
        return type;
    }

    public boolean isAscending() {
        return ascending;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
