package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

/**
 * Plain stand-in for Unity Ads: initializing makes an ad ready at once, with no network; a show uses
 * it up.
 */
public final class UnityAds {
    private static boolean ready;

    public static void initialize(Activity activity, String gameId, Object listener) {
        ready = true;
        Log.i("UnityAds", "initialized " + gameId);
    }

    public static boolean isReady() {
        return ready;
    }

    public static void show(Activity activity) {
        ready = false;
        Log.i("UnityAds", "ad shown");
    }
}
