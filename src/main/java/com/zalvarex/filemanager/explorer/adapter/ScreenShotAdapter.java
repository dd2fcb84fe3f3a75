/*
 * Feeds a RecyclerView a mixed list of date headers (ImageHeader) and media cells (ImageModel),
 * choosing each row's kind from the runtime class of its element. getItemViewType classifies a
 * position, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from
 * objectList, which is the caller's own list reference. Headers show a relative date label and
 * either an item count or a select-all toggle. Cells show a Glide thumbnail, a video marker and
 * selection styling. Header taps go to the OnAllSelectedImage callback, while cell taps and long
 * presses go to listeners set later through the setters.
 */
package com.zalvarex.filemanager.explorer.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalvarex.filemanager.explorer.R;
import com.zalvarex.filemanager.explorer.data.ImageHeader;
import com.zalvarex.filemanager.explorer.data.ImageModel;
import com.zalvarex.filemanager.explorer.oncliclk.OnAllSelectedImage;
import com.zalvarex.filemanager.explorer.oncliclk.OnLongSelectedImage;
import com.zalvarex.filemanager.explorer.oncliclk.OnSelectedImage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ScreenShotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are distinct codes returned by getItemViewType and switched on in onCreateViewHolder
     * and onBindViewHolder.
     */
    public static final int ITEM_HEADER_TYPE = 1;
    private static final int ITEM_PHOTOS_TYPE = 2;
    public static final int TYPE_AD = 3;
    /**
     * The empty initializer is replaced by the constructor argument, so the adapter reads the
     * caller's list directly.
     */
    List<Object> objectList = new ArrayList<>();

    OnSelectedImage onSelectedImage;
    OnLongSelectedImage onLongSelectedImage;
    OnAllSelectedImage allSelectedImage;
    Context context;

    public ScreenShotAdapter(Context context, List<Object> objectList, OnAllSelectedImage allSelectedImage) {
        this.context = context;
        this.objectList = objectList;
        this.allSelectedImage = allSelectedImage;
    }

    @Override
    public int getItemViewType(int position) {

        if (objectList.get(position) == null) {
            return TYPE_AD;
        } else if (objectList.get(position) instanceof ImageModel) {
            return ITEM_PHOTOS_TYPE;
        } else {
            return ITEM_HEADER_TYPE;
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case ITEM_PHOTOS_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_grid, parent, false);
                holder = new ImageViewHolder(view);
                break;

            case ITEM_HEADER_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_header, parent, false);
                holder = new HeaderViewHolder(view);

                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        int viewType = getItemViewType(position);
        switch (viewType) {

            case ITEM_HEADER_TYPE:
                final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                headerHolder.txtPhotoCounter.setVisibility(View.VISIBLE);
                headerHolder.iv_select_all.setVisibility(View.GONE);

                ImageHeader image = ((ImageHeader) objectList.get(position));
                // Titles are compared against dates in this pattern. The formatter uses the
                // device's default locale, so a title written with another locale's month names
                // would not match.
                SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
                String todayD = dateFormat.format(Calendar.getInstance().getTime());

                // Steps back one calendar day at a time from now: the first add gives yesterday
                // and the second gives the day before. Comparing formatted strings ignores the
                // time of day.
                Calendar calendar1 = Calendar.getInstance();
                calendar1.add(Calendar.DAY_OF_MONTH, -1);
                Date anHourAgo = calendar1.getTime();
                String yesterdayD = dateFormat.format(anHourAgo);

                calendar1.add(Calendar.DAY_OF_MONTH, -1);

                Date thirdDay = calendar1.getTime();
                String thirdDayD = dateFormat.format(thirdDay);


                // Comparison is case-insensitive. A title equal to yesterday's formatted date
                // shows "Yesterday", while older titles or titles in another format are shown
                // unchanged.
                if (todayD.equalsIgnoreCase(image.getTitle())) {
                    headerHolder.txtDate.setText("Today");
                } else if (yesterdayD.equalsIgnoreCase(image.getTitle())) {
                    headerHolder.txtDate.setText("Yesterday");
                } else if (thirdDayD.equalsIgnoreCase(image.getTitle())) {
                    headerHolder.txtDate.setText("2 days ago");
                } else {
                    headerHolder.txtDate.setText(image.getTitle());
                }


                // In selection mode the counter is swapped for the select-all radio, whose image
                // follows isAllSelecte(). Otherwise the size of the header's image list is shown,
                // with 0 for a null list.
                if (image.isCheckShow()) {
                    headerHolder.txtPhotoCounter.setVisibility(View.GONE);
                    headerHolder.iv_select_all.setVisibility(View.VISIBLE);
                    headerHolder.ll_select.setVisibility(View.VISIBLE);

                    if (image.isAllSelecte()) {
                        headerHolder.iv_select_all.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));

                    } else {
                        headerHolder.iv_select_all.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                    }
                } else {
                    headerHolder.txtPhotoCounter.setVisibility(View.VISIBLE);
                    headerHolder.iv_select_all.setVisibility(View.GONE);
                    headerHolder.ll_select.setVisibility(View.GONE);

                    if (image.getImageList() != null) {
                        headerHolder.txtPhotoCounter.setText(String.valueOf(image.getImageList().size()));
                    } else {
                        headerHolder.txtPhotoCounter.setText("0");
                    }
                }

                // A new listener is set on every bind and captures this bind's position for the
                // callback. ll_select is visible only in selection mode, so taps arrive only then.
                headerHolder.ll_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        allSelectedImage.OnAllSelectedImage(v, position);

                    }
                });

                break;
            case ITEM_PHOTOS_TYPE: {

                final ImageViewHolder imageHolder = (ImageViewHolder) holder;
                ImageModel imageModel = (ImageModel) objectList.get(position);

                // Loads the thumbnail from a file Uri built from the stored path, showing a
                // placeholder while loading and caching both source and transformed images on
                // disk.
                File file = new File(imageModel.getPath());
                Uri imageuri = Uri.fromFile(file);

                Glide.with(context).load(imageuri)
                        .placeholder(R.drawable.ic_image_placeholder)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(imageHolder.ivImg);

                // Keeps the part of the type before the first slash. For example, "video/mp4"
                // gives "video" and shows the marker, while "image/png" hides it; a type with no
                // slash is compared whole.
                if (imageModel.getType().split("/")[0].equalsIgnoreCase("video")) {
                    imageHolder.ivVideo.setVisibility(View.VISIBLE);
                } else {
                    imageHolder.ivVideo.setVisibility(View.GONE);
                }
                // Each branch sets the background, radio and image margins explicitly, so a
                // recycled cell never keeps a previous item's selection styling.
                if (imageModel.isCheckboxVisible()) {
                    imageHolder.iv_select.setVisibility(View.VISIBLE);
                    if (imageModel.isSelected()) {
                        imageHolder.iv_select.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                        imageHolder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.selected_image));

                        // Copies ivImg's current size into new RelativeLayout params, then insets
                        // the image by the _7sdp dimension on all sides so the selected background
                        // shows as a frame around it.
                        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(imageHolder.ivImg.getLayoutParams());
                        int mergin = context.getResources().getDimensionPixelSize(R.dimen._7sdp);//convert dp to pixels

                        param.setMargins(mergin, mergin, mergin, mergin);
                        imageHolder.ivImg.setLayoutParams(param);
                    } else {
                        imageHolder.iv_select.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                        imageHolder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.white));
                        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(imageHolder.ivImg.getLayoutParams());
                        // Zero margins undo any inset a selected item left on this recycled view.
                        param.setMargins(0, 0, 0, 0);
                        imageHolder.ivImg.setLayoutParams(param);
                    }
                } else {
                    imageHolder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.white));
                    imageHolder.iv_select.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(imageHolder.ivImg.getLayoutParams());
                    param.setMargins(0, 0, 0, 0);
                    imageHolder.ivImg.setLayoutParams(param);
                }

                break;
            }
        }
    }


    @Override
    public int getItemCount() {
        // Headers, cells and null entries each count as one row.
        return objectList.size();
    }


    /**
     * Binds the cell's views by id and forwards taps and long presses, together with the holder's
     * current adapter position, to the adapter's listeners.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @BindView(R.id.ivimg)
        AppCompatImageView ivImg;
        @BindView(R.id.iv_select)
        AppCompatImageView iv_select;
        @BindView(R.id.iv_video)
        AppCompatImageView ivVideo;

        @BindView(R.id.ll_main)
        RelativeLayout ll_main;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so it reflects moves since binding; it can be
            // RecyclerView.NO_POSITION while an update is pending.
            listener.onItemClick(getAdapterPosition(), v);
        }

        @Override
        public boolean onLongClick(View v) {
            longClickListener.onItemLongClick(getAdapterPosition(), v);
            // Returning true consumes the long press, so a normal click is not also delivered.
            return true;
        }
    }

    /**
     * Binds header views by id only; all header click handling is wired in onBindViewHolder.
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
     * Each ScreenShotAdapter instance keeps its own pair of listeners.
     * The last setter call on an instance wins for that instance.
     */
    private LongClickListener longClickListener;
    private ClickListener listener;

    /**
     * Set this before cells can be tapped, because ImageViewHolder.onClick calls the listener
     * directly.
     */
    public void setOnItemClickListener(ClickListener listner) {
        this.listener = listner;
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }


    /**
     * Set this before cells can be long-pressed, because ImageViewHolder.onLongClick calls the
     * listener directly.
     */
    public void setOnLongClickListener(LongClickListener longListner) {
        this.longClickListener = longListner;
    }

    public interface LongClickListener {
        void onItemLongClick(int position, View v);
    }

    /**
     * Wraps a view with no bound fields or listeners.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public BannerViewHolder(View view) {
            super(view);


        }

    }
}
