package com.facebook.ads.b.j.c.a;

import com.facebook.ads.b.g.q;

/**
 * Plain stand-in for the ad SDK's event that the user skipped the video ad.
 */
public class l extends q {
}
