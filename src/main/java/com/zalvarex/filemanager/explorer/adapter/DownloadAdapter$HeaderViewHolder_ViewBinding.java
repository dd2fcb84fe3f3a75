/*
 * Connects a DownloadAdapter.HeaderViewHolder to the four views of its header row: the constructor
 * finds each view by id under the source view and stores it in the holder's field, and unbind sets
 * those fields back to null. Each lookup is required, so a layout without one of these ids fails
 * at bind time. unbind can succeed once per binding.
 */
package com.zalvarex.filemanager.explorer.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvarex.filemanager.explorer.R;

public class DownloadAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private DownloadAdapter.HeaderViewHolder target;

  @UiThread
  public DownloadAdapter$HeaderViewHolder_ViewBinding(DownloadAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", AppCompatTextView.class);
    target.txtPhotoCounter = Utils.findRequiredViewAsType(source, R.id.txt_photo_counter, "field 'txtPhotoCounter'", AppCompatTextView.class);
    target.iv_select_all = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'iv_select_all'", AppCompatImageView.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadAdapter.HeaderViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.txtPhotoCounter = null;
    target.iv_select_all = null;
    target.ll_select = null;
  }
}
