/*
 * Stand-in for the Google Mobile Ads SDK class of the same name (com.google.android.gms:play-services-ads,
 * not served on Maven Central). Ad services are not rebuilt: this plain stand-in never fills an ad.
 * Only the members the app calls are here.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    /** The SDK's error code for a request that got no ad. */
    static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
