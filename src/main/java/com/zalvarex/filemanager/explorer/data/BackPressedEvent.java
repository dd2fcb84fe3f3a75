/*
 * Immutable message holding a type string and two flags that describe a back press; all three
 * values are fixed at construction and can only be read afterwards.
 */
package com.zalvarex.filemanager.explorer.data;

public class BackPressedEvent {
    private final String type;
    private final boolean selectedLout;
    private final boolean showDialog;

    public BackPressedEvent(String type, boolean selectedLout, boolean showDialog) {
        this.type = type;
        this.selectedLout = selectedLout;
        this.showDialog = showDialog;
    }

    public String getType() {
        return type;
    }

    public boolean isSelectedLout() {
        return selectedLout;
    }

    public boolean isShowDialog() {
        return showDialog;
    }
}
