package com.google.android.gms.ads;

/**
 * Plain stand-in for AdMob's ad request: it carries nothing.
 */
public final class d {
}
