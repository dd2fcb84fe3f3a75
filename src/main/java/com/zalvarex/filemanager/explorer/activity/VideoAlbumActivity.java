/*
 * Shows a four-column grid of videos passed in by the launching intent and lets the user select
 * them to share, copy, move, delete, rename, inspect or open in another app. Each VideoModel
 * carries its own selected and checkbox-visible flags. Click handlers flip those flags,
 * setSelectedFile recounts them into totalSelect, and OnSelected swaps the toolbar for the
 * selection bar. Copy and move pass the chosen paths to CopyFileActivity and finish in
 * onActivityResult under request codes 200 and 100. Deletion runs DeleteTask, which then starts
 * Task to prune the list on the main thread; single-file actions act on mainPos, which
 * showMoreOption sets.
 */
package com.zalvarex.filemanager.explorer.activity;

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
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import com.zalvarex.filemanager.explorer.adapter.AlbumVideoAdapter;
import com.zalvarex.filemanager.explorer.data.VideoModel;
import com.zalvarex.filemanager.explorer.utils.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

public class VideoAlbumActivity extends AppCompatActivity {

    @BindView(R.id.img_send)
    ImageView imgSend;
    @BindView(R.id.img_move)
    ImageView imgMove;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_copy)
    LinearLayout btnCopy;
    @BindView(R.id.txt_copy)
    AppCompatTextView txtCopy;
    @BindView(R.id.btn_rename)
    LinearLayout btnRename;
    @BindView(R.id.txt_rename)
    AppCompatTextView txtRename;
    @BindView(R.id.btn_open_another_app)
    LinearLayout btnOpenAnotherApp;
    @BindView(R.id.txt_open_another_app)
    AppCompatTextView txtOpenAnotherApp;
    @BindView(R.id.btn_details)
    LinearLayout btnDetails;
    @BindView(R.id.txt_details)
    AppCompatTextView txtDetails;
    @BindView(R.id.ll_more_option)
    RelativeLayout llMoreOption;
    @BindView(R.id.lout_more)
    LinearLayout loutMore;
    @BindView(R.id.iv_check_all)
    AppCompatImageView ivCheckAll;
    @BindView(R.id.txt_select)
    AppCompatTextView txtSelect;
    @BindView(R.id.lout_selected)
    RelativeLayout loutSelected;
    @BindView(R.id.ll_bottom_option)
    LinearLayout llBottomOption;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Directory path taken from the "MainPath" extra during setup.
     */
    String path;
    /**
     * Count of selected items. setSelectedFile recomputes it; setClose, copy, move and delete
     * reset it to 0. showMoreOption reads it to decide which options are enabled.
     */
    int totalSelect = 0;
    /**
     * Remembers whether select-all is on, so the next tap on the toggle clears everything instead
     * of selecting it.
     */
    boolean isCheckAll = false;
    /**
     * Created only when the intent list is non-empty. Every selection change calls
     * notifyDataSetChanged on it.
     */
    AlbumVideoAdapter adapter;

    /**
     * Replaced by the intent's "List" extra at setup, and that extra may be null. The adapter is
     * given this same list, and all handlers mutate it in place before notifying the adapter.
     */
    ArrayList<VideoModel> videoList = new ArrayList<>();
    /**
     * Buffer of paths for the copy action, cleared before each fill so earlier copies do not carry
     * over.
     */
    ArrayList<String> copyList = new ArrayList<>();
    /**
     * Shared by the two delete tasks: DeleteTask creates and shows it, and Task dismisses it when
     * pruning is done.
     */
    ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_show);
        // Binding must follow setContentView so the @BindView fields resolve against this layout,
        // and it must precede intView, which uses them.
        ButterKnife.bind(this);

        intView();
    }

    /**
     * Sets up the toolbar with a back arrow that routes through onBackPressed, then reads the
     * intent extras and either shows the empty view or builds the grid and its click handlers.
     */
    private void intView() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        videoList = (ArrayList<VideoModel>) intent.getSerializableExtra("List");
        getSupportActionBar().setTitle(intent.getStringExtra("title"));
        path = intent.getStringExtra("MainPath");
        // A null or empty list shows only the empty placeholder, and no adapter or listeners are
        // created in that case.
        if (videoList == null || videoList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
            // Setting the data in the recyclerView
            recyclerView.setLayoutManager(gridLayoutManager);
            adapter = new AlbumVideoAdapter(this, videoList);
            recyclerView.setAdapter(adapter);
            // Sizes the view cache to the whole list, so every item view stays cached instead of
            // being recycled while scrolling.
            recyclerView.setItemViewCacheSize(videoList.size());

            adapter.setOnItemClickListener(new AlbumVideoAdapter.ClickListener() {
                @Override
                public void onItemClick(int pos, View view) {
                    // While checkboxes are shown, a tap toggles that item's selection and
                    // recounts; otherwise the tap opens VideoViewActivity with the item's path.
                    if (videoList.get(pos).isCheckboxVisible()) {
                        if (videoList.get(pos).isSelected()) {
                            videoList.get(pos).setSelected(false);
                        } else {
                            videoList.get(pos).setSelected(true);
                        }
                        adapter.notifyDataSetChanged();
                        setSelectedFile();
                    } else {
                        Intent intent = new Intent(VideoAlbumActivity.this, VideoViewActivity.class);
                        intent.putExtra("path", videoList.get(pos).getPath());
                        startActivity(intent);
                    }
                }
            });

            adapter.setOnLongClickListener(new AlbumVideoAdapter.LongClickListener() {
                @Override
                public void onItemLongClick(int pos, View view) {
                    // A long press always selects the pressed item. The first long press also
                    // turns on checkboxes for every item, which puts the grid into selection mode.
                    videoList.get(pos).setSelected(true);
                    if (!videoList.get(pos).isCheckboxVisible()) {
                        for (int i = 0; i < videoList.size(); i++) {
                            videoList.get(i).setCheckboxVisible(true);
                        }
                    }
                    setSelectedFile();
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {

        // Back closes one layer at a time: first the more-options panel, then selection mode
        // (clearing every selection), and only then finishes with RESULT_OK.
        if (llMoreOption.getVisibility() == View.VISIBLE) {
            llMoreOption.setVisibility(View.GONE);
        } else if (loutSelected.getVisibility() == View.VISIBLE) {
            loutSelected.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            setClose();
        } else {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Single ButterKnife handler for every button in the selection bar, bottom bar and
     * more-options panel, dispatched on the view id.
     */
    @OnClick({R.id.btn_rename, R.id.btn_open_another_app, R.id.lout_delete, R.id.btn_details, R.id.lout_send,
            R.id.lout_move, R.id.iv_close, R.id.ll_check_all, R.id.btn_copy, R.id.lout_more, R.id.lout_more_top,
            R.id.ll_more_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                setClose();
                break;
            case R.id.ll_check_all:
                // Toggles select-all. Turning it off also hides every checkbox, leaving selection
                // mode entirely. The icon tint shows the state: primary colour when on, black when
                // off.
                if (isCheckAll) {
                    isCheckAll = false;
                    for (int i = 0; i < videoList.size(); i++) {
                        videoList.get(i).setCheckboxVisible(false);
                        videoList.get(i).setSelected(false);
                    }
                    ivCheckAll.setColorFilter(ContextCompat.getColor(this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
                } else {
                    isCheckAll = true;
                    for (int i = 0; i < videoList.size(); i++) {
                        videoList.get(i).setCheckboxVisible(true);
                        videoList.get(i).setSelected(true);
                    }
                    ivCheckAll.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
                }
                setSelectedFile();
                adapter.notifyDataSetChanged();
                break;

            case R.id.btn_copy:
                // Collects the selected paths into copyList and clears every item's flags in the
                // same pass, so the grid is back to normal before CopyFileActivity opens.
                copyList.clear();
                for (int i = 0; i < videoList.size(); i++) {
                    if (videoList.get(i).isSelected()) {
                        copyList.add(videoList.get(i).getPath());
                        videoList.get(i).setSelected(false);
                        videoList.get(i).setCheckboxVisible(false);
                    } else {
                        videoList.get(i).setSelected(false);
                        videoList.get(i).setCheckboxVisible(false);
                    }
                }
                setClose();
                adapter.notifyDataSetChanged();
                totalSelect = 0;
                OnSelected(true, false, totalSelect);
                llBottomOption.setVisibility(View.GONE);
                llMoreOption.setVisibility(View.GONE);
                // Request code 200 marks a copy; onActivityResult uses it to tell the result apart
                // from a move.
                if (copyList.size() != 0) {
                    startActivityForResult(new Intent(this, CopyFileActivity.class).putExtra("Type", "Copy").putExtra("moveList", copyList), 200);
                } else {
                    Toast.makeText(this, "Please select file", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.lout_more_top:
                llMoreOption.setVisibility(View.GONE);
                break;
            case R.id.lout_more:
                // The more button toggles the panel. Opening it goes through showMoreOption so the
                // enabled options match the current selection count.
                if (llMoreOption.getVisibility() == View.VISIBLE) {
                    llMoreOption.setVisibility(View.GONE);
                } else {
                    showMoreOption();
                }
                break;

            case R.id.lout_send:
                sendFile();
                break;
            case R.id.lout_move:
                // Unlike copy, move leaves the items selected. onActivityResult with request code
                // 100 then removes exactly the items that are still selected.
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < videoList.size(); i++) {
                    if (videoList.get(i).isSelected()) {
                        list.add(videoList.get(i).getPath());
                    }
                }
                adapter.notifyDataSetChanged();


                totalSelect = 0;
                OnSelected(true, false, totalSelect);
                llBottomOption.setVisibility(View.GONE);
                llMoreOption.setVisibility(View.GONE);
                // Request code 100 marks a move. With nothing selected, a toast is shown and no
                // activity starts.
                if (list.size() != 0) {
                    startActivityForResult(new Intent(this, CopyFileActivity.class).putExtra("Type", "Move").putExtra("moveList", list), 100);
                } else {
                    Toast.makeText(this, "Please select file", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.lout_delete:
                showDeleteDialog();
                break;
            case R.id.btn_open_another_app:
                llMoreOption.setVisibility(View.GONE);
                setClose();

                // Uses mainPos, which showMoreOption set when the panel opened; setClose clears
                // the flags but not mainPos. The option is enabled only when exactly one item is
                // selected.
                File file = new File(videoList.get(mainPos).getPath());
                // Wraps the file in a content URI whose authority is the package name plus
                // ".provider". The read-grant flag added below lets the chosen app open it.
                Uri uri = FileProvider.getUriForFile(
                        getApplicationContext(),
                        getPackageName() + ".provider",
                        file);

                Intent newIntent = new Intent();
                newIntent.setAction(Intent.ACTION_VIEW);
                newIntent.setDataAndType(uri, Utils.getMimeTypeFromFilePath(file.getPath()));
                newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                startActivity(Intent.createChooser(newIntent, "Open with"));
                break;
            case R.id.btn_rename:
                llMoreOption.setVisibility(View.GONE);
                setClose();
                showRenameDialog();
                break;
            case R.id.btn_details:
                llMoreOption.setVisibility(View.GONE);
                showDetailsDialog();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled move keeps its items selected
        // in the list.
        if (resultCode == RESULT_OK) {
            if (requestCode == 200) {
                totalSelect = 0;
                OnSelected(true, false, totalSelect);
                llBottomOption.setVisibility(View.GONE);
                llMoreOption.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                Toast.makeText(this, "Copy file successfully", Toast.LENGTH_SHORT).show();
            } else if (requestCode == 100) {
                totalSelect = 0;
                OnSelected(true, false, totalSelect);
                llBottomOption.setVisibility(View.GONE);
                llMoreOption.setVisibility(View.GONE);

                // Removes the still-selected (moved) items and resets the rest. Stepping i back
                // after a removal keeps the next item from being skipped: with [A selected, B
                // selected, C], A is removed at i=0, i becomes -1 then 0, and B is found at index
                // 0.
                for (int i = 0; i < videoList.size(); i++) {
                    if (videoList.get(i).isSelected()) {
                        videoList.remove(i);
                        i = i - 1;
                    } else {
                        videoList.get(i).setSelected(false);
                        videoList.get(i).setCheckboxVisible(false);
                    }
                }
                adapter.notifyDataSetChanged();
                Toast.makeText(this, "Move file successfully", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Index of the first selected item, set when the more-options panel opens. Open-with, rename
     * and details all act on this one item.
     */
    int mainPos = 0;

    /**
     * Confirmation is not cancellable, so the user must choose Yes or No. Only Yes starts
     * DeleteTask.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure do you want to delete it?");
        builder.setCancelable(false);

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // Sets a static flag on HomeActivity before the delete starts.
                HomeActivity.isUpDate = true;
                new DeleteTask().execute();
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void showDetailsDialog() {
        final Dialog dialog = new Dialog(this, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_details);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        final AppCompatImageView ivFolder = dialog.findViewById(R.id.iv_folder);

        AppCompatTextView txtFileName = dialog.findViewById(R.id.txt_file_name);
        AppCompatTextView txtLocation = dialog.findViewById(R.id.txt_location);
        AppCompatTextView txtSize = dialog.findViewById(R.id.txt_size);
        AppCompatTextView txtLastModified = dialog.findViewById(R.id.txt_last_modified);
        AppCompatTextView txtReadable = dialog.findViewById(R.id.txt_readable);
        AppCompatTextView txtWritable = dialog.findViewById(R.id.txt_writable);
        AppCompatTextView txtHidden = dialog.findViewById(R.id.txt_hidden);
        LinearLayout btnOk = dialog.findViewById(R.id.btn_ok);

        // Details describe only the item at mainPos, even though the file may be a directory, in
        // which case the folder icon is used.
        final File file = new File(videoList.get(mainPos).getPath());
        if (file.isDirectory()) {
            ivFolder.setImageDrawable(getResources().getDrawable(R.drawable.ic_folder_file));
        } else {
            ivFolder.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_type_document));
        }

        txtFileName.setText(file.getName());
        txtLocation.setText(file.getPath());
        // Pattern gives a two-digit day, month and year, with 12-hour time and an AM/PM marker,
        // from the file's lastModified milliseconds.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yy hh:mm a");
        String date = formatter.format(file.lastModified());
        txtLastModified.setText(date);
        // Formats the byte length in short human-readable units for the current locale.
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
        // Selection mode is cleared right after the dialog shows. The dialog already holds its
        // values, so this does not affect what it displays.
        setClose();
    }

    private void showRenameDialog() {
        // Clears selection first. The file to rename is taken from mainPos, which setClose does
        // not change.
        setClose();
        final File file = new File(videoList.get(mainPos).getPath());
        final Dialog dialog = new Dialog(this, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_rename);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        final AppCompatEditText edtFileName = dialog.findViewById(R.id.edt_file_name);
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

                // The extension of the current name is used below to check that a new file name
                // keeps it.
                String extension = Utils.getFilenameExtension(file.getName());
                if (!edtFileName.getText().toString().isEmpty()) {
                    // Entering the same name, ignoring case, just keeps the dialog open without
                    // renaming.
                    if (edtFileName.getText().toString().equalsIgnoreCase(file.getName())) {
                        dialog.show();
                    } else {

                        if (!file.isDirectory()) {
                            // The split uses an escaped literal dot, not the regex wildcard.
                            // "clip.mp4" gives ["clip", "mp4"], and the last part is compared
                            // with the current extension. A mismatch or a missing dot opens a
                            // confirmation instead of renaming.
                            String[] nameParts = edtFileName.getText().toString().split("\\.");
                            if (nameParts.length > 1 && nameParts[nameParts.length - 1].equalsIgnoreCase(extension)) {
                                dialog.dismiss();
                                reNameFile(file, edtFileName.getText().toString());
                            } else {
                                final Dialog validationDialog = new Dialog(VideoAlbumActivity.this, R.style.WideDialog);
                                validationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                validationDialog.setCancelable(true);
                                validationDialog.setContentView(R.layout.dialog_rename_validation);
                                validationDialog.setCanceledOnTouchOutside(true);
                                validationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                validationDialog.getWindow().setGravity(Gravity.BOTTOM);

                                // Cancelling the warning puts the original name back into the edit
                                // field and leaves the rename dialog open.
                                validationDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        validationDialog.dismiss();
                                        edtFileName.setText(file.getName());
                                    }
                                });

                                // Confirming the warning renames anyway, with the extension
                                // changed or dropped.
                                validationDialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        validationDialog.dismiss();
                                        dialog.dismiss();
                                        reNameFile(file, edtFileName.getText().toString());
                                    }
                                });
                                validationDialog.show();
                            }
                        } else {
                            // Directories skip the extension check and are renamed directly.
                            dialog.dismiss();
                            reNameFile(file, edtFileName.getText().toString());
                        }
                    }
                } else {
                    Toast.makeText(VideoAlbumActivity.this, "New name can't be empty.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog.show();


    }

    /**
     * Builds the target as the parent path plus "/" plus the new name, so the new name stays in
     * the same folder. For example, "/x/clip.mp4" renamed to "a.mp4" targets "/x/a.mp4".
     */
    private void reNameFile(File file, String s) {
        File file1 = new File(file.getParent() + "/" + s);
        // An existing target is never overwritten; the same-name warning is shown instead.
        if (file1.exists()) {
            showRenameValidationDialog();
        } else {
            boolean success = file.renameTo(new File(file.getParent() + "/" + s));
            // Only a successful rename updates the model at mainPos and refreshes the grid. A
            // failed renameTo shows nothing.
            if (success) {
                videoList.get(mainPos).setName(file1.getName());
                videoList.get(mainPos).setPath(file1.getPath());
                adapter.notifyDataSetChanged();
                Toast.makeText(this, "Rename file successfully", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Warning shown when the chosen name already exists in the folder; its OK button only
     * dismisses it.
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
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Records the first selected index as mainPos, then enables the panel's options by selection
     * count. With none selected, mainPos keeps its previous value.
     */
    private void showMoreOption() {
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i).isSelected()) {
                mainPos = i;
                break;
            }
        }

        llMoreOption.setVisibility(View.VISIBLE);
        // Nothing selected disables rename, open-with, details and copy, greying their labels with
        // colorAccent.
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
            // Two or more selected allows only copy, because rename, open-with and details each
            // act on one item.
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

            // Exactly one selected enables all four options.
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
     * Shares every selected file as a content URI through one ACTION_SEND_MULTIPLE chooser. With
     * nothing selected, the chooser still opens with an empty stream list.
     */
    private void sendFile() {
        ArrayList<Uri> uriArrayList = new ArrayList<>();

        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i).isSelected()) {
                uriArrayList.add(FileProvider.getUriForFile(
                        this,
                        getPackageName() + ".provider",
                        new File(videoList.get(i).getPath()))
                );
            }
        }

        // Wildcard type lets any app that accepts multiple streams appear in the chooser. The read
        // grant covers the URIs in EXTRA_STREAM.
        intent.setType("*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriArrayList);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, "Share with..."));
    }


    /**
     * Recounts selected items after any toggle and switches the bars to match, then stores the
     * count in totalSelect.
     */
    private void setSelectedFile() {

        int cont = 0;
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i).isSelected()) {
                cont = cont + 1;
            }
        }
        // Zero selected leaves selection mode through setClose, which also hides every checkbox.
        // Any other count hides the toolbar and shows the selection bar with the count.
        if (cont == 0) {
            OnSelected(true, false, cont);
            llBottomOption.setVisibility(View.GONE);
            setClose();
        } else {
            OnSelected(false, true, cont);
            llBottomOption.setVisibility(View.VISIBLE);
        }
        totalSelect = cont;
    }

    /**
     * Fully resets selection mode: clears both flags on every item, zeroes totalSelect, turns
     * select-all off and shows the toolbar again.
     */
    private void setClose() {
        for (int i = 0; i < videoList.size(); i++) {
            videoList.get(i).setSelected(false);
            videoList.get(i).setCheckboxVisible(false);
        }
        adapter.notifyDataSetChanged();
        totalSelect = 0;
        isCheckAll = false;
        ivCheckAll.setColorFilter(ContextCompat.getColor(this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
        OnSelected(true, false, totalSelect);
        llBottomOption.setVisibility(View.GONE);
    }


    /**
     * The first flag shows the toolbar, the second shows the selection bar, and the count fills
     * the selection label. Callers pass opposite flags, so exactly one bar is visible.
     */
    public void OnSelected(boolean isSelected, boolean isSelectedSHow, int tempTotalSelect) {

        if (isSelected) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }

        if (isSelectedSHow) {
            loutSelected.setVisibility(View.VISIBLE);
        } else {
            loutSelected.setVisibility(View.GONE);
        }

        // Zero and one both use the singular, giving "Selected 0 item" or "Selected 1 item"; 3
        // gives "Selected 3 items".
        if (tempTotalSelect == 0 || tempTotalSelect == 1) {
            txtSelect.setText("Selected " + tempTotalSelect + " item");
        } else {
            txtSelect.setText("Selected " + tempTotalSelect + " items");
        }
    }

    /**
     * Second stage of deletion. Its doInBackground does no work, so it exists for onPostExecute,
     * which runs on the main thread and updates the list and the UI.
     */
    class Task extends AsyncTask<String, Integer, Void> {
        boolean failed = false;

        @Override
        protected Void doInBackground(String... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Removes the items still selected after DeleteTask. Failed deletions were deselected
            // there, so they stay. Every checkbox is hidden in the same pass, and i steps back
            // after each removal so the shifted next item is checked.
            for (int i = 0; i < videoList.size(); i++) {
                videoList.get(i).setCheckboxVisible(false);
                if (videoList.get(i).isSelected()) {
                    videoList.remove(i);
                    i = i - 1;
                }
            }
            // Dismisses the progress dialog that DeleteTask.onPreExecute opened.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            totalSelect = 0;
            OnSelected(true, false, totalSelect);
            llBottomOption.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            // The failed flag, copied from DeleteTask, picks the message. Any single failed file
            // gives the partial-failure toast.
            if (failed) {
                Toast.makeText(VideoAlbumActivity.this, "Some files could not be deleted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(VideoAlbumActivity.this, "Delete file successfully", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * First stage of deletion. It shows a progress dialog, deletes the selected files off the main
     * thread, and then starts Task to update the list.
     */
    class DeleteTask extends AsyncTask<String, Integer, Void> {
        boolean failed = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is created on first use and shown unless it is already showing.
            if (loadingDialog == null) {
                // The dialog is kept in the activity field, so later deletes reuse it and Task can
                // dismiss it.
                loadingDialog = new ProgressDialog(VideoAlbumActivity.this);
                loadingDialog.setCancelable(false);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.setMessage("Delete file...");
                loadingDialog.show();
            }
        }

        @Override
        protected Void doInBackground(String... voids) {
            // Each selected file is deleted through the resolver using its FileProvider URI, then
            // again through FileUtils. On an exception the item is deselected so it stays in the
            // list, and the loop goes on to the next selected item.
            for (int i = 0; i < videoList.size(); i++) {
                // Only selected items are deleted. Their index positions do not change here,
                // because removal from the list happens later in Task.
                if (videoList.get(i).isSelected()) {
                    File file = new File(videoList.get(i).getPath());

                    // The content URI uses the same ".provider" authority as sharing and
                    // open-with.
                    Uri uri = FileProvider.getUriForFile(VideoAlbumActivity.this, VideoAlbumActivity.this.getApplicationContext().getPackageName() + ".provider", file);
                    // Asks the content resolver to delete the URI first. Whatever that call does,
                    // the return value of Utils.deleteLeftover alone decides whether the item
                    // counts as failed.
                    VideoAlbumActivity.this.getContentResolver().delete(uri, null, null);
                    // A false result deselects the item so Task keeps it in the grid, and records
                    // the failure for the final toast.
                    if (!Utils.deleteLeftover(file)) {
                        videoList.get(i).setSelected(false);
                        failed = true;
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Passes the failure flag on before execute, because Task reads it in its own
            // onPostExecute.
            Task task = new Task();
            task.failed = failed;
            task.execute();
        }
    }
}
