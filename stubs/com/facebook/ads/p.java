package com.facebook.ads;

import android.content.Context;
import android.util.Log;

/**
 * Plain stand-in for Facebook's interstitial ad: a load makes it ready at once, with no network; a
 * show uses it up.
 */
public final class p {
    private final String placementId;
    private boolean loaded;

    public p(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void a() {
        loaded = true;
        Log.i("FacebookAds", "interstitial loaded " + placementId);
    }

    public boolean b() {
        return loaded;
    }

    public void c() {
        loaded = false;
        Log.i("FacebookAds", "interstitial shown");
    }
}
