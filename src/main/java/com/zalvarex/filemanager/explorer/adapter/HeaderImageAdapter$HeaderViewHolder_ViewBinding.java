/*
 * Connects a HeaderImageAdapter header holder to the views of its row and later disconnects it.
 * The constructor looks up four views by id inside the source view, casts each to its widget type
 * and writes it into the holder's package-visible fields. unbind nulls the same four fields. The
 * target reference is kept only so unbind knows which holder to clear, and it is set to null first
 * so a second unbind throws.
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

public class HeaderImageAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private HeaderImageAdapter.HeaderViewHolder target;

  @UiThread
  public HeaderImageAdapter$HeaderViewHolder_ViewBinding(HeaderImageAdapter.HeaderViewHolder target,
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
    HeaderImageAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.txtPhotoCounter = null;
    target.iv_select_all = null;
    target.ll_select = null;
  }
}
