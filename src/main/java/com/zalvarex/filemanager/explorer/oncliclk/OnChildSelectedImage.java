/*
 * Callback contract with the same shape as OnChildSelect: view, position, child position.
 */
package com.zalvarex.filemanager.explorer.oncliclk;

import android.view.View;

public interface OnChildSelectedImage {
    void OnChildSelectedImage(View view, int position, int childPos);
}
