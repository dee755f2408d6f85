/*
 * Listens to the AdMob interstitial that AdManager builds, and only the close event adds work: it
 * requests a fresh ad for the next show.
 */
package com.jalleTra.bandiAdven.util;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

final class InterstitialListener extends AdListener {
	
	// reloads the interstitial once it has been closed
	@Override
	public void onAdClosed() {
		super.onAdClosed();
		// Reads AdManager's static field, so it reloads whichever ad loadAds built last.
		AdManager.interstitialAd.loadAd(new AdRequest.Builder().build());
	}
	
	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
	}
	
	@Override
	public void onAdLeftApplication() {
		super.onAdLeftApplication();
	}
	
	@Override
	public void onAdOpened() {
		super.onAdOpened();
	}
	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
	}
}
