/*
 * Shows a grid of videos from one list, each cell with a thumbnail, name, duration, file size and
 * selection mark, and passes taps to callers. mainPos is fixed at construction and goes along with
 * each cell's position in the tap callbacks. Plain taps go to the ClickListener. Long presses and
 * taps on the ll_select area both go to the OnChildSelect callback.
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
import com.zalvarex.filemanager.explorer.data.VideoModel;
import com.zalvarex.filemanager.explorer.oncliclk.OnChildSelect;

import java.io.File;
import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    private ClickListener listener;
    private LongClickListener longClickListener;
    /**
     * The constructor replaces this with the caller's list by reference, so getItemCount and
     * binding read the caller's current contents.
     */
    ArrayList<VideoModel> imageList = new ArrayList<>();
    Context context;
    int mainPos = 0;
    OnChildSelect onChildSelect;

    public VideoAdapter(Context context, ArrayList<VideoModel> imageList, int mainPos, OnChildSelect onChildSelect) {
        this.context = context;
        this.imageList = imageList;
        this.mainPos = mainPos;
        this.onChildSelect = onChildSelect;

    }

    @Override
    public int getItemViewType(int position) {

        // Every cell keeps the default view type, so onCreateViewHolder ignores viewType and
        // always inflates the same layout.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public VideoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_grid_2, parent, false);
        return new ViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoAdapter.ViewHolder holder, int position) {
        VideoModel videoModel = imageList.get(position);

        // Glide is given the raw path string and fills ivImg from that file, caching on disk with
        // DiskCacheStrategy.ALL. No placeholder is set here.
        Glide.with(context)
                .load(imageList.get(position).getPath())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.ivImg);

        // iv_select is made visible on every bind, with no flag deciding it as in the image grid.
        holder.iv_select.setVisibility(View.VISIBLE);
        holder.txtVideoName.setText(imageList.get(position).getName());
        holder.txtVideoDur.setText(imageList.get(position).getDuration());

        // The size is read from disk at bind time. File.length() returns 0 for a missing file, so
        // such a video shows a zero size instead of failing.
        long fileSize = new File(imageList.get(position).getPath()).length();

        holder.txtVideoSize.setText(Formatter.formatShortFileSize(context, fileSize));

        // Both branches set a drawable because recycled holders would otherwise keep the previous
        // row's mark.
        if (videoModel.isSelected()) {
            holder.iv_select.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
        } else {
            holder.iv_select.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
        }
    }


    @Override
    public int getItemCount() {
        return imageList.size();
    }

    /**
     * The listener is used on every plain tap, so set it before cells can be tapped.
     */
    public void setOnItemClickListener(VideoAdapter.ClickListener clickListener) {
        this.listener = clickListener;
    }

    public void setOnLongClickListener(VideoAdapter.LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public interface ClickListener {
        /**
         * mainpos is the value given to the constructor, the same for every cell of this adapter.
         */
        void onItemClick(int position, int mainpos, View v);
    }

    public interface LongClickListener {
        void onItemLongClick(int position, View v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.ivimg)
        AppCompatImageView ivImg;
        @BindView(R.id.iv_select)
        AppCompatImageView iv_select;
        @BindView(R.id.ll_main)
        RelativeLayout ll_main;
        @BindView(R.id.txt_video_name)
        AppCompatTextView txtVideoName;
        @BindView(R.id.txt_video_dur)
        AppCompatTextView txtVideoDur;
        @BindView(R.id.txt_video_size)
        AppCompatTextView txtVideoSize;
        @BindView(R.id.ll_select)
        LinearLayout ll_select;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            // A tap on ll_select reports the same three values as a long press, so selecting by
            // the mark and by long press reach the caller the same way.
            ll_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onChildSelect.OnChildSelect(v, mainPos, getAdapterPosition());

                }
            });

        }


        @Override
        public void onClick(View v) {

            // A plain tap goes to the adapter's listener along with the group index.
            listener.onItemClick(getAdapterPosition(), mainPos, v);
        }

        @Override
        public boolean onLongClick(View v) {
            // The long press goes to onChildSelect rather than to longClickListener. Returning
            // true consumes it, so no plain click follows.
            onChildSelect.OnChildSelect(v, mainPos, getAdapterPosition());
            return true;
        }
    }

}
