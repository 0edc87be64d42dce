// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics SDK), whose
// servers can't be had here: events and user properties are written to the Android log instead.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private volatile boolean collectionEnabled = true;

    private FirebaseAnalytics() {
    }

    /** One instance per process; the context is not needed to write to the log. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        if (collectionEnabled) {
            Log.i(TAG, "event " + name + " " + describe(params));
        }
    }

    public void setUserProperty(String name, String value) {
        if (collectionEnabled) {
            Log.i(TAG, "user property " + name + "=" + value);
        }
    }

    /** While disabled, events and user properties are dropped. */
    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        Log.i(TAG, "collection " + (enabled ? "enabled" : "disabled"));
    }

    @SuppressWarnings("deprecation") // Bundle.get(String): values of any type are written as text
    private static String describe(Bundle params) {
        Map<String, Object> sorted = new TreeMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                sorted.put(key, params.get(key));
            }
        }
        return sorted.toString();
    }
}
