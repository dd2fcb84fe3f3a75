/*
 * Runs VideoActivity with its VideoFragment and VideoAlbumFragment tabs, and the screens they
 * open, on three small files under the storage root, with MediaStoreStandIn answering MediaStore
 * queries. setUp makes AsyncTask work and RxJava io work run on the calling thread, so idle() is
 * enough to settle a screen; tearDown resets the RxJava hooks so the override does not reach other
 * tests. start() builds a fresh activity, so a test can change files and start again to see a new
 * listing. Helpers lay out the whole window so both tabs' lists bind, find a tab's view by
 * fragment class, and drive selection, the more panel and dialogs.
 */
package com.zalvarex.filemanager.explorer.video;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalvarex.filemanager.explorer.R;
import com.zalvarex.filemanager.explorer.activity.CopyFileActivity;
import com.zalvarex.filemanager.explorer.activity.VideoActivity;
import com.zalvarex.filemanager.explorer.activity.VideoAlbumActivity;
import com.zalvarex.filemanager.explorer.activity.VideoViewActivity;
import com.zalvarex.filemanager.explorer.fragment.VideoAlbumFragment;
import com.zalvarex.filemanager.explorer.fragment.VideoFragment;

import android_host.MediaStoreStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.GregorianCalendar;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Videos screens as the Videos tile starts them, on three small files made for the run:
 * Camera/c.mkv (Jan 05, 2020) and Movies/a.mp4, Movies/b.mp4 (today).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {
    File root;
    File a;
    File b;
    File c;
    VideoActivity activity;
    /**
     * Kept so a test can recreate the same screen.
     */
    ActivityController<VideoActivity> controller;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Work subscribed on the io scheduler now runs at once on the calling thread.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        root = Environment.getExternalStorageDirectory();
        new File(root, "Camera").mkdirs();
        new File(root, "Movies").mkdirs();
        a = file("Movies/a.mp4");
        b = file("Movies/b.mp4");
        c = file("Camera/c.mkv");
        // Month 0 is January, so c.mkv falls on Jan 05, 2020, apart from a and b, which keep
        // today's time.
        c.setLastModified(new GregorianCalendar(2020, 0, 5, 12, 0).getTimeInMillis());
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    File file(String name) throws Exception {
        File f = new File(root, name);
        // Writes the name as content; the parent folder must already exist, which setUp ensures
        // for Camera and Movies.
        java.nio.file.Files.write(f.toPath(), name.getBytes());
        return f;
    }

    void start() {
        controller = Robolectric.buildActivity(VideoActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)).setup();
        activity = controller.get();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void layout(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        // The whole window is laid out at 1080x4000, so lists in every tab get a size and bind
        // their rows.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 4000);
    }

    /**
     * Returns the view of the first added fragment of that class, or fails with its simple name
     * when none is added.
     */
    View tab(Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not added");
    }

    static View row(Activity screen, View parent, int position) {
        layout(screen);
        RecyclerView list = parent.findViewById(R.id.recycler_view);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        idle();
    }

    /** Renames the row through the more panel's rename dialog. */
    static void rename(View row, View tab, String name) {
        // The long press makes this row the selection, so the more panel's rename applies to it.
        row.performLongClick();
        idle();
        click(tab, R.id.lout_more);
        click(tab, R.id.btn_rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((TextView) rename.findViewById(R.id.edt_file_name)).setText(name);
        rename.findViewById(R.id.btn_ok).performClick();
        idle();
    }

    void back() {
        activity.onBackPressed();
        idle();
    }

    String selectBar() {
        // Gives "none" while the select bar is hidden, so a test can compare one string either
        // way.
        return activity.findViewById(R.id.lout_selected).getVisibility() == View.VISIBLE ? text(activity.getWindow().getDecorView(), R.id.txt_select) : "none";
    }

    @Test
    public void videosTabGroupsByDayWithNames() {
        start();
        View videos = tab(VideoFragment.class);
        // Rows run: header Today (2 videos), a.mp4, b.mp4, header Jan 05, 2020, c.mkv.
        assertEquals("Today", text(row(activity, videos, 0), R.id.txt_name));
        assertEquals("2", text(row(activity, videos, 0), R.id.txt_photo_counter));
        assertEquals("a.mp4", text(row(activity, videos, 1), R.id.txt_video_name));
        assertEquals("b.mp4", text(row(activity, videos, 2), R.id.txt_video_name));
        assertEquals("Jan 05, 2020", text(row(activity, videos, 3), R.id.txt_name));
        assertEquals("c.mkv", text(row(activity, videos, 4), R.id.txt_video_name));

        a.delete();
        b.delete();
        c.delete();
        // With every video gone, a fresh start shows the empty view.
        start();
        assertEquals(View.VISIBLE, tab(VideoFragment.class).findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void albumsTabOpensTheFolderVideos() throws Exception {
        start();
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        idle();
        View albums = tab(VideoAlbumFragment.class);
        // Albums are per folder in name order, each with a count of its videos.
        assertEquals("Camera", text(row(activity, albums, 0), R.id.txt_name));
        assertEquals("Movies", text(row(activity, albums, 1), R.id.txt_name));
        assertEquals("2 videos", text(row(activity, albums, 1), R.id.txt_photo_counter));
        row(activity, albums, 1).performClick();
        idle();

        // The album screen is opened for a result, with the folder name as its title.
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(VideoAlbumActivity.class.getName(), open.getComponent().getClassName());
        VideoAlbumActivity album = Robolectric.buildActivity(VideoAlbumActivity.class, open).setup().get();
        assertEquals("Movies", album.getSupportActionBar().getTitle());
        assertEquals(2, ((RecyclerView) album.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // A video in the storage root has no bucket name; the albums after it still load.
        file("A.mp4");
        // The entry for the root video takes row 0, so Camera moves to row 1.
        start();
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        idle();
        assertEquals("Camera", text(row(activity, tab(VideoAlbumFragment.class), 1), R.id.txt_name));
    }

    @Test
    public void tapOnVideoPlaysIt() {
        start();
        row(activity, tab(VideoFragment.class), 1).performClick();
        idle();

        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class, play).setup().get();
        // The player's VideoView gets the tapped file's path; back finishes the player.
        assertEquals(a.getPath(), shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void videosTabSelectionRenameDeleteCopy() {
        start();
        // Turning the device builds both tabs again, still tied to the screen.
        activity = controller.recreate().get();
        idle();
        View videos = tab(VideoFragment.class);
        row(activity, videos, 1).performLongClick();
        idle();
        assertEquals("Selected 1 item", selectBar());
        click(activity.getWindow().getDecorView(), R.id.ll_check_all);
        // Check-all counts the three videos but not the two date headers.
        assertEquals("Selected 3 items", selectBar());
        click(activity.getWindow().getDecorView(), R.id.iv_close);
        assertEquals("none", selectBar());

        // Row 4 is c.mkv; it is renamed in place in Camera.
        rename(row(activity, videos, 4), videos, "d.mkv");
        assertTrue(new File(root, "Camera/d.mkv").exists());
        assertEquals("d.mkv", text(row(activity, videos, 4), R.id.txt_video_name));

        row(activity, videos, 4).performLongClick();
        idle();
        click(videos, R.id.lout_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(root, "Camera/d.mkv").exists());
        assertEquals("Delete file successfully", ShadowToast.getTextOfLatestToast());

        row(activity, videos, 1).performLongClick();
        idle();
        click(videos, R.id.lout_more);
        click(videos, R.id.btn_copy);
        Intent copy = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CopyFileActivity.class.getName(), copy.getComponent().getClassName());
        assertEquals("Copy", copy.getStringExtra("Type"));
        // Row 1 is a.mp4, so it heads the moveList; the OK result alone brings the toast.
        assertEquals(a.getPath(), copy.getStringArrayListExtra("moveList").get(0));
        shadowOf(activity).receiveResult(copy, Activity.RESULT_OK, null);
        idle();
        assertEquals("Copy file successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void albumsTabMoveDetailsDelete() throws IOException {
        // An empty file that is not a video, placed in Camera to see what album actions do to it.
        File notes = new File(root, "Camera/notes.txt");
        new FileOutputStream(notes).close();
        start();
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        idle();
        View albums = tab(VideoAlbumFragment.class);
        row(activity, albums, 1).performLongClick();
        idle();
        assertEquals("Selected 1 item", selectBar());
        click(albums, R.id.lout_send);
        // Sharing the Movies album shares its two videos, a.mp4 first.
        ArrayList<Uri> shared = shadowOf(activity).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, shared.size());
        assertTrue(shared.get(0).getPath().endsWith("/a.mp4"));
        click(albums, R.id.lout_move);
        Intent move = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("Move", move.getStringExtra("Type"));
        // Moving an album passes the folder path, not the paths of its videos.
        assertEquals(new File(root, "Movies").getPath(), ((ArrayList<?>) move.getSerializableExtra("moveList")).get(0));
        shadowOf(activity).receiveResult(move, Activity.RESULT_OK, null);
        idle();
        assertEquals("Move file successfully", ShadowToast.getTextOfLatestToast());

        // Renaming the Camera album renames the folder on disk, so notes.txt now sits in Cam2.
        rename(row(activity, albums, 0), albums, "Cam2");
        row(activity, albums, 0).performLongClick();
        idle();
        click(albums, R.id.lout_more);
        click(albums, R.id.btn_details);
        assertEquals("Cam2", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_file_name));
        notes = new File(root, "Cam2/notes.txt");

        row(activity, albums, 0).performLongClick();
        idle();
        click(albums, R.id.lout_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Deleting the album removes its video but keeps the non-video file; only Movies is left
        // in the list.
        assertFalse(new File(root, "Cam2/c.mkv").exists());
        assertTrue(notes.exists());
        assertEquals(1, ((RecyclerView) albums.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void albumScreenSelectShareOpenWithMove() {
        start();
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        idle();
        row(activity, tab(VideoAlbumFragment.class), 1).performClick();
        idle();
        // Opens the Movies album screen from the intent the tab started, listing a.mp4 and b.mp4.
        VideoAlbumActivity album = Robolectric.buildActivity(VideoAlbumActivity.class, shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        View screen = album.getWindow().getDecorView();

        row(album, screen, 0).performLongClick();
        idle();
        click(screen, R.id.ll_check_all);
        assertEquals("Selected 2 items", text(screen, R.id.txt_select));
        click(screen, R.id.lout_send);
        Intent share = shadowOf(album).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        click(screen, R.id.iv_close);
        assertEquals(View.GONE, screen.findViewById(R.id.lout_selected).getVisibility());

        row(album, screen, 1).performLongClick();
        idle();
        click(screen, R.id.lout_more);
        click(screen, R.id.btn_open_another_app);
        Intent open = shadowOf(album).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // Row 1 is b.mp4; open-with wraps an ACTION_VIEW typed video/mp4 in a chooser.
        assertEquals("video/mp4", open.getType());

        row(album, screen, 1).performLongClick();
        idle();
        click(screen, R.id.lout_move);
        Intent move = shadowOf(album).getNextStartedActivityForResult().intent;
        assertEquals(b.getPath(), move.getStringArrayListExtra("moveList").get(0));
        shadowOf(album).receiveResult(move, Activity.RESULT_OK, null);
        idle();
        // No CopyFileActivity runs here; the OK result alone drops the moved video from the list.
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void backClosesMorePanelThenSelectionThenScreen() {
        start();
        View videos = tab(VideoFragment.class);
        row(activity, videos, 1).performLongClick();
        idle();
        click(videos, R.id.lout_more);
        assertEquals(View.VISIBLE, videos.findViewById(R.id.ll_more_option).getVisibility());

        // The first back closes only the panel and keeps the selection; the second clears the
        // selection and bottom bar; the third finishes.
        back();
        assertEquals(View.GONE, videos.findViewById(R.id.ll_more_option).getVisibility());
        assertEquals("Selected 1 item", selectBar());
        back();
        assertEquals("none", selectBar());
        assertEquals(View.GONE, videos.findViewById(R.id.ll_bottom_option).getVisibility());
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }
}
