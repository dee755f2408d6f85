/*
 * Loads interstitial ads from AdMob, Unity and Facebook, and shows at most one per showAd call,
 * trying them in that order. All gates share one timestamp, lastShownAt, which any gate resets
 * when it passes, so each gate measures time since the last gate that passed. loadAds must run
 * before showing, and the AdMob listener reloads its ad after each close.
 */
package com.jalleTra.bandiAdven.util;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.UnityAds;

public final class AdManager {
    static com.google.android.gms.ads.InterstitialAd interstitialAd;
    private static InterstitialAd facebookAd;
    /**
     * -1 means no gate has passed yet, so the first check of any gate passes at once.
     */
    private static long lastShownAt = -1;
    private static AdListener adListener = new InterstitialListener();
    public static void initialize(Context context) {
        loadAds(context);
    }

    public static void loadAds(Context context) {
        // context must be an Activity here and in both show methods, since it is cast.
        UnityAds.initialize((Activity) context, "YOUR_UNITY_GAME_ID", null);

        interstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
        interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
        interstitialAd.setAdListener(adListener);
        interstitialAd.loadAd(new AdRequest.Builder().build());

        facebookAd = new InterstitialAd(context, "");
        facebookAd.loadAd();
    }

    /**
     * Unity gate: passes once 8000 ms have gone by since lastShownAt, and restarts the clock only
     * when it passes.
     */
    private static boolean passesThrottle() {
        // hard throttle of 8 seconds no matter what
        if (lastShownAt == -1) {
            lastShownAt = System.currentTimeMillis();
            return true;
        } else {
            boolean result = System.currentTimeMillis() - lastShownAt >= 8000;
            if (result) {
                lastShownAt = System.currentTimeMillis();
            }
            return result;
        }
    }

    public static void showAd(Context context) {
        // first show google admob high priority ad
        boolean showAd = false;
        if (lastShownAt == -1) {
            lastShownAt = System.currentTimeMillis();
            showAd = true;
        } else {
            // The clock restarts once 12 s have passed, even if the AdMob ad then isn't loaded, so
            // the Unity and Facebook gates below see about 0 ms elapsed and fail. Example: 10 s
            // after the last show, AdMob fails (10000 < 12000) and Unity passes (10000 >= 8000).
            showAd = System.currentTimeMillis() - lastShownAt >= 12000;
            if (showAd) {
                lastShownAt = System.currentTimeMillis();
            }
        }
        if (showAd && interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            // next show unity when the admob ad is missing or throttled
        } else if(UnityAds.isReady() && AdManager.passesThrottle()) {
            UnityAds.show((Activity)context);
            // lastly show facebook
        } else if(facebookAd.isAdLoaded()) {
            showAd = false;
            if (lastShownAt == -1) {
                lastShownAt = System.currentTimeMillis();
                showAd = true;
            } else {
                showAd = System.currentTimeMillis() - lastShownAt >= 6000;
                if (showAd) {
                    lastShownAt = System.currentTimeMillis();
                }
            }
            if (showAd) {
                facebookAd.show();
            }
        }
    }

    public static void showUnityAd(Context context) {
        if(UnityAds.isReady() && AdManager.passesThrottle())
        UnityAds.show((Activity)context);
    }
}
