/*
 * Connects a DownloadAdapter.ImageViewHolder to the four views of a grid cell: the constructor
 * finds each view by id under the source view and stores it in the holder, and unbind nulls those
 * fields. A layout missing any of these ids fails when the binding is built.
 */
package com.zalvarex.filemanager.explorer.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvarex.filemanager.explorer.R;

public class DownloadAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private DownloadAdapter.ImageViewHolder target;

  @UiThread
  public DownloadAdapter$ImageViewHolder_ViewBinding(DownloadAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivimg, "field 'ivImg'", AppCompatImageView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", AppCompatImageView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", RelativeLayout.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadAdapter.ImageViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.iv_select = null;
    target.ll_main = null;
    target.ll_select = null;
  }
}
