package com.renvavel.shabboszmanim.activities

import androidx.preference.Preference

/**
 * The candle lighting dialog's callback: the settings fragment and the preference whose summary
 * follows the new offset.
 */
class SettingsPreferenceCallback3(
    val outer: SettingsActivity.MyPreferenceFragment,
    val preference: Preference
) : SettingsActivity.CandleLightingDialogFragment.Callback

/**
 * The notification location picker's callback: the settings fragment that shows the choice.
 */
class SettingsPreferenceCallback6(
    val outer: SettingsActivity.MyPreferenceFragment
) : SettingsActivity.LocationPickerDialogFragment.Callback
