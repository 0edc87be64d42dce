package com.renvavel.shabboszmanim.geocoding;

import android.location.Address;
import android.text.TextUtils;

import com.google.maps.model.AddressComponent;
import com.google.maps.model.AddressComponentType;
import com.google.maps.model.GeocodingResult;

/**
 * Helpers that turn geocoder output into a display name or an Israel check.
 */
public abstract class CustomGeocoder {

    /**
     * Try to return a useful place name from the given Address.
     * @param address Address to extract place name from.
     * @return Extracted place name.
     */
    public static String getDisplayNameFromAddress(Address address) {
        // Result is at most "place, region": sub-locality wins over locality, and admin area wins
        // over sub-admin area. E.g. sub-locality "Midwood", admin area "New York" gives "Midwood,
        // New York".
        StringBuilder sb = new StringBuilder();
        if(!TextUtils.isEmpty(address.getSubLocality())) {
            sb.append(address.getSubLocality())
                    .append(", ");
        }
        else if(!TextUtils.isEmpty(address.getLocality())) {
            sb.append(address.getLocality())
                    .append(", ");
        }
        if(!TextUtils.isEmpty(address.getAdminArea())) {
            sb.append(address.getAdminArea());
        }
        else if(!TextUtils.isEmpty(address.getSubAdminArea())) {
            sb.append(address.getSubAdminArea());
        }
        // A place with no region drops the ", " that followed it.
        if(sb.toString().endsWith(", ")) {
            sb.setLength(sb.length() - 2);
        }
        // The postal code is used only when no other part was added. If every field is empty, the
        // result is "".
        if(sb.length() == 0 && !TextUtils.isEmpty(address.getPostalCode())) {
            sb.append(address.getPostalCode());
        }

        return sb.toString();
    }

    /**
     * A quick, not foolproof check whether a given geocoded address is located in Israel.
     * @param result A result from GeocodingApi.
     * @return True if the address is in Israel.
     */
    public static boolean isInIsrael(GeocodingResult result){
        if(result == null) {
            return false;
        }
        // The first component typed "country" decides the answer. With no such component, or a
        // null result, this returns false.
        for (AddressComponent component : result.addressComponents) {
            for (AddressComponentType type : component.types) {
                if(type.toString().equals("country")) {
                    // Compares against the two-letter country code, not the long country name.
                    return component.shortName.equals("IL");
                }
            }
        }
        return false;
    }
}
