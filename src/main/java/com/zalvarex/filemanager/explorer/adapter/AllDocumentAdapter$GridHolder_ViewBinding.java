/*
 * Connects a grid cell's four views to the fields of AllDocumentAdapter.GridHolder, looking each
 * up by id in the inflated cell view when GridHolder calls ButterKnife.bind. unbind later clears
 * the same fields and the stored holder.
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

public class AllDocumentAdapter$GridHolder_ViewBinding implements Unbinder {
    private AllDocumentAdapter.GridHolder target;

    @UiThread
    public AllDocumentAdapter$GridHolder_ViewBinding(AllDocumentAdapter.GridHolder gridHolder, View view) {
        // Kept so unbind knows which holder to clear; it becomes null once unbind has run.
        this.target = gridHolder;
        // Throws if the id is absent or the view has another type; the quoted field name goes into
        // that error message.
        gridHolder.ivFolder = Utils.findRequiredViewAsType(view, R.id.iv_folder_grid, "field 'ivFolder'", AppCompatImageView.class);
        gridHolder.txtFolderName = Utils.findRequiredViewAsType(view, R.id.txt_folder_name_grid, "field 'txtFolderName'", AppCompatTextView.class);
        gridHolder.ivCheck = Utils.findRequiredViewAsType(view, R.id.iv_check_grid, "field 'ivCheck'", AppCompatImageView.class);
        gridHolder.ll_check_grid = Utils.findRequiredViewAsType(view, R.id.ll_check_grid, "field 'll_check_grid'", LinearLayout.class);
    }

    @CallSuper
    public void unbind() {
        AllDocumentAdapter.GridHolder gridHolder = this.target;
        if (gridHolder != null) {
            this.target = null;
            gridHolder.ivFolder = null;
            gridHolder.txtFolderName = null;
            gridHolder.ivCheck = null;
            gridHolder.ll_check_grid = null;
            return;
        }
        // Reached on a second unbind, because the first one set target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
