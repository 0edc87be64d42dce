/*
 * Runs the onboarding location step. The UI calls the suspending performAction with an Action,
 * which checks permission and location settings through context extensions. The result either
 * replaces the ViewState held in a StateFlow that starts at Default or emits a one-shot ViewIntent
 * the screen must act on. Most transitions that change state carry the current userLocation
 * forward.
 */
package com.renvavel.shabboszmanim.onboarding

import androidx.lifecycle.ViewModel
import com.renvavel.shabboszmanim.application.MyApplication
import com.renvavel.shabboszmanim.utils.checkForLocationSettingsError
import com.renvavel.shabboszmanim.utils.hasLocationPermission
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class OnboardingViewModel : ViewModel() {
    private val context = MyApplication.context

    private val _mutableFlowOfState = MutableStateFlow<ViewState>(ViewState.Default())
    val flowOfViewState: StateFlow<ViewState> = _mutableFlowOfState

    /**
     * Has no replay or buffer, so emit suspends until current collectors take the intent, and an
     * intent emitted with no collector is dropped.
     */
    private val _mutableFlowOfIntent = MutableSharedFlow<ViewIntent>()
    val flowOfViewIntent = _mutableFlowOfIntent

    suspend fun performAction(action: Action) {
        when (action) {
            // Permission is checked before settings, and a missing permission stops here without
            // touching state.
            Action.RequestLocation -> {
                val hasLocationPermission = context.hasLocationPermission()

                if (!hasLocationPermission) {
                    _mutableFlowOfIntent.emit(ViewIntent.RequestPermission)
                    return
                }

                // A null result means the location settings are satisfied.
                val exception = context.checkForLocationSettingsError()
                if (exception == null) {
                    // Switches to the GPS state but keeps whatever userLocation the previous state
                    // had, possibly null.
                    _mutableFlowOfState.value = ViewState.GPSLocationSet(_mutableFlowOfState.value.userLocation)
                } else {
                    _mutableFlowOfIntent.emit(ViewIntent.RequestLocationSetting(exception))
                    return
                }
            }
            Action.UseSavedLocation -> {
                val viewState = _mutableFlowOfState.value

                // Without a saved location the screen is told to move on instead of entering
                // UserLocationSet.
                if (viewState.userLocation == null) {
                    _mutableFlowOfIntent.emit(ViewIntent.ContinueWithoutLocation)
                    return
                }

                _mutableFlowOfState.value = ViewState.UserLocationSet(viewState.userLocation)
            }
            Action.Continue -> {
                _mutableFlowOfIntent.emit(ViewIntent.Continue)
                return
            }
            Action.Skip -> _mutableFlowOfIntent.emit(ViewIntent.ContinueWithoutLocation)
            is Action.UpdateUserLocation -> {
                val viewState = _mutableFlowOfState.value
                // With both null, the state resets to Default. A null action location with an
                // existing one leaves the state as it is. Any non-null action location becomes
                // UserLocationSet.
                if (viewState.userLocation == null && action.userLocation == null) {
                    _mutableFlowOfState.value = ViewState.Default()
                    return
                }

                action.userLocation?.also {
                    _mutableFlowOfState.value = ViewState.UserLocationSet(it)
                }
            }
            Action.Reset -> _mutableFlowOfState.value = ViewState.Default()
            // Same outcome as RequestLocation but skips the permission check.
            Action.CheckLocationSettings -> {
                val exception = context.checkForLocationSettingsError()
                if (exception == null) {
                    _mutableFlowOfState.value = ViewState.GPSLocationSet(_mutableFlowOfState.value.userLocation)
                } else {
                    _mutableFlowOfIntent.emit(ViewIntent.RequestLocationSetting(exception))
                    return
                }
            }
            Action.CheckLocationPermission -> {
                val hasLocationPermission = context.hasLocationPermission()

                // When permission is already granted, nothing is emitted and the state is
                // unchanged.
                if (!hasLocationPermission) {
                    _mutableFlowOfIntent.emit(ViewIntent.RequestPermission)
                    return
                }
            }
        }
    }
}
