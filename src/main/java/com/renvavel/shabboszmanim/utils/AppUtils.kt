package com.renvavel.shabboszmanim.utils

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

object AppUtils {
    /**
     * The app's analytics instance, set in MyApplication.onCreate.
     */
    lateinit var mFirebaseAnalytics: FirebaseAnalytics

    @JvmStatic
    fun sendEvent(params: Bundle?, event: String) {
        mFirebaseAnalytics.logEvent(event, params)
    }

    @JvmStatic
    fun sendNonFatalException(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    /**
     * The alarm shows over other apps, which needs the "display over other apps" grant.
     */
    @JvmStatic
    fun isOverlayPermissionNeeded(context: Context): Boolean = !Settings.canDrawOverlays(context)
}

fun sendEvent(params: Bundle?, event: String) = AppUtils.sendEvent(params, event)

fun Exception.sendNonFatalException() = AppUtils.sendNonFatalException(this)
