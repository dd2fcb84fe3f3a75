/*
 * Connects a photo cell holder of AlbumHeaderAdapter to its four views: the constructor finds each
 * one by id under the root view, casts it to the expected class, and stores it in the holder.
 * unbind nulls those fields and drops the target, so each binding can be cleared only once; a
 * second call throws IllegalStateException.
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

public class AlbumHeaderAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private AlbumHeaderAdapter.ImageViewHolder target;

  @UiThread
  public AlbumHeaderAdapter$ImageViewHolder_ViewBinding(AlbumHeaderAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivimg, "field 'ivImg'", AppCompatImageView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", AppCompatImageView.class);
    // The view with id ll_main must be a RelativeLayout, or a subclass of it, in the inflated
    // layout; otherwise this lookup fails at bind time.
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", RelativeLayout.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumHeaderAdapter.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target is what makes any later unbind call throw.
    this.target = null;

    target.ivImg = null;
    target.iv_select = null;
    target.ll_main = null;
    target.ll_select = null;
  }
}
