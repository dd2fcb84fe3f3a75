/*
 * Lists photo albums, one row per ImageHeader, each showing its title, its image count and a cover
 * taken from the first image. onBindViewHolder reads the header at the holder's adapter position.
 * When the album has an image list, it loads the cover with Glide and shows the select-all control
 * in selection mode. A header without a list gets the placeholder and no control. Row taps and
 * long presses go to the two listeners installed through the setters, which are expected to be set
 * before any row is touched.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalvarex.filemanager.explorer.R;
import com.zalvarex.filemanager.explorer.data.ImageHeader;

import java.io.File;
import java.util.ArrayList;

public class ImageAlbumAdapter extends RecyclerView.Adapter<ImageAlbumAdapter.ViewHolder> {

    /**
     * Per instance, like longClickListener, so the last setter call on an instance wins for it.
     */
    private ClickListener listener;
    Context context;
    /**
     * The caller's list is kept, not copied, so the caller's later changes show after the adapter
     * is notified.
     */
    ArrayList<ImageHeader> headerList = new ArrayList<>();
    private LongClickListener longClickListener;


    public ImageAlbumAdapter(Context context, ArrayList<ImageHeader> headerList) {
        this.context = context;
        this.headerList = headerList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_album, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every lookup in this method goes through holder.getAdapterPosition() rather than the
        // position argument.
        holder.txtName.setText(headerList.get(holder.getAdapterPosition()).getTitle());

        // A non-null image list must hold at least one element, whose image is the cover. A null
        // list shows "0 images".
        if (headerList.get(holder.getAdapterPosition()).getImageList()!=null){
            // The label is the list size plus a suffix, so an album of three photos reads 3
            // images.
            holder.txtPhotoCounter.setText(headerList.get(holder.getAdapterPosition()).getImageList().size()+" images");

            // the first image of the album is used as its cover
            File imgFile = new  File(headerList.get(holder.getAdapterPosition()).getImageList().get(0).getPath());
            Uri imgUri=Uri.fromFile(imgFile);

            Glide.with(context).load(imgUri).placeholder(R.drawable.ic_image_placeholder)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.ivImage);

            // Selection mode shows the select area with an icon for all selected or not all
            // selected; outside selection mode the area is hidden.
            if (headerList.get(holder.getAdapterPosition()).isCheckShow()){
                holder.ll_select.setVisibility(View.VISIBLE);
                if (headerList.get(holder.getAdapterPosition()).isAllSelecte()){
                    holder.iv_select_all.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                }else {
                    holder.iv_select_all.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                }

            }else {
                holder.ll_select.setVisibility(View.GONE);
            }
        }else {
            holder.txtPhotoCounter.setText("0 images");
            // Clearing the Glide request first stops a cover still loading for a recycled row from
            // replacing the placeholder set next.
            Glide.with(context).clear(holder.ivImage);
            holder.ivImage.setImageResource(R.drawable.ic_image_placeholder);
            holder.ll_select.setVisibility(View.GONE);

        }

    }

    @Override
    public int getItemCount() {
        return headerList.size();
    }

    /**
     * Album row. Click and long click report the adapter position to the adapter's listeners.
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
            // The position reported is the holder's current adapter position, an index into
            // headerList.
            listener.onItemClick(getAdapterPosition(), v);
        }

        @Override
        public boolean onLongClick(View v) {
            longClickListener.onItemLongClick(getAdapterPosition(), v);
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }


    public interface ClickListener {
        void onItemClick(int position, View v);

    }

    /**
     * Replaces any earlier click listener on this adapter.
     */
    public void setOnItemClickListener(ClickListener clickListener) {
        listener = clickListener;
    }

    public void setOnLongClickListener(LongClickListener longClickListeners) {
        longClickListener = longClickListeners;
    }

    public interface LongClickListener {
        void onItemLongClick(int position, View v);
    }

}
