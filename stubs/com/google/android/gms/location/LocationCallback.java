// Stand-in for com.google.android.gms.location.LocationCallback (play-services-location), which needs
// the Google Play services app: what FusedLocationProviderClient hands each new fix to.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
