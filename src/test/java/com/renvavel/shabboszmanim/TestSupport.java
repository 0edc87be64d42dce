package com.renvavel.shabboszmanim;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.renvavel.shabboszmanim.activities.MainActivity;
import com.renvavel.shabboszmanim.models.UserLocation;
import com.renvavel.shabboszmanim.models.UserZmanListing;
import com.renvavel.shabboszmanim.utils.PreferenceUtilsKt;
import com.renvavel.shabboszmanim.zmanim.ZmanimUtils;

import java.io.IOException;
import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import mapsstub.MapsStubServer;

import org.robolectric.RuntimeEnvironment;

/**
 * What the tests share: the maps stand-in, GPS fixes, the main screen's cards and waiting for the
 * app's background work.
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

    /**
     * The main screen after the first run, with the maps stand-in serving and the location
     * providers on, and no GPS fix taken yet in this process.
     */
    public static void prepareMainScreen() throws IOException {
        serveMaps();
        PreferenceUtilsKt.putSharedPreferencesBoolean(RuntimeEnvironment.getApplication(), "first_run_4.0", false);
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(locationManager()).setProviderEnabled(provider, true);
        }
        // the time of the last fix is kept in a static, which outlives the test
        MainActivity.lastGPSUpdateTime = 0;
    }

    public static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    public static Location fix(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    public static void simulateFix(double lat, double lon) {
        shadowOf(locationManager()).simulateLocation(fix(lat, lon));
    }

    public static int cardCount(MainActivity activity) {
        return activity.mainFragment.recyclerAdapter.getItemCount();
    }

    public static String firstCardTime(MainActivity activity) {
        return ((UserZmanListing) activity.mainFragment.recyclerAdapter.userZmanListingList.get(0)).zmanLine1Time;
    }

    public static String expectedFirstCardTime(UserLocation location) {
        return ZmanimUtils.getNextZmanListing(RuntimeEnvironment.getApplication(), location, Calendar.getInstance()).zmanLine1Time;
    }
}
