/*
 * Connects VideoAlbumActivity to its layout. The constructor looks up twenty-two views by id,
 * stores them in the activity's fields, and gives twelve views a debounced listener that forwards
 * to onViewClicked. The click views are also kept in this binding's own fields, because unbind
 * needs them to detach the listeners even when the activity has no field for them. Binding must
 * happen on the UI thread after the layout is in place. unbind may be called at most once, and
 * afterwards the activity's view fields are all null.
 */
package com.zalvarex.filemanager.explorer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvarex.filemanager.explorer.R;

/**
 * Binds VideoAlbumActivity's layout views into its fields and sends every listed click to its
 * single onViewClicked(View), which must tell the sources apart by view id. unbind() reverses all
 * of it, once.
 */
public class VideoAlbumActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is non-null from construction until unbind, and null afterwards
     * marks the binding as spent.
     */
    private VideoAlbumActivity target;
    /**
     * Every view given a click listener, kept so unbind can remove it. The first five are also
     * stored in the activity, while the last seven are held only here.
     */
    private View loutMoreView;
    private View btnCopyView;
    private View btnRenameView;
    private View btnOpenAnotherAppView;
    private View btnDetailsView;
    private View ivCloseView;
    private View llCheckAllView;
    private View loutSendView;
    private View loutMoveView;
    private View loutDeleteView;
    private View loutMoreTopView;
    private View llMoreBottomView;

    /**
     * Uses the window's decor view as the root, so every id is searched in the whole activity
     * window, and the activity's content view must already be set.
     */
    @UiThread
    public VideoAlbumActivity_ViewBinding(VideoAlbumActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup below throws an exception, built from its description string, when the id is
     * absent under source or the view is not of the expected type. A layout change that drops or
     * retypes one of these ids therefore breaks here at bind time rather than later.
     */
    @UiThread
    public VideoAlbumActivity_ViewBinding(final VideoAlbumActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType finds and casts in one step. It is used for views that are only
        // fields and have no click handler.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.imgSend = Utils.findRequiredViewAsType(source, R.id.img_send, "field 'imgSend'", ImageView.class);
        target.imgMove = Utils.findRequiredViewAsType(source, R.id.img_move, "field 'imgMove'", ImageView.class);
        target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
        target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
        // Views that are both a field and a click source are found once as a plain View and then
        // cast for the field, so the field and the listener refer to the same object.
        View loutMore = Utils.findRequiredView(source, R.id.lout_more, "field 'loutMore' and method 'onViewClicked'");
        target.loutMore = Utils.castView(loutMore, R.id.lout_more, "field 'loutMore'", LinearLayout.class);
        this.loutMoreView = loutMore;
        // DebouncingOnClickListener ignores a click that arrives before the main thread has run
        // the reset it posts after the previous click. That flag is shared by all its instances,
        // so a quick second tap on any of these views is dropped.
        loutMore.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBottomOption = Utils.findRequiredViewAsType(source, R.id.ll_bottom_option, "field 'llBottomOption'", LinearLayout.class);
        target.txtCopy = Utils.findRequiredViewAsType(source, R.id.txt_copy, "field 'txtCopy'", AppCompatTextView.class);
        View btnCopy = Utils.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onViewClicked'");
        target.btnCopy = Utils.castView(btnCopy, R.id.btn_copy, "field 'btnCopy'", LinearLayout.class);
        this.btnCopyView = btnCopy;
        btnCopy.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtRename = Utils.findRequiredViewAsType(source, R.id.txt_rename, "field 'txtRename'", AppCompatTextView.class);
        View btnRename = Utils.findRequiredView(source, R.id.btn_rename, "field 'btnRename' and method 'onViewClicked'");
        target.btnRename = Utils.castView(btnRename, R.id.btn_rename, "field 'btnRename'", LinearLayout.class);
        this.btnRenameView = btnRename;
        btnRename.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtOpenAnotherApp = Utils.findRequiredViewAsType(source, R.id.txt_open_another_app, "field 'txtOpenAnotherApp'", AppCompatTextView.class);
        View btnOpenAnotherApp = Utils.findRequiredView(source, R.id.btn_open_another_app, "field 'btnOpenAnotherApp' and method 'onViewClicked'");
        target.btnOpenAnotherApp = Utils.castView(btnOpenAnotherApp, R.id.btn_open_another_app, "field 'btnOpenAnotherApp'", LinearLayout.class);
        this.btnOpenAnotherAppView = btnOpenAnotherApp;
        btnOpenAnotherApp.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtDetails = Utils.findRequiredViewAsType(source, R.id.txt_details, "field 'txtDetails'", AppCompatTextView.class);
        View btnDetails = Utils.findRequiredView(source, R.id.btn_details, "field 'btnDetails' and method 'onViewClicked'");
        target.btnDetails = Utils.castView(btnDetails, R.id.btn_details, "field 'btnDetails'", LinearLayout.class);
        this.btnDetailsView = btnDetails;
        btnDetails.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The selection bar's views are bound as fields only. Its close and check-all taps come
        // from iv_close and ll_check_all further down, which have no field.
        target.llMoreOption = Utils.findRequiredViewAsType(source, R.id.ll_more_option, "field 'llMoreOption'", RelativeLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtSelect = Utils.findRequiredViewAsType(source, R.id.txt_select, "field 'txtSelect'", AppCompatTextView.class);
        target.ivCheckAll = Utils.findRequiredViewAsType(source, R.id.iv_check_all, "field 'ivCheckAll'", AppCompatImageView.class);
        target.loutSelected = Utils.findRequiredViewAsType(source, R.id.lout_selected, "field 'loutSelected'", RelativeLayout.class);
        // iv_close and the views after it are bound for their click alone. findRequiredView checks
        // that they exist, and the activity gets no field for them.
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
        // Send, move and delete are wired through their outer layouts lout_send, lout_move and
        // lout_delete, while the icons inside them, such as img_send, are plain fields without
        // listeners.
        this.loutSendView = Utils.findRequiredView(source, R.id.lout_send, "method 'onViewClicked'");
        this.loutSendView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        this.loutMoveView = Utils.findRequiredView(source, R.id.lout_move, "method 'onViewClicked'");
        this.loutMoveView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        this.loutDeleteView = Utils.findRequiredView(source, R.id.lout_delete, "method 'onViewClicked'");
        this.loutDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        this.loutMoreTopView = Utils.findRequiredView(source, R.id.lout_more_top, "method 'onViewClicked'");
        this.loutMoreTopView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        this.llMoreBottomView = Utils.findRequiredView(source, R.id.ll_more_bottom, "method 'onViewClicked'");
        this.llMoreBottomView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * The CallSuper mark means a subclass that overrides this has to call it too.
     */
    @CallSuper
    public void unbind() {
        // Reads target into a local first, because this.target is cleared before the fields are.
        VideoAlbumActivity target = this.target;
        // A second call finds target already null and throws, so the bindings cannot be cleared
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the rest means a retry after a later step throws still throws,
        // instead of running half the work again.
        this.target = null;

        // Nulls every view field set by the constructor, so the activity no longer refers to the
        // old view tree and any use of these fields afterwards gets null.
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
        target.toolbar = null;
        target.txtSelect = null;
        target.ivCheckAll = null;
        target.loutSelected = null;
        // Each click view loses its listener before the reference is dropped, because each
        // listener holds target and would otherwise keep the activity reachable from the views.
        this.loutMoreView.setOnClickListener(null);
        this.loutMoreView = null;
        this.btnCopyView.setOnClickListener(null);
        this.btnCopyView = null;
        this.btnRenameView.setOnClickListener(null);
        this.btnRenameView = null;
        this.btnOpenAnotherAppView.setOnClickListener(null);
        this.btnOpenAnotherAppView = null;
        this.btnDetailsView.setOnClickListener(null);
        this.btnDetailsView = null;
        this.ivCloseView.setOnClickListener(null);
        this.ivCloseView = null;
        this.llCheckAllView.setOnClickListener(null);
        this.llCheckAllView = null;
        this.loutSendView.setOnClickListener(null);
        this.loutSendView = null;
        this.loutMoveView.setOnClickListener(null);
        this.loutMoveView = null;
        this.loutDeleteView.setOnClickListener(null);
        this.loutDeleteView = null;
        this.loutMoreTopView.setOnClickListener(null);
        this.loutMoreTopView = null;
        this.llMoreBottomView.setOnClickListener(null);
        this.llMoreBottomView = null;
    }
}
