/*
 * Connects RecentFragment's annotated fields and click handler to views in the fragment's inflated
 * layout, and undoes that connection on unbind. The constructor looks up each required view by id,
 * stores it in the fragment's fields, and gives every clickable tile a listener that forwards to
 * onViewClicked. Clickable views are also kept in this object's own fields so that unbind can
 * detach their listeners. unbind may run once; a second call throws IllegalStateException.
 */
package com.zalvarex.filemanager.explorer.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvarex.filemanager.explorer.R;
import com.github.lzyzsd.circleprogress.DonutProgress;

public class RecentFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind sets it to null, which is how a repeated call is
   * detected.
   */
  private RecentFragment target;

  /**
   * This and the fields below are held only so unbind can remove each listener and drop the
   * reference.
   */
  private View loutInternalStorageView;

  private View loutImageView;

  private View loutVideoView;

  private View loutDocumentView;

  private View loutAudioView;

  private View loutApkView;

  private View loutDownloadView;

  private View loutArchivesView;

  private View loutMoreView;

  @UiThread
  public RecentFragment_ViewBinding(final RecentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.internalProgress = Utils.findRequiredViewAsType(source, R.id.internal_progress, "field 'internalProgress'", DonutProgress.class);
    target.txtInternalStorage = Utils.findRequiredViewAsType(source, R.id.txt_internal_storage, "field 'txtInternalStorage'", AppCompatTextView.class);
    // This tile is both a bound field and a click source. It is looked up once as a plain View,
    // cast for the field, and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.lout_internal_storage, "field 'loutInternalStorage' and method 'onViewClicked'");
    target.loutInternalStorage = Utils.castView(view, R.id.lout_internal_storage, "field 'loutInternalStorage'", CardView.class);
    loutInternalStorageView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession. Each listener passes
    // the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sdProgress = Utils.findRequiredViewAsType(source, R.id.sd_progress, "field 'sdProgress'", DonutProgress.class);
    target.txtSdStorage = Utils.findRequiredViewAsType(source, R.id.txt_sd_storage, "field 'txtSdStorage'", AppCompatTextView.class);
    target.loutSdCard = Utils.findRequiredViewAsType(source, R.id.lout_sd_card, "field 'loutSdCard'", CardView.class);
    // The remaining tiles are click sources only and have no matching field on the fragment.
    view = Utils.findRequiredView(source, R.id.lout_image, "method 'onViewClicked'");
    loutImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lout_video, "method 'onViewClicked'");
    loutVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lout_document, "method 'onViewClicked'");
    loutDocumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lout_audio, "method 'onViewClicked'");
    loutAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lout_apk, "method 'onViewClicked'");
    loutApkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lout_download, "method 'onViewClicked'");
    loutDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lout_archives, "method 'onViewClicked'");
    loutArchivesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lout_more, "method 'onViewClicked'");
    loutMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentFragment target = this.target;
    // The target is cleared just after this check, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the field references so the fragment no longer holds its views after unbind.
    target.internalProgress = null;
    target.txtInternalStorage = null;
    target.loutInternalStorage = null;
    target.sdProgress = null;
    target.txtSdStorage = null;
    target.loutSdCard = null;

    // Removes the listeners so the views no longer reach the fragment through the anonymous
    // listener classes.
    loutInternalStorageView.setOnClickListener(null);
    loutInternalStorageView = null;
    loutImageView.setOnClickListener(null);
    loutImageView = null;
    loutVideoView.setOnClickListener(null);
    loutVideoView = null;
    loutDocumentView.setOnClickListener(null);
    loutDocumentView = null;
    loutAudioView.setOnClickListener(null);
    loutAudioView = null;
    loutApkView.setOnClickListener(null);
    loutApkView = null;
    loutDownloadView.setOnClickListener(null);
    loutDownloadView = null;
    loutArchivesView.setOnClickListener(null);
    loutArchivesView = null;
    loutMoreView.setOnClickListener(null);
    loutMoreView = null;
  }
}
