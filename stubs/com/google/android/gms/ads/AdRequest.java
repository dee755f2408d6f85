package com.google.android.gms.ads;

/**
 * Plain stand-in for AdMob's ad request and its builder: it carries nothing.
 */
public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
