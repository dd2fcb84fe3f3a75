/*
 * Binds the storage screen's layout to a StorageFragment. The constructor looks up each required
 * view by id in the inflated source view and writes typed references into the fragment's fields.
 * It then attaches debouncing click listeners that all forward to the fragment's single
 * onViewClicked method. Views that only need a click handler are kept in this object's private
 * fields, not the fragment's. unbind undoes both halves: it nulls the fragment's view fields and
 * detaches every listener. It may run only once, because a second call throws.
 */
package com.zalvarex.filemanager.explorer.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvarex.filemanager.explorer.R;

/**
 * Lives for as long as the binding holds; the caller keeps the returned Unbinder and calls unbind
 * on it later.
 */
public class StorageFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are gone and is
   * what makes a repeated unbind fail.
   */
  private StorageFragment target;

  /**
   * Each View field from here down keeps a view that received a click listener, so that unbind can
   * detach it. Six of them (move, delete, more, list/grid, top more, bottom more) exist only here
   * because the fragment has no field for those views.
   */
  private View loutSendView;

  private View btnCopyView;

  private View btnAddToFavouritesView;

  private View btnRenameView;

  private View btnCompressView;

  private View btnOpenAnotherAppView;

  private View btnDetailsView;

  private View btnMoreView;

  private View loutMoveView;

  private View loutDeleteView;

  private View loutMoreView;

  private View btnListGridView;

  private View loutMoreTopView;

  private View llMoreBottomView;

  /**
   * Must run on the main thread because it attaches listeners to live views; source is the root to
   * search, typically the fragment's inflated layout. Lookups happen in order, so a missing id
   * throws partway through and leaves the earlier fields already set.
   */
  @UiThread
  public StorageFragment_ViewBinding(final StorageFragment target, View source) {
    this.target = target;

    // Scratch reference reused for every view that needs both a field and a listener, so the same
    // instance can be cast, stored and kept for unbind.
    View view;
    // Throws IllegalStateException if no view with this id exists under source or if it is not a
    // RecyclerView; the quoted description names the field in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.imgSend = Utils.findRequiredViewAsType(source, R.id.img_send, "field 'imgSend'", ImageView.class);
    target.imgMove = Utils.findRequiredViewAsType(source, R.id.img_move, "field 'imgMove'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.llBottomOption = Utils.findRequiredViewAsType(source, R.id.ll_bottom_option, "field 'llBottomOption'", LinearLayout.class);
    target.rvHeader = Utils.findRequiredViewAsType(source, R.id.rv_header, "field 'rvHeader'", RecyclerView.class);
    target.ivListGrid = Utils.findRequiredViewAsType(source, R.id.iv_list_grid, "field 'ivListGrid'", AppCompatImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // Found untyped first because the same view is cast for the fragment field and also kept as a
    // plain View for detaching its listener.
    view = Utils.findRequiredView(source, R.id.lout_send, "field 'loutSend' and method 'onViewClicked'");
    target.loutSend = Utils.castView(view, R.id.lout_send, "field 'loutSend'", LinearLayout.class);
    loutSendView = view;
    // The debouncing listener drops rapid repeat clicks. The anonymous class captures the final
    // constructor parameter, not this.target, so clearing the field alone would not release the
    // fragment; unbind must also detach the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener in this constructor calls the same method with the clicked view, so
        // onViewClicked receives views with many different ids.
        target.onViewClicked(clickedView);
      }
    });
    target.llMoreOption = Utils.findRequiredViewAsType(source, R.id.ll_more_option, "field 'llMoreOption'", RelativeLayout.class);
    target.txtCopy = Utils.findRequiredViewAsType(source, R.id.txt_copy, "field 'txtCopy'", AppCompatTextView.class);
    target.txtAddToFavourites = Utils.findRequiredViewAsType(source, R.id.txt_add_to_favourites, "field 'txtAddToFavourites'", AppCompatTextView.class);
    target.txtRename = Utils.findRequiredViewAsType(source, R.id.txt_rename, "field 'txtRename'", AppCompatTextView.class);
    target.txtCompress = Utils.findRequiredViewAsType(source, R.id.txt_compress, "field 'txtCompress'", AppCompatTextView.class);
    target.txtOpenAnotherApp = Utils.findRequiredViewAsType(source, R.id.txt_open_another_app, "field 'txtOpenAnotherApp'", AppCompatTextView.class);
    target.txtDetails = Utils.findRequiredViewAsType(source, R.id.txt_details, "field 'txtDetails'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onViewClicked'");
    target.btnCopy = Utils.castView(view, R.id.btn_copy, "field 'btnCopy'", LinearLayout.class);
    btnCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_to_favourites, "field 'btnAddToFavourites' and method 'onViewClicked'");
    target.btnAddToFavourites = Utils.castView(view, R.id.btn_add_to_favourites, "field 'btnAddToFavourites'", LinearLayout.class);
    btnAddToFavouritesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rename, "field 'btnRename' and method 'onViewClicked'");
    target.btnRename = Utils.castView(view, R.id.btn_rename, "field 'btnRename'", LinearLayout.class);
    btnRenameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_compress, "field 'btnCompress' and method 'onViewClicked'");
    target.btnCompress = Utils.castView(view, R.id.btn_compress, "field 'btnCompress'", LinearLayout.class);
    btnCompressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_another_app, "field 'btnOpenAnotherApp' and method 'onViewClicked'");
    target.btnOpenAnotherApp = Utils.castView(view, R.id.btn_open_another_app, "field 'btnOpenAnotherApp'", LinearLayout.class);
    btnOpenAnotherAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_details, "field 'btnDetails' and method 'onViewClicked'");
    target.btnDetails = Utils.castView(view, R.id.btn_details, "field 'btnDetails'", LinearLayout.class);
    btnDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Plain lookup with no listener; the fragment wires the refresh callback itself if it needs
    // one.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onViewClicked'");
    target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", LinearLayout.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Only a listener is attached here; the fragment gets no reference to this view, so the
    // description mentions just the method.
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
    view = Utils.findRequiredView(source, R.id.lout_more, "method 'onViewClicked'");
    loutMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_list_grid, "method 'onViewClicked'");
    btnListGridView = view;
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
    // Last lookup; if any earlier lookup threw, this listener and the ones before it that were
    // never reached stay unattached.
    view = Utils.findRequiredView(source, R.id.ll_more_bottom, "method 'onViewClicked'");
    llMoreBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Subclasses that override this must call super, otherwise the fragment fields and listeners
   * below are never cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled right away while the fields of the fragment are
    // still cleared through this reference.
    StorageFragment target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the old view tree be collected while the fragment object
    // itself lives on.
    target.recyclerView = null;
    target.imgSend = null;
    target.imgMove = null;
    target.imgDelete = null;
    target.imgMore = null;
    target.llBottomOption = null;
    target.rvHeader = null;
    target.ivListGrid = null;
    target.progressBar = null;
    target.llEmpty = null;
    target.loutSend = null;
    target.llMoreOption = null;
    target.txtCopy = null;
    target.txtAddToFavourites = null;
    target.txtRename = null;
    target.txtCompress = null;
    target.txtOpenAnotherApp = null;
    target.txtDetails = null;
    target.btnCopy = null;
    target.btnAddToFavourites = null;
    target.btnRename = null;
    target.btnCompress = null;
    target.btnOpenAnotherApp = null;
    target.btnDetails = null;
    target.swipeRefresh = null;
    target.btnMore = null;

    // Detaching each listener removes the views' references to the listeners, which otherwise keep
    // the fragment reachable through the captured constructor parameter.
    loutSendView.setOnClickListener(null);
    loutSendView = null;
    btnCopyView.setOnClickListener(null);
    btnCopyView = null;
    btnAddToFavouritesView.setOnClickListener(null);
    btnAddToFavouritesView = null;
    btnRenameView.setOnClickListener(null);
    btnRenameView = null;
    btnCompressView.setOnClickListener(null);
    btnCompressView = null;
    btnOpenAnotherAppView.setOnClickListener(null);
    btnOpenAnotherAppView = null;
    btnDetailsView.setOnClickListener(null);
    btnDetailsView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    loutMoveView.setOnClickListener(null);
    loutMoveView = null;
    loutDeleteView.setOnClickListener(null);
    loutDeleteView = null;
    loutMoreView.setOnClickListener(null);
    loutMoreView = null;
    btnListGridView.setOnClickListener(null);
    btnListGridView = null;
    loutMoreTopView.setOnClickListener(null);
    loutMoreTopView = null;
    // After this no field of this object points at a view, so a kept Unbinder holds nothing but
    // itself.
    llMoreBottomView.setOnClickListener(null);
    llMoreBottomView = null;
  }
}
