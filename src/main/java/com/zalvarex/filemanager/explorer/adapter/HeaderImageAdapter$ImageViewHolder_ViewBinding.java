/*
 * Connects a HeaderImageAdapter photo cell holder to its thumbnail, selection mark and container
 * views, then disconnects it. The constructor finds each view by id in the source view, casts it
 * to the declared widget class and stores it in the holder's fields. unbind nulls those three
 * fields, and clearing the target first makes a repeated unbind throw instead of running twice.
 */
package com.zalvarex.filemanager.explorer.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvarex.filemanager.explorer.R;

public class HeaderImageAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private HeaderImageAdapter.ImageViewHolder target;

  @UiThread
  public HeaderImageAdapter$ImageViewHolder_ViewBinding(HeaderImageAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivimg, "field 'ivImg'", AppCompatImageView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", AppCompatImageView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderImageAdapter.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.iv_select = null;
    target.ll_main = null;
  }
}
