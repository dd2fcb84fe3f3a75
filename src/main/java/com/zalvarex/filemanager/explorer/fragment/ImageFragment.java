/*
 * Lists the image files found on device storage, grouped under one header per last-modified day
 * with the newest day first, in a four-column grid, and lets the user select images to share,
 * copy, move, rename, open elsewhere, inspect or delete. ImageTask scans storage on a worker
 * thread through getAllImage and the recursive getList, which fill imageHeaders and flatten them
 * into header-then-images rows. On the main thread those rows are copied into objectList and bound
 * to a new HeaderImageAdapter. Selection lives as flags on the ImageModel and ImageHeader rows in
 * objectList. setSelectedFile recounts them into selected_Item and reports the count to the host,
 * and showMoreOption uses that count to enable actions. Bus events registered in onCreate and
 * released in onDestroy clear or select everything, handle back presses and cancel loading, while
 * deletion runs DeleteTask, then Task, then a fresh ImageTask.
 */
package com.zalvarex.filemanager.explorer.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.util.Log;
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvarex.filemanager.explorer.R;
import com.zalvarex.filemanager.explorer.activity.CopyFileActivity;
import com.zalvarex.filemanager.explorer.activity.DisplayImageActivity;
import com.zalvarex.filemanager.explorer.activity.HomeActivity;
import com.zalvarex.filemanager.explorer.adapter.HeaderImageAdapter;
import com.zalvarex.filemanager.explorer.data.BackPressedEvent;
import com.zalvarex.filemanager.explorer.data.BackTaskEvent;
import com.zalvarex.filemanager.explorer.data.ImageCloseEvent;
import com.zalvarex.filemanager.explorer.data.ImageHeader;
import com.zalvarex.filemanager.explorer.data.ImageModel;
import com.zalvarex.filemanager.explorer.data.ImageSelectEvent;
import com.zalvarex.filemanager.explorer.oncliclk.OnAllSelectedImage;
import com.zalvarex.filemanager.explorer.oncliclk.OnDialogShowHome;
import com.zalvarex.filemanager.explorer.oncliclk.OnSelectedHome;
import com.zalvarex.filemanager.explorer.utils.RxBus;
import com.zalvarex.filemanager.explorer.utils.Utils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;


import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements OnAllSelectedImage so that the header select-all callback can come back here; the
 * fragment is handed to each HeaderImageAdapter as its third constructor argument.
 */
public class ImageFragment extends Fragment implements OnAllSelectedImage {

    /**
     * This and the other annotated view fields are filled by ButterKnife.bind in onCreateView and
     * stay null before that. ImageTask therefore checks progressBar, llEmpty and recyclerView for
     * null before it touches them.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Root of the inflated fragment_image layout, kept from onCreateView.
     */
    View view;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.img_send)
    ImageView imgSend;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.btn_rename)
    LinearLayout btnRename;
    @BindView(R.id.btn_open_another_app)
    LinearLayout btnOpenAnotherApp;
    @BindView(R.id.btn_details)
    LinearLayout btnDetails;
    @BindView(R.id.btn_copy)
    LinearLayout btnCopy;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.lout_more)
    LinearLayout loutMore;
    /**
     * Bottom action bar that is visible while at least one image is selected. setSelectedFile
     * shows it for a non-zero count, and setClose, the copy and move paths, close events and Task
     * hide it.
     */
    @BindView(R.id.ll_bottom_option)
    LinearLayout llBottomOption;
    /**
     * Overlay panel with rename, open-with, details and copy. showMoreOption makes it visible, and
     * nearly every action path hides it again.
     */
    @BindView(R.id.ll_more_option)
    RelativeLayout llMoreOption;
    @BindView(R.id.txt_rename)
    AppCompatTextView txtRename;
    @BindView(R.id.txt_open_another_app)
    AppCompatTextView txtOpenAnotherApp;
    @BindView(R.id.txt_details)
    AppCompatTextView txtDetails;
    @BindView(R.id.txt_copy)
    AppCompatTextView txtCopy;
    @BindView(R.id.img_move)
    ImageView imgMove;

    /**
     * Starts null and is replaced by a new instance on every load that finds rows. Many handlers
     * call notifyDataSetChanged on whatever adapter is current at the time.
     */
    HeaderImageAdapter adapter;

    /**
     * Day groups built by getList, at most one per distinct day title, each holding that day's
     * ImageModel list. The groups are cleared before each scan and sorted newest first in
     * getAllImage.
     */
    ArrayList<ImageHeader> imageHeaders = new ArrayList<>();
    /**
     * Flat rows shown by the grid: each ImageHeader is followed directly by its images, so an
     * index here equals an adapter position. OnAllSelectedImage, setSelectedFile and Task all
     * depend on that order when they walk from a header to the next one.
     */
    List<Object> objectList = new ArrayList<>();
    /**
     * Rows built by getAllImage on the worker thread; ImageTask moves them into objectList.
     */
    List<Object> loadedList = new ArrayList<>();
    /**
     * One dialog built in initView and shared by DeleteTask and Task, which check isShowing so the
     * two tasks can run back to back without showing it twice.
     */
    ProgressDialog loadingDialog;
    /**
     * The load started by initView or setUserVisibleHint, kept so that a back press or a
     * BackTaskEvent can cancel it. ImageTasks started after a copy, move, rename or delete are not
     * stored here.
     */
    ImageTask task;
    /**
     * Number of selected images as last counted by setSelectedFile. showMoreOption reads it: 0
     * disables all four panel actions, 1 enables all of them, and 2 or more leaves only copy.
     */
    int selected_Item=0;
    OnSelectedHome selectedHome;
    OnDialogShowHome dialogShowHome;
    /**
     * Rename target set in showRenameDialog and read by that dialog's listeners, including the
     * nested confirmation dialog.
     */
    File file = null;
    /**
     * Index in objectList of the first selected image, set by showMoreOption. Rename, open-with
     * and details act on this single row.
     */
    int pos=0;
    /**
     * Static, so one flag covers every instance. When it is true, the next setUserVisibleHint call
     * clears it and starts a reload.
     */
    public static boolean isUpdate;

    /**
     * Stores the host callbacks; onAttach later replaces both with the attaching context.
     */
    public ImageFragment(OnSelectedHome selectedHome, OnDialogShowHome dialogShowHome) {
        this.selectedHome = selectedHome;
        this.dialogShowHome = dialogShowHome;
    }

    public ImageFragment() {
    }

    /**
     * A page that the system builds again, after a rotation or a restored process, comes through
     * the empty constructor and takes its callbacks from the host screen here.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException if the host activity does not implement the
        // interface.
        selectedHome = (OnSelectedHome) context;
        dialogShowHome = (OnDialogShowHome) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_image, container, false);
        // Binding must come before initView, because ImageTask.onPreExecute runs synchronously
        // inside execute() and touches progressBar.
        ButterKnife.bind(this, view);
        Log.e("Image", "onCreateView");
        initView();
        return view;

    }

    /**
     * Registers the four bus listeners once per instance in onCreate, before any view exists. They
     * stay registered until onDestroy, so they span view recreation.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeEvent();
        selectEvent();
        backPressedEvent();
        stopTask();
    }

    /**
     * A BackTaskEvent cancels the stored load. With cancel(true), AsyncTask interrupts the worker
     * and calls onCancelled instead of onPostExecute, so objectList keeps the rows it already had.
     */
    private void stopTask() {
        // subscribeOn io with observeOn mainThread delivers the handler on the main thread, where
        // views may be touched. distinctUntilChanged drops an event that equals the one before it
        // according to the event's equals.
        Subscription subscription = RxBus.getInstance()
                .toObservable(BackTaskEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(new Action1<BackTaskEvent>() {
                    @Override
                    public void call(BackTaskEvent backTaskEvent) {
                        if (task != null) {
                            task.cancel(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    // An empty error action keeps RxJava from raising
                    // OnErrorNotImplementedException. Any error still ends this subscription, so
                    // later events of this type are not received.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

        // Registered under this fragment as key; onDestroy calls unSubscribe with the same
        // fragment.
        RxBus.getInstance().addSubscription(this, subscription);
    }

    /**
     * Called by a pager when this page's visibility changes. The flag is cleared before reloading
     * so that a second call does not start another scan, and the new task replaces the stored one
     * so that cancelling reaches it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("Image", "setUserVisibleHint");
        if (isUpdate){
            isUpdate=false;
            task = new ImageTask();
            task.execute();
        }
    }

    /**
     * Handles back presses meant for this tab in three cases. If the panel dialog is open, only
     * the panel is hidden. If selection mode is on, every flag is cleared and the bar hidden.
     * Otherwise the load is cancelled and the host activity finishes.
     */
    private void backPressedEvent() {
        Subscription subscription = RxBus.getInstance()
                .toObservable(BackPressedEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(new Action1<BackPressedEvent>() {
                    @Override
                    public void call(BackPressedEvent backPressedEvent) {
                        // Events carrying any type other than Image, compared ignoring case,
                        // belong to other tabs and are ignored.
                        if (backPressedEvent.getType().equalsIgnoreCase("Image")) {
                            if (backPressedEvent.isShowDialog()) {
                                // Only the panel closes here; the selection and the bottom bar
                                // stay as they were.
                                llMoreOption.setVisibility(View.GONE);
                            } else if (backPressedEvent.isSelectedLout()) {
                                if (objectList != null && objectList.size() != 0) {
                                    for (int i = 0; i < objectList.size(); i++) {
                                        if (objectList.get(i) != null) {
                                            if (objectList.get(i) != null && objectList.get(i) instanceof ImageModel) {
                                                ImageModel model = (ImageModel) objectList.get(i);
                                                model.setCheckboxVisible(false);
                                                model.setSelected(false);
                                            }
                                            if (objectList.get(i) instanceof ImageHeader) {
                                                ImageHeader header = (ImageHeader) objectList.get(i);
                                                header.setAllSelecte(false);
                                                header.setCheckShow(false);
                                            }
                                        }
                                    }
                                }
                                // Redraws every row so the cleared checkboxes disappear; the host
                                // is not called from this branch.
                                adapter.notifyDataSetChanged();
                                llBottomOption.setVisibility(View.GONE);
                            } else {
                                if (task != null) {
                                    task.cancel(true);
                                }
                                // Back with nothing open leaves the screen by finishing the host
                                // activity.
                                getActivity().finish();
                            }

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

        RxBus.getInstance().addSubscription(this, subscription);
    }

    /**
     * One ButterKnife click handler for the bottom bar and the more panel, dispatched on the
     * clicked view's id.
     */
    @OnClick({R.id.lout_send, R.id.lout_move, R.id.lout_delete, R.id.lout_more, R.id.btn_copy, R.id.btn_rename, R.id.btn_open_another_app, R.id.btn_details, R.id.lout_more_top, R.id.img_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Copy collects the selected paths, clears every flag, resets the count and host
            // state, and then opens CopyFileActivity with request code 200. onActivityResult
            // reloads the list on success.
            case R.id.btn_copy:
                llMoreOption.setVisibility(View.GONE);
                // Paths are gathered in the same pass that clears the flags, because the selection
                // is lost once the loop has passed a row.
                ArrayList<String>lList=new ArrayList<>();
                for (int i = 0; i < objectList.size(); i++) {
                    if (objectList.get(i) instanceof ImageModel) {
                        ImageModel model = (ImageModel) objectList.get(i);
                        if (model.isSelected()) {
                            lList.add(model.getPath());
                            model.setSelected(false);
                            model.setCheckboxVisible(false);
                        } else {
                            model.setSelected(false);
                            model.setCheckboxVisible(false);
                        }
                    }
                    if (objectList.get(i) instanceof ImageHeader) {
                        ImageHeader header = (ImageHeader) objectList.get(i);
                        header.setAllSelecte(false);
                        header.setCheckShow(false);
                    }
                }

                adapter.notifyDataSetChanged();

                selected_Item = 0;
                // Same arguments that setSelectedFile sends when the count is zero, telling the
                // host that nothing is selected.
                selectedHome.OnSelected(true, false, 0);
                dialogShowHome.OnDialogShowHome(false);
                llBottomOption.setVisibility(View.GONE);

                // With no selected image, no screen is opened and only the toast appears.
                if (lList.size() != 0) {

                    Intent intent = new Intent(getContext(), CopyFileActivity.class);
                    intent.putExtra("Type", "Copy");
                    intent.putExtra("moveList", lList);
                    startActivityForResult(intent, 200);
                } else {
                    Toast.makeText(getContext(), "Please select file", Toast.LENGTH_SHORT).show();
                }

                break;
            // Details act on the row at pos. showDetailsDialog clears the selection only after it
            // has read that row.
            case R.id.btn_details:
                llMoreOption.setVisibility(View.GONE);

                dialogShowHome.OnDialogShowHome(false);
                showDetailsDialog();
                break;
            case R.id.btn_open_another_app:
                llMoreOption.setVisibility(View.GONE);

                dialogShowHome.OnDialogShowHome(false);
                // setClose only resets flags and does not reorder objectList, so pos still names
                // the same row afterwards.
                setClose();


                // This local shadows the field of the same name; the field is left untouched.
                File file = null;
                if (objectList.get(pos) instanceof ImageModel) {
                    ImageModel model = (ImageModel) objectList.get(pos);
                    file = new File(model.getPath());
                }

                // The authority is the package name plus .provider, the same string that sendFile
                // and DeleteTask use for their content URIs.
                Uri uri = FileProvider.getUriForFile(
                        getContext().getApplicationContext(),
                        getContext().getPackageName() + ".provider", file);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, Utils.getMimeTypeFromFilePath(file.getPath()));
                // The read grant lets the chosen app open the content URI without its own storage
                // access.
                int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION;
                intent.addFlags(flags);
                // createChooser shows the app picker every time instead of using a remembered
                // default.
                startActivity(Intent.createChooser(intent, "Open with"));
                break;
            case R.id.btn_rename:
                llMoreOption.setVisibility(View.GONE);

                dialogShowHome.OnDialogShowHome(false);
                setClose();

                showRenameDialog();
                break;
            // The more button toggles the panel: a second tap hides it and tells the host that the
            // dialog is gone.
            case R.id.lout_more:
                if (llMoreOption.getVisibility() == View.VISIBLE) {
                    llMoreOption.setVisibility(View.GONE);
                    dialogShowHome.OnDialogShowHome(false);
                } else {
                    showMoreOption();
                }
                break;
            // Move works like copy but passes Move as the type and request code 100, which
            // onActivityResult handles.
            case R.id.lout_move:
                llMoreOption.setVisibility(View.GONE);

                ArrayList<String>newList=new ArrayList<>();
                for (int i = 0; i < objectList.size(); i++) {
                    if (objectList.get(i) instanceof ImageModel) {
                        ImageModel model = (ImageModel) objectList.get(i);
                        if (model.isSelected()) {
                            newList.add(model.getPath());
                            model.setSelected(false);
                            model.setCheckboxVisible(false);
                        } else {
                            model.setSelected(false);
                            model.setCheckboxVisible(false);
                        }
                    }
                    if (objectList.get(i) instanceof ImageHeader) {
                        ImageHeader header = (ImageHeader) objectList.get(i);
                        header.setAllSelecte(false);
                        header.setCheckShow(false);
                    }
                }

                adapter.notifyDataSetChanged();
                selected_Item = 0;
                selectedHome.OnSelected(true, false, 0);
                dialogShowHome.OnDialogShowHome(false);
                llBottomOption.setVisibility(View.GONE);

                if (newList.size() != 0) {

                    Intent intent1 = new Intent(getContext(), CopyFileActivity.class);
                    intent1.putExtra("Type", "Move");
                    intent1.putExtra("moveList", newList);
                    startActivityForResult(intent1, 100);
                } else {
                    Toast.makeText(getContext(), "Please select file", Toast.LENGTH_SHORT).show();
                }
                break;
            // A tap on the panel's top area closes it without running any action.
            case R.id.lout_more_top:
                llMoreOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                break;
            case R.id.lout_delete:
                showDeleteDialog();
                break;
            case R.id.lout_send:
                sendFile();
                break;
        }
    }
    /**
     * Only RESULT_OK is acted on. Codes 200 and 100 match the copy and move launches, and each
     * clears the selection state, rescans and flags the album page for its own reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 200) {
                selected_Item =0;
                // Emptying objectList at once leaves the grid blank while the new ImageTask scans;
                // its onPostExecute refills the same list.
                objectList.clear();
                selectedHome.OnSelected(true, false, 0);
                llBottomOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);

                // This task is not stored in the task field, so a back press or a BackTaskEvent
                // does not cancel it.
                new ImageTask().execute();
                adapter.notifyDataSetChanged();
                AlbumFragment.isUpdate = true;
                Toast.makeText(getActivity(), "Copy file successfully", Toast.LENGTH_SHORT).show();
            }else if (requestCode == 100) {
                selected_Item =0;
                objectList.clear();
                selectedHome.OnSelected(true, false, 0);
                llBottomOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                new ImageTask().execute();
                AlbumFragment.isUpdate=true;
                Toast.makeText(getActivity(), "Move file successfully", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Shows a bottom sheet with the name of the row at pos. An empty name gives a toast, and a
     * name equal to the current one ignoring case keeps the sheet open. A directory or an
     * unchanged extension renames at once, and any other name first asks for confirmation.
     */
    private void showRenameDialog() {
        setClose();
        if (objectList.get(pos) instanceof ImageModel) {
            ImageModel model = (ImageModel) objectList.get(pos);
            file = new File(model.getPath());
        }
        final Dialog dialog = new Dialog(getContext(), R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_rename);
        dialog.setCanceledOnTouchOutside(true);
        // The transparent window background lets the layout's own shape show, and bottom gravity
        // places the sheet at the screen's lower edge.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        AppCompatEditText edtFileName = dialog.findViewById(R.id.edt_file_name);
        LinearLayout btnCancel = dialog.findViewById(R.id.btn_cancel);
        LinearLayout btnOk = dialog.findViewById(R.id.btn_ok);

        // Prefilled with the full current name, extension included.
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
                // Taken from the current name and compared with the segment after the last dot of
                // the typed name.
                final String exitension = Utils.getFilenameExtension(file.getName());

                if (!edtFileName.getText().toString().isEmpty()) {
                    // Calling show on a dialog that is already showing leaves it open, so an
                    // unchanged name such as CAT.jpg against cat.jpg renames nothing.
                    if (edtFileName.getText().toString().equalsIgnoreCase(file.getName())) {
                        dialog.show();
                    } else {


                        if (file.isDirectory()) {
                            dialog.dismiss();
                            reNameFile(file, edtFileName.getText().toString());
                        } else {
                            // a new name without a dot counts as a changed extension
                            String[] nameParts = edtFileName.getText().toString().split("\\.");
                            // Only the segment after the last dot is compared, so "cat.jpg" and
                            // "cat.v2.jpg" with extension "jpg" both rename directly.
                            if (nameParts.length > 1 && nameParts[nameParts.length - 1].equalsIgnoreCase(exitension)) {
                                dialog.dismiss();
                                reNameFile(file, edtFileName.getText().toString());
                            } else {
                                // For cat.jpg typed as cat.png, nameParts is cat and png, and png
                                // does not equal jpg, so this confirmation appears. Cancel
                                // restores the old name in the field, and OK closes both sheets
                                // and renames with the typed name.
                                final Dialog dialog1 = new Dialog(getContext(), R.style.WideDialog);
                                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog1.setCancelable(true);
                                dialog1.setContentView(R.layout.dialog_rename_validation);
                                dialog1.setCanceledOnTouchOutside(true);
                                dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog1.getWindow().setGravity(Gravity.BOTTOM);

                                dialog1.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog1.dismiss();
                                        edtFileName.setText(file.getName());
                                    }
                                });

                                dialog1.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog1.dismiss();
                                        dialog.dismiss();
                                        reNameFile(file, edtFileName.getText().toString());
                                    }
                                });
                                dialog1.show();

                            }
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
     * Builds the target in the same folder as the file. An existing target only shows the
     * same-name notice. A successful renameTo flags the album page, rescans and toasts, while a
     * false result does nothing further.
     */
    private void reNameFile(File file, String reName) {

        File newFile = new File(file.getParent() + "/" + reName);
        if (newFile.exists()) {
            showRenameValidationDialog();
        } else {
            if (file.renameTo(newFile)) {
                AlbumFragment.isUpdate = true;
                // doInBackground clears imageHeaders again, so the list is empty at the start of
                // the scan either way.
                imageHeaders.clear();
                new ImageTask().execute();
                Toast.makeText(getActivity(), "Rename file successfully", Toast.LENGTH_SHORT).show();
            }
        }

    }
    /**
     * Tells the user that the name is already taken; its only button dismisses it. The rename
     * sheet was dismissed before reNameFile ran.
     */
    private void showRenameValidationDialog() {
        final Dialog dialog = new Dialog(getContext(), R.style.WideDialog);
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
     * Fills a bottom sheet from java.io.File queries on the image at pos: name, full path,
     * last-modified time, size, and the hidden, readable and writable states.
     */
    private void showDetailsDialog() {

        final Dialog dialog = new Dialog(getContext(), R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_details);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);


        AppCompatImageView iconView = dialog.findViewById(R.id.iv_folder);
        AppCompatTextView txt_file_name = dialog.findViewById(R.id.txt_file_name);
        AppCompatTextView txt_location = dialog.findViewById(R.id.txt_location);
        AppCompatTextView txt_size = dialog.findViewById(R.id.txt_size);
        AppCompatTextView txt_last_modified = dialog.findViewById(R.id.txt_last_modified);
        AppCompatTextView txt_readable = dialog.findViewById(R.id.txt_readable);
        AppCompatTextView txt_writable = dialog.findViewById(R.id.txt_writable);
        AppCompatTextView txt_hidden = dialog.findViewById(R.id.txt_hidden);

        LinearLayout btnOk = dialog.findViewById(R.id.btn_ok);


        File file = null;
        if (objectList.get(pos) instanceof ImageModel) {
            ImageModel model = (ImageModel) objectList.get(pos);
            file = new File(model.getPath());
        }


        // Rows built by getList are files, so the document icon is the usual case.
        if (file.isDirectory()) {
            iconView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_folder_file));
        } else {
            iconView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_all_type_document));
        }

        txt_file_name.setText(file.getName());
        txt_location.setText(file.getPath());
        // lastModified is boxed to a Long, which DateFormat.format accepts as milliseconds. The
        // output has two-digit day, month and year and a 12-hour time with an AM or PM marker, in
        // the default locale.
        txt_last_modified.setText(new SimpleDateFormat("dd/MM/yy hh:mm a").format(file.lastModified()));

        // Gives a short, rounded size in units chosen for the byte count.
        txt_size.setText(Formatter.formatShortFileSize(getActivity(), file.length()));

        if (file.isHidden()) {
            txt_hidden.setText("Yes");
        } else {
            txt_hidden.setText("No");
        }

        if (file.canRead()) {
            txt_readable.setText("Yes");
        } else {
            txt_readable.setText("No");
        }

        if (file.canWrite()) {
            txt_writable.setText("Yes");
        } else {
            txt_writable.setText("No");
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
        // Runs after the sheet has read its file, so clearing the selection here does not change
        // what the sheet shows.
        setClose();
    }
    /**
     * Shares every selected image as a content URI in one ACTION_SEND_MULTIPLE intent. The
     * selection is left as it is, and with nothing selected the chooser still opens with an empty
     * stream list.
     */
    private void sendFile() {
        ArrayList<Uri> files = new ArrayList<Uri>();
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);

        for (int i = 0; i < objectList.size(); i++) {
            if (objectList.get(i) instanceof ImageModel) {
                ImageModel model = (ImageModel) objectList.get(i);

                if (model.isSelected()) {
                    Uri uri = FileProvider.getUriForFile(
                            getContext(),
                            getContext().getPackageName() + ".provider",
                            new File(model.getPath()));
                    files.add(uri);
                }
            }
        }

        // The wildcard type lets any share target that accepts attachments appear in the chooser.
        share.setType("*/*");
        //give read permission to intent to attached data
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        //set array of uris
        share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        // Needed only because the chooser might be started from a context without an activity
        // task; with an activity context it is harmless.
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(Intent.createChooser(share, "Share with..."));

    }
    /**
     * Leaves selection mode: every row is unchecked with its checkbox hidden, the grid is redrawn,
     * the count reset, the host told, and the bar hidden. Callers hide the more panel and call
     * dialogShowHome themselves.
     */
    private void setClose() {
        for (int i = 0; i < objectList.size(); i++) {
            if (objectList.get(i) instanceof ImageModel) {
                ImageModel model = (ImageModel) objectList.get(i);
                model.setCheckboxVisible(false);
                model.setSelected(false);
            }
            if (objectList.get(i) instanceof ImageHeader) {
                ImageHeader header = (ImageHeader) objectList.get(i);
                header.setAllSelecte(false);
                header.setCheckShow(false);
            }
        }

        adapter.notifyDataSetChanged();

        selected_Item = 0;
        selectedHome.OnSelected(true, false, 0);
        llBottomOption.setVisibility(View.GONE);

    }
    /**
     * Records the first selected row in pos, stopping at the first match; with none selected, pos
     * keeps its previous value. It then opens the panel and sets which actions work from
     * selected_Item, so with 3 selected only copy stays enabled.
     */
    private void showMoreOption() {

        for (int i = 0; i < objectList.size(); i++) {
            if (objectList.get(i) instanceof ImageModel) {
                ImageModel model =(ImageModel) objectList.get(i);
                if (model.isSelected()){
                    pos=i;
                    break;
                }
            }
        }


        llMoreOption.setVisibility(View.VISIBLE);
        dialogShowHome.OnDialogShowHome(true);

        // colorAccent marks disabled entries and black marks enabled ones, and both clickable and
        // enabled are switched together.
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
     * Asks for confirmation in a dialog that back and outside taps cannot dismiss. Yes flags the
     * home and album screens for refresh before DeleteTask starts.
     */
    private void showDeleteDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Are you sure do you want to delete it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        HomeActivity.isUpDate=true;
                        AlbumFragment.isUpdate = true;
                        new DeleteTask().execute();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        builder.show();
    }
    /**
     * A select-all or clear-all request for tab 0 sets or clears every row's flags.
     * setSelectedFile then recounts, which shows the bar for a full selection and runs setClose
     * for an empty one.
     */
    private void selectEvent() {
        Subscription subscription = RxBus.getInstance()
                .toObservable(ImageSelectEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(new Action1<ImageSelectEvent>() {
                    @Override
                    public void call(ImageSelectEvent imageSelectEvent) {
                        // Events for any tab index other than 0 are ignored.
                        if (imageSelectEvent.getTab() == 0) {
                            if (imageSelectEvent.isSelected()) {
                                for (int i = 0; i < objectList.size(); i++) {
                                    if (objectList.get(i) != null) {
                                        if (objectList.get(i) != null && objectList.get(i) instanceof ImageModel) {
                                            ImageModel model = (ImageModel) objectList.get(i);
                                            model.setCheckboxVisible(true);
                                            model.setSelected(true);
                                        }
                                        if (objectList.get(i) instanceof ImageHeader) {
                                            ImageHeader header = (ImageHeader) objectList.get(i);
                                            header.setAllSelecte(true);
                                            header.setCheckShow(true);
                                        }
                                    }
                                }
                            } else {
                                for (int i = 0; i < objectList.size(); i++) {
                                    if (objectList.get(i) != null) {
                                        if (objectList.get(i) != null && objectList.get(i) instanceof ImageModel) {
                                            ImageModel model = (ImageModel) objectList.get(i);
                                            model.setCheckboxVisible(false);
                                            model.setSelected(false);
                                        }
                                        if (objectList.get(i) instanceof ImageHeader) {
                                            ImageHeader header = (ImageHeader) objectList.get(i);
                                            header.setAllSelecte(false);
                                            header.setCheckShow(false);
                                        }
                                    }
                                }
                            }

                            adapter.notifyDataSetChanged();
                            setSelectedFile();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

        RxBus.getInstance().addSubscription(this, subscription);
    }
    /**
     * An ImageCloseEvent with pos 0 unchecks every row and hides the bar. selected_Item and the
     * host state are left as they were.
     */
    private void closeEvent() {

        Subscription subscription = RxBus.getInstance()
                .toObservable(ImageCloseEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(new Action1<ImageCloseEvent>() {
                    @Override
                    public void call(ImageCloseEvent imageCloseEvent) {
                        if (imageCloseEvent.getPos() == 0) {
                            for (int i = 0; i < objectList.size(); i++) {
                                if (objectList.get(i) != null) {
                                    if (objectList.get(i) != null && objectList.get(i) instanceof ImageModel) {
                                        ImageModel model = (ImageModel) objectList.get(i);
                                        model.setCheckboxVisible(false);
                                        model.setSelected(false);
                                    }
                                    if (objectList.get(i) instanceof ImageHeader) {
                                        ImageHeader header = (ImageHeader) objectList.get(i);
                                        header.setAllSelecte(false);
                                        header.setCheckShow(false);
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                            llBottomOption.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

        RxBus.getInstance().addSubscription(this, subscription);
    }


    /**
     * Starts the first load and then builds the shared delete dialog. It runs after
     * ButterKnife.bind, which ImageTask.onPreExecute needs.
     */
    private void initView() {

        task = new ImageTask();
        task.execute();

        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage("Delete file...");
        loadingDialog.setCanceledOnTouchOutside(false);
    }
    /**
     * pos must be a header row. The header flag is flipped and every image up to the next header
     * gets the new state. For rows H0, a, b, H1, c with H0 not all-selected, tapping pos 0 selects
     * a and b and stops at H1 on index 3, leaving c as it was.
     */
    @Override
    public void OnAllSelectedImage(View view, int pos) {
        ImageHeader header = (ImageHeader) objectList.get(pos);
        if (header.isAllSelecte()) {
            header.setAllSelecte(false);
            for (int j = pos + 1; j < objectList.size(); j++) {
                if (objectList.get(j) instanceof ImageModel) {
                    ((ImageModel) objectList.get(j)).setSelected(false);
                }
                if (objectList.get(j) instanceof ImageHeader) {
                    break;
                }
            }
        } else {
            header.setAllSelecte(true);
            for (int j = pos + 1; j < objectList.size(); j++) {
                if (objectList.get(j) instanceof ImageModel) {
                    ((ImageModel) objectList.get(j)).setSelected(true);
                }
                if (objectList.get(j) instanceof ImageHeader) {
                    break;
                }
            }
        }

        adapter.notifyDataSetChanged();
        setSelectedFile();
    }

    /**
     * Runs on ImageTask's worker thread. It scans primary storage, then a second volume when Utils
     * reports one, sorts the day groups and appends them to loadedList, which doInBackground has
     * just replaced with an empty list.
     */
    private void getAllImage() {
        // String concatenation turns the storage directory into its path string.
        String storagePath = "" + Environment.getExternalStorageDirectory();
        File file = new File(storagePath);
        getList(file);

        if (Utils.externalMemoryAvailable(getContext())) {
            // The second root comes from Utils.getExternalStoragePath; its images are merged into
            // the same day groups.
            getList(new File(Utils.getExternalStoragePath(getContext(), true)));
        }

        if (imageHeaders != null && imageHeaders.size() != 0) {
            // Titles are parsed back with the pattern that getList used to format them, in the
            // same default locale, and date2 is compared with date1, so a later day sorts before
            // an earlier one.
            Collections.sort(imageHeaders, new Comparator<ImageHeader>() {
                @Override
                public int compare(ImageHeader headerList1, ImageHeader headerList2) {
                    Date date1 = null;
                    try {
                        date1 = new SimpleDateFormat("MMM dd, yyyy").parse(headerList1.getTitle());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Date date2 = null;
                    try {
                        date2 = new SimpleDateFormat("MMM dd, yyyy").parse(headerList2.getTitle());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    return date2.compareTo(date1);
                }
            });

            // Each header is followed by its images in the order getList found them, which makes
            // up the row layout that objectList relies on.
            for (int i = 0; i < imageHeaders.size(); i++) {
                ImageHeader header = imageHeaders.get(i);
                loadedList.add(header);
                loadedList.addAll(imageHeaders.get(i).getImageList());
            }
        }

    }
    /**
     * Counts the selected images, then refreshes each header's all-selected flag from the images
     * in its section and redraws that header. It then updates the host and the bar, and finally
     * stores the count in selected_Item.
     */
    private void setSelectedFile() {
        int selectedItem = 0;
        for (int i = 0; i < objectList.size(); i++) {
            if (objectList.get(i) != null && objectList.get(i) instanceof ImageModel) {
                if (((ImageModel) objectList.get(i)).isSelected()) {
                    selectedItem++;
                }
            }

        }

        for (int j = 0; j < objectList.size(); j++) {
            if (objectList.get(j) != null && objectList.get(j) instanceof ImageHeader) {
                ImageHeader header = (ImageHeader) objectList.get(j);
                StringBuilder selectedPattern = new StringBuilder();
                StringBuilder noneSelectedPattern = new StringBuilder();
                StringBuilder allSelectedPattern = new StringBuilder();

                // For each image up to the next header, three strings grow in step.
                // selectedPattern gets "1" per selected image and "0" per unselected one,
                // allSelectedPattern is all "1" and noneSelectedPattern is all "0". With three
                // images of which the first two are selected, they read "110", "111" and "000",
                // so the header ends up not all-selected.
                for (int k = j + 1; k < objectList.size(); k++) {
                    if (objectList.get(k) instanceof ImageModel) {
                        allSelectedPattern.append("1");
                        noneSelectedPattern.append("0");
                        if (((ImageModel) objectList.get(k)).isSelected()) {
                            selectedPattern.append("1");
                        } else {
                            selectedPattern.append("0");
                        }
                        // The last section has no following header to end it, so its flag is
                        // settled when k reaches the final row.
                        if (k == objectList.size() - 1) {
                            String selected = String.valueOf(selectedPattern);
                            String allSelected = String.valueOf(allSelectedPattern);
                            String noneSelected = String.valueOf(noneSelectedPattern);
                            // The none-selected and the mixed branches both end with the header
                            // not all-selected; only a full match sets it.
                            if (selected.equalsIgnoreCase(allSelected)) {
                                header.setAllSelecte(true);
                            } else if (selected.equalsIgnoreCase(noneSelected)) {
                                header.setAllSelecte(false);
                            } else {
                                header.setAllSelecte(false);
                            }
                        }
                    }
                    if (objectList.get(k) instanceof ImageHeader) {
                        String selected = String.valueOf(selectedPattern);
                        String allSelected = String.valueOf(allSelectedPattern);
                        String noneSelected = String.valueOf(noneSelectedPattern);
                        if (selected.equalsIgnoreCase(allSelected)) {
                            header.setAllSelecte(true);
                        } else if (selected.equalsIgnoreCase(noneSelected)) {
                            header.setAllSelecte(false);
                        } else {
                            header.setAllSelecte(false);
                        }
                        // Only this header row is redrawn, and the scan moves on to the next
                        // header.
                        adapter.notifyItemChanged(j);
                        break;
                    }
                }
            }
        }

        // With a count of zero the screen leaves selection mode through setClose, which also hides
        // checkboxes. Otherwise the host receives the count and the bar is shown.
        if (selectedItem == 0) {
            selectedHome.OnSelected(true, false, selectedItem);
            llBottomOption.setVisibility(View.GONE);
            setClose();
        } else {
            selectedHome.OnSelected(false, true, selectedItem);
            llBottomOption.setVisibility(View.VISIBLE);
        }

        selected_Item = selectedItem;

    }
    /**
     * Walks dir recursively, collecting images into day groups. listFiles returns null for an
     * unreadable path or a non-directory, and the walk then stops at that point.
     */
    private void getList(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // The excluded path is the Android folder directly under primary storage, compared
            // ignoring case. Names starting with a dot are skipped, together with everything below
            // them.
            File androidFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Android");
            if (!f.getPath().equalsIgnoreCase(androidFile.getPath()) && !f.getName().startsWith(".")) {
                if (f.isFile()) {
                    String extension = Utils.getFilenameExtension(f.getName());
                    String type = Utils.getMimeTypeFromFilePath(f.getPath());

                    if (type != null && !type.equalsIgnoreCase("")) {
                        // A type such as image/jpeg splits on the slash to image, so every image
                        // subtype qualifies.
                        String typeOfFile = type.split("/")[0];
                        if (typeOfFile.equalsIgnoreCase("image")) {

                            // date is the day key used as the header title, and time adds a
                            // 24-hour hour and minute for the model's date field.
                            SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
                            SimpleDateFormat formatter1 = new SimpleDateFormat("MMM dd, yyyy HH:mm");

                            String date = formatter.format(f.lastModified());
                            String time = formatter1.format(f.lastModified());

                            if (f.exists()) {
                                // The first image found creates the first header.
                                if (imageHeaders.size() == 0) {
                                    ImageHeader header = new ImageHeader();
                                    header.setTitle(date);
                                    header.setAllSelecte(false);

                                    ArrayList<ImageModel> modelArrayList = new ArrayList<>();
                                    ImageModel model = new ImageModel();
                                    model.setName(f.getName());
                                    model.setPath(f.getPath());
                                    model.setSelected(false);
                                    model.setCheckboxVisible(false);
                                    model.setDate(time);

                                    modelArrayList.add(model);
                                    header.setImageList(modelArrayList);

                                    imageHeaders.add(header);
                                } else {
                                    boolean headerFound = false;
                                    // The loop does not stop at a match. Titles stay unique
                                    // because a new header is only added when none matched, so at
                                    // most one header takes the image.
                                    for (int j = 0; j < imageHeaders.size(); j++) {
                                        if (imageHeaders.get(j).getTitle().equalsIgnoreCase(date)) {
                                            ImageHeader header = imageHeaders.get(j);
                                            header.setTitle(date);
                                            header.setAllSelecte(false);

                                            ArrayList<ImageModel> modelArrayList = imageHeaders.get(j).getImageList();

                                            // Guards against a header whose list was never set.
                                            if (modelArrayList == null) {
                                                modelArrayList = new ArrayList<>();
                                            }

                                            ImageModel model = new ImageModel();
                                            model.setName(f.getName());
                                            model.setPath(f.getPath());
                                            model.setSelected(false);
                                            model.setCheckboxVisible(false);
                                            model.setDate(time);

                                            modelArrayList.add(model);
                                            header.setImageList(modelArrayList);
                                            imageHeaders.set(j, header);
                                            headerFound = true;
                                        }
                                    }

                                    // No header exists for this day yet, so a new one is created
                                    // with this image as its first entry.
                                    if (!headerFound) {
                                        ImageHeader header = new ImageHeader();
                                        header.setAllSelecte(false);
                                        header.setTitle(date);

                                        ArrayList<ImageModel> imageModelArrayList = new ArrayList<>();
                                        ImageModel model = new ImageModel();
                                        model.setName(f.getName());
                                        model.setPath(f.getPath());
                                        model.setSelected(false);
                                        model.setCheckboxVisible(false);
                                        model.setDate(time);
                                        imageModelArrayList.add(model);

                                        header.setImageList(imageModelArrayList);

                                        imageHeaders.add(header);
                                    }


                                }
                            }
                        }
                    }

                } else if (f.isDirectory()) {
                    // Recursion depth follows folder depth.
                    getList(f.getAbsoluteFile());
                }
            }
        }
    }
    /**
     * Builds the same day groups from the MediaStore images table instead of walking folders, and
     * appends the flattened rows straight to objectList rather than to loadedList.
     */
    private void getImageList() {

        ArrayList<ImageModel> list = new ArrayList<>();
        ArrayList<String> stringArrayList = new ArrayList<>();

        imageHeaders.clear();

        // DATA holds each image's file path and BUCKET_DISPLAY_NAME its folder name.
        String[] projection = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor imagecursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);

        // getColumnIndexOrThrow throws IllegalArgumentException if the column is missing from the
        // projection.
        int column_index_data = imagecursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
        int column_index_folder_name = imagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);


        Log.e("cursor", "Count: " + imagecursor.getCount());
        // A new cursor starts before the first row, so moveToNext visits every row once.
        while (imagecursor.moveToNext()) {
            String absolutePathOfImage = imagecursor.getString(column_index_data);
            File f = new File(absolutePathOfImage);

            SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
            SimpleDateFormat formatter1 = new SimpleDateFormat("MMM dd, yyyy HH:mm");

            String date = formatter.format(f.lastModified());
            String time = formatter1.format(f.lastModified());

            // This model goes to list, while the headers hold a separate model1 built from the
            // same file.
            ImageModel model = new ImageModel();
            model.setName(f.getName());
            model.setPath(absolutePathOfImage);
            model.setSelected(false);
            model.setCheckboxVisible(false);
            model.setDate(time);
            list.add(model);



            // Rows whose file no longer exists on disk are left out of the day groups.
            if (f.exists()) {
                if (imageHeaders.size() == 0) {
                    ImageHeader header = new ImageHeader();
                    header.setTitle(date);
                    header.setAllSelecte(false);

                    ArrayList<ImageModel> modelArrayList = new ArrayList<>();
                    ImageModel model1 = new ImageModel();
                    model1.setName(f.getName());
                    model1.setPath(f.getPath());
                    model1.setSelected(false);
                    model1.setCheckboxVisible(false);
                    model1.setDate(time);

                    modelArrayList.add(model1);
                    header.setImageList(modelArrayList);

                    imageHeaders.add(header);
                    stringArrayList.add(date);
                } else {
                    boolean headerFound = false;
                    for (int j = 0; j < imageHeaders.size(); j++) {
                        if (imageHeaders.get(j).getTitle().equalsIgnoreCase(date)) {
                            ImageHeader header = imageHeaders.get(j);
                            header.setTitle(date);
                            header.setAllSelecte(false);

                            ArrayList<ImageModel> modelArrayList = imageHeaders.get(j).getImageList();

                            if (modelArrayList == null) {
                                modelArrayList = new ArrayList<>();
                            }

                            ImageModel model1 = new ImageModel();
                            model1.setName(f.getName());
                            model1.setPath(f.getPath());
                            model1.setSelected(false);
                            model1.setCheckboxVisible(false);
                            model1.setDate(time);

                            modelArrayList.add(model1);
                            header.setImageList(modelArrayList);
                            imageHeaders.set(j, header);
                            headerFound = true;
                        }
                    }

                    if (!headerFound) {
                        ImageHeader header = new ImageHeader();
                        header.setAllSelecte(false);
                        header.setTitle(date);

                        ArrayList<ImageModel> imageModelArrayList = new ArrayList<>();
                        ImageModel model1 = new ImageModel();
                        model1.setName(f.getName());
                        model1.setPath(f.getPath());
                        model1.setSelected(false);
                        model1.setCheckboxVisible(false);
                        model1.setDate(time);
                        imageModelArrayList.add(model1);

                        header.setImageList(imageModelArrayList);

                        imageHeaders.add(header);
                        stringArrayList.add(date);
                    }

                }
            }
        }

        // Same newest-first sort and flattening as getAllImage, but the rows go into objectList.
        if (imageHeaders != null && imageHeaders.size() != 0) {
            Collections.sort(imageHeaders, new Comparator<ImageHeader>() {
                @Override
                public int compare(ImageHeader headerList1, ImageHeader headerList2) {
                    Date date1 = null;
                    try {
                        date1 = new SimpleDateFormat("MMM dd, yyyy").parse(headerList1.getTitle());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Date date2 = null;
                    try {
                        date2 = new SimpleDateFormat("MMM dd, yyyy").parse(headerList2.getTitle());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    return date2.compareTo(date1);
                }
            });

            for (int i = 0; i < imageHeaders.size(); i++) {
                ImageHeader header = imageHeaders.get(i);
                objectList.add(header);
                objectList.addAll(imageHeaders.get(i).getImageList());
            }
        }
    }


    /**
     * One load pass: the spinner shows, storage is scanned on a worker thread, and then on the
     * main thread the rows replace objectList. A non-empty result gets a fresh grid adapter with
     * click handlers, and an empty one shows the empty view.
     */
    class ImageTask extends AsyncTask<Void, Void, Void> {

        /**
         * Holds this run's list, so a later run that replaces loadedList cannot change what this
         * run publishes.
         */
        List<Object> rows;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            // The shown rows stay until onPostExecute replaces them with the background result.
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Fills imageHeaders and a fresh loadedList off the main thread, starting from empty.
            // objectList takes the rows only in onPostExecute, where a new adapter is attached.
            imageHeaders.clear();
            // A new list rather than clear(), so a list already held by an earlier run's rows
            // stays unchanged.
            loadedList = new ArrayList<>();
            getAllImage();
            rows = loadedList;


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }

            // The contents are replaced in place, so the same objectList instance passed to
            // adapters stays in use. The old adapter is notified before it may be replaced below.
            objectList.clear();
            objectList.addAll(rows);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            if (objectList != null && objectList.size() != 0) {
                if (llEmpty != null) {
                    llEmpty.setVisibility(View.GONE);
                }
                if (recyclerView != null) {

                    recyclerView.setVisibility(View.VISIBLE);
                    // Every load builds a new four-column vertical grid manager.
                    final GridLayoutManager manager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(manager);
                    // A new adapter each load, given objectList and this fragment; the click
                    // handlers below are attached to it.
                    adapter = new HeaderImageAdapter(getActivity(), objectList, ImageFragment.this);

                    manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // Headers and ad slots span all 4 columns; every other row takes
                            // one cell, so images sit four per line. The lookup reads the adapter
                            // field, which is replaced on every load.
                            return adapter.getItemViewType(position) == HeaderImageAdapter.ITEM_HEADER_TYPE || adapter.getItemViewType(position) == HeaderImageAdapter.TYPE_AD ? 4 : 1;
                        }
                    });


                    recyclerView.setAdapter(adapter);
                    // Keeps up to one detached view per row, so rows scrolled back into view are
                    // reused without being bound again.
                    recyclerView.setItemViewCacheSize(objectList.size());

                    // In selection mode a tap toggles the image and recounts. Otherwise the image
                    // opens in DisplayImageActivity with its absolute path as the path extra, and
                    // taps on headers do nothing here.
                    adapter.setOnItemClickListener(new HeaderImageAdapter.ClickListener() {
                        @Override
                        public void onItemClick(int position, View view) {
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
                                    Intent intent = new Intent(getContext(), DisplayImageActivity.class);
                                    intent.putExtra("path", file.getAbsolutePath());
                                    startActivity(intent);
                                }

                            }

                        }
                    });

                    // A long press on an image turns on selection mode. Every row shows its
                    // checkbox, the pressed image is selected, and setSelectedFile counts it.
                    adapter.setOnLongClickListener(new HeaderImageAdapter.LongClickListener() {
                        @Override
                        public void onItemLongClick(int position, View view) {
                            // Rows built by getAllImage are only headers and images, so the else
                            // branch below can cast every non-image row to ImageHeader.
                            if (objectList.get(position) instanceof ImageModel) {
                                ImageModel model = (ImageModel) objectList.get(position);
                                for (int i = 0; i < objectList.size(); i++) {
                                    if (objectList.get(i) != null) {
                                        if (objectList.get(i) instanceof ImageModel) {
                                            ((ImageModel) objectList.get(i)).setCheckboxVisible(true);

                                        } else {

                                            ((ImageHeader) objectList.get(i)).setCheckShow(true);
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
            } else {
                // With no rows the empty view replaces the grid, and the previous adapter stays
                // attached.
                if (llEmpty != null) {
                    llEmpty.setVisibility(View.VISIBLE);
                }

                if (recyclerView != null) {
                    recyclerView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Second step of deletion. It copies objectList, strips selected image rows and any headers
     * left without images, publishes the result, resets selection, and rescans. DeleteTask sets
     * failed before calling execute.
     */
    class Task extends AsyncTask<String, Integer, Void> {

        List<Object> rows;
        boolean failed = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The copy is taken on the main thread, so the background removals never change the
            // list the adapter is showing.
            rows = new ArrayList<>(objectList);
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }

        }

        @Override
        protected Void doInBackground(String... strings) {

            // Works on rows, the copy taken in onPreExecute; onPostExecute moves it into objectList.
            // Removes the rows of selected images once DeleteTask has deleted the files, and drops
            // a header whose section becomes empty. Rows shift left on each removal, so the index
            // steps back before the loop's increment.
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i) != null && rows.get(i) instanceof ImageModel) {
                    ImageModel model = (ImageModel) rows.get(i);
                    if (model.isSelected()) {
                        boolean previousIsHeader = false;
                        boolean nextIsHeader = false;

                        // Rows H0, a, H1, b with a selected: at i 1 the previous row is a header
                        // and row 2 is H1. Both a and H0 are removed, leaving H1, b.
                        if (i != 0) {
                            if (rows.get(i - 1) instanceof ImageHeader) {
                                previousIsHeader = true;
                            }
                        }

                        if (i < rows.size() - 2) {
                            if (rows.get(i + 1) instanceof ImageHeader) {
                                nextIsHeader = true;
                            }
                        }
                        if (previousIsHeader && nextIsHeader) {
                            rows.remove(i);
                            rows.remove(i - 1);
                        } else if (i == rows.size() - 1) {
                            if (previousIsHeader) {
                                rows.remove(i);
                                rows.remove(i - 1);
                            } else {
                                rows.remove(i);
                            }

                        } else {
                            rows.remove(i);
                        }

                        // When two rows go, the row that lands at i minus 1 is the following
                        // header, which needs no check. When one row goes, the next row lands at i
                        // and is checked after the loop's increment.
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
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            // The selected rows are gone, so the count, the host state and the bar are reset
            // before publishing.
            selected_Item = 0;
            selectedHome.OnSelected(true, false, 0);
            llBottomOption.setVisibility(View.GONE);

            objectList.clear();
            objectList.addAll(rows);

            // The list is read again, so each day's header counts only the files left.
            new ImageTask().execute();
            adapter.notifyDataSetChanged();

            // The failed flag carried over from DeleteTask chooses which message appears.
            Toast.makeText(getActivity(), failed ? "Some files could not be deleted" : "Delete file successfully", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * First step of deletion. It deletes each selected image and clears checkboxes and header
     * flags. Selected models keep isSelected true so that Task can find and remove their rows
     * afterwards.
     */
    class DeleteTask extends AsyncTask<String, Integer, Void> {
        boolean failed = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                // The message is set again because the dialog is shared with Task.
                loadingDialog.setMessage("Delete file...");
                loadingDialog.show();
            }

        }

        @Override
        protected Void doInBackground(String... strings) {

            // Runs on the worker thread and changes only flags on the rows, never the structure of
            // objectList.
            for (int i = 0; i < objectList.size(); i++) {
                if (objectList.get(i) != null) {
                    if (objectList.get(i) != null && objectList.get(i) instanceof ImageModel) {
                        ImageModel model = (ImageModel) objectList.get(i);
                        if (model.isSelected()) {
                            File file = new File(model.getPath());
                            // The file is removed through the content resolver using its
                            // FileProvider URI, and the resolver's row count is not checked. A
                            // false result from Utils.deleteLeftover is what marks the run as
                            // failed.
                            Uri uri = FileProvider.getUriForFile(getActivity(),
                                    getActivity().getApplicationContext().getPackageName() + ".provider", file);
                            getActivity().getContentResolver().delete(uri, null, null);

                            // A failure here is logged and reported by Task's toast;
                            // the reload after Task shows the file again.
                            if (!Utils.deleteLeftover(file)) {
                                failed = true;
                            }
                        } else {
                            // Unselected images lose their checkbox and keep isSelected false, so
                            // Task leaves their rows in place.
                            model.setCheckboxVisible(false);
                        }
                    }
                    if (objectList.get(i) instanceof ImageHeader) {
                        ImageHeader header = (ImageHeader) objectList.get(i);
                        header.setCheckShow(false);
                        header.setAllSelecte(false);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Passes the failure flag on, and Task's onPreExecute finds the dialog already showing
            // and leaves it open.
            Task task = new Task();
            task.failed = failed;
            task.execute();

        }
    }

    /**
     * Releases every bus subscription registered under this fragment before the platform teardown.
     */
    @Override
    public void onDestroy() {
        RxBus.getInstance().unSubscribe(this);
        super.onDestroy();
    }
}
