/*
 * Sets up process-wide state once at app start: keeps the running Application in a static field,
 * turns on crash and analytics collection, stores the device's display language as an analytics
 * user property, and creates the notification channels.
 */
package com.renvavel.shabboszmanim.application;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.renvavel.shabboszmanim.utils.AppUtils;
import com.renvavel.shabboszmanim.utils.Tools;

import java.util.Locale;

public class MyApplication extends Application {

    public static MyApplication context;

    @Override
    public final void onCreate() {
        super.onCreate();
        // The static reference is null until this line runs, so it must not be read before the
        // Application is created.
        context = this;

        //reenable crashlytics if needed
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        // Obtain the FirebaseAnalytics instance
        AppUtils.mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
        AppUtils.mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);

        // record the device's display language as a user property
        String displayLanguage = Locale.getDefault().getDisplayLanguage();
        AppUtils.mFirebaseAnalytics.setUserProperty("language", displayLanguage);

        // Channels are created at startup so that notifications posted later already have their
        // channel.
        Tools.initNotificationChannels(this);
    }

}
