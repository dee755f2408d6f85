package com.facebook.ads.b.j.c.b;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.widget.TextView;

/**
 * The skip label, styled like the learn-more label over its translucent black.
 */
final class x extends TextView {
    x(Context context) {
        super(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        this.setTextColor(Color.LTGRAY);
        this.setTextSize(16.0F);
        this.setPadding((int)(6.0F * dm.density), (int)(4.0F * dm.density), (int)(6.0F * dm.density), (int)(4.0F * dm.density));
        this.setBackgroundColor(0xB2000000);
    }
}
