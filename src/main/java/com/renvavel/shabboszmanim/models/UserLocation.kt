/*
 * Holds one place as a mutable, parcelable data class with coordinates, elevation, an in-Israel
 * flag, a candle-lighting offset, a time zone ID and a GPS flag. A device fix is applied to an
 * existing instance through either setLocationFromGPS overload. A geocoded address or result goes
 * through the companion buildFor factories. The GPS setters also fill elevation, the offset from
 * shared preferences and the device's default time zone. The address-based paths leave those three
 * at their constructor defaults. writeToParcel and CREATOR must keep the same field order.
 */
package com.renvavel.shabboszmanim.models

import android.content.Context
import android.location.Address
import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.google.maps.model.GeocodingResult
import com.google.maps.model.LatLng
import com.renvavel.shabboszmanim.geocoding.CustomGeocoder
import com.renvavel.shabboszmanim.utils.getFormattedTitleAndSubtitle
import com.renvavel.shabboszmanim.utils.getSharedPreferencesInt
import java.util.Locale
import java.util.TimeZone

/**
 * Equality and hashCode cover all eight constructor properties, so two locations with the same
 * name but different coordinates are not equal.
 */
@Suppress("unused")
data class UserLocation(
    @JvmField var displayName: String = "",
    @JvmField var longitude: Double = 0.0,
    @JvmField var latitude: Double = 0.0,
    @JvmField var elevation: Double = 0.toDouble(),
    @JvmField var inIsrael: Boolean = false,
    @JvmField var candleLightingOffset: Int = 18,
    @JvmField var timeZoneCode: String? = "",
    @JvmField var isGPSLocation: Boolean = false
) : Parcelable {

    fun setLocationFromGPS(
        location: Location,
        address: Address,
        context: Context,
    ) {
        displayName = CustomGeocoder.getDisplayNameFromAddress(address)
        longitude = location.longitude
        latitude = location.latitude
        elevation = location.altitude
        // When the address has no country code, the default locale's country decides instead; for
        // example, a device set to an "IL" locale marks a code-less address as in Israel.
        inIsrael = (address.countryCode ?: Locale.getDefault().country).equals("IL", ignoreCase = true)
        // Falls back to 18 when no stored value exists under that key.
        candleLightingOffset = getSharedPreferencesInt(18, context, "autoLocateCLofset")
        // Takes the device's current zone, not one derived from the coordinates.
        timeZoneCode = TimeZone.getDefault().id
        isGPSLocation = true
    }

    fun setLocationFromGPS(
        location: Location,
        geocodingResult: GeocodingResult,
        context: Context,
    ) {
        displayName = geocodingResult.getFormattedTitleAndSubtitle()
        longitude = location.longitude
        latitude = location.latitude
        elevation = location.altitude
        inIsrael = CustomGeocoder.isInIsrael(geocodingResult)
        candleLightingOffset = getSharedPreferencesInt(18, context, "autoLocateCLofset")
        timeZoneCode = TimeZone.getDefault().id
        isGPSLocation = true
    }

    private fun setLocationFromAddress(address: Address) {
        displayName = CustomGeocoder.getDisplayNameFromAddress(address)
        longitude = address.longitude
        latitude = address.latitude
        // A null country code leaves inIsrael unchanged, which is false for a fresh instance from
        // buildFor.
        if (address.countryCode != null) inIsrael = address.countryCode.equals("IL", ignoreCase = true)
        isGPSLocation = false
    }

    private fun setLocationFromGeocodingResult(result: GeocodingResult) {
        displayName = result.getFormattedTitleAndSubtitle()
        inIsrael = CustomGeocoder.isInIsrael(result)
        val location: LatLng = result.geometry.location
        latitude = location.lat
        longitude = location.lng
        isGPSLocation = false
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns only the name, so string templates and adapters that call toString show just the
     * display name.
     */
    override fun toString(): String {
        return displayName
    }

    /**
     * Booleans are written as 1/0 ints, and the eight writes must stay in the order
     * createFromParcel reads them back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(displayName)
        out.writeDouble(longitude)
        out.writeDouble(latitude)
        out.writeDouble(elevation)
        out.writeInt(if (inIsrael) 1 else 0)
        out.writeInt(candleLightingOffset)
        out.writeString(timeZoneCode)
        out.writeInt(if (isGPSLocation) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserLocation> = object : Parcelable.Creator<UserLocation> {
            // Arguments map positionally onto the constructor in the write order. displayName is a
            // non-null String when written, so the !! holds for parcels made by writeToParcel;
            // timeZoneCode may come back null.
            override fun createFromParcel(parcel: Parcel): UserLocation {
                return UserLocation(
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<UserLocation?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Starts from constructor defaults, so elevation is 0.0, the offset is 18 and timeZoneCode
         * is empty.
         */
        fun buildFor(address: Address): UserLocation {
            val userLocation = UserLocation()
            userLocation.setLocationFromAddress(address)
            return userLocation
        }

        fun buildFor(geocodingResult: GeocodingResult): UserLocation {
            val userLocation = UserLocation()
            userLocation.setLocationFromGeocodingResult(geocodingResult)
            return userLocation
        }
    }
}
