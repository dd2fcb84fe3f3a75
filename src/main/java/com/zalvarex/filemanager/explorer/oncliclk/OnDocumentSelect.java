/*
 * Callback contract that passes a view together with an int position.
 */
package com.zalvarex.filemanager.explorer.oncliclk;

import android.view.View;

public interface OnDocumentSelect {
    void OnDocumentSelect(View view, int position);
}
