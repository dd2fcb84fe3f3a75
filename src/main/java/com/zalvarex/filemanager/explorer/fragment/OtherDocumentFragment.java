/*
 * Lists every file under external storage whose extension is pptm, html, htm, java or php, and
 * lets the user open, select, share, move, copy, rename, inspect or delete those files.
 * DocumentTask fills documentList on a background thread with the recursive getDocumentList, and
 * setRecyclerViewData then builds the adapter over that same list. Selection lives in each
 * DocumentModel's selected and checkbox flags, and setSelectedFile recounts it into selected_Item,
 * which drives the bottom bar and the more menu. Bus events of type "DocOther" clear, select all
 * or back out of the selection, and a grid event rebuilds the layout. Every change to the files
 * ends with the list cleared and rescanned.
 */
package com.zalvarex.filemanager.explorer.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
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
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvarex.filemanager.explorer.R;
import com.zalvarex.filemanager.explorer.activity.CopyFileActivity;
import com.zalvarex.filemanager.explorer.activity.HomeActivity;
import com.zalvarex.filemanager.explorer.adapter.OtherDocumentAdapter;
import com.zalvarex.filemanager.explorer.ads.LoadAds;
import com.zalvarex.filemanager.explorer.data.BackPressedEvent;
import com.zalvarex.filemanager.explorer.data.DocumentCloseEvent;
import com.zalvarex.filemanager.explorer.data.DocumentGridEvent;
import com.zalvarex.filemanager.explorer.data.DocumentModel;
import com.zalvarex.filemanager.explorer.data.DocumentSelectEvent;
import com.zalvarex.filemanager.explorer.oncliclk.OnDialogShowHome;
import com.zalvarex.filemanager.explorer.oncliclk.OnDocumentSelect;
import com.zalvarex.filemanager.explorer.oncliclk.OnSelectedHome;
import com.zalvarex.filemanager.explorer.utils.RxBus;
import com.zalvarex.filemanager.explorer.utils.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OtherDocumentFragment extends Fragment implements OnDocumentSelect {

    @BindView(R.id.img_send)
    ImageView imgSend;
    @BindView(R.id.lout_send)
    LinearLayout loutSend;
    @BindView(R.id.img_move)
    ImageView imgMove;
    @BindView(R.id.lout_move)
    LinearLayout loutMove;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.lout_delete)
    LinearLayout loutDelete;
    @BindView(R.id.ll_bottom_option)
    LinearLayout llBottomOption;
    @BindView(R.id.txt_rename)
    AppCompatTextView txtRename;
    @BindView(R.id.txt_open_another_app)
    AppCompatTextView txtOpenAnotherApp;
    @BindView(R.id.txt_copy)
    AppCompatTextView txtCopy;
    @BindView(R.id.txt_details)
    AppCompatTextView txtDetails;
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
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.lout_more)
    LinearLayout loutMore;
    @BindView(R.id.ad_view_container)
    FrameLayout adViewContainer;
    View view;
    /**
     * Shared by the scan, the adapter, the selection handlers and DeleteTask. getDocumentList only
     * appends to it, so each rescan in this class clears it first or entries would appear twice.
     */
    ArrayList<DocumentModel> documentList = new ArrayList<>();
    OtherDocumentAdapter adapter;
    /**
     * Chooses a 3-column grid or a plain list in setRecyclerViewData. onAttach reads it from
     * Utils.getDocList_Grid, which replaces the constructor argument, and a DocumentGridEvent can
     * change it later.
     */
    boolean isGrid = false;
    /**
     * When true, a tap on an item toggles its selection. When false, the tap opens the file in
     * another app. A long press or a bus select event turns it on, and the close and back events
     * turn it off.
     */
    boolean isSelect = false;
    /**
     * Index of the first selected entry, set by showMoreOption. Rename, open with and details act
     * on this one entry only.
     */
    int pos = 0;
    /**
     * Number of selected entries as last counted by setSelectedFile. showMoreOption uses it to
     * choose which menu actions are enabled. A DocumentCloseEvent of any type resets it to 0.
     */
    int selected_Item = 0;
    OnSelectedHome selectedHome;
    OnDialogShowHome dialogShowHome;
    /**
     * Built in initView and only shown while DeleteTask runs.
     */
    ProgressDialog loadingDialog;
    LoadAds loadAds;

    /**
     * Keeps the two host callbacks and the layout flag. onAttach assigns all three again from the
     * host context.
     */
    public OtherDocumentFragment(OnSelectedHome selectedHome, boolean isGrid, OnDialogShowHome dialogShowHome) {
        this.selectedHome = selectedHome;
        this.isGrid = isGrid;
        this.dialogShowHome = dialogShowHome;
    }

    public OtherDocumentFragment() {
    }

    /**
     * A page that the system builds again, after a rotation or a restored process, comes through
     * the empty constructor and takes its callbacks and layout from the host screen here.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both casts need the host activity to implement OnSelectedHome and OnDialogShowHome,
        // otherwise attaching throws ClassCastException.
        selectedHome = (OnSelectedHome) context;
        dialogShowHome = (OnDialogShowHome) context;
        // The saved preference takes precedence over the isGrid value passed to the constructor.
        isGrid = Utils.getDocList_Grid(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views must be bound before initView runs, because the scan's onPreExecute touches
        // progressBar and recyclerView straight away.
        view = inflater.inflate(R.layout.fragment_document, container, false);
        ButterKnife.bind(this, view);
        // The ad helper is fetched before the scan starts, since setRecyclerViewData may call it
        // once the scan ends.
        loadAds = LoadAds.getInstance(getContext());
        initView();
        return view;
    }

    /**
     * The bus subscriptions are made once per fragment instance, not once per view. They stay
     * registered under this fragment until onDestroy calls unSubscribe, and their handlers use
     * views that are only bound after onCreateView.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        closeEvent();
        selectEvent();
        listGridEvent();
        backPressedEvent();
    }

    private void backPressedEvent() {
        // Handles the back key for this page in three ways. If the more menu is open it is hidden.
        // If a selection is active every mark and checkbox is cleared. Otherwise the activity is
        // closed. distinctUntilChanged drops an event that equals the one before it, so what
        // counts as a repeat depends on the event class's equals.
        Subscription subscribe = RxBus.getInstance()
                .toObservable(BackPressedEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(new Action1<BackPressedEvent>() {
                    @Override
                    public void call(BackPressedEvent backPressedEvent) {
                        // Other pages post to the same bus, so only events tagged "DocOther" act
                        // on this list.
                        if (backPressedEvent.getType().equalsIgnoreCase("DocOther")) {
                            if (backPressedEvent.isShowDialog()) {
                                llMoreOption.setVisibility(View.GONE);
                            } else {
                                // The selection layout flag sent by the host decides whether back
                                // leaves selection mode or leaves the screen.
                                if (backPressedEvent.isSelectedLout()) {
                                    for (int i = 0; i < documentList.size(); i++) {
                                        if (documentList.get(i) != null) {
                                            documentList.get(i).setSelected(false);
                                            documentList.get(i).setCheckboxVisible(false);
                                        }
                                    }
                                    // A full refresh is needed here because every row's checkbox
                                    // visibility has changed.
                                    adapter.notifyDataSetChanged();
                                    llBottomOption.setVisibility(View.GONE);
                                    isSelect = false;
                                } else {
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

        RxBus.getInstance().addSubscription(this, subscribe);
    }

    private void listGridEvent() {
        // Rebuilds the layout manager and adapter whenever the grid setting changes. This event is
        // not filtered by type, so any DocumentGridEvent on the bus switches this page too.
        Subscription subscribe = RxBus.getInstance()
                .toObservable(DocumentGridEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(new Action1<DocumentGridEvent>() {
                    @Override
                    public void call(DocumentGridEvent documentGridEvent) {
                        // The flag must be stored before setRecyclerViewData runs, because that
                        // method reads isGrid to choose the layout.
                        isGrid = documentGridEvent.isGrid();
                        setRecyclerViewData();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

        RxBus.getInstance().addSubscription(this, subscribe);
    }

    private void selectEvent() {
        // Selects or clears every entry for a "DocOther" event. Both branches leave isSelect true,
        // so later taps keep toggling marks instead of opening files.
        Subscription subscribe = RxBus.getInstance()
                .toObservable(DocumentSelectEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(new Action1<DocumentSelectEvent>() {
                    @Override
                    public void call(DocumentSelectEvent documentSelectEvent) {
                        if (documentSelectEvent.getType().equalsIgnoreCase("DocOther")) {
                            if (documentSelectEvent.isSelected()) {
                                for (int i = 0; i < documentList.size(); i++) {
                                    if (documentList.get(i) != null) {
                                        documentList.get(i).setSelected(true);
                                    }
                                }
                                isSelect = true;

                            } else {
                                for (int i = 0; i < documentList.size(); i++) {
                                    documentList.get(i).setSelected(false);
                                }
                                isSelect = true;
                            }
                            adapter.notifyDataSetChanged();
                            // Recounts after the bulk change. For example, selecting all of 5
                            // entries gives a count of 5, which enables send, move and delete and
                            // reports 5 to the host.
                            setSelectedFile();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

        RxBus.getInstance().addSubscription(this, subscribe);
    }

    private void closeEvent() {
        // Ends selection mode for this page. Marks and checkboxes are cleared, the bottom bar is
        // hidden and taps open files again.
        Subscription subscribe = RxBus.getInstance()
                .toObservable(DocumentCloseEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(new Action1<DocumentCloseEvent>() {
                    @Override
                    public void call(DocumentCloseEvent documentCloseEvent) {
                        if (documentCloseEvent.getType().equalsIgnoreCase("DocOther")) {
                            for (int i = 0; i < documentList.size(); i++) {
                                documentList.get(i).setSelected(false);
                                documentList.get(i).setCheckboxVisible(false);
                            }
                            adapter.notifyDataSetChanged();
                            llBottomOption.setVisibility(View.GONE);
                            isSelect = false;
                        }
                        // This reset sits outside the type check, so close events meant for other
                        // pages also reset the count.
                        selected_Item = 0;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

        RxBus.getInstance().addSubscription(this, subscribe);
    }

    private void initView() {
        // The scan starts before the delete dialog is configured. It runs asynchronously, so the
        // dialog is ready long before DeleteTask can be started.
        new DocumentTask().execute();
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage("Delete file...");
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * One handler serves every bottom bar and more menu button, dispatching on the id of the view
     * that was clicked.
     */
    @OnClick({R.id.lout_send, R.id.btn_rename, R.id.btn_copy, R.id.btn_details, R.id.lout_move, R.id.lout_delete, R.id.lout_more, R.id.lout_more_top, R.id.btn_open_another_app})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lout_send:
                sendFile();
                break;
            case R.id.lout_move:
                // Move gathers the selected paths, then unmarks every entry while leaving the
                // checkboxes visible.
                llMoreOption.setVisibility(View.GONE);
                ArrayList<String> moveList = new ArrayList<>();
                for (int i = 0; i < documentList.size(); i++) {
                    if (documentList.get(i).isSelected()) {
                        moveList.add(documentList.get(i).getPath());
                    }
                    documentList.get(i).setSelected(false);
                    documentList.get(i).setCheckboxVisible(true);
                }
                adapter.notifyDataSetChanged();
                // The host receives the count from before the marks were cleared, because
                // selected_Item is not recomputed here.
                selectedHome.OnSelected(true, false, selected_Item);
                llBottomOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                // CopyFileActivity is only started when at least one path was gathered. Its result
                // comes back to onActivityResult under request code 100.
                if (moveList.size() != 0) {
                    startActivityForResult(new Intent(getContext(), CopyFileActivity.class)
                            .putExtra("Type", "Move")
                            .putExtra("moveList", moveList), 100);
                } else {
                    Toast.makeText(getContext(), "Please select file", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.lout_more:
                // The same button opens and closes the more menu. The host is told the overlay is
                // gone only when this branch hides it.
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
            case R.id.lout_delete:
                showDeleteDialog();
                break;
            // pos was set when the menu opened, so the rename still targets the first selected
            // entry after setClose has unmarked everything.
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
                // getUriForFile throws IllegalArgumentException for a file outside the paths the
                // provider is configured to serve.
                File download = new File(documentList.get(pos).getPath());
                Uri contentUri = FileProvider.getUriForFile(getContext().getApplicationContext(), getContext().getPackageName() + ".provider", download);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(contentUri, Utils.getMimeTypeFromFilePath(download.getPath()));
                // The read grant lets the chosen viewer open the content uri without storage
                // permission of its own.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Open with"));
                break;
            case R.id.btn_copy:
                llMoreOption.setVisibility(View.GONE);
                // Copy works the same way as move, but passes type "Copy" and request code 200.
                ArrayList<String> copyList = new ArrayList<>();
                for (int i = 0; i < documentList.size(); i++) {
                    if (documentList.get(i).isSelected()) {
                        copyList.add(documentList.get(i).getPath());
                    }
                    documentList.get(i).setSelected(false);
                    documentList.get(i).setCheckboxVisible(true);
                }
                adapter.notifyDataSetChanged();
                selectedHome.OnSelected(true, false, selected_Item);
                llBottomOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                if (copyList.size() != 0) {
                    startActivityForResult(new Intent(getContext(), CopyFileActivity.class)
                            .putExtra("Type", "Copy")
                            .putExtra("moveList", copyList), 200);
                } else {
                    Toast.makeText(getContext(), "Please select file", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_details:
                llMoreOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                showDetailsDialog();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results change nothing. A successful copy (200) or move (100) clears
        // the list and rescans it, because files may now exist in new places.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 200) {
                documentList.clear();
                new DocumentTask().execute();
                Toast.makeText(getActivity(), "Copy file successfully", Toast.LENGTH_SHORT).show();
            } else {
                if (requestCode == 100) {
                    documentList.clear();
                    new DocumentTask().execute();
                    Toast.makeText(getActivity(), "Move file successfully", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Deletion only starts after the user confirms. HomeActivity.isUpDate is set before DeleteTask
     * runs.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Are you sure do you want to delete it?");
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        HomeActivity.isUpDate = true;
                        DeleteTask deleteTask = new DeleteTask();
                        deleteTask.execute();
                    }
                });
        builder.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Opens a bottom sheet prefilled with the current name. Typing the same name, ignoring case,
     * does nothing and leaves the sheet open. An empty name shows a toast. A file whose new name
     * changes the extension must first pass a confirmation dialog.
     */
    private void showRenameDialog() {
        setClose();
        // The target is read from pos, which showMoreOption set to the first selected entry.
        File file = new File(documentList.get(pos).getPath());
        Dialog dialogD = new Dialog(getContext(), R.style.WideDialog);
        dialogD.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogD.setCancelable(true);
        dialogD.setContentView(R.layout.dialog_rename);
        dialogD.setCanceledOnTouchOutside(true);
        dialogD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogD.getWindow().setGravity(Gravity.BOTTOM);
        final AppCompatEditText edtFileName = dialogD.findViewById(R.id.edt_file_name);
        LinearLayout btnCancel = dialogD.findViewById(R.id.btn_cancel);
        LinearLayout btnOk = dialogD.findViewById(R.id.btn_ok);
        edtFileName.setText(file.getName());
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogD.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the current extension, which the new name's last dotted part is compared
                // against.
                String ext = Utils.getFilenameExtension(file.getName());
                if (!edtFileName.getText().toString().isEmpty()) {
                    if (!edtFileName.getText().toString().equalsIgnoreCase(file.getName())) {

                        if (!file.isDirectory()) {
                            // split takes a regular expression, so the dot is escaped. "a.b.html"
                            // gives ["a","b","html"], and "html" is compared. "report." gives
                            // ["report"] because trailing empty parts are dropped.
                            String[] nameParts = edtFileName.getText().toString().split("\\.");
                            // a new name without an extension counts as a changed extension
                            if (nameParts.length < 2 || !nameParts[nameParts.length - 1].equalsIgnoreCase(ext)) {
                                Dialog dialogF = new Dialog(getContext(), R.style.WideDialog);
                                dialogF.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialogF.setCancelable(true);
                                dialogF.setContentView(R.layout.dialog_rename_validation);
                                dialogF.setCanceledOnTouchOutside(true);
                                dialogF.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialogF.getWindow().setGravity(Gravity.BOTTOM);
                                View btnCancel = dialogF.findViewById(R.id.btn_cancel);
                                btnCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Cancelling the warning restores the old name in the
                                        // field, and the rename sheet stays open.
                                        dialogF.dismiss();
                                        edtFileName.setText(file.getName());
                                    }
                                });

                                View btnOk = dialogF.findViewById(R.id.btn_ok);
                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogF.dismiss();
                                        dialogD.dismiss();
                                        // Confirming the warning renames with the new extension as
                                        // typed.
                                        reNameFile(file, edtFileName.getText().toString());
                                    }
                                });
                                dialogF.show();
                            } else {
                                dialogD.dismiss();
                                reNameFile(file, edtFileName.getText().toString());
                            }
                        } else {
                            dialogD.dismiss();
                            reNameFile(file, edtFileName.getText().toString());
                        }
                    } else {
                        return;
                    }
                } else {
                    Toast.makeText(getActivity(), "New name can't be empty.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialogD.show();
    }

    /**
     * Builds the target path in the same parent folder. If the target already exists nothing is
     * renamed and a dialog is shown. If renameTo returns false a toast reports the failure and the
     * list is left as it is. On success the list is cleared and rescanned, so the new name appears
     * only if it still has a listed extension.
     */
    private void reNameFile(File file, String newName) {
        File file2 = new File(file.getParent() + "/" + newName);
        if (file2.exists()) {
            showRenameValidationDialog();
        } else {
            if (!file.renameTo(file2)) {
                Toast.makeText(getActivity(), "Rename file failed", Toast.LENGTH_SHORT).show();
                return;
            }
            documentList.clear();
            new DocumentTask().execute();
            Toast.makeText(getActivity(), "Rename file successfully", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A notice with a single OK button, used when the rename target already exists.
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
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Fills the details sheet from the file at pos. The icon depends on whether the path is a
     * directory, and hidden, readable and writable each show Yes or No.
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
        AppCompatTextView txtWriteable = dialog.findViewById(R.id.txt_writable);
        AppCompatTextView txtHidden = dialog.findViewById(R.id.txt_hidden);
        LinearLayout btnOk = dialog.findViewById(R.id.btn_ok);
        File file = new File(documentList.get(pos).getPath());
        if (file.isDirectory()) {
            ivFolder.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_folder_file));
        } else {
            ivFolder.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_all_type_document));
        }
        txtFileName.setText(file.getName());
        txtLocation.setText(file.getPath());
        // The pattern uses a 12-hour clock with an AM/PM marker. For example, half past two in the
        // afternoon on 5 March 2024 shows as 05/03/24 02:30 PM.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy hh:mm a");
        txtLastModified.setText(dateFormat.format(file.lastModified()));
        // formatShortFileSize turns the byte length into a short text in the device's units.
        String size = Formatter.formatShortFileSize(getActivity(), file.length());
        txtSize.setText(size);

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
            txtWriteable.setText("Yes");
        } else {
            txtWriteable.setText("No");
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The selection is cleared only after the dialog has read pos.
        setClose();
    }

    /**
     * Unmarks every entry but keeps the checkboxes showing, then hides the bottom bar.
     * selected_Item is not reset, so the host receives the old count.
     */
    private void setClose() {
        for (int i = 0; i < documentList.size(); i++) {
            documentList.get(i).setSelected(false);
            documentList.get(i).setCheckboxVisible(true);
        }
        adapter.notifyDataSetChanged();
        selectedHome.OnSelected(true, false, selected_Item);
        llBottomOption.setVisibility(View.GONE);
    }

    /**
     * Records the first selected index in pos. If nothing is selected, pos keeps its previous
     * value. Actions are enabled by count: with 0 all four are greyed, with 2 or more only copy is
     * enabled, and with exactly 1 all four are enabled. For example, 3 selected leaves rename,
     * open and details in colorAccent and copy in black.
     */
    private void showMoreOption() {
        for (int i = 0; i < documentList.size(); i++) {
            if (documentList.get(i).isSelected()) {
                pos = i;
                break;
            }
        }
        llMoreOption.setVisibility(View.VISIBLE);
        dialogShowHome.OnDialogShowHome(true);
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

    private void sendFile() {
        ArrayList<Uri> uris = new ArrayList<>();
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        for (int i = 0; i < documentList.size(); i++) {
            if (documentList.get(i).isSelected()) {
                File file = new File(documentList.get(i).getPath());
                Uri phrUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", file);
                uris.add(phrUri);
            }
        }
        shareIntent.setType("*/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // The chooser is started from the context rather than the fragment, which is why the new
        // task flag is added.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(Intent.createChooser(shareIntent, "Share with..."));
    }

    /**
     * Shows the empty view when the list has no entries. Otherwise it builds a new adapter and
     * attaches its click listeners, so each rebuild starts with fresh listeners.
     */
    private void setRecyclerViewData() {
        if (documentList == null || documentList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            // The banner is only shown for 10 or more entries. For example, a scan that finds 9
            // files hides the ad container.
            if (documentList.size() >= 10) {
                adViewContainer.setVisibility(View.VISIBLE);
                loadAds.LoadAdaptiveBanner(getActivity(), adViewContainer);
            } else {
                adViewContainer.setVisibility(View.GONE);
            }
            // The grid uses 3 columns with 8sdp margins on both sides. The list uses no margins.
            if (isGrid) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(getResources().getDimensionPixelSize(R.dimen._8sdp), 0, getResources().getDimensionPixelSize(R.dimen._8sdp), 0);
                recyclerView.setLayoutParams(params);
                /////////// Set Grid Layout Manager //////////////
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
                recyclerView.setLayoutManager(gridLayoutManager);
                adapter = new OtherDocumentAdapter(getActivity(), documentList, this, isGrid);
                recyclerView.setAdapter(adapter);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(0, 0, 0, 0);
                recyclerView.setLayoutParams(params);
                ////////// Set Linear Layout Manger //////////////
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(layoutManager);
                adapter = new OtherDocumentAdapter(getActivity(), documentList, this, isGrid);
                recyclerView.setAdapter(adapter);
            }
            adapter.setOnItemClickListener(new OtherDocumentAdapter.ClickListener() {
                @Override
                public void onItemClick(int position, View view) {
                    // In selection mode a tap flips the entry's mark and recounts. Outside it the
                    // file opens in the app chosen from a chooser.
                    if (isSelect) {
                        if (documentList.get(position).isSelected()) {
                            documentList.get(position).setSelected(false);
                        } else {
                            documentList.get(position).setSelected(true);
                        }
                        adapter.notifyDataSetChanged();
                        setSelectedFile();
                    } else {
                        File file = new File(documentList.get(position).getPath());
                        Uri contentUri = FileProvider.getUriForFile(getContext().getApplicationContext(), getContext().getPackageName() + ".provider", file);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(contentUri, Utils.getMimeTypeFromFilePath(file.getPath()));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(intent, "Open with"));
                    }
                }
            });
            adapter.setOnLongClickListener(new OtherDocumentAdapter.LongClickListener() {
                @Override
                public void onItemLongClick(int position, View view) {
                    // A long press marks the entry and, if checkboxes are still hidden, shows them
                    // on every row before entering selection mode.
                    documentList.get(position).setSelected(true);
                    if (!documentList.get(position).isCheckboxVisible()) {
                        for (int i = 0; i < documentList.size(); i++) {
                            documentList.get(i).setCheckboxVisible(true);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    isSelect = true;
                    setSelectedFile();
                }
            });
        }
    }

    /**
     * Called by the adapter, which receives this fragment as its OnDocumentSelect. It flips the
     * mark at position, keeps selection mode on, recounts, and redraws only that row.
     */
    @Override
    public void OnDocumentSelect(View view, int position) {
        if (documentList.get(position).isSelected()) {
            documentList.get(position).setSelected(false);
            isSelect = true;
            setSelectedFile();
        } else {
            documentList.get(position).setSelected(true);
            if (!isSelect) {
                isSelect = true;
            }
            setSelectedFile();
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * Counts the marked entries into selected_Item and reports the count to the host. The bottom
     * bar stays visible even at 0, with send, move and delete disabled and tinted colorAccent. For
     * example, 2 of 7 marked gives 2 and enables all three in black.
     */
    private void setSelectedFile() {
        int count = 0;
        for (int i = 0; i < documentList.size(); i++) {
            if (documentList.get(i).isSelected()) {
                count++;
            }
        }
        selected_Item = count;
        llBottomOption.setVisibility(View.VISIBLE);
        selectedHome.OnSelected(false, true, count);
        if (count == 0) {
            loutSend.setClickable(false);
            loutSend.setEnabled(false);
            imgSend.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent), PorterDuff.Mode.SRC_IN);

            loutMove.setClickable(false);
            loutMove.setEnabled(false);
            imgMove.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent), PorterDuff.Mode.SRC_IN);

            loutDelete.setClickable(false);
            loutDelete.setEnabled(false);
            imgDelete.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        } else {
            loutSend.setClickable(true);
            loutSend.setEnabled(true);
            imgSend.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_IN);

            loutMove.setClickable(true);
            loutMove.setEnabled(true);
            imgMove.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_IN);

            loutDelete.setClickable(true);
            loutDelete.setEnabled(true);
            imgDelete.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Walks the folder tree depth first and appends one unselected model for each matching file.
     * Names starting with a dot are skipped, whether file or folder, so hidden folders are never
     * entered. listFiles returns null for a folder that cannot be read, and that folder is then
     * skipped. Extensions are matched ignoring case, so an extension of HTM is kept.
     */
    private void getDocumentList(File paths) { // get file from Directory
        File[] items = paths.listFiles();
        if (items == null) {
            return;
        }
        for (File item : items) {
            if (!item.getName().startsWith(".")) {
                if (item.isFile()) {
                    String ext = Utils.getFilenameExtension(item.getName());
                    if (ext.equalsIgnoreCase("pptm") || ext.equalsIgnoreCase("html") || ext.equalsIgnoreCase("htm")
                            || ext.equalsIgnoreCase("java") || ext.equalsIgnoreCase("php")) {
                        DocumentModel doc = new DocumentModel();
                        doc.setName(item.getName());
                        doc.setPath(item.getPath());
                        doc.setAppType(Utils.getMimeTypeFromFilePath(item.getPath()));
                        doc.setSelected(false);
                        doc.setCheckboxVisible(false);
                        documentList.add(doc);
                    }
                } else if (item.isDirectory()) {
                    getDocumentList(item.getAbsoluteFile());
                }
            }
        }
    }

    /**
     * Rescans external storage into documentList and rebuilds the list view when done. Callers
     * clear the list before execute, because the scan only appends.
     */
    class DocumentTask extends AsyncTask<Void, Void, Void> {
        /**
         * The root path is taken when the task object is created, from the primary external
         * storage directory.
         */
        File paths = new File("" + Environment.getExternalStorageDirectory());

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner covers the scan, which can be long on a large storage tree.
            progressBar.setVisibility(View.VISIBLE);
            // The list is refilled off the main thread, so no adapter reads it until the scan ends.
            recyclerView.setAdapter(null);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            getDocumentList(paths);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);
            // The adapter is rebuilt from the refilled list, which also brings back the empty view
            // or the ad as the count requires.
            setRecyclerViewData();
        }
    }

    /**
     * Deletes every selected entry, first through the content resolver for its FileProvider uri
     * and then, if still there, with FileUtils.forceDelete. An exception is printed and reported
     * by the toast, and the loop moves on to the next item.
     */
    class DeleteTask extends AsyncTask<String, Integer, Void> {
        /**
         * Set when Utils.deleteLeftover returns false for any selected file, and read in
         * onPostExecute to choose the toast.
         */
        boolean failed = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The check keeps a dialog that is already open from being shown a second time.
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.setMessage("Delete file...");
                loadingDialog.show();
            }
        }

        @Override
        protected Void doInBackground(String... strings) {
            for (int i = 0; i < documentList.size(); i++) {
                if (documentList.get(i).isSelected()) {
                    File file = new File(documentList.get(i).getPath());
                    Uri contentUri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", file);
                    // Each selected file first goes through its provider uri. The file object is
                    // then passed to Utils.deleteLeftover, whose result decides whether the
                    // failure is recorded.
                    getActivity().getContentResolver().delete(contentUri, null, null);
                    if (!Utils.deleteLeftover(file)) {
                        failed = true;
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
            // The host is told that selection has ended with nothing selected.
            selectedHome.OnSelected(true, false, 0);
            llBottomOption.setVisibility(View.GONE);
            // The list is cleared and rescanned, so deleted files disappear and files that failed
            // to delete remain.
            documentList.clear();
            new DocumentTask().execute();
            Toast.makeText(getActivity(), failed ? "Some files could not be deleted" : "Delete file successfully", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        // Removes every bus subscription registered under this fragment in onCreate, before the
        // fragment is torn down.
        RxBus.getInstance().unSubscribe(this);
        super.onDestroy();
    }
}
