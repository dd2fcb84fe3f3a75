/*
 * Shows a mixed list of date headers and image or video cells in a RecyclerView, driven by one
 * shared objectList. getItemViewType picks the row kind from the object at each position,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. Cell thumbnails
 * load through Glide from the file path. A header whose title matches one of the last three days
 * is shown as Today, Yesterday or 2 days ago. Selection marks follow flags on the models. Taps
 * reach the caller's ClickListener, long presses on cells reach the LongClickListener, and the
 * header's select area reports to the OnAllSelectedImage given to the constructor.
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
import com.zalvarex.filemanager.explorer.utils.SquareFrameLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TextImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are the view type ids: a null entry maps to TYPE_AD, an ImageModel to
     * ITEM_PHOTOS_TYPE, and any other object to ITEM_HEADER_TYPE.
     */
    public static final int ITEM_HEADER_TYPE = 1;
    public static final int TYPE_AD = 3;
    private static final int ITEM_PHOTOS_TYPE = 2;
    /**
     * These listeners belong to this TextImageAdapter instance. The holders call them directly,
     * so both must be set before any row is tapped.
     */
    private ClickListener listener;
    private LongClickListener longClickListener;
    /**
     * The constructor replaces this with the caller's list by reference, so later changes the
     * caller makes are seen at the next bind and count.
     */
    List<Object> objectList = new ArrayList();
    Context context;
    OnSelectedImage onSelectedImage;
    OnLongSelectedImage onLongSelectedImage;
    OnAllSelectedImage allSelectedImage;

    public TextImageAdapter(Context context, List<Object> objectList, OnAllSelectedImage allSelectedImage) {
        this.context = context;
        this.objectList = objectList;
        this.allSelectedImage = allSelectedImage;
    }

    @Override
    public int getItemViewType(final int position) {

        // The null test must come first. A null entry is not an instance of ImageModel, so without
        // this test it would fall through to the header branch and fail when its title is read.
        if (objectList.get(position) == null) {
            return TYPE_AD;
        } else if (objectList.get(position) instanceof ImageModel) {
            // Both branches return ITEM_PHOTOS_TYPE, so an ImageModel gets an image cell whether
            // or not isVisible is true.
            if (((ImageModel) objectList.get(position)).isVisible()) {
                return ITEM_PHOTOS_TYPE;
            } else {
                return ITEM_PHOTOS_TYPE;
            }
        } else {
            return ITEM_HEADER_TYPE;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case ITEM_HEADER_TYPE:
                View vh1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_header, parent, false);
                holder = new HeaderViewHolder(vh1);
                break;

            case ITEM_PHOTOS_TYPE:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_grid, parent, false);
                holder = new ImageViewHolder(v1);

                break;

            default:
                holder = null;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The row kind and the model are both read at holder.getAdapterPosition(), not at the
        // position argument, so they refer to the same entry.
        int holderType = getItemViewType(holder.getAdapterPosition());

        switch (holderType) {

            case ITEM_PHOTOS_TYPE:
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;

                ImageModel imageModel = (ImageModel) objectList.get(holder.getAdapterPosition());
                // The thumbnail comes from a file Uri built from the model's path. The placeholder
                // shows until the image loads, and DiskCacheStrategy.ALL keeps both source and
                // transformed data on disk.
                Uri uriImage = Uri.fromFile(new File(imageModel.getPath()));
                Glide.with(context)
                        .load(uriImage)
                        .placeholder(R.drawable.ic_image_placeholder)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(imageViewHolder.ivImg);

                // The part of the type before the first slash decides the video badge, compared
                // ignoring case. For example, video/mp4 gives video and shows the badge, while
                // image/jpeg hides it. getType must not be null.
                if (imageModel.getType().split("/")[0].equalsIgnoreCase("video")) {
                    imageViewHolder.ivVideo.setVisibility(View.VISIBLE);
                } else {
                    imageViewHolder.ivVideo.setVisibility(View.GONE);
                }
                // Visibility and drawable are set on every path because holders are recycled;
                // otherwise a mark left from an earlier row would stay.
                if (imageModel.isCheckboxVisible()) {
                    imageViewHolder.iv_select.setVisibility(View.VISIBLE);
                    if (imageModel.isSelected()) {
                        imageViewHolder.iv_select.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                    } else {
                        imageViewHolder.iv_select.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                    }
                } else {
                    imageViewHolder.iv_select.setVisibility(View.GONE);
                }

                break;

            case ITEM_HEADER_TYPE:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.txtPhotoCounter.setVisibility(View.VISIBLE);
                headerViewHolder.iv_select_all.setVisibility(View.GONE);
                ImageHeader imageHeader = (ImageHeader) objectList.get(holder.getAdapterPosition());
                // The formatter uses the default locale, so the titles must use the same MMM dd,
                // yyyy text for the Today, Yesterday and 2 days ago matches to hit. A title equal
                // to today's formatted date shows as Today, and any title that matches none of the
                // three is shown unchanged.
                SimpleDateFormat sdf1 = new SimpleDateFormat("MMM dd, yyyy");


                String strDate = sdf1.format(Calendar.getInstance().getTime());
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DATE, -1);
                c.getTime();
                String yesterday = sdf1.format(c.getTime());
                // The calendar already stepped back one day, so this second -1 lands two days
                // before now.
                c.add(Calendar.DATE, -1);
                String beforYesterday = sdf1.format(c.getTime());

                if (strDate.equalsIgnoreCase(imageHeader.getTitle()))
                    headerViewHolder.txtDate.setText("Today");
                else {
                    if (yesterday.equalsIgnoreCase(imageHeader.getTitle()))
                        headerViewHolder.txtDate.setText("Yesterday");
                    else {
                        if (beforYesterday.equalsIgnoreCase(imageHeader.getTitle()))
                            headerViewHolder.txtDate.setText("2 days ago");
                        else
                            headerViewHolder.txtDate.setText(imageHeader.getTitle());
                    }
                }


                // In selection mode, the header swaps the photo count for the select-all mark and
                // shows ll_select. Otherwise it hides both and shows how many images the header
                // holds, or 0 when its list is null.
                if (imageHeader.isCheckShow()) {
                    headerViewHolder.txtPhotoCounter.setVisibility(View.GONE);
                    headerViewHolder.iv_select_all.setVisibility(View.VISIBLE);
                    headerViewHolder.ll_select.setVisibility(View.VISIBLE);

                    if (imageHeader.isAllSelecte()) {
                        headerViewHolder.iv_select_all.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));

                    } else {
                        headerViewHolder.iv_select_all.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));

                    }

                } else {
                    headerViewHolder.txtPhotoCounter.setVisibility(View.VISIBLE);
                    headerViewHolder.iv_select_all.setVisibility(View.GONE);
                    headerViewHolder.ll_select.setVisibility(View.GONE);
                    if (imageHeader.getImageList() != null)
                        headerViewHolder.txtPhotoCounter.setText(String.valueOf(imageHeader.getImageList().size()));
                    else headerViewHolder.txtPhotoCounter.setText("0");

                }
                // A fresh listener is set on every bind. It reads the holder's position when the
                // click happens, so it reports the header's current position even after rows
                // shift. allSelectedImage is called without a check, so it must be non-null.
                headerViewHolder.ll_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        allSelectedImage.OnAllSelectedImage(view, (holder.getAdapterPosition()));
                    }
                });
                break;

        }

    }


    @Override
    public int getItemCount() {
        // Every entry is counted, headers and nulls included, so adapter positions index straight
        // into objectList.
        return objectList.size();
    }

    /**
     * This writes the instance field, so it applies to this adapter only.
     */
    public void setOnItemClickListener(TextImageAdapter.ClickListener clickListener) {
        this.listener = clickListener;
    }

    /**
     * Only ImageViewHolder registers for long presses, so header rows never reach this listener.
     */
    public void setOnLongClickListener(TextImageAdapter.LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    public interface LongClickListener {
        void onItemLongClick(int position, View v);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.ivimg)
        AppCompatImageView ivImg;
        @BindView(R.id.iv_select)
        AppCompatImageView iv_select;
        @BindView(R.id.iv_video)
        AppCompatImageView ivVideo;
        @BindView(R.id.ll_main)
        RelativeLayout ll_main;
        @BindView(R.id.ll_item_main)
        SquareFrameLayout ll_item_main;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through the generated ImageViewHolder
            // binding, so they are usable only after this call.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }


        @Override
        public void onClick(View v) {
            listener.onItemClick(getAdapterPosition(), v);
        }

        @Override
        public boolean onLongClick(View v) {
            longClickListener.onItemLongClick(getAdapterPosition(), v);
            // Returning true consumes the long press, so the same gesture does not also deliver a
            // plain click.
            return true;
        }
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

    /**
     * Header taps go to the same click listener as image cells, with the header's own
     * position.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txt_date)
        AppCompatTextView txtDate;
        @BindView(R.id.txt_photo_counter)
        AppCompatTextView txtPhotoCounter;
        @BindView(R.id.iv_select_all)
        AppCompatImageView iv_select_all;
        @BindView(R.id.ll_select)
        LinearLayout ll_select;


        /**
         * No long-press listener is set on headers, so only plain taps are reported for them.
         */
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            listener.onItemClick(getAdapterPosition(), v);


        }
    }


}
