package com.facebook.ads.b.j.c.a;

import com.facebook.ads.b.g.q;

/**
 * Plain stand-in for the ad SDK's video progress event.
 */
public class k extends q {
}
