/*
 * Shows a list of DocumentModel entries in a RecyclerView, as detailed list rows or as compact
 * grid cells depending on the isGrid flag given at construction. getItemViewType picks the row
 * type, onCreateViewHolder inflates the matching layout into a ViewHolder or GridHolder, and
 * onBindViewHolder fills it with the name, a check mark while selection is active, an
 * extension-based icon and, for list rows, size and modification time. Row taps and long presses
 * go to the listeners from the setters; a tap on the check area goes to the OnDocumentSelect from
 * the constructor.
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

public class ExcelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each ExcelAdapter keeps the listeners set on it. Set both before rows can be tapped, because the holders call them without a
     * null check.
     */
    private ClickListener listener;
    private LongClickListener longClickListener;
    /**
     * Set once in the constructor and read for every non-null entry, so all document rows of one
     * adapter share a single layout.
     */
    boolean isGrid = false;
    /**
     * View-type codes from getItemViewType; onCreateViewHolder builds holders only for TYPE_ITEM
     * and TYPE_ITEM_GRID.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_ITEM_GRID = 1;
    public static final int TYPE_AD = 2;
    /**
     * A null entry marks a TYPE_AD position rather than a document.
     */
    ArrayList<DocumentModel> documentList;
    Context context;
    OnDocumentSelect documentSelect;


    /**
     * The caller's list is kept by reference, not copied, so the empty ArrayList made first is
     * replaced at once. Later changes the caller makes to its list are what getItemCount and
     * onBindViewHolder see.
     */
    public ExcelAdapter(Context context, ArrayList<DocumentModel> documentList, OnDocumentSelect documentSelect, boolean isGrid) {
        this.documentList = new ArrayList<>();
        this.context = context;
        this.documentList = documentList;
        this.isGrid = isGrid;
        this.documentSelect = documentSelect;
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        listener = clickListener;
    }
    public void setOnLongClickListener(LongClickListener longClickListener1) {
        longClickListener = longClickListener1;
    }

    @Override
    public int getItemViewType(int position) {
        Log.e("ItemViewType",  "isGrid: " + isGrid);
        // A null entry wins over the grid flag: for [doc, null, doc] with isGrid true the types
        // are 1, 2, 1.
        if (documentList.get(position)==null) {
            return TYPE_AD;
        }else if (isGrid) {
            return TYPE_ITEM_GRID;
        } else
            return TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            // attachToRoot is false so RecyclerView attaches the view itself while parent still
            // supplies the layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_storage_list, parent, false);
            return new ViewHolder(view);
        } else if (viewType == TYPE_ITEM_GRID) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_document_grid, parent, false);
            return new GridHolder(view);
        } else {
            // TYPE_AD and every other code reach this branch and throw.
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
    }

    /**
     * A list row whose whole area reports taps and long presses to the adapter's listeners, while
     * its check area reports to documentSelect.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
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
            // Must run before ll_check is used below, as the field stays null until bind assigns
            // it.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            // The check area has its own listener, so a tap on it is consumed there and does not
            // also run the row's onClick.
            ll_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, not at creation, because the holder is
                    // reused for other rows. It is RecyclerView.NO_POSITION (-1) if the holder is
                    // not bound or its item was removed.
                    documentSelect.OnDocumentSelect(view, getAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(getAdapterPosition(), v);
        }

        @Override
        public boolean onLongClick(View v) {
            longClickListener.onItemLongClick(getAdapterPosition(), v);
            // Returning true consumes the long press, so the row's onClick does not also fire when
            // the finger lifts.
            return true;
        }
    }

    /**
     * Grid counterpart of ViewHolder with only icon, name and check views; touch routing works the
     * same way.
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
                    documentSelect.OnDocumentSelect(view, getAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(getAdapterPosition(), v);
        }

        @Override
        public boolean onLongClick(View v) {
            longClickListener.onItemLongClick(getAdapterPosition(), v);
            return true;
        }
    }

    /**
     * Has no bound fields; onBindViewHolder only casts to it for TYPE_AD positions.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public BannerViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Recomputes the type for the position and casts the holder to match. Each branch sets the
     * views it touches in both states (visible or gone, selected or not), because holders are
     * reused and would otherwise keep the previous row's look.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // An exception while binding one row is printed and swallowed, leaving that row with
        // whatever it showed before.
        try {
            switch (getItemViewType(position)){
                case TYPE_ITEM:{
                    ViewHolder holder = (ViewHolder) viewHolder;

                    DocumentModel model = documentList.get(position);
                    holder.txtFolderName.setText(model.getName());
                    File file2 = new File(model.getPath());

                    String ext = Utils.getFilenameExtension(file2.getName());
                    // The check mark appears only while the entry's checkbox is visible, and its
                    // drawable then follows isSelected.
                    if (documentList.get(position).isCheckboxVisible()) {
                        holder.ivCheck.setVisibility(View.VISIBLE);
                        if (documentList.get(position).isSelected()) {
                            holder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                        } else {
                            holder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                        }
                    } else {
                        holder.ivCheck.setVisibility(View.GONE);
                    }

                    // In list rows only spreadsheet extensions get their own icon; a null app type
                    // or any other extension gets the generic one. The card view is hidden in
                    // every case.
                    if (model.getAppType() != null) {
                        // Comparison ignores case, so an ext of "XLSX" matches as well as "xlsx".
                        if (ext.equalsIgnoreCase("xlsx") || ext.equalsIgnoreCase("xls") || ext.equalsIgnoreCase("xlc") || ext.equalsIgnoreCase("xld")) {
                            holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_xls));
                            holder.ivFolder.setVisibility(View.VISIBLE);
                            holder.cardView.setVisibility(View.GONE);
                        }else {
                            holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                            holder.ivFolder.setVisibility(View.VISIBLE);
                            holder.cardView.setVisibility(View.GONE);
                        }
                    } else {
                        holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                        holder.ivFolder.setVisibility(View.VISIBLE);
                        holder.cardView.setVisibility(View.GONE);
                    }
                    // File.length() gives 0 for a path that does not exist, so a stale entry shows
                    // a formatted zero rather than failing.
                    String FolderSize = Utils.formateSize(file2.length());
                    holder.txtFolderItem.setText(FolderSize);

                    // A new formatter per bind uses the default locale and time zone, with HH
                    // giving a 24-hour clock. lastModified() is 0 for a missing file, which
                    // formats as the start of the epoch.
                    SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                    String currentDateandTime = sdf.format(file2.lastModified());

                    holder.txtDateTime.setText(currentDateandTime);
                    break;
                }
                case TYPE_ITEM_GRID:{
                    GridHolder holder = (GridHolder) viewHolder;
                    DocumentModel model = documentList.get(position);
                    holder.txtFolderName.setText(model.getName());
                    File file2 = new File(model.getPath());

                    String ext = Utils.getFilenameExtension(file2.getName());
                    if (documentList.get(position).isCheckboxVisible()) {
                        holder.ivCheck.setVisibility(View.VISIBLE);
                        if (documentList.get(position).isSelected()) {
                            holder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                        } else {
                            holder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                        }
                    } else {
                        holder.ivCheck.setVisibility(View.GONE);
                    }


                    // Grid cells choose from a wider icon set. Tests run top to bottom and the
                    // first match wins; unknown extensions and a null app type get the generic
                    // icon.
                    if (model.getAppType() != null) {
                        if (ext.equalsIgnoreCase("pdf")) {
                            holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_pdf));
                        } else if (ext.equalsIgnoreCase("doc") || ext.equalsIgnoreCase("docx")) {
                            holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_doc));
                        } else if (ext.equalsIgnoreCase("xlsx") || ext.equalsIgnoreCase("xls") || ext.equalsIgnoreCase("xlc") || ext.equalsIgnoreCase("xld")) {
                            holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_xls));
                        } else if (ext.equalsIgnoreCase("ppt") || ext.equalsIgnoreCase("pptx") || ext.equalsIgnoreCase("ppsx") || ext.equalsIgnoreCase("pptm")) {
                            holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_ppt));
                        } else if (ext.equalsIgnoreCase("txt") || ext.equalsIgnoreCase("tex") || ext.equalsIgnoreCase("text") || ext.equalsIgnoreCase("pptm")) {
                            holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_txt));
                        } else if (ext.equalsIgnoreCase("xml")) {
                            holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_xml));
                        } else if (ext.equalsIgnoreCase("html") || ext.equalsIgnoreCase("htm")) {
                            holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_html));
                        } else if (ext.equalsIgnoreCase("java")) {
                            holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_java));
                        } else if (ext.equalsIgnoreCase("php")) {
                            holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_php));
                        } else {
                            holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                        }
                    } else {
                        holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                    }
                    break;
                }

                // Nothing is shown for an ad position; the cast only asserts the holder type.
                case TYPE_AD:{
                    BannerViewHolder holder = (BannerViewHolder) viewHolder;
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the direct entries of path. listFiles returns null when path is not a directory or
     * cannot be read, and that counts as 0.
     */
    private int getFileCount(String path) {
        int count;
        File file = new File(path);
        File[] files = file.listFiles();
        if (files != null) {
            count = files.length;
        } else {
            count = 0;
        }
        return count;
    }

    /**
     * Appends " KB" to size, or to size / 1024 as " MB" once that quotient exceeds 1. For 2048, k
     * = 2.0 gives "2.00 MB"; for 1024, k = 1.0 is not above 1, so the result is "1024.00 KB".
     */
    public String size(int size) {
        String hrSize;
        double k = size / 1024.0;
        DecimalFormat dec = new DecimalFormat("0.00");
        if ((k) > 1) {
            hrSize = dec.format(k).concat(" MB");
        } else {
            hrSize = dec.format(size).concat(" KB");
        }
        return hrSize;
    }

    @Override
    public int getItemCount() {
        // Includes null (ad) entries, so every index from 0 to size - 1 reaches getItemViewType.
        return documentList.size();
    }

    /**
     * Receives the position read at tap time, which can be -1 as noted for the holders.
     */
    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    public interface LongClickListener {
        void onItemLongClick(int position, View v);
    }
}
