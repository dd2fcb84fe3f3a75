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

/**
 * Binds DisplayImageActivity's toolbar and image view and routes the back, more and share icons to
 * onViewClicked. That method's switch must handle each id bound here.
 */
public class DisplayImageActivity_ViewBinding implements Unbinder {
    private DisplayImageActivity target;
    private View view7f0800df;
    private View view7f0800ec;
    private View view7f0800f6;

    @UiThread
    public DisplayImageActivity_ViewBinding(DisplayImageActivity target) {
        // Uses the decor view, so binding must follow setContentView, as onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DisplayImageActivity_ViewBinding(final DisplayImageActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", SubsamplingScaleImageView.class);

        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        this.view7f0800df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
        this.view7f0800ec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        this.view7f0800f6 = view;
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
        // A second unbind throws because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.ivImage = null;

        // Listeners are removed because each captures target; all three fields are set whenever
        // the constructor completes.
        this.view7f0800df.setOnClickListener(null);
        this.view7f0800df = null;
        this.view7f0800ec.setOnClickListener(null);
        this.view7f0800ec = null;
        this.view7f0800f6.setOnClickListener(null);
        this.view7f0800f6 = null;
    }
}
