/*
 * Connects an ImageAlbumAdapter row holder to its five views (name, photo count, select-all icon,
 * cover image and select area) and disconnects them. The constructor finds each view by id in the
 * source view, casts it to its widget class and stores it in the holder. A missing or mistyped
 * view makes the lookup throw, with the field name in the message. unbind nulls the same fields,
 * and because it clears the target first, a second call throws.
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

public class ImageAlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImageAlbumAdapter.ViewHolder target;

  @UiThread
  public ImageAlbumAdapter$ViewHolder_ViewBinding(ImageAlbumAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", AppCompatTextView.class);
    target.txtPhotoCounter = Utils.findRequiredViewAsType(source, R.id.txt_photo_counter, "field 'txtPhotoCounter'", AppCompatTextView.class);
    target.iv_select_all = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'iv_select_all'", AppCompatImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", AppCompatImageView.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageAlbumAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtPhotoCounter = null;
    target.iv_select_all = null;
    target.ivImage = null;
    target.ll_select = null;
  }
}
