/*
 * Drives OtherListActivity under Robolectric for its AUDIO, APK and ZIP types on real files
 * written under the external storage root before each screen starts. setUp grants the storage
 * permissions and makes AsyncTask background work run on the calling thread, so idle() only has to
 * drain the main looper for a list to fill. Helpers measure and lay out the RecyclerView so rows
 * have bound view holders before they are read or clicked. Each test taps as a user would and
 * checks the started intents, dialogs, toasts, files on disk and, for audio, the ShadowMediaPlayer
 * state.
 */
package com.zalvarex.filemanager.explorer.other;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import android_host.MediaStoreStandIn;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.zalvarex.filemanager.explorer.R;
import com.zalvarex.filemanager.explorer.activity.CopyFileActivity;
import com.zalvarex.filemanager.explorer.activity.OtherListActivity;
import com.zalvarex.filemanager.explorer.activity.ZipFileOpenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Audio, APK and Archives screens, started as the home tiles start them. */
@RunWith(RobolectricTestRunner.class)
public class OtherListActivityTest {

    Application app = RuntimeEnvironment.getApplication();
    File root;

    @Before
    public void setUp() {
        // Granted before any screen starts, so the storage permission checks pass and the screen
        // goes straight to listing.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With a direct executor, doInBackground runs inline; only the result step is still posted
        // to the paused main looper, which idle() then runs.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Robolectric's emulated external storage, which is the tree the screens scan.
        root = Environment.getExternalStorageDirectory();
    }

    /**
     * Runs every task queued on the paused main looper, such as posted AsyncTask results and work
     * a click schedules, so asserts see its effects.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates parent folders and writes size zero bytes; the byte count only matters where size is
     * compared.
     */
    static File file(File dir, String name, int size) throws Exception {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    static File audio(String name) throws Exception {
        File f = file(Environment.getExternalStorageDirectory(), name, 10);
        // Registers the path with ShadowMediaPlayer as media of 60000 ms with no preparation
        // delay, so the screen's player can take it as a data source and prepare at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        return f;
    }

    /**
     * Each entry holds its own name as bytes, so an archive with more entries is larger; the
     * big-to-small sort test relies on b.zip (three entries) outgrowing a.zip (one).
     */
    static File zip(File dir, String name, String... entries) throws Exception {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(f))) {
            for (String e : entries) {
                out.putNextEntry(new ZipEntry(e));
                out.write(e.getBytes());
                out.closeEntry();
            }
        }
        return f;
    }

    OtherListActivity start(String type) {
        // The TYPE extra picks which list the screen builds; setup() runs create, start and resume
        // before idle() lets the load finish.
        Intent intent = new Intent(app, OtherListActivity.class).putExtra("TYPE", type);
        OtherListActivity activity = Robolectric.buildActivity(OtherListActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static View row(Activity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.recycler_view);
        // A RecyclerView binds no holders until it has a size, so it is measured and laid out at
        // 1080x1920 first; a position without a bound holder gives null and this line throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String name(Activity activity, int position) {
        return ((TextView) row(activity, position).findViewById(R.id.txt_folder_name)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    void sort(OtherListActivity activity, int item) {
        // Opens the sort popup through the options item, then calls the latest PopupMenu's
        // listener directly with the chosen item, as a tap on it would.
        shadowOf(activity).clickMenuItem(R.id.menu_sort);
        android.widget.PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    public void audioPlayPauseNextPrevious() throws Exception {
        // MediaStoreStandIn is registered under the MediaStore authority, so the audio list's
        // query has a provider to answer it.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        // A one-element array lets the create listener hand the shadow out of the lambda, which
        // cannot assign a local.
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        // as on a device, a call in the wrong player state throws
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            // Each new MediaPlayer replaces the one kept here, so the asserts always look at the
            // most recent player.
            player[0] = shadow;
        });
        File a = audio("Music/a.mp3");
        OtherListActivity activity = start("AUDIO");
        assertEquals("a.mp3", name(activity, 0));

        row(activity, 0).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_Audio_display).getVisibility());
        assertTrue(player[0].isReallyPlaying());
        // After three seconds of looper time the donut reads 3, so its progress counts whole
        // seconds of playback; the value is read by reflection from the view's progress field.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Field progress = DonutProgress.class.getDeclaredField("progress");
        progress.setAccessible(true);
        assertEquals(3f, progress.getFloat(activity.findViewById(R.id.progress_song)), 0f);

        // with a single track, next stays on it
        click(activity, R.id.lout_play_next);
        assertEquals(DataSource.toDataSource(a.getPath()), player[0].getDataSource());
        click(activity, R.id.lout_play_pause);
        assertFalse(player[0].isReallyPlaying());

        // a paused player takes another tapped track
        File b = audio("Music/b.mp3");
        // Refresh relists so b.mp3 appears; it sits at row 2 because row 1 is the ad slot.
        shadowOf(activity).clickMenuItem(R.id.menu_refresh);
        idle();
        row(activity, 2).performClick();
        assertEquals(DataSource.toDataSource(b.getPath()), player[0].getDataSource());
        assertTrue(player[0].isReallyPlaying());
        // From b, previous goes back to a, and next then returns to b.
        click(activity, R.id.lout_play_pervious);
        assertEquals(DataSource.toDataSource(a.getPath()), player[0].getDataSource());
        click(activity, R.id.lout_play_next);
        assertEquals(DataSource.toDataSource(b.getPath()), player[0].getDataSource());

        // a finished track hands on to the one after the track now playing
        File c = audio("Music/c.mp3");
        // After refresh the order is a, ad slot, b, c; tapping row 0 plays a, so the completions
        // step to b, then c.
        shadowOf(activity).clickMenuItem(R.id.menu_refresh);
        idle();
        row(activity, 0).performClick();
        player[0].invokeCompletionListener();
        assertEquals(DataSource.toDataSource(b.getPath()), player[0].getDataSource());
        player[0].invokeCompletionListener();
        assertEquals(DataSource.toDataSource(c.getPath()), player[0].getDataSource());
    }

    @Test
    public void apkRowsAndInstall() throws Exception {
        // Only app.apk is given package info; broken.apk has none.
        File apk = file(root, "Download/app.apk", 100);
        file(root, "Download/broken.apk", 100);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.app";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // getPackageArchiveInfo now returns info for this exact path only.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), info);

        OtherListActivity activity = start("APK");
        RecyclerView rv = activity.findViewById(R.id.recycler_view);
        // the archive the package manager cannot read is left out
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("app.apk", name(activity, 0));

        row(activity, 0).performClick();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent carries a content URI for the archive, not a file URI.
        assertEquals("content", install.getData().getScheme());
    }

    @Test
    public void zipOpenExtractHereAndExtractTo() throws Exception {
        File zip = zip(new File(root, "Docs"), "photos.zip", "a.txt", "sub/b.txt");
        OtherListActivity activity = start("ZIP");
        assertEquals("photos.zip", name(activity, 0));

        // open: ZipFileOpenActivity lists what the archive holds
        row(activity, 0).performClick();
        // Tapping an archive row opens a dialog with open, extract-here and extract-to buttons;
        // the latest dialog is that one.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_open).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZipFileOpenActivity.class.getName(), open.getComponent().getClassName());
        // The intent the list screen built is replayed into a real ZipFileOpenActivity.
        ZipFileOpenActivity zipOpen = Robolectric.buildActivity(ZipFileOpenActivity.class, open).setup().get();
        idle();
        assertEquals("photos.zip", zipOpen.getSupportActionBar().getTitle());
        // The archive root shows file a.txt and folder sub; this screen has no ad slot, so they
        // are rows 0 and 1.
        assertEquals("a.txt", name(zipOpen, 0));
        assertEquals("sub", name(zipOpen, 1));
        // Tapping sub goes into it; the first back returns to the root, and a second back at the
        // root finishes the screen.
        row(zipOpen, 1).performClick();
        assertEquals("b.txt", name(zipOpen, 0));
        zipOpen.onBackPressed();
        assertEquals("sub", name(zipOpen, 1));
        zipOpen.onBackPressed();
        assertTrue(zipOpen.isFinishing());

        // extract here: a new folder beside the archive
        row(activity, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_extract_here).performClick();
        idle();
        // The folder is named after the archive without its .zip, next to it: Docs/photos.
        assertTrue(new File(root, "Docs/photos/sub/b.txt").exists());
        assertEquals("File is Extract", ShadowToast.getTextOfLatestToast());

        // extract to: CopyFileActivity picks the folder; only RESULT_OK means it extracted
        ShadowToast.reset();
        row(activity, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_file_to).performClick();
        ShadowActivity.IntentForResult extract = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CopyFileActivity.class.getName(), extract.intent.getComponent().getClassName());
        assertEquals("extract", extract.intent.getStringExtra("Type"));
        assertEquals(zip.getPath(), extract.intent.getStringExtra("filePath"));
        assertEquals(300, extract.requestCode);
        // A cancelled result shows no toast, while RESULT_OK on request code 300 shows "File is
        // Extract".
        shadowOf(activity).receiveResult(extract.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, ShadowToast.shownToastCount());
        shadowOf(activity).receiveResult(extract.intent, Activity.RESULT_OK, null);
        assertEquals("File is Extract", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sortSelectShareMoveAndBack() throws Exception {
        // a.zip holds one entry and b.zip three, so b.zip is the larger.
        File small = zip(root, "a.zip", "x");
        File big = zip(root, "b.zip", "x", "y", "z");
        OtherListActivity activity = start("ZIP");

        // row 1 is the ad slot, which keeps its place through every sort
        sort(activity, R.id.menu_big_to_small);
        assertEquals("b.zip", name(activity, 0));
        assertEquals("a.zip", name(activity, 2));
        sort(activity, R.id.menu_name);
        assertEquals("a.zip", name(activity, 0));
        assertEquals("b.zip", name(activity, 2));

        // A long press starts selection with that one row; check-all then counts both archives but
        // not the ad slot.
        row(activity, 0).performLongClick();
        TextView count = activity.findViewById(R.id.txt_select);
        assertEquals("Selected 1 item", count.getText().toString());
        click(activity, R.id.ll_check_all);
        assertEquals("Selected 2 items", count.getText().toString());
        click(activity, R.id.lout_send);
        // Sharing opens a chooser whose EXTRA_INTENT holds the SEND_MULTIPLE intent with one
        // stream per selected file.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        // back closes the panel, then the selection, then the screen
        click(activity, R.id.lout_more);
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_more_option).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lout_selected).getVisibility());
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.lout_selected).getVisibility());
        assertFalse(activity.isFinishing());

        // After the name sort row 2 is b.zip; move opens CopyFileActivity for result with request
        // code 100 and a moveList holding that one path.
        row(activity, 2).performLongClick();
        click(activity, R.id.lout_move);
        ShadowActivity.IntentForResult move = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("Move", move.intent.getStringExtra("Type"));
        assertEquals(new ArrayList<>(Arrays.asList(big.getPath())), move.intent.getSerializableExtra("moveList"));
        assertEquals(100, move.requestCode);
        // No CopyFileActivity runs here; the OK result alone brings the success toast.
        shadowOf(activity).receiveResult(move.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals("Move file successfully", ShadowToast.getTextOfLatestToast());

        // With no panel or selection left, back finishes the screen; a.zip was never touched.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(small.exists());
    }

    @Test
    public void detailsRenameAndDelete() throws Exception {
        zip(root, "a.zip", "x");
        File b = zip(root, "b.zip", "x");
        OtherListActivity activity = start("ZIP");
        // Sorting by name fixes a.zip at row 0 and b.zip at row 2.
        sort(activity, R.id.menu_name);

        row(activity, 2).performLongClick();
        click(activity, R.id.lout_more);
        // The details dialog shows the selected file's name and full path.
        click(activity, R.id.btn_details);
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("b.zip", ((TextView) details.findViewById(R.id.txt_file_name)).getText().toString());
        assertEquals(b.getPath(), ((TextView) details.findViewById(R.id.txt_location)).getText().toString());

        row(activity, 2).performLongClick();
        click(activity, R.id.lout_more);
        click(activity, R.id.btn_rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((TextView) rename.findViewById(R.id.edt_file_name)).setText("c.zip");
        rename.findViewById(R.id.btn_ok).performClick();
        idle();
        assertEquals("Rename file successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(b.exists());
        assertTrue(new File(root, "c.zip").exists());

        // Sorted by name again, the list is a.zip then c.zip; a.zip is deleted after the confirm
        // dialog, leaving c.zip at row 0.
        sort(activity, R.id.menu_name);
        row(activity, 0).performLongClick();
        click(activity, R.id.lout_delete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Delete file successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(root, "a.zip").exists());
        assertEquals("c.zip", name(activity, 0));
    }
}
