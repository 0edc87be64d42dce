/*
 * Pairs a geocoding result with the title and optional subtitle shown for it in the list.
 */
package com.renvavel.shabboszmanim.search

import com.google.maps.model.GeocodingResult

data class ListItem(
    val geocodingResult: GeocodingResult,
    val displayStrings: Pair<String, String?>
)
