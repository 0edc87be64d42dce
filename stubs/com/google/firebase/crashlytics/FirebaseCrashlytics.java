// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase Crashlytics SDK), whose
// servers can't be had here: log lines and non-fatal exceptions are written to the Android log instead.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private volatile boolean collectionEnabled = true;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        if (collectionEnabled) {
            Log.i(TAG, message);
        }
    }

    public void recordException(Throwable throwable) {
        if (collectionEnabled) {
            Log.e(TAG, "non-fatal exception", throwable);
        }
    }

    /** While disabled, log lines and exceptions are dropped. */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        Log.i(TAG, "collection " + (enabled ? "enabled" : "disabled"));
    }
}
