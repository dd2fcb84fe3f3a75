/*
 * Shows one album's images in a four-column grid and lets the user select them for sending,
 * copying, moving, deleting, renaming, viewing details or opening in another app. The image list
 * comes in through the launching Intent, and every action reads and changes the selected and
 * checkbox-visible flags on its ImageModel entries. setSelectedFile and setClose keep the shared
 * count totalSelect and the two top bars in step with those flags. Copy and move run in
 * CopyFileActivity and return through onActivityResult under request codes 200 and 100. Deletion
 * runs through DeleteTask and then Task, and isChnage decides whether the caller gets RESULT_OK on
 * exit.
 */
package com.zalvarex.filemanager.explorer.activity;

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
import com.zalvarex.filemanager.explorer.adapter.AlbumImageAdapter;
import com.zalvarex.filemanager.explorer.data.ImageModel;
import com.zalvarex.filemanager.explorer.utils.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class AlbumShowActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    @BindView(R.id.lout_selected)
    RelativeLayout loutSelected;
    @BindView(R.id.iv_check_all)
    AppCompatImageView ivCheckAll;
    @BindView(R.id.txt_select)
    AppCompatTextView txtSelect;

    @BindView(R.id.ll_bottom_option)
    LinearLayout llBottomOption;
    @BindView(R.id.img_send)
    ImageView imgSend;
    @BindView(R.id.img_move)
    ImageView imgMove;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.ll_more_option)
    RelativeLayout llMoreOption;
    @BindView(R.id.btn_rename)
    LinearLayout btnRename;
    @BindView(R.id.btn_open_another_app)
    LinearLayout btnOpenAnotherApp;
    @BindView(R.id.btn_details)
    LinearLayout btnDetails;
    @BindView(R.id.btn_copy)
    LinearLayout btnCopy;
    @BindView(R.id.txt_rename)
    AppCompatTextView txtRename;
    @BindView(R.id.txt_open_another_app)
    AppCompatTextView txtOpenAnotherApp;
    @BindView(R.id.txt_details)
    AppCompatTextView txtDetails;
    @BindView(R.id.txt_copy)
    AppCompatTextView txtCopy;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.lout_more)
    LinearLayout loutMore;


    /**
     * Number of selected items, recomputed by setSelectedFile and reset to 0 by setClose and after
     * copy, move or delete; showMoreOption reads it to decide which menu entries are enabled.
     */
    int totalSelect = 0;
    /**
     * Tracks whether the select-all control is on, so the next tap on it selects everything or
     * clears everything; setClose turns it off.
     */
    boolean isCheckAll = false;

    AlbumImageAdapter adapter;
    String path;
    /**
     * Set to true once a copy, move, delete or rename has been started; onBackPressed then returns
     * RESULT_OK so the caller knows the album may have changed.
     */
    boolean isChnage = false;

    /**
     * Shared by the adapter and every action here; the adapter is notified after each change to
     * these models so the grid matches them.
     */
    ArrayList<ImageModel> imageList = new ArrayList<>();
    /**
     * Reused for each copy request: cleared first, then filled with the paths of the selected
     * items.
     */
    ArrayList<String> copyList = new ArrayList<>();
    /**
     * Index of the first selected item, set by showMoreOption; rename, details and open-with all
     * act on this one entry.
     */
    int mainPos = 0;

    /**
     * Created once, on the first delete, then reused; Task dismisses it when the delete pass ends.
     */
    ProgressDialog loadingDialog;
    /**
     * Set by DeleteTask when any selected file could not be removed; Task reads it to pick which
     * message to show.
     */
    boolean isDeleteFail = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_show);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because it uses the bound toolbar, recycler view and
        // empty-state layout.
        intView();
    }

    /**
     * Sets up the toolbar, reads the album from the Intent and wires the grid's tap and long-press
     * handlers that drive selection mode.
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
        Intent i = getIntent();
        // The caller passes the images as a serializable list under "List", the title under
        // "title" and a path under "MainPath".
        imageList = (ArrayList<ImageModel>) i.getSerializableExtra("List");
        getSupportActionBar().setTitle(i.getStringExtra("title"));
        path = i.getStringExtra("MainPath");
        // With no images only the empty-state view is shown and no adapter is created.
        if (imageList == null || imageList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(mLayoutManager);
            adapter = new AlbumImageAdapter(this, imageList);
            recyclerView.setAdapter(adapter);
            // Cache size equals the item count, so views scrolled off screen are kept rather than
            // rebound.
            recyclerView.setItemViewCacheSize(imageList.size());
            adapter.setOnItemClickListener(new AlbumImageAdapter.ClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    // Checkbox visibility marks selection mode: while it is on, a tap flips the
                    // item's selected flag and recounts; otherwise the tap opens the image full
                    // screen in DisplayImageActivity.
                    if (imageList.get(position).isCheckboxVisible()) {
                        if (imageList.get(position).isSelected()) {
                            imageList.get(position).setSelected(false);
                        } else {
                            imageList.get(position).setSelected(true);
                        }
                        adapter.notifyDataSetChanged();
                        setSelectedFile();

                    } else {
                        Intent i = new Intent(AlbumShowActivity.this, DisplayImageActivity.class);
                        i.putExtra("path", imageList.get(position).getPath());
                        startActivity(i);
                    }
                }
            });

            // A long press always selects the pressed item and, when selection mode is off, makes
            // checkboxes visible on every item. For example, with five images, long-pressing the
            // third shows all five checkboxes, selects the third, and setSelectedFile then shows
            // "Selected 1 item".
            adapter.setOnLongClickListener(new AlbumImageAdapter.LongClickListener() {
                @Override
                public void onItemLongClick(int position, View v) {
                    imageList.get(position).setSelected(true);
                    if (!imageList.get(position).isCheckboxVisible()) {

                        for (int i = 0; i < imageList.size(); i++) {
                            imageList.get(i).setCheckboxVisible(true);
                        }
                    }
                    setSelectedFile();
                    adapter.notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * One handler for the selection bar, bottom bar and more-options menu buttons, dispatched on
     * the view id.
     */
    @OnClick({R.id.btn_copy, R.id.btn_details, R.id.btn_open_another_app, R.id.iv_close, R.id.lout_more, R.id.lout_move, R.id.lout_delete, R.id.lout_send, R.id.btn_rename, R.id.ll_check_all, R.id.lout_more_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                setClose();
                break;
            case R.id.lout_more:
                // The more button toggles the menu; opening it goes through showMoreOption so
                // mainPos and the enabled entries reflect the current selection.
                if (llMoreOption.getVisibility() == View.VISIBLE) {
                    llMoreOption.setVisibility(View.GONE);
                } else {
                    showMoreOption();
                }
                break;
            case R.id.btn_rename:
                llMoreOption.setVisibility(View.GONE);
                // setClose clears every flag, but mainPos still holds the index chosen when the
                // menu was opened, so the rename dialog acts on the right file.
                setClose();
                showRenameDialog();
                break;
            case R.id.btn_open_another_app:
                llMoreOption.setVisibility(View.GONE);
                setClose();
                File file = new File(imageList.get(mainPos).getPath());
                // Exposes the file through this app's FileProvider, whose authority is the package
                // name plus ".provider", and grants read access so the chosen app can open the
                // content URI.
                Uri u = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);

                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                String type = Utils.getMimeTypeFromFilePath(file.getPath());
                intent.setDataAndType(u, type);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Open with"));
                break;

            case R.id.btn_details:
                llMoreOption.setVisibility(View.GONE);
                showDetailsDialog();

                break;
            case R.id.btn_copy:
                // Collects the selected paths and clears every item's flags in the same pass, so
                // the grid leaves selection mode before CopyFileActivity starts.
                copyList.clear();
                for (int i = 0; i < imageList.size(); i++) {
                    if (imageList.get(i).isSelected()) {
                        copyList.add(imageList.get(i).getPath());
                        imageList.get(i).setSelected(false);
                        imageList.get(i).setCheckboxVisible(false);
                    } else {
                        imageList.get(i).setSelected(false);
                        imageList.get(i).setCheckboxVisible(false);
                    }
                }
                setClose();
                adapter.notifyDataSetChanged();
                totalSelect = 0;
                OnSelected(true, false, totalSelect);
                llBottomOption.setVisibility(View.GONE);
                llMoreOption.setVisibility(View.GONE);
                // With nothing selected no copy is requested and a toast is shown instead; the
                // result for request code 200 lands in onActivityResult.
                if (copyList.size() != 0) {
                    isChnage = true;
                    startActivityForResult(new Intent(AlbumShowActivity.this, CopyFileActivity.class)
                            .putExtra("Type", "Copy").putExtra("moveList", copyList), 200);
                } else {
                    Toast.makeText(AlbumShowActivity.this, "Please select file", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.lout_move:
                // Unlike copy, the selected flags are left set here, so that when the move returns
                // under request code 100 onActivityResult can tell which items to drop from the
                // list.
                ArrayList<String> tempList = new ArrayList<>();
                for (int i = 0; i < imageList.size(); i++) {
                    if (imageList.get(i).isSelected()) {
                        tempList.add(imageList.get(i).getPath());
                    }
                }
                adapter.notifyDataSetChanged();
                totalSelect = 0;
                OnSelected(true, false, totalSelect);
                llBottomOption.setVisibility(View.GONE);
                llMoreOption.setVisibility(View.GONE);

                if (tempList.size() != 0) {
                    isChnage = true;
                    startActivityForResult(new Intent(AlbumShowActivity.this, CopyFileActivity.class)
                            .putExtra("Type", "Move").putExtra("moveList", tempList), 100);
                } else {
                    Toast.makeText(AlbumShowActivity.this, "Please select file", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.lout_delete:
                showDeleteDialog();
                break;
            case R.id.ll_check_all:
                // The same control selects all or clears all. Clearing makes setSelectedFile count
                // 0, which runs setClose and restores the normal toolbar.
                if (isCheckAll) {
                    isCheckAll = false;
                    for (int i = 0; i < imageList.size(); i++) {
                        imageList.get(i).setCheckboxVisible(false);
                        imageList.get(i).setSelected(false);
                    }
                    ivCheckAll.setColorFilter(ContextCompat.getColor(AlbumShowActivity.this, R.color.black), PorterDuff.Mode.SRC_IN);
                } else {
                    isCheckAll = true;
                    for (int i = 0; i < imageList.size(); i++) {
                        imageList.get(i).setCheckboxVisible(true);
                        imageList.get(i).setSelected(true);
                    }
                    ivCheckAll.setColorFilter(ContextCompat.getColor(AlbumShowActivity.this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                }

                setSelectedFile();
                adapter.notifyDataSetChanged();
                break;
            case R.id.lout_more_top:
                llMoreOption.setVisibility(View.GONE);
                break;
            case R.id.lout_send:
                sendFile();
                break;
        }
    }

    /**
     * Back closes layers in order: the more-options menu first, then selection mode, and only then
     * the screen, returning RESULT_OK if anything was changed.
     */
    @Override
    public void onBackPressed() {
        if (llMoreOption.getVisibility() == View.VISIBLE) {
            llMoreOption.setVisibility(View.GONE);
        } else if (loutSelected.getVisibility() == View.VISIBLE) {
            loutSelected.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            setClose();
        } else {
            if (isChnage) {
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    /**
     * Only RESULT_OK is handled; on any other result the list stays as it was. Code 200 is a copy
     * and needs only a refresh, code 100 is a move and removes the moved items.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 200) {
                totalSelect = 0;
                OnSelected(true, false, totalSelect);
                llBottomOption.setVisibility(View.GONE);
                llMoreOption.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                Toast.makeText(AlbumShowActivity.this, "Copy file successfully", Toast.LENGTH_SHORT).show();
            } else if (requestCode == 100) {

                totalSelect = 0;
                OnSelected(true, false, totalSelect);
                llBottomOption.setVisibility(View.GONE);
                llMoreOption.setVisibility(View.GONE);
                // Selected items are removed and the index is stepped back so the item that slides
                // into that slot is checked too. For example, with [A, B, C] and A and B selected,
                // A is removed at 0, B moves to 0 and is removed, and C is kept with its flags
                // cleared.
                for (int i = 0; i < imageList.size(); i++) {
                    if (imageList.get(i).isSelected()) {
                        imageList.remove(i);
                        i--;
                    } else {
                        imageList.get(i).setSelected(false);
                        imageList.get(i).setCheckboxVisible(false);
                    }
                }
                adapter.notifyDataSetChanged();
                Toast.makeText(AlbumShowActivity.this, "Move file successfully", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Asks for confirmation before deleting, and the dialog cannot be dismissed by back or outside
     * touch, so one of the two buttons must be pressed.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AlbumShowActivity.this);

        // set dialog message
        alertDialogBuilder.setMessage("Are you sure do you want to delete it?");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // Sets the static flag on HomeActivity before the delete runs.
                HomeActivity.isUpDate = true;
                new DeleteTask().execute();
            }
        });
        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Follows DeleteTask; its background step does nothing, so onPostExecute does the list cleanup
     * on the main thread after the files have been deleted.
     */
    class Task extends AsyncTask<String, Integer, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Every checkbox is hidden and every item still selected is removed. Items whose
            // delete failed were unselected by DeleteTask, so they stay in the grid.
            for (int i = 0; i < imageList.size(); i++) {
                imageList.get(i).setCheckboxVisible(false);
                if (imageList.get(i).isSelected()) {
                    imageList.remove(i);
                    i--;
                }
            }

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            totalSelect = 0;
            OnSelected(true, false, totalSelect);
            llBottomOption.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            if (isDeleteFail) {
                Toast.makeText(AlbumShowActivity.this, "Some files could not be deleted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(AlbumShowActivity.this, "Delete file successfully", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Deletes the selected files, then hands list cleanup and messages to Task.
     */
    class DeleteTask extends AsyncTask<String, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The failure flag is reset before each run so a failure from an earlier delete does
            // not carry over.
            isDeleteFail = false;
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(AlbumShowActivity.this);
            }
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.setMessage("Delete file...");
                loadingDialog.show();
            }

        }

        @Override
        protected Void doInBackground(String... strings) {
            // isChnage is set before any file is touched, so the caller is told of a change even
            // if every delete fails.
            isChnage = true;
            for (int i = 0; i < imageList.size(); i++) {
                if (imageList.get(i).isSelected()) {
                    File file = new File(imageList.get(i).getPath());

                    Uri uri = FileProvider.getUriForFile(AlbumShowActivity.this, getApplicationContext().getPackageName() + ".provider", file);

                    // First asks the content resolver to delete the file's FileProvider URI, then
                    // calls Utils.deleteLeftover on the file itself; a false result from
                    // deleteLeftover is what counts as failure.
                    getContentResolver().delete(uri, null, null);

                    if (!Utils.deleteLeftover(file)) {
                        // Unselecting a failed item keeps Task from removing it from the list.
                        imageList.get(i).setSelected(false);
                        isDeleteFail = true;
                    }

                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Starting Task from onPostExecute ensures the list cleanup runs only after the
            // background deletes are done.
            new Task().execute();
        }
    }

    /**
     * Builds a bottom-anchored rename dialog for the entry at mainPos, prefilled with the file's
     * current name.
     */
    private void showRenameDialog() {
        setClose();
        File file = new File(imageList.get(mainPos).getPath());
        Dialog dialog = new Dialog(AlbumShowActivity.this, R.style.WideDialog);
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

                String ext = Utils.getFilenameExtension(file.getName());
                if (!edtFileName.getText().toString().isEmpty()) {
                    // Entering the current name (compared without regard to case) closes nothing
                    // and renames nothing; the dialog simply stays open.
                    if (edtFileName.getText().toString().equalsIgnoreCase(file.getName())) {
                        dialog.show();
                    } else {
                        if (!file.isDirectory()) {
                            // The extension is taken as the part after the last dot. "photo.png"
                            // gives "png", "a.b.png" gives "png", and a name without a dot gives "".
                            String[] nameParts = edtFileName.getText().toString().split("\\.");
                            String extRename = nameParts.length > 1 ? nameParts[nameParts.length - 1] : "";
                            // The new extension is compared with the old one without regard to
                            // case. For example, "photo.png" renamed to "photo.JPG" goes through
                            // "jpg" against "png", so a confirmation dialog appears first;
                            // renaming to "holiday.png" goes straight through.
                            if (!extRename.equalsIgnoreCase(ext)) {
                                Dialog dialog1 = new Dialog(AlbumShowActivity.this, R.style.WideDialog);
                                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog1.setCancelable(true);
                                dialog1.setContentView(R.layout.dialog_rename_validation);
                                dialog1.setCanceledOnTouchOutside(true);
                                dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog1.getWindow().setGravity(Gravity.BOTTOM);
                                dialog1.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog1.dismiss();
                                        // Cancelling the confirmation puts the original name back
                                        // into the field and leaves the rename dialog open.
                                        edtFileName.setText(file.getName());
                                    }
                                });
                                dialog1.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog1.dismiss();
                                        dialog.dismiss();
                                        reNameFile(file, edtFileName.getText().toString());
                                    }
                                });
                                dialog1.show();
                            } else {
                                dialog.dismiss();
                                reNameFile(file, edtFileName.getText().toString());
                            }
                        } else {
                            dialog.dismiss();
                            reNameFile(file, edtFileName.getText().toString());
                        }
                    }
                } else {
                    Toast.makeText(AlbumShowActivity.this, "New name can't be empty.", Toast.LENGTH_SHORT).show();
                }


            }
        });

        dialog.show();
    }

    /**
     * Renames within the same parent folder. An existing target shows the same-name dialog and
     * changes nothing; otherwise, if renameTo succeeds, the model at mainPos gets the new name and
     * path.
     */
    private void reNameFile(File file, String newName) {
        File newFile = new File(file.getParent() + "/" + newName);
        if (newFile.exists()) {
            showRenameValidationDialog();
        } else {
            // The change flag is set before renameTo is called, so it is true even when the rename
            // returns false.
            isChnage = true;
            if (file.renameTo(newFile)) {
                imageList.get(mainPos).setName(newFile.getName());
                imageList.get(mainPos).setPath(newFile.getPath());
                adapter.notifyDataSetChanged();
                Toast.makeText(AlbumShowActivity.this, "Rename file successfully", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shown when the chosen name is already taken in the folder; its only button dismisses it.
     */
    private void showRenameValidationDialog() {
        Dialog dialog = new Dialog(AlbumShowActivity.this, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_rename_same_name_validation);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        LinearLayout llOk = dialog.findViewById(R.id.btn_ok);

        llOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Fills the details dialog for the entry at mainPos from the file on disk: name, full path,
     * formatted size, last-modified time and hidden, readable and writable flags.
     */
    private void showDetailsDialog() {
        Dialog dialog = new Dialog(AlbumShowActivity.this, R.style.WideDialog);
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
        LinearLayout llOk = dialog.findViewById(R.id.btn_ok);

        File file = new File(imageList.get(mainPos).getPath());
        // The icon depends on whether the path is a folder or a file.
        if (file.isDirectory()) {
            ivFolder.setImageDrawable(getResources().getDrawable(R.drawable.ic_folder_file));
        } else {
            ivFolder.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_type_document));
        }

        // "hh" with "a" gives a 12-hour clock with an AM/PM marker, formatted in the default
        // locale.
        String pattern = "dd/MM/yy hh:mm a";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);


        txtFileName.setText(file.getName());
        txtLocation.setText(file.getPath());
        txtLastModified.setText(simpleDateFormat.format(file.lastModified()));
        txtSize.setText(Formatter.formatShortFileSize(AlbumShowActivity.this, file.length()));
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

        llOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Selection is cleared after the dialog is shown, so the values above are read while
        // mainPos still points at the chosen item.
        setClose();
    }

    /**
     * Records the first selected index in mainPos, opens the menu and enables entries by selection
     * count: none disables all four, one enables all four, and two or more leave only copy
     * enabled. Disabled entries get the accent text colour, enabled ones black.
     */
    private void showMoreOption() {
        // If nothing is selected, mainPos keeps its earlier value.
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i).isSelected()) {
                mainPos = i;
                break;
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
     * Shares every selected file in one ACTION_SEND_MULTIPLE chooser, each as a FileProvider
     * content URI with read access granted.
     */
    private void sendFile() {
        ArrayList<Uri> imageUris = new ArrayList<Uri>();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        Uri fileURI;
        for (int inc = 0; inc < imageList.size(); inc++) {
            if (imageList.get(inc).isSelected()) {
                fileURI = FileProvider.getUriForFile(
                        this,
                        this.getPackageName() + ".provider", new File(imageList.get(inc).getPath()));

                imageUris.add(fileURI);
            }
        }
        // The wildcard type lets any receiving app match, whatever mix of file types is sent.
        shareIntent.setType("*/*");

        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(shareIntent, "Share with..."));
    }

    /**
     * Recounts selected items and switches bars. For example, unselecting the last of two selected
     * items makes the count 0, which restores the toolbar, hides the bottom bar and runs setClose
     * to leave selection mode.
     */
    private void setSelectedFile() {
        int numberOfSelectFile = 0;
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i).isSelected()) {
                numberOfSelectFile++;
            }
        }
        if (numberOfSelectFile == 0) {
            OnSelected(true, false, numberOfSelectFile);
            llBottomOption.setVisibility(View.GONE);
            setClose();
        } else {
            OnSelected(false, true, numberOfSelectFile);
            llBottomOption.setVisibility(View.VISIBLE);
        }

        // totalSelect is updated after the bars, so OnSelected gets the new count as its argument
        // rather than reading the field.
        totalSelect = numberOfSelectFile;


    }

    /**
     * Leaves selection mode: every item is unselected with its checkbox hidden, the count and
     * select-all state are reset, the select-all icon is tinted back to black and the normal
     * toolbar returns.
     */
    private void setClose() {
        for (int i = 0; i < imageList.size(); i++) {
            imageList.get(i).setSelected(false);
            imageList.get(i).setCheckboxVisible(false);
        }
        adapter.notifyDataSetChanged();
        totalSelect = 0;
        isCheckAll = false;
        ivCheckAll.setColorFilter(ContextCompat.getColor(AlbumShowActivity.this, R.color.black), PorterDuff.Mode.SRC_IN);
        OnSelected(true, false, totalSelect);
        llBottomOption.setVisibility(View.GONE);
    }


    /**
     * firstBar shows or hides the normal toolbar and selectedBar the selection bar; callers pass
     * opposite values so only one is visible.
     */
    public void OnSelected(boolean firstBar, boolean selectedBar, int number) {
        if (firstBar) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }
        if (selectedBar) {
            loutSelected.setVisibility(View.VISIBLE);
        } else {
            loutSelected.setVisibility(View.GONE);
        }
        // Singular wording covers 0 and 1, so 0 gives "Selected 0 item", 1 gives "Selected 1 item"
        // and 3 gives "Selected 3 items".
        if (number == 0 || number == 1) {
            txtSelect.setText("Selected " + number + " item");
        } else {
            txtSelect.setText("Selected " + number + " items");
        }

    }
}
