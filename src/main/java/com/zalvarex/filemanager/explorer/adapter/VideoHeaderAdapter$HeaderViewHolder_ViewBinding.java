/*
 * Connects a HeaderViewHolder's four view fields to the views with matching ids under a given root
 * view, and later clears them. The constructor looks up each id with Utils.findRequiredViewAsType,
 * which fails if the view is missing or has the wrong class. unbind then nulls the fields and
 * drops its reference to the holder.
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

public class VideoHeaderAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private VideoHeaderAdapter.HeaderViewHolder target;

  @UiThread
  public VideoHeaderAdapter$HeaderViewHolder_ViewBinding(
      VideoHeaderAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", AppCompatTextView.class);
    target.txtPhotoCounter = Utils.findRequiredViewAsType(source, R.id.txt_photo_counter, "field 'txtPhotoCounter'", AppCompatTextView.class);
    target.iv_select_all = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'iv_select_all'", AppCompatImageView.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoHeaderAdapter.HeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtPhotoCounter = null;
    target.iv_select_all = null;
    target.ll_select = null;
  }
}
