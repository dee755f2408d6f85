/*
 * Collapses the badge after its expand animation ends: onAnimationEnd schedules this object on the
 * view 3000 ms later, and run starts a 300 ms d animation from the expanded width to the collapsed
 * width, then passes false to b.clearExpanded.
 */
package com.facebook.ads.b.j.c.b;

import android.view.animation.Animation;

/**
 * Once the badge has expanded, it shrinks back a few seconds later and its flag is cleared.
 */
final class e implements Animation.AnimationListener, Runnable {
    private final b view;
    private final int expandedWidth;
    private final int collapsedWidth;

    e(b view, int expandedWidth, int collapsedWidth) {
        this.view = view;
        this.expandedWidth = expandedWidth;
        this.collapsedWidth = collapsedWidth;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        view.postDelayed(this, 3000L);
    }

    @Override
    public final void run() {
        Animation animation = new d(view, expandedWidth, collapsedWidth);
        animation.setDuration(300L);
        // Fill-after keeps the collapsed width once the animation stops.
        animation.setFillAfter(true);
        view.startAnimation(animation);
        b.clearExpanded(view, false);
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
