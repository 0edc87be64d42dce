/*
 * Runs the main screen: a toolbar, a navigation drawer fragment, a main fragment listing zmanim, a
 * progress spinner and, unless the app is unlocked, a banner ad. On resume it picks a starting
 * location, the last GPS fix when auto-location is on and otherwise the last stored location, and
 * passes it through changeLocation. That method saves the location, retitles the toolbar,
 * refreshes the main fragment's list and marks the selection in the drawer adapter. GPS fixes come
 * from the fused location client through locationCallback, started by startLocationUpdates and
 * removed in onPause. Missing permission or disabled services lead to a snackbar or an empty-state
 * prompt, and every resume also starts a silent notification-service run.
 */
package com.renvavel.shabboszmanim.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.Priority;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.renvavel.easyzmanim_free.R;
import com.renvavel.shabboszmanim.adapters.NavAdapter;
import com.renvavel.shabboszmanim.adapters.ZmanimRecyclerAdapter;
import com.renvavel.shabboszmanim.fragments.MainFragment;
import com.renvavel.shabboszmanim.fragments.NavigationDrawer;
import com.renvavel.shabboszmanim.fragments.OverlaySettingsPopup;
import com.renvavel.shabboszmanim.loaders.GeocoderAsyncTask;
import com.renvavel.shabboszmanim.models.UserLocation;
import com.renvavel.shabboszmanim.onboarding.OnboardingActivity;
import com.renvavel.shabboszmanim.services.NotificationHelper;
import com.renvavel.shabboszmanim.services.NotificationIntentService;
import com.renvavel.shabboszmanim.utils.AppUtils;
import com.renvavel.shabboszmanim.utils.LocationUtilsKt;
import com.renvavel.shabboszmanim.utils.Logger;
import com.renvavel.shabboszmanim.utils.PreferenceUtilsKt;
import com.renvavel.shabboszmanim.utils.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity implements NavigationDrawer.NavigationInterface {
    /**
     * Minimum gap of 3 minutes (180000 ms) between fused location requests made through
     * startGpsTracking without the override flag.
     */
    public static final long GPS_TIMEOUT = TimeUnit.MINUTES.toMillis(3);
    public MainFragment mainFragment;
    public NavigationDrawer navFragment;
    public DrawerLayout mDrawerLayout;
    public Toolbar toolbar;

    public ProgressBar progressBar;
    public Snackbar locationSnackBar;
    public LocationManager locationManager;
    public TickleLocationListener locationListener;

    public GeocoderAsyncTask geocoderAsyncTask;
    /**
     * Created in onCreate only when the app is not unlocked; it is paused, resumed and destroyed
     * along with the activity, and dropped in onResume when isUnlocked is true.
     */
    public AdView adView = null;

    //true until the ad has been set up in onCreate
    public boolean freshRun = true;
    public int gpsLocationTries = 1;

    /**
     * Read from the nav_drawer_open preference in onCreate; when true no ad is built and any
     * existing one is destroyed on resume.
     */
    public boolean isUnlocked = false;
    /**
     * Static, so it is shared by every instance of this activity; it starts at 0, so the timeout
     * check in startGpsTracking passes until the field holds a later time.
     */
    public static long lastGPSUpdateTime = 0;

    public FusedLocationProviderClient fusedLocationProviderClient;
    public final LocationRequest locationRequest;
    public final NotificationHelper.GpsCallback locationCallback;

    /**
     * Only the priority is set on this request, unlike the requests built for settings checks,
     * which also set intervals; the callback receives this activity.
     */
    public MainActivity() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY);
        this.locationRequest = locationRequest;
        this.locationCallback = new NotificationHelper.GpsCallback(this);
    }

    /**
     * change location display on main view to supplied location
     *
     * @param userLocation the location to set to
     */
    public final void changeLocation(UserLocation userLocation, boolean manualLocation) {
        // Choosing a location makes the permission snackbar stale, so it is dismissed first.
        if (locationSnackBar != null && locationSnackBar.isShown()) {
            locationSnackBar.dismiss();
        }

        if (userLocation != null) {
            // Persists the choice and shows its display name as the toolbar title.
            LocationUtilsKt.saveCurrentLocation(this, userLocation);
            toolbar.setTitle(userLocation.displayName);

            if (userLocation.isGPSLocation) {
                // A GPS location needs permission and enabled services, so selecting one re-runs
                // that check, which may show the snackbar.
                checkForLocationServicesAndPermission();
            }
        }

        // The list work runs only while the fragment is attached and some location exists, either
        // the new one or the one the fragment already holds; a null argument therefore just
        // refreshes the current location.
        if (mainFragment.getActivity() != null
                && (userLocation != null || mainFragment.userLocation != null)) {
            if (userLocation != null) {
                mainFragment.userLocation = userLocation;
            }
            // For a manually chosen GPS location with auto-location on, the candle-lighting offset
            // is read from the autoLocateCLofset preference, with 18 passed as the default.
            if (mainFragment.userLocation.isGPSLocation && manualLocation
                    && PreferenceUtilsKt.getSharedPreferencesBoolean(mainFragment.getActivity(), "autoLocation", true)) {
                mainFragment.userLocation.candleLightingOffset = PreferenceUtilsKt.getSharedPreferencesInt(18,
                        mainFragment.getActivity(), "autoLocateCLofset");
            }
            // skip rebuilding the list when the same location is already shown
            if (!manualLocation && mainFragment.lastHash == mainFragment.userLocation.hashCode()
                    && mainFragment.recyclerAdapter.getItemCount() != 0) {
                ((MainActivity) mainFragment.getActivity()).tryToSetProgress(false);
            } else {
                // The list is rebuilt and its hash recorded, so a later automatic call with an
                // equal location and a non-empty list only hides the spinner, while a manual call
                // always rebuilds.
                mainFragment.updateList();
                mainFragment.lastHash = mainFragment.userLocation.hashCode();
            }
            ZmanimRecyclerAdapter recyclerAdapter = mainFragment.recyclerAdapter;
            if (recyclerAdapter != null) {
                // Keeps the adapter's location label in step with the fragment's location.
                recyclerAdapter.locationName = mainFragment.userLocation.displayName;
            }
        }

        if (userLocation != null) {
            // Drawer highlight: a GPS location selects the GPS entry and clears selectedLocation,
            // and any other location becomes the selected one.
            NavAdapter navAdapter = navFragment.navAdapter;
            navAdapter.gpsIsSelected = userLocation.isGPSLocation;
            navAdapter.selectedLocation = navAdapter.gpsIsSelected ? null : userLocation;
            navAdapter.notifyDataSetChanged();
        }
    }

    /**
     * With permission, asks the settings client whether a balanced-power request (10 s interval, 1
     * s fastest) can be met, with setAlwaysShow set on the request. The result goes to
     * LocationSettingsListener with request code 0 and no permission arrays. Without permission,
     * the snackbar offers to request it.
     */
    public final void checkForLocationServicesAndPermission() {
        if (LocationUtilsKt.hasLocationPermission(this)) {
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY);
            locationRequest.setInterval(10000L);
            locationRequest.setFastestInterval(1000L);

            List<LocationRequest> list = new ArrayList<>();
            list.add(locationRequest);

            SettingsClient client = LocationServices.getSettingsClient(this);
            Task<LocationSettingsResponse> task = client.checkLocationSettings(
                    new LocationSettingsRequest.Builder().addAllLocationRequests(list).setAlwaysShow(true).build());

            task.addOnCompleteListener(new LocationSettingsListener(this, 0, null, null));
        } else {
            showLocationSnackBar();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the prompt to enable location services
        if (requestCode == 223) {
            // Services were enabled: start both the LocationManager request and fused updates,
            // then act as if GPS had been tapped in the drawer.
            if (resultCode == RESULT_OK) {
                AppUtils.sendEvent(null, "location_service_enabled_runtime");
                tickleLocationService();
                startLocationUpdates();
                NavAdapter navAdapter = navFragment.navAdapter;
                navAdapter.locationClickListener.onGPSClicked();
            } else {
                // Declined: show the empty prompt and hide the spinner.
                AppUtils.sendEvent(null, "location_service_disabled_runtime");
                showEmptyLayout();
                tryToSetProgress(false);
            }
        } else if (navFragment != null) {
            // Any other request code is passed to the drawer fragment.
            navFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes before
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);

        // Until onboarding has run, the app starts there instead.
        if (PreferenceUtilsKt.getSharedPreferencesBoolean(this, "first_run_4.0", true)) {
            startActivity(new Intent(this, OnboardingActivity.class));
            finish();
            // Returning keeps the rest of setup from running on an activity that is finishing.
            return;
        }

        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);

        setContentView(R.layout.activity_main);
        // The unlocked flag comes from the nav_drawer_open preference.
        isUnlocked = PreferenceUtilsKt.getSharedPreferencesBoolean(this, "nav_drawer_open", false);
        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.app_name);

        FragmentManager fragmentManager = getSupportFragmentManager();
        mainFragment = (MainFragment) fragmentManager.findFragmentById(R.id.main_fragment);
        navFragment = (NavigationDrawer) fragmentManager.findFragmentById(R.id.nav_fragment);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        navFragment.setUp(mDrawerLayout, toolbar);

        progressBar = findViewById(R.id.progress_spinner);

        // freshRun starts true for each instance, so this block runs once per created activity;
        // any leftover ad is destroyed before a new one is added to root_layout.
        if (freshRun) {
            ViewGroup viewGroup = findViewById(R.id.root_layout);

            try {
                if (adView != null) {
                    adView.destroy();
                    adView = null;
                }
            } catch (Exception e) {
                Logger.e("Cannot destroy old ad " + e.getMessage());
                adView = null;
            }

            if (!isUnlocked) {
                try {
                    adView = new AdView(this);
                    adView.setAdSize(AdSize.SMART_BANNER);
                    adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                    viewGroup.addView(adView);

                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                } catch (Exception e) {
                    // Ad failures are reported as non-fatal, and the screen carries on without an
                    // ad.
                    AppUtils.sendNonFatalException(e);
                }
            }

            freshRun = false;
        }
    }

    @Override
    public final void onDestroy() {
        try {
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception ignored) {

        }

        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Stops fused updates while the screen is paused; onResume restarts them through
        // startGpsTracking when the timeout allows.
        fusedLocationProviderClient.removeLocationUpdates(locationCallback);

        // A geocoder task that is still running is cancelled, interrupting its thread, and the
        // reference is cleared.
        if (geocoderAsyncTask != null &&
                geocoderAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
            geocoderAsyncTask.cancel(true);
            geocoderAsyncTask = null;
        }

        try {
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception ignored) {

        }

        // Also removes the listener registered by tickleLocationService, in case it has not yet
        // removed itself after a first fix.
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
            Log.d("MainActivity", "stopping in onPause");
        }

        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, String[] permissions,
            int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // location permission request
        if (requestCode == 34) {
            // A result that is not exactly one permission, or a denial, shows the empty prompt.
            if (permissions.length != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                AppUtils.sendEvent(null, "location_permission_denied_runtime");
                showEmptyLayout();
            } else {
                AppUtils.sendEvent(null, "location_permission_granted_runtime");
                // On grant, runs the same settings check as checkForLocationServicesAndPermission,
                // but passes the request code and permission result on to the listener.
                LocationRequest locationRequest = LocationRequest.create();
                locationRequest.setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY);
                locationRequest.setInterval(10000L);
                locationRequest.setFastestInterval(1000L);

                List<LocationRequest> list = new ArrayList<>();
                list.add(locationRequest);

                SettingsClient client = LocationServices.getSettingsClient(this);
                Task<LocationSettingsResponse> task = client.checkLocationSettings(
                        new LocationSettingsRequest.Builder().addAllLocationRequests(list).setAlwaysShow(true).build());
                task.addOnCompleteListener(new LocationSettingsListener(this, requestCode, permissions, grantResults));
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        final boolean autoLocate =
                PreferenceUtilsKt.getSharedPreferencesBoolean(this, "autoLocation", true);
        final boolean hasLocationPermission = LocationUtilsKt.hasLocationPermission(this);
        UserLocation initialLocation = null;
        // With auto-location on, checks services and permission, starts GPS only when permitted,
        // starts from the last GPS fix and hides the empty prompt for now.
        if (autoLocate) {
            checkForLocationServicesAndPermission();

            if (hasLocationPermission) {
                startGpsTracking(false);
            }

            initialLocation = LocationUtilsKt.getLastGPSLocation(this);
            findViewById(R.id.emptyTextView).setVisibility(View.GONE);
        } else {
            // Without auto-location, starts from the last stored location.
            initialLocation = LocationUtilsKt.getLastLocation(this);
        }

        // Shows the starting location without forcing a rebuild; if there is none, the empty
        // prompt appears unless services are on and only the permission is missing.
        if (initialLocation != null) {
            changeLocation(initialLocation, false);
        } else if (Tools.isLocationServiceEnabled(this) && !LocationUtilsKt.hasLocationPermission(this)) {
            // location service is on but permission is missing: leave the layout as it is
        } else {
            showEmptyLayout();
        }

        //resume the ad, or drop it once the app is unlocked
        if (!isUnlocked) {
            try {
                if (adView != null) {
                    adView.resume();
                }
            } catch (Exception ignored) {

            }
        } else if (adView != null) {
            try {
                adView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            adView = null;
        }

        // Runs on every resume, on the shared thread pool rather than the serial executor.
        MessageTask messageTask = new MessageTask(this);
        messageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean useAlarm = prefs.getBoolean("useAlarm", false);
        // With the alarm option on and overlay permission still needed, the overlay settings popup
        // is shown.
        if (useAlarm && AppUtils.isOverlayPermissionNeeded(this)) {
            new OverlaySettingsPopup().show(getSupportFragmentManager(), false);
        }
    }

    /**
     * Tapping the empty text opens the drawer's add-location action (click type 1).
     */
    public final void showEmptyLayout() {
        TextView textView = findViewById(R.id.emptyTextView);
        textView.setVisibility(View.VISIBLE);
        textView.setOnClickListener(new MainActivityClickListener(this, 1));
    }

    /**
     * The snackbar is built once and reused; it stays until dismissed, which changeLocation does,
     * and its action requests location permission (click type 0).
     */
    public final void showLocationSnackBar() {
        AppUtils.sendEvent(null, "location_snackbar_shown");
        if (locationSnackBar == null) {
            locationSnackBar = Snackbar.make(findViewById(R.id.snackBarCoordinatorLayout),
                    R.string.location_snackbar_message, Snackbar.LENGTH_INDEFINITE);

            locationSnackBar.setAction(R.string.location_snackbar_action,
                    new MainActivityClickListener(this, 0));
        }

        locationSnackBar.show();
    }

    /**
     * Example: if lastGPSUpdateTime was 100000 ms ago, below the 180000 ms timeout, nothing starts
     * unless overrideTimeout is true.
     */
    public final void startGpsTracking(boolean overrideTimeout) {
        if (overrideTimeout || (System.currentTimeMillis() - lastGPSUpdateTime) > GPS_TIMEOUT) {
            startLocationUpdates();
        }
    }

    /**
     * Shows the last GPS location at once, turns the spinner on and subscribes locationCallback to
     * fused updates; the null looper means the calling thread's looper delivers them.
     */
    public final void startLocationUpdates() {
        //set to last gps location
        final UserLocation lastLocation = LocationUtilsKt.getLastGPSLocation(this);
        if (lastLocation != null) {
            changeLocation(lastLocation, false);
        }
        tryToSetProgress(true);

        fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, null);
    }

    /**
     * Registers a listener with the best enabled provider for coarse, low-power criteria (100 ms,
     * 1 m); the listener unregisters itself on its first fix.
     */
    public final void tickleLocationService() {
        Log.d("MainActivity", "doing the tickle");
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationListener = new TickleLocationListener(this);

        Criteria criteria = new Criteria();
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        String provider = locationManager.getBestProvider(criteria, true);
        locationManager.requestLocationUpdates(provider, 100, 1, locationListener);
    }

    public final void tryToSetProgress(boolean visible) {
        // Posted to the spinner's message queue, so callers need not be on the main thread.
        progressBar.post(() -> progressBar.setVisibility(visible ? View.VISIBLE : View.GONE));
    }

    /**
     * Swaps the fragment in the main_fragment container, optionally on the back stack so that
     * mainHome or Back can return.
     */
    public final void replaceFragment(Fragment fragment, boolean addToBackStack) {
        androidx.fragment.app.FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    // back to the list of zmanim cards
    public final void mainHome() {
        // Pops every back-stack entry, leaving the fragment that was there before any replacement.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Hands the notification service a silent run, so the weekly schedule follows the current
     * settings without posting anything.
     */
    public static final class MessageTask extends AsyncTask<Void, Void, Void> {
        /**
         * Holds the application context, so the task keeps no reference to the activity.
         */
        private final Context context;

        public MessageTask(MainActivity activity) {
            this.context = activity.getApplicationContext();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            context.startService(new Intent(context, NotificationIntentService.class).putExtra("silent", true));
            return null;
        }
    }
}
