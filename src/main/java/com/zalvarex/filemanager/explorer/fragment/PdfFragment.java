/*
 * Lists the PDF files found under the external storage root, skipping any name that starts with a
 * dot. It shows them as a list or a three-column grid, and lets the user select, open, share,
 * copy, move, rename, inspect and delete them. DocumentTask walks the storage tree off the main
 * thread and appends into documentList, then setRecyclerViewData builds a fresh PdfAdapter over
 * that same list. Rename, copy, move, delete and refresh each end by clearing the list and
 * starting a new scan. Selection lives on each DocumentModel; isSelect marks selection mode,
 * selected_Item holds the count kept by setSelectedFile, and pos is the row the more-options sheet
 * acts on. Sort, grid, select-all, close and back requests arrive over RxBus subscriptions made in
 * onCreate and dropped in onDestroy, and the host activity hears about selection and the sheet
 * through OnSelectedHome and OnDialogShowHome.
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
import com.zalvarex.filemanager.explorer.adapter.PdfAdapter;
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

/**
 * Implements OnDocumentSelect because every PdfAdapter built in setRecyclerViewData is handed this
 * fragment and reports row toggles back through OnDocumentSelect.
 */
public class PdfFragment extends Fragment implements OnDocumentSelect {

    /**
     * The bound views below are filled by ButterKnife.bind in onCreateView and are unset before
     * that call.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;


    @BindView(R.id.btn_copy)
    LinearLayout btnCopy;
    @BindView(R.id.btn_details)
    LinearLayout btnDetails;
    @BindView(R.id.btn_open_another_app)
    LinearLayout btnOpenAnotherApp;
    @BindView(R.id.btn_rename)
    LinearLayout btnRename;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.img_move)
    ImageView imgMove;
    @BindView(R.id.img_send)
    ImageView imgSend;
    /**
     * Bottom bar with send, move and delete; setSelectedFile shows it, and the close, back, copy,
     * move and delete paths hide it.
     */
    @BindView(R.id.ll_bottom_option)
    LinearLayout llBottomOption;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Sheet holding copy, details, open-with and rename; showMoreOption enables its entries
     * according to selected_Item.
     */
    @BindView(R.id.ll_more_option)
    RelativeLayout llMoreOption;
    @BindView(R.id.lout_delete)
    LinearLayout loutDelete;
    @BindView(R.id.lout_more)
    LinearLayout loutMore;
    @BindView(R.id.lout_move)
    LinearLayout loutMove;
    @BindView(R.id.lout_send)
    LinearLayout loutSend;
    @BindView(R.id.txt_copy)
    AppCompatTextView txtCopy;
    @BindView(R.id.txt_details)
    AppCompatTextView txtDetails;
    @BindView(R.id.txt_open_another_app)
    AppCompatTextView txtOpenAnotherApp;
    @BindView(R.id.txt_rename)
    AppCompatTextView txtRename;
    /**
     * Shown and given a banner only when the list holds 10 or more files.
     */
    @BindView(R.id.ad_view_container)
    FrameLayout adViewContainer;


    View view;
    /**
     * The one list shared by the background scan, the adapter, the sorts and every action.
     * getDocumentList only appends, so each refresh clears it before starting a new DocumentTask.
     */
    ArrayList<DocumentModel> documentList = new ArrayList<>();
    PdfAdapter adapter;
    /**
     * True gives a three-column grid, false a vertical list; it is read only when
     * setRecyclerViewData builds the layout.
     */
    boolean isGrid = false;
    /**
     * Selection mode: while true, a row tap toggles that row instead of opening the file. Long
     * press, select events and OnDocumentSelect set it; back and close events clear it.
     */
    boolean isSelect = false;
    /**
     * Index of the first selected row, set by showMoreOption. Open-with, rename and details act on
     * this row even after setClose has cleared the selection flags.
     */
    int pos = 0;
    /**
     * Number of selected rows, recounted by setSelectedFile; showMoreOption uses it to choose
     * which options to enable, and it is passed to the host through OnSelected.
     */
    int selected_Item = 0;
    /**
     * Non-cancelable progress dialog built in initView and shown by DeleteTask while files are
     * removed.
     */
    ProgressDialog loadingDialog;


    /**
     * Host callbacks: OnSelected reports whether selection ended or is active, with the count, and
     * OnDialogShowHome reports whether the options sheet is open.
     */
    OnSelectedHome selectedHome;
    OnDialogShowHome dialogShowHome;
    LoadAds loadAds;

    /**
     * onAttach runs after construction and replaces all three values with the host activity and
     * the stored grid setting, so these arguments only hold until attach.
     */
    public PdfFragment(OnSelectedHome selectedHome, boolean isGrid, OnDialogShowHome dialogShowHome) {
        this.selectedHome = selectedHome;
        this.isGrid = isGrid;
        this.dialogShowHome = dialogShowHome;
    }

    public PdfFragment() {
    }

    /**
     * A page that the system builds again, after a rotation or a restored process, comes through
     * the empty constructor and takes its callbacks and layout from the host screen here.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException unless the host activity implements OnSelectedHome
        // and OnDialogShowHome.
        selectedHome = (OnSelectedHome) context;
        dialogShowHome = (OnDialogShowHome) context;
        // The stored grid preference wins over any value passed to the constructor.
        isGrid = Utils.getDocList_Grid(context);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_document, container, false);
        ButterKnife.bind(this, view);
        loadAds = LoadAds.getInstance(getContext());
        // Starts the first scan only after binding, since DocumentTask touches progressBar and
        // recyclerView.
        initView();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The five subscriptions are made once per fragment instance, before any view exists, and
        // are all keyed by this fragment so that onDestroy can drop them together.
        closeEvent();
        selectEvent();
        listGridEvent();
        backPressedEvent();
        sortEvent();

    }

    private void sortEvent() {
        // Events are delivered on the main thread so that handlers can touch views.
        // distinctUntilChanged drops an event that equals, by its equals method, the one just
        // before it.
        Subscription mSubscription = RxBus.getInstance().toObservable(DocumentSortListEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(new Action1<DocumentSortListEvent>() {
                    @Override
                    public void call(DocumentSortListEvent documentSortListEvent) {
                        // A refresh rescans storage in a DocumentTask, off the main thread. The
                        // list is cleared first because getDocumentList only appends.
                        // setRecyclerViewData then shows the list, or ll_empty when nothing is left.
                        if (documentSortListEvent.isRefresh()) {
                            documentList.clear();
                            new DocumentTask().execute();

                        } else {
                            // Only "Name", "Size" and "Date", compared ignoring case, do anything;
                            // any other type is ignored.
                            String type = documentSortListEvent.getType();
                            if (type.equalsIgnoreCase("Name")) {
                                // Only an ascending request reorders by name; any other name
                                // request keeps the current order and only redraws.
                                if (documentSortListEvent.isAscending()) {
                                    sortNameAscending();
                                }
                                // The redraw is skipped for an empty list, where ll_empty is
                                // showing instead.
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
                                // The date sort ignores isAscending and always ends newest first.
                                setDateWiseSort();
                                if (documentList != null && documentList.size() != 0) {
                                    adapter.notifyDataSetChanged();
                                }

                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    // In RxJava an error ends this subscription, so later sort events are no
                    // longer received; the throwable itself is ignored. The same holds for the
                    // other four subscriptions.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        RxBus.getInstance().addSubscription(this, mSubscription);
    }

    /**
     * Compares modification times after formatting them to minute precision and parsing them back,
     * so times within one minute compare equal. For example, 10:05:12 and 10:05:48 both become
     * 10:05 and give 0. Collections.sort is stable, so tied rows keep their prior order; the
     * reverse then flips the whole list to newest first, including the tied rows.
     */
    private void setDateWiseSort() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel o1, DocumentModel o2) {
                File f1 = new File(o1.getPath());
                File f2 = new File(o2.getPath());
                // A new formatter is built for every comparison, so no formatter state is shared
                // between calls.
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                String lastModifiedo1 = sdf.format(f1.lastModified());
                String lastModifiedo2 = sdf.format(f2.lastModified());
                Date date1 = null, date2 = null;
                try {
                    date1 = sdf.parse(lastModifiedo1);
                    date2 = sdf.parse(lastModifiedo2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return date1.compareTo(date2);
            }
        });
        Collections.reverse(documentList);
    }

    /**
     * Compares f2 against f1 to sort largest first: files of 1024 and 4096 bytes come out 4096
     * then 1024. File.length gives 0 for a missing file, so such a row sorts last.
     */
    private void sortSizeDescending() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel m1, DocumentModel m2) {
                File f1 = new File(m1.getPath());
                File f2 = new File(m2.getPath());
                return Long.valueOf(f2.length()).compareTo(f1.length());
            }
        });

    }

    /**
     * Smallest first: 4096 and 1024 bytes come out 1024 then 4096.
     */
    private void sortSizeAscending() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel m1, DocumentModel m2) {
                File f1 = new File(m1.getPath());
                File f2 = new File(m2.getPath());
                return Long.valueOf(f1.length()).compareTo(f2.length());
            }
        });

    }

    /**
     * Compares only the name part of each path, ignoring case, so "b.pdf" and "A.pdf" come out
     * "A.pdf" then "b.pdf".
     */
    private void sortNameAscending() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel m1, DocumentModel m2) {
                File f1 = new File(m1.getPath());
                File f2 = new File(m2.getPath());
                return f1.getName().compareToIgnoreCase(f2.getName());
            }
        });

    }

    /**
     * A back press of type "Pdf" does one thing, in this order of priority: close the open options
     * sheet, else leave selection mode, else finish the activity.
     */
    private void backPressedEvent() {
        Subscription mSubscription = RxBus.getInstance().toObservable(BackPressedEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(new Action1<BackPressedEvent>() {
                    @Override
                    public void call(BackPressedEvent backPressedEvent) {
                        if (backPressedEvent.getType().equalsIgnoreCase("Pdf")) {
                            if (backPressedEvent.isShowDialog()) {
                                llMoreOption.setVisibility(View.GONE);
                            } else if (backPressedEvent.isSelectedLout()) {
                                // Clears every row's selection and hides every checkbox, so the
                                // rows return to plain display.
                                for (int i = 0; i < documentList.size(); i++) {
                                    if (documentList.get(i) != null) {
                                        documentList.get(i).setSelected(false);
                                        documentList.get(i).setCheckboxVisible(false);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                llBottomOption.setVisibility(View.GONE);
                                // With selection mode off, row taps open files again.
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
        RxBus.getInstance().addSubscription(this, mSubscription);
    }

    /**
     * A grid toggle rebuilds the layout manager and the adapter; with an empty list it only shows
     * ll_empty.
     */
    private void listGridEvent() {
        Subscription mSubscription = RxBus.getInstance().toObservable(DocumentGridEvent.class)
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
        RxBus.getInstance().addSubscription(this, mSubscription);
    }

    /**
     * Select-all marks every row selected, and deselect-all unmarks every row. Both branches leave
     * isSelect true, so taps keep toggling rows. setSelectedFile then recounts: with 5 rows,
     * select-all gives selected_Item 5 and deselect-all gives 0, with send, move and delete
     * disabled.
     */
    private void selectEvent() {
        Subscription mSubscription = RxBus.getInstance().toObservable(DocumentSelectEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(new Action1<DocumentSelectEvent>() {
                    @Override
                    public void call(DocumentSelectEvent documentSelectEvent) {
                        if (documentSelectEvent.getType().equalsIgnoreCase("Pdf")) {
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
        RxBus.getInstance().addSubscription(this, mSubscription);
    }

    /**
     * A close event of type "Pdf" unselects every row, hides the checkboxes, hides the bottom bar
     * and leaves selection mode.
     */
    private void closeEvent() {
        Subscription mSubscription = RxBus.getInstance().toObservable(DocumentCloseEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(new Action1<DocumentCloseEvent>() {
                    @Override
                    public void call(DocumentCloseEvent documentCloseEvent) {
                        if (documentCloseEvent.getType().equalsIgnoreCase("Pdf")) {
                            for (int i = 0; i < documentList.size(); i++) {
                                documentList.get(i).setSelected(false);
                                documentList.get(i).setCheckboxVisible(false);
                            }
                            adapter.notifyDataSetChanged();
                            llBottomOption.setVisibility(View.GONE);
                            isSelect = false;
                        }

                        // Reset for every close event of any type, so showMoreOption treats
                        // nothing as selected until setSelectedFile recounts.
                        selected_Item = 0;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        RxBus.getInstance().addSubscription(this, mSubscription);
    }

    /**
     * The scan starts before loadingDialog is built; only DeleteTask uses the dialog, and
     * DeleteTask sets the same message again before showing it.
     */
    private void initView() {
        new DocumentTask().execute();
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage("Delete file...");
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.btn_copy, R.id.btn_details, R.id.btn_open_another_app, R.id.btn_rename, R.id.lout_delete, R.id.lout_move, R.id.lout_send, R.id.lout_more, R.id.lout_more_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Collects the paths of the selected rows, then unselects every row but leaves the
            // checkboxes visible. Request code 200 is what onActivityResult matches to rescan
            // after a copy.
            case R.id.btn_copy:
                llMoreOption.setVisibility(View.GONE);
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

                // With nothing selected, only a toast is shown and no activity starts.
                if (copyList.size() != 0) {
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
            // Acts on row pos; setClose clears the flags but not pos. getUriForFile uses the
            // authority package name plus ".provider" and throws IllegalArgumentException for a
            // file outside the provider's configured paths. The read grant lets the chosen app
            // open the content URI.
            case R.id.btn_open_another_app:
                llMoreOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                setClose();
                File file = new File(documentList.get(pos).getPath());
                Uri uri = FileProvider.getUriForFile(getContext().getApplicationContext(),
                        getContext().getPackageName() + ".provider", file);
                Intent fileIntent = new Intent();
                fileIntent.setAction(Intent.ACTION_VIEW);
                fileIntent.setDataAndType(uri, Utils.getMimeTypeFromFilePath(file.getPath()));
                fileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(fileIntent, "Open with"));
                break;
            case R.id.btn_rename:
                llMoreOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                setClose();
                showRenameDialog();
                break;
            // Deletion runs only after the confirmation dialog.
            case R.id.lout_delete:
                showDeleteDialog();
                break;
            // The same button toggles the sheet: a second tap closes it and tells the host the
            // sheet is gone.
            case R.id.lout_more:
                if (llMoreOption.getVisibility() == View.VISIBLE) {
                    llMoreOption.setVisibility(View.GONE);
                    dialogShowHome.OnDialogShowHome(false);
                } else {
                    showMoreOption();
                }
                break;
            // The area bound to lout_more_top only closes the sheet.
            case R.id.lout_more_top:
                llMoreOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                break;
            // Same flow as copy, but with type "Move" and request code 100.
            case R.id.lout_move:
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
                selectedHome.OnSelected(true, false, selected_Item);
                llBottomOption.setVisibility(View.GONE);

                dialogShowHome.OnDialogShowHome(false);
                if (moveList.size() != 0) {
                    startActivityForResult(new Intent(getContext(), CopyFileActivity.class).putExtra("Type", "Move").putExtra("moveList", moveList), 100);
                } else {
                    Toast.makeText(getContext(), "Please select file", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.lout_send:
                sendFile();
                break;
        }
    }

    /**
     * Rescans only on RESULT_OK with code 200 (copy) or 100 (move), because files changed on disk.
     * A cancelled result keeps the list, although the selection was already cleared when the
     * activity was launched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
     * The dialog cannot be dismissed by back. "Yes" sets the static HomeActivity.isUpDate flag and
     * starts DeleteTask over the rows selected at that moment; "No" only dismisses, leaving the
     * selection as it was.
     */
    private void showDeleteDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage("Are you sure do you want to delete it?");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        HomeActivity.isUpDate=true;
                        new DeleteTask().execute();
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
     * Renames the file at row pos. An empty name and a name equal to the old one are rejected, and
     * for a regular file an extension change must be confirmed in a second dialog before
     * reNameFile runs.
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
                // An empty name gives a toast and leaves the dialog open.
                if (!edtFileName.getText().toString().isEmpty()) {
                    // A name equal to the old one ignoring case, such as "Report.PDF" for
                    // "report.pdf", does nothing and leaves the dialog open.
                    if (!edtFileName.getText().toString().equalsIgnoreCase(file.getName())) {
                        if (!file.isDirectory()) {
                            // The new extension is the text after the last dot. "a.b.pdf" gives
                            // "pdf", while "report" and "report." both give "" because split drops
                            // trailing empty strings. Either of those against an old "pdf" opens
                            // the confirmation.
                            String[] nameParts = edtFileName.getText().toString().split("\\.");
                            String nweExt = nameParts.length > 1 ? nameParts[nameParts.length - 1] : "";
                            if (!nweExt.equalsIgnoreCase(extension)) {

                                Dialog dialogValid = new Dialog(getContext(), R.style.WideDialog);
                                dialogValid.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialogValid.setCancelable(true);
                                dialogValid.setContentView(R.layout.dialog_rename_validation);
                                dialogValid.setCanceledOnTouchOutside(true);
                                dialogValid.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialogValid.getWindow().setGravity(Gravity.BOTTOM);


                                // Cancel puts the old name back in the field and keeps the rename
                                // dialog open.
                                dialogValid.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogValid.dismiss();
                                        edtFileName.setText(file.getName());
                                    }
                                });
                                // Confirming closes both dialogs and renames with the typed name,
                                // new extension included.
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
                            // Directories skip the extension check.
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
     * The target path is the old parent plus "/" plus the typed name. An existing target shows the
     * same-name dialog and renames nothing. If renameTo returns false, a toast is shown and the
     * list is left alone. On success the list is rescanned, since the model's stored path no
     * longer exists.
     */
    private void reNameFile(File file, String name) {
        File newFile = new File(file.getParent() + "/" + name);
        if (newFile.exists()) {
            showRenameValidationDialog();
        } else {
            if (!file.renameTo(newFile)) {
                Toast.makeText(getActivity(), "Rename file failed", Toast.LENGTH_SHORT).show();
                return;
            }
            documentList.clear();
            new DocumentTask().execute();
            Toast.makeText(getActivity(), "Rename file successfully", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tells the user that the target name is taken; its only button dismisses it.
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
     * Shows name, full path, size, modification time and hidden, readable and writable flags for
     * row pos. The time uses a day/month/two-digit-year pattern with a 12-hour clock and AM/PM
     * marker, and the size uses the platform's short file-size format.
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

        File file = new File(documentList.get(pos).getPath());

        if (file.isDirectory()) {
            ivFolder.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_folder_file));
        } else {
            ivFolder.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_all_type_document));
        }
        txtFileName.setText(file.getName());
        txtLocation.setText(file.getPath());
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy hh:mm a");
        String lastModified = sdf.format(file.lastModified());
        txtLastModified.setText(lastModified);
        String humanReadableSize = Formatter.formatShortFileSize(getActivity(), file.length());
        txtSize.setText(humanReadableSize);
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
        // Selection flags are cleared after the file has been read, while the dialog stays open.
        setClose();
    }

    /**
     * Unselects every row but keeps checkboxes visible, tells the host that selection ended with
     * the current selected_Item, and hides the bottom bar. isSelect and selected_Item are left
     * unchanged.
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
     * Sets pos to the first selected row; with none selected, pos keeps its earlier value. The
     * count then decides the entries: 0 disables all four, 1 enables all four, and 2 or more
     * enable only Copy. Disabled entries are tinted colorAccent and enabled ones black.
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
        ArrayList<Uri> fileList = new ArrayList<>();
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);
        for (int i = 0; i < documentList.size(); i++) {
            if (documentList.get(i).isSelected()) {
                fileList.add(FileProvider.getUriForFile(getContext(),
                        getContext().getPackageName() + ".provider", new File(documentList.get(i).getPath())));
            }
        }
        share.setType("*/*");
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileList);
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(Intent.createChooser(share, "Share with..."));

    }

    /**
     * Runs after each scan and on grid toggles, and builds a new PdfAdapter each time, so the
     * click and long-press listeners below are attached again on every call. For example, 9 files
     * hide the banner and 10 show it.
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
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen._8sdp), 0, getResources().getDimensionPixelSize(R.dimen._8sdp), 0);
                recyclerView.setLayoutParams(layoutParams);
                // The grid uses three columns with 8sdp side margins; the list branch uses no
                // margins.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
                recyclerView.setLayoutManager(gridLayoutManager);
                adapter = new PdfAdapter(getActivity(), documentList, this, isGrid);
                recyclerView.setAdapter(adapter);
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0, 0, 0, 0);
                recyclerView.setLayoutParams(layoutParams);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(linearLayoutManager);
                adapter = new PdfAdapter(getActivity(), documentList, this, isGrid);
                recyclerView.setAdapter(adapter);
            }
            adapter.setOnItemClickListener(new PdfAdapter.ClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    // In selection mode a tap toggles the row and recounts; otherwise the file
                    // opens through a chooser with a read grant on its content URI.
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
                        Uri uri = FileProvider.getUriForFile(getContext().getApplicationContext(),
                                getContext().getPackageName() + ".provider", file);
                        Intent fileIntent = new Intent();
                        fileIntent.setAction(Intent.ACTION_VIEW);
                        fileIntent.setDataAndType(uri, Utils.getMimeTypeFromFilePath(file.getPath()));
                        fileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(fileIntent, "Open with"));
                    }
                }
            });
            // A long press selects the row, shows checkboxes on all rows if this row's was hidden,
            // enters selection mode and recounts.
            adapter.setOnLongClickListener(new PdfAdapter.LongClickListener() {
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
            // With no files, only ll_empty shows, and the adapter field keeps whatever it held
            // before.
            recyclerView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Toggles row i, enters selection mode, recounts and redraws only that row. Unselecting the
     * last selected row keeps isSelect true with a count of 0, so the bottom bar stays visible
     * with its buttons disabled.
     */
    @Override
    public void OnDocumentSelect(View view, int i) {
        if (documentList.get(i).isSelected()) {
            documentList.get(i).setSelected(false);
            isSelect = true;
            setSelectedFile();
        } else {
            documentList.get(i).setSelected(true);
            if (!isSelect) {
                isSelect = true;
            }
            setSelectedFile();
        }
        adapter.notifyItemChanged(i);
    }

    /**
     * Counts the selected rows, so rows 0 and 3 selected give 2. The bottom bar is made visible on
     * every call, even when the count is 0, and the host gets OnSelected(false, true, count).
     * Send, move and delete are enabled only when the count is above 0.
     */
    private void setSelectedFile() {
        int item = 0;
        for (int i = 0; i < documentList.size(); i++) {
            if (documentList.get(i).isSelected()) {
                item = item + 1;
            }
        }
        selected_Item = item;
        llBottomOption.setVisibility(View.VISIBLE);
        selectedHome.OnSelected(false, true, selected_Item);
        if (item == 0) {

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
     * An AsyncTask can execute only once, so every refresh creates a new DocumentTask. The root
     * directory is resolved when the task is constructed.
     */
    class DocumentTask extends AsyncTask<Void, Void, Void> {
        File paths = new File("" + Environment.getExternalStorageDirectory());

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            // The list is refilled off the main thread, so no adapter reads it until the scan ends.
            recyclerView.setAdapter(null);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Appends every PDF under the root to documentList.
            getDocumentList(paths);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);
            // Back on the main thread, the views are rebuilt from the refilled list.
            setRecyclerViewData();
        }
    }

    /**
     * Walks the tree depth first. An entry whose name starts with "." is skipped, so a hidden
     * directory is not entered at all. A file is added when its extension equals "pdf" ignoring
     * case: "Scan.PDF" is added, ".notes.pdf" is not. Each model starts unselected with its
     * checkbox hidden.
     */
    private void getDocumentList(File paths) {
        File[] files = paths.listFiles();
        // unreadable directories return null
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!file.getName().startsWith(".")) {
                if (file.isFile()) {
                    String extension = Utils.getFilenameExtension(file.getName());
                    if (extension.equalsIgnoreCase("pdf")) {
                        DocumentModel model = new DocumentModel();
                        model.setName(file.getName());
                        model.setPath(file.getPath());
                        model.setAppType(Utils.getMimeTypeFromFilePath(file.getPath()));
                        model.setSelected(false);
                        model.setCheckboxVisible(false);
                        documentList.add(model);
                    }
                } else if (file.isDirectory()) {
                    // Recurses into the directory and keeps appending to the same list.
                    getDocumentList(file.getAbsoluteFile());
                }
            }
        }
    }

    class DeleteTask extends AsyncTask<String, Integer, Void> {
        /**
         * Set when any selected file could not be removed; it decides which toast onPostExecute
         * shows.
         */
        boolean failed = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the dialog only if it exists and is not already showing.
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.setMessage("Delete file...");
                loadingDialog.show();

            }
        }

        @Override
        protected Void doInBackground(String... strings) {
            // Each selected path is removed through the content resolver with its FileProvider URI
            // and then, if still there, through FileUtils.forceDelete. A failure of the second step
            // is printed and reported by the toast, and the loop goes on to the next row.
            for (int i = 0; i < documentList.size(); i++) {
                if (documentList.get(i).isSelected()) {
                    File file = new File(documentList.get(i).getPath());
                    Uri uri = FileProvider.getUriForFile(getActivity(),
                            getActivity().getApplicationContext().getPackageName() + ".provider", file);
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
            // Runs on the main thread once all selected rows have been processed.
            super.onPostExecute(aVoid);

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            // Tells the host that selection ended with a count of 0, hides the bottom bar, and
            // rescans so that removed files drop out of the list.
            selectedHome.OnSelected(true, false, 0);
            llBottomOption.setVisibility(View.GONE);
            documentList.clear();
            new DocumentTask().execute();
            Toast.makeText(getActivity(), failed ? "Some files could not be deleted" : "Delete file successfully", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        // Drops every subscription keyed by this fragment before super.onDestroy, so the five
        // handlers from onCreate stop receiving events.
        RxBus.getInstance().unSubscribe(this);
        super.onDestroy();
    }
}
