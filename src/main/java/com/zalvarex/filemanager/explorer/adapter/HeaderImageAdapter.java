/*
 * Feeds a RecyclerView with a flat list that mixes date header rows, photo cells and null ad
 * slots. getItemViewType sorts each entry into null, ImageModel or header, and onCreateViewHolder
 * and onBindViewHolder branch on that type. Header rows turn a date title into a relative label
 * and show either the photo count or a select-all control, whose taps go to the OnAllSelectedImage
 * callback given at construction. Photo cells load the file with Glide and draw their selection
 * state. Their taps and long presses go to the listeners installed by the two setters, which are
 * expected to be set before any cell is touched.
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
import java.util.List;

public class HeaderImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType: headers are 1, photos are 2, and 3 marks a null
     * entry in the list.
     */
    private static final int ITEM_PHOTOS_TYPE = 0x2;
    public static final int ITEM_HEADER_TYPE = 0x1;
    public static final int TYPE_AD = 0x3;

    /**
     * Each HeaderImageAdapter instance holds its own listeners.
     */
    private ClickListener listener;
    private LongClickListener longClickListener;
    /**
     * Entries are ImageHeader, ImageModel or null. The constructor keeps the caller's list object
     * itself, so changes the caller makes show up once the adapter is notified.
     */
    List<Object> objectList = new ArrayList<>();
    Context context;
    /**
     * Receives taps on a header's select-all area together with the position the header was bound
     * at.
     */
    OnAllSelectedImage allSelectedImage;
    OnLongSelectedImage onLongSelectedImage;
    OnSelectedImage onSelectedImage;

    public HeaderImageAdapter(Context context, List<Object> objectList, OnAllSelectedImage allSelectedImage) {
        this.context = context;
        this.objectList = objectList;
        this.allSelectedImage = allSelectedImage;

    }

    /**
     * Any non-null entry that is not an ImageModel is treated as a header, and onBindViewHolder
     * then casts it to ImageHeader.
     */
    @Override
    public int getItemViewType(int position) {
        // null entries are placeholders for ad slots
        if (objectList.get(position) == null) {
            return TYPE_AD;
        }
        if(objectList.get(position) instanceof ImageModel) {
            return ITEM_PHOTOS_TYPE;
        }
        return ITEM_HEADER_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // The local view declared in the header case stays in scope for the photo case, which is
        // why that case assigns it without a type.
        switch (viewType) {
            case ITEM_HEADER_TYPE:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_header, parent, false);
                viewHolder = new HeaderViewHolder(view);
                break;
            case ITEM_PHOTOS_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_grid, parent, false);
                viewHolder = new ImageViewHolder(view);
                break;
            default:
                break;
        }

        return viewHolder;


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case ITEM_HEADER_TYPE:
                HeaderViewHolder viewHolder = ((HeaderViewHolder) holder);
                // Holders are recycled, so both visibilities are reset here before the header's
                // own state decides them.
                viewHolder.txtPhotoCounter.setVisibility(View.VISIBLE);
                viewHolder.iv_select_all.setVisibility(View.GONE);

                ImageHeader header = (ImageHeader) objectList.get(position);

                // Relative labels only work when header titles use this same pattern in the
                // default locale, and the comparison ignores case. A title equal to today's
                // formatted date shows Today, and one equal to yesterday's shows Yesterday. One
                // equal to the date three days back shows 3 days ago. Any other title, including
                // the date two days back, is shown as is.
                SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
                String strDate = dateFormat.format(Calendar.getInstance().getTime());

                Calendar cal = Calendar.getInstance();
                // The first add gives yesterday, and the next add steps back two more days to
                // three days ago.
                cal.add(Calendar.DATE, -1);
                String theDate_Yesterday = dateFormat.format(cal.getTime());

                cal.add(Calendar.DATE, -2);
                String theDate_3daysAgo = dateFormat.format(cal.getTime());

                if (strDate.equalsIgnoreCase(header.getTitle())) {
                    viewHolder.txtDate.setText("Today");
                } else if (theDate_Yesterday.equalsIgnoreCase(header.getTitle())) {
                    viewHolder.txtDate.setText("Yesterday");
                } else if (theDate_3daysAgo.equalsIgnoreCase(header.getTitle())) {
                    viewHolder.txtDate.setText("3 days ago");
                } else {
                    viewHolder.txtDate.setText(header.getTitle());
                }

                // In selection mode the counter gives way to the select-all control, whose icon
                // reflects isAllSelecte. Otherwise the control is hidden and the counter shows the
                // size of the header's image list.
                if (header.isCheckShow()) {

                    viewHolder.txtPhotoCounter.setVisibility(View.GONE);
                    viewHolder.iv_select_all.setVisibility(View.VISIBLE);
                    viewHolder.ll_select.setVisibility(View.VISIBLE);
                    if (header.isAllSelecte()) {
                        viewHolder.iv_select_all.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                    } else {
                        viewHolder.iv_select_all.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));

                    }
                } else {

                    viewHolder.txtPhotoCounter.setVisibility(View.VISIBLE);
                    viewHolder.iv_select_all.setVisibility(View.GONE);

                    viewHolder.ll_select.setVisibility(View.GONE);

                    if (header.getImageList() != null) {
                        viewHolder.txtPhotoCounter.setText(String.valueOf(header.getImageList().size()));
                    } else {
                        // A header without an image list counts as zero photos.
                        viewHolder.txtPhotoCounter.setText("0");
                    }
                }

                // A new listener replaces the old one on every bind and captures the bind-time
                // position, so the callback gets the position the header had when it was last
                // bound.
                viewHolder.ll_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        allSelectedImage.OnAllSelectedImage(v, position);
                    }
                });


                break;

            case ITEM_PHOTOS_TYPE:
                ImageViewHolder viewHolder1 = (ImageViewHolder) holder;
                ImageModel model = (ImageModel) objectList.get(position);
                // The model path becomes a file URI. Glide shows the placeholder until the image
                // loads, and with DiskCacheStrategy.ALL it caches both the source data and the
                // decoded result on disk.
                File imgFile = new File(model.getPath());
                Uri imgUri = Uri.fromFile(imgFile);

                Glide.with(context).load(imgUri).placeholder(R.drawable.ic_image_placeholder)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(viewHolder1.ivImg);

                // Every branch sets the background, the icon visibility and the image margins
                // explicitly, because a recycled cell may still carry the selected look of another
                // photo.
                if (model.isCheckboxVisible()) {
                    viewHolder1.iv_select.setVisibility(View.VISIBLE);
                    if (model.isSelected()) {
                        viewHolder1.iv_select.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                        viewHolder1.ll_main.setBackgroundColor(context.getResources().getColor(R.color.selected_image));
                        // Building the params from the current ones keeps the image's width and
                        // height. The new margins, 7sdp on each side, inset the thumbnail so the
                        // highlight colour shows around it.
                        RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(viewHolder1.ivImg.getLayoutParams());
                        int value = context.getResources().getDimensionPixelSize(R.dimen._7sdp);
                        parms.setMargins(value,value,value,value);
                        viewHolder1.ivImg.setLayoutParams(parms);
                    } else {
                        viewHolder1.iv_select.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                        viewHolder1.ll_main.setBackgroundColor(context.getResources().getColor(R.color.white));

                        RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(viewHolder1.ivImg.getLayoutParams());
                        // Zero margins undo the inset that a recycled selected cell may have
                        // applied.
                        parms.setMargins(0,0,0,0);
                        viewHolder1.ivImg.setLayoutParams(parms);

                    }


                } else {
                    viewHolder1.iv_select.setVisibility(View.GONE);
                    viewHolder1.ll_main.setBackgroundColor(context.getResources().getColor(R.color.white));
                    RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(viewHolder1.ivImg.getLayoutParams());
                    parms.setMargins(0,0,0,0);
                    viewHolder1.ivImg.setLayoutParams(parms);

                }



                break;

            default:
                break;

        }
    }

    @Override
    public int getItemCount() {
        // The count covers every entry, headers and null ad slots alike, so adapter positions
        // match objectList indices.
        return objectList.size();
    }

    /**
     * Header row views. ButterKnife.bind fills these package-visible fields through
     * HeaderImageAdapter$HeaderViewHolder_ViewBinding.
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

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public BannerViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Photo cell. Click and long click report the adapter position to the adapter's listeners.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @BindView(R.id.ivimg)
        AppCompatImageView ivImg;
        @BindView(R.id.ll_main)
        RelativeLayout ll_main;
        @BindView(R.id.iv_select)
        AppCompatImageView iv_select;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is an index into objectList that counts headers and ad slots too.
            // It is -1 (RecyclerView.NO_POSITION) while the holder's position is not yet known.
            listener.onItemClick(getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {
            longClickListener.onItemLongClick(getAdapterPosition(), view);
            // Returning true marks the long press as consumed, so the view does not also report a
            // click for it.
            return true;
        }

    }


    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * Stored on this HeaderImageAdapter instance.
     */
    public void setOnItemClickListener(ClickListener clickListener) {
        // Replaces any earlier listener; photo cell taps go to whichever listener was set last.
        listener = clickListener;
    }

    public void setOnLongClickListener(LongClickListener longClickListeners) {
        longClickListener = longClickListeners;
    }

    public interface LongClickListener {
        void onItemLongClick(int position, View v);
    }

}
