/*
 * Lists the text files found anywhere under external storage and lets the user open, select,
 * share, copy, move, rename, inspect and delete them. A DocumentTask walks the storage tree off
 * the main thread into the shared documentList, and setRecyclerViewData then builds a list or
 * three-column grid adapter over that same list. Selection lives on each DocumentModel:
 * setSelectedFile counts it into selected_Item, which drives the bottom bar and the more-options
 * panel, while pos holds the first selected index for single-file actions. The host screen steers
 * the page through RxBus events subscribed in onCreate and removed in onDestroy, and each
 * successful copy, move, rename or delete clears the list and starts a fresh scan.
 */
package com.zalvarex.filemanager.explorer.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.view.View.OnClickListener;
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
import com.zalvarex.filemanager.explorer.adapter.TextAdapter;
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
 * Acts as the OnDocumentSelect listener handed to TextAdapter, so selection changes made inside
 * the adapter come back through OnDocumentSelect and are counted by setSelectedFile.
 */
public class TextFragment extends Fragment implements OnDocumentSelect {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.ad_view_container)
    FrameLayout adViewContainer;
    @BindView(R.id.lout_delete)
    LinearLayout loutDelete;
    @BindView(R.id.lout_move)
    LinearLayout loutMove;
    @BindView(R.id.lout_more)
    LinearLayout loutMore;
    @BindView(R.id.lout_send)
    LinearLayout loutSend;
    @BindView(R.id.ll_bottom_option)
    LinearLayout llBottomOption;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.img_move)
    ImageView imgMove;
    @BindView(R.id.img_send)
    ImageView imgSend;
    /**
     * Host callback told when selection mode closes, through OnSelected(true, false, count), and
     * when it opens or changes, through OnSelected(false, true, count).
     */
    OnSelectedHome selectedHome;
    /**
     * Host callback told true when the more-options panel is shown and false whenever it is
     * hidden.
     */
    OnDialogShowHome dialogShowHome;
    @BindView(R.id.btn_copy)
    LinearLayout btnCopy;
    @BindView(R.id.btn_details)
    LinearLayout btnDetails;
    @BindView(R.id.btn_open_another_app)
    LinearLayout btnOpenAnotherApp;
    @BindView(R.id.btn_rename)
    LinearLayout btnRename;
    @BindView(R.id.ll_more_option)
    RelativeLayout llMoreOption;
    @BindView(R.id.txt_copy)
    AppCompatTextView txtCopy;
    @BindView(R.id.txt_details)
    AppCompatTextView txtDetails;
    @BindView(R.id.txt_open_another_app)
    AppCompatTextView txtOpenAnotherApp;
    @BindView(R.id.txt_rename)
    AppCompatTextView txtRename;
    View view;
    LoadAds loadAds;
    /**
     * The one list shared by the adapter, the background scan and the delete task; every rescan is
     * preceded by clear() so entries are not doubled.
     */
    ArrayList<DocumentModel> documentList = new ArrayList<>();
    TextAdapter adapter;
    /**
     * Chooses the three-column grid over the single-column list when setRecyclerViewData runs.
     */
    boolean isGrid = false;
    /**
     * While true, a tap on a row toggles its selection instead of opening the file.
     */
    boolean isSelect = false;
    /**
     * pos is the index of the first selected entry, set by showMoreOption and read by rename,
     * details and open-with; selected_Item is the selection count last computed by
     * setSelectedFile.
     */
    int pos = 0, selected_Item = 0;
    /**
     * Built once in initView and shown only for the duration of a DeleteTask.
     */
    ProgressDialog loadingDialog;

    /**
     * The callbacks passed here are overwritten in onAttach by casting the host context, so they
     * matter only if the host differs from the context.
     */
    public TextFragment(OnSelectedHome selectedHome, boolean isGrid, OnDialogShowHome dialogShowHome) {
        this.selectedHome = selectedHome;
        this.isGrid = isGrid;
        this.dialogShowHome = dialogShowHome;
    }

    /**
     * Needed for the system to rebuild the page; everything it leaves unset is filled in by
     * onAttach.
     */
    public TextFragment() {
    }

    /**
     * A page that the system builds again, after a rotation or a restored process, comes through
     * the empty constructor and takes its callbacks and layout from the host screen here.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement both OnSelectedHome and OnDialogShowHome, otherwise
        // these casts throw ClassCastException.
        selectedHome = (OnSelectedHome) context;
        dialogShowHome = (OnDialogShowHome) context;
        // The stored grid preference wins over any value given to the constructor.
        isGrid = Utils.getDocList_Grid(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_document, container, false);
        // Views must be bound before initView, because DocumentTask.onPreExecute immediately
        // touches progressBar and recyclerView.
        ButterKnife.bind(this, view);
        loadAds = LoadAds.getInstance(getContext());
        // Starts the first scan and prepares the delete progress dialog.
        initView();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Subscriptions are made once per fragment instance, not per view, and are keyed by this
        // so onDestroy can remove them all together.
        super.onCreate(savedInstanceState);
        closeEvent();
        selectEvent();
        listGridEvent();
        backPressedEvent();
        sortEvent();
    }

    private void sortEvent() {
        // distinctUntilChanged drops an event equal, by its equals method, to the one just before
        // it; results are delivered on the main thread because the handlers touch views.
        Subscription subscription = RxBus.getInstance().toObservable(DocumentSortListEvent.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged().subscribe(new Action1<DocumentSortListEvent>() {
                    @Override
                    public void call(DocumentSortListEvent documentSortListEvent) {
                        // A refresh request rescans storage instead of reordering what is already
                        // loaded.
                        if (documentSortListEvent.isRefresh()) {
                            // The rescan runs in a DocumentTask, off the main thread.
                            documentList.clear();
                            new DocumentTask().execute();
                        } else {
                            // The type is matched ignoring case; a type other than Name, Size or
                            // Date changes nothing.
                            String type = documentSortListEvent.getType();
                            if (type.equalsIgnoreCase("Name")) {
                                // Only the ascending name order reorders the list; a non-ascending
                                // Name event still refreshes the adapter with the current order.
                                if (documentSortListEvent.isAscending()) {
                                    sortNameAscending();
                                }
                                // The adapter exists only after setRecyclerViewData has seen a
                                // non-empty list, so the refresh is skipped when the list is
                                // empty.
                                if (documentList != null && documentList.size() != 0)
                                    adapter.notifyDataSetChanged();
                            } else if (type.equalsIgnoreCase("Size")) {
                                if (documentSortListEvent.isAscending()) {
                                    sortSizeAscending();
                                } else {
                                    sortSizeDescending();
                                }
                                if (documentList != null && documentList.size() != 0)
                                    adapter.notifyDataSetChanged();
                            } else if (type.equalsIgnoreCase("Date")) {
                                // The date order ignores the ascending flag and always puts the
                                // newest files first.
                                setDateWiseSort();
                                if (documentList != null && documentList.size() != 0)
                                    adapter.notifyDataSetChanged();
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
     * Compares last-modified times at minute precision by formatting each time and parsing it
     * back, then reverses the ascending result so the newest file is first. Example: files changed
     * at 10:15:20 and 10:15:50 both become 10:15 and compare equal, so the stable sort keeps their
     * relative order and the reversal then swaps it.
     */
    private void setDateWiseSort() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(final DocumentModel object1, final DocumentModel object2) {
                File f1 = new File(object1.getPath());
                File f2 = new File(object2.getPath());
                // A new formatter is made for each comparison and uses the default locale, so the
                // format and the parse always agree within one call.
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                String s1 = sdf.format(f1.lastModified());
                String s2 = sdf.format(f2.lastModified());
                Date d1 = null;
                Date d2 = null;
                try {
                    d1 = sdf.parse(s1);
                    d2 = sdf.parse(s2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return d1.compareTo(d2);
            }
        });
        Collections.reverse(documentList);
    }

    /**
     * The lengths are read crosswise, l1 from the second file, which inverts the ascending order.
     * Example: compare(5 KB, 2 KB) yields 2 KB.compareTo(5 KB), a negative value, so the 5 KB file
     * comes first.
     */
    private void sortSizeDescending() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel documentModel, DocumentModel t1) {
                File f1 = new File(documentModel.getPath());
                File f2 = new File(t1.getPath());
                Long l1 = Long.valueOf(f2.length());
                Long l2 = Long.valueOf(f1.length());
                return l1.compareTo(l2);
            }
        });
    }

    /**
     * Orders by File.length(), smallest first; a path that no longer exists reports length 0 and
     * sorts to the front.
     */
    private void sortSizeAscending() {

        Collections.sort(documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel documentModel, DocumentModel t1) {
                File f1 = new File(documentModel.getPath());
                File f2 = new File(t1.getPath());
                Long l1 = Long.valueOf(f1.length());
                Long l2 = Long.valueOf(f2.length());
                return l1.compareTo(l2);
            }
        });
    }

    /**
     * Sorts on the name taken from the path, not on the model's stored name, ignoring case.
     */
    private void sortNameAscending() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel documentModel, DocumentModel t1) {
                File f1 = new File(documentModel.getPath());
                File f2 = new File(t1.getPath());
                return f1.getName().compareToIgnoreCase(f2.getName());
            }
        });
    }

    /**
     * Back press resolves in three steps: an open more-options panel is closed first, then an
     * active selection is cleared, and only then is the activity finished. Only events typed Text
     * are handled here.
     */
    private void backPressedEvent() {
        Subscription subscription = RxBus.getInstance().toObservable(BackPressedEvent.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged().subscribe(new Action1<BackPressedEvent>() {
                    @Override
                    public void call(BackPressedEvent backPressedEvent) {
                        if (backPressedEvent.getType().equalsIgnoreCase("Text")) {
                            if (backPressedEvent.isShowDialog()) {
                                llMoreOption.setVisibility(View.GONE);
                            } else if (backPressedEvent.isSelectedLout()) {
                                // Null entries are skipped while clearing selection and hiding
                                // every checkbox.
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
                                // Finishes the whole host activity, not just this page.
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
     * Stores the new layout choice and rebuilds the adapter and layout manager with it.
     */
    private void listGridEvent() {
        Subscription subscription = RxBus.getInstance().toObservable(DocumentGridEvent.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged().subscribe(new Action1<DocumentGridEvent>() {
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
     * Selects or clears every entry for events typed Text; either way the page stays in selection
     * mode, and setSelectedFile then recounts and updates the bottom bar and the host.
     */
    private void selectEvent() {
        Subscription subscription = RxBus.getInstance().toObservable(DocumentSelectEvent.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged().subscribe(new Action1<DocumentSelectEvent>() {
                    @Override
                    public void call(DocumentSelectEvent documentSelectEvent) {
                        if (documentSelectEvent.getType().equalsIgnoreCase("Text")) {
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
     * Leaves selection mode for events typed Text, clearing selections and hiding every checkbox.
     */
    private void closeEvent() {
        Subscription subscription = RxBus.getInstance().toObservable(DocumentCloseEvent.class)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged().subscribe(new Action1<DocumentCloseEvent>() {
                    @Override
                    public void call(DocumentCloseEvent documentCloseEvent) {
                        if (documentCloseEvent.getType().equalsIgnoreCase("Text")) {
                            for (int i = 0; i < documentList.size(); i++) {
                                documentList.get(i).setSelected(false);
                                documentList.get(i).setCheckboxVisible(false);

                            }
                            adapter.notifyDataSetChanged();
                            llBottomOption.setVisibility(View.GONE);
                            isSelect = false;
                        }
                        // The count is reset for every close event, whatever its type.
                        selected_Item = 0;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        RxBus.getInstance().addSubscription(this, subscription);
    }

    private void initView() {
        // The scan starts before the dialog is built; the dialog is only needed later by
        // DeleteTask.
        new DocumentTask().execute();
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage("Delete file...");
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * One handler for all panel and bottom-bar buttons, bound by ButterKnife to the listed ids.
     */
    @OnClick({R.id.btn_copy, R.id.btn_details, R.id.btn_open_another_app, R.id.btn_rename,
            R.id.lout_delete, R.id.lout_more, R.id.lout_more_top, R.id.lout_move, R.id.lout_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_copy:
                llMoreOption.setVisibility(View.GONE);
                // Collects the selected paths, then clears every selection while keeping
                // checkboxes visible; the collected list is what goes to CopyFileActivity under
                // request code 200.
                ArrayList<String> strings = new ArrayList<>();
                for (int i = 0; i < documentList.size(); i++) {
                    if (documentList.get(i).isSelected()) {
                        strings.add(documentList.get(i).getPath());
                    }
                    documentList.get(i).setSelected(false);
                    documentList.get(i).setCheckboxVisible(true);
                }
                adapter.notifyDataSetChanged();
                // Tells the host that selection mode has closed, passing the count as it stood
                // before the clear.
                selectedHome.OnSelected(true, false, selected_Item);
                llBottomOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                // With nothing selected no activity starts and a toast is shown instead.
                if (strings.size() != 0)
                    startActivityForResult(new Intent(getContext(), CopyFileActivity.class).putExtra("Type", "Copy").putExtra("moveList", strings), 200);
                else
                    Toast.makeText(getContext(), "Please select file", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_details:
                llMoreOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                showDetailsDialog();
                break;
            case R.id.btn_open_another_app:
                llMoreOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                setClose();
                // pos was set by showMoreOption; setClose only clears the flags, so the index
                // still points at the chosen entry.
                File files = new File(documentList.get(pos).getPath());
                // FileProvider.getUriForFile throws IllegalArgumentException unless the file lies
                // under a path configured for the provider with this authority.
                Uri path1 = FileProvider.getUriForFile(getContext().getApplicationContext(), getContext().getPackageName() + ".provider",
                        files);
                Intent intent1 = new Intent();
                intent1.setAction(Intent.ACTION_VIEW);
                intent1.setDataAndType(path1, Utils.getMimeTypeFromFilePath(files.getPath()));
                intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The read-URI grant lets the chosen viewer open the content URI without storage
                // permission of its own.
                startActivity(Intent.createChooser(intent1, "Open with"));
                break;
            case R.id.btn_rename:
                llMoreOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                setClose();
                showRenameDialog();
                break;
            case R.id.lout_delete:
                showDeleteDialog();
                break;
            case R.id.lout_more:
                if (llMoreOption.getVisibility() == View.VISIBLE) {
                    llMoreOption.setVisibility(View.GONE);
                    dialogShowHome.OnDialogShowHome(false);
                } else {
                    showMoreOption();
                }

                break;
            // Taps on the area around the panel close it without acting.
            case R.id.lout_more_top:
                llMoreOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                break;
            case R.id.lout_move:
                llMoreOption.setVisibility(View.GONE);
                // Same flow as copy, but the list goes to CopyFileActivity with type Move under
                // request code 100.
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
                if (moveList.size() != 0)
                    startActivityForResult(new Intent(getContext(), CopyFileActivity.class).putExtra("Type", "Move").putExtra("moveList", moveList), 100);
                else
                    Toast.makeText(getContext(), "Please select file", Toast.LENGTH_SHORT).show();
                break;
            case R.id.lout_send:
                sendFile();
                break;
        }
    }

    /**
     * Only RESULT_OK with request code 200, copy, or 100, move, triggers a rescan and a toast;
     * anything else is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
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

    private void showDeleteDialog() {
        AlertDialog.Builder materialAlertDialog = new AlertDialog.Builder(getActivity());
        materialAlertDialog.setMessage("Are you sure do you want to delete it?");
        materialAlertDialog.setCancelable(false);
        // The delete starts only after the user confirms; the dialog cannot be dismissed by
        // touching outside it.
        materialAlertDialog.setPositiveButton("Yes", (dialog, which) -> {
            dialog.dismiss();
            HomeActivity.isUpDate = true;
            new DeleteTask().execute();
        });
        materialAlertDialog.setNegativeButton("No", (dialog, which) -> {
            dialog.dismiss();
        });
        materialAlertDialog.show();
    }

    /**
     * Renames the entry at pos. Empty text is refused with a toast; text equal to the old name
     * ignoring case does nothing and leaves the dialog open; a directory is renamed at once; a
     * file whose new extension differs is first confirmed in a second dialog.
     */
    private void showRenameDialog() {
        setClose();
        File file = new File(documentList.get(pos).getPath());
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
        // The field starts with the full current name, extension included.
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

                // The extension is taken from the old name so the new one can be compared with it.
                // Example: report.txt renamed to draft.TXT keeps txt ignoring case and is renamed
                // with no confirmation.
                String fileFormat = Utils.getFilenameExtension(file.getName());

                if (!edtFileName.getText().toString().isEmpty()) {
                    if (!edtFileName.getText().toString().equalsIgnoreCase(file.getName())) {
                        if (!file.isDirectory()) {
                            // a name without an extension counts as a changed extension
                            String[] nameParts = edtFileName.getText().toString().split("\\.");
                            // The part after the last dot is compared with the old extension. A
                            // mismatch asks for confirmation before renaming.
                            if (nameParts.length < 2 || !nameParts[nameParts.length - 1].equalsIgnoreCase(fileFormat)) {

                                Log.e("","show mimeType dialog");

                                final Dialog dialog1 = new Dialog(getContext(), R.style.WideDialog);
                                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog1.setCancelable(true);
                                dialog1.setContentView(R.layout.dialog_rename_validation);
                                dialog1.setCanceledOnTouchOutside(true);
                                dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog1.getWindow().setGravity(Gravity.BOTTOM);

                                dialog1.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog1.dismiss();
                                        // Cancelling the confirmation restores the old name in the
                                        // field and keeps the rename dialog open.
                                        edtFileName.setText(file.getName());
                                    }
                                });

                                dialog1.findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog1.dismiss();
                                        dialog.dismiss();
                                        // The field is read again at this point, so the name used
                                        // is what the field holds when the user confirms.
                                        reNameFile(file, edtFileName.getText().toString());
                                    }
                                });
                                dialog1.show();
                            } else {

                                Log.e("","rename");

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

    /**
     * The target stays in the same parent directory. An existing target is never overwritten: the
     * user sees the same-name dialog and nothing changes.
     */
    private void reNameFile(File file, String name) {
        File file2 = new File(file.getParent() + "/" + name);
        Log.e("1", "file name: " + file.getPath());
        Log.e("2", "file2 name: " + file2.getPath());

        if (file2.exists()) {
            Log.e("rename", "File already exists!");
            showRenameValidationDialog();
        } else {
            // A failed rename is reported and leaves the list as it is.
            boolean rename = file.renameTo(file2);
            if (rename) {
                Log.e("LOG", "File renamed...");
            } else {
                Log.e("LOG", "File not renamed...");
                Toast.makeText(getActivity(), "Rename file failed", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only a successful rename rescans, so the list and its paths match the disk again.
            documentList.clear();
            new DocumentTask().execute();
            Toast.makeText(getActivity(), "Rename file successfully", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A notice with a single OK button that only closes it.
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
        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Fills the details dialog for the entry at pos: icon by file or directory, name, full path,
     * last-modified time in 12-hour form, short size string, and hidden, readable and writable
     * flags as Yes or No.
     */
    @SuppressLint("SetTextI18n")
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

        File file = new File(documentList.get(pos).getPath());

        if (file.isDirectory()) {
            ivFolder.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_folder_file));
        } else {
            ivFolder.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_all_type_document));
        }

        txtFileName.setText(file.getName());
        txtLocation.setText(file.getPath());
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy hh:mm a");
        txtLastModified.setText(sdf.format(file.lastModified()));
        // Formatter.formatShortFileSize picks the unit from the size and the device locale.
        String fileSize = Formatter.formatShortFileSize(getActivity(), file.length());
        txtSize.setText(fileSize);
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
        // Selection is cleared after the dialog is shown; the dialog has already read its file
        // from pos.
        setClose();
    }

    /**
     * Clears every selection but keeps checkboxes visible, tells the host selection has closed and
     * hides the bottom bar; isSelect is left as it is.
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
     * pos becomes the first selected index; with nothing selected it keeps its earlier value.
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


        // The count decides the panel: none selected disables all four actions, two or more allow
        // only copy, and exactly one enables rename, open-with, details and copy. Disabled labels
        // are drawn in the accent color, enabled ones in black.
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
     * The local list of URIs shadows the field, so the field is reached through this.
     */
    private void sendFile() {

        ArrayList<Uri> documentList = new ArrayList<>();

        Intent intent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
        for (int i = 0; i < this.documentList.size(); i++) {
            if (this.documentList.get(i).isSelected()) {
                documentList.add(FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider",
                        new File(this.documentList.get(i).getPath())));
            }
        }
        // The MIME type is set to any type because a single share can mix files.
        intent.setType("*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, documentList);
        // The chooser is started from a context rather than the fragment, hence the new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(Intent.createChooser(intent, "Share with..."));
    }

    /**
     * Runs after every scan and every grid toggle and makes a new adapter each time, so both click
     * listeners are set again on it.
     */
    private void setRecyclerViewData() {

        if (documentList != null && documentList.size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);

            // The banner is loaded only when the list has ten or more entries; smaller lists hide
            // its container.
            if (documentList.size() >= 10) {
                adViewContainer.setVisibility(View.VISIBLE);
                loadAds.LoadAdaptiveBanner(getActivity(), adViewContainer);
            } else {
                adViewContainer.setVisibility(View.GONE);
            }

            if (isGrid) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                // The grid gets side margins of the _8sdp dimension; the list uses none.
                params.setMargins(getResources().getDimensionPixelSize(R.dimen._8sdp),
                        0, getResources().getDimensionPixelSize(R.dimen._8sdp), 0);
                recyclerView.setLayoutParams(params);
                GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
                recyclerView.setLayoutManager(manager);
                adapter = new TextAdapter(getActivity(), documentList, this, isGrid);
                recyclerView.setAdapter(adapter);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(0, 0, 0, 0);
                recyclerView.setLayoutParams(params);
                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(manager);
                adapter = new TextAdapter(getActivity(), documentList, this, isGrid);
                recyclerView.setAdapter(adapter);
            }
            adapter.setOnItemClickListener(new TextAdapter.ClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    // In selection mode a tap flips that entry and recounts; otherwise the file
                    // opens in a viewer chosen by the user.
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
                        Uri path = FileProvider.getUriForFile(getContext().getApplicationContext(), getContext().getPackageName() + ".provider",
                                file);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(path, Utils.getMimeTypeFromFilePath(file.getPath()));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(intent, "Open with"));
                    }
                }
            });
            adapter.setOnLongClickListener(new TextAdapter.LongClickListener() {
                @Override
                public void onItemLongClick(int position, View v) {
                    // A long press always selects the pressed entry; if its checkbox was hidden,
                    // every checkbox is shown and the page enters selection mode.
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
            // With no entries the empty view replaces the list.
            recyclerView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by the adapter for an entry's selection; both branches leave the page in selection
     * mode, and only that row is redrawn.
     */
    @Override
    public void OnDocumentSelect(View view, int pos) {
        if (documentList.get(pos).isSelected()) {
            documentList.get(pos).setSelected(false);
            isSelect = true;
            setSelectedFile();
        } else {
            documentList.get(pos).setSelected(true);
            if (!isSelect) {
                isSelect = true;
            }
            setSelectedFile();
        }
        adapter.notifyItemChanged(pos);
    }

    /**
     * Counts the selected entries into selected_Item, shows the bottom bar and reports the count
     * to the host. Example: three of ten selected gives selected_Item 3 and enables send, move and
     * delete; zero keeps the bar visible but disables all three and tints their icons in the
     * accent color.
     */
    private void setSelectedFile() {
        int size = 0;
        for (int i = 0; i < documentList.size(); i++) {
            if (documentList.get(i).isSelected()) {
                size = size + 1;
            }
        }
        selected_Item = size;
        llBottomOption.setVisibility(View.VISIBLE);
        selectedHome.OnSelected(false, true, size);
        if (size == 0) {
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
     * Walks the tree recursively on the background thread, appending every file whose extension is
     * txt, tex or text, ignoring case. Any name starting with a dot is skipped, directory or file,
     * so nothing inside a hidden directory is reached.
     */
    private void getDocumentList(File dir) {
        File listFile[] = dir.listFiles();
        // unreadable directories return null
        if (listFile == null) {
            return;
        }
        for (File file : listFile) {
            if (!file.getName().startsWith(".")) {
                if (file.isFile()) {
                    String fileFormat = Utils.getFilenameExtension(file.getName());
                    // Example: Notes.TXT is added, while notes.txt.bak is not, since its extension
                    // is bak.
                    if (fileFormat.equalsIgnoreCase("txt") || fileFormat.equalsIgnoreCase("tex") || fileFormat.equalsIgnoreCase("text")) {
                        DocumentModel documentModel = new DocumentModel();
                        documentModel.setName(file.getName());
                        documentModel.setPath(file.getPath());
                        documentModel.setAppType(Utils.getMimeTypeFromFilePath(file.getPath()));
                        documentModel.setSelected(false);
                        documentModel.setCheckboxVisible(false);
                        documentList.add(documentModel);
                    }
                } else if (file.isDirectory()) {
                    // Recursion goes one stack frame deeper per directory level.
                    getDocumentList(file.getAbsoluteFile());
                }
            }
        }
    }

    /**
     * Scans external storage from its root into documentList; callers clear the list first, and
     * each instance, like any AsyncTask, can run only once, hence the new DocumentTask every time.
     */
    class DocumentTask extends AsyncTask<Void, Void, Void> {

        /**
         * The root is read when the task is constructed.
         */
        File path = new File("" + Environment.getExternalStorageDirectory());

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            // The list is refilled off the main thread, so no adapter reads it until the scan ends.
            recyclerView.setAdapter(null);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            getDocumentList(path);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The new list is shown only after the scan returns on the main thread.
            progressBar.setVisibility(View.GONE);
            setRecyclerViewData();
        }
    }

    /**
     * Deletes every selected entry off the main thread behind the progress dialog, then rescans.
     */
    class DeleteTask extends AsyncTask<String, Integer, Void> {
        /**
         * Set when any file fails to delete, choosing the toast shown at the end.
         */
        boolean failed = false;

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

            // For each selected file, the content-resolver delete is tried first and the file is
            // then, if still there, removed through FileUtils. An exception is printed and reported
            // by the toast, and the loop moves on to the next file.
            for (int i = 0; i < documentList.size(); i++) {
                if (documentList.get(i).isSelected()) {
                    File file = new File(documentList.get(i).getPath());
                    // The content URI is built through the same provider authority the rest of the
                    // page uses.
                    final Uri fileUri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider",
                            file);

                    getActivity().getContentResolver().delete(fileUri, null, null);

                    // A false result from Utils.deleteLeftover marks the run as partly failed
                    // while the loop goes on with the next file.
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
            // Tells the host selection has closed with a count of zero before the rescan.
            selectedHome.OnSelected(true, false, 0);
            llBottomOption.setVisibility(View.GONE);
            documentList.clear();
            new DocumentTask().execute();
            Toast.makeText(getActivity(), failed ? "Some files could not be deleted" : "Delete file successfully", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        // Removes every subscription registered under this fragment, so no handler runs on its
        // views afterwards.
        RxBus.getInstance().unSubscribe(this);
        super.onDestroy();
    }
}
