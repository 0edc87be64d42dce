/*
 * Turns Google Maps callback requests for geocoding, reverse geocoding, elevation and time zone
 * into suspend functions that share one lazily built GeoApiContext. Each call suspends until its
 * callback fires. It then resumes with the value, or logs a Crashlytics message and rethrows the
 * failure. The two geocoders are also offered wrapped in MemoryCachingApiCall, so repeated keys
 * skip the network.
 */
package com.renvavel.shabboszmanim.utils

import android.util.LruCache
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.maps.ElevationApi
import com.google.maps.GeoApiContext
import com.google.maps.GeocodingApi
import com.google.maps.PendingResult
import com.google.maps.TimeZoneApi
import com.google.maps.model.ElevationResult
import com.google.maps.model.GeocodingResult
import com.google.maps.model.LatLng
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object PlacesLookup {

    class ReverseGeocode : ApiCall<LatLng, List<GeocodingResult>> {
        override suspend fun get(key: LatLng): List<GeocodingResult> {
            // suspendCoroutine keeps the coroutine suspended until onResult or onFailure resumes
            // it.
            return suspendCoroutine { continuation ->
                GeocodingApi.reverseGeocode(geoContext, key).apply {
                    // Results use the device's current default language, such as "en". The cache
                    // key is only the coordinate, so a cached entry keeps the language it was
                    // first fetched in.
                    language(Locale.getDefault().language)
                }.setCallback(object : PendingResult.Callback<Array<GeocodingResult>> {
                    override fun onResult(results: Array<GeocodingResult>?) {
                        // A null array becomes an empty list and null entries are dropped, so [r1,
                        // null] gives [r1]. Callers always get a non-null list.
                        continuation.resume(results?.filterNotNull() ?: emptyList())
                    }

                    override fun onFailure(e: Throwable) {
                        FirebaseCrashlytics.getInstance().log("ReverseGeocode failed")
                        // Crashlytics records only a message here; the exception itself is thrown
                        // from get at the suspension point.
                        continuation.resumeWithException(e)
                    }
                })
            }
        }
    }

    class Geocode : ApiCall<String, List<GeocodingResult>> {
        override suspend fun get(key: String): List<GeocodingResult> {
            return suspendCoroutine { continuation ->
                GeocodingApi.geocode(geoContext, key).apply {
                    language(Locale.getDefault().language)
                }.setCallback(object : PendingResult.Callback<Array<GeocodingResult>> {
                    override fun onResult(results: Array<GeocodingResult>?) {
                        // Uses the same null handling as ReverseGeocode: a missing array yields an
                        // empty list, not an error.
                        continuation.resume(results?.filterNotNull() ?: emptyList())
                    }

                    override fun onFailure(e: Throwable) {
                        FirebaseCrashlytics.getInstance().log("Geocode failed")
                        continuation.resumeWithException(e)
                    }
                })
            }
        }
    }

    /**
     * Built on the first request from any of the calls here, then reused by all of them.
     */
    private val geoContext: GeoApiContext by lazy {
        GeoApiContext.Builder().apply {
            // the maps.apiKey and maps.baseUrl settings point it at another server
            apiKey(System.getProperty("maps.apiKey", "YOUR_MAPS_API_KEY"))
            baseUrlOverride(System.getProperty("maps.baseUrl"))
        }.build()
    }

    /**
     * A one-entry cache holds only the latest coordinate, so a new location evicts the previous
     * one. The geocode cache keeps the 25 most recently used query strings.
     */
    val cachingReverseGeocodeApiCall = MemoryCachingApiCall(ReverseGeocode(), LruCache(1))
    val cachingGeocodeApiCall = MemoryCachingApiCall(Geocode(), LruCache(25))

    suspend fun getElevation(latLng: LatLng): ElevationResult {
        return suspendCoroutine { continuation ->
            ElevationApi.getByPoint(geoContext, latLng).setCallback(object : PendingResult.Callback<ElevationResult> {
                override fun onResult(result: ElevationResult?) {
                    // The return type is non-null, so a missing result reaches the caller as a
                    // NullPointerException.
                    if (result == null) {
                        continuation.resumeWithException(NullPointerException())
                    } else {
                        continuation.resume(result)
                    }
                }

                override fun onFailure(e: Throwable) {
                    FirebaseCrashlytics.getInstance().log("GetElevation failed")
                    continuation.resumeWithException(e)
                }
            })
        }
    }

    suspend fun getTimeZone(latLng: LatLng): TimeZone {
        return suspendCoroutine { continuation ->
            TimeZoneApi.getTimeZone(geoContext, latLng).setCallback(object : PendingResult.Callback<TimeZone> {
                override fun onResult(result: TimeZone?) {
                    if (result == null) {
                        // As in getElevation, a null time zone surfaces as a NullPointerException.
                        continuation.resumeWithException(NullPointerException())
                    } else {
                        continuation.resume(result)
                    }
                }

                override fun onFailure(e: Throwable) {
                    FirebaseCrashlytics.getInstance().log("GetTimeZone failed")
                    continuation.resumeWithException(e)
                }
            })
        }
    }
}
