/*
 * Drives the Downloads screen under Robolectric over five files in the public Downloads folder.
 * Three are written now; pack.zip and old.txt are dated noon yesterday, so the list is expected to
 * group them under a Today and a Yesterday header. setUp builds a fresh activity for each test,
 * with background tasks running inline. The helpers lay out the window before every lookup, then
 * find file rows by their label, the image by its view type and headers by their date text. Tests
 * act through taps, long presses and delivered results, then check toasts, dialogs, started
 * intents and the files on disk.
 */
package com.zalvarex.filemanager.explorer.download;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarex.filemanager.explorer.R;
import com.zalvarex.filemanager.explorer.activity.CopyFileActivity;
import com.zalvarex.filemanager.explorer.activity.DisplayImageActivity;
import com.zalvarex.filemanager.explorer.activity.DownloadsActivity;
import com.zalvarex.filemanager.explorer.activity.VideoViewActivity;
import com.zalvarex.filemanager.explorer.activity.ZipFileOpenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Downloads screen as the home tile starts it, over files of today and yesterday. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsActivityTest {

    /**
     * The public Downloads directory, which setUp places inside external storage; every test file
     * lives here.
     */
    private File dir;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // AsyncTask work runs on the calling thread, so the file scan finishes within setup and
        // idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // As on a device, the public folders lie in external storage (Robolectric keeps them apart).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // mkdirs makes sure the folder exists before any file is written into it.
        dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        // Noon of the previous calendar day stays inside yesterday whatever the time of the test
        // run.
        noon.add(Calendar.DATE, -1);
        long yesterday = noon.getTimeInMillis();
        // These three keep the current time and fall under Today.
        for (String name : new String[]{"photo.jpg", "movie.mp4", "notes.pdf"}) {
            write(name, "x");
        }
        // A zip holding one entry, inner.txt, which the extract test expects to find on disk.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, "pack.zip")))) {
            zip.putNextEntry(new ZipEntry("inner.txt"));
            zip.write("inside".getBytes());
        }
        // The date is set after the stream has closed, since writing would move the modification
        // time again.
        new File(dir, "pack.zip").setLastModified(yesterday);
        write("old.txt", "old").setLastModified(yesterday);
        // Every date is in place before the activity is built, so the first scan sees the final
        // grouping.
        activity = Robolectric.buildActivity(DownloadsActivity.class, new Intent(app, DownloadsActivity.class)).setup().get();
        idle();
    }

    @Test
    public void listsTheFilesUnderOneHeaderPerDayImagesAsCells() {
        assertEquals(Arrays.asList("Today", "Yesterday"), headers());
        RecyclerView rv = activity.findViewById(R.id.recycler_view);
        GridLayoutManager grid = (GridLayoutManager) rv.getLayoutManager();
        // Seven items: two date headers plus the five files.
        assertEquals(7, rv.getAdapter().getItemCount());
        // The image occupies one span of the grid, and a document row occupies four.
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(pos("photo.jpg")));
        assertEquals(4, grid.getSpanSizeLookup().getSpanSize(pos("notes.pdf")));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void aTapOpensEachKindOfFile() {
        ShadowActivity shadow = shadowOf(activity);
        // An image opens DisplayImageActivity with its path in the "path" extra.
        tap("photo.jpg");
        Intent image = shadow.getNextStartedActivity();
        assertEquals(DisplayImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(new File(dir, "photo.jpg").getPath(), image.getStringExtra("path"));
        tap("movie.mp4");
        assertEquals(VideoViewActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        tap("notes.pdf");
        // getNextStartedActivity consumes the queue in order, so this is the pdf's chooser; the
        // VIEW intent inside it carries a content URI.
        Intent chooser = shadow.getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("content", view.getData().getScheme());

        tap("pack.zip");
        // Tapping the zip opens an options dialog; Open starts ZipFileOpenActivity with the zip's
        // path in "ZipPath".
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_open));
        Intent open = shadow.getNextStartedActivity();
        assertEquals(ZipFileOpenActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(new File(dir, "pack.zip").getPath(), open.getStringExtra("ZipPath"));
        tap("pack.zip");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_extract_here));
        // Extract here unpacks into a folder named after the zip without its extension.
        assertTrue(new File(dir, "pack/inner.txt").exists());
        assertEquals("File is Extract", ShadowToast.getTextOfLatestToast());
        tap("pack.zip");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_file_to));
        ShadowActivity.IntentForResult to = shadow.getNextStartedActivityForResult();
        // File to asks for a result with request code 300, an "extract" Type and the zip's path in
        // "filePath".
        assertEquals(300, to.requestCode);
        assertEquals("extract", to.intent.getStringExtra("Type"));
        assertEquals(new File(dir, "pack.zip").getPath(), to.intent.getStringExtra("filePath"));
    }

    @Test
    public void selectThenShareMoveAndDelete() {
        longPress("notes.pdf");
        assertEquals("Selected 1 item", text(R.id.txt_select));
        // The Yesterday header selects both of its files, which takes the count from 1 to 3; check
        // all then reaches all 5.
        click(header("Yesterday").findViewById(R.id.ll_select));
        assertEquals("Selected 3 items", text(R.id.txt_select));
        click(activity.findViewById(R.id.ll_check_all));
        assertEquals("Selected 5 items", text(R.id.txt_select));
        click(activity.findViewById(R.id.lout_send));
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(5, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        click(activity.findViewById(R.id.lout_move));
        ShadowActivity.IntentForResult move = shadowOf(activity).getNextStartedActivityForResult();
        // Move asks CopyFileActivity for a result with request code 100 and every selected path in
        // moveList.
        assertEquals(100, move.requestCode);
        assertEquals("Move", move.intent.getStringExtra("Type"));
        assertEquals(5, ((ArrayList<?>) move.intent.getSerializableExtra("moveList")).size());
        // Nothing runs CopyFileActivity here, so the test moves old.txt up into the storage root
        // itself before delivering RESULT_OK with no data.
        assertTrue(new File(dir, "old.txt").renameTo(new File(dir.getParentFile(), "old.txt")));
        shadowOf(activity).receiveResult(move.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals("Move file successfully", ShadowToast.getTextOfLatestToast());
        // The reload after the result no longer finds old.txt.
        assertEquals(-1, pos("old.txt"));

        // Four files remain: three from today and pack.zip.
        longPress("notes.pdf");
        // The Today header adds the other two of today's files, and the Yesterday header adds
        // pack.zip, giving four.
        click(header("Today").findViewById(R.id.ll_select));
        click(header("Yesterday").findViewById(R.id.ll_select));
        assertEquals("Selected 4 items", text(R.id.txt_select));
        click(activity.findViewById(R.id.lout_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Delete file successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(dir, "notes.pdf").exists());
        assertFalse(new File(dir, "pack.zip").exists());
        // With every file deleted, the empty view shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void moreOptionsCopyRenameDetailsOpenWith() {
        longPress("notes.pdf");
        click(activity.findViewById(R.id.lout_more));
        click(activity.findViewById(R.id.btn_details));
        assertEquals("notes.pdf", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_file_name)).getText().toString());

        longPress("notes.pdf");
        click(activity.findViewById(R.id.lout_more));
        click(activity.findViewById(R.id.btn_open_another_app));
        Intent view = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());

        longPress("notes.pdf");
        click(activity.findViewById(R.id.lout_more));
        click(activity.findViewById(R.id.btn_copy));
        ShadowActivity.IntentForResult copy = shadowOf(activity).getNextStartedActivityForResult();
        // Copy asks for a result with request code 200 and a moveList holding only the
        // long-pressed file.
        assertEquals(200, copy.requestCode);
        assertEquals(Arrays.asList(new File(dir, "notes.pdf").getPath()), copy.intent.getSerializableExtra("moveList"));
        shadowOf(activity).receiveResult(copy.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals("Copy file successfully", ShadowToast.getTextOfLatestToast());

        longPress("notes.pdf");
        click(activity.findViewById(R.id.lout_more));
        click(activity.findViewById(R.id.btn_rename));
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.edt_file_name);
        name.setText("");
        click(rename.findViewById(R.id.btn_ok));
        assertEquals("New name can't be empty.", ShadowToast.getTextOfLatestToast());
        // "old.txt" changes the extension, so a confirmation appears; its OK then leads to the
        // name-taken dialog, because old.txt already exists.
        name.setText("old.txt");
        click(rename.findViewById(R.id.btn_ok));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        Dialog sameName = ShadowDialog.getLatestDialog();
        assertTrue(sameName.isShowing());
        // notes.pdf is still in place while that dialog shows.
        assertTrue(new File(dir, "notes.pdf").exists());
        click(sameName.findViewById(R.id.btn_ok));

        longPress("notes.pdf");
        click(activity.findViewById(R.id.lout_more));
        click(activity.findViewById(R.id.btn_rename));
        rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edt_file_name)).setText("report.pdf");
        click(rename.findViewById(R.id.btn_ok));
        assertEquals("Rename file successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(dir, "report.pdf").exists());
        assertEquals(-1, pos("notes.pdf"));
        // The renamed file is listed again under its new name after the reload.
        assertTrue(pos("report.pdf") > 0);
    }

    @Test
    public void backClosesThePanelThenTheSelectionThenTheScreen() {
        longPress("notes.pdf");
        click(activity.findViewById(R.id.lout_more));
        // Back is sent without an idle; the checks below depend on the changes it makes before
        // returning.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_more_option).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lout_selected).getVisibility());
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.lout_selected).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bottom_option).getVisibility());
        // With the selection over, a tap opens the image instead of selecting it.
        tap("photo.jpg");
        assertEquals(DisplayImageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private File write(String name, String text) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes());
        }
        // Returns the file so a caller can change its date.
        return file;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Re-lays the whole window at 1080 by 1920 pixels, so holders are bound before the list is
     * searched.
     */
    private RecyclerView layout() {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return activity.findViewById(R.id.recycler_view);
    }

    /** Position of the row of a file (the one image is the only grid cell), or -1. */
    private int pos(String name) {
        RecyclerView rv = layout();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            TextView label = holder.itemView.findViewById(R.id.txt_folder_name);
            // Any name ending in .jpg matches the first holder of view type 2, whatever its label;
            // any other name needs a txt_folder_name label with the same text.
            if (name.endsWith(".jpg") ? holder.getItemViewType() == 2 : label != null && name.contentEquals(label.getText())) {
                return i;
            }
        }
        return -1;
    }

    private List<String> headers() {
        RecyclerView rv = layout();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            TextView date = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txt_date);
            // Only header rows have a txt_date view, so this collects the header titles in list
            // order.
            if (date != null) titles.add(date.getText().toString());
        }
        return titles;
    }

    private View header(String title) {
        RecyclerView rv = layout();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            TextView date = row.findViewById(R.id.txt_date);
            if (date != null && title.contentEquals(date.getText())) return row;
        }
        // No header with that title gives null.
        return null;
    }

    private void tap(String name) {
        // pos must find the name; -1 leaves no holder to click.
        layout().findViewHolderForAdapterPosition(pos(name)).itemView.performClick();
        idle();
    }

    private void longPress(String name) {
        layout().findViewHolderForAdapterPosition(pos(name)).itemView.performLongClick();
        idle();
    }
}
