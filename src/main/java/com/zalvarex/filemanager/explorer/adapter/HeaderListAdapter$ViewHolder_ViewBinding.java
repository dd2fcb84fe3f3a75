/*
 * Connects a HeaderListAdapter row holder to its path text view and disconnects it again. The
 * constructor finds the view by id in the source view and stores it in the holder's field. unbind
 * nulls that field, and nulling the target first makes a second unbind throw.
 */
package com.zalvarex.filemanager.explorer.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvarex.filemanager.explorer.R;

public class HeaderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HeaderListAdapter.ViewHolder target;

  @UiThread
  public HeaderListAdapter$ViewHolder_ViewBinding(HeaderListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtStoragePath = Utils.findRequiredViewAsType(source, R.id.txt_storage_path, "field 'txtStoragePath'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtStoragePath = null;
  }
}
