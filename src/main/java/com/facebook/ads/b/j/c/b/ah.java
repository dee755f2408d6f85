package com.facebook.ads.b.j.c.b;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Base of the views over a video ad: the host hands it the video, which it keeps for b() and
 * passes to a(w).
 */
public abstract class ah extends RelativeLayout {
    private com.facebook.ads.b.j.w video;

    public ah(Context context) {
        super(context);
    }

    public final void setVideo(com.facebook.ads.b.j.w video) {
        this.video = video;
        a(video);
    }

    protected abstract void a(com.facebook.ads.b.j.w video);

    public final com.facebook.ads.b.j.w b() {
        return video;
    }
}
