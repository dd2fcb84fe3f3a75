/*
 * Shows DocumentModel entries in a RecyclerView, as list rows or as grid cells according to the
 * isGrid flag fixed at construction. Binding reads each entry's name and path, shows a selected or
 * unselected mark when the entry's checkbox is visible, and picks an icon from the file's
 * extension. List rows also show the file's size and last modified time. Taps and long presses on
 * a row go to the listeners set on the adapter, and taps on the check area go to the
 * OnDocumentSelect passed in, each with the row's adapter position.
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class WordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType: a null entry gets TYPE_AD, and any other entry gets
     * TYPE_ITEM_GRID when isGrid is set and TYPE_ITEM otherwise.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_ITEM_GRID = 1;
    public static final int TYPE_AD = 2;


    /**
     * Used only to load the check and file icons during binding.
     */
    Context context;
    boolean isGrid = false;
    /**
     * Replaced by the constructor argument, so this empty list is never the one in use.
     */
    ArrayList<DocumentModel> documentList = new ArrayList<>();
    OnDocumentSelect documentSelect;

    /**
     * Stores the caller's list itself without copying it, so later edits by the caller change what
     * the adapter shows once the adapter is notified.
     */
    public WordAdapter(Context context, ArrayList<DocumentModel> documentList, OnDocumentSelect documentSelect, boolean isGrid) {
        this.context = context;
        this.documentList = documentList;
        this.isGrid = isGrid;
        this.documentSelect = documentSelect;
    }

    /**
     * Each WordAdapter keeps the listeners set on it, and its holders call them.
     */
    private ClickListener listener;
    /**
     * Both listeners are called by the holders without a null check, so they must be set before
     * the first tap or long press reaches a row.
     */
    private LongClickListener longClickListener;

    public void setOnItemClickListener(ClickListener clickListener) {
        listener = clickListener;
    }

    public void setOnLongClickListener(LongClickListener clickListener) {
        longClickListener = clickListener;
    }


    @Override
    public int getItemViewType(int position) {
        // Logs at error level on every call. RecyclerView calls this for each position, and
        // onBindViewHolder calls it once more.
        Log.e("ItemViewType", "isGrid: " + isGrid);
        // A null entry selects TYPE_AD, and any non-null entry takes the layout chosen by isGrid,
        // so all real rows share one type.
        if (documentList.get(position) == null) {
            return TYPE_AD;
        } else {
            if (this.isGrid) {
                return TYPE_ITEM_GRID;
            } else
                return TYPE_ITEM;
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two item types get a holder: TYPE_ITEM inflates item_storage_list into a
        // ViewHolder, and TYPE_ITEM_GRID inflates item_document_grid into a GridHolder. Any other
        // type, TYPE_AD included, throws.
        if (viewType == TYPE_ITEM) {
            // attachToRoot is false because RecyclerView adds the view to the parent itself. The
            // parent is passed only so that the layout params are resolved.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_storage_list, parent, false);
            return new ViewHolder(v);
        } else if (viewType == TYPE_ITEM_GRID) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_document_grid, parent, false);
            return new GridHolder(v);
        }
        throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is caught and printed, so the row keeps whatever the reused
        // holder last showed.
        try {
            // The type is worked out again from the position. The cast below holds as long as the
            // entry's type has not changed since its holder was made.
            int viewType = getItemViewType(position);
            switch (viewType) {
                case TYPE_ITEM:
                    ViewHolder viewHolder = (ViewHolder) holder;
                    final DocumentModel document = documentList.get(position);
                    viewHolder.txtFolderName.setText(document.getName());
                    File mFile = new File(document.getPath());
                    // The extension of the file name, compared below against known extensions
                    // ignoring case.
                    String mimeType = Utils.getFilenameExtension(mFile.getName());
                    // The check icon's visibility is always set, and its image is set whenever it
                    // is shown, so a reused holder does not carry over the mark of an earlier row.
                    if (documentList.get(position).isCheckboxVisible()) {
                        viewHolder.ivCheck.setVisibility(View.VISIBLE);
                        if (documentList.get(position).isSelected()) {
                            viewHolder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                        } else {
                            viewHolder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                        }
                    } else {
                        viewHolder.ivCheck.setVisibility(View.GONE);
                    }
                    // In list mode only the doc and docx extensions get the word icon. Every other
                    // extension, or a null app type, gets the generic icon, and the card view is
                    // always hidden.
                    if (document.getAppType() != null) {
                        if (mimeType.equalsIgnoreCase("doc") || mimeType.equalsIgnoreCase("docx")) {
                            viewHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_doc));
                            viewHolder.ivFolder.setVisibility(View.VISIBLE);
                            viewHolder.cardView.setVisibility(View.GONE);
                        } else {
                            viewHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                            viewHolder.ivFolder.setVisibility(View.VISIBLE);
                            viewHolder.cardView.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                        viewHolder.ivFolder.setVisibility(View.VISIBLE);
                        viewHolder.cardView.setVisibility(View.GONE);
                    }
                    // File.length() is 0 for a missing file, so such a row shows the formatted
                    // size of 0.
                    String format_size = Utils.formateSize(mFile.length());
                    viewHolder.txtFolderItem.setText(format_size);
                    // A new formatter is made on every bind, using the default locale and giving
                    // month abbreviation, day, year and 24-hour time. A missing file has
                    // lastModified 0, so it shows the start of the epoch in local time.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                    String dt = dateFormat.format(mFile.lastModified());
                    viewHolder.txtDateTime.setText(dt);
                    break;
                // Nothing is bound for this type, and onCreateViewHolder never builds a
                // BannerViewHolder.
                case TYPE_AD:
                    BannerViewHolder adsViewHolder = (BannerViewHolder) holder;
                    break;
                // Grid cells show only the name, the check mark and the icon, with no size or
                // date.
                case TYPE_ITEM_GRID:
                    GridHolder gridHolder = (GridHolder) holder;
                    final DocumentModel folder = documentList.get(position);
                    gridHolder.txtFolderName.setText(folder.getName());
                    File mFile1 = new File(folder.getPath());
                    String mimeType1 = Utils.getFilenameExtension(mFile1.getName());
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
                    // Grid mode maps many more extensions to icons than list mode. Matching
                    // ignores case and the first branch that matches wins.
                    if (folder.getAppType() != null) {
                        // The first matching branch sets the icon. For example, an extension
                        // "XLSX" fails the pdf and doc tests, matches "xlsx" ignoring case and
                        // gets ic_doc_xls, while an unknown one such as "zip" falls through to the
                        // generic icon.
                        if (mimeType1.equalsIgnoreCase("pdf")) {
                            gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_pdf));
                        } else if (mimeType1.equalsIgnoreCase("doc") || mimeType1.equalsIgnoreCase("docx")) {
                            gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_doc));
                        } else if (mimeType1.equalsIgnoreCase("xlsx") || mimeType1.equalsIgnoreCase("xls") || mimeType1.equalsIgnoreCase("xlc") || mimeType1.equalsIgnoreCase("xld")) {
                            gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_xls));
                        } else if (mimeType1.equalsIgnoreCase("ppt") || mimeType1.equalsIgnoreCase("pptx") || mimeType1.equalsIgnoreCase("ppsx") || mimeType1.equalsIgnoreCase("pptm")) {
                            gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_ppt));
                        } else if (mimeType1.equalsIgnoreCase("txt") || mimeType1.equalsIgnoreCase("tex") || mimeType1.equalsIgnoreCase("text") || mimeType1.equalsIgnoreCase("pptm")) {
                            gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_txt));
                        } else if (mimeType1.equalsIgnoreCase("xml")) {
                            gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_xml));
                        } else if (mimeType1.equalsIgnoreCase("html") || mimeType1.equalsIgnoreCase("htm")) {
                            gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_html));
                        } else if (mimeType1.equalsIgnoreCase("java")) {
                            gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_java));
                        } else if (mimeType1.equalsIgnoreCase("php")) {
                            gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_php));
                        } else {
                            gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                        }
                    } else {
                        // A null app type gives the generic icon whatever the extension is.
                        gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                    }
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts null entries too, so each one takes a position of type TYPE_AD.
        return documentList.size();
    }

    /**
     * Holder for the list layout. Click and long click on the whole row go to the adapter's
     * listeners, and a tap on the check area goes to documentSelect.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        /**
         * These fields are filled by WordAdapter$ViewHolder_ViewBinding when ButterKnife.bind runs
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
            // Binding must come first, since ll_check is set by it and used right below.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            ll_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the row's current place in the adapter, which can
                    // be RecyclerView.NO_POSITION while an update is pending. The value is passed
                    // on as it is.
                    documentSelect.OnDocumentSelect(view, getAdapterPosition());
                }
            });

        }

        @Override
        public void onClick(View view) {
            // Reports the row's current adapter position and the tapped view to the listener set
            // through setOnItemClickListener.
            listener.onItemClick(getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {
            longClickListener.onItemLongClick(getAdapterPosition(), view);
            // Returning true consumes the long press, so it does not also count as a click.
            return true;
        }
    }

    /**
     * Receives the adapter position at tap time and the tapped view.
     */
    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    public interface LongClickListener {
        void onItemLongClick(int position, View v);
    }


    /**
     * Grid counterpart of ViewHolder, using the grid layout's ids. Whole-cell taps and long
     * presses go to the adapter's listeners and the check area goes to documentSelect, the same as
     * in list mode.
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
            // As in ViewHolder, binding must run before ll_check_grid is used.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            ll_check_grid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    documentSelect.OnDocumentSelect(view, getAdapterPosition());
                }
            });

        }

        @Override
        public void onClick(View view) {
            listener.onItemClick(getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {
            // Consumes the long press, as in ViewHolder.
            longClickListener.onItemLongClick(getAdapterPosition(), view);
            return true;
        }
    }

    /**
     * Holds a view with no bound fields. onBindViewHolder only casts to it for TYPE_AD.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public BannerViewHolder(View view) {
            super(view);
        }
    }

}
