/*
 * Handles the button click of three dialogs, choosing what to do by kind. Kind 1 stores a
 * candle-lighting offset typed in the settings dialog. Kind 0 stores the GPS candle-lighting
 * offset typed in a dialog opened from the navigation drawer. Any other kind stores the spinner's
 * chosen notification location. The view and fragment must match the kind: an EditText with id
 * editTextCandleLighting for kinds 0 and 1, a Spinner otherwise, and the fragment class each
 * branch casts to, or the cast throws. Results go back through shared preferences, preference
 * summaries, the activity result or the drawer's locationCallback.
 */
package com.renvavel.shabboszmanim.fragments

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.renvavel.easyzmanim_free.R
import com.renvavel.shabboszmanim.activities.SettingsActivity
import com.renvavel.shabboszmanim.activities.CandleLightingPreferenceCallback
import com.renvavel.shabboszmanim.activities.NotificationLocationPreferenceCallback
import com.renvavel.shabboszmanim.models.UserLocation
import com.renvavel.shabboszmanim.services.NotificationIntentService
import com.renvavel.shabboszmanim.utils.AppUtils
import com.renvavel.shabboszmanim.utils.Tools
import com.renvavel.shabboszmanim.utils.addOrUpdateSavedLocation
import com.renvavel.shabboszmanim.utils.getLastLocation
import com.renvavel.shabboszmanim.utils.getSharedPreferencesInt
import com.renvavel.shabboszmanim.utils.putSharedPreferencesInt
import com.renvavel.shabboszmanim.utils.putSharedPreferencesString
import com.renvavel.shabboszmanim.utils.saveCurrentLocation

class NavigationDrawerDialogListener : DialogInterface.OnClickListener {

    private var view: View
    private var fragment: Fragment
    // 0: GPS candle lighting offset from the navigation drawer, 1: candle lighting dialog, otherwise: notification location picker
    private var kind: Int

    constructor(view: View, fragment: Fragment, kind: Int) {
        this.view = view
        this.fragment = fragment
        this.kind = kind
    }

    /**
     * Used by the settings candle-lighting dialog; fixes kind at 1.
     */
    constructor(fragmentCaller : SettingsActivity.CandleLightingDialogFragment, view: View) {
        this.view = view
        this.fragment = fragmentCaller
        kind = 1
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when {
            kind == 1 -> { //Candle lighting listener
                val fragment = this.fragment as SettingsActivity.CandleLightingDialogFragment
                // May be null when no location has been stored yet; both branches below handle
                // that.
                val location = getLastLocation(fragment.activity)
                try {
                    val editText = view.findViewById<EditText>(R.id.editTextCandleLighting)
                    // An empty or non-numeric entry throws NumberFormatException, which is caught
                    // below. The toast is then shown and nothing is saved.
                    val offset = editText.text.toString().toInt()
                    // A specific saved location keeps the offset in its own record. A GPS
                    // location, or no location at all, sets the default kept under
                    // "autoLocateCLofset".
                    if (location != null && !location.isGPSLocation) { //current location is set here.
                        location.candleLightingOffset = offset
                        addOrUpdateSavedLocation(fragment.activity, location)
                    } else { //saved as default
                        putSharedPreferencesInt(offset, fragment.activity, "autoLocateCLofset")
                    }
                    // For example, with a non-GPS location and input "20", both the saved record
                    // and the current location get 20. With a GPS location, the default preference
                    // and the current location get 20.
                    if (location != null) { //Also update current location if set
                        location.candleLightingOffset = offset
                        saveCurrentLocation(fragment.activity, location)
                    }
                    // The callback gives access to the settings fragment, so the preference
                    // summary can be refreshed with the new offset.
                    val callback = fragment.callback as CandleLightingPreferenceCallback
                    val outer = callback.outer
                    val text = outer.candleLightingSummary
                    callback.preference.summary = text
                    // The result intent carries the location, which can be null, so the calling
                    // screen can react to the change.
                    outer.activity!!.setResult(Activity.RESULT_OK, Intent().putExtra(
                        "result", location))
                    dialog.dismiss()
                } catch (e: Exception) {
                    Toast.makeText(fragment.activity, R.string.zman_minutes_error, Toast.LENGTH_LONG).show()
                    AppUtils.sendNonFatalException(e)
                    FirebaseCrashlytics.getInstance().log("error? ")
                }
            }
            kind == 0 -> {
                val fragment = this.fragment as NavigationDrawer
                try {
                    val editText: EditText = view.findViewById(R.id.editTextCandleLighting)
                    val time: Int = editText.text.toString().toInt()
                    // 18 is the value returned when no offset has been stored.
                    val currentOffset: Int = getSharedPreferencesInt(
                        18, fragment.activity, "autoLocateCLofset")
                    // For example, with a stored 18 and input 18, only the dismiss and the event
                    // happen. With input 20, the value is stored, the notification service is
                    // restarted and the GPS location is recomputed through changeLocation(null,
                    // …).
                    if (time != currentOffset) {
                        putSharedPreferencesInt(time, fragment.activity, "autoLocateCLofset")
                        //restart notification 'worker'
                        fragment.requireActivity().startService(Intent(fragment.context, NotificationIntentService::class.java))

                        fragment.locationCallback!!.changeLocation(null, true)
                    }
                    dialog.dismiss()
                    // The event is sent whether or not the offset changed, but only when the input
                    // parsed.
                    AppUtils.sendEvent(
                        null,
                        "gps_time_changed_from_nav_drawer"
                    )
                } catch (e: Exception) {
                    Toast.makeText(fragment.activity, R.string.zman_minutes_error, Toast.LENGTH_LONG).show()
                    AppUtils.sendNonFatalException(e)
                }
            }
            else -> {
                val spinner = view as Spinner
                val fragment = this.fragment as SettingsActivity.LocationPickerDialogFragment
                val location = spinner.selectedItem as UserLocation
                try {
                    // The chosen location is stored as JSON under "alertLocation". If serializing
                    // fails, the error is reported and the summary, result and restart below still
                    // run.
                    putSharedPreferencesString(fragment.context, "alertLocation",
                        Tools.MAPPER.toJson(location))
                } catch (e: Exception) {
                    AppUtils.sendNonFatalException(e)
                }
                val outer = (fragment.callback as NotificationLocationPreferenceCallback).outer
                outer.locationForNotifPref!!.summary = location.displayName
                outer.activity!!.setResult(Activity.RESULT_OK)
                if (location.isGPSLocation) {
                    AppUtils.sendEvent(
                        null,
                        "notification_set_to_gps_location"
                    )
                } else {
                    AppUtils.sendEvent(
                        null,
                        "notification_set_to_specific_location"
                    )
                }
                // Restarts the notification service so that it picks up the newly chosen location.
                outer.restartNotificationService(
                    Intent(outer.activity, NotificationIntentService::class.java)
                )
            }
        }
    }

}
