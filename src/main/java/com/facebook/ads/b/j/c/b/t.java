package com.facebook.ads.b.j.c.b;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Learn-more click: opens the label's url.
 */
final class t implements View.OnClickListener {
    private final s a;

    t(s view, com.facebook.ads.b.j.w video) {
        this.a = view;
    }

    @Override
    public final void onClick(View v) {
        a.a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(a.b)));
    }
}
