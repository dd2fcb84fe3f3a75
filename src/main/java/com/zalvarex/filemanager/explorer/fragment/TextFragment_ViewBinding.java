/*
 * Binds the text-file screen's layout to a TextFragment. The constructor looks up each required
 * view by id in the inflated source view and stores typed references in the fragment. It attaches
 * debouncing click listeners that all call the fragment's onViewClicked with the clicked view.
 * unbind clears those fragment fields and detaches the listeners, and only one call to it is
 * allowed.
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
 * The caller keeps this object after construction and calls unbind on it once the views should be
 * released.
 */
public class TextFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as the sign that the bindings are
   * already cleared.
   */
  private TextFragment target;

  /**
   * Each View field below keeps a view with an attached click listener so unbind can detach it.
   * Only the top more view has no matching fragment field and is reachable only through
   * loutMoreTopView.
   */
  private View btnCopyView;

  private View btnRenameView;

  private View btnOpenAnotherAppView;

  private View btnDetailsView;

  private View loutSendView;

  private View loutMoveView;

  private View loutDeleteView;

  private View loutMoreView;

  private View loutMoreTopView;

  /**
   * Must run on the main thread. Lookups go in order, so a missing id or a wrong view type throws
   * IllegalStateException partway through, after some fragment fields are already assigned.
   */
  @UiThread
  public TextFragment_ViewBinding(final TextFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description only names the target field in the error raised when the id is
    // missing or the view is not a ProgressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.txtCopy = Utils.findRequiredViewAsType(source, R.id.txt_copy, "field 'txtCopy'", AppCompatTextView.class);
    // The view is found untyped, cast to LinearLayout for the fragment and also kept as a plain
    // View for detaching its listener later.
    view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onViewClicked'");
    target.btnCopy = Utils.castView(view, R.id.btn_copy, "field 'btnCopy'", LinearLayout.class);
    btnCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The listener captures the final constructor parameter, so it keeps the fragment
        // reachable until unbind sets the listener to null.
        target.onViewClicked(clickedView);
      }
    });
    target.txtRename = Utils.findRequiredViewAsType(source, R.id.txt_rename, "field 'txtRename'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_rename, "field 'btnRename' and method 'onViewClicked'");
    target.btnRename = Utils.castView(view, R.id.btn_rename, "field 'btnRename'", LinearLayout.class);
    btnRenameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txtOpenAnotherApp = Utils.findRequiredViewAsType(source, R.id.txt_open_another_app, "field 'txtOpenAnotherApp'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_open_another_app, "field 'btnOpenAnotherApp' and method 'onViewClicked'");
    target.btnOpenAnotherApp = Utils.castView(view, R.id.btn_open_another_app, "field 'btnOpenAnotherApp'", LinearLayout.class);
    btnOpenAnotherAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txtDetails = Utils.findRequiredViewAsType(source, R.id.txt_details, "field 'txtDetails'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_details, "field 'btnDetails' and method 'onViewClicked'");
    target.btnDetails = Utils.castView(view, R.id.btn_details, "field 'btnDetails'", LinearLayout.class);
    btnDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Plain reference with no listener; this and the other field-only lookups need no cleanup
    // beyond being nulled in unbind.
    target.llMoreOption = Utils.findRequiredViewAsType(source, R.id.ll_more_option, "field 'llMoreOption'", RelativeLayout.class);
    target.imgSend = Utils.findRequiredViewAsType(source, R.id.img_send, "field 'imgSend'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lout_send, "field 'loutSend' and method 'onViewClicked'");
    target.loutSend = Utils.castView(view, R.id.lout_send, "field 'loutSend'", LinearLayout.class);
    loutSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imgMove = Utils.findRequiredViewAsType(source, R.id.img_move, "field 'imgMove'", ImageView.class);
    // Here move, delete and more each get a fragment field as well as a listener, so their
    // descriptions name both the field and the method.
    view = Utils.findRequiredView(source, R.id.lout_move, "field 'loutMove' and method 'onViewClicked'");
    target.loutMove = Utils.castView(view, R.id.lout_move, "field 'loutMove'", LinearLayout.class);
    loutMoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lout_delete, "field 'loutDelete' and method 'onViewClicked'");
    target.loutDelete = Utils.castView(view, R.id.lout_delete, "field 'loutDelete'", LinearLayout.class);
    loutDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lout_more, "field 'loutMore' and method 'onViewClicked'");
    target.loutMore = Utils.castView(view, R.id.lout_more, "field 'loutMore'", LinearLayout.class);
    loutMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llBottomOption = Utils.findRequiredViewAsType(source, R.id.ll_bottom_option, "field 'llBottomOption'", LinearLayout.class);
    // Required like the rest: the layout must contain this container or construction fails.
    target.adViewContainer = Utils.findRequiredViewAsType(source, R.id.ad_view_container, "field 'adViewContainer'", FrameLayout.class);
    // Listener only; the fragment never receives this view, so loutMoreTopView is the sole
    // reference used to detach its listener.
    view = Utils.findRequiredView(source, R.id.lout_more_top, "method 'onViewClicked'");
    loutMoreTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Overrides must call super so the fragment fields and listeners are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    TextFragment target = this.target;
    // Guards against a repeated call: once target has been cleared, calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the old view hierarchy be collected even though the fragment instance may
    // outlive it.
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

    // Without these calls the views would keep their listeners, and through them the fragment
    // captured when the listeners were made.
    btnCopyView.setOnClickListener(null);
    btnCopyView = null;
    btnRenameView.setOnClickListener(null);
    btnRenameView = null;
    btnOpenAnotherAppView.setOnClickListener(null);
    btnOpenAnotherAppView = null;
    btnDetailsView.setOnClickListener(null);
    btnDetailsView = null;
    loutSendView.setOnClickListener(null);
    loutSendView = null;
    loutMoveView.setOnClickListener(null);
    loutMoveView = null;
    loutDeleteView.setOnClickListener(null);
    loutDeleteView = null;
    loutMoreView.setOnClickListener(null);
    loutMoreView = null;
    // This is the last listener detached; once it is cleared, this object holds no view or
    // fragment references.
    loutMoreTopView.setOnClickListener(null);
    loutMoreTopView = null;
  }
}
