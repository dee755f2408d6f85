package com.facebook.ads.b.j.c.b;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

/**
 * Badge touch: the first touch expands the badge; a touch while it is expanded opens its url.
 */
final class c implements View.OnTouchListener {
    private final b view;

    c(b view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!view.g)
                b.expand(view);
            else
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(view.b)));
        }
        return true;
    }
}
