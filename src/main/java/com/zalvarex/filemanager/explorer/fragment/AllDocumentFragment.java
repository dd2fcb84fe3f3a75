/*
 * Finds every document file on external storage, shows the results as a list or a grid, and lets
 * the user pick entries and act on them: share, move, copy, delete, rename, open in another app,
 * or view details. DocumentTask walks the storage tree into documentList, and setRecyclerViewData
 * then builds an adapter over that same list. The other actions read or change the selected flags
 * on its entries, and setSelectedFile counts them into selected_Item and reports the count to the
 * host screen. Sort, grid, select, close and back commands arrive as RxBus events, subscribed in
 * onCreate and released in onDestroy. After files change on disk, the list is cleared and scanned
 * again, because the scan only appends.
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
import com.zalvarex.filemanager.explorer.adapter.AllDocumentAdapter;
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
 * Implements OnDocumentSelect because the adapter is handed this fragment and reports single-row
 * checkbox taps back through that interface.
 */
public class AllDocumentFragment extends Fragment implements OnDocumentSelect {

    /**
     * Holds the adaptive banner, which is shown only when the list has ten or more documents.
     */
    @BindView(R.id.ad_view_container)
    FrameLayout adViewContainer;
    /**
     * A new instance is made on every setRecyclerViewData call that finds a non-empty list, so it
     * stays unset until a scan has found at least one document.
     */
    AllDocumentAdapter adapter;
    @BindView(R.id.btn_copy)
    LinearLayout btnCopy;
    @BindView(R.id.btn_details)
    LinearLayout btnDetails;
    @BindView(R.id.btn_open_another_app)
    LinearLayout btnOpenAnotherApp;
    @BindView(R.id.btn_rename)
    LinearLayout btnRename;
    /**
     * The one list shared by the scan, the sorts, the adapter and every action. Each entry carries
     * its own selected and checkbox-visible flags, and indexes from adapter callbacks point into
     * it.
     */
    ArrayList<DocumentModel> documentList = new ArrayList<>();
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.img_move)
    ImageView imgMove;
    @BindView(R.id.img_send)
    ImageView imgSend;
    /**
     * Chooses a three-column grid or a single column. It is set by the constructor, then by
     * onAttach from the saved setting, and later by DocumentGridEvent.
     */
    boolean isGrid = false;
    /**
     * While true, tapping a row toggles its selection instead of opening the file. Long click,
     * OnDocumentSelect and the select event set it; the close and back events clear it.
     */
    boolean isSelect = false;
    LoadAds loadAds;
    @BindView(R.id.ll_bottom_option)
    LinearLayout llBottomOption;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_more_option)
    RelativeLayout llMoreOption;
    /**
     * Built once in initView and reused by every DeleteTask while files are being removed.
     */
    ProgressDialog loadingDialog;
    @BindView(R.id.lout_delete)
    LinearLayout loutDelete;
    @BindView(R.id.lout_more)
    LinearLayout loutMore;
    @BindView(R.id.lout_move)
    LinearLayout loutMove;
    @BindView(R.id.lout_send)
    LinearLayout loutSend;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txt_copy)
    AppCompatTextView txtCopy;
    @BindView(R.id.txt_details)
    AppCompatTextView txtDetails;
    @BindView(R.id.txt_open_another_app)
    AppCompatTextView txtOpenAnotherApp;
    @BindView(R.id.txt_rename)
    AppCompatTextView txtRename;
    View view;
    /**
     * Number of selected entries as of the last setSelectedFile call. showMoreOption uses it to
     * enable buttons, and it is passed to the host. Any DocumentCloseEvent resets it to zero.
     */
    int selected_Item = 0;
    /**
     * Told true when the more-options panel opens and false whenever a handler closes it.
     */
    OnDialogShowHome dialogShowHome;
    /**
     * Index of the first selected entry when the more-options panel was last opened. Rename,
     * details and open-with act on this one entry only.
     */
    int pos = 0;
    /**
     * Host callback. During selection it receives false, true and the count; when the bottom bar
     * is dismissed it receives true, false and a count.
     */
    OnSelectedHome selectedHome;

    /**
     * onAttach runs before the view is created and sets these same three fields from the host
     * activity and the saved setting, so the values passed here are replaced then.
     */
    public AllDocumentFragment(OnSelectedHome onSelectedHome, boolean isGrid, OnDialogShowHome onDialogShowHome) {
        this.selectedHome = onSelectedHome;
        this.isGrid = isGrid;
        this.dialogShowHome = onDialogShowHome;
    }

    /**
     * Leaves the callbacks unset until onAttach fills them from the host activity.
     */
    public AllDocumentFragment() {
    }

    /**
     * A page that the system builds again, after a rotation or a restored process, comes through
     * the empty constructor and takes its callbacks and layout from the host screen here.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement both OnSelectedHome and OnDialogShowHome, or these
        // casts throw ClassCastException.
        selectedHome = (OnSelectedHome) context;
        dialogShowHome = (OnDialogShowHome) context;
        // The saved setting wins over any value passed to the constructor.
        isGrid = Utils.getDocList_Grid(context);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        this.view = layoutInflater.inflate(R.layout.fragment_document, viewGroup, false);
        // Must run before initView. The scan's onPreExecute touches progressBar and recyclerView,
        // and the click handler only works once ButterKnife has bound it.
        ButterKnife.bind(this, this.view);
        this.loadAds = LoadAds.getInstance(getContext());
        // Starts the first scan each time the view is created.
        initView();
        return this.view;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // The subscriptions are made in onCreate, so they last as long as the fragment, not just
        // its view, and onDestroy releases them all together.
        super.onCreate(bundle);
        closeEvent();
        selectEvent();
        listGridEvent();
        backPressedEvent();
        sortEvent();
    }

    private void sortEvent() {
        // observeOn moves each event to the main thread so the handler can touch views and the
        // adapter. distinctUntilChanged drops an event that equals the one just before it, so the
        // same request sent twice in a row is handled once.
        Subscription subscribe = RxBus.getInstance().toObservable(DocumentSortListEvent.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(new Action1<DocumentSortListEvent>() {
            public void call(DocumentSortListEvent documentSortListEvent) {
                // A refresh request rescans storage instead of reordering what is already loaded.
                if (documentSortListEvent.isRefresh()) {
                    AllDocumentFragment.this.documentList.clear();
                    // getDocumentList appends, so the list is cleared first. The rescan runs in a
                    // DocumentTask, off the main thread.
                    new DocumentTask().execute();
                    return;
                }
                // The type is matched to Name, Size or Date ignoring case. Any other type changes
                // nothing.
                String type = documentSortListEvent.getType();
                if (type.equalsIgnoreCase("Name")) {
                    if (documentSortListEvent.isAscending()) {
                        AllDocumentFragment.this.sortNameAscending();
                    }
                    // The adapter is told only when there is something to show, because an empty
                    // list keeps the empty view and has no adapter to refresh.
                    if (AllDocumentFragment.this.documentList != null && AllDocumentFragment.this.documentList.size() != 0) {
                        AllDocumentFragment.this.adapter.notifyDataSetChanged();
                    }
                } else if (type.equalsIgnoreCase("Size")) {
                    if (documentSortListEvent.isAscending()) {
                        AllDocumentFragment.this.sortSizeAscending();
                    } else {
                        AllDocumentFragment.this.sortSizeDescending();
                    }
                    if (AllDocumentFragment.this.documentList != null && AllDocumentFragment.this.documentList.size() != 0) {
                        AllDocumentFragment.this.adapter.notifyDataSetChanged();
                    }
                } else if (type.equalsIgnoreCase("Date")) {
                    AllDocumentFragment.this.setDateWiseSort();
                    if (AllDocumentFragment.this.documentList != null && AllDocumentFragment.this.documentList.size() != 0) {
                        AllDocumentFragment.this.adapter.notifyDataSetChanged();
                    }
                }
            }
        }, new Action1<Throwable>() {
            public void call(Throwable throwable) {
            }
        });
        // Registered under this fragment, so unSubscribe(this) in onDestroy ends it with the
        // others.
        RxBus.getInstance().addSubscription(this, subscribe);
    }

    // Newest first, compared at minute precision.
    private void setDateWiseSort() {
        // Each comparison formats both modification times to minutes and parses them back, which
        // drops seconds and milliseconds. Files changed at 10:15:05 and 10:15:59 both become 10:15
        // and compare equal.
        Collections.sort(this.documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel documentModel, DocumentModel otherModel) {
                File file = new File(documentModel.getPath());
                File otherFile = new File(otherModel.getPath());
                // Format and parse share one instance, with the same locale and time zone, so the
                // round trip gives back the same minute.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                String formattedDate = simpleDateFormat.format(Long.valueOf(file.lastModified()));
                String otherFormattedDate = simpleDateFormat.format(Long.valueOf(otherFile.lastModified()));
                Date date = null;
                Date otherDate = null;
                try {
                    date = simpleDateFormat.parse(formattedDate);
                    otherDate = simpleDateFormat.parse(otherFormattedDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return date.compareTo(otherDate);
            }
        });
        // The sort gives oldest first, and reversing gives newest first. Collections.sort is
        // stable, so entries from the same minute end up in the reverse of their earlier relative
        // order.
        Collections.reverse(this.documentList);
    }

    private void sortSizeDescending() {
        Collections.sort(this.documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel documentModel, DocumentModel otherModel) {
                // The arguments are swapped, so larger files come first. File.length is read from
                // disk on every comparison, and a file that no longer exists reports 0 and sorts
                // as empty.
                return Long.valueOf(new File(otherModel.getPath()).length()).compareTo(Long.valueOf(new File(documentModel.getPath()).length()));
            }
        });
    }

    private void sortSizeAscending() {
        Collections.sort(this.documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel documentModel, DocumentModel otherModel) {
                // Smallest first. For example, files of 10, 500 and 3 bytes end up in the order 3,
                // 10, 500.
                return Long.valueOf(new File(documentModel.getPath()).length()).compareTo(Long.valueOf(new File(otherModel.getPath()).length()));
            }
        });
    }

    private void sortNameAscending() {
        Collections.sort(this.documentList, new Comparator<DocumentModel>() {
            @Override
            public int compare(DocumentModel documentModel, DocumentModel otherModel) {
                // Uses the file name taken from the stored path, ignoring case, so apple.pdf sorts
                // before Banana.doc.
                return new File(documentModel.getPath()).getName().compareToIgnoreCase(new File(otherModel.getPath()).getName());
            }
        });
    }

    private void backPressedEvent() {
        Subscription subscribe = RxBus.getInstance().toObservable(BackPressedEvent.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(new Action1<BackPressedEvent>() {
            public void call(BackPressedEvent backPressedEvent) {
                // Only the AllDoc page reacts, matched ignoring case. The checks run in order: an
                // open panel is closed first, then an active selection is dropped, and only when
                // neither is present does the activity finish.
                if (backPressedEvent.getType().equalsIgnoreCase("AllDoc")) {
                    if (backPressedEvent.isShowDialog()) {
                        AllDocumentFragment.this.llMoreOption.setVisibility(View.GONE);
                    } else if (backPressedEvent.isSelectedLout()) {
                        // Clears selection and hides every checkbox, skipping null entries, then
                        // leaves selection mode.
                        for (int i = 0; i < AllDocumentFragment.this.documentList.size(); i++) {
                            if (AllDocumentFragment.this.documentList.get(i) != null) {
                                AllDocumentFragment.this.documentList.get(i).setSelected(false);
                                AllDocumentFragment.this.documentList.get(i).setCheckboxVisible(false);
                            }
                        }
                        AllDocumentFragment.this.adapter.notifyDataSetChanged();
                        AllDocumentFragment.this.llBottomOption.setVisibility(View.GONE);
                        AllDocumentFragment.this.isSelect = false;
                    } else {
                        AllDocumentFragment.this.getActivity().finish();
                    }
                }
            }
        }, new Action1<Throwable>() {
            public void call(Throwable throwable) {
            }
        });
        RxBus.getInstance().addSubscription(this, subscribe);
    }

    private void listGridEvent() {
        Subscription subscribe = RxBus.getInstance().toObservable(DocumentGridEvent.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(new Action1<DocumentGridEvent>() {
            public void call(DocumentGridEvent documentGridEvent) {
                // Only the layout changes. setRecyclerViewData builds a new layout manager and
                // adapter over the same, unchanged list.
                AllDocumentFragment.this.isGrid = documentGridEvent.isGrid();
                AllDocumentFragment.this.setRecyclerViewData();
            }
        }, new Action1<Throwable>() {
            public void call(Throwable throwable) {
            }
        });
        RxBus.getInstance().addSubscription(this, subscribe);
    }

    private void selectEvent() {
        Subscription subscribe = RxBus.getInstance().toObservable(DocumentSelectEvent.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(new Action1<DocumentSelectEvent>() {
            public void call(DocumentSelectEvent documentSelectEvent) {
                // The type is matched ignoring case, so ALLDoc and AllDoc are the same page.
                if (documentSelectEvent.getType().equalsIgnoreCase("ALLDoc")) {
                    if (documentSelectEvent.isSelected()) {
                        // Select-all marks every non-null entry. Checkbox visibility is left as it
                        // is.
                        for (int i = 0; i < AllDocumentFragment.this.documentList.size(); i++) {
                            if (AllDocumentFragment.this.documentList.get(i) != null) {
                                AllDocumentFragment.this.documentList.get(i).setSelected(true);
                            }
                        }
                        AllDocumentFragment.this.isSelect = true;
                    } else {
                        // Both branches leave isSelect true, so taps keep toggling rows even when
                        // nothing is selected.
                        for (int j = 0; j < AllDocumentFragment.this.documentList.size(); j++) {
                            AllDocumentFragment.this.documentList.get(j).setSelected(false);
                        }
                        AllDocumentFragment.this.isSelect = true;
                    }
                    AllDocumentFragment.this.adapter.notifyDataSetChanged();
                    // Recounts the selection and shows the bottom bar with the new count.
                    AllDocumentFragment.this.setSelectedFile();
                }
            }
        }, new Action1<Throwable>() {
            public void call(Throwable throwable) {
            }
        });
        RxBus.getInstance().addSubscription(this, subscribe);
    }

    private void closeEvent() {
        Subscription subscribe = RxBus.getInstance().toObservable(DocumentCloseEvent.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(new Action1<DocumentCloseEvent>() {
            public void call(DocumentCloseEvent documentCloseEvent) {
                if (documentCloseEvent.getType().equalsIgnoreCase("ALLDoc")) {
                    // Returns every entry to the plain state, with no selection and no checkbox.
                    for (int i = 0; i < AllDocumentFragment.this.documentList.size(); i++) {
                        AllDocumentFragment.this.documentList.get(i).setSelected(false);
                        AllDocumentFragment.this.documentList.get(i).setCheckboxVisible(false);
                    }
                    AllDocumentFragment.this.adapter.notifyDataSetChanged();
                    AllDocumentFragment.this.llBottomOption.setVisibility(View.GONE);
                    AllDocumentFragment.this.isSelect = false;
                }
                // This reset runs for every close event, including events meant for other pages.
                AllDocumentFragment.this.selected_Item = 0;
            }
        }, new Action1<Throwable>() {
            public void call(Throwable throwable) {
            }
        });
        RxBus.getInstance().addSubscription(this, subscribe);
    }

    private void initView() {
        // The scan is started before the dialog is built. This is harmless because only DeleteTask
        // uses the dialog, and it starts later from a button.
        new DocumentTask().execute();
        this.loadingDialog = new ProgressDialog(getActivity());
        this.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.loadingDialog.setCancelable(false);
        // DeleteTask sets the same message again before each show.
        this.loadingDialog.setMessage("Delete file...");
        this.loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * One handler serves every button in the bottom bar and the more-options panel. The ids it
     * reacts to are the ones listed in the annotation.
     */
    @OnClick({R.id.btn_open_another_app, R.id.btn_rename, R.id.btn_details, R.id.btn_copy, R.id.lout_send, R.id.lout_move, R.id.lout_delete, R.id.lout_more, R.id.lout_more_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_copy:
                this.llMoreOption.setVisibility(View.GONE);
                // Holds the paths of the selected entries. The loop also clears every selection
                // but keeps the checkboxes shown while CopyFileActivity runs.
                ArrayList copyList = new ArrayList();
                for (int i = 0; i < this.documentList.size(); i++) {
                    if (this.documentList.get(i).isSelected()) {
                        copyList.add(this.documentList.get(i).getPath());
                    }
                    this.documentList.get(i).setSelected(false);
                    this.documentList.get(i).setCheckboxVisible(true);
                }
                this.adapter.notifyDataSetChanged();
                // selected_Item still holds the count from before the loop, because
                // setSelectedFile is not called here.
                this.selectedHome.OnSelected(true, false, this.selected_Item);
                this.llBottomOption.setVisibility(View.GONE);
                this.dialogShowHome.OnDialogShowHome(false);
                // With nothing selected, only a toast is shown. Otherwise CopyFileActivity gets
                // the paths under the key moveList and the mode Copy, and its result comes back
                // with request code 200.
                if (copyList.size() != 0) {
                    startActivityForResult(new Intent(getContext(), CopyFileActivity.class).putExtra("Type", "Copy").putExtra("moveList", copyList), 200);
                    return;
                } else {
                    Toast.makeText(getContext(), "Please select file", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.btn_details:
                this.llMoreOption.setVisibility(View.GONE);
                this.dialogShowHome.OnDialogShowHome(false);
                showDetailsDialog();
                return;
            case R.id.btn_open_another_app:
                this.llMoreOption.setVisibility(View.GONE);
                this.dialogShowHome.OnDialogShowHome(false);
                setClose();
                // pos was set by showMoreOption. setClose only clears flags and does not reorder
                // the list, so pos still points at the same entry.
                File file = new File(this.documentList.get(this.pos).getPath());
                // The authority is the package name plus .provider. It must match a FileProvider
                // declared by the app whose paths cover this file, or getUriForFile throws
                // IllegalArgumentException.
                Uri uriForFile = FileProvider.getUriForFile(getContext().getApplicationContext(), getContext().getPackageName() + ".provider", file);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(uriForFile, Utils.getMimeTypeFromFilePath(file.getPath()));
                // Without FLAG_GRANT_READ_URI_PERMISSION the chosen app
                // cannot read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The chooser asks for an app each time instead of using a remembered default.
                startActivity(Intent.createChooser(intent, "Open with"));
                return;
            case R.id.btn_rename:
                this.llMoreOption.setVisibility(View.GONE);
                this.dialogShowHome.OnDialogShowHome(false);
                setClose();
                showRenameDialog();
                return;
            case R.id.lout_delete:
                // Deletion waits for the confirmation dialog and acts on whichever entries are
                // selected when Yes is tapped.
                showDeleteDialog();
                return;
            case R.id.lout_more:
                // This button toggles the panel.
                if (this.llMoreOption.getVisibility() == View.VISIBLE) {
                    this.llMoreOption.setVisibility(View.GONE);
                    this.dialogShowHome.OnDialogShowHome(false);
                    return;
                }
                // Finds pos and enables the panel buttons that fit the current count.
                showMoreOption();
                return;
            case R.id.lout_more_top:
                // A tap on the area above the panel closes it without changing the selection.
                this.llMoreOption.setVisibility(View.GONE);
                this.dialogShowHome.OnDialogShowHome(false);
                return;
            case R.id.lout_move:
                this.llMoreOption.setVisibility(View.GONE);
                // Same flow as copy, but with the mode Move and request code 100, both matched in
                // onActivityResult.
                ArrayList moveList = new ArrayList();
                for (int j = 0; j < this.documentList.size(); j++) {
                    if (this.documentList.get(j).isSelected()) {
                        moveList.add(this.documentList.get(j).getPath());
                    }
                    this.documentList.get(j).setSelected(false);
                    this.documentList.get(j).setCheckboxVisible(true);
                }
                this.adapter.notifyDataSetChanged();
                this.selectedHome.OnSelected(true, false, this.selected_Item);
                this.llBottomOption.setVisibility(View.GONE);
                this.dialogShowHome.OnDialogShowHome(false);
                if (moveList.size() != 0) {
                    startActivityForResult(new Intent(getContext(), CopyFileActivity.class).putExtra("Type", "Move").putExtra("moveList", moveList), 100);
                    return;
                } else {
                    Toast.makeText(getContext(), "Please select file", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.lout_send:
                // Shares the selected files and leaves the selection as it is.
                sendFile();
                return;
            default:
                return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // On cancel the list is left as it was. It is cleared before the
        // rescan because the scan appends.
        if (resultCode == Activity.RESULT_OK) {
            // Codes 200 and 100 match the copy and move requests. Any other code is ignored.
            if (requestCode == 200) {
                this.documentList.clear();
                new DocumentTask().execute();
                Toast.makeText(getActivity(), "Copy file successfully", Toast.LENGTH_SHORT).show();
            } else if (requestCode == 100) {
                this.documentList.clear();
                new DocumentTask().execute();
                Toast.makeText(getActivity(), "Move file successfully", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showDeleteDialog() {
        // Not cancelable, so only Yes or No closes it, not the back key or an outside tap.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Are you sure do you want to delete it?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // The flag is set as soon as Yes is tapped, before any file is removed, whatever
                // the task's outcome.
                HomeActivity.isUpDate = true;
                new DeleteTask().execute();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    private void showRenameDialog() {
        setClose();
        // The file is fixed when the dialog opens. The listeners below capture it, so a rescan
        // while the dialog is open does not change its target.
        final File file = new File(this.documentList.get(this.pos).getPath());
        final Dialog dialog = new Dialog(getContext(), R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_rename);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog sits at the bottom edge, and the transparent background lets the layout's
        // own shape show.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        final AppCompatEditText edtFileName = dialog.findViewById(R.id.edt_file_name);
        LinearLayout btnCancel = dialog.findViewById(R.id.btn_cancel);
        LinearLayout btnOk = dialog.findViewById(R.id.btn_ok);
        // The field starts with the current name, extension included.
        edtFileName.setText(file.getName());
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String filenameExtension = Utils.getFilenameExtension(file.getName());
                // The extension check uses the segment after the last dot. A name with no dot has
                // one part and asks for confirmation.
                String[] nameParts = edtFileName.getText().toString().split("\\.");
                // An empty name shows a toast and leaves the dialog open.
                if (edtFileName.getText().toString().isEmpty()) {
                    Toast.makeText(AllDocumentFragment.this.getActivity(), "New name can't be empty.", Toast.LENGTH_SHORT).show();
                } else if (edtFileName.getText().toString().equalsIgnoreCase(file.getName())) {
                } else {
                    // Folders rename without the extension check.
                    if (file.isDirectory()) {
                        dialog.dismiss();
                        AllDocumentFragment.this.reNameFile(file, edtFileName.getText().toString());
                    } else if (nameParts.length > 1 && nameParts[nameParts.length - 1].equalsIgnoreCase(filenameExtension)) {
                        dialog.dismiss();
                        AllDocumentFragment.this.reNameFile(file, edtFileName.getText().toString());
                    } else {
                        // Extension changed: ask for confirmation before renaming.
                        final Dialog validationDialog = new Dialog(AllDocumentFragment.this.getContext(), R.style.WideDialog);
                        validationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        validationDialog.setCancelable(true);
                        validationDialog.setContentView(R.layout.dialog_rename_validation);
                        validationDialog.setCanceledOnTouchOutside(true);
                        validationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        validationDialog.getWindow().setGravity(Gravity.BOTTOM);
                        validationDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                validationDialog.dismiss();
                                // Cancel puts the old name back in the field and leaves the rename
                                // dialog open for another try.
                                edtFileName.setText(file.getName());
                            }
                        });
                        validationDialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                validationDialog.dismiss();
                                dialog.dismiss();
                                // The field is read again at confirm time, so it renames to the
                                // text the user confirmed.
                                AllDocumentFragment.this.reNameFile(file, edtFileName.getText().toString());
                            }
                        });
                        validationDialog.show();
                    }
                }
            }
        });
        dialog.show();
    }

    private void reNameFile(File file, String newName) {
        // The new file sits in the same folder as the old one, so only the name changes and the
        // file does not move.
        File newFile = new File(file.getParent() + "/" + newName);
        if (newFile.exists()) {
            // An existing target blocks the rename and shows the name-taken dialog. The original
            // file is not touched.
            showRenameValidationDialog();
            return;
        }
        // A failed rename is reported and leaves the list as it is.
        if (!file.renameTo(newFile)) {
            Toast.makeText(getActivity(), "Rename file failed", Toast.LENGTH_SHORT).show();
            return;
        }
        // Cleared before the rescan because the scan appends to the list.
        this.documentList.clear();
        new DocumentTask().execute();
        Toast.makeText(getActivity(), "Rename file successfully", Toast.LENGTH_SHORT).show();
    }

    private void showRenameValidationDialog() {
        // Tells the user the name is taken. Its OK button only closes it, so the rename dialog
        // behind it stays open.
        final Dialog dialog = new Dialog(getContext(), R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_rename_same_name_validation);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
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
        // Shows the entry at pos, the first selected entry found when the panel opened.
        File file = new File(this.documentList.get(this.pos).getPath());
        if (file.isDirectory()) {
            ivFolder.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_folder_file));
        } else {
            ivFolder.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_all_type_document));
        }
        txtFileName.setText(file.getName());
        txtLocation.setText(file.getPath());
        // Uses a twelve-hour clock with an AM/PM mark, in the default locale.
        txtLastModified.setText(new SimpleDateFormat("dd/MM/yy hh:mm a").format(Long.valueOf(file.lastModified())));
        // Shows the size in short units, formatted for the activity's locale by the platform
        // Formatter.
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
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Runs after the dialog is shown. It clears the selection and hides the bottom bar behind
        // the dialog, so closing the dialog returns to a list with nothing selected.
        setClose();
    }

    private void setClose() {
        // Clears every selection but keeps the checkboxes visible. isSelect is not touched, so
        // taps still toggle rows afterwards.
        for (int i = 0; i < this.documentList.size(); i++) {
            this.documentList.get(i).setSelected(false);
            this.documentList.get(i).setCheckboxVisible(true);
        }
        this.adapter.notifyDataSetChanged();
        // selected_Item is not recounted here, so the host gets the count from the last
        // setSelectedFile call.
        this.selectedHome.OnSelected(true, false, this.selected_Item);
        this.llBottomOption.setVisibility(View.GONE);
    }

    private void showMoreOption() {
        // pos becomes the first selected index in list order. With nothing selected, pos keeps its
        // old value, but the single-item buttons are then disabled.
        for (int i = 0; i < this.documentList.size(); i++) {
            if (this.documentList.get(i).isSelected()) {
                this.pos = i;
                break;
            }
        }
        this.llMoreOption.setVisibility(View.VISIBLE);
        this.dialogShowHome.OnDialogShowHome(true);
        // Zero selected disables all four buttons. Two or more leaves only Copy enabled. Exactly
        // one enables all four. Disabled labels use the accent colour and enabled ones use black.
        int selectedCount = this.selected_Item;
        if (selectedCount == 0) {
            this.btnRename.setClickable(false);
            this.btnRename.setEnabled(false);
            this.txtRename.setTextColor(getResources().getColor(R.color.colorAccent));
            this.btnOpenAnotherApp.setClickable(false);
            this.btnOpenAnotherApp.setEnabled(false);
            this.txtOpenAnotherApp.setTextColor(getResources().getColor(R.color.colorAccent));
            this.btnDetails.setClickable(false);
            this.btnDetails.setEnabled(false);
            this.txtDetails.setTextColor(getResources().getColor(R.color.colorAccent));
            this.btnCopy.setClickable(false);
            this.btnCopy.setEnabled(false);
            this.txtCopy.setTextColor(getResources().getColor(R.color.colorAccent));
        } else if (selectedCount >= 2) {
            this.btnRename.setClickable(false);
            this.btnRename.setEnabled(false);
            this.txtRename.setTextColor(getResources().getColor(R.color.colorAccent));
            this.btnOpenAnotherApp.setClickable(false);
            this.btnOpenAnotherApp.setEnabled(false);
            this.txtOpenAnotherApp.setTextColor(getResources().getColor(R.color.colorAccent));
            this.btnDetails.setClickable(false);
            this.btnDetails.setEnabled(false);
            this.txtDetails.setTextColor(getResources().getColor(R.color.colorAccent));
            this.btnCopy.setClickable(true);
            this.btnCopy.setEnabled(true);
            this.txtCopy.setTextColor(getResources().getColor(R.color.black));
        } else {
            this.btnOpenAnotherApp.setClickable(true);
            this.btnOpenAnotherApp.setEnabled(true);
            this.txtOpenAnotherApp.setTextColor(getResources().getColor(R.color.black));
            this.btnCopy.setClickable(true);
            this.btnCopy.setEnabled(true);
            this.txtCopy.setTextColor(getResources().getColor(R.color.black));
            this.btnRename.setClickable(true);
            this.btnRename.setEnabled(true);
            this.txtRename.setTextColor(getResources().getColor(R.color.black));
            this.btnDetails.setClickable(true);
            this.btnDetails.setEnabled(true);
            this.txtDetails.setTextColor(getResources().getColor(R.color.black));
        }
    }

    private void sendFile() {
        // Gathers a content URI for each selected entry, in list order, through the same provider
        // authority used for opening files.
        ArrayList arrayList = new ArrayList();
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        for (int i = 0; i < this.documentList.size(); i++) {
            if (this.documentList.get(i).isSelected()) {
                arrayList.add(FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", new File(this.documentList.get(i).getPath())));
            }
        }
        // The wildcard type is used because the shared files may be of different kinds.
        intent.setType("*/*");
        // The read grant lets the receiving app open the content URIs passed in EXTRA_STREAM.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayList);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(Intent.createChooser(intent, "Share with..."));
    }

    private void setRecyclerViewData() {
        ArrayList<DocumentModel> arrayList = this.documentList;
        // An empty or missing list shows the empty view and returns before the ad container or the
        // adapter is touched.
        if (arrayList == null || arrayList.size() == 0) {
            this.recyclerView.setVisibility(View.GONE);
            this.llEmpty.setVisibility(View.VISIBLE);
            return;
        }
        // The banner needs ten or more documents. With nine it is hidden, and with ten it is
        // loaded into the container.
        if (this.documentList.size() >= 10) {
            this.adViewContainer.setVisibility(View.VISIBLE);
            this.loadAds.LoadAdaptiveBanner(getActivity(), this.adViewContainer);
        } else {
            this.adViewContainer.setVisibility(View.GONE);
        }
        this.recyclerView.setVisibility(View.VISIBLE);
        this.llEmpty.setVisibility(View.GONE);
        if (this.isGrid) {
            // Grid uses 3 columns with side margins, and list uses no margins.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen._8sdp), 0, getResources().getDimensionPixelSize(R.dimen._8sdp), 0);
            this.recyclerView.setLayoutParams(layoutParams);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            this.recyclerView.setLayoutManager(gridLayoutManager);
            // The adapter wraps the documentList object itself, so later changes to the list
            // appear after a notify call without a new adapter.
            this.adapter = new AllDocumentAdapter(getActivity(), this.documentList, this, this.isGrid);
            this.recyclerView.setAdapter(this.adapter);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 0, 0, 0);
            this.recyclerView.setLayoutParams(layoutParams);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            this.recyclerView.setLayoutManager(linearLayoutManager);
            this.adapter = new AllDocumentAdapter(getActivity(), this.documentList, this, this.isGrid);
            this.recyclerView.setAdapter(this.adapter);
        }
        this.adapter.setOnItemClickListener(new AllDocumentAdapter.ClickListener() {
            public void onItemClick(int i, View view) {
                // In selection mode a tap flips that row's flag and recounts. Otherwise the file
                // opens through the chooser, the same way open-with does.
                if (AllDocumentFragment.this.isSelect) {
                    if (AllDocumentFragment.this.documentList.get(i).isSelected()) {
                        AllDocumentFragment.this.documentList.get(i).setSelected(false);
                    } else {
                        AllDocumentFragment.this.documentList.get(i).setSelected(true);
                    }
                    AllDocumentFragment.this.adapter.notifyDataSetChanged();
                    AllDocumentFragment.this.setSelectedFile();
                    return;
                }
                File file = new File(AllDocumentFragment.this.documentList.get(i).getPath());
                Uri uriForFile = FileProvider.getUriForFile(AllDocumentFragment.this.getContext().getApplicationContext(), AllDocumentFragment.this.getContext().getPackageName() + ".provider", file);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(uriForFile, Utils.getMimeTypeFromFilePath(file.getPath()));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                AllDocumentFragment.this.startActivity(Intent.createChooser(intent, "Open with"));
            }
        });
        this.adapter.setOnLongClickListener(new AllDocumentAdapter.LongClickListener() {
            public void onItemLongClick(int i, View view) {
                // A long press always selects the row. If its checkbox was hidden, every row's
                // checkbox is shown, so the first long press in plain mode starts selection with a
                // count of 1.
                AllDocumentFragment.this.documentList.get(i).setSelected(true);
                if (!AllDocumentFragment.this.documentList.get(i).isCheckboxVisible()) {
                    for (int j = 0; j < AllDocumentFragment.this.documentList.size(); j++) {
                        AllDocumentFragment.this.documentList.get(j).setCheckboxVisible(true);
                    }
                }
                AllDocumentFragment.this.adapter.notifyDataSetChanged();
                AllDocumentFragment.this.isSelect = true;
                AllDocumentFragment.this.setSelectedFile();
            }
        });
    }

    @Override
    public void OnDocumentSelect(View view, int i) {
        // Toggles one entry, and both paths leave selection mode on. Only this row is redrawn,
        // while the other handlers redraw the whole list.
        if (this.documentList.get(i).isSelected()) {
            this.documentList.get(i).setSelected(false);
            this.isSelect = true;
            setSelectedFile();
        } else {
            this.documentList.get(i).setSelected(true);
            if (!this.isSelect) {
                this.isSelect = true;
            }
            setSelectedFile();
        }
        this.adapter.notifyItemChanged(i);
    }

    private void setSelectedFile() {
        // Counts selected entries across the whole list. For example, three rows with the middle
        // one selected give 1.
        int i = 0;
        for (int j = 0; j < this.documentList.size(); j++) {
            if (this.documentList.get(j).isSelected()) {
                i++;
            }
        }
        this.selected_Item = i;
        // The bar is shown even when the count is zero, as after deselect-all.
        this.llBottomOption.setVisibility(View.VISIBLE);
        this.selectedHome.OnSelected(false, true, i);
        // With nothing selected, send, move and delete are disabled and tinted with the accent
        // colour. Any selection enables all three with a black tint.
        if (i == 0) {
            this.loutSend.setClickable(false);
            this.loutSend.setEnabled(false);
            this.imgSend.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            this.loutMove.setClickable(false);
            this.loutMove.setEnabled(false);
            this.imgMove.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            this.loutDelete.setClickable(false);
            this.loutDelete.setEnabled(false);
            this.imgDelete.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            return;
        }
        this.loutSend.setClickable(true);
        this.loutSend.setEnabled(true);
        this.imgSend.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
        this.loutMove.setClickable(true);
        this.loutMove.setEnabled(true);
        this.imgMove.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
        this.loutDelete.setClickable(true);
        this.loutDelete.setEnabled(true);
        this.imgDelete.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), PorterDuff.Mode.SRC_IN);
    }

    // Recursively collects document files, skipping hidden entries.
    private void getDocumentList(File file) {
        // listFiles returns null for a folder that cannot be read or on an I/O error, and such a
        // folder is skipped.
        File[] children = file.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Names starting with a dot are skipped, and for folders that means their whole
            // subtree is skipped too.
            if (!child.getName().startsWith(".")) {
                if (child.isFile()) {
                    // The extension is compared ignoring case, so Report.PDF matches pdf. Files
                    // with other extensions are left out.
                    String filenameExtension = Utils.getFilenameExtension(child.getName());
                    if (filenameExtension.equalsIgnoreCase("pdf") || filenameExtension.equalsIgnoreCase("doc") || filenameExtension.equalsIgnoreCase("docx") || filenameExtension.equalsIgnoreCase("xlsx") || filenameExtension.equalsIgnoreCase("xls") || filenameExtension.equalsIgnoreCase("xlc") || filenameExtension.equalsIgnoreCase("xld") || filenameExtension.equalsIgnoreCase("ppt") || filenameExtension.equalsIgnoreCase("pptx") || filenameExtension.equalsIgnoreCase("ppsx") || filenameExtension.equalsIgnoreCase("pptm") || filenameExtension.equalsIgnoreCase("txt") || filenameExtension.equalsIgnoreCase("tex") || filenameExtension.equalsIgnoreCase("text") || filenameExtension.equalsIgnoreCase("pptm") || filenameExtension.equalsIgnoreCase("html") || filenameExtension.equalsIgnoreCase("htm") || filenameExtension.equalsIgnoreCase("java") || filenameExtension.equalsIgnoreCase("xml") || filenameExtension.equalsIgnoreCase("php")) {
                        DocumentModel documentModel = new DocumentModel();
                        documentModel.setName(child.getName());
                        documentModel.setPath(child.getPath());
                        documentModel.setAppType(Utils.getMimeTypeFromFilePath(child.getPath()));
                        // New entries start unselected with their checkbox hidden.
                        documentModel.setSelected(false);
                        documentModel.setCheckboxVisible(false);
                        // Appends without clearing, so every caller clears documentList before
                        // starting a new scan.
                        this.documentList.add(documentModel);
                    }
                } else if (child.isDirectory()) {
                    // Recursion goes as deep as the folder tree, one call per level.
                    getDocumentList(child.getAbsoluteFile());
                }
            }
        }
    }

    /**
     * Scans on a background thread and then rebuilds the view on the main thread. It is started
     * from initView, rescans, refresh requests and deletions.
     */
    class DocumentTask extends AsyncTask<Void, Void, Void> {
        /**
         * The root is taken from external storage when the task object is created. Joining with an
         * empty string turns the File into its path text.
         */
        File paths = new File(Environment.getExternalStorageDirectory() + "");

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner stays visible until onPostExecute.
            AllDocumentFragment.this.progressBar.setVisibility(View.VISIBLE);
            // The list is refilled off the main thread, so no adapter reads it until the scan ends.
            AllDocumentFragment.this.recyclerView.setAdapter(null);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs off the main thread and appends to documentList.
            AllDocumentFragment.this.getDocumentList(this.paths);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            AllDocumentFragment.this.progressBar.setVisibility(View.GONE);
            // Back on the main thread, this shows either the empty view or a new adapter over the
            // filled list.
            AllDocumentFragment.this.setRecyclerViewData();
        }
    }

    /**
     * Deletes every selected entry off the main thread, then rescans. The loading dialog blocks
     * the screen in the meantime.
     */
    class DeleteTask extends AsyncTask<String, Integer, Void> {
        /**
         * Becomes true when deleting any selected file reports failure, and chooses the toast text
         * shown at the end.
         */
        boolean failed = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown only if it is not already showing, so a second task does not
            // show it twice.
            if (AllDocumentFragment.this.loadingDialog != null && !AllDocumentFragment.this.loadingDialog.isShowing()) {
                AllDocumentFragment.this.loadingDialog.setMessage("Delete file...");
                AllDocumentFragment.this.loadingDialog.show();
            }
        }

        @Override
        protected Void doInBackground(String... params) {
            // Checks every entry and deletes only the selected ones. The string parameters are not
            // read.
            for (int i = 0; i < AllDocumentFragment.this.documentList.size(); i++) {
                if (AllDocumentFragment.this.documentList.get(i).isSelected()) {
                    File file = new File(AllDocumentFragment.this.documentList.get(i).getPath());
                    // Needs the same provider authority as the other content URIs. An unmatched
                    // path throws.
                    Uri uriForFile = FileProvider.getUriForFile(AllDocumentFragment.this.getActivity(), AllDocumentFragment.this.getActivity().getApplicationContext().getPackageName() + ".provider", file);
                    // The content resolver delete is tried first, then, if the file is still there,
                    // FileUtils.forceDelete. A failure of the second is printed and reported by the
                    // toast, and the loop moves on to the next selected item.
                    AllDocumentFragment.this.getActivity().getContentResolver().delete(uriForFile, null, null);
                    // A false result marks the run as failed, and the loop goes on to the next
                    // selected entry.
                    if (!Utils.deleteLeftover(file)) {
                        failed = true;
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Dismissed only if it is showing, so a dialog closed some other way causes no error.
            if (AllDocumentFragment.this.loadingDialog != null && AllDocumentFragment.this.loadingDialog.isShowing()) {
                AllDocumentFragment.this.loadingDialog.dismiss();
            }
            // Afterwards the host is told the count is 0, the bar is hidden, and the list is
            // cleared and rescanned. The toast tells whether some files could not be deleted.
            AllDocumentFragment.this.selectedHome.OnSelected(true, false, 0);
            AllDocumentFragment.this.llBottomOption.setVisibility(View.GONE);
            AllDocumentFragment.this.documentList.clear();
            // The rescan runs after the list is cleared, so removed files disappear and files that
            // could not be deleted show up again.
            new DocumentTask().execute();
            Toast.makeText(AllDocumentFragment.this.getActivity(), failed ? "Some files could not be deleted" : "Delete file successfully", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        // Releases every subscription registered under this fragment, all five made in onCreate,
        // before the fragment is torn down.
        RxBus.getInstance().unSubscribe(this);
        super.onDestroy();
    }
}
