/*
 * Binds the seven views of a VideoAlbumHeaderAdapter.HeaderViewHolder, including the nested
 * rv_image list. The constructor finds each one by id in the header layout and assigns it to the
 * matching holder field, while unbind nulls every field and can run only once. A lookup throws,
 * with the field name in its message, if the id is missing or the view is of another type.
 */
package com.zalvarex.filemanager.explorer.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvarex.filemanager.explorer.R;

public class VideoAlbumHeaderAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which clears it before the fields.
   */
  private VideoAlbumHeaderAdapter.HeaderViewHolder target;

  @UiThread
  public VideoAlbumHeaderAdapter$HeaderViewHolder_ViewBinding(
      VideoAlbumHeaderAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", AppCompatTextView.class);
    target.txtPhotoCounter = Utils.findRequiredViewAsType(source, R.id.txt_photo_counter, "field 'txtPhotoCounter'", AppCompatTextView.class);
    target.iv_select_all = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'iv_select_all'", AppCompatImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", AppCompatImageView.class);
    target.ivShowHide = Utils.findRequiredViewAsType(source, R.id.iv_show_hide, "field 'ivShowHide'", AppCompatImageView.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    // The nested list is only looked up here; the holder's own constructor is what hides it.
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAlbumHeaderAdapter.HeaderViewHolder target = this.target;
    // Guards against a repeat unbind, which would find target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtPhotoCounter = null;
    target.iv_select_all = null;
    target.ivImage = null;
    target.ivShowHide = null;
    target.ll_select = null;
    target.rvImage = null;
  }
}
