/*
 * Lists files of at least 500,000,000 bytes found under external storage whose names do not start
 * with a dot and whose MIME type Utils can give, and lets the user select, share, move, copy,
 * delete, rename, inspect or open them. FileGetTask walks storage in the background into fileList,
 * sorts it newest first and binds a RecentAdapter to it. A long click turns on checkboxes, and
 * setSelectedFile keeps the selection header and bottom actions in step with the selected count.
 * The more-options panel works on pos, the first selected index, which showMoreOption sets before
 * rename, details or open-with run. Move and copy hand paths to CopyFileActivity and rescan on
 * RESULT_OK, while DeleteTask rebuilds fileList from the entries that survive.
 */
package com.zalvarex.filemanager.explorer.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvarex.filemanager.explorer.R;
import com.zalvarex.filemanager.explorer.adapter.RecentAdapter;
import com.zalvarex.filemanager.explorer.data.InternalStorageFilesModel;
import com.zalvarex.filemanager.explorer.utils.Utils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class LargeFileActivity extends AppCompatActivity {

    /**
     * Every field bound with BindView is filled by ButterKnife.bind in onCreate, so none of these
     * views may be touched before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.lout_more)
    LinearLayout loutMore;
    @BindView(R.id.lout_move)
    LinearLayout loutMove;
    @BindView(R.id.lout_delete)
    LinearLayout loutDelete;
    @BindView(R.id.lout_send)
    LinearLayout loutSend;
    @BindView(R.id.img_send)
    ImageView imgSend;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.img_move)
    ImageView imgMove;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.ll_bottom_option)
    LinearLayout llBottomOption;
    @BindView(R.id.txt_select)
    AppCompatTextView txtSelect;
    @BindView(R.id.iv_check_all)
    AppCompatImageView ivCheckAll;
    @BindView(R.id.ll_more_option)
    RelativeLayout llMoreOption;
    @BindView(R.id.txt_rename)
    AppCompatTextView txtRename;
    @BindView(R.id.txt_open_another_app)
    AppCompatTextView txtOpenAnotherApp;
    @BindView(R.id.txt_details)
    AppCompatTextView txtDetails;
    @BindView(R.id.btn_rename)
    LinearLayout btnRename;
    @BindView(R.id.btn_open_another_app)
    LinearLayout btnOpenAnotherApp;
    @BindView(R.id.btn_details)
    LinearLayout btnDetails;
    @BindView(R.id.lout_selected)
    RelativeLayout loutSelected;
    @BindView(R.id.btn_copy)
    LinearLayout btnCopy;
    @BindView(R.id.txt_copy)
    AppCompatTextView txtCopy;

    /**
     * DeleteTask shows and dismisses this only when it is non-null and in the matching showing
     * state.
     */
    ProgressDialog loadingDialog;

    /**
     * The list behind the adapter: getFileList appends to it, setDateWiseSortAs orders it, and the
     * selection actions flip flags on its models in place. FileGetTask never clears it, so a
     * caller must clear it before a rescan or entries repeat.
     */
    ArrayList<InternalStorageFilesModel> fileList = new ArrayList<>();
    RecentAdapter adapter;
    String rootPath;
    /**
     * Tracks the select-all toggle; ll_check_all flips it, while iv_close and setClose reset it to
     * false.
     */
    boolean isCheckAll = false;
    /**
     * Selected count as of the last setSelectedFile, set to zero by move, copy and deselect-all
     * but left alone by setClose and iv_close; showMoreOption decides which options to enable from
     * it.
     */
    int selected_Item = 0;
    /**
     * Index of the first selected entry, set by showMoreOption and read by rename, details and
     * open-with even after the selection flags have been cleared.
     */
    int pos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_large_file);
        ButterKnife.bind(this);
        iniView();
    }

    /**
     * Sets up the toolbar with a back arrow routed through onBackPressed, so the arrow closes the
     * panel and selection mode before leaving, then starts the first scan.
     */
    private void iniView() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Large File");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // fileList is still empty at this point, so the first scan needs no clear before it runs.
        new FileGetTask().execute();
    }

    /**
     * Counts the selected files and updates the bottom options for the selection.
     */
    private void setSelectedFile() {
        // Recounts by walking the whole list rather than adjusting a running total, so the count
        // stays right after any mix of toggles, select-all or long clicks.
        int selectedItem = 0;
        for (int i = 0; i < fileList.size(); i++) {
            if (fileList.get(i).isSelected()) {
                selectedItem = selectedItem + 1;
                if (fileList.get(i).isDir()) {

                } else {

                }
            }
        }
        // OnSelected with false and true hides the toolbar and shows the selection header carrying
        // the new count.
        llBottomOption.setVisibility(View.VISIBLE);
        OnSelected(false, true, selectedItem);
        selected_Item = selectedItem;
        // With nothing selected the send, move, delete and more actions are tinted colorAccent and
        // disabled; with one or more they are tinted black and enabled. For example, unticking the
        // last of two selected items drops the count to 0 and greys all four again.
        if (selected_Item == 0) {
            imgSend.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
            loutSend.setClickable(false);
            loutSend.setEnabled(false);

            imgMove.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
            loutMove.setClickable(false);
            loutMove.setEnabled(false);

            imgDelete.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
            loutDelete.setClickable(false);
            loutDelete.setEnabled(false);

            imgMore.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
            loutMore.setClickable(false);
            loutMore.setEnabled(false);
        } else {
            imgSend.setColorFilter(ContextCompat.getColor(this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
            loutSend.setClickable(true);
            loutSend.setEnabled(true);

            imgMove.setColorFilter(ContextCompat.getColor(this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
            loutMove.setClickable(true);
            loutMove.setEnabled(true);

            imgDelete.setColorFilter(ContextCompat.getColor(this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
            loutDelete.setClickable(true);
            loutDelete.setEnabled(true);

            imgMore.setColorFilter(ContextCompat.getColor(this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
            loutMore.setClickable(true);
            loutMore.setEnabled(true);
        }
    }

    /**
     * Handles clicks on the toolbar, selection bar, bottom options and more options.
     *
     * @param view clicked view
     */

    @Override
    public void onBackPressed() {
        // Back closes the more-options panel first, then selection mode, and only then the screen.
        if (llMoreOption.getVisibility() == View.VISIBLE) {
            llMoreOption.setVisibility(View.GONE);
        } else if (loutSelected.getVisibility() == View.VISIBLE) {
            // setClose unticks every entry, hides checkboxes and brings the toolbar back, so a
            // second back press then leaves the screen.
            setClose();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Dispatches the clicks bound in the annotation by view id; a view id missing from the
     * annotation never reaches this switch.
     */
    @OnClick({R.id.iv_close, R.id.ll_check_all, R.id.lout_more_top, R.id.btn_rename, R.id.btn_open_another_app, R.id.btn_details, R.id.lout_send, R.id.lout_move, R.id.lout_delete, R.id.lout_more, R.id.btn_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Leaves selection mode: unticks and hides every checkbox, resets select-all and
            // restores the toolbar, but leaves selected_Item at its old value.
            case R.id.iv_close:
                isCheckAll = false;
                ivCheckAll.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
                for (int i = 0; i < fileList.size(); i++) {
                    fileList.get(i).setSelected(false);
                    fileList.get(i).setCheckboxVisible(false);
                }
                adapter.notifyDataSetChanged();

                llBottomOption.setVisibility(View.GONE);
                loutSelected.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                break;

            case R.id.ll_check_all:
                // Turning select-all off also leaves selection mode; turning it on keeps
                // checkboxes as they are and recounts through selectEvent and setSelectedFile.
                if (isCheckAll) {
                    isCheckAll = false;
                    selectEvent(false);
                    ivCheckAll.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
                    loutSelected.setVisibility(View.GONE);
                    toolbar.setVisibility(View.VISIBLE);
                } else {
                    isCheckAll = true;
                    selectEvent(true);
                    ivCheckAll.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                }
                break;

            case R.id.lout_send:
                sendFile();
                break;

            case R.id.lout_move: {
                // Move collects the selected paths and clears every selection before launching, so
                // the list is back in browse mode whether or not the move later succeeds.
                llMoreOption.setVisibility(View.GONE);
                ArrayList<String> moveList = new ArrayList<>();
                for (int i = 0; i < fileList.size(); i++) {
                    if (fileList.get(i).isSelected()) {
                        moveList.add(fileList.get(i).getFilePath());
                        fileList.get(i).setSelected(false);
                        fileList.get(i).setCheckboxVisible(false);
                    } else {
                        fileList.get(i).setSelected(false);
                        fileList.get(i).setCheckboxVisible(false);
                    }
                }
                adapter.notifyDataSetChanged();
                selected_Item = 0;
                OnSelected(true, false, selected_Item);
                llBottomOption.setVisibility(View.GONE);

                // Request code 100 marks a move; onActivityResult rescans when it returns with
                // RESULT_OK. With no paths collected only a toast appears.
                if (moveList.size() != 0) {
                    Intent intent = new Intent(this, CopyFileActivity.class);
                    intent.putExtra("Type", "Move");
                    intent.putExtra("moveList", moveList);
                    startActivityForResult(intent, 100);
                } else {
                    Toast.makeText(this, "Please select file", Toast.LENGTH_SHORT).show();
                }
            }
            break;

            case R.id.lout_delete:
                showDeleteDialog();
                break;

            case R.id.lout_more:
                // The more button toggles the panel; opening it goes through showMoreOption so pos
                // and the enabled options are recomputed from the current selection first.
                if (llMoreOption.getVisibility() == View.VISIBLE) {
                    llMoreOption.setVisibility(View.GONE);
                } else {
                    showMoreOption();
                }
                break;

            // lout_more_top only hides the panel and changes no selection.
            case R.id.lout_more_top:
                llMoreOption.setVisibility(View.GONE);
                break;

            case R.id.btn_rename:
                // Rename drops selection mode before the dialog opens; the dialog works from pos,
                // not from the selection flags.
                llMoreOption.setVisibility(View.GONE);
                setClose();
                showRenameDialog();
                break;

            case R.id.btn_details:
                // showDetailsDialog reads pos and clears the selection itself after it opens.
                llMoreOption.setVisibility(View.GONE);
                showDetailsDialog();
                break;

            case R.id.btn_open_another_app:
                llMoreOption.setVisibility(View.GONE);
                // Works on pos from showMoreOption; setClose has already cleared the flags, but
                // pos still names the chosen entry.
                setClose();
                File file_2 = new File(fileList.get(pos).getFilePath());
                // getUriForFile needs this authority to match a FileProvider declared for the app
                // and the file to lie inside its configured paths, otherwise it throws
                // IllegalArgumentException.
                Uri uri_2 = FileProvider.getUriForFile(this, getPackageName() + ".provider", file_2);
                Intent intent_2 = new Intent();
                intent_2.setAction(Intent.ACTION_VIEW);
                String mimeType_2 = Utils.getMimeTypeFromFilePath(file_2.getPath());
                intent_2.setDataAndType(uri_2, mimeType_2);
                intent_2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent_2, "Open with"));
                break;

            case R.id.btn_copy:
                // Copy mirrors move, except for the Type extra "Copy" and request code 200, which
                // onActivityResult uses to pick its toast.
                llMoreOption.setVisibility(View.GONE);
                ArrayList<String> moveyList = new ArrayList<>();
                for (int i = 0; i < fileList.size(); i++) {
                    if (fileList.get(i).isSelected()) {
                        moveyList.add(fileList.get(i).getFilePath());
                        fileList.get(i).setSelected(false);
                        fileList.get(i).setCheckboxVisible(false);
                    } else {
                        fileList.get(i).setSelected(false);
                        fileList.get(i).setCheckboxVisible(false);
                    }
                }
                adapter.notifyDataSetChanged();
                selected_Item = 0;
                OnSelected(true, false, selected_Item);
                llBottomOption.setVisibility(View.GONE);

                if (moveyList.size() != 0) {
                    Intent intent = new Intent(this, CopyFileActivity.class);
                    intent.putExtra("Type", "Copy");
                    intent.putExtra("moveList", moveyList);
                    startActivityForResult(intent, 200);
                } else {
                    Toast.makeText(this, "Please select file", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both a finished copy and a finished move clear the list and rescan, since files may have
        // entered, left or moved within the scanned tree; any other result leaves the list as it
        // is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 200) {
                fileList.clear();
                new FileGetTask().execute();
                Toast.makeText(this, "Copy file successfully", Toast.LENGTH_SHORT).show();
            } else if (requestCode == 100) {
                fileList.clear();
                new FileGetTask().execute();
                Toast.makeText(this, "Move file successfully", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Renames the entry at pos. The OK handler picks one of four paths: an empty name shows a
     * toast, a name equal to the current one ignoring case keeps the dialog open, a directory or a
     * file whose new last dot part matches the old extension is renamed at once, and any other
     * file name first asks for confirmation.
     */
    private void showRenameDialog() {
        // Selection mode is cleared here too, so every caller reaches the dialog with checkboxes
        // hidden.
        setClose();
        File file = new File(fileList.get(pos).getFilePath());
        Dialog dialog = new Dialog(this, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_rename);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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
                String extension = Utils.getFilenameExtension(file.getName());
                if (!edtFileName.getText().toString().isEmpty()) {
                    if (edtFileName.getText().toString().equalsIgnoreCase(file.getName())) {
                        // The dialog is already on screen, so this keeps it open and no rename
                        // happens.
                        dialog.show();
                    } else {
                        if (!file.isDirectory()) {
                            // Only the part after the last dot is compared with the old
                            // extension. For example, "clip.mp4" against extension "mp4" renames
                            // directly, while any other last part opens the confirmation dialog
                            // first.
                            String[] nameParts = edtFileName.getText().toString().split("\\.");
                            if (nameParts.length > 1 && nameParts[nameParts.length - 1].equalsIgnoreCase(extension)) {
                                Log.e("", "rename");
                                dialog.dismiss();
                                reNameFile(file, edtFileName.getText().toString());
                            } else {
                                // A name with no dot, such as "clip", splits into a single part
                                // and so always lands here.
                                Log.e("", "show mimeType dialog");
                                Dialog dialog1 = new Dialog(LargeFileActivity.this, R.style.WideDialog);
                                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog1.setCancelable(true);
                                dialog1.setContentView(R.layout.dialog_rename_validation);
                                dialog1.setCanceledOnTouchOutside(true);
                                dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                dialog1.getWindow().setGravity(Gravity.BOTTOM);
                                View btnCancel = dialog1.findViewById(R.id.btn_cancel);
                                View btnOk = dialog1.findViewById(R.id.btn_ok);
                                btnCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Cancelling the confirmation puts the old name back in
                                        // the field and leaves the rename dialog open for another
                                        // try.
                                        dialog1.dismiss();
                                        edtFileName.setText(file.getName());
                                    }
                                });
                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Confirming closes both dialogs and renames with the
                                        // typed name as it stands, changed extension included.
                                        dialog1.dismiss();
                                        dialog.dismiss();
                                        reNameFile(file, edtFileName.getText().toString());
                                    }
                                });
                                dialog1.show();
                            }
                        } else {
                            // Directories skip the extension check and are renamed straight away.
                            dialog.dismiss();
                            reNameFile(file, edtFileName.getText().toString());
                        }
                    }
                } else {
                    Toast.makeText(LargeFileActivity.this, "New name can't be empty.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds the target beside the source in the same parent folder. An existing target shows the
     * same-name dialog and nothing changes; a failed renameTo shows a toast and returns before the
     * list is touched; success rewrites the name and path of the model at pos and redraws only
     * that row.
     */
    private void reNameFile(File file, String newName) {
        File file2 = new File(file.getParent() + "/" + newName);
        Log.e("1", "file name: " + file.getPath());
        Log.e("2", "file2 name: " + file2.getPath());
        if (file2.exists()) {
            Log.e("rename", "File already exists!");
            showRenameValidationDialog();
        } else {
            boolean ret = file.renameTo(file2);
            if (ret) {
                Log.e("LOG", "File renamed...");
            } else {
                Log.e("LOG", "File not renamed...");
                Toast.makeText(this, "Rename file failed", Toast.LENGTH_SHORT).show();
                return;
            }
            fileList.get(pos).setFileName(file2.getName());
            fileList.get(pos).setFilePath(file2.getPath());
            adapter.notifyItemChanged(pos);
            Toast.makeText(this, "Rename file successfully", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tells the user the name is taken; its single button only dismisses it, and the file keeps
     * its old name.
     */
    private void showRenameValidationDialog() {
        Dialog dialog = new Dialog(LargeFileActivity.this, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_rename_same_name_validation);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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
     * Back and outside touches cannot dismiss this dialog, so only Yes or No closes it. Yes sets
     * HomeActivity.isUpDate before DeleteTask starts; No leaves the selection as it was.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure do you want to delete it?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                HomeActivity.isUpDate = true;
                new DeleteTask().execute();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Fills the details sheet from the File at pos as storage reports it now, not from the stored
     * model, so size, dates and flags are current.
     */
    private void showDetailsDialog() {
        Dialog dialog = new Dialog(this, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_details);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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

        File selectedFile = new File(fileList.get(pos).getFilePath());
        if (selectedFile.isDirectory()) {
            ivFolder.setImageDrawable(getResources().getDrawable(R.drawable.ic_folder_file));
        } else {
            ivFolder.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_type_document));
        }
        txtFileName.setText(selectedFile.getName());
        txtLocation.setText(selectedFile.getPath());
        // hh gives a twelve-hour hour followed by the AM/PM marker, so a time of 14:05 reads as
        // 02:05 with the PM marker.
        SimpleDateFormat pdfFormat = new SimpleDateFormat("dd/MM/yy hh:mm a");
        txtLastModified.setText(pdfFormat.format(selectedFile.lastModified()));
        txtSize.setText(Formatter.formatShortFileSize(this, selectedFile.length()));
        if (selectedFile.isHidden()) {
            txtHidden.setText("Yes");
        } else {
            txtHidden.setText("No");
        }
        if (selectedFile.canRead()) {
            txtReadable.setText("Yes");
        } else {
            txtReadable.setText("No");
        }
        if (selectedFile.canWrite()) {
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
        // Selection is cleared only after the dialog is shown; the dialog already holds its
        // values, so clearing does not change what it shows.
        setClose();
    }

    /**
     * Leaves selection mode without resetting selected_Item; that value only feeds the header
     * text, and the header is hidden in the same call.
     */
    private void setClose() {
        isCheckAll = false;
        for (int i = 0; i < fileList.size(); i++) {
            fileList.get(i).setSelected(false);
            fileList.get(i).setCheckboxVisible(false);
        }
        adapter.notifyDataSetChanged();
        OnSelected(true, false, selected_Item);
        llBottomOption.setVisibility(View.GONE);
    }

    /**
     * If nothing is selected, pos keeps its previous value. Enabled options: none with zero
     * selected, only copy with two or more, and with exactly one rename, details and copy, plus
     * open-with unless the entry is a directory.
     */
    private void showMoreOption() {
        for (int i = 0; i < fileList.size(); i++) {
            if (fileList.get(i).isSelected()) {
                pos = i;
                break;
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
            if (fileList.get(pos).isDir()) {
                btnOpenAnotherApp.setClickable(false);
                btnOpenAnotherApp.setEnabled(false);
                txtOpenAnotherApp.setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                btnOpenAnotherApp.setClickable(true);
                btnOpenAnotherApp.setEnabled(true);
                txtOpenAnotherApp.setTextColor(getResources().getColor(R.color.black));
            }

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
     * Shares every selected entry that is not a directory through one ACTION_SEND_MULTIPLE intent
     * carrying FileProvider URIs with read access granted; the wildcard type leaves each receiving
     * app to resolve the type per URI. With nothing selected the chooser still opens, with an
     * empty stream list.
     */
    private void sendFile() {
        ArrayList<Uri> filesUris = new ArrayList<>();
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        for (int i = 0; i < fileList.size(); i++) {
            if (fileList.get(i).isSelected() && !fileList.get(i).isDir()) {
                File file = new File(fileList.get(i).getFilePath());
                Uri fileUri_2 = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                filesUris.add(fileUri_2);
            }
        }
        shareIntent.setType("*/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, filesUris);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(shareIntent, "Share with..."));
    }

    /**
     * true selects every entry and recounts through setSelectedFile; false unselects and hides
     * every checkbox, hides the bottom bar and zeroes selected_Item, leaving the header and
     * toolbar to the caller.
     */
    private void selectEvent(boolean isSelected) {
        if (isSelected) {
            for (int i = 0; i < fileList.size(); i++) {
                fileList.get(i).setSelected(true);
            }
            adapter.notifyDataSetChanged();
            setSelectedFile();
        } else {
            for (int i = 0; i < fileList.size(); i++) {
                fileList.get(i).setSelected(false);
                fileList.get(i).setCheckboxVisible(false);
            }
            adapter.notifyDataSetChanged();
            llBottomOption.setVisibility(View.GONE);
            selected_Item = 0;
        }
    }

    /**
     * Rescans storage in three stages: onPreExecute detaches the adapter and shows the spinner,
     * doInBackground walks rootPath into fileList, and onPostExecute sorts, rebinds and wires the
     * click listeners.
     */
    @SuppressLint("StaticFieldLeak")
    class FileGetTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            // The list is refilled off the main thread, so no adapter reads it until the scan ends.
            recyclerView.setAdapter(null);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            getFileList(new File(rootPath));
            return null;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);
            // An empty result shows the empty view and builds no adapter, so adapter keeps
            // whatever it held before this scan.
            if (fileList == null || fileList.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
                // Sorted before the adapter is built, so rows appear newest first from the start.
                setDateWiseSortAs();
                recyclerView.setNestedScrollingEnabled(false);
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(LargeFileActivity.this);
                recyclerView.setLayoutManager(mLayoutManager);
                adapter = new RecentAdapter(LargeFileActivity.this, fileList);
                recyclerView.setAdapter(adapter);
                // Cache size equals the list size, so views for up to that many off-screen rows
                // are kept instead of being rebound.
                recyclerView.setItemViewCacheSize(fileList.size());
                adapter.setOnItemClickListener(new RecentAdapter.ClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        // Taps toggle selection only while checkboxes are showing; otherwise they
                        // open the file through openFile.
                        if (fileList.get(position).isCheckboxVisible()) {
                            if (fileList.get(position).isSelected()) {
                                fileList.get(position).setSelected(false);
                            } else {
                                fileList.get(position).setSelected(true);
                            }
                            adapter.notifyDataSetChanged();
                            setSelectedFile();
                        } else {
                            InternalStorageFilesModel model = fileList.get(position);
                            File file = new File(model.getFilePath());
                            openFile(file, model);
                        }
                    }
                });
                adapter.setOnLongClickListener(new RecentAdapter.LongClickListener() {
                    @Override
                    public void onItemLongClick(int position, View v) {
                        // A long click ticks the pressed entry and shows checkboxes on all
                        // entries, which puts the list into selection mode.
                        fileList.get(position).setSelected(true);
                        for (int i = 0; i < fileList.size(); i++) {
                            if (fileList.get(i) != null) {
                                fileList.get(i).setCheckboxVisible(true);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Set Selected file count and more than option
                        setSelectedFile();
                    }
                });
            }
        }
    }

    /**
     * visibility controls the toolbar and selectedVisibility the selection header. The text uses
     * "item" for 0 and 1 and "items" otherwise, so 3 reads "Selected 3 items".
     */
    public void OnSelected(boolean visibility, boolean selectedVisibility,
                           int selectedFiles) {
        if (visibility) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }

        if (selectedVisibility) {
            loutSelected.setVisibility(View.VISIBLE);
        } else {
            loutSelected.setVisibility(View.GONE);
        }

        if (selectedFiles == 0 || selectedFiles == 1) {
            txtSelect.setText("Selected " + selectedFiles + " item");
        } else {
            txtSelect.setText("Selected " + selectedFiles + " items");
        }
    }

    /**
     * Depth-first walk that skips any entry whose name starts with a dot, so hidden folders are
     * never entered. A file is kept only when Utils gives it a MIME type and it holds at least
     * 500,000,000 bytes; for example 600,000,000 passes and 499,999,999 does not.
     */
    @SuppressLint("DefaultLocale")
    private void getFileList(File dir) {
        File listFile[] = dir.listFiles();
        // listFiles returns null for a path that is not a readable directory, which ends that
        // branch without adding anything.
        if (listFile == null) {
            return;
        }

        for (File file : listFile) {
            if (file.getName().startsWith("."))
                continue;
            if (file.isFile()) {
                String mineType = Utils.getMimeTypeFromFilePath(file.getPath());
                if (mineType != null) {
                    // The formatted size only feeds the log message below.
                    String bytes = Formatter.formatShortFileSize(LargeFileActivity.this, file.length());
                    // The size is judged on the length: 500 MB as Formatter counts them, or more.
                    if (file.length() >= 500L * 1000 * 1000) {
                        Log.e("large", "fileSize: " + bytes + " length: " + file.length());
                        InternalStorageFilesModel model = new InternalStorageFilesModel();
                        model.setFileName(file.getName());
                        model.setFilePath(file.getPath());
                        if (file.isDirectory()) {
                            model.setDir(true);
                        } else {
                            model.setDir(false);
                        }
                        model.setCheckboxVisible(false);
                        model.setSelected(false);
                        model.setMineType(mineType);
                        fileList.add(model);
                    }
                }
            } else if (file.isDirectory()) {
                getFileList(file.getAbsoluteFile());
            }
        }
    }

    /**
     * Routes by the MIME type stored at scan time, compared ignoring case: JPEG, PNG and WebP go
     * to DisplayImageActivity, MP4 and Matroska to VideoViewActivity, ZIP and RAR to
     * ZipFileOpenActivity, and anything else to a system chooser.
     */
    private void openFile(File file, InternalStorageFilesModel model) {
        String mineType = model.getMineType();
        if (mineType != null && (mineType.equalsIgnoreCase("image/jpeg") ||
                mineType.equalsIgnoreCase("image/png") ||
                mineType.equalsIgnoreCase("image/webp"))) {
            Intent intent = new Intent(LargeFileActivity.this, DisplayImageActivity.class);
            intent.putExtra("path", file.getAbsolutePath());
            startActivity(intent);
        } else if (mineType != null && (mineType.equalsIgnoreCase("video/mp4") ||
                mineType.equalsIgnoreCase("video/x-matroska"))) {
            Intent intent = new Intent(LargeFileActivity.this, VideoViewActivity.class);
            intent.putExtra("path", model.getFilePath());
            startActivity(intent);
        } else if (mineType != null && (mineType.equalsIgnoreCase("application/zip") ||
                mineType.equalsIgnoreCase("application/rar"))) {
            Intent intent = new Intent(LargeFileActivity.this, ZipFileOpenActivity.class);
            intent.putExtra("ZipName", model.getFileName());
            intent.putExtra("ZipPath", model.getFilePath());
            startActivity(intent);
        } else {
            // The chooser branch recomputes the type from the path and grants read access on the
            // FileProvider URI so the chosen app can open the file.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            String mimeType = Utils.getMimeTypeFromFilePath(file.getPath());
            intent.setDataAndType(uri, mimeType);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Open with"));
        }
    }

    /**
     * Compares modification times after a round trip through a minute-precision format, so times
     * within the same minute compare equal; 10:05:12 and 10:05:48 tie, for example.
     * Collections.sort is stable, so ties keep scan order, and the reverse that follows turns
     * ascending order into newest first, flipping tie order as well.
     */
    private void setDateWiseSortAs() {
        Collections.sort(fileList, new Comparator<InternalStorageFilesModel>() {
            public int compare(InternalStorageFilesModel m1, InternalStorageFilesModel m2) {
                File f1 = new File(m1.getFilePath());
                File f2 = new File(m2.getFilePath());
                SimpleDateFormat dataFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                final String d1 = dataFormat.format(f1.lastModified());
                final String d2 = dataFormat.format(f2.lastModified());
                Date date1 = null;
                Date date = null;
                try {
                    date1 = dataFormat.parse(d1);
                    date = dataFormat.parse(d2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return date1.compareTo(date);
            }
        });
        Collections.reverse(fileList);
    }

    /**
     * Deletes selected entries off the main thread, then replaces fileList with what remains. It
     * walks a new ArrayList holding the same model objects, so flag changes made here also reach
     * the rows on screen.
     */
    @SuppressLint("StaticFieldLeak")
    class DeleteTask extends AsyncTask<String, Integer, Void> {
        ArrayList<InternalStorageFilesModel> deleteList;
        boolean failed = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Copied on the main thread before the background walk starts, so the walk never
            // changes the size of the list the adapter reads.
            deleteList = new ArrayList<>(fileList);
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.setMessage("Delete file...");
                loadingDialog.show();
            }
        }

        @Override
        protected Void doInBackground(String... strings) {
            // Walks a copy of the list: selected entries are deleted from storage and dropped
            // from the copy, and every entry left behind loses its selection and checkbox.
            for (int i = 0; i < deleteList.size(); i++) {
                if (deleteList.get(i).isSelected()) {
                    File file = new File(deleteList.get(i).getFilePath());
                    // The content resolver is asked to delete through the FileProvider URI before
                    // the leftover check runs.
                    Uri fileUri = FileProvider.getUriForFile(LargeFileActivity.this, getPackageName() + ".provider", file);
                    getContentResolver().delete(fileUri, null, null);
                    // A file that is still there goes through forceDelete; one that can't be
                    // deleted stays in the list, unselected, and the toast says so.
                    if (!Utils.deleteLeftover(file)) {
                        failed = true;
                        deleteList.get(i).setCheckboxVisible(false);
                        deleteList.get(i).setSelected(false);
                        continue;
                    }
                    // Stepping i back after remove keeps the next entry, now shifted into slot i,
                    // from being skipped. With selected entries at 0 and 1, removing the first
                    // moves the second to 0, and i returns to 0 on the next pass.
                    deleteList.remove(i);
                    i = i - 1;
                } else {
                    deleteList.get(i).setCheckboxVisible(false);
                    deleteList.get(i).setSelected(false);
                }
            }
            return null;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Restores the toolbar, hides the header and bottom bar, then swaps in the surviving
            // entries and redraws the whole list.
            OnSelected(true, false, 0);
            llBottomOption.setVisibility(View.GONE);
            fileList.clear();
            fileList.addAll(deleteList);
            adapter.notifyDataSetChanged();
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            // The toast depends only on failed, which is set by any selected entry that could not
            // be deleted.
            Toast.makeText(LargeFileActivity.this, failed ? "Some files could not be deleted" : "Delete file successfully", Toast.LENGTH_SHORT).show();
        }
    }
}
