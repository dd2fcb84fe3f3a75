/*
 * Lists the non-hidden files of the external-storage Downloads folder under date headers and lets
 * the user open, share, move, copy, rename, delete, inspect and unpack them. DownloadsTask runs
 * getDownloadList off the main thread to fill downloadHeader. Its onPostExecute then flattens that
 * into downloadList, each header followed by its files, and builds a new DownloadAdapter over it.
 * Selection is held in the DownloadModel and DownloadHeader flags, and setSelectedFile recounts
 * them into totalSelect, which switches between the toolbar and the selection bars and decides
 * whether a tap opens or toggles a file. Each action that changes the folder clears both lists and
 * then starts a fresh DownloadsTask.
 */
package com.zalvarex.filemanager.explorer.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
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
import com.zalvarex.filemanager.explorer.adapter.DownloadAdapter;
import com.zalvarex.filemanager.explorer.ads.LoadAds;
import com.zalvarex.filemanager.explorer.data.DownloadHeader;
import com.zalvarex.filemanager.explorer.data.DownloadModel;
import com.zalvarex.filemanager.explorer.oncliclk.OnAllSelectedImage;
import com.zalvarex.filemanager.explorer.oncliclk.OnDocumentSelect;
import com.zalvarex.filemanager.explorer.utils.Utils;

import ir.mahdi.mzip.rar.RarArchive;
import ir.mahdi.mzip.zip.ZipArchive;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * Receives the adapter's header check-all callback (OnAllSelectedImage) and per-file selection
 * callback (OnDocumentSelect), both with adapter positions that index into downloadList.
 */
public class DownloadsActivity extends AppCompatActivity implements OnAllSelectedImage, OnDocumentSelect {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Bottom action bar with send, move, delete and more; setSelectedFile shows it while at least
     * one file is selected and hides it at zero.
     */
    @BindView(R.id.ll_bottom_option)
    LinearLayout llBottomOption;
    @BindView(R.id.img_send)
    ImageView imgSend;
    @BindView(R.id.img_move)
    ImageView imgMove;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.ad_view_container)
    FrameLayout adViewContainer;

    /**
     * Selection bar that takes the toolbar's place in selection mode, holding the check-all icon
     * and the "Selected n item(s)" text.
     */
    @BindView(R.id.lout_selected)
    RelativeLayout loutSelected;
    @BindView(R.id.iv_check_all)
    AppCompatImageView ivCheckAll;
    @BindView(R.id.txt_select)
    AppCompatTextView txtSelect;

    /**
     * "More" sheet with copy, rename, details and open-with; showMoreOption enables its entries
     * according to how many files are selected.
     */
    @BindView(R.id.ll_more_option)
    RelativeLayout llMoreOption;
    @BindView(R.id.btn_copy)
    LinearLayout btnCopy;
    @BindView(R.id.btn_rename)
    LinearLayout btnRename;
    @BindView(R.id.btn_details)
    LinearLayout btnDetails;
    @BindView(R.id.btn_open_another_app)
    LinearLayout btnOpenAnotherApp;

    @BindView(R.id.txt_copy)
    AppCompatTextView txtCopy;
    @BindView(R.id.txt_rename)
    AppCompatTextView txtRename;
    @BindView(R.id.txt_details)
    AppCompatTextView txtDetails;
    @BindView(R.id.txt_open_another_app)
    AppCompatTextView txtOpenAnotherApp;
    @BindView(R.id.lout_more)
    LinearLayout loutMore;

    /**
     * Null until the first load that finds at least one row; each later load replaces it with a
     * new adapter.
     */
    DownloadAdapter adapter;
    /**
     * Count of selected DownloadModel rows, recomputed by setSelectedFile and reset to zero when
     * selection mode ends or the folder reloads. Zero means a tap opens a file; any other value
     * means a tap toggles selection.
     */
    int totalSelect = 0;
    /**
     * State of the check-all toggle in the selection bar; flipped on each ll_check_all tap and
     * cleared by setClose.
     */
    boolean isCheckAll = false;
    /**
     * One entry per distinct modification-date title, each holding its files; filled by
     * getDownloadList and sorted newest day first.
     */
    ArrayList<DownloadHeader> downloadHeader = new ArrayList<>();
    /**
     * Flat adapter rows, each header directly followed by its files in sorted header order. The
     * positions passed to the click callbacks index into this list.
     */
    List<Object> downloadList = new ArrayList<>();
    /**
     * Read only behind non-null checks; while it is null the extract and delete tasks run without
     * a progress dialog.
     */
    ProgressDialog loadingDialog;
    /**
     * Index in downloadList of the file that rename, details and open-with act on. showMoreOption
     * sets it to the first selected file, and it keeps that value after the selection is cleared.
     */
    int pos = 0;
    /**
     * File being renamed; set by showRenameDialog and read by the dialog's button listeners.
     */
    File file = null;
    /**
     * Suffix tried next when the extraction folder name is already taken; reset to 1 by
     * createUnZipFile before each search.
     */
    int zip_counter = 0;
    LoadAds loadAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads);

        // Binds the annotated views; it must run after setContentView and before intView uses the
        // toolbar.
        ButterKnife.bind(this);
        loadAds = LoadAds.getInstance(this);

        intView();
    }

    /**
     * Sets up the toolbar with a back arrow that goes through onBackPressed, so the arrow steps
     * out of the sheet or selection mode the same way the back key does, then starts the first
     * folder load.
     */
    private void intView() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Download");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The load is asynchronous; the progress bar stays visible until onPostExecute builds the
        // rows.
        new DownloadsTask().execute();

    }

    /**
     * Back leaves one layer at a time: first the more sheet, then selection mode, clearing each
     * selection flag and hiding every checkbox, and only after that the activity itself.
     */
    @Override
    public void onBackPressed() {
        if (llMoreOption.getVisibility() == View.VISIBLE) {
            llMoreOption.setVisibility(View.GONE);
        } else if (loutSelected.getVisibility() == View.VISIBLE) {
            loutSelected.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            // Header rows lose their check-all state and checkbox as well as file rows, so after
            // notifyDataSetChanged the adapter draws no checkboxes at all.
            for (int i = 0; i < downloadList.size(); i++) {
                if (downloadList.get(i) != null && downloadList.get(i) instanceof DownloadModel) {
                    DownloadModel filesModel = (DownloadModel) downloadList.get(i);
                    filesModel.setCheckboxVisible(false);
                    filesModel.setSelected(false);
                }
                if (downloadList.get(i) instanceof DownloadHeader) {
                    DownloadHeader header = (DownloadHeader) downloadList.get(i);
                    header.setAllSelect(false);
                    header.setCheckShow(false);
                }

            }
            totalSelect = 0;
            adapter.notifyDataSetChanged();
            llBottomOption.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    /**
     * Single click handler for the selection bar, the bottom bar and the more sheet; the view id
     * picks the action.
     */
    @OnClick({R.id.ll_more_sheet, R.id.iv_close, R.id.lout_send, R.id.lout_move, R.id.lout_delete, R.id.lout_more, R.id.btn_copy, R.id.btn_rename, R.id.btn_open_another_app, R.id.btn_details, R.id.lout_more_top, R.id.ll_check_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                setClose();
                break;
            case R.id.lout_send:
                sendFile();
                break;
            case R.id.lout_delete:
                showDeleteDialog();
                break;
            // Move collects the paths of the selected files, leaves selection mode and hands the
            // list to CopyFileActivity with request code 100. onActivityResult reloads the folder
            // when it returns RESULT_OK.
            case R.id.lout_move: {
                llMoreOption.setVisibility(View.GONE);
                ArrayList<String> list = new ArrayList<>();
                loutSelected.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                llBottomOption.setVisibility(View.GONE);
                ivCheckAll.setColorFilter(ContextCompat.getColor(this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
                // Each file's selected state is read before the same pass clears it, so the path
                // list is complete even though the flags end up false.
                for (int i = 0; i < downloadList.size(); i++) {
                    if (downloadList.get(i) != null && downloadList.get(i) instanceof DownloadModel) {
                        DownloadModel filesModel = (DownloadModel) downloadList.get(i);
                        if (filesModel.isSelected()) {
                            list.add(filesModel.getPath());
                        }
                        filesModel.setSelected(false);
                        filesModel.setCheckboxVisible(false);
                    }
                    if (downloadList.get(i) instanceof DownloadHeader) {
                        DownloadHeader header = (DownloadHeader) downloadList.get(i);
                        header.setAllSelect(false);
                        header.setCheckShow(false);
                    }

                }
                totalSelect = 0;
                adapter.notifyDataSetChanged();
                // With nothing selected no activity starts and only a toast is shown; the
                // selection UI has already been reset either way.
                if (list.size() != 0)
                    startActivityForResult(new Intent(DownloadsActivity.this, CopyFileActivity.class).putExtra("Type", "Move").putExtra("moveList", list), 100);
                else
                    Toast.makeText(DownloadsActivity.this, "Please select file", Toast.LENGTH_SHORT).show();
                break;
            }
            case R.id.lout_more: {
                if (llMoreOption.getVisibility() == View.VISIBLE)
                    llMoreOption.setVisibility(View.GONE);
                else
                    showMoreOption();
                break;
            }
            // Copy follows the same steps as move but sends type "Copy" and request code 200,
            // which onActivityResult reports as a copy.
            case R.id.btn_copy: {
                llMoreOption.setVisibility(View.GONE);
                ArrayList<String> list = new ArrayList<>();
                loutSelected.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                llBottomOption.setVisibility(View.GONE);
                ivCheckAll.setColorFilter(ContextCompat.getColor(this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
                for (int i = 0; i < downloadList.size(); i++) {
                    if (downloadList.get(i) != null && downloadList.get(i) instanceof DownloadModel) {
                        DownloadModel filesModel = (DownloadModel) downloadList.get(i);
                        if (filesModel.isSelected()) {
                            list.add(filesModel.getPath());
                        }
                        filesModel.setSelected(false);
                        filesModel.setCheckboxVisible(false);
                    }
                    if (downloadList.get(i) instanceof DownloadHeader) {
                        DownloadHeader header = (DownloadHeader) downloadList.get(i);
                        header.setAllSelect(false);
                        header.setCheckShow(false);
                    }
                }
                totalSelect = 0;
                adapter.notifyDataSetChanged();
                if (list.size() != 0)
                    startActivityForResult(new Intent(DownloadsActivity.this, CopyFileActivity.class).putExtra("Type", "Copy").putExtra("moveList", list), 200);
                else
                    Toast.makeText(DownloadsActivity.this, "Please select file", Toast.LENGTH_SHORT).show();
                break;
            }
            // pos was recorded by showMoreOption when the sheet opened, so the rename target is
            // still known after setClose clears the selection.
            case R.id.btn_rename:
                llMoreOption.setVisibility(View.GONE);
                llMoreOption.setVisibility(View.GONE);
                setClose();
                showRenameDialog();
                break;
            // Opens the file at pos in an app the user picks, passing a FileProvider content URI
            // with a read grant rather than a raw path.
            case R.id.btn_open_another_app: {
                llMoreOption.setVisibility(View.GONE);
                llMoreOption.setVisibility(View.GONE);
                setClose();
                File file1 = null;
                // showMoreOption enables this entry only when exactly one file is selected, and
                // pos then holds that file's index.
                if (downloadList.get(pos) instanceof DownloadModel) {
                    DownloadModel filesModel = (DownloadModel) downloadList.get(pos);
                    file1 = new File(filesModel.getPath());
                }
                Uri uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file1);
                Intent intent2 = new Intent();
                intent2.setAction(Intent.ACTION_VIEW);
                intent2.setDataAndType(uri, Utils.getMimeTypeFromFilePath(file1.getPath()));
                intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent2, "Open with"));
                break;
            }
            // Details reads the file at pos, the one selected when the sheet opened;
            // showDetailsDialog closes selection mode afterwards.
            case R.id.btn_details:
                llMoreOption.setVisibility(View.GONE);
                showDetailsDialog();
                break;
            // Toggles every row between all selected and none selected and tints the icon to
            // match: primary colour after selecting all, black after clearing.
            case R.id.ll_check_all:
                if (isCheckAll) {
                    isCheckAll = false;
                    setSelectAll(false);
                    ivCheckAll.setColorFilter(ContextCompat.getColor(this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
                } else {
                    isCheckAll = true;
                    setSelectAll(true);
                    ivCheckAll.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
                }
                break;
            case R.id.lout_more_top:
                llMoreOption.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Only RESULT_OK results act. Copy (200) and move (100) clear both lists, restore the toolbar
     * and reload the folder, while extract (300) only shows a toast and leaves the list as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 200) {
                totalSelect = 0;
                downloadList.clear();
                downloadHeader.clear();
                setSelectedHome(true, false, 0);
                llBottomOption.setVisibility(View.GONE);
                new DownloadsTask().execute();
                // Refreshes the current adapter while the new load runs; its onPostExecute then
                // creates a fresh adapter over the rebuilt rows.
                adapter.notifyDataSetChanged();
                Toast.makeText(DownloadsActivity.this, "Copy file successfully", Toast.LENGTH_SHORT).show();
            } else if (requestCode == 100) {
                totalSelect = 0;
                downloadList.clear();
                downloadHeader.clear();
                setSelectedHome(true, false, 0);
                llBottomOption.setVisibility(View.GONE);
                new DownloadsTask().execute();
                adapter.notifyDataSetChanged();
                Toast.makeText(DownloadsActivity.this, "Move file successfully", Toast.LENGTH_SHORT).show();
            } else if (requestCode == 300) {
                Toast.makeText(DownloadsActivity.this, "File is Extract", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Asks for confirmation. The dialog cannot be cancelled by back or an outside touch, so the
     * user must choose Yes or No.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure do you want to delete it?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // Sets the shared HomeActivity.isUpDate flag before the delete starts;
                // extract-here sets the same flag.
                HomeActivity.isUpDate = true;
                // DeleteTask removes every selected file, not only the one at pos.
                new DeleteTask().execute();
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Records in pos the first selected file in list order, then opens the sheet with entries
     * enabled by totalSelect. With none selected all four entries are disabled; with two or more
     * only copy is active; with exactly one all four are active. Disabled entries use the accent
     * colour and active ones black. For example, three selected files leave rename, details and
     * open-with greyed out while copy still works.
     */
    private void showMoreOption() {
        for (int i = 0; i < downloadList.size(); i++) {
            if (downloadList.get(i) instanceof DownloadModel) {
                DownloadModel filesModel = (DownloadModel) downloadList.get(i);
                if (filesModel.isSelected()) {
                    // If no file is selected, the loop finds nothing and pos keeps its previous
                    // value.
                    pos = i;
                    break;
                }
            }
        }
        llMoreOption.setVisibility(View.VISIBLE);

        if (totalSelect == 0) {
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
        } else if (totalSelect >= 2) {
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
     * Bottom-sheet rename dialog, prefilled with the current name of the file at pos.
     */
    private void showRenameDialog() {
        // Clears the selection first. The target is then taken from pos, which does not depend on
        // the selection flags.
        setClose();
        if (downloadList.get(pos) instanceof DownloadModel) {
            DownloadModel filesModel = (DownloadModel) downloadList.get(pos);
            file = new File(filesModel.getPath());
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
                // On OK an empty name only shows a toast. The same name, ignoring case, keeps the
                // dialog open. A directory is renamed at once, and so is a file that keeps its old
                // extension. A file whose extension changes or disappears first gets a
                // confirmation dialog.
                String extension = Utils.getFilenameExtension(file.getName());
                if (!edtFileName.getText().toString().isEmpty()) {
                    // Calling show on a dialog that is already showing leaves it open, so an
                    // unchanged name does nothing.
                    if (edtFileName.getText().toString().equalsIgnoreCase(file.getName())) {
                        dialog.show();
                    } else if (!file.isDirectory()) {
                        // Example: if the old extension is "txt", "draft.txt" renames at once,
                        // while "draft" (one part after the split) or "draft.md" opens the
                        // confirmation.
                        String[] nameParts = edtFileName.getText().toString().split("\\.");
                        // Only the text after the last dot is compared with the old extension.
                        // "report.pdf" and "a.b.pdf" both yield "pdf".
                        if (nameParts.length > 1 && nameParts[nameParts.length - 1].equalsIgnoreCase(extension)) {
                            Log.e("", "rename");
                            dialog.dismiss();
                            reNameFile(file, edtFileName.getText().toString());
                        } else {
                            // Extension changed: ask for confirmation before renaming
                            Log.e("", "show mimeType dialog");

                            Dialog dialog2 = new Dialog(DownloadsActivity.this, R.style.WideDialog);
                            dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog2.setCancelable(true);
                            dialog2.setContentView(R.layout.dialog_rename_validation);
                            dialog2.setCanceledOnTouchOutside(true);
                            dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog2.getWindow().setGravity(Gravity.BOTTOM);

                            // Cancel in the confirmation puts the original name back into the
                            // field and leaves the rename dialog open for another try.
                            dialog2.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog2.dismiss();
                                    edtFileName.setText(file.getName());
                                }
                            });

                            // Confirming closes both dialogs and renames with the typed name,
                            // extension change included.
                            dialog2.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog2.dismiss();
                                    dialog.dismiss();
                                    reNameFile(file, edtFileName.getText().toString());
                                }
                            });

                            dialog2.show();

                        }
                    } else {
                        dialog.dismiss();
                        reNameFile(file, edtFileName.getText().toString());
                    }
                } else {
                    Toast.makeText(DownloadsActivity.this, "New name can't be empty.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    /**
     * Renames inside the same parent folder. An existing target shows the same-name dialog and
     * changes nothing. A successful renameTo clears both lists and reloads the folder; a failed
     * one is only logged.
     */
    private void reNameFile(File path, String rename) {
        File file2 = new File(path.getParent() + "/" + rename);
        Log.e("1", "file name: " + path.getPath());
        Log.e("2", "file2 name: " + file2.getPath());
        // Checked before renameTo, so a rename onto a name that already exists is never attempted.
        if (file2.exists()) {
            Log.e("rename", "File already exists!");
            showRenameValidationDialog();
        } else {
            if (path.renameTo(file2)) {
                Log.e("LOG", "File renamed...");
                downloadList.clear();
                downloadHeader.clear();
                new DownloadsTask().execute();
                adapter.notifyDataSetChanged();
                Toast.makeText(DownloadsActivity.this, "Rename file successfully", Toast.LENGTH_SHORT).show();
            } else {
                Log.e("LOG", "File not renamed...");
            }
        }
    }

    /**
     * Tells the user the new name is already taken; its one button only closes it, leaving the
     * file untouched.
     */
    private void showRenameValidationDialog() {
        Dialog dialog2 = new Dialog(DownloadsActivity.this, R.style.WideDialog);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setCancelable(true);
        dialog2.setContentView(R.layout.dialog_rename_same_name_validation);
        dialog2.setCanceledOnTouchOutside(true);
        dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog2.getWindow().setGravity(Gravity.BOTTOM);

        LinearLayout btnOk = dialog2.findViewById(R.id.btn_ok);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });
        dialog2.show();
    }

    /**
     * Shows the name, full path, last-modified time, size and hidden, readable and writable flags
     * of the file at pos in a bottom-sheet dialog.
     */
    private void showDetailsDialog() {
        final Dialog dialog = new Dialog(this, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_details);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        AppCompatImageView ivFolder;
        AppCompatTextView txtFileName, txtLocation, txtSize, txtLastModified, txtReadable, txtWritable, txtHidden;
        LinearLayout btnOk;

        ivFolder = dialog.findViewById(R.id.iv_folder);
        txtFileName = dialog.findViewById(R.id.txt_file_name);
        txtLocation = dialog.findViewById(R.id.txt_location);
        txtSize = dialog.findViewById(R.id.txt_size);
        txtLastModified = dialog.findViewById(R.id.txt_last_modified);
        txtReadable = dialog.findViewById(R.id.txt_readable);
        txtWritable = dialog.findViewById(R.id.txt_writable);
        txtHidden = dialog.findViewById(R.id.txt_hidden);
        btnOk = dialog.findViewById(R.id.btn_ok);


        File file = null;
        if (downloadList.get(pos) instanceof DownloadModel) {
            DownloadModel filesModel = (DownloadModel) downloadList.get(pos);
            file = new File(filesModel.getPath());
        }

        ivFolder.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_type_document));
        txtFileName.setText(file.getName());
        txtLocation.setText(file.getPath());

        // Uses a 12-hour clock with AM/PM and a two-digit year, so a change at 21:05 shows its
        // time as "09:05 PM".
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy hh:mm a");
        txtLastModified.setText(dateFormat.format(file.lastModified()));

        // formatShortFileSize picks the unit itself, so a file of 1,536 bytes shows as roughly 1.5
        // kB.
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
        // Selection mode ends after the dialog is shown; the dialog has already been filled with
        // its values.
        setClose();
    }

    private void sendFile() {
        ArrayList<Uri> arrayList = new ArrayList<>();
        Intent sendIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        for (int i = 0; i < downloadList.size(); i++) {
            if (downloadList.get(i) instanceof DownloadModel) {
                DownloadModel filesModel = (DownloadModel) downloadList.get(i);
                if (filesModel.isSelected()) {
                    Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(filesModel.getPath()));
                    arrayList.add(uri);
                }
            }
        }

        sendIntent.setType("*/*");
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sendIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayList);
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(sendIntent, "Share with..."));
    }

    /**
     * Sets every file and header to the given state while keeping checkboxes visible in both
     * cases, then refreshes and recounts. When the state is false the count becomes zero, so
     * setSelectedFile brings the toolbar back and hides the bottom bar.
     */
    private void setSelectAll(boolean isSelectAll) {
        if (isSelectAll) {
            for (int i = 0; i < downloadList.size(); i++) {
                if (downloadList.get(i) != null && downloadList.get(i) instanceof DownloadModel) {
                    DownloadModel filesModel = (DownloadModel) downloadList.get(i);
                    filesModel.setCheckboxVisible(true);
                    filesModel.setSelected(true);
                }
                if (downloadList.get(i) instanceof DownloadHeader) {
                    DownloadHeader header = (DownloadHeader) downloadList.get(i);
                    header.setAllSelect(true);
                    header.setCheckShow(true);
                }
            }
        } else {
            for (int i = 0; i < downloadList.size(); i++) {
                if (downloadList.get(i) != null && downloadList.get(i) instanceof DownloadModel) {
                    DownloadModel filesModel = (DownloadModel) downloadList.get(i);
                    filesModel.setCheckboxVisible(true);
                    filesModel.setSelected(false);
                }
                if (downloadList.get(i) instanceof DownloadHeader) {
                    DownloadHeader header = (DownloadHeader) downloadList.get(i);
                    header.setAllSelect(false);
                    header.setCheckShow(true);
                }
            }
        }
        adapter.notifyDataSetChanged();
        setSelectedFile();
    }

    /**
     * Leaves selection mode. It restores the toolbar, hides the selection and bottom bars, resets
     * the check-all icon and flag, clears each selection flag, hides header checkboxes and sets
     * totalSelect to zero.
     */
    private void setClose() {
        loutSelected.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
        llBottomOption.setVisibility(View.GONE);
        ivCheckAll.setColorFilter(ContextCompat.getColor(this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
        isCheckAll = false;
        for (int i = 0; i < downloadList.size(); i++) {
            if (downloadList.get(i) != null && downloadList.get(i) instanceof DownloadModel) {
                DownloadModel filesModel = (DownloadModel) downloadList.get(i);
                filesModel.setSelected(false);
            }
            if (downloadList.get(i) instanceof DownloadHeader) {
                DownloadHeader header = (DownloadHeader) downloadList.get(i);
                header.setAllSelect(false);
                header.setCheckShow(false);
            }
        }
        totalSelect = 0;
        adapter.notifyDataSetChanged();
    }

    // Groups the visible, non-directory files of the folder into headers by modification date
    private void getDownloadList(String dir) {

        // This appends to downloadHeader, and DownloadsTask then appends to downloadList; neither
        // is cleared here. Every caller must clear both lists before running DownloadsTask again,
        // or each header and file shows up twice.
        File dir_file = new File(dir);
        // listFiles returns null when the path is not a readable directory; the scan is then
        // skipped and downloadHeader stays as it was.
        File[] fileList = dir_file.listFiles();

        if (fileList != null) {
            for (int index = 0; index < fileList.length; index++) {
                // Directories and names starting with a dot are left out. Files whose MIME type
                // cannot be found are skipped as well, at the null check below.
                if (!(new File(fileList[index].getPath()).isDirectory())) {
                    if (!(fileList[index].getName().startsWith("."))) {
                        File file = new File(fileList[index].getPath());
                        // The title is the day part of lastModified, formatted in the default
                        // locale, so all files changed on the same day share one title and so one
                        // header.
                        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
                        String date = sdf.format(file.lastModified());

                        String type = Utils.getMimeTypeFromFilePath(file.getPath());
                        Log.e("Get Name", file.getName() + " type: " + type);
                        if (type != null) {
                            // JPEG, PNG and WebP files take the image branch with the grid flags
                            // set; every other type takes the list branch. Both branches group
                            // files by date in the same way.
                            if (!type.equalsIgnoreCase("image/jpeg") && !type.equalsIgnoreCase("image/png") && !type.equalsIgnoreCase("image/webp")) {
                                // The first file scanned always creates the first header.
                                if (downloadHeader.size() == 0) {
                                    DownloadHeader header = new DownloadHeader();
                                    header.setTitle(date);
                                    header.setAllSelect(false);
                                    header.setImageGrid(false);
                                    ArrayList<DownloadModel> downloadList = new ArrayList<>();

                                    DownloadModel downloadModel = new DownloadModel();
                                    downloadModel.setName(fileList[index].getName());
                                    downloadModel.setPath(fileList[index].getPath());
                                    downloadModel.setAppType(type);
                                    downloadModel.setSelected(false);
                                    downloadModel.setGrid(false);
                                    downloadModel.setCheckboxVisible(false);
                                    downloadModel.setGrid(false);
                                    downloadList.add(downloadModel);
                                    header.setDownloadList(downloadList);
                                    downloadHeader.add(header);
                                } else {
                                    // Titles stay unique in downloadHeader, because a header is
                                    // added only when no title matched, so at most one header
                                    // takes each file. Example: two PDFs from one day and a PNG
                                    // from the day before give two headers, one holding both PDFs.
                                    boolean headerFound = false;
                                    for (int i = 0; i < downloadHeader.size(); i++) {
                                        if (downloadHeader.get(i).getTitle().equalsIgnoreCase(date)) {
                                            DownloadHeader header = downloadHeader.get(i);
                                            header.setTitle(date);
                                            header.setAllSelect(false);
                                            // The header's grid flag is rewritten for each file
                                            // added to it, so a day holding both images and other
                                            // files ends with the flag of the last file added.
                                            header.setImageGrid(false);

                                            // A header whose file list is null gets a new list
                                            // before the file is added.
                                            ArrayList<DownloadModel> downloadList = downloadHeader.get(i).getDownloadList();
                                            if (downloadList == null) {
                                                downloadList = new ArrayList<>();
                                            }

                                            DownloadModel downloadModel = new DownloadModel();
                                            downloadModel.setName(fileList[index].getName());
                                            downloadModel.setPath(fileList[index].getPath());
                                            downloadModel.setAppType(type);
                                            downloadModel.setSelected(false);
                                            downloadModel.setGrid(false);
                                            downloadModel.setCheckboxVisible(false);

                                            downloadList.add(downloadModel);
                                            header.setDownloadList(downloadList);
                                            // header is the same object as downloadHeader.get(i),
                                            // so this set writes back the entry it already holds.
                                            downloadHeader.set(i, header);
                                            headerFound = true;
                                        }
                                    }
                                    if (!headerFound) {
                                        DownloadHeader header = new DownloadHeader();
                                        header.setTitle(date);
                                        header.setAllSelect(false);
                                        header.setImageGrid(false);
                                        ArrayList<DownloadModel> downloadList = new ArrayList<>();

                                        DownloadModel downloadModel = new DownloadModel();
                                        downloadModel.setName(fileList[index].getName());
                                        downloadModel.setPath(fileList[index].getPath());
                                        downloadModel.setAppType(type);
                                        downloadModel.setSelected(false);
                                        downloadModel.setGrid(false);
                                        downloadModel.setCheckboxVisible(false);

                                        downloadList.add(downloadModel);
                                        header.setDownloadList(downloadList);
                                        downloadHeader.add(header);
                                    }
                                }
                            } else {
                                // Image branch: the same grouping as above, with the header and
                                // file grid flags set to true.
                                if (downloadHeader.size() == 0) {
                                    DownloadHeader header = new DownloadHeader();
                                    header.setTitle(date);
                                    header.setAllSelect(false);
                                    header.setImageGrid(true);
                                    ArrayList<DownloadModel> downloadList = new ArrayList<>();

                                    DownloadModel downloadModel = new DownloadModel();
                                    downloadModel.setName(fileList[index].getName());
                                    downloadModel.setPath(fileList[index].getPath());
                                    downloadModel.setAppType(type);
                                    downloadModel.setSelected(false);
                                    downloadModel.setGrid(true);
                                    downloadModel.setCheckboxVisible(false);
                                    downloadList.add(downloadModel);
                                    header.setDownloadList(downloadList);
                                    downloadHeader.add(header);
                                } else {
                                    boolean headerFound = false;
                                    for (int i = 0; i < downloadHeader.size(); i++) {
                                        if (downloadHeader.get(i).getTitle().equalsIgnoreCase(date)) {
                                            DownloadHeader header = downloadHeader.get(i);
                                            header.setTitle(date);
                                            header.setAllSelect(false);
                                            header.setImageGrid(true);

                                            ArrayList<DownloadModel> downloadList = downloadHeader.get(i).getDownloadList();
                                            if (downloadList == null) {
                                                downloadList = new ArrayList<>();
                                            }

                                            DownloadModel downloadModel = new DownloadModel();
                                            downloadModel.setName(fileList[index].getName());
                                            downloadModel.setPath(fileList[index].getPath());
                                            downloadModel.setAppType(Utils.getMimeTypeFromFilePath(fileList[index].getPath()));
                                            downloadModel.setSelected(false);
                                            downloadModel.setGrid(true);
                                            header.setImageGrid(true);
                                            downloadModel.setCheckboxVisible(false);

                                            downloadList.add(downloadModel);
                                            header.setDownloadList(downloadList);
                                            downloadHeader.set(i, header);
                                            headerFound = true;
                                        }
                                    }
                                    if (!headerFound) {
                                        DownloadHeader header = new DownloadHeader();
                                        header.setTitle(date);
                                        header.setAllSelect(false);
                                        header.setImageGrid(true);
                                        ArrayList<DownloadModel> downloadList = new ArrayList<>();

                                        DownloadModel downloadModel = new DownloadModel();
                                        downloadModel.setName(fileList[index].getName());
                                        downloadModel.setPath(fileList[index].getPath());
                                        downloadModel.setAppType(Utils.getMimeTypeFromFilePath(fileList[index].getPath()));
                                        downloadModel.setSelected(false);
                                        downloadModel.setGrid(true);
                                        downloadModel.setCheckboxVisible(false);

                                        downloadList.add(downloadModel);
                                        header.setDownloadList(downloadList);
                                        downloadHeader.add(header);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (downloadHeader != null && downloadHeader.size() != 0) {
            // Newest date first
            Collections.sort(downloadHeader, new Comparator<DownloadHeader>() {
                public int compare(DownloadHeader o1, DownloadHeader o2) {
                    Date d1 = null;
                    Date d2 = null;
                    try {
                        d1 = new SimpleDateFormat("MMM dd, yyyy").parse(o1.getTitle());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        d2 = new SimpleDateFormat("MMM dd, yyyy").parse(o2.getTitle());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Comparing d2 with d1 reverses the natural order so the latest day comes
                    // first. Titles parse back because they were produced with the same pattern in
                    // the same locale.
                    return d2.compareTo(d1);
                }
            });
            for (int i = 0; i < downloadHeader.size(); i++) {
                DownloadHeader header = downloadHeader.get(i);
                Log.e("list", "pos:" + i + " header " + header.getTitle());
            }
        }
    }

    /**
     * Loads the Downloads folder: the scan runs in doInBackground, and the rows, adapter and click
     * handling are set up in onPostExecute on the main thread.
     */
    class DownloadsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @SuppressLint("WrongThread")
        @Override
        protected Void doInBackground(Void... voids) {
            // The folder is the external storage root joined with the standard Downloads directory
            // name.
            String directory_path = Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DOWNLOADS;
            getDownloadList(directory_path);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);
            // Each header is followed by all its files, so a header always comes before the files
            // it groups, and OnAllSelectedImage can walk forward from it.
            for (int i = 0; i < downloadHeader.size(); i++) {
                DownloadHeader header = downloadHeader.get(i);

                downloadList.add(header);
                downloadList.addAll(header.getDownloadList());
            }
            // With no rows the empty view is shown and no adapter is created.
            if (downloadList == null || downloadList.size() == 0) {
                llEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {

                // The threshold counts header rows as well as files; for example, two headers with
                // four files each make ten rows and show the banner.
                if (downloadList.size() >= 10) {
                    adViewContainer.setVisibility(View.VISIBLE);
                    loadAds.LoadAdaptiveBanner(DownloadsActivity.this, adViewContainer);
                } else {
                    adViewContainer.setVisibility(View.GONE);
                }

                recyclerView.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);

                // Four columns, vertical, not reversed. Headers, list rows and ad slots span all
                // four columns. Every other type takes one cell, so four grid items sit in
                // each row.
                GridLayoutManager layoutManager = new GridLayoutManager(DownloadsActivity.this, 4, RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                // A new adapter is created on every load, replacing the one the previous handlers
                // used.
                adapter = new DownloadAdapter(DownloadsActivity.this, downloadList, DownloadsActivity.this, DownloadsActivity.this);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (adapter.getItemViewType(position) == DownloadAdapter.ITEM_HEADER_TYPE || adapter.getItemViewType(position) == DownloadAdapter.TYPE_AD || adapter.getItemViewType(position) == DownloadAdapter.ITEM_LIST_TYPE) {
                            return 4;
                        } else
                            return 1;
                    }
                });
                recyclerView.setAdapter(adapter);

                // What a tap does depends on selection mode: with nothing selected the file opens
                // by MIME type; otherwise the tap toggles its selection and recounts.
                adapter.setOnItemClickListener(new DownloadAdapter.ClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        if (downloadList.get(position) instanceof DownloadModel) {
                            DownloadModel model = (DownloadModel) downloadList.get(position);
                            if (totalSelect == 0) {

                                // JPEG, PNG and WebP open in DisplayImageActivity; MP4 and
                                // Matroska video open in VideoViewActivity; ZIP and RAR open the
                                // archive dialog; APKs go to the package installer. Anything else
                                // goes to an app chooser with a content URI.
                                if (model.getAppType() != null && (model.getAppType().equalsIgnoreCase("image/jpeg") || model.getAppType().equalsIgnoreCase("image/png") || model.getAppType().equalsIgnoreCase("image/webp"))) {
                                    Intent intent = new Intent(DownloadsActivity.this, DisplayImageActivity.class);
                                    intent.putExtra("path", model.getPath());
                                    startActivity(intent);

                                } else if (model.getAppType() != null && (model.getAppType().equalsIgnoreCase("video/mp4") || model.getAppType().equalsIgnoreCase("video/x-matroska"))) {
                                    Intent intent = new Intent(DownloadsActivity.this, VideoViewActivity.class);
                                    intent.putExtra("path", model.getPath());
                                    startActivity(intent);
                                } else if (model.getAppType() != null && (model.getAppType().equalsIgnoreCase("application/zip") || model.getAppType().equalsIgnoreCase("application/rar"))) {
                                    showZipDialog(model);
                                } else if (model.getAppType() != null && model.getAppType().equalsIgnoreCase("application/vnd.android.package-archive")) {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                                        String mimeType = Utils.getMimeTypeFromFilePath(model.getPath());
                                        Uri apkUri;
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            apkUri = FileProvider.getUriForFile(DownloadsActivity.this, getApplicationContext().getPackageName() + ".provider", new File(model.getPath()));
                                        } else {
                                            apkUri = Uri.fromFile(new File(model.getPath()));
                                        }
                                        // The installer needs this grant to read the content URI.
                                        // A failure while starting the install is reported.
                                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        intent.setDataAndType(apkUri, mimeType);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        Toast.makeText(DownloadsActivity.this, "Unable to open this file", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    File file = new File(model.getPath());
                                    Uri uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setDataAndType(uri, Utils.getMimeTypeFromFilePath(file.getPath()));
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    startActivity(Intent.createChooser(intent, "Open with"));
                                }
                            } else {
                                // In selection mode a tap flips this file's flag; setSelectedFile
                                // then updates the count and leaves selection mode if it reaches
                                // zero.
                                if (model.isSelected()) {
                                    model.setSelected(false);
                                } else {
                                    model.setSelected(true);
                                }
                                adapter.notifyDataSetChanged();
                                setSelectedFile();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Header check-all flips the header's all-select flag and gives each file after it the same
     * state, stopping at the next header. position must be a header row. Example: for rows H1, a,
     * b, H2, c, tapping H1 selects a and b only.
     */
    @Override
    public void OnAllSelectedImage(View view, int position) {
        DownloadHeader header = (DownloadHeader) downloadList.get(position);
        if (header.isAllSelect()) {
            header.setAllSelect(false);
            // Walks forward from the header and stops at the next header or the end of the list.
            for (int i = position + 1; i < downloadList.size(); i++) {
                if (downloadList.get(i) instanceof DownloadModel) {
                    DownloadModel filesModel = (DownloadModel) downloadList.get(i);
                    filesModel.setSelected(false);
                }
                if (downloadList.get(i) instanceof DownloadHeader) {
                    break;
                }
            }
        } else {
            header.setAllSelect(true);
            for (int i = position + 1; i < downloadList.size(); i++) {
                if (downloadList.get(i) instanceof DownloadModel) {
                    DownloadModel filesModel = (DownloadModel) downloadList.get(i);
                    filesModel.setSelected(true);
                }
                if (downloadList.get(i) instanceof DownloadHeader) {
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
        setSelectedFile();
    }

    /**
     * Turns on checkboxes for every row, toggles the tapped file and recounts, which enters
     * selection mode once one file is selected. Positions that are not files are ignored.
     */
    @Override
    public void OnDocumentSelect(View view, int position) {
        if (downloadList.get(position) instanceof DownloadModel) {
            DownloadModel filesModel = (DownloadModel) downloadList.get(position);
            for (int i = 0; i < downloadList.size(); i++) {
                if (downloadList.get(i) instanceof DownloadHeader) {
                    DownloadHeader header = (DownloadHeader) downloadList.get(i);
                    header.setCheckShow(true);
                } else if (downloadList.get(i) instanceof DownloadModel) {
                    DownloadModel model = (DownloadModel) downloadList.get(i);
                    model.setCheckboxVisible(true);
                }
            }
            if (filesModel.isSelected()) {
                filesModel.setSelected(false);
                setSelectedFile();
            } else {
                filesModel.setSelected(true);
                setSelectedFile();
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Counts the selected files, stores the result in totalSelect and switches modes: at zero the
     * toolbar returns and the bottom bar hides; otherwise the selection bar and bottom bar show.
     */
    private void setSelectedFile() {
        int totalSelected = 0;
        for (int i = 0; i < downloadList.size(); i++) {
            if (downloadList.get(i) instanceof DownloadModel) {
                if (downloadList.get(i) != null) {
                    if (((DownloadModel) downloadList.get(i)).isSelected()) {
                        totalSelected++;
                    }
                }
            }
        }
        totalSelect = totalSelected;
        if (totalSelected == 0) {
            setSelectedHome(true, false, totalSelected);
            llBottomOption.setVisibility(View.GONE);
        } else {
            setSelectedHome(false, true, totalSelected);
            llBottomOption.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows or hides the toolbar and the selection bar independently and writes the count into the
     * selection text.
     */
    private void setSelectedHome(boolean isToolbar, boolean isSelected, int selectFile) {
        if (isToolbar) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }
        if (isSelected) {
            loutSelected.setVisibility(View.VISIBLE);
        } else {
            loutSelected.setVisibility(View.GONE);
        }
        // 0 and 1 use the singular "item" and higher counts the plural, e.g. "Selected 3 items".
        if (selectFile == 0 || selectFile == 1) {
            txtSelect.setText("Selected " + selectFile + " item");
        } else {
            txtSelect.setText("Selected " + selectFile + " items");
        }

    }

    /**
     * Archive bottom sheet with three choices: open in ZipFileOpenActivity, extract next to the
     * archive, or pick a destination through CopyFileActivity with request code 300.
     */
    private void showZipDialog(DownloadModel model) {
        final Dialog dialog = new Dialog(this, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_zip_extract);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        AppCompatTextView txtTitle, txtOpen, txtExtractHere, txtFileTo;
        LinearLayout btnFileTo, btnExtractHere, btnOpen;
        AppCompatImageView ivOpen, ivExtractHere, ivFileTo;

        txtTitle = dialog.findViewById(R.id.txt_title);
        txtOpen = dialog.findViewById(R.id.txt_open);
        txtExtractHere = dialog.findViewById(R.id.txt_extract_here);
        txtFileTo = dialog.findViewById(R.id.txt_file_to);

        btnFileTo = dialog.findViewById(R.id.btn_file_to);
        btnExtractHere = dialog.findViewById(R.id.btn_extract_here);
        btnOpen = dialog.findViewById(R.id.btn_open);

        ivOpen = dialog.findViewById(R.id.iv_open);
        ivExtractHere = dialog.findViewById(R.id.iv_extract_here);
        ivFileTo = dialog.findViewById(R.id.iv_file_to);

        // Open is highlighted in the primary colour and keeps its icon. The other two icons are
        // hidden, and their text gets a left margin in place of the icon.
        txtOpen.setTextColor(getResources().getColor(R.color.colorPrimary));
        txtExtractHere.setTextColor(getResources().getColor(R.color.black));
        txtFileTo.setTextColor(getResources().getColor(R.color.black));

        LinearLayout.LayoutParams txtExtractHereParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // One params object is shared by the two text views that have no icon.
        txtExtractHereParams.setMargins(getResources().getDimensionPixelSize(R.dimen._17sdp), getResources().getDimensionPixelSize(R.dimen._7sdp), 0, getResources().getDimensionPixelSize(R.dimen._7sdp));

        LinearLayout.LayoutParams txtOpenParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtOpenParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen._7sdp), 0, getResources().getDimensionPixelSize(R.dimen._7sdp));

        txtOpen.setLayoutParams(txtOpenParams);
        txtExtractHere.setLayoutParams(txtExtractHereParams);
        txtFileTo.setLayoutParams(txtExtractHereParams);

        ivOpen.setVisibility(View.VISIBLE);
        ivExtractHere.setVisibility(View.GONE);
        ivFileTo.setVisibility(View.GONE);

        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Clear any previous temporary extraction before opening the archive
                File mFolder = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
                // The hidden ".zipExtract" folder under the app-named folder on external storage
                // is deleted, first through the provider and then with FileUtils, before the
                // archive opens. A failed delete is only printed.
                if (mFolder.exists()) {
                    File delFolder = new File(mFolder.getPath() + "/.zipExtract");
                    if (delFolder.exists()) {
                        Uri uri = FileProvider.getUriForFile(DownloadsActivity.this, getPackageName() + ".provider", delFolder);
                        getContentResolver().delete(uri, null, null);
                        try {
                            FileUtils.deleteDirectory(delFolder);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                Intent intent = new Intent(DownloadsActivity.this, ZipFileOpenActivity.class);
                intent.putExtra("ZipName", model.getName());
                intent.putExtra("ZipPath", model.getPath());
                startActivity(intent);
            }
        });

        btnExtractHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Sets the same shared HomeActivity.isUpDate flag as delete before extracting.
                HomeActivity.isUpDate = true;
                new ExtractFile(model).execute();
            }
        });

        btnFileTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes after the launch; a RESULT_OK with code 300 only shows a toast
                // on return.
                startActivityForResult(new Intent(DownloadsActivity.this, CopyFileActivity.class).putExtra("Type", "extract").putExtra("filePath", model.getPath()).putExtra("fileName", model.getName()), 300);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Extracts the archive into a new folder beside it, named after the archive.
     */
    class ExtractFile extends AsyncTask<String, Integer, Void> {

        DownloadModel model;

        public ExtractFile(DownloadModel model) {
            this.model = model;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // When loadingDialog is null, no progress dialog is shown.
            if (loadingDialog != null) {
                loadingDialog.setMessage("Extract file...");
                loadingDialog.show();
            }
        }

        @Override
        protected Void doInBackground(String... strings) {
            String type = model.getAppType();
            String filename = model.getName();
            File file = new File(model.getPath());
            // The folder name is the archive name up to its first dot; "photos.2.zip" gives
            // "photos". If that name is taken, createUnZipFile falls back to "photos(1)",
            // "photos(2)" and so on.
            String zipFolderName = filename.split("\\.")[0];
            File unziped = createUnZipFile(zipFolderName, file.getParent());
            // Only "application/zip" and "application/rar" are unpacked; any other type leaves the
            // new folder empty. The task's String parameters are not used.
            if (type != null && type.equalsIgnoreCase("application/zip")) {
                ZipArchive.unzip(model.getPath(), unziped.getPath(), "");
            }
            if (type != null && type.equalsIgnoreCase("application/rar")) {
                RarArchive.extractArchive(model.getPath(), unziped.getPath());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            // This toast shows each time the task completes.
            Toast.makeText(DownloadsActivity.this, "File is Extract", Toast.LENGTH_LONG).show();
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Creates path/folderName if nothing is there yet; otherwise resets the counter to 1 and lets
     * UnZipFile find a free numbered name.
     */
    private File createUnZipFile(String folderName, String path) {
        zip_counter = 1;
        File file = new File(path + "/" + folderName);
        if (!file.exists()) {
            file.mkdir();
            return file;
        } else {
            return UnZipFile(folderName, path);
        }
    }

    // Finds the first free "name(n)" folder, counting n up from zip_counter
    private File UnZipFile(String filename2, String path) {
        // Recursive: each taken name raises zip_counter and tries again. Example: if "photos(1)"
        // exists but "photos(2)" does not, "photos(2)" is created and returned.
        File file = new File(path + "/" + filename2 + "(" + zip_counter + ")");
        if (!file.exists()) {
            file.mkdir();
            return file;
        } else {
            zip_counter++;
            return UnZipFile(filename2, path);
        }
    }

    /**
     * Deletes each selected file in the background, then on the main thread clears selection mode
     * and reloads the folder.
     */
    class DeleteTask extends AsyncTask<String, Integer, Void> {
        /**
         * Set when any file reports a failed delete; it picks the final toast.
         */
        boolean failed = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The isShowing check keeps the dialog from being shown a second time.
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.setMessage("Delete file...");
                loadingDialog.show();
            }
        }

        @SuppressLint("WrongThread")
        @Override
        protected Void doInBackground(String... strings) {
            // Every selected file is removed through the provider URI and then, if still there,
            // through FileUtils. A failure is printed and reported by the toast, and the loop moves
            // on to the next file.
            for (int i = 0; i < downloadList.size(); i++) {
                // Reads the selection flags as they stand when the task starts; selection mode is
                // cleared only in onPostExecute.
                if (downloadList.get(i) != null && downloadList.get(i) instanceof DownloadModel) {
                    DownloadModel filesModel = (DownloadModel) downloadList.get(i);
                    if (filesModel.isSelected()) {
                        File file = new File(filesModel.getPath());
                        Uri uri = FileProvider.getUriForFile(DownloadsActivity.this, getPackageName() + ".provider", file);
                        getContentResolver().delete(uri, null, null);
                        if (!Utils.deleteLeftover(file)) {
                            failed = true;
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            totalSelect = 0;

            // The lists are cleared before reloading because getDownloadList appends. The toast
            // tells whether some files could not be deleted.
            downloadList.clear();
            downloadHeader.clear();
            setSelectedHome(true, false, 0);
            llBottomOption.setVisibility(View.GONE);
            new DownloadsTask().execute();
            // Refreshes the current adapter while the reload runs; the new DownloadsTask builds a
            // fresh adapter once the scan finishes.
            adapter.notifyDataSetChanged();
            Toast.makeText(DownloadsActivity.this, failed ? "Some files could not be deleted" : "Delete file successfully", Toast.LENGTH_SHORT).show();
        }
    }
}
