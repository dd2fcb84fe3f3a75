/*
 * Shows a list of recent files and folders as RecyclerView rows, each built from one
 * InternalStorageFilesModel. onBindViewHolder picks a row's icon first from whether the path is a
 * directory, then from the model's MIME type, then from the file extension. It also fills in the
 * item count or size and the last-modified date. The list is held by reference and swapped by
 * filterList. Taps and long presses go through the ViewHolder to the ClickListener and
 * LongClickListener set on the adapter, which receive the adapter position.
 */
package com.zalvarex.filemanager.explorer.adapter;

import android.content.Context;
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

public class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.ViewHolder> {
    /**
     * Used for Glide requests and for looking up drawables and colors in onBindViewHolder.
     */
    Context context;
    /**
     * The constructor replaces this with its argument, so rows come from the caller's own list
     * object.
     */
    ArrayList<InternalStorageFilesModel> recentList = new ArrayList<>();
    /**
     * Set per RecentAdapter instance. onClick calls it with no null check, so setOnItemClickListener must run before any
     * row is clicked.
     */
    private ClickListener listener;
    /**
     * Set per instance like listener. setOnLongClickListener must run before any row is
     * long-pressed.
     */
    private LongClickListener longClickListener;

    public RecentAdapter(Context context, ArrayList<InternalStorageFilesModel> recentList) {
        this.context = context;
        this.recentList = recentList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever its file type. attachToRoot is false because
        // RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_storage_list, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are reused for other positions, so the branches below set both the checkbox
        // state and which of ivFolder and cardView is visible. Otherwise a recycled row would keep
        // the previous file's look.
        InternalStorageFilesModel model = recentList.get(position);
        holder.txtFolderName.setText(model.getFileName());
        final File file = new File(model.getFilePath());
        String extension = Utils.getFilenameExtension(file.getName());
        // The checkbox shows only when the model asks for it. The filled or empty radio image is
        // chosen by isSelected.
        if (recentList.get(position).isCheckboxVisible()) {
            holder.ivCheck.setVisibility(View.VISIBLE);

            if (recentList.get(position).isSelected()) {
                holder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
            } else {
                holder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
            }
        } else {
            holder.ivCheck.setVisibility(View.GONE);
        }

        // Cancels any Glide load still pending for this view from its previous position, so an old
        // thumbnail cannot arrive after the new icon is set.
        Glide.with(context).clear(holder.ivFolder);
        if (file.isDirectory()) {
            // Counts the folder's direct children on every bind, on the UI thread. For example, a
            // folder with 3 files and 2 subfolders shows "5 item".
            int itemCount = getFileCount(file.getPath());
            holder.txtFolderItem.setText(itemCount + " item");
            holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder_file));
            holder.ivFolder.setVisibility(View.VISIBLE);
            holder.cardView.setVisibility(View.GONE);
        } else {
            if(!recentList.get(position).isCheckboxVisible()) {
                holder.ivCheck.setVisibility(View.GONE);
            }
            // Icons are chosen by MIME type first. Only a non-null type that matches none of the
            // listed types falls through to the extension checks further down.
            String mimeType = model.getMineType();
            if (mimeType != null) {
                if (mimeType.equalsIgnoreCase("image/jpeg") || mimeType.equalsIgnoreCase("image/png") || mimeType.equalsIgnoreCase("image/webp")) {
                    // Images load a thumbnail decoded from the file itself through Glide, with the
                    // placeholder shown until it arrives.
                    Uri uri = Uri.fromFile(file);
                    Glide.with(context)
                            .load(uri).placeholder(R.drawable.ic_image_placeholder)
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(holder.ivFolder);
                    holder.ivFolder.setVisibility(View.VISIBLE);
                    holder.cardView.setVisibility(View.GONE);

                } else if (mimeType.equalsIgnoreCase("video/mp4") || mimeType.equalsIgnoreCase("video/x-matroska")) {
                    // Videos are passed to Glide as a plain path string, and Glide draws a frame
                    // from the video as the thumbnail.
                    Glide.with(context)
                            .load(model.getFilePath()).placeholder(R.drawable.ic_image_placeholder)
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(holder.ivFolder);
                    holder.ivFolder.setVisibility(View.VISIBLE);
                    holder.cardView.setVisibility(View.GONE);
                } else if (mimeType.equalsIgnoreCase("audio/mpeg") || mimeType.equalsIgnoreCase("audio/aac") || mimeType.equalsIgnoreCase("audio/ogg") || mimeType.equalsIgnoreCase("video/3gpp")) {
                    // Audio types, with video/3gpp grouped among them, show a colored card
                    // labelled with the extension instead of an image. An extension matching mp3
                    // in any case gets the pink background; any other gets the blue one.
                    holder.txtMimeType.setText(extension);

                    if (extension.equalsIgnoreCase("mp3")) {
                        holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.pink_audio_bg));
                    } else {
                        holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.blue_audio_bg));
                    }
                    holder.ivFolder.setVisibility(View.GONE);
                    holder.cardView.setVisibility(View.VISIBLE);
                } else if (mimeType.equalsIgnoreCase("application/zip")) {
                    // Zip and rar files also use the card, each with its own fixed background
                    // color and the extension as its label.
                    holder.ivFolder.setVisibility(View.GONE);
                    holder.cardView.setVisibility(View.VISIBLE);
                    holder.txtMimeType.setText(extension);

                    holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.zip_bg));
                } else if (mimeType.equalsIgnoreCase("application/rar")) {
                    holder.ivFolder.setVisibility(View.GONE);
                    holder.cardView.setVisibility(View.VISIBLE);
                    holder.txtMimeType.setText(extension);
                    holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.rar_bg));
                } else if (mimeType.equalsIgnoreCase("application/vnd.android.package-archive")) {
                    // Every APK row shows this app's launcher icon from R.mipmap.
                    holder.ivFolder.setVisibility(View.VISIBLE);
                    holder.cardView.setVisibility(View.GONE);

                    holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_launcher));
                } else {
                    // Extension checks are case-insensitive and tried in order, so the first match
                    // wins. Anything unmatched gets the generic document icon.
                    if (extension.equalsIgnoreCase("pdf")) {
                        holder.ivFolder.setVisibility(View.VISIBLE);
                        holder.cardView.setVisibility(View.GONE);

                        holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_pdf));
                    } else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx")) {
                        holder.ivFolder.setVisibility(View.VISIBLE);
                        holder.cardView.setVisibility(View.GONE);

                        holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_doc));
                    } else if (extension.equalsIgnoreCase("xlsx") || extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlc") || extension.equalsIgnoreCase("xld")) {
                        holder.ivFolder.setVisibility(View.VISIBLE);
                        holder.cardView.setVisibility(View.GONE);

                        holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_xls));
                    } else if (extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx") || extension.equalsIgnoreCase("ppsx") || extension.equalsIgnoreCase("pptm")) {
                        holder.ivFolder.setVisibility(View.VISIBLE);
                        holder.cardView.setVisibility(View.GONE);

                        holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_ppt));
                    } else if (extension.equalsIgnoreCase("txt") || extension.equalsIgnoreCase("tex") || extension.equalsIgnoreCase("text") || extension.equalsIgnoreCase("pptm")) {
                        holder.ivFolder.setVisibility(View.VISIBLE);
                        holder.cardView.setVisibility(View.GONE);

                        holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_txt));
                    } else if (extension.equalsIgnoreCase("xml")) {
                        holder.ivFolder.setVisibility(View.VISIBLE);
                        holder.cardView.setVisibility(View.GONE);
                        holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_xml));
                    } else if (extension.equalsIgnoreCase("html") || extension.equalsIgnoreCase("htm")) {
                        holder.ivFolder.setVisibility(View.VISIBLE);
                        holder.cardView.setVisibility(View.GONE);
                        holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_html));
                    } else if (extension.equalsIgnoreCase("java")) {
                        holder.ivFolder.setVisibility(View.VISIBLE);
                        holder.cardView.setVisibility(View.GONE);
                        holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_java));
                    } else if (extension.equalsIgnoreCase("php")) {
                        holder.ivFolder.setVisibility(View.VISIBLE);
                        holder.cardView.setVisibility(View.GONE);
                        holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_doc_php));
                    } else {
                        holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                        holder.ivFolder.setVisibility(View.VISIBLE);
                        holder.cardView.setVisibility(View.GONE);
                    }
                }

            } else {
                // A model without a MIME type skips the extension checks entirely and always gets
                // the generic document icon, even for, say, a pdf.
                holder.ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                holder.ivFolder.setVisibility(View.VISIBLE);
                holder.cardView.setVisibility(View.GONE);
            }


            // Non-directories show their byte length formatted by Utils.formateSize. File.length
            // returns 0 for a file that no longer exists.
            String size = Utils.formateSize(file.length());
            holder.txtFolderItem.setText(size);

        }
        // The pattern uses the device's default locale and time zone. A missing file has
        // lastModified 0, which prints the start of the epoch in that zone.
        SimpleDateFormat df = new SimpleDateFormat("MMM dd, yyyy HH:mm");
        String modDate = df.format(file.lastModified());
        holder.txtDateTime.setText(modDate);
    }

    /**
     * Swaps in the given list by reference and redraws every row. Later edits the caller makes to
     * that list show only after another notify call.
     */
    public void filterList(ArrayList<InternalStorageFilesModel> fileList) {
        recentList = fileList;
        notifyDataSetChanged();
    }

    /**
     * Returns the number of direct entries, hidden ones included. listFiles yields null for a path
     * that is not a readable directory, which counts as 0.
     */
    private int getFileCount(String directoryName) {
        File f = new File(directoryName);
        //get all the files from a directory
        File[] fList = f.listFiles();
        if (fList != null)
            return fList.length;
        else
            return 0;
    }

    /**
     * Treats the argument as kilobytes. Values above 1024 are shown in megabytes and others
     * unchanged in KB, both with two decimals. For example, 2048 gives "2.00 MB" and 512 gives
     * "512.00 KB". Exactly 1024 gives "1024.00 KB" because mb is 1.0 and the test is strictly
     * greater than 1.
     */
    public String size(int size) {
        double mb = (double) size / 1024; // size is in kilobytes; divide by 1024 to get megabytes
        DecimalFormat df = new DecimalFormat("0.00");
        if (mb > 1) {
            return df.format(mb).concat(" MB");
        }
        return df.format(size).concat(" KB");
    }

    @Override
    public int getItemCount() {
        return recentList.size();
    }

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
            // Fills the @BindView fields through RecentAdapter$ViewHolder_ViewBinding. A missing
            // view in item_storage_list fails here, when the row is created.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is RecyclerView.NO_POSITION, which is -1, when the row's item was
            // just removed or the layout is pending. That value is passed to the listener
            // unchanged.
            listener.onItemClick(getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {
            longClickListener.onItemLongClick(getAdapterPosition(), view);
            // Returning true consumes the long press, so no ordinary click is delivered for the
            // same touch.
            return true;
        }
    }

    /**
     * Replaces any earlier listener. One listener serves all rows, since the holders read the
     * adapter's field at click time.
     */
    public void setOnItemClickListener(ClickListener clickListener) {
        this.listener = clickListener;
    }

    public void setOnLongClickListener(LongClickListener longListener) {
        this.longClickListener = longListener;
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }
    public interface LongClickListener {
        void onItemLongClick(int position, View v);
    }
}
