/*
 * Fills the nine view fields of a StorageAdapter.GridHolder from the inflated grid row and clears
 * them again on unbind. The constructor runs during ButterKnife.bind in the GridHolder
 * constructor. Each lookup uses Utils.findRequiredViewAsType, so a missing id or a view of the
 * wrong class fails at bind time with a message that names the field. unbind may be called only
 * once per instance.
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

public class StorageAdapter$GridHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound, kept until unbind; null afterwards marks this binding as cleared.
   */
  private StorageAdapter.GridHolder target;

  @UiThread
  public StorageAdapter$GridHolder_ViewBinding(StorageAdapter.GridHolder target, View source) {
    this.target = target;

    // The holder fields are package-private so that this class can assign them directly; a private
    // field could not be written from here.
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
    StorageAdapter.GridHolder target = this.target;
    // A second call reaches this throw because the first call set target to null.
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
