/*
 * Looks up the four header views by id in the row view and stores them in the matching fields of a
 * ScreenShotAdapter.HeaderViewHolder. unbind() later clears those fields and the stored holder, so
 * it can run only once per binding.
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

public class ScreenShotAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind() runs and is null afterwards, which is how a second
   * unbind() is detected.
   */
  private ScreenShotAdapter.HeaderViewHolder target;

  @UiThread
  public ScreenShotAdapter$HeaderViewHolder_ViewBinding(ScreenShotAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", AppCompatTextView.class);
    target.txtPhotoCounter = Utils.findRequiredViewAsType(source, R.id.txt_photo_counter, "field 'txtPhotoCounter'", AppCompatTextView.class);
    target.iv_select_all = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'iv_select_all'", AppCompatImageView.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenShotAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.txtPhotoCounter = null;
    target.iv_select_all = null;
    target.ll_select = null;
  }
}
