/*
 * Connects a PdfAdapter.GridHolder to the views of its grid tile layout. The constructor looks up
 * four views by id and stores them in the holder's fields, and unbind later sets those fields back
 * to null. The two must run in that order, and unbind may run only once.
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

public class PdfAdapter$GridHolder_ViewBinding implements Unbinder {
  private PdfAdapter.GridHolder target;

  @UiThread
  public PdfAdapter$GridHolder_ViewBinding(PdfAdapter.GridHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is of another class; the
    // quoted text names the field in that error.
    target.ivFolder = Utils.findRequiredViewAsType(source, R.id.iv_folder_grid, "field 'ivFolder'", AppCompatImageView.class);
    target.txtFolderName = Utils.findRequiredViewAsType(source, R.id.txt_folder_name_grid, "field 'txtFolderName'", AppCompatTextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check_grid, "field 'ivCheck'", AppCompatImageView.class);
    target.ll_check_grid = Utils.findRequiredViewAsType(source, R.id.ll_check_grid, "field 'll_check_grid'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfAdapter.GridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so a second unbind reaches the throw above.
    this.target = null;

    target.ivFolder = null;
    target.txtFolderName = null;
    target.ivCheck = null;
    target.ll_check_grid = null;
  }
}
