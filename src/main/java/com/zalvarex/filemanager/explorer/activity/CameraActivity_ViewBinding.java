/*
 * Connects CameraActivity's views to its fields and click handler, and can disconnect them again.
 * Construction finds each view by id beneath a root view and assigns 22 of them to fields on the
 * activity. It also gives 12 of them a debouncing click listener that forwards to the activity's
 * onViewClicked. Those 12 are remembered in fields here, because unbind needs them to take the
 * listeners off. Bind before the activity reads its view fields; a second unbind throws.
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
 * A non-null target means the bindings are live; unbind sets it to null, which is how a repeated
 * call is detected.
 */
public class CameraActivity_ViewBinding implements Unbinder {
    private CameraActivity target;
    /**
     * Views carrying a click listener, held only so unbind can clear those listeners; just the
     * first five also appear as fields on the activity.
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
     * Uses the window's decor view as the search root, covering the full window, so call it only
     * once the content view is set, or every required lookup throws.
     */
    @UiThread
    public CameraActivity_ViewBinding(CameraActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * All lookups are mandatory: an id absent from the layout, or a view not of the requested
     * class, throws immediately with the quoted description in the message. A broken layout is
     * therefore reported here instead of as a null field later.
     */
    @UiThread
    public CameraActivity_ViewBinding(final CameraActivity target, View source) {
        // Remembered for unbind, which clears the activity's fields through it.
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.imgSend = Utils.findRequiredViewAsType(source, R.id.img_send, "field 'imgSend'", ImageView.class);
        target.imgMove = Utils.findRequiredViewAsType(source, R.id.img_move, "field 'imgMove'", ImageView.class);
        target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
        target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
        // A single lookup feeds two uses: castView checks the LinearLayout type for the activity
        // field, while the plain View reference is kept here for detaching the listener.
        View loutMore = Utils.findRequiredView(source, R.id.lout_more, "field 'loutMore' and method 'onViewClicked'");
        target.loutMore = Utils.castView(loutMore, R.id.lout_more, "field 'loutMore'", LinearLayout.class);
        this.loutMoreView = loutMore;
        // The debouncing wrapper ignores a click arriving before clicks are re-enabled on the main
        // thread after the previous one, so a rapid double tap reaches onViewClicked once. The
        // tapped view is passed along, and the activity must distinguish sources by it.
        loutMore.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                // Reaches the activity through the captured final parameter, so the view keeps the
                // activity alive until the listener is removed in unbind.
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
        target.llMoreOption = Utils.findRequiredViewAsType(source, R.id.ll_more_option, "field 'llMoreOption'", RelativeLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtSelect = Utils.findRequiredViewAsType(source, R.id.txt_select, "field 'txtSelect'", AppCompatTextView.class);
        target.ivCheckAll = Utils.findRequiredViewAsType(source, R.id.iv_check_all, "field 'ivCheckAll'", AppCompatImageView.class);
        target.loutSelected = Utils.findRequiredViewAsType(source, R.id.lout_selected, "field 'loutSelected'", RelativeLayout.class);
        // No activity field exists for these seven; they are located only to hang a click listener
        // on, and this binding holds the sole reference.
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

    @CallSuper
    public void unbind() {
        CameraActivity target = this.target;
        // A null target means unbind already ran; calling it again throws rather than working on
        // views that were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first so every later call sees the guard above.
        this.target = null;

        // Clearing the activity's view fields stops it from holding the old view hierarchy.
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
        // Listeners come off before the references go, since each listener points back at the
        // activity; left attached, the views would keep it reachable.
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
