/*
 * Connects a header row holder to its views: the constructor finds each of seven views by id under
 * the given root view, checks its type, and stores it in the matching field of the
 * AlbumHeaderAdapter.HeaderViewHolder. unbind later sets those fields back to null. The binding
 * holds its holder as the target until unbind runs. Only the first unbind call does anything; a
 * second call finds no target and throws IllegalStateException.
 */
package com.zalvarex.filemanager.explorer.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvarex.filemanager.explorer.R;

public class AlbumHeaderAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. It becomes null once unbind has run, and unbind uses
   * that null to spot a second call.
   */
  private AlbumHeaderAdapter.HeaderViewHolder target;

  @UiThread
  public AlbumHeaderAdapter$HeaderViewHolder_ViewBinding(AlbumHeaderAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing under source or the view is not of the
    // given class, and the quoted text names the field in that failure.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", AppCompatTextView.class);
    target.txtPhotoCounter = Utils.findRequiredViewAsType(source, R.id.txt_photo_counter, "field 'txtPhotoCounter'", AppCompatTextView.class);
    target.iv_select_all = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'iv_select_all'", AppCompatImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", AppCompatImageView.class);
    target.ivShowHide = Utils.findRequiredViewAsType(source, R.id.iv_show_hide, "field 'ivShowHide'", AppCompatImageView.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumHeaderAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so even if clearing the fields went wrong, a later
    // unbind would still throw rather than repeat the work.
    this.target = null;

    target.txtName = null;
    target.txtPhotoCounter = null;
    target.iv_select_all = null;
    target.ivImage = null;
    target.ivShowHide = null;
    target.ll_select = null;
    target.rvImage = null;
  }
}
