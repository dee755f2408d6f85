package com.facebook.ads.b.g;

/**
 * Plain stand-in for the ad SDK's event: what its event bus carries.
 */
public class q {
}
