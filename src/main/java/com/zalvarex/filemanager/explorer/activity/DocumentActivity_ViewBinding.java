/*
 * Copies each required view from the root into a field of DocumentActivity, casting it to the
 * field's type, and keeps the four click targets in private fields so their listeners can be
 * detached later. Lookups go through butterknife's Utils, which fail with the given description
 * when an id is missing or the view has the wrong type. unbind() clears this.target first, then
 * nulls every activity field and detaches and drops each stored click view.
 */
package com.zalvarex.filemanager.explorer.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zalvarex.filemanager.explorer.R;

/**
 * Binds DocumentActivity's layout views into its fields and routes every listed click to its one
 * onViewClicked(View), which dispatches on the view id. unbind() undoes this exactly once.
 */
public class DocumentActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); null means the bindings are already gone.
     */
    private DocumentActivity target;
    private View llShowDialogLoutView;
    private View btnListGridView;
    private View ivCloseView;
    private View llCheckAllView;

    @UiThread
    public DocumentActivity_ViewBinding(DocumentActivity target) {
        // Uses the window's decor view as root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DocumentActivity_ViewBinding(final DocumentActivity target, View source) {
        this.target = target;

        // Throws if the view is missing or of another type; the string names the field in that
        // error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.loutSelected = Utils.findRequiredViewAsType(source, R.id.lout_selected, "field 'loutSelected'", RelativeLayout.class);
        target.txtSelect = Utils.findRequiredViewAsType(source, R.id.txt_select, "field 'txtSelect'", AppCompatTextView.class);
        target.ivCheckAll = Utils.findRequiredViewAsType(source, R.id.iv_check_all, "field 'ivCheckAll'", AppCompatImageView.class);
        target.ivListGrid = Utils.findRequiredViewAsType(source, R.id.iv_list_grid, "field 'ivListGrid'", AppCompatImageView.class);
        target.ll_sort_open = Utils.findRequiredViewAsType(source, R.id.ll_sort_open, "field 'll_sort_open'", LinearLayout.class);
        // Found once, then both cast into the field and kept here so unbind() can detach its
        // listener.
        View llShowDialogLout = Utils.findRequiredView(source, R.id.ll_show_dialog_lout, "field 'llShowDialogLout' and method 'onViewClicked'");
        target.llShowDialogLout = Utils.castView(llShowDialogLout, R.id.ll_show_dialog_lout, "field 'llShowDialogLout'", LinearLayout.class);
        this.llShowDialogLoutView = llShowDialogLout;
        // Debounced, so rapid repeat taps don't each reach onViewClicked.
        llShowDialogLout.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These click targets have no activity field, so this binding holds the only reference.
        this.btnListGridView = Utils.findRequiredView(source, R.id.btn_list_grid, "method 'onViewClicked'");
        this.btnListGridView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        this.ivCloseView = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        this.ivCloseView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        this.llCheckAllView = Utils.findRequiredView(source, R.id.ll_check_all, "method 'onViewClicked'");
        this.llCheckAllView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    public void unbind() {
        // Read into a local before this.target is cleared, so the fields can still be nulled.
        DocumentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so a second unbind() fails at the check above.
        this.target = null;

        target.toolbar = null;
        target.tabLayout = null;
        target.viewpager = null;
        target.loutSelected = null;
        target.txtSelect = null;
        target.ivCheckAll = null;
        target.ivListGrid = null;
        target.ll_sort_open = null;
        target.llShowDialogLout = null;
        // Detaching the listeners drops the references these views hold to the activity through
        // them.
        this.llShowDialogLoutView.setOnClickListener(null);
        this.llShowDialogLoutView = null;
        this.btnListGridView.setOnClickListener(null);
        this.btnListGridView = null;
        this.ivCloseView.setOnClickListener(null);
        this.ivCloseView = null;
        this.llCheckAllView.setOnClickListener(null);
        this.llCheckAllView = null;
    }
}
