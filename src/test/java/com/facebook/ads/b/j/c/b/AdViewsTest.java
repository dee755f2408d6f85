/*
 * Checks the badge, learn-more and skip views, each test on a fresh activity and video. The badge
 * expands on a touch, opens its url on a touch while expanded, and shrinks back to its starting
 * width; learn-more reacts to clicks only after setVideo; skip follows video progress only after
 * setVideo and posts its l event only at zero. Time moves on the main looper's clock, so the
 * delayed collapse runs inside idle.
 */
package com.facebook.ads.b.j.c.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.facebook.ads.b.g.q;
import com.facebook.ads.b.j.c.a.l;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final com.facebook.ads.b.j.w video = new com.facebook.ads.b.j.w(activity);

    @Test
    public void badgeExpandsOnTouchOpensItsUrlWhileExpandedAndShrinksBack() {
        b badge = new b(activity, "AdChoices", "https://example.com/ad", "https://example.com/privacy");
        LinearLayout screen = new LinearLayout(activity);
        // Starts at the 22dp collapsed width, so growth after the touch shows in both the badge
        // and its label f.
        screen.addView(badge, Math.round(22 * badge.d.density), -2);
        activity.setContentView(screen);
        idle(0);
        int width = badge.getWidth();
        touch(badge);
        assertTrue(badge.g);
        idle(1);
        assertTrue(badge.getWidth() > width);
        assertTrue(badge.f.getWidth() > 0);
        // The first touch only expands; no activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        touch(badge);
        assertEquals("https://example.com/ad", shadowOf(activity).getNextStartedActivity().getDataString());
        // Four seconds covers e's 3000 ms delay plus its 300 ms shrink.
        idle(4);
        assertFalse(badge.g);
        assertEquals(width, badge.getWidth());
    }

    @Test
    public void learnMoreOpensItsUrlOnceAttached() {
        s learnMore = new s(activity, "https://example.com/learn", "Ad");
        // Before setVideo the child has no click listener, so performClick returns false.
        assertFalse(learnMore.getChildAt(0).performClick());
        learnMore.setVideo(video);
        learnMore.getChildAt(0).performClick();
        assertEquals("https://example.com/learn", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void skipCountsDownInWholeSecondsOnceAttachedAndSkipsOnlyAtZero() {
        final List<q> skips = new ArrayList<>();
        video.a().a(new com.facebook.ads.b.g.s() {
            @Override
            public void a(q event) {
                skips.add(event);
            }

            @Override
            public Class a() {
                return l.class;
            }
        });
        u skip = new u(activity, 5);
        // Progress reported before setVideo does not reach the label, which still shows the full
        // 5.
        video.playTo(2300);
        assertEquals("Skip Ad in 5", skip.a.getText().toString());
        skip.setVideo(video);
        // The count is 5 s minus elapsed time, rounded up: 2300 ms leaves 2.7 s, shown as 3; 4999
        // ms leaves 0.001 s, shown as 1.
        video.playTo(2300);
        assertEquals("Skip Ad in 3", skip.a.getText().toString());
        video.playTo(4999);
        assertEquals("Skip Ad in 1", skip.a.getText().toString());
        // A click before zero is ignored: a() is false and no event arrives.
        skip.a.performClick();
        assertFalse(skip.a());
        assertTrue(skips.isEmpty());
        // At exactly 5000 ms the label drops the count and a() turns true, so the next click posts
        // one event.
        video.playTo(5000);
        assertEquals("Skip Ad", skip.a.getText().toString());
        assertTrue(skip.a());
        skip.a.performClick();
        assertEquals(1, skips.size());
    }

    private void touch(b badge) {
        badge.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        badge.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
