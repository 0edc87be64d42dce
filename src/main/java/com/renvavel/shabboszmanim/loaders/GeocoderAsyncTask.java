/*
 * Turns the first given Location into a UserLocation on a background thread, trying several
 * sources in turn: the platform Geocoder, then the Google Geocoding web service, then the location
 * returned by getLastGPSLocation, and last a record built from the raw coordinates. Network
 * lookups run only when Tools.isOnline reports a connection. Whatever is found is saved as JSON
 * under "last_gps_location". On the main thread it is then passed to MainActivity.changeLocation,
 * provided the "autoLocation" preference is on; that preference defaults to true.
 */
package com.renvavel.shabboszmanim.loaders;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.TrafficStats;
import android.os.AsyncTask;

import com.google.maps.GeoApiContext;
import com.google.maps.GeocodingApi;
import com.google.maps.model.GeocodingResult;
import com.google.maps.model.LatLng;
import com.renvavel.easyzmanim_free.R;
import com.renvavel.shabboszmanim.activities.MainActivity;
import com.renvavel.shabboszmanim.models.UserLocation;
import com.renvavel.shabboszmanim.utils.AppUtils;
import com.renvavel.shabboszmanim.utils.LocationUtilsKt;
import com.renvavel.shabboszmanim.utils.Logger;
import com.renvavel.shabboszmanim.utils.PreferenceUtilsKt;
import com.renvavel.shabboszmanim.utils.Tools;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class GeocoderAsyncTask extends AsyncTask<Location, Integer, UserLocation> {

    /**
     * The context is held weakly so the running task does not keep it alive, while the callback
     * activity is held by a strong reference.
     */
    public final WeakReference<Context> weakContext;
    public final MainActivity callback;

    public GeocoderAsyncTask(Context context, MainActivity callback) {
        weakContext = new WeakReference<>(context);
        this.callback = callback;
    }

    @Override
    public final UserLocation doInBackground(Location... locations) {

        Location location = locations[0];
        Context context = weakContext.get();
        // When offline, both network lookups are skipped and control goes straight to the
        // saved-location and raw-coordinate fallbacks.
        final boolean isOnline = Tools.isOnline(context);

        UserLocation userLocation = null;

        if(isOnline) {
            // This is built only on the online path and shut down after both lookups have had
            // their chance, so it never outlives this method.
            GeoApiContext geoApiContext = new GeoApiContext.Builder()
                    // the maps.apiKey and maps.baseUrl settings point it at another server
                    .apiKey(System.getProperty("maps.apiKey", "YOUR_MAPS_API_KEY"))
                    .baseUrlOverride(System.getProperty("maps.baseUrl"))
                    .maxRetries(3)
                    .build();

            //First try Google's built-in Geocoder.
            if(Geocoder.isPresent()) {
                // Tags this thread's socket traffic for TrafficStats accounting; the web-service
                // lookup below re-tags the thread before its own request.
                TrafficStats.setThreadStatsTag(25);
                final Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                List<Address> androidAddresses = null;

                try {
                    final double lat = location.getLatitude();
                    final double lon = location.getLongitude();
                    // Only one result is asked for, because only the first address is used.
                    androidAddresses = geocoder.getFromLocation(lat, lon, 1);
                } catch (Exception e) {
                    Logger.e("Geocoder failed. " + e.getMessage());
                }

                // A null list means the call threw, and an empty list means no match; either way a
                // non-fatal report is sent and userLocation stays null, so the web service is
                // tried next.
                if(androidAddresses != null && androidAddresses.size() != 0) {
                    userLocation = new UserLocation();
                    userLocation.setLocationFromGPS(location, androidAddresses.get(0), context);
                } else {
                    Exception e = new Exception("Geocoder failed or returned zero results.");
                    AppUtils.sendNonFatalException(e);
                }
            }

            //If google's primary Geocoder fails, try GeocodingApi.
            if(userLocation == null) {
                TrafficStats.setThreadStatsTag(51);
                GeocodingResult[] geocode = null;

                try {
                    // await blocks this background thread until the request finishes; any
                    // exception is only logged and leaves geocode null.
                    geocode = GeocodingApi.reverseGeocode(geoApiContext, new LatLng(location.getLatitude(), location.getLongitude())).await();
                } catch (Exception e) {
                    Logger.e("GeocodingApi failed. " + e.getMessage());
                }
                if(geocode != null && geocode.length != 0) {
                    userLocation = new UserLocation();
                    userLocation.setLocationFromGPS(location, geocode[0], context);
                } else {
                    Exception e = new Exception("GeocodingApi failed or returned zero results.");
                    AppUtils.sendNonFatalException(e);
                }
            }
            geoApiContext.shutdown();
        }

        //If both methods of geocoding fail, get GPS location and fill in the rest manually.
        if(userLocation == null) {
            Logger.e("User location is null.");
            //If both of those fail, try to fallback to last saved user location.
            userLocation = LocationUtilsKt.getLastGPSLocation(context);
            //If THAT fails, fill in a generic object.
            if(userLocation == null) {
                // This last resort fills in only what the fix and the device provide: Israel is
                // guessed from the default locale's country, and the time zone is the device
                // default.
                userLocation = new UserLocation();
                userLocation.isGPSLocation = true;
                userLocation.longitude = location.getLongitude();
                userLocation.latitude = location.getLatitude();
                userLocation.elevation = location.getAltitude();
                userLocation.inIsrael = Locale.getDefault().getCountry().equals("IL");
                userLocation.timeZoneCode = TimeZone.getDefault().getID();
                // "#.##" keeps at most two decimals and drops trailing zeros: 40.7128 becomes
                // "40.71" and -74.006 becomes "-74.01", so the name reads as the lat label, the
                // value, the lon label, the value.
                DecimalFormat df = new DecimalFormat("#.##");
                String lat = context.getString(R.string.lat);
                String lon = context.getString(R.string.lon);

                String displayName = String.format("%s %s", lat, df.format(location.getLatitude()))
                        .concat(" ")
                        .concat(String.format("%s %s", lon, df.format(location.getLongitude())));

                userLocation.displayName = displayName;
                Exception e = new Exception("Falling back on Lat:/Lon: display names");
                AppUtils.sendNonFatalException(e);
            }
        }

        // The location is written on every run, including when it came from the saved value. A
        // serialization or storage error is only reported and does not stop the result being
        // returned.
        try {
            //Be sure to update the last given user location for caching purposes.
            PreferenceUtilsKt.putSharedPreferencesString(context, "last_gps_location", Tools.MAPPER.toJson(userLocation));
        } catch (Exception e) {
            AppUtils.sendNonFatalException(e);
        }

        return userLocation;
    }

    @Override
    public final void onPostExecute(final UserLocation foundLocation) {
        super.onPostExecute(foundLocation);
        // A cancelled task or a missing callback means the result is dropped, though it has
        // already been cached in preferences.
        if(isCancelled() || callback == null) {
            return;
        }

        final MainActivity mainActivity = callback;
        // With automatic location turned off, the found location is cached but not applied to the
        // screen.
        if(PreferenceUtilsKt.getSharedPreferencesBoolean(mainActivity, "autoLocation", true)) {
            mainActivity.changeLocation(foundLocation, true);
        }
    }

}
