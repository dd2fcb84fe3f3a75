/*
 * Shows a list of DocumentModel entries in a RecyclerView as list rows or grid cells, chosen once
 * by the isGrid flag given to the constructor. getItemViewType maps each position to a type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills in the
 * name, the check mark, a type icon picked from the file extension and, for list rows only, size
 * and modification time. Both holders send whole-item taps and long presses to the ClickListener
 * and LongClickListener set through the setters, and taps on the check area to the
 * OnDocumentSelect from the constructor. The list is the caller's own object, read directly on
 * every call.
 */
package com.zalvarex.filemanager.explorer.adapter;

import android.content.Context;
import android.text.format.Formatter;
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

public class AllDocumentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each adapter keeps its own two listeners.
     */
    private ClickListener listener;
    /**
     * Must be set through setOnLongClickListener before items can be long-pressed, since both
     * holders call it directly.
     */
    private LongClickListener longClickListener;
    /**
     * Used for drawables and size formatting in onBindViewHolder; inflation uses the parent's
     * context instead.
     */
    Context context;
    /**
     * The constructor replaces this with the caller's list reference, so changes the caller makes
     * are seen here; RecyclerView still redraws only when the adapter is notified.
     */
    ArrayList<DocumentModel> documentList = new ArrayList();
    /**
     * Receives taps on a holder's check area together with that holder's adapter position.
     */
    OnDocumentSelect documentSelect;
    /**
     * Set only in the constructor and changed by no method here, so switching between list and
     * grid needs a new adapter.
     */
    boolean isGrid = false;
    public AllDocumentAdapter(Context context, ArrayList<DocumentModel> list, OnDocumentSelect onDocumentSelect, boolean isGrid) {
        this.context = context;
        this.documentList = list;
        this.isGrid = isGrid;
        this.documentSelect = onDocumentSelect;
    }

    /**
     * Replaces any earlier ClickListener; only one is kept.
     */
    public void setOnItemClickListener(ClickListener clickListener) {
        listener = clickListener;
    }

    public void setOnLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * A null entry is tested first, so it gets TYPE_AD in grid and list mode alike and never
     * reaches the list or grid bind code.
     */
    public int getItemViewType(int i) {
        // Logs the layout mode at error level on each call, and onBindViewHolder calls this again
        // for every bind.
        Log.e("ItemViewType", "isGrid: " + this.isGrid);
        // Example: with isGrid true, a list [doc, null] gives 1 for position 0 and 2 for position
        // 1.
        if (this.documentList.get(i) == null) {
            return TYPE_AD;
        }
        if (this.isGrid) {
            return TYPE_ITEM_GRID;
        }
        return TYPE_ITEM;
    }

    /**
     * TYPE_ITEM inflates item_storage_list with ViewHolder, and TYPE_ITEM_GRID inflates
     * item_document_grid with GridHolder. Any other type throws.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate;
        // Both layouts are inflated against the parent with attachToRoot false, because
        // RecyclerView attaches the item view itself.
        if (i == TYPE_ITEM) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_storage_list, viewGroup, false);
            return new ViewHolder(inflate);
        } else if (i == TYPE_ITEM_GRID) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_document_grid, viewGroup, false);
            return new GridHolder(inflate);
        } else {
            throw new RuntimeException("there is no type that matches the type " + i + " + make sure your using types correctly");
        }
    }

    /**
     * The casts below rely on onCreateViewHolder's pairing of TYPE_ITEM with ViewHolder and
     * TYPE_ITEM_GRID with GridHolder. Any exception while binding is printed and swallowed, so the
     * holder keeps whatever its previous item set.
     */
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        DocumentModel documentModel;
        try {
            // Recomputed from the position rather than read from the holder, so it agrees with the
            // holder's class as long as the entry at i keeps its null or non-null state.
            int itemViewType = getItemViewType(i);
            // TYPE_AD falls through with nothing bound.
            if (itemViewType != TYPE_ITEM) {
                if (itemViewType == TYPE_ITEM_GRID) {
                    GridHolder gridHolder = (GridHolder) viewHolder;
                    documentModel = this.documentList.get(i);
                    gridHolder.txtFolderName.setText(documentModel.getName());
                    // Only the last path segment is passed on, so directory names in the path
                    // cannot affect the extension.
                    String extension = Utils.getFilenameExtension(new File(documentModel.getPath()).getName());
                    // Both visibility states are set on every bind because holders are reused; a
                    // cell without a check mark would otherwise keep the one its previous item
                    // showed.
                    if (this.documentList.get(i).isCheckboxVisible()) {
                        gridHolder.ivCheck.setVisibility(View.VISIBLE);
                        if (this.documentList.get(i).isSelected()) {
                            gridHolder.ivCheck.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                        } else {
                            gridHolder.ivCheck.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                        }
                    } else {
                        gridHolder.ivCheck.setVisibility(View.GONE);
                    }
                    // The icon follows the extension only when appType is set; with a null appType
                    // every file gets the generic document icon. Example: an extension of "XLS"
                    // matches xls case-insensitively and shows ic_doc_xls, while "zip" reaches the
                    // final else.
                    if (documentModel.getAppType() != null) {
                        if (extension.equalsIgnoreCase("pdf")) {
                            gridHolder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_doc_pdf));
                        } else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx")) {
                            gridHolder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_doc_doc));
                        } else if (((extension.equalsIgnoreCase("xlsx") || extension.equalsIgnoreCase("xls")) || extension.equalsIgnoreCase("xlc")) || extension.equalsIgnoreCase("xld")) {
                            gridHolder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_doc_xls));
                        } else if (((extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx")) || extension.equalsIgnoreCase("ppsx")) || extension.equalsIgnoreCase("pptm")) {
                            gridHolder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_doc_ppt));
                        } else if (((extension.equalsIgnoreCase("txt") || extension.equalsIgnoreCase("tex")) || extension.equalsIgnoreCase("text")) || extension.equalsIgnoreCase("pptm")) {
                            gridHolder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_doc_txt));
                        } else if (extension.equalsIgnoreCase("xml")) {
                            gridHolder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_doc_xml));
                        } else if (extension.equalsIgnoreCase("html") || extension.equalsIgnoreCase("htm")) {
                            gridHolder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_doc_html));
                        } else if (extension.equalsIgnoreCase("java")) {
                            gridHolder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_doc_java));
                        } else if (extension.equalsIgnoreCase("php")) {
                            gridHolder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_doc_php));
                        } else {
                            gridHolder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_all_type_document));
                        }
                    } else {
                        gridHolder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_all_type_document));
                    }
                } else if (itemViewType != TYPE_AD) {
                    return;
                }
            } else {
                // List branch: the same name, check-mark and icon rules as the grid branch, plus
                // the file's size and modification time.
                ViewHolder holder = (ViewHolder) viewHolder;
                documentModel = this.documentList.get(i);
                holder.txtFolderName.setText(documentModel.getName());
                File file = new File(documentModel.getPath());
                String filenameExtension = Utils.getFilenameExtension(file.getName());
                if (this.documentList.get(i).isCheckboxVisible()) {
                    holder.ivCheck.setVisibility(View.VISIBLE);
                    if (this.documentList.get(i).isSelected()) {
                        holder.ivCheck.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                    } else {
                        holder.ivCheck.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                    }
                } else {
                    holder.ivCheck.setVisibility(View.GONE);
                }
                // Reset before the icon choice so a reused row starts with the icon shown and
                // cardView hidden, whichever branch runs below.
                holder.ivFolder.setVisibility(View.VISIBLE);
                holder.cardView.setVisibility(View.GONE);
                if (documentModel.getAppType() != null) {
                    if (filenameExtension.equalsIgnoreCase("pdf")) {
                        holder.ivFolder.setVisibility(View.VISIBLE);
                        holder.cardView.setVisibility(View.GONE);
                        holder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_doc_pdf));
                    } else if (filenameExtension.equalsIgnoreCase("doc") || filenameExtension.equalsIgnoreCase("docx")) {
                        holder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_doc_doc));
                    } else if (((filenameExtension.equalsIgnoreCase("xlsx") || filenameExtension.equalsIgnoreCase("xls")) || filenameExtension.equalsIgnoreCase("xlc")) || filenameExtension.equalsIgnoreCase("xld")) {
                        holder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_doc_xls));
                    } else if (((filenameExtension.equalsIgnoreCase("ppt") || filenameExtension.equalsIgnoreCase("pptx")) || filenameExtension.equalsIgnoreCase("ppsx")) || filenameExtension.equalsIgnoreCase("pptm")) {
                        holder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_doc_ppt));
                    } else if (((filenameExtension.equalsIgnoreCase("txt") || filenameExtension.equalsIgnoreCase("tex")) || filenameExtension.equalsIgnoreCase("text")) || filenameExtension.equalsIgnoreCase("pptm")) {
                        holder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_doc_txt));
                    } else if (filenameExtension.equalsIgnoreCase("xml")) {
                        holder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_doc_xml));
                    } else if (filenameExtension.equalsIgnoreCase("html") || filenameExtension.equalsIgnoreCase("htm")) {
                        holder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_doc_html));
                    } else if (filenameExtension.equalsIgnoreCase("java")) {
                        holder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_doc_java));
                    } else if (filenameExtension.equalsIgnoreCase("php")) {
                        holder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_doc_php));
                    } else {
                        holder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_all_type_document));
                        holder.ivFolder.setVisibility(View.VISIBLE);
                        holder.cardView.setVisibility(View.GONE);
                    }
                } else {
                    holder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_all_type_document));
                    holder.ivFolder.setVisibility(View.VISIBLE);
                    holder.cardView.setVisibility(View.GONE);
                }
                // File.length() is 0 for a missing file, so such an entry shows a zero size rather
                // than failing.
                String fileSize = Formatter.formatShortFileSize(this.context, file.length());
                holder.txtFolderItem.setText(fileSize);
                // lastModified() is 0 for a missing file, which formats as the epoch in the device
                // time zone; the month name follows the default locale.
                String dateTime = new SimpleDateFormat("MMM dd, yyyy HH:mm").format(Long.valueOf(file.lastModified()));
                holder.txtDateTime.setText(dateTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String size(int i) {
        double d = ((double) i) / 1024.0d;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String concat;
        if (d > 1.0d) {
            concat = decimalFormat.format(d).concat(" MB");
        } else {
            concat = decimalFormat.format((double) i).concat(" KB");
        }
        return concat;
    }

    /**
     * Null entries count too, so ad slots take up positions just as documents do.
     */
    public int getItemCount() {
        return this.documentList.size();
    }
    /**
     * Counts the direct entries of the directory at str; listFiles() returns null when the path is
     * not a readable directory, and that becomes 0.
     */
    private int getFileCount(String str) {
        File[] listFiles = new File(str).listFiles();
        return listFiles != null ? listFiles.length : 0;
    }
    /**
     * Implemented by the caller, which gets the adapter position and the tapped view.
     */
    public interface ClickListener {
        void onItemClick(int i, View view);
    }

    public interface LongClickListener {
        void onItemLongClick(int i, View view);
    }
    /**
     * Holds an item view with no bound fields and no listeners.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public BannerViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Grid cell. A tap anywhere on the cell goes to the adapter's listeners, while a tap on the check
     * area goes to documentSelect.
     */
    public class GridHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.iv_check_grid)
        AppCompatImageView ivCheck;
        @BindView(R.id.iv_folder_grid)
        AppCompatImageView ivFolder;
        @BindView(R.id.ll_check_grid)
        LinearLayout ll_check_grid;
        @BindView(R.id.txt_folder_name_grid)
        AppCompatTextView txtFolderName;

        /**
         * ButterKnife.bind must run before ll_check_grid is used below, since it is what assigns
         * that field.
         */
        public GridHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            this.ll_check_grid.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The position is read at tap time, not stored at bind time, so it follows
                    // later inserts and removals; it can be RecyclerView.NO_POSITION while the
                    // item is being removed.
                    AllDocumentAdapter.this.documentSelect.OnDocumentSelect(view, GridHolder.this.getAdapterPosition());
                }
            });
        }

        public void onClick(View view) {
            AllDocumentAdapter.this.listener.onItemClick(getAdapterPosition(), view);
        }

        /**
         * Returning true consumes the long press, so the view's click listener does not also fire.
         */
        public boolean onLongClick(View view) {
            AllDocumentAdapter.this.longClickListener.onItemLongClick(getAdapterPosition(), view);
            return true;
        }
    }

    /**
     * List row. Click routing matches GridHolder: the whole row goes to the adapter's listeners, and
     * the check area goes to documentSelect.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.iv_check)
        AppCompatImageView ivCheck;
        @BindView(R.id.iv_folder)
        AppCompatImageView ivFolder;
        @BindView(R.id.ll_check)
        LinearLayout ll_check;
        @BindView(R.id.txt_date_time)
        AppCompatTextView txtDateTime;
        @BindView(R.id.txt_folder_item)
        AppCompatTextView txtFolderItem;
        @BindView(R.id.txt_folder_name)
        AppCompatTextView txtFolderName;
        @BindView(R.id.txt_mime_type)
        AppCompatTextView txtMimeType;

        public ViewHolder(@NonNull View view) {
            super(view);
            // As in GridHolder, binding has to come first because it assigns ll_check, which is
            // used just below.
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            this.ll_check.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    AllDocumentAdapter.this.documentSelect.OnDocumentSelect(view, ViewHolder.this.getAdapterPosition());
                }
            });
        }

        public void onClick(View view) {
            // Passes the position unchecked, so the listener must cope with
            // RecyclerView.NO_POSITION during item removal.
            AllDocumentAdapter.this.listener.onItemClick(getAdapterPosition(), view);
        }

        public boolean onLongClick(View view) {
            AllDocumentAdapter.this.longClickListener.onItemLongClick(getAdapterPosition(), view);
            return true;
        }
    }
    /**
     * The view types returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder; TYPE_AD marks null list entries.
     */
    public static final int TYPE_AD = 2;
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_ITEM_GRID = 1;
}
