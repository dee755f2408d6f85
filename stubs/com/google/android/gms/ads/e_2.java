package com.google.android.gms.ads;

/**
 * Plain stand-in for AdMob's ad request builder.
 */
public final class e_2 {
    public d a() {
        return new d();
    }
}
