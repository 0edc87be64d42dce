// Stand-in for com.google.android.gms.location.LocationSettingsResponse (play-services-location), which
// needs the Google Play services app: what a successful SettingsClient check completes with.
package com.google.android.gms.location;

public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
