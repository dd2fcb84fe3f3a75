/*
 * Copies each required view from the root into a field of DownloadsActivity, casting it to the
 * field's type, and gives twelve views a debounced listener that passes the tapped view to
 * target.onViewClicked. Five of those click views also fill activity fields; the other seven are
 * held only in this binding. unbind() clears this.target first, nulls every activity field, then
 * detaches and drops each stored click view, so it can run only once.
 */
package com.zalvarex.filemanager.explorer.activity;

import android.view.View;
import android.widget.FrameLayout;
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
 * Binds DownloadsActivity's layout views into its fields and routes every listed click to its one
 * onViewClicked(View). ll_more_sheet is the body of the more-options sheet: no case handles it,
 * so its clicks are swallowed there.
 */
public class DownloadsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); once null, a further unbind() throws.
     */
    private DownloadsActivity target;
    /**
     * The twelve click targets, kept so unbind() can detach their listeners; seven of them have no
     * field in the activity.
     */
    private View llMoreSheetView;
    private View ivCloseView;
    private View loutSendView;
    private View loutMoveView;
    private View loutDeleteView;
    private View loutMoreView;
    private View btnCopyView;
    private View btnRenameView;
    private View btnOpenAnotherAppView;
    private View btnDetailsView;
    private View loutMoreTopView;
    private View llCheckAllView;

    @UiThread
    public DownloadsActivity_ViewBinding(DownloadsActivity target) {
        // Uses the window's decor view as root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DownloadsActivity_ViewBinding(final DownloadsActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing from the layout or the view
        // has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        // Bound as fields only, with no listener of their own.
        target.llBottomOption = Utils.findRequiredViewAsType(source, R.id.ll_bottom_option, "field 'llBottomOption'", LinearLayout.class);
        target.imgSend = Utils.findRequiredViewAsType(source, R.id.img_send, "field 'imgSend'", ImageView.class);
        target.imgMove = Utils.findRequiredViewAsType(source, R.id.img_move, "field 'imgMove'", ImageView.class);
        target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
        target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
        // Required like every other view here, so the layout must contain ad_view_container.
        target.adViewContainer = Utils.findRequiredViewAsType(source, R.id.ad_view_container, "field 'adViewContainer'", FrameLayout.class);
        target.loutSelected = Utils.findRequiredViewAsType(source, R.id.lout_selected, "field 'loutSelected'", RelativeLayout.class);
        target.ivCheckAll = Utils.findRequiredViewAsType(source, R.id.iv_check_all, "field 'ivCheckAll'", AppCompatImageView.class);
        target.txtSelect = Utils.findRequiredViewAsType(source, R.id.txt_select, "field 'txtSelect'", AppCompatTextView.class);
        // The more-options panel itself gets no listener; ll_more_sheet and lout_more_top get
        // theirs below.
        target.llMoreOption = Utils.findRequiredViewAsType(source, R.id.ll_more_option, "field 'llMoreOption'", RelativeLayout.class);
        // Views that are both field and click target are found once, cast for the field and kept
        // for unbind().
        View btnCopy = Utils.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onViewClicked'");
        target.btnCopy = Utils.castView(btnCopy, R.id.btn_copy, "field 'btnCopy'", LinearLayout.class);
        this.btnCopyView = btnCopy;
        // Each tap is forwarded with the tapped view, whose id is all onViewClicked has to tell
        // the handlers apart.
        btnCopy.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btn_rename, btn_details and btn_open_another_app follow the same find, cast, store and
        // listen steps as btn_copy.
        View btnRename = Utils.findRequiredView(source, R.id.btn_rename, "field 'btnRename' and method 'onViewClicked'");
        target.btnRename = Utils.castView(btnRename, R.id.btn_rename, "field 'btnRename'", LinearLayout.class);
        this.btnRenameView = btnRename;
        btnRename.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View btnDetails = Utils.findRequiredView(source, R.id.btn_details, "field 'btnDetails' and method 'onViewClicked'");
        target.btnDetails = Utils.castView(btnDetails, R.id.btn_details, "field 'btnDetails'", LinearLayout.class);
        this.btnDetailsView = btnDetails;
        btnDetails.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View btnOpenAnotherApp = Utils.findRequiredView(source, R.id.btn_open_another_app, "field 'btnOpenAnotherApp' and method 'onViewClicked'");
        target.btnOpenAnotherApp = Utils.castView(btnOpenAnotherApp, R.id.btn_open_another_app, "field 'btnOpenAnotherApp'", LinearLayout.class);
        this.btnOpenAnotherAppView = btnOpenAnotherApp;
        btnOpenAnotherApp.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Four text views bound as fields only, with no listener.
        target.txtCopy = Utils.findRequiredViewAsType(source, R.id.txt_copy, "field 'txtCopy'", AppCompatTextView.class);
        target.txtRename = Utils.findRequiredViewAsType(source, R.id.txt_rename, "field 'txtRename'", AppCompatTextView.class);
        target.txtDetails = Utils.findRequiredViewAsType(source, R.id.txt_details, "field 'txtDetails'", AppCompatTextView.class);
        target.txtOpenAnotherApp = Utils.findRequiredViewAsType(source, R.id.txt_open_another_app, "field 'txtOpenAnotherApp'", AppCompatTextView.class);
        // lout_more is the last view here that is both a field and a click target.
        View loutMore = Utils.findRequiredView(source, R.id.lout_more, "field 'loutMore' and method 'onViewClicked'");
        target.loutMore = Utils.castView(loutMore, R.id.lout_more, "field 'loutMore'", LinearLayout.class);
        this.loutMoreView = loutMore;
        loutMore.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on the click views have no activity field; this binding keeps them only in its
        // private fields for unbind().
        this.llMoreSheetView = Utils.findRequiredView(source, R.id.ll_more_sheet, "method 'onViewClicked'");
        this.llMoreSheetView.setOnClickListener(new DebouncingOnClickListener() {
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
        // lout_send, lout_move and lout_delete each forward to onViewClicked like the rest.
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
        // lout_more_top forwards to the same handler as lout_more; onViewClicked tells them apart
        // by id.
        this.loutMoreTopView = Utils.findRequiredView(source, R.id.lout_more_top, "method 'onViewClicked'");
        this.loutMoreTopView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_check_all is the last click target; all twelve listeners share the same forwarding
        // body.
        this.llCheckAllView = Utils.findRequiredView(source, R.id.ll_check_all, "method 'onViewClicked'");
        this.llCheckAllView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    public void unbind() {
        // Read into a local before this.target is cleared, so the activity fields can still be
        // nulled.
        DownloadsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later call fails at the check above.
        this.target = null;

        // Every field set in the constructor is nulled, including the five that double as click
        // targets.
        target.toolbar = null;
        target.recyclerView = null;
        target.llEmpty = null;
        target.progressBar = null;
        target.llBottomOption = null;
        target.imgSend = null;
        target.imgMove = null;
        target.imgDelete = null;
        target.imgMore = null;
        target.adViewContainer = null;
        target.loutSelected = null;
        target.ivCheckAll = null;
        target.txtSelect = null;
        target.llMoreOption = null;
        target.btnCopy = null;
        target.btnRename = null;
        target.btnDetails = null;
        target.btnOpenAnotherApp = null;
        target.txtCopy = null;
        target.txtRename = null;
        target.txtDetails = null;
        target.txtOpenAnotherApp = null;
        target.loutMore = null;

        // Each listener is removed before its view reference is dropped, so the view no longer
        // calls into the activity.
        this.llMoreSheetView.setOnClickListener(null);
        this.llMoreSheetView = null;
        this.ivCloseView.setOnClickListener(null);
        this.ivCloseView = null;
        this.loutSendView.setOnClickListener(null);
        this.loutSendView = null;
        this.loutMoveView.setOnClickListener(null);
        this.loutMoveView = null;
        this.loutDeleteView.setOnClickListener(null);
        this.loutDeleteView = null;
        // loutMore was already nulled above as an activity field; this drops the binding's own
        // reference to the same view.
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
        this.loutMoreTopView.setOnClickListener(null);
        this.loutMoreTopView = null;
        this.llCheckAllView.setOnClickListener(null);
        this.llCheckAllView = null;
    }
}
