/*
 * Backs a RecyclerView that shows files and folders from a list of InternalStorageFilesModel,
 * either as a one-column list or as a grid chosen once at construction. getItemViewType maps each
 * entry to a row type, onCreateViewHolder inflates the matching layout and wraps it in ViewHolder
 * or GridHolder, and onBindViewHolder reads the file on disk and picks a folder icon, a thumbnail,
 * an app icon or a coloured extension badge, first by the entry's MIME type and then by its
 * extension. The adapter keeps the caller's list by reference and rereads it on every bind, so the
 * caller edits selection and checkbox flags in place and then notifies the adapter. Taps and long
 * presses go to the two listeners, which must be set before the first touch.
 */
package com.zalvarex.filemanager.explorer.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalvarex.filemanager.explorer.R;
import com.zalvarex.filemanager.explorer.data.InternalStorageFilesModel;
import com.zalvarex.filemanager.explorer.utils.Utils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * The adapter is typed on the base RecyclerView.ViewHolder because it hands out two unrelated
 * holder classes and casts back to the right one in onBindViewHolder by view type.
 */
public class StorageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Called directly by both holder classes on a long press, so it must be set through
     * setOnLongClickListener before any row can be long-pressed.
     */
    private LongClickListener longClickListener;
    /**
     * Source of resources, the PackageManager and the Glide request manager for every bind.
     */
    Context context;
    /**
     * Set by the constructor and read by getItemViewType for each row; when true every non-null
     * entry becomes a TYPE_ITEM_GRID row.
     */
    boolean isGrid = false;
    /**
     * The caller's own list once the constructor runs, so the empty initial list is only a
     * placeholder; a null entry maps to TYPE_AD.
     */
    ArrayList<InternalStorageFilesModel> internalStorageList = new ArrayList<>();
    /**
     * Called directly by both holder classes on a tap, so it must be set through
     * setOnItemClickListener before rows can be tapped.
     */
    private ClickListener listener;

    /**
     * View types returned by getItemViewType; onCreateViewHolder and onBindViewHolder both switch
     * on these values.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_ITEM_GRID = 1;
    public static final int TYPE_AD = 2;



    /**
     * Stores the passed list itself rather than a copy, so whatever the caller later changes in it
     * is what the next bind and getItemCount see.
     */
    public StorageAdapter(Context context, ArrayList<InternalStorageFilesModel> internalStorageList, boolean isGrid) {
        this.context = context;
        this.internalStorageList = internalStorageList;
        this.isGrid = isGrid;
    }



    /**
     * Replaces any earlier listener. The holders read the field at tap time, so a listener set
     * after rows already exist still takes effect.
     */
    public void setOnItemClickListener(ClickListener clickListener) {
        this.listener = clickListener;
    }

    /**
     * Replaces any earlier long-click listener; like the click listener, it is read at the moment
     * of the long press, not when the holder is created.
     */
    public void setOnLongClickListener(LongClickListener clickListener) {
        this.longClickListener = clickListener;
    }



    /**
     * The null check comes first so a null entry never reaches the layout choice. For example,
     * with isGrid true and a list of [file, null, folder], the types are 1, 2 and 1.
     */
    @Override
    public int getItemViewType(int position) {
        if(internalStorageList.get(position)==null){
            return TYPE_AD;
        }
        if (isGrid) {
            return TYPE_ITEM_GRID;
        }
        return TYPE_ITEM;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with attachToRoot false because RecyclerView attaches each row itself;
        // both holders bind their views and click handlers in their constructors.
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_storage_list, parent, false);
            return new ViewHolder(v);
        }
        if (viewType == TYPE_ITEM_GRID) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_storage_grid, parent, false);
            return new GridHolder(v);
        }
        // Only the two file layouts are built here, so every viewType passed in must be TYPE_ITEM
        // or TYPE_ITEM_GRID to get a holder.
        throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");

    }

    /**
     * The whole bind runs inside one try/catch. Any exception, such as a null PackageInfo for an
     * unreadable APK, is printed, and the row then shows the generic document icon with no size
     * or date.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        try {
            // The type is recomputed from the entry now at position, not read from the holder, so
            // the entry decides which cast is made; a cast that fails lands in the catch below.
            switch (getItemViewType(position)) {
                case TYPE_ITEM:
                    final ViewHolder viewHolder = (ViewHolder) holder;
                    // A recycled row may still have a thumbnail request in flight from its
                    // previous file; clearing it stops that image from landing on this row after
                    // the new icon is set.
                    Glide.with(context).clear(viewHolder.ivFolder);
                    InternalStorageFilesModel fileModel = internalStorageList.get(position);
                    viewHolder.txtFolderName.setText(fileModel.getFileName());
                    // Directory status, size and date come from this File on every bind, not from
                    // the model, so they reflect the disk at the moment the row is drawn.
                    File fl = new File(fileModel.getFilePath());
                    // The extension, not the MIME type, supplies the badge text and chooses the
                    // document colours further down.
                    String file_name = Utils.getFilenameExtension(fl.getName());
                    // Checkbox state lives in the model, so a recycled row is redrawn from it each
                    // bind; visible and gone are both set explicitly so the previous row's state
                    // does not carry over.
                    if (internalStorageList.get(position).isCheckboxVisible()) {
                        viewHolder.ivCheck.setVisibility(View.VISIBLE);
                        if (internalStorageList.get(position).isSelected()) {
                            viewHolder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                        } else {
                            viewHolder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                        }
                    } else {
                        viewHolder.ivCheck.setVisibility(View.GONE);
                    }
                    // Directories show the folder icon and a child count where files show a size;
                    // a folder holding 3 entries reads "3 item".
                    if (fl.isDirectory()) {
                        int fileCount = getFileCount(fl.getPath());
                        viewHolder.txtFolderItem.setText(fileCount + " item");
                        viewHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder_file));
                        viewHolder.ivFolder.setVisibility(View.VISIBLE);
                        viewHolder.cardView.setVisibility(View.GONE);
                    } else {
                        if (!internalStorageList.get(position).isCheckboxVisible()) {
                            viewHolder.ivCheck.setVisibility(View.GONE);
                        }
                        // The MIME type is tried first; only when it matches none of the listed
                        // types does the extension decide the row's look.
                        String mime_type = fileModel.getMineType();
                        if (mime_type != null) {
                            // JPEG, PNG and WebP get a real thumbnail loaded from a file Uri into
                            // ivFolder, with the image placeholder shown while it loads and the
                            // badge card hidden.
                            if (mime_type.equalsIgnoreCase("image/jpeg")
                                    || mime_type.equalsIgnoreCase("image/png") || mime_type.equalsIgnoreCase("image/webp")) {
                                Uri uri2 = Uri.fromFile(fl);
                                Glide.with(context)
                                        .load(uri2)
                                        .placeholder(R.drawable.ic_image_placeholder)
                                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                                        .into(viewHolder.ivFolder);
                                viewHolder.ivFolder.setVisibility(View.VISIBLE);
                                viewHolder.cardView.setVisibility(View.GONE);
                            } else if (mime_type.equalsIgnoreCase("video/mp4")
                                    || mime_type.equalsIgnoreCase("video/x-matroska")) {
                                // MP4 and Matroska files are loaded by path so Glide decodes a
                                // frame from the video for the thumbnail; if decoding fails the
                                // same video placeholder stays as the error image.
                                Glide.with(context).load(fl.getPath())
                                        .placeholder(R.drawable.ic_video_placeholder)
                                        .error(R.drawable.ic_video_placeholder)
                                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                                        .into(viewHolder.ivFolder);
                                viewHolder.ivFolder.setVisibility(View.VISIBLE);
                                viewHolder.cardView.setVisibility(View.GONE);
                            } else if (mime_type.equalsIgnoreCase("audio/mpeg")
                                    || mime_type.equalsIgnoreCase("audio/aac")
                                    || mime_type.equalsIgnoreCase("audio/ogg")
                                    || mime_type.equalsIgnoreCase("video/3gpp")) {
                                // Audio rows, and video/3gpp with them, hide the icon and show the
                                // coloured card with the extension text. An audio/mpeg file with
                                // extension mp3 gets the pink card; an audio/aac file with
                                // extension aac gets the blue one.
                                viewHolder.txtMimeType.setText(file_name);
                                if (file_name.equalsIgnoreCase("mp3")) {
                                    viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.pink_audio_bg));
                                } else {
                                    viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.blue_audio_bg));
                                }
                                viewHolder.ivFolder.setVisibility(View.GONE);
                                viewHolder.cardView.setVisibility(View.VISIBLE);
                            } else if (mime_type.equalsIgnoreCase("application/zip")) {
                                viewHolder.ivFolder.setVisibility(View.GONE);
                                viewHolder.cardView.setVisibility(View.VISIBLE);
                                viewHolder.txtMimeType.setText(file_name);
                                viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.zip_bg));
                            } else if (mime_type.equalsIgnoreCase("application/rar")) {
                                viewHolder.ivFolder.setVisibility(View.GONE);
                                viewHolder.cardView.setVisibility(View.VISIBLE);
                                viewHolder.txtMimeType.setText(file_name);
                                viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.rar_bg));
                            } else if (mime_type.equalsIgnoreCase("application/vnd.android.package-archive")) {
                                viewHolder.ivFolder.setVisibility(View.VISIBLE);
                                viewHolder.cardView.setVisibility(View.GONE);
                                // APKs show an app icon in ivFolder instead of a badge, so the
                                // card is hidden first.
                                PackageManager pm = context.getPackageManager();
                                // Parses the archive file itself; flags 0 requests only the basic
                                // package fields, which is enough for the package name and
                                // applicationInfo used below.
                                PackageInfo info = pm.getPackageArchiveInfo(fileModel.getFilePath(), 0);
                                try {
                                    // Succeeds only when a package with that name is installed on
                                    // the device; otherwise it throws and the catch loads the icon
                                    // from the archive instead.
                                    viewHolder.ivFolder.setImageDrawable(context.getPackageManager().getApplicationIcon(info.packageName));
                                } catch (Exception e) {
                                    // Pointing both source paths at the archive lets loadIcon read
                                    // the icon resource out of the uninstalled file rather than
                                    // from an installed location.
                                    info.applicationInfo.sourceDir = fileModel.getFilePath();
                                    info.applicationInfo.publicSourceDir = fileModel.getFilePath();
                                    viewHolder.ivFolder.setImageDrawable(info.applicationInfo.loadIcon(pm));
                                }
                            } else {
                                // With no MIME match, known document extensions each get the badge
                                // card with a per-type colour; the comparisons ignore case, so
                                // "PDF" and "pdf" both match.
                                if (file_name.equalsIgnoreCase("pdf")) {
                                    viewHolder.txtMimeType.setText(file_name);
                                    viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.pdf_bg));
                                    viewHolder.ivFolder.setVisibility(View.GONE);
                                    viewHolder.cardView.setVisibility(View.VISIBLE);
                                } else if (file_name.equalsIgnoreCase("doc")
                                        || file_name.equalsIgnoreCase("docx")) {
                                    viewHolder.txtMimeType.setText(file_name);
                                    viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.doc_bg));
                                    viewHolder.ivFolder.setVisibility(View.GONE);
                                    viewHolder.cardView.setVisibility(View.VISIBLE);
                                } else if (file_name.equalsIgnoreCase("xlsx")
                                        || file_name.equalsIgnoreCase("xls")
                                        || file_name.equalsIgnoreCase("xlc")
                                        || file_name.equalsIgnoreCase("xld")) {
                                    viewHolder.txtMimeType.setText(file_name);
                                    viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.xls_bg));
                                    viewHolder.ivFolder.setVisibility(View.GONE);
                                    viewHolder.cardView.setVisibility(View.VISIBLE);
                                } else if (file_name.equalsIgnoreCase("ppt")
                                        || file_name.equalsIgnoreCase("pptx")
                                        || file_name.equalsIgnoreCase("ppsx")
                                        || file_name.equalsIgnoreCase("pptm")) {
                                    viewHolder.txtMimeType.setText(file_name);
                                    viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.ppt_bg));
                                    viewHolder.ivFolder.setVisibility(View.GONE);
                                    viewHolder.cardView.setVisibility(View.VISIBLE);
                                } else if (file_name.equalsIgnoreCase("txt")
                                        || file_name.equalsIgnoreCase("tex")
                                        || file_name.equalsIgnoreCase("text")
                                        || file_name.equalsIgnoreCase("pptm")) {
                                    viewHolder.txtMimeType.setText(file_name);
                                    viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.txt_bg));
                                    viewHolder.ivFolder.setVisibility(View.GONE);
                                    viewHolder.cardView.setVisibility(View.VISIBLE);
                                } else if (file_name.equalsIgnoreCase("xml")) {
                                    viewHolder.txtMimeType.setText(file_name);
                                    viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.blue_audio_bg));
                                    viewHolder.ivFolder.setVisibility(View.GONE);
                                    viewHolder.cardView.setVisibility(View.VISIBLE);
                                } else if (file_name.equalsIgnoreCase("html")
                                        || file_name.equalsIgnoreCase("htm")) {
                                    viewHolder.txtMimeType.setText(file_name);
                                    viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.pink_audio_bg));
                                    viewHolder.ivFolder.setVisibility(View.GONE);
                                    viewHolder.cardView.setVisibility(View.VISIBLE);
                                } else if (file_name.equalsIgnoreCase("java")) {
                                    viewHolder.txtMimeType.setText(file_name);
                                    viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.java_bg));
                                    viewHolder.ivFolder.setVisibility(View.GONE);
                                    viewHolder.cardView.setVisibility(View.VISIBLE);
                                } else if (file_name.equalsIgnoreCase("php")) {
                                    viewHolder.txtMimeType.setText(file_name);
                                    viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.xml_bg));
                                    viewHolder.ivFolder.setVisibility(View.GONE);
                                    viewHolder.cardView.setVisibility(View.VISIBLE);
                                } else {
                                    // Any extension not listed falls back to the generic document
                                    // icon in ivFolder with the badge card hidden.
                                    viewHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                                    viewHolder.ivFolder.setVisibility(View.VISIBLE);
                                    viewHolder.cardView.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // An entry with no MIME type skips all the checks above and shows the
                            // generic document icon.
                            viewHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                            viewHolder.ivFolder.setVisibility(View.VISIBLE);
                            viewHolder.cardView.setVisibility(View.GONE);
                        }
                        // Only files get a formatted size here; directories keep the child count
                        // written earlier.
                        String b = Utils.formateSize(fl.length());
                        viewHolder.txtFolderItem.setText(b);
                    }
                    // Formatted in the default locale and time zone on every bind. A file that no
                    // longer exists reports lastModified 0, so its row shows the start of 1970 in
                    // the local zone.
                    String date = new SimpleDateFormat("MMM dd, yyyy HH:mm").format(fl.lastModified());
                    viewHolder.txtDateTime.setText(date);

                    break;

                case TYPE_ITEM_GRID: {

                    final GridHolder gridHolder = (GridHolder) holder;
                    // Grid thumbnails and APK icons go into ivImage, never ivFolder, so only
                    // ivImage can have a Glide request left over from a recycled row.
                    Glide.with(context).clear(gridHolder.ivImage);
                    InternalStorageFilesModel model = internalStorageList.get(position);
                    gridHolder.txtFolderName.setText(model.getFileName());
                    File fl2 = new File(model.getFilePath());
                    // The grid shows the date alone without the time, unlike the list row's
                    // format.
                    String date1 = new SimpleDateFormat("dd MMM yyyy").format(fl2.lastModified());
                    gridHolder.txtDate.setText(date1);
                    String fileExtension = Utils.getFilenameExtension(fl2.getName());
                    // Same checkbox rule as the list row: the model flags decide visibility and
                    // the selected or unselected drawable on each bind.
                    if (internalStorageList.get(position).isCheckboxVisible()) {
                        gridHolder.ivCheck.setVisibility(View.VISIBLE);
                        if (internalStorageList.get(position).isSelected()) {
                            gridHolder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                        } else {
                            gridHolder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                        }
                    } else {
                        gridHolder.ivCheck.setVisibility(View.GONE);
                    }
                    // Directories show the grid folder icon alone, with both cards hidden.
                    if (fl2.isDirectory()) {
                        gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_grid_folder));
                        gridHolder.ivFolder.setVisibility(View.VISIBLE);
                        gridHolder.ivImage.setVisibility(View.GONE);
                        gridHolder.cardViewImage.setVisibility(View.GONE);
                        gridHolder.cardView.setVisibility(View.GONE);
                        // Each branch sets llDetails: a transparent colour for folders, audio,
                        // archives and APKs, and the trans_bg drawable for thumbnails, documents
                        // and the fallback, so a recycled row never keeps the previous file's
                        // strip.
                        gridHolder.llDetails.setBackgroundColor(context.getResources().getColor(R.color.transparent));

                    } else {
                        if (!internalStorageList.get(position).isCheckboxVisible()) {
                            gridHolder.ivCheck.setVisibility(View.GONE);
                        }
                        String mime_type = model.getMineType();
                        if (mime_type != null) {
                            if (mime_type.equalsIgnoreCase("image/jpeg")
                                    || mime_type.equalsIgnoreCase("image/png") || mime_type.equalsIgnoreCase("image/webp")) {

                                // Images load from a file Uri into ivImage, shown inside
                                // cardViewImage, while the plain icon slot and badge card are
                                // hidden.
                                Uri uri2 = Uri.fromFile(fl2);
                                Glide.with(context)
                                        .load(uri2)
                                        .placeholder(R.drawable.ic_image_placeholder)
                                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                                        .into(gridHolder.ivImage);
                                gridHolder.ivFolder.setVisibility(View.GONE);
                                gridHolder.ivImage.setVisibility(View.VISIBLE);
                                gridHolder.cardViewImage.setVisibility(View.VISIBLE);
                                gridHolder.cardView.setVisibility(View.GONE);
                                gridHolder.llDetails.setBackground(context.getResources().getDrawable(R.drawable.trans_bg));
                            } else if (mime_type.equalsIgnoreCase("video/mp4")
                                    || mime_type.equalsIgnoreCase("video/x-matroska")) {
                                // Video frames are decoded by path into ivImage, with the video
                                // placeholder while loading and on failure.
                                Glide.with(context).load(fl2.getPath())
                                        .placeholder(R.drawable.ic_video_placeholder)
                                        .error(R.drawable.ic_video_placeholder)
                                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                                        .into(gridHolder.ivImage);
                                gridHolder.ivFolder.setVisibility(View.GONE);
                                gridHolder.ivImage.setVisibility(View.VISIBLE);
                                gridHolder.cardViewImage.setVisibility(View.VISIBLE);
                                gridHolder.cardView.setVisibility(View.GONE);
                                gridHolder.llDetails.setBackground(context.getResources().getDrawable(R.drawable.trans_bg));
                            } else if (mime_type.equalsIgnoreCase("audio/mpeg")
                                    || mime_type.equalsIgnoreCase("audio/aac")
                                    || mime_type.equalsIgnoreCase("audio/ogg")
                                    || mime_type.equalsIgnoreCase("video/3gpp")) {
                                // Audio uses the badge card with the extension text; as in the
                                // list, mp3 is pink and every other extension blue.
                                gridHolder.txtMimeType.setText(fileExtension);
                                gridHolder.llDetails.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                                if (fileExtension.equalsIgnoreCase("mp3")) {
                                    gridHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.pink_audio_bg));
                                } else {
                                    gridHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.blue_audio_bg));
                                }
                                gridHolder.ivFolder.setVisibility(View.GONE);
                                gridHolder.ivImage.setVisibility(View.GONE);
                                gridHolder.cardViewImage.setVisibility(View.GONE);
                                gridHolder.cardView.setVisibility(View.VISIBLE);
                            } else if (mime_type.equalsIgnoreCase("application/zip")) {
                                // In the grid, zip and rar share the icon_zip drawable in
                                // ivFolder, where the list row gives each its own badge colour.
                                gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_zip));
                                gridHolder.ivFolder.setVisibility(View.VISIBLE);
                                gridHolder.ivImage.setVisibility(View.GONE);
                                gridHolder.cardViewImage.setVisibility(View.GONE);
                                gridHolder.cardView.setVisibility(View.GONE);
                                gridHolder.llDetails.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                            } else if (mime_type.equalsIgnoreCase("application/rar")) {
                                gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_zip));
                                gridHolder.ivFolder.setVisibility(View.VISIBLE);
                                gridHolder.ivImage.setVisibility(View.GONE);
                                gridHolder.cardViewImage.setVisibility(View.GONE);
                                gridHolder.cardView.setVisibility(View.GONE);
                                gridHolder.llDetails.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                            } else if (mime_type.equalsIgnoreCase("application/vnd.android.package-archive")) {
                                // The APK icon goes into ivImage inside cardViewImage, so it is
                                // framed like a thumbnail rather than shown as a plain icon.
                                gridHolder.ivFolder.setVisibility(View.GONE);
                                gridHolder.ivImage.setVisibility(View.VISIBLE);
                                gridHolder.cardViewImage.setVisibility(View.VISIBLE);
                                gridHolder.cardView.setVisibility(View.GONE);
                                PackageManager pm = context.getPackageManager();
                                // Same lookup as the list row: the installed package's icon if
                                // that name is installed, otherwise the icon read from the archive
                                // after pointing its source paths at the file.
                                PackageInfo info = pm.getPackageArchiveInfo(model.getFilePath(), 0);
                                try {
                                    gridHolder.ivImage.setImageDrawable(context.getPackageManager().getApplicationIcon(info.packageName));
                                } catch (Exception e) {
                                    info.applicationInfo.sourceDir = model.getFilePath();
                                    info.applicationInfo.publicSourceDir = model.getFilePath();
                                    gridHolder.ivImage.setImageDrawable(info.applicationInfo.loadIcon(pm));
                                }
                                gridHolder.llDetails.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                            } else {
                                // Known document extensions get their own icon drawable in
                                // ivFolder in grid mode, where list mode uses coloured badges
                                // instead.
                                if (fileExtension.equalsIgnoreCase("pdf")) {
                                    gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_pdf));
                                    gridHolder.ivFolder.setVisibility(View.VISIBLE);
                                    gridHolder.ivImage.setVisibility(View.GONE);
                                    gridHolder.cardViewImage.setVisibility(View.GONE);
                                    gridHolder.cardView.setVisibility(View.GONE);
                                    gridHolder.llDetails.setBackground(context.getResources().getDrawable(R.drawable.trans_bg));
                                } else if (fileExtension.equalsIgnoreCase("doc")
                                        || fileExtension.equalsIgnoreCase("docx")) {
                                    gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_doc));
                                    gridHolder.ivFolder.setVisibility(View.VISIBLE);
                                    gridHolder.ivImage.setVisibility(View.GONE);
                                    gridHolder.cardViewImage.setVisibility(View.GONE);
                                    gridHolder.cardView.setVisibility(View.GONE);
                                    gridHolder.llDetails.setBackground(context.getResources().getDrawable(R.drawable.trans_bg));
                                } else if (fileExtension.equalsIgnoreCase("xlsx")
                                        || fileExtension.equalsIgnoreCase("xls")
                                        || fileExtension.equalsIgnoreCase("xlc")
                                        || fileExtension.equalsIgnoreCase("xld")) {
                                    gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_xls));
                                    gridHolder.ivFolder.setVisibility(View.VISIBLE);
                                    gridHolder.ivImage.setVisibility(View.GONE);
                                    gridHolder.cardViewImage.setVisibility(View.GONE);
                                    gridHolder.cardView.setVisibility(View.GONE);
                                    gridHolder.llDetails.setBackground(context.getResources().getDrawable(R.drawable.trans_bg));
                                } else if (fileExtension.equalsIgnoreCase("ppt")
                                        || fileExtension.equalsIgnoreCase("pptx")
                                        || fileExtension.equalsIgnoreCase("ppsx")
                                        || fileExtension.equalsIgnoreCase("pptm")) {
                                    gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_ppt));
                                    gridHolder.ivFolder.setVisibility(View.VISIBLE);
                                    gridHolder.ivImage.setVisibility(View.GONE);
                                    gridHolder.cardViewImage.setVisibility(View.GONE);
                                    gridHolder.cardView.setVisibility(View.GONE);
                                    gridHolder.llDetails.setBackground(context.getResources().getDrawable(R.drawable.trans_bg));

                                } else if (fileExtension.equalsIgnoreCase("txt")
                                        || fileExtension.equalsIgnoreCase("tex")
                                        || fileExtension.equalsIgnoreCase("text")
                                        || fileExtension.equalsIgnoreCase("pptm")) {
                                    gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_txt));
                                    gridHolder.ivFolder.setVisibility(View.VISIBLE);
                                    gridHolder.ivImage.setVisibility(View.GONE);
                                    gridHolder.cardViewImage.setVisibility(View.GONE);
                                    gridHolder.cardView.setVisibility(View.GONE);
                                    gridHolder.llDetails.setBackground(context.getResources().getDrawable(R.drawable.trans_bg));
                                } else if (fileExtension.equalsIgnoreCase("xml")) {
                                    gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_xml));
                                    gridHolder.ivFolder.setVisibility(View.VISIBLE);
                                    gridHolder.ivImage.setVisibility(View.GONE);
                                    gridHolder.cardViewImage.setVisibility(View.GONE);
                                    gridHolder.cardView.setVisibility(View.GONE);
                                    gridHolder.llDetails.setBackground(context.getResources().getDrawable(R.drawable.trans_bg));
                                } else if (fileExtension.equalsIgnoreCase("html")
                                        || fileExtension.equalsIgnoreCase("htm")) {
                                    gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_html));
                                    gridHolder.ivFolder.setVisibility(View.VISIBLE);
                                    gridHolder.ivImage.setVisibility(View.GONE);
                                    gridHolder.cardViewImage.setVisibility(View.GONE);
                                    gridHolder.cardView.setVisibility(View.GONE);
                                    gridHolder.llDetails.setBackground(context.getResources().getDrawable(R.drawable.trans_bg));
                                } else if (fileExtension.equalsIgnoreCase("java")) {
                                    gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_php));
                                    gridHolder.ivFolder.setVisibility(View.VISIBLE);
                                    gridHolder.ivImage.setVisibility(View.GONE);
                                    gridHolder.cardViewImage.setVisibility(View.GONE);
                                    gridHolder.cardView.setVisibility(View.GONE);
                                    gridHolder.llDetails.setBackground(context.getResources().getDrawable(R.drawable.trans_bg));
                                } else if (fileExtension.equalsIgnoreCase("php")) {
                                    gridHolder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_php));
                                    gridHolder.ivFolder.setVisibility(View.VISIBLE);
                                    gridHolder.ivImage.setVisibility(View.GONE);
                                    gridHolder.cardViewImage.setVisibility(View.GONE);
                                    gridHolder.cardView.setVisibility(View.GONE);
                                    gridHolder.llDetails.setBackground(context.getResources().getDrawable(R.drawable.trans_bg));
                                } else {
                                    // Unlisted extensions show the generic document icon in
                                    // ivImage within its card, not in ivFolder.
                                    gridHolder.ivImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                                    gridHolder.ivFolder.setVisibility(View.GONE);
                                    gridHolder.ivImage.setVisibility(View.VISIBLE);
                                    gridHolder.cardViewImage.setVisibility(View.VISIBLE);
                                    gridHolder.cardView.setVisibility(View.GONE);
                                    gridHolder.llDetails.setBackground(context.getResources().getDrawable(R.drawable.trans_bg));

                                }
                            }
                        } else {
                            // An entry with no MIME type gets the same generic-icon layout as an
                            // unlisted extension.
                            gridHolder.ivImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                            gridHolder.ivFolder.setVisibility(View.GONE);
                            gridHolder.ivImage.setVisibility(View.VISIBLE);
                            gridHolder.cardViewImage.setVisibility(View.VISIBLE);
                            gridHolder.cardView.setVisibility(View.GONE);
                            gridHolder.llDetails.setBackground(context.getResources().getDrawable(R.drawable.trans_bg));
                        }

                    }

                    break;
                }
                case TYPE_AD:
                    // Nothing is bound for this type; the row keeps whatever its layout shows.
                    final BannerViewHolder bannerHolder = (BannerViewHolder) holder;

                    break;

                default:
                    // getItemViewType returns only the three constants above, so this branch is
                    // not reached.
                    return;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The list fallback blanks size and date so no stale text remains; the grid fallback
            // leaves the name and date as they were. A holder of any other class matches neither
            // branch and is left unchanged.
            if (holder instanceof ViewHolder) {
                ViewHolder h = (ViewHolder) holder;
                h.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                h.ivFolder.setVisibility(View.VISIBLE);
                h.cardView.setVisibility(View.GONE);
                h.txtFolderItem.setText("");
                h.txtDateTime.setText("");
            } else if (holder instanceof GridHolder) {
                GridHolder g = (GridHolder) holder;
                g.ivImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                g.ivFolder.setVisibility(View.GONE);
                g.ivImage.setVisibility(View.VISIBLE);
                g.cardViewImage.setVisibility(View.VISIBLE);
                g.cardView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Counts direct children only, hidden entries included; nested folders are not walked.
     */
    private int getFileCount(String path) {
        int count = 0;
        File f = new File(path);
        // listFiles returns null when the path is not a readable directory, which leaves the count
        // at 0. A folder with 2 files and 1 subfolder gives 3.
        File[] fileList = f.listFiles();
        if (fileList != null) {
            count = fileList.length;
        }
        return count;
    }



    public String size(int file_size) {
        String s;
        double mb = file_size / 1024.0;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");

        if (mb > 1) {
            s = decimalFormat.format(mb).concat(" MB");
        } else {
            s = decimalFormat.format(file_size).concat(" KB");
        }


        return s;
    }


    @Override
    public int getItemCount() {
        // Null entries are counted too, so they take positions and reach getItemViewType as
        // TYPE_AD.
        return internalStorageList.size();
    }

    /**
     * The list-layout row. Its fields are package-private so the binding class can assign them,
     * and ButterKnife.bind in the constructor fills them before the first onBindViewHolder.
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

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding must happen before the click handlers are attached and before any bind,
            // since onBindViewHolder dereferences these fields directly.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is passed on unchecked; it can be RecyclerView.NO_POSITION (-1) when
            // the row was removed before the tap was handled.
            listener.onItemClick(getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {
            // Returning true consumes the long press, so the click listener is not also fired for
            // the same gesture.
            longClickListener.onItemLongClick(getAdapterPosition(), view);
            return true;
        }
    }

    /**
     * The grid-layout row. ivFolder holds plain icons, ivImage inside cardViewImage holds
     * thumbnails and APK icons, cardView is the extension badge, and llDetails is the strip behind
     * the name and date.
     */
    public class GridHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.iv_folder_grid)
        AppCompatImageView ivFolder;
        @BindView(R.id.txt_folder_name_grid)
        AppCompatTextView txtFolderName;
        @BindView(R.id.txt_date_grid)
        AppCompatTextView txtDate;
        @BindView(R.id.iv_check_grid)
        AppCompatImageView ivCheck;
        @BindView(R.id.card_view_grid)
        CardView cardView;
        @BindView(R.id.iv_image)
        AppCompatImageView ivImage;
        @BindView(R.id.card_view_image)
        CardView cardViewImage;
        @BindView(R.id.txt_mime_type_grid)
        AppCompatTextView txtMimeType;
        @BindView(R.id.ll_details)
        LinearLayout llDetails;

        public GridHolder(View itemView) {
            super(itemView);
            // Fills the nine fields through the matching binding class before the click handlers
            // are attached.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Same contract as the list row: the adapter position, possibly NO_POSITION, and the
            // tapped row view.
            listener.onItemClick(getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {
            // Consumes the long press by returning true, exactly as the list row does.
            longClickListener.onItemLongClick(getAdapterPosition(), view);
            return true;
        }
    }

    /**
     * Receives the adapter position and the row's root view for each tap; one listener serves both
     * list and grid rows.
     */
    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * Receives the adapter position and the row's root view for each long press, from both row
     * types.
     */
    public interface LongClickListener {
        void onItemLongClick(int position, View v);
    }

    /**
     * Banner ViewHolder
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds only the passed view; no child views are looked up or bound.
         */
        public BannerViewHolder(final View itemView) {
            super(itemView);
        }
    }
}
