/*
 * Connects a TextImageAdapter header holder to the views in its row. The constructor finds four
 * child views of the given root by id and stores them in the holder's fields, and unbind clears
 * those fields again. Each lookup is required, so a layout that lacks any of these ids fails at
 * construction instead of leaving a field null.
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

public class TextImageAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private TextImageAdapter.HeaderViewHolder target;

  @UiThread
  public TextImageAdapter$HeaderViewHolder_ViewBinding(TextImageAdapter.HeaderViewHolder target,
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
    TextImageAdapter.HeaderViewHolder target = this.target;
    // Because the first call sets target to null, a second call to unbind throws. Unbind each
    // binding only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDate = null;
    target.txtPhotoCounter = null;
    target.iv_select_all = null;
    target.ll_select = null;
  }
}
