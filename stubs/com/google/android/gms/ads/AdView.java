/*
 * Stand-in for the Google Mobile Ads SDK class of the same name (com.google.android.gms:play-services-ads,
 * not served on Maven Central). Ad services are not rebuilt: this plain stand-in never fills an ad.
 * Only the members the app calls are here.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner slot that stays empty. */
public final class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /** Fills nothing: the slot stays empty. */
    public void loadAd(AdRequest adRequest) {
    }
}
