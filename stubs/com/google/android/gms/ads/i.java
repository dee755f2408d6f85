package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Plain stand-in for AdMob's interstitial ad: a load makes it ready at once, with no network; a show
 * uses it up and tells the listener that the ad opened and closed.
 */
public final class i {
    private a_2 listener;
    private boolean loaded;

    public i(Context context) {
    }

    public void a(String unitId) {
        Log.i("AdMob", "interstitial unit " + unitId);
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(d request) {
        loaded = true;
        Log.i("AdMob", "interstitial loaded");
        listener.a();
    }

    public boolean a() {
        return loaded;
    }

    public void b() {
        loaded = false;
        Log.i("AdMob", "interstitial shown");
        listener.d();
        listener.c();
    }
}
