/*
 * Fills the four image-cell view fields of a ScreenShotAdapter.ImageViewHolder from the row view
 * by id, and unbind() nulls them once so the holder stops referencing those views.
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

public class ScreenShotAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private ScreenShotAdapter.ImageViewHolder target;

  @UiThread
  public ScreenShotAdapter$ImageViewHolder_ViewBinding(ScreenShotAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    // Ids and field names pair one to one (ivimg to ivImg), and a missing or wrong-typed view
    // fails the lookup.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivimg, "field 'ivImg'", AppCompatImageView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", AppCompatImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", AppCompatImageView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenShotAdapter.ImageViewHolder target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.iv_select = null;
    target.ivVideo = null;
    target.ll_main = null;
  }
}
