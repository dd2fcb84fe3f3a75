/*
 * Besides the list, empty view, selection bar, bottom actions and more sheet, this screen binds a
 * mini player (title, play/pause icon, DonutProgress ring, audio panel and three playback buttons)
 * and a FrameLayout bound as adViewContainer. Fourteen views receive debounced click listeners.
 * Six of them also fill activity fields (the four more-sheet rows, lout_more and lout_more_top),
 * and eight are kept only in this binding. All lookups must succeed against the window's current
 * layout, or the constructor throws IllegalStateException naming the field or method.
 */
package com.zalvarex.filemanager.explorer.activity;

import android.view.View;
import android.widget.FrameLayout;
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.zalvarex.filemanager.explorer.R;

/**
 * Binds OtherListActivity's layout views into its fields and routes every listed click to its one
 * onViewClicked(View), which dispatches on the view id. unbind() undoes this exactly once.
 */
public class OtherListActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which treats null as already unbound.
     */
    private OtherListActivity target;
    /**
     * One reference per click target, held only so unbind can detach each listener. For the eight
     * without an activity field, these are the only handles.
     */
    private View btnOpenAnotherAppView;
    private View btnDetailsView;
    private View btnRenameView;
    private View btnCopyView;
    private View loutMoreView;
    private View loutMoreTopView;
    private View loutDeleteView;
    private View ivCloseView;
    private View llCheckAllView;
    private View loutSendView;
    private View loutMoveView;
    private View loutPlayNextView;
    private View loutPlayPauseView;
    private View loutPlayPerviousView;

    @UiThread
    public OtherListActivity_ViewBinding(OtherListActivity target) {
        // Searches the whole decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OtherListActivity_ViewBinding(final OtherListActivity target, View source) {
        this.target = target;

        // Each find-and-cast throws if the id is missing or the view is not of the declared class,
        // so the layout and the field types must change together.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.ll_sort_open = Utils.findRequiredViewAsType(source, R.id.ll_sort_open, "field 'll_sort_open'", LinearLayout.class);
        target.ivCheckAll = Utils.findRequiredViewAsType(source, R.id.iv_check_all, "field 'ivCheckAll'", AppCompatImageView.class);
        target.txtSelect = Utils.findRequiredViewAsType(source, R.id.txt_select, "field 'txtSelect'", AppCompatTextView.class);
        target.llBottomOption = Utils.findRequiredViewAsType(source, R.id.ll_bottom_option, "field 'llBottomOption'", LinearLayout.class);
        target.loutSelected = Utils.findRequiredViewAsType(source, R.id.lout_selected, "field 'loutSelected'", RelativeLayout.class);
        target.imgSend = Utils.findRequiredViewAsType(source, R.id.img_send, "field 'imgSend'", ImageView.class);
        // Each bottom action's icon and label are separate fields. The click itself goes to the
        // enclosing lout_* container bound further down.
        target.txtTextSend = Utils.findRequiredViewAsType(source, R.id.txt_text_send, "field 'txtTextSend'", TextView.class);
        target.imgMove = Utils.findRequiredViewAsType(source, R.id.img_move, "field 'imgMove'", ImageView.class);
        target.txtTextMove = Utils.findRequiredViewAsType(source, R.id.txt_text_move, "field 'txtTextMove'", TextView.class);
        target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
        target.txtTextDelete = Utils.findRequiredViewAsType(source, R.id.txt_text_delete, "field 'txtTextDelete'", TextView.class);
        target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
        target.txtTextMore = Utils.findRequiredViewAsType(source, R.id.txt_text_more, "field 'txtTextMore'", TextView.class);
        target.llMoreOption = Utils.findRequiredViewAsType(source, R.id.ll_more_option, "field 'llMoreOption'", RelativeLayout.class);
        // Looked up once for both the field and the listener; castView checks the LinearLayout
        // class before the field is set.
        View btnOpenAnotherApp = Utils.findRequiredView(source, R.id.btn_open_another_app, "field 'btnOpenAnotherApp' and method 'onViewClicked'");
        target.btnOpenAnotherApp = Utils.castView(btnOpenAnotherApp, R.id.btn_open_another_app, "field 'btnOpenAnotherApp'", LinearLayout.class);
        this.btnOpenAnotherAppView = btnOpenAnotherApp;
        // Debounced: after this fires, taps on any debounced view are dropped until the posted
        // re-enable runs, so a double tap gives one onViewClicked call.
        btnOpenAnotherApp.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtOpenAnotherApp = Utils.findRequiredViewAsType(source, R.id.txt_open_another_app, "field 'txtOpenAnotherApp'", AppCompatTextView.class);
        View btnDetails = Utils.findRequiredView(source, R.id.btn_details, "field 'btnDetails' and method 'onViewClicked'");
        target.btnDetails = Utils.castView(btnDetails, R.id.btn_details, "field 'btnDetails'", LinearLayout.class);
        this.btnDetailsView = btnDetails;
        btnDetails.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtDetails = Utils.findRequiredViewAsType(source, R.id.txt_details, "field 'txtDetails'", AppCompatTextView.class);
        View btnRename = Utils.findRequiredView(source, R.id.btn_rename, "field 'btnRename' and method 'onViewClicked'");
        target.btnRename = Utils.castView(btnRename, R.id.btn_rename, "field 'btnRename'", LinearLayout.class);
        this.btnRenameView = btnRename;
        btnRename.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtRename = Utils.findRequiredViewAsType(source, R.id.txt_rename, "field 'txtRename'", AppCompatTextView.class);
        View btnCopy = Utils.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onViewClicked'");
        target.btnCopy = Utils.castView(btnCopy, R.id.btn_copy, "field 'btnCopy'", LinearLayout.class);
        this.btnCopyView = btnCopy;
        btnCopy.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtCopy = Utils.findRequiredViewAsType(source, R.id.txt_copy, "field 'txtCopy'", AppCompatTextView.class);
        // Mini player views. progressSong is a DonutProgress from the circleprogress library, so
        // the layout must use that exact class.
        target.iv_play_pause = Utils.findRequiredViewAsType(source, R.id.iv_play_pause, "field 'iv_play_pause'", ImageView.class);
        target.txtPlaySongName = Utils.findRequiredViewAsType(source, R.id.txt_play_song_name, "field 'txtPlaySongName'", TextView.class);
        target.progressSong = Utils.findRequiredViewAsType(source, R.id.progress_song, "field 'progressSong'", DonutProgress.class);
        target.llPlay = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'llPlay'", LinearLayout.class);
        // The id keeps its mixed case, ll_Audio_display. Ids are case-sensitive, so the layout and
        // this lookup must spell it the same way.
        target.llAudioDisplay = Utils.findRequiredViewAsType(source, R.id.ll_Audio_display, "field 'llAudioDisplay'", RelativeLayout.class);
        target.txtMimeType = Utils.findRequiredViewAsType(source, R.id.txt_mime_type, "field 'txtMimeType'", AppCompatTextView.class);
        target.iv_audio_image = Utils.findRequiredViewAsType(source, R.id.iv_audio_image, "field 'iv_audio_image'", AppCompatImageView.class);
        View loutMore = Utils.findRequiredView(source, R.id.lout_more, "field 'loutMore' and method 'onViewClicked'");
        target.loutMore = Utils.castView(loutMore, R.id.lout_more, "field 'loutMore'", LinearLayout.class);
        this.loutMoreView = loutMore;
        loutMore.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Here lout_more_top is also a field, and it must be a RelativeLayout.
        View loutMoreTop = Utils.findRequiredView(source, R.id.lout_more_top, "field 'loutMoreTop' and method 'onViewClicked'");
        target.loutMoreTop = Utils.castView(loutMoreTop, R.id.lout_more_top, "field 'loutMoreTop'", RelativeLayout.class);
        this.loutMoreTopView = loutMoreTop;
        loutMoreTop.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a field only; no listener is attached to it here.
        target.adViewContainer = Utils.findRequiredViewAsType(source, R.id.ad_view_container, "field 'adViewContainer'", FrameLayout.class);
        // From here on, eight click targets have no activity field: delete, close, check-all,
        // send, move and the three playback buttons. Their ids still must exist, since
        // findRequiredView throws on a missing view.
        this.loutDeleteView = Utils.findRequiredView(source, R.id.lout_delete, "method 'onViewClicked'");
        this.loutDeleteView.setOnClickListener(new DebouncingOnClickListener() {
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
        // The playback controls share the handler with the file actions, so onViewClicked has to
        // tell next, play/pause and previous apart by id.
        this.loutPlayNextView = Utils.findRequiredView(source, R.id.lout_play_next, "method 'onViewClicked'");
        this.loutPlayNextView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        this.loutPlayPauseView = Utils.findRequiredView(source, R.id.lout_play_pause, "method 'onViewClicked'");
        this.loutPlayPauseView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        this.loutPlayPerviousView = Utils.findRequiredView(source, R.id.lout_play_pervious, "method 'onViewClicked'");
        this.loutPlayPerviousView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    public void unbind() {
        // A second call finds target null and throws rather than clearing twice.
        OtherListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first, so the guard trips on any later call even if a step below throws.
        this.target = null;

        // Nulling every field releases the activity's hold on its views; code that touches them
        // afterwards sees null.
        target.toolbar = null;
        target.progressBar = null;
        target.recyclerView = null;
        target.llEmpty = null;
        target.ll_sort_open = null;
        target.ivCheckAll = null;
        target.txtSelect = null;
        target.llBottomOption = null;
        target.loutSelected = null;
        target.imgSend = null;
        target.txtTextSend = null;
        target.imgMove = null;
        target.txtTextMove = null;
        target.imgDelete = null;
        target.txtTextDelete = null;
        target.imgMore = null;
        target.txtTextMore = null;
        target.llMoreOption = null;
        target.btnOpenAnotherApp = null;
        target.txtOpenAnotherApp = null;
        target.btnDetails = null;
        target.txtDetails = null;
        target.btnRename = null;
        target.txtRename = null;
        target.btnCopy = null;
        target.txtCopy = null;
        target.iv_play_pause = null;
        target.txtPlaySongName = null;
        target.progressSong = null;
        target.llPlay = null;
        target.llAudioDisplay = null;
        target.txtMimeType = null;
        target.iv_audio_image = null;
        target.loutMore = null;
        target.loutMoreTop = null;
        target.adViewContainer = null;

        // Each anonymous listener captures target, so removing it stops the views from keeping the
        // activity reachable.
        this.btnOpenAnotherAppView.setOnClickListener(null);
        this.btnOpenAnotherAppView = null;
        this.btnDetailsView.setOnClickListener(null);
        this.btnDetailsView = null;
        this.btnRenameView.setOnClickListener(null);
        this.btnRenameView = null;
        this.btnCopyView.setOnClickListener(null);
        this.btnCopyView = null;
        this.loutMoreView.setOnClickListener(null);
        this.loutMoreView = null;
        this.loutMoreTopView.setOnClickListener(null);
        this.loutMoreTopView = null;
        this.loutDeleteView.setOnClickListener(null);
        this.loutDeleteView = null;
        this.ivCloseView.setOnClickListener(null);
        this.ivCloseView = null;
        this.llCheckAllView.setOnClickListener(null);
        this.llCheckAllView = null;
        this.loutSendView.setOnClickListener(null);
        this.loutSendView = null;
        this.loutMoveView.setOnClickListener(null);
        this.loutMoveView = null;
        // The playback buttons are detached like the file actions; their views are referenced
        // nowhere else once this field is cleared.
        this.loutPlayNextView.setOnClickListener(null);
        this.loutPlayNextView = null;
        this.loutPlayPauseView.setOnClickListener(null);
        this.loutPlayPauseView = null;
        this.loutPlayPerviousView.setOnClickListener(null);
        this.loutPlayPerviousView = null;
    }
}
