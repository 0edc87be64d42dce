/*
 * Exercises SettingsActivity's preference screen: notification and alarm switches with their
 * permission and overlay prompts, the candle-lighting, havdalah and alarm-minute dialogs, the
 * notification location picker and the alarm tone pickers. Tests write preferences or saved
 * locations first and then call open, which builds the activity and drains the main looper so the
 * screen reflects that state. The helpers find a preference in the PreferenceFragmentCompat inside
 * content_frame, click it and take the latest AlertDialog, press dialog buttons, and pop started
 * services. Outcomes are read back from SharedPreferences, the saved-location helpers, the
 * shadow's started-service queue and the activity's result.
 */
package com.renvavel.shabboszmanim.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.renvavel.easyzmanim_free.R;
import com.renvavel.shabboszmanim.TestSupport;
import com.renvavel.shabboszmanim.models.UserLocation;
import com.renvavel.shabboszmanim.services.NotificationIntentService;
import com.renvavel.shabboszmanim.utils.LocationUtilsKt;
import com.renvavel.shabboszmanim.utils.PreferenceUtilsKt;
import com.renvavel.shabboszmanim.utils.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * lakewood's 22 is the candle-lighting offset that its summary and dialog show; jerusalem is
     * the second saved entry in the picker test.
     */
    private final UserLocation lakewood =
            new UserLocation("Lakewood", -74.2, 40.1, 0, false, 22, "America/New_York", false);
    private final UserLocation jerusalem =
            new UserLocation("Jerusalem", 35.2, 31.8, 750, true, 40, "Asia/Jerusalem", false);

    /**
     * Kept so a test can reach the activity through its controller after the screen is recreated.
     */
    private ActivityController<SettingsActivity> controller;

    private SettingsActivity open() {
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        idle();
        return controller.get();
    }

    /**
     * Runs every task already queued on the main looper without moving the clock, unlike
     * TestSupport.idle, which advances it by 500 ms.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The type is inferred from the caller, so asking for the wrong preference type fails with a
     * ClassCastException where the result is used; a missing key gives null.
     */
    private static <T extends Preference> T pref(SettingsActivity activity, String key) {
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        return fragment.findPreference(key);
    }

    /**
     * Returns whatever dialog was shown last, which is a stale one if the click opened none; the
     * cast to AlertDialog fails if the latest dialog is of another type.
     */
    private static AlertDialog click(Preference preference) {
        preference.performClick();
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Presses the button and drains the looper, so the button's listener and anything it posts
     * have run before the test checks.
     */
    private static void press(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        idle();
    }

    /**
     * Takes the next service start off the shadow application's queue, or null when none is left,
     * so each call consumes one start.
     */
    private Intent nextService() {
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void turningTheNotificationOnStoresItAndRestartsTheService() {
        // An alert location is stored first so the switch can turn on without the picker row being
        // disabled.
        PreferenceUtilsKt.putSharedPreferencesString(app, "alertLocation", Tools.MAPPER.toJson(lakewood));
        SettingsActivity activity = open();
        CheckBoxPreference useNotification = pref(activity, "useNotification");

        useNotification.performClick();
        idle();

        assertTrue(PreferenceUtilsKt.getSharedPreferencesBoolean(app, "useNotification", false));
        // Turning the switch on starts NotificationIntentService.
        assertEquals(NotificationIntentService.class.getName(), nextService().getComponent().getClassName());
    }

    @Test
    public void blockedNotificationsAskForThePermissionBeforeTurningOn() {
        // With app notifications blocked, the switch must ask for POST_NOTIFICATIONS instead of
        // turning on.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        SettingsActivity activity = open();
        CheckBoxPreference useNotification = pref(activity, "useNotification");

        useNotification.performClick();
        idle();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        assertFalse(useNotification.isChecked());
        assertFalse(PreferenceUtilsKt.getSharedPreferencesBoolean(app, "useNotification", false));
        // Nothing was stored and no service was started while the permission is pending.
        assertNull(nextService());

        // the grant turns it on
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(true);
        // The activity's own request code is passed back, as the system would do after the user
        // answers.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        idle();
        assertTrue(PreferenceUtilsKt.getSharedPreferencesBoolean(app, "useNotification", false));
        assertNotNull(nextService());
    }

    @Test
    public void aGpsAlertLocationAsksForBackgroundLocationAfterTheRationale() {
        // A default location marked as GPS, stored as the alert location, so the notification
        // needs location in the background.
        UserLocation gps = new UserLocation();
        gps.isGPSLocation = true;
        PreferenceUtilsKt.putSharedPreferencesString(app, "alertLocation", Tools.MAPPER.toJson(gps));
        SettingsActivity activity = open();
        CheckBoxPreference useNotification = pref(activity, "useNotification");

        // The click shows a rationale dialog first and leaves the switch off.
        AlertDialog rationale = click(useNotification);
        assertFalse(useNotification.isChecked());
        press(rationale, DialogInterface.BUTTON_POSITIVE);

        assertEquals(Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Even after the request is made, the switch stays off until background location is
        // granted.
        assertFalse(PreferenceUtilsKt.getSharedPreferencesBoolean(app, "useNotification", false));
    }

    @Test
    public void theTestButtonsRunTheServiceOnce() {
        SettingsActivity activity = open();

        // startService is recorded at once, so no idle is needed; the queue is popped in order, so
        // each check sees its own click's intent.
        pref(activity, "testNotification").performClick();
        assertTrue(nextService().getBooleanExtra("notifRunOnce", false));
        pref(activity, "testAlarm").performClick();
        assertTrue(nextService().getBooleanExtra("alarmRunOnce", false));
    }

    @Test
    public void testNotificationWithNotificationsBlockedRunsOnceTheUserGrants() {
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        SettingsActivity activity = open();

        pref(activity, "testNotification").performClick();
        idle();
        // While notifications are blocked, the test button only requests the permission and starts
        // nothing.
        assertNull(nextService());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        idle();

        // After the grant the delayed test run goes ahead with the notification run-once extra.
        assertTrue(nextService().getBooleanExtra("notifRunOnce", false));
    }

    @Test
    public void decliningTheOverlayPopupTurnsTheAlarmOff() {
        // With overlays not allowed, turning the alarm on also shows a popup asking for that
        // permission.
        ShadowSettings.setCanDrawOverlays(false);
        SettingsActivity activity = open();

        AlertDialog popup = click(pref(activity, "useAlarm"));
        // The alarm is already stored on and the service restarted before the popup is answered.
        assertTrue(PreferenceUtilsKt.getSharedPreferencesBoolean(app, "useAlarm", false));
        assertNotNull(nextService());
        press(popup, DialogInterface.BUTTON_NEGATIVE);

        // The negative button writes the alarm back off.
        assertFalse(PreferenceUtilsKt.getSharedPreferencesBoolean(app, "useAlarm", false));
        // the screen is recreated and shows the alarm off
        assertTrue(activity.isDestroyed());
        // The recreated instance is reached through the controller, and its checkbox must read the
        // stored off value.
        assertFalse(((CheckBoxPreference) pref(controller.get(), "useAlarm")).isChecked());
    }

    @Test
    public void grantingInTheOverlayPopupOpensTheOverlaySettings() {
        ShadowSettings.setCanDrawOverlays(false);
        // With the alarm already on and overlays not allowed, the popup appears on open without
        // any click.
        PreferenceUtilsKt.putSharedPreferencesBoolean(app, "useAlarm", true);
        SettingsActivity activity = open();

        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);

        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // The settings intent names this app through a package: URI.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void candleLightingOnASavedLocationIsStoredOnThatLocation() {
        // Lakewood is both saved and current, so the dialog edits a saved location rather than the
        // GPS default.
        LocationUtilsKt.addOrUpdateSavedLocation(app, lakewood);
        LocationUtilsKt.saveCurrentLocation(app, lakewood);
        SettingsActivity activity = open();
        Preference candleLighting = pref(activity, "setCandleLightingZman");

        assertEquals("Candle lighting 22 minutes before sunset", candleLighting.getSummary().toString());
        AlertDialog dialog = click(candleLighting);
        EditText minutes = dialog.findViewById(R.id.editTextCandleLighting);
        assertEquals("22", minutes.getText().toString());
        minutes.setText("25");
        press(dialog, DialogInterface.BUTTON_POSITIVE);

        // The new offset is written to the saved entry and to the current location.
        assertEquals(25, LocationUtilsKt.getSavedLocations(app)[0].candleLightingOffset);
        assertEquals(25, LocationUtilsKt.getLastLocation(app).candleLightingOffset);
        // -1 is the read default, so this shows the GPS default key was never written.
        assertEquals(-1, PreferenceUtilsKt.getSharedPreferencesInt(-1, app, "autoLocateCLofset"));
        assertEquals("Candle lighting 25 minutes before sunset", candleLighting.getSummary().toString());
        // The activity sets RESULT_OK with the changed location under "result", for the caller to
        // pick up.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        UserLocation result = shadowOf(activity).getResultIntent().getParcelableExtra("result");
        assertEquals(25, result.candleLightingOffset);
    }

    @Test
    public void candleLightingOnGpsBecomesTheGpsDefaultAndStaysOnTheMainScreen() throws Exception {
        // Sets up the main screen with a GPS fix so that the current location is the GPS one.
        TestSupport.prepareMainScreen();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.simulateFix(41.1112, -74.0685);
        TestSupport.waitFor(() -> TestSupport.cardCount(main.get()) > 0);
        UserLocation gps = LocationUtilsKt.getLastGPSLocation(app);
        // Paused while settings are open, as when the user leaves the main screen.
        main.pause();
        SettingsActivity activity = open();
        Preference candleLighting = pref(activity, "setCandleLightingZman");

        AlertDialog dialog = click(candleLighting);
        ((EditText) dialog.findViewById(R.id.editTextCandleLighting)).setText("30");
        press(dialog, DialogInterface.BUTTON_POSITIVE);

        // For a GPS location the offset goes to autoLocateCLofset, and no saved location is
        // created.
        assertEquals(30, PreferenceUtilsKt.getSharedPreferencesInt(-1, app, "autoLocateCLofset"));
        assertEquals(0, LocationUtilsKt.getSavedLocations(app).length);
        assertEquals("Candle lighting 30 minutes before sunset", candleLighting.getSummary().toString());

        // back on the main screen, within three minutes of the fix
        main.resume();
        // The test's copy is given the new offset to compute the expected card time with 30
        // minutes.
        gps.candleLightingOffset = 30;
        TestSupport.waitFor(() -> TestSupport.expectedFirstCardTime(gps).equals(TestSupport.firstCardTime(main.get())));
        // A newly opened settings screen reads the stored default back into the summary.
        assertEquals("Candle lighting 30 minutes before sunset", pref(open(), "setCandleLightingZman").getSummary().toString());
    }

    /**
     * Runs one havdalah dialog twice: a zman chosen from the spinner, then fixed minutes. Spinner
     * position 2 is stored as 2 + idOffset under prefix + "zman_id", so the standard dialog stores
     * 2 and the Rabbeinu Tam one stores 10. The summary is the array entry at that position.
     */
    private void assertHavdalahDialogStores(String key, String prefix, int idOffset, int zmanArray) {
        SettingsActivity activity = open();
        Preference havdalah = pref(activity, key);

        AlertDialog dialog = click(havdalah);
        ((Spinner) dialog.findViewById(R.id.spinner)).setSelection(2);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(2 + idOffset, PreferenceUtilsKt.getSharedPreferencesInt(-1, app, prefix + "zman_id"));
        assertEquals(app.getResources().getStringArray(zmanArray)[2], havdalah.getSummary().toString());

        dialog = click(havdalah);
        // Reopening the dialog selects the stored position again.
        assertEquals(2, ((Spinner) dialog.findViewById(R.id.spinner)).getSelectedItemPosition());
        ((CheckBox) dialog.findViewById(R.id.checkBox)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.editTextMinutes)).setText("50");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // Checking the box switches to fixed minutes, and the summary changes to the minutes
        // wording.
        assertTrue(PreferenceUtilsKt.getSharedPreferencesBoolean(app, prefix + "use_minutes", false));
        assertEquals(50, PreferenceUtilsKt.getSharedPreferencesInt(-1, app, prefix + "minutes"));
        assertEquals("50 minutes after sunset", havdalah.getSummary().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void standardHavdalahDialogStoresItsChoice() {
        // Standard havdalah keys use the ms_ prefix and no id offset.
        assertHavdalahDialogStores("setHavdalahZman", "ms_", 0, R.array.motzayShabbosZmanim);
    }

    @Test
    public void rabbeinuTamHavdalahDialogStoresItsChoice() {
        // Rabbeinu Tam ids start 8 higher and use the ms_rt_ prefix.
        assertHavdalahDialogStores("setHavdalahRTZman", "ms_rt_", 8, R.array.motzayShabbosRTamZmanim);
    }

    @Test
    public void havdalahMinutesThatAreNotANumberShowAToastAndKeepTheOldMinutes() {
        // 45 is stored beforehand so the test can see that a bad entry does not overwrite it.
        PreferenceUtilsKt.putSharedPreferencesInt(45, app, "ms_minutes");
        SettingsActivity activity = open();

        AlertDialog dialog = click(pref(activity, "setHavdalahZman"));
        ((CheckBox) dialog.findViewById(R.id.checkBox)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.editTextMinutes)).setText("");
        press(dialog, DialogInterface.BUTTON_POSITIVE);

        // An empty minutes field is rejected with the zman_minutes_error toast.
        assertEquals(app.getString(R.string.zman_minutes_error), ShadowToast.getTextOfLatestToast());
        assertEquals(45, PreferenceUtilsKt.getSharedPreferencesInt(-1, app, "ms_minutes"));
        // The use-minutes choice is still stored even though the minutes were rejected.
        assertTrue(PreferenceUtilsKt.getSharedPreferencesBoolean(app, "ms_use_minutes", false));
    }

    @Test
    public void thePickerStoresTheNotificationLocation() {
        // Two saved locations and no location permission, so the picker lists only these two, in
        // saved order.
        LocationUtilsKt.addOrUpdateSavedLocation(app, lakewood);
        LocationUtilsKt.addOrUpdateSavedLocation(app, jerusalem);
        PreferenceUtilsKt.putSharedPreferencesString(app, "alertLocation", Tools.MAPPER.toJson(lakewood));
        SettingsActivity activity = open();
        Preference location = pref(activity, "locationForNotification");
        assertEquals("Lakewood", location.getSummary().toString());

        AlertDialog dialog = click(location);
        Spinner spinner = dialog.findViewById(R.id.locationSpinner);
        assertEquals(2, spinner.getCount());
        // Position 1 is jerusalem, the second saved entry.
        spinner.setSelection(1);
        press(dialog, DialogInterface.BUTTON_POSITIVE);

        assertEquals(jerusalem, LocationUtilsKt.getAlertLocation(app));
        assertEquals("Jerusalem", location.getSummary().toString());
        // Changing the notification location restarts the service.
        assertNotNull(nextService());
    }

    @Test
    public void withoutAnAlertLocationThePickerRowIsDisabled() {
        Preference location = pref(open(), "locationForNotification");

        // With no alert location stored, the row is disabled and its summary shows the error
        // string.
        assertFalse(location.isEnabled());
        assertEquals(app.getString(R.string.no_location_setting_error), location.getSummary().toString());
    }

    @Test
    public void thePickerOffersGpsFirstOnlyWithLocationOnAndPermitted() {
        LocationUtilsKt.addOrUpdateSavedLocation(app, lakewood);
        PreferenceUtilsKt.putSharedPreferencesString(app, "alertLocation", Tools.MAPPER.toJson(lakewood));
        // Permission plus an enabled GPS provider make the picker add a GPS row at position 0.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SettingsActivity activity = open();

        AlertDialog dialog = click(pref(activity, "locationForNotification"));
        Spinner spinner = dialog.findViewById(R.id.locationSpinner);
        // The GPS row shifts lakewood, the current choice, to position 1.
        assertEquals(1, spinner.getSelectedItemPosition());
        spinner.setSelection(0);
        press(dialog, DialogInterface.BUTTON_POSITIVE);

        assertTrue(LocationUtilsKt.getAlertLocation(app).isGPSLocation);
        // The summary is re-read through pref because the GPS choice shows the auto_locate string.
        assertEquals(app.getString(R.string.auto_locate),
                pref(activity, "locationForNotification").getSummary().toString());
    }

    /**
     * Opens the tone dialog, clicks one of its buttons and returns the picker intent the activity
     * started.
     */
    private Intent pickTone(SettingsActivity activity, int button) {
        click(pref(activity, "alarmSound")).findViewById(button).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theAlarmToneIsStoredFromTheRingtonePickerOrAFile() {
        SettingsActivity activity = open();
        Preference tone = pref(activity, "alarmSound");

        Intent picker = pickTone(activity, R.id.buttonAlarmChooseRingtone);
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        Uri ringtone = Uri.parse("content://media/internal/audio/media/12");
        // receiveResult delivers the picked ringtone to the activity's onActivityResult as the
        // picker would.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, ringtone));
        idle();
        assertEquals(ringtone.toString(), PreferenceUtilsKt.getSharedPreferencesString(app, "alarmSound", ""));
        // A ringtone pick sets alarmIsRingtone, so the two kinds of tone URI can be told apart.
        assertTrue(PreferenceUtilsKt.getSharedPreferencesBoolean(app, "alarmIsRingtone", false));

        picker = pickTone(activity, R.id.buttonAlarmChooseMediaFile);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        Uri file = Uri.parse("file:///sdcard/Music/bell.mp3");
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(file));
        idle();
        assertEquals(file.toString(), PreferenceUtilsKt.getSharedPreferencesString(app, "alarmSound", ""));
        // The default read here is true, so false shows the file pick actually wrote the flag.
        assertFalse(PreferenceUtilsKt.getSharedPreferencesBoolean(app, "alarmIsRingtone", true));
        // For a file the summary is the last segment of the URI.
        assertEquals("bell.mp3", tone.getSummary().toString());
    }

    @Test
    public void theAlarmMinutesShowInTheSummary() {
        SettingsActivity activity = open();
        Preference minutes = pref(activity, "alarmMinutes");
        // With nothing stored, the summary shows a 30-minute default.
        assertEquals("The alarm goes off 30 minutes before candle lighting", minutes.getSummary().toString());

        AlertDialog dialog = click(minutes);
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("45");
        press(dialog, DialogInterface.BUTTON_POSITIVE);

        assertEquals("45", PreferenceUtilsKt.getSharedPreferencesString(app, "alarmMinutes", ""));
        assertEquals("The alarm goes off 45 minutes before candle lighting", minutes.getSummary().toString());
        // A new number of minutes restarts the service.
        assertNotNull(nextService());

        // an emptied field is turned down and 45 stays
        dialog = click(minutes);
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("45", PreferenceUtilsKt.getSharedPreferencesString(app, "alarmMinutes", ""));
        assertEquals("The alarm goes off 45 minutes before candle lighting", minutes.getSummary().toString());
    }
}
