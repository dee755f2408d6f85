package com.facebook.ads.b.j.c.b;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Moves the badge's width from one width to another; the label takes what the narrower one leaves.
 */
final class d extends Animation {
    private final b view;
    private final int fromWidth;
    private final int toWidth;

    d(b view, int fromWidth, int toWidth) {
        this.view = view;
        this.fromWidth = fromWidth;
        this.toWidth = toWidth;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        int width = Math.round(fromWidth + (toWidth - fromWidth) * interpolatedTime);
        view.getLayoutParams().width = width;
        view.f.getLayoutParams().width = width - Math.min(fromWidth, toWidth);
        view.requestLayout();
    }
}
