/*
 * Connects CopyFileActivity to its layout: the constructor looks up each required view by id,
 * stores it in the activity's fields, and gives every clickable one a debouncing listener that
 * forwards to the single target.onViewClicked, which tells the views apart by id. The binding
 * keeps its own references to each view it put a listener on, so unbind can detach those listeners
 * after it nulls the activity's fields. Construct it only after the layout is inflated, and call
 * unbind at most once.
 */
package com.zalvarex.filemanager.explorer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvarex.filemanager.explorer.R;

public class CopyFileActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses it to detect a second call.
     */
    private CopyFileActivity target;
    /**
     * Each of these View fields holds a view whose click listener this binding installed, so that
     * unbind can remove the listener even where the activity has no field for that view.
     */
    private View loutInternalStorageView;
    private View loutSdCardView;
    private View btnSortByView;
    private View btnCreateFolderView;
    private View btnHiddenFileView;
    private View llMoreOptionView;
    private View loutMoreTopView;
    private View loutCancelView;
    private View loutPasteView;
    private View loutMoreView;

    @UiThread
    public CopyFileActivity_ViewBinding(CopyFileActivity target) {
        // Searches from the window's decor view, so the whole content hierarchy is covered; the
        // layout must already be set with setContentView, or the first required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CopyFileActivity_ViewBinding(final CopyFileActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtInternalStorage = Utils.findRequiredViewAsType(source, R.id.txt_internal_storage, "field 'txtInternalStorage'", AppCompatTextView.class);
        // The description string only shows up in the exception thrown when the id is missing from
        // the layout; the view is looked up once and then both cast into the field and given the
        // listener.
        View view = Utils.findRequiredView(source, R.id.lout_internal_storage, "field 'loutInternalStorage' and method 'onViewClicked'");
        // castView throws if the view found under this id is not a LinearLayout, so a type change
        // in the layout must be matched in the activity field.
        target.loutInternalStorage = Utils.castView(view, R.id.lout_internal_storage, "field 'loutInternalStorage'", LinearLayout.class);
        this.loutInternalStorageView = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // calls onViewClicked once; every clickable view here shares that behaviour.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtSdStorage = Utils.findRequiredViewAsType(source, R.id.txt_sd_storage, "field 'txtSdStorage'", AppCompatTextView.class);
        View view2 = Utils.findRequiredView(source, R.id.lout_sd_card, "field 'loutSdCard' and method 'onViewClicked'");
        target.loutSdCard = Utils.castView(view2, R.id.lout_sd_card, "field 'loutSdCard'", LinearLayout.class);
        this.loutSdCardView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here to swipeRefresh, views are only stored in fields and get no listener; the lout
        // and btn views that do get one are bound separately with a listener.
        target.loutSelectFolder = Utils.findRequiredViewAsType(source, R.id.lout_select_folder, "field 'loutSelectFolder'", LinearLayout.class);
        target.rvHeader = Utils.findRequiredViewAsType(source, R.id.rv_header, "field 'rvHeader'", RecyclerView.class);
        target.ivListGrid = Utils.findRequiredViewAsType(source, R.id.iv_list_grid, "field 'ivListGrid'", AppCompatImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.txtSortBy = Utils.findRequiredViewAsType(source, R.id.txt_sort_by, "field 'txtSortBy'", AppCompatTextView.class);
        View view3 = Utils.findRequiredView(source, R.id.btn_sort_by, "field 'btnSortBy' and method 'onViewClicked'");
        target.btnSortBy = Utils.castView(view3, R.id.btn_sort_by, "field 'btnSortBy'", LinearLayout.class);
        this.btnSortByView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtCreateFolder = Utils.findRequiredViewAsType(source, R.id.txt_create_folder, "field 'txtCreateFolder'", AppCompatTextView.class);
        View view4 = Utils.findRequiredView(source, R.id.btn_create_folder, "field 'btnCreateFolder' and method 'onViewClicked'");
        target.btnCreateFolder = Utils.castView(view4, R.id.btn_create_folder, "field 'btnCreateFolder'", LinearLayout.class);
        this.btnCreateFolderView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtHiddenFile = Utils.findRequiredViewAsType(source, R.id.txt_hidden_file, "field 'txtHiddenFile'", AppCompatTextView.class);
        View view5 = Utils.findRequiredView(source, R.id.btn_hidden_file, "field 'btnHiddenFile' and method 'onViewClicked'");
        target.btnHiddenFile = Utils.castView(view5, R.id.btn_hidden_file, "field 'btnHiddenFile'", LinearLayout.class);
        this.btnHiddenFileView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only the activity's llMoreOption field has RelativeLayout as its type; the other
        // clickable containers are LinearLayouts.
        View view6 = Utils.findRequiredView(source, R.id.ll_more_option, "field 'llMoreOption' and method 'onViewClicked'");
        target.llMoreOption = Utils.castView(view6, R.id.ll_more_option, "field 'llMoreOption'", RelativeLayout.class);
        this.llMoreOptionView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgPaste = Utils.findRequiredViewAsType(source, R.id.img_paste, "field 'imgPaste'", ImageView.class);
        target.txtTextPaste = Utils.findRequiredViewAsType(source, R.id.txt_text_paste, "field 'txtTextPaste'", TextView.class);
        target.imgCancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'imgCancel'", ImageView.class);
        target.txtTextCancel = Utils.findRequiredViewAsType(source, R.id.txt_text_cancel, "field 'txtTextCancel'", TextView.class);
        target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
        target.txtTextMore = Utils.findRequiredViewAsType(source, R.id.txt_text_more, "field 'txtTextMore'", TextView.class);
        target.llBottomOption = Utils.findRequiredViewAsType(source, R.id.ll_bottom_option, "field 'llBottomOption'", LinearLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);

        // From here on the views get a click listener but no activity field, so the View fields of
        // this binding are the only references kept to them; view is reused for each lookup.
        view = Utils.findRequiredView(source, R.id.lout_more_top, "method 'onViewClicked'");
        this.loutMoreTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lout_paste, "method 'onViewClicked'");
        this.loutPasteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lout_cancel, "method 'onViewClicked'");
        this.loutCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lout_more, "method 'onViewClicked'");
        this.loutMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The binding field for this view is declared after the constructor; its position does not
        // change behaviour.
        view = Utils.findRequiredView(source, R.id.btn_list_grid, "method 'onViewClicked'");
        btnListGridView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    private View btnListGridView;

    @Override
    @CallSuper
    public void unbind() {
        CopyFileActivity target = this.target;
        // A second unbind call throws here instead of failing on a null view reference further
        // down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field and listener clean-up, so that even if a later step throws, a
        // repeated call still reports the bindings as already cleared.
        this.target = null;

        // The activity's fields are nulled in the same set the constructor filled; any field added
        // to the constructor needs a matching line here.
        target.toolbar = null;
        target.txtInternalStorage = null;
        target.loutInternalStorage = null;
        target.txtSdStorage = null;
        target.loutSdCard = null;
        target.loutSelectFolder = null;
        target.rvHeader = null;
        target.ivListGrid = null;
        target.progressBar = null;
        target.recyclerView = null;
        target.llEmpty = null;
        target.txtSortBy = null;
        target.btnSortBy = null;
        target.txtCreateFolder = null;
        target.btnCreateFolder = null;
        target.txtHiddenFile = null;
        target.btnHiddenFile = null;
        target.llMoreOption = null;
        target.imgPaste = null;
        target.txtTextPaste = null;
        target.imgCancel = null;
        target.txtTextCancel = null;
        target.imgMore = null;
        target.txtTextMore = null;
        target.llBottomOption = null;
        target.llBottom = null;
        target.swipeRefresh = null;
        // Each listener holds a reference to the activity, so removing it stops a retained view
        // from calling onViewClicked on an unbound activity; every view given a listener in the
        // constructor is handled here.
        this.loutInternalStorageView.setOnClickListener(null);
        this.loutInternalStorageView = null;
        this.loutSdCardView.setOnClickListener(null);
        this.loutSdCardView = null;
        this.btnSortByView.setOnClickListener(null);
        this.btnSortByView = null;
        this.btnCreateFolderView.setOnClickListener(null);
        this.btnCreateFolderView = null;
        this.btnHiddenFileView.setOnClickListener(null);
        this.btnHiddenFileView = null;
        this.llMoreOptionView.setOnClickListener(null);
        this.llMoreOptionView = null;
        this.loutMoreTopView.setOnClickListener(null);
        this.loutMoreTopView = null;
        this.loutPasteView.setOnClickListener(null);
        this.loutPasteView = null;
        this.loutCancelView.setOnClickListener(null);
        this.loutCancelView = null;
        this.loutMoreView.setOnClickListener(null);
        this.loutMoreView = null;
        this.btnListGridView.setOnClickListener(null);
        this.btnListGridView = null;
    }
}
