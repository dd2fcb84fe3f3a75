/*
 * Lists the contents of one storage folder at a time and runs file actions on the entries the user
 * selects. The folder path is kept as a stack in pathList. FileListTask reads the top folder on a
 * background thread, replaces storageList with the result, and rebuilds the adapter. Selection
 * lives as flags on the storageList models, and the counts selected_Item and pos are derived from
 * those flags. Actions read the selected paths before setClose clears them. Each task that changes
 * files (delete, compress, extract, rename) ends by listing the folder again. Rename, open-with
 * and details act on pos, so showMoreOption must run before them.
 */
package com.zalvarex.filemanager.explorer.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.zalvarex.filemanager.explorer.R;
import com.zalvarex.filemanager.explorer.activity.CopyFileActivity;
import com.zalvarex.filemanager.explorer.activity.DisplayImageActivity;
import com.zalvarex.filemanager.explorer.activity.HomeActivity;
import com.zalvarex.filemanager.explorer.activity.VideoViewActivity;
import com.zalvarex.filemanager.explorer.activity.ZipFileOpenActivity;
import com.zalvarex.filemanager.explorer.adapter.HeaderListAdapter;
import com.zalvarex.filemanager.explorer.adapter.StorageAdapter;
import com.zalvarex.filemanager.explorer.data.InternalStorageFilesModel;
import com.zalvarex.filemanager.explorer.utils.Utils;

import ir.mahdi.mzip.rar.RarArchive;
import ir.mahdi.mzip.zip.ZipArchive;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.io.FileUtils;

/**
 * Browses internal storage one folder at a time, with the path in rv_header. A long press starts
 * selection; the bottom bar and the more panel then act on the selected entries. Views are bound
 * by StorageFragment_ViewBinding; every click arrives at onViewClicked.
 */
public class StorageFragment extends Fragment {

    /**
     * The views from here down to btnMore are filled by ButterKnife.bind in onCreateView and stay
     * null until then.
     */
    RecyclerView recyclerView;
    ImageView imgSend;
    ImageView imgMove;
    ImageView imgDelete;
    ImageView imgMore;
    LinearLayout llBottomOption;
    RecyclerView rvHeader;
    AppCompatImageView ivListGrid;
    ProgressBar progressBar;
    LinearLayout llEmpty;
    LinearLayout loutSend;
    RelativeLayout llMoreOption;
    AppCompatTextView txtCopy;
    AppCompatTextView txtAddToFavourites;
    AppCompatTextView txtRename;
    AppCompatTextView txtCompress;
    AppCompatTextView txtOpenAnotherApp;
    AppCompatTextView txtDetails;
    LinearLayout btnCopy;
    LinearLayout btnAddToFavourites;
    LinearLayout btnRename;
    LinearLayout btnCompress;
    LinearLayout btnOpenAnotherApp;
    LinearLayout btnDetails;
    SwipeRefreshLayout swipeRefresh;
    LinearLayout btnMore;

    /**
     * Root view inflated in onCreateView.
     */
    View view;
    /**
     * The folders from the storage root down to the one shown, which is always the last entry.
     */
    ArrayList<String> pathList = new ArrayList<>();
    /**
     * Entries of the shown folder, sorted by name. FileListTask clears and refills this same list
     * object, and the adapter is built over it.
     */
    ArrayList<InternalStorageFilesModel> storageList = new ArrayList<>();
    StorageAdapter adapter;
    HeaderListAdapter headerListAdapter;
    /**
     * True for a three-column grid, false for a single-column list. Toggled by btn_list_grid.
     */
    boolean isGrid = false;
    /**
     * True while selection mode is on. Item taps then toggle selection instead of opening the
     * entry.
     */
    boolean isSelect = false;
    /**
     * Number of selected entries, set by setSelectedFile and reset to 0 by setClose.
     * showMoreOption reads it to decide which actions are enabled.
     */
    int selected_Item = 0;
    /**
     * Index into storageList of the first selected entry, set by showMoreOption for rename,
     * open-with and details.
     */
    int pos = 0;
    /**
     * Next numeric suffix tried by getFreeFile, which resets it to 1 on every call.
     */
    int zip_counter = 0;

    /**
     * Inflates the layout, binds the views, then starts the first listing through initView.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_storage, container, false);
        // Binding must happen before initView, which uses rvHeader, swipeRefresh and, through
        // FileListTask, progressBar.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Restarts navigation at the external storage root, so pathList always begins with a single
     * root entry here.
     */
    private void initView() {
        pathList.clear();
        pathList.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        // The header adapter is handed pathList and is notified after each listing, so the
        // breadcrumb follows whatever pathList holds.
        headerListAdapter = new HeaderListAdapter(getActivity(), pathList);
        rvHeader.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvHeader.setAdapter(headerListAdapter);

        // A pull to refresh lists the current top folder again without changing pathList.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new FileListTask().execute();
            }
        });
        // First listing, of the storage root.
        new FileListTask().execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header listener is static, and CopyFileActivity sets its own, so it is set again
        // every time this screen comes back.
        headerListAdapter.setOnItemClickListener(new HeaderListAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // A negative position means no valid row, so the tap is ignored.
                if (position < 0) {
                    return;
                }
                // Drops every folder after the tapped one and lists it.
                while (pathList.size() > position + 1) {
                    // For example, with [root, root/A, root/A/B], tapping position 0 removes two
                    // entries and leaves [root].
                    pathList.remove(pathList.size() - 1);
                }
                new FileListTask().execute();
            }
        });
    }

    /**
     * Called by StorageActivity on back. Returns false when there is nothing left to close, so
     * the activity finishes.
     */
    public boolean onBackPressed() {
        // The checks run from the innermost state outward: the more panel closes first, then
        // selection mode, then one folder level up.
        if (llMoreOption.getVisibility() == View.VISIBLE) {
            llMoreOption.setVisibility(View.GONE);
        } else if (isSelect) {
            setClose();
        } else if (pathList.size() > 1) {
            // Going up pops the top folder and lists its parent. From [root, root/A] this leaves
            // [root]; at [root] alone the method returns false.
            pathList.remove(pathList.size() - 1);
            new FileListTask().execute();
        } else {
            return false;
        }
        return true;
    }

    public void onViewClicked(View view) {
        // Each case for a bulk action reads the selected paths before calling setClose, because
        // setClose unselects every entry and would leave the list empty.
        switch (view.getId()) {
            case R.id.lout_send:
                // Sharing leaves selection mode on, so the same entries stay selected afterwards.
                sendFile();
                break;
            case R.id.lout_move: {
                llMoreOption.setVisibility(View.GONE);
                // Collected before setClose below, which clears the selected flags.
                ArrayList<String> moveList = getSelectedPaths();
                setClose();
                // Request code 100 marks a move and 200 a copy in onActivityResult.
                if (moveList.size() != 0) {
                    startActivityForResult(new Intent(getContext(), CopyFileActivity.class).putExtra("Type", "Move").putExtra("moveList", moveList), 100);
                } else {
                    Toast.makeText(getContext(), "Please select file", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.lout_delete:
                // The dialog reads the selection only when Yes is tapped. Selection stays on until
                // then, and a No keeps it.
                showDeleteDialog();
                break;
            case R.id.lout_more:
                // The more button toggles the panel. showMoreOption also recomputes pos and which
                // actions are enabled.
                if (llMoreOption.getVisibility() == View.VISIBLE) {
                    llMoreOption.setVisibility(View.GONE);
                } else {
                    showMoreOption();
                }
                break;
            case R.id.lout_more_top:
                // A tap on the top area only closes the panel and keeps the selection.
                llMoreOption.setVisibility(View.GONE);
                break;
            case R.id.btn_list_grid:
                isGrid = !isGrid;
                // The icon shows the layout a tap would switch to.
                if (isGrid) {
                    ivListGrid.setImageDrawable(getResources().getDrawable(R.drawable.ic_list));
                } else {
                    ivListGrid.setImageDrawable(getResources().getDrawable(R.drawable.ic_grid));
                }
                // Rebuilds the adapter and layout manager for the new mode. Selection flags stay
                // on the models.
                setRecyclerViewData();
                break;
            case R.id.btn_copy: {
                llMoreOption.setVisibility(View.GONE);
                ArrayList<String> copyList = getSelectedPaths();
                setClose();
                if (copyList.size() != 0) {
                    // Same as the move case, but with type "Copy" and request code 200.
                    startActivityForResult(new Intent(getContext(), CopyFileActivity.class).putExtra("Type", "Copy").putExtra("moveList", copyList), 200);
                } else {
                    Toast.makeText(getContext(), "Please select file", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.btn_add_to_favourites: {
                llMoreOption.setVisibility(View.GONE);
                // The stored set must not be changed in place, so a copy is written back.
                SharedPreferences preferences = getContext().getSharedPreferences("FileManager", Context.MODE_PRIVATE);
                Set<String> favourites = new HashSet<>(preferences.getStringSet("Favourites", new HashSet<String>()));
                // A set holds no duplicates, so adding a path that is already a favourite leaves
                // it unchanged.
                favourites.addAll(getSelectedPaths());
                preferences.edit().putStringSet("Favourites", favourites).apply();
                setClose();
                Toast.makeText(getContext(), "Added to favourites", Toast.LENGTH_SHORT).show();
                break;
            }
            case R.id.btn_rename:
                llMoreOption.setVisibility(View.GONE);
                // setClose leaves pos alone, so showRenameDialog still acts on the entry picked by
                // showMoreOption.
                setClose();
                showRenameDialog();
                break;
            case R.id.btn_compress: {
                llMoreOption.setVisibility(View.GONE);
                ArrayList<String> zipList = getSelectedPaths();
                setClose();
                // Raises the shared HomeActivity.isUpDate flag before files change, as delete and
                // extract-here do too.
                HomeActivity.isUpDate = true;
                new CompressTask(zipList).execute();
                break;
            }
            case R.id.btn_open_another_app: {
                llMoreOption.setVisibility(View.GONE);
                setClose();
                // Uses pos from showMoreOption. The file is shared as a content URI from the app's
                // FileProvider, whose authority is the package name plus ".provider".
                File file = new File(storageList.get(pos).getFilePath());
                Uri uri = FileProvider.getUriForFile(getContext().getApplicationContext(),
                        getContext().getPackageName() + ".provider", file);
                Intent fileIntent = new Intent();
                fileIntent.setAction(Intent.ACTION_VIEW);
                fileIntent.setDataAndType(uri, Utils.getMimeTypeFromFilePath(file.getPath()));
                // Lets the app chosen in the chooser read the content URI.
                fileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(fileIntent, "Open with"));
                break;
            }
            case R.id.btn_details:
                llMoreOption.setVisibility(View.GONE);
                // Selection is ended inside showDetailsDialog once the dialog is shown.
                showDetailsDialog();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result lists the current folder again. Only the request code decides the
        // toast: 200 is copy, 100 is move and 300 is extract-to from showZipDialog.
        if (resultCode == Activity.RESULT_OK) {
            new FileListTask().execute();
            if (requestCode == 200) {
                Toast.makeText(getActivity(), "Copy file successfully", Toast.LENGTH_SHORT).show();
            } else if (requestCode == 100) {
                Toast.makeText(getActivity(), "Move file successfully", Toast.LENGTH_SHORT).show();
            } else if (requestCode == 300) {
                Toast.makeText(getActivity(), "File is Extract", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns the paths of the selected entries in storageList order, which is name order. The
     * first path is therefore the alphabetically first selected entry, and CompressTask names its
     * archive after it.
     */
    private ArrayList<String> getSelectedPaths() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < storageList.size(); i++) {
            if (storageList.get(i).isSelected()) {
                list.add(storageList.get(i).getFilePath());
            }
        }
        return list;
    }

    /**
     * Leaves selection mode: every entry unselected, checkboxes and bars hidden.
     */
    private void setClose() {
        for (int i = 0; i < storageList.size(); i++) {
            storageList.get(i).setSelected(false);
            storageList.get(i).setCheckboxVisible(false);
        }
        // adapter is still null until a listing has found at least one entry, because
        // setRecyclerViewData only creates it for a non-empty list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        isSelect = false;
        // Resetting the count here keeps showMoreOption from seeing a stale number after selection
        // ends.
        selected_Item = 0;
        llBottomOption.setVisibility(View.GONE);
        llMoreOption.setVisibility(View.GONE);
    }

    /**
     * Confirms first, then deletes the selected entries through DeleteTask. Nothing is deleted on
     * No.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage("Are you sure do you want to delete it?");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        HomeActivity.isUpDate = true;
                        // The paths are read at the moment Yes is tapped. DeleteTask's follow-up
                        // listing then ends selection mode.
                        new DeleteTask(getSelectedPaths()).execute();
                    }
                });
        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialogBuilder.show();
    }

    /**
     * Acts on the entry at pos, as set by showMoreOption.
     */
    private void showRenameDialog() {
        File file = new File(storageList.get(pos).getFilePath());

        // A titleless dialog anchored to the bottom on a transparent window. Every dialog in this
        // class is set up the same way.
        Dialog dialog = new Dialog(getContext(), R.style.WideDialog);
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
                // The old extension comes from Utils and is compared ignoring case with the text
                // after the last dot of the new name.
                String extension = Utils.getFilenameExtension(file.getName());
                // An empty name is rejected with a toast. The same name, ignoring case, does
                // nothing and leaves the dialog open.
                if (!edtFileName.getText().toString().isEmpty()) {
                    if (!edtFileName.getText().toString().equalsIgnoreCase(file.getName())) {
                        if (!file.isDirectory()) {
                            // A changed extension (the text after the last dot) asks first.
                            String[] nameParts = edtFileName.getText().toString().split("\\.");
                            // Example: "photo.old.jpg" splits into [photo, old, jpg] and gives
                            // "jpg". "notes" gives "". "name." also gives "", because split drops
                            // trailing empty parts.
                            String nweExt = nameParts.length > 1 ? nameParts[nameParts.length - 1] : "";
                            if (!nweExt.equalsIgnoreCase(extension)) {
                                // Asks the user to confirm the extension change. Cancel puts the
                                // old name back in the field; OK closes both dialogs and renames.
                                Dialog dialogValid = new Dialog(getContext(), R.style.WideDialog);
                                dialogValid.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialogValid.setCancelable(true);
                                dialogValid.setContentView(R.layout.dialog_rename_validation);
                                dialogValid.setCanceledOnTouchOutside(true);
                                dialogValid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialogValid.getWindow().setGravity(Gravity.BOTTOM);

                                dialogValid.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogValid.dismiss();
                                        edtFileName.setText(file.getName());
                                    }
                                });

                                dialogValid.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogValid.dismiss();
                                        dialog.dismiss();
                                        reNameFile(file, edtFileName.getText().toString());
                                    }
                                });
                                dialogValid.show();
                            } else {
                                dialog.dismiss();
                                reNameFile(file, edtFileName.getText().toString());
                            }
                        } else {
                            // Folders skip the extension check and are renamed directly.
                            dialog.dismiss();
                            reNameFile(file, edtFileName.getText().toString());
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), "New name can't be empty.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds the target path in the same parent folder. An existing target shows the same-name
     * dialog instead of renaming; a successful rename lists the folder again so the entry moves to
     * its sorted place.
     */
    private void reNameFile(File file, String name) {
        File newFile = new File(file.getParent() + "/" + name);
        if (newFile.exists()) {
            showRenameValidationDialog();
        } else if (file.renameTo(newFile)) {
            new FileListTask().execute();
            Toast.makeText(getActivity(), "Rename file successfully", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tells the user the name is taken. The rename dialog was already dismissed before reNameFile
     * ran, so the user starts the rename again from the menu.
     */
    private void showRenameValidationDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.WideDialog);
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
     * Shows the name, path, size, modification time, hidden flag and read/write access of the
     * entry at pos, read from the file system when the dialog opens.
     */
    private void showDetailsDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.WideDialog);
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

        File file = new File(storageList.get(pos).getFilePath());

        if (file.isDirectory()) {
            ivFolder.setImageDrawable(getResources().getDrawable(R.drawable.ic_folder_file));
        } else {
            ivFolder.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_type_document));
        }
        txtFileName.setText(file.getName());
        txtLocation.setText(file.getPath());
        // Two-digit day, month and year, then 12-hour time with an AM/PM marker, in the device's
        // default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy hh:mm a");
        txtLastModified.setText(sdf.format(file.lastModified()));
        // The size is shown in short form through android.text.format.Formatter, scaled to the
        // largest fitting unit.
        txtSize.setText(Formatter.formatShortFileSize(getActivity(), file.length()));
        txtHidden.setText(file.isHidden() ? "Yes" : "No");
        txtReadable.setText(file.canRead() ? "Yes" : "No");
        txtWritable.setText(file.canWrite() ? "Yes" : "No");

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Ends selection while the dialog stays up. pos is left unchanged.
        setClose();
    }

    private void showMoreOption() {
        // pos becomes the lowest selected index, which with a single selection is that entry.
        for (int i = 0; i < storageList.size(); i++) {
            if (storageList.get(i).isSelected()) {
                pos = i;
                break;
            }
        }
        llMoreOption.setVisibility(View.VISIBLE);

        // With exactly one entry selected every action is enabled; with two or more, only the
        // ones that take many (copy, favourites, compress). Disabled ones are greyed with
        // colorAccent.
        setEnabled(btnCopy, txtCopy, selected_Item >= 1);
        setEnabled(btnAddToFavourites, txtAddToFavourites, selected_Item >= 1);
        setEnabled(btnCompress, txtCompress, selected_Item >= 1);
        setEnabled(btnRename, txtRename, selected_Item == 1);
        setEnabled(btnOpenAnotherApp, txtOpenAnotherApp, selected_Item == 1);
        setEnabled(btnDetails, txtDetails, selected_Item == 1);
    }

    /**
     * Turns off both clickable and enabled, so a disabled row ignores taps. The label colour shows
     * the state: black when enabled, colorAccent when disabled.
     */
    private void setEnabled(LinearLayout button, AppCompatTextView text, boolean enabled) {
        button.setClickable(enabled);
        button.setEnabled(enabled);
        text.setTextColor(getResources().getColor(enabled ? R.color.black : R.color.colorAccent));
    }

    /**
     * Shares every selected entry as a content URI through the FileProvider, in one
     * ACTION_SEND_MULTIPLE intent with a wildcard type so any receiving app can be offered.
     */
    private void sendFile() {
        ArrayList<Uri> fileList = new ArrayList<>();
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);
        for (String path : getSelectedPaths()) {
            fileList.add(FileProvider.getUriForFile(getContext(),
                    getContext().getPackageName() + ".provider", new File(path)));
        }
        share.setType("*/*");
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileList);
        // The intent is started from the context rather than from the fragment, so a new-task flag
        // is added.
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(Intent.createChooser(share, "Share with..."));
    }

    /**
     * Shows the list, or the empty view when the folder has no visible entries. Each call builds a
     * new adapter and attaches both listeners to it; it runs after every listing and every layout
     * switch.
     */
    private void setRecyclerViewData() {
        if (storageList.size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            // isGrid is fixed per adapter, so a switch needs a new adapter and layout manager.
            if (isGrid) {
                // Grid mode uses three columns.
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            }
            adapter = new StorageAdapter(getActivity(), storageList, isGrid);
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new StorageAdapter.ClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    if (position < 0) {
                        return;
                    }
                    InternalStorageFilesModel model = storageList.get(position);
                    // In selection mode a tap toggles the entry. Otherwise a folder is entered
                    // and a file is opened.
                    if (isSelect) {
                        // Toggles the flag, then setSelectedFile recounts the selection.
                        // Unselecting the last entry leaves selection mode.
                        model.setSelected(!model.isSelected());
                        adapter.notifyDataSetChanged();
                        setSelectedFile();
                    } else if (model.isDir()) {
                        // Entering a folder pushes it onto pathList. The new FileListTask lists
                        // that top entry.
                        pathList.add(model.getFilePath());
                        new FileListTask().execute();
                    } else {
                        openFile(model);
                    }
                }
            });

            adapter.setOnLongClickListener(new StorageAdapter.LongClickListener() {
                @Override
                public void onItemLongClick(int position, View v) {
                    if (position < 0) {
                        return;
                    }
                    // A long press always marks the pressed entry selected (it never toggles it
                    // off) and shows checkboxes on every row. This also works while selection mode
                    // is already on.
                    storageList.get(position).setSelected(true);
                    for (int i = 0; i < storageList.size(); i++) {
                        storageList.get(i).setCheckboxVisible(true);
                    }
                    adapter.notifyDataSetChanged();
                    isSelect = true;
                    setSelectedFile();
                }
            });
        } else {
            recyclerView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens a file by its MIME type: images and mp4/mkv videos in the app's own viewers, zip and
     * rar through the extract dialog, APKs in the installer, anything else through a chooser.
     */
    private void openFile(InternalStorageFilesModel model) {
        // Folders have a null type, and a null type skips every specific branch and falls through
        // to the chooser at the end.
        String type = model.getMineType();
        if (type != null && (type.equalsIgnoreCase("image/jpeg") || type.equalsIgnoreCase("image/png") || type.equalsIgnoreCase("image/webp"))) {
            Intent intent = new Intent(getActivity(), DisplayImageActivity.class);
            intent.putExtra("path", model.getFilePath());
            startActivity(intent);
        } else if (type != null && (type.equalsIgnoreCase("video/mp4") || type.equalsIgnoreCase("video/x-matroska"))) {
            Intent intent = new Intent(getActivity(), VideoViewActivity.class);
            intent.putExtra("path", model.getFilePath());
            startActivity(intent);
        } else if (type != null && (type.equalsIgnoreCase("application/zip") || type.equalsIgnoreCase("application/rar"))) {
            showZipDialog(model);
        } else if (type != null && type.equalsIgnoreCase("application/vnd.android.package-archive")) {
            try {
                Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                Uri apkUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    apkUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", new File(model.getFilePath()));
                } else {
                    apkUri = Uri.fromFile(new File(model.getFilePath()));
                }
                // setFlags replaces any flags already on the intent with the read grant alone.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, type);
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Unable to open this file", Toast.LENGTH_SHORT).show();
            }
        } else {
            File file = new File(model.getFilePath());
            Uri uri = FileProvider.getUriForFile(getContext().getApplicationContext(), getContext().getPackageName() + ".provider", file);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Open with"));
        }
    }

    /**
     * Offers three choices for an archive: browse it, extract it next to itself, or extract it to
     * a folder picked in CopyFileActivity.
     */
    private void showZipDialog(InternalStorageFilesModel model) {
        final Dialog dialog = new Dialog(getContext(), R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_zip_extract);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        AppCompatTextView txtOpen = dialog.findViewById(R.id.txt_open);
        AppCompatTextView txtExtractHere = dialog.findViewById(R.id.txt_extract_here);
        AppCompatTextView txtFileTo = dialog.findViewById(R.id.txt_file_to);
        LinearLayout btnOpen = dialog.findViewById(R.id.btn_open);
        LinearLayout btnExtractHere = dialog.findViewById(R.id.btn_extract_here);
        LinearLayout btnFileTo = dialog.findViewById(R.id.btn_file_to);

        // Open is highlighted and keeps its icon; the other two rows take a left margin instead.
        txtOpen.setTextColor(getResources().getColor(R.color.colorPrimary));
        txtExtractHere.setTextColor(getResources().getColor(R.color.black));
        txtFileTo.setTextColor(getResources().getColor(R.color.black));

        LinearLayout.LayoutParams txtExtractHereParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Rows without an icon get a left margin of _17sdp. All three rows get _7sdp above and
        // below.
        txtExtractHereParams.setMargins(getResources().getDimensionPixelSize(R.dimen._17sdp), getResources().getDimensionPixelSize(R.dimen._7sdp), 0, getResources().getDimensionPixelSize(R.dimen._7sdp));
        LinearLayout.LayoutParams txtOpenParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtOpenParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen._7sdp), 0, getResources().getDimensionPixelSize(R.dimen._7sdp));
        txtOpen.setLayoutParams(txtOpenParams);
        txtExtractHere.setLayoutParams(txtExtractHereParams);
        // Both rows without an icon share the same layout params object.
        txtFileTo.setLayoutParams(txtExtractHereParams);

        dialog.findViewById(R.id.iv_open).setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.iv_extract_here).setVisibility(View.GONE);
        dialog.findViewById(R.id.iv_file_to).setVisibility(View.GONE);

        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Clears any previous temporary extraction before opening the archive.
                File delFolder = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/.zipExtract");
                if (delFolder.exists()) {
                    try {
                        FileUtils.deleteDirectory(delFolder);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                Intent intent = new Intent(getActivity(), ZipFileOpenActivity.class);
                // ZipFileOpenActivity receives the archive's name and path.
                intent.putExtra("ZipName", model.getFileName());
                intent.putExtra("ZipPath", model.getFilePath());
                startActivity(intent);
            }
        });

        btnExtractHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                HomeActivity.isUpDate = true;
                // Extract-here runs in the background and lists the folder again when it finishes.
                new ExtractFile(model).execute();
            }
        });

        btnFileTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extract-to hands the archive to CopyFileActivity as type "extract". Request code
                // 300 gives the extract toast in onActivityResult.
                startActivityForResult(new Intent(getActivity(), CopyFileActivity.class).putExtra("Type", "extract").putExtra("filePath", model.getFilePath()).putExtra("fileName", model.getFileName()), 300);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Finds the first free "name", "name(1)", "name(2)"... in folder path, with the given ending
     * (".zip" for an archive, "" for an extraction folder).
     */
    private File getFreeFile(String path, String name, String ending) {
        zip_counter = 1;
        // Returns a path that does not exist yet but creates nothing; callers create the folder or
        // archive themselves.
        File file = new File(path + "/" + name + ending);
        // Example: with photos.zip and photos(1).zip present, photos.zip exists, so photos(1).zip
        // is tried and the counter becomes 2. That exists too, so photos(2).zip is tried and the
        // counter becomes 3. photos(2).zip is free and is returned.
        while (file.exists()) {
            file = new File(path + "/" + name + "(" + zip_counter + ")" + ending);
            zip_counter++;
        }
        return file;
    }

    /**
     * Extracts one archive on a background thread into a new folder beside it. The model's MIME
     * type chooses the zip or rar extractor.
     */
    class ExtractFile extends AsyncTask<Void, Void, Void> {

        InternalStorageFilesModel model;

        public ExtractFile(InternalStorageFilesModel model) {
            this.model = model;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            String type = model.getMineType();
            File file = new File(model.getFilePath());
            // The folder is named after the archive up to its first dot.
            File unziped = getFreeFile(file.getParent(), model.getFileName().split("\\.")[0], "");
            // Example: "backup.tar.zip" extracts into "backup", or into "backup(1)" if "backup"
            // already exists.
            unziped.mkdir();
            if (type != null && type.equalsIgnoreCase("application/zip")) {
                ZipArchive.unzip(model.getFilePath(), unziped.getPath(), "");
            }
            if (type != null && type.equalsIgnoreCase("application/rar")) {
                // The zip and rar checks are independent ifs; a type matching neither leaves the
                // new folder empty.
                RarArchive.extractArchive(model.getFilePath(), unziped.getPath());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Lists the current folder again so the new folder shows.
            new FileListTask().execute();
            Toast.makeText(getActivity(), "File is Extract", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Zips the given paths into one archive in the shown folder, named after the first of them.
     */
    class CompressTask extends AsyncTask<Void, Void, Void> {

        ArrayList<String> zipList;

        public CompressTask(ArrayList<String> zipList) {
            this.zipList = zipList;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress bar is hidden only when the follow-up FileListTask completes.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Example: "report.final.pdf" gives "report", so the archive becomes report.zip in the
            // shown folder, or report(1).zip if that name is taken.
            String name = new File(zipList.get(0)).getName().split("\\.")[0];
            // The target folder is the top of pathList when the background work starts.
            File zipFile = getFreeFile(pathList.get(pathList.size() - 1), name, ".zip");
            // Each call adds one file or folder to the archive and keeps what it holds already.
            for (String path : zipList) {
                ZipArchive.zip(path, zipFile.getPath(), "");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Listing again shows the new archive and hides the progress bar.
            new FileListTask().execute();
            Toast.makeText(getActivity(), "Compress file successfully", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deletes the given paths on a background thread, then lists the folder again. failed records
     * whether any path could not be deleted, which picks the toast.
     */
    class DeleteTask extends AsyncTask<Void, Void, Void> {

        ArrayList<String> deleteList;
        boolean failed = false;

        public DeleteTask(ArrayList<String> deleteList) {
            this.deleteList = deleteList;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Folders go with everything in them. A failure is printed and the next path goes on.
            for (String path : deleteList) {
                try {
                    // commons-io forceDelete removes a folder together with its contents.
                    FileUtils.forceDelete(new File(path));
                } catch (Exception e) {
                    failed = true;
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The new listing also ends selection mode through setClose.
            new FileListTask().execute();
            Toast.makeText(getActivity(), failed ? "Some files could not be deleted" : "Delete file successfully", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Counts the selected entries; the bottom bar shows while any is selected, and selection ends
     * when the last one is unselected.
     */
    private void setSelectedFile() {
        int item = 0;
        for (int i = 0; i < storageList.size(); i++) {
            if (storageList.get(i).isSelected()) {
                item++;
            }
        }
        // Stored for showMoreOption, which enables rename, open-with and details only when this is
        // exactly 1.
        selected_Item = item;
        if (item == 0) {
            setClose();
        } else {
            llBottomOption.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lists the last folder of pathList off the main thread: visible entries only, by name. The
     * new list replaces the old one only when it is complete.
     */
    class FileListTask extends AsyncTask<Void, Void, ArrayList<InternalStorageFilesModel>> {

        /**
         * The folder is captured when the task object is created on the main thread. A later
         * change to pathList does not alter which folder this task lists.
         */
        String path = pathList.get(pathList.size() - 1);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected ArrayList<InternalStorageFilesModel> doInBackground(Void... voids) {
            ArrayList<InternalStorageFilesModel> list = new ArrayList<>();
            // listFiles returns null when the path is not a readable folder. Nothing is added
            // then, and the empty view is shown.
            File[] files = new File(path).listFiles();
            if (files != null) {
                for (File file : files) {
                    // Names starting with a dot are skipped.
                    if (file.getName().startsWith(".")) {
                        continue;
                    }
                    InternalStorageFilesModel model = new InternalStorageFilesModel();
                    model.setFileName(file.getName());
                    model.setFilePath(file.getPath());
                    model.setDir(file.isDirectory());
                    // Folders get no MIME type, and every file is stored unselected with its
                    // checkbox hidden.
                    model.setMineType(file.isDirectory() ? null : Utils.getMimeTypeFromFilePath(file.getPath()));
                    model.setSelected(false);
                    model.setCheckboxVisible(false);
                    list.add(model);
                }
            }
            // Folders and files are mixed in one case-insensitive name order. For example, "b",
            // "A" and "c" sort to "A", "b", "c".
            Collections.sort(list, new Comparator<InternalStorageFilesModel>() {
                @Override
                public int compare(InternalStorageFilesModel m1, InternalStorageFilesModel m2) {
                    return m1.getFileName().compareToIgnoreCase(m2.getFileName());
                }
            });
            return list;
        }

        @Override
        protected void onPostExecute(ArrayList<InternalStorageFilesModel> list) {
            super.onPostExecute(list);
            // Clears both the progress bar and the pull-to-refresh spinner, whichever started this
            // listing.
            progressBar.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            storageList.clear();
            storageList.addAll(list);
            // setClose runs after the swap so selection mode and the bars are reset against the
            // new entries.
            setClose();
            setRecyclerViewData();
            headerListAdapter.notifyDataSetChanged();
            // Keeps the deepest breadcrumb in view after navigating.
            rvHeader.scrollToPosition(pathList.size() - 1);
        }
    }
}
