/*
 * Lists the device's videos grouped into albums by their MediaStore bucket name, and lets the user
 * select whole albums to delete, share, move, copy, rename, inspect or open in another app.
 * VideoTask reads MediaStore off the main thread into videoHeaderList, then binds a new
 * VideoAlbumAdapter whose click and long-click callbacks toggle album selection or open
 * VideoAlbumActivity. Selection lives on each VideoHeader as allSelect and checkShow, is counted
 * into totalSelect, and is reported to the host through OnSelectedHome; the count also drives the
 * bottom bar and which more-menu entries are enabled. RxBus subscriptions for back press,
 * select-all and close are made in onCreate and released in onDestroy. Actions that change files
 * set static isUpdate flags so other pages reload.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvarex.filemanager.explorer.R;
import com.zalvarex.filemanager.explorer.activity.CopyFileActivity;
import com.zalvarex.filemanager.explorer.activity.HomeActivity;
import com.zalvarex.filemanager.explorer.activity.VideoAlbumActivity;
import com.zalvarex.filemanager.explorer.adapter.VideoAlbumAdapter;
import com.zalvarex.filemanager.explorer.data.BackPressedEvent;
import com.zalvarex.filemanager.explorer.data.BackTaskEvent;
import com.zalvarex.filemanager.explorer.data.VideoCloseEvent;
import com.zalvarex.filemanager.explorer.data.VideoHeader;
import com.zalvarex.filemanager.explorer.data.VideoModel;
import com.zalvarex.filemanager.explorer.data.VideoSelectEvent;
import com.zalvarex.filemanager.explorer.oncliclk.OnDialogShowHome;
import com.zalvarex.filemanager.explorer.oncliclk.OnSelectedHome;
import com.zalvarex.filemanager.explorer.utils.RxBus;
import com.zalvarex.filemanager.explorer.utils.Utils;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;


import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The host activity must implement both OnSelectedHome and OnDialogShowHome, because onAttach
 * casts the context to each of them.
 */
public class VideoAlbumFragment extends Fragment {
    /**
     * When this is true, the next setUserVisibleHint call reloads the albums. It is cleared before
     * that reload starts, so one setting causes one reload.
     */
    public static boolean isUpdate = false;
    /**
     * Holds only the load started from setUserVisibleHint. The loads started by initView,
     * onActivityResult and reNameFile are not stored, so the back-press handler cancels only this
     * one.
     */
    VideoTask task;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    VideoAlbumAdapter adapter;
    View view;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.lout_more)
    LinearLayout loutMore;
    @BindView(R.id.ll_bottom_option)
    LinearLayout llBottomOption;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.ll_more_option)
    RelativeLayout llMoreOption;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.img_send)
    ImageView imgSend;
    @BindView(R.id.img_move)
    ImageView imgMove;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.btn_rename)
    LinearLayout btnRename;
    @BindView(R.id.btn_details)
    LinearLayout btnDetails;
    @BindView(R.id.btn_copy)
    LinearLayout btnCopy;
    @BindView(R.id.txt_rename)
    AppCompatTextView txtRename;
    @BindView(R.id.txt_details)
    AppCompatTextView txtDetails;
    @BindView(R.id.txt_copy)
    AppCompatTextView txtCopy;
    @BindView(R.id.btn_open_another_app)
    LinearLayout btnOpenAnotherApp;
    @BindView(R.id.txt_open_another_app)
    AppCompatTextView txtOpenAnotherApp;
    @BindView(R.id.view_open_another)
    View view_open_another;
    /**
     * Number of headers with allSelect set, as last counted by setSelectedFile. Every clearing
     * path resets it to 0. showMoreOption reads it to choose which menu entries are enabled.
     */
    int totalSelect = 0;
    boolean isSelect = false;
    /**
     * One entry per album. The adapter holds this same list instance, so every change to it is
     * followed by notifyDataSetChanged.
     */
    ArrayList<VideoHeader> videoHeaderList = new ArrayList<>();
    File file;
    List<Object> objectList = new ArrayList<>();
    List<Object> backList = new ArrayList<>();
    /**
     * Index of the header last opened in VideoAlbumActivity, recorded in the item click handler.
     */
    int pos = 0;
    /**
     * Index of the first selected header, set in showMoreOption. Rename, details and open-with act
     * on this album's folder even after setClose has cleared the selection.
     */
    int mainPos = 0;
    OnSelectedHome selectedHome;
    OnDialogShowHome dialogShowHome;
    /**
     * Built in initView. DeleteTask shows it, and Task dismisses it when the list has been
     * trimmed.
     */
    ProgressDialog loadingDialog;

    public VideoAlbumFragment(OnSelectedHome selectedHome, OnDialogShowHome dialogShowHome) {
        this.selectedHome = selectedHome;
        this.dialogShowHome = dialogShowHome;
    }

    public VideoAlbumFragment() {
    }

    /**
     * A page that the system builds again, after a rotation or a restored process, comes through
     * the empty constructor and takes its callbacks from the host screen here.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement either interface fails here with a ClassCastException.
        selectedHome = (OnSelectedHome) context;
        dialogShowHome = (OnDialogShowHome) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscriptions are made before any view exists. Their handlers use the bound views
        // and the adapter, and the adapter is set only after a load that found at least one video.
        closeEvent();
        selectEvent();
        backPressedEvent();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isUpdate) {
            isUpdate = false;
            // The task is stored so that the back-press handler can cancel it.
            task = new VideoTask();
            task.execute();
        }
    }

    private void stopTask() {
        // Cancels the stored load whenever a BackTaskEvent arrives. distinctUntilChanged drops an
        // event that equals the previous one, so repeats act once, as decided by the event's
        // equals.
        Subscription subscription = RxBus.getInstance().toObservable(BackTaskEvent.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(backTaskEvent -> {
            if (task != null) {
                task.cancel(true);
            }
        }, throwable -> {

        });
        // Subscriptions are registered under this fragment, so the single unSubscribe call in
        // onDestroy releases all of them together.
        RxBus.getInstance().addSubscription(this, subscription);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_image, container, false);
        // ButterKnife throws if a required @BindView id is missing from this layout, so the layout
        // must contain every id bound above.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Starts the first load as soon as the views are bound. Its onPreExecute needs progressBar
        // and recyclerView to be bound already.
        new VideoTask().execute();
        btnOpenAnotherApp.setVisibility(View.GONE);
        view_open_another.setVisibility(View.GONE);
        // The dialog is built once for each view and cannot be cancelled by the user, so it stays
        // up until the delete chain dismisses it.
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage("Delete file...");
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Handles only events whose type is "VideoAlbum". An open more-menu is closed first; failing
     * that, an active selection is cleared; otherwise any stored load is cancelled and the host
     * activity is finished.
     */
    private void backPressedEvent() {
        Subscription subscription = RxBus.getInstance().toObservable(BackPressedEvent.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(backPressedEvent -> {
            if (backPressedEvent.getType().equalsIgnoreCase("VideoAlbum")) {
                if (backPressedEvent.isShowDialog()) {
                    llMoreOption.setVisibility(View.GONE);
                } else if (backPressedEvent.isSelectedLout()) {
                    for (int i = 0; i < videoHeaderList.size(); i++) {
                        videoHeaderList.get(i).setAllSelect(false);
                        videoHeaderList.get(i).setCheckShow(false);
                    }

                    // The adapter must already exist here, which means a load with at least one
                    // album has finished.
                    adapter.notifyDataSetChanged();
                    totalSelect = 0;
                    // Tells the host that nothing is selected: the first flag true, the second
                    // false, and a count of 0.
                    selectedHome.OnSelected(true, false, totalSelect);
                    llBottomOption.setVisibility(View.GONE);
                } else {
                    if (task != null) {
                        task.cancel(true);
                    }
                    // A back press with no menu and no selection leaves the screen altogether.
                    getActivity().finish();
                }
            }
        }, throwable -> {

        });
        RxBus.getInstance().addSubscription(this, subscription);
    }

    private void selectEvent() {
        // Reacts only to tab 1. A select event marks every album selected and shows its checkbox,
        // and a deselect clears both flags; setSelectedFile then recounts and tells the host.
        Subscription subscription = RxBus.getInstance().toObservable(VideoSelectEvent.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(event -> {

            if (event.getTab() == 1) {
                if (event.isSelected()) {
                    for (int i = 0; i < videoHeaderList.size(); i++) {
                        videoHeaderList.get(i).setAllSelect(true);
                        videoHeaderList.get(i).setCheckShow(true);
                    }
                } else {
                    for (int i = 0; i < videoHeaderList.size(); i++) {
                        videoHeaderList.get(i).setAllSelect(false);
                        videoHeaderList.get(i).setCheckShow(false);
                    }
                }
                // With 3 albums and select-all, the count is 3, so the host receives (false, true,
                // 3) and the bottom bar appears. With deselect, the count is 0, so setClose runs
                // and the bar is hidden.
                setSelectedFile();
                adapter.notifyDataSetChanged();
            }
        }, throwable -> {

        });
        RxBus.getInstance().addSubscription(this, subscription);
    }

    private void closeEvent() {
        // A close event for position 1 drops the selection and hides the bottom bar. Unlike
        // setClose, it does not notify the host.
        Subscription subscription = RxBus.getInstance().toObservable(VideoCloseEvent.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(videoCloseEvent -> {
            if (videoCloseEvent.getPos() == 1) {
                for (int i = 0; i < videoHeaderList.size(); i++) {
                    videoHeaderList.get(i).setAllSelect(false);
                    videoHeaderList.get(i).setCheckShow(false);
                }
                adapter.notifyDataSetChanged();
                totalSelect = 0;
                llBottomOption.setVisibility(View.GONE);
            }
        }, throwable -> {

        });
        RxBus.getInstance().addSubscription(this, subscription);
    }

    /**
     * Counts the headers with allSelect set and reports that count. A count of 0 leaves selection
     * mode entirely, while any other count shows the bottom bar. The result is stored in
     * totalSelect.
     */
    private void setSelectedFile() {

        int count = 0;
        for (int i = 0; i < videoHeaderList.size(); i++) {
            if (videoHeaderList.get(i).isAllSelect()) {
                count++;
            }
        }


        if (count == 0) {
            selectedHome.OnSelected(true, false, count);
            llBottomOption.setVisibility(View.GONE);
            // setClose also hides the checkboxes, so unchecking the last selected album ends
            // selection mode, not just the selection.
            setClose();
        } else {
            selectedHome.OnSelected(false, true, count);
            llBottomOption.setVisibility(View.VISIBLE);
        }

        totalSelect = count;
    }

    @OnClick({R.id.lout_delete, R.id.lout_move, R.id.btn_rename, R.id.btn_copy, R.id.lout_more_top, R.id.btn_details, R.id.lout_send, R.id.lout_more, R.id.btn_open_another_app, R.id.ll_more_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lout_delete:
                showDeleteDialog();
                break;
            case R.id.lout_send:
                sendFile();
                break;
            case R.id.lout_move:
                // Collects the folder paths of the selected albums, then clears every album's
                // flags before launching. The result handler therefore never depends on the old
                // selection.
                List<String> moveList = new ArrayList<>();

                for (int i = 0; i < videoHeaderList.size(); i++) {
                    if (videoHeaderList.get(i).isAllSelect()) {
                        moveList.add(videoHeaderList.get(i).getPath());
                        videoHeaderList.get(i).setAllSelect(false);
                        videoHeaderList.get(i).setCheckShow(false);

                    } else {
                        videoHeaderList.get(i).setAllSelect(false);
                        videoHeaderList.get(i).setCheckShow(false);
                    }
                }
                setClose();
                adapter.notifyDataSetChanged();
                totalSelect = 0;
                selectedHome.OnSelected(true, false, totalSelect);
                isSelect = false;
                llBottomOption.setVisibility(View.GONE);

                // The move path reports to the host that no menu is showing before the picker
                // opens.
                dialogShowHome.OnDialogShowHome(false);
                if (moveList.size() != 0) {
                    Intent intent = new Intent(getContext(), CopyFileActivity.class);
                    intent.putExtra("Type", "Move");
                    intent.putExtra("moveList", (Serializable) moveList);
                    // Request code 100 is matched in onActivityResult, which reloads the list and
                    // shows the move toast.
                    startActivityForResult(intent, 100);
                } else {
                    // Reached when the move was tapped with no album selected.
                    Toast.makeText(getContext(), "Please select file", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.lout_more:
                // The same button opens and closes the more-menu. showMoreOption also recomputes
                // mainPos and which entries are enabled.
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
            case R.id.btn_rename:
                llMoreOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                setClose();
                showRenameDialog();
                break;
            case R.id.btn_open_another_app:
                llMoreOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                setClose();
                // Opens the folder of the header at mainPos. The authority is the package name
                // plus ".provider", which must match a provider declared by the app; getUriForFile
                // throws IllegalArgumentException for a path outside that provider's configured
                // roots.
                File files = new File(videoHeaderList.get(mainPos).getPath());
                Uri fileUri = FileProvider.getUriForFile(
                        getContext().getApplicationContext(),
                        getContext().getPackageName() + ".provider", files);


                Intent openIntent = new Intent();
                openIntent.setAction(Intent.ACTION_VIEW);
                openIntent.setDataAndType(fileUri, Utils.getMimeTypeFromFilePath(files.getPath()));
                // Without this flag, the chosen app could not read the content URI.
                openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(openIntent, "Open with"));

                break;
            case R.id.btn_details:
                llMoreOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                showDetailsDialog();
                break;
            case R.id.btn_copy:
                llMoreOption.setVisibility(View.GONE);
                // Mirrors the move branch, but sends the type "Copy" and request code 200. As with
                // move, the selection is cleared before the picker starts.
                List<String> copyList = new ArrayList<>();
                for (int i = 0; i < videoHeaderList.size(); i++) {
                    if (videoHeaderList.get(i).isAllSelect()) {
                        copyList.add(videoHeaderList.get(i).getPath());
                        videoHeaderList.get(i).setAllSelect(false);
                        videoHeaderList.get(i).setCheckShow(false);
                    } else {
                        videoHeaderList.get(i).setAllSelect(false);
                        videoHeaderList.get(i).setCheckShow(false);
                    }
                }

                setClose();
                adapter.notifyDataSetChanged();
                totalSelect = 0;
                selectedHome.OnSelected(true, false, totalSelect);
                llBottomOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                if (copyList.size() != 0) {
                    Intent intent = new Intent(getContext(), CopyFileActivity.class);
                    intent.putExtra("Type", "Copy");
                    intent.putExtra("moveList", (Serializable) copyList);
                    // Request code 200 is handled in onActivityResult with the copy toast.
                    startActivityForResult(intent, 200);
                } else {
                    Toast.makeText(getContext(), "Please select file", Toast.LENGTH_SHORT).show();
                }

                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. Code 500 comes back from VideoAlbumActivity, 200 from copy
        // and 100 from move; each of them empties the list, reloads it, and raises
        // VideoFragment.isUpdate so that page reloads when it is next shown.
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 500) {
                // Clearing here and notifying the adapter empties the visible list at once, before
                // the new load rebinds a fresh adapter.
                videoHeaderList.clear();
                new VideoTask().execute();
                VideoFragment.isUpdate = true;
                adapter.notifyDataSetChanged();
            } else if (requestCode == 200) {

                totalSelect = 0;
                videoHeaderList.clear();
                selectedHome.OnSelected(true, false, totalSelect);
                llBottomOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                new VideoTask().execute();
                VideoFragment.isUpdate = true;
                adapter.notifyDataSetChanged();
                Toast.makeText(getActivity(), "Copy file successfully", Toast.LENGTH_SHORT).show();

            } else if (requestCode == 100) {
                totalSelect = 0;
                videoHeaderList.clear();
                selectedHome.OnSelected(true, false, totalSelect);
                llBottomOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                new VideoTask().execute();
                VideoFragment.isUpdate = true;
                Toast.makeText(getActivity(), "Move file successfully", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shares every video of each selected header as a content URI.
     */
    private void sendFile() {
        // Collects a content URI for each video of each selected album, so an album holding 4
        // videos adds 4 entries.
        ArrayList<Uri> uris = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);

        for (int i = 0; i < videoHeaderList.size(); i++) {
            if (videoHeaderList.get(i).isAllSelect()) {
                for (VideoModel videoModel : videoHeaderList.get(i).getVideoList()) {
                    File file = new File(videoModel.getPath());
                    // Uses the same ".provider" authority as the other paths; a video outside the
                    // provider's roots makes getUriForFile throw.
                    Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", file);
                    uris.add(uri);
                }
            }
        }

        // The shared files can have different video types, so a wildcard MIME type is used.
        intent.setType("*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // A new task is requested because startActivity is called on the context rather than on
        // the fragment.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(Intent.createChooser(intent, "Share with..."));
    }

    private void showDetailsDialog() {
        // Shows properties of the folder at mainPos in a bottom-aligned dialog that the user can
        // dismiss. The folder icon is chosen when that path is a directory.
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
        File file = new File(videoHeaderList.get(mainPos).getPath());
        if (file.isDirectory()) {
            ivFolder.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_folder_file));

        } else {
            ivFolder.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_all_type_document));
        }
        txtFileName.setText(file.getName());
        txtLocation.setText(file.getPath());

        // The pattern gives a two-digit day, month and year, followed by a 12-hour time with an AM
        // or PM marker.
        txtLastModified.setText(new SimpleDateFormat("dd/MM/yy hh:mm a").format(file.lastModified()));
        // Formatter turns the byte length into a short human-readable size that follows the
        // activity's locale.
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
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The selection is cleared after the dialog opens; the dialog already holds the File it
        // was built from.
        setClose();
    }

    /**
     * Shared reset used by most actions: it clears both flags on every header, zeroes the count,
     * tells the host, and hides the bottom bar. It requires a non-null adapter.
     */
    private void setClose() {
        for (int i = 0; i < videoHeaderList.size(); i++) {
            videoHeaderList.get(i).setAllSelect(false);
            videoHeaderList.get(i).setCheckShow(false);
        }

        adapter.notifyDataSetChanged();
        totalSelect = 0;
        selectedHome.OnSelected(true, false, totalSelect);
        llBottomOption.setVisibility(View.GONE);
    }

    private void showRenameDialog() {
        // Clearing first is harmless because the target was already fixed in mainPos by
        // showMoreOption.
        setClose();
        // The header path is the album's folder, so this normally renames a directory.
        final File file = new File(videoHeaderList.get(mainPos).getPath());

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
        edtFileName.setText(file.getName());
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String extension = Utils.getFilenameExtension(file.getName());

                // An empty name shows a toast, and the dialog stays open for another try.
                if (!edtFileName.getText().toString().isEmpty()) {
                    // If the name is unchanged apart from letter case, show is called on a dialog
                    // that is already open, so nothing changes.
                    if (edtFileName.getText().toString().equalsIgnoreCase(file.getName())) {
                        dialog.show();
                    } else {
                        // Only plain files get the extension check. A directory is renamed
                        // directly in the else branch.
                        if (!file.isDirectory()) {
                            // The extension is taken as the text after the last dot. "clip.mp4"
                            // and "my.clip.mp4" give "mp4", and a name with no dot gives "".
                            String[] nameParts = edtFileName.getText().toString().split("\\.");
                            String fileExt = nameParts.length > 1 ? nameParts[nameParts.length - 1] : "";
                            // With an old extension of "mp4", typing "clip.mkv" gives "mkv". The
                            // two differ, so the user must confirm before the rename goes ahead.
                            if (!fileExt.equalsIgnoreCase(extension)) {
                                Log.e("", "show mimeType dialog");
                                Dialog validationDialog = new Dialog(getContext(), R.style.WideDialog);
                                validationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                validationDialog.setCancelable(true);
                                validationDialog.setContentView(R.layout.dialog_rename_validation);
                                validationDialog.setCanceledOnTouchOutside(true);
                                validationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                validationDialog.getWindow().setGravity(Gravity.BOTTOM);
                                validationDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        validationDialog.dismiss();
                                        // Cancelling the warning puts the old name back in the
                                        // field, and the rename dialog stays open.
                                        edtFileName.setText(file.getName());
                                    }
                                });
                                validationDialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        validationDialog.dismiss();
                                        dialog.dismiss();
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

    private void reNameFile(File file, String newName) {
        // The target is a sibling of the old path. For a folder "/x/Movies" and the name "Clips",
        // it is "/x/Clips".
        File newFile = new File(file.getParent() + "/" + newName);


        // An existing target is never overwritten; the user only gets the same-name warning.
        if (newFile.exists()) {
            showRenameValidationDialog();

        } else {
            // renameTo returns false on failure. In that case nothing is reloaded and no message
            // is shown.
            boolean rename = file.renameTo(newFile);

            if (rename) {
                // Raising VideoFragment.isUpdate makes that page reload the next time it becomes
                // visible.
                VideoFragment.isUpdate = true;
                // The albums are read again, so the header's title, path and videos' paths follow
                // the new name.
                new VideoTask().execute();
                Toast.makeText(getActivity(), "Rename file successfully", Toast.LENGTH_SHORT).show();
            }
        }

    }

    private void showRenameValidationDialog() {
        // Tells the user that the chosen name already exists. Its only button closes it.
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
     * Picks the first selected album as mainPos; with no selection, mainPos keeps its old value.
     * It then opens the menu and enables entries by count: with 0, all four are disabled; with 2
     * or more, only copy is enabled; with exactly 1, all four are enabled.
     */
    private void showMoreOption() {
        for (int i = 0; i < videoHeaderList.size(); i++) {
            if (videoHeaderList.get(i).isAllSelect()) {
                mainPos = i;
                break;
            }
        }
        llMoreOption.setVisibility(View.VISIBLE);
        // Tells the host that the menu is open. Each path that hides llMoreOption reports false
        // again.
        dialogShowHome.OnDialogShowHome(true);


        // Disabled entries get colorAccent text and enabled ones get black, so the color shows
        // which entries can be used.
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

    private void showDeleteDialog() {
        // The confirmation cannot be dismissed by tapping outside it; only Yes or No closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage("Are you sure do you want to delete it?");
        builder.setCancelable(false);

        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // Both flags are raised before the delete starts, so the home screen and
                        // VideoFragment reload when they are next shown.
                        HomeActivity.isUpDate = true;
                        VideoFragment.isUpdate = true;
                        // DeleteTask works through the albums that are still selected at this
                        // moment.
                        new DeleteTask().execute();
                    }
                });

        builder.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        builder.show();
    }


    /**
     * Runs on the background thread and fills videoHeaderList. It queries all external videos with
     * no selection and no sort order, so rows arrive in the provider's order, and it groups them
     * by bucket name, ignoring letter case.
     */
    private void getVideoList() {
        final String[] projection = {MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor1 = getContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        // A null cursor leaves the list empty, and onPostExecute then shows the empty view.
        if (cursor1 == null) {
            return;
        }
        // The Images and Video DATA and DISPLAY_NAME constants both come from MediaColumns and
        // name the same columns, so these indexes point at the video projection. The thumbnail
        // index reads the same column as the path, so each thumbnail is the video file's own path.
        int columnIndex1 = cursor1.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        int column_index_folder_name = cursor1.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
        int thumbsImageID = cursor1.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        int videoDuaration = cursor1.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
        int bucketNameColumn = cursor1.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);


        if (cursor1 != null) {
            while (cursor1.moveToNext()) {

                String absolutePathOfImage = cursor1.getString(columnIndex1);

                String name = cursor1.getString(column_index_folder_name);
                String bucketName = cursor1.getString(bucketNameColumn);
                // A video in the storage root has no bucket name; it gets an empty title, which
                // later rows can compare against.
                if (bucketName == null) {
                    bucketName = "";
                }
                File file = new File(absolutePathOfImage);
                // A row whose file no longer exists on disk is skipped and does not create an
                // album.
                if (file.exists()) {

                    // DURATION is read as an int number of milliseconds and turned into the text
                    // that the list shows.
                    String s = getDurationString(cursor1.getInt(videoDuaration));

                    // The first existing video always starts the first album.
                    if (videoHeaderList.size() == 0) {
                        VideoHeader videoHeader = new VideoHeader();
                        videoHeader.setTitle(bucketName);
                        videoHeader.setAllSelect(false);
                        videoHeader.setExpand(true);
                        videoHeader.setCheckShow(false);
                        videoHeader.setPath(file.getParent());
                        ArrayList<VideoModel> videoModels = new ArrayList<>();
                        VideoModel videoModel = new VideoModel();
                        videoModel.setName(name);
                        videoModel.setPath(absolutePathOfImage);
                        videoModel.setThumbnails(cursor1.getString(thumbsImageID));
                        videoModel.setDuration(s);
                        videoModel.setSelected(false);
                        videoModel.setCheckboxVisible(false);
                        videoModels.add(videoModel);
                        videoHeader.setVideoList(videoModels);
                        videoHeaderList.add(videoHeader);
                    } else {
                        boolean isMatch = false;
                        for (int j = 0; j < videoHeaderList.size(); j++) {
                            // On a title match, a new header replaces the old one. It keeps the
                            // old video list, adds this row's video, and takes this row's parent
                            // folder as its path. Two folders both called "Camera" therefore share
                            // one header whose path is the folder of the last row read.
                            if (videoHeaderList.get(j).getTitle().equalsIgnoreCase(bucketName)) {
                                VideoHeader videoHeader = new VideoHeader();
                                videoHeader.setTitle(bucketName);
                                videoHeader.setAllSelect(false);
                                videoHeader.setExpand(true);
                                videoHeader.setCheckShow(false);
                                videoHeader.setPath(file.getParent());
                                ArrayList<VideoModel> videoModels = videoHeaderList.get(j).getVideoList();
                                if (videoModels == null) {
                                    videoModels = new ArrayList<>();
                                }
                                VideoModel videoModel = new VideoModel();
                                videoModel.setName(name);
                                videoModel.setPath(absolutePathOfImage);
                                videoModel.setThumbnails(cursor1.getString(thumbsImageID));
                                videoModel.setDuration(s);
                                videoModel.setSelected(false);
                                videoModel.setCheckboxVisible(false);
                                videoModels.add(videoModel);
                                videoHeader.setVideoList(videoModels);
                                videoHeaderList.set(j, videoHeader);
                                isMatch = true;
                            }
                        }

                        // A new bucket name is appended, so albums appear in the order their first
                        // video came out of the cursor.
                        if (!isMatch) {
                            VideoHeader videoHeader = new VideoHeader();
                            videoHeader.setTitle(bucketName);
                            videoHeader.setAllSelect(false);
                            videoHeader.setExpand(true);
                            videoHeader.setCheckShow(false);
                            videoHeader.setPath(file.getParent());
                            ArrayList<VideoModel> videoModels = new ArrayList<>();
                            VideoModel videoModel = new VideoModel();
                            videoModel.setName(name);
                            videoModel.setPath(absolutePathOfImage);
                            videoModel.setThumbnails(cursor1.getString(thumbsImageID));
                            videoModel.setDuration(s);
                            videoModel.setSelected(false);
                            videoModel.setCheckboxVisible(false);
                            videoModels.add(videoModel);
                            videoHeader.setVideoList(videoModels);
                            videoHeaderList.add(videoHeader);
                        }
                    }
                }

            }
            cursor1.close();
        }
    }

    // The argument is a duration in milliseconds.
    private String getDurationString(int seconds) {

        // No digits are padded. 3723000 ms gives 1 hour, 62 - 60 = 2 minutes and 3723 - 3720 = 3
        // seconds, which is "1:2:3". 65000 ms gives "1:5".
        long hours = TimeUnit.MILLISECONDS.toHours(seconds);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(seconds) - TimeUnit.HOURS.toMinutes(hours);
        long secs = TimeUnit.MILLISECONDS.toSeconds(seconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(seconds));

        if (hours == 0) {
            return minutes + ":" + secs;
        } else {
            return hours + ":" + minutes + ":" + secs;
        }
    }

    /**
     * onPreExecute runs on the main thread, doInBackground fills the list through getVideoList,
     * and onPostExecute binds a new adapter with new click handlers on every load.
     */
    class VideoTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner stays visible until onPostExecute runs.
            progressBar.setVisibility(View.VISIBLE);
            // The list is refilled off the main thread, so no adapter reads it until the load ends.
            recyclerView.setAdapter(null);
            videoHeaderList.clear();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            getVideoList();


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);
            // The list field is never reassigned, so the size test decides between showing the
            // albums and showing the empty view.
            if (videoHeaderList != null && videoHeaderList.size() != 0) {
                recyclerView.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setHasFixedSize(true);
                // Each load builds a new adapter, so the click handlers below are attached again
                // every time.
                adapter = new VideoAlbumAdapter(getActivity(), videoHeaderList);
                recyclerView.setAdapter(adapter);
                // Each album keeps its view in the cache, so scrolling back to an album does not
                // rebind it.
                recyclerView.setItemViewCacheSize(videoHeaderList.size());
                adapter.setOnItemClickListener(new VideoAlbumAdapter.ClickListener() {
                    @Override
                    public void onItemClick(int pos, View v) {
                        // In selection mode a tap toggles the album's selection and recounts it.
                        // Otherwise, the tap opens the album's videos in VideoAlbumActivity with
                        // request code 500.
                        if (videoHeaderList.get(pos).isCheckShow()) {
                            if (videoHeaderList.get(pos).isAllSelect()) {
                                videoHeaderList.get(pos).setAllSelect(false);
                            } else {
                                videoHeaderList.get(pos).setAllSelect(true);
                            }
                            adapter.notifyDataSetChanged();
                            setSelectedFile();
                        } else {
                            ArrayList<VideoModel> videolList = videoHeaderList.get(pos).getVideoList();
                            Intent intent = new Intent(getActivity(), VideoAlbumActivity.class);
                            VideoAlbumFragment.this.pos = pos;
                            // An ArrayList goes through the Serializable overload of putExtra, so
                            // writing it into the intent needs every VideoModel to be serializable
                            // too.
                            intent.putExtra("List", videolList);
                            intent.putExtra("title", videoHeaderList.get(pos).getTitle());
                            intent.putExtra("MainPath", videoHeaderList.get(pos).getPath());


                            startActivityForResult(intent, 500);
                        }
                    }
                });


                adapter.setOnLongClickListener(new VideoAlbumAdapter.LongClickListener() {
                    @Override
                    public void onItemLongClick(int pos, View v) {
                        // A long press always selects the pressed album, even if it was already
                        // selected. When checkboxes are hidden, it also shows them on every album,
                        // which enters selection mode.
                        videoHeaderList.get(pos).setAllSelect(true);
                        if (!videoHeaderList.get(pos).isCheckShow()) {
                            for (int i = 0; i < videoHeaderList.size(); i++) {
                                videoHeaderList.get(i).setCheckShow(true);
                            }
                        }
                        setSelectedFile();
                        adapter.notifyDataSetChanged();
                    }
                });

            } else {
                recyclerView.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    class DeleteTask extends AsyncTask<String, Integer, Void> {
        /**
         * The selected albums are removed from disk in the background; Task then removes them from
         * the list on the main thread.
         */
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
            // Reads the selection on the background thread. Nothing else changes the list
            // meanwhile, since the dialog opened in onPreExecute cannot be cancelled.
            for (int i = 0; i < videoHeaderList.size(); i++) {

                if (videoHeaderList.get(i).isAllSelect()) {
                    File file = new File(videoHeaderList.get(i).getPath());
                    // Each video of the album is deleted through the content resolver, then by a
                    // plain file delete.
                    for (VideoModel videoModel : videoHeaderList.get(i).getVideoList()) {
                        File videoFile = new File(videoModel.getPath());
                        Uri fileUri = FileProvider.getUriForFile(
                                getActivity(),
                                getActivity().getApplicationContext().getPackageName() + ".provider", videoFile);
                        // Deleting through a FileProvider URI removes the file itself. The check
                        // below catches a file the provider did not delete.
                        getActivity().getContentResolver().delete(fileUri, null, null);
                        if (videoFile.exists()) {
                            videoFile.delete();
                        }
                    }
                    // File.delete only succeeds on an empty folder, so other contents are kept.
                    if (file.exists()) {
                        file.delete();
                    }
                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Task does no background work; it is used only to run the list trimming and UI reset
            // on the main thread once deletion ends.
            new VideoAlbumFragment.Task().execute();

        }
    }

    class ListTask extends AsyncTask<String, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            objectList.clear();

        }

        @Override
        protected Void doInBackground(String... strings) {
            for (int i = 0; i < backList.size(); i++) {
                if (backList.get(i) instanceof VideoHeader) {
                    VideoHeader headerModel = (VideoHeader) backList.get(i);
                    objectList.add(i, headerModel);
                }
                if (backList.get(i) instanceof VideoModel) {
                    VideoModel videoModel = (VideoModel) backList.get(i);
                    objectList.add(i, videoModel);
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
            totalSelect = 0;
            selectedHome.OnSelected(true, false, totalSelect);
            llBottomOption.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            Toast.makeText(getActivity(), "Delete file successfully", Toast.LENGTH_SHORT).show();
        }
    }

    // Removes the selected (deleted) albums from the list.
    class Task extends AsyncTask<String, Integer, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            // There is nothing to do in the background; all the work happens in onPostExecute.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The list backs the visible adapter, so it is changed here on the main thread.
            // Also hides the checkboxes on headers that are kept.
            for (int i = 0; i < videoHeaderList.size(); i++) {
                videoHeaderList.get(i).setCheckShow(false);
                if (videoHeaderList.get(i).isAllSelect()) {
                    // Stepping i back re-examines the item that moved into the freed slot. For [A
                    // selected, B selected, C], removing A gives [B, C] and i returns to 0; then B
                    // is removed, and C is kept.
                    videoHeaderList.remove(i);
                    i = i - 1;
                }
            }
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
            totalSelect = 0;
            selectedHome.OnSelected(true, false, totalSelect);
            llBottomOption.setVisibility(View.GONE);
            // The adapter shares this list, so one full refresh shows every removal at once.
            adapter.notifyDataSetChanged();
            Toast.makeText(getActivity(), "Delete file successfully", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        // Releases every RxBus subscription registered under this fragment, so no handler runs
        // against a destroyed fragment.
        RxBus.getInstance().unSubscribe(this);
        super.onDestroy();
    }
}
