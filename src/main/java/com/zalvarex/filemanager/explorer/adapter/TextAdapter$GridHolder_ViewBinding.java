/*
 * Connects the grid tile's view fields to views inside an inflated item layout, and later detaches
 * them. The constructor looks up each required id in the source view and assigns it to the holder,
 * so the holder is usable right after construction. unbind releases the holder and nulls every
 * field the constructor set, and it may run only once.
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

public class TextAdapter$GridHolder_ViewBinding implements Unbinder {
  private TextAdapter.GridHolder target;

  @UiThread
  public TextAdapter$GridHolder_ViewBinding(TextAdapter.GridHolder target, View source) {
    this.target = target;

    target.ivFolder = Utils.findRequiredViewAsType(source, R.id.iv_folder_grid, "field 'ivFolder'", AppCompatImageView.class);
    target.txtFolderName = Utils.findRequiredViewAsType(source, R.id.txt_folder_name_grid, "field 'txtFolderName'", AppCompatTextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check_grid, "field 'ivCheck'", AppCompatImageView.class);
    target.ll_check_grid = Utils.findRequiredViewAsType(source, R.id.ll_check_grid, "field 'll_check_grid'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextAdapter.GridHolder target = this.target;
    // A second unbind finds target already null and fails here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFolder = null;
    target.txtFolderName = null;
    target.ivCheck = null;
    target.ll_check_grid = null;
  }
}
