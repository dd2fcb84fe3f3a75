/*
 * Connects DisplayImageActivity to its layout: the toolbar and the zoomable image view go into the
 * activity's fields, and the back, more and share icons each get a debouncing listener that calls
 * the activity's one onViewClicked. The three icon views are held only here, which lets unbind
 * remove their listeners after clearing the activity's fields; unbind throws on a second call.
 */
package com.zalvarex.filemanager.explorer.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zalvarex.filemanager.explorer.R;

public class DisplayImageActivity_ViewBinding implements Unbinder {
    private DisplayImageActivity target;
    private View ivBackView;
    private View ivMoreView;
    private View ivShareView;

    @UiThread
    public DisplayImageActivity_ViewBinding(DisplayImageActivity target) {
        // Lookups start at the decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DisplayImageActivity_ViewBinding(final DisplayImageActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Throws if the view under iv_image is not a SubsamplingScaleImageView.
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", SubsamplingScaleImageView.class);

        // The icons have no activity field, so only these binding fields keep them for unbind.
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        this.ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
        this.ivMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        this.ivShareView = view;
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
        DisplayImageActivity target = this.target;
        // Reached on a second unbind, since target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.ivImage = null;

        // Removing the listeners drops their captured activity reference so the icons no longer
        // forward clicks.
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
        this.ivMoreView.setOnClickListener(null);
        this.ivMoreView = null;
        this.ivShareView.setOnClickListener(null);
        this.ivShareView = null;
    }
}
