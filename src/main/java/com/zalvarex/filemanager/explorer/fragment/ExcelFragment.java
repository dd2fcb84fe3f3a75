/*
 * Lists the spreadsheet files (xlsx, xls, xlc, xld) found under external storage and lets the user
 * open, select, share, copy, move, rename, inspect and delete them. A DocumentTask walks the
 * storage tree in the background and fills documentList. setRecyclerViewData then builds a list or
 * three-column grid adapter over that same list, so every action reads and writes selection flags
 * on the shared DocumentModel entries. RxBus events subscribed in onCreate drive refresh, sorting,
 * list/grid switching, select-all, close and back handling; select, close and back act only when
 * their type is "Excel". The host activity is told the selection count and when the more-option
 * menu opens or closes. After a successful rename or delete, or a copy or move that returns
 * RESULT_OK, documentList is cleared and rescanned, because the scan only appends.
 */
package com.zalvarex.filemanager.explorer.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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
import com.zalvarex.filemanager.explorer.adapter.ExcelAdapter;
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

import org.apache.commons.io.FileUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ExcelFragment extends Fragment implements OnDocumentSelect{

    View view;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ad_view_container)
    FrameLayout adViewContainer;

    /**
     * Shared by the background scan, the adapter and every click and event handler. Each entry's
     * selected and checkbox-visible flags are the whole selection state that copy, move, send and
     * delete read.
     */
    ArrayList<DocumentModel> documentList = new ArrayList<>();

    /**
     * Chooses a three-column grid or a vertical list in setRecyclerViewData. It is set by the
     * constructor, then by onAttach from Utils.getDocList_Grid, and later by each
     * DocumentGridEvent.
     */
    boolean isGrid = false;
    /**
     * When true, a tap on an item toggles its selection instead of opening the file. A long press,
     * a checkbox tap or a select event sets it; close and back events clear it.
     */
    boolean isSelect = false;

    /**
     * Index of the first selected entry, fixed in showMoreOption; rename, open-with and details
     * all act on this one entry.
     */
    int pos = 0;
    /**
     * Count of selected entries from the last setSelectedFile call. showMoreOption reads it to
     * enable menu items, and closeEvent resets it to 0.
     */
    int selected_Item = 0;

    /**
     * Replaced on each setRecyclerViewData call that finds entries, so it stays null until a scan
     * finds at least one matching file.
     */
    ExcelAdapter adapter;

    /**
     * Host callback told of selection changes; OnSelected receives two flags and a count.
     */
    OnSelectedHome selectedHome;
    /**
     * Host callback told, with true or false, whether the more-option menu is open.
     */
    OnDialogShowHome dialogShowHome;

    @BindView(R.id.btn_open_another_app)
    LinearLayout btnOpenAnotherApp;
    @BindView(R.id.ll_more_option)
    RelativeLayout llMoreOption;
    @BindView(R.id.lout_delete)
    LinearLayout loutDelete;
    @BindView(R.id.lout_send)
    LinearLayout loutSend;
    @BindView(R.id.lout_more)
    LinearLayout loutMore;
    @BindView(R.id.lout_move)
    LinearLayout loutMove;
    @BindView(R.id.ll_bottom_option)
    LinearLayout llBottomOption;
    @BindView(R.id.btn_rename)
    LinearLayout btnRename;
    @BindView(R.id.txt_rename)
    AppCompatTextView txtRename;
    @BindView(R.id.txt_open_another_app)
    AppCompatTextView txtOpenAnotherApp;
    @BindView(R.id.btn_details)
    LinearLayout btnDetails;
    @BindView(R.id.txt_details)
    AppCompatTextView txtDetails;
    @BindView(R.id.img_send)
    ImageView imgSend;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.img_move)
    ImageView imgMove;
    @BindView(R.id.btn_copy)
    LinearLayout btnCopy;
    @BindView(R.id.txt_copy)
    AppCompatTextView txtCopy;

    /**
     * Created in initView; only DeleteTask shows and dismisses it.
     */
    ProgressDialog loadingDialog;

    LoadAds loadAds;

    /**
     * Stores the callbacks and layout mode, though onAttach replaces all three from the host
     * context and the stored preference.
     */
    public ExcelFragment(OnSelectedHome selectedHome, boolean isGrid, OnDialogShowHome dialogShowHome) {
        this.selectedHome = selectedHome;
        this.isGrid = isGrid;
        this.dialogShowHome = dialogShowHome;
    }

    /**
     * Lets the system create the fragment with no arguments; onAttach supplies what the other
     * constructor takes.
     */
    public ExcelFragment() {
    }

    /**
     * A page that the system builds again, after a rotation or a restored process, comes through
     * the empty constructor and takes its callbacks and layout from the host screen here.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must implement both OnSelectedHome and OnDialogShowHome, or these casts
        // throw ClassCastException.
        selectedHome = (OnSelectedHome) context;
        dialogShowHome = (OnDialogShowHome) context;
        isGrid = Utils.getDocList_Grid(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_document, container, false);

        // Binding must come before initView, since the scan it starts shows progressBar and clears
        // the adapter on recyclerView.
        ButterKnife.bind(this, view);

        // Fetched before initView so that setRecyclerViewData can place the banner once a scan
        // finishes.
        loadAds = LoadAds.getInstance(getContext());

        initView();

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subscriptions are made once per fragment instance, before any view exists. The handlers
        // use bound views and the adapter, so they expect onCreateView and a scan with results to
        // have run before a matching event arrives.
        closeEvent();
        selectEvent();
        listGridEvent();
        backPressedEvent();
        sortEvent();
    }


    private void sortEvent() {
        // The handler is observed on the main thread, so it may touch views. distinctUntilChanged
        // drops an event that is equal, by its equals method, to the one just before it.
        Subscription subscription = RxBus.getInstance().toObservable(DocumentSortListEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(new Action1<DocumentSortListEvent>() {
                    @Override
                    public void call(DocumentSortListEvent documentListEvent) {

                        // A refresh rescans all of external storage in a DocumentTask, off the
                        // main thread. The list is cleared first because getDocumentList only
                        // appends.
                        if (documentListEvent.isRefresh()) {
                            documentList.clear();
                            new DocumentTask().execute();
                        } else {
                            // The type picks the key. "Name" sorts A to Z only when ascending is
                            // set, "Size" sorts either way, and "Date" always puts the newest
                            // first; any other type changes nothing.
                            String type = documentListEvent.getType();
                            if (type.equalsIgnoreCase("Name")) {
                                if (documentListEvent.isAscending()) {
                                    sortNameAscending();
                                }
                                // The adapter is notified only for a non-empty list, since it is
                                // created only once a scan finds entries.
                                if (documentList != null && documentList.size() != 0) {
                                    adapter.notifyDataSetChanged();
                                }
                            } else if (type.equalsIgnoreCase("Size")) {
                                if (documentListEvent.isAscending()) {
                                    sortSizeAscending();
                                } else {
                                    sortSizeDescending();
                                }
                                if (documentList != null && documentList.size() != 0) {
                                    adapter.notifyDataSetChanged();
                                }
                            } else if (type.equalsIgnoreCase("Date")) {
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
        // Registered with this fragment as the key, the same key onDestroy passes to unSubscribe.
        RxBus.getInstance().addSubscription(this, subscription);
    }

    /**
     * Sorts by last-modified time cut to the minute, then reverses so the newest file comes first.
     */
    private void setDateWiseSort() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel documentModel1, DocumentModel documentModel2) {
                File left = new File(documentModel1.getPath());
                File right = new File(documentModel2.getPath());

                // Formatting and parsing back drops seconds and milliseconds. Files changed at
                // 10:15:20 and 10:15:50 both become 10:15 and compare equal.
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                String dateAsString = sdf.format(left.lastModified());
                String dateAsString1 = sdf.format(right.lastModified());

                Date first = null;
                Date second = null;

                try {
                    first = sdf.parse(dateAsString);
                    second = sdf.parse(dateAsString1);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                return first.compareTo(second);
            }
        });

        // Collections.sort is stable, so ties keep their scan order until this reverse flips the
        // whole list, ties included.
        Collections.reverse(documentList);
    }

    /**
     * Puts larger files first by taking the lengths in swapped order, so a 5 KB file sorts ahead
     * of a 2 KB one.
     */
    private void sortSizeDescending() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel documentModel1, DocumentModel documentModel2) {
                File file1 = new File(documentModel1.getPath());
                File file2 = new File(documentModel2.getPath());

                Long lenght1 = file2.length();
                Long lenght2 = file1.length();

                return lenght1.compareTo(lenght2);
            }
        });
    }

    /**
     * Puts smaller files first, comparing File.length values as Long. A path that no longer exists
     * reports length 0 and sorts first.
     */
    private void sortSizeAscending() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel documentModel1, DocumentModel documentModel2) {
                File file1 = new File(documentModel1.getPath());
                File file2 = new File(documentModel2.getPath());

                Long lenght1 = file1.length();
                Long lenght2 = file2.length();

                return lenght1.compareTo(lenght2);
            }
        });
    }

    /**
     * Orders by file name regardless of case, so "budget.xlsx" comes before "Sales.xls".
     */
    private void sortNameAscending() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            public int compare(DocumentModel obj1, DocumentModel obj2) {
                File file1 = new File(obj1.getPath());
                File file2 = new File(obj2.getPath());

                String name1 = file1.getName();
                String name2= file2.getName();

                // ## Ascending order
                return name1.compareToIgnoreCase(name2);
            }
        });
    }

    /**
     * Reacts only to "Excel" events, checked in priority order. An open more-option menu is hidden
     * first; failing that, an active selection is cleared; otherwise the host activity is
     * finished.
     */
    private void backPressedEvent() {
        Subscription subscription = RxBus.getInstance().toObservable(BackPressedEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(new Action1<BackPressedEvent>() {
                    @Override
                    public void call(BackPressedEvent backPressedEvent) {
                        if (backPressedEvent.getType().equalsIgnoreCase("Excel")) {
                            if (backPressedEvent.isShowDialog()) {
                                llMoreOption.setVisibility(View.GONE);
                            } else if (backPressedEvent.isSelectedLout()) {
                                // Skips null entries while clearing selection flags and hiding
                                // checkboxes, then leaves select mode.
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
                                // With no menu and no selection open, back closes the whole
                                // screen.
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
     * Has no type check, so every grid event switches the mode. It then rebuilds the layout
     * manager and adapter over the same list.
     */
    private void listGridEvent() {
        Subscription subscription = RxBus.getInstance().toObservable(DocumentGridEvent.class)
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
     * For "Excel" events, marks every entry selected or every entry unselected and stays in select
     * mode either way. Checkbox visibility is left unchanged.
     */
    private void selectEvent() {
        Subscription subscription = RxBus.getInstance().toObservable(DocumentSelectEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(new Action1<DocumentSelectEvent>() {
                    @Override
                    public void call(DocumentSelectEvent documentSelectEvent) {
                        if (documentSelectEvent.getType().equalsIgnoreCase("Excel")) {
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
                            // Recounting after the bulk change updates selected_Item and the host,
                            // and enables or disables send, move and delete.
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
     * For "Excel" events, clears every selection flag and checkbox, hides the bottom bar and
     * leaves select mode.
     */
    private void closeEvent() {
        Subscription subscription = RxBus.getInstance().toObservable(DocumentCloseEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(new Action1<DocumentCloseEvent>() {
                    @Override
                    public void call(DocumentCloseEvent documentCloseEvent) {
                        if (documentCloseEvent.getType().equalsIgnoreCase("Excel")) {
                            for (int i = 0; i < documentList.size(); i++) {
                                documentList.get(i).setSelected(false);
                                documentList.get(i).setCheckboxVisible(false);
                            }
                            adapter.notifyDataSetChanged();
                            llBottomOption.setVisibility(View.GONE);
                            isSelect = false;
                        }
                        // This reset sits outside the type check, so a close event of any type
                        // sets the count to zero.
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
     * Starts the first scan, then prepares the titleless, non-cancelable progress dialog that
     * DeleteTask shows while deleting.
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
     * One handler serves the bottom bar and the more-option menu. Menu actions first hide the menu
     * and tell the host it closed.
     */
    @OnClick({R.id.lout_send, R.id.lout_more, R.id.btn_rename, R.id.btn_open_another_app, R.id.btn_details, R.id.lout_more_top, R.id.lout_delete, R.id.lout_move, R.id.btn_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_copy:
                llMoreOption.setVisibility(View.GONE);
                // Each path is read before its entry is unselected in the same pass; checkboxes
                // are left visible afterwards.
                ArrayList<String> moveList = new ArrayList<>();

                for (int i=0; i<documentList.size();i++){
                    if (documentList.get(i).isSelected()){
                        moveList.add(documentList.get(i).getPath());
                    }
                    documentList.get(i).setSelected(false);
                    documentList.get(i).setCheckboxVisible(true);
                }
                adapter.notifyDataSetChanged();
                selectedHome.OnSelected(true, false, selected_Item);
                llBottomOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);

                // With nothing selected, no activity starts. Request code 200 marks a copy so that
                // onActivityResult can tell it apart from a move.
                if (moveList.size() != 0) {
                    startActivityForResult(new Intent(getContext(), CopyFileActivity.class)
                            .putExtra("Type", "Copy")
                            .putExtra("moveList", moveList), 200);
                } else {
                    Toast.makeText(getContext(), "Please select file", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.lout_move:
                llMoreOption.setVisibility(View.GONE);
                ArrayList<String> moveList1 = new ArrayList<>();

                for (int i=0; i<documentList.size();i++){
                    if (documentList.get(i).isSelected()){
                        moveList1.add(documentList.get(i).getPath());
                    }
                    documentList.get(i).setSelected(false);
                    documentList.get(i).setCheckboxVisible(true);
                }
                adapter.notifyDataSetChanged();
                selectedHome.OnSelected(true, false, selected_Item);
                llBottomOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);

                // Works like copy, but with Type "Move" and request code 100.
                if (moveList1.size() != 0) {
                    startActivityForResult(new Intent(getContext(), CopyFileActivity.class)
                            .putExtra("Type", "Move")
                            .putExtra("moveList", moveList1), 100);
                } else {
                    Toast.makeText(getContext(), "Please select file", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_details:
                llMoreOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                showDetailsDialog();
                break;
            case R.id.lout_more_top:
                llMoreOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                break;
            case R.id.lout_more:
                // The more button toggles the menu: a second tap hides it and tells the host.
                if (llMoreOption.getVisibility() == View.VISIBLE) {
                    llMoreOption.setVisibility(View.GONE);
                    dialogShowHome.OnDialogShowHome(false);
                } else {
                    showMoreOption();
                }
                break;
            // Send and delete act on every selected entry; setSelectedFile disables both while
            // nothing is selected.
            case R.id.lout_send:
                sendFile();
                break;
            case R.id.lout_delete:
                showDeleteDialog();
                break;
            case R.id.btn_rename:
                llMoreOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                // setClose clears the selection flags here. pos was fixed when the menu opened, so
                // the rename still targets that entry.
                setClose();
                showRenameDialog();
                break;
            case R.id.btn_open_another_app:
                llMoreOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                setClose();
                // Opens the entry at pos in a chooser. It grants read access to a FileProvider
                // content URI whose authority is the package name plus ".provider".
                File file = new File(documentList.get(pos).getPath());
                Uri fileUri = FileProvider.getUriForFile(getContext().getApplicationContext(), getContext().getPackageName() + ".provider", file);

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(fileUri, Utils.getMimeTypeFromFilePath(file.getPath()));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Open with"));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a rescan and a toast; other results, and unknown request codes,
        // change nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 200) {
                documentList.clear();
                new DocumentTask().execute();
                Toast.makeText(getActivity(), "Copy file successfully", Toast.LENGTH_SHORT).show();
            } else if (requestCode == 100) {
                documentList.clear();
                new DocumentTask().execute();
                Toast.makeText(getActivity(), "Move file successfully", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Asks for confirmation first. Yes sets the static HomeActivity.isUpDate flag, then starts
     * DeleteTask on the current selection.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Are you sure do you want to delete it?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        HomeActivity.isUpDate = true;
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
     * An empty name shows a toast. A name equal to the current one, ignoring case, does nothing
     * and leaves the dialog open. A folder, or a file that keeps its extension, is renamed at
     * once; a changed extension needs confirmation first.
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

        final AppCompatEditText edtFileName = dialog.findViewById(R.id.edt_file_name);
        LinearLayout btnCancel = dialog.findViewById(R.id.btn_cancel);
        LinearLayout btnOk = dialog.findViewById(R.id.btn_ok);

        // Prefilled with the current name, extension included.
        edtFileName.setText(file.getName());

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String extensionName = Utils.getFilenameExtension(file.getName());

                if (!edtFileName.getText().toString().isEmpty()) {
                    if (!edtFileName.getText().toString().equalsIgnoreCase(file.getName())) {
                        if (!file.isDirectory()) {
                            // Extensions are compared without case, so renaming a.xls to b.XLS
                            // needs no confirmation.
                            if (Utils.getFilenameExtension(edtFileName.getText().toString()).equalsIgnoreCase(extensionName)) {
                                dialog.dismiss();
                                reNameFile(file, edtFileName.getText().toString());
                            } else {
                                // Extension changed: ask for confirmation before renaming
                                Dialog validationDialog = new Dialog(getContext(), R.style.WideDialog);
                                validationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                validationDialog.setCancelable(true);
                                validationDialog.setContentView(R.layout.dialog_rename_validation);
                                validationDialog.setCanceledOnTouchOutside(true);
                                validationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                validationDialog.getWindow().setGravity(Gravity.BOTTOM);

                                LinearLayout btnCancel = validationDialog.findViewById(R.id.btn_cancel);
                                LinearLayout btnOk = validationDialog.findViewById(R.id.btn_ok);

                                btnCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        validationDialog.dismiss();
                                        // Cancel puts the original name back in the field so the
                                        // user starts again from it.
                                        edtFileName.setText(file.getName());
                                    }
                                });

                                btnOk.setOnClickListener(new View.OnClickListener() {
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
     * The destination keeps the parent directory, so renaming dir/a.xls to b.xls targets
     * dir/b.xls. If that destination exists, a notice is shown and nothing is renamed.
     */
    private void reNameFile(File file, String newFileName) {
        File destinationFile = new File(file.getParent() + "/" + newFileName);

        if (destinationFile.exists()) {
            showRenameValidationDialog();
        } else {
            // A failed rename is reported; otherwise the list is cleared and rescanned from
            // storage root.
            if (!file.renameTo(destinationFile)) {
                Toast.makeText(getActivity(), "Rename file failed", Toast.LENGTH_SHORT).show();
                return;
            }
            documentList.clear();
            new DocumentTask().execute();
            Toast.makeText(getActivity(), "Rename file successfully", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Information-only dialog for a name that is already taken; its single button just dismisses
     * it.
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
     * Shows the entry at pos: name, full path, last-modified time, size, and the hidden, readable
     * and writable flags as Yes or No.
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
        AppCompatTextView txtPath = dialog.findViewById(R.id.txt_location);
        AppCompatTextView txtSize = dialog.findViewById(R.id.txt_size);
        AppCompatTextView txtLastModify = dialog.findViewById(R.id.txt_last_modified);
        AppCompatTextView txtReadable = dialog.findViewById(R.id.txt_readable);
        AppCompatTextView txtWritable = dialog.findViewById(R.id.txt_writable);
        AppCompatTextView txtHidden = dialog.findViewById(R.id.txt_hidden);
        LinearLayout btnOk = dialog.findViewById(R.id.btn_ok);


        File file = new File(documentList.get(pos).getPath());

        // The icon depends on whether the path is a directory when the dialog is built.
        if (file.isDirectory()) {
            ivFolder.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_folder_file));
        } else {
            ivFolder.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_all_type_document));
        }

        txtFileName.setText(file.getName());
        txtPath.setText(file.getPath());
        // Day before month, with a twelve-hour clock and an AM/PM marker.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy hh:mm a");
        txtLastModify.setText(sdf.format(file.lastModified()));
        // formatShortFileSize turns the byte count into a short, locale-aware string such as 1.2
        // MB.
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
        // The selection is cleared only after the dialog has already taken the file, so the
        // details stay correct.
        setClose();
    }

    /**
     * Ends the current selection but stays in checkbox mode: flags are cleared, checkboxes stay
     * visible, and the bottom bar is hidden. isSelect and selected_Item are left as they are.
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
     * pos becomes the first selected index. With entries 3 and 7 selected, pos is 3 and
     * selected_Item is 2, so only copy stays enabled.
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
        // Zero selected disables rename, open-with, details and copy. Two or more leave only copy
        // enabled, and exactly one enables all four. Disabled labels are tinted colorAccent,
        // enabled ones black.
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
        final ArrayList<Uri> files = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        for (int i = 0; i < documentList.size(); i++) {
            if (documentList.get(i).isSelected()) {
                files.add(FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", new File(documentList.get(i).getPath())));
            }
        }
        intent.setType("*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(Intent.createChooser(intent, "Share with..."));
    }

    /**
     * An empty list shows the empty view. Otherwise it picks the layout and shows a banner only
     * for lists of 10 or more (9 entries hide it). It then creates a fresh adapter with its click
     * handlers.
     */
    private void setRecyclerViewData() {
        if (documentList == null || documentList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);

            if (documentList.size() >= 10) {
                adViewContainer.setVisibility(View.VISIBLE);
                loadAds.LoadAdaptiveBanner(getActivity(), adViewContainer);
            } else {
                adViewContainer.setVisibility(View.GONE);
            }

            // Grid mode uses three columns with _8sdp side margins. List mode sets the margins
            // back to zero, because the layout params are replaced on every call.
            if (isGrid) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen._8sdp), 0, getResources().getDimensionPixelSize(R.dimen._8sdp), 0);
                recyclerView.setLayoutParams(layoutParams);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
                recyclerView.setLayoutManager(gridLayoutManager);
                adapter = new ExcelAdapter(getActivity(), documentList, this, isGrid);
                recyclerView.setAdapter(adapter);
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0, 0, 0, 0);
                recyclerView.setLayoutParams(layoutParams);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(layoutManager);
                adapter = new ExcelAdapter(getActivity(), documentList, this, isGrid);
                recyclerView.setAdapter(adapter);
            }

            // Listeners are attached to the new adapter each time, since the previous adapter is
            // discarded.
            adapter.setOnItemClickListener(new ExcelAdapter.ClickListener() {
                public void onItemClick(int position, View v) {

                    // In select mode a tap toggles the entry and recounts; otherwise it opens the
                    // file in a chooser, just as open-with does.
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
                        Uri fileUri = FileProvider.getUriForFile(getContext().getApplicationContext(), getContext().getPackageName() + ".provider", file);

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(fileUri, Utils.getMimeTypeFromFilePath(file.getPath()));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(intent, "Open with"));
                    }
                }
            });

            // A long press selects the entry and shows checkboxes on all entries if they were
            // hidden. It then enters select mode and recounts.
            adapter.setOnLongClickListener(new ExcelAdapter.LongClickListener() {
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
        }
    }

    /**
     * Checkbox callback from ExcelAdapter. It toggles one entry, keeps select mode on, recounts,
     * and redraws only that row.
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
     * Counts the selected entries, stores the count in selected_Item and passes it to the host.
     * The bottom bar is always shown, even when the count is zero; with 3 selected, selected_Item
     * becomes 3.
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

        // At zero, send, move and delete are disabled and their icons tinted colorAccent. Any
        // higher count enables them and tints the icons black.
        if (count == 0) {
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
     * Depth-first walk that only appends to documentList, so every caller clears the list first.
     */
    private void getDocumentList(File explorerPaths) {
        File list[] = explorerPaths.listFiles();
        // Unreadable directories return null
        if (list == null) {
            return;
        }

        for (File file : list) {
            String name = file.getName();
            // Names that start with a dot are skipped, files and folders alike, so hidden folders
            // are never entered.
            if (!name.startsWith(".")) {
                if (file.isFile()) {
                    String extensionName = Utils.getFilenameExtension(file.getName());

                    // The match ignores case, so Report.XLSX is kept. Each match starts
                    // unselected, with its checkbox hidden.
                    if (extensionName.equalsIgnoreCase("xlsx") || extensionName.equalsIgnoreCase("xls") || extensionName.equalsIgnoreCase("xlc") || extensionName.equalsIgnoreCase("xld")) {
                        DocumentModel documentModel = new DocumentModel();
                        documentModel.setName(file.getName());
                        documentModel.setPath(file.getPath());
                        documentModel.setAppType(Utils.getMimeTypeFromFilePath(file.getPath()));
                        documentModel.setSelected(false);
                        documentModel.setCheckboxVisible(false);

                        documentList.add(documentModel);
                    }
                } else if (file.isDirectory()) {
                    // Recurses into each subfolder, so the depth follows the folder tree.
                    getDocumentList(file.getAbsoluteFile());
                }
            }
        }
    }

    /**
     * Scans from the external storage root and shows the progress bar until the scan is done, then
     * rebuilds the list view. Each scan needs a new instance, because an AsyncTask can be executed
     * only once.
     */
    class DocumentTask extends AsyncTask<Void, Void, Void> {

        File explorerPaths = new File("" + Environment.getExternalStorageDirectory());

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            // The list is refilled off the main thread, so no adapter reads it until the scan ends.
            recyclerView.setAdapter(null);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Fills documentList on the background thread.
            getDocumentList(explorerPaths);
            return null;
        }

        @Override
        protected void onPostExecute(Void voids) {
            super.onPostExecute(voids);
            progressBar.setVisibility(View.GONE);

            // Back on the main thread, rebuilds the layout and adapter from the filled list.
            setRecyclerViewData();
        }
    }

    /**
     * Deletes every selected entry in the background behind loadingDialog, then resets the
     * selection UI and rescans.
     */
    class DeleteTask extends AsyncTask<String, Integer, Void> {
        /**
         * Set when any entry fails to delete; it chooses the closing toast.
         */
        boolean failed = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Shown only if it is not already showing.
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.setMessage("Delete file...");
                loadingDialog.show();
            }
        }

        @Override
        protected Void doInBackground(String... strings) {
            // Walks the shared list by index; the list itself is not changed until onPostExecute
            // clears it.
            for (int i = 0; i < documentList.size(); i++) {

                if (documentList.get(i).isSelected()) {
                    File file = new File(documentList.get(i).getPath());

                    // The URI authority is the package name plus ".provider", the same one used
                    // for open and send.
                    Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", file);

                    // Each entry is first deleted through the content resolver using its
                    // FileProvider URI. Then, if still there, the path is passed to
                    // FileUtils.forceDelete.
                    getActivity().getContentResolver().delete(uri, null, null);

                    // Any exception from forceDelete is printed and reported by the toast, and the
                    // loop moves on to the next selected entry.
                    if (!Utils.deleteLeftover(file)) {
                        failed = true;
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void voids) {
            super.onPostExecute(voids);

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            // Reports a count of 0 to the host, since every selected entry was processed.
            selectedHome.OnSelected(true, false, 0);

            llBottomOption.setVisibility(View.GONE);

            // The list is cleared before the rescan because getDocumentList only appends. The
            // toast tells whether some files could not be deleted.
            documentList.clear();
            new DocumentTask().execute();
            Toast.makeText(getActivity(), failed ? "Some files could not be deleted" : "Delete file successfully", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        // Passes this fragment, the key used when each subscription was registered, before the
        // superclass teardown runs.
        RxBus.getInstance().unSubscribe(this);
        super.onDestroy();
    }
}
