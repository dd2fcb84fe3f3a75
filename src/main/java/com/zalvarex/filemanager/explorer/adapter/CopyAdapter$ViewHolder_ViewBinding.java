/*
 * Wires the seven view fields of a CopyAdapter list row holder to the views inside one inflated
 * row, and clears them again. The constructor fills every field from source, and unbind nulls them
 * after dropping its holder reference.
 */
package com.zalvarex.filemanager.explorer.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvarex.filemanager.explorer.R;

public class CopyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CopyAdapter.ViewHolder target;

  /**
   * Runs on the UI thread while the holder is built, so all seven fields are set before the
   * adapter can bind data to it.
   */
  @UiThread
  public CopyAdapter$ViewHolder_ViewBinding(CopyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Only the ids without the _grid suffix are looked up here. A missing id or a wrong view type
    // makes the lookup throw with the quoted field text.
    target.ivFolder = Utils.findRequiredViewAsType(source, R.id.iv_folder, "field 'ivFolder'", AppCompatImageView.class);
    target.txtFolderName = Utils.findRequiredViewAsType(source, R.id.txt_folder_name, "field 'txtFolderName'", AppCompatTextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", AppCompatImageView.class);
    target.txtDateTime = Utils.findRequiredViewAsType(source, R.id.txt_date_time, "field 'txtDateTime'", AppCompatTextView.class);
    target.txtFolderItem = Utils.findRequiredViewAsType(source, R.id.txt_folder_item, "field 'txtFolderItem'", AppCompatTextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.txtMimeType = Utils.findRequiredViewAsType(source, R.id.txt_mime_type, "field 'txtMimeType'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CopyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw rather than repeat.
    this.target = null;

    target.ivFolder = null;
    target.txtFolderName = null;
    target.ivCheck = null;
    target.txtDateTime = null;
    target.txtFolderItem = null;
    target.cardView = null;
    target.txtMimeType = null;
  }
}
