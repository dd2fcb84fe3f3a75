/*
 * Fills a RecyclerView with rows built from a caller-supplied list that mixes file rows with
 * native ad rows. A null entry in the list becomes an ad row and any other entry becomes a file
 * row. onCreateViewHolder inflates the matching layout. onBindViewHolder then either fills a
 * ViewHolder from the InternalStorageFilesModel at that position (name, icon or zip/rar badge,
 * size, modified date, selection mark) or requests a native ad into a BannerViewHolder. Taps and
 * long presses on file rows go to the listeners given to setOnItemClickListener and
 * setOnLongClickListener.
 */
package com.zalvarex.filemanager.explorer.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvarex.filemanager.explorer.R;
import com.zalvarex.filemanager.explorer.data.InternalStorageFilesModel;
import com.zalvarex.filemanager.explorer.utils.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ZipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each ZipAdapter instance keeps its own listeners.
     */
    private ClickListener listener;
    private LongClickListener longClickListener;
    /**
     * The constructor replaces this empty default with the caller's list, held by reference rather
     * than copied. The adapter therefore reads whatever the caller later puts in it, and null
     * elements mark ad slots.
     */
    ArrayList<InternalStorageFilesModel> homeList = new ArrayList<>();
    Context context;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_AD = 1;

    public ZipAdapter(Context context, ArrayList<InternalStorageFilesModel> homeList) {
        this.context = context;
        this.homeList = homeList;

    }



    @Override
    public int getItemViewType(int position) {
        // A null entry is an ad slot; for example, a list of file, null, file gives types 0, 1, 0.
        if (homeList.get(position) == null)
            return TYPE_AD;
        return TYPE_ITEM;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // parent is passed so the inflated root gets its layout params, but attachToRoot is false
        // because RecyclerView attaches the row itself.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);
            return new ViewHolder(view);
        } else if (viewType == TYPE_AD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_ads, parent, false);
            return new BannerViewHolder(view);
        } else {
            // Cannot happen while getItemViewType returns only TYPE_ITEM or TYPE_AD; a new view
            // type needs a branch here and in onBindViewHolder.
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both cases are wrapped, so a failed bind or ad request only prints a stack trace and the
        // reused holder keeps whatever it already showed.
        try {
            switch (getItemViewType(position)) {
                case TYPE_ITEM:
                    try {
                        ((ViewHolder) holder).bind(position);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    break;

                case TYPE_AD:
                    final BannerViewHolder bannerView = (BannerViewHolder) holder;

                    // Runs on every bind of an ad row; the completion callback is empty, and the
                    // ad request below is issued right away rather than from inside it.
                    MobileAds.initialize(context, new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {

                        }
                    });
                    // A new loader is built on each bind, using the ad unit id from resources, so
                    // each time an ad row is bound a fresh ad is requested.
                    AdLoader.Builder builder = new AdLoader.Builder(context, context.getResources().getString(R.string.native_id));
                    builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            // OnUnifiedNativeAdLoadedListener implementation.

                            if (bannerView.nativeAd != null) {
                                // The holder may still own an ad from an earlier bind; it is
                                // destroyed before being replaced, so the holder keeps only the
                                // latest one.
                                bannerView.nativeAd.destroy();
                            }
                            bannerView.nativeAd = unifiedNativeAd;

                            // Asset views are registered on adView before setNativeAd is called at
                            // the end, so the ad view knows which child shows which asset when the
                            // ad is attached.
                            bannerView.adView.setMediaView(bannerView.mediaView);

                            bannerView.adView.setHeadlineView(bannerView.adView.findViewById(R.id.ad_headline));
                            bannerView.adView.setBodyView(bannerView.adView.findViewById(R.id.ad_body));
                            bannerView.adView.setCallToActionView(bannerView.adView.findViewById(R.id.ad_call_to_action));
                            bannerView.adView.setIconView(bannerView.adView.findViewById(R.id.ad_app_icon));
                            bannerView.adView.setPriceView(bannerView.adView.findViewById(R.id.ad_price));
                            bannerView.adView.setStarRatingView(bannerView.adView.findViewById(R.id.ad_stars));
                            bannerView.adView.setStoreView(bannerView.adView.findViewById(R.id.ad_store));
                            bannerView.adView.setAdvertiserView(bannerView.adView.findViewById(R.id.ad_advertiser));

                            bannerView.adView.findViewById(R.id.ad_call_to_action).setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));

                            if (bannerView.adView.getHeadlineView()!=null && !bannerView.adView.getHeadlineView().equals("")) {
                                ((TextView) bannerView.adView.getHeadlineView()).setText(bannerView.nativeAd.getHeadline());
                            }
                            // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
                            // check before trying to display them.
                            if (bannerView.nativeAd.getCallToAction() == null) {
                                // Missing optional assets are hidden with INVISIBLE, which keeps
                                // their space so the layout does not shift; only the icon uses
                                // GONE and collapses its space.
                                bannerView.adView.getCallToActionView().setVisibility(View.INVISIBLE);
                            } else {
                                bannerView.adView.getCallToActionView().setVisibility(View.VISIBLE);
                                ((Button) bannerView.adView.getCallToActionView()).setText(bannerView.nativeAd.getCallToAction());
                            }

                            if (bannerView.nativeAd.getIcon() == null) {
                                bannerView.adView.getIconView().setVisibility(View.GONE);
                            } else {
                                ((ImageView) bannerView.adView.getIconView()).setImageDrawable(bannerView.nativeAd.getIcon().getDrawable());
                                bannerView.adView.getIconView().setVisibility(View.VISIBLE);
                            }

                            if (bannerView.nativeAd.getPrice() == null) {
                                bannerView.adView.getPriceView().setVisibility(View.INVISIBLE);
                            } else {
                                bannerView.adView.getPriceView().setVisibility(View.VISIBLE);
                                ((TextView) bannerView.adView.getPriceView()).setText(bannerView.nativeAd.getPrice());
                            }

                            if (bannerView.nativeAd.getStore() == null) {
                                bannerView.adView.getStoreView().setVisibility(View.INVISIBLE);
                            } else {
                                bannerView.adView.getStoreView().setVisibility(View.VISIBLE);
                                ((TextView) bannerView.adView.getStoreView()).setText(bannerView.nativeAd.getStore());
                            }

                            // The rating arrives as a Double and is narrowed to float for the
                            // RatingBar, so 4.5 becomes 4.5f.
                            if (bannerView.nativeAd.getStarRating() == null) {
                                bannerView.adView.getStarRatingView().setVisibility(View.INVISIBLE);
                            } else {
                                ((RatingBar) bannerView.adView.getStarRatingView()).setRating(bannerView.nativeAd.getStarRating().floatValue());
                                bannerView.adView.getStarRatingView().setVisibility(View.VISIBLE);
                            }

                            if (bannerView.nativeAd.getAdvertiser() == null) {
                                bannerView.adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                            } else {
                                ((TextView) bannerView.adView.getAdvertiserView()).setText(bannerView.nativeAd.getAdvertiser());
                                bannerView.adView.getAdvertiserView().setVisibility(View.VISIBLE);
                            }

                            bannerView.adView.setNativeAd(bannerView.nativeAd);
                            bannerView.nativeAd.getVideoController();


                            // The frame is emptied before adView is added because a view can have
                            // only one parent; a second load into the same holder would otherwise
                            // try to add adView again while it is still attached.
                            bannerView.frameLayout.removeAllViews();
                            bannerView.frameLayout.addView(bannerView.adView);
                        }
                    });
                    VideoOptions videoOptions = new VideoOptions.Builder()
                            .build();

                    NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

                    builder.withNativeAdOptions(adOptions);


                    // Failures are ignored, so an ad row whose request fails keeps whatever
                    // frameLayout already holds.
                    AdLoader adLoader = builder.withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {

                        }
                    }).build();

                    adLoader.loadAd(new AdRequest.Builder().build());

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds one ad row. frameLayout is the slot in item_native_ads, mediaView comes from that same
     * row layout, and nativeAd is the ad most recently shown here.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout frameLayout;
        public UnifiedNativeAdView adView;
        public MediaView mediaView;
        public UnifiedNativeAd nativeAd;

        public BannerViewHolder(View itemView) {
            super(itemView);
            frameLayout = itemView.findViewById(R.id.fl_adplaceholder);
            mediaView = itemView.findViewById(R.id.ad_media);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so adView stays detached until a loaded ad adds it to
            // frameLayout.
            adView = (UnifiedNativeAdView) inflater.inflate(
                    R.layout.ads_unified, null);
        }
    }


    /**
     * Holds one file row. ButterKnife.bind fills its view fields in the constructor, and the
     * holder forwards taps and long presses on the whole row to the adapter's listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.iv_folder)
        AppCompatImageView ivFolder;
        @BindView(R.id.txt_folder_name)
        AppCompatTextView txtFolderName;
        @BindView(R.id.txt_date_time)
        AppCompatTextView txtDateTime;
        @BindView(R.id.txt_folder_item)
        AppCompatTextView txtFolderItem;
        @BindView(R.id.iv_play)
        AppCompatImageView ivPlay;
        @BindView(R.id.txt_mime_type)
        AppCompatTextView txtMimeType;
        @BindView(R.id.card_view)
        CardView cardView;

        @BindView(R.id.iv_check)
        AppCompatImageView ivCheck;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        /**
         * Reads the model at position and the File at its path; the size and date come from the
         * file on disk, not from the model.
         */
        public void bind(int position)  {

            try {
                InternalStorageFilesModel filesModel = homeList.get(position);
                txtFolderName.setText(filesModel.getFileName());
                File fileExt = new File(filesModel.getFilePath());
                // The extension is taken from the last path element and becomes the badge text for
                // zip and rar files.
                String ext = Utils.getFilenameExtension(fileExt.getName());
                String type = filesModel.getMineType();
                Log.e("", "type: " + type);

                ivPlay.setVisibility(View.GONE);

                // Holders are reused, so every branch sets the visibility of ivFolder and cardView
                // explicitly; otherwise a row could keep another file's icon or badge. A null or
                // empty type falls through to the generic document icon, the same as an
                // unrecognized type.
                if (type != null && !type.equals("")) {

                    // The comparison ignores case, so APPLICATION/ZIP also gets the zip badge with
                    // the zip_bg color.
                    if (type.equalsIgnoreCase("application/zip")) {
                        txtMimeType.setText(ext);
                        cardView.setCardBackgroundColor(context.getResources().getColor(R.color.zip_bg));
                        ivFolder.setVisibility(View.GONE);
                        cardView.setVisibility(View.VISIBLE);
                    }else if(type.equalsIgnoreCase("application/rar")) {
                        txtMimeType.setText(ext);
                        cardView.setCardBackgroundColor(context.getResources().getColor(R.color.rar_bg));
                        ivFolder.setVisibility(View.GONE);
                        cardView.setVisibility(View.VISIBLE);
                    }else {
                        ivPlay.setVisibility(View.GONE);
                        ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                        ivFolder.setVisibility(View.VISIBLE);
                        cardView.setVisibility(View.GONE);
                    }

                } else {
                    ivPlay.setVisibility(View.GONE);
                    ivFolder.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_all_type_document));
                    ivFolder.setVisibility(View.VISIBLE);
                    cardView.setVisibility(View.GONE);
                }

                // File.length() returns 0 for a missing file, so such a row still binds and shows
                // the formatted zero size.
                String size = Utils.formateSize(fileExt.length());
                txtFolderItem.setText(size);

                // A new formatter is created per bind, using the default locale and time zone: MMM
                // gives a short month name and HH a 24-hour clock. A missing file has lastModified
                // 0 and so shows the epoch start.
                String date_time = new SimpleDateFormat("MMM dd, yyyy HH:mm").format(fileExt.lastModified());

                txtDateTime.setText(date_time);

                // The selection mark appears only while the model's checkbox flag is on;
                // isSelected then picks the filled or empty radio drawable.
                if (homeList.get(position).isCheckboxVisible()) {
                    ivCheck.setVisibility(View.VISIBLE);
                    if (homeList.get(position).isSelected()) {
                        ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                    } else {
                        ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));
                    }
                } else {
                    ivCheck.setVisibility(View.GONE);
                }
            }catch (Exception e){
                // Any error leaves the row partly filled, showing only the values set before the
                // failure.
                e.printStackTrace();
            }

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed or a data change awaits layout, and the listener receives that value
            // unchanged. setOnItemClickListener must have been called before a row can be tapped.
            listener.onItemClick(getAdapterPosition(), view);
        }

        @Override
        public boolean onLongClick(View view) {
            longClickListener.onItemLongClick(getAdapterPosition(), view);
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }

    /**
     * Counts the direct children of the path; listFiles returns null for a non-directory or on an
     * I/O error, which yields 0.
     */
    private int getFileCount(String s) {
        int length = 0;
        File file = new File(s);
        File[] files = file.listFiles();
        if (files != null) {
            length = files.length;
        }
        return length;
    }

    // Takes a size in KB and formats it as KB or MB.
    public String size(int size) {
        int KB = 1024;
        String hrSize;
        // Worked through: 2048 gives k = 2.0, which is over 1, so "2.00 MB"; 1024 gives k = 1.0,
        // which is not over 1, so "1024.00 KB"; 512 gives "512.00 KB".
        double k = size / (double) KB;
        // Pattern 0.00 prints exactly two decimals and at least one integer digit, so 0.5 formats
        // as 0.50.
        DecimalFormat dec = new DecimalFormat("0.00");
        if (k > 1) {
            hrSize = dec.format(k).concat(" MB");
        } else
            hrSize = dec.format(size).concat(" KB");
        return hrSize;
    }

    @Override
    public int getItemCount() {
        // Null ad slots are counted too, so the row count equals the list size.
        return homeList.size();
    }

    /**
     * Replaces any earlier listener; only one click listener is kept.
     */
    public void setOnItemClickListener(ClickListener clickListener) {
        this.listener = clickListener;
    }

    public void setOnLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Receives the adapter position and the tapped row view.
     */
    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    public interface LongClickListener {
        void onItemLongClick(int position, View v);
    }
}
