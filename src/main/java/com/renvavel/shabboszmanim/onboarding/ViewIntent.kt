package com.renvavel.shabboszmanim.onboarding

import com.google.android.gms.common.api.ResolvableApiException

/**
 * What the view model asks the onboarding screen to do.
 */
sealed class ViewIntent {
    object RequestPermission : ViewIntent()
    object ContinueWithoutLocation : ViewIntent()
    object Continue : ViewIntent()

    /**
     * Intent carrying the exception whose resolution asks the user to change location settings.
     */
    data class RequestLocationSetting(val resolvableApiException: ResolvableApiException) : ViewIntent()
}
