package com.facebook.ads.b.j.c.b;

import android.view.View;

/**
 * Skip click: nothing until the countdown has ended, then it tells the ad, through the video's bus,
 * that the user skipped.
 */
final class w implements View.OnClickListener {
    private final u view;
    private final com.facebook.ads.b.j.w video;

    w(u view, com.facebook.ads.b.j.w video) {
        this.view = view;
        this.video = video;
    }

    @Override
    public final void onClick(View v) {
        if (view.a())
            video.a().a(new com.facebook.ads.b.j.c.a.l());
    }
}
