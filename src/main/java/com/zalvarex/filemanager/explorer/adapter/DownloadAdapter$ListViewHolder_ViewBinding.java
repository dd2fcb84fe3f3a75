/*
 * Connects a DownloadAdapter.ListViewHolder to the eight views of a list row: the constructor
 * looks each one up by id under the source view, checks its type and stores it in the holder's
 * field, and unbind clears the same fields. The binding keeps the holder in target between the two
 * calls, and unbind drops that reference first so that a repeated call is detected.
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

public class DownloadAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private DownloadAdapter.ListViewHolder target;

  @UiThread
  public DownloadAdapter$ListViewHolder_ViewBinding(DownloadAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view that is not of the given class, stops
    // binding with an error that names the quoted field.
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
    DownloadAdapter.ListViewHolder target = this.target;
    // Reading target into a local and nulling the field before clearing the views makes a second
    // call throw rather than touch the holder again.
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
