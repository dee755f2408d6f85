/*
 * Event handler that keeps u's countdown label current and unlocks skipping.
 */
package com.facebook.ads.b.j.c.b;

import com.jalleTra.bandiAdven.R;

final class v extends com.facebook.ads.b.g.s {
    private u a;

    v(u view) {
        this.a = view;
    }

    @Override
    public final void a(com.facebook.ads.b.g.q event) {
        // Once c is true, later events are ignored, so the final label stays.
        if(!this.a.c.get()) {
            // Integer division drops partial seconds: with 5 and f() of 2700, 5 - 2 leaves 3.
            int secondsLeft = this.a.b - this.a.b().f() / 1000;
            if(secondsLeft > 0) {
                this.a.a.setText(this.a.getResources().getString(R.string.com_facebook_skip_ad_in) + " " + secondsLeft);
            } else {
                this.a.a.setText(this.a.getResources().getString(R.string.com_facebook_skip_ad));
                this.a.c.set(true);
            }
        }
    }

    @Override
    public final Class a() {
        // Ties this handler to events of class k.
        return com.facebook.ads.b.j.c.a.k.class;
    }
}
