/*
 * Shows a grid of photo cells for a single list of ImageModel entries. Each bind loads the photo
 * file as a thumbnail and shows or hides the selection icon according to the model's flags. Taps
 * and long presses go to listeners that the caller supplies through the two setters. Those
 * listeners are used when a cell is touched, so they should be set before the list is shown.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalvarex.filemanager.explorer.R;
import com.zalvarex.filemanager.explorer.data.ImageModel;
import com.zalvarex.filemanager.explorer.oncliclk.OnChildSelect;

import java.io.File;
import java.util.ArrayList;

/**
 * Unlike AlbumHeaderAdapter, there is only one row kind here, so getItemViewType is not
 * overridden.
 */
public class AlbumImageAdapter extends RecyclerView.Adapter<AlbumImageAdapter.ViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list; the adapter reads it by
     * index for every bind.
     */
    ArrayList<ImageModel> imageList = new ArrayList<>();
       Context context;
    OnChildSelect onChildSelect;

    /**
     * Each instance keeps its own listeners, set through its own setters.
     * Taps call them directly.
     */
    private ClickListener listener;
    private LongClickListener longClickListener;

    public AlbumImageAdapter(Context context, ArrayList<ImageModel> imageList) {
        this.context = context;
         this.imageList = imageList;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        // The entry is read at the position argument directly, so the list must not change between
        // a change to its contents and the matching notify call.
        ImageModel imageModel = imageList.get(position);

        Uri uri = Uri.fromFile(new File(imageModel.getPath()));

        // DiskCacheStrategy.ALL keeps both the source image and the resized result on disk, and
        // the placeholder shows until loading finishes.
        Glide.with(context).load(uri)
                .placeholder(R.drawable.ic_image_placeholder)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.ivImg);

        holder.iv_select.setVisibility(View.VISIBLE);
        // When the selection icon is hidden, both the container and the icon are set to GONE so
        // that a recycled cell cannot keep a visible radio icon.
        if (imageModel.isCheckboxVisible()) {
            holder.ll_select.setVisibility(View.VISIBLE);
            holder.iv_select.setVisibility(View.VISIBLE);
            if (imageModel.isSelected()) {
                holder.iv_select.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
            } else {
                holder.iv_select.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
            }
        } else {
            holder.ll_select.setVisibility(View.GONE);
            holder.iv_select.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.ivimg)
        AppCompatImageView ivImg;
        @BindView(R.id.iv_select)
        AppCompatImageView iv_select;
        @BindView(R.id.ll_main)
        RelativeLayout ll_main;
        @BindView(R.id.ll_select)
        LinearLayout ll_select;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The tap is reported with getAdapterPosition(), which can be -1 if the cell has just
            // been removed from the adapter.
            listener.onItemClick(getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View v) {
            longClickListener.onItemLongClick(getAdapterPosition(), v);
            // Returning true consumes the long press, so the click listener is not also called for
            // the same touch.
            return true;
        }
    }

    public void setOnItemClickListener(ClickListener mlistener) {
        listener = mlistener;
    }

    public void setOnLongClickListener(LongClickListener mlistener) {
        longClickListener = mlistener;
    }


    /**
     * Receives the adapter position and the view of the cell that was long-pressed.
     */
    public interface LongClickListener {
        void onItemLongClick(int position, View v);
    }

    public interface ClickListener {
        void onItemClick(int position, View v);
    }
}
