/*
 * Supplies a RecyclerView with one row per InternalStorageFilesModel in the list given to the
 * constructor. onCreateViewHolder inflates item_storage_list, and the ViewHolder fills its view
 * fields through ButterKnife and registers itself as the row's click and long-click handler.
 * onBindViewHolder reads the model at each position and sets the name, the selection radio icon,
 * an item count or a size, a thumbnail, icon or coloured extension label, and the modification
 * time. A tap is passed to the registered ClickListener with the row's adapter position.
 */
package com.zalvarex.filemanager.explorer.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class ZipOpenAdapter extends RecyclerView.Adapter<ZipOpenAdapter.ViewHolder> {
    Context context;
    ArrayList<InternalStorageFilesModel> internalStorageList = new ArrayList<>();
    /**
     * Each ZipOpenAdapter instance keeps its own two listeners.
     */
    private ClickListener listener;
    private LongClickListener longClickListener;

    public ZipOpenAdapter(Context activity, ArrayList<InternalStorageFilesModel> getAllFiles) {
        this.context = activity;
        // The caller's list is kept, not copied, so later changes to it change getItemCount and
        // only appear on screen after the adapter is notified.
        this.internalStorageList = getAllFiles;
    }

    /**
     * Replaces any earlier listener; ViewHolder.onClick calls it directly, so it needs to be set
     * before the first row is tapped.
     */
    public void setOnItemClickListener(ClickListener clickListener) {
        listener = clickListener;

    }

    public void setOnLongClickListener(LongClickListener clickListener) {
        longClickListener = clickListener;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the row's layout params come from it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_storage_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        InternalStorageFilesModel model = internalStorageList.get(position);
        holder.txtFolderName.setText(model.getFileName());

        File file = new File(model.getFilePath());

        // Cancels any image load still pending from this recycled holder's previous row, so a late
        // result cannot overwrite the icon set below.
        Glide.with(context).clear(holder.ivFolder);
        String extention = Utils.getFilenameExtension(file.getName());
        // Visibility is set on every bind, in both directions, because a recycled holder keeps
        // whatever state its previous row left.
        if (internalStorageList.get(position).isCheckboxVisible())
        {
            holder.ivCheck.setVisibility(View.VISIBLE);
            if (internalStorageList.get(position).isSelected())
                holder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
            else
                holder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
        }
        else
        {
            holder.ivCheck.setVisibility(View.GONE);
        }
        // A folder shows its count of direct children instead of a byte size, for example "3 item"
        // for a folder with three entries.
        if (file.isDirectory()) {
            int size = getFileCount(file.getPath());
            holder.txtFolderItem.setText(size + " item");
            holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder_file));
            holder.ivFolder.setVisibility(View.VISIBLE);
            holder.cardView.setVisibility(View.GONE);
        }
        else
        {
            if (!internalStorageList.get(position).isCheckboxVisible())
            {
                holder.ivCheck.setVisibility(View.GONE);
            }
            // Each branch below makes exactly one of ivFolder and cardView visible, so a recycled
            // row never shows both or neither. The first checks match the MIME type; the later
            // branches are reached only when the MIME type is non-null but unmatched, and then
            // choose by file extension.
            String mime = model.getMineType();
            if (mime != null) {
                if (mime.equalsIgnoreCase("image/jpeg") || mime.equalsIgnoreCase("image/png") || mime.equalsIgnoreCase("image/webp")) {
                    Uri uri = Uri.fromFile(file);
                    // JPEG, PNG and WebP files are loaded from a file Uri as thumbnails, and both
                    // the original and the resized result are kept in Glide's disk cache.
                    Glide.with(context).load(uri).placeholder(R.drawable.ic_image_placeholder).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.ivFolder);
                    holder.ivFolder.setVisibility(View.VISIBLE);
                    holder.cardView.setVisibility(View.GONE);
                } else if (mime.equalsIgnoreCase("video/mp4") || mime.equalsIgnoreCase("video/x-matroska")) {
                    // Glide loads a frame from the video path; the placeholder also serves as the
                    // error image, so an unreadable video still shows an icon.
                    Glide.with(context).load(file.getPath()).placeholder(R.drawable.ic_video_placeholder).error(R.drawable.ic_video_placeholder).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.ivFolder);
                    holder.ivFolder.setVisibility(View.VISIBLE);
                    holder.cardView.setVisibility(View.GONE);
                } else if (mime.equalsIgnoreCase("audio/mpeg")
                        || mime.equalsIgnoreCase("audio/aac")
                        || mime.equalsIgnoreCase("audio/ogg") || mime
                        .equalsIgnoreCase("video/3gpp")) {
                    holder.txtMimeType.setText(extention);
                    if (extention.equalsIgnoreCase("mp3"))
                        holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.pink_audio_bg));
                    else
                        holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.blue_audio_bg));
                    holder.ivFolder.setVisibility(View.GONE);
                    holder.cardView.setVisibility(View.VISIBLE);
                } else if (mime.equalsIgnoreCase("application/zip")) {
                    holder.ivFolder.setVisibility(View.GONE);
                    holder.cardView.setVisibility(View.VISIBLE);
                    holder.txtMimeType.setText(extention);
                    holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.zip_bg));
                } else if (mime.equalsIgnoreCase("application/rar")) {
                    holder.ivFolder.setVisibility(View.GONE);
                    holder.cardView.setVisibility(View.VISIBLE);
                    holder.txtMimeType.setText(extention);
                    holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.rar_bg));
                } else if (mime.equalsIgnoreCase("application/vnd.android.package-archive")) {
                    holder.ivFolder.setVisibility(View.VISIBLE);
                    holder.cardView.setVisibility(View.GONE);
                    final PackageManager pm = context.getPackageManager();
                    // getPackageArchiveInfo returns null when the file cannot be parsed as an APK,
                    // and that case shows the generic document icon.
                    PackageInfo pi = pm.getPackageArchiveInfo(model.getFilePath(), 0);
                    if (pi == null) {
                        // unreadable archive: fall back to the generic document icon
                        holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                    } else {
                        try {
                            // getApplicationIcon looks the package up among installed apps and
                            // throws when it is not installed.
                            holder.ivFolder.setImageDrawable(context.getPackageManager().getApplicationIcon(pi.packageName));
                        } catch (Exception c) {
                            // For an uninstalled APK, pointing both source paths at the archive
                            // lets loadIcon read the icon from the file itself.
                            pi.applicationInfo.sourceDir = model.getFilePath();
                            pi.applicationInfo.publicSourceDir = model.getFilePath();
                            holder.ivFolder.setImageDrawable(pi.applicationInfo.loadIcon(pm));

                        }
                    }
                } else if (extention.equalsIgnoreCase("pdf")) {

                    holder.txtMimeType.setText(extention);
                    holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.pdf_bg));
                    holder.ivFolder.setVisibility(View.GONE);
                    holder.cardView.setVisibility(View.VISIBLE);
                } else if (extention.equalsIgnoreCase("doc") || extention.equalsIgnoreCase("docx")) {
                    holder.txtMimeType.setText(extention);
                    holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.doc_bg));
                    holder.ivFolder.setVisibility(View.GONE);
                    holder.cardView.setVisibility(View.VISIBLE);
                } else if (extention.equalsIgnoreCase("xlsx") || extention.equalsIgnoreCase("xls") || extention.equalsIgnoreCase("xlc") || extention.equalsIgnoreCase("xld")) {
                    holder.txtMimeType.setText(extention);
                    holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.xls_bg));
                    holder.ivFolder.setVisibility(View.GONE);
                    holder.cardView.setVisibility(View.VISIBLE);
                } else if (extention.equalsIgnoreCase("ppt") || extention.equalsIgnoreCase("pptx") || extention.equalsIgnoreCase("ppsx") || extention.equalsIgnoreCase("pptm")) {
                    holder.txtMimeType.setText(extention);
                    holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.ppt_bg));
                    holder.ivFolder.setVisibility(View.GONE);
                    holder.cardView.setVisibility(View.VISIBLE);
                } else if (extention.equalsIgnoreCase("txt") || extention.equalsIgnoreCase("tex") || extention.equalsIgnoreCase("text") || extention.equalsIgnoreCase("pptm")) {
                    holder.txtMimeType.setText(extention);
                    holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.txt_bg));
                    holder.ivFolder.setVisibility(View.GONE);
                    holder.cardView.setVisibility(View.VISIBLE);
                } else if (extention.equalsIgnoreCase("xml")) {
                    holder.txtMimeType.setText(extention);
                    holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.blue_audio_bg));
                    holder.ivFolder.setVisibility(View.GONE);
                    holder.cardView.setVisibility(View.VISIBLE);
                } else if (extention.equalsIgnoreCase("html") || extention.equalsIgnoreCase("htm")) {
                    holder.txtMimeType.setText(extention);
                    holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.pink_audio_bg));
                    holder.ivFolder.setVisibility(View.GONE);
                    holder.cardView.setVisibility(View.VISIBLE);
                } else if (extention.equalsIgnoreCase("java")) {
                    holder.txtMimeType.setText(extention);
                    holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.java_bg));
                    holder.ivFolder.setVisibility(View.GONE);
                    holder.cardView.setVisibility(View.VISIBLE);
                } else if (extention.equalsIgnoreCase("php")) {
                    holder.txtMimeType.setText(extention);
                    holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.xml_bg));
                    holder.ivFolder.setVisibility(View.GONE);
                    holder.cardView.setVisibility(View.VISIBLE);
                } else {
                    holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                    holder.ivFolder.setVisibility(View.VISIBLE);
                    holder.cardView.setVisibility(View.GONE);
                }
            } else {
                holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                holder.ivFolder.setVisibility(View.VISIBLE);
                holder.cardView.setVisibility(View.GONE);
            }
            // file.length() gives the size in bytes, and 0 when the file does not exist.
            String size = Utils.formateSize(file.length());
            holder.txtFolderItem.setText(size);
        }

        // The pattern produces an abbreviated month, two-digit day, four-digit year and 24-hour
        // time in the device's default locale and time zone; a missing file reports lastModified
        // 0, so the epoch is shown.
        String LastModify = new SimpleDateFormat("MMM dd, yyyy HH:mm").format(file.lastModified());
        holder.txtDateTime.setText(LastModify);
    }

    /**
     * listFiles() returns null when the path is not a readable directory, which is counted as 0;
     * hidden entries are included, subfolders are not descended into.
     */
    private int getFileCount(String root) {

        File rootFolder = new File(root);
        File[] myArray = rootFolder.listFiles();
        return myArray != null ? myArray.length : 0;
    }

    /**
     * Treats the input as kilobytes: 2048 gives mb 2.0 and "2.00 MB", while 512 gives mb 0.5 and
     * "512.00 KB".
     */
    public String size(int sizeInKb) {

        double sizeDouble = (double) sizeInKb;

        double mb = sizeDouble / 1024;
        DecimalFormat decimalFormat;
        String sizeText;
        // The test is strict, so exactly 1024 KB gives mb 1.0 and stays in the KB branch as
        // "1024.00 KB"; the decimal separator follows the default locale.
        if (mb > 1) {
            decimalFormat = new DecimalFormat("0.00");
            sizeText = decimalFormat.format(mb).concat(" MB");

        } else {
            decimalFormat = new DecimalFormat("0.00");
            sizeText = decimalFormat.format(sizeInKb).concat(" KB");

        }
        return sizeText;
    }

    @Override
    public int getItemCount() {
        return internalStorageList.size();
    }

    /**
     * Holds the seven views of one row; inner rather than static, so a tap can reach the enclosing
     * adapter's listener.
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
            // Fills the @BindView fields from itemView; every id must exist in item_storage_list,
            // or binding throws.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {


                // getAdapterPosition() is the row's current index in the adapter and can be
                // RecyclerView.NO_POSITION (-1) while the item is being removed or the list is
                // being recomputed.
                listener.onItemClick(getAdapterPosition(), v);

        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true marks the long press as handled, so the view produces no further
            // long-click reaction.
            return true;
        }
    }

    /**
     * Gets the adapter position and the tapped row view for each click.
     */
    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    public interface LongClickListener {
        void onItemLongClick(int position, View v);
    }
}
