package com.facebook.ads.b.g;

/**
 * Plain stand-in for the ad SDK's subscriber: a() names the event class it takes, a(q) takes one.
 */
public abstract class s {
    public abstract void a(q event);

    public abstract Class a();
}
