/*
 * Shows a mixed list of date headers and videos in a RecyclerView, and the object at each position
 * decides its row kind. A VideoModel becomes a video tile, null gets its own type, and any other
 * object is treated as a VideoHeader. Header rows relabel recent dates and show either a video
 * count or a select-all icon. Video rows load a thumbnail and show the name, duration and file
 * size. Taps are routed by whether a row's selection area is visible: in selection mode they go to
 * OnAllSelectedImage or OnChildSelect with the adapter position, and otherwise video taps go to
 * the ClickListener.
 */
package com.zalvarex.filemanager.explorer.adapter;

import android.content.Context;
import android.text.format.Formatter;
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

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class VideoHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view type ids are returned by getItemViewType, and onCreateViewHolder and
     * onBindViewHolder switch on the same values.
     */
    public static final int ITEM_HEADER_TYPE = 1;
    private static final int ITEM_VIDEO_TYPE = 2;
    public static final int TYPE_AD = 3;
    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * Receives taps on video rows outside selection mode.
     */
    private ClickListener listener;
    Context context;
    OnAllSelectedImage onAllSelectedImage;
    OnChildSelect onChildSelect;
    /**
     * Holds the rows in display order. The constructor replaces this empty list with the caller's
     * list by reference, so later changes the caller makes to that list show up here.
     */
    List<Object> objectList = new ArrayList<>();

    public VideoHeaderAdapter(final Context context, final List<Object> objectList, OnAllSelectedImage onAllSelectedImage, OnChildSelect onChildSelect) {
        this.context = context;
        this.onAllSelectedImage = onAllSelectedImage;
        this.onChildSelect = onChildSelect;
        this.objectList = objectList;
    }
     
    @Override
    public int getItemViewType(final int position) {
        // Null is checked first because instanceof is false for null, so a null entry would
        // otherwise fall through to the header type.
        if (objectList.get(position) == null) {
            return TYPE_AD;
        } else if (objectList.get(position) instanceof VideoModel) {
            return ITEM_VIDEO_TYPE;
        }
        // Every other non-null object lands here, and onBindViewHolder casts it to VideoHeader.
        return ITEM_HEADER_TYPE;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View v;
        switch (viewType) {
            case ITEM_HEADER_TYPE: {
                // Inflating with attachToRoot false gives the row the parent's layout params and
                // lets RecyclerView attach the row itself.
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_header, parent, false);
                viewHolder = new HeaderViewHolder(v);
                break;
            }
            case ITEM_VIDEO_TYPE: {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_grid_2, parent, false);
                viewHolder = new VideoViewHolder(v);
                break;
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from the list rather than read from the holder, so the casts
        // below assume the entry has the same kind it had when the holder was created.
        final int viewType = getItemViewType(position);
        switch (viewType) {
            case ITEM_HEADER_TYPE: {
                final HeaderViewHolder groupHolder = (HeaderViewHolder) holder;
                final VideoHeader videoHeader = (VideoHeader) objectList.get(position);
                // Builds labels for today, yesterday and the day before in this pattern with the
                // default locale. A title that matches one of them, ignoring case, is shown as
                // Today, Yesterday or 2 days ago, and any other title is shown unchanged.
                final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
                String date = dateFormat.format(Calendar.getInstance().getTime());
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DATE, -1);
                Date date2 = cal.getTime();
                String strDate2 = dateFormat.format(date2);
                // cal already stands one day back, so this second step of -1 lands two days before
                // now, and Calendar.add carries across month and year boundaries.
                cal.add(Calendar.DATE, -1);
                Date date3 = cal.getTime();
                String strDate3 = dateFormat.format(date3);
                if (date.equalsIgnoreCase(videoHeader.getTitle())) {
                    groupHolder.txtName.setText("Today");
                } else if (strDate2.equalsIgnoreCase(videoHeader.getTitle())) {
                    groupHolder.txtName.setText("Yesterday");
                } else if (strDate3.equalsIgnoreCase(videoHeader.getTitle())) {
                    groupHolder.txtName.setText("2 days ago");
                } else {
                    groupHolder.txtName.setText(videoHeader.getTitle());
                }
                // A header without a video list shows 0 instead of calling size() on null.
                if (videoHeader.getVideoList() != null) {
                    groupHolder.txtPhotoCounter.setText(String.valueOf(videoHeader.getVideoList().size()));
                } else {
                    groupHolder.txtPhotoCounter.setText("0");
                }
                // In selection mode the counter is hidden and the select-all area is shown.
                // HeaderViewHolder.onClick checks the visibility of ll_select to decide whether a
                // row tap selects all.
                if (videoHeader.isCheckShow()) {
                    groupHolder.txtPhotoCounter.setVisibility(View.GONE);
                    groupHolder.ll_select.setVisibility(View.VISIBLE);
                    if (videoHeader.isAllSelect()) {
                        groupHolder.iv_select_all.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                    } else {
                        groupHolder.iv_select_all.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                    }
                } else {
                    groupHolder.txtPhotoCounter.setVisibility(View.VISIBLE);
                    groupHolder.ll_select.setVisibility(View.GONE);
                }
                break;
            }
            case ITEM_VIDEO_TYPE: {
                final VideoViewHolder videoHolder = (VideoViewHolder) holder;
                final VideoModel videoModel = (VideoModel) objectList.get(position);
                // Glide loads the thumbnail from the file path and shows the placeholder both
                // while loading and on failure. DiskCacheStrategy.ALL keeps both the source and
                // the transformed image on disk.
                Glide.with(context).load(videoModel.getPath()).placeholder(R.drawable.ic_video_placeholder).error(R.drawable.ic_video_placeholder).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(videoHolder.ivImg);
                // The icon itself stays visible, so whether it appears depends only on ll_select
                // below.
                videoHolder.iv_select.setVisibility(View.VISIBLE);
                videoHolder.txtVideoName.setText(videoModel.getName());
                videoHolder.txtVideoDur.setText(videoModel.getDuration());
                // File.length gives 0 for a missing file, so such a row shows a zero size instead
                // of failing.
                long file_size = new File(videoModel.getPath()).length();
                videoHolder.txtVideoSize.setText(Formatter.formatShortFileSize(context, file_size));

                // The visibility set here is what VideoViewHolder.onClick reads to send a tap
                // either to selection or to the item listener.
                if (videoModel.isCheckboxVisible()) {
                    videoHolder.ll_select.setVisibility(View.VISIBLE);
                    if (videoModel.isSelected()) {
                        videoHolder.iv_select.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                    } else {
                        videoHolder.iv_select.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                    }
                } else {
                    videoHolder.ll_select.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Every entry is counted, including headers and nulls, so adapter positions equal
        // objectList indices.
        return objectList.size();
    }
    /**
     * The field belongs to this adapter instance, so the most recent call sets the listener for
     * this adapter only.
     */
    public void setOnItemClickListener(VideoHeaderAdapter.ClickListener clickListener) {
        this.listener = clickListener;
    }

    /**
     * Holds a header row's views and reports select-all taps through OnAllSelectedImage with the
     * row's adapter position.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txt_name)
        AppCompatTextView txtName;
        @BindView(R.id.txt_photo_counter)
        AppCompatTextView txtPhotoCounter;

        @BindView(R.id.iv_select_all)
        AppCompatImageView iv_select_all;
        @BindView(R.id.ll_select)
        LinearLayout ll_select;

        public HeaderViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            // A tap on the select area always reports, while a tap elsewhere on the row reports
            // only when that area is visible.
            ll_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAllSelectedImage.OnAllSelectedImage(v, getAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (ll_select.getVisibility() == View.VISIBLE) {
                onAllSelectedImage.OnAllSelectedImage(v, getAdapterPosition());
            }
        }
    }

    /**
     * Holds a video tile's views and routes its taps to selection or to the item listener.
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
        @BindView(R.id.txt_video_name)
        AppCompatTextView txtVideoName;
        @BindView(R.id.txt_video_dur)
        AppCompatTextView txtVideoDur;
        @BindView(R.id.txt_video_size)
        AppCompatTextView txtVideoSize;

        public VideoViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            ll_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every call from this holder passes 0 as the third argument.
                    onChildSelect.OnChildSelect(v, getAdapterPosition(), 0);
                }
            });
        }

        /**
         * Outside selection mode a tap goes to the adapter's listener. setOnItemClickListener must
         * have been called before that.
         */
        @Override
        public void onClick(View v) {
            if (ll_select.getVisibility() == View.VISIBLE) {
                onChildSelect.OnChildSelect(v, getAdapterPosition(), 0);
            } else {
                listener.onItemClick(getAdapterPosition(), v);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // A long press reports a child selection whatever the mode. Returning true marks it as
            // handled, so Android does not also deliver an ordinary click for the same press.
            onChildSelect.OnChildSelect(v, getAdapterPosition(), 0);
            return true;
        }
    }
}
