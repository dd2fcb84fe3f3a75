/*
 * Checks the row rules of WordAdapter, ZipAdapter and HeaderImageAdapter by binding their rows in
 * a RecyclerView hosted by a bare AppCompatActivity. Null list entries become ad rows and a grid
 * flag switches to grid cells. Document icons depend on the file and its type, and day headers
 * alternate with image rows and show a count. Row views are bound through measure and layout, and
 * their drawables are traced back to resource ids through Robolectric shadows.
 */
package com.zalvarex.filemanager.explorer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarex.filemanager.explorer.R;
import com.zalvarex.filemanager.explorer.data.DocumentModel;
import com.zalvarex.filemanager.explorer.data.ImageHeader;
import com.zalvarex.filemanager.explorer.data.ImageModel;
import com.zalvarex.filemanager.explorer.data.InternalStorageFilesModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the lists rest on, with rows bound through a real RecyclerView. */
@RunWith(RobolectricTestRunner.class)
public class AdapterRulesTest {

    /**
     * One list view shared by all adapters in a test; row() swaps the adapter in when a different
     * one is asked for.
     */
    private RecyclerView recyclerView;

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView);
    }

    /**
     * Sets and lays out an adapter only when it differs from the current one, so a data change
     * after the first attach is not re-bound here; 2000 px of height binds every row these short
     * lists hold.
     */
    private View row(RecyclerView.Adapter<?> adapter, int position) {
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
            recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            recyclerView.layout(0, 0, 480, 2000);
        }
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static DocumentModel doc(String name, String appType) {
        DocumentModel model = new DocumentModel();
        model.setName(name);
        model.setPath("/sdcard/" + name);
        model.setAppType(appType);
        return model;
    }

    /**
     * Gives the drawable resource id the ImageView's image was created from, so icons can be
     * compared by resource.
     */
    private static int iconOf(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void nullEntryIsAnAdSlotAndGridFlagPicksTheGridCell() {
        ArrayList<DocumentModel> docs = new ArrayList<>(Arrays.asList(null, doc("a.docx", "application/msword")));
        // getItemViewType needs no context, so a null context is enough here; the null entry at 0
        // is an ad slot even with the grid flag set.
        assertEquals(WordAdapter.TYPE_AD, new WordAdapter(null, docs, null, true).getItemViewType(0));
        assertEquals(WordAdapter.TYPE_ITEM, new WordAdapter(null, docs, null, false).getItemViewType(1));
        WordAdapter grid = new WordAdapter(recyclerView.getContext(), docs, null, true);
        assertEquals(WordAdapter.TYPE_ITEM_GRID, grid.getItemViewType(1));
        // The null is removed before grid is first attached, so binding position 0 reaches the
        // document rather than the ad slot.
        docs.remove(0);
        assertEquals(R.drawable.ic_doc_doc, iconOf(row(grid, 0), R.id.iv_folder_grid));

        ArrayList<InternalStorageFilesModel> files = new ArrayList<>();
        files.add(null);
        ZipAdapter zip = new ZipAdapter(recyclerView.getContext(), files);
        assertEquals(ZipAdapter.TYPE_AD, zip.getItemViewType(0));
        // An ad row is inflated with the placeholder container that an ad would fill.
        assertTrue(row(zip, 0).findViewById(R.id.fl_adplaceholder) != null);
    }

    @Test
    public void listRowIconFollowsTheExtension() {
        // Upper-case "B.DOC" still gets the Word icon, while "d.doc" with a null appType gets the
        // generic icon, so the extension alone does not decide it.
        ArrayList<DocumentModel> docs = new ArrayList<>(Arrays.asList(
                doc("a.docx", "application/msword"), doc("B.DOC", "application/msword"),
                doc("c.pdf", "application/pdf"), doc("d.doc", null)));
        WordAdapter adapter = new WordAdapter(recyclerView.getContext(), docs, null, false);
        assertEquals(R.drawable.ic_doc_doc, iconOf(row(adapter, 0), R.id.iv_folder));
        assertEquals(R.drawable.ic_doc_doc, iconOf(row(adapter, 1), R.id.iv_folder));
        assertEquals(R.drawable.ic_all_type_document, iconOf(row(adapter, 2), R.id.iv_folder));
        assertEquals(R.drawable.ic_all_type_document, iconOf(row(adapter, 3), R.id.iv_folder));
        // List rows keep card_view hidden.
        assertEquals(View.GONE, row(adapter, 0).findViewById(R.id.card_view).getVisibility());
        assertEquals("c.pdf", ((TextView) row(adapter, 2).findViewById(R.id.txt_folder_name)).getText().toString());
    }

    @Test
    public void headerAndItemRowsInterleave() {
        // A title equal to today's date in the same pattern and default locale is shown as
        // "Today"; other titles are shown as written.
        String today = new SimpleDateFormat("MMM dd, yyyy").format(new Date());
        List<Object> rows = new ArrayList<>();
        rows.add(header(today, 2));
        rows.add(image("a.jpg"));
        rows.add(image("b.jpg"));
        rows.add(header("Jan 01, 2020", 1));
        rows.add(image("c.jpg"));
        HeaderImageAdapter adapter = new HeaderImageAdapter(recyclerView.getContext(), rows, null);

        int[] types = new int[rows.size()];
        for (int i = 0; i < types.length; i++) types[i] = adapter.getItemViewType(i);
        // Headers report view type 1 and images type 2, in list order.
        assertEquals(Arrays.toString(new int[]{1, 2, 2, 1, 2}), Arrays.toString(types));
        assertEquals("Today", text(row(adapter, 0), R.id.txt_date));
        // The counter is the size of the header's own image list (2 here), not the number of image
        // rows that follow it.
        assertEquals("2", text(row(adapter, 0), R.id.txt_photo_counter));
        assertEquals("Jan 01, 2020", text(row(adapter, 3), R.id.txt_date));
        assertTrue(row(adapter, 4).findViewById(R.id.ivimg) != null);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Fills the header with count placeholder images named 0.jpg, 1.jpg and so on, so its counter
     * has something to count.
     */
    private static ImageHeader header(String title, int count) {
        ImageHeader header = new ImageHeader();
        header.setTitle(title);
        ArrayList<ImageModel> images = new ArrayList<>();
        for (int i = 0; i < count; i++) images.add(image(i + ".jpg"));
        header.setImageList(images);
        return header;
    }

    private static ImageModel image(String name) {
        ImageModel model = new ImageModel();
        model.setName(name);
        model.setPath("/sdcard/DCIM/" + name);
        return model;
    }
}
