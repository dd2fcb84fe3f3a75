/*
 * Shows a mixed list of date headers and downloaded files in a RecyclerView, drawing files either
 * as grid thumbnails or as list rows with an icon, size and modified time. getItemViewType picks
 * the row kind from each entry of objectList, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder fills the holder from that entry's selection-mode and selected
 * flags. Selection state lives in the DownloadModel and DownloadHeader entries and is only read
 * here. Taps are passed with an adapter position to the caller's callbacks, which can then change
 * the entries and ask the adapter to refresh.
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
import android.widget.RelativeLayout;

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
import com.zalvarex.filemanager.explorer.data.DownloadHeader;
import com.zalvarex.filemanager.explorer.data.DownloadModel;
import com.zalvarex.filemanager.explorer.oncliclk.OnAllSelectedImage;
import com.zalvarex.filemanager.explorer.oncliclk.OnDocumentSelect;
import com.zalvarex.filemanager.explorer.oncliclk.OnLongSelectedImage;
import com.zalvarex.filemanager.explorer.oncliclk.OnSelectedImage;
import com.zalvarex.filemanager.explorer.utils.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; TYPE_AD is the code for a null entry.
     */
    public static final int ITEM_HEADER_TYPE = 1;
    public static final int ITEM_PHOTOS_TYPE = 2;
    public static final int ITEM_LIST_TYPE = 3;
    public static final int TYPE_AD = 4;


    Context context;
    /**
     * Entries are null, DownloadModel or header objects, mixed in display order; the constructor
     * replaces this empty list with the caller's own list.
     */
    List<Object> objectList = new ArrayList<>();
    OnSelectedImage onSelectedImage;
    OnLongSelectedImage onLongSelectedImage;
    /**
     * Called when a header's ll_select area is tapped, with the header's position as it was at
     * bind time.
     */
    OnAllSelectedImage allSelectedImage;
    /**
     * Called for a long press on a grid or list item and for a tap on that item's select area.
     */
    OnDocumentSelect childSelect;
    /**
     * Each DownloadAdapter instance keeps the listeners set on it, and its holders call them.
     */
    private ClickListener listener;
    private LongClickListener longClickListener;

    /**
     * Must be set before the first tap on a grid or list item, because both holders call listener
     * without a null check.
     */
    public void setOnItemClickListener(DownloadAdapter.ClickListener clickListener) {
        listener = clickListener;
    }

    public void setOnLongClickListener(DownloadAdapter.LongClickListener clickListener) {
        longClickListener = clickListener;
    }

    /**
     * The list is stored by reference, not copied, so the caller's later edits to it are what the
     * adapter shows once the caller notifies it.
     */
    public DownloadAdapter(Context context, List<Object> items, OnAllSelectedImage allSelectedImage, OnDocumentSelect documentSelect) {
        this.context = context;
        this.objectList = items;
        this.allSelectedImage = allSelectedImage;
        this.childSelect = documentSelect;
    }

    /**
     * Decides the row kind per entry: null gives TYPE_AD, a DownloadModel gives ITEM_PHOTOS_TYPE
     * when isGrid is true and ITEM_LIST_TYPE otherwise, and any other object counts as a header.
     * For example, a list of [header, grid model, grid model] yields types 1, 2, 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (objectList.get(position) == null) {
            return TYPE_AD;
        } else if (objectList.get(position) instanceof DownloadModel) {
            if (((DownloadModel) (objectList.get(position))).isGrid()) {
                Log.e("ItemViewType", "is grid: " + position);
                return ITEM_PHOTOS_TYPE;
            } else {
                Log.e("ItemViewType", "is List: " + position);
                return ITEM_LIST_TYPE;
            }
        } else {
            return ITEM_HEADER_TYPE;
        }
    }


    @Override
    public int getItemCount() {
        return objectList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is inflated with the parent's context and attachToRoot false, because
        // RecyclerView adds the row to the parent itself.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case ITEM_HEADER_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_header, parent, false);
                holder = new HeaderViewHolder(view);
                break;
            case ITEM_PHOTOS_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_grid, parent, false);
                holder = new ImageViewHolder(view);
                break;
            case ITEM_LIST_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_storage_list, parent, false);
                holder = new ListViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Only wraps the given view; it binds no child views and has no click handling.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public BannerViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on the same type used to create this holder, so each cast below matches the
        // holder class that onCreateViewHolder built.
        switch (getItemViewType(position)) {
            // The counter is made visible and select-all hidden first as defaults, because the
            // holder may be reused from another header; the isCheckShow branch then sets both
            // again.
            case ITEM_HEADER_TYPE:
                ((HeaderViewHolder) holder).txtPhotoCounter.setVisibility(View.VISIBLE);
                ((HeaderViewHolder) holder).iv_select_all.setVisibility(View.GONE);

                DownloadHeader header = (DownloadHeader) objectList.get(position);

                // Today, yesterday and the day before are formatted with this pattern in the
                // default locale and compared to the title ignoring case, so only titles written
                // in the same pattern get a relative label.
                SimpleDateFormat sdfmt2 = new SimpleDateFormat("MMM dd, yyyy");
                String currentDate = sdfmt2.format(Calendar.getInstance().getTime());

                Calendar calendar1 = Calendar.getInstance();
                calendar1.add(Calendar.DATE, -1);
                calendar1.getTime();
                String yesterday = sdfmt2.format(calendar1.getTime());

                // Moving back one more day gives the date two days before today, which is labelled
                // "2 days ago" when it matches.
                calendar1.add(Calendar.DATE, -1);
                String threeDay = sdfmt2.format(calendar1.getTime());


                if (currentDate.equalsIgnoreCase(header.getTitle())) {
                    ((HeaderViewHolder) holder).txtDate.setText("Today");
                } else if (yesterday.equalsIgnoreCase(header.getTitle())) {
                    ((HeaderViewHolder) holder).txtDate.setText("Yesterday");
                } else if (threeDay.equalsIgnoreCase(header.getTitle())) {
                    ((HeaderViewHolder) holder).txtDate.setText("2 days ago");
                } else {
                    ((HeaderViewHolder) holder).txtDate.setText(header.getTitle());
                }

                // In selection mode the photo count gives way to the select-all control; otherwise
                // the control is hidden and the count shows how many downloads the header holds.
                if (header.isCheckShow()) {
                    ((HeaderViewHolder) holder).txtPhotoCounter.setVisibility(View.GONE);
                    ((HeaderViewHolder) holder).iv_select_all.setVisibility(View.VISIBLE);
                    ((HeaderViewHolder) holder).ll_select.setVisibility(View.VISIBLE);

                    // The select-all icon mirrors the header's isAllSelect flag, chosen afresh on
                    // every bind so a reused holder never keeps the old icon.
                    if (header.isAllSelect()) {
                        ((HeaderViewHolder) holder).iv_select_all.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                    } else {
                        ((HeaderViewHolder) holder).iv_select_all.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                    }
                } else {
                    ((HeaderViewHolder) holder).txtPhotoCounter.setVisibility(View.VISIBLE);
                    ((HeaderViewHolder) holder).iv_select_all.setVisibility(View.GONE);
                    ((HeaderViewHolder) holder).ll_select.setVisibility(View.GONE);
                    // A header with a null download list shows "0" rather than failing on size().
                    if (header.getDownloadList() != null)
                        ((HeaderViewHolder) holder).txtPhotoCounter.setText(String.valueOf(header.getDownloadList().size()));
                    else
                        ((HeaderViewHolder) holder).txtPhotoCounter.setText("0");
                }


                ((HeaderViewHolder) holder).ll_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the position captured when this row was bound, unlike the item
                        // holders, which ask getAdapterPosition at tap time.
                        allSelectedImage.OnAllSelectedImage(v, position);
                    }
                });
                break;
            case ITEM_PHOTOS_TYPE:
                // Grid cell: the image is loaded from the file path, then the selection state sets
                // the icon, the background and the image margins.
                DownloadModel downloadModel = (DownloadModel) objectList.get(position);
                Log.e("Photo", "type: " + downloadModel.getAppType());
                // A plain file URI is used, so Glide reads the image straight from local storage.
                Uri uri = Uri.fromFile(new File(downloadModel.getPath()));

                // Shows the placeholder until the load finishes; DiskCacheStrategy.ALL keeps both
                // the original and the resized data on disk for later binds.
                Glide.with(context)
                        .load(uri)
                        .placeholder(R.drawable.ic_image_placeholder)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(((ImageViewHolder) holder).ivImg);

                // Three states, each setting background and margins because holders are reused:
                // checkbox hidden gives white with no margins, shown and selected gives the
                // selected colour with the image inset, and shown but unselected gives white with
                // no margins.
                if (((DownloadModel) objectList.get(position)).isCheckboxVisible()) {
                    ((ImageViewHolder) holder).iv_select.setVisibility(View.VISIBLE);
                    if (((DownloadModel) objectList.get(position)).isSelected()) {
                        ((ImageViewHolder) holder).iv_select.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                        ((ImageViewHolder) holder).ll_main.setBackgroundColor(context.getResources().getColor(R.color.selected_image));

                        // Copying the current layout params keeps the image's width and height and
                        // changes only its margins, so the inset of _7sdp on every side lets the
                        // selected background show as a frame.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(((ImageViewHolder) holder).ivImg.getLayoutParams());
                        int margin = context.getResources().getDimensionPixelSize(R.dimen._7sdp);
                        layoutParams.setMargins(margin, margin, margin, margin);
                        ((ImageViewHolder) holder).ivImg.setLayoutParams(layoutParams);
                    } else {
                        ((ImageViewHolder) holder).iv_select.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                        ((ImageViewHolder) holder).ll_main.setBackgroundColor(context.getResources().getColor(R.color.white));

                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(((ImageViewHolder) holder).ivImg.getLayoutParams());
                        layoutParams.setMargins(0, 0, 0, 0);
                        ((ImageViewHolder) holder).ivImg.setLayoutParams(layoutParams);
                    }
                } else {
                    ((ImageViewHolder) holder).iv_select.setVisibility(View.GONE);
                    ((ImageViewHolder) holder).ll_main.setBackgroundColor(context.getResources().getColor(R.color.white));

                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(((ImageViewHolder) holder).ivImg.getLayoutParams());
                    layoutParams.setMargins(0, 0, 0, 0);
                    ((ImageViewHolder) holder).ivImg.setLayoutParams(layoutParams);
                }
                break;
            case ITEM_LIST_TYPE:
                // List row: the name, a type-dependent icon or coloured label card, the selection
                // icon, the size and the modified time are all set from the model and its file.
                DownloadModel model = (DownloadModel) objectList.get(position);
                ((ListViewHolder) holder).txtFolderName.setText(model.getName());
                // Cancels any Glide load still pending for this reused ImageView, so an earlier
                // row's image cannot arrive after this row's icon is set.
                Glide.with(context).clear(((ListViewHolder) holder).ivFolder);
                File file = new File(model.getPath());
                // The extension is shown on the label card and decides the icon for types that the
                // MIME checks below do not match.
                String extension = Utils.getFilenameExtension(file.getName());
                Log.e("List", "type: " + model.getAppType());
                // ivCheck is shown only in selection mode, and its icon follows the model's
                // isSelected flag.
                if (((DownloadModel) objectList.get(position)).isCheckboxVisible()) {
                    ((ListViewHolder) holder).ivCheck.setVisibility(View.VISIBLE);
                    if (((DownloadModel) objectList.get(position)).isSelected()) {
                        ((ListViewHolder) holder).ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));

                    } else {
                        ((ListViewHolder) holder).ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));

                    }
                } else {
                    ((ListViewHolder) holder).ivCheck.setVisibility(View.GONE);
                }

                // A null MIME type goes straight to the generic document icon; otherwise MIME
                // types are tested first and extensions only after them. Each branch sets exactly
                // one of ivFolder and cardView visible, which keeps reused rows consistent. For
                // example, a type of text/plain with extension txt fails every MIME test and
                // reaches the txt card.
                String type = model.getAppType();
                if (type != null) {
                    // JPEG, PNG and WebP files are loaded into ivFolder as their own thumbnail,
                    // and the label card is hidden.
                    if (type.equalsIgnoreCase("image/jpeg") || type.equalsIgnoreCase("image/png") || type.equalsIgnoreCase("image/webp")) {
                        uri = Uri.fromFile(file);
                        Glide.with(context).load(uri).into(((ListViewHolder) holder).ivFolder);
                        ((ListViewHolder) holder).ivFolder.setVisibility(View.VISIBLE);
                        ((ListViewHolder) holder).cardView.setVisibility(View.GONE);
                    } else if (type.equalsIgnoreCase("video/mp4") || type.equalsIgnoreCase("video/x-matroska")) {
                        // The thumbnail is built on the calling thread from the video file at
                        // micro size; when none can be made, Glide shows the video error drawable
                        // instead.
                        Bitmap b = ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Video.Thumbnails.MICRO_KIND);
                        Glide.with(context).load(b).skipMemoryCache(false).error(R.drawable.ic_video_placeholder).into(((ListViewHolder) holder).ivFolder);
                        ((ListViewHolder) holder).ivFolder.setVisibility(View.VISIBLE);
                        ((ListViewHolder) holder).cardView.setVisibility(View.GONE);
                    } else if (type.equalsIgnoreCase("audio/mpeg") || type.equalsIgnoreCase("audio/aac") || type.equalsIgnoreCase("audio/ogg") || type.equalsIgnoreCase("video/3gpp")) {
                        ((ListViewHolder) holder).txtMimeType.setText(extension);
                        // Among audio types and video/3gpp, an mp3 extension gets the pink card
                        // and any other extension the blue one, both labelled with the extension.
                        if (extension.equalsIgnoreCase("mp3")) {
                            ((ListViewHolder) holder).cardView.setCardBackgroundColor(context.getResources().getColor(R.color.pink_audio_bg));
                        } else {
                            ((ListViewHolder) holder).cardView.setCardBackgroundColor(context.getResources().getColor(R.color.blue_audio_bg));
                        }
                        ((ListViewHolder) holder).ivFolder.setVisibility(View.GONE);
                        ((ListViewHolder) holder).cardView.setVisibility(View.VISIBLE);
                    } else if (type.equalsIgnoreCase("application/zip")) {
                        ((ListViewHolder) holder).ivFolder.setVisibility(View.GONE);
                        ((ListViewHolder) holder).cardView.setVisibility(View.VISIBLE);
                        ((ListViewHolder) holder).txtMimeType.setText(extension);
                        ((ListViewHolder) holder).cardView.setCardBackgroundColor(context.getResources().getColor(R.color.zip_bg));
                    } else if (type.equalsIgnoreCase("application/rar")) {
                        ((ListViewHolder) holder).ivFolder.setVisibility(View.GONE);
                        ((ListViewHolder) holder).cardView.setVisibility(View.VISIBLE);
                        ((ListViewHolder) holder).txtMimeType.setText(extension);
                        ((ListViewHolder) holder).cardView.setCardBackgroundColor(context.getResources().getColor(R.color.rar_bg));
                    } else if (type.equalsIgnoreCase("application/vnd.android.package-archive")) {
                        ((ListViewHolder) holder).ivFolder.setVisibility(View.VISIBLE);
                        ((ListViewHolder) holder).cardView.setVisibility(View.GONE);
                        ((ListViewHolder) holder).ivFolder.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_launcher));
                    } else if (extension.equalsIgnoreCase("pdf")) {
                        ((ListViewHolder) holder).txtMimeType.setText(extension);
                        ((ListViewHolder) holder).cardView.setCardBackgroundColor(context.getResources().getColor(R.color.pdf_bg));
                        ((ListViewHolder) holder).ivFolder.setVisibility(View.GONE);
                        ((ListViewHolder) holder).cardView.setVisibility(View.VISIBLE);

                    } else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx")) {
                        ((ListViewHolder) holder).txtMimeType.setText(extension);
                        ((ListViewHolder) holder).cardView.setCardBackgroundColor(context.getResources().getColor(R.color.doc_bg));
                        ((ListViewHolder) holder).ivFolder.setVisibility(View.GONE);
                        ((ListViewHolder) holder).cardView.setVisibility(View.VISIBLE);
                    } else if (extension.equalsIgnoreCase("xlsx") || extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlc") || extension.equalsIgnoreCase("xld")) {
                        ((ListViewHolder) holder).txtMimeType.setText(extension);
                        ((ListViewHolder) holder).cardView.setCardBackgroundColor(context.getResources().getColor(R.color.xls_bg));
                        ((ListViewHolder) holder).ivFolder.setVisibility(View.GONE);
                        ((ListViewHolder) holder).cardView.setVisibility(View.VISIBLE);
                    } else if (extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx") || extension.equalsIgnoreCase("ppsx") || extension.equalsIgnoreCase("pptm")) {
                        ((ListViewHolder) holder).txtMimeType.setText(extension);
                        ((ListViewHolder) holder).cardView.setCardBackgroundColor(context.getResources().getColor(R.color.ppt_bg));
                        ((ListViewHolder) holder).ivFolder.setVisibility(View.GONE);
                        ((ListViewHolder) holder).cardView.setVisibility(View.VISIBLE);
                    } else if (extension.equalsIgnoreCase("txt") || extension.equalsIgnoreCase("tex") || extension.equalsIgnoreCase("text") || extension.equalsIgnoreCase("pptm")) {
                        ((ListViewHolder) holder).txtMimeType.setText(extension);
                        ((ListViewHolder) holder).cardView.setCardBackgroundColor(context.getResources().getColor(R.color.txt_bg));
                        ((ListViewHolder) holder).ivFolder.setVisibility(View.GONE);
                        ((ListViewHolder) holder).cardView.setVisibility(View.VISIBLE);
                    } else if (extension.equalsIgnoreCase("xml")) {
                        ((ListViewHolder) holder).txtMimeType.setText(extension);
                        ((ListViewHolder) holder).cardView.setCardBackgroundColor(context.getResources().getColor(R.color.blue_audio_bg));
                        ((ListViewHolder) holder).ivFolder.setVisibility(View.GONE);
                        ((ListViewHolder) holder).cardView.setVisibility(View.VISIBLE);
                    } else if (extension.equalsIgnoreCase("html") || extension.equalsIgnoreCase("htm")) {
                        ((ListViewHolder) holder).txtMimeType.setText(extension);
                        ((ListViewHolder) holder).cardView.setCardBackgroundColor(context.getResources().getColor(R.color.pink_audio_bg));
                        ((ListViewHolder) holder).ivFolder.setVisibility(View.GONE);
                        ((ListViewHolder) holder).cardView.setVisibility(View.VISIBLE);
                    }  else if (extension.equalsIgnoreCase("java")) {
                        ((ListViewHolder) holder).txtMimeType.setText(extension);
                        ((ListViewHolder) holder).cardView.setCardBackgroundColor(context.getResources().getColor(R.color.java_bg));
                        ((ListViewHolder) holder).ivFolder.setVisibility(View.GONE);
                        ((ListViewHolder) holder).cardView.setVisibility(View.VISIBLE);
                    } else if (extension.equalsIgnoreCase("php")) {
                        ((ListViewHolder) holder).txtMimeType.setText(extension);
                        ((ListViewHolder) holder).cardView.setCardBackgroundColor(context.getResources().getColor(R.color.xml_bg));
                        ((ListViewHolder) holder).ivFolder.setVisibility(View.GONE);
                        ((ListViewHolder) holder).cardView.setVisibility(View.VISIBLE);
                    } else {
                        ((ListViewHolder) holder).ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                        ((ListViewHolder) holder).ivFolder.setVisibility(View.VISIBLE);
                        ((ListViewHolder) holder).cardView.setVisibility(View.GONE);
                    }
                } else {
                    ((ListViewHolder) holder).ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                    ((ListViewHolder) holder).ivFolder.setVisibility(View.VISIBLE);
                    ((ListViewHolder) holder).cardView.setVisibility(View.GONE);
                }

                // File.length gives 0 for a file that does not exist, so a missing file still
                // shows a formatted size instead of failing.
                String size = Utils.formateSize(file.length());
                ((ListViewHolder) holder).txtFolderItem.setText(size);

                // Modified time is shown as month, day and year with a 24-hour clock, in the
                // default locale.
                SimpleDateFormat spf = new SimpleDateFormat("MMM dd, yyyy HH:mm");

                // lastModified is given as milliseconds, which SimpleDateFormat.format accepts as
                // a Number; a missing file yields 0 and so shows the epoch.
                String dateTime = spf.format(file.lastModified());

                ((ListViewHolder) holder).txtDateTime.setText(dateTime);
                break;
        }

    }


    /**
     * A tap on the cell goes to the adapter's ClickListener. A long press and a tap on ll_select both
     * go to childSelect.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @BindView(R.id.ivimg)
        AppCompatImageView ivImg;

        @BindView(R.id.iv_select)
        AppCompatImageView iv_select;

        @BindView(R.id.ll_main)
        RelativeLayout ll_main;

        @BindView(R.id.ll_select)
        LinearLayout ll_select;

        /**
         * ButterKnife.bind must fill the fields before ll_select gets its listener, or that line
         * would hit a null view.
         */
        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            ll_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, so it follows inserts and
                    // removals; it can be RecyclerView.NO_POSITION if the item has left the
                    // adapter.
                    childSelect.OnDocumentSelect(v, getAdapterPosition());
                }
            });

        }

        @Override
        public void onClick(View v) {
            // Goes to the listener set through setOnItemClickListener, using the position at tap
            // time.
            listener.onItemClick(getAdapterPosition(), v);
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes the long press, so no ordinary click follows it.
            childSelect.OnDocumentSelect(v, getAdapterPosition());
            return true;
        }
    }


    /**
     * Routes taps the same way as ImageViewHolder: a tap on the row goes to listener, while a long
     * press or a tap on ll_check goes to childSelect.
     */
    public class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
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

        /**
         * The views are bound before the listeners are attached, because ll_check is read right
         * after binding.
         */
        public ListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            ll_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the check area selects the item through childSelect, the same path
                    // as a long press, rather than opening it through listener.
                    childSelect.OnDocumentSelect(v, getAdapterPosition());
                }
            });

        }

        @Override
        public void onClick(View v) {
            // Like the grid cell, the tap is handed to listener with the position at tap time and
            // without a null check.
            listener.onItemClick(getAdapterPosition(), v);
        }

        @Override
        public boolean onLongClick(View v) {
            // Consumes the long press so that onClick does not also fire for the same gesture.
            childSelect.OnDocumentSelect(v, getAdapterPosition());
            return true;
        }
    }

    /**
     * Holds no listeners of its own; ll_select gets a fresh click listener on each bind, which
     * replaces the one from the previous binding.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_date)
        AppCompatTextView txtDate;

        @BindView(R.id.txt_photo_counter)
        AppCompatTextView txtPhotoCounter;

        @BindView(R.id.iv_select_all)
        AppCompatImageView iv_select_all;

        @BindView(R.id.ll_select)
        LinearLayout ll_select;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives taps on grid and list items, with the adapter position at tap time and the tapped
     * row view.
     */
    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    public interface LongClickListener {
        void onItemLongClick(int position, View v);
    }

}
