package com.jalleTra.bandiAdven.util;

import com.google.android.gms.ads.e_2;

final class InterstitialListener extends com.google.android.gms.ads.a_2 {
	
	// reloads the interstitial once it has been closed
	@Override
	public void c() {
		super.c();
		// interstitialAd is set by AdManager.loadAds, which must have run first.
		AdManager.interstitialAd.a(new e_2().a());
	}
	
	@Override
	public void a(int errorCode) {
		super.a(errorCode);
	}
	
	@Override
	public void d() {
		super.d();
	}
	
	@Override
	public void a() {
		super.a();
	}
	@Override
	public void b() {
		super.b();
	}
}
