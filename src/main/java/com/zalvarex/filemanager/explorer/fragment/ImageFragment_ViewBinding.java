/*
 * Connects the views of an image-list fragment's layout to that fragment's fields and routes every
 * click on its ten tappable views to the fragment's single onViewClicked method. The constructor
 * finds each view by resource id inside the given root view and writes it into the matching
 * fragment field. For each clickable view it also keeps the View here and attaches a listener.
 * unbind is then called once to null those fields and detach the listeners; a second call throws.
 */
package com.zalvarex.filemanager.explorer.fragment;

import android.view.View;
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

public class ImageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. unbind sets it to null, and that null is also how a repeated
   * unbind is detected.
   */
  private ImageFragment target;

  /**
   * References to the clickable views are held here apart from the fragment's fields, so unbind
   * can still remove their listeners after those fields are nulled. Five of them (send, move,
   * delete, top and bottom "more") have no fragment field at all.
   */
  private View loutMoreView;

  private View btnCopyView;

  private View btnRenameView;

  private View btnOpenAnotherAppView;

  private View btnDetailsView;

  private View loutSendView;

  private View loutMoveView;

  private View loutDeleteView;

  private View loutMoreTopView;

  private View llMoreBottomView;

  /**
   * Every listed id must exist under view with the expected class, or an IllegalStateException is
   * thrown with the quoted description in its message. Fields assigned before the failure stay
   * set.
   */
  @UiThread
  public ImageFragment_ViewBinding(final ImageFragment target, View view) {
    this.target = target;

    // One holder is reused for each clickable view in turn, so the same instance can be cast into
    // a fragment field, remembered for unbind and given a listener.
    View bound;
    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(view, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.imgSend = Utils.findRequiredViewAsType(view, R.id.img_send, "field 'imgSend'", ImageView.class);
    target.imgMove = Utils.findRequiredViewAsType(view, R.id.img_move, "field 'imgMove'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.imgMore = Utils.findRequiredViewAsType(view, R.id.img_more, "field 'imgMore'", ImageView.class);
    // A clickable view that also has a field is looked up untyped and then cast, so the plain View
    // can be kept in loutMoreView.
    bound = Utils.findRequiredView(view, R.id.lout_more, "field 'loutMore' and method 'onViewClicked'");
    target.loutMore = Utils.castView(bound, R.id.lout_more, "field 'loutMore'", LinearLayout.class);
    loutMoreView = bound;
    // The listener captures the constructor's target parameter, not this.target, so nulling the
    // field alone would not stop clicks reaching the fragment. The debouncing base ignores further
    // clicks on any such view until a runnable it posts to the view has run.
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call the same method with the clicked View, the only thing the
        // fragment gets to tell the buttons apart.
        target.onViewClicked(v);
      }
    });
    target.llBottomOption = Utils.findRequiredViewAsType(view, R.id.ll_bottom_option, "field 'llBottomOption'", LinearLayout.class);
    target.txtCopy = Utils.findRequiredViewAsType(view, R.id.txt_copy, "field 'txtCopy'", AppCompatTextView.class);
    bound = Utils.findRequiredView(view, R.id.btn_copy, "field 'btnCopy' and method 'onViewClicked'");
    target.btnCopy = Utils.castView(bound, R.id.btn_copy, "field 'btnCopy'", LinearLayout.class);
    btnCopyView = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    target.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // From here on, views are only wired for clicks; the fragment receives no field for them.
    bound = Utils.findRequiredView(view, R.id.lout_send, "method 'onViewClicked'");
    loutSendView = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    bound = Utils.findRequiredView(view, R.id.lout_move, "method 'onViewClicked'");
    loutMoveView = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    bound = Utils.findRequiredView(view, R.id.lout_delete, "method 'onViewClicked'");
    loutDeleteView = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    bound = Utils.findRequiredView(view, R.id.lout_more_top, "method 'onViewClicked'");
    loutMoreTopView = bound;
    bound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    bound = Utils.findRequiredView(view, R.id.ll_more_bottom, "method 'onViewClicked'");
    llMoreBottomView = bound;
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
    // The field is read into a local and nulled before anything else, so a repeated call fails the
    // null check instead of clearing twice.
    ImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llEmpty = null;
    target.imgSend = null;
    target.imgMove = null;
    target.imgDelete = null;
    target.imgMore = null;
    target.loutMore = null;
    target.llBottomOption = null;
    target.txtCopy = null;
    target.btnCopy = null;
    target.txtRename = null;
    target.btnRename = null;
    target.txtOpenAnotherApp = null;
    target.btnOpenAnotherApp = null;
    target.txtDetails = null;
    target.btnDetails = null;
    target.llMoreOption = null;
    target.progressBar = null;

    // The stored views are used without null checks; a constructed binding has all of them set,
    // and the first unbind call is the only one that reaches these lines.
    loutMoreView.setOnClickListener(null);
    loutMoreView = null;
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
    loutMoreTopView.setOnClickListener(null);
    loutMoreTopView = null;
    llMoreBottomView.setOnClickListener(null);
    llMoreBottomView = null;
  }
}
