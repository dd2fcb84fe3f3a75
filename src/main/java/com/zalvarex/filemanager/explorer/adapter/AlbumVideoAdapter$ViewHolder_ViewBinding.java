/*
 * Copies the four views of an album video grid row into the holder's fields and clears them again
 * on unbind. Each view is looked up by id under the given source view and cast to its expected
 * type, and a missing view makes the lookup fail.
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

public class AlbumVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlbumVideoAdapter.ViewHolder target;

  @UiThread
  public AlbumVideoAdapter$ViewHolder_ViewBinding(AlbumVideoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivimg, "field 'ivImg'", AppCompatImageView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", AppCompatImageView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", RelativeLayout.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumVideoAdapter.ViewHolder target = this.target;
    // Unbind works once per binding: the first call drops the target, so any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.iv_select = null;
    target.ll_main = null;
    target.ll_select = null;
  }
}
