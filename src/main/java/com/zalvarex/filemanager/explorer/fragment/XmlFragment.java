/*
 * Lists the XML files found under external storage, skipping any name that starts with a dot, and
 * lets the user open, select, share, copy, move, rename, inspect or delete them. A background
 * DocumentTask walks the storage tree into documentList, and setRecyclerViewData builds a fresh
 * adapter over it. That one list is shared by the adapter, the sort and selection handlers and
 * every file action. RxBus events drive sorting, grid or list layout, select-all, closing
 * selection and back presses; they are subscribed in onCreate and dropped in onDestroy. Selection
 * lives on each DocumentModel, and selected_Item caches the count that decides which buttons are
 * enabled. A successful rename, copy, move or delete clears the list and starts a fresh scan.
 */
package com.zalvarex.filemanager.explorer.fragment;

import android.annotation.SuppressLint;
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
import com.zalvarex.filemanager.explorer.adapter.XmlAdapter;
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
 * Implements OnDocumentSelect so the adapter can report row toggles back here. The host activity
 * must implement both OnSelectedHome and OnDialogShowHome, because onAttach casts the context to
 * each of them and a host lacking either fails with a ClassCastException.
 */
public class XmlFragment extends Fragment implements OnDocumentSelect {
    View view;
    XmlAdapter adapter;
    /**
     * Read by the adapter, every sort, every selection handler and every file action. It is
     * refilled on a worker thread by getDocumentList, which only appends, so each rescan is
     * preceded by clear().
     */
    ArrayList<DocumentModel> documentList = new ArrayList<>();
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ad_view_container)
    FrameLayout adViewContainer;

    @BindView(R.id.ll_more_option)
    RelativeLayout llMoreOption;
    @BindView(R.id.btn_rename)
    LinearLayout btnRename;
    @BindView(R.id.txt_rename)
    AppCompatTextView txtRename;
    @BindView(R.id.btn_open_another_app)
    LinearLayout btnOpenAnotherApp;
    @BindView(R.id.txt_open_another_app)
    AppCompatTextView txtOpenAnotherApp;
    @BindView(R.id.btn_details)
    LinearLayout btnDetails;
    @BindView(R.id.txt_details)
    AppCompatTextView txtDetails;
    @BindView(R.id.btn_copy)
    LinearLayout btnCopy;
    @BindView(R.id.txt_copy)
    AppCompatTextView txtCopy;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.lout_delete)
    LinearLayout loutDelete;
    @BindView(R.id.img_move)
    ImageView imgMove;
    @BindView(R.id.lout_move)
    LinearLayout loutMove;
    @BindView(R.id.img_send)
    ImageView imgSend;
    @BindView(R.id.lout_send)
    LinearLayout loutSend;
    @BindView(R.id.ll_bottom_option)
    LinearLayout llBottomOption;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * isGrid chooses the three-column grid or the single-column list in setRecyclerViewData. While
     * isSelect is true, a row tap toggles that row's selection instead of opening the file.
     */
    boolean isGrid = false;
    boolean isSelect = false;
    /**
     * pos is the row that rename, open-with and details act on; showMoreOption sets it to the
     * first selected row. selected_Item holds the last count from setSelectedFile, and
     * showMoreOption uses it to enable or disable the panel's buttons.
     */
    int pos = 0, selected_Item = 0;
    OnSelectedHome selectedHome;
    /**
     * Built once in initView and reused by each DeleteTask, which shows it before deleting and
     * dismisses it afterwards.
     */
    ProgressDialog loadingDialog;
    OnDialogShowHome dialogShowHome;
    @BindView(R.id.lout_more)
    LinearLayout loutMore;
    LoadAds loadAds;

    /**
     * Lets the host pass its callbacks and the layout mode directly. onAttach later overwrites all
     * three fields from the attached context and the saved grid preference, so the values passed
     * here do not outlast attachment.
     */
    @SuppressLint("ValidFragment")
    public XmlFragment(OnSelectedHome selectedHome, boolean isGrid, OnDialogShowHome dialogShowHome) {
        this.selectedHome = selectedHome;
        this.isGrid = isGrid;
        this.dialogShowHome = dialogShowHome;
    }

    /**
     * Used when the system recreates the fragment; the fields this constructor leaves unset are
     * filled in onAttach.
     */
    public XmlFragment() {
    }

    /**
     * A page that the system builds again, after a rotation or a restored process, comes through
     * the empty constructor and takes its callbacks and layout from the host screen here.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        selectedHome = (OnSelectedHome) context;
        dialogShowHome = (OnDialogShowHome) context;
        isGrid = Utils.getDocList_Grid(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binds against this inflated view, so every @BindView field stays null until
        // this line has run.
        view = inflater.inflate(R.layout.fragment_document, container, false);
        ButterKnife.bind(this, view);
        loadAds = LoadAds.getInstance(getContext());
        // initView starts the first scan only after binding, because DocumentTask touches
        // progressBar and recyclerView on the main thread before and after scanning.
        initView();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscriptions are made once per fragment instance, not once per view, and are released
        // together in onDestroy with this fragment as their key. Their handlers use the bound
        // views and the adapter, which exist only after onCreateView and the first non-empty
        // setRecyclerViewData.
        closeEvent();
        selectEvent();
        listGridEvent();
        backPressedEvent();
        sortEvent();
    }

    /**
     * A refresh rescans and rebuilds the views; otherwise the list is reordered in place by Name,
     * Size or Date, and other types do nothing. An event equal to the previous one by its class's
     * equals is dropped, and an error ends this subscription.
     */
    private void sortEvent() {
        // subscribeOn(io) moves the subscription work off the main thread, and
        // observeOn(mainThread) makes each handler run on the main thread, as the adapter and view
        // calls inside require.
        Subscription sortEvent = RxBus.getInstance().
                toObservable(DocumentSortListEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).distinctUntilChanged()
                .subscribe(new Action1<DocumentSortListEvent>() {
                    @Override
                    public void call(DocumentSortListEvent rxBusEvent) {

                        // The list is cleared before the rescan because getDocumentList appends;
                        // without the clear every row would appear twice.
                        if (rxBusEvent.isRefresh()) {
                            documentList.clear();
                            // The rescan runs in a DocumentTask, off the main thread.
                            new DocumentTask().execute();
                        } else {
                            String type = rxBusEvent.getType();
                            // Name has only an ascending branch. For any other direction the rows
                            // are redrawn in their current order.
                            if (type.equalsIgnoreCase("Name")) {
                                if (rxBusEvent.isAscending()) {
                                    sortNameAscending();
                                }
                                // The size check skips the redraw when the scan found nothing,
                                // which is the case where setRecyclerViewData creates no adapter.
                                if (documentList != null && documentList.size() != 0) {
                                    adapter.notifyDataSetChanged();
                                }
                            } else if (type.equalsIgnoreCase("Size")) {
                                if (rxBusEvent.isAscending()) {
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
        RxBus.getInstance().addSubscription(this, sortEvent);

    }

    /**
     * Puts the newest first: times are compared in ascending order, then the whole list is
     * reversed. Formatting lastModified with a minute-level pattern and parsing it back drops the
     * seconds. Files changed at 10:05:10 and 10:05:50 therefore compare equal, the stable sort
     * keeps them in their current order, and the reverse then swaps them.
     */
    private void setDateWiseSort() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            public int compare(DocumentModel m1, DocumentModel m2) {
                File file1 = new File(m1.getPath());
                File file2 = new File(m2.getPath());
                Date dateTemp1 = null, dateTemp2 = null;
                // A new formatter is built for every comparison, using the default locale for the
                // month name, which the parse step must read back.
                SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                String date1 = dateFormat.format(file1.lastModified());
                String date2 = dateFormat.format(file2.lastModified());

                try {
                    dateTemp1 = dateFormat.parse(date1);
                    dateTemp2 = dateFormat.parse(date2);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return dateTemp1.compareTo(dateTemp2);
            }
        });
        Collections.reverse(documentList);
    }

    /**
     * Largest first, because the operands are swapped: a 2048-byte file comes before a 512-byte
     * one. File.length is read at compare time and gives 0 for a path that no longer exists, so
     * such a row sinks to the end.
     */
    private void sortSizeDescending() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            public int compare(DocumentModel m1, DocumentModel m2) {
                File file1 = new File(m1.getPath());
                File file2 = new File(m2.getPath());
                return Long.valueOf(file2.length()).compareTo(file1.length());
            }
        });
    }

    /**
     * Smallest first by File.length, read during the sort, so the order reflects sizes on disk now
     * rather than when the list was scanned.
     */
    private void sortSizeAscending() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            public int compare(DocumentModel m1, DocumentModel m2) {
                File file1 = new File(m1.getPath());
                File file2 = new File(m2.getPath());
                return Long.valueOf(file1.length()).compareTo(file2.length());
            }
        });
    }

    /**
     * Compares file names ignoring case, so "alpha.xml" comes before "Beta.xml". A plain compareTo
     * would put every name with an uppercase first letter before the lowercase ones.
     */
    private void sortNameAscending() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            public int compare(DocumentModel m1, DocumentModel m2) {
                File file1 = new File(m1.getPath());
                File file2 = new File(m2.getPath());
                return file1.getName().compareToIgnoreCase(file2.getName());
            }
        });
    }

    /**
     * Handles only back presses tagged Xml, and the event's flags pick one action. isShowDialog
     * hides the more-option panel. isSelectedLout clears every selection and checkbox, hides the
     * bottom bar and leaves selection mode. When neither flag is set, the activity is finished.
     */
    private void backPressedEvent() {
        Subscription backPressedEvent = RxBus.getInstance().
                toObservable(BackPressedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).distinctUntilChanged()
                .subscribe(new Action1<BackPressedEvent>() {
                    @Override
                    public void call(BackPressedEvent rxBusEvent) {
                        if (rxBusEvent.getType().equalsIgnoreCase("Xml")) {
                            if (rxBusEvent.isShowDialog()) {
                                llMoreOption.setVisibility(View.GONE);
                            } else if (rxBusEvent.isSelectedLout()) {
                                // Null rows are skipped so that one empty slot does not stop the
                                // reset of the rest.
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
        RxBus.getInstance().addSubscription(this, backPressedEvent);
    }


    /**
     * Stores the new mode and rebuilds the adapter through setRecyclerViewData. With an empty list
     * only the empty view is shown, and the mode is applied on the next non-empty build.
     */
    private void listGridEvent() {
        Subscription gridListEvent = RxBus.getInstance().
                toObservable(DocumentGridEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).distinctUntilChanged()
                .subscribe(new Action1<DocumentGridEvent>() {
                    @Override
                    public void call(DocumentGridEvent rxBusEvent) {
                        isGrid = rxBusEvent.isGrid();
                        setRecyclerViewData();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        RxBus.getInstance().addSubscription(this, gridListEvent);
    }

    /**
     * Select-all or select-none for Xml events. Both branches leave isSelect true, so later taps
     * go on toggling rows. setSelectedFile then recounts the selection, shows the bottom bar and
     * reports the new count to the host.
     */
    private void selectEvent() {
        Subscription selectEvent = RxBus.getInstance().
                toObservable(DocumentSelectEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).distinctUntilChanged()
                .subscribe(new Action1<DocumentSelectEvent>() {
                    @Override
                    public void call(DocumentSelectEvent rxBusEvent) {
                        if (rxBusEvent.getType().equalsIgnoreCase("Xml")) {
                            if (rxBusEvent.isSelected()) {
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
        RxBus.getInstance().addSubscription(this, selectEvent);
    }

    /**
     * Ends selection mode for Xml events by clearing selection, hiding checkboxes and the bottom
     * bar. selected_Item is reset to 0 for every close event, whatever its type.
     */
    private void closeEvent() {
        Subscription closeEvent = RxBus.getInstance().
                toObservable(DocumentCloseEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).distinctUntilChanged()
                .subscribe(new Action1<DocumentCloseEvent>() {
                    @Override
                    public void call(DocumentCloseEvent rxBusEvent) {
                        if (rxBusEvent.getType().equalsIgnoreCase("Xml")) {
                            for (int i = 0; i < documentList.size(); i++) {
                                documentList.get(i).setSelected(false);
                                documentList.get(i).setCheckboxVisible(false);
                            }
                            adapter.notifyDataSetChanged();
                            llBottomOption.setVisibility(View.GONE);
                            isSelect = false;
                        }
                        selected_Item = 0;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        RxBus.getInstance().addSubscription(this, closeEvent);
    }

    /**
     * loadingDialog is used only by DeleteTask, which sets the message again before showing it.
     * Building it after the scan starts therefore changes nothing for the scan.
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
     * One handler serves the bottom bar and the more-option panel. Copy and move each collect the
     * selected paths, clear the selection but keep checkboxes shown, and report to the host with
     * OnSelected(true, false, selected_Item). If nothing was collected they only show a toast.
     */
    @OnClick({R.id.btn_copy, R.id.btn_details, R.id.btn_open_another_app, R.id.btn_rename,
            R.id.lout_send, R.id.lout_delete, R.id.lout_move, R.id.lout_more_top, R.id.lout_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Closing the panel sends OnDialogShowHome(false) so the host matches the true that
            // showMoreOption sent when the panel opened.
            case R.id.lout_more_top:
                llMoreOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                break;
            case R.id.lout_more:
                // lout_more toggles the panel: when it is open it is closed, and when it is closed
                // showMoreOption first picks pos and sets which buttons are enabled.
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
            case R.id.btn_copy:
                llMoreOption.setVisibility(View.GONE);
                ArrayList<String> listCopy = new ArrayList<>();
                // Each row is cleared right after being read, so the selection is already gone
                // when the copy screen opens, whatever its result.
                for (int i = 0; i < documentList.size(); i++) {
                    if (documentList.get(i).isSelected()) {
                        listCopy.add(documentList.get(i).getPath());
                    }
                    documentList.get(i).setSelected(false);
                    documentList.get(i).setCheckboxVisible(true);
                }
                adapter.notifyDataSetChanged();
                selectedHome.OnSelected(true, false, selected_Item);
                llBottomOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                if (listCopy.size() == 0) {
                    Toast.makeText(getContext(), "Please select file", Toast.LENGTH_SHORT).show();
                } else {
                    // Request code 200 marks a copy and 100 a move; onActivityResult uses the code
                    // to choose the toast after the rescan.
                    startActivityForResult(new Intent(getContext(), CopyFileActivity.class)
                            .putExtra("Type", "Copy")
                            .putExtra("moveList", listCopy), 200);
                }
                break;
            case R.id.lout_move:
                llMoreOption.setVisibility(View.GONE);
                ArrayList<String> listMove = new ArrayList<>();
                for (int i = 0; i < documentList.size(); i++) {
                    if (documentList.get(i).isSelected()) {
                        listMove.add(documentList.get(i).getPath());
                    }
                    documentList.get(i).setSelected(false);
                    documentList.get(i).setCheckboxVisible(true);
                }
                adapter.notifyDataSetChanged();
                selectedHome.OnSelected(true, false, selected_Item);
                llBottomOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                if (listMove.size() == 0) {
                    Toast.makeText(getContext(), "Please select file", Toast.LENGTH_SHORT).show();
                } else {
                    startActivityForResult(new Intent(getContext(), CopyFileActivity.class)
                            .putExtra("Type", "Move")
                            .putExtra("moveList", listMove), 100);
                }
                break;
            case R.id.lout_send:
                sendFile();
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
                // pos comes from showMoreOption. setClose has just cleared the selection, but pos
                // still names the row that was selected. The authority is the package name plus
                // ".provider", and getUriForFile needs a FileProvider declared with that
                // authority.
                File file = new File(documentList.get(pos).getPath());
                Uri uri = FileProvider.getUriForFile(getContext().getApplicationContext(),
                        getContext().
                                getPackageName() + ".provider", file);
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                String type = Utils.getMimeTypeFromFilePath(file.getPath());
                intent.setDataAndType(uri, type);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The chooser always shows the app picker, and the read grant lets the chosen app
                // open the content URI without storage permission of its own.
                startActivity(Intent.createChooser(intent, "Open with"));
                break;
            case R.id.btn_details:
                llMoreOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                showDetailsDialog();
                break;
        }
    }

    /**
     * Only RESULT_OK triggers a rescan and a toast. A cancelled copy or move leaves the list
     * unchanged, and its selection was already cleared when the button was pressed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();

        // Handle result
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
     * Nothing is read from the list until Yes is pressed, so the selection at that moment decides
     * what DeleteTask removes. Pressing No only closes the dialog and keeps the selection.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage("Are you sure do you want to delete it?");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg) {
                dialog.dismiss();
                HomeActivity.isUpDate = true;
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
     * Renames the row at pos through a bottom dialog that starts with the current name. OK does
     * nothing when the new name equals the old one ignoring case: for "notes.xml", typing
     * "Notes.XML" leaves the dialog open and the file unchanged. An empty name only shows a toast.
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
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extension of the original name is what the last dot-separated part of the
                // new name has to match for the rename to go ahead without a prompt.
                String extension = Utils.getFilenameExtension(file.getName());

                if (!edtFileName.getText().toString().isEmpty()) {
                    if (!edtFileName.getText().toString().equalsIgnoreCase(file.getName())) {

                        if (!file.isDirectory()) {

                            String[] nameParts = edtFileName.getText().toString().split("\\.");
                            // For files, the part after the last dot must equal the old
                            // extension, or a confirmation dialog opens first. Every listed file
                            // passed the xml check, so "notes.xml" splits into "notes" and "xml"
                            // and is renamed at once. "notes" alone gives one part and asks first.
                            if (nameParts.length > 1 && nameParts[nameParts.length - 1].equalsIgnoreCase(extension)) {
                                Log.e("", "rename");
                                dialog.dismiss();
                                reNameFile(file, edtFileName.getText().toString());
                            } else {
                                Log.e("", "show mimeType dialog");
                                final Dialog dialogDetails = new Dialog(getContext(), R.style.WideDialog);
                                dialogDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialogDetails.setCancelable(true);
                                dialogDetails.setContentView(R.layout.dialog_rename_validation);
                                dialogDetails.setCanceledOnTouchOutside(true);
                                dialogDetails.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialogDetails.getWindow().setGravity(Gravity.BOTTOM);

                                View btnCancel = dialogDetails.findViewById(R.id.btn_cancel);
                                View btnOk = dialogDetails.findViewById(R.id.btn_ok);

                                // Cancel in the warning puts the old name back into the field and
                                // leaves the rename dialog open. OK closes both dialogs and
                                // renames with the typed name anyway.
                                btnCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogDetails.dismiss();
                                        edtFileName.setText(file.getName());
                                    }
                                });

                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogDetails.dismiss();
                                        dialog.dismiss();
                                        reNameFile(file, edtFileName.getText().toString());

                                    }
                                });

                                dialogDetails.show();
                            }
                        } else {
                            // A directory is renamed with no extension check.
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

    private void reNameFile(File file, String newFileName) {

        // The target stays in the old file's folder, built by joining the parent path, a slash and
        // the typed name.
        File file2 = new File(file.getParent() + "/" + newFileName);
        Log.e("1", "file name: " + file.getPath());
        Log.e("2", "file2 name: " + file2.getPath());

        // An existing target, file or folder, stops the rename and shows the same-name dialog; the
        // list and the source file are left as they are.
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

            // A failed rename is reported and leaves the list as it is.
            documentList.clear();
            new DocumentTask().execute();
            Toast.makeText(getActivity(), "Rename file successfully", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A notice with a single OK button, shown by reNameFile when the chosen name is already taken
     * in that folder.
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

    @SuppressLint("SimpleDateFormat")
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

        // The folder icon is chosen when the path is a directory at the moment the dialog opens;
        // any other path gets the document icon.
        if (file.isDirectory()) {
            ivFolder.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_folder_file));
        } else {
            ivFolder.setImageDrawable(getContext().getResources().
                    getDrawable(R.drawable.ic_all_type_document));
        }
        txtFileName.setText(file.getName());
        txtLocation.setText(file.getPath());
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yy hh:mm a");
        String formattedDate = df.format(file.lastModified());
        txtLastModified.setText(formattedDate);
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

        // The selection is cleared after the dialog has its data, since the dialog reads pos and
        // not the selection.
        setClose();
    }

    /**
     * Clears every selection but keeps checkboxes shown, redraws, and hides the bottom bar. The
     * host is told with OnSelected(true, false, selected_Item). selected_Item is not recounted
     * here, so the host gets the count from before the clear.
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
     * pos becomes the first selected row; with none selected it keeps its previous value. Rename,
     * open-with and details are enabled only when selected_Item is exactly 1, and copy when it is
     * at least 1. Disabled labels are tinted colorAccent and enabled ones black. With 3 selected,
     * only copy is enabled.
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
        ArrayList<Uri> uris = new ArrayList<Uri>();
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        for (int i = 0; i < documentList.size(); i++) {
            if (documentList.get(i).isSelected()) {
                Uri share = FileProvider.getUriForFile(getContext(), getContext()
                        .getPackageName() + ".provider", new File(documentList.get(i)
                        .getPath()));
                uris.add(share);
            }
        }
        intent.setType("*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.putParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(Intent.createChooser(intent, "Share with..."));
    }

    /**
     * Rescans storage. onPreExecute and onPostExecute run on the main thread and touch views,
     * while doInBackground only appends to documentList. Callers that rescan clear the list first.
     */
    class DocumentTask extends AsyncTask<Void, Void, Void> {
        /**
         * The scan root, taken from the external storage directory when the task object is
         * created.
         */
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
            // Appends directly into the shared list, which is why the adapter is detached for the
            // whole scan.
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
     * Each call builds a new adapter, layout manager and click listeners. With 10 or more rows the
     * banner container is shown and filled; with 1 to 9 it is hidden. An empty list hides the
     * RecyclerView, shows llEmpty and leaves the banner as it was.
     */
    private void setRecyclerViewData() {
        if (documentList != null && documentList.size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            if (documentList.size() >= 10) {
                adViewContainer.setVisibility(View.VISIBLE);
                loadAds.LoadAdaptiveBanner(getActivity(), adViewContainer);
            }else {
                adViewContainer.setVisibility(View.GONE);
            }

            if (isGrid) {
                // The grid uses three columns with an _8sdp margin on both sides. The list branch
                // sets the margins back to zero, because the same RecyclerView switches between
                // the two layouts.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen._8sdp), 0, getResources().getDimensionPixelSize(R.dimen._8sdp), 0);
                recyclerView.setLayoutParams(layoutParams);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
                recyclerView.setLayoutManager(gridLayoutManager);
                adapter = new XmlAdapter(getActivity(), documentList, this, isGrid);
                recyclerView.setAdapter(adapter);
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0, 0, 0, 0);
                recyclerView.setLayoutParams(layoutParams);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(linearLayoutManager);
                adapter = new XmlAdapter(getActivity(), documentList, this, isGrid);
                recyclerView.setAdapter(adapter);
            }

            // In selection mode a tap toggles the row and recounts. Otherwise it opens the file in
            // an app picked from a chooser, using a content URI and a MIME type taken from the
            // path.
            adapter.setOnItemClickListener(new XmlAdapter.ClickListener() {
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
                        Uri uri = FileProvider.getUriForFile(getContext().getApplicationContext(), getContext().
                                getPackageName() + ".provider", file);
                        Intent intent = new Intent();
                        intent.setAction(android.content.Intent.ACTION_VIEW);
                        String type = Utils.getMimeTypeFromFilePath(file.getPath());
                        intent.setDataAndType(uri, type);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(intent, "Open with"));
                    }
                }
            });

            // A long press always selects and never deselects, and it turns selection mode on.
            // When the pressed row's checkbox is hidden, checkboxes are shown on every row.
            adapter.setOnLongClickListener(new XmlAdapter.LongClickListener() {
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
     * Called by the adapter when a row's own selection toggle is used. Either way selection mode
     * is on afterwards, and only that row is redrawn with notifyItemChanged, not the whole list.
     */
    @Override
    public void OnDocumentSelect(View view, int position) {
        if (documentList.get(position).isSelected()) {
            documentList.get(position).setSelected(false);
            isSelect = true;
            setSelectedFile();
        } else {
            documentList.get(position).setSelected(true);
            if (!isSelect)
                isSelect = true;
            setSelectedFile();
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * Counts the selected rows, stores the count in selected_Item for showMoreOption, shows the
     * bottom bar and reports the count with OnSelected(false, true, count). Send, move and delete
     * are disabled and tinted colorAccent at zero, and enabled and tinted black otherwise. The bar
     * stays visible even when the count is zero.
     */
    private void setSelectedFile() {
        int selectedItem = 0;
        for (int i = 0; i < documentList.size(); i++) {
            if (documentList.get(i).isSelected()) {
                selectedItem++;
            }
        }
        selected_Item = selectedItem;
        llBottomOption.setVisibility(View.VISIBLE);
        selectedHome.OnSelected(false, true, selectedItem);
        if (selectedItem == 0) {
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
     * Depth-first walk that appends to documentList. Any name starting with a dot is skipped, so
     * hidden folders are never entered. Only regular files whose extension equals "xml" in any
     * case are kept, so "A.XML" is listed. Each row starts unselected with its checkbox hidden.
     * The recursion goes as deep as the folder nesting.
     */
    private void getDocumentList(File file) {
        File[] files = file.listFiles();
        // Unreadable directories return null
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (!f.getName().startsWith(".")) {
                if (f.isFile()) {
                    if (Utils.getFilenameExtension(f.getName()).equalsIgnoreCase("xml")) {
                        DocumentModel documentModel = new DocumentModel();
                        documentModel.setName(f.getName());
                        documentModel.setPath(f.getPath());
                        documentModel.setAppType(Utils.getMimeTypeFromFilePath(f.getPath()));
                        documentModel.setSelected(false);
                        documentModel.setCheckboxVisible(false);
                        documentList.add(documentModel);
                    }
                } else if (f.isDirectory()) {
                    getDocumentList(f.getAbsoluteFile());
                }
            }
        }
    }

    /**
     * Deletes the selected rows while loadingDialog is shown. failed records whether any
     * Utils.deleteLeftover call returned false, and onPostExecute reads it to choose the toast.
     */
    class DeleteTask extends AsyncTask<String, Integer, Void> {
        boolean failed = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown only if it is not already showing, so a second delete started
            // meanwhile does not show it twice.
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.setMessage("Delete file...");
                loadingDialog.show();
            }
        }

        @Override
        protected Void doInBackground(String... strings) {
            // Each selected row goes first through the content resolver, then, if still there,
            // through FileUtils. An exception is printed and reported by the toast, and the loop
            // moves on to the next row.
            for (int i = 0; i < documentList.size(); i++) {
                if (documentList.get(i).isSelected()) {
                    File file = new File(documentList.get(i).getPath());
                    // documentList is read here on the worker thread, so it must not change until
                    // onPostExecute clears it. The content resolver is tried first, and
                    // deleteLeftover then handles a file that still exists.
                    Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().
                            getApplicationContext().getPackageName() + ".provider", file);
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
            // Reports a zero selection and rescans; the toast tells whether some files could not be
            // deleted.
            selectedHome.OnSelected(true, false, 0);
            llBottomOption.setVisibility(View.GONE);
            documentList.clear();
            new DocumentTask().execute();
            Toast.makeText(getActivity(), failed ? "Some files could not be deleted" : "Delete file successfully", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        // Releases every subscription made in onCreate under this fragment as key, so no bus event
        // reaches the handlers after destruction.
        RxBus.getInstance().unSubscribe(this);
        super.onDestroy();
    }
}
