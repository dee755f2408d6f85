/*
 * Shows a "learn more" label on a translucent black rectangle. The label gets its click handler
 * only when a is called with the asset object. onDraw paints the rectangle across the whole view
 * on each draw, beneath the child label.
 */
package com.facebook.ads.b.j.c.b;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalleTra.bandiAdven.R;

public final class s extends ah {
    private final Paint e;
    final Context a;
    final String b;
    final String d;
    private final TextView c;
    private final RectF f;

    public s(Context context, String url, String title) {
        super(context);
        this.a = context;
        this.b = url;
        this.d = title;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        this.c = new TextView(this.getContext());
        this.c.setTextColor(Color.LTGRAY);
        this.c.setTextSize(16.0F);
        // Padding is 6dp left and right and 4dp top and bottom, scaled by density and truncated;
        // at density 2.0 that is 12 and 8 pixels.
        this.c.setPadding((int)(6.0F * dm.density), (int)(4.0F * dm.density), (int)(6.0F * dm.density), (int)(4.0F * dm.density));
        this.e = new Paint();
        this.e.setStyle(Paint.Style.FILL);
        this.e.setColor(Color.BLACK);
        // 178 out of 255 makes the black fill about 70% opaque.
        this.e.setAlpha(178);
        this.f = new RectF();
        this.setBackgroundColor(Color.TRANSPARENT);
        this.c.setText(this.getResources().getString(R.string.com_facebook_ads_learn_more));
        this.addView(this.c, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected final void a(com.facebook.ads.b.j.w assets) {
        // Until this runs, tapping the label does nothing; t receives both this view and the
        // assets.
        this.c.setOnClickListener(new t(this, assets));
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        this.f.set(0.0F, 0.0F, this.getWidth(), this.getHeight());
        // A corner radius of 0 gives a plain rectangle; drawing it before super.onDraw keeps the
        // label painted on top.
        canvas.drawRoundRect(this.f, 0.0F, 0.0F, this.e);
        super.onDraw(canvas);
    }
}
