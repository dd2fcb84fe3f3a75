/*
 * Fills the four view fields of a WordAdapter.GridHolder from its item view, and unbind sets them
 * back to null, once.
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

public class WordAdapter$GridHolder_ViewBinding implements Unbinder {
  private WordAdapter.GridHolder target;

  @UiThread
  public WordAdapter$GridHolder_ViewBinding(WordAdapter.GridHolder target, View source) {
    this.target = target;

    target.ivFolder = Utils.findRequiredViewAsType(source, R.id.iv_folder_grid, "field 'ivFolder'", AppCompatImageView.class);
    target.txtFolderName = Utils.findRequiredViewAsType(source, R.id.txt_folder_name_grid, "field 'txtFolderName'", AppCompatTextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check_grid, "field 'ivCheck'", AppCompatImageView.class);
    // ll_check_grid is the tap area that GridHolder wires to the document-select callback.
    target.ll_check_grid = Utils.findRequiredViewAsType(source, R.id.ll_check_grid, "field 'll_check_grid'", LinearLayout.class);
  }

  /**
   * Clears target before the fields, so a second call throws rather than unbinding again.
   */
  @Override
  @CallSuper
  public void unbind() {
    WordAdapter.GridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFolder = null;
    target.txtFolderName = null;
    target.ivCheck = null;
    target.ll_check_grid = null;
  }
}
