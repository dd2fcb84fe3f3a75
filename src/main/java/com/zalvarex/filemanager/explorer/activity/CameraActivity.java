/*
 * Shows the image and video files found directly in the DCIM Camera folder as a four-column grid
 * grouped under day headers, and lets the user select, share, copy, move, rename, delete or
 * inspect them. ImageTask scans the folder in the background through getScreenShotList, which
 * groups files into imageHeaders by day, sorts the days newest first and flattens them into
 * objectList, a single list of ImageHeader and ImageModel entries that the adapter displays.
 * Selection state lives on those entries: long press, tap, header taps and the check-all toggle
 * change it, and setSelectedFile recounts it to drive the toolbar, the selection bar and the
 * bottom options. Deleting runs DeleteTask and then Task, which prunes the deleted entries from
 * objectList, while copy, move and rename rebuild the list with a fresh ImageTask.
 */
package com.zalvarex.filemanager.explorer.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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

import org.apache.commons.io.FileUtils;

public class CameraActivity extends AppCompatActivity implements OnAllSelectedImage {

    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.btn_rename)
    LinearLayout btnRename;
    @BindView(R.id.btn_open_another_app)
    LinearLayout btnOpenAnotherApp;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_check_all)
    AppCompatImageView ivCheckAll;
    @BindView(R.id.txt_select)
    AppCompatTextView txtSelect;
    @BindView(R.id.lout_selected)
    RelativeLayout loutSelected;
    @BindView(R.id.ll_more_option)
    RelativeLayout llMoreOption;
    @BindView(R.id.txt_rename)
    AppCompatTextView txtRename;
    @BindView(R.id.txt_details)
    AppCompatTextView txtDetails;
    @BindView(R.id.lout_more)
    LinearLayout loutMore;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.img_move)
    ImageView imgMove;
    @BindView(R.id.img_send)
    ImageView imgSend;
    @BindView(R.id.ll_bottom_option)
    LinearLayout llBottomOption;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_copy)
    AppCompatTextView txtCopy;
    @BindView(R.id.btn_details)
    LinearLayout btnDetails;
    @BindView(R.id.btn_copy)
    LinearLayout btnCopy;
    @BindView(R.id.txt_open_another_app)
    AppCompatTextView txtOpenAnotherApp;

    /**
     * Day groups built by getScreenShotList, one header per distinct day title, each holding its
     * own image list. ImageTask.onPreExecute and reNameFile clear it before a rescan, so a group
     * is not filled twice.
     */
    ArrayList<ImageHeader> imageHeaders = new ArrayList<>();
    /**
     * Flattened display list in which each header is followed directly by the images of its day.
     * The adapter is built on this same list, so changes here appear after a notify call. Headers
     * and images are told apart by instanceof throughout the class.
     */
    List<Object> objectList = new ArrayList<>();
    /**
     * Task and DeleteTask check it for null before showing or dismissing it, so both run whether
     * or not this dialog exists.
     */
    ProgressDialog loadingDialog;
    /**
     * Created in ImageTask.onPostExecute, and only when the scan produced at least one entry.
     */
    ScreenShotAdapter adapter;
    /**
     * Folder that was scanned, set in ImageTask.doInBackground.
     */
    String path;

    /**
     * selected_Item is the number of selected images as last counted by setSelectedFile, and
     * showMoreOption reads it to decide which menu entries to enable. pos is the objectList index
     * of the first selected image, found by showMoreOption and then used by open-with, details and
     * rename.
     */
    int selected_Item = 0, pos = 0;
    /**
     * Toggled by the check-all button and reset to false by setClose, so the next tap after
     * leaving selection mode selects everything again.
     */
    boolean isCheckAll = false;
    /**
     * Reset before each delete, set by DeleteTask when a file survives, and read by Task to choose
     * the final toast.
     */
    boolean isDeleteFailed = false;
    /**
     * File being renamed. It is a field so that the rename dialog's click listeners, which run
     * later, can reach it.
     */
    File file = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_shot);
        // Fills the @BindView fields and wires the @OnClick handler, so it has to run after
        // setContentView and before intView touches the toolbar.
        ButterKnife.bind(this);
        intView();
    }

    private void intView() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Camera");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_back_arrow));
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        // Starts the first background scan. The grid, the layout manager and the adapter exist
        // only after this task's onPostExecute.
        new ImageTask().execute();
    }

    @OnClick({R.id.iv_close, R.id.ll_check_all, R.id.lout_send, R.id.lout_move, R.id.lout_delete, R.id.lout_more, R.id.btn_copy, R.id.btn_rename, R.id.btn_open_another_app, R.id.btn_details, R.id.lout_more_top, R.id.ll_more_option})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_check_all:
                // Clearing keeps the checkboxes visible here, but setSelectedFile below then
                // counts zero selected images and calls setClose, which hides them and leaves
                // selection mode.
                if (isCheckAll) {
                    isCheckAll = false;
                    for (int i = 0; i < objectList.size(); i++) {
                        if (objectList.get(i) != null && objectList.get(i) instanceof ImageModel) {
                            ImageModel imageModel = (ImageModel) objectList.get(i);
                            imageModel.setCheckboxVisible(true);
                            imageModel.setSelected(false);
                        }
                        if (objectList.get(i) instanceof ImageHeader) {
                            ImageHeader header = (ImageHeader) objectList.get(i);
                            header.setAllSelecte(false);
                            header.setCheckShow(true);
                        }
                    }
                    ivCheckAll.setColorFilter(ContextCompat.getColor(this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
                } else {
                    // Selects every image and marks every header as fully selected, with all
                    // checkboxes shown.
                    isCheckAll = true;
                    for (int i = 0; i < objectList.size(); i++) {
                        if (objectList.get(i) != null && objectList.get(i) instanceof ImageModel) {
                            ImageModel imageModel = (ImageModel) objectList.get(i);
                            imageModel.setCheckboxVisible(true);
                            imageModel.setSelected(true);
                        }
                        if (objectList.get(i) instanceof ImageHeader) {
                            ImageHeader header = (ImageHeader) objectList.get(i);
                            header.setAllSelecte(true);
                            header.setCheckShow(true);
                        }
                    }
                    ivCheckAll.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
                }
                // Notify first so the grid redraws, then recount so the header flags, the count
                // text and the bottom bar follow the new selection.
                adapter.notifyDataSetChanged();
                setSelectedFile();
                break;
            case R.id.iv_close:
                setClose();
                break;
            case R.id.lout_more:
                // The more button toggles the menu. Opening it goes through showMoreOption, which
                // also records pos and enables entries by selection count.
                if (llMoreOption.getVisibility() == View.VISIBLE) {
                    llMoreOption.setVisibility(View.GONE);
                } else {
                    showMoreOption();
                }
                break;
            case R.id.lout_more_top:
                llMoreOption.setVisibility(View.GONE);
                break;
            case R.id.lout_delete:
                showDeleteDialog();
                break;
            case R.id.lout_send:
                sendFile();
                break;
            // Move collects the selected paths and clears the selection and the checkbox of every
            // entry before launching, so the grid is back in normal mode whatever the other
            // activity returns. Request code 100 matches the move branch of onActivityResult.
            case R.id.lout_move:
                llMoreOption.setVisibility(View.GONE);
                ArrayList<String> move_list = new ArrayList<>();
                for (int i = 0; i < objectList.size(); i++) {
                    if (objectList.get(i) instanceof ImageModel) {
                        ImageModel imageModel = (ImageModel) objectList.get(i);
                        if (imageModel.isSelected()) {
                            move_list.add(imageModel.getPath());
                            imageModel.setSelected(false);
                            imageModel.setCheckboxVisible(false);
                        } else {
                            imageModel.setSelected(false);
                            imageModel.setCheckboxVisible(false);
                        }
                    }
                    if (objectList.get(i) instanceof ImageHeader) {
                        ImageHeader imageHeader = (ImageHeader) objectList.get(i);
                        imageHeader.setAllSelecte(false);
                        imageHeader.setCheckShow(false);
                    }
                }
                adapter.notifyDataSetChanged();
                selected_Item = 0;
                OnSelected(true, false, selected_Item);
                llBottomOption.setVisibility(View.GONE);

                // With nothing selected, only a toast is shown and no activity starts.
                if (move_list.size() != 0) {
                    startActivityForResult(new Intent(CameraActivity.this, CopyFileActivity.class)
                            .putExtra("Type", "Move").putExtra("moveList", move_list), 100);
                } else {
                    Toast.makeText(this, "Please select file", Toast.LENGTH_SHORT).show();
                }
                break;
            // setClose clears every selection, but pos was recorded when the menu opened, so the
            // rename dialog still targets that entry.
            case R.id.btn_rename:
                llMoreOption.setVisibility(View.GONE);
                setClose();
                showRenameDialog();
                break;

            case R.id.btn_details:
                llMoreOption.setVisibility(View.GONE);
                showDetailsDialog();
                break;
            // This entry is enabled only when exactly one image is selected, so pos, set by
            // showMoreOption, points at that image.
            case R.id.btn_open_another_app:
                llMoreOption.setVisibility(View.GONE);
                setClose();
                File file = null;
                if (objectList.get(pos) instanceof ImageModel) {
                    ImageModel imageModel = (ImageModel) objectList.get(pos);
                    file = new File(imageModel.getPath());
                }
                // The content URI comes from the FileProvider registered under the package name
                // plus ".provider", and the read flag lets the chosen app open it.
                Uri path = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(path, Utils.getMimeTypeFromFilePath(file.getPath()));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Open with"));
                break;
            // Copy follows the same steps as move, with type "Copy" and request code 200 so
            // onActivityResult can tell the two apart.
            case R.id.btn_copy:
                llMoreOption.setVisibility(View.GONE);
                ArrayList<String> copy_list = new ArrayList<>();
                for (int i = 0; i < objectList.size(); i++) {
                    if (objectList.get(i) instanceof ImageModel) {
                        ImageModel imageModel = (ImageModel) objectList.get(i);
                        if (imageModel.isSelected()) {
                            copy_list.add(imageModel.getPath());
                            imageModel.setSelected(false);
                            imageModel.setCheckboxVisible(false);
                        } else {
                            imageModel.setSelected(false);
                            imageModel.setCheckboxVisible(false);
                        }
                    }
                    if (objectList.get(i) instanceof ImageHeader) {
                        ImageHeader imageHeader = (ImageHeader) objectList.get(i);
                        imageHeader.setAllSelecte(false);
                        imageHeader.setCheckShow(false);
                    }
                }
                adapter.notifyDataSetChanged();
                selected_Item = 0;
                OnSelected(true, false, selected_Item);
                llBottomOption.setVisibility(View.GONE);

                if (copy_list.size() != 0) {
                    startActivityForResult(new Intent(CameraActivity.this, CopyFileActivity.class)
                            .putExtra("Type", "Copy").putExtra("moveList", copy_list), 200);
                } else {
                    Toast.makeText(this, "Please select file", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultInt, Intent data) {
        super.onActivityResult(requestCode, resultInt, data);
        // Only RESULT_OK reloads. Both branches clear objectList and start a new scan, whose
        // onPreExecute detaches the adapter at once, so the grid does not draw the emptied list.
        // The adapter is replaced when the scan finishes with entries.
        if (resultInt == RESULT_OK) {
            if (requestCode == 200) {
                selected_Item = 0;
                objectList.clear();
                OnSelected(true, false, selected_Item);
                llBottomOption.setVisibility(View.GONE);
                new ImageTask().execute();
                adapter.notifyDataSetChanged();
                Toast.makeText(this, "Copy file successfully", Toast.LENGTH_SHORT).show();
            } else if (requestCode == 100) {
                selected_Item = 0;
                objectList.clear();
                OnSelected(true, false, selected_Item);
                llBottomOption.setVisibility(View.GONE);
                new ImageTask().execute();
                adapter.notifyDataSetChanged();
                Toast.makeText(this, "Move file successfully", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Leaves selection mode: shows the toolbar, hides the selection and bottom bars, resets the
     * check-all tint and flag, and hides and clears every checkbox. selected_Item and pos are left
     * as they are.
     */
    private void setClose() {
        loutSelected.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
        llBottomOption.setVisibility(View.GONE);
        ivCheckAll.setColorFilter(ContextCompat.getColor(this, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
        isCheckAll = false;

        for (int i = 0; i < objectList.size(); i++) {
            if (objectList.get(i) != null && objectList.get(i) instanceof ImageModel) {
                ImageModel imageModel = (ImageModel) objectList.get(i);
                imageModel.setCheckboxVisible(false);
                imageModel.setSelected(false);
            }
            if (objectList.get(i) instanceof ImageHeader) {
                ImageHeader header = (ImageHeader) objectList.get(i);
                header.setAllSelecte(false);
                header.setCheckShow(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void OnAllSelectedImage(View view, int position) {
        ImageHeader header = (ImageHeader) objectList.get(position);
        if (header.isAllSelecte()) {
            header.setAllSelecte(false);
            // Walks forward from the header and stops at the next header, so only that day's
            // images change. With [H0, A, B, H1, C], tapping H0 toggles A and B and stops at H1.
            for (int j = position + 1; j < objectList.size(); j++) {
                if (objectList.get(j) instanceof ImageModel) {
                    ImageModel image = (ImageModel) objectList.get(j);
                    image.setSelected(false);
                }
                if (objectList.get(j) instanceof ImageHeader) {
                    break;
                }
            }
        } else {
            header.setAllSelecte(true);
            for (int j = position + 1; j < objectList.size(); j++) {
                if (objectList.get(j) instanceof ImageModel) {
                    ImageModel image = (ImageModel) objectList.get(j);
                    image.setSelected(true);
                }
                if (objectList.get(j) instanceof ImageHeader) {
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
        // Recounting after the change keeps the count text and the bottom bar in step, and closes
        // selection mode if this tap left nothing selected.
        setSelectedFile();
    }

    /**
     * Counts the selected images, recomputes each header's all-selected flag from its group, then
     * switches between normal and selection mode by the count.
     */
    private void setSelectedFile() {
        int select_position = 0;
        for (int i = 0; i < objectList.size(); i++) {
            if (objectList.get(i) != null && objectList.get(i) instanceof ImageModel) {
                ImageModel model = (ImageModel) objectList.get(i);
                if (model.isSelected()) {
                    select_position = select_position + 1;
                }
            }
        }
        // For each header, builds one character per image in its group: builder holds the actual
        // selection bits, builder1 all ones and builder2 all zeros. A header is flagged only when
        // the actual bits equal all ones. With A selected and B not, builder is "10" and builder1
        // "11", so the header is cleared.
        for (int i = 0; i < objectList.size(); i++) {
            if (objectList.get(i) != null && objectList.get(i) instanceof ImageHeader) {
                ImageHeader header = (ImageHeader) objectList.get(i);
                StringBuilder builder = new StringBuilder();
                StringBuilder builder1 = new StringBuilder();
                StringBuilder builder2 = new StringBuilder();
                for (int k = i + 1; k < objectList.size(); k++) {
                    if (objectList.get(k) instanceof ImageModel) {
                        builder1.append("1");
                        builder2.append("0");
                        ImageModel model = (ImageModel) objectList.get(k);
                        if (model.isSelected()) {
                            builder.append("1");
                        } else {
                            builder.append("0");
                        }
                        // The last group has no header after it, so its comparison happens when k
                        // reaches the final index instead.
                        if (k == objectList.size() - 1) {
                            if (String.valueOf(builder).equalsIgnoreCase(String.valueOf(builder1))) {
                                ((ImageHeader) objectList.get(i)).setAllSelecte(true);
                            } else if (String.valueOf(builder).equalsIgnoreCase(String.valueOf(builder2))) {
                                ((ImageHeader) objectList.get(i)).setAllSelecte(false);
                            } else {
                                ((ImageHeader) objectList.get(i)).setAllSelecte(false);
                            }
                        }
                    }
                    // Reaching the next header closes the current group. A header followed
                    // directly by another header has three empty strings, which compare equal, so
                    // it is flagged.
                    if (objectList.get(k) instanceof ImageHeader) {
                        if (String.valueOf(builder).equalsIgnoreCase(String.valueOf(builder1))) {
                            ((ImageHeader) objectList.get(i)).setAllSelecte(true);
                        } else if (String.valueOf(builder).equalsIgnoreCase(String.valueOf(builder2))) {
                            ((ImageHeader) objectList.get(i)).setAllSelecte(false);
                        } else {
                            ((ImageHeader) objectList.get(i)).setAllSelecte(false);
                        }
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
        // Zero selected returns to normal mode through setClose. Otherwise the toolbar is swapped
        // for the selection bar and the bottom options appear. With three selected, the bar reads
        // "Selected 3 items".
        if (select_position == 0) {
            OnSelected(true, false, select_position);
            llBottomOption.setVisibility(View.GONE);
            setClose();
        } else {
            OnSelected(false, true, select_position);
            llBottomOption.setVisibility(View.VISIBLE);
        }
        // Stored for showMoreOption, which enables menu entries by this count.
        selected_Item = select_position;
    }

    /**
     * isShowToolbar shows the toolbar and isShowSelected shows the selection bar. The count reads
     * "Selected 0 item", "Selected 1 item" or "Selected 2 items".
     */
    public void OnSelected(boolean isShowToolbar, boolean isShowSelected, int selectedItem) {
        if (isShowToolbar) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }
        if (isShowSelected) {
            loutSelected.setVisibility(View.VISIBLE);
        } else {
            loutSelected.setVisibility(View.GONE);
        }
        if (selectedItem == 0 || selectedItem == 1) {
            txtSelect.setText("Selected " + selectedItem + " item");
        } else {
            txtSelect.setText("Selected " + selectedItem + " items");
        }
    }

    /**
     * Shares every selected image in a single ACTION_SEND_MULTIPLE chooser, using FileProvider
     * content URIs and granting read access. The selection is left unchanged, and with nothing
     * selected an empty stream list is sent.
     */
    private void sendFile() {
        ArrayList<Uri> files = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        for (int i = 0; i < objectList.size(); i++) {
            if (objectList.get(i) instanceof ImageModel) {
                ImageModel imageModel = (ImageModel) objectList.get(i);
                if (imageModel.isSelected()) {
                    Uri path = FileProvider.getUriForFile(CameraActivity.this, getPackageName() + ".provider", new File(imageModel.getPath()));
                    files.add(path);
                }
            }
        }

        intent.setType("*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, "Share with..."));
    }

    private void showMoreOption() {
        // Records the index of the first selected image as pos. If none is selected, pos keeps its
        // earlier value.
        for (int i = 0; i < objectList.size(); i++) {
            if (objectList.get(i) instanceof ImageModel) {
                ImageModel imageModel = (ImageModel) objectList.get(i);
                if (imageModel.isSelected()) {
                    pos = i;
                    break;
                }
            }
        }
        llMoreOption.setVisibility(View.VISIBLE);
        // No selection disables all four entries and greys their labels with colorAccent.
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
            // Exactly one selected enables every entry with black labels.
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
     * Bottom dialog describing the file at pos: icon by folder or file, name, full path, modified
     * time, size, and the hidden, readable and writable flags.
     */
    private void showDetailsDialog() {
        Dialog dialog = new Dialog(CameraActivity.this, R.style.WideDialog);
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
            ImageModel imageModel = (ImageModel) objectList.get(pos);
            file = new File(imageModel.getPath());
        }

        if (file.isDirectory()) {
            ivFolder.setImageDrawable(getResources().getDrawable(R.drawable.ic_folder_file));
        } else {
            ivFolder.setImageDrawable(getResources().getDrawable(R.drawable.ic_all_type_document));
        }
        txtFileName.setText(file.getName());
        txtLocation.setText(file.getPath());

        // Formats in 12-hour time with an AM/PM marker in the device's default locale.
        String lastModDate = new SimpleDateFormat("dd/MM/yy hh:mm a").format(file.lastModified());
        txtLastModified.setText(lastModDate);
        // formatShortFileSize turns the byte length into a short human-readable size with a unit.
        String lengthString = Formatter.formatShortFileSize(this, file.length());
        txtSize.setText(lengthString);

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
        // The dialog has already copied every value from the file, so clearing the selection
        // afterwards does not change what it shows.
        setClose();
    }

    /**
     * Clears the selection, then fixes the target file from pos into the field that the listeners
     * below read.
     */
    private void showRenameDialog() {
        setClose();
        if (objectList.get(pos) instanceof ImageModel) {
            ImageModel imageModel = (ImageModel) objectList.get(pos);
            file = new File(imageModel.getPath());
        }

        Dialog dialog = new Dialog(CameraActivity.this, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_rename);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        AppCompatEditText edtFileName = dialog.findViewById(R.id.edt_file_name);
        LinearLayout btnCancel = dialog.findViewById(R.id.btn_cancel);
        LinearLayout btnOk = dialog.findViewById(R.id.btn_ok);
        // Prefills the current name, extension included, so the user edits it in place.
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
                // Extension of the current name, used below to check that a rename keeps it.
                String extension = Utils.getFilenameExtension(file.getName());
                if (!edtFileName.getText().toString().isEmpty()) {
                    // An unchanged name, compared without case, just shows the dialog again.
                    // Nothing is renamed and the dialog stays open.
                    if (edtFileName.getText().toString().equalsIgnoreCase(file.getName())) {
                        dialog.show();
                    } else {
                        // Directories skip the extension check and are renamed straight away.
                        if (!file.isDirectory()) {
                            String strFileName = edtFileName.getText().toString();
                            // Splits on a literal dot and compares only the piece after the last
                            // dot with the current extension. "photo.jpg" checked against "jpg"
                            // passes. A name with no dot, or a different extension, brings up the
                            // confirmation dialog.
                            String[] splited = strFileName.split("\\.");
                            if (splited.length < 2 || !splited[splited.length - 1].equalsIgnoreCase(extension)) {
                                Log.e("", "show mimeType dialog");
                                // Confirmation for a name that drops or changes the extension.
                                // Cancel puts the original name back in the field, and OK closes
                                // both dialogs and renames as typed.
                                Dialog dialog_rename_validation = new Dialog(CameraActivity.this, R.style.WideDialog);
                                dialog_rename_validation.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog_rename_validation.setCancelable(true);
                                dialog_rename_validation.setContentView(R.layout.dialog_rename_validation);
                                dialog_rename_validation.setCanceledOnTouchOutside(true);
                                dialog_rename_validation.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog_rename_validation.getWindow().setGravity(Gravity.BOTTOM);
                                dialog_rename_validation.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog_rename_validation.dismiss();
                                        edtFileName.setText(file.getName());
                                    }
                                });
                                dialog_rename_validation.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog_rename_validation.dismiss();
                                        dialog.dismiss();
                                        reNameFile(file, edtFileName.getText().toString());
                                    }
                                });
                                dialog_rename_validation.show();
                            } else {
                                // Extension kept: close the dialog and rename directly.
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
                    // An empty name is refused with a toast, and the dialog stays open.
                    Toast.makeText(CameraActivity.this, "New name can't be empty.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    /**
     * Renames within the same folder by joining the parent path and the new name. With /x/a.jpg
     * and "b.jpg", the target is /x/b.jpg.
     */
    private void reNameFile(File oldFile, String newName) {
        File file2 = new File(oldFile.getParent() + "/" + newName);
        Log.e("1", "file name: " + oldFile.getPath());
        Log.e("2", "file2 name: " + file2.getPath());
        // An existing target is not overwritten. The same-name dialog is shown instead.
        if (file2.exists()) {
            Log.e("rename", "File already exists!");
            showRenameValidationDialog();
        } else {
            boolean success = oldFile.renameTo(file2);
            if (success) {
                Log.e("LOG", "File renamed...");
                // On success the list is emptied and the adapter notified before the rescan, so
                // the grid does not keep the old name.
                objectList.clear();
                adapter.notifyDataSetChanged();
                imageHeaders.clear();
                new ImageTask().execute();
                Toast.makeText(this, "Rename file successfully", Toast.LENGTH_SHORT).show();
            } else {
                // A failed renameTo is only logged, with no message to the user.
                Log.e("LOG", "File not renamed...");
            }
        }
    }

    /**
     * Informs the user that the name is already taken. Its only button closes it.
     */
    private void showRenameValidationDialog() {
        Dialog dialog = new Dialog(this, R.style.WideDialog);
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
     * Confirmation before deleting every selected image. Because it cannot be cancelled, the user
     * has to tap Yes or No.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure do you want to delete it?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // Sets HomeActivity's static isUpDate flag, resets the failure flag, then starts
                // DeleteTask, which goes on to run Task.
                HomeActivity.isUpDate = true;
                isDeleteFailed = false;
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
     * Scans only the direct children of path, skipping subdirectories, and keeps files whose MIME
     * type from Utils is image or video. Each file goes into the header whose title is its
     * modified day, and the headers are then sorted and flattened into objectList.
     */
    private void getScreenShotList(String path) {
        File fileList = new File(path);
        File[] files = fileList.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File subFile = new File(files[i].getPath());
                if (!subFile.isDirectory()) {
                    File file = new File(files[i].getPath());
                    String mimeType = Utils.getMimeTypeFromFilePath(file.getPath());
                    // A file with no known MIME type is skipped.
                    if (mimeType == null) continue;
                    String[] splited = mimeType.split("/");
                    if (splited[0].equalsIgnoreCase("image") || splited[0].equalsIgnoreCase("video")) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
                        SimpleDateFormat fullDateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                        // title names the day and groups files, while date also holds hours and
                        // minutes for the item itself. Both use the default locale.
                        String title = dateFormat.format(file.lastModified());
                        String date = fullDateFormat.format(file.lastModified());
                        if (file.exists()) {
                            // The very first kept file creates the first group.
                            if (imageHeaders.size() == 0) {
                                ImageHeader header = new ImageHeader();
                                header.setTitle(title);
                                header.setAllSelecte(false);
                                header.setCheckShow(false);
                                ArrayList<ImageModel> list = new ArrayList<>();
                                ImageModel listDTO = new ImageModel();
                                listDTO.setName(file.getName());
                                listDTO.setPath(file.getPath());
                                listDTO.setSelected(false);
                                llBottomOption.setVisibility(View.GONE);
                                listDTO.setDate(date);
                                listDTO.setType(mimeType);
                                list.add(listDTO);
                                header.setImageList(list);
                                imageHeaders.add(header);
                            } else {
                                boolean isFinished = false;
                                // Finds the group with the same day title, ignoring case, and
                                // appends the file to it. Titles are unique, because a header is
                                // added only when no match exists, so at most one group matches.
                                for (int j = 0; j < imageHeaders.size(); j++) {
                                    if (imageHeaders.get(j).getTitle().equalsIgnoreCase(title)) {
                                        ImageHeader header = imageHeaders.get(j);
                                        header.setTitle(title);
                                        header.setAllSelecte(false);
                                        header.setCheckShow(false);
                                        ArrayList<ImageModel> list = new ArrayList<>();
                                        if (imageHeaders.get(j).getImageList() != null) {
                                            list = imageHeaders.get(j).getImageList();
                                        } else {
                                            list = new ArrayList<>();
                                        }
                                        ImageModel listDTO = new ImageModel();
                                        listDTO.setName(file.getName());
                                        listDTO.setPath(file.getPath());
                                        listDTO.setSelected(false);
                                        listDTO.setCheckboxVisible(false);
                                        listDTO.setDate(date);
                                        listDTO.setType(mimeType);
                                        list.add(listDTO);
                                        header.setImageList(list);
                                        imageHeaders.set(j, header);
                                        isFinished = true;
                                    }
                                }
                                // No group for this day yet, so a new header starts with this
                                // file.
                                if (!isFinished) {
                                    ImageHeader header = new ImageHeader();
                                    header.setAllSelecte(false);
                                    header.setCheckShow(false);
                                    header.setTitle(title);
                                    ArrayList<ImageModel> list = new ArrayList<>();
                                    ImageModel listDTO = new ImageModel();
                                    listDTO.setName(file.getName());
                                    listDTO.setPath(file.getPath());
                                    listDTO.setSelected(false);
                                    listDTO.setCheckboxVisible(false);
                                    listDTO.setDate(date);
                                    list.add(listDTO);
                                    listDTO.setType(mimeType);
                                    header.setImageList(list);
                                    imageHeaders.add(header);
                                }
                            }
                        }
                    }
                }
            }
            if (imageHeaders != null && imageHeaders.size() != 0) {
                // Parses each title back into a day and orders a later day before an earlier one,
                // so the newest group comes first. Order within a group follows listFiles, which
                // gives no particular order.
                Collections.sort(imageHeaders, new Comparator<ImageHeader>() {
                    @Override
                    public int compare(ImageHeader e1, ImageHeader e2) {
                        Date date_1 = null,date_2 = null;
                        try {
                            date_1 = new SimpleDateFormat("MMM dd, yyyy").parse(e1.getTitle());
                        } catch (ParseException ex) {
                            ex.printStackTrace();
                        }
                        try {
                            date_2 = new SimpleDateFormat("MMM dd, yyyy").parse(e2.getTitle());
                        } catch (ParseException ex) {
                            ex.printStackTrace();
                        }
                        return date_2.compareTo(date_1);
                    }
                });

                // Flattens into objectList: each header, then its images. Two days holding 3 and 2
                // files give 7 entries, with headers at index 0 and 4.
                for (int i = 0; i < imageHeaders.size(); i++) {
                    ImageHeader header = imageHeaders.get(i);
                    objectList.add(header);
                    objectList.addAll(imageHeaders.get(i).getImageList());
                }
            }
        }
    }

    /**
     * Runs after DeleteTask and removes the still-selected images from objectList, together with
     * any header left with no images, then restores the grid.
     */
    class Task extends AsyncTask<String, Integer, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (loadingDialog != null) {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
            // Detaching the adapter keeps the grid from drawing objectList while doInBackground
            // removes entries from it.
            recyclerView.setAdapter(null);
        }

        @Override
        protected Void doInBackground(String... strings) {
            // An image whose deletion failed was deselected by DeleteTask, so only the removed
            // files are taken out here.
            for (int i = 0; i < objectList.size(); i++) {
                if (objectList.get(i) != null && objectList.get(i) instanceof ImageModel) {
                    ImageModel imageModel = (ImageModel) objectList.get(i);
                    if (imageModel.isSelected()) {
                        // isUpHeader means the entry just above is a header. isDownHeader means
                        // the next entry is a header, checked only while i is below size minus 2.
                        boolean isUpHeader = false, isDownHeader = false;
                        if (i != 0) {
                            if (objectList.get(i - 1) instanceof ImageHeader) {
                                isUpHeader = true;
                            }
                        }
                        if (i < objectList.size() - 2) {
                            if (objectList.get(i + 1) instanceof ImageHeader) {
                                isDownHeader = true;
                            }
                        }
                        // A header above and a header below mean the image was alone in its group,
                        // so the image and then its header at i - 1 are removed. With [H0, A, H1,
                        // B] and A selected, the list becomes [H1, B].
                        if (isUpHeader && isDownHeader) {
                            objectList.remove(i);
                            objectList.remove(i - 1);
                        } else {
                            // At the end of the list, a header just above means the last group is
                            // now empty, so both go. Otherwise only the image is removed.
                            if (i == objectList.size() - 1) {
                                if (isUpHeader) {
                                    objectList.remove(i);
                                    objectList.remove(i - 1);
                                } else {
                                    objectList.remove(i);
                                }
                            } else {
                                objectList.remove(i);
                            }
                        }
                        // Stepping back one lets the loop's i++ land on the entry that slid into
                        // the removed slot, so it is not skipped.
                        if (i != 0) {
                            i = i - 1;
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
            // Resets the count, returns to normal mode, reattaches the adapter and reports whether
            // any file survived.
            selected_Item = 0;
            OnSelected(true, false, selected_Item);
            llBottomOption.setVisibility(View.GONE);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            Toast.makeText(CameraActivity.this, isDeleteFailed ? "Some files could not be deleted" : "Delete file successfully", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deletes each selected file in the background, clears checkbox state on every entry, and then
     * starts Task to prune the list.
     */
    class DeleteTask extends AsyncTask<String, Integer, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (loadingDialog != null) {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.setMessage("Delete file...");
                    loadingDialog.show();
                }
            }
        }

        @Override
        protected Void doInBackground(String... strings) {
            for (int i = 0; i < objectList.size(); i++) {
                if (objectList.get(i) != null && objectList.get(i) instanceof ImageModel) {
                    ImageModel imageModel = (ImageModel) objectList.get(i);
                    if (imageModel.isSelected()) {
                        File file = new File(imageModel.getPath());
                        // Deletion goes through the content resolver with the FileProvider URI,
                        // and then, if the file is still there, through FileUtils.forceDelete. An
                        // exception from the second call is only printed, and the loop moves on to
                        // the next selected item.
                        Uri uri = FileProvider.getUriForFile(CameraActivity.this, getPackageName() + ".provider", file);
                        getContentResolver().delete(uri, null, null);
                        // When Utils.deleteLeftover returns false, the entry is deselected so Task
                        // keeps it in the grid, and the failure flag changes Task's toast.
                        if (!Utils.deleteLeftover(file)) {
                            isDeleteFailed = true;
                            imageModel.setSelected(false);
                            imageModel.setCheckboxVisible(false);
                        }
                    } else {
                        // Unselected images keep their place but lose their checkbox, since
                        // selection mode ends after a delete.
                        imageModel.setCheckboxVisible(false);
                    }
                }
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
            // Starting Task only from here means the list is pruned after every file operation has
            // finished.
            new Task().execute();
        }
    }

    /**
     * Loads the Camera folder in the background and builds a new adapter and grid. objectList is
     * not cleared here; every rescan caller clears it first, because getScreenShotList appends to
     * it.
     */
    class ImageTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the spinner, detaches the adapter and clears the day groups before the scan
            // refills them.
            progressBar.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(null);
            imageHeaders.clear();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The folder scanned is DCIM/Camera under the primary external storage directory.
            path = Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera";
            File dir = new File(path);
            // A missing folder leaves objectList empty, and onPostExecute then shows the empty
            // view.
            if (dir.exists()) {
                getScreenShotList(path);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);
            // An empty list shows the empty view and hides the grid. Otherwise the grid is shown
            // with a new adapter.
            if (objectList == null || objectList.size() == 0) {
                llEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
                // Four columns. Headers and ad slots take a full row of four spans, and every
                // other item takes one cell.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(CameraActivity.this, 4, RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(gridLayoutManager);
                // A new adapter is built on each load and reads the same objectList that the rest
                // of the class changes.
                adapter = new ScreenShotAdapter(CameraActivity.this, objectList, CameraActivity.this);
                // *** this is where we configure the span sizes ***
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (adapter.getItemViewType(position) == ScreenShotAdapter.ITEM_HEADER_TYPE || adapter.getItemViewType(position) == ScreenShotAdapter.TYPE_AD) {
                            return 4;
                        }
                        return 1;
                    }
                });
                recyclerView.setAdapter(adapter);
                // Sets the view cache to the number of entries, so views scrolled off screen are
                // kept rather than rebound.
                recyclerView.setItemViewCacheSize(objectList.size());
                adapter.setOnItemClickListener(new ScreenShotAdapter.ClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        // Taps on headers are ignored here. In selection mode a tap toggles the
                        // image and recounts. Otherwise it opens a viewer picked by the MIME
                        // primary type.
                        if (objectList.get(position) instanceof ImageModel) {
                            ImageModel imageModel = (ImageModel) objectList.get(position);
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
                                String[] splited = imageModel.getType().split("/");
                                // Videos go to VideoViewActivity with the path, and everything
                                // else goes to DisplayImageActivity with the absolute path.
                                if (splited[0].equalsIgnoreCase("video")) {
                                    Intent intent = new Intent(CameraActivity.this, VideoViewActivity.class);
                                    intent.putExtra("path", file.getPath());
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(CameraActivity.this, DisplayImageActivity.class);
                                    intent.putExtra("path", file.getAbsolutePath());
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                });

                adapter.setOnLongClickListener(new ScreenShotAdapter.LongClickListener() {
                    @Override
                    public void onItemLongClick(int position, View v) {
                        // A long press on an image enters selection mode. Every checkbox is shown,
                        // with entries that are not images cast to ImageHeader, then the pressed
                        // image is selected and setSelectedFile switches the bars.
                        if (objectList.get(position) instanceof ImageModel) {
                            ImageModel imageModel = (ImageModel) objectList.get(position);
                            for (int i = 0; i < objectList.size(); i++) {
                                if (objectList.get(i) != null && objectList.get(i) instanceof ImageModel) {
                                    ImageModel model = (ImageModel) objectList.get(i);
                                    model.setCheckboxVisible(true);
                                } else if (objectList.get(i) != null) {
                                    ImageHeader imageHeader = (ImageHeader) objectList.get(i);
                                    imageHeader.setCheckShow(true);
                                }
                            }
                            imageModel.setCheckboxVisible(true);
                            imageModel.setSelected(true);
                            adapter.notifyDataSetChanged();
                            setSelectedFile();
                        }
                    }
                });
            }
        }
    }
}
