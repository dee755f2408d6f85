/*
 * Builds a screen with the video filling a RelativeLayout, the badge at top right, learn-more at
 * bottom left and skip at bottom right, then drives them in order, printing each state and saving
 * two PNGs through Screen. The main looper is moved by whole seconds with idle, so the badge's
 * delayed collapse and its animations run on Robolectric's clock, not real time. A listener on the
 * video's bus prints when a skip event reaches it.
 */
package com.facebook.ads.b.j.c.b;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.b.g.q;
import com.jalleTra.bandiAdven.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * Example: puts the ad views over a video stand-in and drives them as the ad SDK would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdViewsExample {
    private Activity activity;

    @Test
    public void run() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.facebook.ads.b.j.w video = new com.facebook.ads.b.j.w(activity);
        b badge = new b(activity, "AdChoices", "https://example.com/adchoices", "https://example.com/privacy");
        s learnMore = new s(activity, "https://example.com/product", "Example ad");
        u skip = new u(activity, 5);
        RelativeLayout screen = new RelativeLayout(activity);
        screen.addView(video, -1, -1);
        // The badge's room is its 16dp icon with its 4dp and 2dp margins, so its label starts hidden.
        add(screen, badge, Math.round(22 * badge.d.density), RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT);
        add(screen, learnMore, -2, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT);
        add(screen, skip, -2, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT);
        activity.setContentView(screen);
        learnMore.setVideo(video);
        skip.setVideo(video);
        // The listener's a() names the event class l, which w posts on an accepted skip click;
        // a(q) prints when one is delivered.
        video.a().a(new com.facebook.ads.b.g.s() {
            @Override
            public void a(q event) {
                System.out.println("  the ad was told: user skipped");
            }

            @Override
            public Class a() {
                return com.facebook.ads.b.j.c.a.l.class;
            }
        });
        // Runs the layout pass so getWidth reports the laid-out width before any touch.
        idle(0);
        System.out.println("badge width " + badge.getWidth() + ", expanded " + badge.g);
        touch(badge);
        // One second covers the expand animation but not the 3 s collapse delay that e posts when
        // that animation ends.
        idle(1);
        System.out.println("badge touched: width " + badge.getWidth() + ", label width " + badge.f.getWidth() + ", expanded " + badge.g + ", opened " + opened());
        Screen.png(screen, "ad-views-expanded");
        // While g is true this touch opens the badge's url instead of expanding again.
        touch(badge);
        System.out.println("badge touched again: opened " + opened());
        // Four seconds passes both e's 3000 ms delay and its 300 ms shrink.
        idle(4);
        System.out.println("4 s later: width " + badge.getWidth() + ", expanded " + badge.g);
        // Child 0 is the view that receives the click once setVideo has run.
        learnMore.getChildAt(0).performClick();
        System.out.println("Learn more clicked: opened " + opened());
        // With a count of 5, skip is refused before playback and at 2.3 s, and accepted only at 5
        // s.
        click(skip, "before playing");
        video.playTo(2300);
        click(skip, "at 2.3 s");
        video.playTo(5000);
        click(skip, "at 5 s");
        idle(0);
        Screen.png(screen, "ad-views-skip");
    }

    /**
     * Width -1 fills the parent and -2 wraps; height always wraps, and the two rules pin the view
     * to one edge on each axis.
     */
    private void add(RelativeLayout screen, View view, int width, int vertical, int horizontal) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, -2);
        params.addRule(vertical);
        params.addRule(horizontal);
        screen.addView(view, params);
    }

    private void click(u skip, String when) {
        System.out.println("Skip " + when + ": label \"" + skip.a.getText() + "\", a() " + skip.a() + ", clicked");
        skip.a.performClick();
    }

    /**
     * Pops the next started intent, so each call reports only what opened since the previous call,
     * or "nothing".
     */
    private String opened() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? "nothing" : intent.getDataString();
    }

    /**
     * Sends DOWN then UP at the origin; c acts on DOWN alone.
     */
    private void touch(b badge) {
        badge.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        badge.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /**
     * Advances the main looper's clock and runs the tasks that fall due; 0 runs only what is
     * already due.
     */
    private void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
