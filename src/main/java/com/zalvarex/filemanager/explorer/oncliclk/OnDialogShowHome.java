/*
 * Callback contract that carries a single boolean flag to its implementer.
 */
package com.zalvarex.filemanager.explorer.oncliclk;

public interface OnDialogShowHome {
    void OnDialogShowHome(boolean isShow);
}
