/*
 * Connects a GridHolder's four view fields to the views with matching ids inside its row view, and
 * later clears them. The constructor does all lookups at once, and unbind sets the same fields
 * back to null.
 */
package com.zalvarex.filemanager.explorer.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvarex.filemanager.explorer.R;

public class XmlAdapter$GridHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields were filled. It stays set until unbind runs, and null afterwards
     * marks the bindings as cleared.
     */
    private XmlAdapter.GridHolder target;

    @UiThread
    public XmlAdapter$GridHolder_ViewBinding(XmlAdapter.GridHolder gridHolder, View view) {
        this.target = gridHolder;
        // Each lookup throws if the id is missing from the view or the view has another type. The
        // quoted text names the field in that error message.
        gridHolder.ivFolder = Utils.findRequiredViewAsType(view, R.id.iv_folder_grid, "field 'ivFolder'", AppCompatImageView.class);
        gridHolder.txtFolderName = Utils.findRequiredViewAsType(view, R.id.txt_folder_name_grid, "field 'txtFolderName'", AppCompatTextView.class);
        gridHolder.ivCheck = Utils.findRequiredViewAsType(view, R.id.iv_check_grid, "field 'ivCheck'", AppCompatImageView.class);
        gridHolder.ll_check_grid = Utils.findRequiredViewAsType(view, R.id.ll_check_grid, "field 'll_check_grid'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        XmlAdapter.GridHolder gridHolder = this.target;
        // Unbind works once: the first call nulls the target and the fields, and any later call
        // throws IllegalStateException.
        if (gridHolder != null) {
            this.target = null;
            gridHolder.ivFolder = null;
            gridHolder.txtFolderName = null;
            gridHolder.ivCheck = null;
            gridHolder.ll_check_grid = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
