/*
 * Finds every ppt, pptx, ppsx and pptm file under external storage and shows them in a list or
 * grid, where the user can open, select, send, copy, move, rename, delete or inspect them. A
 * DocumentTask walks the storage tree in the background into documentList, then
 * setRecyclerViewData builds a fresh PptAdapter over that same list. After that, each action
 * changes the selected and checkbox flags on the shared DocumentModel entries and then notifies
 * the adapter. RxBus events handle re-sorting, grid switching, select-all, closing selection mode
 * and back presses; they are subscribed in onCreate and released in onDestroy. The host activity
 * learns about selection state through OnSelectedHome and about the option sheet through
 * OnDialogShowHome.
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
import com.zalvarex.filemanager.explorer.adapter.PptAdapter;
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

import static android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION;

/**
 * Implements OnDocumentSelect so that each PptAdapter built here can be handed this fragment as
 * its selection callback.
 */
public class PptFragment extends Fragment implements OnDocumentSelect {

    /**
     * Root view inflated in onCreateView, which ButterKnife binds against.
     */
    View view;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Shown in place of the list when a scan finds no matching file.
     */
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Made visible, and given a banner, only when the list holds 10 or more entries.
     */
    @BindView(R.id.ad_view_container)
    FrameLayout adViewContainer;

    @BindView(R.id.lout_more)
    LinearLayout loutMore;

    @BindView(R.id.btn_open_another_app)
    LinearLayout btnOpenAnotherApp;

    @BindView(R.id.btn_copy)
    LinearLayout btnCopy;

    @BindView(R.id.btn_rename)
    LinearLayout btnRename;

    @BindView(R.id.txt_open_another_app)
    AppCompatTextView txtOpenAnotherApp;

    @BindView(R.id.txt_copy)
    AppCompatTextView txtCopy;

    @BindView(R.id.txt_rename)
    AppCompatTextView txtRename;

    @BindView(R.id.btn_details)
    LinearLayout btnDetails;

    @BindView(R.id.txt_details)
    AppCompatTextView txtDetails;

    @BindView(R.id.img_send)
    ImageView imgSend;

    @BindView(R.id.img_move)
    ImageView imgMove;

    @BindView(R.id.img_delete)
    ImageView imgDelete;

    @BindView(R.id.lout_send)
    LinearLayout loutSend;

    @BindView(R.id.lout_move)
    LinearLayout loutMove;

    @BindView(R.id.lout_delete)
    LinearLayout loutDelete;

    /**
     * The "more" option sheet; its visibility is mirrored to the host through dialogShowHome each
     * time it opens or closes.
     */
    @BindView(R.id.ll_more_option)
    RelativeLayout llMoreOption;

    /**
     * Bottom bar with send, move and delete; setSelectedFile shows it, while closing or finishing
     * a selection hides it.
     */
    @BindView(R.id.ll_bottom_option)
    LinearLayout llBottomOption;

    /**
     * Visible from DocumentTask.onPreExecute until onPostExecute.
     */
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * The single list that the scan fills, each adapter displays, and every action reads and
     * flags. It is cleared before each rescan, so it is empty until the new scan ends.
     */
    ArrayList<DocumentModel> documentList = new ArrayList<>();
    /**
     * Replaced with a new instance on every setRecyclerViewData call, so click listeners are
     * attached again each time.
     */
    PptAdapter adapter;
    /**
     * True gives a 3-column grid, false a single column. It is set by the constructor, by the
     * saved preference in onAttach, and by DocumentGridEvent.
     */
    boolean isGrid = false;
    /**
     * While true, a tap on a row toggles its selection instead of opening the file.
     */
    boolean isSelect = false;
    /**
     * Index of the first selected entry, fixed by showMoreOption. Rename, details and open-with
     * all act on this index, even after the selection flags have been cleared.
     */
    int pos = 0;
    LoadAds loadAds;

    /**
     * Built once in initView and reused by every DeleteTask.
     */
    ProgressDialog loadingDialog;

    /**
     * Number of selected entries, recomputed by setSelectedFile. showMoreOption uses it to decide
     * which options are enabled, and every close event resets it to 0.
     */
    int selected_Item = 0;
    OnSelectedHome selectedHome;
    OnDialogShowHome dialogShowHome;

    /**
     * onAttach always runs after construction and assigns all three fields again, from the context
     * and the stored grid preference, so those values win once the fragment is attached.
     */
    public PptFragment(OnSelectedHome selectedHome, boolean isGrid, OnDialogShowHome dialogShowHome) {
        this.selectedHome = selectedHome;
        this.isGrid = isGrid;
        this.dialogShowHome = dialogShowHome;
    }

    public PptFragment() {
    }

    /**
     * A page that the system builds again, after a rotation or a restored process, comes through
     * the empty constructor and takes its callbacks and layout from the host screen here.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must implement both interfaces, or these casts throw ClassCastException
        // while attaching.
        selectedHome = (OnSelectedHome) context;
        dialogShowHome = (OnDialogShowHome) context;
        isGrid = Utils.getDocList_Grid(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_document, container, false);
        // Binding must come before initView, because the DocumentTask it starts touches
        // progressBar and recyclerView in onPreExecute.
        ButterKnife.bind(this, view);
        // Fetched before the first scan ends, because setRecyclerViewData uses it once the list
        // reaches 10 entries.
        loadAds = LoadAds.getInstance(getContext());
        initView();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The five subscriptions are registered under this fragment and live until onDestroy, not
        // just while the view exists.
        closeEvent();
        selectEvent();
        listGridEvent();
        backPressedEvent();
        sortEvent();
    }

    private void sortEvent() {
        // Rescans or re-sorts the shared list in place. Because of observeOn, the handler runs on
        // the main thread; a refresh hands the walk of the storage tree to a DocumentTask.
        // distinctUntilChanged drops an event equal to the one before it, using the event class's
        // equals.
        Subscription subscription = RxBus.getInstance().toObservable(DocumentSortListEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(new Action1<DocumentSortListEvent>() {
                    @Override
                    public void call(DocumentSortListEvent documentSortListEvent) {
                        // A refresh empties the list right away and repopulates it through a new
                        // scan, which also builds a new adapter when it ends.
                        if(documentSortListEvent.isRefresh()){
                            documentList.clear();
                            new DocumentTask().execute();
                        } else {
                            // Type strings are compared ignoring case; a type other than Name,
                            // Size or Date leaves the list as it is.
                            String sortType = documentSortListEvent.getType();
                            if (sortType.equalsIgnoreCase("Name")) {
                                // For Name, the list is re-sorted only when isAscending is true.
                                if (documentSortListEvent.isAscending()) {
                                    sortNameAscending();
                                }
                                // Views are refreshed only when the list has entries.
                                if (documentList != null && documentList.size() != 0) {
                                    adapter.notifyDataSetChanged();
                                }
                            } else if (sortType.equalsIgnoreCase("Size")) {
                                if (documentSortListEvent.isAscending()) {
                                    sortSizeAscending();
                                } else {
                                    sortSizeDescending();
                                }
                                if (documentList != null && documentList.size() != 0) {
                                    adapter.notifyDataSetChanged();
                                }
                            } else if (sortType.equalsIgnoreCase("Date")) {
                                // Date ordering is always newest first, whatever isAscending says.
                                setDateWiseSort();
                                if (documentList != null && documentList.size() != 0) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }

                    }
                }, new Action1<Throwable>() {
                    // An error ends this subscription without any message or log, and further sort
                    // events are no longer received.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        // Keyed by this fragment, the same key onDestroy passes to unSubscribe.
        RxBus.getInstance().addSubscription(this, subscription);
    }

    /**
     * Sorts newest first at minute precision. Each last-modified time is formatted to minutes and
     * parsed back, so the seconds are lost. For example, files changed at 10:15:05 and 10:15:50
     * both become 10:15 and compare equal. The stable sort keeps their earlier order, and the
     * reverse below then flips that pair as well.
     */
    private void setDateWiseSort() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {
            public int compare(DocumentModel documentModel, DocumentModel documentModel1) {
                File file1 = new File(documentModel.getPath());
                File file2 = new File(documentModel1.getPath());

                // A new formatter is made for every comparison, and each comparison reads both
                // files' timestamps from disk.
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");

                String lastModified_f1 = sdf.format(file1.lastModified());
                String lastModified_f2 = sdf.format(file2.lastModified());
                Date date1 = null;
                Date date2 = null;
                try {
                    date1 = sdf.parse(lastModified_f1);
                    date2 = sdf.parse(lastModified_f2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Ascending here, oldest first; the reverse that follows makes it newest first.
                return date1.compareTo(date2);
            }
        });
        Collections.reverse(documentList);
    }

    /**
     * File.length is read on every comparison. It returns 0 for a file that no longer exists, so
     * such entries sink to the end.
     */
    private void sortSizeDescending() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {

            public int compare(DocumentModel documentModel, DocumentModel documentModel1) {
                File file1 = new File(documentModel.getPath());
                File file2 = new File(documentModel1.getPath());

                Long size1 = file1.length();
                Long size2 = file2.length();

                // The arguments are swapped to get the larger size first.
                return size2.compareTo(size1);
            }
        });
    }

    /**
     * Smallest first; for example, a 2 KB file comes before a 5 MB file, and a vanished file with
     * length 0 comes first of all.
     */
    private void sortSizeAscending() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {

            public int compare(DocumentModel documentModel, DocumentModel documentModel1) {
                File file1 = new File(documentModel.getPath());
                File file2 = new File(documentModel1.getPath());

                Long size1 = file1.length();
                Long size2 = file2.length();

                return size1.compareTo(size2);
            }
        });
    }

    /**
     * Compares only the last path segment, ignoring case. So "alpha.pptx" comes before "Beta.ppt",
     * even though plain compareTo would put the capital B first.
     */
    private void sortNameAscending() {
        Collections.sort(documentList, new Comparator<DocumentModel>() {

            public int compare(DocumentModel documentModel, DocumentModel documentModel1) {
                File file1 = new File(documentModel.getPath());
                File file2 = new File(documentModel1.getPath());
                String name1 = file1.getName();
                String name2 = file2.getName();

                return name1.compareToIgnoreCase(name2);
            }
        });
    }

    /**
     * Handles back presses for the "Ppt" page in three steps: close an open option sheet, else
     * leave selection mode, else finish the host activity.
     */
    private void backPressedEvent() {
        Subscription subscription = RxBus.getInstance().toObservable(BackPressedEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(new Action1<BackPressedEvent>() {
                    @Override
                    public void call(BackPressedEvent backPressedEvent) {
                        if (backPressedEvent.getType().equalsIgnoreCase("Ppt")) {
                            if (backPressedEvent.isShowDialog()) {
                                llMoreOption.setVisibility(View.GONE);
                            } else if (backPressedEvent.isSelectedLout()) {
                                // Clears both flags on every entry, so the adapter hides all
                                // checkboxes again.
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
                                // No open layer is left to close, so back leaves the host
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
     * Not filtered by type, so any DocumentGridEvent switches this page too. The layout manager
     * and adapter are rebuilt with the new isGrid.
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
     * Select-all or clear-all for the "Ppt" page. Both branches leave isSelect true, so taps keep
     * toggling rows. setSelectedFile then recounts and shows the bottom bar.
     */
    private void selectEvent() {
        Subscription subscription = RxBus.getInstance().toObservable(DocumentSelectEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(new Action1<DocumentSelectEvent>() {
                    @Override
                    public void call(DocumentSelectEvent documentSelectEvent) {
                        if (documentSelectEvent.getType().equalsIgnoreCase("Ppt")) {
                            if (documentSelectEvent.isSelected()) {
                                for (int j = 0; j < documentList.size(); j++) {
                                    if (documentList.get(j) != null) {
                                        documentList.get(j).setSelected(true);
                                    }
                                }
                                isSelect = true;
                            } else {
                                for (int j = 0; j < documentList.size(); j++) {
                                    documentList.get(j).setSelected(false);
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
     * Leaves selection mode for the "Ppt" page: checkboxes hidden, flags cleared, bottom bar
     * hidden.
     */
    private void closeEvent() {
        Subscription subscription = RxBus.getInstance().toObservable(DocumentCloseEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(new Action1<DocumentCloseEvent>() {
                    @Override
                    public void call(DocumentCloseEvent documentCloseEvent) {
                        if (documentCloseEvent.getType().equalsIgnoreCase("Ppt")) {
                            for (int i = 0; i < documentList.size(); i++) {
                                documentList.get(i).setCheckboxVisible(false);
                                documentList.get(i).setSelected(false);
                            }
                            adapter.notifyDataSetChanged();
                            llBottomOption.setVisibility(View.GONE);
                            isSelect = false;
                        }
                        // Runs for close events of every type, not only "Ppt".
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
        // The scan starts before the dialog exists; the dialog is only needed later, by
        // DeleteTask.
        new DocumentTask().execute();

        loadingDialog = new ProgressDialog(getActivity());
        // A window feature has to be requested before the dialog is first shown.
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage("Delete file...");
        loadingDialog.setCanceledOnTouchOutside(false);

    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Only an OK result with code 200 (copy) or 100 (move), the codes sent from onViewClicked,
        // triggers a rescan. Other codes and cancelled results change nothing.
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
     * ButterKnife routes clicks on these views here. lout_more_top only closes the option sheet.
     */
    @OnClick({R.id.lout_move, R.id.lout_send, R.id.btn_rename, R.id.lout_delete, R.id.lout_more_top, R.id.btn_copy, R.id.btn_open_another_app, R.id.lout_more, R.id.btn_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_details:
                llMoreOption.setVisibility(View.GONE);
                // The host is told the sheet closed before the details dialog opens for the entry
                // at pos.
                dialogShowHome.OnDialogShowHome(false);
                showDetailsDialog();
                break;
            case R.id.lout_delete:
                showDeleteDialog();
                break;
            case R.id.lout_more_top:
                llMoreOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                break;
            case R.id.lout_more:
                // lout_more toggles the sheet: it closes it if open, otherwise showMoreOption sets
                // pos and the enabled options.
                if (llMoreOption.getVisibility() == View.VISIBLE) {
                    llMoreOption.setVisibility(View.GONE);
                    dialogShowHome.OnDialogShowHome(false);
                } else {
                    showMoreOption();
                }
                break;
            case R.id.btn_copy:
                llMoreOption.setVisibility(View.GONE);
                // Collects the selected paths, then clears each selection while keeping checkboxes
                // visible, and tells the host that selection mode ended.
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
                // CopyFileActivity is launched only when at least one path was collected; its
                // result comes back to onActivityResult as code 200.
                if (moveList.size() != 0) {
                    startActivityForResult(new Intent(getContext(), CopyFileActivity.class).putExtra("Type", "Copy").putExtra("moveList", moveList), 200);
                } else {
                    Toast.makeText(getContext(), "Please select file", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_rename:
                llMoreOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                // Clearing the selection first does not change the target, because pos was already
                // fixed when the sheet opened.
                setClose();
                showRenameDialog();
                break;
            case R.id.btn_open_another_app:
                llMoreOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                setClose();
                // pos points to the first selected entry found by showMoreOption.
                File file = new File(documentList.get(pos).getPath());
                // getUriForFile throws IllegalArgumentException when no FileProvider with this
                // authority is set up to share the file's location.
                Uri uri = FileProvider.getUriForFile(getContext().getApplicationContext(), getContext().getPackageName() + ".provider", file);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, Utils.getMimeTypeFromFilePath(file.getPath()));
                // Lets whichever app is picked in the chooser read the content URI.
                intent.addFlags(FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Open with"));
                break;
            // Same steps as copy, but with type "Move" and result code 100.
            case R.id.lout_move:
                llMoreOption.setVisibility(View.GONE);

                ArrayList<String> moveLists = new ArrayList<>();
                for (int i = 0; i < documentList.size(); i++) {
                    if (documentList.get(i).isSelected()) {
                        moveLists.add(documentList.get(i).getPath());
                    }
                    documentList.get(i).setSelected(false);
                    documentList.get(i).setCheckboxVisible(true);
                }
                adapter.notifyDataSetChanged();
                selectedHome.OnSelected(true, false, selected_Item);
                llBottomOption.setVisibility(View.GONE);
                dialogShowHome.OnDialogShowHome(false);
                if (moveLists.size() != 0) {
                    startActivityForResult(new Intent(getContext(), CopyFileActivity.class).putExtra("Type", "Move").putExtra("moveList", moveLists), 100);
                } else {
                    Toast.makeText(getContext(), "Please select file", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.lout_send:
                // The send button is enabled only while at least one entry is selected; see
                // setSelectedFile.
                sendFile();
                break;
            default:
                break;
        }
    }

    /**
     * The dialog is not cancelable, so only Yes or No closes it. Yes sets the static
     * HomeActivity.isUpDate flag before starting the delete.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Are you sure do you want to delete it?");
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        HomeActivity.isUpDate = true;
                        new DeleteTask().execute();
                    }

                });
        builder.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.show();
    }

    private void showRenameDialog() {
        setClose();
        // The file at pos is captured here; the nested listeners rename this file even if the list
        // changes while the dialog is open.
        File selectFile = new File(documentList.get(pos).getPath());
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
        edtFileName.setText(selectFile.getName());

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String extension = Utils.getFilenameExtension(selectFile.getName());
                // An empty name shows a toast. A name equal to the current one, ignoring case,
                // does nothing and leaves the dialog open; for example, "deck.pptx" to
                // "Deck.PPTX".
                if (!edtFileName.getText().toString().isEmpty()) {
                    if (!edtFileName.getText().toString().equalsIgnoreCase(selectFile.getName())) {
                        // Folders are renamed without the extension check.
                        if (!selectFile.isDirectory()) {
                            // A new name without an extension counts as a changed extension
                            String[] nameParts = edtFileName.getText().toString().split("\\.");
                            // Suppose the extension is "pptx". "talk.PPTX" splits into ["talk",
                            // "PPTX"] and renames directly. "talk", "talk." and "talk.pdf" all
                            // fail the check and open the warning dialog, because split drops
                            // trailing empty parts.
                            if (nameParts.length > 1 && nameParts[nameParts.length - 1].equalsIgnoreCase(extension)) {
                                dialog.dismiss();
                                reNameFile(selectFile, edtFileName.getText().toString());
                            } else {
                                // Warning dialog: Cancel puts the old name back in the field and
                                // keeps the rename dialog open; OK closes both and renames anyway.
                                final Dialog dialog1 = new Dialog(getContext(), R.style.WideDialog);
                                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog1.setCancelable(true);
                                dialog1.setContentView(R.layout.dialog_rename_validation);
                                dialog1.setCanceledOnTouchOutside(true);
                                dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog1.getWindow().setGravity(Gravity.BOTTOM);

                                LinearLayout btnCancelDialog = dialog1.findViewById(R.id.btn_cancel);
                                LinearLayout btnOk = dialog1.findViewById(R.id.btn_ok);
                                btnCancelDialog.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog1.dismiss();
                                        edtFileName.setText(selectFile.getName());
                                    }
                                });

                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog1.dismiss();
                                        dialog.dismiss();
                                        reNameFile(selectFile, edtFileName.getText().toString());
                                    }
                                });
                                dialog1.show();
                            }
                        } else {
                            dialog.dismiss();
                            reNameFile(selectFile, edtFileName.getText().toString());
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), "New name can't be empty.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    private void reNameFile(File selectFile, String edtFileName) {
        // The target stays in the same folder; for example, /sdcard/Docs/a.ppt renamed to "b.ppt"
        // becomes /sdcard/Docs/b.ppt.
        File file1 = new File(selectFile.getParent() + "/" + edtFileName);
        // An existing target leaves both files untouched and only shows the same-name dialog.
        if (file1.exists()) {
            showRenameValidationDialog();
        } else {
            // On failure the list and adapter stay as they are; a success clears the list and
            // rescans so the new name appears.
            if (!selectFile.renameTo(file1)) {
                Toast.makeText(getActivity(), "Rename file failed", Toast.LENGTH_SHORT).show();
                return;
            }
            documentList.clear();
            new DocumentTask().execute();
            Toast.makeText(getActivity(), "Rename file successfully", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Informational dialog with a single OK button that only dismisses it.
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

        // Reads every field straight from the file system for the entry at pos, so the values are
        // current as of opening.
        File file = new File(documentList.get(pos).getPath());
        if (file.isDirectory()) {
            ivFolder.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_folder_file));
        } else {
            ivFolder.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_all_type_document));
        }
        txtFileName.setText(file.getName());
        txtLocation.setText(file.getPath());
        // 12-hour clock with an AM/PM marker, day before month, two-digit year.
        txtLastModified.setText(new SimpleDateFormat("dd/MM/yy hh:mm a").format(file.lastModified()));

        // Uses short units scaled to the size, such as KB or MB.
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
        // The selection is cleared only after the dialog has read the entry at pos.
        setClose();
    }

    /**
     * Clears every selection but keeps checkboxes visible, then tells the host selection ended,
     * passing the last count. isSelect is not changed, so taps still toggle rows afterwards.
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

    private void showMoreOption() {
        // pos becomes the first selected index. If nothing is selected, it keeps its previous
        // value.
        for (int i = 0; i < documentList.size(); i++) {
            if (documentList.get(i).isSelected()) {
                pos = i;
                break;
            }
        }

        llMoreOption.setVisibility(View.VISIBLE);
        dialogShowHome.OnDialogShowHome(true);
        // With 0 selected, all four options are disabled. With 2 or more, only copy is enabled.
        // With exactly 1, all four are enabled. For example, 3 selected enables only copy.
        if (selected_Item == 0) {
            btnRename.setClickable(false);
            btnRename.setEnabled(false);
            // colorAccent is used as the disabled text colour and black as the enabled one, here
            // and in setSelectedFile.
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
        // Each selected entry becomes a FileProvider content URI. The wildcard type lets any share
        // target that accepts multiple streams appear in the chooser.
        ArrayList<Uri> files = new ArrayList<>();
        Intent sendIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        for (int i = 0; i < documentList.size(); i++) {
            if (documentList.get(i).isSelected()) {
                Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", new File(documentList.get(i).getPath()));
                files.add(uri);
            }
        }
        sendIntent.setType("*/*");
        sendIntent.addFlags(FLAG_GRANT_READ_URI_PERMISSION);
        sendIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        // NEW_TASK is added because the chooser is started from the context rather than from the
        // fragment.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(Intent.createChooser(sendIntent, "Share with..."));
    }

    private void setRecyclerViewData() {
        // An empty list shows llEmpty and creates no adapter, so the earlier adapter, if any,
        // stays in the field.
        if (documentList != null && documentList.size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            if (documentList.size() >= 10) {
                adViewContainer.setVisibility(View.VISIBLE);
                loadAds.LoadAdaptiveBanner(getActivity(), adViewContainer);
            } else {
                adViewContainer.setVisibility(View.GONE);
            }

            // Grid mode uses 3 columns with _8sdp margins on the left and right; list mode uses no
            // margins.
            if (isGrid) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen._8sdp), 0, getResources().getDimensionPixelSize(R.dimen._8sdp), 0);
                recyclerView.setLayoutParams(layoutParams);
                GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3);
                recyclerView.setLayoutManager(mLayoutManager);
                adapter = new PptAdapter(getActivity(), documentList, this, isGrid);
                recyclerView.setAdapter(adapter);
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0, 0, 0, 0);
                recyclerView.setLayoutParams(layoutParams);
                final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(mLayoutManager);
                adapter = new PptAdapter(getActivity(), documentList, this, isGrid);
                recyclerView.setAdapter(adapter);
            }

            adapter.setOnItemClickListener(new PptAdapter.ClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    // In selection mode a tap flips that entry and recounts. Otherwise the file
                    // opens through a chooser with read access granted.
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
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, Utils.getMimeTypeFromFilePath(file.getPath()));
                        intent.addFlags(FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(intent, "Open with"));
                    }
                }
            });

            adapter.setOnLongClickListener(new PptAdapter.LongClickListener() {
                @Override
                public void onItemLongClick(int position, View v) {
                    // A long press always selects the pressed entry. If its checkbox was hidden,
                    // checkboxes are shown on every entry, and then selection mode begins.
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

    @Override
    public void OnDocumentSelect(View view, int position) {
        // Flips one entry. Either way selection mode is on afterwards and the count is refreshed,
        // and only that row is redrawn.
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

    private void setSelectedFile() {
        // The local count shadows the field and is copied into it once the loop ends.
        int selected_Item = 0;
        for (int i = 0; i < documentList.size(); i++) {
            if (documentList.get(i).isSelected()) {
                selected_Item++;
            }
        }
        this.selected_Item = selected_Item;
        // The bar is shown even with 0 selected, but send, move and delete are then disabled.
        llBottomOption.setVisibility(View.VISIBLE);
        // Tells the host that selection mode is active, with the current count.
        selectedHome.OnSelected(false, true, selected_Item);

        if (selected_Item == 0) {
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
     * execute() queues tasks on AsyncTask's default serial executor, so a scan started while
     * another is running waits for it. Both of them append to documentList.
     */
    class DocumentTask extends AsyncTask<Void, Void, Void> {
        /**
         * Turns the root directory into its path string and back into a File.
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
     * Depth-first walk of the tree. Any name starting with "." is skipped, which excludes hidden
     * files and whole hidden folders. For example, /sdcard/Work/Deck.PPTX is added, while
     * /sdcard/.cache/x.ppt is never reached. The recursion goes as deep as the folder tree.
     */
    private void getDocumentList(File file) {
        File itemsList[] = file.listFiles();
        // Unreadable directories return null
        if (itemsList == null) {
            return;
        }
        for (File items : itemsList) {
            if (!items.getName().startsWith(".")) {
                if (items.isFile()) {
                    String extension = Utils.getFilenameExtension(items.getName());
                    // Extensions are matched ignoring case, against exactly these four.
                    if (extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx") || extension.equalsIgnoreCase("ppsx") || extension.equalsIgnoreCase("pptm")) {
                        DocumentModel documentModel = new DocumentModel();
                        documentModel.setName(items.getName());
                        documentModel.setPath(items.getPath());
                        documentModel.setAppType(Utils.getMimeTypeFromFilePath(items.getPath()));
                        // New entries start unselected with their checkbox hidden.
                        documentModel.setSelected(false);
                        documentModel.setCheckboxVisible(false);
                        documentList.add(documentModel);
                    }
                } else if (items.isDirectory()) {
                    getDocumentList(items.getAbsoluteFile());
                }
            }
        }
    }

    /**
     * For each selected entry, this first deletes through the content resolver using the
     * FileProvider URI, then, if the file is still there, calls FileUtils.forceDelete on the path.
     * An exception is printed and the loop goes on to the next entry. The toast tells whether some
     * files could not be deleted.
     */
    class DeleteTask extends AsyncTask<String, Integer, Void> {
        /**
         * Set in the background and read in onPostExecute to choose which toast to show.
         */
        boolean failed = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown only if it is not already showing, so overlapping deletes do not show it
            // twice.
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.setMessage("Delete file...");
                loadingDialog.show();
            }
        }

        @Override
        protected Void doInBackground(String... strings) {
            // Reads the shared list from the background thread, deleting every entry flagged as
            // selected.
            for (int i = 0; i < documentList.size(); i++) {
                if (documentList.get(i).isSelected()) {
                    File file = new File(documentList.get(i).getPath());
                    Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", file);
                    getActivity().getContentResolver().delete(uri, null, null);
                    // A false return from Utils.deleteLeftover marks the run as partly failed; the
                    // loop still goes on.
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
            // The host is told selection ended with a count of 0, then the list is cleared and
            // rescanned so deleted files disappear.
            selectedHome.OnSelected(true, false, 0);
            llBottomOption.setVisibility(View.GONE);
            documentList.clear();
            new DocumentTask().execute();
            Toast.makeText(getActivity(), failed ? "Some files could not be deleted" : "Delete file successfully", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        // Removes every subscription registered under this fragment before the fragment is
        // destroyed.
        RxBus.getInstance().unSubscribe(this);
        super.onDestroy();
    }
}
