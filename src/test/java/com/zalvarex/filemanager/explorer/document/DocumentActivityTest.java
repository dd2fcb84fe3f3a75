/*
 * Drives the Documents screen under Robolectric against real files written below the emulated
 * external storage directory. Each test writes files, calls start to build and lay out the
 * activity, acts through tap, longPress, click, menu and sort, and reads the result back with rows
 * and find. rows and find lay the window out again first, because a RecyclerView only binds
 * holders during layout. The fields root, activity and controller are shared by the helpers, so
 * start must run before any helper that touches the screen. setUp makes AsyncTask and Rx IO work
 * run inline, so one idle of the main looper settles a whole file scan.
 */
package com.zalvarex.filemanager.explorer.document;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalvarex.filemanager.explorer.R;
import com.zalvarex.filemanager.explorer.activity.CopyFileActivity;
import com.zalvarex.filemanager.explorer.activity.DocumentActivity;
import com.zalvarex.filemanager.explorer.fragment.AllDocumentFragment;
import com.zalvarex.filemanager.explorer.fragment.ExcelFragment;
import com.zalvarex.filemanager.explorer.fragment.OtherDocumentFragment;
import com.zalvarex.filemanager.explorer.fragment.PdfFragment;
import com.zalvarex.filemanager.explorer.fragment.PptFragment;
import com.zalvarex.filemanager.explorer.fragment.TextFragment;
import com.zalvarex.filemanager.explorer.fragment.WordFragment;
import com.zalvarex.filemanager.explorer.fragment.XmlFragment;

import org.apache.commons.io.FileUtils;
import org.junit.After;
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
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The Documents screen as the home screen starts it (no extras), on files under external storage. */
@RunWith(RobolectricTestRunner.class)
public class DocumentActivityTest {

    /**
     * Index i is tab position i on the screen; the tests also use the bare indices 1, 2, 4, 5 and
     * 7 against this order.
     */
    static final Class<?>[] TABS = {AllDocumentFragment.class, PdfFragment.class, WordFragment.class, ExcelFragment.class,
            PptFragment.class, TextFragment.class, XmlFragment.class, OtherDocumentFragment.class};
    /**
     * Named positions into TABS for the tabs that are used most often.
     */
    static final int ALL = 0, EXCEL = 3, XML = 6;

    /**
     * Set in setUp to the external storage directory; write resolves every test file name against
     * it.
     */
    File root;
    DocumentActivity activity;
    /**
     * Kept so a test can recreate the same activity; each call to start replaces it along with
     * activity.
     */
    ActivityController<DocumentActivity> controller;

    @Before
    public void setUp() {
        // Grants both storage permissions on the shadow application before any activity exists, so
        // a permission check made while starting already sees them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Background tasks run on the calling thread, so a scan has finished by the time its
        // caller returns; the refresh test swaps in a collecting executor instead.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Work scheduled on Rx's IO scheduler runs inline; tearDown resets the hook so it does not
        // carry over to later tests.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        root = Environment.getExternalStorageDirectory();
    }

    @After
    public void tearDown() {
        // Puts Rx's default schedulers back after each test.
        RxJavaHooks.reset();
    }

    @Test
    public void eachTabListsItsOwnExtensions() throws IOException {
        // Fifteen files are written; the All tab is expected to list twelve, dropping m.png, the
        // dot-file .n.pdf and o.pdf inside the dot-folder, while keeping B.PDF from a subfolder
        // despite its upper-case extension.
        write("a.pdf", "sub/B.PDF", "c.doc", "d.docx", "e.xlsx", "f.xld", "g.pptm", "h.ppt", "i.txt", "j.tex",
                "k.html", "l.java", "m.png", ".n.pdf", ".dir/o.pdf");
        start();
        assertEquals("Docs", activity.getSupportActionBar().getTitle());
        // Both sides are sorted, because these assertions check which files appear and not their
        // order.
        assertEquals(sorted("a.pdf", "B.PDF", "c.doc", "d.docx", "e.xlsx", "f.xld", "g.pptm", "h.ppt", "i.txt", "j.tex", "k.html", "l.java"), sorted(rows(ALL)));
        assertEquals(sorted("a.pdf", "B.PDF"), sorted(rows(1)));
        assertEquals(sorted("c.doc", "d.docx"), sorted(rows(2)));
        assertEquals(sorted("e.xlsx", "f.xld"), sorted(rows(EXCEL)));
        assertEquals(sorted("g.pptm", "h.ppt"), sorted(rows(4)));
        assertEquals(sorted("i.txt", "j.tex"), sorted(rows(5)));
        // g.pptm is expected on the Other tab as well as on the Ppt tab.
        assertEquals(sorted("g.pptm", "k.html", "l.java"), sorted(rows(7)));
        // The XML tab has no file, so its empty view shows and its list is gone, while All keeps
        // its list.
        assertEquals(View.VISIBLE, find(XML, R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, find(XML, R.id.recycler_view).getVisibility());
        assertEquals(View.GONE, find(ALL, R.id.ll_empty).getVisibility());
        // Twelve rows show the banner box; the list keeps its room above it, in grid as well.
        assertEquals(View.VISIBLE, find(ALL, R.id.ad_view_container).getVisibility());
        // After switching to grid, rows fails if any cell's bottom lies past the list's height, so
        // a count of 12 also means every cell still fits above the banner box.
        click(activity.findViewById(R.id.btn_list_grid));
        assertEquals(12, rows(ALL).size());
        // The long press opens the bottom option bar; the second count checks that the twelve
        // items still fit with that bar shown.
        longPress(ALL, "a.pdf");
        assertEquals(12, rows(ALL).size());
    }

    @Test
    public void listGridChoiceIsKeptAcrossARestart() throws IOException {
        write("a.pdf");
        start();
        click(activity.findViewById(R.id.btn_list_grid));
        // Grid mode is checked both by the manager's type and by the toggle icon, which then shows
        // the list drawable.
        assertTrue(layoutManager(ALL) instanceof GridLayoutManager);
        assertEquals(R.drawable.ic_list, shadowOf(((ImageView) activity.findViewById(R.id.iv_list_grid)).getDrawable()).getCreatedFromResId());

        // Turning the device builds every tab again, in grid and still tied to the screen.
        activity = controller.recreate().get();
        // Recreation posts work to the main looper, so it is drained before the new activity's
        // tabs are read.
        idle();
        assertTrue(layoutManager(ALL) instanceof GridLayoutManager);
        // A working long press after recreation shows the rebuilt fragments are still wired to the
        // new activity's selection bar.
        longPress(ALL, "a.pdf");
        assertEquals("Selected 1 item", selectText());

        // The old instance finishes and a brand-new activity is built from a fresh intent; it
        // still opens in grid, so the choice outlives the instance.
        activity.finish();
        start();
        assertTrue(layoutManager(ALL) instanceof GridLayoutManager);
        assertEquals(Arrays.asList("a.pdf"), rows(ALL));
        // The options-menu entry switches back to a plain list, and the single row is still shown.
        menu(R.id.menu_list_grid);
        assertFalse(layoutManager(ALL) instanceof GridLayoutManager);
        assertEquals(Arrays.asList("a.pdf"), rows(ALL));
    }

    @Test
    public void sortsByNameDateSizeAndRefreshFindsNewFiles() throws IOException {
        // Sizes are 2, 3 and 1 bytes, and ages are 1, 3 and 2 hours back, so each sort key gives a
        // different order.
        write("a.doc", "bb", -1);
        write("b.pdf", "bbb", -3);
        write("c.txt", "c", -2);
        start();
        sort(R.id.menu_name);
        assertEquals(Arrays.asList("a.doc", "b.pdf", "c.txt"), rows(ALL));
        sort(R.id.menu_time);
        // Newest first: a.doc (1 hour back), then c.txt (2), then b.pdf (3).
        assertEquals(Arrays.asList("a.doc", "c.txt", "b.pdf"), rows(ALL));
        sort(R.id.menu_big_to_small);
        // By size: b.pdf (3 bytes), a.doc (2), c.txt (1); small-to-big is the exact reverse.
        assertEquals(Arrays.asList("b.pdf", "a.doc", "c.txt"), rows(ALL));
        sort(R.id.menu_small_to_big);
        assertEquals(Arrays.asList("c.txt", "a.doc", "b.pdf"), rows(ALL));

        // Written after the first scan, so only the refresh can find it.
        write("d.xml");
        List<Runnable> scans = new ArrayList<>();
        // Scan tasks are now held in a list rather than run inline, so the screen can be inspected
        // while the scan is pending.
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        menu(R.id.menu_refresh);
        // The rescan runs as a background task, with the progress bar up, not on the main thread.
        assertEquals(View.VISIBLE, find(ALL, R.id.progress_bar).getVisibility());
        // Running the held tasks and then idling delivers their results to the main thread.
        for (Runnable scan : scans) scan.run();
        idle();
        assertEquals(sorted("a.doc", "b.pdf", "c.txt", "d.xml"), sorted(rows(ALL)));
        assertEquals(Arrays.asList("d.xml"), rows(XML));
        assertEquals(View.GONE, find(XML, R.id.ll_empty).getVisibility());
        sort(R.id.menu_name);
        // A fresh name sort puts the newly found d.xml last.
        assertEquals(Arrays.asList("a.doc", "b.pdf", "c.txt", "d.xml"), rows(ALL));
    }

    @Test
    public void longPressCheckAllAndCloseDriveTheSelection() throws IOException {
        write("a.pdf", "b.pdf", "c.pdf");
        start();
        // Two rounds: if close left any selection state behind, the second long press would not
        // start again at one item.
        for (int round = 0; round < 2; round++) {
            longPress(ALL, "a.pdf");
            assertEquals("Selected 1 item", selectText());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.lout_selected).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());
            tap(ALL, "b.pdf");
            assertEquals("Selected 2 items", selectText());
            // Check all selects the three files on the tab.
            click(activity.findViewById(R.id.ll_check_all));
            assertEquals("Selected 3 items", selectText());
            click(activity.findViewById(R.id.iv_close));
            assertEquals(View.GONE, activity.findViewById(R.id.lout_selected).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar).getVisibility());
            // Closing the selection also hides the tab's own bottom option bar.
            assertEquals(View.GONE, find(ALL, R.id.ll_bottom_option).getVisibility());
        }
    }

    @Test
    public void deletesTheSelectedFiles() throws IOException {
        write("a.pdf", "b.pdf", "c.pdf");
        start();
        longPress(ALL, "a.pdf");
        // While a selection is open, a tap adds the file instead of opening it.
        tap(ALL, "c.pdf");
        click(find(ALL, R.id.lout_delete));
        // The latest dialog is the delete confirmation; its positive button removes both selected
        // files.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(new File(root, "a.pdf").exists() || new File(root, "c.pdf").exists());
        // The list reloads to the one remaining file, and the selection bar closes.
        assertEquals(Arrays.asList("b.pdf"), rows(ALL));
        assertEquals("Delete file successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.lout_selected).getVisibility());
    }

    @Test
    public void renameChecksTheNewName() throws IOException {
        write("a.pdf", "b.pdf", "s.xlsx");
        start();
        // The dialog opens with the current name filled in.
        Dialog rename = renameDialog(ALL, "a.pdf");
        assertEquals("a.pdf", name(rename).getText().toString());
        // An empty name only shows a toast; the same dialog is used for the next entry.
        enter(rename, "");
        assertEquals("New name can't be empty.", ShadowToast.getTextOfLatestToast());
        // b.pdf already exists, so a separate dialog opens that has an OK button but no cancel
        // button; OK closes it and a.pdf is left alone.
        enter(rename, "b.pdf");
        Dialog sameName = ShadowDialog.getLatestDialog();
        assertNotSame(rename, sameName);
        assertNull(sameName.findViewById(R.id.btn_cancel));
        click(sameName.findViewById(R.id.btn_ok));
        assertFalse(sameName.isShowing());
        assertTrue(new File(root, "a.pdf").exists());

        // A changed extension (the part after the last dot) asks first; cancel puts the name back.
        rename = renameDialog(ALL, "a.pdf");
        // "a.pdf.txt" ends in txt instead of pdf, so a confirmation opens, and its cancel puts
        // "a.pdf" back into the name field.
        enter(rename, "a.pdf.txt");
        Dialog changed = ShadowDialog.getLatestDialog();
        assertNotSame(rename, changed);
        click(changed.findViewById(R.id.btn_cancel));
        assertEquals("a.pdf", name(rename).getText().toString());
        // "my.report.pdf" still ends in pdf after its last dot, so no new dialog may open; the
        // shown-dialog count is compared before and after.
        int shown = ShadowDialog.getShownDialogs().size();
        enter(rename, "my.report.pdf");
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertEquals("Rename file successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(root, "my.report.pdf").exists() && !new File(root, "a.pdf").exists());
        assertTrue(rows(ALL).contains("my.report.pdf"));
        // A rename that the file system refuses says so.
        rename = renameDialog(ALL, "my.report.pdf");
        // The target folder "missing" does not exist, so the rename fails and the file keeps its
        // name.
        enter(rename, "missing/my.report.pdf");
        assertEquals("Rename file failed", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(root, "my.report.pdf").exists());

        // The Excel tab: a name with no dot asks first, and OK renames.
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(EXCEL).select();
        // Selecting a tab posts work to the main looper; it is drained before the Excel page is
        // used.
        idle();
        rename = renameDialog(EXCEL, "s.xlsx");
        // "s" has no dot, so a confirmation opens; after OK the file is named s, which matches no
        // Excel extension, so the Excel list becomes empty.
        enter(rename, "s");
        changed = ShadowDialog.getLatestDialog();
        assertNotSame(rename, changed);
        click(changed.findViewById(R.id.btn_ok));
        assertTrue(new File(root, "s").isFile());
        assertEquals(Collections.emptyList(), rows(EXCEL));
    }

    @Test
    public void detailsShareAndOpenWith() throws IOException {
        write("a.pdf", "b.pdf");
        File a = new File(root, "a.pdf");
        start();
        // Outside a selection, a tap opens an "Open with" chooser that wraps a VIEW intent with a
        // provider content URI, the pdf MIME type and the read-grant flag.
        tap(ALL, "a.pdf");
        Intent view = chosen("Open with");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertProviderUri(view.getData(), "a.pdf");
        assertEquals("application/pdf", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        longPress(ALL, "a.pdf");
        click(find(ALL, R.id.lout_more));
        click(find(ALL, R.id.btn_details));
        Dialog details = ShadowDialog.getLatestDialog();
        // The details dialog shows the full path, a size from Formatter's short format and the
        // time in dd/MM/yy hh:mm a, each recomputed here from the file.
        assertEquals("a.pdf", text(details, R.id.txt_file_name));
        assertEquals(a.getPath(), text(details, R.id.txt_location));
        assertEquals(Formatter.formatShortFileSize(activity, a.length()), text(details, R.id.txt_size));
        assertEquals(new SimpleDateFormat("dd/MM/yy hh:mm a").format(a.lastModified()), text(details, R.id.txt_last_modified));

        longPress(ALL, "a.pdf");
        tap(ALL, "b.pdf");
        click(find(ALL, R.id.lout_send));
        // Sharing two selected files sends one SEND_MULTIPLE intent whose streams keep the
        // selection order: a.pdf, then b.pdf.
        Intent send = chosen("Share with...");
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
        assertProviderUri(streams.get(0), "a.pdf");
        assertProviderUri(streams.get(1), "b.pdf");

        // The selection from the share is still open here, so this tap removes b.pdf and leaves
        // a.pdf as the only item that Open with uses.
        tap(ALL, "b.pdf");
        click(find(ALL, R.id.lout_more));
        click(find(ALL, R.id.btn_open_another_app));
        assertProviderUri(chosen("Open with").getData(), "a.pdf");
    }

    @Test
    public void copyAndMoveGoThroughCopyFileActivityAndReload() throws IOException {
        write("a.pdf", "b.pdf");
        // The folder that paste picks as the target inside CopyFileActivity.
        new File(root, "dest").mkdirs();
        start();
        longPress(ALL, "a.pdf");
        click(find(ALL, R.id.lout_more));
        click(find(ALL, R.id.btn_copy));
        // After the copy the All tab lists a.pdf twice, once at the root and once in dest, because
        // the scan includes subfolders.
        paste("Copy", new File(root, "a.pdf"));
        assertEquals("Copy file successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(sorted("a.pdf", "a.pdf", "b.pdf"), sorted(rows(ALL)));

        longPress(ALL, "b.pdf");
        click(find(ALL, R.id.lout_move));
        // After the move the names are unchanged, because b.pdf is still found inside dest.
        paste("Move", new File(root, "b.pdf"));
        assertEquals("Move file successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(root, "dest/b.pdf").exists() && !new File(root, "b.pdf").exists());
        assertEquals(sorted("a.pdf", "a.pdf", "b.pdf"), sorted(rows(ALL)));
    }

    @Test
    public void backClosesPanelThenSelectionThenScreen() throws IOException {
        write("a.pdf", "b.pdf");
        start();
        longPress(ALL, "a.pdf");
        click(find(ALL, R.id.lout_more));
        // The more panel opens together with the activity-level overlay, ll_show_dialog_lout.
        assertEquals(View.VISIBLE, find(ALL, R.id.ll_more_option).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_show_dialog_lout).getVisibility());

        // The first back closes only the panel and its overlay; the selection bar stays.
        back();
        assertEquals(View.GONE, find(ALL, R.id.ll_more_option).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_show_dialog_lout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lout_selected).getVisibility());

        // The second back ends the selection without finishing the screen.
        back();
        assertEquals(View.GONE, activity.findViewById(R.id.lout_selected).getVisibility());
        assertEquals(View.GONE, find(ALL, R.id.ll_bottom_option).getVisibility());
        assertFalse(activity.isFinishing());
        // The selection is over: a tap opens the file instead of selecting it again.
        tap(ALL, "b.pdf");
        assertProviderUri(chosen("Open with").getData(), "b.pdf");
        assertEquals(View.GONE, activity.findViewById(R.id.lout_selected).getVisibility());

        // The third back, with nothing left open, finishes the activity.
        back();
        assertTrue(activity.isFinishing());
    }

    // --- helpers ---

    private void start() {
        // setup() takes the activity through create, start, resume and visible; the intent has no
        // extras, as when the home screen starts it.
        controller = Robolectric.buildActivity(DocumentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DocumentActivity.class)).setup();
        activity = controller.get();
        // Layout runs before idle, so the lists have a size when the queued work binds their rows.
        layout();
        idle();
    }

    /**
     * Takes the first attached fragment of the tab's class and searches its view; it throws an
     * AssertionError when no such fragment is attached.
     */
    private View find(int tab, int id) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (TABS[tab].isInstance(fragment)) return fragment.getView().findViewById(id);
        }
        throw new AssertionError("no page " + tab);
    }

    /** The tab's list, laid out with the screen as it stands (banner box and bottom bar included). */
    private RecyclerView recycler(int tab) {
        layout();
        return (RecyclerView) find(tab, R.id.recycler_view);
    }

    private void layout() {
        View decor = activity.getWindow().getDecorView();
        // An exact 1080 by 1920 pixel size gives each list a fixed height, which rows uses to tell
        // whether an item is on screen.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    private RecyclerView.LayoutManager layoutManager(int tab) {
        return recycler(tab).getLayoutManager();
    }

    /** The names the tab shows on screen, in order (list rows and grid cells alike). */
    private List<String> rows(int tab) {
        RecyclerView rv = recycler(tab);
        List<String> names = new ArrayList<>();
        // A hidden list or one with no adapter counts as empty, so an empty tab gives an empty
        // list instead of a failure.
        if (rv.getVisibility() != View.VISIBLE || rv.getAdapter() == null) return names;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            // Each adapter position must have a bound holder whose bottom lies within the list's
            // height; otherwise the test fails at that index.
            if (holder == null || holder.itemView.getBottom() > rv.getHeight()) fail("row " + i + " is not on screen");
            View item = holder.itemView;
            TextView name = item.findViewById(R.id.txt_folder_name);
            // List rows and grid cells use different label ids, so the grid id is tried only when
            // the list id is absent.
            names.add((name != null ? name : (TextView) item.findViewById(R.id.txt_folder_name_grid)).getText().toString());
        }
        return names;
    }

    private View row(int tab, String name) {
        // rows fails as soon as any item is off screen, so a row that is found here is also bound
        // and visible.
        int position = rows(tab).indexOf(name);
        if (position < 0) fail("no row " + name + " in " + rows(tab));
        return recycler(tab).findViewHolderForAdapterPosition(position).itemView;
    }

    private void tap(int tab, String name) {
        click(row(tab, name));
    }

    private void longPress(int tab, String name) {
        row(tab, name).performLongClick();
        idle();
    }

    private void click(View view) {
        view.performClick();
        idle();
    }

    private void back() {
        activity.onBackPressed();
        idle();
    }

    private void menu(int id) {
        // Invokes the options-menu item through the shadow, as a tap on the toolbar menu would.
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    private void sort(int id) {
        // The sort item opens a popup; its listener is then called directly with the chosen item
        // from that popup's menu.
        menu(R.id.menu_sort);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
        idle();
    }

    private String selectText() {
        return ((TextView) activity.findViewById(R.id.txt_select)).getText().toString();
    }

    private Dialog renameDialog(int tab, String name) {
        // The rename dialog is reached as a user would: long press, then the more panel, then
        // rename.
        longPress(tab, name);
        click(find(tab, R.id.lout_more));
        click(find(tab, R.id.btn_rename));
        return ShadowDialog.getLatestDialog();
    }

    private static EditText name(Dialog dialog) {
        return dialog.findViewById(R.id.edt_file_name);
    }

    private void enter(Dialog dialog, String text) {
        // Sets the text and presses OK, so any dialog that follows is the latest one afterwards.
        name(dialog).setText(text);
        click(dialog.findViewById(R.id.btn_ok));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The intent inside the chooser the screen started last, checking the chooser's title. */
    private Intent chosen(String title) {
        // Each call takes the next started intent from the shadow's queue, so calls must follow
        // the order in which the screen started them.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private void assertProviderUri(Uri uri, String name) {
        assertEquals("content", uri.getScheme());
        // The authority is the app's package name plus ".provider", and the path must end with the
        // file name.
        assertEquals(activity.getPackageName() + ".provider", uri.getAuthority());
        assertTrue(uri.getPath(), uri.getPath().endsWith("/" + name));
    }

    /** Runs CopyFileActivity with the intent the tab sent, pastes into "dest", returns its result. */
    private void paste(String type, File file) {
        // Checks that the tab asked for CopyFileActivity, with the expected Type extra and a
        // moveList holding just this file's path.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CopyFileActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(type, request.intent.getStringExtra("Type"));
        assertEquals(Arrays.asList(file.getPath()), request.intent.getSerializableExtra("moveList"));
        Activity copy = Robolectric.buildActivity(CopyFileActivity.class, request.intent).setup().get();
        copy.findViewById(R.id.lout_internal_storage).performClick();
        idle();
        RecyclerView rv = copy.findViewById(R.id.recycler_view);
        // A 4000-pixel-tall list binds enough folder rows for the loop to reach dest without
        // scrolling.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View item = rv.findViewHolderForAdapterPosition(i).itemView;
            // Clicks every row labelled dest, which opens that folder as the paste target.
            if ("dest".equals(((TextView) item.findViewById(R.id.txt_folder_name)).getText().toString())) item.performClick();
        }
        idle();
        copy.findViewById(R.id.lout_paste).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(copy).getResultCode());
        // Hands CopyFileActivity's result code and intent back to the Documents screen, as the
        // system would on return.
        shadowOf(activity).receiveResult(request.intent, shadowOf(copy).getResultCode(), shadowOf(copy).getResultIntent());
        idle();
    }

    private void write(String... names) throws IOException {
        // Each file gets the text "x" and the current time.
        for (String name : names) write(name, "x", 0);
    }

    private void write(String name, String text, int hoursAgo) throws IOException {
        File file = new File(root, name);
        FileUtils.writeStringToFile(file, text, StandardCharsets.UTF_8);
        // A negative hoursAgo moves the time back: -3 gives now minus 10,800,000 ms, three hours
        // earlier.
        file.setLastModified(System.currentTimeMillis() + hoursAgo * 3600_000L);
    }

    private static List<String> sorted(String... names) {
        // Copies the names into a new list, which the overload below sorts in place.
        return sorted(new ArrayList<>(Arrays.asList(names)));
    }

    private static List<String> sorted(List<String> names) {
        // Sorts the given list itself and returns it; rows returns a new list on every call, so
        // nothing shared is changed.
        Collections.sort(names);
        return names;
    }

    private static void idle() {
        // Runs every task queued on the paused main looper, including those that they post.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
