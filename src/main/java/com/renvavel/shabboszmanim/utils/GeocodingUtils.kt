package com.renvavel.shabboszmanim.utils

import com.google.maps.model.AddressComponentType
import com.google.maps.model.GeocodingResult

/**
 * The result's address components by type, e.g. LOCALITY -> "Brooklyn".
 */
fun GeocodingResult.organizeAddressComponents(): Map<AddressComponentType, String> =
    addressComponents.flatMap { component -> component.types.map { it to component.longName } }.toMap()

/**
 * Title: the place's name (locality, else sub-locality or the first component); subtitle: "region,
 * country", with either part left out when the result lacks it.
 */
fun GeocodingResult.getTitleAndSubtitle(): Pair<String, String> {
    val components = organizeAddressComponents()
    val title = components[AddressComponentType.LOCALITY]
        ?: components[AddressComponentType.SUBLOCALITY]
        ?: addressComponents.firstOrNull()?.longName ?: ""
    val subtitle = listOfNotNull(
        components[AddressComponentType.ADMINISTRATIVE_AREA_LEVEL_1],
        components[AddressComponentType.COUNTRY]
    ).filter { it != title }.joinToString(", ")
    return title to subtitle
}

fun GeocodingResult.getFormattedTitleAndSubtitle(): String {
    val (title, subtitle) = getTitleAndSubtitle()
    return if (subtitle.isEmpty()) title else "$title, $subtitle"
}
