/*
 * Fills the eight view fields of a list row holder from its inflated layout and clears them on
 * unbind. The constructor finds each required view by id in source and casts it to the declared
 * type: image, text, card or linear layout. unbind takes the stored holder, nulls the reference,
 * and then nulls every field it set. Calling unbind again throws, because the reference is already
 * null. The ids here must match the row layout that the adapter inflates.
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

public class OtherDocumentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled by unbind; a null value means the bindings are already
   * gone.
   */
  private OtherDocumentAdapter.ViewHolder target;

  @UiThread
  public OtherDocumentAdapter$ViewHolder_ViewBinding(OtherDocumentAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this lookup fail while the holder is being
    // built. No field is left half-typed.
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
    OtherDocumentAdapter.ViewHolder target = this.target;
    // Guards against a double unbind. The guard is checked before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
