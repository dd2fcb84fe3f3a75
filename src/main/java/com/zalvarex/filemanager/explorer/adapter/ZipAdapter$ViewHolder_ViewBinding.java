/*
 * Connects a ZipAdapter.ViewHolder to the views in its row layout. The constructor looks up eight
 * views by id inside the given source view and stores them in the holder's fields, and unbind
 * later sets those fields back to null. The constructor has to run first, and unbind may run only
 * once per instance.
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

public class ZipAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields receive the views; unbind sets this to null, which is how a repeated
   * unbind is detected.
   */
  private ZipAdapter.ViewHolder target;

  @UiThread
  public ZipAdapter$ViewHolder_ViewBinding(ZipAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the source tree by id and casts to the given class; the quoted field
    // name goes into the error raised when a required view is absent or has another type.
    target.ivFolder = Utils.findRequiredViewAsType(source, R.id.iv_folder, "field 'ivFolder'", AppCompatImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", AppCompatImageView.class);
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
    ZipAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so a second call reaches the exception above.
    this.target = null;

    target.ivFolder = null;
    target.ivPlay = null;
    target.txtFolderName = null;
    target.ivCheck = null;
    target.txtDateTime = null;
    target.txtFolderItem = null;
    target.cardView = null;
    target.txtMimeType = null;
  }
}
