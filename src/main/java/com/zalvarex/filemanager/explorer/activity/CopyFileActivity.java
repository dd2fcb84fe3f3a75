/*
 * Keeps the open folder as a stack in pathList: openStorage pushes a storage root, a tap on a
 * folder row pushes that folder, back pops one level and a header tap trims to the tapped crumb,
 * and each change runs FileListTask. That task lists the last path off the UI thread, sorts it by
 * sortType and refills fileList, which CopyAdapter draws. Paste hands the same last path to
 * PasteTask, which finishes the activity on success or relists the folder on failure. Whether
 * loutSelectFolder is visible tells the chooser from an open folder, so Paste and More act only
 * after openStorage.
 */
package com.zalvarex.filemanager.explorer.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.zalvarex.filemanager.explorer.R;
import com.zalvarex.filemanager.explorer.adapter.CopyAdapter;
import com.zalvarex.filemanager.explorer.adapter.HeaderListAdapter;
import com.zalvarex.filemanager.explorer.data.InternalStorageFilesModel;
import com.zalvarex.filemanager.explorer.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import ir.mahdi.mzip.rar.RarArchive;
import ir.mahdi.mzip.zip.ZipArchive;

import org.apache.commons.io.FileUtils;

/**
 * Lets the user pick a folder on internal storage or the SD card and pastes into it: "Copy" and
 * "Move" take the paths in "moveList" (folders with their contents), "extract" unpacks the archive
 * at "filePath" into a new folder named after "fileName". A finished paste returns RESULT_OK;
 * cancel or back from the storage chooser returns RESULT_CANCELED.
 */
public class CopyFileActivity extends AppCompatActivity {

    // Filled by CopyFileActivity_ViewBinding.
    Toolbar toolbar;
    AppCompatTextView txtInternalStorage;
    LinearLayout loutInternalStorage;
    AppCompatTextView txtSdStorage;
    LinearLayout loutSdCard;
    LinearLayout loutSelectFolder;
    RecyclerView rvHeader;
    AppCompatImageView ivListGrid;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    LinearLayout llEmpty;
    AppCompatTextView txtSortBy;
    LinearLayout btnSortBy;
    AppCompatTextView txtCreateFolder;
    LinearLayout btnCreateFolder;
    AppCompatTextView txtHiddenFile;
    LinearLayout btnHiddenFile;
    RelativeLayout llMoreOption;
    ImageView imgPaste;
    TextView txtTextPaste;
    ImageView imgCancel;
    TextView txtTextCancel;
    ImageView imgMore;
    TextView txtTextMore;
    LinearLayout llBottomOption;
    LinearLayout llBottom;
    SwipeRefreshLayout swipeRefresh;

    /**
     * type is the "Type" extra, matched ignoring case against "extract", "Move" and "Copy";
     * filePath and fileName are read only for extract and name the archive and its extract folder.
     */
    String type, filePath, fileName;
    /**
     * Source paths for Copy and Move, replaced by the "moveList" extra in intView and walked in
     * order by PasteTask.
     */
    ArrayList<String> moveList = new ArrayList<>();
    /** The open folders from the storage root (index 0) down to the current one (last). */
    ArrayList<String> pathList = new ArrayList<>();
    /**
     * Rows behind CopyAdapter: FileListTask clears and refills this same instance and sortList
     * reorders it in place, each followed by notifyDataSetChanged.
     */
    ArrayList<InternalStorageFilesModel> fileList = new ArrayList<>();
    CopyAdapter adapter;
    HeaderListAdapter headerListAdapter;
    /**
     * isGrid picks the layout manager and adapter mode in setAdapter; isShowHidden lets
     * FileListTask keep names that start with a dot.
     */
    boolean isGrid = false, isShowHidden = false;
    /**
     * Set from the sort popup to "Name", "Date", "BigToSmall" or "SmallToBig"; sortList orders any
     * other value by name.
     */
    String sortType = "Name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copy_file);
        // Bind before intView, which reads the toolbar and the other bound fields.
        ButterKnife.bind(this);
        intView();
    }

    /**
     * Reads the extras, fills the toolbar and storage sizes, wires the breadcrumb header and the
     * file list, and ends on the storage chooser with pathList empty.
     */
    private void intView() {
        type = getIntent().getStringExtra("Type");
        // Callers must pass a "Type" extra; "extract" in any case selects the archive extras,
        // anything else the move list.
        if (type.equalsIgnoreCase("extract")) {
            filePath = getIntent().getStringExtra("filePath");
            fileName = getIntent().getStringExtra("fileName");
        } else {
            // Unchecked cast: the extra must hold an ArrayList<String>. For extract, moveList
            // stays the empty list from its initializer.
            moveList = (ArrayList<String>) getIntent().getSerializableExtra("moveList");
        }
        setSupportActionBar(toolbar);
        // Any type that is neither Move nor Copy gets "Extract to".
        getSupportActionBar().setTitle(type.equalsIgnoreCase("Move") ? "Move to" : type.equalsIgnoreCase("Copy") ? "Copy to" : "Extract to");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow));
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // "used / total", read with StatFs as RecentFragment does.
        txtInternalStorage.setText(getStorageSize(Environment.getDataDirectory().getPath()));
        // With no SD card the row is gone, so only internal storage can be opened.
        if (Utils.externalMemoryAvailable(this)) {
            loutSdCard.setVisibility(View.VISIBLE);
            txtSdStorage.setText(getStorageSize(Utils.getExternalStoragePath(this, true)));
        } else {
            loutSdCard.setVisibility(View.GONE);
        }

        rvHeader.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The header lists pathList, one crumb per open folder; FileListTask.onPostExecute
        // refreshes and scrolls it after each reload.
        headerListAdapter = new HeaderListAdapter(this, pathList);
        rvHeader.setAdapter(headerListAdapter);
        headerListAdapter.setOnItemClickListener((position, v) -> {
            if (position < 0) return;
            // Drops every folder after the tapped one.
            pathList.subList(position + 1, pathList.size()).clear();
            // E.g. pathList [root, a, b, c] and a tap at position 1 leave [root, a], and the task
            // lists a.
            new FileListTask().execute();
        });
        setAdapter();
        // Pull to refresh relists the top folder; FileListTask.onPostExecute turns the refresh
        // spinner off.
        swipeRefresh.setOnRefreshListener(() -> new FileListTask().execute());
        // Nothing is listed until a storage row is tapped and openStorage pushes its root.
        showSelectFolder();
    }

    /**
     * Total is block count times block size, used is total minus available blocks times block
     * size, all in long. E.g. 1,000,000 blocks of 4,096 bytes with 250,000 available give
     * 4,096,000,000 total and 3,072,000,000 used, each shortened by Formatter.
     */
    private String getStorageSize(String path) {
        StatFs stat = new StatFs(path);
        long totalSpace = stat.getBlockCountLong() * stat.getBlockSizeLong();
        long usedSpace = totalSpace - stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        return Formatter.formatShortFileSize(this, usedSpace) + " / " + Formatter.formatShortFileSize(this, totalSpace);
    }

    /**
     * Shows the storage chooser. Paste and More stay greyed out until a folder is open.
     */
    private void showSelectFolder() {
        // Clearing pathList drops every crumb, so the root openStorage adds next becomes index 0.
        pathList.clear();
        headerListAdapter.notifyDataSetChanged();
        loutSelectFolder.setVisibility(View.VISIBLE);
        llMoreOption.setVisibility(View.GONE);
        // The accent tint marks Paste and More as inactive; openStorage sets the text back to
        // black and clears the filter.
        int color = getResources().getColor(R.color.colorAccent);
        txtTextPaste.setTextColor(color);
        imgPaste.setColorFilter(color);
        txtTextMore.setTextColor(color);
        imgMore.setColorFilter(color);
    }

    /**
     * Leaves the chooser, restores Paste and More, pushes rootPath and lists it.
     */
    private void openStorage(String rootPath) {
        loutSelectFolder.setVisibility(View.GONE);
        txtTextPaste.setTextColor(getResources().getColor(R.color.black));
        imgPaste.clearColorFilter();
        txtTextMore.setTextColor(getResources().getColor(R.color.black));
        imgMore.clearColorFilter();
        // rootPath is the bottom crumb; onBackPressed returns to the chooser once only it is left.
        pathList.add(rootPath);
        new FileListTask().execute();
    }

    /** CopyAdapter's list/grid mode is fixed, so a toggle builds a new adapter. */
    private void setAdapter() {
        // The grid has 3 columns; layout manager and adapter are rebuilt together so their modes
        // match.
        recyclerView.setLayoutManager(isGrid ? new GridLayoutManager(this, 3) : new LinearLayoutManager(this));
        adapter = new CopyAdapter(this, fileList, isGrid);
        recyclerView.setAdapter(adapter);
        // The listener belongs to this adapter instance, so each rebuild sets it again.
        adapter.setOnItemClickListener((position, view) -> {
            // Only folders open; a tap on a file does nothing.
            if (position >= 0 && new File(fileList.get(position).getFilePath()).isDirectory()) {
                // FileListTask reads this new last entry as the folder to list.
                pathList.add(fileList.get(position).getFilePath());
                new FileListTask().execute();
            }
        });
    }

    /**
     * Click handler for the bound views, dispatched on the view id; ids with no case do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lout_internal_storage:
                openStorage(Environment.getExternalStorageDirectory().getAbsolutePath());
                break;
            case R.id.lout_sd_card:
                openStorage(Utils.getExternalStoragePath(this, true));
                break;
            case R.id.lout_more:
                // More toggles the panel only while a folder is open; on the chooser it does
                // nothing.
                if (loutSelectFolder.getVisibility() != View.VISIBLE) {
                    llMoreOption.setVisibility(llMoreOption.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
                break;
            case R.id.lout_more_top:
                // lout_more_top only closes the panel, never opens it.
                llMoreOption.setVisibility(View.GONE);
                break;
            case R.id.btn_sort_by:
                // A choice sets sortType, closes the panel and resorts the rows already loaded
                // without reading the folder again.
                PopupMenu popupMenu = new PopupMenu(CopyFileActivity.this, btnSortBy);
                popupMenu.getMenuInflater().inflate(R.menu.sort_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener((MenuItem item) -> {
                    switch (item.getItemId()) {
                        case R.id.menu_name:
                            sortType = "Name";
                            break;
                        case R.id.menu_time:
                            sortType = "Date";
                            break;
                        case R.id.menu_big_to_small:
                            sortType = "BigToSmall";
                            break;
                        case R.id.menu_small_to_big:
                            sortType = "SmallToBig";
                            break;
                    }
                    llMoreOption.setVisibility(View.GONE);
                    sortList(fileList);
                    adapter.notifyDataSetChanged();
                    return true;
                });
                popupMenu.show();
                break;
            case R.id.btn_create_folder:
                llMoreOption.setVisibility(View.GONE);
                showCreateFolderDialog();
                break;
            case R.id.btn_hidden_file:
                llMoreOption.setVisibility(View.GONE);
                // The label names the next action; the folder is relisted so dot-named entries
                // appear or drop out.
                isShowHidden = !isShowHidden;
                txtHiddenFile.setText(isShowHidden ? "Hide hidden files" : "Show hidden files");
                new FileListTask().execute();
                break;
            case R.id.btn_list_grid:
                isGrid = !isGrid;
                // The icon shows the mode a tap switches to.
                ivListGrid.setImageDrawable(getResources().getDrawable(isGrid ? R.drawable.ic_list : R.drawable.ic_grid));
                // Only the view is rebuilt over the same fileList, so no reload is needed.
                setAdapter();
                break;
            case R.id.lout_paste:
                // Paste only acts while a folder is open; the destination is the top of pathList,
                // fixed when the task is built.
                if (loutSelectFolder.getVisibility() != View.VISIBLE) {
                    new PasteTask(pathList.get(pathList.size() - 1)).execute();
                }
                break;
            case R.id.lout_cancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    /** Closes the more panel, else goes up one folder, else back to the chooser, else leaves. */
    @Override
    public void onBackPressed() {
        if (llMoreOption.getVisibility() == View.VISIBLE) {
            llMoreOption.setVisibility(View.GONE);
        } else if (loutSelectFolder.getVisibility() == View.VISIBLE) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (pathList.size() > 1) {
            // E.g. [root, a] becomes [root] and root is listed; with only [root] left, the next
            // back returns to the chooser.
            pathList.remove(pathList.size() - 1);
            new FileListTask().execute();
        } else {
            showSelectFolder();
        }
    }

    /**
     * Bottom-aligned, untitled dialog that makes a new folder inside the top folder of pathList;
     * tapping outside or Cancel dismisses it.
     */
    private void showCreateFolderDialog() {
        Dialog dialog = new Dialog(CopyFileActivity.this, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_create_folder);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        AppCompatEditText edtFileName = dialog.findViewById(R.id.edt_file_name);
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(view -> dialog.dismiss());
        dialog.findViewById(R.id.btn_ok).setOnClickListener(view -> {
            // Trimmed first, so a name of only spaces counts as empty.
            String name = edtFileName.getText().toString().trim();
            File folder = new File(pathList.get(pathList.size() - 1), name);
            if (name.isEmpty()) {
                Toast.makeText(CopyFileActivity.this, "Folder name can't be empty.", Toast.LENGTH_SHORT).show();
            } else if (folder.exists()) {
                Toast.makeText(CopyFileActivity.this, "A file with this name already exists.", Toast.LENGTH_SHORT).show();
            } else if (folder.mkdir()) {
                dialog.dismiss();
                // Relisted so the new folder appears in the current sort order.
                new FileListTask().execute();
            } else {
                Toast.makeText(CopyFileActivity.this, "Folder not created.", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }

    /**
     * Sorts in place by sortType, reading lastModified, length or name from the file system at
     * each comparison; the default orders names ignoring case.
     */
    private void sortList(ArrayList<InternalStorageFilesModel> list) {
        Collections.sort(list, (left, right) -> {
            File leftFile = new File(left.getFilePath());
            File rightFile = new File(right.getFilePath());
            switch (sortType) {
                case "Date":
                    // Right before left, so larger timestamps, i.e. newer files, come first;
                    // BigToSmall below swaps the same way.
                    return Long.compare(rightFile.lastModified(), leftFile.lastModified());
                case "BigToSmall":
                    return Long.compare(rightFile.length(), leftFile.length());
                case "SmallToBig":
                    return Long.compare(leftFile.length(), rightFile.length());
                default:
                    return leftFile.getName().compareToIgnoreCase(rightFile.getName());
            }
        });
    }

    /**
     * "name.ext" in dir, or the first free "name(n).ext" when it is taken, as the extract folder
     * of the list screens is named.
     */
    private File getFreeFile(File dir, String name) {
        File file = new File(dir, name);
        // dot is where the counter goes: before the last dot for a file with an extension, at the
        // end for a folder or a name with no dot or only a leading one. E.g. a taken "report.pdf"
        // gives "report(1).pdf" and ".nomedia" gives ".nomedia(1)".
        int dot = file.isDirectory() || name.lastIndexOf('.') <= 0 ? name.length() : name.lastIndexOf('.');
        // Each try is built from the original name, so the second try is "report(2).pdf", not
        // "report(1)(2).pdf".
        for (int counter = 1; file.exists(); counter++) {
            file = new File(dir, name.substring(0, dot) + "(" + counter + ")" + name.substring(dot));
        }
        return file;
    }

    /** Lists the last folder of pathList. */
    class FileListTask extends AsyncTask<Void, Void, ArrayList<InternalStorageFilesModel>> {

        String folderPath;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            // Read on the UI thread before doInBackground, so the background work never touches
            // pathList, which must not be empty here.
            folderPath = pathList.get(pathList.size() - 1);
        }

        @Override
        protected ArrayList<InternalStorageFilesModel> doInBackground(Void... voids) {
            ArrayList<InternalStorageFilesModel> list = new ArrayList<>();
            // listFiles gives null for a missing, unreadable or non-folder path, leaving the list
            // empty and the empty view shown.
            File[] files = new File(folderPath).listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!isShowHidden && file.getName().startsWith(".")) continue;
                    InternalStorageFilesModel model = new InternalStorageFilesModel();
                    model.setFileName(file.getName());
                    model.setFilePath(file.getPath());
                    model.setDir(file.isDirectory());
                    // Folders get no MIME type; files take theirs from the path.
                    model.setMineType(file.isDirectory() ? null : Utils.getMimeTypeFromFilePath(file.getPath()));
                    model.setSelected(false);
                    model.setCheckboxVisible(false);
                    list.add(model);
                }
            }
            // Sorted off the UI thread with the sortType in force at this moment.
            sortList(list);
            return list;
        }

        @Override
        protected void onPostExecute(ArrayList<InternalStorageFilesModel> list) {
            super.onPostExecute(list);
            progressBar.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            // The shared list is swapped here on the UI thread, so the adapter never sees a
            // half-built list.
            fileList.clear();
            fileList.addAll(list);
            adapter.notifyDataSetChanged();
            headerListAdapter.notifyDataSetChanged();
            // Keeps the deepest crumb in view.
            rvHeader.scrollToPosition(pathList.size() - 1);
            llEmpty.setVisibility(fileList.isEmpty() ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(fileList.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /** Copies, moves or extracts into the folder it is given, then returns RESULT_OK. */
    class PasteTask extends AsyncTask<Void, Void, Boolean> {

        File destDir;

        PasteTask(String destPath) {
            // Fixed at creation, so navigating while the task runs doesn't change the destination.
            destDir = new File(destPath);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                if (type.equalsIgnoreCase("extract")) {
                    // Named after the archive up to its first dot, e.g. "photos" for
                    // "photos.backup.zip".
                    File unZiped = getFreeFile(destDir, fileName.split("\\.")[0]);
                    // Made before unpacking so the archive lands inside this fresh folder.
                    unZiped.mkdir();
                    // The archive format comes from the MIME type of its path; zip and rar each
                    // use their own library call.
                    String mineType = Utils.getMimeTypeFromFilePath(filePath);
                    if (mineType != null && mineType.equalsIgnoreCase("application/zip")) {
                        ZipArchive.unzip(filePath, unZiped.getPath(), "");
                    }
                    if (mineType != null && mineType.equalsIgnoreCase("application/rar")) {
                        RarArchive.extractArchive(filePath, unZiped.getPath());
                    }
                } else {
                    // Each source lands in destDir under its own name or a numbered free one; an
                    // IOException ends the loop, leaving earlier items already done.
                    for (String path : moveList) {
                        File file = new File(path);
                        File target = getFreeFile(destDir, file.getName());
                        if (type.equalsIgnoreCase("Move")) {
                            if (file.isDirectory()) {
                                // Commons IO renames when it can and otherwise copies then deletes
                                // the source, e.g. between internal storage and an SD card.
                                FileUtils.moveDirectory(file, target);
                            } else {
                                FileUtils.moveFile(file, target);
                            }
                        } else if (file.isDirectory()) {
                            // Copy keeps the source; the folder's whole tree goes into target.
                            FileUtils.copyDirectory(file, target);
                        } else {
                            FileUtils.copyFile(file, target);
                        }
                    }
                }
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            progressBar.setVisibility(View.GONE);
            // Set on both outcomes, since a failed paste may already have copied or moved the
            // items before the failing one.
            HomeActivity.isUpDate = true;
            if (success) {
                setResult(RESULT_OK);
                finish();
            } else {
                Toast.makeText(CopyFileActivity.this, "Can't paste here", Toast.LENGTH_SHORT).show();
                // On failure the activity stays open and relists the current folder to show what
                // was pasted.
                new FileListTask().execute();
            }
        }
    }
}
