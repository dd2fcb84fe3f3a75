/*
 * Callback contract that hands over a view, a position and a child position.
 */
package com.zalvarex.filemanager.explorer.oncliclk;

import android.view.View;

public interface OnChildSelect {
    void OnChildSelect(View view, int position, int childPos);
}
