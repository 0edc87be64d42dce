/*
 * Builds the app's settings screen: the activity hosts a preference fragment that links each
 * stored setting to listeners, dialogs and permission requests. Turning notifications or the alarm
 * on goes through a chain of checks: notification permission first, then background location when
 * the alert location is GPS based. When the user answers a request, the result launcher runs the
 * same change listener again, so the checkbox is checked only once every check passes. Each
 * accepted change restarts NotificationIntentService. The nested dialog fragments read and write
 * shared preferences for the Havdalah zman, the candle lighting offset and the alert location.
 */
package com.renvavel.shabboszmanim.activities

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.OpenableColumns
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat.checkSelfPermission
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.commit
import androidx.preference.CheckBoxPreference
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.Preference.OnPreferenceChangeListener
import androidx.preference.PreferenceFragmentCompat

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.renvavel.easyzmanim_free.R
import com.renvavel.shabboszmanim.edit.EditLocationClickListener
import com.renvavel.shabboszmanim.fragments.NavigationDrawerDialogListener
import com.renvavel.shabboszmanim.fragments.OverlaySettingsPopup
import com.renvavel.shabboszmanim.models.UserLocation
import com.renvavel.shabboszmanim.services.NotificationIntentService
import com.renvavel.shabboszmanim.utils.AppUtils
import com.renvavel.shabboszmanim.utils.Logger
import com.renvavel.shabboszmanim.utils.Tools
import com.renvavel.shabboszmanim.utils.getAlertLocation
import com.renvavel.shabboszmanim.utils.getLastLocation
import com.renvavel.shabboszmanim.utils.getSavedLocations
import com.renvavel.shabboszmanim.utils.getSharedPreferencesBoolean
import com.renvavel.shabboszmanim.utils.getSharedPreferencesInt
import com.renvavel.shabboszmanim.utils.getSharedPreferencesString
import com.renvavel.shabboszmanim.utils.hasLocationPermission
import com.renvavel.shabboszmanim.utils.putSharedPreferencesBoolean
import com.renvavel.shabboszmanim.utils.putSharedPreferencesInt
import com.renvavel.shabboszmanim.utils.putSharedPreferencesString

/**
 * Hosts the settings fragment under a toolbar with an up button. Each time it comes back to the
 * foreground while the alarm is on, it checks the overlay permission again.
 */
class SettingsActivity : AppCompatActivity() {

    @SuppressLint("RestrictedApi")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        val toolbar = findViewById<Toolbar>(R.id.app_bar)
        setSupportActionBar(toolbar)

        // The title text is cleared. The !! calls rely on setSupportActionBar having just
        // installed the toolbar, so these two steps must stay in this order.
        supportActionBar!!.title = null
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // replace rather than add, so a recreated activity swaps in a fresh fragment instead of
        // stacking a second one over the fragment the system restored.
        supportFragmentManager.commit {
            replace(R.id.content_frame, MyPreferenceFragment())
        }
    }

    /**
     * This runs on every return to the screen, including coming back from the system overlay
     * settings. So the popup appears again until the permission is granted or the alarm is turned
     * off.
     */
    public override fun onResume() {
        super.onResume()
        // we need to check for the Overlay window permission
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // Reads the same "useAlarm" key that the alarm checkbox persists. The default of false
        // means a user who never touched the alarm never sees the popup.
        val isAlarmOn = sharedPreferences.getBoolean("useAlarm", false)
        if (isAlarmOn) { // only show it if the alarm is on
            if (AppUtils.isOverlayPermissionNeeded(this)) {
                OverlaySettingsPopup().show(supportFragmentManager, true)
            }
        }
    }

    /**
     * This preference fragment handles the setting up of the preferences.
     */
    @SuppressLint("RestrictedApi")
    class MyPreferenceFragment : PreferenceFragmentCompat() {

        /**
         * These are set in onCreatePreferences and stay null until then. The !! uses elsewhere
         * assume that method has already run.
         */
        var candleLightingPref: Preference? = null
        var havdalahPref: Preference? = null
        var havdalahRTPref: Preference? = null
        var locationForNotifPref: Preference? = null
        var alarmTonePref: Preference? = null
        var alarmMinPref: EditTextPreference? = null
        /**
         * Points to the same preference as the "useNotification" checkbox. The notification
         * permission callback uses it to run the checkbox's listener again.
         */
        var useNotifPref: CheckBoxPreference? = null
        /**
         * Registered inside onCreatePreferences; lateinit means any use before then throws. Each
         * launcher's callback reruns the change listener of its own checkbox, so the caller picks
         * which checkbox resumes by the launcher it passes.
         */
        lateinit var requestBackgroundPermissionForNotification: ActivityResultLauncher<String>
        lateinit var requestBackgroundPermissionForAlarm: ActivityResultLauncher<String>

        /**
         * Every settings change and test button ends here. Callers pass either a bare intent after
         * a settings change, or one carrying "notifRunOnce" or "alarmRunOnce" from the test
         * buttons. requireActivity throws if the fragment is detached.
         */
        fun restartNotificationService(intent: Intent) {
            requireActivity().startService(intent)
        }

        /**
         * Explains why background location is needed before asking for it. The Allow button is
         * wired through EditLocationClickListener with the given launcher, and the launcher's own
         * registered callback handles the answer.
         */
        fun showRationaleAndRequestBackgroundLocation(
            activityResultLauncher: ActivityResultLauncher<String>
        ) {
            val builder = MaterialAlertDialogBuilder(requireActivity())
            builder.setTitle(resources.getString(R.string.permission_needed))
            // This is the system's label for the background ("all the time") location option. It
            // is quoted in the message so the user knows which choice to tap. Below API 30 there
            // is no such label, and the app's name is quoted instead.
            val appName = if (SDK_INT >= Build.VERSION_CODES.R)
                requireContext().packageManager.backgroundPermissionOptionLabel
            else getString(R.string.app_name)
            builder.setMessage(
                "Please allow Location Permission to \"${appName}\" so the " +
                        "app can run in the background each week.\n\nNote: The app will only run once a week on Friday (or Erev YomTov) " +
                        "to calculate Zmanim for your location."
            )
            builder.setPositiveButton(
                R.string.allow,
                EditLocationClickListener(
                    1,
                    activityResultLauncher
                )
            )
            // Deny has an empty handler, so the dialog just closes. The calling listener has
            // already returned false, so the checkbox stays off.
            builder.setNegativeButton(
                R.string.deny
            ) { _: DialogInterface?, _: Int -> }
            val dialog = builder.create()
            dialog.show()
        }

        /**
         * Decides whether the "useNotification" checkbox may take its new value. Returning false
         * keeps the old state while a permission request is pending; the launcher callback later
         * calls this listener again with true. Example: on API 30+, with a GPS alert location and
         * no background grant, a tap shows the rationale and returns false. After Allow and a
         * grant, the callback reruns this listener, both checks pass, the service restarts and the
         * box is checked.
         */
        val notificationChangeListener =
            OnPreferenceChangeListener { _: Preference?, newValue: Any ->
                val isOn = newValue as Boolean
                if (isOn) {
                    // Checked before location: if notifications are blocked nothing else matters,
                    // so the request is launched and the change refused.
                    // requestNotificationPermission is a property declared further down. It is
                    // read only when this lambda runs, by which time all properties are
                    // initialized.
                    if (!NotificationManagerCompat.from(requireActivity()).areNotificationsEnabled()) {
                        // enabling it
                        requestNotificationPermission.launch(POST_NOTIFICATIONS)
                        return@OnPreferenceChangeListener false
                    }
                    // Only a GPS alert location needs background location. A fixed saved location
                    // or a null alert location skips the check entirely.
                    val userLocation = getAlertLocation(requireContext())
                    if (userLocation != null && userLocation.isGPSLocation) {
                        // From API 30 (R) the background location grant is checked on its own.
                        // Below that, only the general location permission checked by
                        // hasLocationPermission is required.
                        if (if (SDK_INT >= Build.VERSION_CODES.R)
                                checkSelfPermission(
                                    requireActivity(),
                                    ACCESS_BACKGROUND_LOCATION
                                ) != PackageManager.PERMISSION_GRANTED
                            else !requireActivity().hasLocationPermission()
                        ) {
                            // enabling it, but need to check location permission
                            showRationaleAndRequestBackgroundLocation(
                                requestBackgroundPermissionForNotification
                            )
                            return@OnPreferenceChangeListener false
                        }
                    }
                }
                // set the event with analytics
                if (isOn) {
                    // Reached both when turning off and after a turn-on that passed every check.
                    // Turning off needs no permission checks.
                    AppUtils.sendEvent(null, "notification_turned_on")
                } else {
                    AppUtils.sendEvent(null, "notification_turned_off")
                }

                // restart the intent service with the user selected option
                val intent = Intent(activity, NotificationIntentService::class.java)
                // A bare intent, without any run-once extra, marks this as a settings change
                // rather than a test.
                restartNotificationService(intent)
                return@OnPreferenceChangeListener true
            }

        /**
         * Handles the result for the test-notification button when notifications were blocked. A
         * grant sends one test notification through the "notifRunOnce" extra; a denial only
         * records the event. It is registered as a property initializer so registration happens
         * while the fragment is being created, as the Activity Result API requires.
         */
        val requestNotificationPermissionForTest =
            registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { permit_granted: Boolean ->
                if (permit_granted) {
                    AppUtils.sendEvent(null, "notification_permission_granted_test")
                    // restart the intent service with the user selected option
                    val intent = Intent(activity, NotificationIntentService::class.java)
                    intent.putExtra("notifRunOnce", true)
                    restartNotificationService(intent)
                } else {
                    AppUtils.sendEvent(null, "notification_permission_denied_test")
                }
            }

        /**
         * Applies the same background-location gate as the notification listener, but without a
         * notification-permission check. A turn-on that passes also prompts for the overlay
         * permission if it is still needed.
         */
        val alarmChangeListener =
            OnPreferenceChangeListener { _: Preference?, newValue: Any ->
                val isOn: Boolean = newValue as Boolean
                if (isOn) {
                    val userLocation = getAlertLocation(requireContext())
                    if (userLocation != null && userLocation.isGPSLocation) {
                        if (if (SDK_INT >= Build.VERSION_CODES.R) checkSelfPermission(
                                requireActivity(),
                                ACCESS_BACKGROUND_LOCATION
                            ) != PackageManager.PERMISSION_GRANTED
                            else !requireActivity().hasLocationPermission()
                        ) {
                            // need to request permission, only if it's not already granted
                            showRationaleAndRequestBackgroundLocation(
                                requestBackgroundPermissionForAlarm
                            )
                            return@OnPreferenceChangeListener false
                        }
                    }

                    AppUtils.sendEvent(null, "alarm_turned_on")

                    // we need to check if the user has the draw over other permission or not?
                    if (AppUtils.isOverlayPermissionNeeded(requireContext())) {
                        OverlaySettingsPopup().show(
                            requireActivity().supportFragmentManager, true
                        )
                    }
                } else {
                    AppUtils.sendEvent(null, "alarm_turned_off")
                }

                // restart the intent service with the user selected option
                val intent = Intent(activity, NotificationIntentService::class.java)
                restartNotificationService(intent)
                return@OnPreferenceChangeListener true
            }

        /**
         * Handles the answer to the POST_NOTIFICATIONS request launched by
         * notificationChangeListener. runOnUiThread runs the block at once when it is already on
         * the main thread, where result callbacks arrive.
         */
        val requestNotificationPermission =
            registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { permit_granted: Boolean ->
                requireActivity().runOnUiThread {
                if (permit_granted) {
                    AppUtils.sendEvent(null, "notification_permission_granted")
                    AppUtils.sendEvent(null, "notification_turned_on")
                    // Re-running the listener with true repeats the full enable path, including
                    // the background location check for GPS alert locations, and turns the
                    // notification on when it passes. A denial re-runs it with false, which sends
                    // the turned-off event and restarts the service.
                    useNotifPref!!.isChecked = useNotifPref!!.callChangeListener(true)
                } else {
                    AppUtils.sendEvent(null, "notification_permission_denied")
                    // The listener's return value is ignored here, so isChecked keeps its
                    // previous, unchecked state.
                    useNotifPref!!.callChangeListener(false)
                }
                }
            }

        /**
         * Inflates the preference XML, then attaches summaries and listeners. Every key looked up
         * here must exist in R.xml.settings: most lookups are followed by !! and throw on a
         * missing key.
         */
        @SuppressLint("RestrictedApi")
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            addPreferencesFromResource(R.xml.settings)

            val testNotification: Preference =
                findPreference("testNotification")!!
            testNotification.onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    // If notifications are enabled, the test runs at once. Otherwise permission is
                    // requested first, and requestNotificationPermissionForTest sends the test
                    // after a grant. Returning true marks the click as handled.
                    if (NotificationManagerCompat.from(
                            requireActivity()
                        ).areNotificationsEnabled()
                    ) {
                        val intent = Intent(activity, NotificationIntentService::class.java)
                        intent.putExtra("notifRunOnce", true)
                        restartNotificationService(intent)
                    } else {
                        requestNotificationPermissionForTest.launch(POST_NOTIFICATIONS)
                    }
                    true
                }

            // The same key is looked up twice: useNotifPref keeps it for the permission callback,
            // and checkBoxPref is then reused for the alarm key.
            var checkBoxPref = findPreference<CheckBoxPreference>("useNotification")
            checkBoxPref?.onPreferenceChangeListener = notificationChangeListener
            useNotifPref = findPreference("useNotification")

            checkBoxPref = findPreference("useAlarm")
            checkBoxPref?.onPreferenceChangeListener = alarmChangeListener

            // The summary is computed once, from the last location's offset. A click opens the
            // candle lighting dialog, with a callback that holds this fragment and the preference.
            candleLightingPref = findPreference("setCandleLightingZman")
            candleLightingPref!!.summary = candleLightingSummary
            candleLightingPref!!.onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    val fragment = CandleLightingDialogFragment()
                    fragment.callback = CandleLightingPreferenceCallback(this, candleLightingPref!!)
                    // The tag is ignored by the candle lighting dialog, but the Havdalah dialogs
                    // below read their tag to choose a key set.
                    fragment.show((activity as AppCompatActivity?)!!.supportFragmentManager, "hav")
                    return@OnPreferenceClickListener false
                }

            havdalahPref = findPreference("setHavdalahZman")
            havdalahPref!!.summary = getHavadalahSummary(false)
            havdalahPref!!.onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    val fragment = HavdalahDialogFragment()
                    fragment.callback =
                        object : HavdalahDialogFragment.Callback {
                            override fun onOkSelected() {
                                havdalahPref!!.summary = getHavadalahSummary(false)
                                // Marks the activity result as OK, so a caller that started this
                                // screen for a result can see that a Havdalah setting changed.
                                requireActivity().setResult(RESULT_OK)
                            }
                        }
                    // The tag "hav" makes the dialog use the regular keys and the regular zman
                    // array.
                    fragment.show((activity as AppCompatActivity?)!!.supportFragmentManager, "hav")
                    return@OnPreferenceClickListener false
                }

            havdalahRTPref = findPreference("setHavdalahRTZman")
            havdalahRTPref!!.summary = getHavadalahSummary(true)
            havdalahRTPref!!.onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    val fragment = HavdalahDialogFragment()
                    fragment.callback =
                        object : HavdalahDialogFragment.Callback {
                            override fun onOkSelected() {
                                havdalahRTPref!!.summary = getHavadalahSummary(true)
                                requireActivity().setResult(RESULT_OK)
                            }
                        }
                    // The tag "rt" is the only thing telling this dialog to use the "ms_rt_" keys
                    // and the RT array.
                    fragment.show((activity as AppCompatActivity?)!!.supportFragmentManager, "rt")
                    return@OnPreferenceClickListener false
                }

            locationForNotifPref = findPreference("locationForNotification")!!

            val alertLocation = getAlertLocation(activity)
            // With no alert location, the preference shows an error text and is disabled. No click
            // listener is attached in that case.
            if (alertLocation == null) {
                Logger.e("Alert Location is null")
                locationForNotifPref!!.summary =
                    locationForNotifPref!!.context.getString(R.string.no_location_setting_error)
                locationForNotifPref!!.setEnabled(false)
            } else {
                locationForNotifPref!!.setEnabled(true)
                locationForNotifPref!!.summary = alertLocation.displayName
                locationForNotifPref!!.onPreferenceClickListener =
                    Preference.OnPreferenceClickListener {
                        val fragment = LocationPickerDialogFragment()
                        // The picker dialog gets a callback holding this fragment; its OK handling
                        // is done by NavigationDrawerDialogListener inside the dialog.
                        fragment.callback = NotificationLocationPreferenceCallback(this)
                        fragment.show(
                            (activity as AppCompatActivity?)!!.supportFragmentManager,
                            "location_picker"
                        )
                        return@OnPreferenceClickListener false
                    }
            }

            // Starts the service with "alarmRunOnce" directly, without any permission or overlay
            // checks.
            val testAlarm: Preference = findPreference("testAlarm")!!
            testAlarm.onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    val intent = Intent(activity, NotificationIntentService::class.java)
                    intent.putExtra("alarmRunOnce", true)
                    restartNotificationService(intent)
                    false
                }

            // Offers two sources in a small popup: the system ringtone picker, and the document
            // picker for any audio file. Each answer reaches onActivityResult under its own
            // request code.
            alarmTonePref = findPreference("alarmSound")!!
            alarmTonePref!!.onPreferenceClickListener =
                Preference.OnPreferenceClickListener {
                    val view = LayoutInflater.from(activity)
                        .inflate(R.layout.alarm_tone_popup, null)
                    val builder = MaterialAlertDialogBuilder(requireActivity())
                    builder.setView(view)
                    val dialog = builder.create()
                    view.findViewById<View>(R.id.buttonAlarmChooseRingtone).setOnClickListener {
                        dialog.dismiss() // the root window
                        val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE)
                        startActivityForResult(intent, FILE_RINGTONE_CODE)
                    }
                    view.findViewById<View>(R.id.buttonAlarmChooseMediaFile).setOnClickListener {
                        dialog.dismiss() // the root window
                        val intent = Intent()
                        intent.type = "audio/*"
                        // ACTION_OPEN_DOCUMENT returns a document URI whose read grant can be
                        // persisted, which the FILE_AUDIO_CODE branch of onActivityResult relies
                        // on.
                        intent.action = Intent.ACTION_OPEN_DOCUMENT
                        startActivityForResult(intent, FILE_AUDIO_CODE)
                    }
                    dialog.show()
                    false
                }
            // The default is the system default alarm sound URI, so a user who never picked a tone
            // still gets a name from getFileName.
            val tone = getSharedPreferencesString(
                activity,
                "alarmSound",
                Settings.System.DEFAULT_ALARM_ALERT_URI.toString()
            )
            // An empty stored string skips this, and the summary from the XML stays in place.
            if (!TextUtils.isEmpty(tone)) {
                val uri = Uri.parse(tone)
                alarmTonePref!!.summary = getFileName(uri)
            }

            alarmMinPref = findPreference("alarmMinutes")
            // EditTextPreference stores text, so the minutes are kept as a string. toInt relies on
            // the change listener below letting only numeric strings through. Example: the default
            // "30" fills the summary format with 30.
            val alarmMinutes = getSharedPreferencesString(activity, "alarmMinutes", "30")
            val minutes = alarmMinutes.toInt()
            val summaryFormat = requireActivity().getString(R.string.set_alarm_summary)
            alarmMinPref!!.summary = String.format(summaryFormat, minutes)
            alarmMinPref!!.onPreferenceChangeListener =
                OnPreferenceChangeListener { preference: Preference, newValue: Any ->
                    // An empty or non-numeric entry is rejected, keeping the stored minutes.
                    val mins = (newValue as String).toIntOrNull() ?: return@OnPreferenceChangeListener false
                    val format = requireActivity().getString(R.string.set_alarm_summary)
                    preference.summary = String.format(format, mins)

                    // restart the intent service with the user selected option
                    val intent = Intent(activity, NotificationIntentService::class.java)
                    // The summary is updated before returning true, and the service is restarted
                    // so it uses the new minute count.
                    restartNotificationService(intent)
                    return@OnPreferenceChangeListener true
                }
            // On a grant, the notification checkbox's listener runs again with true, and the box
            // is checked only if the listener accepts. On a denial, the listener runs with false
            // and the box stays unchecked. The preference is found again by key here rather than
            // through useNotifPref.
            requestBackgroundPermissionForNotification = requireActivity().registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { permit_granted: Boolean ->
                requireActivity().runOnUiThread {
                if (permit_granted) {
                    // start the notification
                    // event for analytics
                    AppUtils.sendEvent(
                        null, "background_location_permission_granted"
                    )
                    AppUtils.sendEvent(null, "notification_turned_on")
                    val pref = findPreference("useNotification") as CheckBoxPreference?
                    pref!!.isChecked = pref.callChangeListener(
                        true
                    )
                } else {
                    // event for analytics
                    AppUtils.sendEvent(
                        null, "background_location_permission_denied"
                    )
                    (findPreference("useNotification") as CheckBoxPreference?)!!.callChangeListener(
                        false
                    )
                }
                }
            }
            // Does the same for the alarm checkbox. A grant reruns alarmChangeListener with true,
            // which also goes through the overlay-permission prompt.
            requestBackgroundPermissionForAlarm = requireActivity().registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { permit_granted: Boolean ->
                requireActivity().runOnUiThread {
                if (permit_granted) {
                    // start the notification
                    // event for analytics
                    AppUtils.sendEvent(
                        null, "background_location_permission_granted"
                    )
                    AppUtils.sendEvent(null, "notification_turned_on")
                    val pref = findPreference("useAlarm") as CheckBoxPreference?
                    pref!!.isChecked = pref.callChangeListener(true)
                } else {
                    // event for analytics
                    AppUtils.sendEvent(
                        null, "background_location_permission_denied"
                    )
                    (findPreference("useAlarm") as CheckBoxPreference?)!!.callChangeListener(false)
                }
                }
            }
        }

        /**
         * Computed on every read from the last location's candle lighting offset, or 18 minutes
         * when there is no last location. Example: an offset of 40 fills the format with 40.
         */
        val candleLightingSummary: String
            get() {
                val userLocation = getLastLocation(activity)
                val minutes = userLocation?.candleLightingOffset ?: 18
                val format = resources.getString(R.string.candle_lighting_message)
                return String.format(format, minutes)
            }

        /**
         * Finds a display name in up to three steps: first the ringtone title when the stored flag
         * says the tone is a ringtone, then DISPLAY_NAME from the content provider for content
         * URIs, then the last segment of the path. Example: with the flag false, a file URI whose
         * path is /music/horn.mp3 gives horn.mp3. onActivityResult writes the flag before calling
         * this.
         */
        fun getFileName(uri: Uri): String {
            var tone: String? = null
            val alertIsRingtone = getSharedPreferencesBoolean(
                activity,
                "alarmIsRingtone",
                true
            )
            // The flag defaults to true, which matches the default alarm URI: a system sound, not
            // a picked file.
            if (alertIsRingtone) {
                try {
                    val ringtone = RingtoneManager.getRingtone(
                        activity,
                        uri
                    )
                    tone = ringtone.getTitle(activity)
                } catch (e: Exception) {
                    Logger.w("This is not a ringtone")
                }
                if (!TextUtils.isEmpty(tone)) {
                    return tone!!
                }
            }
            if (uri.scheme == "content") {
                // query can return null. The cursor is closed in finally even when reading the
                // column throws.
                val cursor: Cursor? = requireActivity().contentResolver.query(uri, null, null, null, null)
                try {
                    // getColumnIndexOrThrow throws when the provider has no DISPLAY_NAME column.
                    // The catch swallows it and leaves tone null for the path fallback.
                    if (cursor != null && cursor.moveToFirst()) {
                        tone =
                            cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                    }
                } catch (e: Exception) {
                    // ignore
                } finally {
                    cursor?.close()
                }
            }
            if (tone == null) {
                tone = uri.path
                // lastIndexOf returns -1 when the path has no slash, and then the whole path is
                // kept as the name.
                val cut = tone!!.lastIndexOf('/')
                if (cut != -1) {
                    tone = tone.substring(cut + 1)
                }
            }
            return tone
        }

        /**
         * Builds the summary for either Havdalah setting; rT true selects the "ms_rt_" keys and
         * the RT array. In minutes mode it shows the stored minutes (default 43, or 72 for rT)
         * followed by the after-shkiah text. Otherwise it shows the chosen zman's name. Unlike the
         * Boolean helper, the Int helpers take the number first, then the context and key.
         */
        fun getHavadalahSummary(rT: Boolean): String {
            val useMinutes = getSharedPreferencesBoolean(
                activity,
                if (rT) "ms_rt_use_minutes" else "ms_use_minutes",
                false
            )
            return if (useMinutes) {
                val mins = getSharedPreferencesInt(
                    if (rT) 72 else 43,
                    activity,
                    if (rT) "ms_rt_minutes" else "ms_minutes"
                )
                "$mins ${requireActivity().resources.getString(R.string.min_after_shkiah)}"
            } else {
                val motzaeiShabbosZmanim = resources.getStringArray(
                    if (rT) R.array.motzayShabbosRTamZmanim else R.array.motzayShabbosZmanim
                )
                val zman = getSharedPreferencesInt(
                    if (rT) 8 else 7,
                    activity,
                    if (rT) "ms_rt_zman_id" else "ms_zman_id"
                )
                // Stored RT ids start at 8 while the RT array starts at index 0, so 8 is
                // subtracted. The other setting stores the index directly. Example: a stored RT id
                // of 9 shows element 1, and with nothing stored the defaults show RT element 0 and
                // regular element 7. HavdalahDialogFragment saves ids in this same encoding.
                if (rT) motzaeiShabbosZmanim[zman - 8] else motzaeiShabbosZmanim[zman]
            }
        }

        /**
         * Receives both alarm tone pickers. A cancelled picker (result not OK) changes nothing.
         * For either code, the "alarmIsRingtone" flag and the picked URI are saved, and then the
         * summary is refreshed. getFileName reads the flag, so it must be written first.
         */
        @SuppressLint("ApplySharedPref")
        override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
            Logger.i("On Activity Result:\nReq Code: %d\nResult Code: %d\nIntent: %s",
                requestCode,
                resultCode,
                intent.toString()
            )

            if (resultCode == RESULT_OK) {
                var uri: Uri? = null
                when (requestCode) {
                    // the audio file is a ringtone
                    FILE_RINGTONE_CODE -> {
                        // The ringtone picker returns its choice as an extra, not as the intent
                        // data. The extra is null when the user picks silence: the flag is still
                        // written, but "alarmSound" is not.
                        uri = intent!!.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
                        Logger.i("RingtoneManager uri: %s", uri.toString())

                        // save as default
                        putSharedPreferencesBoolean(
                            activity,
                            "alarmIsRingtone",
                            true
                        )
                    }

                    // the audio file is a real media file
                    FILE_AUDIO_CODE -> {
                        uri = intent!!.data
                        // Persisting the read grant lets the alarm open this URI later, outside
                        // this picker result.
                        requireActivity().contentResolver.takePersistableUriPermission(
                            uri!!,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                        Logger.i("MediaPlayer uri: %s", uri.toString())

                        // save as default
                        putSharedPreferencesBoolean(
                            activity,
                            "alarmIsRingtone",
                            false
                        )
                    }
                }
                // Only a non-null URI replaces the stored tone. A null one is logged and reported
                // as a non-fatal exception.
                if (uri != null) {
                    putSharedPreferencesString(
                        activity,
                        "alarmSound",
                        uri.toString()
                    )
                    alarmTonePref!!.summary = getFileName(uri)
                } else {
                    Logger.e("uri is null?!?")
                    AppUtils.sendNonFatalException(
                        NullPointerException("File Uri is null.")
                    )
                }
            }
            // Calls super after handling, so the fragment's own result dispatch still runs for
            // every code.
            super.onActivityResult(requestCode, resultCode, intent)
        }

        /**
         * The two request codes must differ, so onActivityResult can tell which picker answered.
         */
        companion object {
            // request codes for picking the alarm tone
            private const val FILE_RINGTONE_CODE = 978
            private const val FILE_AUDIO_CODE = 979
        }
    }

    /**
     * Dialog fragment for selecting Havdalah dialog
     */
    class HavdalahDialogFragment : DialogFragment() {
        /**
         * Called after OK has written every value, so the receiver can read the new settings at
         * once.
         */
        interface Callback {
            fun onOkSelected()
        }

        /**
         * Set by the caller before show. The safe call at the end of the OK handler allows it to
         * be null.
         */
        var callback: Callback? = null

        /**
         * Picks the key set from the tag passed to show: "rt" selects the RT keys and array, any
         * other tag the regular ones. It loads the stored values into the popup, and OK writes
         * them back in the encoding getHavadalahSummary reads.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val isRT = tag == "rt"
            val motzaeiShabbosZmanim = resources.getStringArray(
                if (isRT) R.array.motzayShabbosRTamZmanim else R.array.motzayShabbosZmanim
            )
            val materialBuilder = MaterialAlertDialogBuilder(
                requireActivity()
            )
            val view = LayoutInflater.from(activity).inflate(R.layout.zman_havdalah_setting_popup, null)
            val spinner = view.findViewById<Spinner>(R.id.spinner)
            val editText = view.findViewById<EditText>(R.id.editTextMinutes)
            val checkBox = view.findViewById<CheckBox>(R.id.checkBox)
            val textView = view.findViewById<TextView>(R.id.textViewMinutes)

            // disable either the combo box or the minutes textView
            checkBox.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                spinner.isEnabled = !isChecked
                editText.isEnabled = isChecked
                textView.isEnabled = isChecked
            }
            val useMinutes = getSharedPreferencesBoolean(
                activity,
                if (isRT) "ms_rt_use_minutes" else "ms_use_minutes",
                false
            )
            // The enabled states are also set directly, not left to the checkbox listener. Setting
            // isChecked to the value it already has (false) does not fire that listener, so a
            // stored false would otherwise leave every field enabled.
            checkBox.isChecked = useMinutes
            spinner.isEnabled = !useMinutes
            editText.isEnabled = useMinutes
            textView.isEnabled = useMinutes

            // set the minutes for the edit text
            val minutes = getSharedPreferencesInt(
                if (isRT) 72 else 43,
                activity,
                if (isRT) "ms_rt_minutes" else "ms_minutes"
            )
            // The field always shows a number: the stored minutes, or the default when nothing is
            // stored.
            editText.setText(minutes.toString())

            // set up the spinner with the motzay Shabbos zmanim
            val adapter = ArrayAdapter(
                requireActivity(),
                android.R.layout.simple_spinner_item,
                motzaeiShabbosZmanim
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner.adapter = adapter
            val shabbosZman = getSharedPreferencesInt(
                if (isRT) 8 else 7,
                activity,
                if (isRT) "ms_rt_zman_id" else "ms_zman_id"
            )
            // Reverses the +8 offset used when saving RT ids, so a stored id of 8 selects spinner
            // position 0.
            spinner.setSelection(if (isRT) shabbosZman - 8 else shabbosZman)
            materialBuilder.setView(view)
            materialBuilder.setPositiveButton(android.R.string.ok) { _: DialogInterface?, _: Int ->
                putSharedPreferencesBoolean(
                    activity,
                    if (isRT) "ms_rt_use_minutes" else "ms_use_minutes",
                    checkBox.isChecked
                )
                // Minutes are saved only if the text parses. Otherwise a toast appears, but the
                // checkbox state and spinner choice are still saved and the callback still runs.
                // Example: an empty field keeps the old minutes.
                try {
                    val mins = editText.text.toString().toInt()
                    putSharedPreferencesInt(
                        mins,
                        activity,
                        if (isRT) "ms_rt_minutes" else "ms_minutes"
                    )
                } catch (ex: NumberFormatException) {
                    Toast.makeText(activity, requireActivity().getString(R.string.zman_minutes_error),
                        Toast.LENGTH_LONG).show()
                }

                // Adds 8 back for the RT setting, matching the offset that getHavadalahSummary and
                // the spinner setup subtract.
                putSharedPreferencesInt(
                    if (isRT) spinner.selectedItemPosition + 8 else spinner.selectedItemPosition,
                    activity,
                    if (isRT) "ms_rt_zman_id" else "ms_zman_id"
                )
                callback?.onOkSelected()
            }
            // Cancel closes the dialog without writing anything.
            materialBuilder.setNegativeButton(android.R.string.cancel) { _: DialogInterface?, _: Int -> }
            materialBuilder.setTitle(if (isRT) R.string.havdalah_rt_zman else R.string.havdalah_zman)
            return materialBuilder.create()
        }
    }

    /**
     * Popup for the candle lighting offset, filled in from the last location. Its OK button is
     * handled by NavigationDrawerDialogListener, given this fragment and the inflated layout.
     */
    class CandleLightingDialogFragment : DialogFragment() {
        /**
         * Declares no methods; it only gives the callback field a type.
         */
        interface Callback

        var callback: Callback? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val builder = MaterialAlertDialogBuilder(requireActivity())
            builder.setTitle(
                resources.getText(R.string.candle_lighting_popup)
            )
            val root = LayoutInflater.from(activity).inflate(R.layout.candle_lighting_setting, null)

            // hide the minutes text view and the minutes edit text
            root.findViewById<View>(R.id.textView10).visibility = View.GONE
            val userLocation = getLastLocation(
                activity
            )
            // Without a last location, the edit text keeps whatever the layout gives it.
            if (userLocation != null) {
                val editText = root.findViewById<EditText>(R.id.editTextCandleLighting)
                editText.setText(userLocation.candleLightingOffset.toString())
            }
            builder.setView(root)
            // There is no cancel button, so the dialog closes by OK, Back or a tap outside.
            builder.setPositiveButton(
                resources.getText(android.R.string.ok),
                NavigationDrawerDialogListener(
                    this,
                    root
                )
            )
            return builder.create()
        }
    }

    /**
     * Lets the user choose the alert location from the saved locations. An automatic-location
     * entry comes first only when location services are on and location permission is granted.
     */
    class LocationPickerDialogFragment : DialogFragment() {
        interface Callback

        var callback: Callback? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_location_picker, null)
            val spinner = view.findViewById<Spinner>(R.id.locationSpinner)

            // Create an adapter to describe the data
            val adapter = ArrayAdapter<UserLocation>(requireContext(), android.R.layout.simple_spinner_item)
            if (Tools.isLocationServiceEnabled(requireActivity()) &&
                requireActivity().hasLocationPermission()
            ) {
                // This entry sets only the GPS flag and the display name; ArrayAdapter shows each
                // entry through its toString.
                val location = UserLocation()
                location.isGPSLocation = true
                location.displayName = requireActivity().getString(R.string.auto_locate)
                adapter.add(location)
            }
            val mLocations = getSavedLocations(context)
            adapter.addAll(*mLocations)
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner.adapter = adapter
            // getPosition matches by equals and returns -1 when nothing matches. Example: when the
            // auto-locate entry is present, the first saved location sits at position 1 instead of
            // 0.
            val position = adapter.getPosition(getAlertLocation(context))
            spinner.setSelection(position)

            // build the popup
            val builder = MaterialAlertDialogBuilder(
                requireActivity()
            )
            builder.setView(view)
            // OK is handled by NavigationDrawerDialogListener, given the spinner and this
            // fragment, so the selected entry is read there.
            builder.setPositiveButton(
                android.R.string.ok,
                NavigationDrawerDialogListener(
                    spinner,
                    this,
                    2
                )
            )
            builder.setTitle(resources.getText(R.string.location_dialog_title))
            return builder.create()
        }
    }
}
