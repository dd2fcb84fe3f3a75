/*
 * Builds a standard-size banner ad for an activity and makes it the only child of a given
 * container, using one lazily created shared instance.
 */
package com.zalvarex.filemanager.explorer.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zalvarex.filemanager.explorer.R;

public class LoadAds {
    private static LoadAds instance;

    /**
     * The context argument is ignored; the first call creates the instance and later calls return
     * that same object.
     */
    public static LoadAds getInstance(Context context) {
        if (instance == null) {
            instance = new LoadAds();
        }
        return instance;
    }

    public void LoadAdaptiveBanner(Activity activity, FrameLayout adViewContainer) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.banner_id));
        adView.setAdSize(AdSize.BANNER);
        // Clearing the container first means each call replaces the previous banner rather than
        // adding another.
        adViewContainer.removeAllViews();
        adViewContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
