package com.renvavel.shabboszmanim;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import mapsstub.MapsStubServer;

/**
 * What the tests share: the maps stand-in and waiting for the app's background work.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Starts the maps stand-in once and keeps it for the whole run, since the app keeps the
     * address of its first lookup.
     */
    public static synchronized void serveMaps() throws IOException {
        if (System.getProperty("maps.baseUrl") == null) {
            System.setProperty("maps.baseUrl", MapsStubServer.start(0).baseUrl());
            System.setProperty("maps.apiKey", "AIzaStandIn");
        }
    }

    /** Runs the main looper half a second on. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Runs the main looper while real background threads (loaders, lookups over HTTP) work, until
     * done or about 5 s have passed.
     */
    public static void until(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Like until, up to about 20 s, and fails if the condition never held. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 4 && !condition.getAsBoolean(); i++) {
            until(condition);
        }
        idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
