/*
 * Shows video albums as one flat list in which album header rows and video grid cells are
 * interleaved. The objectList passed in sets the item count. Through getItemViewType it also
 * decides which holder is created and bound at each position: a VideoModel becomes a cell, null
 * gets TYPE_AD, and any other entry is treated as a VideoHeader. Header taps go to the
 * ClickListener and a header's select area to OnAllSelectedImage. A cell's tap goes to
 * OnChildSelectedImage, and its long press and select area to OnChildSelect. Each callback reports
 * a position in objectList.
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
import com.zalvarex.filemanager.explorer.data.VideoHeader;
import com.zalvarex.filemanager.explorer.data.VideoModel;
import com.zalvarex.filemanager.explorer.oncliclk.OnAllSelectedImage;
import com.zalvarex.filemanager.explorer.oncliclk.OnChildSelect;
import com.zalvarex.filemanager.explorer.oncliclk.OnChildSelectedImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoAlbumHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Album headers as passed in; binding reads headers from objectList instead, so callback
     * positions index objectList, not this list.
     */
    ArrayList<VideoHeader> headerList = new ArrayList<>();
    private ClickListener listener;
    AlbumVideoAdapter[] albumVideoAdapters;
    OnAllSelectedImage onAllSelectedImage;
    OnChildSelectedImage onChildSelectedImage;
    OnChildSelect onChildSelect;
    /**
     * Flat list of headers and videos, held by reference, that backs every adapter position.
     */
    List<Object> objectList = new ArrayList<>();
    List<Object> backList = new ArrayList<>();
    /**
     * View-type codes returned by getItemViewType; ITEM_HEADER_TYPE and TYPE_AD are public, so
     * other classes can compare against them.
     */
    public static final int ITEM_HEADER_TYPE = 1;
    private static final int ITEM_PHOTOS_TYPE = 2;
    public static final int TYPE_AD = 3;

    /**
     * Stores every list and callback by reference; the holders' click handlers call the callbacks,
     * so these should be non-null whenever a row can be tapped.
     */
    public VideoAlbumHeaderAdapter(Context context, ArrayList<VideoHeader> videoHeaderArrayList, List<Object> backList, List<Object> videoList, OnAllSelectedImage onAllSelectedImage, OnChildSelectedImage onChildSelectedImage, OnChildSelect onChildSelect) {
        this.context = context;
        this.headerList = videoHeaderArrayList;
        this.objectList = videoList;
        this.backList = backList;
        albumVideoAdapters = new AlbumVideoAdapter[videoHeaderArrayList.size()];
        this.onAllSelectedImage = onAllSelectedImage;
        this.onChildSelectedImage = onChildSelectedImage;
        this.onChildSelect = onChildSelect;
    }

    @Override
    public int getItemViewType(int position) {
        // Null is tested first because instanceof is false for null, which would otherwise count a
        // null entry as a header. For a list of [header, video, null] the method returns 1, 2 and
        // 3 in turn.
        if (objectList.get(position) == null) {
            return TYPE_AD;
        }
        if (objectList.get(position) instanceof VideoModel) {
            return ITEM_PHOTOS_TYPE;
        }
        return ITEM_HEADER_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        // Only two types get a layout: item_video_grid for a video cell and item_album_header for
        // a header.
        switch (viewType) {
            case ITEM_PHOTOS_TYPE:
                viewHolder = new VideoAlbumHeaderAdapter.VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_grid, parent, false));
                break;
            case ITEM_HEADER_TYPE:
                viewHolder = new VideoAlbumHeaderAdapter.HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_header, parent, false));
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is computed again from objectList, so the cast below matches the holder created
        // for that type.
        int viewType = getItemViewType(position);

        switch (viewType) {
            case ITEM_HEADER_TYPE:
                VideoAlbumHeaderAdapter.HeaderViewHolder headerViewHolder = (VideoAlbumHeaderAdapter.HeaderViewHolder) holder;
                // Every non-null entry that is not a VideoModel reaches this cast, so such entries
                // are expected to be VideoHeader objects.
                VideoHeader headerItem = (VideoHeader) objectList.get(holder.getAdapterPosition());
                headerViewHolder.txtName.setText(headerItem.getTitle());

                if (headerItem.getVideoList() != null) {
                    // A header with four videos shows "(4)".
                    headerViewHolder.txtPhotoCounter.setText("(" + headerItem.getVideoList().size() + ")");
                    // The header cover is the first video's thumbnail file, and
                    // DiskCacheStrategy.ALL keeps both the source and the decoded image in Glide's
                    // disk cache.
                    Uri imgUri = Uri.fromFile(new File(headerItem.getVideoList().get(0).getThumbnails()));
                    Glide.with(context)
                            .load(imgUri)
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(headerViewHolder.ivImage);
                    if (headerItem.getVideoList() != null) {
                        // In check mode the select area appears with a filled or empty radio icon
                        // chosen by isAllSelect; outside it the area is hidden, so a recycled
                        // header does not keep an old state.
                        if (headerItem.isCheckShow()) {
                            headerViewHolder.ll_select.setVisibility(View.VISIBLE);
                            if (headerItem.isAllSelect()) {
                                headerViewHolder.iv_select_all.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                            } else {
                                headerViewHolder.iv_select_all.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                            }
                        } else {
                            headerViewHolder.ll_select.setVisibility(View.GONE);
                        }
                        // An expanded header shows ic_expand_more_gray and a collapsed one shows
                        // ic_expand_less_gray.
                        if (headerItem.isExpand()) {
                            headerViewHolder.ivShowHide.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_expand_more_gray));
                        } else {
                            headerViewHolder.ivShowHide.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_expand_less_gray));
                        }
                    }
                } else {
                    // A null video list is shown as an empty album, "(0)".
                    headerViewHolder.txtPhotoCounter.setText("(0)");
                }

                break;
            case ITEM_PHOTOS_TYPE:
                VideoAlbumHeaderAdapter.VideoViewHolder imagesViewHolder = (VideoAlbumHeaderAdapter.VideoViewHolder) holder;

                VideoModel childItem = (VideoModel) objectList.get(holder.getAdapterPosition());
                // Each cell loads from the video's own path and shows the placeholder while
                // loading and on failure.
                Glide.with(context).load(childItem.getPath())
                        .placeholder(R.drawable.ic_video_placeholder).error(R.drawable.ic_video_placeholder)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(imagesViewHolder.ivImg);
                imagesViewHolder.iv_select.setVisibility(View.VISIBLE);
                // Cells follow their own isCheckboxVisible and isSelected flags, apart from the
                // header's check mode.
                if (childItem.isCheckboxVisible()) {
                    imagesViewHolder.ll_select.setVisibility(View.VISIBLE);
                    if (childItem.isSelected()) {
                        imagesViewHolder.iv_select.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                    } else {
                        imagesViewHolder.iv_select.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                    }
                } else {
                    imagesViewHolder.ll_select.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return objectList.size();
    }

    /**
     * Header row: a tap anywhere on it reports to the ClickListener, while its select area reports
     * to OnAllSelectedImage with the header's position.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txt_name)
        AppCompatTextView txtName;
        @BindView(R.id.txt_photo_counter)
        AppCompatTextView txtPhotoCounter;
        @BindView(R.id.iv_select_all)
        AppCompatImageView iv_select_all;
        @BindView(R.id.iv_image)
        AppCompatImageView ivImage;
        @BindView(R.id.iv_show_hide)
        AppCompatImageView ivShowHide;

        @BindView(R.id.ll_select)
        LinearLayout ll_select;
        @BindView(R.id.rv_image)
        RecyclerView rvImage;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The nested image list in the header layout starts hidden for every header.
            rvImage.setVisibility(View.GONE);
            itemView.setOnClickListener(this);
            ll_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAllSelectedImage.OnAllSelectedImage(view, getAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(getAdapterPosition(), v);
        }
    }

    /**
     * Grid cell for one video: a tap goes to OnChildSelectedImage, while a long press and a tap on
     * the select area both go to OnChildSelect with the same position.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @BindView(R.id.ivimg)
        AppCompatImageView ivImg;
        @BindView(R.id.iv_select)
        AppCompatImageView iv_select;
        @BindView(R.id.ll_main)
        RelativeLayout ll_main;
        @BindView(R.id.ll_select)
        LinearLayout ll_select;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            ll_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The third argument is 0 in every child callback made by this adapter.
                    onChildSelect.OnChildSelect(view, getAdapterPosition(), 0);
                }
            });
        }

        @Override
        public void onClick(View v) {
            onChildSelectedImage.OnChildSelectedImage(v, getAdapterPosition(), 0);

        }


        @Override
        public boolean onLongClick(View view) {
            onChildSelect.OnChildSelect(view, getAdapterPosition(), 0);

            // Returning true consumes the long press, so the tap handler does not fire for it as
            // well.
            return true;
        }
    }

    /**
     * Replaces any earlier listener; only header rows call it.
     */
    public void setOnItemClickListener(ClickListener clickListener) {
        listener = clickListener;
    }


    public interface ClickListener {
        void onItemClick(int position, View v);
    }

}
