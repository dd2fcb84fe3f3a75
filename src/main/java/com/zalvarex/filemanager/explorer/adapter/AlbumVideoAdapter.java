/*
 * Shows a list of video models as a grid of thumbnails, each with a selection marker. The marker
 * shows only when the model's checkbox flag is on, and its image follows the model's selected
 * flag. Glide loads each thumbnail from the model's path, shows a placeholder while loading and on
 * failure, and caches to disk. Taps and long presses on a row go to the listeners set through the
 * two setters, together with the holder's adapter position.
 */
package com.zalvarex.filemanager.explorer.adapter;

import android.content.Context;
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
import com.zalvarex.filemanager.explorer.data.VideoModel;
import com.zalvarex.filemanager.explorer.oncliclk.OnChildSelect;

import java.util.ArrayList;

public class AlbumVideoAdapter extends RecyclerView.Adapter<AlbumVideoAdapter.ViewHolder> {

    Context context;
    /**
     * The constructor replaces this empty list with the caller's list itself, so later edits to
     * that list change what the adapter shows once it is notified.
     */
    ArrayList<VideoModel> imageList = new ArrayList<VideoModel>();
    /**
     * Per instance, so each adapter keeps the listener set on it.
     */
    private ClickListener listener;
    private LongClickListener longClickListener;
    int mainPos;
    OnChildSelect onChildSelect;

    public AlbumVideoAdapter(Context context, ArrayList<VideoModel> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
        // Not attached to the parent here, because RecyclerView adds the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video_grid, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VideoModel model = imageList.get(position);
        Glide.with(context)
                .load(imageList.get(position).getPath())
                .placeholder(R.drawable.ic_video_placeholder)
                .error(R.drawable.ic_video_placeholder)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.ivImg);

        holder.iv_select.setVisibility(View.VISIBLE);
        // Rows are recycled, so each bind sets the marker's visibility and image again; otherwise
        // a reused row would keep the previous item's state.
        if (model.isCheckboxVisible()) {

            holder.iv_select.setVisibility(View.VISIBLE);

            if (model.isSelected()) {

                holder.iv_select.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));

            } else {

                holder.iv_select.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
            }

        } else {
            holder.iv_select.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Follows the live size of the shared list, so an empty list shows no rows.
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

        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            // The fields must be bound before any bind call reads them.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View itemView) {
            // The position can be RecyclerView.NO_POSITION (-1) when the item was removed but the
            // layout has not updated yet.
            listener.onItemClick(getAdapterPosition(), itemView);
        }


        @Override
        public boolean onLongClick(View itemView) {
            longClickListener.onItemLongClick(getAdapterPosition(), itemView);
            // Returning true consumes the long press, so the ordinary click does not also fire.
            return true;
        }


    }

    public void setOnItemClickListener(ClickListener clickListener) {
        listener = clickListener;
    }


    public void setOnLongClickListener(LongClickListener clickListener) {
        longClickListener = clickListener;
    }

    /**
     * Receives the adapter position of the tapped row and the row's view.
     */
    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    public interface LongClickListener {
        void onItemLongClick(int position, View v);
    }

}
