package com.renvavel.shabboszmanim.activities

import androidx.preference.Preference

/**
 * The candle lighting dialog's callback: the settings fragment and the preference whose summary
 * follows the new offset.
 */
class CandleLightingPreferenceCallback(
    val outer: SettingsActivity.MyPreferenceFragment,
    val preference: Preference
) : SettingsActivity.CandleLightingDialogFragment.Callback

/**
 * The notification location picker's callback: the settings fragment that shows the choice.
 */
class NotificationLocationPreferenceCallback(
    val outer: SettingsActivity.MyPreferenceFragment
) : SettingsActivity.LocationPickerDialogFragment.Callback
