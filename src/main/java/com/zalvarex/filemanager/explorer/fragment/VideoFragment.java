/*
 * Lists the device's videos from MediaStore in a two-column grid grouped under date headers, and
 * lets the user select them to share, copy, move, rename, delete, open in another app or inspect.
 * VideoTask rebuilds the shared objectList, where each header is followed by its videos, on a
 * background thread and then installs a fresh VideoHeaderAdapter over that same list. Tap
 * callbacks and RxBus events change the selection flags on the list items and the totalSelect
 * count, and report the state to the host through OnSelectedHome. File actions read the selected
 * items or mainPos from objectList, then clear the selection and reload.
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
import com.zalvarex.filemanager.explorer.activity.HomeActivity;
import com.zalvarex.filemanager.explorer.activity.VideoViewActivity;
import com.zalvarex.filemanager.explorer.adapter.VideoHeaderAdapter;
import com.zalvarex.filemanager.explorer.data.BackPressedEvent;
import com.zalvarex.filemanager.explorer.data.BackTaskEvent;
import com.zalvarex.filemanager.explorer.data.VideoCloseEvent;
import com.zalvarex.filemanager.explorer.data.VideoHeader;
import com.zalvarex.filemanager.explorer.data.VideoModel;
import com.zalvarex.filemanager.explorer.data.VideoSelectEvent;
import com.zalvarex.filemanager.explorer.oncliclk.OnAllSelectedImage;
import com.zalvarex.filemanager.explorer.oncliclk.OnChildSelect;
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
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The fragment passes itself to VideoHeaderAdapter as both listeners, so header "select all" taps
 * arrive in OnAllSelectedImage and video taps arrive in OnChildSelect. Both are handed indexes
 * into objectList.
 */
public class VideoFragment extends Fragment implements OnAllSelectedImage, OnChildSelect {

    /**
     * Static, so it is shared by every instance of this page. When it is true, the next
     * setUserVisibleHint call clears it and starts a reload. This file only ever sets it back to
     * false.
     */
    public static boolean isUpdate = false;
    @BindView(R.id.lout_more)
    LinearLayout loutMore;
    @BindView(R.id.ll_more_option)
    RelativeLayout llMoreOption;
    @BindView(R.id.img_send)
    ImageView imgSend;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.img_move)
    ImageView imgMove;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txt_details)
    AppCompatTextView txtDetails;
    @BindView(R.id.txt_open_another_app)
    AppCompatTextView txtOpenAnotherApp;
    @BindView(R.id.btn_open_another_app)
    LinearLayout btnOpenAnotherApp;
    @BindView(R.id.btn_details)
    LinearLayout btnDetails;
    @BindView(R.id.txt_rename)
    AppCompatTextView txtRename;
    @BindView(R.id.txt_copy)
    AppCompatTextView txtCopy;
    @BindView(R.id.btn_rename)
    LinearLayout btnRename;
    @BindView(R.id.btn_copy)
    LinearLayout btnCopy;
    @BindView(R.id.ll_bottom_option)
    LinearLayout llBottomOption;
    /**
     * Replaced by each VideoTask that finds videos, and stays null until the first such load
     * finishes. It holds objectList itself rather than a copy, so item flag changes show up after
     * a notify call.
     */
    VideoHeaderAdapter adapter;
    /**
     * Number of VideoModel items currently selected. The tap handlers raise and lower it one step
     * at a time, and every reset sets it back to 0.
     */
    int totalSelect = 0;
    /**
     * A flat display list that mixes VideoHeader and VideoModel items in screen order. Each header
     * is followed by its own videos, so a header's group runs up to the next header or the end of
     * the list.
     */
    List<Object> objectList = new ArrayList<>();
    /**
     * Each load appends a VideoModel for every existing file here, separate from the copies placed
     * in objectList. The grid and all actions read objectList.
     */
    ArrayList<VideoModel> arrayList = new ArrayList<>();
    /**
     * True while selection mode is active, and set back to false whenever the selection is
     * cleared.
     */
    boolean isSelect = false;
    /**
     * Index in objectList of the item that the single-file actions (details, rename, open with)
     * act on. showMoreOption sets it.
     */
    int mainPos = 0;
    /**
     * Called with (true, false, 0) when selection ends and with (false, true, count) while items
     * are selected.
     */
    OnSelectedHome selectedHome;
    /**
     * Told true when the more-options panel opens and false when it closes.
     */
    OnDialogShowHome dialogShowHome;
    /**
     * Built once in initView and reused by every DeleteTask. setCancelable(false) keeps the back
     * key from closing it while files are being removed.
     */
    ProgressDialog loadingDialog;
    /**
     * Holds only the load started by initView. Later reloads start new VideoTask objects that are
     * not stored here, so the cancel calls reach only that first task.
     */
    VideoTask task;
    View view;

    /**
     * Keeps the host callbacks. onAttach replaces both with the attached context, so the values
     * passed here last only until attach.
     */
    public VideoFragment(OnSelectedHome selectedHome, OnDialogShowHome dialogShowHome) {
        this.selectedHome = selectedHome;
        this.dialogShowHome = dialogShowHome;
    }

    /**
     * Needed because the system builds the fragment again with a no-argument constructor. onAttach
     * then supplies the callbacks.
     */
    public VideoFragment() {
    }

    /**
     * A page that the system builds again, after a rotation or a restored process, comes through
     * the empty constructor and takes its callbacks from the host screen here.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The casts throw ClassCastException unless the host activity implements both
        // OnSelectedHome and OnDialogShowHome.
        selectedHome = (OnSelectedHome) context;
        dialogShowHome = (OnDialogShowHome) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The four bus listeners are registered in onCreate, not onCreateView, so each fragment
        // instance subscribes once and the listeners outlive view rebuilds. onDestroy releases
        // them.
        closeEvent();
        selectEvent();
        backPressedEvent();
        stopTask();
    }

    /**
     * Listens for BackTaskEvent and cancels the stored load task. AsyncTask.cancel(true) marks the
     * task cancelled, so onCancelled runs in place of onPostExecute and the grid is not built from
     * that load.
     */
    private void stopTask() {
        // Each bus pipeline in this class has the same shape. Events are observed on the main
        // thread so the handlers can touch views. distinctUntilChanged drops an event equal to the
        // one just before it, as the event class's equals judges. The error callback does nothing,
        // so an error ends the subscription silently.
        Subscription subscription = RxBus.getInstance().toObservable(BackTaskEvent.class)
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
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        // The subscription is filed under this fragment. onDestroy passes the same key to
        // unSubscribe.
        RxBus.getInstance().addSubscription(this, subscription);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates R.layout.fragment_image. ButterKnife must bind before initView runs, because
        // VideoTask's callbacks use the bound progressBar, recyclerView and llEmpty.
        view = inflater.inflate(R.layout.fragment_image, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Starts a reload whenever the flag is set, whichever value isVisibleToUser has. Clearing
        // the flag first means one request produces one reload.
        if (isUpdate) {
            isUpdate = false;
            // This task is not kept in the task field, so BackTaskEvent cannot cancel it.
            new VideoTask().execute();
        }
    }


    private void initView() {
        // The first load starts here, on every view creation. objectList is cleared in its
        // onPreExecute.
        task = new VideoTask();
        task.execute();

        // The dialog takes its context from getActivity(), so initView must run while the fragment
        // is attached.
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage("Delete file...");
        loadingDialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Handles back presses that the host forwards as events, and acts only on those typed "Video".
     * It either closes the options panel, ends selection mode, or cancels the load and finishes
     * the activity.
     */
    private void backPressedEvent() {
        Subscription subscription = RxBus.getInstance().toObservable(BackPressedEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(new Action1<BackPressedEvent>() {
                    @Override
                    public void call(BackPressedEvent backPressedEvent) {
                        // getType() is matched ignoring case, so "video" also counts.
                        if (backPressedEvent.getType().equalsIgnoreCase("Video")) {
                            // While the more-options panel is shown, a back press only hides the
                            // panel and keeps the selection.
                            if (backPressedEvent.isShowDialog()) {
                                llMoreOption.setVisibility(View.GONE);
                            } else {
                                // With the selection layout active, a back press unchecks and
                                // hides every checkbox, resets the count and hides the bottom bar,
                                // but does not call selectedHome.
                                if (backPressedEvent.isSelectedLout()) {
                                    for (int i = 0; i < objectList.size(); i++) {
                                        if (objectList.get(i) instanceof VideoModel) {
                                            VideoModel videoModel = (VideoModel) objectList.get(i);
                                            videoModel.setCheckboxVisible(false);
                                            videoModel.setSelected(false);
                                        }

                                        if (objectList.get(i) instanceof VideoHeader) {
                                            VideoHeader header = (VideoHeader) objectList.get(i);
                                            header.setAllSelect(false);
                                            header.setCheckShow(false);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                    llBottomOption.setVisibility(View.GONE);
                                    totalSelect = 0;
                                    isSelect = false;
                                } else {
                                    // Only a back press with no panel and no selection cancels the
                                    // stored load and finishes the host activity.
                                    if (task != null) {
                                        task.cancel(true);
                                    }
                                    getActivity().finish();
                                }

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
     * One handler serves all the action buttons bound by ButterKnife. Copy and move gather the
     * selected paths, while rename, details and open with act on the single item at mainPos.
     */
    @OnClick({R.id.btn_copy, R.id.btn_details, R.id.btn_rename, R.id.btn_open_another_app,
            R.id.lout_delete, R.id.lout_more,
            R.id.lout_send, R.id.lout_move, R.id.lout_more_top, R.id.ll_more_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_copy:
                llMoreOption.setVisibility(View.GONE);

                // Collects the paths of the selected videos. The same pass also clears every
                // checkbox and header flag, so selection ends whether or not anything was picked.
                ArrayList<String> moveList = new ArrayList<>();


                for (int i = 0; i < objectList.size(); i++) {
                    if (objectList.get(i) instanceof VideoModel) {
                        VideoModel imageModel = (VideoModel) objectList.get(i);
                        if (imageModel.isSelected()) {
                            moveList.add(imageModel.getPath());
                            imageModel.setCheckboxVisible(false);
                            imageModel.setSelected(false);
                        } else {
                            imageModel.setCheckboxVisible(false);
                            imageModel.setSelected(false);
                        }
                    }
                    if (objectList.get(i) instanceof VideoHeader) {
                        VideoHeader header = (VideoHeader) objectList.get(i);
                        header.setAllSelect(false);
                        header.setCheckShow(false);
                    }
                }
                adapter.notifyDataSetChanged();

                totalSelect = 0;
                // Reports that selection has ended. Unlike the move branch, this branch does not
                // reset isSelect.
                selectedHome.OnSelected(true, false, totalSelect);
                llBottomOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                // Request code 200 marks a copy, and onActivityResult matches it. With nothing
                // selected only a toast is shown and CopyFileActivity is not opened.
                if (moveList.size() != 0) {
                    startActivityForResult(new Intent(getContext(), CopyFileActivity.class)
                            .putExtra("Type", "Copy")
                            .putExtra("moveList", moveList), 200);
                } else {
                    Toast.makeText(getContext(), "Please select file", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_details:
                // Details reads mainPos, and showDetailsDialog clears the selection itself after
                // showing the dialog.
                llMoreOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                showDetailsDialog();
                break;
            case R.id.btn_open_another_app:
                llMoreOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                // setClose resets flags but does not reorder objectList, so mainPos, set by
                // showMoreOption, still points at the chosen video.
                setClose();

                VideoModel videoModel = (VideoModel) objectList.get(mainPos);
                File imageFile = new File(videoModel.getPath());

                // The file is shared as a content URI whose authority is the package name plus
                // ".provider", so the FileProvider declared for that authority must cover the
                // file's folder.
                Uri imageUri = FileProvider.getUriForFile(
                        getContext().getApplicationContext(),
                        getContext().getPackageName() + ".provider",
                        imageFile);

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(imageUri, Utils.getMimeTypeFromFilePath(imageFile.getPath()));

                // The read grant lets whichever app the user picks in the chooser open the content
                // URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Open with"));
                break;
            case R.id.btn_rename:
                llMoreOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                // Selection is cleared before the rename dialog opens, and showRenameDialog calls
                // setClose again.
                setClose();
                showRenameDialog();
                break;
            case R.id.lout_more:
                // The more button toggles the panel. Opening it goes through showMoreOption, which
                // also picks mainPos and enables buttons by selection count.
                if (llMoreOption.getVisibility() == View.VISIBLE) {
                    llMoreOption.setVisibility(View.GONE);
                    dialogShowHome.OnDialogShowHome(false);
                } else {
                    showMoreOption();
                }
                break;
            case R.id.lout_more_top:
                llMoreOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                break;
            // Deletion waits for the user to confirm in showDeleteDialog.
            case R.id.lout_delete:
                showDeleteDialog();
                break;
            case R.id.lout_move:
                // Works like the copy branch but also resets isSelect and uses request code 100,
                // which onActivityResult reads as a move.
                ArrayList<String> moveList1 = new ArrayList<>();

                for (int i = 0; i < objectList.size(); i++) {
                    if (objectList.get(i) instanceof VideoModel) {
                        VideoModel imageModel = (VideoModel) objectList.get(i);
                        if (imageModel.isSelected()) {
                            moveList1.add(imageModel.getPath());
                            imageModel.setCheckboxVisible(false);
                            imageModel.setSelected(false);
                        } else {
                            imageModel.setCheckboxVisible(false);
                            imageModel.setSelected(false);
                        }
                    }
                    if (objectList.get(i) instanceof VideoHeader) {
                        VideoHeader header = (VideoHeader) objectList.get(i);
                        header.setAllSelect(false);
                        header.setCheckShow(false);
                    }
                }
                adapter.notifyDataSetChanged();

                totalSelect = 0;
                selectedHome.OnSelected(true, false, totalSelect);
                isSelect = false;
                llBottomOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                if (moveList1.size() != 0) {
                    startActivityForResult(new Intent(getContext(), CopyFileActivity.class)
                            .putExtra("Type", "Move")
                            .putExtra("moveList", moveList1), 100);
                } else {
                    Toast.makeText(getContext(), "Please select file", Toast.LENGTH_SHORT).show();
                }
                break;

            // Shares the selected videos without clearing the selection.
            case R.id.lout_send:
                sendFile();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed copy or move returns another result code, and then nothing is
        // refreshed.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 200) {
                totalSelect = 0;
                // The list is emptied before the reload starts. VideoTask's onPreExecute detaches
                // the adapter, so nothing reads the list while it is empty.
                objectList.clear();
                selectedHome.OnSelected(true, false, totalSelect);
                llBottomOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                new VideoTask().execute();

                // Raises VideoAlbumFragment's update flag, since the files on disk have changed.
                VideoAlbumFragment.isUpdate = true;
                adapter.notifyDataSetChanged();
                Toast.makeText(getActivity(), "Copy file successfully", Toast.LENGTH_SHORT).show();
            } else if (requestCode == 100) {
                totalSelect = 0;
                objectList.clear();
                selectedHome.OnSelected(true, false, totalSelect);
                llBottomOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                new VideoTask().execute();

                VideoAlbumFragment.isUpdate = true;
                adapter.notifyDataSetChanged();
                Toast.makeText(getActivity(), "Move file successfully", Toast.LENGTH_SHORT).show();
            }


        }
    }

    /**
     * Sets mainPos to the last selected video in list order and enables the option buttons by
     * totalSelect. For example, with videos selected at indexes 2 and 5, mainPos becomes 5.
     */
    private void showMoreOption() {
        for (int i = 0; i < objectList.size(); i++) {
            if (objectList.get(i) instanceof VideoModel) {
                VideoModel imageModel = (VideoModel) objectList.get(i);
                if (imageModel.isSelected()) {
                    mainPos = i;
                }
            }
        }
        llMoreOption.setVisibility(View.VISIBLE);
        dialogShowHome.OnDialogShowHome(true);
        // No selection turns all four options off and grays their labels with colorAccent.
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
     * Ends selection mode. It unchecks and hides every checkbox, clears header flags, resets the
     * count, tells the host and hides the bottom bar. The items of objectList stay in place.
     */
    private void setClose() {
        for (int i = 0; i < objectList.size(); i++) {
            if (objectList.get(i) instanceof VideoModel) {
                VideoModel imageModel = (VideoModel) objectList.get(i);
                imageModel.setCheckboxVisible(false);
                imageModel.setSelected(false);
            }

            if (objectList.get(i) instanceof VideoHeader) {
                VideoHeader header = (VideoHeader) objectList.get(i);
                header.setAllSelect(false);
                header.setCheckShow(false);
            }
        }
        adapter.notifyDataSetChanged();
        totalSelect = 0;
        selectedHome.OnSelected(true, false, totalSelect);
        isSelect = false;
        llBottomOption.setVisibility(View.GONE);
    }

    /**
     * Builds one ACTION_SEND_MULTIPLE intent with a content URI for each selected video, in list
     * order.
     */
    private void sendFile() {
        ArrayList<Uri> imageList = new ArrayList<>();

        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);

        for (int i = 0; i < objectList.size(); i++) {
            if (objectList.get(i) instanceof VideoModel) {
                VideoModel imageModel = (VideoModel) objectList.get(i);
                if (imageModel.isSelected()) {
                    File imageFile = new File(imageModel.getPath());

                    Uri imageUri = FileProvider.getUriForFile(
                            getContext(),
                            getContext().getPackageName() + ".provider",
                            imageFile);

                    imageList.add(imageUri);
                }
            }
        }
        share.setType("*/*");
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageList);

        // FLAG_ACTIVITY_NEW_TASK is added because the chooser is started from the context, not
        // from the fragment.
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(Intent.createChooser(share, "Share with..."));
    }

    /**
     * Shows a bottom sheet with the name, path, size, modified time and the hidden, readable and
     * writable flags of the file at mainPos.
     */
    private void showDetailsDialog() {
        final Dialog dialog = new Dialog(getContext(), R.style.WideDialog);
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

        // The cast assumes mainPos points at a VideoModel, which showMoreOption provides when one
        // video is selected.
        VideoModel model = (VideoModel) objectList.get(mainPos);
        File file = new File(model.getPath());

        // Picks a folder icon for directories and a generic document icon for files.
        if (file.isDirectory()) {
            ivFolder.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_folder_file));
        } else {
            ivFolder.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_all_type_document));
        }

        txtFileName.setText(file.getName());
        txtLocation.setText(file.getPath());
        // The date uses a 12-hour clock with AM/PM in the default locale. For example, a file last
        // changed on 5 March 2024 at 14:07 shows as "05/03/24 02:07 PM".
        txtLastModified.setText(new SimpleDateFormat("dd/MM/yy hh:mm a").format(file.lastModified()));
        // formatShortFileSize gives a rounded, unit-suffixed size for the user's locale.
        txtSize.setText(Formatter.formatShortFileSize(getActivity(), file.length()));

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

        // Selection is cleared after the dialog opens, and the dialog still holds the file it was
        // given.
        setClose();
    }

    /**
     * Lets the user rename the file at mainPos. Empty names, unchanged names and changed
     * extensions are caught before reNameFile is called.
     */
    private void showRenameDialog() {
        // setClose keeps objectList in place, so the mainPos read on the next line stays valid.
        setClose();
        VideoModel model = (VideoModel) objectList.get(mainPos);
        File file = new File(model.getPath());
        final Dialog dialog = new Dialog(getContext(), R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_rename);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        AppCompatEditText edtFileName = dialog.findViewById(R.id.edt_file_name);
        LinearLayout btnCancel = dialog.findViewById(R.id.btn_cancel);
        LinearLayout btnOk = dialog.findViewById(R.id.btn_ok);

        // Pre-filled with the current name, extension included, so the user edits rather than
        // retypes.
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
                // The old extension is taken from the file's name before the edit.
                String ext = Utils.getFilenameExtension(file.getName());
                // An empty name never reaches reNameFile.
                if (!edtFileName.getText().toString().isEmpty()) {
                    // A name equal to the old one, ignoring case, leaves the dialog open and
                    // renames nothing.
                    if (edtFileName.getText().toString().equalsIgnoreCase(file.getName())) {
                        dialog.show();
                    } else if (!file.isDirectory()) {
                        // For files, the segment after the last dot is compared with the old
                        // extension, ignoring case. For example, "clip.mp4" splits into "clip" and
                        // "mp4". A mismatch asks for confirmation before renaming.
                        String[] nameParts = edtFileName.getText().toString().split("\\.");
                        // a name without an extension counts as a changed extension
                        if (nameParts.length < 2 || !nameParts[nameParts.length - 1].equalsIgnoreCase(ext)) {
                            Log.e("", "show mimeType dialog");
                            final Dialog validationDialog = new Dialog(getContext(), R.style.WideDialog);
                            validationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            validationDialog.setCancelable(true);
                            validationDialog.setContentView(R.layout.dialog_rename_validation);
                            validationDialog.setCanceledOnTouchOutside(true);
                            validationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            validationDialog.getWindow().setGravity(Gravity.BOTTOM);
                            // Cancelling the extension warning restores the old name in the edit
                            // box and keeps the rename dialog open.
                            validationDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    validationDialog.dismiss();
                                    edtFileName.setText(file.getName());
                                }
                            });

                            validationDialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    validationDialog.dismiss();
                                    dialog.dismiss();
                                    // Confirming closes both dialogs and renames using the text as
                                    // typed.
                                    reNameFile(file, edtFileName.getText().toString());
                                }
                            });

                            validationDialog.show();
                        } else {
                            Log.e("", "rename");
                            dialog.dismiss();
                            reNameFile(file, edtFileName.getText().toString());
                        }
                    } else {
                        // Directories skip the extension check and are renamed straight away.
                        dialog.dismiss();
                        reNameFile(file, edtFileName.getText().toString());
                    }
                } else {
                    Toast.makeText(getActivity(), "New name can't be empty.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog.show();

    }

    /**
     * Tells the user that the chosen name is already taken. Its only button closes it.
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
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Renames within the same parent folder and reloads the list on success. An existing target
     * shows the same-name dialog, and a failed rename is only logged.
     */
    private void reNameFile(File file, String name) {
        // The new name is joined to the old parent path. For example, /sdcard/DCIM/a.mp4 renamed
        // to "b.mp4" targets /sdcard/DCIM/b.mp4.
        File file2 = new File(file.getParent() + "/" + name);

        Log.e("1", "file name: " + file.getPath());
        Log.e("2", "file2 name: " + file2.getPath());

        // The existence check runs before renameTo, so an existing file is never overwritten here.
        if (file2.exists()) {
            Log.e("rename", "File already exists!");
            showRenameValidationDialog();
        } else {
            // File.renameTo reports failure by returning false, not by throwing.
            boolean rename = file.renameTo(file2);
            if (rename) {
                VideoAlbumFragment.isUpdate = true;
                Log.e("LOG", "File renamed...");
                // The list is cleared before the reload so the old name does not appear alongside
                // the new one.
                objectList.clear();
                new VideoTask().execute();
                Toast.makeText(getActivity(), "Rename file successfully", Toast.LENGTH_SHORT).show();
            } else {
                Log.e("LOG", "File not renamed...");
            }
        }
    }


    /**
     * Listens for VideoCloseEvent. Position 0 ends selection mode the same way a back press with
     * an active selection does, and the host is not called back.
     */
    private void closeEvent() {
        Subscription subscription = RxBus.getInstance().toObservable(VideoCloseEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(new Action1<VideoCloseEvent>() {
                    @Override
                    public void call(VideoCloseEvent videoCloseEvent) {
                        // Only position 0 is handled, and events with any other position are
                        // ignored.
                        if (videoCloseEvent.getPos() == 0) {
                            for (int i = 0; i < objectList.size(); i++) {
                                if (objectList.get(i) instanceof VideoModel) {
                                    VideoModel videoModel = (VideoModel) objectList.get(i);
                                    videoModel.setCheckboxVisible(false);
                                    videoModel.setSelected(false);
                                }

                                if (objectList.get(i) instanceof VideoHeader) {
                                    VideoHeader header = (VideoHeader) objectList.get(i);
                                    header.setAllSelect(false);
                                    header.setCheckShow(false);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            llBottomOption.setVisibility(View.GONE);
                            totalSelect = 0;
                            isSelect = false;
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
     * Listens for VideoSelectEvent from the host. On tab 0 it selects or deselects every video at
     * once and reports the new count.
     */
    private void selectEvent() {
        Subscription subscription = RxBus.getInstance().toObservable(VideoSelectEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(new Action1<VideoSelectEvent>() {
                    @Override
                    public void call(VideoSelectEvent videoSelectEvent) {
                        // Events for any tab other than 0 are ignored.
                        if (videoSelectEvent.getTab() == 0) {
                            if (videoSelectEvent.isSelected()) {
                                // Counts the videos as they are selected. For example, two headers
                                // with 3 and 4 videos give totalSelect = 7.
                                int co = 0;
                                for (int i = 0; i < objectList.size(); i++) {
                                    if (objectList.get(i) instanceof VideoModel) {
                                        VideoModel videoModel = (VideoModel) objectList.get(i);
                                        videoModel.setSelected(true);
                                        co++;
                                    }

                                    if (objectList.get(i) instanceof VideoHeader) {
                                        VideoHeader header = (VideoHeader) objectList.get(i);
                                        header.setAllSelect(true);
                                        header.setCheckShow(true);
                                    }
                                }
                                totalSelect = co;
                                selectedHome.OnSelected(false, true, totalSelect);
                                isSelect = true;
                            } else {
                                // Deselect-all unchecks every video and header but keeps the
                                // checkboxes visible and isSelect true, so selection mode stays
                                // open with a count of 0.
                                for (int i = 0; i < objectList.size(); i++) {
                                    if (objectList.get(i) instanceof VideoModel) {
                                        VideoModel videoModel = (VideoModel) objectList.get(i);
                                        if (videoModel.isSelected()) {
                                            videoModel.setSelected(false);
                                            totalSelect--;
                                        }
                                    }
                                    if (objectList.get(i) instanceof VideoHeader) {
                                        VideoHeader header = (VideoHeader) objectList.get(i);
                                        header.setAllSelect(false);
                                    }
                                }
                                // The count is forced to 0 after the loop, whatever the decrements
                                // reached.
                                totalSelect = 0;

                                selectedHome.OnSelected(false, true, totalSelect);
                                isSelect = true;
                            }
                            adapter.notifyDataSetChanged();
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
     * Runs on VideoTask's background thread. It queries every external video, keeps those whose
     * file still exists, groups them under "MMM dd, yyyy" headers taken from the file's
     * last-modified time, sorts the headers newest first, and appends each header followed by its
     * videos to objectList.
     */
    private void getVideoList() {
        String name;
        String path;
        String thumb;
        String duration;

        ArrayList<VideoHeader> headers = new ArrayList<>();
        // The projection asks for the file path, display name, duration and folder name.
        // Thumbnails.DATA is only the "_data" column name, the same as Media.DATA.
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Thumbnails.DATA,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
        // No selection and no sort order are given, so every row comes back in the provider's
        // default order. requireNonNull throws if the fragment is no longer attached to a context.
        final Cursor cursor = Objects.requireNonNull(getContext()).getContentResolver()
                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                        null);

        int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
        // The thumbnail column index is taken from Media.DATA, so each model's thumbnail holds the
        // video's own path.
        int thumbColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
        int bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);


        if (cursor != null) {
            while (cursor.moveToNext()) {
                path = cursor.getString(pathColumn);
                name = cursor.getString(nameColumn);
                String bucket = cursor.getString(bucketColumn);

                File newFile = new File(path);

                // Rows whose file no longer exists on disk are skipped and get no header.
                if (newFile.exists()) {
                    String formatDate;
                    // The grouping key is the file's last-modified date in the default locale. For
                    // example, files changed at 09:00 and 21:30 on 5 March 2024 both fall under
                    // "Mar 05, 2024".
                    SimpleDateFormat df = new SimpleDateFormat("MMM dd, yyyy");
                    SimpleDateFormat df1 = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                    formatDate = df.format(newFile.lastModified());
                    df1.format(newFile.lastModified());

                    thumb = cursor.getString(thumbColumn);
                    // MediaStore gives the duration in milliseconds, and getDurationString turns
                    // it into text.
                    duration = getDurationString(cursor.getInt(durationColumn));
                    VideoModel model = new VideoModel();
                    model.setName(name);
                    model.setPath(path);
                    model.setThumbnails(thumb);
                    model.setDuration(duration);
                    model.setSelected(false);
                    model.setCheckboxVisible(false);
                    arrayList.add(model);

                    // The first kept video always starts a new header with a one-item list.
                    if (headers.size() == 0) {
                        VideoHeader header = new VideoHeader();
                        header.setTitle(formatDate);
                        header.setAllSelect(false);
                        header.setCheckShow(false);
                        header.setExpand(true);
                        ArrayList<VideoModel> models = new ArrayList<>();
                        VideoModel videoModel = new VideoModel();
                        videoModel.setName(name);
                        videoModel.setPath(path);
                        videoModel.setThumbnails(thumb);
                        videoModel.setDuration(duration);
                        videoModel.setSelected(false);
                        videoModel.setCheckboxVisible(false);
                        models.add(videoModel);
                        header.setVideoList(models);
                        headers.add(header);
                    } else {
                        // Looks for a header with the same date text, ignoring case. On a match, a
                        // new header object replaces the old one and takes over its video list
                        // with the new video added.
                        boolean isValid = false;
                        for (int j = 0; j < headers.size(); j++) {
                            if (headers.get(j).getTitle().equalsIgnoreCase(formatDate)) {
                                VideoHeader header = new VideoHeader();
                                header.setTitle(formatDate);
                                header.setAllSelect(false);
                                header.setExpand(true);
                                header.setCheckShow(false);
                                ArrayList<VideoModel> models = headers.get(j).getVideoList();
                                if (models == null) {
                                    models = new ArrayList<>();
                                }

                                VideoModel videoModel = new VideoModel();
                                videoModel.setName(name);
                                videoModel.setPath(path);
                                videoModel.setThumbnails(thumb);
                                videoModel.setDuration(duration);
                                videoModel.setSelected(false);
                                videoModel.setCheckboxVisible(false);
                                models.add(videoModel);
                                header.setVideoList(models);
                                headers.set(j, header);
                                isValid = true;
                            }
                        }

                        // No header matched the date, so the video starts a new group.
                        if (!isValid) {
                            VideoHeader header = new VideoHeader();
                            header.setTitle(formatDate);
                            header.setAllSelect(false);
                            header.setExpand(true);
                            header.setCheckShow(false);
                            ArrayList<VideoModel> models = new ArrayList<>();

                            VideoModel videoModel = new VideoModel();
                            videoModel.setName(name);
                            videoModel.setPath(path);
                            videoModel.setThumbnails(thumb);
                            videoModel.setDuration(duration);
                            videoModel.setSelected(false);
                            videoModel.setCheckboxVisible(false);
                            models.add(videoModel);
                            header.setVideoList(models);
                            headers.add(header);
                        }
                    }

                }
            }
        }

        // Headers are ordered by the date parsed back from their titles. Videos within a header
        // keep the order the cursor returned them in.
        if (headers.size() != 0) {
            //sorting in descending order
            Collections.sort(headers, new Comparator<VideoHeader>() {
                @Override
                public int compare(VideoHeader o1, VideoHeader o2) {
                    Date date1 = null;
                    Date date2 = null;
                    try {
                        date1 = (new SimpleDateFormat("MMM dd, yyyy")).parse(o1.getTitle());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        date2 = (new SimpleDateFormat("MMM dd, yyyy")).parse(o2.getTitle());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    return date2.compareTo(date1);
                }
            });

            // Flattens the sorted groups. For example, groups Mar 05 with one video and Mar 02
            // with two give header, video, header, video, video.
            for (int i = 0; i < headers.size(); i++) {
                VideoHeader model = headers.get(i);
                objectList.add(model);
                objectList.addAll(headers.get(i).getVideoList());
            }
        }

    }

    /**
     * Splits milliseconds into hours, leftover minutes and leftover seconds, without zero padding,
     * and drops the hour part when it is 0. For example, 65000 gives "1:5" and 3725000 gives
     * "1:2:5".
     */
    private String getDurationString(int durationInMillis) {
        long second = TimeUnit.MILLISECONDS.toSeconds(durationInMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationInMillis));

        long hr = TimeUnit.MILLISECONDS.toHours(durationInMillis);

        long min = TimeUnit.MILLISECONDS.toMinutes(durationInMillis) - TimeUnit.HOURS.toMinutes(hr);

        if (hr == 0) {
            return min + ":" + second;
        } else {
            return hr + ":" + min + ":" + second;
        }
    }

    /**
     * Asks for confirmation before removing the selected videos. The dialog cannot be dismissed
     * with back, so the user must choose Yes or No.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setMessage("Are you sure do you want to delete it?");
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Raises the update flags of HomeActivity and VideoAlbumFragment before the
                // deletion starts.
                HomeActivity.isUpDate = true;
                VideoAlbumFragment.isUpdate = true;
                new DeleteTask().execute();
            }
        });

        alertDialog.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        alertDialog.show();
    }

    /**
     * Toggles a whole date group when its header's select-all control is tapped, keeping
     * totalSelect in step. If the count drops to 0, selection mode ends. Otherwise the bottom bar
     * shows and the host gets the new count.
     */
    @Override
    public void OnAllSelectedImage(View view, int position) {
        // position must be a header's index in objectList, or the cast throws ClassCastException.
        VideoHeader header = (VideoHeader) objectList.get(position);
        if (header.isAllSelect()) {
            header.setAllSelect(false);
            // Walks the videos after the header and deselects the ones that are selected. For
            // example, a group of 3 with 2 selected lowers totalSelect by 2.
            for (int i = position + 1; i < objectList.size(); i++) {
                if (objectList.get(i) instanceof VideoModel) {
                    VideoModel model = (VideoModel) objectList.get(i);
                    if (model.isSelected()) {
                        model.setSelected(false);
                        totalSelect--;
                    }
                }

                // The next header marks the end of this group, and the loop stops there.
                if (objectList.get(i) instanceof VideoHeader) {
                    break;
                }
            }
        } else {
            header.setAllSelect(true);
            // Selects only the unselected videos, so a group of 3 with 1 already selected raises
            // totalSelect by 2.
            for (int i = position + 1; i < objectList.size(); i++) {
                if (objectList.get(i) instanceof VideoModel) {
                    VideoModel model = (VideoModel) objectList.get(i);
                    if (!model.isSelected()) {
                        model.setSelected(true);
                        totalSelect++;
                    }
                }

                if (objectList.get(i) instanceof VideoHeader) {
                    break;
                }
            }
        }

        // A count of 0 hides every checkbox and header check, as if selection had been cancelled.
        if (totalSelect == 0) {
            selectedHome.OnSelected(true, false, totalSelect);
            isSelect = false;
            llBottomOption.setVisibility(View.GONE);
            for (int i = 0; i < objectList.size(); i++) {
                if (objectList.get(i) instanceof VideoModel) {
                    VideoModel videoModel = (VideoModel) objectList.get(i);
                    videoModel.setCheckboxVisible(false);
                    videoModel.setSelected(false);
                }
                if (objectList.get(i) instanceof VideoHeader) {
                    VideoHeader header1 = (VideoHeader) objectList.get(i);
                    header1.setCheckShow(false);
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            llBottomOption.setVisibility(View.VISIBLE);
            selectedHome.OnSelected(false, true, totalSelect);
            isSelect = true;
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Toggles one video's selection. The first selection reveals checkboxes on every item.
     * Deselecting the last one hides them all again and ends selection mode. childPos is not read.
     */
    @Override
    public void OnChildSelect(View view, int position, int childPos) {
        // Taps on anything other than a VideoModel are ignored.
        if (objectList.get(position) instanceof VideoModel) {
            VideoModel videoModel = (VideoModel) objectList.get(position);
            if (videoModel.isSelected()) {
                videoModel.setSelected(false);
                totalSelect--;
                // The last selected video was just unchecked, so selection mode ends.
                if (totalSelect == 0) {
                    for (int i = 0; i < objectList.size(); i++) {
                        if (objectList.get(i) instanceof VideoModel) {
                            VideoModel videoModel1 = (VideoModel) objectList.get(i);
                            videoModel1.setCheckboxVisible(false);
                            videoModel1.setSelected(false);
                        }
                        if (objectList.get(i) instanceof VideoHeader) {
                            VideoHeader header1 = (VideoHeader) objectList.get(i);
                            header1.setCheckShow(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    selectedHome.OnSelected(true, false, totalSelect);
                    isSelect = false;
                    llBottomOption.setVisibility(View.GONE);
                } else {
                    llBottomOption.setVisibility(View.VISIBLE);
                    selectedHome.OnSelected(false, true, totalSelect);
                    isSelect = true;
                }
            } else {
                videoModel.setSelected(true);
                totalSelect++;

                // A video whose checkbox is hidden means selection mode is only now starting, so
                // all checkboxes and header checks are made visible in one pass.
                if (!videoModel.isCheckboxVisible()) {
                    for (int i = 0; i < objectList.size(); i++) {
                        if (objectList.get(i) instanceof VideoModel) {
                            VideoModel videoModel1 = (VideoModel) objectList.get(i);
                            videoModel1.setCheckboxVisible(true);
                        }
                        if (objectList.get(i) instanceof VideoHeader) {
                            VideoHeader header1 = (VideoHeader) objectList.get(i);
                            header1.setCheckShow(true);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

                if (totalSelect == 0) {
                    for (int i = 0; i < objectList.size(); i++) {
                        if (objectList.get(i) instanceof VideoModel) {
                            VideoModel videoModel1 = (VideoModel) objectList.get(i);
                            videoModel1.setCheckboxVisible(false);
                            videoModel1.setSelected(false);
                        }
                        if (objectList.get(i) instanceof VideoHeader) {
                            VideoHeader header1 = (VideoHeader) objectList.get(i);
                            header1.setCheckShow(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    selectedHome.OnSelected(true, false, totalSelect);
                    isSelect = false;
                    llBottomOption.setVisibility(View.GONE);
                } else {
                    llBottomOption.setVisibility(View.VISIBLE);
                    selectedHome.OnSelected(false, true, totalSelect);
                    isSelect = true;
                }
            }

            // Refreshes the tapped item. The broader changes above have already called
            // notifyDataSetChanged.
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Deletes the file of every selected video on a background thread while loadingDialog is
     * shown. It then resets the selection and reloads the list on the main thread. execute() is
     * called with no arguments.
     */
    class DeleteTask extends AsyncTask<String, Integer, Void> {
        /**
         * Set when a selected file still exists after every delete attempt. onPostExecute picks
         * its toast from this flag.
         */
        boolean failed = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The message is set again on each run in case the shared dialog's text was changed.
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.setMessage("Delete file...");
                loadingDialog.show();
            }
        }

        @Override
        protected Void doInBackground(String... s) {
            // Reads the selection flags straight from objectList, so the list must not be changed
            // before this loop ends.
            for (int i = 0; i < objectList.size(); i++) {
                if (objectList.get(i) instanceof VideoModel) {
                    VideoModel videoModel = (VideoModel) objectList.get(i);
                    if (videoModel.isSelected()) {
                        File file = new File(videoModel.getPath());

                        // Asks the content resolver to delete the file's FileProvider URI before
                        // the file itself is removed.
                        Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", file);
                        getActivity().getContentResolver().delete(uri, null, null);

                        try {
                            // Any exception from FileUtils.deleteDirectory is caught and printed,
                            // so one failure does not stop the loop.
                            FileUtils.deleteDirectory(file);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A file counts as failed only if it still exists and File.delete also
                        // returns false.
                        if (file.exists() && !file.delete()) {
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
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Selection is reset and the list reloaded whatever happened to the individual files.
            // The toast tells whether some files could not be deleted.
            totalSelect = 0;
            selectedHome.OnSelected(true, false, totalSelect);
            isSelect = false;
            llBottomOption.setVisibility(View.GONE);
            objectList.clear();
            new VideoTask().execute();
            adapter.notifyDataSetChanged();
            Toast.makeText(getActivity(), failed ? "Some files could not be deleted" : "Delete file successfully", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reloads the grid. The main thread clears the list and hides the adapter, the background
     * thread fills objectList through getVideoList, and the main thread then builds a new grid and
     * adapter or shows the empty view.
     */
    class VideoTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                // The list is refilled off the main thread, so no adapter reads it until the load
                // ends.
                recyclerView.setAdapter(null);
            }
            // Clearing here means every reload starts from an empty list, even when the caller has
            // already cleared it.
            objectList.clear();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // objectList is filled off the main thread. Nothing else should touch it until
            // onPostExecute runs.
            getVideoList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread once the load has finished and the task was not cancelled.
            progressBar.setVisibility(View.GONE);
            if (objectList != null && objectList.size() != 0) {
                recyclerView.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
                Activity activity = getActivity();

                // A two-column vertical grid. The span lookup below lets headers and ad slots take
                // both columns.
                GridLayoutManager manager = new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(manager);
                adapter = new VideoHeaderAdapter(getActivity(), objectList, VideoFragment.this, VideoFragment.this);
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // headers and ad slots take the full row
                        return (adapter.getItemViewType(position) == VideoHeaderAdapter.ITEM_HEADER_TYPE
                                || adapter.getItemViewType(position) == VideoHeaderAdapter.TYPE_AD) ? 2 : 1;
                    }
                });
                recyclerView.setAdapter(adapter);
                // The view cache is sized to the whole list, so every item's view can stay cached
                // once built.
                recyclerView.setItemViewCacheSize(objectList.size());

                adapter.setOnItemClickListener(new VideoHeaderAdapter.ClickListener() {
                    @Override
                    public void onItemClick(int pos, View view) {
                        // A tap opens the player only on an unselected video. A selected one does
                        // not open, and header taps do nothing here.
                        if (objectList.get(pos) instanceof VideoModel) {
                            VideoModel videoModel = (VideoModel) objectList.get(pos);
                            if (!videoModel.isSelected()) {
                                Intent intent = new Intent(getContext(), VideoViewActivity.class);
                                intent.putExtra("path", videoModel.getPath());
                                startActivity(intent);
                            }
                        }
                    }
                });
            } else {
                // With no videos found, the grid is hidden and the empty view is shown.
                recyclerView.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases every bus subscription filed under this fragment in the subscribe methods, so
        // no handler runs against a destroyed fragment.
        RxBus.getInstance().unSubscribe(this);
        super.onDestroy();
    }
}
