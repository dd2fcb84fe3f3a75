/*
 * Finds every .doc and .docx file under external storage and lets the user open, share, move,
 * copy, rename, delete and inspect them. A DocumentTask scans the storage tree off the main thread
 * into documentList, and setRecyclerViewData then wraps that same list in a WordAdapter as a list
 * or a three-column grid. Selection lives on each DocumentModel. setSelectedFile counts it into
 * selected_Item, which decides which bottom-bar and more-options buttons are enabled, and reports
 * the count to the host through OnSelectedHome. RxBus events, subscribed in onCreate and released
 * in onDestroy, drive sorting, refresh, grid switching, select-all, closing selection and back
 * presses. Each completed rename, delete, copy or move clears the list and runs the scan again.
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
import android.util.Log;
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
import com.zalvarex.filemanager.explorer.adapter.WordAdapter;
import com.zalvarex.filemanager.explorer.ads.LoadAds;
import com.zalvarex.filemanager.explorer.data.BackPressedEvent;
import com.zalvarex.filemanager.explorer.data.DocumentCloseEvent;
import com.zalvarex.filemanager.explorer.data.DocumentGridEvent;
import com.zalvarex.filemanager.explorer.data.DocumentModel;
import com.zalvarex.filemanager.explorer.data.DocumentSelectEvent;
import com.zalvarex.filemanager.explorer.data.DocumentSortListEvent;
import com.zalvarex.filemanager.explorer.oncliclk.OnDialogShowHome;
import com.zalvarex.filemanager.explorer.oncliclk.OnDocumentSelect;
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


import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WordFragment extends Fragment implements OnDocumentSelect {

    View view;
    @BindView(R.id.ll_more_option)
    RelativeLayout llMoreOption;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ad_view_container)
    FrameLayout adViewContainer;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    @BindView(R.id.lout_send)
    LinearLayout loutSend;
    @BindView(R.id.lout_more)
    LinearLayout loutMore;
    @BindView(R.id.lout_delete)
    LinearLayout loutDelete;
    @BindView(R.id.img_send)
    ImageView imgSend;
    @BindView(R.id.img_move)
    ImageView imgMove;
    @BindView(R.id.btn_rename)
    LinearLayout btnRename;
    @BindView(R.id.btn_copy)
    LinearLayout btnCopy;
    @BindView(R.id.btn_details)
    LinearLayout btnDetails;
    @BindView(R.id.btn_open_another_app)
    LinearLayout btnOpenAnotherApp;
    @BindView(R.id.txt_rename)
    AppCompatTextView txtRename;
    @BindView(R.id.txt_copy)
    AppCompatTextView txtCopy;
    @BindView(R.id.txt_details)
    AppCompatTextView txtDetails;
    @BindView(R.id.txt_open_another_app)
    AppCompatTextView txtOpenAnotherApp;
    @BindView(R.id.ll_bottom_option)
    LinearLayout llBottomOption;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.lout_move)
    LinearLayout loutMove;

    /**
     * Single list shared by the scan, the adapter, the sort comparators and DeleteTask's
     * background loop. Scans append to it, so every caller clears it before starting a new
     * DocumentTask.
     */
    ArrayList<DocumentModel> documentList = new ArrayList<>();
    /**
     * Created only by setRecyclerViewData, and only when the list is non-empty. It is replaced on
     * every rebuild, so its click listeners are attached again each time.
     */
    WordAdapter adapter;
    /**
     * Built once in initView and shown and dismissed by DeleteTask around the background delete.
     */
    ProgressDialog loadingDialog;
    /**
     * True selects a three-column GridLayoutManager with side margins; false selects a plain
     * vertical list.
     */
    boolean isGrid = false;
    /**
     * While true, a tap on an item toggles its selection instead of opening the file.
     */
    boolean isSelect = false;
    /**
     * Index of the first selected item, set by showMoreOption. Rename, details and open-with all
     * act on this single entry.
     */
    int pos = 0;
    /**
     * Number of selected items as last counted by setSelectedFile. Zero disables every
     * more-options action, two or more leaves only Copy enabled, and exactly one enables all of
     * them.
     */
    int selected_Item = 0;

    LoadAds loadAds;
    OnSelectedHome selectedHome;
    OnDialogShowHome dialogShowHome;

    /**
     * Host-supplied callbacks and the initial layout mode, used when the host builds the page
     * itself.
     */
    public WordFragment(OnSelectedHome selectedHome, boolean isGrid, OnDialogShowHome dialogShowHome) {
        this.selectedHome = selectedHome;
        this.isGrid = isGrid;
        this.dialogShowHome = dialogShowHome;
    }

    public WordFragment() {
    }

    /**
     * A page that the system builds again, after a rotation or a restored process, comes through
     * the empty constructor and takes its callbacks and layout from the host screen here.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException if the host activity does not implement
        // OnSelectedHome and OnDialogShowHome.
        selectedHome = (OnSelectedHome) context;
        dialogShowHome = (OnDialogShowHome) context;
        isGrid = Utils.getDocList_Grid(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binding must come before initView, because the scan's onPreExecute touches
        // progressBar and recyclerView immediately.
        view = inflater.inflate(R.layout.fragment_document, container, false);
        ButterKnife.bind(this, view);

        loadAds = LoadAds.getInstance(getContext());

        initView();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs before onCreateView, so every bus subscription exists before the first
        // scan finishes. Each one is registered under this fragment so onDestroy can release them
        // together.
        closeEvent();
        selectEvent();
        listGridEvent();
        backPressedEvent();
        sortEvent();
    }

    /**
     * Handles sort and refresh requests. distinctUntilChanged drops an event that equals the one
     * just before it, as judged by the event class's equals, so repeating the same request back to
     * back does nothing. The adapter is notified only when the list is non-empty, because the
     * adapter exists only in that case.
     */
    private void sortEvent() {
        Subscription subscription = RxBus.getInstance()
                .toObservable(DocumentSortListEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(new Action1<DocumentSortListEvent>() {
                    @Override
                    public void call(DocumentSortListEvent documentSortListEvent) {

                        // A refresh rescans the whole external storage tree in a DocumentTask,
                        // off the main thread.
                        if (documentSortListEvent.isRefresh()) {
                            documentList.clear();
                            // The list is cleared first because getDocumentList appends to
                            // whatever is already there.
                            new DocumentTask().execute();

                        } else {
                            String type = documentSortListEvent.getType();
                            if (type.equalsIgnoreCase("Name")) {

                                if (documentSortListEvent.isAscending()) {
                                    sortNameAscending();
                                }

                                if (documentList != null && documentList.size() != 0) {
                                    adapter.notifyDataSetChanged();
                                }

                            } else if (type.equalsIgnoreCase("Size")) {

                                if (documentSortListEvent.isAscending()) {
                                    sortSizeAscending();
                                } else {
                                    sortSizeDescending();
                                }

                                if (documentList != null && documentList.size() != 0) {
                                    adapter.notifyDataSetChanged();
                                }

                            } else if (type.equalsIgnoreCase("Date")) {

                                // Date ordering always comes out newest first, whatever the
                                // event's ascending flag says.
                                setDateWiseSort();

                                if (documentList != null && documentList.size() != 0) {
                                    adapter.notifyDataSetChanged();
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
     * Sorts by last-modified time at minute precision, then reverses so the newest file comes
     * first. Each timestamp is formatted as text and parsed back, which drops seconds. For
     * example, 10:15:05 and 10:15:50 on the same day both become "... 10:15" and compare equal.
     * Because Collections.sort is stable, such ties keep their scan order before the reverse.
     */
    private void setDateWiseSort() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel o1, DocumentModel o2) {
                File f1 = new File(o1.getPath());
                File f2 = new File(o2.getPath());

                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                String text1 = sdf.format(f1.lastModified());
                String text2 = sdf.format(f2.lastModified());

                Date date1 = null;
                Date date2 = null;
                try {
                    date1 = sdf.parse(text1);
                    date2 = sdf.parse(text2);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return date1.compareTo(date2);
            }
        });

        Collections.reverse(documentList);
    }

    /**
     * Largest file first, comparing File.length of each path. A path that no longer exists reads
     * as length 0 and sinks to the end. For example, sizes 3 KB, 10 KB and 1 KB come out as 10, 3,
     * 1.
     */
    private void sortSizeDescending() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel o1, DocumentModel o2) {
                File f1 = new File(o1.getPath());
                File f2 = new File(o2.getPath());

                Long length1 = f1.length();
                Long length2 = f2.length();
                return length2.compareTo(length1);
            }
        });
    }

    /**
     * Smallest file first. For example, sizes 3 KB, 10 KB and 1 KB come out as 1, 3, 10, and a
     * missing file, at length 0, goes to the front.
     */
    private void sortSizeAscending() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel o1, DocumentModel o2) {
                File f1 = new File(o1.getPath());
                File f2 = new File(o2.getPath());

                Long length1 = f1.length();
                Long length2 = f2.length();
                return length1.compareTo(length2);


            }
        });
    }

    /**
     * Compares the file names taken from each path, not the model's name field, ignoring case. For
     * example, "A.docx" sorts before "b.doc".
     */
    private void sortNameAscending() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel o1, DocumentModel o2) {
                File f1 = new File(o1.getPath());
                File f2 = new File(o2.getPath());
                return f1.getName().compareToIgnoreCase(f2.getName());
            }
        });
    }

    /**
     * Back press for the "Word" page resolves in priority order. An open more-options panel is
     * hidden first. Otherwise an active selection is cleared, unticking every row, hiding the
     * checkboxes and the bottom bar. Only when neither applies is the host activity finished.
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

                        if (backPressedEvent.getType().equalsIgnoreCase("Word")) {
                            if (backPressedEvent.isShowDialog()) {
                                llMoreOption.setVisibility(View.GONE);
                            } else if (backPressedEvent.isSelectedLout()) {
                                for (int i = 0; i < documentList.size(); i++) {
                                    if (documentList.get(i) != null) {
                                        documentList.get(i).setSelected(false);
                                        documentList.get(i).setCheckboxVisible(false);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                llBottomOption.setVisibility(View.GONE);
                                isSelect = false;
                            } else {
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
     * Switches between list and grid by rebuilding the layout manager and adapter over the current
     * list, without rescanning storage. No type filter is applied, so every page subscribed to
     * this event reacts.
     */
    private void listGridEvent() {
        Subscription subscription = RxBus.getInstance()
                .toObservable(DocumentGridEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(new Action1<DocumentGridEvent>() {
                    @Override
                    public void call(DocumentGridEvent documentGridEvent) {

                        isGrid = documentGridEvent.isGrid();
                        setRecyclerViewData();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

        RxBus.getInstance().addSubscription(this, subscription);
    }

    /**
     * Select-all or clear-all for the "Word" page. isSelect stays true in both branches, so later
     * taps keep toggling rows. Checkbox visibility is left as it was. setSelectedFile then
     * recounts the selection, shows the bottom bar and informs the host.
     */
    private void selectEvent() {
        Subscription subscription = RxBus.getInstance()
                .toObservable(DocumentSelectEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(new Action1<DocumentSelectEvent>() {
                    @Override
                    public void call(DocumentSelectEvent documentSelectEvent) {

                        if (documentSelectEvent.getType().equalsIgnoreCase("Word")) {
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
     * Leaves selection mode on the "Word" page by unticking every row and hiding its checkbox.
     */
    private void closeEvent() {
        Subscription subscription = RxBus.getInstance()
                .toObservable(DocumentCloseEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(new Action1<DocumentCloseEvent>() {
                    @Override
                    public void call(DocumentCloseEvent documentCloseEvent) {
                        if (documentCloseEvent.getType().equalsIgnoreCase("Word")) {
                            for (int i = 0; i < documentList.size(); i++) {
                                documentList.get(i).setSelected(false);
                                documentList.get(i).setCheckboxVisible(false);
                            }
                            adapter.notifyDataSetChanged();
                            llBottomOption.setVisibility(View.GONE);
                            isSelect = false;
                        }
                        // Runs for every close event, including ones for other types, so the
                        // stored count drops to zero even when this page's rows are left
                        // untouched.
                        selected_Item = 0;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

        RxBus.getInstance().addSubscription(this, subscription);
    }

    /**
     * Starts the first scan, then prepares the non-cancelable progress dialog that DeleteTask
     * shows. DeleteTask checks for null before using it.
     */
    private void initView() {
        new DocumentTask().execute();

        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage("Delete file...");
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * One handler serves the bottom bar (send, delete, move, more) and the more-options panel
     * (rename, copy, details, open-with, and the panel's top area that closes it). Each panel
     * action hides the panel and tells the host it is gone through OnDialogShowHome(false).
     */
    @OnClick({R.id.lout_send, R.id.btn_copy, R.id.btn_details, R.id.btn_open_another_app,
            R.id.btn_rename, R.id.lout_delete, R.id.lout_more, R.id.lout_move, R.id.lout_more_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lout_send:
                sendFile();
                break;
            case R.id.lout_more:
                if (llMoreOption.getVisibility() == View.VISIBLE) {
                    llMoreOption.setVisibility(View.GONE);
                    dialogShowHome.OnDialogShowHome(false);
                } else {
                    showMoreOption();
                }
                break;
            case R.id.lout_delete:
                showDeleteDialog();
                break;
            case R.id.lout_more_top:
                llMoreOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                break;
            case R.id.lout_move:
                llMoreOption.setVisibility(View.GONE);

                // Selected paths are collected before the flags are reset in the same loop, so the
                // list captures the selection as it was. Afterwards every row shows an unticked
                // checkbox.
                ArrayList<String> moveList = new ArrayList<>();
                for (int i = 0; i < documentList.size(); i++) {
                    if (documentList.get(i).isSelected() == true) {
                        moveList.add(documentList.get(i).getPath());
                    }
                    documentList.get(i).setSelected(false);
                    documentList.get(i).setCheckboxVisible(true);
                }
                adapter.notifyDataSetChanged();
                selectedHome.OnSelected(true, false, selected_Item);
                llBottomOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);

                if (moveList.size() != 0) {
                    // Request code 100 marks a move and is matched in onActivityResult. Both move
                    // and copy pass their paths under the "moveList" key, and only the "Type"
                    // extra tells them apart.
                    startActivityForResult(new Intent(getContext(), CopyFileActivity.class).putExtra("Type", "Move").putExtra("moveList", moveList), 100);
                } else {
                    Toast.makeText(getContext(), "Please select file", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_copy:
                llMoreOption.setVisibility(View.GONE);

                // Same collection step as move: selected paths are gathered, then every row is
                // unticked with its checkbox still visible.
                ArrayList<String> copyList = new ArrayList<>();
                for (int i = 0; i < documentList.size(); i++) {
                    if (documentList.get(i).isSelected() == true) {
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
                    // Request code 200 marks a copy in onActivityResult.
                    startActivityForResult(new Intent(getContext(), CopyFileActivity.class).putExtra("Type", "Copy").putExtra("moveList", copyList), 200);
                } else {
                    Toast.makeText(getContext(), "Please select file", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_details:
                llMoreOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                showDetailsDialog();
                break;
            case R.id.btn_open_another_app:

                llMoreOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);

                // setClose unticks rows but leaves pos alone, so the file opened below is still
                // the first selected entry that showMoreOption found.
                setClose();

                File file = new File(documentList.get(pos).getPath());

                // The provider authority is the package name plus ".provider". The read-permission
                // flag lets the chosen app open the content URI.
                Uri uri = FileProvider.getUriForFile(getContext().getApplicationContext(), getContext().getPackageName() + ".provider", file);
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                intent.setDataAndType(uri, Utils.getMimeTypeFromFilePath(file.getPath()));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                startActivity(Intent.createChooser(intent, "Open with"));

                break;
            case R.id.btn_rename:
                llMoreOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                setClose();
                showRenameDialog();
                break;
        }
    }

    /**
     * Only a RESULT_OK return triggers a rescan and a toast. A cancelled copy or move leaves the
     * list exactly as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 200) {             //Copy File

                documentList.clear();
                new DocumentTask().execute();
                Toast.makeText(getActivity(), "Copy file successfully", Toast.LENGTH_SHORT).show();
            } else if (requestCode == 100) {       //Move file

                documentList.clear();
                new DocumentTask().execute();
                Toast.makeText(getActivity(), "Move file successfully", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Asks for confirmation first. Choosing "Yes" raises HomeActivity's static isUpDate flag and
     * starts DeleteTask, which deletes every currently selected row.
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
     * Renames the entry at pos. An empty name only shows a toast. A name equal to the old one,
     * ignoring case, does nothing and leaves the dialog open. A folder is renamed directly. For a
     * file, the new name goes through unasked only when its last dot-separated part matches the
     * old extension: renaming "report.docx" to "notes.DOCX" splits into ["notes", "DOCX"] and
     * passes, while "notes.pdf" opens a confirmation dialog.
     */
    private void showRenameDialog() {
        setClose();

        File file = new File(documentList.get(pos).getPath());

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
            public void onClick(View v) {

                String extension = Utils.getFilenameExtension(file.getName());

                if (!edtFileName.getText().toString().isEmpty()) {
                    if (!edtFileName.getText().toString().equalsIgnoreCase(file.getName())) {

                        if (!file.isDirectory()) {
                            // A new name without an extension counts as a changed extension
                            String[] nameParts = edtFileName.getText().toString().split("\\.");
                            if (nameParts.length > 1 && nameParts[nameParts.length - 1].equalsIgnoreCase(extension)) {

                                Log.e("", "rename");
                                dialog.dismiss();
                                reNameFile(file, edtFileName.getText().toString());
                            } else {
                                Log.e("", "show mimeType dialog");

                                Dialog dialogMimeType = new Dialog(getContext(), R.style.WideDialog);
                                dialogMimeType.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialogMimeType.setCancelable(true);
                                dialogMimeType.setContentView(R.layout.dialog_rename_validation);
                                dialogMimeType.setCanceledOnTouchOutside(true);
                                dialogMimeType.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialogMimeType.getWindow().setGravity(Gravity.BOTTOM);

                                View ok = dialogMimeType.findViewById(R.id.btn_ok);
                                View cancel = dialogMimeType.findViewById(R.id.btn_cancel);

                                // Cancelling the extension warning restores the original name in
                                // the text field but keeps the rename dialog open.
                                cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogMimeType.dismiss();
                                        edtFileName.setText(file.getName());
                                    }
                                });

                                // Confirming the warning closes both dialogs and renames with the
                                // new extension as typed.
                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogMimeType.dismiss();
                                        dialog.dismiss();
                                        reNameFile(file, edtFileName.getText().toString());
                                    }
                                });
                                dialogMimeType.show();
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

    /**
     * The new name is placed in the same parent folder. An existing target only shows the
     * same-name dialog. A failed renameTo shows a toast and returns without rescanning. Only a
     * successful rename clears the list and rescans.
     */
    private void reNameFile(File file, String newName) {
        File file2 = new File(file.getParent() + "/" + newName);

        Log.e("1", "file name: " + file.getPath());
        Log.e("2", "file2 name: " + file2.getPath());

        if (file2.exists()) {
            Log.e("rename", "File already exists!");
            showRenameValidationDialog();
        } else {
            if (file.renameTo(file2)) {
                Log.e("LOG", "File renamed...");
            } else {
                Log.e("LOG", "File not renamed...");
                Toast.makeText(getActivity(), "Rename file failed", Toast.LENGTH_SHORT).show();
                return;
            }
            documentList.clear();
            new DocumentTask().execute();
            Toast.makeText(getActivity(), "Rename file successfully", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Informational bottom dialog shown when the target name already exists. Its only button
     * closes it.
     */
    private void showRenameValidationDialog() {
        Dialog dialogSameName = new Dialog(getContext(), R.style.WideDialog);
        dialogSameName.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSameName.setCancelable(true);
        dialogSameName.setContentView(R.layout.dialog_rename_same_name_validation);
        dialogSameName.setCanceledOnTouchOutside(true);
        dialogSameName.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogSameName.getWindow().setGravity(Gravity.BOTTOM);

        LinearLayout ok = dialogSameName.findViewById(R.id.btn_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSameName.dismiss();
            }
        });
        dialogSameName.show();
    }

    /**
     * Shows the entry at pos: a folder or document icon, name, full path, size through
     * Formatter.formatShortFileSize, and last-modified time in 12-hour "dd/MM/yy hh:mm a" form. It
     * also shows hidden, readable and writable flags as Yes or No. The selection is reset right
     * after the dialog appears.
     */
    private void showDetailsDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_details);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);


        AppCompatImageView ivImage = dialog.findViewById(R.id.iv_folder);

        AppCompatTextView txtName = dialog.findViewById(R.id.txt_file_name);
        AppCompatTextView txtLocation = dialog.findViewById(R.id.txt_location);
        AppCompatTextView txtSize = dialog.findViewById(R.id.txt_size);
        AppCompatTextView txtModified = dialog.findViewById(R.id.txt_last_modified);
        AppCompatTextView txtReadable = dialog.findViewById(R.id.txt_readable);
        AppCompatTextView txtWritable = dialog.findViewById(R.id.txt_writable);
        AppCompatTextView txtHidden = dialog.findViewById(R.id.txt_hidden);

        LinearLayout btnOk = dialog.findViewById(R.id.btn_ok);

        File file = new File(documentList.get(pos).getPath());

        if (file.isDirectory()) {
            ivImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_folder_file));
        } else {
            ivImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_all_type_document));
        }
        txtName.setText(file.getName());
        txtLocation.setText(file.getPath());
        String dateString = new SimpleDateFormat("dd/MM/yy hh:mm a").format(file.lastModified());
        txtModified.setText(dateString);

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
        setClose();
    }

    /**
     * Unticks every row but keeps checkboxes visible, hides the bottom bar and tells the host
     * through OnSelected(true, false, selected_Item). selected_Item keeps its last count here.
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
     * pos becomes the index of the first selected row. If nothing is selected, pos keeps its
     * previous value. The enabled state and text color of each action then follow selected_Item:
     * accent color marks a disabled action and black an enabled one.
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

    /**
     * Shares every selected file in one ACTION_SEND_MULTIPLE intent as content URIs with a
     * wildcard type. FLAG_ACTIVITY_NEW_TASK goes with launching the chooser through the context
     * rather than the fragment.
     */
    private void sendFile() {
        ArrayList<Uri> shareUri = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        for (int i = 0; i < documentList.size(); i++) {
            if (documentList.get(i).isSelected()) {
                shareUri.add(FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", new File(documentList.get(i).getPath())));
            }
        }
        intent.setType("*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shareUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(Intent.createChooser(intent, "Share with..."));
    }

    /**
     * Rebuilds the visible list after each scan or layout switch. An empty list shows the empty
     * view instead. A banner ad is loaded only when there are 10 or more entries: 9 files hide the
     * ad container and 10 show it. The grid gets 8sdp side margins and three columns, and the list
     * gets no margins.
     */
    private void setRecyclerViewData() {
        if (documentList != null && documentList.size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);

            if (documentList.size() >= 10) {
                adViewContainer.setVisibility(View.VISIBLE);
                loadAds.LoadAdaptiveBanner(getActivity(), adViewContainer);
            } else {
                adViewContainer.setVisibility(View.GONE);
            }

            if (isGrid) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.setMargins(getResources().getDimensionPixelSize(R.dimen._8sdp), 0, getResources().getDimensionPixelSize(R.dimen._8sdp), 0);
                recyclerView.setLayoutParams(lp);

                GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
                recyclerView.setLayoutManager(layoutManager);

                adapter = new WordAdapter(getActivity(), documentList, this, isGrid);
                recyclerView.setAdapter(adapter);
            } else {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.setMargins(0, 0, 0, 0);
                recyclerView.setLayoutParams(lp);

                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(layoutManager);

                adapter = new WordAdapter(getActivity(), documentList, this, isGrid);
                recyclerView.setAdapter(adapter);
            }

            // In selection mode a tap flips that row's selection and recounts. Otherwise the file
            // is opened through a chooser with a read grant on its content URI.
            adapter.setOnItemClickListener(new WordAdapter.ClickListener() {
                @Override
                public void onItemClick(int position, View v) {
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
                        Uri uri = FileProvider.getUriForFile(getContext().getApplicationContext(), getContext().getPackageName() + ".provider", file);
                        Intent intent = new Intent();
                        intent.setAction(android.content.Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, Utils.getMimeTypeFromFilePath(file.getPath()));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(intent, "Open with"));
                    }
                }
            });

            // A long press selects the pressed row and enters selection mode. If that row's
            // checkbox was hidden, checkboxes are shown on every row.
            adapter.setOnLongClickListener(new WordAdapter.LongClickListener() {
                @Override
                public void onItemLongClick(int position, View v) {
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
        } else {
            recyclerView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checkbox callback from the adapter. It flips the row's selection, keeps selection mode on in
     * both branches and recounts. Only the touched row is redrawn.
     */
    @Override
    public void OnDocumentSelect(View v, int position) {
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
     * Counts the selected rows, stores the count, shows the bottom bar even when the count is
     * zero, and reports it through OnSelected(false, true, count). For example, three ticked rows
     * give 3 and enable send, move and delete. Zero disables those three and tints their icons
     * with the accent color.
     */
    private void setSelectedFile() {
        int selectedItem = 0;
        for (int i = 0; i < documentList.size(); i++) {
            if (documentList.get(i).isSelected()) {
                selectedItem = ++selectedItem;
            }
        }
        this.selected_Item = selectedItem;

        llBottomOption.setVisibility(View.VISIBLE);
        selectedHome.OnSelected(false, true, selectedItem);

        if (selectedItem == 0) {
            loutSend.setClickable(false);
            loutSend.setEnabled(false);
            imgSend.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);

            loutMove.setClickable(false);
            loutMove.setEnabled(false);
            imgMove.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);

            loutDelete.setClickable(false);
            loutDelete.setEnabled(false);
            imgDelete.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            loutSend.setClickable(true);
            loutSend.setEnabled(true);
            imgSend.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);

            loutMove.setClickable(true);
            loutMove.setEnabled(true);
            imgMove.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);

            loutDelete.setClickable(true);
            loutDelete.setEnabled(true);
            imgDelete.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Depth-first walk that appends every .doc or .docx file, matched ignoring case, to
     * documentList. Any file or folder whose name starts with a dot is skipped, including its
     * whole subtree. Each new model starts unselected with its checkbox hidden.
     */
    private void getDocumentList(File f) {
        File[] files = f.listFiles();
        // Unreadable directories return null
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!file.getName().startsWith(".")) {
                if (file.isFile()) {
                    String ext = Utils.getFilenameExtension(file.getName());
                    if (ext.equalsIgnoreCase("doc") || ext.equalsIgnoreCase("docx")) {
                        DocumentModel d = new DocumentModel();
                        d.setName(file.getName());
                        d.setPath(file.getPath());
                        d.setAppType(Utils.getMimeTypeFromFilePath(file.getPath()));
                        d.setSelected(false);
                        d.setCheckboxVisible(false);
                        documentList.add(d);
                    }
                } else if (file.isDirectory()) {
                    getDocumentList(file.getAbsoluteFile());
                }
            }
        }
    }

    /**
     * Rescans storage on a background thread and rebuilds the list on the main thread when done.
     * The root is the external storage directory as returned when the task is constructed.
     */
    class DocumentTask extends AsyncTask<Void, Void, Void> {

        File paths = new File(Environment.getExternalStorageDirectory() + "");

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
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

            setRecyclerViewData();
        }
    }

    /**
     * Deletes every selected row in the background. Each file gets a content-resolver delete
     * through its provider URI, then Utils.deleteLeftover. A false result from deleteLeftover sets
     * failed, which only changes the final toast text.
     */
    class DeleteTask extends AsyncTask<String, Integer, Void> {
        boolean failed = false;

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

            for (int i = 0; i < documentList.size(); i++) {
                if (documentList.get(i).isSelected() == true) {
                    final File file = new File(documentList.get(i).getPath());

                    Uri uri = FileProvider.getUriForFile(getActivity(),
                            getActivity().getApplicationContext().getPackageName()
                                    + ".provider", file);

                    getActivity().getContentResolver().delete(uri, null, null);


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

            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
            // Tells the host that selection ended with zero items, hides the bottom bar and
            // rescans so deleted rows disappear from the list.
            selectedHome.OnSelected(true, false, 0);
            llBottomOption.setVisibility(View.GONE);

            documentList.clear();
            new DocumentTask().execute();
            Toast.makeText(getActivity(), failed ? "Some files could not be deleted" : "Delete file successfully", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Releases every bus subscription registered under this fragment, so no handler runs against
     * views that are gone.
     */
    @Override
    public void onDestroy() {
        RxBus.getInstance().unSubscribe(this);
        super.onDestroy();
    }
}
