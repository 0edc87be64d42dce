// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (play-services-location),
// which needs the Google Play services app: listens on the platform LocationManager's enabled gps and
// network providers instead.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    /** How to unregister the listener of each callback; shared, so any client can remove it. */
    private static final Map<LocationCallback, Runnable> REGISTRATIONS = new HashMap<>();

    private final LocationManager manager;

    FusedLocationProviderClient(Context context) {
        this.manager = context.getSystemService(LocationManager.class);
    }

    /**
     * Delivers each fix of the enabled gps and network providers to the callback on the looper's
     * thread (the main thread if looper is null), replacing an earlier request of the same callback.
     * Fails with the SecurityException if location permission is missing.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationListener listener = location -> callback.onLocationResult(LocationResult.create(List.of(location)));
        Looper target = looper != null ? looper : Looper.getMainLooper();
        try {
            for (String provider : manager.getProviders(true)) {
                if (provider.equals(LocationManager.GPS_PROVIDER) || provider.equals(LocationManager.NETWORK_PROVIDER)) {
                    manager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, target);
                }
            }
        } catch (SecurityException e) {
            manager.removeUpdates(listener);
            return Tasks.forException(e);
        }
        synchronized (REGISTRATIONS) {
            REGISTRATIONS.put(callback, () -> manager.removeUpdates(listener));
        }
        return Tasks.forResult(null);
    }

    /** Stops the updates of the callback; does nothing if it has none. */
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        Runnable unregister;
        synchronized (REGISTRATIONS) {
            unregister = REGISTRATIONS.remove(callback);
        }
        if (unregister != null) {
            unregister.run();
        }
        return Tasks.forResult(null);
    }
}
