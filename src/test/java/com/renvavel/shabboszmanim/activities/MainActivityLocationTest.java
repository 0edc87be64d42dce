/*
 * Drives MainActivity's location handling under Robolectric. GPS fixes fed through the shadow
 * LocationManager are named by a reverse lookup against the local maps server, saved as the last
 * GPS location and listed as zman cards. Other tests cover the permission snackbar and the
 * location-settings prompt, and call GeocoderAsyncTask directly for its offline fallback and its
 * client shutdown. Before each test, prepareMainScreen clears the first-run flag, turns both
 * providers on and resets the static lastGPSUpdateTime. Lookups run on real background threads, so
 * the tests poll with until and waitFor instead of only idling the looper.
 */
package com.renvavel.shabboszmanim.activities;

import static com.renvavel.shabboszmanim.TestSupport.idle;
import static com.renvavel.shabboszmanim.TestSupport.prepareMainScreen;
import static com.renvavel.shabboszmanim.TestSupport.simulateFix;
import static com.renvavel.shabboszmanim.TestSupport.cardCount;
import static com.renvavel.shabboszmanim.TestSupport.firstCardTime;
import static com.renvavel.shabboszmanim.TestSupport.expectedFirstCardTime;
import static com.renvavel.shabboszmanim.TestSupport.fix;
import static com.renvavel.shabboszmanim.TestSupport.until;
import static com.renvavel.shabboszmanim.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.renvavel.easyzmanim_free.R;
import com.renvavel.shabboszmanim.TestSupport;
import com.renvavel.shabboszmanim.loaders.GeocoderAsyncTask;
import com.renvavel.shabboszmanim.models.UserLocation;
import com.renvavel.shabboszmanim.utils.LocationUtilsKt;
import com.renvavel.shabboszmanim.utils.PreferenceUtilsKt;
import com.renvavel.shabboszmanim.utils.Tools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityLocationTest {
    /**
     * The name the maps server gives the fix 40.6782, -73.9442, which several tests wait for in
     * the toolbar title.
     */
    private static final String BROOKLYN = "Brooklyn, New York, United States";

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

    @Before
    public void setUp() throws Exception {
        prepareMainScreen();
    }

    @Test
    public void aGpsFixIsNamedByTheReverseGeocodeSavedAndListed() {
        // Granted before the activity is built, so it starts tracking without the permission
        // snackbar.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        simulateFix(40.6782, -73.9442);
        // Both conditions are checked together; waitFor fails the test after about 20 s if they
        // never hold at once.
        waitFor(() -> cardCount(activity) > 0 && BROOKLYN.equals(activity.toolbar.getTitle().toString()));

        UserLocation saved = LocationUtilsKt.getLastGPSLocation(app);
        assertEquals(BROOKLYN, saved.displayName);
        assertTrue(saved.isGPSLocation);
        // expectedFirstCardTime works out the next zman for the saved location at the current
        // time, so the first card must match a fresh calculation.
        assertEquals(expectedFirstCardTime(saved), firstCardTime(activity));
    }

    @Test
    public void aResumeWithinThreeMinutesOfAFixDoesNotAskForAnotherOne() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        simulateFix(40.6782, -73.9442);
        waitFor(() -> BROOKLYN.equals(activity.toolbar.getTitle().toString()));

        // A pause and resume right after a fix must not request a new one, so the second fix at
        // other coordinates is ignored.
        controller.pause().resume();
        simulateFix(40.7831, -73.9712);
        // until gives up after about 5 s without failing; the following assertion is what proves
        // the title stayed on Brooklyn.
        until(() -> !BROOKLYN.equals(activity.toolbar.getTitle().toString()));
        assertEquals(BROOKLYN, activity.toolbar.getTitle().toString());

        // the app reads the wall clock, which the looper does not move: the fix is made older instead
        MainActivity.lastGPSUpdateTime -= MainActivity.GPS_TIMEOUT;
        // With lastGPSUpdateTime moved back by GPS_TIMEOUT, this resume treats the last fix as
        // stale and asks for a new one, so the Manhattan fix is now taken.
        controller.pause().resume();
        simulateFix(40.7831, -73.9712);
        waitFor(() -> "Manhattan, New York, United States".equals(activity.toolbar.getTitle().toString()));
    }

    @Test
    public void offlineAFixFallsBackToTheLastGpsLocationElseToItsCoordinates() {
        // A null active network makes the app see the device as offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Location fix = fix(40.6782, -73.9442);

        // doInBackground is called directly on the test thread, with no listener passed.
        UserLocation bare = new GeocoderAsyncTask(app, null).doInBackground(fix);
        // Offline, with no last GPS location stored, the name is built from the coordinates
        // rounded to two places: 40.6782 gives 40.68 and -73.9442 gives -73.94.
        assertEquals("Lat 40.68 Lon -73.94", bare.displayName);
        // The coordinate-named fallback is saved as the last GPS location too.
        assertEquals("Lat 40.68 Lon -73.94", LocationUtilsKt.getLastGPSLocation(app).displayName);

        UserLocation midwood = new UserLocation("Midwood, New York", -73.96, 40.62, 0, false, 18, "America/New_York", true);
        PreferenceUtilsKt.putSharedPreferencesString(app, "last_gps_location", Tools.MAPPER.toJson(midwood));
        // Once a last GPS location is stored, an offline lookup returns that stored location, even
        // though its coordinates differ from the fix.
        assertEquals(midwood, new GeocoderAsyncTask(app, null).doInBackground(fix));
    }

    @Test
    public void anOnlineLookupShutsItsMapsClientDown() {
        // Counts the maps client's delay threads by name before the lookup, so that threads from
        // earlier work do not skew the check.
        long before = mapsClientThreads();

        assertEquals(BROOKLYN, new GeocoderAsyncTask(app, null).doInBackground(fix(40.6782, -73.9442)).displayName);

        // A lookup that left its client running would leave one more thread; until waits up to
        // about 5 s for the count to drop back.
        until(() -> mapsClientThreads() == before);
        assertEquals(before, mapsClientThreads());
    }

    private static long mapsClientThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getName().equals("RateLimitExecutorDelayThread")).count();
    }

    @Test
    public void withoutPermissionTheSnackbarAsksForItAndADenialShowsTheEmptyText() {
        // No permission is granted here, so the activity shows its location snackbar instead of
        // tracking.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        TextView message = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(app.getString(R.string.location_snackbar_message), message.getText().toString());
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request code is checked so the same 34 can be passed back to
        // onRequestPermissionsResult below.
        assertEquals(34, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, request.requestedPermissions[0]);

        // Robolectric does not answer permission requests, so the result is delivered by calling
        // the handler directly.
        activity.onRequestPermissionsResult(34, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyTextView).getVisibility());
    }

    @Test
    public void aGrantedPermissionStartsTracking() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        // The shadow grant comes before the result call, so the permission check inside the
        // handler passes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        activity.onRequestPermissionsResult(34, new String[] {Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED});
        idle();
        simulateFix(40.6782, -73.9442);
        // The title reaching Brooklyn shows that the grant started location updates.
        waitFor(() -> BROOKLYN.equals(activity.toolbar.getTitle().toString()));
    }

    @Test
    public void withLocationServicesOffTheSettingsCheckAsksToTurnThemOnAndEnablingStartsTracking() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Both providers are switched off here, undoing what prepareMainScreen turned on.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        // With services off, the activity opens the location source settings for a result with
        // request code 223.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(223, asked.requestCode);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, asked.intent.getAction());

        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // receiveResult routes the settings result back to the activity's onActivityResult, with
        // GPS now on and no data intent.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null);
        idle();
        simulateFix(40.6782, -73.9442);
        waitFor(() -> BROOKLYN.equals(activity.toolbar.getTitle().toString()));
    }
}
