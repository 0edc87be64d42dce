/*
 * The onboarding screen's requests to its view model form a closed set, so a when expression over
 * Action can cover every case.
 */
package com.renvavel.shabboszmanim.onboarding

import com.renvavel.shabboszmanim.models.UserLocation

/**
 * What the onboarding screen asks of its view model.
 */
sealed class Action {
    object RequestLocation : Action()
    object UseSavedLocation : Action()
    object Skip : Action()
    object Reset : Action()
    object CheckLocationSettings : Action()
    object CheckLocationPermission : Action()
    object Continue : Action()

    /**
     * The only action that carries data, and its location may be null.
     */
    data class UpdateUserLocation(val userLocation: UserLocation?) : Action()
}
