/*
 * Shows each video album as one row, with the header list passed in setting the item count. Each
 * bound row shows the album title, its video count, a Glide-loaded cover from the first video's
 * thumbnail file, and a select-all radio icon while the album's check mode is on. Taps and long
 * presses on a row go to the click and long-click listeners set through the two setters, together
 * with the row's adapter position. The caller uses that position to index its own header list.
 */
package com.zalvarex.filemanager.explorer.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalvarex.filemanager.explorer.R;
import com.zalvarex.filemanager.explorer.data.VideoHeader;
import com.zalvarex.filemanager.explorer.data.VideoModel;

import java.io.File;
import java.util.ArrayList;

public class VideoAlbumAdapter extends RecyclerView.Adapter<VideoAlbumAdapter.ViewHolder> {

    Context context;
    /**
     * After construction this holds the caller's own list, so rows follow later changes to it once
     * the caller notifies the adapter.
     */
    ArrayList<VideoHeader> headerList = new ArrayList<>();
    /**
     * Each instance keeps its own two listeners. Each must be set before its first click.
     */
    private ClickListener listener;
    private LongClickListener longClickListener;
    AlbumVideoAdapter[] albumVideoAdapters;


    public VideoAlbumAdapter(Context context, ArrayList<VideoHeader> videoHeaderArrayList) {
        this.context = context;
        this.headerList = videoHeaderArrayList;
        albumVideoAdapters = new AlbumVideoAdapter[videoHeaderArrayList.size()];
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_album, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txtName.setText(headerList.get(holder.getAdapterPosition()).getTitle());
        // A null video list means the album shows as empty; the else branch then shows "(0)" and
        // the placeholder.
        if (headerList.get(holder.getAdapterPosition()).getVideoList() != null) {
            // For an album with three videos the counter reads "3 videos".
            holder.txtPhotoCounter.setText(headerList.get(holder.getAdapterPosition()).getVideoList().size() + " videos");
            // The cover comes from the thumbnail path of the first video, so a non-null list is
            // expected to hold at least one entry.
            Uri imgUri = Uri.fromFile(new File(headerList.get(holder.getAdapterPosition()).getVideoList().get(0).getThumbnails()));
            Glide.with(context)
                    .load(imgUri)
                    .placeholder(R.drawable.ic_video_placeholder).error(R.drawable.ic_video_placeholder)
                    .into(holder.ivImage);
            if (headerList.get(holder.getAdapterPosition()).getVideoList() != null) {
                // The select area shows only in check mode, and its icon follows isAllSelect.
                if (headerList.get(holder.getAdapterPosition()).isCheckShow()) {
                    holder.ll_select.setVisibility(View.VISIBLE);
                    if (headerList.get(holder.getAdapterPosition()).isAllSelect()) {
                        holder.iv_select_all.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                    } else {
                        holder.iv_select_all.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                    }
                } else {
                    holder.ll_select.setVisibility(View.GONE);
                }
            }
        } else {
            holder.txtPhotoCounter.setText("(0)");
            // Clearing the Glide request first stops a load started for an earlier album on this
            // recycled view from replacing the placeholder set next.
            Glide.with(context).clear(holder.ivImage);
            holder.ivImage.setImageResource(R.drawable.ic_video_placeholder);
            // Hiding the selection area keeps a recycled row from still showing a previous album's
            // radio icon.
            holder.ll_select.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return headerList.size();
    }

    /**
     * Holds one row's views, bound by ButterKnife from item_image_album, and sends the row's taps
     * and long presses to the adapter's listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.txt_name)
        AppCompatTextView txtName;
        @BindView(R.id.txt_photo_counter)
        AppCompatTextView txtPhotoCounter;
        @BindView(R.id.iv_select_all)
        AppCompatImageView iv_select_all;
        @BindView(R.id.iv_image)
        AppCompatImageView ivImage;
        @BindView(R.id.ll_select)
        LinearLayout ll_select;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(getAdapterPosition(), v);
        }


        @Override
        public boolean onLongClick(View view) {
            longClickListener.onItemLongClick(getAdapterPosition(), view);
            // Returning true consumes the long press, so no ordinary click is delivered for it as
            // well.
            return true;
        }
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        listener = clickListener;
    }

    public void setOnLongClickListener(LongClickListener clickListener) {
        longClickListener = clickListener;
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    public interface LongClickListener {
        void onItemLongClick(int position, View v);
    }
}
