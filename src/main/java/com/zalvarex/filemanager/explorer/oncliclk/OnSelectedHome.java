/*
 * Callback contract that delivers two boolean flags and an int in one call.
 */
package com.zalvarex.filemanager.explorer.oncliclk;

public interface OnSelectedHome {
    void OnSelected(boolean isShowToolbar, boolean isShowSelected, int selectedItem);
}
