/*
 * Shows DocumentModel entries in a RecyclerView, either as list rows or as grid cells depending on
 * the isGrid flag. getItemViewType maps each position to a type, and onCreateViewHolder inflates
 * the matching layout and holder. Each holder binds its views through ButterKnife and wires its
 * click handlers. onBindViewHolder fills in the name, the check indicator and an icon picked by
 * file extension; list rows also get the file size and the modified time. Taps on the check area
 * go to OnDocumentSelect, and other taps and long presses go to the adapter's two listener
 * interfaces.
 */
package com.zalvarex.filemanager.explorer.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvarex.filemanager.explorer.R;
import com.zalvarex.filemanager.explorer.data.DocumentModel;
import com.zalvarex.filemanager.explorer.oncliclk.OnDocumentSelect;
import com.zalvarex.filemanager.explorer.utils.Utils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class OtherDocumentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each instance of this adapter keeps its own two listeners. Each must be set before the first click or long click
     * arrives.
     */
    private LongClickListener longClickListener;
    private OtherDocumentAdapter.ClickListener listener;
    /**
     * View type codes. TYPE_AD is returned for null list entries, and the other two are chosen by
     * isGrid.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_ITEM_GRID = 1;
    public static final int TYPE_AD = 2;
    Context context;
    /**
     * When true, every non-null entry is shown as a grid cell instead of a list row.
     */
    boolean isGrid = false;
    /**
     * The constructor replaces this initial list with the caller's own instance, so both sides
     * share one list object.
     */
    ArrayList<DocumentModel> documentList = new ArrayList<>();
    /**
     * Receives taps on a holder's check area, together with the holder's adapter position.
     */
    OnDocumentSelect documentSelect;

    public OtherDocumentAdapter(Context context, ArrayList<DocumentModel> documentList,OnDocumentSelect documentSelect, boolean isGrid) {
        this.context = context;
        this.documentList = documentList;
        this.isGrid = isGrid;
        this.documentSelect = documentSelect;
    }

    public void setOnItemClickListener(OtherDocumentAdapter.ClickListener clickListener) {
        this.listener = clickListener;
    }

    public void setOnLongClickListener(OtherDocumentAdapter.LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Example: with isGrid true, a non-null entry gives TYPE_ITEM_GRID (1), and a null entry gives
     * TYPE_AD (2) whatever the flag is.
     */
    @Override
    public int getItemViewType(int position) {
        Log.e("ItemViewType", "isGrid: " + isGrid);
        return documentList.get(position) == null ? TYPE_AD : isGrid ? TYPE_ITEM_GRID : TYPE_ITEM;
    }

    /**
     * Maps TYPE_ITEM to the item_storage_list layout with a ViewHolder, and TYPE_ITEM_GRID to
     * item_document_grid with a GridHolder. Any other type value throws a RuntimeException.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_ITEM) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_storage_list, parent, false);
            viewHolder = new ViewHolder(itemView);
            return viewHolder;
        } else if (viewType == TYPE_ITEM_GRID) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_document_grid, parent, false);
            viewHolder = new GridHolder(itemView);
            return viewHolder;
        } else
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // The type is recomputed from the position so that each cast below matches the holder
        // class that onCreateViewHolder built. Any exception is caught and printed, so if a bind
        // fails partway, the views not yet reached keep what they showed before.
        try {
            int listViewItemType = getItemViewType(position);

            switch (listViewItemType) {
                case TYPE_AD:
                    BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
                    break;
                case TYPE_ITEM_GRID:
                    GridHolder gridHolder = (GridHolder) holder;
                    DocumentModel documentModel = documentList.get(position);
                    gridHolder.txtFolderName.setText(documentModel.getName());

                    // The extension comes from the last path segment of the stored path, not from
                    // the display name. A null result falls through to the generic icon below.
                    String mime = Utils.getFilenameExtension(new File(documentModel.getPath()).getName());
                    // The indicator is shown only in selection mode. Its image then reflects
                    // isSelected, and in normal mode the indicator is removed from the layout.
                    if (documentList.get(position).isCheckboxVisible()) {
                        gridHolder.ivCheck.setVisibility(View.VISIBLE);
                        if (documentList.get(position).isSelected()) {
                            gridHolder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                        } else {
                            gridHolder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                        }
                    } else {
                        gridHolder.ivCheck.setVisibility(View.GONE);
                    }
                    documentModel.getAppType();

                    // Extensions are compared ignoring case, so "DOCX" reaches the doc branch just
                    // as "docx" does. An unmatched or null extension gets the generic document
                    // icon.
                    if (mime != null) {
                        Log.e("mimeType: ", mime);
                        if (mime.equalsIgnoreCase("pdf")) {
                            gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_pdf));
                        } else if (mime.equalsIgnoreCase("doc") || mime.equalsIgnoreCase("docx")) {
                            gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_doc));
                        } else if (mime.equalsIgnoreCase("xlsx") || mime.equalsIgnoreCase("xls") || mime.equalsIgnoreCase("xlc") || mime.equalsIgnoreCase("xld")) {
                            gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_xls));
                        } else if (mime.equalsIgnoreCase("ppt") || mime.equalsIgnoreCase("pptx") || mime.equalsIgnoreCase("ppsx") || mime.equalsIgnoreCase("pptm")) {
                            gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_ppt));
                        } else if (mime.equalsIgnoreCase("txt") || mime.equalsIgnoreCase("tex") || mime.equalsIgnoreCase("text") || mime.equalsIgnoreCase("pptm")) {
                            gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_txt));
                        } else if (mime.equalsIgnoreCase("xml")) {
                            gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_xml));
                        } else if (mime.equalsIgnoreCase("html") || mime.equalsIgnoreCase("htm")) {
                            gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_html));
                        } else if (mime.equalsIgnoreCase("java")) {
                            gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_java));
                        } else if (mime.equalsIgnoreCase("php")) {
                            gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_php));
                        } else {
                            gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                        }
                    } else {
                        gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                    }
                    break;
                case TYPE_ITEM:
                    ViewHolder binder = (ViewHolder) holder;
                    DocumentModel documentModel1 = documentList.get(position);
                    binder.txtFolderName.setText(documentModel1.getName());
                    final File file = new File(documentModel1.getPath());
                    String mimeType = Utils.getFilenameExtension(file.getName());
                    if (documentList.get(position).isCheckboxVisible()) {
                        binder.ivCheck.setVisibility(View.VISIBLE);
                        if (documentList.get(position).isSelected()) {
                            binder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                        } else {
                            binder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                        }
                    } else {
                        binder.ivCheck.setVisibility(View.GONE);
                    }


                    documentModel1.getAppType();

                    // List rows only tell apart html/htm, java and php; every other extension gets
                    // the generic icon. Each branch also makes ivFolder visible and hides
                    // cardView, so a recycled row never keeps the state it had for an earlier
                    // item.
                    if (mimeType != null) {
                        if (mimeType.equalsIgnoreCase("html") || mimeType.equalsIgnoreCase("htm")) {
                            binder.ivFolder.setVisibility(View.VISIBLE);
                            binder.cardView.setVisibility(View.GONE);
                            binder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_html));
                        } else if (mimeType.equalsIgnoreCase("java")) {
                            binder.ivFolder.setVisibility(View.VISIBLE);
                            binder.cardView.setVisibility(View.GONE);
                            binder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_java));
                        } else if (mimeType.equalsIgnoreCase("php")) {
                            binder.ivFolder.setVisibility(View.VISIBLE);
                            binder.cardView.setVisibility(View.GONE);
                            binder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_php));
                        } else {
                            binder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                            binder.ivFolder.setVisibility(View.VISIBLE);
                            binder.cardView.setVisibility(View.GONE);
                        }
                    } else {
                        binder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                        binder.ivFolder.setVisibility(View.VISIBLE);
                        binder.cardView.setVisibility(View.GONE);

                    }

                    String size = "";

                    // File.length() returns 0 for a path that does not exist, so a missing file
                    // still gets a size string.
                    size = Utils.formateSize(file.length());

                    binder.txtFolderItem.setText(size);
                    // Pattern: abbreviated month, two-digit day, four-digit year, then 24-hour
                    // hours and minutes. The formatter uses the default locale and time zone.
                    SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                    String formatDate = sdf.format(file.lastModified());

                    binder.txtDateTime.setText(formatDate);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the direct entries of a directory without recursing. listFiles returns null for a
     * non-directory or an unreadable path, and that case gives 0.
     */
    private int getFileCount(String directoryPath) {
        //Creating a File object for directory
        File directory = new File(directoryPath);
        //List of all files and directories
        File filesList[] = directory.listFiles();
        int length = 0;
        if (filesList != null) {
            length = filesList.length;
        }
        return length;

    }

    /**
     * Treats memory as kilobytes. For example, 2048 gives mb 2.0, which is "2.00 MB"; 512 gives
     * 0.5, which is "512.00 KB". Exactly 1024 gives mb 1.0, and since that is not greater than 1.0
     * the result is "1024.00 KB".
     */
    public String size(int memory) {
        double mb = memory / 1024.0;
        DecimalFormat ex = new DecimalFormat("0.00");
        return mb > 1.0 ? ex.format(mb).concat(" MB") : ex.format(memory).concat(" KB");
    }

    @Override
    public int getItemCount() {
        return documentList.size();
    }

    /**
     * The position passed in comes from getAdapterPosition and can be RecyclerView.NO_POSITION if
     * the item is being removed while it is tapped.
     */
    public static interface ClickListener {
        public void onItemClick(int position, View v);
    }

    public static interface LongClickListener {
        public void onItemLongClick(int position, View v);
    }

    /**
     * Holder for a list row. Tapping the check area goes to documentSelect. Tapping elsewhere on
     * the row goes to the adapter's click listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        /**
         * These fields are filled by the generated ViewHolder binding when ButterKnife.bind runs
         * in the constructor.
         */
        @BindView(R.id.iv_folder)
        AppCompatImageView ivFolder;
        @BindView(R.id.txt_folder_name)
        AppCompatTextView txtFolderName;
        @BindView(R.id.iv_check)
        AppCompatImageView ivCheck;
        @BindView(R.id.txt_date_time)
        AppCompatTextView txtDateTime;
        @BindView(R.id.txt_folder_item)
        AppCompatTextView txtFolderItem;
        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.txt_mime_type)
        AppCompatTextView txtMimeType;
        @BindView(R.id.ll_check)
        LinearLayout ll_check;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            // The check area has its own click listener, so a tap there is handled by the child
            // view and does not also reach the row's onClick.
            ll_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    documentSelect.OnDocumentSelect(view,getAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View view) {
            listener.onItemClick(getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {
            longClickListener.onItemLongClick(getAdapterPosition(), view);
            // Returning true marks the long press as consumed, so no ordinary click is sent after
            // it.
            return true;
        }
    }

    /**
     * Grid cell holder with the same click wiring as the list row holder. It binds only the icon,
     * name, check image and check area, because grid cells show no size or date.
     */
    public class GridHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.iv_folder_grid)
        AppCompatImageView ivFolder;
        @BindView(R.id.txt_folder_name_grid)
        AppCompatTextView txtFolderName;
        @BindView(R.id.iv_check_grid)
        AppCompatImageView ivCheck;
        @BindView(R.id.ll_check_grid)
        LinearLayout ll_check_grid;

        public GridHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            ll_check_grid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the cell's current adapter position, not the position it was bound at,
                    // so the value stays correct after items shift.
                    documentSelect.OnDocumentSelect(view,getAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View view) {
            listener.onItemClick(getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {
            longClickListener.onItemLongClick(getAdapterPosition(), view);
            return true;
        }
    }

    /**
     * Holds no views of its own. Binding a TYPE_AD position only casts to this class and sets
     * nothing.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public BannerViewHolder(View itemView) {
            super(itemView);

        }

    }
}
