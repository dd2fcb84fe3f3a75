/*
 * Shows a mixed, flat list of album header rows and photo rows in one RecyclerView.
 * getItemViewType chooses the row kind from the class of each list entry. onCreateViewHolder
 * inflates the layout for that kind, and onBindViewHolder fills the header's title, count, cover,
 * select-all state and expand icon, or a photo's thumbnail and selection icon. The holders send
 * taps back out: the header row goes to the adapter's ClickListener and to OnAllSelectedImage, and
 * the photo cells go to OnChildSelectedImage and OnChildSelect. The adapter only reads the
 * selection and expand flags held in the model objects; changing them and refreshing the rows
 * happens outside this adapter.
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
import com.zalvarex.filemanager.explorer.oncliclk.OnChildSelect;
import com.zalvarex.filemanager.explorer.oncliclk.OnChildSelectedImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Row positions are indexes into objectList, so the caller must keep that list and this adapter's
 * notifications in step.
 */
public class AlbumHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final int ITEM_PHOTOS_TYPE = 2;
    /**
     * ITEM_HEADER_TYPE is also the fallback for any entry that is neither null nor an ImageModel.
     */
    public static final int ITEM_HEADER_TYPE = 1, TYPE_AD = 3;
    /**
     * The constructor replaces this empty list with the caller's own list object, so any edits the
     * caller makes show up here once a notify call follows.
     */
    List<Object> objectList = new ArrayList<>();
    ArrayList<ImageHeader> headerList = new ArrayList<>();
    Context context;
    private ClickListener listener;
    AlbumImageAdapter[] albumImageAdapters;
    OnChildSelectedImage onChildSelectedImage;
    OnAllSelectedImage onAllSelectedImage;
    OnChildSelect onChildSelect;

    public AlbumHeaderAdapter(Context context, List<Object> objectList, OnAllSelectedImage onAllSelectedImage, OnChildSelectedImage onChildSelectedImage,OnChildSelect onChildSelect) {
        this.context = context;
        this.objectList = objectList;
        this.onAllSelectedImage = onAllSelectedImage;
        this.onChildSelectedImage = onChildSelectedImage;
        this.onChildSelect=onChildSelect;
        albumImageAdapters = new AlbumImageAdapter[headerList.size()];
    }

    /**
     * For example, entries [ImageHeader, ImageModel, ImageModel, null] give the types 1, 2, 2 and
     * 3.
     */
    @Override
    public int getItemViewType(int position) {
        if (objectList.get(position) == null) {
            return TYPE_AD;
        } else if (objectList.get(position) instanceof ImageModel) {
            return ITEM_PHOTOS_TYPE;
        }
        return ITEM_HEADER_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case ITEM_PHOTOS_TYPE:
                // Photo rows use item_image_grid, the same cell layout that AlbumImageAdapter
                // uses.
                View imageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_grid, parent, false);
                viewHolder = new ImageViewHolder(imageView);
                break;

            case ITEM_HEADER_TYPE:

                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_header, parent, false);
                viewHolder = new HeaderViewHolder(headerView);
                break;


            default:
                viewHolder = null;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the entry itself, so the cast in each case matches the
        // holder that onCreateViewHolder made for that type.
        switch (getItemViewType(position)) {

            case ITEM_HEADER_TYPE:
                HeaderViewHolder vh = (HeaderViewHolder) holder;
                // The entry is read at getAdapterPosition() rather than at the position argument;
                // during a normal bind the two are equal.
                ImageHeader imageHeader = (ImageHeader) objectList.get(vh.getAdapterPosition());
                vh.txtName.setText(imageHeader.getTitle());
                // Only a header with at least one image shows its count, cover, select-all and
                // expand controls. For example, five images give "(5)" and the first image as the
                // cover.
                if (imageHeader.getImageList().size() != 0) {

                    vh.txtPhotoCounter.setText("(" + imageHeader.getImageList().size() + ")");

                    Uri coverUri = Uri.fromFile(new File(imageHeader.getImageList().get(0).getPath()));
                    Glide.with(context).load(coverUri)
                            .placeholder(R.drawable.ic_image_placeholder)
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(vh.ivImage);


                    // isCheckShow decides whether the select-all control appears at all, and
                    // isAllSelecte picks between the filled and the empty radio icon.
                    if (imageHeader.isCheckShow()) {
                        vh.ll_select.setVisibility(View.VISIBLE);
                        if(imageHeader.isAllSelecte()){
                            vh.iv_select_all.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                        }else{
                            vh.iv_select_all.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                        }
                    } else {
                        vh.ll_select.setVisibility(View.GONE);
                    }
                    vh.ivShowHide.setVisibility(View.VISIBLE);
                    // An expanded header shows the expand_more icon and a collapsed one shows
                    // expand_less.
                    if (imageHeader.isExpand()) {
                        vh.ivShowHide.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_expand_more_gray));

                    } else {
                        vh.ivShowHide.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_expand_less_gray));
                    }
                } else {
                    vh.txtPhotoCounter.setText("(0)");
                    // Holders are reused, so the cover from the previous header is cleared here;
                    // without this, an empty album could show another album's picture.
                    Glide.with(context).clear(vh.ivImage);
                    vh.ll_select.setVisibility(View.GONE);
                    vh.ivShowHide.setVisibility(View.GONE);
                }
                break;

            case ITEM_PHOTOS_TYPE:
                ImageViewHolder mv = (ImageViewHolder) holder;
                ImageModel imageModel = (ImageModel) objectList.get(mv.getAdapterPosition());

                Uri uri = Uri.fromFile(new File(imageModel.getPath()));

                Glide.with(context).load(uri)
                        .placeholder(R.drawable.ic_image_placeholder)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(mv.ivImg);

                // iv_select is always made visible, and whether it shows is then governed by its
                // ll_select container.
                mv.iv_select.setVisibility(View.VISIBLE);
                // Both branches set the visibility explicitly, because a recycled cell would
                // otherwise keep the state of the row it showed before.
                if (imageModel.isCheckboxVisible()) {
                    mv.ll_select.setVisibility(View.VISIBLE);
                    if (imageModel.isSelected()) {
                        mv.iv_select.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                    } else {
                        mv.iv_select.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                    }
                } else {
                    mv.ll_select.setVisibility(View.GONE);
                }
                break;
        }
    }


    @Override
    public int getItemCount() {
        // The count includes header, photo and null entries alike.
        return objectList.size();
    }


    /**
     * Writes this adapter's listener field.
     */
    public void setOnItemClickListener(ClickListener mlistener) {
        listener = mlistener;
    }

    /**
     * Receives the adapter position of the tapped header and the view that was tapped.
     */
    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * Header row. Tapping the row goes to the adapter's ClickListener, and tapping ll_select goes to
     * onAllSelectedImage.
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
            itemView.setOnClickListener(this);
            ll_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) if the holder is
                    // no longer tied to an adapter position when the tap arrives.
                    onAllSelectedImage.OnAllSelectedImage(view, getAdapterPosition());
                }
            });
        }

        @Override
        public void onClick(View view) {
            listener.onItemClick(getAdapterPosition(), view);
        }
    }

    /**
     * Photo cell. A tap goes to onChildSelectedImage, while a long press or a tap on ll_select
     * goes to onChildSelect. All three pass 0 as the last argument.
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

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            ll_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on ll_select is taken by its own listener and does not reach the
                    // cell's itemView click handler.
                    onChildSelect.OnChildSelect(view, getAdapterPosition(),0);

                }
            });
        }

        @Override
        public void onClick(View view) {
            onChildSelectedImage.OnChildSelectedImage(view, getAdapterPosition(),0);
        }

        @Override
        public boolean onLongClick(View v) {
            onChildSelect.OnChildSelect(v, getAdapterPosition(),0);
            // Returning true consumes the long press, so Android does not also send a click to
            // onClick when the finger lifts.
            return true;
        }

    }
}
