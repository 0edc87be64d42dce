package com.renvavel.shabboszmanim.onboarding;

import com.renvavel.shabboszmanim.models.UserLocation;

import kotlin.io.CloseableKt;

import kotlinx.coroutines.JobSupportKt;

/**
 * Action carrying a location. Two actions are equal when their locations are.
 */
public final class Action$UpdateUserLocation extends JobSupportKt {

    public final UserLocation userLocation;

    public Action$UpdateUserLocation(UserLocation userLocation) {
        this.userLocation = userLocation;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof Action$UpdateUserLocation)) {
            return false;
        } else {
            Action$UpdateUserLocation otherAction = (Action$UpdateUserLocation)other;
            // Equality rests on UserLocation's own equals.
            return CloseableKt.areEqual(this.userLocation, otherAction.userLocation);
        }
    }

    @Override
    public final int hashCode() {
        UserLocation location = this.userLocation;
        // A null location hashes to 0, matching equals on two null locations.
        return location != null ? location.hashCode() : 0;
    }

    @Override
    public final String toString() {
        return "UpdateUserLocation(userLocation=" + this.userLocation + ")";
    }
}
