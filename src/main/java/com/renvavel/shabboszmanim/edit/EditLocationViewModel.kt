/*
 * Turns the map's center coordinate into a place summary for the location editor. Writing a
 * coordinate to _mapViewportFlow wakes the collector started in init. That collector publishes
 * Loading on infoLookupFlow, runs the reverse geocode, time zone and elevation lookups
 * concurrently, then publishes one Data state that combines their results with the coordinate.
 */
package com.renvavel.shabboszmanim.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.renvavel.shabboszmanim.geocoding.CustomGeocoder
import com.renvavel.shabboszmanim.utils.PlacesLookup
import com.renvavel.shabboszmanim.utils.getFormattedTitleAndSubtitle
import java.util.TimeZone
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class EditLocationViewModel: ViewModel() {
    /**
     * Starts at (0.0, 0.0), so a lookup for that point runs as soon as collection begins.
     * StateFlow drops a value equal to the current one, so setting the same coordinate again
     * starts no new lookup.
     */
    val _mapViewportFlow = MutableStateFlow(
        LatLng(0.0, 0.0)
    )

    val _infoLookupFlow = MutableStateFlow<InfoLookupStates>(
        InfoLookupStates.Initial.INSTANCE
    )

    /**
     * Observers see Initial first, then a Loading and Data pair for each coordinate that is
     * processed.
     */
    val infoLookupFlow: StateFlow<InfoLookupStates> = _infoLookupFlow

    init {
        viewModelScope.launch {
            // Emissions are handled one at a time. Coordinates set while a lookup runs are
            // conflated, so only the latest one is processed after the current Data is published.
            _mapViewportFlow.collect() { mapMidCoordinates ->
                _infoLookupFlow.value = InfoLookupStates.Loading.INSTANCE
                // Place name, time zone and elevation are looked up in parallel; failures fall back to defaults
                val geocodeFuture= async {
                    try {
                        val googleLatLng =
                            com.google.maps.model.LatLng(
                                mapMidCoordinates.latitude,
                                mapMidCoordinates.longitude
                            )
                        // An empty result list gives null, the same as a thrown exception.
                        PlacesLookup.cachingReverseGeocodeApiCall.get(googleLatLng).firstOrNull()
                    } catch (_: Exception) {
                        null
                    }
                }
                val timeZoneFuture = async {
                    try {
                        val googleLatLng =
                            com.google.maps.model.LatLng(
                                mapMidCoordinates.latitude,
                                mapMidCoordinates.longitude
                            )
                        PlacesLookup.getTimeZone(googleLatLng)
                    } catch (_: Exception) {
                        TimeZone.getDefault()
                    }
                }
                val elevationFuture= async {
                    try {
                        val googleLatLng =
                            com.google.maps.model.LatLng(
                                mapMidCoordinates.latitude,
                                mapMidCoordinates.longitude
                            )
                        PlacesLookup.getElevation(googleLatLng).elevation
                    } catch (_: Exception) {
                        0.0
                    }
                }

                // The geocode result is awaited on its own because it feeds both the title and the
                // Israel check. A null result yields an empty title.
                val geocoded = geocodeFuture.await()
                _infoLookupFlow.value = InfoLookupStates.Data(
                    geocoded?.getFormattedTitleAndSubtitle() ?: "",
                    timeZoneFuture.await(),
                    elevationFuture.await(),
                    CustomGeocoder.isInIsrael(geocoded),
                    mapMidCoordinates,
                )
            }
        }
    }
}
