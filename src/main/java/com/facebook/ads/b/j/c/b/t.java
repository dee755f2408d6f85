/*
 * Opens the url in s's field b as a VIEW intent, started through s's field a, each time the view
 * it is attached to is clicked.
 */
package com.facebook.ads.b.j.c.b;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Learn-more click: opens the label's url.
 */
final class t implements View.OnClickListener {
    private final s view;

    t(s view, com.facebook.ads.b.j.w video) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(view.b)));
    }
}
