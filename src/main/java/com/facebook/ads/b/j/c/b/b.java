package com.facebook.ads.b.j.c.b;

import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalleTra.bandiAdven.R;

/**
 * Ad-choices badge: a 16dp icon beside a single-line label that starts with no width and is
 * revealed when expand widens the view.
 */
final class b extends RelativeLayout {
    final String c;
    final String b;
    final String a;
    final DisplayMetrics d;
    boolean g = false;
    TextView f;
    private ImageView e;

    public b(Context context, String text, String url, String privacyUrl) {
        super(context);
        this.a = text;
        this.b = url;
        this.c = privacyUrl;
        this.d = context.getResources().getDisplayMetrics();
        this.setOnTouchListener(new c(this));
        this.e = new ImageView(this.getContext());
        this.e.setImageResource(R.mipmap.ic_ad_choices);
        this.addView(this.e);
        // The icon is 16dp square; for example, at density 2.0 that is 32 px on each side.
        RelativeLayout.LayoutParams iconLayout = new RelativeLayout.LayoutParams(Math.round(16.0F * this.d.density), Math.round(16.0F * this.d.density));
        iconLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        iconLayout.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        iconLayout.setMargins(Math.round(4.0F * this.d.density), Math.round(2.0F * this.d.density), Math.round(2.0F * this.d.density), Math.round(2.0F * this.d.density));
        this.e.setLayoutParams(iconLayout);
        this.f = new TextView(this.getContext());
        this.addView(this.f);
        RelativeLayout.LayoutParams textViewLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A zero width keeps the label from taking space until the expand animation grows the
        // view.
        textViewLayout.width = 0;
        textViewLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, this.e.getId());
        textViewLayout.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        this.f.setLayoutParams(textViewLayout);
        this.f.setSingleLine();
        this.f.setText(this.a);
        this.f.setTextSize(10.0F);
        this.f.setTextColor(-4341303);
    }

    // Widens the view by the label's width with an animation so the label is revealed.
    static void expand(b view) {
        Paint paint = new Paint();
        paint.setTextSize(view.f.getTextSize());
        // The label's measured width plus 4dp of padding. For example, 60 px of text at density
        // 2.0 adds 68 px to the current width.
        int labelWidth = Math.round(paint.measureText(view.a) + 4.0F * view.d.density);
        int startWidth = view.getWidth();
        int endWidth = labelWidth + startWidth;
        // g is set before the animation starts, so it already reads true while the view is
        // growing; clearExpanded clears it.
        view.g = true;
        Animation animation = new d(view, startWidth, endWidth);
        animation.setAnimationListener(new e(view, endWidth, startWidth));
        animation.setDuration(300L);
        // Fill-after keeps the widened size once the animation ends instead of snapping back.
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    // Clears the expanded flag; always reports false.
    static boolean clearExpanded(b view, boolean value) {
        view.g = false;
        return false;
    }
}
