/*
 * Looks up a fragment's views by resource ID in a root view, stores them in the fragment's fields,
 * and routes clicks on nine views to the fragment's onViewClicked. The constructor does all
 * lookups and listener wiring in one pass, so the fragment fields are usable as soon as it
 * returns. unbind() reverses this: it clears the fragment's view fields, detaches each listener,
 * and drops its own references. The target reference is the shared state; a null target marks the
 * binding as already cleared, so unbind() may run only once per constructor call.
 */
package com.zalvarex.filemanager.explorer.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvarex.filemanager.explorer.R;

/**
 * Holds its own copies of the clickable views because one of them, loutMoreTop, has no field on
 * the fragment, and unbind() needs every one of them to remove its listener.
 */
public class AllDocumentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); unbind() uses null here to detect a
   * second call.
   */
  private AllDocumentFragment target;

  /**
   * Each of these nine fields keeps the same View that received a click listener in the
   * constructor, so unbind() can detach it.
   */
  private View btnCopy;

  private View btnRename;

  private View btnOpenAnotherApp;

  private View btnDetails;

  private View loutSend;

  private View loutMove;

  private View loutDelete;

  private View loutMore;

  private View loutMoreTop;

  /**
   * Must run on the UI thread with a fully inflated source; any missing ID or wrong view type
   * throws during construction, leaving the fragment partly bound.
   */
  @UiThread
  public AllDocumentFragment_ViewBinding(final AllDocumentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the ID is
    // absent from source, and fails if the view is not a ProgressBar, so layout mismatches surface
    // here.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.txtCopy = Utils.findRequiredViewAsType(source, R.id.txt_copy, "field 'txtCopy'", AppCompatTextView.class);
    // Clickable views take two steps: find the raw View first for the listener and the stored
    // reference, then cast it for the fragment's typed field; the description string covers both
    // uses in its error message.
    view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onViewClicked'");
    target.btnCopy = Utils.castView(view, R.id.btn_copy, "field 'btnCopy'", LinearLayout.class);
    // Kept in this binding rather than read back from the fragment, because unbind() nulls the
    // fragment field before it detaches listeners.
    btnCopy = view;
    // The debouncing wrapper drops repeated clicks that arrive before the first one finishes
    // dispatching, so a fast double tap reaches onViewClicked once; the fragment must tell buttons
    // apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtRename = Utils.findRequiredViewAsType(source, R.id.txt_rename, "field 'txtRename'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_rename, "field 'btnRename' and method 'onViewClicked'");
    target.btnRename = Utils.castView(view, R.id.btn_rename, "field 'btnRename'", LinearLayout.class);
    btnRename = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtOpenAnotherApp = Utils.findRequiredViewAsType(source, R.id.txt_open_another_app, "field 'txtOpenAnotherApp'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_open_another_app, "field 'btnOpenAnotherApp' and method 'onViewClicked'");
    target.btnOpenAnotherApp = Utils.castView(view, R.id.btn_open_another_app, "field 'btnOpenAnotherApp'", LinearLayout.class);
    btnOpenAnotherApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtDetails = Utils.findRequiredViewAsType(source, R.id.txt_details, "field 'txtDetails'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_details, "field 'btnDetails' and method 'onViewClicked'");
    target.btnDetails = Utils.castView(view, R.id.btn_details, "field 'btnDetails'", LinearLayout.class);
    btnDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llMoreOption = Utils.findRequiredViewAsType(source, R.id.ll_more_option, "field 'llMoreOption'", RelativeLayout.class);
    target.imgSend = Utils.findRequiredViewAsType(source, R.id.img_send, "field 'imgSend'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lout_send, "field 'loutSend' and method 'onViewClicked'");
    target.loutSend = Utils.castView(view, R.id.lout_send, "field 'loutSend'", LinearLayout.class);
    loutSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgMove = Utils.findRequiredViewAsType(source, R.id.img_move, "field 'imgMove'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lout_move, "field 'loutMove' and method 'onViewClicked'");
    target.loutMove = Utils.castView(view, R.id.lout_move, "field 'loutMove'", LinearLayout.class);
    loutMove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lout_delete, "field 'loutDelete' and method 'onViewClicked'");
    target.loutDelete = Utils.castView(view, R.id.lout_delete, "field 'loutDelete'", LinearLayout.class);
    loutDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lout_more, "field 'loutMore' and method 'onViewClicked'");
    target.loutMore = Utils.castView(view, R.id.lout_more, "field 'loutMore'", LinearLayout.class);
    loutMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottomOption = Utils.findRequiredViewAsType(source, R.id.ll_bottom_option, "field 'llBottomOption'", LinearLayout.class);
    target.adViewContainer = Utils.findRequiredViewAsType(source, R.id.ad_view_container, "field 'adViewContainer'", FrameLayout.class);
    // Only binds a click handler: the fragment has no field for this view, so loutMoreTop here is
    // its sole reference.
    view = Utils.findRequiredView(source, R.id.lout_more_top, "method 'onViewClicked'");
    loutMoreTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Callers must not use the fragment's view fields after this returns, since all 21 are set to
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AllDocumentFragment target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing,
    // which also avoids dereferencing the listener fields that were nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding reads as unbound even if a later step throws.
    this.target = null;

    // Releases the fragment's hold on the view tree so views from a destroyed layout are not kept
    // alive through the fragment.
    target.progressBar = null;
    target.recyclerView = null;
    target.llEmpty = null;
    target.txtCopy = null;
    target.btnCopy = null;
    target.txtRename = null;
    target.btnRename = null;
    target.txtOpenAnotherApp = null;
    target.btnOpenAnotherApp = null;
    target.txtDetails = null;
    target.btnDetails = null;
    target.llMoreOption = null;
    target.imgSend = null;
    target.imgDelete = null;
    target.loutSend = null;
    target.imgMove = null;
    target.loutMove = null;
    target.loutDelete = null;
    target.loutMore = null;
    target.llBottomOption = null;
    target.adViewContainer = null;

    // Removes each debouncing listener, whose closure captures the fragment, so the views no
    // longer hold the fragment alive; order matches the constructor.
    btnCopy.setOnClickListener(null);
    btnCopy = null;
    btnRename.setOnClickListener(null);
    btnRename = null;
    btnOpenAnotherApp.setOnClickListener(null);
    btnOpenAnotherApp = null;
    btnDetails.setOnClickListener(null);
    btnDetails = null;
    loutSend.setOnClickListener(null);
    loutSend = null;
    loutMove.setOnClickListener(null);
    loutMove = null;
    loutDelete.setOnClickListener(null);
    loutDelete = null;
    loutMore.setOnClickListener(null);
    loutMore = null;
    loutMoreTop.setOnClickListener(null);
    loutMoreTop = null;
  }
}
