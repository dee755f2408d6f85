/*
 * Skip-ad label with a countdown that starts at "skip ad in N". Handler v, registered through
 * assets.a(), lowers the count as events arrive and sets c once it reaches zero; a() reports that
 * flag.
 */
package com.facebook.ads.b.j.c.b;

import android.content.Context;
import android.widget.RelativeLayout;

import com.jalleTra.bandiAdven.R;

import java.util.concurrent.atomic.AtomicBoolean;

public final class u extends ah {
    final int b;
    final AtomicBoolean c;
    final x a;
    private final com.facebook.ads.b.g.s d = new v(this);

    public u(Context context, int countdownSeconds) {
        super(context);
        this.b = countdownSeconds;
        // Stays false until v sees no seconds left; only v sets it true.
        this.c = new AtomicBoolean(false);
        this.a = new x(context);
        this.a.setText(this.getResources().getString(R.string.com_facebook_skip_ad_in) + " " + countdownSeconds);
        this.addView(this.a, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public final void a(com.facebook.ads.b.j.w assets) {
        assets.a().a(this.d);
        this.a.setOnClickListener(new w(this, assets));
    }

    public final boolean a() {
        return this.c.get();
    }
}
