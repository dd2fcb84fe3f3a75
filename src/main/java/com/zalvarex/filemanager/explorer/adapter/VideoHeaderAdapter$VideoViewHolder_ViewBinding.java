/*
 * Does the same find-and-clear binding for a VideoViewHolder. The constructor fills its seven view
 * fields from the given root view, looking each one up by id and checking its class: a thumbnail,
 * a selection icon, two containers and three text views. unbind nulls all seven fields and
 * releases the holder. Between the two calls the fields refer to live views, and after unbind they
 * are null.
 */
package com.zalvarex.filemanager.explorer.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvarex.filemanager.explorer.R;

public class VideoHeaderAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private VideoHeaderAdapter.VideoViewHolder target;

  @UiThread
  public VideoHeaderAdapter$VideoViewHolder_ViewBinding(
      VideoHeaderAdapter.VideoViewHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivimg, "field 'ivImg'", AppCompatImageView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", AppCompatImageView.class);
    // The view with this id must be a RelativeLayout in the inflated layout, or the lookup throws
    // instead of returning a wrongly typed view.
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", RelativeLayout.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    target.txtVideoName = Utils.findRequiredViewAsType(source, R.id.txt_video_name, "field 'txtVideoName'", AppCompatTextView.class);
    target.txtVideoDur = Utils.findRequiredViewAsType(source, R.id.txt_video_dur, "field 'txtVideoDur'", AppCompatTextView.class);
    target.txtVideoSize = Utils.findRequiredViewAsType(source, R.id.txt_video_size, "field 'txtVideoSize'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoHeaderAdapter.VideoViewHolder target = this.target;
    // Throwing here means a repeated unbind is reported rather than passing over a holder that was
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.iv_select = null;
    target.ll_main = null;
    target.ll_select = null;
    target.txtVideoName = null;
    target.txtVideoDur = null;
    target.txtVideoSize = null;
  }
}
