package com.renvavel.shabboszmanim.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.TaskExecutors
import com.renvavel.shabboszmanim.models.UserLocation
import kotlinx.coroutines.CompletableDeferred

// Only the priority is set here, so every other request field keeps the builder default.
val locationRequest: LocationRequest =
    LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 10000L).build()

/**
 * Suspends the caller until the settings check finishes. The success and failure listeners both
 * run on the main thread and complete the same deferred: null when the settings are satisfied,
 * else the exception whose resolution asks the user to change them.
 */
suspend fun Context.checkForLocationSettingsError(): ResolvableApiException? {
    val deferred = CompletableDeferred<ResolvableApiException?>()
    val task = LocationServices.getSettingsClient(this)
        .checkLocationSettings(LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build())
    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { deferred.complete(null) }
    task.addOnFailureListener(TaskExecutors.MAIN_THREAD) { deferred.complete(it as? ResolvableApiException) }
    return deferred.await()
}

fun Context.hasLocationPermission(): Boolean =
    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

private fun readLocation(context: Context?, key: String): UserLocation? =
    getSharedPreferencesString(context, key, "").takeIf { it.isNotEmpty() }
        ?.let { Tools.MAPPER.fromJson(it, UserLocation::class.java) }

/** The location the main screen shows, written by saveCurrentLocation. */
fun getLastLocation(context: Context?): UserLocation? = readLocation(context, "current_location")

fun saveCurrentLocation(context: Context?, userLocation: UserLocation) =
    putSharedPreferencesString(context, "current_location", Tools.MAPPER.toJson(userLocation))

/** The last GPS location, with the GPS default offset "autoLocateCLofset" as it stands now. */
fun getLastGPSLocation(context: Context?): UserLocation? = readLocation(context, "last_gps_location")
    ?.apply { candleLightingOffset = getSharedPreferencesInt(18, context, "autoLocateCLofset") }

/** The location the weekly notification and the alarm are for. */
fun getAlertLocation(context: Context?): UserLocation? = readLocation(context, "alertLocation")

fun getSavedLocations(context: Context?): Array<UserLocation> =
    Tools.MAPPER.fromJson(getSharedPreferencesString(context, "saved_locations", "[]"), Array<UserLocation>::class.java)

private fun UserLocation.sameCoordinates(other: UserLocation) =
    latitude == other.latitude && longitude == other.longitude

/** Replaces the saved location at the same coordinates, or appends it. */
fun addOrUpdateSavedLocation(context: Context?, userLocation: UserLocation) {
    val locations = getSavedLocations(context).toMutableList()
    val index = locations.indexOfFirst { it.sameCoordinates(userLocation) }
    if (index == -1) locations.add(userLocation) else locations[index] = userLocation
    putSharedPreferencesString(context, "saved_locations", Tools.MAPPER.toJson(locations))
}

fun deleteSavedLocation(context: Context?, userLocation: UserLocation) {
    val locations = getSavedLocations(context).filterNot { it.sameCoordinates(userLocation) }
    putSharedPreferencesString(context, "saved_locations", Tools.MAPPER.toJson(locations))
}
