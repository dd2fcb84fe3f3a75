/*
 * Connects an AlbumImageAdapter.ViewHolder to its four cell views: the constructor finds each one
 * by id under the root view, checks its class, and assigns it to the holder's field. unbind nulls
 * those fields after dropping the target, so a binding can be cleared only once; calling it again
 * throws IllegalStateException.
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

public class AlbumImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlbumImageAdapter.ViewHolder target;

  @UiThread
  public AlbumImageAdapter$ViewHolder_ViewBinding(AlbumImageAdapter.ViewHolder target, View source) {
    this.target = target;

    // The ids and view classes match those bound for AlbumHeaderAdapter's photo cells, since both
    // inflate item_image_grid.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivimg, "field 'ivImg'", AppCompatImageView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", AppCompatImageView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", RelativeLayout.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what turns any repeat unbind into the "already cleared"
    // exception.
    this.target = null;

    target.ivImg = null;
    target.iv_select = null;
    target.ll_main = null;
    target.ll_select = null;
  }
}
