/*
 * Connects the fields of AudioAdapter.ViewHolder to its row views. The constructor looks up each
 * of the seven ids in the source view and casts it to the declared type. unbind sets those fields
 * to null and drops the holder reference. A second unbind call throws, because the stored target
 * is already cleared.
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

public class AudioAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AudioAdapter.ViewHolder target;

  @UiThread
  public AudioAdapter$ViewHolder_ViewBinding(AudioAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the field name. Any
    // layout bound here must therefore provide every id below, including ll_play as a
    // LinearLayout.
    target.txtMimeType = Utils.findRequiredViewAsType(source, R.id.txt_mime_type, "field 'txtMimeType'", AppCompatTextView.class);
    target.txtFolderName = Utils.findRequiredViewAsType(source, R.id.txt_folder_name, "field 'txtFolderName'", AppCompatTextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", AppCompatImageView.class);
    target.llPlay = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'llPlay'", LinearLayout.class);
    target.txtDateTime = Utils.findRequiredViewAsType(source, R.id.txt_date_time, "field 'txtDateTime'", AppCompatTextView.class);
    target.txtFolderItem = Utils.findRequiredViewAsType(source, R.id.txt_folder_item, "field 'txtFolderItem'", AppCompatTextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMimeType = null;
    target.txtFolderName = null;
    target.ivCheck = null;
    target.llPlay = null;
    target.txtDateTime = null;
    target.txtFolderItem = null;
    target.ivImage = null;
  }
}
