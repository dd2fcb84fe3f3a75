/*
 * Fills an AlbumFragment's view fields from a layout root and sends ten clickable views to its
 * onViewClicked(View). The constructor looks views up in a fixed order through ButterKnife's
 * Utils. Utils throws an IllegalStateException built from the given description when an id is
 * missing or its view has the wrong class, so a bad layout stops binding at that point. Clickable
 * views are also kept in private fields so that unbind can detach their listeners later, which
 * matters most for the five that have no fragment field.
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

/**
 * Binds views found under a root view to AlbumFragment fields and sends every bound click to
 * onViewClicked. unbind reverses both and may run only once per instance.
 */
public class AlbumFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind. A null here is how a second unbind call is
   * detected.
   */
  private AlbumFragment target;

  /**
   * One field per view that got a click listener, held so unbind can remove that listener.
   * lout_send through ll_more_bottom are reachable only through these, because the fragment has no
   * field for them.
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
   * Must run on the main thread because it attaches listeners to views. The target parameter is
   * final because each anonymous listener captures it.
   */
  @UiThread
  public AlbumFragment_ViewBinding(final AlbumFragment target, View source) {
    this.target = target;

    // Reused for every clickable view: it is found once, cast into its field if it has one,
    // remembered, and then given a listener.
    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.imgSend = Utils.findRequiredViewAsType(source, R.id.img_send, "field 'imgSend'", ImageView.class);
    target.imgMove = Utils.findRequiredViewAsType(source, R.id.img_move, "field 'imgMove'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    // The description names both the field and the method, so a missing lout_more is reported
    // against both in the exception message.
    view = Utils.findRequiredView(source, R.id.lout_more, "field 'loutMore' and method 'onViewClicked'");
    target.loutMore = Utils.castView(view, R.id.lout_more, "field 'loutMore'", LinearLayout.class);
    loutMoreView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before doClick runs.
    // doClick passes on the tapped view itself, which is the only thing that differs between the
    // ten listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llBottomOption = Utils.findRequiredViewAsType(source, R.id.ll_bottom_option, "field 'llBottomOption'", LinearLayout.class);
    target.txtCopy = Utils.findRequiredViewAsType(source, R.id.txt_copy, "field 'txtCopy'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onViewClicked'");
    target.btnCopy = Utils.castView(view, R.id.btn_copy, "field 'btnCopy'", LinearLayout.class);
    btnCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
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
    target.llMoreOption = Utils.findRequiredViewAsType(source, R.id.ll_more_option, "field 'llMoreOption'", RelativeLayout.class);
    // Bound without a cast, so a view of any class satisfies this id.
    target.view_open_another = Utils.findRequiredView(source, R.id.view_open_another, "field 'view_open_another'");
    // Click-only binding: no fragment field is set, only the listener and the private reference.
    view = Utils.findRequiredView(source, R.id.lout_send, "method 'onViewClicked'");
    loutSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lout_move, "method 'onViewClicked'");
    loutMoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lout_delete, "method 'onViewClicked'");
    loutDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lout_more_top, "method 'onViewClicked'");
    loutMoreTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_bottom, "method 'onViewClicked'");
    llMoreBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumFragment target = this.target;
    // A second call fails here instead of reaching the already-null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks the binding as spent before any clearing starts.
    this.target = null;

    // Nulling these 19 fragment fields drops the fragment's references to the views, so it no
    // longer holds the layout after unbinding.
    target.progressBar = null;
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
    target.view_open_another = null;

    // Removing each listener also drops the anonymous class that captured target, so the views
    // stop referring back to the fragment. Each private reference is cleared right after its
    // listener.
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
