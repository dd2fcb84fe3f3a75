/*
 * Builds a browser over one extracted archive. onCreate reads the intent extras, sets up the
 * toolbar and the list, and starts ExtractTask, which unpacks the archive on a background thread
 * and then lists the root on the main thread. showFolder refills the fileList that the adapter
 * also holds, and sets currentDir, which onBackPressed reads to decide between going up a folder
 * and finishing.
 */
package com.zalvarex.filemanager.explorer.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvarex.filemanager.explorer.R;
import com.zalvarex.filemanager.explorer.adapter.ZipOpenAdapter;
import com.zalvarex.filemanager.explorer.data.InternalStorageFilesModel;
import com.zalvarex.filemanager.explorer.utils.Utils;

import ir.mahdi.mzip.rar.RarArchive;
import ir.mahdi.mzip.zip.ZipArchive;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows what an archive holds: the "ZipPath" archive is unpacked into the app's ".zipExtract"
 * folder on external storage (its callers empty that folder first) and listed under a toolbar
 * titled "ZipName". A folder row opens that folder, a file row opens it in another app, and back
 * goes up a folder until the extraction root, where it finishes.
 */
public class ZipFileOpenActivity extends AppCompatActivity {

    Toolbar toolbar;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    LinearLayout llEmpty;
    String zipPath;
    File rootDir;
    /**
     * Stays null until extraction ends, so a back press during extraction finishes the screen at
     * once.
     */
    File currentDir;
    /**
     * The adapter holds this same list object, so showFolder clears and refills it in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    ArrayList<InternalStorageFilesModel> fileList = new ArrayList<>();
    ZipOpenAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zip_file_open);
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recycler_view);
        progressBar = findViewById(R.id.progress_bar);
        llEmpty = findViewById(R.id.ll_empty);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("ZipName"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing the arrow through onBackPressed makes it go up one folder, just like the
                // back key.
                onBackPressed();
            }
        });

        zipPath = getIntent().getStringExtra("ZipPath");
        rootDir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/.zipExtract");
        // mkdirs also creates any missing parents, and returns false when the folder already
        // exists, which is harmless here.
        rootDir.mkdirs();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ZipOpenAdapter(this, fileList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ZipOpenAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                File file = new File(fileList.get(position).getFilePath());
                if (file.isDirectory()) {
                    showFolder(file);
                } else {
                    // getUriForFile throws IllegalArgumentException if no provider with this
                    // authority is declared, or if its paths do not cover files under rootDir.
                    Uri uri = FileProvider.getUriForFile(ZipFileOpenActivity.this, getPackageName() + ".provider", file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, Utils.getMimeTypeFromFilePath(file.getPath()));
                    // Without this grant, the app chosen from the chooser cannot read the content
                    // URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, "Open with"));
                }
            }
        });
        new ExtractTask().execute();
    }

    private void showFolder(File dir) {
        currentDir = dir;
        fileList.clear();
        // listFiles returns null for an unreadable folder or one that is not a directory, so the
        // list ends up empty and the empty view is shown.
        File[] files = dir.listFiles();
        if (files != null) {
            // File ordering compares path strings, so folders and files are mixed together and, on
            // Android, uppercase names sort before lowercase ones.
            Arrays.sort(files);
            for (File file : files) {
                InternalStorageFilesModel model = new InternalStorageFilesModel();
                model.setFileName(file.getName());
                model.setFilePath(file.getPath());
                model.setDir(file.isDirectory());
                model.setMineType(file.isDirectory() ? null : Utils.getMimeTypeFromFilePath(file.getPath()));
                fileList.add(model);
            }
        }
        adapter.notifyDataSetChanged();
        llEmpty.setVisibility(fileList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Each folder's File is built from its parent's path, so walking up from root/a/b gives
        // root/a and then a File equal to rootDir, where the next back press finishes.
        if (currentDir != null && !currentDir.equals(rootDir)) {
            showFolder(currentDir.getParentFile());
        } else {
            finish();
        }
    }

    /** Unpacks the archive by its mime type, then lists the extraction root. */
    class ExtractTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            String mimeType = Utils.getMimeTypeFromFilePath(zipPath);
            // Any archive whose type is neither zip nor rar extracts nothing, and the list then
            // shows whatever rootDir already holds.
            if ("application/zip".equalsIgnoreCase(mimeType)) {
                ZipArchive.unzip(zipPath, rootDir.getPath(), "");
            } else if ("application/rar".equalsIgnoreCase(mimeType)) {
                RarArchive.extractArchive(zipPath, rootDir.getPath());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            progressBar.setVisibility(View.GONE);
            // This runs on the main thread, so the list and the adapter are only changed here and
            // never from doInBackground.
            showFolder(rootDir);
        }
    }
}
