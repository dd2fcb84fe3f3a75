/*
 * Fills the seven view fields of a StorageAdapter.ViewHolder from the inflated list row and sets
 * them back to null on unbind. ButterKnife.bind in the ViewHolder constructor creates it. Each
 * required lookup fails at bind time, naming the field, when the id is absent or the view has
 * another class.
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

public class StorageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The list holder being bound; unbind nulls it first, so a repeated unbind is detected below.
   */
  private StorageAdapter.ViewHolder target;

  @UiThread
  public StorageAdapter$ViewHolder_ViewBinding(StorageAdapter.ViewHolder target, View source) {
    this.target = target;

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
    StorageAdapter.ViewHolder target = this.target;
    // Reached on a second unbind, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
