/*
 * Binds the four views of a VideoAlbumHeaderAdapter.VideoViewHolder, one grid cell, by finding
 * each by id in the cell layout and storing it in the holder's field. unbind nulls them all and
 * may be called just once. A missing id or a mismatched type makes a lookup throw with the field
 * name in the message.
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

public class VideoAlbumHeaderAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private VideoAlbumHeaderAdapter.VideoViewHolder target;

  @UiThread
  public VideoAlbumHeaderAdapter$VideoViewHolder_ViewBinding(
      VideoAlbumHeaderAdapter.VideoViewHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivimg, "field 'ivImg'", AppCompatImageView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", AppCompatImageView.class);
    // ll_main is looked up as a RelativeLayout, so the layout's ll_main view must have that type.
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", RelativeLayout.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAlbumHeaderAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.iv_select = null;
    target.ll_main = null;
    target.ll_select = null;
  }
}
