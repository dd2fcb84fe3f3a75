/*
 * Binds an image cell holder of TextImageAdapter to five child views, found by id under the given
 * root view, and releases them in unbind. A cell layout missing any of these ids makes the
 * constructor fail, since every lookup here is required.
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
import com.zalvarex.filemanager.explorer.utils.SquareFrameLayout;

public class TextImageAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private TextImageAdapter.ImageViewHolder target;

  @UiThread
  public TextImageAdapter$ImageViewHolder_ViewBinding(TextImageAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivimg, "field 'ivImg'", AppCompatImageView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", AppCompatImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", AppCompatImageView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", RelativeLayout.class);
    // The lookup is typed, so the layout must declare the app's SquareFrameLayout for this id, or
    // the constructor fails.
    target.ll_item_main = Utils.findRequiredViewAsType(source, R.id.ll_item_main, "field 'll_item_main'", SquareFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextImageAdapter.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call throws instead of clearing the
    // fields a second time.
    this.target = null;

    target.ivImg = null;
    target.iv_select = null;
    target.ivVideo = null;
    target.ll_main = null;
    target.ll_item_main = null;
  }
}
