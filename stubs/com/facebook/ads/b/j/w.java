package com.facebook.ads.b.j;

import android.content.Context;
import android.view.View;

import com.facebook.ads.b.g.r;
import com.facebook.ads.b.j.c.a.k;

/**
 * Plain stand-in for the ad SDK's video: a dark area that plays nothing; playing it to a position
 * posts a progress event on its bus.
 */
public class w extends View {
    private final r bus = new r();
    private int position;

    public w(Context context) {
        super(context);
        setBackgroundColor(0xFF263238);
    }

    public r a() {
        return bus;
    }

    public int f() {
        return position;
    }

    public void playTo(int positionMs) {
        position = positionMs;
        bus.a(new k());
    }
}
