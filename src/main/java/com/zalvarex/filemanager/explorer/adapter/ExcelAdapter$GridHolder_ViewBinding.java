/*
 * Connects a grid-cell holder of ExcelAdapter to the views in its layout. The constructor finds
 * four required views in source by id, casts each to its expected type and stores it in the
 * holder's fields. unbind clears those fields again. The binding keeps its holder only until
 * unbind runs, so unbind can be called once; a second call finds target null and throws.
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

public class ExcelAdapter$GridHolder_ViewBinding implements Unbinder {
  private ExcelAdapter.GridHolder target;

  @UiThread
  public ExcelAdapter$GridHolder_ViewBinding(ExcelAdapter.GridHolder target, View source) {
    this.target = target;

    // The description string names the holder field, so an error raised when an id is absent or
    // the view has the wrong type points to that field.
    target.ivFolder = Utils.findRequiredViewAsType(source, R.id.iv_folder_grid, "field 'ivFolder'", AppCompatImageView.class);
    target.txtFolderName = Utils.findRequiredViewAsType(source, R.id.txt_folder_name_grid, "field 'txtFolderName'", AppCompatTextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check_grid, "field 'ivCheck'", AppCompatImageView.class);
    target.ll_check_grid = Utils.findRequiredViewAsType(source, R.id.ll_check_grid, "field 'll_check_grid'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExcelAdapter.GridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFolder = null;
    target.txtFolderName = null;
    target.ivCheck = null;
    target.ll_check_grid = null;
  }
}
