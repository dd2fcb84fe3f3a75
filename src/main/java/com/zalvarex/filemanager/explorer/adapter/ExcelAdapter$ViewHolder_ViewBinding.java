/*
 * Connects a list-row holder of ExcelAdapter to the eight views its rows use: icon, name, check
 * mark, date, size text, card, MIME text and check area. The constructor looks each one up by id
 * in source and stores it, cast, in the holder; unbind nulls the same fields so the holder no
 * longer references the row's views. The binding forgets its target before clearing the fields, so
 * only the first unbind succeeds and any later call throws IllegalStateException.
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

public class ExcelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExcelAdapter.ViewHolder target;

  @UiThread
  public ExcelAdapter$ViewHolder_ViewBinding(ExcelAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: an id missing from the inflated layout, or a view of another class,
    // fails here when the holder is created.
    target.ivFolder = Utils.findRequiredViewAsType(source, R.id.iv_folder, "field 'ivFolder'", AppCompatImageView.class);
    target.txtFolderName = Utils.findRequiredViewAsType(source, R.id.txt_folder_name, "field 'txtFolderName'", AppCompatTextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", AppCompatImageView.class);
    target.txtDateTime = Utils.findRequiredViewAsType(source, R.id.txt_date_time, "field 'txtDateTime'", AppCompatTextView.class);
    target.txtFolderItem = Utils.findRequiredViewAsType(source, R.id.txt_folder_item, "field 'txtFolderItem'", AppCompatTextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.txtMimeType = Utils.findRequiredViewAsType(source, R.id.txt_mime_type, "field 'txtMimeType'", AppCompatTextView.class);
    target.ll_check = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'll_check'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExcelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the null check above.
    this.target = null;

    // Subclasses that override unbind must call this version, as @CallSuper states, or these
    // fields keep their views.
    target.ivFolder = null;
    target.txtFolderName = null;
    target.ivCheck = null;
    target.txtDateTime = null;
    target.txtFolderItem = null;
    target.cardView = null;
    target.txtMimeType = null;
    target.ll_check = null;
  }
}
