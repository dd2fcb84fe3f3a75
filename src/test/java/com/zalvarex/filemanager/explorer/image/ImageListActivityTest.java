/*
 * Drives the Images screen through its two tabs: photos grouped by day and albums grouped by
 * folder. It also covers the screens these tabs open, which are the image viewer, the album grid
 * and the copy/move target. setUp writes three real 3x2 PNGs with chosen modification times and
 * makes AsyncTask and the RxJava IO scheduler run on the calling thread, so loads finish within
 * idle(). start() rebuilds the screen and reassigns the activity and controller fields. Every
 * helper reads from those fields, so each test calls start() before it touches any view. The
 * helpers work against the live layout: idle() both drains the looper and lays out the window, so
 * RecyclerView holders exist before row() or album() asks for one.
 */
package com.zalvarex.filemanager.explorer.image;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalvarex.filemanager.explorer.R;
import com.zalvarex.filemanager.explorer.activity.AlbumShowActivity;
import com.zalvarex.filemanager.explorer.activity.CopyFileActivity;
import com.zalvarex.filemanager.explorer.activity.DisplayImageActivity;
import com.zalvarex.filemanager.explorer.activity.ImageListActivity;
import com.zalvarex.filemanager.explorer.data.ImageModel;
import com.zalvarex.filemanager.explorer.fragment.AlbumFragment;
import com.zalvarex.filemanager.explorer.fragment.ImageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Images screen started as the home tile starts it (no extras), on PNGs made for the run:
 * Pics/a.png and Pics/b.png from today, Trip/c.png from Jan 15, 2020.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageListActivityTest {

    /**
     * Jan 15, 2020 at 12:00 local time (month 0 is January); this is c's modification time, and it
     * puts c under its own dated header below "Today".
     */
    static final long DAY2 = new GregorianCalendar(2020, 0, 15, 12, 0).getTimeInMillis();
    /**
     * a and b sit in Pics and c sits in Trip, all under root, the shadow external storage
     * directory.
     */
    File root, a, b, c;
    Activity activity;
    ActivityController<ImageListActivity> controller;

    @Before
    public void setUp() throws IOException {
        // Both storage permissions are granted before any screen is built, so the screens start
        // with them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The executor runs each AsyncTask body at once on the thread that started it, in place of
        // a background pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Work scheduled on Schedulers.io() runs immediately, so the screen's loads complete
        // before start() returns.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        root = Environment.getExternalStorageDirectory();
        a = png("Pics/a.png", System.currentTimeMillis());
        b = png("Pics/b.png", System.currentTimeMillis());
        c = png("Trip/c.png", DAY2);
    }

    @After
    public void tearDown() {
        // Undoes the IO scheduler hook so the immediate scheduler does not carry over into other
        // test classes.
        RxJavaHooks.reset();
    }

    @Test
    public void photosGroupedByDayNewestFirst() {
        start();
        // Five adapter items: the "Today" header, a, b, the Jan 15, 2020 header, and c, so c is at
        // position 4 and a and b take positions 1 and 2 in some order.
        assertEquals(5, rv(0).getAdapter().getItemCount());
        assertEquals("Today", text(row(0, 0), R.id.txt_date));
        assertEquals("2", text(row(0, 0), R.id.txt_photo_counter));
        assertEquals("Jan 15, 2020", text(row(0, 3), R.id.txt_date));
        assertEquals("1", text(row(0, 3), R.id.txt_photo_counter));

        // With every image gone and the screen rebuilt, the photos tab shows its empty view in
        // place of a list.
        a.delete();
        b.delete();
        c.delete();
        start();
        assertEquals(View.VISIBLE, view(0, R.id.ll_empty).getVisibility());
    }

    @Test
    public void albumsOneRowPerFolderOpenAlbum() {
        start();
        tab(1);
        // One row per folder holding images: Pics and Trip.
        assertEquals(2, rv(1).getAdapter().getItemCount());
        // The counter text is "<n> images" even when n is 1.
        assertEquals("1 images", text(album("Trip"), R.id.txt_photo_counter));
        View pics = album("Pics");
        assertEquals("2 images", text(pics, R.id.txt_photo_counter));
        pics.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumShowActivity.class.getName(), open.getComponent().getClassName());
        // Robolectric only records the intent it is asked to start, so the album screen is built
        // here from that recorded intent.
        AlbumShowActivity show = Robolectric.buildActivity(AlbumShowActivity.class, open).setup().get();
        assertEquals("Pics", show.getSupportActionBar().getTitle());
        assertEquals(2, ((RecyclerView) show.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void tapImageOpensItShareAndInfo() {
        start();
        // Position 4 is c, the only photo under the Jan 15 header.
        row(0, 4).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(c.getAbsolutePath(), open.getStringExtra("path"));
        ActivityController<DisplayImageActivity> displayController = Robolectric.buildActivity(DisplayImageActivity.class, open).setup();
        DisplayImageActivity display = displayController.get();
        click(display.findViewById(R.id.iv_share));
        // The started intent is a chooser; the actual send intent is held in its EXTRA_INTENT.
        Intent send = shadowOf(display).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // The shared URI is queried through the content resolver to check that it resolves to c's
        // name and byte size.
        try (Cursor shared = display.getContentResolver().query((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM), null, null, null, null)) {
            assertTrue(shared.moveToFirst());
            assertEquals("c.png", shared.getString(shared.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(c.length(), shared.getLong(shared.getColumnIndex(OpenableColumns.SIZE)));
        }
        click(display.findViewById(R.id.iv_more));
        // The sheet's view is taken from the last fragment that the support fragment manager
        // lists.
        View sheet = null;
        for (Fragment f : display.getSupportFragmentManager().getFragments()) {
            sheet = f.getView();
        }
        assertEquals("c.png", text(sheet, R.id.txt_image_name));
        assertEquals(c.getParent(), text(sheet, R.id.txt_path));
        // The 3x2 PNG is far below a kilobyte, so its size is shown as 0 KB.
        assertEquals("0 KB", text(sheet, R.id.txt_image_size));
        // Width by height of the bitmap that png() wrote.
        assertEquals("3 x 2", text(sheet, R.id.txt_image_resolution));

        // Turning the device builds the screen and its open sheet again.
        display = displayController.recreate().get();
        // The sheet is looked up again after recreate, since the old activity's fragments no
        // longer belong to the new one.
        idle();
        for (Fragment f : display.getSupportFragmentManager().getFragments()) {
            sheet = f.getView();
        }
        assertEquals("c.png", text(sheet, R.id.txt_image_name));
    }

    @Test
    public void selectByLongPressDayHeaderCheckAllAndClose() {
        start();
        // Turning the device builds both tabs again, still tied to the screen.
        activity = controller.recreate().get();
        // Both tab fragments are searched again through the new activity, which view() reads from
        // the reassigned field.
        idle();
        // Position 1 is one of today's photos; a long press enters selection mode with that one
        // photo.
        row(0, 1).performLongClick();
        idle();
        assertEquals("Selected 1 item", text(activity.getWindow().getDecorView(), R.id.txt_select));
        assertEquals(View.VISIBLE, view(0, R.id.ll_bottom_option).getVisibility());
        // Ticking the "Today" header selects both of that day's photos, which gives 2.
        click(row(0, 0).findViewById(R.id.ll_select));
        assertEquals("Selected 2 items", text(activity.getWindow().getDecorView(), R.id.txt_select));
        click(activity.findViewById(R.id.ll_check_all));
        // Check-all counts the three photos only; the two headers do not count.
        assertEquals("Selected 3 items", text(activity.getWindow().getDecorView(), R.id.txt_select));
        click(activity.findViewById(R.id.iv_close));
        assertEquals(View.GONE, activity.findViewById(R.id.lout_selected).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.GONE, view(0, R.id.ll_bottom_option).getVisibility());
        assertEquals(View.GONE, row(0, 4).findViewById(R.id.iv_select).getVisibility());
    }

    @Test
    public void photosTabShareOpenWithDetailsCopyMoveDelete() {
        start();
        // Position 4 selects c alone.
        selectInPhotos(4);
        click(view(0, R.id.lout_send));
        // As in the viewer, the started intent is a chooser, and the multi-send intent is its
        // EXTRA_INTENT holding one URI for c.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(1, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        click(view(0, R.id.lout_more));
        click(view(0, R.id.btn_open_another_app));
        Intent openWith = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, openWith.getAction());
        assertEquals("image/png", openWith.getType());

        selectInPhotos(4);
        click(view(0, R.id.lout_more));
        click(view(0, R.id.btn_details));
        assertEquals("c.png", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.txt_file_name));

        selectInPhotos(4);
        click(view(0, R.id.lout_more));
        click(view(0, R.id.btn_copy));
        // The copy goes through CopyFileActivity with type "Copy" and c's path as the only entry
        // of "moveList".
        Intent copy = startedCopy("Copy", c);
        // A RESULT_OK result is fed back by hand, because the copy screen never actually runs in
        // this test.
        shadowOf(activity).receiveResult(copy, Activity.RESULT_OK, null);
        idle();
        assertEquals("Copy file successfully", ShadowToast.getTextOfLatestToast());

        selectInPhotos(4);
        click(view(0, R.id.lout_move));
        // Move uses the same target screen with type "Move"; no result is delivered, so c stays
        // where it is.
        startedCopy("Move", c);

        // One of today's two: the day's header then counts the one left.
        selectInPhotos(1);
        // The delete asks for confirmation before anything is removed; the next line presses the
        // dialog's positive button.
        click(view(0, R.id.lout_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Exactly one of a and b is left, since position 1 could be either of them.
        assertTrue(a.exists() != b.exists());
        assertEquals("Delete file successfully", ShadowToast.getTextOfLatestToast());
        // The list is now four items: "Today", the photo that is left, the Jan 15 header, and c.
        assertEquals(4, rv(0).getAdapter().getItemCount());
        assertEquals("1", text(row(0, 0), R.id.txt_photo_counter));
        tab(1);
        // The albums tab also reflects the deletion, with Pics now holding one image.
        assertEquals("1 images", text(album("Pics"), R.id.txt_photo_counter));
    }

    @Test
    public void photosTabRenameWithItsChecks() throws IOException {
        // d.png in Trip gives the rename check a name that is already taken next to c.
        png("Trip/d.png", DAY2);
        start();
        selectInPhotos(4);
        click(view(0, R.id.lout_more));
        click(view(0, R.id.btn_rename));
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.edt_file_name);
        // The name field starts filled with the file's current name, extension included.
        assertEquals("c.png", name.getText().toString());
        name.setText("");
        rename.findViewById(R.id.btn_ok).performClick();
        assertEquals("New name can't be empty.", ShadowToast.getTextOfLatestToast());
        name.setText("d.png");
        rename.findViewById(R.id.btn_ok).performClick();
        // Renaming to a name already used in that folder leaves c in place, and the latest dialog
        // is no longer the rename dialog.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.edt_file_name) == null && c.exists());

        selectInPhotos(4);
        click(view(0, R.id.lout_more));
        click(view(0, R.id.btn_rename));
        rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edt_file_name)).setText("e.jpg");
        rename.findViewById(R.id.btn_ok).performClick();
        // Going from .png to .jpg changes the extension, so a second dialog appears, and its OK
        // confirms the rename.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        idle();
        assertTrue(new File(root, "Trip/e.jpg").exists() && !c.exists());
        assertEquals("Rename file successfully", ShadowToast.getTextOfLatestToast());

        // Only the text after the last dot is the extension, so this one renames without asking.
        selectInPhotos(1);
        click(view(0, R.id.lout_more));
        click(view(0, R.id.btn_rename));
        rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edt_file_name)).setText("a.v2.png");
        rename.findViewById(R.id.btn_ok).performClick();
        idle();
        // Either file could be at position 1, so the check accepts either renamed path.
        assertTrue(new File(root, "Pics/a.v2.png").exists() || new File(root, "Pics/b.v2.png").exists());

        // The albums tab was asked to reload; opening the screen again must not trip over that.
        start();
        tab(1);
        // Trip now holds d.png and e.jpg, so it counts 2 images.
        assertEquals("2 images", text(album("Trip"), R.id.txt_photo_counter));
    }

    @Test
    public void albumsTabRenameCopyDeleteThenPhotosReload() {
        start();
        tab(1);
        // A long press on an album row puts the albums tab in selection mode, with its own bottom
        // panel.
        album("Trip").performLongClick();
        idle();
        click(view(1, R.id.lout_more));
        click(view(1, R.id.btn_rename));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edt_file_name)).setText("Trip2");
        rename.findViewById(R.id.btn_ok).performClick();
        idle();
        assertEquals("Rename file successfully", ShadowToast.getTextOfLatestToast());
        album("Trip2").performClick();
        ArrayList<ImageModel> list = (ArrayList<ImageModel>) shadowOf(activity).getNextStartedActivity().getSerializableExtra("List");
        // The album's "List" extra carries image paths that follow the renamed folder, so the
        // first of them exists on disk.
        assertTrue(new File(list.get(0).getPath()).exists());

        album("Pics").performLongClick();
        idle();
        click(view(1, R.id.lout_more));
        click(view(1, R.id.btn_copy));
        // For an album, "moveList" holds the folder path instead of the file paths.
        startedCopy("Copy", a.getParentFile());

        album("Trip2").performLongClick();
        idle();
        click(view(1, R.id.lout_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Deleting the album removes the Trip2 folder from disk.
        assertFalse(new File(root, "Trip2").exists());
        assertEquals("Delete file successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rv(1).getAdapter().getItemCount());
        tab(0);
        // Photos reloads after the album delete to three items: "Today", a and b.
        assertEquals(3, rv(0).getAdapter().getItemCount());
    }

    @Test
    public void albumShareAndDeleteTakeItsImagesOnly() throws IOException {
        File notes = new File(root, "Trip/notes.txt");
        // An empty non-image file placed in Trip, beside c.
        new FileOutputStream(notes).close();
        start();
        tab(1);
        album("Trip").performLongClick();
        idle();
        click(view(1, R.id.lout_send));
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        ArrayList<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The share holds only c's URI, and the text file is left out.
        assertEquals(1, streams.size());
        assertTrue(streams.get(0).getPath().endsWith("/c.png"));

        click(view(1, R.id.lout_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(c.exists());
        // Deleting the album removes its image but leaves the text file in place.
        assertTrue(notes.exists());
    }

    @Test
    public void albumShowSelectDeleteMoveAndResult() {
        start();
        tab(1);
        album("Pics").performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        // The path of the first image in the album's "List", which is the image grid cell 0 shows.
        String first = ((ArrayList<ImageModel>) open.getSerializableExtra("List")).get(0).getPath();
        AlbumShowActivity show = Robolectric.buildActivity(AlbumShowActivity.class, open).setup().get();
        RecyclerView grid = show.findViewById(R.id.recycler_view);

        cell(grid, 0).performLongClick();
        click(show.findViewById(R.id.ll_check_all));
        assertEquals("Selected 2 items", text(show.getWindow().getDecorView(), R.id.txt_select));
        click(show.findViewById(R.id.iv_close));
        // Check-all gives 2 whichever cell began the selection.
        cell(grid, 1).performLongClick();
        click(show.findViewById(R.id.ll_check_all));
        assertEquals("Selected 2 items", text(show.getWindow().getDecorView(), R.id.txt_select));
        click(show.findViewById(R.id.iv_close));

        cell(grid, 0).performLongClick();
        click(show.findViewById(R.id.lout_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Deleting the long-pressed cell 0 removes the first listed file from disk.
        assertFalse(new File(first).exists());
        assertEquals("Delete file successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, grid.getAdapter().getItemCount());

        cell(grid, 0).performLongClick();
        click(show.findViewById(R.id.lout_move));
        Intent move = shadowOf(show).getNextStartedActivityForResult().intent;
        assertEquals("Move", move.getStringExtra("Type"));
        shadowOf(show).receiveResult(move, Activity.RESULT_OK, null);
        // Once a RESULT_OK result arrives for the move, the grid drops the moved image.
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals("Move file successfully", ShadowToast.getTextOfLatestToast());

        show.onBackPressed();
        // Leaving the album screen after a change reports RESULT_OK back to the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(show).getResultCode());
        assertTrue(show.isFinishing());
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, null);
        idle();
        // Feeding that result to the Images screen makes it reload. Pics counts 1: one image was
        // deleted, and the "moved" one is still on disk because the copy screen never ran.
        assertEquals("1 images", text(album("Pics"), R.id.txt_photo_counter));
    }

    @Test
    public void backClosesMorePanelThenSelectionThenScreen() {
        start();
        selectInPhotos(1);
        click(view(0, R.id.lout_more));
        // With the more panel open, both the panel and the dimming layer behind it are visible.
        assertEquals(View.VISIBLE, view(0, R.id.ll_more_option).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_show_dialog_lout).getVisibility());
        // The first back closes only the more panel and keeps the selection.
        back();
        assertEquals(View.GONE, view(0, R.id.ll_more_option).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_show_dialog_lout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lout_selected).getVisibility());
        // The second back leaves selection mode but keeps the screen open.
        back();
        assertEquals(View.GONE, activity.findViewById(R.id.lout_selected).getVisibility());
        assertEquals(View.GONE, view(0, R.id.ll_bottom_option).getVisibility());
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());

        start();
        tab(1);
        // On the albums tab with nothing selected, one back finishes the screen.
        back();
        assertTrue(activity.isFinishing());
    }

    // ---- helpers ----

    File png(String name, long time) throws IOException {
        // name is relative to root, and missing parent folders are created first.
        File f = new File(root, name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A 3x2 ARGB bitmap written as PNG; the quality argument has no effect on PNG, which
            // is lossless.
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The modification time decides which day header the image falls under in the photos tab.
        f.setLastModified(time);
        return f;
    }

    /**
     * A fresh screen is started with no extras, as the home tile starts it, and the fields are
     * replaced so that every helper targets it.
     */
    void start() {
        controller = Robolectric.buildActivity(ImageListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageListActivity.class)).setup();
        activity = controller.get();
        idle();
    }

    /**
     * Each pass drains the main looper, then measures and lays out the window at 1080x1920 so
     * RecyclerViews bind their visible holders. The second pass picks up work that the first
     * layout posted.
     */
    void idle() {
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View decor = activity.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
        }
    }

    /**
     * Every click is followed by idle() so its effects are on screen before the next lookup.
     */
    void click(View v) {
        v.performClick();
        idle();
    }

    void back() {
        activity.onBackPressed();
        idle();
    }

    void tab(int position) {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(position).select();
        idle();
    }

    /**
     * Tab 0 means ImageFragment, and any other value means AlbumFragment; the first match in the
     * fragment list wins, and the error is thrown if neither is attached.
     */
    View view(int tab, int id) {
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (tab == 0 ? f instanceof ImageFragment : f instanceof AlbumFragment) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    RecyclerView rv(int tab) {
        return (RecyclerView) view(tab, R.id.recycler_view);
    }

    /**
     * idle() runs first, because findViewHolderForAdapterPosition returns null for positions that
     * have not been laid out.
     */
    View row(int tab, int position) {
        idle();
        return rv(tab).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Lays out the given grid directly, because idle() only lays out the window of the activity
     * field and not that of a separately built screen.
     */
    View cell(RecyclerView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Scans the album rows in order and returns the first one whose name text matches exactly.
     */
    View album(String name) {
        for (int i = 0; i < rv(1).getAdapter().getItemCount(); i++) {
            View row = row(1, i);
            if (text(row, R.id.txt_name).equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no album " + name);
    }

    /**
     * A long press on a photos-tab row, which toggles that photo into the selection or starts
     * selection mode.
     */
    void selectInPhotos(int position) {
        row(0, position).performLongClick();
        idle();
    }

    /**
     * Takes the next activity started for a result and checks that it is CopyFileActivity with the
     * given "Type" and a "moveList" holding just the given path. The intent is returned so the
     * caller can answer it with receiveResult.
     */
    Intent startedCopy(String type, File path) {
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CopyFileActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getStringExtra("Type"));
        assertEquals(Arrays.asList(path.getPath()), intent.getSerializableExtra("moveList"));
        return intent;
    }

    /**
     * Static, so it serves views from any screen, including dialogs and the album screen's decor
     * view.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
