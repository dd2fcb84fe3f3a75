/*
 * Runs StorageActivity over a small tree written under the external storage root in setUp: Docs
 * with a.txt, Sub/c.txt and an empty folder, plus note.txt, photo.png and .hidden at the root. The
 * controller is kept so the move test can pause and resume the screen around CopyFileActivity.
 * Helpers lay out the list to read names, tap rows by name, long-press to start a selection and
 * open the more panel. The tests cover browsing by rows, the path header and back, list and grid,
 * opening files, and the share, move, copy, delete, rename, details, compress and favourites
 * actions.
 */
package com.zalvarex.filemanager.explorer.storage;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarex.filemanager.explorer.R;
import com.zalvarex.filemanager.explorer.activity.CopyFileActivity;
import com.zalvarex.filemanager.explorer.activity.DisplayImageActivity;
import com.zalvarex.filemanager.explorer.activity.StorageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The internal storage screen, started as the home card starts it, on a tree made for the run. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    private File root;
    /**
     * Kept so a test can pause and resume the same screen instance.
     */
    private ActivityController<StorageActivity> controller;
    private StorageActivity activity;

    @Before
    public void setUp() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Runs AsyncTask background work inline; its result still waits on the main looper for
        // idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        root = Environment.getExternalStorageDirectory();
        write(new File(root, "Docs/a.txt"));
        write(new File(root, "Docs/Sub/c.txt"));
        new File(root, "Docs/Empty").mkdirs();
        write(new File(root, "note.txt"));
        write(new File(root, "photo.png"));
        // Written but never listed: the root shows only Docs, note.txt and photo.png, so names
        // starting with a dot are left out.
        write(new File(root, ".hidden"));
        controller = Robolectric.buildActivity(StorageActivity.class, new Intent(app, StorageActivity.class)).setup();
        activity = controller.get();
        idle();
    }

    /**
     * Creates parent folders and writes the file's own name as its content.
     */
    private static void write(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(file.getName().getBytes());
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(View view) {
        view.performClick();
        idle();
    }

    private void click(int id) {
        click(activity.findViewById(id));
    }

    private static RecyclerView laidOut(Activity screen, int id) {
        RecyclerView recyclerView = screen.findViewById(id);
        // An exact 480x2000 size gives the list room to bind every row of this small tree.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 2000);
        return recyclerView;
    }

    private View row(int id, int position) {
        return laidOut(activity, id).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The names a screen's list shows, in order. */
    private static List<String> names(Activity screen) {
        // Returns an empty list when the list view is hidden, as in an empty folder where ll_empty
        // shows instead.
        RecyclerView recyclerView = laidOut(screen, R.id.recycler_view);
        List<String> names = new ArrayList<>();
        if (recyclerView.getVisibility() != View.VISIBLE) return names;
        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
            View item = recyclerView.findViewHolderForAdapterPosition(i).itemView;
            TextView name = item.findViewById(R.id.txt_folder_name);
            // Grid rows carry txt_folder_name_grid instead of txt_folder_name, so the helper reads
            // whichever the row has.
            if (name == null) name = item.findViewById(R.id.txt_folder_name_grid);
            names.add(name.getText().toString());
        }
        return names;
    }

    private List<String> shown() {
        return names(activity);
    }

    private void tap(String name) {
        // A name not shown gives index -1, which has no holder, so the call throws.
        click(row(R.id.recycler_view, shown().indexOf(name)));
    }

    private void select(String... names) {
        // The first long press starts selection; each later tap toggles one more row in or out.
        row(R.id.recycler_view, shown().indexOf(names[0])).performLongClick();
        idle();
        for (int i = 1; i < names.length; i++) tap(names[i]);
    }

    private void more(int button) {
        // Opens the more panel, then presses the given button in it.
        click(R.id.lout_more);
        click(button);
    }

    private ShadowActivity.IntentForResult nextForResult() {
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void browsesInAndOutByTapsHeaderAndBack() {
        // Names sort without regard to case, files and folders mixed: a.txt comes before Empty
        // below.
        assertEquals(Arrays.asList("Docs", "note.txt", "photo.png"), shown());
        assertEquals("Internal storage", ((TextView) row(R.id.rv_header, 0).findViewById(R.id.txt_storage_path)).getText().toString());
        tap("Docs");
        assertEquals(Arrays.asList("a.txt", "Empty", "Sub"), shown());
        tap("Sub");
        assertEquals(Collections.singletonList("c.txt"), shown());
        // The header holds one entry per level: row 0 is the storage root, so two levels down row
        // 2 is Sub.
        assertEquals("Sub", ((TextView) row(R.id.rv_header, 2).findViewById(R.id.txt_storage_path)).getText().toString());

        // Tapping header row 1 (Docs) jumps back to that level.
        click(row(R.id.rv_header, 1));
        assertEquals(Arrays.asList("a.txt", "Empty", "Sub"), shown());

        tap("Empty");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_empty).getVisibility());
        click(row(R.id.rv_header, 0));
        assertEquals(Arrays.asList("Docs", "note.txt", "photo.png"), shown());

        tap("Docs");
        // Back first goes up one folder; only back at the root finishes the screen.
        activity.onBackPressed();
        idle();
        assertEquals(Arrays.asList("Docs", "note.txt", "photo.png"), shown());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void switchesBetweenListAndGrid() {
        // The button toggles list and grid; a grid row has txt_folder_name_grid, and the order of
        // names stays the same.
        click(R.id.btn_list_grid);
        assertNotNull(row(R.id.recycler_view, 0).findViewById(R.id.txt_folder_name_grid));
        assertEquals(Arrays.asList("Docs", "note.txt", "photo.png"), shown());
        click(R.id.btn_list_grid);
        assertNotNull(row(R.id.recycler_view, 0).findViewById(R.id.txt_folder_name));
    }

    @Test
    public void opensImagesInTheAppAndOtherFilesWithAChooser() {
        // Images open in DisplayImageActivity with the path extra; other files go to a chooser
        // wrapping an ACTION_VIEW with the type from the extension.
        tap("photo.png");
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisplayImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(new File(root, "photo.png").getPath(), image.getStringExtra("path"));

        tap("note.txt");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
    }

    @Test
    public void selectsAndSharesTheSelectedFiles() {
        // Docs is selected here and the next tap on it deselects it, so two files are shared,
        // note.txt first.
        select("note.txt", "photo.png", "Docs");
        tap("Docs");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bottom_option).getVisibility());
        click(R.id.lout_send);
        Intent share = ((Intent) shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT));
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
        assertTrue(streams.get(0).toString().endsWith("note.txt"));

        // Back leaves selection first and keeps the screen open.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bottom_option).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void movesThroughCopyFileActivityAndRelistsOnReturn() {
        select("note.txt");
        click(R.id.lout_move);
        ShadowActivity.IntentForResult move = nextForResult();
        assertEquals("Move", move.intent.getStringExtra("Type"));
        // Only the low 16 bits are compared, where the screen's own request code sits.
        assertEquals(100, move.requestCode & 0xffff);

        // The user pastes into Docs on the move screen, which takes the static header listener.
        controller.pause();
        Activity copy = Robolectric.buildActivity(CopyFileActivity.class, move.intent).setup().get();
        // On the copy screen, internal storage is opened, Docs picked and paste pressed, which
        // moves note.txt for real.
        copy.findViewById(R.id.lout_internal_storage).performClick();
        idle();
        RecyclerView folders = laidOut(copy, R.id.recycler_view);
        click(folders.findViewHolderForAdapterPosition(names(copy).indexOf("Docs")).itemView);
        click(copy.findViewById(R.id.lout_paste));
        // The copy screen's own result code is passed back to the list screen.
        shadowOf(activity).receiveResult(move.intent, shadowOf(copy).getResultCode(), null);
        controller.resume();
        idle();
        assertTrue(new File(root, "Docs/note.txt").exists());
        assertEquals(Arrays.asList("Docs", "photo.png"), shown());
        assertEquals("Move file successfully", ShadowToast.getTextOfLatestToast());

        // Going into Docs and back through header row 0 shows the same relisted root.
        tap("Docs");
        click(row(R.id.rv_header, 0));
        assertEquals(Arrays.asList("Docs", "photo.png"), shown());
    }

    @Test
    public void copiesThroughCopyFileActivity() {
        select("note.txt", "Docs");
        more(R.id.btn_copy);
        ShadowActivity.IntentForResult copy = nextForResult();
        assertEquals("Copy", copy.intent.getStringExtra("Type"));
        // The paths follow list order, Docs then note.txt, not the order they were selected in.
        assertEquals(Arrays.asList(new File(root, "Docs").getPath(), new File(root, "note.txt").getPath()), copy.intent.getSerializableExtra("moveList"));
        // Copy uses request code 200, compared on the low 16 bits as for move.
        assertEquals(200, copy.requestCode & 0xffff);
        shadowOf(activity).receiveResult(copy.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals("Copy file successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletesFilesAndFoldersAfterConfirming() {
        select("note.txt", "Docs");
        click(R.id.lout_delete);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming deletes both the file and the folder with its contents, and the list updates.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(new File(root, "note.txt").exists());
        assertFalse(new File(root, "Docs").exists());
        assertEquals(Collections.singletonList("photo.png"), shown());
    }

    @Test
    public void renamesTheSelectedFile() {
        select("note.txt");
        more(R.id.btn_rename);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_file_name)).setText("memo.txt");
        click(dialog.findViewById(R.id.btn_ok));
        assertTrue(new File(root, "memo.txt").exists());
        // The renamed file takes its place in name order, between Docs and photo.png.
        assertEquals(Arrays.asList("Docs", "memo.txt", "photo.png"), shown());
    }

    @Test
    public void showsDetailsOfTheSelectedFile() {
        select("note.txt");
        more(R.id.btn_details);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("note.txt", ((TextView) dialog.findViewById(R.id.txt_file_name)).getText().toString());
        assertEquals(new File(root, "note.txt").getPath(), ((TextView) dialog.findViewById(R.id.txt_location)).getText().toString());
    }

    @Test
    public void compressesTheSelectionIntoOneZipInTheFolder() throws IOException {
        select("note.txt", "Docs");
        more(R.id.btn_compress);
        // The archive is named after the first selected item in list order, Docs, and is written
        // in the current folder.
        assertEquals(Arrays.asList("Docs", "Docs.zip", "note.txt", "photo.png"), shown());
        List<String> entries = new ArrayList<>();
        try (ZipFile zip = new ZipFile(new File(root, "Docs.zip"))) {
            zip.stream().forEach(entry -> entries.add(entry.getName()));
        }
        // Entries keep their path inside the current folder, so a file in a subfolder is stored as
        // Docs/Sub/c.txt.
        assertTrue(entries.toString(), entries.containsAll(Arrays.asList("note.txt", "Docs/a.txt", "Docs/Sub/c.txt")));
    }

    @Test
    public void addsTheSelectedPathsToFavourites() {
        select("note.txt");
        more(R.id.btn_add_to_favourites);
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        // The full path is stored in the "Favourites" string set of the "FileManager" preferences.
        assertTrue(activity.getSharedPreferences("FileManager", Context.MODE_PRIVATE)
                .getStringSet("Favourites", null).contains(new File(root, "note.txt").getPath()));
    }
}
