package com.facebook.ads.b.g;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the ad SDK's event bus: an event goes to each subscriber of its class.
 */
public class r {
    private final List<s> subscribers = new ArrayList<>();

    public void a(s subscriber) {
        subscribers.add(subscriber);
    }

    public void a(q event) {
        for (s subscriber : subscribers)
            if (subscriber.a() == event.getClass())
                subscriber.a(event);
    }
}
