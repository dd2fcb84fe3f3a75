/*
 * Binds the views of a document-list fragment's layout, including a progress bar, an empty-state
 * panel and an ad container, to that fragment's fields. It also routes clicks on nine views to the
 * fragment's one onViewClicked method. The constructor looks each view up by id in the given root,
 * stores it in the fragment, and for clickable ones keeps the View here and attaches a listener.
 * unbind must follow exactly once: it nulls the fragment fields, then strips the listeners, and
 * throws if called again.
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

public class OtherDocumentFragment_ViewBinding implements Unbinder {
  /**
   * The fragment receiving the views. It is nulled by unbind, which uses that null to reject a
   * second call.
   */
  private OtherDocumentFragment target;

  /**
   * Copies of the clickable views are held so their listeners can be removed after the fragment
   * fields are cleared. Of these, lout_more_top is the only one the fragment never gets as a
   * field.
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
   * Each lookup throws IllegalStateException if its id is absent or its view has another class,
   * naming the quoted field or method. Lookups run in this order, so an early failure leaves later
   * fields unset.
   */
  @UiThread
  public OtherDocumentFragment_ViewBinding(final OtherDocumentFragment target, View view) {
    this.target = target;

    // One variable is reused for every clickable view, so one instance serves as the fragment
    // field, the entry kept for unbind and the listener's owner.
    View bound;
    target.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(view, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.txtCopy = Utils.findRequiredViewAsType(view, R.id.txt_copy, "field 'txtCopy'", AppCompatTextView.class);
    // The lookup is untyped and the cast separate, so the plain View can be stored for unbind
    // while the fragment gets the LinearLayout.
    bound = Utils.findRequiredView(view, R.id.btn_copy, "field 'btnCopy' and method 'onViewClicked'");
    target.btnCopy = Utils.castView(bound, R.id.btn_copy, "field 'btnCopy'", LinearLayout.class);
    btnCopyView = bound;
    // The listener captures the target parameter, not the field, so unbind must detach it
    // explicitly. The debouncing base drops any further click on such views until a runnable it
    // posts to the view has run.
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards the tapped View to one handler, so the fragment must identify
        // the source from that View.
        target.onViewClicked(v);
      }
    });
    target.txtRename = Utils.findRequiredViewAsType(view, R.id.txt_rename, "field 'txtRename'", AppCompatTextView.class);
    bound = Utils.findRequiredView(view, R.id.btn_rename, "field 'btnRename' and method 'onViewClicked'");
    target.btnRename = Utils.castView(bound, R.id.btn_rename, "field 'btnRename'", LinearLayout.class);
    btnRenameView = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtOpenAnotherApp = Utils.findRequiredViewAsType(view, R.id.txt_open_another_app, "field 'txtOpenAnotherApp'", AppCompatTextView.class);
    bound = Utils.findRequiredView(view, R.id.btn_open_another_app, "field 'btnOpenAnotherApp' and method 'onViewClicked'");
    target.btnOpenAnotherApp = Utils.castView(bound, R.id.btn_open_another_app, "field 'btnOpenAnotherApp'", LinearLayout.class);
    btnOpenAnotherAppView = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtDetails = Utils.findRequiredViewAsType(view, R.id.txt_details, "field 'txtDetails'", AppCompatTextView.class);
    bound = Utils.findRequiredView(view, R.id.btn_details, "field 'btnDetails' and method 'onViewClicked'");
    target.btnDetails = Utils.castView(bound, R.id.btn_details, "field 'btnDetails'", LinearLayout.class);
    btnDetailsView = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llMoreOption = Utils.findRequiredViewAsType(view, R.id.ll_more_option, "field 'llMoreOption'", RelativeLayout.class);
    target.imgSend = Utils.findRequiredViewAsType(view, R.id.img_send, "field 'imgSend'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    // Unlike the image fragment's binding, send, move, delete and the bottom "more" row are both
    // stored as fragment fields and made clickable.
    bound = Utils.findRequiredView(view, R.id.lout_send, "field 'loutSend' and method 'onViewClicked'");
    target.loutSend = Utils.castView(bound, R.id.lout_send, "field 'loutSend'", LinearLayout.class);
    loutSendView = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgMove = Utils.findRequiredViewAsType(view, R.id.img_move, "field 'imgMove'", ImageView.class);
    bound = Utils.findRequiredView(view, R.id.lout_move, "field 'loutMove' and method 'onViewClicked'");
    target.loutMove = Utils.castView(bound, R.id.lout_move, "field 'loutMove'", LinearLayout.class);
    loutMoveView = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    bound = Utils.findRequiredView(view, R.id.lout_delete, "field 'loutDelete' and method 'onViewClicked'");
    target.loutDelete = Utils.castView(bound, R.id.lout_delete, "field 'loutDelete'", LinearLayout.class);
    loutDeleteView = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    bound = Utils.findRequiredView(view, R.id.lout_more, "field 'loutMore' and method 'onViewClicked'");
    target.loutMore = Utils.castView(bound, R.id.lout_more, "field 'loutMore'", LinearLayout.class);
    loutMoreView = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottomOption = Utils.findRequiredViewAsType(view, R.id.ll_bottom_option, "field 'llBottomOption'", LinearLayout.class);
    // The ad container is only stored; no listener is attached to it.
    target.adViewContainer = Utils.findRequiredViewAsType(view, R.id.ad_view_container, "field 'adViewContainer'", FrameLayout.class);
    // lout_more_top is wired for clicks only, so loutMoreTopView is its only reference held here.
    bound = Utils.findRequiredView(view, R.id.lout_more_top, "method 'onViewClicked'");
    loutMoreTopView = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target before clearing anything makes a second call throw at the check above
    // instead of repeating the work.
    OtherDocumentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared in the order the constructor set them.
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

    // The stored views are dereferenced without checks; a constructed binding always has all nine
    // set, and only the first call gets past the target check.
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
    loutMoreTopView.setOnClickListener(null);
    loutMoreTopView = null;
  }
}
