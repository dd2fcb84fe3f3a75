/*
 * Connects the fields of ApkAdapter.ViewHolder to the views in its row layout. The constructor
 * looks up each view by id in the source view and stores it, typed, in the holder. unbind later
 * clears those fields and the link to the holder, and it can run only once per binding.
 */
package com.zalvarex.filemanager.explorer.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvarex.filemanager.explorer.R;

public class ApkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ApkAdapter.ViewHolder target;

  @UiThread
  public ApkAdapter$ViewHolder_ViewBinding(ApkAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is absent from the row or the view has
    // another class, so the row layout must contain all five ids.
    target.ivFolder = Utils.findRequiredViewAsType(source, R.id.iv_folder, "field 'ivFolder'", AppCompatImageView.class);
    target.txtFolderName = Utils.findRequiredViewAsType(source, R.id.txt_folder_name, "field 'txtFolderName'", AppCompatTextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", AppCompatImageView.class);
    target.txtDateTime = Utils.findRequiredViewAsType(source, R.id.txt_date_time, "field 'txtDateTime'", AppCompatTextView.class);
    target.txtFolderItem = Utils.findRequiredViewAsType(source, R.id.txt_folder_item, "field 'txtFolderItem'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApkAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFolder = null;
    target.txtFolderName = null;
    target.ivCheck = null;
    target.txtDateTime = null;
    target.txtFolderItem = null;
  }
}
