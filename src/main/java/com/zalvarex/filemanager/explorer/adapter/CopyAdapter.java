/*
 * Feeds a RecyclerView with list rows or grid cells for a list of storage entries, each giving a
 * file's name, path, mime type and selection state. getItemViewType picks the cell type per
 * position, and onCreateViewHolder inflates the matching layout. onBindViewHolder then reads the
 * file on disk to fill in name, date, size or item count, plus a preview chosen first by mime type
 * and then by extension. Both holders get their views through ButterKnife and pass every click,
 * with its adapter position, to the one listener set on the adapter, which must be set before
 * cells are clicked.
 */
package com.zalvarex.filemanager.explorer.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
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

import com.bumptech.glide.Glide;
import com.zalvarex.filemanager.explorer.R;
import com.zalvarex.filemanager.explorer.data.InternalStorageFilesModel;
import com.zalvarex.filemanager.explorer.utils.Utils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class CopyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType. onCreateViewHolder and onBindViewHolder switch
     * on the same values, so the three must stay distinct.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_ITEM_GRID = 1;
    public static final int TYPE_AD = 2;
    /**
     * Used for every Glide call and for every drawable and color lookup during binding.
     */
    Context context;
    /**
     * Set only through the constructor. Every non-null entry gets TYPE_ITEM_GRID when this is true
     * and TYPE_ITEM when it is false.
     */
    boolean isGrid = false;
    /**
     * The constructor replaces this empty list with the caller's own list object, so counts and
     * binds read whatever that list holds at that moment. A null entry is allowed and means
     * TYPE_AD.
     */
    ArrayList<InternalStorageFilesModel> internalStorageList = new ArrayList<>();
    /**
     * Each CopyAdapter instance keeps the listener set on it.
     */
    private ClickListener listener;

    /**
     * Stores a single listener, replacing any earlier one. Both holders read this field at click
     * time, so a listener set after cells already exist still receives their clicks.
     */
    public void setOnItemClickListener(ClickListener clickListener) {
        listener = clickListener;
    }

    /**
     * Keeps the given context and list by reference; nothing is copied or checked here.
     */
    public CopyAdapter(Context context, ArrayList<InternalStorageFilesModel> internalStorageList, boolean isGrid) {
        this.context = context;
        this.internalStorageList = internalStorageList;
        this.isGrid = isGrid;
    }

    /**
     * The null check comes first, so a null entry gives TYPE_AD whatever isGrid holds. A non-null
     * entry gives 1 in grid mode and 0 otherwise.
     */
    @Override
    public int getItemViewType(int i) {
        // Logs at error level on every call. onBindViewHolder calls this method again for each
        // bind, so the line appears more than once per cell.
        Log.e("ItemViewType", "isGrid: " + isGrid);
        if (internalStorageList.get(i) == null) {
            return TYPE_AD;
        } else if (isGrid) {
            return TYPE_ITEM_GRID;
        } else {
            return TYPE_ITEM;
        }
    }


    /**
     * Only the two item types get a holder; any other value reaches the default branch and throws
     * a RuntimeException.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        switch (i) {
            case TYPE_ITEM:
                // Passing parent gives the row its layout parameters from the RecyclerView, and
                // false leaves attaching to RecyclerView itself.
                return new ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_storage_list, parent, false));
            case TYPE_ITEM_GRID:
                return new GridHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_storage_grid, parent, false));
            default:
                throw new RuntimeException("there is no type that matches the type " + i + " + make sure your using types correctly");
        }

    }

    /**
     * Recomputes the view type from position and casts holder to the class that onCreateViewHolder
     * built for that type. Each type branch has its own try block, so a failure part way through
     * only prints the stack trace and leaves the row with whatever was set before it.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        try {
            switch (getItemViewType(position)) {
                case TYPE_ITEM:
                    try {
                        ViewHolder Item = (ViewHolder) holder;
                        // Cancels any pending Glide load left on the recycled icon view by its
                        // previous item, so an old picture cannot arrive after the row has been
                        // rebound to another file.
                        Glide.with(context).clear(Item.ivFolder);
                        InternalStorageFilesModel tempModel = internalStorageList.get(position);
                        Item.txtFolderName.setText(tempModel.getFileName());

                        // Every on-disk fact the row shows (date, kind, size and item count) is
                        // read from this File during the bind itself.
                        File fileItem = new File(tempModel.getFilePath());

                        // The pattern gives the short month, day, four-digit year and 24-hour
                        // time. File.lastModified returns 0 when the file cannot be read, and that
                        // formats as the start of the epoch in local time.
                        String date = new SimpleDateFormat("MMM dd, yyyy HH:mm").format(
                                fileItem.lastModified());

                        // The extension is the badge label and decides the branch when the mime
                        // type matches none of the listed types.
                        String extension1 = Utils.getFilenameExtension(fileItem.getName());

                        // Both check states are set on every bind because holders are reused. When
                        // checkboxes are off, the check icon is hidden regardless of selection.
                        if (internalStorageList.get(position).isCheckboxVisible()) {
                            Item.ivCheck.setVisibility(View.VISIBLE);
                            if (internalStorageList.get(position).isSelected()) {
                                Item.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                            } else {
                                Item.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                            }
                        } else {
                            Item.ivCheck.setVisibility(View.GONE);
                        }


                        // Directories show their direct entry count: a folder holding three files
                        // and one subfolder shows "4 item". The file-type badge card is hidden.
                        if (fileItem.isDirectory()) {
                            Item.txtFolderItem.setText(getFileCount(fileItem.getPath()) + " item");
                            Item.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder_file));
                            Item.ivFolder.setVisibility(View.VISIBLE);
                            Item.cardView.setVisibility(View.GONE);

                        } else {

                            if (!internalStorageList.get(position).isCheckboxVisible()) {
                                Item.ivCheck.setVisibility(View.GONE);
                            }

                            // The stored mime type drives the first group of branches. A null
                            // value skips them all and shows the generic document icon.
                            String mineType = tempModel.getMineType();

                            if (mineType != null) {

                                // Image types load straight from the file Uri into the row icon.
                                // Hiding cardView keeps a badge from a previous item off this row.
                                if (mineType.equalsIgnoreCase("image/jpeg") || mineType.equalsIgnoreCase("image/png") ||
                                        mineType.equalsIgnoreCase("image/webp")) {

                                    Uri uri = Uri.fromFile(fileItem);
                                    Glide.with(context).load(uri).into(Item.ivFolder);
                                    Item.ivFolder.setVisibility(View.VISIBLE);
                                    Item.cardView.setVisibility(View.GONE);

                                } else if (mineType.equalsIgnoreCase("video/mp4") || mineType.equalsIgnoreCase("video/x-matroska")) {
                                    // The video thumbnail is decoded synchronously during the
                                    // bind, and the bitmap is then handed to Glide for display.
                                    Bitmap thumbImage = ThumbnailUtils.createVideoThumbnail(fileItem.getPath(), MediaStore.Images.Thumbnails.MICRO_KIND);
                                    Glide.with(context).load(thumbImage).skipMemoryCache(false).into(Item.ivFolder);
                                    Item.ivFolder.setVisibility(View.VISIBLE);
                                    Item.cardView.setVisibility(View.GONE);

                                } else if (mineType.equalsIgnoreCase("audio/mpeg") || mineType.equalsIgnoreCase("audio/aac")
                                        || mineType.equalsIgnoreCase("audio/ogg")
                                        || mineType.equalsIgnoreCase("video/3gpp")) {
                                    // Audio types and video/3gpp show a colored badge with the
                                    // extension. For song.mp3 with audio/mpeg the label is mp3 on
                                    // pink, while clip.ogg with audio/ogg gets ogg on blue.
                                    Item.ivFolder.setVisibility(View.GONE);
                                    Item.cardView.setVisibility(View.VISIBLE);
                                    Item.txtMimeType.setText(extension1);
                                    if (extension1.equalsIgnoreCase("mp3")) {
                                        Item.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.pink_audio_bg));
                                    } else {
                                        Item.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.blue_audio_bg));
                                    }
                                } else if (mineType.equalsIgnoreCase("application/zip")) {
                                    //zip
                                    Item.ivFolder.setVisibility(View.GONE);
                                    // Zip and rar each show their extension badge on their own
                                    // color.
                                    Item.cardView.setVisibility(View.VISIBLE);
                                    Item.txtMimeType.setText(extension1);
                                    Item.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.zip_bg));

                                } else if (mineType.equalsIgnoreCase("application/rar")) {
                                    //rar
                                    Item.ivFolder.setVisibility(View.GONE);
                                    Item.cardView.setVisibility(View.VISIBLE);
                                    Item.txtMimeType.setText(extension1);
                                    Item.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.rar_bg));

                                } else if (mineType.equalsIgnoreCase("application/vnd.android.package-archive")) {
                                    //apk
                                    Item.ivFolder.setVisibility(View.VISIBLE);
                                    Item.cardView.setVisibility(View.GONE);
                                    // APK files show this app's launcher icon, not an icon taken
                                    // from the package file.
                                    Item.ivFolder.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_launcher));
                                } else if (extension1.equalsIgnoreCase("pdf")) {
                                    //txt-pdf
                                    Item.txtMimeType.setText(extension1);
                                    // Reached only when the mime type matched none of the branches
                                    // above. From here on the extension picks the badge color, so
                                    // report.pdf shows pdf on the pdf color as long as its mime
                                    // type is not one listed above.
                                    Item.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.pdf_bg));
                                    Item.ivFolder.setVisibility(View.GONE);
                                    Item.cardView.setVisibility(View.VISIBLE);
                                } else if (extension1.equalsIgnoreCase("doc") || extension1.equalsIgnoreCase("docx")) {
                                    //txt-doc
                                    Item.txtMimeType.setText(extension1);
                                    Item.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.doc_bg));
                                    Item.ivFolder.setVisibility(View.GONE);
                                    Item.cardView.setVisibility(View.VISIBLE);
                                } else if (extension1.equalsIgnoreCase("xlsx") || extension1.equalsIgnoreCase("xls") ||
                                        extension1.equalsIgnoreCase("xlc") || extension1.equalsIgnoreCase("xld")) {
                                    //txt-xls
                                    Item.txtMimeType.setText(extension1);
                                    Item.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.xls_bg));
                                    Item.ivFolder.setVisibility(View.GONE);
                                    Item.cardView.setVisibility(View.VISIBLE);
                                } else if (extension1.equalsIgnoreCase("ppt") || extension1.equalsIgnoreCase("pptx") ||
                                        extension1.equalsIgnoreCase("ppsx") || extension1.equalsIgnoreCase("pptm")) {
                                    //txt-ppt
                                    Item.txtMimeType.setText(extension1);
                                    Item.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.ppt_bg));
                                    Item.ivFolder.setVisibility(View.GONE);
                                    Item.cardView.setVisibility(View.VISIBLE);
                                } else if (extension1.equalsIgnoreCase("txt") || extension1.equalsIgnoreCase("tex") || extension1.equalsIgnoreCase("text")
                                        || extension1.equalsIgnoreCase("pptm")) {
                                    //txt-txt
                                    Item.txtMimeType.setText(extension1);
                                    Item.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.txt_bg));
                                    Item.ivFolder.setVisibility(View.GONE);
                                    Item.cardView.setVisibility(View.VISIBLE);
                                } else if (extension1.equalsIgnoreCase("xml")) {
                                    //txt-xml
                                    Item.txtMimeType.setText(extension1);
                                    Item.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.blue_audio_bg));
                                    Item.ivFolder.setVisibility(View.GONE);
                                    Item.cardView.setVisibility(View.VISIBLE);
                                } else if (extension1.equalsIgnoreCase("html") || extension1.equalsIgnoreCase("htm")) {
                                    //txt-html
                                    Item.txtMimeType.setText(extension1);
                                    Item.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.pink_audio_bg));
                                    Item.ivFolder.setVisibility(View.GONE);
                                    Item.cardView.setVisibility(View.VISIBLE);
                                } else if (extension1.equalsIgnoreCase("java")) {
                                    //txt-java
                                    Item.txtMimeType.setText(extension1);
                                    Item.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.java_bg));
                                    Item.ivFolder.setVisibility(View.GONE);
                                    Item.cardView.setVisibility(View.VISIBLE);
                                } else if (extension1.equalsIgnoreCase("php")) {
                                    //txt-php
                                    Item.txtMimeType.setText(extension1);
                                    Item.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.xml_bg));
                                    Item.ivFolder.setVisibility(View.GONE);
                                    Item.cardView.setVisibility(View.VISIBLE);
                                } else {
                                    // A file whose mime type and extension match nothing above
                                    // gets the generic document icon and no badge.
                                    Item.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                                    Item.ivFolder.setVisibility(View.VISIBLE);
                                    Item.cardView.setVisibility(View.GONE);
                                }
                            } else {
                                Item.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                                Item.ivFolder.setVisibility(View.VISIBLE);
                                Item.cardView.setVisibility(View.GONE);
                            }

                            // Files show their length through Utils.formateSize in the same text
                            // view where directories show their item count.
                            String size = Utils.formateSize(fileItem.length());
                            Item.txtFolderItem.setText(size);
                        }
                        // The date is set after both branches, so folders and files get the same
                        // date line.
                        Item.txtDateTime.setText(date);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case TYPE_ITEM_GRID:
                    try {
                        GridHolder gridItem = (GridHolder) holder;
                        // In grid cells only ivImage receives Glide loads, so only its pending
                        // request needs cancelling on rebind.
                        Glide.with(context).clear(gridItem.ivImage);
                        InternalStorageFilesModel tempModel = internalStorageList.get(position);
                        gridItem.txtFolderName.setText(tempModel.getFileName());
                        File fileItem = new File(tempModel.getFilePath());
                        // Grid cells use a shorter pattern, without the time.
                        String date = new SimpleDateFormat("dd MMM yyyy").format(fileItem.lastModified());
                        gridItem.txtDate.setText(date);
                        String extension = Utils.getFilenameExtension(fileItem.getName());
                        if (internalStorageList.get(position).isCheckboxVisible()) {
                            gridItem.ivCheck.setVisibility(View.VISIBLE);
                            if (internalStorageList.get(position).isSelected()) {
                                gridItem.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                            } else {
                                gridItem.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                            }
                        } else {
                            gridItem.ivCheck.setVisibility(View.GONE);
                        }

                        // Folders, audio, zip, rar and apk use a transparent details strip. Image, video
                        // and document cells use trans_bg, so it must be reset on every bind.
                        if (fileItem.isDirectory()) {

                            // Folder cells show the grid folder icon alone; the image card and the
                            // badge card are both hidden.
                            gridItem.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_grid_folder));
                            gridItem.ivFolder.setVisibility(View.VISIBLE);
                            gridItem.ivImage.setVisibility(View.GONE);
                            gridItem.cardViewImage.setVisibility(View.GONE);
                            gridItem.cardView.setVisibility(View.GONE);
                            gridItem.llDetails.setBackgroundColor(context.getResources().getColor(R.color.transparent));

                        } else {
                            if (!internalStorageList.get(position).isCheckboxVisible()) {
                                gridItem.ivCheck.setVisibility(View.GONE);
                            }

                            String mineType = tempModel.getMineType();

                            if (mineType != null) {

                                if (mineType.equalsIgnoreCase("image/jpeg") || mineType.equalsIgnoreCase("image/png") ||
                                        mineType.equalsIgnoreCase("image/webp")) {
                                    // Images fill ivImage inside cardViewImage, while ivFolder and
                                    // the badge card are hidden, so a recycled cell shows only one
                                    // preview.
                                    Uri uri = Uri.fromFile(fileItem);
                                    Glide.with(context).load(uri).into(gridItem.ivImage);
                                    gridItem.ivFolder.setVisibility(View.GONE);
                                    gridItem.ivImage.setVisibility(View.VISIBLE);
                                    gridItem.cardViewImage.setVisibility(View.VISIBLE);
                                    gridItem.cardView.setVisibility(View.GONE);
                                    gridItem.llDetails.setBackground(context.getResources().getDrawable(R.drawable.trans_bg));

                                } else if (mineType.equalsIgnoreCase("video/mp4") || mineType.equalsIgnoreCase("video/x-matroska")) {
                                    // Same synchronous thumbnail decode as in the list row, shown
                                    // in the image card.
                                    Bitmap thumbImage = ThumbnailUtils.createVideoThumbnail(fileItem.getPath(), MediaStore.Images.Thumbnails.MICRO_KIND);
                                    Glide.with(context).load(thumbImage).skipMemoryCache(false).into(gridItem.ivImage);
                                    gridItem.ivFolder.setVisibility(View.GONE);
                                    gridItem.ivImage.setVisibility(View.VISIBLE);
                                    gridItem.cardViewImage.setVisibility(View.VISIBLE);
                                    gridItem.cardView.setVisibility(View.GONE);
                                    gridItem.llDetails.setBackground(context.getResources().getDrawable(R.drawable.trans_bg));
                                } else if (mineType.equalsIgnoreCase("audio/mpeg") || mineType.equalsIgnoreCase("audio/aac")
                                        || mineType.equalsIgnoreCase("audio/ogg")
                                        || mineType.equalsIgnoreCase("video/3gpp")) {
                                    // Audio cells use the badge card with the extension text,
                                    // colored the same way as list rows.
                                    gridItem.ivFolder.setVisibility(View.GONE);
                                    gridItem.ivImage.setVisibility(View.GONE);
                                    gridItem.cardViewImage.setVisibility(View.GONE);
                                    gridItem.cardView.setVisibility(View.VISIBLE);
                                    gridItem.txtMimeType.setText(extension);
                                    gridItem.llDetails.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                                    if (extension.equalsIgnoreCase("mp3")) {
                                        gridItem.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.pink_audio_bg));
                                    } else {
                                        gridItem.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.blue_audio_bg));
                                    }
                                } else if (mineType.equalsIgnoreCase("application/zip")) {
                                    // In grid mode zip and rar share one icon in ivFolder, where
                                    // list rows give them separate badge colors.
                                    gridItem.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_zip));
                                    gridItem.ivFolder.setVisibility(View.VISIBLE);
                                    gridItem.ivImage.setVisibility(View.GONE);
                                    gridItem.cardViewImage.setVisibility(View.GONE);
                                    gridItem.cardView.setVisibility(View.GONE);
                                    gridItem.llDetails.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                                } else if (mineType.equalsIgnoreCase("application/rar")) {
                                    gridItem.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_zip));
                                    gridItem.ivFolder.setVisibility(View.VISIBLE);
                                    gridItem.ivImage.setVisibility(View.GONE);
                                    gridItem.cardViewImage.setVisibility(View.GONE);
                                    gridItem.cardView.setVisibility(View.GONE);
                                    gridItem.llDetails.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                                } else if (mineType.equalsIgnoreCase("application/vnd.android.package-archive")) {
                                    //apk
                                    gridItem.ivFolder.setVisibility(View.GONE);
                                    // APK cells use the image card with this app's launcher icon
                                    // set directly, not through Glide.
                                    gridItem.ivImage.setVisibility(View.VISIBLE);
                                    gridItem.cardViewImage.setVisibility(View.VISIBLE);
                                    gridItem.cardView.setVisibility(View.GONE);
                                    gridItem.ivImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_launcher));
                                    gridItem.llDetails.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                                } else if (extension.equalsIgnoreCase("pdf")) {
                                    //pdf
                                    gridItem.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_pdf));
                                    // From pdf onward the extension decides. Each document kind
                                    // shows its icon in ivFolder with the trans_bg strip behind
                                    // the details.
                                    gridItem.ivFolder.setVisibility(View.VISIBLE);
                                    gridItem.ivImage.setVisibility(View.GONE);
                                    gridItem.cardViewImage.setVisibility(View.GONE);
                                    gridItem.cardView.setVisibility(View.GONE);
                                    gridItem.llDetails.setBackground(context.getResources().getDrawable(R.drawable.trans_bg));
                                } else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx")) {
                                    //doc
                                    gridItem.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_doc));
                                    gridItem.ivFolder.setVisibility(View.VISIBLE);
                                    gridItem.ivImage.setVisibility(View.GONE);
                                    gridItem.cardViewImage.setVisibility(View.GONE);
                                    gridItem.cardView.setVisibility(View.GONE);
                                    gridItem.llDetails.setBackground(context.getResources().getDrawable(R.drawable.trans_bg));
                                } else if (extension.equalsIgnoreCase("xlsx") || extension.equalsIgnoreCase("xls") ||
                                        extension.equalsIgnoreCase("xlc") || extension.equalsIgnoreCase("xld")) {
                                    //xls
                                    gridItem.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_xls));
                                    gridItem.ivFolder.setVisibility(View.VISIBLE);
                                    gridItem.ivImage.setVisibility(View.GONE);
                                    gridItem.cardViewImage.setVisibility(View.GONE);
                                    gridItem.cardView.setVisibility(View.GONE);
                                    gridItem.llDetails.setBackground(context.getResources().getDrawable(R.drawable.trans_bg));
                                } else if (extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx") ||
                                        extension.equalsIgnoreCase("ppsx") || extension.equalsIgnoreCase("pptm")) {
                                    gridItem.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_ppt));
                                    gridItem.ivFolder.setVisibility(View.VISIBLE);
                                    gridItem.ivImage.setVisibility(View.GONE);
                                    gridItem.cardViewImage.setVisibility(View.GONE);
                                    gridItem.cardView.setVisibility(View.GONE);
                                    gridItem.llDetails.setBackground(context.getResources().getDrawable(R.drawable.trans_bg));
                                } else if (extension.equalsIgnoreCase("txt") || extension.equalsIgnoreCase("tex") || extension.equalsIgnoreCase("text")
                                        || extension.equalsIgnoreCase("pptm")) {
                                    gridItem.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_txt));
                                    gridItem.ivFolder.setVisibility(View.VISIBLE);
                                    gridItem.ivImage.setVisibility(View.GONE);
                                    gridItem.cardViewImage.setVisibility(View.GONE);
                                    gridItem.cardView.setVisibility(View.GONE);
                                    gridItem.llDetails.setBackground(context.getResources().getDrawable(R.drawable.trans_bg));
                                } else if (extension.equalsIgnoreCase("xml")) {
                                    gridItem.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_xml));
                                    gridItem.ivFolder.setVisibility(View.VISIBLE);
                                    gridItem.ivImage.setVisibility(View.GONE);
                                    gridItem.cardViewImage.setVisibility(View.GONE);
                                    gridItem.cardView.setVisibility(View.GONE);
                                    gridItem.llDetails.setBackground(context.getResources().getDrawable(R.drawable.trans_bg));
                                } else if (extension.equalsIgnoreCase("html") || extension.equalsIgnoreCase("htm")) {
                                    gridItem.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_html));
                                    gridItem.ivFolder.setVisibility(View.VISIBLE);
                                    gridItem.ivImage.setVisibility(View.GONE);
                                    gridItem.cardViewImage.setVisibility(View.GONE);
                                    gridItem.cardView.setVisibility(View.GONE);
                                    gridItem.llDetails.setBackground(context.getResources().getDrawable(R.drawable.trans_bg));
                                } else if (extension.equalsIgnoreCase("java")) {
                                    gridItem.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_php));
                                    gridItem.ivFolder.setVisibility(View.VISIBLE);
                                    gridItem.ivImage.setVisibility(View.GONE);
                                    gridItem.cardViewImage.setVisibility(View.GONE);
                                    gridItem.cardView.setVisibility(View.GONE);
                                    gridItem.llDetails.setBackground(context.getResources().getDrawable(R.drawable.trans_bg));
                                } else if (extension.equalsIgnoreCase("php")) {
                                    gridItem.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_php));
                                    gridItem.ivFolder.setVisibility(View.VISIBLE);
                                    gridItem.ivImage.setVisibility(View.GONE);
                                    gridItem.cardViewImage.setVisibility(View.GONE);
                                    gridItem.cardView.setVisibility(View.GONE);
                                    gridItem.llDetails.setBackground(context.getResources().getDrawable(R.drawable.trans_bg));
                                } else {
                                    // Unmatched files put the generic document icon in the image
                                    // card, whereas list rows put it in ivFolder.
                                    gridItem.ivImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                                    gridItem.ivFolder.setVisibility(View.GONE);
                                    gridItem.ivImage.setVisibility(View.VISIBLE);
                                    gridItem.cardViewImage.setVisibility(View.VISIBLE);
                                    gridItem.cardView.setVisibility(View.GONE);
                                    gridItem.llDetails.setBackground(context.getResources().getDrawable(R.drawable.trans_bg));
                                }
                            } else {
                                gridItem.ivImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                                gridItem.ivFolder.setVisibility(View.GONE);
                                gridItem.ivImage.setVisibility(View.VISIBLE);
                                gridItem.cardViewImage.setVisibility(View.VISIBLE);
                                gridItem.cardView.setVisibility(View.GONE);
                                gridItem.llDetails.setBackground(context.getResources().getDrawable(R.drawable.trans_bg));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Null entries yield TYPE_AD; this branch only casts the holder and sets no views.
                case TYPE_AD:
                    BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts direct children only, hidden entries and subfolders included, without descending into
     * them. File.listFiles returns null when the path is not a readable directory, and that
     * becomes 0 here.
     */
    private int getFileCount(String path) {
        File directory = new File(path);
        File[] files = directory.listFiles();
        if (files != null)
            return files.length;
        else
            return 0;
    }

    /**
     * Divides the given number by 1024 and chooses the label by that quotient. For example, 2048
     * gives 2.0 and is formatted as "2.00 MB". 512 gives 0.5, so the raw 512 is formatted instead
     * as "512.00 KB".
     */
    public String size(int size) {
        String hrSize = "";
        double sizeK = size / 1024.0;

        DecimalFormat dec = new DecimalFormat("0.00");

        if (sizeK > 1) {
            hrSize = dec.format(sizeK).concat(" MB");
        } else {
            hrSize = dec.format(size).concat(" KB");
        }

        return hrSize;

    }


    /**
     * Counts null entries too, since each of them occupies a position as TYPE_AD.
     */
    @Override
    public int getItemCount() {
        return internalStorageList.size();
    }

    /**
     * Holder for a list row. Its fields are filled by the generated binding class when
     * ButterKnife.bind runs in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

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

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding must happen before any bind call reads the fields, so it runs in the
            // constructor right after super.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Passes the holder's current adapter position. RecyclerView reports NO_POSITION when
            // the item has been removed but the layout has not yet caught up.
            listener.onItemClick(getAdapterPosition(), view);
        }
    }

    /**
     * Holder for a grid cell. Besides the list fields, it has a separate image view in its own
     * card and a details strip whose background every bind sets.
     */
    public class GridHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_check_grid)
        AppCompatImageView ivCheck;
        @BindView(R.id.txt_date_grid)
        AppCompatTextView txtDate;
        @BindView(R.id.txt_folder_name_grid)
        AppCompatTextView txtFolderName;
        @BindView(R.id.iv_folder_grid)
        AppCompatImageView ivFolder;
        @BindView(R.id.iv_image)
        AppCompatImageView ivImage;
        @BindView(R.id.card_view_grid)
        CardView cardView;
        @BindView(R.id.card_view_image)
        CardView cardViewImage;
        @BindView(R.id.txt_mime_type_grid)
        AppCompatTextView txtMimeType;
        @BindView(R.id.ll_details)
        LinearLayout llDetails;

        /**
         * Clicks on any part of the cell go to the adapter's listener.
         */
        public GridHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Forwards the position the same way as the list row holder.
            listener.onItemClick(getAdapterPosition(), view);
        }
    }

    /**
     * Holds no views, and onCreateViewHolder never creates one.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the adapter position and the clicked cell's root view.
     */
    public interface ClickListener {
        void onItemClick(int position, View view);
    }
}
