// Stand-in for com.google.android.gms.location.SettingsClient (play-services-location), which needs the
// Google Play services app: checks the platform LocationManager for an enabled gps or network provider.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    /**
     * Succeeds when gps or network location is on; otherwise fails with a ResolvableApiException
     * (RESOLUTION_REQUIRED) whose resolution opens the system location settings.
     */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        TaskCompletionSource<LocationSettingsResponse> source = new TaskCompletionSource<>();
        LocationManager manager = context.getSystemService(LocationManager.class);
        if (manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
            source.setResult(new LocationSettingsResponse());
        } else {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            PendingIntent resolution = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            Status status = new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "Location settings are off", resolution);
            source.setException(new ResolvableApiException(status));
        }
        return source.getTask();
    }
}
