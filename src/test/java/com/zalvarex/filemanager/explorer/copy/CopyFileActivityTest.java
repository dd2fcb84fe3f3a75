/*
 * Starts CopyFileActivity with the extras its callers send (Type plus moveList, or filePath and
 * fileName for extraction), browses into a folder under external storage and checks the files on
 * disk afterwards. setUp builds src with a.txt and dir/b.txt and an empty dest, runs AsyncTask
 * work inline and clears HomeActivity.isUpDate. Paste, extraction and folder creation are checked
 * on disk; a finished operation must close the screen with RESULT_OK and set isUpDate, and a
 * cancel must close it with RESULT_CANCELED and change nothing. A RAR 4 archive is built byte by
 * byte so extraction can be tested without a fixture file.
 */
package com.zalvarex.filemanager.explorer.copy;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarex.filemanager.explorer.R;
import com.zalvarex.filemanager.explorer.activity.CopyFileActivity;
import com.zalvarex.filemanager.explorer.activity.HomeActivity;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** CopyFileActivity started with the extras its callers send, on files under external storage. */
@RunWith(RobolectricTestRunner.class)
public class CopyFileActivityTest {

    /**
     * Fresh each test: src holds a.txt ("A") and dir/b.txt ("B"), dest starts empty.
     */
    File src, dest;
    /**
     * The screen started by the latest start(); the helpers act on it.
     */
    AppCompatActivity activity;

    @Before
    public void setUp() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        src = new File(Environment.getExternalStorageDirectory(), "src");
        dest = new File(Environment.getExternalStorageDirectory(), "dest");
        write(new File(src, "a.txt"), "A");
        write(new File(src, "dir/b.txt"), "B");
        dest.mkdirs();
        // The flag is static and outlives a test, so it is cleared here for the later checks that
        // it turns true, or stays false.
        HomeActivity.isUpDate = false;
    }

    @Test
    public void copyFileAndFolderWithContents() throws IOException {
        pasteIntoDest(new Intent().putExtra("Type", "Copy").putExtra("moveList", list(src + "/a.txt", src + "/dir")));
        assertEquals("A", read(new File(dest, "a.txt")));
        assertEquals("B", read(new File(dest, "dir/b.txt")));
        // Copy must keep both sources in place.
        assertTrue(new File(src, "a.txt").exists() && new File(src, "dir/b.txt").exists());
        assertDone();
    }

    @Test
    public void moveLeavesOnlyTheTargets() throws IOException {
        pasteIntoDest(new Intent().putExtra("Type", "Move").putExtra("moveList", list(src + "/a.txt", src + "/dir")));
        assertEquals("A", read(new File(dest, "a.txt")));
        assertEquals("B", read(new File(dest, "dir/b.txt")));
        // Move removes the moved folder as a whole, not only the file inside it.
        assertFalse(new File(src, "a.txt").exists() || new File(src, "dir").exists());
        assertDone();
    }

    @Test
    public void extractZipAndRarIntoANewFolder() throws IOException {
        File zip = new File(src, "pack.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("in/z.txt"));
            out.write("ZIP".getBytes(StandardCharsets.UTF_8));
        }
        pasteIntoDest(new Intent().putExtra("Type", "extract").putExtra("filePath", zip.getPath()).putExtra("fileName", "pack.zip"));
        // The archive is extracted into a new folder named after it without the extension:
        // pack.zip gives dest/pack, so in/z.txt ends up at dest/pack/in/z.txt.
        assertEquals("ZIP", read(new File(dest, "pack/in/z.txt")));
        assertDone();

        File rar = new File(src, "old.rar");
        FileUtils.writeByteArrayToFile(rar, rar("r.txt", "RAR".getBytes(StandardCharsets.UTF_8)));
        // Each paste starts a new screen, so assertDone checks this second activity; old.rar is
        // extracted into dest/old.
        pasteIntoDest(new Intent().putExtra("Type", "extract").putExtra("filePath", rar.getPath()).putExtra("fileName", "old.rar"));
        assertEquals("RAR", read(new File(dest, "old/r.txt")));
        assertDone();
    }

    @Test
    public void morePanelShowsHiddenSortsAndCreatesFolders() throws IOException {
        write(new File(dest, ".hidden"), "H");
        // big.txt is 6 bytes and small.txt is 1, so sorting by size reverses their name order.
        write(new File(dest, "big.txt"), "BIGGER");
        write(new File(dest, "small.txt"), "S");
        start(new Intent().putExtra("Type", "Copy").putExtra("moveList", list(src + "/a.txt")));
        click(R.id.lout_internal_storage);
        tapRow("dest");
        // The hidden file is left out until the more panel turns hidden files on.
        assertEquals(Arrays.asList("big.txt", "small.txt"), rows());

        click(R.id.lout_more);
        click(R.id.btn_hidden_file);
        assertEquals(Arrays.asList(".hidden", "big.txt", "small.txt"), rows());

        click(R.id.lout_more);
        click(R.id.btn_sort_by);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_small_to_big));
        // .hidden and small.txt are both 1 byte; the expected order keeps .hidden ahead of
        // small.txt, with the 6-byte file last.
        assertEquals(Arrays.asList(".hidden", "small.txt", "big.txt"), rows());

        click(R.id.lout_more);
        click(R.id.btn_create_folder);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("Folder name can't be empty.", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edt_file_name)).setText("big.txt");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("A file with this name already exists.", ShadowToast.getTextOfLatestToast());
        // Neither rejected name created anything; dest still holds only its three files.
        assertEquals(3, dest.list().length);
        ((EditText) dialog.findViewById(R.id.edt_file_name)).setText("New");
        dialog.findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The looper is idled first because the directory and the list refresh come through posted
        // work; the dialog must also be gone.
        assertTrue(new File(dest, "New").isDirectory() && !dialog.isShowing());
        assertTrue(rows().contains("New"));
    }

    @Test
    public void browseThenCancelChangesNothing() throws IOException {
        start(new Intent().putExtra("Type", "Move").putExtra("moveList", list(src + "/a.txt")));
        // The storage entry's text must contain " / " between its two figures.
        assertTrue(((TextView) activity.findViewById(R.id.txt_internal_storage)).getText().toString().contains(" / "));
        click(R.id.lout_internal_storage);
        // The root of external storage holds only the two folders this test made.
        assertEquals(Arrays.asList("dest", "src"), rows());
        tapRow("dest");
        // An empty folder shows the empty-state view instead of rows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_empty).getVisibility());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        tapRow("src");
        tapRow("dir");
        assertEquals(Arrays.asList("b.txt"), rows());
        // Position 1 of the path header goes back to src, as the rows a.txt and dir that follow
        // show.
        tap(activity.findViewById(R.id.rv_header), 1);
        assertEquals(Arrays.asList("a.txt", "dir"), rows());
        click(R.id.btn_list_grid);
        // Grid mode shows the same names in the same order; rows() reads grid cells through their
        // own text id.
        assertEquals(Arrays.asList("a.txt", "dir"), rows());

        click(R.id.lout_cancel);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(new File(src, "a.txt").exists());
        assertEquals(0, dest.list().length);
        // A cancel leaves every file in place and does not tell HomeActivity to reload.
        assertFalse(HomeActivity.isUpDate);
    }

    /**
     * Opens internal storage, enters dest and pastes there; it assumes dest appears as a row at
     * the storage root.
     */
    private void pasteIntoDest(Intent intent) {
        start(intent);
        click(R.id.lout_internal_storage);
        tapRow("dest");
        click(R.id.lout_paste);
    }

    private void assertDone() {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(HomeActivity.isUpDate);
    }

    private void start(Intent extras) {
        // An explicit intent to CopyFileActivity takes on all of the caller's extras, as an intent
        // from another screen would.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CopyFileActivity.class).putExtras(extras);
        activity = Robolectric.buildActivity(CopyFileActivity.class, intent).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The file names the list shows, in order (grid cells and list rows alike). */
    private List<String> rows() {
        // Lays the list out first so that every position has a bound view holder.
        RecyclerView rv = layout(activity.findViewById(R.id.recycler_view));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View item = rv.findViewHolderForAdapterPosition(i).itemView;
            TextView name = item.findViewById(R.id.txt_folder_name);
            // List rows use txt_folder_name and grid cells use txt_folder_name_grid; whichever one
            // the row has is read.
            names.add((name != null ? name : (TextView) item.findViewById(R.id.txt_folder_name_grid)).getText().toString());
        }
        return names;
    }

    private void tapRow(String name) {
        int position = rows().indexOf(name);
        // The failure message lists the rows that are there.
        if (position < 0) fail("no row " + name + " in " + rows());
        tap(activity.findViewById(R.id.recycler_view), position);
    }

    private void tap(RecyclerView rv, int position) {
        layout(rv).findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView layout(RecyclerView rv) {
        // At 4000 px tall, all rows in these small folders are bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private static ArrayList<String> list(String... paths) {
        // An ArrayList is Serializable, so putExtra stores the paths as a Serializable extra
        // holding an ArrayList.
        return new ArrayList<>(Arrays.asList(paths));
    }

    private static void write(File file, String text) throws IOException {
        FileUtils.writeStringToFile(file, text, StandardCharsets.UTF_8);
    }

    private static String read(File file) throws IOException {
        return FileUtils.readFileToString(file, StandardCharsets.UTF_8);
    }

    /** A RAR 4 archive holding one STORED file: marker, main header, file header + data, end. */
    private static byte[] rar(String name, byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The marker is written raw, without the CRC helper below.
        out.write(new byte[]{0x52, 0x61, 0x72, 0x21, 0x1A, 0x07, 0x00}, 0, 7);
        // The main header has a 6-byte zero body, so 7 + 6 = 13 bytes.
        rarHeader(out, 0x73, 0, new byte[6]);
        CRC32 crc = new CRC32();
        crc.update(data);
        byte[] nameBytes = name.getBytes(StandardCharsets.US_ASCII);
        // Body size is 4+4+1+4+4+1+1+2+4 = 25 bytes plus the name: 30 for "r.txt", giving a
        // 37-byte header.
        ByteBuffer file = ByteBuffer.allocate(25 + nameBytes.length).order(ByteOrder.LITTLE_ENDIAN);
        file.putInt(data.length).putInt(data.length).put((byte) 0) // packed, unpacked size, MS-DOS
                .putInt((int) crc.getValue()).putInt(0x50210000)  // data CRC, DOS time 2020-01-01
                .put((byte) 20).put((byte) 0x30)                  // version 2.0, method store
                .putShort((short) nameBytes.length).putInt(0x20).put(nameBytes);
        // The stored data follows this header directly; its packed size equals data.length because
        // nothing is compressed.
        rarHeader(out, 0x74, 0x8000, file.array());
        out.write(data, 0, data.length);
        // The end block has an empty body, so it is just the 7-byte header.
        rarHeader(out, 0x7B, 0x4000, new byte[0]);
        return out.toByteArray();
    }

    /** CRC (low 16 bits of CRC32 from the type byte on), type, flags, size, then the body. */
    private static void rarHeader(ByteArrayOutputStream out, int type, int flags, byte[] body) {
        ByteBuffer header = ByteBuffer.allocate(7 + body.length).order(ByteOrder.LITTLE_ENDIAN);
        // The CRC slot is written as zero first so that the size and body land at their final
        // offsets before the checksum is taken.
        header.putShort((short) 0).put((byte) type).putShort((short) flags).putShort((short) (7 + body.length)).put(body);
        CRC32 crc = new CRC32();
        // The checksum covers everything after the two CRC bytes: type, flags, size and body,
        // capacity − 2 bytes in all.
        crc.update(header.array(), 2, header.capacity() - 2);
        // The short cast keeps only the low 16 bits of the CRC32, and the absolute put writes them
        // at offset 0 without moving the buffer position.
        header.putShort(0, (short) crc.getValue());
        out.write(header.array(), 0, header.capacity());
    }
}
