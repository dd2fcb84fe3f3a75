/*
 * Shows a list of DocumentModel entries in a RecyclerView, either as rows with size and modified
 * time or as grid tiles, chosen by the isGrid flag given at construction. getItemViewType maps
 * each entry to a view type, onCreateViewHolder inflates the matching layout and wraps it in a
 * ViewHolder or GridHolder, and onBindViewHolder fills that holder from the entry at the position.
 * Each holder sends taps on its check area to the OnDocumentSelect callback, and other taps and
 * long presses to the listeners set on the adapter. The adapter keeps the caller's list itself
 * rather than a copy.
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
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/****
 * This adapter is used to show all pdf files in list and grid view
 */


/** Adapter */
public class PdfAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the view type for a null entry in documentList; getItemViewType returns it before
     * isGrid is looked at.
     */
    public static final int TYPE_AD = 2;

    /**
     * When true, every non-null entry is shown as a grid tile instead of a list row; it is read on
     * each getItemViewType call.
     */
    boolean isGrid = false;

    /** ArrayList<DocumentModel> */
    ArrayList<DocumentModel> documentList = new ArrayList<>();

    /** OnDocumentSelect interface */
    OnDocumentSelect documentSelect;


    /** Context */
    Context context;

    /** Item click listener */
    private ClickListener listener;
    /** Item long-click listener */
    private LongClickListener longClickListener;

    /** Constructor */
    public PdfAdapter(Context context, ArrayList<DocumentModel> documentList, OnDocumentSelect documentSelect, boolean isGrid) {
        this.context = context;
        // This keeps a reference to the caller's list, so items the caller adds or removes show up
        // once the adapter is notified.
        this.documentList = documentList;
        this.isGrid = isGrid;
        this.documentSelect = documentSelect;
    }

    /** Set-on-item-OnClick-listener */
    public void setOnItemClickListener(ClickListener clickListener) {
        // Set this before any row or tile can be tapped, because both holders call it directly.
        this.listener = clickListener;
    }

    /** Set-on-item-OnLongItem-listener */
    public void setOnLongClickListener(LongClickListener longClickListener) {
        // Likewise set this before any long press, because both holders call it directly.
        this.longClickListener = longClickListener;
    }

    /**
     * Rows and tiles get distinct types, so RecyclerView keeps their holders in separate pools and
     * does not reuse a grid holder for a list position.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_ITEM_GRID = 1;

    @Override
    public int getItemViewType(int position) {
        // This logs at error level on every call, and that includes each bind, since
        // onBindViewHolder asks for the type again.
        Log.e("ItemViewType", "isGrid: " + isGrid);


        /** if condition */
        if (documentList.get(position) == null) {
                // A null entry is checked first, so it gets this type whatever isGrid holds; for
                // example, a list of a document then a null in grid mode yields 1, then 2.
                return TYPE_AD;
            } else {
                /** Condition */
                if (isGrid) {
                    return TYPE_ITEM_GRID;
                } else {
                    return TYPE_ITEM;
                }
            }
    }


    /** Interaface of-item-OnClick-listener */
    public interface ClickListener {
        /**
         * position is the holder's adapter position, which RecyclerView gives as NO_POSITION (-1)
         * when the holder is not tied to a current item; v is the tapped view.
         */
        void onItemClick(int position, View v);
    }

    /** Interaface of-item-OnLongItem-listener */
    public interface LongClickListener {
        void onItemLongClick(int position, View v);
    }


    /** Creates the holder for list or grid items; any other type is rejected */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        /** Condition  */
        if (viewType == TYPE_ITEM) {
            /** LayoutInflator */
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_storage_list, parent, false);
            // The row layout must contain all eight ids that ViewHolder binds, or its constructor
            // throws.
            return new ViewHolder(view);
        } else if (viewType == TYPE_ITEM_GRID) {
            /** LayoutInflator */
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_document_grid, parent, false);
            // The tile layout must contain the four ids that GridHolder binds.
            return new GridHolder(view);

        } else {

            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
    }

    /** BannerViewHolder class */
    public class BannerViewHolder extends RecyclerView.ViewHolder {


        /**
         * This holds only the item view; it has no bound fields, and the TYPE_AD case below casts
         * to it without reading anything.
         */
        public BannerViewHolder(View view) {
            super(view);
        }
    }


    /** onBindViewHolder */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        /** try-catch */
        try {

            /** switch */
            switch (getItemViewType(position)) {

                /** Case */
                case TYPE_AD:
                    /** BannerViewHolder */
                    BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
                    break;
                /** Case */
                case TYPE_ITEM_GRID:
                    /** GridHolder */
                    GridHolder gridViewHolder = (GridHolder) holder;
                    // The cast above assumes the holder was created for the type getItemViewType
                    // returns now. Any exception in this switch goes to the catch at the end,
                    // which prints it and leaves the holder showing what it showed before.
                    DocumentModel documentModel = documentList.get(position);
                    gridViewHolder.txtFolderName.setText(documentModel.getName());
                    // Only the extension of the file name is used, compared below with "pdf"
                    // ignoring case. The pdf icon needs both a non-null app type and that
                    // extension: "Report.PDF" with an app type gets it, while the same name with a
                    // null app type, or "notes.txt", gets the generic document icon.
                    String type = Utils.getFilenameExtension(new File(documentModel.getPath()).getName());

                    /** if-condition */
                    if (documentList.get(position).isCheckboxVisible()) {
                        // Visibility is set in both branches because holders are reused; otherwise
                        // a tile that showed a check mark for one entry would keep it for the
                        // next.
                        gridViewHolder.ivCheck.setVisibility(View.VISIBLE);
                        // isSelected only changes the drawable, and it is read only while the
                        // check mark is shown.
                        if (documentList.get(position).isSelected()) {
                            /** AppCompatImageView */
                            gridViewHolder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                        } else {
                            /** setImageDrawable */
                            gridViewHolder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                        }
                    } else {
                        /** setGONE */
                        gridViewHolder.ivCheck.setVisibility(View.GONE);
                    }

                    /** if-condition */
                    if (documentModel.getAppType() != null) {
                        /** if-condition */
                        if (type.equalsIgnoreCase("pdf")) {
                            /** AppCompatImageView */
                            gridViewHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_pdf));
                        } else {
                            /** Drawable */
                            gridViewHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                        }
                    } else {
                        /** Drawable */
                        gridViewHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                    }
                    break;
                /** Case */
                case TYPE_ITEM:
                    /** ViewHolder */
                    ViewHolder viewHolder = (ViewHolder) holder;
                    // These are the same steps as the grid case, plus size and modified time.
                    // Every icon branch also shows ivFolder and hides cardView, so a reused row
                    // does not keep a hidden icon or a visible card.
                    DocumentModel documentModel1 = documentList.get(position);
                    viewHolder.txtFolderName.setText(documentModel1.getName());
                    // One File object serves the name, size and date. For a path that does not
                    // exist, File.length and File.lastModified both return 0, so the row shows a
                    // zero size and the start of the epoch.
                    File file1 = new File(documentModel1.getPath());
                    String type1 = Utils.getFilenameExtension(file1.getName());

                    /** if-condition */
                    if (documentList.get(position).isCheckboxVisible()) {
                        viewHolder.ivCheck.setVisibility(View.VISIBLE);
                        if (documentList.get(position).isSelected()) {
                            /** AppCompatImageView */
                            viewHolder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                        } else {
                            /** Drawable */
                            viewHolder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                        }
                    } else {
                        /** setGONE */
                        viewHolder.ivCheck.setVisibility(View.GONE);
                    }

                    /** if-condition */
                    if (documentModel1.getAppType() != null) {
                        /** if-condition */
                        if (type1.equalsIgnoreCase("pdf")) {
                            /** AppCompatImageView */
                            viewHolder.ivFolder.setVisibility(View.VISIBLE);
                            /** setGONE */
                            viewHolder.cardView.setVisibility(View.GONE);

                            viewHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_pdf));
                        } else {
                            /** AppCompatImageView */
                            viewHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                            /** AppCompatImageView */
                            viewHolder.ivFolder.setVisibility(View.VISIBLE);
                            /** setGONE */
                            viewHolder.cardView.setVisibility(View.GONE);
                        }
                    } else {
                        /** setImageDrawable */
                        viewHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                        /** AppCompatImageView */
                        viewHolder.ivFolder.setVisibility(View.VISIBLE);
                        /** setGONE */
                        viewHolder.cardView.setVisibility(View.GONE);
                    }

                    /** String */
                    String filesize = Utils.formateSize(file1.length());
                    /** AppCompatTextView */
                    viewHolder.txtFolderItem.setText(filesize);
                    // The formatter is built on each bind and uses the device's default locale and
                    // time zone, which decide the month name and the hour shown.
                    DateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                    String dateString = dateFormat.format(new Date(file1.lastModified()));
                    viewHolder.txtDateTime.setText(dateString);
                    break;
            }


        } catch (Exception e) {
            // Printing is the only handling: the rest of this bind is skipped and nothing reaches
            // RecyclerView.
            e.printStackTrace();
        }
    }

    /**
     * Counts the direct entries of a directory. File.listFiles returns null when the path is not a
     * directory or cannot be read, which gives 0 here; an empty directory also gives 0.
     */
    private int getFileCount(String path) {
        File file = new File(path);
        File[] files = file.listFiles();
        if (files != null) {
            return files.length;
        } else {
            return 0;
        }
    }

    /** ViewHolder class */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {


        /** AppCompatImageView */
        @BindView(R.id.iv_folder)
        AppCompatImageView ivFolder;
        /** AppCompatTextView */
        @BindView(R.id.txt_folder_name)
        AppCompatTextView txtFolderName;
        /** AppCompatImageView */
        @BindView(R.id.iv_check)
        AppCompatImageView ivCheck;
        /** AppCompatTextView */
        @BindView(R.id.txt_date_time)
        AppCompatTextView txtDateTime;

        /** AppCompatTextView */
        @BindView(R.id.txt_folder_item)
        AppCompatTextView txtFolderItem;

        /** CardView */
        @BindView(R.id.card_view)
        CardView cardView;

        /** AppCompatTextView */
        @BindView(R.id.txt_mime_type)
        AppCompatTextView txtMimeType;

        @BindView(R.id.ll_check)
        LinearLayout ll_check;

        /** Constructor */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            /** ButterKnife */
            ButterKnife.bind(this, itemView);
            // Clicks and long clicks on the whole row go to the adapter's listeners; the check area
            // below has its own handler.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            // This must come after ButterKnife.bind, which fills ll_check. The position is read at
            // tap time, not here, so it follows the item after it moves.
            ll_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    documentSelect.OnDocumentSelect(v,getAdapterPosition());
                }
            });
        }

        /** This onClick */
        @Override
        public void onClick(View view) {
            // The position is read at tap time, so it can be NO_POSITION, and the listener
            // receives that value as it is.
            listener.onItemClick(getAdapterPosition(), view);
        }

        /** This Longclick */
        @Override
        public boolean onLongClick(View v) {

            longClickListener.onItemLongClick(getAdapterPosition(),v);

            // Returning true consumes the long press, so the row's plain click does not also fire
            // on release.
            return true;
        }
    }

    /** GridHolder class */
    public class GridHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        /** AppCompatImageView */
        @BindView(R.id.iv_folder_grid)
        AppCompatImageView ivFolder;
        /** AppCompatTextView */
        @BindView(R.id.txt_folder_name_grid)
        AppCompatTextView txtFolderName;
        /** AppCompatImageView */
        @BindView(R.id.iv_check_grid)
        AppCompatImageView ivCheck;

        @BindView(R.id.ll_check_grid)
        LinearLayout ll_check_grid;

        /** Constructor */
        public GridHolder(View itemView) {
            super(itemView);

            /** ButterKnife */
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            // Same split as the list holder: check-area taps go to documentSelect, other taps to
            // the adapter's listeners.
            ll_check_grid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    documentSelect.OnDocumentSelect(v,getAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View view) {
            // As in the list holder, this passes the live adapter position and the tapped view to
            // the adapter's listener.
            listener.onItemClick(getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View v) {
            longClickListener.onItemLongClick(getAdapterPosition(),v);
            // This consumes the long press, as in ViewHolder.
            return true;
        }
    }

    /** String-size */
    public String size(int size) {
        // Divides by 1024 and uses the quotient only when it is above 1: 2048 gives "2.00 MB", 512
        // gives "512.00 KB", and exactly 1024 gives "1024.00 KB", since 1 is not greater than 1.
        double s = (double) size / 1024;
        // The decimal separator follows the default locale.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        if (s > 1) {
            return decimalFormat.format(s).concat(" MB");
        } else {
            return decimalFormat.format(size).concat(" KB");
        }
    }

    /** to get the item-count */
    @Override
    public int getItemCount() {
        // Null entries are counted too, so each one takes a position and is given TYPE_AD.
        return documentList.size();
    }
}
