/*
 * Lists audio files in a RecyclerView and mixes native ad rows in among them. A null entry in the
 * list marks an ad slot. getItemViewType maps that slot to TYPE_AD, onCreateViewHolder gives it a
 * BannerViewHolder, and onBindViewHolder starts an ad load whose callback fills that holder later.
 * Other entries use the item_audio row bound through ButterKnife. They show cover art or a colored
 * play panel, plus the file name, extension, modification time and size. Taps and long presses
 * reach the caller through the two listener interfaces, with the holder's adapter position.
 */
package com.zalvarex.filemanager.explorer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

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
import com.zalvarex.filemanager.explorer.data.AudioModel;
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

public class AudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<AudioModel> audioList = new ArrayList<>();


    public AudioAdapter(Context cx, ArrayList<AudioModel> list) {
        context = cx;
        // Keeps the caller's list, not a copy, so entries the caller adds or sets to null are seen
        // on the next bind.
        audioList = list;
    }

    /**
     * Each AudioAdapter instance keeps its own listeners. The last setter call wins.
     */
    private ClickListener listener;
    private LongClickListener longClickListener;

    public void setOnItemClickListener(ClickListener lst) {
        listener = lst;
    }

    public void setOnLongClickListener(LongClickListener longClickListener1) {
        longClickListener = longClickListener1;

    }


    public interface ClickListener {
        void onItemClick(int position, View v);
    }

    public interface LongClickListener {
        void onItemLongClick(int position, View view);
    }

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_AD = 1;


    @Override
    public int getItemViewType(int position) {


        // For example, [song, null, song] gives TYPE_ITEM, TYPE_AD, TYPE_ITEM. Only the entry
        // itself decides the type, so the caller chooses where ads sit.
        if (audioList.get(position) == null)
            return TYPE_AD;
        else
            return TYPE_ITEM;


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_ITEM:
                View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio, parent, false);
                viewHolder = new ViewHolder(v1);
                break;

            case TYPE_AD:
                // The ad row is a fixed layout whose placeholder frame later receives the
                // separately inflated ad view.
                View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_ads, parent, false);
                viewHolder = new BannerViewHolder(v2);
                break;

            default:
                throw new RuntimeException("there is no type that matches the type "
                        + viewType + " + make sure your using types correctly");
        }
        return viewHolder;

    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {


        // Exceptions in either branch are printed and dropped, so a failing row keeps whatever its
        // recycled holder showed before.
        try {
            switch (getItemViewType(position)) {
                case TYPE_ITEM:
                    ViewHolder holder = (ViewHolder) viewHolder;
                    try {
                        File file = new File(audioList.get(position).getPath());
                        String fileName = file.getName();
                        // The extension is the text after the last dot, so song.mp3 gives mp3. A
                        // name with no dot gives the whole name, because lastIndexOf returns -1
                        // and the substring starts at 0.
                        String ext = fileName.substring(fileName.lastIndexOf(".") + 1);
                        holder.txtMimeType.setText(ext);
                        // With a bitmap, the image replaces the play panel. Glide shows the
                        // placeholder until the bitmap is ready and caches the result with
                        // strategy ALL.
                        if(audioList.get(position).getBitmap() != null)
                        {
                            holder.llPlay.setVisibility(View.GONE);
                            holder.ivImage.setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(audioList.get(position).getBitmap())
                                    .placeholder(R.drawable.ic_image_placeholder)
                                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                                    .into(holder.ivImage);
                        }
                        else
                        {
                            // Without art, the play panel shows instead: pink for mp3 in any
                            // letter case and blue otherwise, so MP3 is pink and m4a is blue. Both
                            // views get an explicit visibility on every bind, because holders move
                            // between rows with and without art.
                            holder.llPlay.setVisibility(View.VISIBLE);
                            holder.ivImage.setVisibility(View.GONE);
                            if(ext.equalsIgnoreCase("mp3"))
                                holder.llPlay.setBackgroundColor(context.getResources().getColor(R.color.pink_audio_bg));
                            else
                                holder.llPlay.setBackgroundColor(context.getResources().getColor(R.color.blue_audio_bg));
                        }
                        holder.txtFolderName.setText(file.getName());

                        // The check icon appears only in selection mode, showing the selected or
                        // unselected drawable. Otherwise it is GONE and takes no space.
                        if (audioList.get(position).isCheckboxVisible()) {
                            holder.ivCheck.setVisibility(View.VISIBLE);
                            if (audioList.get(position).isSelected())
                                holder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_selected));
                            else
                                holder.ivCheck.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_radio_btn_unseleted));

                        } else
                            holder.ivCheck.setVisibility(View.GONE);
                        String formattedDate;
                        SimpleDateFormat df = new SimpleDateFormat("MMM dd, yyyy HH:mm");
                        // lastModified gives 0 for a missing file, so such a row shows the epoch
                        // instant in local time.
                        formattedDate = df.format(file.lastModified());
                        holder.txtDateTime.setText(formattedDate);

                        String fileSize = Utils.formateSize(file.length());
                        holder.txtFolderItem.setText(fileSize);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case TYPE_AD:
                    // A new ad request starts on every bind of an ad row, including when the row
                    // scrolls back into view. The result arrives later through the listener below,
                    // which writes into this holder.
                    final BannerViewHolder bannerView = (AudioAdapter.BannerViewHolder) viewHolder;
                    // Mobile Ads is initialized on each bind. Its completion callback does
                    // nothing, and the load below starts without waiting for it.
                    MobileAds.initialize(context, new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {
                        }
                    });
                    // The ad unit id comes from the native_id string resource.
                    AdLoader.Builder builder = new AdLoader.Builder(context, context.getResources().getString(R.string.native_id));
                    builder.forUnifiedNativeAd(
                            new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                                @Override
                                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                                    // Several loads can target the same holder. Each arriving ad
                                    // destroys the one it replaces, and the last to arrive stays
                                    // on screen.
                                    if (bannerView.nativeAd != null)
                                        bannerView.nativeAd.destroy();
                                    bannerView.nativeAd = unifiedNativeAd;
                                    // Registering each asset view tells the ad view which child
                                    // shows which asset. Those children are looked up inside
                                    // adView, which comes from ads_unified, while the media view
                                    // is the one found in the ad row.
                                    bannerView.adView.setMediaView(bannerView.mediaView);
                                    bannerView.adView.setHeadlineView(bannerView.adView.findViewById(R.id.ad_headline));
                                    bannerView.adView.setBodyView(bannerView.adView.findViewById(R.id.ad_body));
                                    bannerView.adView.setCallToActionView(bannerView.adView.findViewById(R.id.ad_call_to_action));
                                    bannerView.adView.setIconView(bannerView.adView.findViewById(R.id.ad_app_icon));
                                    bannerView.adView.setPriceView(bannerView.adView.findViewById(R.id.ad_price));
                                    bannerView.adView.setStarRatingView(bannerView.adView.findViewById(R.id.ad_stars));
                                    bannerView.adView.setStoreView(bannerView.adView.findViewById(R.id.ad_store));
                                    bannerView.adView.setAdvertiserView(bannerView.adView.findViewById(R.id.ad_advertiser));
                                    // The call-to-action view takes the app's primary color on
                                    // every load.
                                    bannerView.adView.findViewById(R.id.ad_call_to_action).setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));

                                    // The headline text is set whenever the headline view was
                                    // found in the ad layout.
                                    if (!(bannerView.adView.getHeadlineView() == null) && !bannerView.adView.getHeadlineView().equals("")) {
                                        ((TextView) bannerView.adView.getHeadlineView()).setText(bannerView.nativeAd.getHeadline());
                                    }
                                    // An optional asset that is missing hides its view. INVISIBLE
                                    // keeps the view's space, and only the icon uses GONE, which
                                    // collapses it. A present asset sets its view visible again,
                                    // since an earlier ad in the same holder may have hidden it.
                                    if (bannerView.nativeAd.getCallToAction() == null) {
                                        bannerView.adView.getCallToActionView().setVisibility(View.INVISIBLE);
                                    } else {
                                        bannerView.adView.getCallToActionView().setVisibility(View.VISIBLE);
                                        ((Button) bannerView.adView.getCallToActionView()).setText(bannerView.nativeAd.getCallToAction());
                                    }

                                    if (bannerView.nativeAd.getIcon() == null)
                                        bannerView.adView.getIconView().setVisibility(View.GONE);
                                    else {
                                        ((ImageView) bannerView.adView.getIconView()).setImageDrawable(bannerView.nativeAd.getIcon().getDrawable());
                                        bannerView.adView.getIconView().setVisibility(View.VISIBLE);
                                    }
                                    if (bannerView.nativeAd.getPrice() == null)
                                        bannerView.adView.getPriceView().setVisibility(View.INVISIBLE);
                                    else {
                                        bannerView.adView.getPriceView().setVisibility(View.VISIBLE);
                                        ((TextView) bannerView.adView.getPriceView()).setText(bannerView.nativeAd.getPrice());
                                    }
                                    if (bannerView.nativeAd.getStore() == null)
                                        bannerView.adView.getStoreView().setVisibility(View.INVISIBLE);
                                    else {
                                        bannerView.adView.getStoreView().setVisibility(View.VISIBLE);
                                        ((TextView) bannerView.adView.getStoreView()).setText(bannerView.nativeAd.getStore());
                                    }
                                    if (bannerView.nativeAd.getStarRating() == null)
                                        bannerView.adView.getStarRatingView().setVisibility(View.INVISIBLE);
                                    else {
                                        ((RatingBar) bannerView.adView.getStarRatingView()).setRating(bannerView.nativeAd.getStarRating().floatValue());
                                        bannerView.adView.getStarRatingView().setVisibility(View.VISIBLE);
                                    }
                                    if (bannerView.nativeAd.getAdvertiser() == null)
                                        bannerView.adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                                    else {
                                        ((TextView) bannerView.adView.getAdvertiserView()).setText(bannerView.nativeAd.getAdvertiser());
                                        bannerView.adView.getAdvertiserView().setVisibility(View.VISIBLE);
                                    }

                                    // Runs after every asset view is registered and filled, so the
                                    // ad view presents this ad with all its assets in place.
                                    bannerView.adView.setNativeAd(bannerView.nativeAd);
                                    bannerView.nativeAd.getVideoController();
                                    // The frame is cleared first because a View can have only one
                                    // parent. Re-adding adView while it is still attached would
                                    // throw.
                                    bannerView.frameLayout.removeAllViews();
                                    bannerView.frameLayout.addView(bannerView.adView);
                                }
                            });
                    // Default video options are wrapped into the native ad options used by this
                    // loader.
                    VideoOptions videoOptions = new VideoOptions.Builder().build();
                    NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

                    builder.withNativeAdOptions(adOptions);
                    // A failed load does nothing, so the frame keeps its previous ad or stays
                    // empty.
                    AdLoader adLoader = builder.withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                        }
                    })
                            .build();

                    AdRequest adRequest = new AdRequest.Builder().build();

                    adLoader.loadAd(adRequest);
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Divides the count by 1024. Above 1, it prints the quotient with two decimals and MB;
     * otherwise it prints the raw count with KB. For example, 3072 gives 3.00 MB and 100 gives
     * 100.00 KB. Exactly 1024 stays on the KB branch because the test is strictly greater.
     */
    public String size(int size) {
        String hrSize = null;
        Double m = size / 1024.0;
        DecimalFormat dec = new DecimalFormat("0.00");
        if (m > 1) {
            hrSize = dec.format(m).concat(" MB");
        } else {
            hrSize = dec.format(size).concat(" KB");
        }
        return hrSize;
    }


    @Override
    public int getItemCount() {
        // Null ad slots count as rows too.
        return audioList.size();


    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.txt_mime_type)
        AppCompatTextView txtMimeType;
        @BindView(R.id.txt_folder_name)
        AppCompatTextView txtFolderName;
        @BindView(R.id.iv_check)
        AppCompatImageView ivCheck;
        @BindView(R.id.ll_play)
        LinearLayout llPlay;
        @BindView(R.id.txt_date_time)
        AppCompatTextView txtDateTime;
        @BindView(R.id.txt_folder_item)
        AppCompatTextView txtFolderItem;
        @BindView(R.id.iv_image)
        AppCompatImageView ivImage;

        /**
         * ButterKnife.bind fills the annotated fields through the generated binding class before
         * any bind uses them. The whole row receives taps and long presses.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }


        @Override
        public void onClick(View v) {

            // The listener is called directly, so setOnItemClickListener must run before rows can
            // be tapped. The position may be NO_POSITION (-1) while an update is pending.
            listener.onItemClick(getAdapterPosition(), v);
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes the long press, so no click follows it.
            // setOnLongClickListener must have run first.
            longClickListener.onItemLongClick(getAdapterPosition(), v);
            return true;
        }
    }

    /**
     * Holds the ad row's views and the ad currently shown. It is an inner class because it reads
     * the adapter's context.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public UnifiedNativeAd nativeAd;
        public FrameLayout frameLayout;
        public MediaView mediaView;
        public UnifiedNativeAdView adView;


        public BannerViewHolder(@NonNull View itemView) {

            super(itemView);
            frameLayout = itemView.findViewById(R.id.fl_adplaceholder);
            mediaView = itemView.findViewById(R.id.ad_media);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The ad view is inflated with no parent, so it stays detached until a loaded ad adds
            // it to frameLayout. Until then, the row shows only its own layout.
            adView = (UnifiedNativeAdView) inflater.inflate(R.layout.ads_unified, null);


        }

    }

}
