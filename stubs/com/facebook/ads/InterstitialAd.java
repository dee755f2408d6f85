package com.facebook.ads;

import android.content.Context;
import android.util.Log;

/**
 * Plain stand-in for Facebook's interstitial ad: a load makes it ready at once, with no network; a
 * show uses it up.
 */
public final class InterstitialAd {
    private final String placementId;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        loaded = true;
        Log.i("FacebookAds", "interstitial loaded " + placementId);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        Log.i("FacebookAds", "interstitial shown");
    }
}
