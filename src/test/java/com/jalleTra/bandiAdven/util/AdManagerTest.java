/*
 * Drives AdManager's static ad rotation on one activity, moving Robolectric's clock with after and
 * reading with served which network logged a show. Both helpers clear the log, so each served sees
 * only shows caused since the previous step.
 */
package com.jalleTra.bandiAdven.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

// Instrumenting AdManager's package makes its System.currentTimeMillis follow Robolectric's clock.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.jalleTra.bandiAdven.util")
public class AdManagerTest {
    // AdManager's clock stays between tests while Robolectric's starts again: one test holds them all.
    @Test
    public void showAdTriesAdMobThenUnityThenFacebookByTheirGapsAndShowUnityAdKeepsItsThrottle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.initialize(activity);
        AdManager.showAd(activity);
        assertEquals("AdMob", served());
        // Timeline in seconds: 0 first network, 5 none, 7 third, 15 second, 27 first again; each
        // call is served by the first network in that order whose own gap has passed.
        after(5);
        AdManager.showAd(activity);
        assertNull(served());
        after(2);
        AdManager.showAd(activity);
        assertEquals("FacebookAds", served());
        after(8);
        AdManager.showAd(activity);
        assertEquals("UnityAds", served());
        // AdMob's closed ad was loaded again.
        after(12);
        AdManager.showAd(activity);
        assertEquals("AdMob", served());

        // After loadAds, showUnityAd is refused at 7 s and served at 8 s.
        AdManager.loadAds(activity);
        after(7);
        AdManager.showUnityAd(activity);
        assertNull(served());
        after(1);
        AdManager.showUnityAd(activity);
        assertEquals("UnityAds", served());
    }

    private void after(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // Clearing after idling drops logs from tasks that ran during the wait, so served sees
        // only the next show.
        ShadowLog.clear();
    }

    // The network whose stand-in logged a show since the last call.
    private String served() {
        String network = null;
        // If several items match, the last one's tag is returned.
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            if (item.msg.endsWith("shown"))
                network = item.tag;
        ShadowLog.clear();
        return network;
    }
}
