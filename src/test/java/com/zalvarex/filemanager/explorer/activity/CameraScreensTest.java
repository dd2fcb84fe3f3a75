/*
 * Drives the Camera, Screenshots and Large files screens as a user would: it creates real files
 * under external storage, picks each screen from HomeActivity's menu, and taps rows and buttons.
 * File ages are set with setLastModified so images fall into separate day groups. AsyncTask work
 * runs inline on the calling thread, and its results are posted to the main looper, so every step
 * idles the looper and lays out the window before it reads the list. fileJobs is one shared
 * sequence run on each screen: select, share, details, open with, copy, move, rename, back
 * handling, delete and finally leaving the screen.
 */
package com.zalvarex.filemanager.explorer.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarex.filemanager.explorer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Camera, Screenshots and Large files, each started from the home screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class CameraScreensTest {
    /**
     * One day in milliseconds (86,400,000); an age of 3 * DAY puts a file three days back, into a
     * different day group from files made now.
     */
    static final long DAY = 24L * 60 * 60 * 1000;
    /**
     * External storage root, set again in setUp; every file path the tests use is resolved against
     * it.
     */
    File root;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // AsyncTask bodies run directly on the calling thread, but their results still arrive
        // through the main looper, so idle() must run before the lists are read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        root = Environment.getExternalStorageDirectory();
    }

    /**
     * Writes a real 4x4 PNG so image decoding on the screen succeeds, then backdates the file by
     * age milliseconds; an age of 0 keeps it in today's group.
     */
    File image(String path, long age) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(System.currentTimeMillis() - age);
        return file;
    }

    /**
     * Produces a file of exactly length bytes through setLength, without writing any content, so a
     * 2 GB file costs nothing to create.
     */
    File sized(String path, long length) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(length);
        }
        return file;
    }

    <T extends Activity> T fromMenu(int item, Class<T> type) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Fires the menu item on HomeActivity; the next started activity is the intent that the
        // item launched.
        shadowOf(home).clickMenuItem(item);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The target screen is built with the very intent that home sent, so any extras it carries
        // reach the screen.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(activity);
        return activity;
    }

    /**
     * Runs the queued main-looper work, then lays the window out 4000 px tall so every row of
     * these small lists is bound and findViewHolderForAdapterPosition can find it.
     */
    void idle(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 4000);
    }

    /**
     * Lays out first so the row reflects the latest adapter changes; a position that is not bound
     * gives a null holder and fails here.
     */
    View row(Activity activity, int position) {
        idle(activity);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The count includes day header rows as well as file rows.
     */
    int count(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(activity);
    }

    /** The jobs the three screens share, on the file at row position: select, share, the more panel, back. */
    void fileJobs(Activity activity, int position, File file) {
        // Kept so the rename step can check that renaming does not add or drop a row.
        int rows = count(activity);
        row(activity, position).performLongClick();
        assertEquals("Selected 1 item", text(activity, R.id.txt_select));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bottom_option).getVisibility());
        click(activity, R.id.lout_send);
        // The share action starts a chooser whose EXTRA_INTENT wraps the real ACTION_SEND_MULTIPLE
        // intent; getNextStartedActivity also removes it from the queue, so later checks see only
        // newer intents.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        click(activity, R.id.lout_more);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_more_option).getVisibility());
        click(activity, R.id.btn_details);
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals(file.getName(), ((TextView) details.findViewById(R.id.txt_file_name)).getText().toString());
        details.dismiss();

        // A single back press while items are selected clears the selection rather than leaving
        // the screen.
        activity.onBackPressed();
        idle(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.lout_selected).getVisibility());

        row(activity, position).performLongClick();
        click(activity, R.id.lout_more);
        click(activity, R.id.btn_open_another_app);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, ((Intent) open.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        row(activity, position).performLongClick();
        click(activity, R.id.lout_more);
        click(activity, R.id.btn_copy);
        // Copy is started for a result; the extras carry the type and an ArrayList of paths whose
        // first entry is the selected file.
        Intent copy = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("Copy", copy.getStringExtra("Type"));
        assertEquals(file.getPath(), ((ArrayList<?>) copy.getSerializableExtra("moveList")).get(0));

        row(activity, position).performLongClick();
        click(activity, R.id.lout_move);
        Intent move = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("Move", move.getStringExtra("Type"));
        // Hands back RESULT_OK as if the copy screen had finished; nothing is moved on disk, so
        // the original file is still there for the rename that follows.
        shadowOf(activity).receiveResult(move, Activity.RESULT_OK, null);
        idle(activity);
        assertEquals("Move file successfully", ShadowToast.getTextOfLatestToast());

        row(activity, position).performLongClick();
        click(activity, R.id.lout_more);
        click(activity, R.id.btn_rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        // Keeps the extension, e.g. "a.png" becomes "renamed.png"; the file name must contain a
        // dot, because lastIndexOf returns -1 otherwise and substring then throws.
        String name = "renamed" + file.getName().substring(file.getName().lastIndexOf('.'));
        ((TextView) rename.findViewById(R.id.edt_file_name)).setText(name);
        rename.findViewById(R.id.btn_ok).performClick();
        idle(activity);
        File renamed = new File(file.getParentFile(), name);
        assertTrue(renamed.exists());
        assertEquals(rows, count(activity));
        assertEquals("Rename file successfully", ShadowToast.getTextOfLatestToast());

        // Back presses unwind in order: the first closes the more panel and keeps the selection,
        // the second clears the selection.
        row(activity, position).performLongClick();
        click(activity, R.id.lout_more);
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_more_option).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lout_selected).getVisibility());
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.lout_selected).getVisibility());

        row(activity, position).performLongClick();
        click(activity, R.id.lout_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(activity);
        assertFalse(renamed.exists());
        // With no selection and no panel open, back finishes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraGroupsByDayFoldsAndOpens() throws Exception {
        // Two images made now, a video three days old and an empty .nomedia file; the listing
        // should show header, a, b, header, c.
        image("DCIM/Camera/a.png", 0);
        image("DCIM/Camera/b.png", 0);
        sized("DCIM/Camera/c.mp4", 10).setLastModified(System.currentTimeMillis() - 3 * DAY);
        sized("DCIM/Camera/.nomedia", 0);
        TextImageActivity activity = fromMenu(R.id.menu_camera, TextImageActivity.class);
        // Five rows means two day headers plus three files, so .nomedia is not listed.
        assertEquals(5, count(activity));

        // Tapping today's header folds its two files: 5 − 2 = 3 rows; tapping it again brings them
        // back.
        row(activity, 0).performClick();
        assertEquals(3, count(activity));
        row(activity, 0).performClick();
        assertEquals(5, count(activity));

        // Row 4 is the video under the older header; row 1 is one of today's images, and since a
        // and b have the same age only the folder prefix of its path is checked.
        row(activity, 4).performClick();
        assertEquals(VideoViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        row(activity, 1).performClick();
        Intent display = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisplayImageActivity.class.getName(), display.getComponent().getClassName());
        assertTrue(display.getStringExtra("path").startsWith(new File(root, "DCIM/Camera").getPath()));

        // Deleting one of today's two: the header counts what is left, a fold brings back only
        // files that exist, and the home screen is told to read its figures again.
        row(activity, 1).performLongClick();
        click(activity, R.id.lout_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(activity);
        // The static flag tells HomeActivity to reload its figures after a delete.
        assertTrue(HomeActivity.isUpDate);
        assertEquals("1", ((TextView) row(activity, 0).findViewById(R.id.txt_photo_counter)).getText().toString());
        row(activity, 0).performClick();
        row(activity, 0).performClick();
        // After folding and unfolding, two headers plus the two files left give 4 rows, so the
        // deleted file does not come back.
        assertEquals(4, count(activity));
    }

    @Test
    public void cameraSelectsByHeaderAndCheckAll() throws Exception {
        image("DCIM/Camera/a.png", 0);
        // The images are three days apart, so the rows are header, a, header, b.
        image("DCIM/Camera/b.png", 3 * DAY);
        TextImageActivity activity = fromMenu(R.id.menu_camera, TextImageActivity.class);
        row(activity, 1).performLongClick();
        // Tapping the select mark on the second header adds its one file to the file already
        // chosen by long press: 2 items.
        row(activity, 2).findViewById(R.id.ll_select).performClick();
        assertEquals("Selected 2 items", text(activity, R.id.txt_select));
        click(activity, R.id.ll_check_all);
        click(activity, R.id.iv_close);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bottom_option).getVisibility());
        row(activity, 1).performLongClick();
        click(activity, R.id.ll_check_all);
        // Check-all counts only files, not headers, so two files give "Selected 2 items".
        assertEquals("Selected 2 items", text(activity, R.id.txt_select));
    }

    @Test
    public void cameraFileJobs() throws Exception {
        File file = image("DCIM/Camera/a.png", 0);
        // Rows are today's header then a.png, so the file sits at position 1.
        fileJobs(fromMenu(R.id.menu_camera, TextImageActivity.class), 1, file);
    }

    @Test
    public void screenshotsGroupedByDayWithTheirFileJobs() throws Exception {
        File file = image("Pictures/Screenshots/s1.png", 0);
        image("Pictures/Screenshots/s2.png", 3 * DAY);
        ScreenShotActivity activity = fromMenu(R.id.menu_screenshots, ScreenShotActivity.class);
        // Two day groups with one screenshot each give 4 rows; fileJobs expects s1 at position 1,
        // directly under the first header.
        assertEquals(4, count(activity));
        fileJobs(activity, 1, file);
    }

    @Test
    public void largeFilesOf500MbAndMoreWithTheirFileJobs() throws Exception {
        // big.mp4 is exactly 500,000,000 bytes and small.mp4 is 10,000,000; two rows means the
        // boundary size counts and the small file is left out.
        File big = sized("Movies/big.mp4", 500L * 1000 * 1000);
        sized("Download/huge.zip", 2L * 1000 * 1000 * 1000);
        sized("Download/small.mp4", 10L * 1000 * 1000);
        LargeFileActivity activity = fromMenu(R.id.menu_large_files, LargeFileActivity.class);
        assertEquals(2, count(activity));
        assertEquals(2, activity.fileList.size());
        // The order of the two files is not fixed, so big.mp4's position is read from fileList,
        // and the zip is at the other position.
        int position = activity.fileList.get(0).getFileName().equals("big.mp4") ? 0 : 1;
        row(activity, 1 - position).performClick();
        Intent zip = shadowOf(activity).getNextStartedActivity();
        // Tapping the zip row opens ZipFileOpenActivity with the archive's name and full path as
        // extras.
        assertEquals(ZipFileOpenActivity.class.getName(), zip.getComponent().getClassName());
        assertEquals("huge.zip", zip.getStringExtra("ZipName"));
        assertEquals(new File(root, "Download/huge.zip").getPath(), zip.getStringExtra("ZipPath"));
        fileJobs(activity, position, big);
    }
}
