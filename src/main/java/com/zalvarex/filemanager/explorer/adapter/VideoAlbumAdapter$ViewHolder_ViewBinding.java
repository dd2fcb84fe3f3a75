/*
 * Binds the five views of one VideoAlbumAdapter.ViewHolder: the constructor finds each required
 * view by id in the row layout and stores it in the matching holder field, and unbind later sets
 * all five fields back to null. A lookup throws, naming the field in its message, if the layout
 * lacks that id or holds a view of another type.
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

public class VideoAlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is non-null only from construction until the first
   * unbind.
   */
  private VideoAlbumAdapter.ViewHolder target;

  @UiThread
  public VideoAlbumAdapter$ViewHolder_ViewBinding(VideoAlbumAdapter.ViewHolder target, View source) {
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
    VideoAlbumAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and stops here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtPhotoCounter = null;
    target.iv_select_all = null;
    target.ivImage = null;
    target.ll_select = null;
  }
}
