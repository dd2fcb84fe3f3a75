/*
 * Binds a VideoAdapter holder to seven child views of its row, found by id under the given root,
 * and clears them in unbind. Every lookup is required and typed, so the constructor fails if the
 * layout lacks an id or declares another view class for it. The holder sets a click listener on
 * ll_select right after binding, which relies on that field already being filled here.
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

public class VideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoAdapter.ViewHolder target;

  /**
   * Runs on the UI thread, once for each holder, when the holder calls ButterKnife.bind.
   */
  @UiThread
  public VideoAdapter$ViewHolder_ViewBinding(VideoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivimg, "field 'ivImg'", AppCompatImageView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", AppCompatImageView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", RelativeLayout.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    target.txtVideoName = Utils.findRequiredViewAsType(source, R.id.txt_video_name, "field 'txtVideoName'", AppCompatTextView.class);
    target.txtVideoDur = Utils.findRequiredViewAsType(source, R.id.txt_video_dur, "field 'txtVideoDur'", AppCompatTextView.class);
    target.txtVideoSize = Utils.findRequiredViewAsType(source, R.id.txt_video_size, "field 'txtVideoSize'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAdapter.ViewHolder target = this.target;
    // The first call clears target, so a second call to unbind throws instead of nulling the
    // fields again.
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
