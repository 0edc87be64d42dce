/*
 * Turns typed search text into search states for the UI, and completes a chosen geocoding result
 * with time zone and elevation. Text goes into the query flow, and a collector started in the view
 * model's scope geocodes it through the caching lookup. It keeps only results that have both a
 * title and a subtitle, then writes NoResults, Loading, Results or Error into the state flow. The
 * UI reads that flow after a 300 ms debounce. fillInLocationData runs its two lookups at the same
 * time and falls back to defaults when either fails.
 */
package com.renvavel.shabboszmanim.search

import android.net.TrafficStats
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.maps.model.GeocodingResult
import com.renvavel.shabboszmanim.models.UserLocation
import com.renvavel.shabboszmanim.utils.PlacesLookup
import com.renvavel.shabboszmanim.utils.getTitleAndSubtitle
import com.renvavel.shabboszmanim.utils.organizeAddressComponents
import com.renvavel.shabboszmanim.utils.sendNonFatalException
import java.util.TimeZone
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class LocationSearchViewModel : ViewModel() {

    /**
     * A StateFlow skips values equal to the current one, so retyping the same query does not rerun
     * the search. While a lookup runs, newer queries are conflated and only the latest is
     * processed afterwards.
     */
    private val _queryUpdateFlow = MutableStateFlow("")
    internal val _searchStateFlow = MutableStateFlow<SearchViewStates>(SearchViewStates.NoResults.INSTANCE)

    // Search states are debounced before reaching the UI
    @OptIn(FlowPreview::class)
    val searchStateFlow: Flow<SearchViewStates> = _searchStateFlow.debounce(300)

    init {
        viewModelScope.launch {
            _queryUpdateFlow.collect { query ->

                // Early out conditions for flagging no results
                if (query.isEmpty() || query.length < 2) {
                    _searchStateFlow.value = SearchViewStates.NoResults.INSTANCE
                    return@collect
                }

                // The exception is caught inside collect, so a failed lookup becomes an Error
                // state and later queries are still handled.
                try {
                    //setting the state to loading before continuing with the async network calls
                    _searchStateFlow.value = SearchViewStates.LoadingState.INSTANCE
                    val geocodingResults = PlacesLookup.cachingGeocodeApiCall.get(query)
                    val finalResults = arrayListOf<GeocodingResult>()

                    /**
                     * Preclean:
                     *  we can pre-scan here and eliminate any results not needed.
                     */
                    for (result in geocodingResults) {
                        val components = result.organizeAddressComponents()
                        println(components)
                        val (title, subtitle) = result.getTitleAndSubtitle()
                        // A result whose title or subtitle is empty is dropped.
                        if (title.isNotEmpty() && subtitle.isNotEmpty()) {
                            finalResults += result
                        }
                    }

                    //No usable results were left, so default to No Results state
                    if (finalResults.isEmpty()) {
                        _searchStateFlow.value = SearchViewStates.NoResults.INSTANCE
                        return@collect
                    }

                    //Provide the successfully retrieved result outputs for the UI to display
                    _searchStateFlow.value = SearchViewStates.Results(finalResults)

                } catch (ex: Exception) {
                    _searchStateFlow.value = SearchViewStates.Error(ex)
                }
            }
        }
    }

    fun onSearchTextChange(query: String) {
        _queryUpdateFlow.value = query
    }

    suspend fun fillInLocationData(geocodingResult: GeocodingResult): UserLocation = coroutineScope {

        // Tags socket traffic from this thread with 89 so TrafficStats can attribute it.
        TrafficStats.setThreadStatsTag(89)
        // Both async blocks start at once inside coroutineScope, and the function returns only
        // after both finish.
        val timeZoneData: Deferred<String> = async {
            try {
                PlacesLookup.getTimeZone(geocodingResult.geometry.location).id
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance()
                    .log("Timezone lookup failed")
                ex.sendNonFatalException()
                // A failed lookup falls back to the device's default time zone.
                TimeZone.getDefault().id
            }
        }

        val elevationData = async {
            try {
                PlacesLookup.getElevation(geocodingResult.geometry.location).elevation
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance()
                    .log("Elevation lookup failed")
                ex.sendNonFatalException()
                // A failed lookup gives an elevation of 0.0.
                0.0
            }
        }

        // buildFor runs first, and then the apply block waits for each lookup in turn.
        val result = UserLocation.buildFor(geocodingResult).apply {
            timeZoneCode = timeZoneData.await()
            elevation = elevationData.await()
        }

        result
    }
}
