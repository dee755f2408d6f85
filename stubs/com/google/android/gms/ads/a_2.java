package com.google.android.gms.ads;

/**
 * Plain stand-in for AdMob's ad listener: a() loaded, a(int) failed to load, d() opened, c() closed,
 * b() left the app.
 */
public abstract class a_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
