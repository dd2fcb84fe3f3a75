/*
 * Connects an ExcelFragment to its inflated layout: the constructor resolves views by ID into the
 * fragment's fields and attaches click handlers that all forward to onViewClicked. unbind() undoes
 * that work once, nulling the fragment's view fields, removing the nine listeners and releasing
 * this binding's references. A non-null target means the binding is live; unbind() sets it to null
 * first and refuses a second call.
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
 * The private View fields mirror the nine views that got listeners, including loutMoreTop, which
 * the fragment never stores, so unbind() can reach all of them.
 */
public class ExcelFragment_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and cleared by the first unbind(); a null value means bindings are
   * gone.
   */
  private ExcelFragment target;

  /**
   * Same View objects that were given click listeners, held here so teardown does not depend on
   * the fragment's fields.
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
   * Needs the UI thread and a source view whose hierarchy contains every listed ID; a missing or
   * mistyped view throws before later fields are assigned.
   */
  @UiThread
  public ExcelFragment_ViewBinding(final ExcelFragment target, View source) {
    this.target = target;

    View view;
    // A failed lookup throws with the quoted description, such as "field 'progressBar'", in the
    // message, pointing at the fragment field that could not be bound.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.txtCopy = Utils.findRequiredViewAsType(source, R.id.txt_copy, "field 'txtCopy'", AppCompatTextView.class);
    // findRequiredView returns an untyped View for the listener, and castView then checks it is a
    // LinearLayout before the fragment field is set.
    view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onViewClicked'");
    target.btnCopy = Utils.castView(view, R.id.btn_copy, "field 'btnCopy'", LinearLayout.class);
    // Stored locally because the fragment copy is cleared first during unbind(), before the
    // listeners are detached.
    btnCopy = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched,
    // then forwards v so onViewClicked can branch on the view's ID.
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
    // Only the click is bound here, not a fragment field, so the binding's loutMoreTop is the only
    // handle unbind() has for detaching it.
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
   * After this call the fragment's 21 bound view fields are null, so any fragment code that
   * touches them must run before unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExcelFragment target = this.target;
    // Guards against a double unbind: on the second call target is null and the exception is
    // thrown before the already-nulled listener fields are used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Done first so the binding counts as cleared as soon as teardown starts.
    this.target = null;

    // Nulling these lets the old views be collected once the fragment's view is destroyed, even if
    // the fragment itself lives on.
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

    // Each view drops its listener, which references the fragment, then this binding drops the
    // view, mirroring the order of the constructor.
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
