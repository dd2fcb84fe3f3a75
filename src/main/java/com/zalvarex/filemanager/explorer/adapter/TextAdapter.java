/*
 * Shows a list of document entries in a RecyclerView, either as detailed rows or as grid tiles,
 * chosen by the isGrid flag given to the constructor. getItemViewType picks the layout for each
 * position, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills in the
 * name, the selection radio icon and an extension-based icon, plus size and modification time for
 * rows. Both holder kinds send whole-item taps and long presses to the listeners set through the
 * two setters, and taps on the check area to the OnDocumentSelect passed in. The adapter reads the
 * caller's list directly, so edits to it appear only after the caller notifies the adapter.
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

public class TextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_ITEM_GRID = 1;
    public static final int TYPE_AD = 2;
    /**
     * Selects the grid layout for every non-null entry; in this class it is set only by the
     * constructor.
     */
    boolean isGrid=false;
    Context context;
    /**
     * Replaced by the constructor's list, which is kept by reference and may contain null entries.
     */
    ArrayList<DocumentModel> documentList = new ArrayList<>();
    /**
     * Receives taps on the check area of either holder kind, together with the tapped adapter
     * position.
     */
    OnDocumentSelect documentSelect;
    /**
     * Held per TextAdapter instance, so each adapter uses the click listener set on it.
     */
    private ClickListener listener;
    private LongClickListener longClickListener;


    /**
     * Must be set before any item can be tapped, because both holders call listener without a null
     * check.
     */
    public void setOnItemClickListener(ClickListener clickListener) {
        listener = clickListener;
    }

    /**
     * The same rule holds for long presses.
     */
    public void setOnLongClickListener(LongClickListener clickListener) {
        longClickListener = clickListener;
    }

    public TextAdapter(Context context, ArrayList<DocumentModel> documentList, OnDocumentSelect documentSelect, boolean isGrid) {
        this.context = context;
        this.documentList = documentList;
        this.isGrid = isGrid;
        this.documentSelect = documentSelect;
    }

    @Override
    public int getItemViewType(int position) {
        Log.e("ItemViewType", "isGrid: " + isGrid);

        // A null entry is checked before isGrid, so it overrides both item layouts. Example: a
        // list of a document followed by null, with isGrid true, gives types 1 and 2.
        if (documentList.get(position) == null)
            return TYPE_AD;

        if (isGrid)
            return TYPE_ITEM_GRID;
        else
            return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            // attachToRoot is false so that RecyclerView attaches the view itself while still
            // using parent to build the layout params.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_storage_list, parent, false);
            return new ViewHolder(v);
        } else if(viewType == TYPE_AD) {

        } else if (viewType == TYPE_ITEM_GRID) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_document_grid, parent, false);
            return new GridHolder(v);
        }
        throw new RuntimeException("there is no type that matches the type "
                + viewType + " + make sure your using types correctly");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception during binding is printed and dropped. A failing row then keeps whatever a
        // recycled holder last showed in the views not yet reached.
        try {
            // The type is recomputed from the current entry, and each case casts holder to the
            // class onCreateViewHolder made for that type. A mismatch throws ClassCastException,
            // which the catch below swallows.
            switch (getItemViewType(position)) {
                case TYPE_ITEM:
                    ViewHolder viewHolder = (ViewHolder) holder;
                    final DocumentModel documentModel = documentList.get(position);

                    viewHolder.txtFolderName.setText(documentModel.getName());
                    File file = new File(documentModel.getPath());
                    // The extension is taken from the file name of the stored path, not from
                    // getName, so the icon follows the path.
                    String extension = Utils.getFilenameExtension(file.getName());
                    // Every branch sets visibility explicitly because recycled holders carry the
                    // previous row's state. Without the GONE branch, a stale radio icon would stay
                    // on rows that have no checkbox.
                    if (documentList.get(position).isCheckboxVisible()) {
                        viewHolder.ivCheck.setVisibility(View.VISIBLE);
                        if (documentList.get(position).isSelected()) {
                            viewHolder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                        } else {
                            viewHolder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                        }

                    } else
                        viewHolder.ivCheck.setVisibility(View.GONE);


                    // Without an app type, every row gets the generic icon whatever its extension.
                    // With one, only txt, tex and text (in any case, e.g. TXT) and pptm get their
                    // own icons, and every other extension gets the generic icon. Every path shows
                    // ivFolder and hides cardView.
                    if (documentModel.getAppType() != null) {
                        if (extension.equalsIgnoreCase("txt") || extension.equalsIgnoreCase("tex") || extension.equalsIgnoreCase("text")) {
                            viewHolder.ivFolder.setVisibility(View.VISIBLE);
                            viewHolder.cardView.setVisibility(View.GONE);
                            viewHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_txt));
                        } else if (extension.equalsIgnoreCase("pptm")) {
                            viewHolder.ivFolder.setVisibility(View.VISIBLE);
                            viewHolder.cardView.setVisibility(View.GONE);
                            viewHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_ppt));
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
                    // File.length returns 0 for a missing or unreadable file, so such rows show
                    // whatever formateSize gives for zero.
                    String size = Utils.formateSize(file.length());
                    viewHolder.txtFolderItem.setText(size);

                    // The pattern gives a three-letter month name in the default locale, a
                    // two-digit day, a four-digit year and 24-hour time.
                    SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                    // lastModified returns 0 when the file is missing, which formats as the start
                    // of the epoch.
                    String dateString = sdf.format(file.lastModified());
                    viewHolder.txtDateTime.setText(dateString);

                    break;
                case TYPE_AD:
                    BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
                    break;
                case TYPE_ITEM_GRID:
                    // Grid tiles show only the name, the radio icon and the type icon; size and
                    // date are not filled in here.
                    GridHolder gridHolder = (GridHolder) holder;
                    final DocumentModel documentModel1 = documentList.get(position);

                    gridHolder.txtFolderName.setText(documentModel1.getName());
                    File file1 = new File(documentModel1.getPath());
                    String extension1 = Utils.getFilenameExtension(file1.getName());
                    // This keeps the same reset-every-state rule as the row case, for the same
                    // recycling reason.
                    if (documentList.get(position).isCheckboxVisible()) {
                        gridHolder.ivCheck.setVisibility(View.VISIBLE);
                        if (documentList.get(position).isSelected()) {
                            gridHolder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                        } else {
                            gridHolder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                        }

                    } else
                        gridHolder.ivCheck.setVisibility(View.GONE);

                    // The branches are checked in order and the first match wins, so pptm shows
                    // the ppt icon. Matching ignores case: an extension of DOCX shows the doc
                    // icon. An entry without an app type always gets the generic icon.
                    if(documentModel1.getAppType() != null){
                        if(extension1.equalsIgnoreCase("pdf")){
                            gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_pdf));
                        }else if(extension1.equalsIgnoreCase("doc") || extension1.equalsIgnoreCase("docx")){
                            gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_doc));
                        }else if(extension1.equalsIgnoreCase("xlsx") || extension1.equalsIgnoreCase("xls") || extension1.equalsIgnoreCase("xlc") || extension1.equalsIgnoreCase("xld")){
                            gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_xls));
                        }else if(extension1.equalsIgnoreCase("ppt") || extension1.equalsIgnoreCase("pptx") || extension1.equalsIgnoreCase("ppsx") || extension1.equalsIgnoreCase("pptm")){
                            gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_ppt));
                        }else if(extension1.equalsIgnoreCase("txt") || extension1.equalsIgnoreCase("tex") || extension1.equalsIgnoreCase("text") || extension1.equalsIgnoreCase("pptm")){
                            gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_txt));
                        }else if(extension1.equalsIgnoreCase("xml")){
                            gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_xml));
                        }else if(extension1.equalsIgnoreCase("html") || extension1.equalsIgnoreCase("htm")){
                            gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_html));
                        }else if(extension1.equalsIgnoreCase("java")){
                            gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_java));
                        }else if(extension1.equalsIgnoreCase("php")){
                            gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_php));
                        }else{
                            gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                        }
                    }else {
                        gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                    }

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the direct entries of path. listFiles returns null when path is not a readable
     * directory, which gives 0.
     */
    private int getFileCount(String path) {
        int count = 0;
        File f = new File(path);
        File[] files = f.listFiles();
        if (files != null)
            count = files.length;
        return count;
    }

    public String size(int bytesize) {
        double size = (double) bytesize / 1024;
        DecimalFormat df = new DecimalFormat("0.00");
        if (size > 1) {
            //the condition is for MB
            return df.format(size).concat(" MB");
        } else {
            //the condition is for KB
            return df.format(bytesize).concat(" KB");
        }
    }

    @Override
    public int getItemCount() {
        // Null ad entries are counted too, so adapter positions line up one to one with
        // documentList indexes.
        return documentList.size();
    }

    /**
     * Row holder whose annotated fields ButterKnife.bind fills through the generated binding
     * class. Binding must happen before the constructor touches ll_check.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {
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
            // Whole-row taps and long presses go to the adapter's listeners. A tap landing on the
            // clickable ll_check is handled by ll_check alone and goes to documentSelect instead.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            ll_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is passed on unchecked and may be
                    // RecyclerView.NO_POSITION, which is -1, if the item was removed or a layout
                    // is pending.
                    documentSelect.OnDocumentSelect(v, getAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(getAdapterPosition(), v);
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes the long press, so the row's onClick does not also fire for
            // it.
            longClickListener.onItemLongClick(getAdapterPosition(), v);
            return true;
        }
    }

    /**
     * Grid tile holder with the same click routing as ViewHolder, but only four bound views, which
     * match the grid layout's ids.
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
                public void onClick(View v) {
                    documentSelect.OnDocumentSelect(v, getAdapterPosition());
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
     * Called with the adapter position at the moment of the tap and the view that was tapped.
     */
    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * Called with the same position and view values as ClickListener, but for a long press.
     */
    public interface LongClickListener {
        void onItemLongClick(int position, View v);
    }

    /**
     * Plain holder with no bound views or listeners of its own.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public BannerViewHolder(View itemView) {
            super(itemView);

        }


    }

}
