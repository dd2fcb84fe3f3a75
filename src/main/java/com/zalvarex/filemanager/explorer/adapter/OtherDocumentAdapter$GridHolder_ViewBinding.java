/*
 * Fills the view fields of a grid cell holder from its inflated layout and clears them again. The
 * constructor looks up each of the four required views by id in source and casts it to the field's
 * type. unbind nulls the holder reference first and then each field, so a second call throws
 * instead of running twice.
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

public class OtherDocumentAdapter$GridHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it becomes null after unbind, and that null is what marks the
   * bindings as cleared.
   */
  private OtherDocumentAdapter.GridHolder target;

  @UiThread
  public OtherDocumentAdapter$GridHolder_ViewBinding(OtherDocumentAdapter.GridHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the layout lacks the id or the view has another type, and the
    // quoted field name is used in that error.
    target.ivFolder = Utils.findRequiredViewAsType(source, R.id.iv_folder_grid, "field 'ivFolder'", AppCompatImageView.class);
    target.txtFolderName = Utils.findRequiredViewAsType(source, R.id.txt_folder_name_grid, "field 'txtFolderName'", AppCompatTextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check_grid, "field 'ivCheck'", AppCompatImageView.class);
    target.ll_check_grid = Utils.findRequiredViewAsType(source, R.id.ll_check_grid, "field 'll_check_grid'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherDocumentAdapter.GridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFolder = null;
    target.txtFolderName = null;
    target.ivCheck = null;
    target.ll_check_grid = null;
  }
}
