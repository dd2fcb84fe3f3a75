/*
 * Callback contract that hands an implementer a view and an int position.
 */
package com.zalvarex.filemanager.explorer.oncliclk;

import android.view.View;

public interface OnAllSelectedImage {
    void OnAllSelectedImage(View view, int position);
}
