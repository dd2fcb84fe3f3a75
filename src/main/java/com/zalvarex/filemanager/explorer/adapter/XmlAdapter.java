/*
 * Shows a list of DocumentModel entries in a RecyclerView, either as detailed list rows or as grid
 * cells, depending on the isGrid flag passed to the constructor. getItemViewType picks the row
 * kind from that flag, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * the name, the selection indicator and an icon chosen from the file extension. List rows also get
 * size and last-modified text read from the file on disk. Row taps and long presses go to the two
 * listener interfaces with the adapter position, while taps on a row's check area go to the
 * OnDocumentSelect callback. The adapter stores the caller's list itself, so the caller's edits
 * show up here once the adapter is notified.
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

public class XmlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These values are returned by getItemViewType and compared again in onCreateViewHolder and
     * onBindViewHolder. The three places must agree on them.
     */
    public static final int TYPE_AD = 2;
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_ITEM_GRID = 1;
    /**
     * Each adapter keeps its own listeners, and setting one replaces it for all holders of that
     * adapter.
     */
    private LongClickListener longClickListener;
    private ClickListener listener;
    Context context;
    boolean isGrid = false;
    /**
     * The empty list is replaced by the constructor argument. After that, getItemCount and binding
     * read the caller's own list.
     */
    ArrayList<DocumentModel> documentList = new ArrayList<>();
    /**
     * Receives taps on the check area of both row kinds, together with the tapped view and the
     * holder's adapter position.
     */
    OnDocumentSelect documentSelect;

    public XmlAdapter(Context context, ArrayList<DocumentModel> documentList, OnDocumentSelect documentSelect, boolean isGrid) {
        this.context = context;
        this.documentList = documentList;
        this.isGrid = isGrid;
        this.documentSelect = documentSelect;
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        listener = clickListener;
    }

    public void setOnLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public int getItemViewType(int i) {
        // Logs at error level on every call, including the extra call made from onBindViewHolder.
        Log.e("ItemViewType", "isGrid: " + isGrid);
        // A null entry gets TYPE_AD; every other entry gets TYPE_ITEM_GRID in grid mode and
        // TYPE_ITEM otherwise.
        if (this.documentList.get(i) == null) {
            return TYPE_AD;
        }
        return this.isGrid ? TYPE_ITEM_GRID : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Only TYPE_ITEM and TYPE_ITEM_GRID get a holder; any other type reaches the exception
        // below.
        if (i == TYPE_ITEM) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_storage_list, viewGroup, false);
            return new ViewHolder(inflate);
        } else {
            if (i == TYPE_ITEM_GRID) {
                return new GridHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_document_grid, viewGroup, false));
            }
            throw new RuntimeException("there is no type that matches the type " + i + " + make sure your using types correctly");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        try {
            // The type is worked out again from the position rather than read from the holder. The
            // casts below assume isGrid has not changed since this holder was created.
            int itemViewType = getItemViewType(i);
            if (itemViewType != TYPE_ITEM) {
                if (itemViewType == TYPE_ITEM_GRID) {
                    GridHolder gridHolder = (GridHolder) viewHolder;
                    DocumentModel documentModel = this.documentList.get(i);
                    gridHolder.txtFolderName.setText(documentModel.getName());
                    // The extension comes from the last path segment. It is only consulted once
                    // getAppType is non-null.
                    String filenameExtension = Utils.getFilenameExtension(new File(documentModel.getPath()).getName());
                    // Both visibility states are set explicitly, because recycled holders keep
                    // whatever the previous item left. The drawable then shows the model's
                    // selected state.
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
                    // A null app type always gets the generic icon, whatever the extension.
                    // Otherwise the checks run in order: pdf, then doc/docx, then the xls group,
                    // then the ppt group, then text, xml, html/htm, java and php, and anything
                    // else falls back to the generic icon. For example, "Report.PDF" with a
                    // non-null app type matches the first test without regard to case and gets
                    // ic_doc_pdf.
                    if (documentModel.getAppType() == null) {
                        gridHolder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_all_type_document));
                    } else if (filenameExtension.equalsIgnoreCase("pdf")) {
                        gridHolder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_doc_pdf));
                    } else if (!filenameExtension.equalsIgnoreCase("doc") && !filenameExtension.equalsIgnoreCase("docx")) {
                        if (!filenameExtension.equalsIgnoreCase("xlsx") && !filenameExtension.equalsIgnoreCase("xls") && !filenameExtension.equalsIgnoreCase("xlc") && !filenameExtension.equalsIgnoreCase("xld")) {
                            if (filenameExtension.equalsIgnoreCase("ppt") || filenameExtension.equalsIgnoreCase("pptx") || filenameExtension.equalsIgnoreCase("ppsx") || filenameExtension.equalsIgnoreCase("pptm")) {
                                gridHolder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_doc_ppt));
                            } else if (filenameExtension.equalsIgnoreCase("txt") || filenameExtension.equalsIgnoreCase("tex") || filenameExtension.equalsIgnoreCase("text") || filenameExtension.equalsIgnoreCase("pptm")) {
                                gridHolder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_doc_txt));
                            } else if (filenameExtension.equalsIgnoreCase("xml")) {
                                gridHolder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_doc_xml));
                            } else if (filenameExtension.equalsIgnoreCase("html") || filenameExtension.equalsIgnoreCase("htm")) {
                                gridHolder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_doc_html));
                            } else if (filenameExtension.equalsIgnoreCase("java")) {
                                gridHolder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_doc_java));
                            } else if (filenameExtension.equalsIgnoreCase("php")) {
                                gridHolder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_doc_php));
                            } else {
                                gridHolder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_all_type_document));
                            }
                        } else {
                            gridHolder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_doc_xls));
                        }
                    } else {
                        gridHolder.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_doc_doc));
                    }
                    return;
                } else if (itemViewType != TYPE_AD) {
                    return;
                } else {
                    BannerViewHolder bannerViewHolder = (BannerViewHolder) viewHolder;
                    return;
                }
            }
            // List-mode binding. It fills the same name and check fields as the grid path, plus
            // size and date.
            ViewHolder viewHolder2 = (ViewHolder) viewHolder;
            DocumentModel documentModel2 = this.documentList.get(i);
            viewHolder2.txtFolderName.setText(documentModel2.getName());
            File file = new File(documentModel2.getPath());
            String filenameExtension2 = Utils.getFilenameExtension(file.getName());
            if (this.documentList.get(i).isCheckboxVisible()) {
                viewHolder2.ivCheck.setVisibility(View.VISIBLE);
                if (this.documentList.get(i).isSelected()) {
                    viewHolder2.ivCheck.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                } else {
                    viewHolder2.ivCheck.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                }
            } else {
                viewHolder2.ivCheck.setVisibility(View.GONE);
            }
            // List rows use only two icons: xml gets its own icon and every other case gets the
            // generic one. The card view is hidden and the icon is shown in all three branches.
            if (documentModel2.getAppType() == null) {
                viewHolder2.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_all_type_document));
                viewHolder2.ivFolder.setVisibility(View.VISIBLE);
                viewHolder2.cardView.setVisibility(View.GONE);
            } else if (filenameExtension2.equalsIgnoreCase("xml")) {
                viewHolder2.ivFolder.setVisibility(View.VISIBLE);
                viewHolder2.cardView.setVisibility(View.GONE);
                viewHolder2.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_doc_xml));
            } else {
                viewHolder2.ivFolder.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_all_type_document));
                viewHolder2.ivFolder.setVisibility(View.VISIBLE);
                viewHolder2.cardView.setVisibility(View.GONE);
            }
            // File.length and File.lastModified return 0 for a missing file, so such a row shows a
            // zero size and the time origin instead of failing.
            viewHolder2.txtFolderItem.setText(Utils.formateSize(file.length()));
            // The pattern gives an abbreviated month, the day, the year and a 24-hour time, in the
            // default locale and time zone. The Long is formatted as milliseconds.
            viewHolder2.txtDateTime.setText(new SimpleDateFormat("MMM dd, yyyy HH:mm").format(Long.valueOf(file.lastModified())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the direct entries of the path. listFiles returns null for a non-directory or an I/O
     * error, and that case yields 0.
     */
    private int getFileCount(String str) {
        File[] listFiles = new File(str).listFiles();
        if (listFiles != null) {
            return listFiles.length;
        }
        return 0;
    }

    /**
     * The input is divided by 1024 and the MB form is used only when the result exceeds 1. For
     * example, 2048 gives "2.00 MB", while 512 gives "512.00 KB", and so does exactly 1024, since
     * 1.0 is not above 1.
     */
    public String size(int i) {
        double d = i;
        double d2 = d / 1024.0d;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return d2 > 1.0d ? decimalFormat.format(d2).concat(" MB") : decimalFormat.format(i).concat(" KB");
    }

    @Override
    public int getItemCount() {
        // Null entries are counted too, so they take positions just like documents.
        return this.documentList.size();
    }

    /**
     * Called from a row tap with the holder's adapter position and the tapped row view.
     */
    public interface ClickListener {
        void onItemClick(int i, View view);
    }

    public interface LongClickListener {
        void onItemLongClick(int i, View view);
    }

    /**
     * A list row. Its view fields stay null until ButterKnife.bind runs in the constructor.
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

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding must come before the check-area listener below, which reads ll_check.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            // A tap on the check area is handled here and reported to documentSelect, not to the
            // row click listener.
            this.ll_check.setOnClickListener(new View.OnClickListener() {
                @Override  // android.view.View.OnClickListener
                public void onClick(View view) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an update is
                    // pending, and it is passed on unchanged.
                    XmlAdapter.this.documentSelect.OnDocumentSelect(view, ViewHolder.this.getAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View view) {
            // Needs setOnItemClickListener to have been called on this adapter before the first
            // click arrives.
            XmlAdapter.this.listener.onItemClick(getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {
            XmlAdapter.this.longClickListener.onItemLongClick(getAdapterPosition(), view);
            // Returning true consumes the long press, so no ordinary click is delivered for the
            // same gesture.
            return true;
        }
    }

    /**
     * A grid cell, wired the same way as ViewHolder: row taps and long presses go to the adapter's
     * listeners and check-area taps go to documentSelect. It binds only the name, icon and check
     * views, so there is no size or date text.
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

        public GridHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            this.ll_check_grid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    XmlAdapter.this.documentSelect.OnDocumentSelect(view, GridHolder.this.getAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View view) {
            // Like the list row, this needs setOnItemClickListener to have been called before the
            // first tap.
            XmlAdapter.this.listener.onItemClick(getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {
            // Needs setOnLongClickListener to have been called first. Returning true keeps a click
            // from following the long press.
            XmlAdapter.this.longClickListener.onItemLongClick(getAdapterPosition(), view);
            return true;
        }
    }

    /**
     * Holds no bound views. The TYPE_AD branch of onBindViewHolder only casts to it.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public BannerViewHolder(View view) {
            super(view);
        }
    }
}
