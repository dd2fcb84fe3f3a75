/*
 * Stand-in for the Google Mobile Ads SDK class of the same name (com.google.android.gms:play-services-ads,
 * not served on Maven Central). Ad services are not rebuilt: this plain stand-in never fills an ad.
 * Only the members the app calls are here.
 */
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
