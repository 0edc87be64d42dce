/*
 * One-shot LocationManager listener used by MainActivity.tickleLocationService: on the first
 * location it removes itself from the activity's locationManager and logs the fix, keeping no
 * value. Its provider and status callbacks do nothing.
 */
package com.renvavel.shabboszmanim.activities;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;

public final class TickleLocationListener implements LocationListener {
    private final MainActivity activity;

    public TickleLocationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Removing itself here limits the registration to a single fix.
        activity.locationManager.removeUpdates(this);
        Log.d("MainActivity", "onLocationChanged " + location);
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
