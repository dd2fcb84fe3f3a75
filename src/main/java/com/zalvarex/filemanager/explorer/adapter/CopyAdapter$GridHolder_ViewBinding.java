/*
 * Wires the nine view fields of a CopyAdapter grid cell holder to the views inside one inflated
 * grid cell, and clears them again. The constructor looks up each id under the cell's root view
 * and stores the cast result on the holder. unbind drops the holder reference first and then nulls
 * every field, so it can run only once per instance.
 */
package com.zalvarex.filemanager.explorer.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvarex.filemanager.explorer.R;

public class CopyAdapter$GridHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks a finished unbind.
   */
  private CopyAdapter.GridHolder target;

  /**
   * Each lookup throws an exception quoting the given field text if the id is absent under source
   * or the view has another type, so the grid layout must hold all nine ids.
   */
  @UiThread
  public CopyAdapter$GridHolder_ViewBinding(CopyAdapter.GridHolder target, View source) {
    this.target = target;

    target.ivFolder = Utils.findRequiredViewAsType(source, R.id.iv_folder_grid, "field 'ivFolder'", AppCompatImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", AppCompatImageView.class);
    target.txtFolderName = Utils.findRequiredViewAsType(source, R.id.txt_folder_name_grid, "field 'txtFolderName'", AppCompatTextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date_grid, "field 'txtDate'", AppCompatTextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check_grid, "field 'ivCheck'", AppCompatImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view_grid, "field 'cardView'", CardView.class);
    target.cardViewImage = Utils.findRequiredViewAsType(source, R.id.card_view_image, "field 'cardViewImage'", CardView.class);
    target.txtMimeType = Utils.findRequiredViewAsType(source, R.id.txt_mime_type_grid, "field 'txtMimeType'", AppCompatTextView.class);
    target.llDetails = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'llDetails'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CopyAdapter.GridHolder target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFolder = null;
    target.ivImage = null;
    target.txtFolderName = null;
    target.txtDate = null;
    target.ivCheck = null;
    target.cardView = null;
    target.cardViewImage = null;
    target.txtMimeType = null;
    target.llDetails = null;
  }
}
