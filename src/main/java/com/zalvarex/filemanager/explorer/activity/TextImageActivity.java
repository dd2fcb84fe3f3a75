/*
 * Lists the image and video files found directly in DCIM/Camera on external storage in a
 * four-column grid, grouped under one header per day with the newest day first, and lets the user
 * select, share, copy, move, rename, delete, open or inspect them. ImageTask scans the folder in
 * the background and then fills objectList, the adapter's rows, while backList keeps every header
 * and model from that scan so collapsed groups can be restored. Selection state is stored on the
 * ImageModel and ImageHeader objects themselves; setSelectedFile recounts it and swaps the normal
 * toolbar for the selection bar, and setClose resets it. After a successful copy, move, rename or
 * delete, objectList is cleared and ImageTask runs again instead of the list being edited in
 * place. Rename, details and open-with act on the row at pos, which only showMoreOption sets, so
 * the more-options panel must be opened first.
 */
package com.zalvarex.filemanager.explorer.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvarex.filemanager.explorer.R;
import com.zalvarex.filemanager.explorer.adapter.TextImageAdapter;
import com.zalvarex.filemanager.explorer.data.ImageHeader;
import com.zalvarex.filemanager.explorer.data.ImageModel;
import com.zalvarex.filemanager.explorer.oncliclk.OnAllSelectedImage;
import com.zalvarex.filemanager.explorer.utils.Utils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class TextImageActivity extends AppCompatActivity implements OnAllSelectedImage {

    @BindView(R.id.iv_check_all)
    AppCompatImageView ivCheckAll;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.img_send)
    ImageView imgSend;
    @BindView(R.id.img_move)
    ImageView imgMove;
    @BindView(R.id.lout_more)
    LinearLayout loutMore;
    @BindView(R.id.txt_open_another_app)
    AppCompatTextView txtOpenAnotherApp;
    @BindView(R.id.btn_rename)
    LinearLayout btnRename;
    @BindView(R.id.txt_copy)
    AppCompatTextView txtCopy;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.txt_select)
    AppCompatTextView txtSelect;
    @BindView(R.id.lout_selected)
    RelativeLayout loutSelected;
    @BindView(R.id.btn_open_another_app)
    LinearLayout btnOpenAnotherApp;
    @BindView(R.id.txt_rename)
    AppCompatTextView txtRename;
    @BindView(R.id.btn_copy)
    LinearLayout btnCopy;
    @BindView(R.id.txt_details)
    AppCompatTextView txtDetails;
    @BindView(R.id.btn_details)
    LinearLayout btnDetails;
    @BindView(R.id.ll_more_option)
    RelativeLayout llMoreOption;
    @BindView(R.id.ll_bottom_option)
    LinearLayout llBottomOption;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    /**
     * Created only in ImageTask.onPostExecute, and only when the scan returned at least one row,
     * so it stays null until a non-empty scan finishes.
     */
    TextImageAdapter adapter;
    /**
     * DeleteTask and Task show and dismiss this dialog only when it is non-null.
     */
    ProgressDialog loadingDialog;
    /**
     * Set by ImageTask.doInBackground to the camera folder that is scanned.
     */
    String path;
    /**
     * Per-day groups built by getScreenShotList, each header holding its own list of models;
     * cleared in ImageTask.onPreExecute before every scan.
     */
    ArrayList<ImageHeader> imageHeaders = new ArrayList<>();
    /**
     * Rows handed to the adapter, mixing ImageHeader and ImageModel objects in display order: a
     * header followed by its models. Models of a collapsed group are removed from this list and
     * put back from backList.
     */
    List<Object> objectList = new ArrayList<>();
    /**
     * Every header and model from the last scan in the same order as objectList had, left
     * untouched by collapsing, so expanding a header can copy its models back. It holds the same
     * object instances as objectList, so selection flags are shared between them.
     */
    List<Object> backList = new ArrayList<>();
    /**
     * Headers and items built by the scan off the main thread, appended to objectList on the main
     * thread.
     */
    List<Object> scanList = new ArrayList<>();
    /**
     * Number of selected models as last counted by setSelectedFile; showMoreOption uses it to
     * decide which options are enabled.
     */
    int selected_Item = 0;
    /**
     * Index in objectList of the first selected model, set by showMoreOption and read by rename,
     * details and open-with; setClose does not reset it.
     */
    int pos = 0;
    /**
     * State of the select-all toggle in the selection bar; true after it selected everything.
     */
    boolean isCheckAll = false;
    /**
     * File chosen for renaming, kept as a field so the dialog click listeners can read it after
     * showRenameDialog returns.
     */
    File file = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_shot);
        ButterKnife.bind(this);
        // Sets up the toolbar and starts the first folder scan.
        intView();
    }

    private void intView() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Camera");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow));
        // The toolbar arrow goes through onBackPressed so it closes the options panel or selection
        // mode first, just like the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // First scan; the grid and adapter appear only when it finishes.
        new ImageTask().execute();
    }

    @Override
    public void onBackPressed() {
        // Back closes the more-options panel first, then selection mode, and only then the screen.
        if (llMoreOption.getVisibility() == View.VISIBLE) {
            llMoreOption.setVisibility(View.GONE);
        } else if (loutSelected.getVisibility() == View.VISIBLE) {
            setClose();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.iv_close, R.id.ll_check_all, R.id.lout_send, R.id.lout_move,
            R.id.lout_delete, R.id.lout_more, R.id.btn_copy, R.id.btn_rename,
            R.id.btn_open_another_app, R.id.btn_details, R.id.lout_more_top, R.id.ll_more_option})
    public void onViewClicked(View view) {
        // One handler for every click bound by ButterKnife, dispatched on the view id.
        switch (view.getId()) {
            // Select-all toggles between selecting every model and header in objectList and
            // clearing them all. Both branches keep checkboxes shown; when clearing,
            // setSelectedFile then counts zero and calls setClose, which also hides the checkboxes
            // and leaves selection mode.
            case R.id.ll_check_all:
                if (isCheckAll) {
                    isCheckAll = false;
                    for (int i = 0; i < objectList.size(); i++) {
                        if (objectList.get(i) != null) {
                            if (objectList.get(i) instanceof ImageModel) {
                                ImageModel imageModel = (ImageModel) objectList.get(i);
                                imageModel.setCheckboxVisible(true);
                                imageModel.setSelected(false);
                            }
                        }
                        if (objectList.get(i) instanceof ImageHeader) {
                            ImageHeader imageHeader = (ImageHeader) objectList.get(i);
                            imageHeader.setAllSelecte(false);
                            imageHeader.setCheckShow(true);
                        }
                    }
                    // Black tint marks select-all as off; colorPrimary (below) marks it as on.
                    ivCheckAll.setColorFilter(ContextCompat.getColor(TextImageActivity.this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
                } else {
                    isCheckAll = true;
                    for (int i = 0; i < objectList.size(); i++) {
                        if (objectList.get(i) != null) {
                            if (objectList.get(i) instanceof ImageModel) {
                                ImageModel imageModel = (ImageModel) objectList.get(i);
                                imageModel.setCheckboxVisible(true);
                                imageModel.setSelected(true);
                            }
                        }
                        if (objectList.get(i) instanceof ImageHeader) {
                            ImageHeader imageHeader = (ImageHeader) objectList.get(i);
                            imageHeader.setAllSelecte(true);
                            imageHeader.setCheckShow(true);
                        }
                    }
                    ivCheckAll.setColorFilter(ContextCompat.getColor(TextImageActivity.this, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);

                }
                // The grid is refreshed before setSelectedFile recounts, and that recount updates
                // the selection bar text and bottom bar.
                adapter.notifyDataSetChanged();
                setSelectedFile();
                break;
            case R.id.lout_delete:
                showDeleteDialog();
                break;
            case R.id.iv_close:
                setClose();
                break;
            // Toggles the more-options panel; showMoreOption also records pos and enables the
            // options that fit the current selection count.
            case R.id.lout_more:
                if (llMoreOption.getVisibility() == View.VISIBLE) {
                    llMoreOption.setVisibility(View.GONE);
                } else {
                    showMoreOption();
                }
                break;
            case R.id.lout_more_top:
                llMoreOption.setVisibility(View.GONE);
                break;
            // Clicks on the panel background are caught here and do nothing, so they are not
            // handled by the views behind it.
            case R.id.ll_more_option:
                break;
            // setClose clears the selection before the dialog opens, but showRenameDialog still
            // finds the file through pos, which setClose leaves unchanged.
            case R.id.btn_rename:
                llMoreOption.setVisibility(View.GONE);
                setClose();
                showRenameDialog();
                break;
            // Opens the file at pos in another app: the path is turned into a content URI through
            // the FileProvider authority package name plus ".provider", the MIME type comes from
            // the file path, and read permission is granted to whichever app the chooser picks.
            case R.id.btn_open_another_app:
                llMoreOption.setVisibility(View.GONE);
                setClose();
                File file = null;
                if (objectList.get(pos) instanceof ImageModel) {
                    ImageModel imageModel = (ImageModel) objectList.get(pos);
                    file = new File(imageModel.getPath());
                }
                Uri photoURI = FileProvider.getUriForFile(getApplicationContext(),
                        getPackageName() + ".provider",
                        file);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(photoURI, Utils.getMimeTypeFromFilePath(file.getPath()));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Open with"));
                break;
            // Copy collects the paths of all selected models, then clears every model's selection
            // and checkbox before leaving, so the grid returns to normal mode whatever
            // CopyFileActivity does.
            case R.id.btn_copy:
                llMoreOption.setVisibility(View.GONE);
                ArrayList<String> copyList = new ArrayList<>();
                for (int i = 0; i < objectList.size(); i++) {
                    if (objectList.get(i) instanceof ImageModel) {
                        ImageModel imageModel = (ImageModel) objectList.get(i);
                        if (imageModel.isSelected()) {
                            copyList.add(imageModel.getPath());
                            imageModel.setSelected(false);
                            imageModel.setCheckboxVisible(false);
                        } else {
                            imageModel.setSelected(false);
                            imageModel.setCheckboxVisible(false);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                selected_Item = 0;
                // Shows the normal toolbar again with a count of zero.
                OnSelected(true, false, 0);
                llBottomOption.setVisibility(View.GONE);
                // With no file selected nothing is launched; otherwise CopyFileActivity gets the
                // paths under "moveList" with Type "Copy", and its result comes back to
                // onActivityResult with request code 200.
                if (copyList.size() != 0) {
                    Intent intent1 = new Intent(TextImageActivity.this, CopyFileActivity.class);
                    intent1.putExtra("Type", "Copy");
                    intent1.putExtra("moveList", copyList);
                    startActivityForResult(intent1, 200);
                } else {
                    Toast.makeText(TextImageActivity.this, "Please select file", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_details:
                llMoreOption.setVisibility(View.GONE);
                showDetailsDialog();
                break;
            // Same flow as copy, but with Type "Move" and request code 100.
            case R.id.lout_move: {
                llMoreOption.setVisibility(View.GONE);
                ArrayList<String> moveList = new ArrayList<>();
                for (int i = 0; i < objectList.size(); i++) {
                    if (objectList.get(i) instanceof ImageModel) {
                        ImageModel imageModel = (ImageModel) objectList.get(i);
                        if (imageModel.isSelected()) {
                            moveList.add(imageModel.getPath());
                            imageModel.setSelected(false);
                            imageModel.setCheckboxVisible(false);
                        } else {
                            imageModel.setSelected(false);
                            imageModel.setCheckboxVisible(false);
                        }
                    }
                }

                adapter.notifyDataSetChanged();
                selected_Item = 0;
                OnSelected(true, false, 0);
                llBottomOption.setVisibility(View.GONE);
                if (moveList.size() != 0) {
                    Intent intent1 = new Intent(TextImageActivity.this, CopyFileActivity.class);
                    intent1.putExtra("Type", "Move");
                    intent1.putExtra("moveList", moveList);
                    startActivityForResult(intent1, 100);
                } else {
                    Toast.makeText(TextImageActivity.this, "Please select file", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.lout_send:
                // Shares every selected file.
                sendFile();
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply changes anything: 200 is the copy request and 100 the move
        // request, and both rescan the folder.
        if (resultCode == RESULT_OK) {
            if (requestCode == 200) {
                selected_Item = 0;
                // objectList must be emptied before ImageTask runs, because its onPostExecute
                // appends to the list instead of replacing it.
                objectList.clear();
                OnSelected(true, false, 0);
                llBottomOption.setVisibility(View.GONE);
                new ImageTask().execute();
                // This runs right after starting the scan, so the grid empties at once; when the
                // scan finds files, onPostExecute installs a new adapter.
                adapter.notifyDataSetChanged();
                Toast.makeText(TextImageActivity.this, "Copy file successfully", Toast.LENGTH_SHORT).show();
            } else if (requestCode == 100) {
                selected_Item = 0;
                objectList.clear();
                OnSelected(true, false, 0);
                llBottomOption.setVisibility(View.GONE);
                new ImageTask().execute();
                adapter.notifyDataSetChanged();
                Toast.makeText(TextImageActivity.this, "Move file successfully", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Leaves selection mode by hiding checkboxes and clearing every item selection and header
     * flag. It also hides the bottom bar and resets selected_Item, but not pos.
     */
    private void setClose() {
        loutSelected.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
        llBottomOption.setVisibility(View.GONE);
        selected_Item = 0;
        ivCheckAll.setColorFilter(ContextCompat.getColor(this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
        isCheckAll = false;
        // Header checkboxes are hidden too (setCheckShow(false)), unlike select-all, which keeps
        // them shown.
        for (int i = 0; i < objectList.size(); i++) {
            if (objectList.get(i) != null) {
                if (objectList.get(i) instanceof ImageModel) {
                    ImageModel imageModel = (ImageModel) objectList.get(i);
                    imageModel.setCheckboxVisible(false);
                    imageModel.setSelected(false);
                }
            }
            if (objectList.get(i) instanceof ImageHeader) {
                ImageHeader imageHeader = (ImageHeader) objectList.get(i);
                imageHeader.setAllSelecte(false);
                imageHeader.setCheckShow(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Called by the adapter when a header's select-all checkbox is tapped; position must point at
     * an ImageHeader or the cast throws. The header flag is flipped and the same value is applied
     * to the models that follow it, up to the next header or the end. For rows [H0, m1, m2, H3,
     * m4] and position 0, m1 and m2 change and the walk stops at index 3. Models of a collapsed
     * group are not in objectList, so they keep their state.
     */
    @Override
    public void OnAllSelectedImage(View view, int position) {
        ImageHeader header = (ImageHeader) objectList.get(position);
        if (header.isAllSelecte()) {
            header.setAllSelecte(false);

            for (int i = position + 1; i < objectList.size(); i++) {
                if (objectList.get(i) instanceof ImageModel) {
                    ImageModel imageModel = (ImageModel) objectList.get(i);
                    imageModel.setSelected(false);
                }
                if (objectList.get(i) instanceof ImageHeader) {
                    break;
                }
            }
        } else {
            header.setAllSelecte(true);

            for (int i = position + 1; i < objectList.size(); i++) {
                if (objectList.get(i) instanceof ImageModel) {
                    ImageModel imageModel = (ImageModel) objectList.get(i);
                    imageModel.setSelected(true);
                }
                if (objectList.get(i) instanceof ImageHeader) {
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
        setSelectedFile();
    }

    /**
     * Counts selected models in objectList and switches the screen to match: zero ends selection
     * mode through setClose, any other count shows the selection bar with that count and the
     * bottom action bar.
     */
    private void setSelectedFile() {
        int count = 0;
        for (int i = 0; i < objectList.size(); i++) {
            if (objectList.get(i) != null) {
                if (objectList.get(i) instanceof ImageModel) {
                    ImageModel imageModel = (ImageModel) objectList.get(i);
                    if (imageModel.isSelected()) {
                        count++;
                    }
                }
            }
        }

        if (count == 0) {
            OnSelected(true, false, count);
            llBottomOption.setVisibility(View.GONE);
            setClose();
        } else {
            OnSelected(false, true, count);
            llBottomOption.setVisibility(View.VISIBLE);
        }
        // Stored after the screen update, so showMoreOption sees the count just computed.
        selected_Item = count;
    }

    /**
     * Shows one of the two bars according to the flags and writes the count into the selection bar
     * text.
     */
    public void OnSelected(boolean isShowToolbar, boolean isShowSelectedToolbar, int count) {

        if (isShowToolbar) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }

        if (isShowSelectedToolbar) {
            loutSelected.setVisibility(View.VISIBLE);
        } else {
            loutSelected.setVisibility(View.GONE);
        }

        // Singular wording for zero and one, so 1 gives "Selected 1 item" and 3 gives "Selected 3
        // items".
        if (count == 0 || count == 1) {
            txtSelect.setText("Selected " + count + " item");
        } else {
            txtSelect.setText("Selected " + count + " items");
        }
    }

    /**
     * Scans DCIM/Camera off the main thread, then builds the adapter and its click handlers on the
     * main thread. The scan fills backList and scanList, and onPostExecute appends scanList to
     * objectList, so its callers clear objectList before starting it again; backList and scanList
     * are cleared here.
     */
    class ImageTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner stays visible until onPostExecute.
            progressBar.setVisibility(View.VISIBLE);
            imageHeaders.clear();
            backList.clear();
            scanList.clear();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The scanned folder is DCIM/Camera under the external storage root.
            path = Environment.getExternalStorageDirectory().toString()
                    + File.separator
                    + Environment.DIRECTORY_DCIM
                    + File.separator
                    + "Camera";
            // A missing folder leaves scanList empty, so onPostExecute shows the empty view.
            if (new File(path).exists()) {
                getScreenShotList(path);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);
            // scanList is only read here, on the main thread, after the background scan has
            // finished filling it.
            objectList.addAll(scanList);
            if (objectList != null && objectList.size() != 0) {
                recyclerView.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);


                // Four columns per row; headers take a whole row through the span lookup below.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(TextImageActivity.this,
                        4, GridLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(gridLayoutManager);
                adapter = new TextImageAdapter(TextImageActivity.this, objectList, TextImageActivity.this);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // headers and ad slots span the full row
                        return (adapter.getItemViewType(position) == TextImageAdapter.ITEM_HEADER_TYPE || adapter.getItemViewType(position) == TextImageAdapter.TYPE_AD)
                                ? gridLayoutManager.getSpanCount() : 1;
                    }
                });

                recyclerView.setAdapter(adapter);
                // Keeps as many offscreen item views as there are rows at this moment.
                recyclerView.setItemViewCacheSize(objectList.size());

                // A tap on a header collapses or expands its group; a tap on a model toggles its
                // selection in selection mode, or opens it otherwise.
                adapter.setOnItemClickListener(new TextImageAdapter.ClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {

                        if (objectList.get(position) instanceof ImageHeader) {
                            ImageHeader header = (ImageHeader) objectList.get(position);
                            // Collapsing removes the group's models from objectList, walking from
                            // the row after the header until the next header or the end.
                            if (header.isExpand()) {
                                header.setExpand(false);
                                for (int j = position + 1; j < objectList.size(); j++) {
                                    if (objectList.get(j) instanceof ImageHeader) {
                                        break;
                                    }
                                    if (objectList.get(j) instanceof ImageModel) {
                                        ImageModel imageModel = (ImageModel) objectList.get(j);
                                        imageModel.setVisible(false);
                                        // After a removal the next row slides into index j, so j
                                        // is stepped back to look at that row again. For [H0, m1,
                                        // m2, H3] it goes j=1 removes m1, back to 0, up to 1
                                        // removes m2, back to 0, up to 1 hits H3 and stops. j
                                        // starts at position + 1, so it is never 0 here.
                                        objectList.remove(j);
                                        if (j != 0) {
                                            j--;
                                        }
                                    }
                                }
                            } else {
                                // Expanding finds the header with the same title in backList and
                                // inserts the models that follow it there, in order, starting just
                                // after the tapped header. A header at index 4 with three models
                                // in backList gets them back at indexes 5, 6 and 7.
                                header.setExpand(true);
                                // Local counter for the insert index; it hides the field pos,
                                // which is not changed here.
                                int pos = position;
                                pos++;
                                for (int j = 0; j < backList.size(); j++) {
                                    if (backList.get(j) instanceof ImageHeader) {
                                        ImageHeader headerBack = (ImageHeader) backList.get(j);
                                        // Titles are one per day string, so at most one header in
                                        // backList matches.
                                        if (header.getTitle().equalsIgnoreCase(headerBack.getTitle())) {
                                            for (int l = j + 1; l < backList.size(); l++) {
                                                if (backList.get(l) instanceof ImageHeader) {
                                                    break;
                                                }
                                                if (backList.get(l) instanceof ImageModel) {
                                                    ImageModel imageModel = (ImageModel) backList.get(l);
                                                    objectList.add(pos, imageModel);
                                                    pos++;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }

                        // The tapped index still holds the header after collapsing or expanding,
                        // since only rows after it move, so this branch runs only for model rows.
                        if (objectList.get(position) instanceof ImageModel) {

                            ImageModel imageModel = (ImageModel) objectList.get(position);

                                // A visible checkbox marks selection mode, where a tap only
                                // toggles the selection.
                                if (imageModel.isCheckboxVisible()) {
                                    if (imageModel.isSelected()) {
                                        imageModel.setSelected(false);
                                    } else {
                                        imageModel.setSelected(true);
                                    }
                                    adapter.notifyDataSetChanged();
                                    setSelectedFile();
                                } else {
                                    File file = new File(imageModel.getPath());
                                    // The part of the MIME type before the slash chooses the
                                    // viewer: "video/mp4" opens VideoViewActivity, any other type
                                    // opens DisplayImageActivity.
                                    if (imageModel.getType().split("/")[0].equalsIgnoreCase("video")) {
                                        Intent intent = new Intent(TextImageActivity.this, VideoViewActivity.class);
                                        intent.putExtra("path", file.getPath());
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(TextImageActivity.this, DisplayImageActivity.class);
                                        intent.putExtra("path", file.getAbsolutePath());
                                        startActivity(intent);
                                    }
                                }
                        }
                    }
                });

                // A long press on a model enters selection mode: every row's checkbox is shown,
                // the pressed model is selected, and the recount shows the selection bar. A long
                // press on a header does nothing.
                adapter.setOnLongClickListener(new TextImageAdapter.LongClickListener() {
                    @Override
                    public void onItemLongClick(int position, View view) {
                        if (objectList.get(position) instanceof ImageModel) {
                            ImageModel imageModel = (ImageModel) objectList.get(position);
                            for (int i = 0; i < objectList.size(); i++) {
                                if (objectList.get(i) != null) {
                                    if (objectList.get(i) instanceof ImageModel) {
                                        ImageModel imageModel1 = (ImageModel) objectList.get(i);
                                        imageModel1.setCheckboxVisible(true);
                                    } else {
                                        ImageHeader imageHeader = (ImageHeader) objectList.get(i);
                                        imageHeader.setCheckShow(true);
                                    }
                                }
                            }
                            imageModel.setCheckboxVisible(true);
                            imageModel.setSelected(true);
                            adapter.notifyDataSetChanged();
                            setSelectedFile();
                        }
                    }
                });
            } else {
                llEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

        }
    }


    /**
     * First stage of a delete, started from the confirmation dialog. In the background it walks
     * objectList, deletes the file of each selected model through the content resolver and then
     * Utils.deleteLeftover, hides the checkbox of each unselected model and resets every header's
     * flags. failed records whether any leftover removal reported false, and onPostExecute passes
     * it on to Task.
     */
    class DeleteTask extends AsyncTask<String, Integer, Void> {
        /**
         * Set to true when Utils.deleteLeftover returns false for any selected file.
         */
        boolean failed = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown only when it exists and is not already up.
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.setMessage("Delete file...");
                loadingDialog.show();
            }
        }

        @Override
        protected Void doInBackground(String... strings) {
            int i = 0;
            for (i = 0; i < objectList.size(); i++) {
                if (objectList.get(i) != null) {
                    if (objectList.get(i) instanceof ImageModel) {
                        ImageModel imageModel = (ImageModel) objectList.get(i);
                        if (imageModel.isSelected()) {
                            File fdelete = new File(imageModel.getPath());
                            Uri uri = FileProvider.getUriForFile(TextImageActivity.this,
                                    getPackageName() + ".provider",
                                    fdelete);
                            ContentResolver contentResolver = getContentResolver();
                            // The file is removed through the content resolver with its
                            // FileProvider URI, then, if still there, through FileUtils. Any
                            // exception from the second step is logged and reported by Task's
                            // toast, and the loop goes on with the next item.
                            contentResolver.delete(uri, null, null);
                            if (!Utils.deleteLeftover(fdelete)) {
                                failed = true;
                            }
                        } else {
                            // Unselected models only lose their checkbox; their files stay.
                            imageModel.setCheckboxVisible(false);
                        }
                    }
                }
                // Header checkboxes and select-all flags are reset for every header.
                if (objectList.get(i) instanceof ImageHeader) {
                    ImageHeader imageHeader = (ImageHeader) objectList.get(i);
                    imageHeader.setCheckShow(false);
                    imageHeader.setAllSelecte(false);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Task carries the failure flag to the toast shown after the rescan starts.
            Task task = new Task();
            task.failed = failed;
            task.execute();
        }
    }

    /**
     * Second stage of a delete, started from DeleteTask.onPostExecute: it closes selection mode,
     * clears objectList and starts ImageTask, which reads the folder again without the deleted
     * files.
     */
    class Task extends AsyncTask<String, Integer, Void> {
        /**
         * Copied from DeleteTask before execute, so the toast can report a partial failure.
         */
        boolean failed = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }

        @Override
        protected Void doInBackground(String... strings) {
            // Nothing runs in the background; this task only sequences the main-thread work in
            // onPreExecute and onPostExecute after DeleteTask.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            selected_Item = 0;
            OnSelected(true, false, 0);
            llBottomOption.setVisibility(View.GONE);
            // Cleared before the rescan because ImageTask appends its results to objectList.
            objectList.clear();
            adapter.notifyDataSetChanged();
            new ImageTask().execute();
            // The message depends on whether any file could not be removed.
            Toast.makeText(TextImageActivity.this, failed ? "Some files could not be deleted" : "Delete file successfully", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Shares all selected files in one ACTION_SEND_MULTIPLE intent, each as a FileProvider content
     * URI under the package name plus ".provider".
     */
    private void sendFile() {
        ArrayList<Uri> files = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        for (int i = 0; i < objectList.size(); i++) {
            if (objectList.get(i) instanceof ImageModel) {
                ImageModel imageModel = (ImageModel) objectList.get(i);
                if (imageModel.isSelected()) {

                    File file = new File(imageModel.getPath());

                    Uri photoURI = FileProvider.getUriForFile(this,
                            getPackageName() + ".provider",
                            file);
                    files.add(photoURI);
                }
            }
        }
        // The wildcard type covers a mix of images and videos in one share.
        intent.setType("*/*");
        // Read permission lets the receiving app open the content URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, "Share with..."));
    }

    /**
     * Records in pos the index of the first selected model, keeping the old pos when nothing is
     * selected, then shows the panel and enables options by selected_Item: zero disables all four,
     * two or more enable only copy, and exactly one enables rename, open-with, details and copy.
     * Disabled options get colorAccent text, enabled ones black.
     */
    private void showMoreOption() {
        for (int i = 0; i < objectList.size(); i++) {
            if (objectList.get(i) instanceof ImageModel) {
                ImageModel model = (ImageModel) objectList.get(i);
                if (model.isSelected()) {
                    pos = i;
                    break;
                }
            }
        }
        llMoreOption.setVisibility(View.VISIBLE);
        if (selected_Item == 0) {

            btnRename.setClickable(false);
            btnRename.setEnabled(false);
            txtRename.setTextColor(getResources().getColor(R.color.colorAccent));
            btnOpenAnotherApp.setClickable(false);
            btnOpenAnotherApp.setEnabled(false);
            txtOpenAnotherApp.setTextColor(getResources().getColor(R.color.colorAccent));
            btnDetails.setClickable(false);
            btnDetails.setEnabled(false);
            txtDetails.setTextColor(getResources().getColor(R.color.colorAccent));
            btnCopy.setClickable(false);
            btnCopy.setEnabled(false);
            txtCopy.setTextColor(getResources().getColor(R.color.colorAccent));

        } else if (selected_Item >= 2) {
            btnRename.setClickable(false);
            btnRename.setEnabled(false);
            txtRename.setTextColor(getResources().getColor(R.color.colorAccent));
            btnOpenAnotherApp.setClickable(false);
            btnOpenAnotherApp.setEnabled(false);
            txtOpenAnotherApp.setTextColor(getResources().getColor(R.color.colorAccent));
            btnDetails.setClickable(false);
            btnDetails.setEnabled(false);
            txtDetails.setTextColor(getResources().getColor(R.color.colorAccent));
            btnCopy.setClickable(true);
            btnCopy.setEnabled(true);
            txtCopy.setTextColor(getResources().getColor(R.color.black));
        } else {
            btnOpenAnotherApp.setClickable(true);
            btnOpenAnotherApp.setEnabled(true);
            txtOpenAnotherApp.setTextColor(getResources().getColor(R.color.black));
            btnCopy.setClickable(true);
            btnCopy.setEnabled(true);
            txtCopy.setTextColor(getResources().getColor(R.color.black));
            btnRename.setClickable(true);
            btnRename.setEnabled(true);
            txtRename.setTextColor(getResources().getColor(R.color.black));
            btnDetails.setClickable(true);
            btnDetails.setEnabled(true);
            txtDetails.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Bottom dialog showing name, path, last-modified time, size and the hidden, readable and
     * writable flags of the file at pos.
     */
    private void showDetailsDialog() {
        final Dialog dialog = new Dialog(this, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_details);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        AppCompatImageView ivFolder = dialog.findViewById(R.id.iv_folder);
        AppCompatTextView txtFileName = dialog.findViewById(R.id.txt_file_name);
        AppCompatTextView txtLocation = dialog.findViewById(R.id.txt_location);
        AppCompatTextView txtSize = dialog.findViewById(R.id.txt_size);
        AppCompatTextView txtLastModified = dialog.findViewById(R.id.txt_last_modified);
        AppCompatTextView txtReadable = dialog.findViewById(R.id.txt_readable);
        AppCompatTextView txtWritable = dialog.findViewById(R.id.txt_writable);
        AppCompatTextView txtHidden = dialog.findViewById(R.id.txt_hidden);
        LinearLayout btnOk = dialog.findViewById(R.id.btn_ok);

        File file = null;
        if (objectList.get(pos) instanceof ImageModel) {
            ImageModel model = (ImageModel) objectList.get(pos);
            file = new File(model.getPath());
        }
        // The folder icon is used for a directory; any other file gets the generic document icon.
        if (file.isDirectory()) {
            ivFolder.setImageDrawable(getResources().getDrawable(R.drawable.ic_folder_file));
        } else {
            ivFolder.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_type_document));
        }
        txtFileName.setText(file.getName());
        txtLocation.setText(file.getPath());
        // Day/month/two-digit year with a 12-hour clock and an AM/PM marker.
        java.text.DateFormat sdf = new SimpleDateFormat("dd/MM/yy hh:mm a");
        txtLastModified.setText(sdf.format(file.lastModified()));
        // Size is formatted by Android's short file-size formatter from the byte length.
        txtSize.setText(Formatter.formatShortFileSize(this, file.length()));
        if (file.isHidden()) {
            txtHidden.setText("Yes");
        } else {
            txtHidden.setText("No");
        }
        if (file.canRead()) {
            txtReadable.setText("Yes");
        } else {
            txtReadable.setText("No");
        }
        if (file.canWrite()) {
            txtWritable.setText("Yes");
        } else {
            txtWritable.setText("No");
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Selection mode ends as soon as the dialog is shown, whether or not it is dismissed.
        setClose();
    }

    /**
     * Show rename dialog.
     */
    private void showRenameDialog() {
        // Selection is cleared first, but pos is kept, so the file at pos is still the one that
        // was selected.
        setClose();
        if (objectList.get(pos) instanceof ImageModel) {
            ImageModel model = (ImageModel) objectList.get(pos);
            file = new File(model.getPath());
        }
        final Dialog dialog = new Dialog(this, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_rename);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        AppCompatEditText edtFileName = dialog.findViewById(R.id.edt_file_name);
        LinearLayout btnCancel = dialog.findViewById(R.id.btn_cancel);
        LinearLayout btnOk = dialog.findViewById(R.id.btn_ok);
        // The field starts with the current name, extension included.
        edtFileName.setText(file.getName());
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extension of the current name, compared below with the extension typed by the
                // user.
                String file1Extension = Utils.getFilenameExtension(file.getName());
                // An empty name is refused with a toast and the dialog stays open.
                if (!edtFileName.getText().toString().isEmpty()) {
                    // A name equal to the current one, ignoring case, leaves the dialog open and
                    // renames nothing.
                    if (edtFileName.getText().toString().equalsIgnoreCase(file.getName())) {
                        dialog.show();
                    } else {
                        // Directories are renamed without the extension check.
                        if (!file.isDirectory()) {
                            // Only the text after the last dot counts as the new
                            // extension: "holiday.png" gives "png", and a name without a dot gives
                            // "". A mismatch with the old extension asks for confirmation before
                            // renaming.
                            String[] nameParts = edtFileName.getText().toString().split("\\.");
                            String file2Extension = nameParts.length > 1 ? nameParts[nameParts.length - 1] : "";
                            if (!file2Extension.equalsIgnoreCase(file1Extension)) {
                                Log.e("", "show mimeType dialog");
                                final Dialog alertDialog = new Dialog(TextImageActivity.this, R.style.WideDialog);
                                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                alertDialog.setCancelable(true);
                                alertDialog.setContentView(R.layout.dialog_rename_validation);
                                alertDialog.setCanceledOnTouchOutside(true);
                                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                alertDialog.getWindow().setGravity(Gravity.BOTTOM);
                                // These local views hide the outer dialog's buttons of the same
                                // names; they belong to the confirmation dialog.
                                View btnCancel = alertDialog.findViewById(R.id.btn_cancel);
                                View btnOk = alertDialog.findViewById(R.id.btn_ok);
                                btnCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertDialog.dismiss();
                                        // Cancel restores the original name in the rename field.
                                        edtFileName.setText(file.getName());
                                    }
                                });
                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertDialog.dismiss();
                                        dialog.dismiss();
                                        // Confirming closes both dialogs and renames using the
                                        // typed name.
                                        reNameFile(file, edtFileName.getText().toString());
                                    }
                                });
                                alertDialog.show();
                            } else {
                                Log.e("", "rename");
                                dialog.dismiss();
                                reNameFile(file, edtFileName.getText().toString());
                            }
                        } else {
                            dialog.dismiss();
                            reNameFile(file, edtFileName.getText().toString());
                        }
                    }
                } else {
                    Toast.makeText(TextImageActivity.this, "New name can't be empty.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    /**
     * Re name file.
     *
     * @param file        the file
     * @param newFileName the new file name
     */
    private void reNameFile(File file, String newFileName) {
        // The new file stays in the same parent directory; only the last path part changes.
        File file2 = new File(file.getParent() + "/" + newFileName);
        Log.e("1", "file name: " + file.getPath());
        Log.e("2", "file2 name: " + file2.getPath());
        // An existing target is never overwritten; a notice dialog is shown instead.
        if (file2.exists()) {
            Log.e("rename", "File already exists!");
            showRenameValidationDialog();
        } else {
            // renameTo returns false on failure, which is only logged; the list is not rescanned
            // then.
            boolean success = file.renameTo(file2);
            if (success) {
                Log.e("LOG", "File renamed...");
                // On success the list is cleared before the rescan, since ImageTask appends to
                // objectList.
                objectList.clear();
                adapter.notifyDataSetChanged();
                imageHeaders.clear();
                new ImageTask().execute();
                Toast.makeText(TextImageActivity.this, "Rename file successfully", Toast.LENGTH_SHORT).show();
            } else {
                Log.e("LOG", "File not renamed...");
            }
        }
    }

    /**
     * One-button bottom dialog telling the user that the chosen name is already taken.
     */
    private void showRenameValidationDialog() {
        final Dialog dialog = new Dialog(TextImageActivity.this, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_rename_same_name_validation);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        LinearLayout btnOk = dialog.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Confirmation before deleting the selected files; it cannot be dismissed by touching outside
     * or pressing back.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("Are you sure do you want to delete it?");
        dialog.setCancelable(false);
        dialog.setPositiveButton(
                "Yes",
                (dialog1, which) -> {
                    dialog1.dismiss();
                    // Sets the static flag HomeActivity.isUpDate before the delete starts.
                    HomeActivity.isUpDate = true;
                    DeleteTask task = new DeleteTask();
                    task.execute();

                });
        dialog.setNegativeButton(
                "No",
                (dialog12, which) -> dialog12.dismiss());
        dialog.show();

    }


    /**
     * Reads only the direct children of the folder, without going into subfolders, and keeps files
     * whose MIME type is image or video. Files are grouped into one header per day of their
     * last-modified time, the headers are sorted newest first, and each header followed by its
     * models is appended to both scanList and backList. Runs from ImageTask.doInBackground.
     */
    private void getScreenShotList(String path) {
        File downloadFiles = new File(path);
        // listFiles returns null when the path is not a readable directory, and then nothing is
        // added.
        File[] list = downloadFiles.listFiles();
        if (list != null) {
            for (int i = 0; i < list.length; i++) {
                File f2based = new File(list[i].getPath());
                if (!f2based.isDirectory()) {
                    File file = new File(list[i].getPath());
                    String mimeType = Utils.getMimeTypeFromFilePath(file.getPath());
                    // Files whose MIME type cannot be determined are skipped.
                    if (mimeType == null) continue;
                    String mime = mimeType.split("/")[0];
                    if (mime.equalsIgnoreCase("image") || mime.equalsIgnoreCase("video")) {
                        // The day string ("MMM dd, yyyy") is the header title and grouping key;
                        // the day plus a 24-hour time is stored on each model as its date.
                        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
                        SimpleDateFormat sdf1 = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                        String date = sdf.format(file.lastModified());
                        String originalDate = sdf1.format(file.lastModified());
                        if (file.exists()) {
                            // The first matching file always starts a new header, since there is
                            // nothing to match yet.
                            if (imageHeaders.size() == 0) {
                                ImageHeader header = new ImageHeader();
                                header.setTitle(date);
                                header.setAllSelecte(false);
                                header.setExpand(true);
                                ArrayList<ImageModel> imageModelArrayList = new ArrayList<>();
                                ImageModel model = new ImageModel();
                                model.setName(file.getName());
                                model.setPath(file.getPath());
                                model.setSelected(false);
                                model.setVisible(true);
                                model.setCheckboxVisible(false);
                                model.setDate(originalDate);
                                model.setType(mimeType);

                                imageModelArrayList.add(model);
                                header.setImageList(imageModelArrayList);
                                imageHeaders.add(header);
                            } else {
                                boolean headerFound = false;
                                // Every header is checked; titles are unique per day, so at most
                                // one matches and gets the new model appended.
                                for (int j = 0; j < imageHeaders.size(); j++) {
                                    if (imageHeaders.get(j).getTitle().equalsIgnoreCase(date)) {
                                        ImageHeader header = imageHeaders.get(j);
                                        header.setTitle(date);
                                        header.setAllSelecte(false);
                                        header.setExpand(true);
                                        ArrayList<ImageModel> imageModelArrayList = new ArrayList<>();
                                        ArrayList<ImageModel> modelArrayList = imageHeaders.get(j).getImageList();
                                        // A header without an image list gets a fresh one before
                                        // the model is added.
                                        if (modelArrayList == null) {
                                            modelArrayList = new ArrayList<>();
                                        }

                                        ImageModel model = new ImageModel();
                                        model.setName(file.getName());
                                        model.setPath(file.getPath());
                                        model.setSelected(false);
                                        model.setCheckboxVisible(false);
                                        model.setDate(originalDate);
                                        model.setVisible(true);
                                        model.setType(mimeType);
                                        modelArrayList.add(model);
                                        header.setImageList(modelArrayList);
                                        imageHeaders.set(j, header);
                                        headerFound = true;
                                    }
                                }
                                // No header for this day yet, so one is created holding just this
                                // file.
                                if (!headerFound) {
                                    ImageHeader header = new ImageHeader();
                                    header.setAllSelecte(false);
                                    header.setTitle(date);
                                    header.setExpand(true);
                                    ArrayList<ImageModel> imageModelArrayList = new ArrayList<>();
                                    ImageModel model = new ImageModel();
                                    model.setName(file.getName());
                                    model.setPath(file.getPath());
                                    model.setSelected(false);
                                    model.setCheckboxVisible(false);
                                    model.setVisible(true);
                                    model.setDate(originalDate);


                                    imageModelArrayList.add(model);
                                    model.setType(mimeType);
                                    header.setImageList(imageModelArrayList);
                                    imageHeaders.add(header);
                                }
                            }
                        }
                    }
                }
            }
            // Titles are parsed back into dates with the same pattern, and comparing d2 to d1 puts
            // the header for a later day before an earlier one.
            if (imageHeaders != null && imageHeaders.size() != 0) {
                // newest date first
                Collections.sort(imageHeaders, new Comparator<ImageHeader>() {
                    @Override
                    public int compare(ImageHeader imageHeader, ImageHeader t1) {
                        SimpleDateFormat f = new SimpleDateFormat("MMM dd, yyyy");
                        Date d1 = null;
                        Date d2 = null;
                        try {
                            d1 = f.parse(imageHeader.getTitle());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        try {
                            d2 = f.parse(t1.getTitle());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        return d2.compareTo(d1);
                    }
                });
                // Each header is followed by its models in both lists, giving the row order that
                // the adapter and the collapse and expand code rely on.
                for (int i = 0; i < imageHeaders.size(); i++) {
                    ImageHeader imageHeader = imageHeaders.get(i);
                    scanList.add(imageHeader);
                    backList.add(imageHeader);
                    scanList.addAll(imageHeaders.get(i).getImageList());
                    backList.addAll(imageHeaders.get(i).getImageList());
                }
            }
        }
    }

}
