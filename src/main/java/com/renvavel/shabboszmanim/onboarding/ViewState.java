package com.renvavel.shabboszmanim.onboarding;

import com.renvavel.shabboszmanim.models.UserLocation;

/**
 * Base onboarding state. Subclasses override the getter.
 */
public abstract class ViewState {

    public final UserLocation userLocation;

    public ViewState(UserLocation userLocation) {
        this.userLocation = userLocation;
    }

    public UserLocation getUserLocation() {
        return this.userLocation;
    }
}
