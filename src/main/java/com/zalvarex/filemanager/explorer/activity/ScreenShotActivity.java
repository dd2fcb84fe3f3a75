/*
 * Shows the pictures and videos found in the first existing screenshot folder as a grid grouped by
 * last-modified day, and lets the user select, share, delete, copy, move, rename, open or inspect
 * them. ImageTask scans the folder off the main thread into imageHeaders and then flattens the
 * groups into objectList, a single list of headers each followed by their models, which the
 * adapter displays and every action walks. Selection state lives on the ImageModel and ImageHeader
 * objects themselves. setSelectedFile recounts it after each change and swaps the toolbar for the
 * selection bar. Delete runs DeleteTask to remove files and then Task to drop their entries from
 * objectList, while copy, move and rename clear the list and run ImageTask again.
 */
package com.zalvarex.filemanager.explorer.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvarex.filemanager.explorer.R;
import com.zalvarex.filemanager.explorer.adapter.ScreenShotAdapter;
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

import static android.os.Environment.DIRECTORY_DCIM;
import static android.os.Environment.DIRECTORY_PICTURES;
import static android.view.View.GONE;

/**
 * Implements OnAllSelectedImage so the adapter can hand header checkbox taps to OnAllSelectedImage
 * below, which selects or clears one day's group.
 */
public class ScreenShotActivity extends AppCompatActivity implements OnAllSelectedImage {

    @BindView(R.id.txt_select)
    AppCompatTextView txtSelect;
    @BindView(R.id.img_send)
    ImageView imgSend;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.img_move)
    ImageView imgMove;
    @BindView(R.id.img_more)
    ImageView imgMore;
    /**
     * Selection bar that replaces the toolbar while items are selected. OnSelected switches the
     * two, and onBackPressed reads its visibility to decide whether Back leaves selection mode.
     */
    @BindView(R.id.lout_selected)
    RelativeLayout loutSelected;
    @BindView(R.id.iv_check_all)
    AppCompatImageView ivCheckAll;
    @BindView(R.id.txt_open_another_app)
    AppCompatTextView txtOpenAnotherApp;
    @BindView(R.id.txt_rename)
    AppCompatTextView txtRename;
    @BindView(R.id.txt_details)
    AppCompatTextView txtDetails;
    @BindView(R.id.txt_copy)
    AppCompatTextView txtCopy;
    @BindView(R.id.btn_open_another_app)
    LinearLayout btnOpenAnotherApp;
    @BindView(R.id.btn_rename)
    LinearLayout btnRename;
    @BindView(R.id.btn_details)
    LinearLayout btnDetails;
    @BindView(R.id.btn_copy)
    LinearLayout btnCopy;
    /**
     * Action panel opened by showMoreOption; every action inside it hides the panel before doing
     * its work.
     */
    @BindView(R.id.ll_more_option)
    RelativeLayout llMoreOption;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Bottom bar with send, delete, move and more; setSelectedFile shows it only while the
     * selected count is above zero.
     */
    @BindView(R.id.ll_bottom_option)
    LinearLayout llBottomOption;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Built anew in ImageTask.onPostExecute each time a scan yields entries, and given objectList;
     * every change to objectList in this class is followed by a notify call on it.
     */
    ScreenShotAdapter adapter;

    /**
     * Day groups built by getScreenShotList on the background thread; cleared in
     * ImageTask.onPreExecute so a rescan starts empty.
     */
    ArrayList<ImageHeader> imageHeaders = new ArrayList<>();
    /**
     * Flat list the grid shows: each ImageHeader followed directly by its ImageModel entries, in
     * group order. OnAllSelectedImage, setSelectedFile and Task all rely on this layout to find a
     * group's models by walking forward from its header until the next header.
     */
    List<Object> objectList = new ArrayList<>();
    /**
     * Folder the last scan tried; doInBackground overwrites it at each fallback step, so after a
     * scan it holds the last path tested, whether it existed or not.
     */
    String path;
    /**
     * selected_Item is the selected model count last computed by setSelectedFile and decides which
     * actions showMoreOption enables. pos is the index in objectList of the first selected model,
     * captured by showMoreOption so later actions still find the item after setClose clears the
     * selection flags.
     */
    int selected_Item = 0, pos = 0;
    /**
     * Toggle state of the check-all button; setClose resets it to false.
     */
    boolean isCheckAll = false;
    @BindView(R.id.lout_more)
    LinearLayout loutMore;
    /**
     * File chosen in showRenameDialog; the rename dialog's listeners read this field when the user
     * confirms.
     */
    File file = null;
    /**
     * Progress dialog shown by DeleteTask and Task; both tasks check it for null before use.
     */
    ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_shot);
        // The layout must be set before ButterKnife.bind, or the bound fields would find no views.
        ButterKnife.bind(this);
        intView();
    }

    /**
     * Sets up the toolbar with a back arrow, then starts the first scan.
     */
    private void intView() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("ScreenShots");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow));
        // The navigation arrow calls onBackPressed rather than finishing, so it also closes the
        // more panel or selection mode first.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The scan runs off the main thread; the grid is only built when ImageTask.onPostExecute
        // runs on the main thread.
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

    /**
     * One handler for all toolbar, selection bar and more-panel buttons, dispatched on the clicked
     * view's id.
     */
    @OnClick({R.id.btn_copy, R.id.btn_details, R.id.btn_open_another_app, R.id.btn_rename, R.id.iv_close, R.id.ll_check_all, R.id.lout_delete, R.id.lout_more,
            R.id.lout_more_top, R.id.lout_move, R.id.lout_send, R.id.ll_more_bottom})
    public void onViewClicked(View view) {
        int i = view.getId();
        // Copy gathers the paths of selected models, then clears every selection flag and checkbox
        // before leaving, so the list is already out of selection mode when the result comes back.
        if (i == R.id.btn_copy) {
            llMoreOption.setVisibility(GONE);
            ArrayList<String> selectPaths = new ArrayList<>();
            for (int j = 0; j < objectList.size(); j++) {
                if (objectList.get(j) instanceof ImageModel) {
                    ImageModel model = ((ImageModel) objectList.get(j));
                    if (model.isSelected()) {
                        selectPaths.add(model.getPath());
                        model.setSelected(false);
                        model.setCheckboxVisible(false);
                    } else {
                        model.setSelected(false);
                        model.setCheckboxVisible(false);
                    }
                }
                if (objectList.get(j) instanceof ImageHeader) {
                    ImageHeader header = ((ImageHeader) objectList.get(j));
                    header.setAllSelecte(false);
                    header.setCheckShow(false);
                }
            }
            adapter.notifyDataSetChanged();
            // Resets the count and swaps the selection bar back to the toolbar; the flags were
            // already cleared in the loop above.
            selected_Item = 0;
            OnSelected(true, false, selected_Item);
            llBottomOption.setVisibility(GONE);

            // With nothing selected the user only gets a toast and no screen opens. Request code
            // 200 marks a copy in onActivityResult.
            if (selectPaths.size() != 0) {
                Intent i1 = new Intent(ScreenShotActivity.this, CopyFileActivity.class)
                        .putExtra("Type", "Copy")
                        .putExtra("moveList", selectPaths);
                startActivityForResult(i1, 200);
            } else {
                Toast.makeText(this, "Please select file", Toast.LENGTH_SHORT).show();
            }
        } else if (i == R.id.btn_details) {
            llMoreOption.setVisibility(GONE);

            // Shows the file at pos, the first selected item captured when the panel opened.
            showDetailsDialog();

        } else if (i == R.id.btn_open_another_app) {
            llMoreOption.setVisibility(GONE);

            // setClose clears selection flags but leaves objectList and pos as they are, so the
            // entry at pos is still the item picked when the panel opened.
            setClose();
            File file = null;
            if (objectList.get(pos) instanceof ImageModel) {
                ImageModel model = (ImageModel) objectList.get(pos);
                file = new File(model.getPath());
            }
            // The file is exposed as a content URI from the FileProvider registered under the
            // package name plus ".provider", and the read-grant flag lets the chosen app open it.
            Uri fileUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
            Intent i2 = new Intent();
            i2.setAction(Intent.ACTION_VIEW);
            i2.setDataAndType(fileUri, Utils.getMimeTypeFromFilePath(file.getPath()));
            i2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The chooser lets the user pick any app that handles ACTION_VIEW for this MIME type.
            startActivity(Intent.createChooser(i2, "Open with"));

        } else if (i == R.id.btn_rename) {
            llMoreOption.setVisibility(GONE);

            // setClose here and again at the start of showRenameDialog both leave pos untouched,
            // so the dialog still renames the item selected before.
            setClose();
            showRenameDialog();
        } else if (i == R.id.iv_close) {
            setClose();
        } else if (i == R.id.ll_check_all) {
            if (isCheckAll) {
                isCheckAll = false;
                for (int j = 0; j < objectList.size(); j++) {
                    if (objectList.get(j) != null) {
                        if (objectList.get(j) instanceof ImageModel) {
                            ImageModel model = ((ImageModel) objectList.get(j));
                            model.setCheckboxVisible(true);
                            model.setSelected(false);
                        }
                    }
                    if (objectList.get(j) instanceof ImageHeader) {
                        ImageHeader header = ((ImageHeader) objectList.get(j));
                        header.setAllSelecte(false);
                        header.setCheckShow(true);
                    }
                }
                ivCheckAll.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
            } else {
                isCheckAll = true;
                for (int k = 0; k < objectList.size(); k++) {
                    if (objectList.get(k) != null) {
                        if (objectList.get(k) instanceof ImageModel) {
                            ImageModel model = ((ImageModel) objectList.get(k));
                            model.setCheckboxVisible(true);
                            model.setSelected(true);
                        }
                    }
                    if (objectList.get(k) instanceof ImageHeader) {
                        ImageHeader header = ((ImageHeader) objectList.get(k));
                        header.setAllSelecte(true);
                        header.setCheckShow(true);
                    }
                }
                ivCheckAll.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            }
            adapter.notifyDataSetChanged();
            // Recounts the selection and updates the bars; with 12 models checked this shows
            // "Selected 12 items".
            setSelectedFile();
        } else if (i == R.id.lout_delete) {
            // Deletion waits for the user to confirm in showDeleteDialog.
            showDeleteDialog();
        } else if (i == R.id.lout_more) {
            // The more button toggles the panel; closing it this way does not recompute pos.
            if (llMoreOption.getVisibility() == View.VISIBLE) {
                llMoreOption.setVisibility(GONE);
            } else {
                showMoreOption();
            }
        } else if (i == R.id.lout_more_top) {
            // Tapping the top area of the panel hides it.
            llMoreOption.setVisibility(GONE);
        } else if (i == R.id.lout_move) {
            // Move works like copy but passes Type "Move" and request code 100, so
            // onActivityResult reports a move.
            llMoreOption.setVisibility(GONE);

            ArrayList<String> selectPaths = new ArrayList<>();
            for (int j = 0; j < objectList.size(); j++) {
                if (objectList.get(j) instanceof ImageModel) {
                    ImageModel model = ((ImageModel) objectList.get(j));
                    if (model.isSelected()) {
                        selectPaths.add(model.getPath());
                        model.setSelected(false);
                        model.setCheckboxVisible(false);
                    } else {
                        model.setSelected(false);
                        model.setCheckboxVisible(false);
                    }
                }
                if (objectList.get(j) instanceof ImageHeader) {
                    ImageHeader header = ((ImageHeader) objectList.get(j));
                    header.setAllSelecte(false);
                    header.setCheckShow(false);
                }
            }
            adapter.notifyDataSetChanged();
            selected_Item = 0;
            OnSelected(true, false, selected_Item);
            llBottomOption.setVisibility(GONE);

            if (selectPaths.size() != 0) {
                Intent i1 = new Intent(ScreenShotActivity.this, CopyFileActivity.class)
                        .putExtra("Type", "Move")
                        .putExtra("moveList", selectPaths);
                startActivityForResult(i1, 100);

            } else {
                Toast.makeText(this, "Please select file", Toast.LENGTH_SHORT).show();
            }
        } else if (i == R.id.lout_send) {
            // sendFile shares every selected model at once; selection mode is left as it is.
            sendFile();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload; a cancelled copy or move leaves the list as it is,
        // already cleared of selection by the click handler.
        if (resultCode == Activity.RESULT_OK) {
            // 200 is the copy request and 100 the move request started in onViewClicked. Both
            // reset the count, restore the toolbar and rescan the folder, since copied or moved
            // files change its contents.
            if (requestCode == 200) {
                selected_Item = 0;
                // objectList is cleared here because ImageTask only appends to it.
                // ImageTask.onPreExecute clears imageHeaders but not objectList.
                objectList.clear();
                OnSelected(true, false, selected_Item);
                llBottomOption.setVisibility(GONE);
                new ImageTask().execute();
                adapter.notifyDataSetChanged();
                Toast.makeText(this, "Copy file successfully", Toast.LENGTH_SHORT).show();
            } else if (requestCode == 100) {
                selected_Item = 0;
                objectList.clear();
                OnSelected(true, false, selected_Item);
                llBottomOption.setVisibility(GONE);
                new ImageTask().execute();
                adapter.notifyDataSetChanged();
                Toast.makeText(this, "Move file successfully", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Leaves selection mode: toolbar back, selection and bottom bars hidden, check-all reset, and
     * every model and header cleared of selection and checkbox. objectList and pos are not
     * changed.
     */
    private void setClose() {
        loutSelected.setVisibility(GONE);
        toolbar.setVisibility(View.VISIBLE);
        llBottomOption.setVisibility(GONE);

        ivCheckAll.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
        isCheckAll = false;
        for (int j = 0; j < objectList.size(); j++) {
            if (objectList.get(j) != null) {
                if (objectList.get(j) instanceof ImageModel) {
                    ImageModel model = ((ImageModel) objectList.get(j));
                    model.setCheckboxVisible(false);
                    model.setSelected(false);
                }
            }
            if (objectList.get(j) instanceof ImageHeader) {
                ImageHeader header = ((ImageHeader) objectList.get(j));
                header.setAllSelecte(false);
                header.setCheckShow(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Called by the adapter with the position of a tapped header. Flips the header's all-selected
     * flag and gives the same value to each model after it, stopping at the next header, so only
     * that day's group changes. The cast expects the position to hold an ImageHeader.
     */
    @Override
    public void OnAllSelectedImage(View view, int position) {
        ImageHeader header = (ImageHeader) objectList.get(position);
        if (header.isAllSelecte()) {
            header.setAllSelecte(false);
            for (int j = position + 1; j < objectList.size(); j++) {
                if (objectList.get(j) instanceof ImageModel) {
                    ((ImageModel) objectList.get(j)).setSelected(false);
                }
                if (objectList.get(j) instanceof ImageHeader) {
                    break;
                }
            }
        } else {
            header.setAllSelecte(true);
            for (int j = position + 1; j < objectList.size(); j++) {
                if (objectList.get(j) instanceof ImageModel) {
                    ((ImageModel) objectList.get(j)).setSelected(true);
                }
                if (objectList.get(j) instanceof ImageHeader) {
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
        // setSelectedFile recounts and resets header flags; if this tap cleared the last
        // selection, it leaves selection mode through setClose.
        setSelectedFile();
    }

    /**
     * Recounts selected models, settles each header's all-selected flag from its group, and shows
     * the toolbar or selection bar to match. Every path here that changes a selection flag through
     * the UI ends by calling it.
     */
    private void setSelectedFile() {
        int seletedItem = 0;
        for (int j = 0; j < objectList.size(); j++) {
            if (objectList.get(j) != null && objectList.get(j) instanceof ImageModel) {
                ImageModel model = ((ImageModel) objectList.get(j));
                if (model.isSelected()) {
                    seletedItem = seletedItem + 1;
                }
            }
        }

        // For each header, b records the selection of each following model as 1 or 0, while b1 and
        // b2 hold all ones and all zeros of the same length. Example: three models with the first
        // two selected give b "110", b1 "111", b2 "000"; b matches neither, so the header is not
        // all-selected. Only a full match with b1 sets it.
        for (int j = 0; j < objectList.size(); j++) {
            if (objectList.get(j) != null && objectList.get(j) instanceof ImageHeader) {
                ImageHeader header = ((ImageHeader) objectList.get(j));

                StringBuilder b = new StringBuilder();
                StringBuilder b1 = new StringBuilder();
                StringBuilder b2 = new StringBuilder();
                for (int k = j + 1; k < objectList.size(); k++) {
                    if (objectList.get(k) instanceof ImageModel) {
                        b1.append("1");
                        b2.append("0");

                        ImageModel model = ((ImageModel) objectList.get(k));
                        if (model.isSelected()) {
                            b.append("1");
                        } else {
                            b.append("0");
                        }

                        // The last group has no header after it, so its result is settled when k
                        // reaches the final index of objectList.
                        if (k == objectList.size() - 1) {
                            String str1 = String.valueOf(b);
                            String str2 = String.valueOf(b1);
                            String str3 = String.valueOf(b2);
                            if (str1.equalsIgnoreCase(str2)) {
                                ((ImageHeader) objectList.get(j)).setAllSelecte(true);
                            } else if (str1.equalsIgnoreCase(str3)) {
                                ((ImageHeader) objectList.get(j)).setAllSelecte(false);
                            } else {
                                ((ImageHeader) objectList.get(j)).setAllSelecte(false);
                            }
                        }
                    }
                    // Reaching the next header ends the group; the header at j is refreshed alone,
                    // and the outer loop then moves on to the next header.
                    if (objectList.get(k) instanceof ImageHeader) {

                        String str1 = String.valueOf(b);
                        String str2 = String.valueOf(b1);
                        String str3 = String.valueOf(b2);
                        if (str1.equalsIgnoreCase(str2)) {
                            ((ImageHeader) objectList.get(j)).setAllSelecte(true);
                        } else if (str1.equalsIgnoreCase(str3)) {
                            ((ImageHeader) objectList.get(j)).setAllSelecte(false);
                        } else {
                            ((ImageHeader) objectList.get(j)).setAllSelecte(false);
                        }
                        adapter.notifyItemChanged(j);
                        break;
                    }
                }
            }
        }

        // Zero selected leaves selection mode entirely through setClose; otherwise the selection
        // bar replaces the toolbar.
        if (seletedItem == 0) {
            OnSelected(true, false, seletedItem);
            llBottomOption.setVisibility(GONE);
            setClose();
        } else {
            OnSelected(false, true, seletedItem);
            llBottomOption.setVisibility(View.VISIBLE);
        }
        // Stored for showMoreOption, which enables actions by this count.
        selected_Item = seletedItem;
    }

    /**
     * Shows the toolbar or the selection bar as the flags say and writes the count. Every call in
     * this class passes one flag true and the other false, so exactly one bar shows.
     */
    public void OnSelected(boolean isAppbar, boolean isSelectionBar, int seletedItem) {
        if (isAppbar) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(GONE);
        }

        if (isSelectionBar) {
            loutSelected.setVisibility(View.VISIBLE);
        } else {
            loutSelected.setVisibility(GONE);
        }

        // 0 and 1 take the singular, giving "Selected 1 item"; 2 or more give "Selected 2 items".
        if (seletedItem == 0 || seletedItem == 1) {
            txtSelect.setText("Selected " + seletedItem + " item");
        } else {
            txtSelect.setText("Selected " + seletedItem + " items");
        }
    }

    private void sendFile() {
        ArrayList<Uri> fileUris = new ArrayList<>();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        for (int j = 0; j < objectList.size(); j++) {
            if (objectList.get(j) instanceof ImageModel) {
                ImageModel model = ((ImageModel) objectList.get(j));
                if (model.isSelected()) {
                    File f = new File(model.getPath());
                    Uri fileUri = FileProvider.getUriForFile(ScreenShotActivity.this, getPackageName() + ".provider", f);
                    fileUris.add(fileUri);
                }
            }
        }
        shareIntent.setType("*/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(shareIntent, "Share with..."));
    }

    /**
     * Records in pos the first selected model, then opens the panel and enables actions by
     * selected_Item: none selected disables all four, two or more leave only copy, and exactly one
     * enables rename, open with, details and copy. Disabled labels use colorAccent, enabled ones
     * black.
     */
    private void showMoreOption() {
        // The first selected model in list order wins: if the models at 5 and 9 are selected, pos
        // becomes 5. With none selected pos keeps its previous value.
        for (int j = 0; j < objectList.size(); j++) {
            if (objectList.get(j) instanceof ImageModel) {
                if (((ImageModel) objectList.get(j)).isSelected()) {
                    pos = j;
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
     * Bottom dialog listing name, path, size, last modified time, and hidden, readable and
     * writable flags for the entry at pos.
     */
    private void showDetailsDialog() {
        final Dialog dialog = new Dialog(this, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_details);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        AppCompatImageView ivFolderImage = dialog.findViewById(R.id.iv_folder);
        AppCompatTextView txtName = dialog.findViewById(R.id.txt_file_name);
        AppCompatTextView txtLocation = dialog.findViewById(R.id.txt_location);
        AppCompatTextView txtSize = dialog.findViewById(R.id.txt_size);
        AppCompatTextView txtLastModified = dialog.findViewById(R.id.txt_last_modified);
        AppCompatTextView txtReadable = dialog.findViewById(R.id.txt_readable);
        AppCompatTextView txtWritable = dialog.findViewById(R.id.txt_writable);
        AppCompatTextView txtHidden = dialog.findViewById(R.id.txt_hidden);
        LinearLayout btnOk = dialog.findViewById(R.id.btn_ok);

        File file = null;
        // Only an ImageModel at pos gives a file; details is only enabled when exactly one item is
        // selected.
        if (objectList.get(pos) instanceof ImageModel) {
            ImageModel model = (ImageModel) objectList.get(pos);
            file = new File(model.getPath());
        }

        if (file.isDirectory()) {
            ivFolderImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_folder_file));
        } else {
            ivFolderImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_type_document));
        }
        txtName.setText(file.getName());
        txtLocation.setText(file.getPath());
        // 12-hour clock with an AM/PM marker, unlike the 24-hour time stored on each model by
        // getScreenShotList.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy hh:mm a");
        txtLastModified.setText(String.valueOf(sdf.format(file.lastModified())));
        // formatShortFileSize renders the byte count in a short unit such as KB or MB.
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
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

        // The dialog already holds the values read from the file, so leaving selection mode here
        // does not change what it shows.
        setClose();
    }

    /**
     * Opens a rename dialog prefilled with the current name. Empty input gets a toast; an
     * unchanged name, ignoring case, keeps the dialog open; a new name with the same extension, or
     * any name for a folder, renames at once; a changed extension first asks for confirmation.
     */
    private void showRenameDialog() {
        setClose();

        // The chosen file goes into the field so the nested listeners below can read it when the
        // user confirms.
        if (objectList.get(pos) instanceof ImageModel) {
            ImageModel model = (ImageModel) objectList.get(pos);
            file = new File(model.getPath());
        }
        final Dialog dialog = new Dialog(ScreenShotActivity.this, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_rename);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        AppCompatEditText edtFileName = dialog.findViewById(R.id.edt_file_name);
        LinearLayout btnCancel = dialog.findViewById(R.id.btn_cancel);
        LinearLayout btnOk = dialog.findViewById(R.id.btn_ok);

        edtFileName.setText(file.getName());

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Extension of the current name as returned by Utils.getFilenameExtension,
                // compared with the new name's last dot-separated part.
                String extension = Utils.getFilenameExtension(file.getName());
                if (!edtFileName.getText().toString().isEmpty()) {
                    // Ignoring case, an unchanged name does nothing and leaves the dialog open for
                    // another try.
                    if (edtFileName.getText().toString().equalsIgnoreCase(file.getName())) {
                        dialog.show();
                    } else {
                        if (!file.isDirectory()) {
                            // Only the last part of the split name is checked against the old
                            // extension. "shot.png" and "a.b.png" both compare "png". A new name
                            // with no dot at all therefore goes to the confirmation dialog.
                            String[] nameParts = edtFileName.getText().toString().split("\\.");
                            if (nameParts.length > 1 && nameParts[nameParts.length - 1].equalsIgnoreCase(extension)) {
                                Log.e("", "rename");
                                dialog.dismiss();
                                reNameFile(file, edtFileName.getText().toString());
                            } else {
                                // extension changed: ask for confirmation first
                                Log.e("", "show mimeType dialog");
                                final Dialog dialogValidation = new Dialog(ScreenShotActivity.this, R.style.WideDialog);
                                dialogValidation.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialogValidation.setCancelable(true);
                                dialogValidation.setContentView(R.layout.dialog_rename_validation);
                                dialogValidation.setCanceledOnTouchOutside(true);
                                dialogValidation.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialogValidation.getWindow().setGravity(Gravity.BOTTOM);
                                View btnCancel = dialogValidation.findViewById(R.id.btn_cancel);
                                View btnOk = dialogValidation.findViewById(R.id.btn_ok);

                                // Cancelling the confirmation restores the old name in the edit
                                // box while the rename dialog stays open.
                                btnCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogValidation.dismiss();
                                        edtFileName.setText(file.getName());
                                    }
                                });

                                // Confirming closes both dialogs and renames with the changed
                                // extension.
                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogValidation.dismiss();
                                        dialog.dismiss();
                                        reNameFile(file, edtFileName.getText().toString());
                                    }
                                });

                                dialogValidation.show();
                            }
                        } else {
                            // Folders skip the extension check and are renamed directly.
                            dialog.dismiss();
                            reNameFile(file, edtFileName.getText().toString());
                        }
                    }
                } else {
                    Toast.makeText(ScreenShotActivity.this, "New name can't be empty.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog.show();
    }

    /**
     * Renames within the same parent folder. An existing target shows the same-name dialog; on
     * success the list and groups are cleared and the folder is rescanned, since the model's name
     * and path have changed. A false result from renameTo is only logged.
     */
    private void reNameFile(File file, String newFileNmae) {
        // The new path is the parent path, a slash and the typed name; parent "/x/Screenshots" and
        // "b.png" give "/x/Screenshots/b.png".
        File file2 = new File(file.getParent() + "/" + newFileNmae);
        Log.e("1", "file name: " + file.getPath());
        Log.e("2", "file2 name: " + file2.getPath());
        if (file2.exists()) {
            Log.e("rename", "File already exists!");
            showRenameValidationDialog();
        } else if (file.renameTo(file2)) {
            Log.e("LOG", "File renamed...");
            // objectList must be emptied before the rescan because ImageTask.onPostExecute appends
            // to it.
            objectList.clear();
            adapter.notifyDataSetChanged();
            imageHeaders.clear();
            new ImageTask().execute();
            Toast.makeText(this, "Rename file successfully", Toast.LENGTH_SHORT).show();
        } else {
            Log.e("LOG", "File not renamed...");
        }
    }

    /**
     * Shown when the rename target already exists; it only offers OK.
     */
    private void showRenameValidationDialog() {
        final Dialog dialog = new Dialog(this, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_rename_same_name_validation);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        LinearLayout btnOk = dialog.findViewById(R.id.btn_ok);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Asks for confirmation before deleting. Yes sets HomeActivity.isUpDate and starts DeleteTask,
     * whose onPostExecute then starts Task to update the list; No only closes the dialog.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setMessage("Are you sure do you want to delete it?");
        // Not cancelable, so only Yes or No can close it.
        alertBuilder.setCancelable(false);
        alertBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
                // The static flag is raised before the deletion starts, whatever its outcome.
                HomeActivity.isUpDate = true;
                new DeleteTask().execute();
            }
        });
        alertBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });
        alertBuilder.show();
    }

    /**
     * Scans only the top level of the directory, without recursion. Files are kept only if the
     * first part of their MIME type is "image" or "video". Kept files are grouped under a title
     * made from their last-modified day. ImageTask.onPostExecute then flattens the groups onto the
     * end of objectList.
     */
    private void getScreenShotList(String screenShotDirectory) {
        // listFiles returns null when the path is not a readable folder; then no groups are added
        // and the list shows empty.
        File listFile[] = new File(screenShotDirectory).listFiles();
        if (listFile != null) {
            for (int i = 0; i < listFile.length; i++) {
                // Folders inside the screenshot folder are skipped.
                if (!(new File(listFile[i].getPath()).isDirectory())) {
                    File file = new File(listFile[i].getPath());
                    String mimeType = Utils.getMimeTypeFromFilePath(file.getPath());

                    // Files whose MIME type comes back null or empty are skipped.
                    if (mimeType != null) {
                        if (!mimeType.equalsIgnoreCase("")) {

                            String[] typeList = mimeType.split("/");
                            String type = typeList[0];

                            if (type.equalsIgnoreCase("image") || type.equalsIgnoreCase("video")) {

                                // The day title is the grouping key, so files modified on the same
                                // calendar day share one header; the time with minutes is stored
                                // on the model.
                                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
                                @SuppressLint("SimpleDateFormat") SimpleDateFormat tt = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                                String lastModified = sdf.format(file.lastModified());
                                String lastModifiedTime = tt.format(file.lastModified());

                                if (file.exists()) {
                                    // The first kept file starts a group. Later files search all
                                    // headers for a matching title and append to it; a title not
                                    // found starts a new group at the end.
                                    if (imageHeaders.size() == 0) {
                                        // header add
                                        ImageHeader header = new ImageHeader();
                                        header.setTitle(lastModified);
                                        header.setAllSelecte(false);

                                        // model add in list
                                        ArrayList<ImageModel> modelList = new ArrayList<>();
                                        ImageModel model = new ImageModel();
                                        model.setName(file.getName());
                                        model.setPath(file.getPath());
                                        model.setSelected(false);
                                        model.setCheckboxVisible(false);
                                        model.setDate(lastModifiedTime);
                                        model.setType(mimeType);
                                        modelList.add(model);

                                        header.setImageList(modelList);
                                        imageHeaders.add(header);
                                    } else {
                                        int isSameDate = 0;
                                        // The loop does not stop at a match, but a group is only
                                        // created when no title matched, so titles are unique and
                                        // at most one header matches.
                                        for (int v = 0; v < imageHeaders.size(); v++) {
                                            if (imageHeaders.get(v).getTitle().equalsIgnoreCase(lastModified)) {
                                                ImageHeader header = imageHeaders.get(v);
                                                header.setTitle(lastModified);
                                                header.setAllSelecte(false);

                                                // model add in list
                                                ArrayList<ImageModel> imageModelList = imageHeaders.get(v).getImageList();
                                                if (imageModelList == null) {
                                                    imageModelList = new ArrayList<>();
                                                }

                                                ImageModel model = new ImageModel();
                                                model.setName(file.getName());
                                                model.setPath(file.getPath());
                                                model.setSelected(false);
                                                model.setCheckboxVisible(false);
                                                model.setDate(lastModifiedTime);
                                                model.setType(mimeType);

                                                imageModelList.add(model);
                                                header.setImageList(imageModelList);
                                                imageHeaders.set(v, header);

                                                isSameDate = 1;
                                            }
                                        }

                                        if (isSameDate == 0) {
                                            // header add
                                            ImageHeader header = new ImageHeader();
                                            header.setAllSelecte(false);
                                            header.setTitle(lastModified);

                                            // model add in list
                                            ArrayList<ImageModel> modelList = new ArrayList<>();
                                            ImageModel model = new ImageModel();
                                            model.setName(file.getName());
                                            model.setPath(file.getPath());
                                            model.setSelected(false);
                                            model.setCheckboxVisible(false);
                                            model.setDate(lastModifiedTime);
                                            modelList.add(model);
                                            model.setType(mimeType);

                                            header.setImageList(modelList);
                                            imageHeaders.add(header);
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Sorts groups newest day first by parsing each title back with the same format;
            // d2.compareTo(d1) gives descending order. Models keep listFiles order inside each
            // group.
            if (imageHeaders != null && imageHeaders.size() != 0) {
                Collections.sort(imageHeaders, new Comparator<ImageHeader>() {
                    @Override
                    public int compare(ImageHeader headers1, ImageHeader headers2) {
                        Date d1 = null;
                        try {
                            d1 = new SimpleDateFormat("MMM dd, yyyy").parse(headers1.getTitle());
                        } catch (ParseException e1) {
                            e1.printStackTrace();
                        }
                        Date d2 = null;
                        try {
                            d2 = new SimpleDateFormat("MMM dd, yyyy").parse(headers2.getTitle());
                        } catch (ParseException e2) {
                            e2.printStackTrace();
                        }
                        return d2.compareTo(d1);
                    }
                });
            }
        }
    }

    /**
     * Scans the screenshot folder off the main thread and fills the grid. objectList must be empty
     * before it runs because onPostExecute appends to it; each caller here either runs it on the
     * initial empty list or clears the list first.
     */
    class ImageTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            // Clearing here, on the main thread before the background work, keeps groups from a
            // previous scan out of this one.
            imageHeaders.clear();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Tries four folders in order, DCIM/Screenshots, Pictures/Screenshots, Screenshots and
            // Screenshot under external storage, and scans only the first that exists. If none
            // exists nothing is added.
            path = Environment.getExternalStorageDirectory().toString() + File.separator +
                    DIRECTORY_DCIM + File.separator + "Screenshots";
            if (new File(path).exists()) {
                Log.e("ss", "file is exists");
                getScreenShotList(path);
            } else {
                Log.e("ss", "not exists");
                path = Environment.getExternalStorageDirectory().toString() + File.separator +
                        DIRECTORY_PICTURES + File.separator + "Screenshots";
                if (new File(path).exists()) {
                    getScreenShotList(path);
                } else {
                    path = Environment.getExternalStorageDirectory().toString() + File.separator
                            + "Screenshots";
                    if (new File(path).exists()) {
                        getScreenShotList(path);
                    } else {
                        path = Environment.getExternalStorageDirectory().toString() + File.separator
                                + "Screenshot";
                        if (new File(path).exists()) {
                            getScreenShotList(path);
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(GONE);

            // Each header is written followed by its models in directory listing order. This
            // keeps the layout that objectList relies on, and it runs on the main thread.
            for (int b = 0; b < imageHeaders.size(); b++) {
                ImageHeader header = imageHeaders.get(b);
                objectList.add(header);
                objectList.addAll(imageHeaders.get(b).getImageList());
            }

            // With no entries the empty view replaces the grid and no adapter is created.
            if (objectList == null || objectList.size() == 0) {
                llEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(GONE);

                // Four columns; the span lookup below lets header rows fill a whole row while each
                // model takes one cell.
                GridLayoutManager mLayoutManager = new GridLayoutManager(ScreenShotActivity.this, 4, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(mLayoutManager);

                adapter = new ScreenShotAdapter(ScreenShotActivity.this, objectList, ScreenShotActivity.this);
                mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // view types 1 and 3 take the full row
                        switch (adapter.getItemViewType(position)) {
                            case 1:
                            case 3:
                                return 4;
                            default:
                                return 1;
                        }
                    }
                });

                recyclerView.setAdapter(adapter);
                // The cache size is set to the number of entries, so up to that many offscreen row
                // views are kept instead of rebound.
                recyclerView.setItemViewCacheSize(objectList.size());

                // A tap on a model toggles its selection while checkboxes show; otherwise it opens
                // the file, videos in VideoViewActivity and all other types in
                // DisplayImageActivity, by the first part of the stored MIME type. Taps on headers
                // do nothing here.
                adapter.setOnItemClickListener(new ScreenShotAdapter.ClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        if (objectList.get(position) instanceof ImageModel) {
                            ImageModel model = (ImageModel) objectList.get(position);
                            if (model.isCheckboxVisible()) {
                                if (model.isSelected()) {
                                    model.setSelected(false);
                                } else {
                                    model.setSelected(true);
                                }
                                adapter.notifyDataSetChanged();
                                setSelectedFile();
                            } else {
                                File file = new File(model.getPath());
                                // "video/mp4" splits to "video" and goes to the video player;
                                // "image/png" gives "image" and goes to the image viewer.
                                if (model.getType().split("/")[0].equalsIgnoreCase("video")) {
                                    Intent intent = new Intent(ScreenShotActivity.this, VideoViewActivity.class);
                                    intent.putExtra("path", file.getPath());
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(ScreenShotActivity.this, DisplayImageActivity.class);
                                    intent.putExtra("path", file.getAbsolutePath());
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                });

                // A long press on a model enters selection mode: every model and header shows its
                // checkbox and the pressed model is selected, then setSelectedFile shows the
                // selection bar with a count of at least one.
                adapter.setOnLongClickListener(new ScreenShotAdapter.LongClickListener() {
                    @Override
                    public void onItemLongClick(int position, View v) {
                        if (objectList.get(position) instanceof ImageModel) {
                            ImageModel model = (ImageModel) objectList.get(position);

                            for (int j = 0; j < objectList.size(); j++) {
                                if (objectList.get(j) != null) {
                                    // Entries are either models or headers, so any other non-null
                                    // entry is cast as a header.
                                    if (objectList.get(j) instanceof ImageModel) {
                                        ((ImageModel) objectList.get(j)).setCheckboxVisible(true);
                                    } else {
                                        ((ImageHeader) objectList.get(j)).setCheckShow(true);
                                    }
                                }
                            }
                            model.setCheckboxVisible(true);
                            model.setSelected(true);

                            adapter.notifyDataSetChanged();

                            setSelectedFile();
                        }
                    }
                });
            }
        }
    }

    /**
     * Runs after DeleteTask and removes from the list every model still marked selected, together
     * with its header when that header loses its last model. The work is done on a copy so
     * objectList only changes on the main thread in onPostExecute.
     */
    class Task extends AsyncTask<String, Integer, Void> {

        // Working copy pruned in the background; its contents replace objectList in onPostExecute.
        List<Object> pruned;
        /**
         * Copied from DeleteTask before execute so the final toast can report failures.
         */
        boolean deleteFailed = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Snapshot taken on the main thread after DeleteTask finished, so selected flags
            // already reflect which deletions succeeded.
            pruned = new ArrayList<>(objectList);
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }

        @Override
        protected Void doInBackground(String... strings) {
            // For each selected model, listBefore is true when a header precedes it and listAfter
            // when a header follows it. Example: in H1, M1, H2, M2 with M1 selected both are true,
            // so M1 and H1 are removed and H2, M2 remain.
            for (int j = 0; j < pruned.size(); j++) {
                if (pruned.get(j) != null && pruned.get(j) instanceof ImageModel) {
                    ImageModel model = (ImageModel) pruned.get(j);
                    if (model.isSelected()) {
                        boolean listBefore = false;
                        boolean listAfter = false;

                        if (j != 0) {
                            if (pruned.get(j - 1) instanceof ImageHeader) {
                                listBefore = true;
                            }
                        }

                        // listAfter is only looked at when at least two entries follow j; in a
                        // list of 6 entries, j must be 3 or less.
                        if (j < pruned.size() - 2) {
                            if (pruned.get(j + 1) instanceof ImageHeader) {
                                listAfter = true;
                            }
                        }

                        if (listBefore && listAfter) {
                            pruned.remove(j);
                            pruned.remove(j - 1);
                        } else {
                            // A model in the last slot has no next header; if a header sits right
                            // before it, that group held only this model and the header goes too.
                            // Example: H1, M1, H2, M3 with M3 selected removes M3 and H2.
                            if (j == pruned.size() - 1) {
                                if (listBefore) {
                                    pruned.remove(j);
                                    pruned.remove(j - 1);
                                } else {
                                    pruned.remove(j);
                                }
                            } else {
                                pruned.remove(j);
                            }
                        }

                        // Stepping back one makes the loop's j++ land on the entry that moved into
                        // slot j. After a double removal the entry passed over at j - 1 is the
                        // following header, which needs no check.
                        if (j != 0) {
                            j = j - 1;
                        }
                    }
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
            // With the deletions done, selection mode is ended and the pruned copy replaces
            // objectList's contents in place.
            selected_Item = 0;
            OnSelected(true, false, selected_Item);
            llBottomOption.setVisibility(GONE);
            objectList.clear();
            objectList.addAll(pruned);
            adapter.notifyDataSetChanged();
            if (deleteFailed) {
                Toast.makeText(ScreenShotActivity.this, "Some files could not be deleted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ScreenShotActivity.this, "Delete file successfully", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Deletes the file of every selected model. Selected flags of deleted files are left set on
     * purpose, because Task runs afterwards and uses them to find which entries to drop from
     * objectList. Files that remain are deselected. Unselected models and all headers lose their
     * checkbox state here.
     */
    class DeleteTask extends AsyncTask<String, Integer, Void> {

        /**
         * Set when any selected file could not be removed; handed to Task for its toast.
         */
        boolean deleteFailed = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.setMessage("Delete file...");
                loadingDialog.show();
            }
        }

        @Override
        protected Void doInBackground(String... strings) {
            // For each selected model the file is first deleted through the content resolver by
            // its FileProvider URI, then Utils.deleteLeftover is called on it; a false result
            // counts as a failure.
            for (int i = 0; i < objectList.size(); i++) {
                if (objectList.get(i) != null) {
                    if (objectList.get(i) instanceof ImageModel) {
                        ImageModel model = (ImageModel) objectList.get(i);
                        if (model.isSelected()) {
                            File file = new File(model.getPath());
                            Uri uri = FileProvider.getUriForFile(ScreenShotActivity.this, getPackageName() + ".provider", file);
                            getContentResolver().delete(uri, null, null);
                            // A failed file is deselected so that Task keeps its entry in the
                            // list.
                            if (!Utils.deleteLeftover(file)) {
                                deleteFailed = true;
                                model.setSelected(false);
                                model.setCheckboxVisible(false);
                            }
                        } else {
                            model.setCheckboxVisible(false);
                        }
                    }
                }
                // Headers lose checkbox and all-selected state; Task removes those left without
                // models.
                if (objectList.get(i) instanceof ImageHeader) {
                    ImageHeader header = (ImageHeader) objectList.get(i);
                    header.setCheckShow(false);
                    header.setAllSelecte(false);
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Task starts only after this task's work is done, so its snapshot sees the final
            // selection flags.
            Task task = new Task();
            task.deleteFailed = deleteFailed;
            task.execute();
        }
    }
}
