/*
 * Lists the device's images grouped into albums, one album per folder that holds image files, and
 * lets the user select albums to share, copy, move, rename, inspect or delete. ImageTask scans
 * storage on a background thread into imageHeaders and hands the result to a new
 * ImageAlbumAdapter. A tap on an album opens AlbumShowActivity, and a long press starts selection
 * mode. Selection lives in each ImageHeader's flags and in totalSelect, and setSelectedFile and
 * setClose keep both in step with the bottom bar and the host callbacks. RxBus events from the
 * host select all, clear the selection, handle back presses and cancel loading; they are
 * subscribed in onCreate and released in onDestroy.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvarex.filemanager.explorer.R;
import com.zalvarex.filemanager.explorer.activity.AlbumShowActivity;
import com.zalvarex.filemanager.explorer.activity.CopyFileActivity;
import com.zalvarex.filemanager.explorer.activity.HomeActivity;
import com.zalvarex.filemanager.explorer.adapter.ImageAlbumAdapter;
import com.zalvarex.filemanager.explorer.data.BackPressedEvent;
import com.zalvarex.filemanager.explorer.data.BackTaskEvent;
import com.zalvarex.filemanager.explorer.data.ImageCloseEvent;
import com.zalvarex.filemanager.explorer.data.ImageHeader;
import com.zalvarex.filemanager.explorer.data.ImageModel;
import com.zalvarex.filemanager.explorer.data.ImageSelectEvent;
import com.zalvarex.filemanager.explorer.oncliclk.OnDialogShowHome;
import com.zalvarex.filemanager.explorer.oncliclk.OnSelectedHome;
import com.zalvarex.filemanager.explorer.utils.RxBus;
import com.zalvarex.filemanager.explorer.utils.Utils;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.FileUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The host activity must implement both OnSelectedHome and OnDialogShowHome, because onAttach
 * casts the context to each. A host that lacks either fails with a ClassCastException when the
 * fragment attaches.
 */
public class AlbumFragment extends Fragment {
    /**
     * Root view inflated in onCreateView. ButterKnife binds every annotated field below from it,
     * so those fields are null until onCreateView has run.
     */
    View view;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_rename)
    LinearLayout btnRename;
    @BindView(R.id.btn_open_another_app)
    LinearLayout btnOpenAnotherApp;
    @BindView(R.id.btn_copy)
    LinearLayout btnCopy;
    @BindView(R.id.btn_details)
    LinearLayout btnDetails;
    @BindView(R.id.ll_more_option)
    RelativeLayout llMoreOption;
    @BindView(R.id.ll_bottom_option)
    LinearLayout llBottomOption;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.lout_more)
    LinearLayout loutMore;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.img_send)
    ImageView imgSend;
    @BindView(R.id.img_move)
    ImageView imgMove;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.txt_copy)
    AppCompatTextView txtCopy;
    @BindView(R.id.txt_details)
    AppCompatTextView txtDetails;
    @BindView(R.id.txt_open_another_app)
    AppCompatTextView txtOpenAnotherApp;
    @BindView(R.id.txt_rename)
    AppCompatTextView txtRename;
    @BindView(R.id.view_open_another)
    View view_open_another;
    /**
     * Assigned only in ImageTask.onPostExecute, and only when at least one album was found. Every
     * handler that calls notifyDataSetChanged relies on a finished load that found albums.
     */
    ImageAlbumAdapter adapter;
    /**
     * Holds one ImageHeader per folder that contains images. The header's path is the folder and
     * its image list holds the files. ImageTask swaps in a new list object, so each adapter keeps
     * the list that was current when it was built.
     */
    ArrayList<ImageHeader> imageHeaders = new ArrayList<>();
    /**
     * Number of selected albums as last counted by setSelectedFile, or zero after setClose and the
     * copy, move and delete paths. showMoreOption chooses which actions to enable from this value.
     */
    int totalSelect = 0;
    /**
     * Index of the album last opened in AlbumShowActivity from a tap outside selection mode.
     */
    int pos = 0;
    /**
     * Flat lists with each header followed by its images, appended to by getImageList. ListTask
     * rebuilds objectList from backList.
     */
    List<Object> objectList = new ArrayList<>();
    List<Object> backList = new ArrayList<>();
    /**
     * Static, so every instance shares it. When another screen raises it, the next
     * setUserVisibleHint call clears it and starts one reload.
     */
    public static boolean isUpdate;
    /**
     * Blocking progress dialog built in initView. DeleteTask shows it, and Task or ListTask
     * dismiss it when they finish.
     */
    ProgressDialog loadingDialog;
    /**
     * Callback that tells the host whether a selection exists and how many albums are selected, so
     * the host can update its own toolbar.
     */
    OnSelectedHome selectedHome;
    /**
     * Callback that tells the host whether the more-options sheet is currently open.
     */
    OnDialogShowHome dialogShowHome;
    /**
     * Only the load started from setUserVisibleHint is stored here. That is the one load a
     * BackTaskEvent or a final back press can cancel; the loads started elsewhere are not kept.
     */
    ImageTask task;
    /**
     * Index of the first selected album at the moment the more-options sheet opened. Rename,
     * open-with and details act on this single album even after the selection is cleared.
     */
    int mainPos = 0;

    /**
     * Lets the host pass its callbacks directly. onAttach assigns the same two fields again from
     * the context, so the cast values win.
     */
    public AlbumFragment(OnSelectedHome selectedHome, OnDialogShowHome dialogShowHome) {
        this.selectedHome = selectedHome;
        this.dialogShowHome = dialogShowHome;
    }

    /**
     * Needed so the system can create the fragment by reflection when it restores it.
     */
    public AlbumFragment() {
    }

    /**
     * A page that the system builds again, after a rotation or a restored process, comes through
     * the empty constructor and takes its callbacks from the host screen here.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        selectedHome = (OnSelectedHome) context;
        dialogShowHome = (OnDialogShowHome) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The four bus subscriptions are made once per instance here rather than in onCreateView,
        // so they outlive any re-created view. They last until onDestroy.
        super.onCreate(savedInstanceState);
        closeEvent();
        selectEvent();
        backPressedEvent();
        stopTask();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_image, container, false);
        // Binding must come before initView, because initView reads the bound views and hands the
        // bound progress bar and recycler to ImageTask.
        ButterKnife.bind(this, view);

        initView();
        return view;
    }

    /**
     * Reload hook for pager hosts. Each visibility change, shown or hidden, checks the static
     * flag, so one raise of isUpdate produces exactly one reload.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isUpdate) {
            isUpdate = false;
            task = new ImageTask();
            task.execute();
        }
    }

    /**
     * Listens for BackTaskEvent on the main thread and cancels the stored load. cancel(true)
     * interrupts the background scan, and AsyncTask then calls onCancelled instead of
     * onPostExecute, so a partial list never reaches an adapter.
     */
    private void stopTask() {
        // distinctUntilChanged drops an event that equals the one just before it, as judged by the
        // event's equals method. Two identical events in a row therefore trigger the handler once.
        // The same operator sits in every subscription below.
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
        // Registered under this fragment as the key, so onDestroy can release all four
        // subscriptions with one call.
        RxBus.getInstance().addSubscription(this, subscription);
    }

    /**
     * Starts the first load and prepares the delete dialog. This first load is not stored in task,
     * so bus events cannot cancel it.
     */
    private void initView() {
        new ImageTask().execute();
        // The open-with entry and its divider are hidden for albums. Only rename, copy and details
        // remain visible in the more-options sheet.
        btnOpenAnotherApp.setVisibility(View.GONE);
        view_open_another.setVisibility(View.GONE);
        // Back presses and outside touches cannot dismiss it, so it stays on screen until a task
        // dismisses it.
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage("Delete file...");
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Handles the host's back press for this screen in priority order. An open more-options sheet
     * is closed first. Otherwise selection mode is left, and if neither applies the load is
     * cancelled and the activity finishes.
     */
    private void backPressedEvent() {
        Subscription subscription = RxBus.getInstance().toObservable(BackPressedEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(new Action1<BackPressedEvent>() {
                    @Override
                    public void call(BackPressedEvent backPressedEvent) {
                        // Only events whose type is ImageAlbum, compared ignoring case, belong to
                        // this screen. Back presses meant for other screens pass through
                        // untouched.
                        if (backPressedEvent.getType().equalsIgnoreCase("ImageAlbum")) {
                            if (backPressedEvent.isShowDialog()) {
                                llMoreOption.setVisibility(View.GONE);

                            } else {
                                // Leaving selection mode clears both the selected and
                                // check-visible flags on every album and reports a count of zero
                                // to the host.
                                if (backPressedEvent.isSelectedLout()) {
                                    for (int i = 0; i < imageHeaders.size(); i++) {
                                        imageHeaders.get(i).setAllSelecte(false);
                                        imageHeaders.get(i).setCheckShow(false);
                                    }
                                    adapter.notifyDataSetChanged();
                                    totalSelect = 0;
                                    selectedHome.OnSelected(true, false, totalSelect);
                                    llBottomOption.setVisibility(View.GONE);
                                } else {
                                    if (task != null) {
                                        task.cancel(true);
                                    }
                                    // Nothing is selected and no sheet is open, so the back press
                                    // closes the whole activity.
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
     * Applies select-all or select-none from the host when it targets tab 1. setSelectedFile then
     * recounts the albums, and for select-none it also runs setClose.
     */
    private void selectEvent() {
        Subscription subscription = RxBus.getInstance().toObservable(ImageSelectEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(new Action1<ImageSelectEvent>() {
                    @Override
                    public void call(ImageSelectEvent imageSelectEvent) {
                        // Tab 1 is the index this fragment answers to. Events for any other tab
                        // are ignored.
                        if (imageSelectEvent.getTab() == 1) {
                            if (imageSelectEvent.isSelected()) {
                                for (int i = 0; i < imageHeaders.size(); i++) {
                                    imageHeaders.get(i).setAllSelecte(true);
                                    imageHeaders.get(i).setCheckShow(true);
                                }
                            } else {
                                for (int i = 0; i < imageHeaders.size(); i++) {
                                    imageHeaders.get(i).setAllSelecte(false);
                                    imageHeaders.get(i).setCheckShow(false);
                                }
                            }
                            // Example: with four albums and select-all, the count comes to 4, the
                            // bottom bar appears and the host receives OnSelected(false, true, 4).
                            setSelectedFile();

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
     * Clears the selection when the host closes it for position 1. Unlike setClose, this path does
     * not call back into the host.
     */
    private void closeEvent() {
        Subscription subscription = RxBus.getInstance().toObservable(ImageCloseEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(new Action1<ImageCloseEvent>() {
                    @Override
                    public void call(ImageCloseEvent imageCloseEvent) {
                        if (imageCloseEvent.getPos() == 1) {
                            for (int i = 0; i < imageHeaders.size(); i++) {
                                imageHeaders.get(i).setAllSelecte(false);
                                imageHeaders.get(i).setCheckShow(false);
                            }
                            adapter.notifyDataSetChanged();
                            totalSelect = 0;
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
     * Recounts the selected albums from their flags instead of tracking individual clicks. The
     * count therefore stays right whichever path changed the flags.
     */
    private void setSelectedFile() {
        // Local counter that shadows the pos field; the field keeps the last opened album index.
        int pos = 0;
        for (int i = 0; i < imageHeaders.size(); i++) {
            if (imageHeaders.get(i).isAllSelecte()) {
                pos++;
            }
        }
        // Deselecting the last album leaves selection mode, because setClose also hides the check
        // boxes on every album.
        if (pos == 0) {
            selectedHome.OnSelected(true, false, pos);
            llBottomOption.setVisibility(View.GONE);
            setClose();
        } else {
            selectedHome.OnSelected(false, true, pos);
            llBottomOption.setVisibility(View.VISIBLE);
        }
        totalSelect = pos;
    }

    /**
     * Single handler for the bottom bar and the more-options sheet. Each action that hides the
     * sheet also reports OnDialogShowHome(false) to the host.
     */
    @OnClick({R.id.btn_rename, R.id.btn_open_another_app, R.id.btn_copy, R.id.btn_details, R.id.lout_more, R.id.lout_more_top, R.id.lout_move, R.id.lout_delete, R.id.lout_send, R.id.ll_more_bottom})
    public void onViewClicked(View view1) {
        switch (view1.getId()) {
            // Rename acts on mainPos, which showMoreOption fixed before the selection is cleared
            // here.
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
                File file1 = new File(imageHeaders.get(mainPos).getPath());
                // The authority must equal the package name plus .provider as declared for the
                // app's FileProvider. getUriForFile throws when no configured path covers the
                // file.
                Uri uri = FileProvider.getUriForFile(getContext().getApplicationContext(), getContext().getPackageName() + ".provider", file1);
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                String type = Utils.getMimeTypeFromFilePath(file1.getPath());
                i.setDataAndType(uri, type);
                // Lets the chosen app read the content URI for this one grant, without needing its
                // own storage permission.
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(i, "Open with"));
                break;
            case R.id.btn_copy:
                llMoreOption.setVisibility(View.GONE);
                // Collects the selected album folders and resets every album's flags in the same
                // pass. The UI therefore leaves selection mode whether or not anything was picked.
                List<String> moveList = new ArrayList<>();
                for (int j = 0; j < imageHeaders.size(); j++) {
                    if (imageHeaders.get(j).isAllSelecte()) {
                        moveList.add(imageHeaders.get(j).getPath());
                        imageHeaders.get(j).setAllSelecte(false);
                        imageHeaders.get(j).setCheckShow(false);

                    } else {
                        imageHeaders.get(j).setAllSelecte(false);
                        imageHeaders.get(j).setCheckShow(false);


                    }
                }
                setClose();
                adapter.notifyDataSetChanged();
                totalSelect = 0;
                selectedHome.OnSelected(true, false, totalSelect);
                llBottomOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                // Request code 200 tells onActivityResult to treat a successful result as a copy.
                // With nothing collected, only a toast appears.
                if (!(moveList.size() == 0)) {
                    startActivityForResult(new Intent(getContext(), CopyFileActivity.class).putExtra("Type", "Copy").putExtra("moveList", (Serializable) moveList), 200);

                } else {
                    Toast.makeText(getContext(), "Please select file", Toast.LENGTH_SHORT).show();

                }
                break;
            case R.id.btn_details:
                llMoreOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                showDetailsDialog();

                break;
            case R.id.lout_more:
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
            // Works like copy but does not close the sheet first. Request code 100 marks a
            // successful result as a move.
            case R.id.lout_move:
                List<String> moveList1 = new ArrayList<>();

                for (int j = 0; j < imageHeaders.size(); j++) {
                    if (imageHeaders.get(j).isAllSelecte()) {
                        moveList1.add(imageHeaders.get(j).getPath());
                        imageHeaders.get(j).setAllSelecte(false);
                        imageHeaders.get(j).setCheckShow(false);

                    } else {
                        imageHeaders.get(j).setAllSelecte(false);
                        imageHeaders.get(j).setCheckShow(false);


                    }
                }
                setClose();
                adapter.notifyDataSetChanged();
                totalSelect = 0;
                selectedHome.OnSelected(true, false, totalSelect);
                llBottomOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                if (!(moveList1.size() == 0)) {
                    startActivityForResult(new Intent(getContext(), CopyFileActivity.class).putExtra("Type", "Move").putExtra("moveList", (Serializable) moveList1), 100);

                } else {
                    Toast.makeText(getContext(), "Please select file", Toast.LENGTH_SHORT).show();

                }
                break;
            // Deletion asks for confirmation first; the file work then runs in DeleteTask.
            case R.id.lout_delete:
                showDeleteDialog();
                break;
            case R.id.lout_send:
                sendFile();
                break;
        }
    }

    /**
     * Only successful results act. Code 500 comes back from AlbumShowActivity, 200 from a copy and
     * 100 from a move, and each of them reloads the albums.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 500) {
                // clear empties the list the current adapter holds. ImageTask.execute runs
                // onPreExecute at once and replaces the field, so notifyDataSetChanged shows an
                // empty list until the new adapter arrives.
                imageHeaders.clear();
                ImageTask task = new ImageTask();
                task.execute();
                ImageFragment.isUpdate = true;
                adapter.notifyDataSetChanged();
            } else if (requestCode == 200) {
                totalSelect = 0;
                selectedHome.OnSelected(true, false, totalSelect);
                llBottomOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                imageHeaders.clear();
                ImageTask task = new ImageTask();
                task.execute();
                adapter.notifyDataSetChanged();
                ImageFragment.isUpdate = true;
                Toast.makeText(getActivity(), "Copy file successfully", Toast.LENGTH_SHORT).show();


            } else if (requestCode == 100) {
                // Same reset and reload as the copy branch, confirmed with a move message.
                totalSelect = 0;
                imageHeaders.clear();
                selectedHome.OnSelected(true, false, totalSelect);
                llBottomOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                ImageTask task = new ImageTask();
                task.execute();
                adapter.notifyDataSetChanged();
                ImageFragment.isUpdate = true;
                Toast.makeText(getActivity(), "Move file successfully", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Shows a dialog at the bottom of the screen describing the album at mainPos. The selection is
     * cleared right after the dialog appears.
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

        File file = new File(imageHeaders.get(mainPos).getPath());
        // Album paths are parent folders, so the folder icon is the usual one. The document icon
        // covers a path that is a plain file.
        if (file.isDirectory()) {
            ivFolder.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_folder_file));
        } else {
            ivFolder.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_all_type_document));

        }
        txtFileName.setText(file.getName());
        txtLocation.setText(file.getPath());
        // Shows day, month, two-digit year and a 12-hour clock with an AM/PM marker, in the
        // device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy hh:mm a");
        txtLastModified.setText(sdf.format(file.lastModified()));
        // formatShortFileSize turns the byte count into a short, rounded size with a unit suitable
        // for display.
        txtSize.setText(Formatter.formatShortFileSize(getActivity(), file.length()));
        // Each flag is read from the file at this moment and shown as Yes or No.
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
        setClose();
    }

    /**
     * Leaves selection mode: every album is unchecked and its check box hidden, the count is
     * reset, the bottom bar is hidden and the host is told that nothing is selected.
     */
    private void setClose() {
        for (int i = 0; i < imageHeaders.size(); i++) {
            imageHeaders.get(i).setAllSelecte(false);
            imageHeaders.get(i).setCheckShow(false);
        }
        adapter.notifyDataSetChanged();
        totalSelect = 0;
        selectedHome.OnSelected(true, false, totalSelect);
        llBottomOption.setVisibility(View.GONE);

    }

    /**
     * Opens the more-options sheet, reports it to the host, and enables the actions that suit how
     * many albums are selected.
     */
    private void showMoreOption() {
        // Picks the first selected album. If none is selected, mainPos keeps its previous value.
        for (int i = 0; i < imageHeaders.size(); i++) {
            if (imageHeaders.get(i).isAllSelecte()) {
                mainPos = i;
                break;
            }
        }
        llMoreOption.setVisibility(View.VISIBLE);
        dialogShowHome.OnDialogShowHome(true);

        // No selection: all four actions are disabled and greyed with the accent colour.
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

        } else if (totalSelect < 2) {
            // Exactly one album is selected, so every action is enabled and shown in black.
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

        } else if (totalSelect >= 2) {

            // With two or more albums only copy stays enabled. Rename, open-with and details act
            // on mainPos alone.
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
        }

    }

    /**
     * Shares the images of the selected albums as content URIs from the app's FileProvider and leaves the
     * selection unchanged. With nothing selected, the chooser still opens with an empty stream
     * list.
     */
    private void sendFile() {
        ArrayList<Uri> uris = new ArrayList<>();
        // ACTION_SEND_MULTIPLE with a list in EXTRA_STREAM lets a single share carry every image
        // of every selected album.
        Intent sendIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        for (int i = 0; i < imageHeaders.size(); i++) {
            if (imageHeaders.get(i).isAllSelecte()) {
                for (ImageModel imageModel : imageHeaders.get(i).getImageList()) {
                    File file = new File(imageModel.getPath());
                    Uri fileUri = FileProvider.getUriForFile(
                            getContext(), getContext().getPackageName() + ".provider",
                            file);
                    uris.add(fileUri);
                }
            }
        }
        // The wildcard type keeps every app that accepts multiple streams in the chooser.
        sendIntent.setType("*/*");
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sendIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(Intent.createChooser(sendIntent, "Share with..."));
    }

    /**
     * The dialog cannot be dismissed with back. Yes raises the refresh flags of HomeActivity and
     * ImageFragment before the delete starts, and No only dismisses.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Are you sure do you want to delete it?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                HomeActivity.isUpDate = true;
                ImageFragment.isUpdate = true;

                DeleteTask deleteTask = new DeleteTask();
                deleteTask.execute();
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
     * Prefills the current name of the album at mainPos. The dialog stays open on empty input or
     * an unchanged name.
     */
    private void showRenameDialog() {
        setClose();
        // The file is captured now, so the later dialogs act on this path even if imageHeaders
        // changes meanwhile.
        final File file = new File(imageHeaders.get(mainPos).getPath());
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
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String originalExtension = Utils.getFilenameExtension(file.getName());
                // Empty input shows a toast and leaves the dialog open for another try.
                if (!edtFileName.getText().toString().isEmpty()) {
                    // A name that matches the current one ignoring case counts as no change, and
                    // the dialog stays as it is.
                    if (edtFileName.getText().toString().equalsIgnoreCase(file.getName())) {
                        dialog.show();
                    } else {
                        if (!file.isDirectory()) {
                            // Example: with photo.jpg, the name photo asks to confirm (one part),
                            // photo.png asks because the extension differs, and photo.JPG renames
                            // at once because the check ignores case.
                            String[] split = edtFileName.getText().toString().split("\\.");
                            // Ask for confirmation when the new name drops or changes the extension
                            if (split.length < 2 || !(split[split.length - 1].equalsIgnoreCase(originalExtension))) {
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
                                        // Cancelling puts the original name back into the rename
                                        // dialog, which is still open.
                                        edtFileName.setText(file.getName());
                                    }
                                });
                                dialog1.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog1.dismiss();
                                        dialog.dismiss();
                                        // Confirming closes both dialogs and renames the file to
                                        // the typed name.
                                        reNameFile(file, edtFileName.getText().toString());
                                    }
                                });
                                dialog1.show();
                            } else {
                                dialog.dismiss();
                                reNameFile(file, edtFileName.getText().toString());
                            }
                        } else {
                            // Folders skip the extension check and are renamed straight away.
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
     * The target path is built in the same folder. If the target already exists, the same-name
     * dialog is shown. If renameTo fails, no message appears. On success, the albums are read
     * again, so the renamed album's title and paths are those of the new folder.
     */
    private void reNameFile(File file, String newName) {
        // Example: a folder Trips inside DCIM renamed to Holiday gets the target DCIM/Holiday next
        // to it.
        File file1 = new File(file.getParent() + "/" + newName);
        if (file1.exists()) {
            showRenameValidationDialog();
        } else {
            if (file.renameTo(file1)) {
                ImageFragment.isUpdate = true;
                new ImageTask().execute();
                Toast.makeText(getActivity(), "Rename file successfully", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Tells the user that the name is already taken. Its only button closes it, and the rename
     * dialog is already gone.
     */
    private void showRenameValidationDialog() {
        final Dialog dialog1 = new Dialog(getContext(), R.style.WideDialog);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setCancelable(true);
        dialog1.setContentView(R.layout.dialog_rename_same_name_validation);
        dialog1.setCanceledOnTouchOutside(true);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.getWindow().setGravity(Gravity.BOTTOM);

        LinearLayout btnOk = dialog1.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });
        dialog1.show();
    }


    /**
     * Fills imageHeaders by walking primary external storage, then the removable card when one is
     * available. It then orders each album's images newest day first. Runs on the ImageTask
     * background thread.
     */
    private void getAllImage() {
        String strDirectory = "" + Environment.getExternalStorageDirectory();
        File file = new File(strDirectory);
        getList(file);

        try {
            // Any failure while locating or walking the card is printed and skipped, so the albums
            // found on primary storage are kept.
            if (Utils.externalMemoryAvailable(getContext())) {
                String sdCard = Utils.getExternalStoragePath(getContext(), true);
                File external = new File(sdCard);
                getList(external);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Collections.sort is stable, so images from the same day keep the order in which the scan
        // found them.
        for (int i = 0; i < imageHeaders.size(); i++) {
            Collections.sort(imageHeaders.get(i).getImageList(), new Comparator<ImageModel>() {
                @Override
                public int compare(ImageModel imageModel1, ImageModel imageModel2) {
                    Date date1 = null;
                    Date date2 = null;
                    try {
                        // Dates are stored with hour and minute, but this pattern parses only the
                        // leading month, day and year and ignores the rest. Images are therefore
                        // compared by day alone.
                        date1 = new SimpleDateFormat("MMM dd, yyyy").parse(imageModel1.getDate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    try {
                        date2 = new SimpleDateFormat("MMM dd, yyyy").parse(imageModel2.getDate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Arguments are compared in reverse to give descending order, so later days
                    // come first.
                    return date2.compareTo(date1);
                }
            });

        }


    }

    /**
     * Recursive walk that groups each image file under a header for its parent folder, and creates
     * the header the first time that folder is seen.
     */
    private void getList(File folder) {
        // listFiles returns null for a path that is not a readable directory, and that quietly
        // ends this branch.
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {

            // Skip the Android system folder and hidden entries
            File androidFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Android");
            if (!file.getPath().equalsIgnoreCase(androidFile.getPath())) {
                if (!file.getName().startsWith(".")) {
                    if (file.isFile()) {

                        Utils.getFilenameExtension(file.getName());
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm");

                        // Only files whose MIME type, worked out from the path, has image as its
                        // top-level type are kept. A null or empty type skips the file.
                        String fileType = Utils.getMimeTypeFromFilePath(file.getPath());
                        if (!(fileType == null) && !(fileType.equalsIgnoreCase(""))) {
                            int pos = 0;
                            // The album title is the parent's last path segment. For
                            // DCIM/Camera/a.jpg the title is Camera, and the header path is the
                            // whole DCIM/Camera folder.
                            String split[] = file.getParent().split("/");
                            String albumName = split[split.length - 1];
                            if (fileType.split("/")[0].equalsIgnoreCase("image")) {
                                String pathName = file.getParent();

                                // Modification time with hour and minute, passed to format as a
                                // millisecond number. The later sort reads only the day part.
                                String date = simpleDateFormat.format(file.lastModified());
                                if (file.exists()) {
                                    if (!(imageHeaders.size() == 0)) {
                                        // A header matches on both title and path, ignoring case.
                                        // Headers are only added when none matches, so at most one
                                        // matches and the image joins it.
                                        for (int i = 0; i < imageHeaders.size(); i++) {
                                            if (imageHeaders.get(i).getTitle().equalsIgnoreCase(albumName) && imageHeaders.get(i).getPath().equalsIgnoreCase(pathName)) {
                                                pos = 1;
                                                ImageHeader mainImageHeader = imageHeaders.get(i);
                                                mainImageHeader.setTitle(albumName);
                                                mainImageHeader.setAllSelecte(false);
                                                mainImageHeader.setCheckShow(false);
                                                mainImageHeader.setExpand(true);
                                                mainImageHeader.setPath(file.getParent());
                                                ArrayList<ImageModel> mainList = imageHeaders.get(i).getImageList();
                                                if (mainList == null)
                                                    mainList = new ArrayList<>();

                                                ImageModel imageModel = new ImageModel();
                                                imageModel.setName(file.getName());
                                                imageModel.setPath(file.getPath());
                                                imageModel.setSelected(false);
                                                imageModel.setCheckboxVisible(false);
                                                imageModel.setDate(date);
                                                mainList.add(imageModel);
                                                mainImageHeader.setImageList(mainList);
                                                imageHeaders.set(i, mainImageHeader);
                                            }
                                        }
                                        // No header matched, so a new album starts with this image
                                        // as its first entry.
                                        if (!(pos == 1)) {
                                            ImageHeader imageHeader = new ImageHeader();
                                            imageHeader.setAllSelecte(false);
                                            imageHeader.setTitle(albumName);
                                            imageHeader.setExpand(true);
                                            imageHeader.setCheckShow(false);
                                            imageHeader.setPath(file.getParent());
                                            ArrayList<ImageModel> imageList = new ArrayList<>();
                                            ImageModel imageModel = new ImageModel();
                                            imageModel.setName(file.getName());
                                            imageModel.setPath(file.getPath());
                                            imageModel.setSelected(false);
                                            imageModel.setCheckboxVisible(false);
                                            imageModel.setDate(date);
                                            imageList.add(imageModel);
                                            imageHeader.setImageList(imageList);
                                            imageHeaders.add(imageHeader);
                                        }
                                    } else {
                                        // First image of the whole scan: the list is empty, so the
                                        // header is created directly.
                                        ImageHeader imageHeader = new ImageHeader();
                                        imageHeader.setTitle(albumName);
                                        imageHeader.setAllSelecte(false);
                                        imageHeader.setExpand(true);
                                        imageHeader.setPath(file.getParent());
                                        imageHeader.setCheckShow(false);
                                        ArrayList<ImageModel> imageList = new ArrayList<>();
                                        ImageModel imageModel = new ImageModel();
                                        imageModel.setName(file.getName());
                                        imageModel.setPath(file.getPath());
                                        imageModel.setSelected(false);
                                        imageModel.setCheckboxVisible(false);
                                        imageModel.setDate(date);
                                        imageList.add(imageModel);
                                        imageHeader.setImageList(imageList);
                                        imageHeaders.add(imageHeader);
                                    }

                                }
                            }

                        }


                    } else {
                        // The excluded Android path is built from the primary storage root.
                        // Folders of that name elsewhere, such as on the card, are walked like any
                        // other.
                        if (file.isDirectory()) {
                            getList(file.getAbsoluteFile());
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds albums from a MediaStore query instead of a disk walk. It groups images the same way
     * but takes the album title from the bucket display name, and it also appends to the flat
     * objectList and backList.
     */
    private void getImageList() {
        imageHeaders.clear();
        ArrayList<ImageModel> topList = new ArrayList<>();

        Uri uri;
        Cursor cursor;
        int column_index_data, columnIndexFolderName;
        String PathOfImage = null;
        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projections = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.TITLE, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.ORIENTATION, MediaStore.Images.ImageColumns.LATITUDE, MediaStore.Images.ImageColumns.LONGITUDE};
        // Rows come newest taken first, so each album's images are appended in that order before
        // the day sort.
        String orderBy = MediaStore.Images.Media.DATE_TAKEN;
        cursor = getContext().getContentResolver().query(uri, projections, null,
                null, orderBy + " DESC");
        column_index_data = cursor
                .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        columnIndexFolderName = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        while (cursor.moveToNext()) {
            ImageModel imageModel;
            int pos = 0;

            // The DATA column holds the image's file path, which later serves as both the file and
            // the grouping key.
            PathOfImage = cursor.getString(column_index_data);

            File file = new File(PathOfImage);
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm");
            String albumName = cursor.getString(columnIndexFolderName);
            String date = simpleDateFormat.format(file.lastModified());

            Log.e("while", "album name: " + albumName);
            Log.e("while", "path: " + PathOfImage);
            Log.e("while", "patent: " + file.getParent());
            String split[] = file.getParent().split("/");
            Log.e("", "split name: " + split[split.length - 1]);

            imageModel = new ImageModel();
            imageModel.setName(file.getName());
            imageModel.setPath(PathOfImage);
            imageModel.setSelected(false);
            imageModel.setCheckboxVisible(false);
            imageModel.setDate(date);
            topList.add(imageModel);
            String pathName = file.getParent();

            // Rows whose file is gone from disk still go into topList but form no album.
            if (file.exists()) {
                if (!(imageHeaders.size() == 0)) {
                    for (int i = 0; i < imageHeaders.size(); i++) {
                        if (imageHeaders.get(i).getTitle().equalsIgnoreCase(albumName) && imageHeaders.get(i).getPath().equalsIgnoreCase(pathName)) {
                            pos = 1;
                            ImageHeader mainImageHeader = imageHeaders.get(i);
                            mainImageHeader.setTitle(albumName);
                            mainImageHeader.setAllSelecte(false);
                            mainImageHeader.setCheckShow(false);
                            mainImageHeader.setExpand(true);
                            mainImageHeader.setPath(file.getParent());
                            ArrayList<ImageModel> mainList = imageHeaders.get(i).getImageList();
                            if (mainList == null)
                                mainList = new ArrayList<>();

                            imageModel = new ImageModel();
                            imageModel.setName(file.getName());
                            imageModel.setPath(file.getPath());
                            imageModel.setSelected(false);
                            imageModel.setCheckboxVisible(false);
                            imageModel.setDate(date);
                            mainList.add(imageModel);
                            mainImageHeader.setImageList(mainList);
                            imageHeaders.set(i, mainImageHeader);
                        }
                    }
                    if (!(pos == 1)) {
                        ImageHeader imageHeader = new ImageHeader();
                        imageHeader.setAllSelecte(false);
                        imageHeader.setTitle(albumName);
                        imageHeader.setExpand(true);
                        imageHeader.setCheckShow(false);
                        imageHeader.setPath(file.getParent());
                        ArrayList<ImageModel> imageList = new ArrayList<>();
                        imageModel = new ImageModel();
                        imageModel.setName(file.getName());
                        imageModel.setPath(file.getPath());
                        imageModel.setSelected(false);
                        imageModel.setCheckboxVisible(false);
                        imageModel.setDate(date);
                        imageList.add(imageModel);
                        imageHeader.setImageList(imageList);
                        imageHeaders.add(imageHeader);
                    }
                } else {
                    ImageHeader imageHeader = new ImageHeader();
                    imageHeader.setTitle(albumName);
                    imageHeader.setAllSelecte(false);
                    imageHeader.setExpand(true);
                    imageHeader.setPath(file.getParent());
                    imageHeader.setCheckShow(false);
                    ArrayList<ImageModel> imageList = new ArrayList<>();
                    imageModel = new ImageModel();
                    imageModel.setName(file.getName());
                    imageModel.setPath(file.getPath());
                    imageModel.setSelected(false);
                    imageModel.setCheckboxVisible(false);
                    imageModel.setDate(date);
                    imageList.add(imageModel);
                    imageHeader.setImageList(imageList);
                    imageHeaders.add(imageHeader);
                }

            }

        }
        cursor.close();
        for (int i = 0; i < imageHeaders.size(); i++) {
            Collections.sort(imageHeaders.get(i).getImageList(), new Comparator<ImageModel>() {
                @Override
                public int compare(ImageModel imageModel1, ImageModel imageModel2) {
                    Date date1 = null;
                    Date date2 = null;
                    try {
                        date1 = new SimpleDateFormat("MMM dd, yyyy").parse(imageModel1.getDate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        date2 = new SimpleDateFormat("MMM dd, yyyy").parse(imageModel2.getDate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    return date2.compareTo(date1);
                }
            });

        }


        // Appends every album to both flat lists, each header followed by its images. Both lists
        // receive the same objects and are not cleared here first.
        if (!(imageHeaders.size() == 0)) {

            for (int i = 0; i < imageHeaders.size(); i++) {
                ImageHeader mainHeader = imageHeaders.get(i);
                objectList.add(mainHeader);
                backList.add(mainHeader);
                objectList.addAll(imageHeaders.get(i).getImageList());
                backList.addAll(imageHeaders.get(i).getImageList());
            }

        }
    }

    /**
     * Rebuilds the album list. imageHeaders is replaced by a new list on the main thread in
     * onPreExecute, so the attached adapter keeps its old one; the new list is filled
     * in the background, and handed to a fresh adapter in onPostExecute. The empty layout is shown
     * when no album was found.
     */
    class ImageTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            imageHeaders = new ArrayList<>();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            getAllImage();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            progressBar.setVisibility(View.GONE);
            super.onPostExecute(aVoid);
            // An empty result shows the empty layout and creates no adapter.
            if (imageHeaders == null || imageHeaders.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);


                // A fresh layout manager and adapter are built on each load and bound to the list
                // this load filled.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setHasFixedSize(true);
                adapter = new ImageAlbumAdapter(getActivity(), imageHeaders);
                recyclerView.setAdapter(adapter);
                // Keeps one cached view per album, so scrolling back to an album does not rebind
                // it.
                recyclerView.setItemViewCacheSize(imageHeaders.size());

                adapter.setOnItemClickListener(new ImageAlbumAdapter.ClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {

                        // In selection mode a tap toggles this album's selection; otherwise the
                        // tap opens the album.
                        if (imageHeaders.get(position).isCheckShow()) {
                            if (imageHeaders.get(position).isAllSelecte()) {
                                imageHeaders.get(position).setAllSelecte(false);
                            } else {
                                imageHeaders.get(position).setAllSelecte(true);
                            }
                            adapter.notifyDataSetChanged();
                            setSelectedFile();
                        } else {
                            ArrayList<ImageModel> mainList = imageHeaders.get(position).getImageList();
                            Intent intent = new Intent(getActivity(), AlbumShowActivity.class);
                            // Remembers which album was opened. Request code 500 reloads
                            // everything when the album screen returns with success.
                            pos = position;
                            intent.putExtra("List", mainList);
                            intent.putExtra("title", imageHeaders.get(position).getTitle());
                            intent.putExtra("MainPath", imageHeaders.get(position).getPath());
                            startActivityForResult(intent, 500);
                        }
                    }
                });

                adapter.setOnLongClickListener(new ImageAlbumAdapter.LongClickListener() {
                    @Override
                    public void onItemLongClick(int position, View v) {
                        // A long press selects this album and turns on the check boxes of every
                        // album if they were hidden.
                        imageHeaders.get(position).setAllSelecte(true);
                        if (!(imageHeaders.get(position).isCheckShow())) {
                            for (int i = 0; i < imageHeaders.size(); i++) {
                                imageHeaders.get(i).setCheckShow(true);
                            }
                        }
                        setSelectedFile();
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Runs after DeleteTask to update the list on the main thread; its background step does no
     * work.
     */
    class Task extends AsyncTask<String, Integer, Void> {

        @Override
        protected Void doInBackground(String... voids) {

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The list backs the visible adapter, so it is changed here on the main thread
            for (int i = 0; i < imageHeaders.size(); i++) {
                ImageHeader imageHeader = imageHeaders.get(i);
                imageHeader.setCheckShow(false);
                if (imageHeaders.get(i).isAllSelecte()) {
                    imageHeaders.remove(i);
                    // Step back so the element shifted into this index is checked too
                    i = i - 1;
                }

            }
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Once the removed headers are gone, the selection is reset and the host is told that
            // nothing is selected.
            totalSelect = 0;
            selectedHome.OnSelected(true, false, totalSelect);
            llBottomOption.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            Toast.makeText(getActivity(), "Delete file successfully", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Rebuilds objectList from backList in the background, then resets the selection and confirms
     * the deletion like Task does.
     */
    class ListTask extends AsyncTask<String, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cleared on the main thread before the background copy starts, so the copy fills an
            // empty list.
            objectList.clear();
        }

        @Override
        protected Void doInBackground(String... voids) {

            for (int i = 0; i < backList.size(); i++) {

                if (backList.get(i) instanceof ImageHeader) {
                    ImageHeader header = (ImageHeader) backList.get(i);
                    // Inserting at index i amounts to appending, as long as every earlier backList
                    // entry was an ImageHeader or an ImageModel, because objectList starts out
                    // empty.
                    objectList.add(i, header);
                }
                if (backList.get(i) instanceof ImageModel) {
                    ImageModel imageModel = (ImageModel) backList.get(i);
                    objectList.add(i, imageModel);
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
            totalSelect = 0;
            selectedHome.OnSelected(true, false, totalSelect);
            llBottomOption.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            Toast.makeText(getActivity(), "Delete file successfully", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Deletes every selected album on a background thread. Only the images listed in the album are
     * removed; the album folder itself goes only once it is empty. Task runs only
     * after this finishes, because Task drops the headers whose selection flag this loop reads.
     */
    class DeleteTask extends AsyncTask<String, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the blocking dialog only if it is not already showing; Task dismisses it once
            // the list is updated.
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.setMessage("Delete file...");
                loadingDialog.show();
            }
        }

        @Override
        protected Void doInBackground(String... voids) {


            // Selection flags are read here on the background thread while the blocking dialog
            // covers the screen.
            for (int i = 0; i < imageHeaders.size(); i++) {
                if (imageHeaders.get(i).isAllSelecte()) {
                    File fileOrFolder = new File(imageHeaders.get(i).getPath());
                    // Each image is deleted through the content resolver, then by a plain file
                    // delete.
                    for (ImageModel imageModel : imageHeaders.get(i).getImageList()) {
                        File imageFile = new File(imageModel.getPath());
                        Uri uri = FileProvider.getUriForFile(getActivity(),
                                getActivity().getApplicationContext().getPackageName() + ".provider", imageFile);
                        getActivity().getContentResolver().delete(uri, null, null);
                        if (imageFile.exists()) {
                            imageFile.delete();
                        }
                    }
                    // File.delete only succeeds on an empty folder, so other contents are kept.
                    if (fileOrFolder.exists()) {
                        fileOrFolder.delete();
                    }
                }
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Task task = new Task();
            task.execute();

        }
    }

    @Override
    public void onDestroy() {
        // Ends every subscription registered under this fragment, so no bus event reaches its
        // views after it is destroyed.
        RxBus.getInstance().unSubscribe(this);
        super.onDestroy();
    }
}
