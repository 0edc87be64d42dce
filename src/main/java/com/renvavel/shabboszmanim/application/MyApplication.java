package com.renvavel.shabboszmanim.application;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.gms.ads.internal.client.zzej;
import com.google.android.gms.internal.measurement.zzcs;
import com.google.android.gms.internal.measurement.zzdf;
import com.google.android.gms.internal.measurement.zzee;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.renvavel.shabboszmanim.utils.Tools;

import java.util.Locale;

import okio.Okio;

/**
 * Application subclass that sets up crash reporting, analytics and notification channels once per
 * process start.
 */
public class MyApplication extends Application {

    public static MyApplication context;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Set first so that code run later can reach the application through this static field.
        context = this;

        //reenable crashlytics if needed
        CrashlyticsCore core = FirebaseCrashlytics.getInstance().core;
        // Always TRUE, so every "enabled != null" test below holds and the null branches never
        // run.
        Boolean enabled = Boolean.TRUE;
        zzej dataCollectionArbiter = core.dataCollectionArbiter;
        synchronized (dataCollectionArbiter) {
            if (enabled != null) {
                dataCollectionArbiter.zze_2 = false;
            }
            Boolean collectionEnabled;
            if (enabled != null) {
                collectionEnabled = enabled;
            } else {
                FirebaseApp firebaseApp = (FirebaseApp) dataCollectionArbiter.zzc;
                firebaseApp.checkNotDeleted();
                collectionEnabled = dataCollectionArbiter.getDataCollectionValueFromManifest(firebaseApp.applicationContext);
            }
            dataCollectionArbiter.zzh = collectionEnabled;
            SharedPreferences.Editor editor = ((SharedPreferences) dataCollectionArbiter.zzf).edit();
            if (enabled != null) {
                // The flag is saved as true on every start, so collection stays on across
                // restarts.
                editor.putBoolean("firebase_crashlytics_collection_enabled", true);
            } else {
                editor.remove("firebase_crashlytics_collection_enabled");
            }
            editor.apply();
            // resolve or reset the pending data collection task to match the new setting
            synchronized (dataCollectionArbiter.zzb) {
                if (dataCollectionArbiter.isAutomaticDataCollectionEnabled()) {
                    // zzd is true once the current zzg task has been completed, so trySetResult
                    // runs at most once per task.
                    if (!dataCollectionArbiter.zzd) {
                        ((TaskCompletionSource) dataCollectionArbiter.zzg).trySetResult(null);
                        dataCollectionArbiter.zzd = true;
                    }
                } else if (dataCollectionArbiter.zzd) {
                    // A fresh, uncompleted task replaces the finished one when collection is off
                    // again.
                    dataCollectionArbiter.zzg = new TaskCompletionSource();
                    dataCollectionArbiter.zzd = false;
                }
            }
        }

        // Obtain the FirebaseAnalytics instance
        Okio.mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
        zzee analyticsService = Okio.mFirebaseAnalytics.zzb;
        // Passes the same always-TRUE flag to the analytics service.
        analyticsService.zzU(new zzcs(analyticsService, enabled, 0));

        // record the device's display language as a user property
        String displayLanguage = Locale.getDefault().getDisplayLanguage();
        zzee languageService = Okio.mFirebaseAnalytics.zzb;
        languageService.zzU(new zzdf(languageService, null, "language", displayLanguage, false));

        // Runs on every process start, after analytics is set up.
        Tools.initNotificationChannels(this);
    }

}
