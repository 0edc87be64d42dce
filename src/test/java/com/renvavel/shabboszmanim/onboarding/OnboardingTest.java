/*
 * Drives the first-run flow under Robolectric: without a stored first-run flag MainActivity
 * finishes and starts OnboardingActivity, picking Fixed or Auto enables the continue button, and
 * the button stores the choice in shared preferences and starts MainActivity. The answers of the
 * place search, the permission dialog and the location settings prompt are fed back by hand
 * through receiveResult, onRequestPermissionsResult and callOnActivityResult. Each is followed by
 * idle or until, so queued main-looper work has run before the asserts. The helpers searchOpened,
 * answerPermission and locationOn play the part of the search screen, the system permission dialog
 * and the location settings.
 */
package com.renvavel.shabboszmanim.onboarding;

import static com.renvavel.shabboszmanim.TestSupport.idle;
import static com.renvavel.shabboszmanim.TestSupport.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvavel.easyzmanim_free.R;
import com.renvavel.shabboszmanim.activities.MainActivity;
import com.renvavel.shabboszmanim.models.UserLocation;
import com.renvavel.shabboszmanim.search.LocationSearchActivity;
import com.renvavel.shabboszmanim.utils.LocationUtilsKt;
import com.renvavel.shabboszmanim.utils.PreferenceUtilsKt;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The first run: onboarding asks for automatic or a fixed location, stores it and hands over to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /**
     * The place the search is made to return; the later asserts compare it with what the location
     * helpers read back and with the main screen's title.
     */
    private static final UserLocation JERUSALEM = new UserLocation(
            "Jerusalem, Jerusalem District, Israel", 35.2137, 31.7683, 754.0, true, 40, "Asia/Jerusalem", false);

    /**
     * One application for the whole test, so preferences and permission grants made on it are seen
     * by every activity built here.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theFixedChoiceStoresThePickedPlaceAndOpensTheMainScreen() throws Exception {
        // With no first-run flag stored, the main screen is expected to finish at once and start
        // onboarding, so the onboarding intent is taken from it rather than made up.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(first.isFinishing());
        Intent toOnboarding = shadowOf(first).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), toOnboarding.getComponent().getClassName());
        // Clears the queue so that later getNextStartedActivity calls on this shadow do not return
        // the onboarding intent again.
        shadowOf(first).clearNextStartedActivities();
        Activity onboarding = Robolectric.buildActivity(OnboardingActivity.class, toOnboarding).setup().get();

        // Picking Fixed should open the place search for a result; searchOpened waits for that
        // request and returns its intent, which receiveResult needs to route the answer back.
        onboarding.findViewById(R.id.radioButtonFixed).performClick();
        Intent toSearch = searchOpened(onboarding);
        // The picked place comes back under the extra "result"; idle lets the activity handle it
        // before its view is read.
        shadowOf(onboarding).receiveResult(toSearch, Activity.RESULT_OK, new Intent().putExtra("result", JERUSALEM));
        idle();
        assertEquals(JERUSALEM.displayName, text(onboarding, R.id.locationEditTextView));
        assertTrue(onboarding.findViewById(R.id.button).isEnabled());

        // a tap on the place searches again; backing out of the search keeps the place
        onboarding.findViewById(R.id.locationEditTextView).performClick();
        // A cancelled result with no data intent must leave the place already chosen untouched.
        shadowOf(onboarding).receiveResult(searchOpened(onboarding), Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(JERUSALEM.displayName, text(onboarding, R.id.locationEditTextView));

        // The save may complete on a later looper turn, so until polls isFinishing before the
        // preferences are read.
        onboarding.findViewById(R.id.button).performClick();
        until(onboarding::isFinishing);
        assertTrue(onboarding.isFinishing());
        // Both reads pass true as the default, so a key that was never written fails the assert;
        // first_run_4.0 turning false is what lets a later start skip onboarding, as
        // aLaterStartOpensTheMainScreen shows.
        assertFalse(PreferenceUtilsKt.getSharedPreferencesBoolean(app, "first_run_4.0", true));
        assertFalse(PreferenceUtilsKt.getSharedPreferencesBoolean(app, "autoLocation", true));
        // A fixed choice becomes the current place, the alert place and the only saved place.
        assertEquals(JERUSALEM, LocationUtilsKt.getLastLocation(app));
        assertEquals(JERUSALEM, LocationUtilsKt.getAlertLocation(app));
        assertArrayEquals(new UserLocation[] {JERUSALEM}, LocationUtilsKt.getSavedLocations(app));

        Intent toMain = shadowOf(onboarding).getNextStartedActivity();
        // The main screen is built from the intent onboarding started, then waits until its list
        // has laid out at least one card.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        RecyclerView cards = main.findViewById(R.id.mainRecyclerView);
        until(() -> cards.getChildCount() > 0);
        assertTrue(cards.getChildCount() > 0);
        assertEquals(JERUSALEM.displayName, String.valueOf(main.getSupportActionBar().getTitle()));
    }

    @Test
    public void theAutoChoiceAsksForPermissionChecksSettingsAndTurnsOnAutoLocation() throws Exception {
        // Location services are on, so the auto choice needs only the permission; the next test
        // turns them off to reach the settings prompt.
        locationOn(true);
        Activity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();

        // Auto asks for coarse location; granting it with the providers on enables the button
        // without any settings prompt.
        onboarding.findViewById(R.id.radioButtonAuto).performClick();
        answerPermission(onboarding, true);
        assertTrue(onboarding.findViewById(R.id.button).isEnabled());

        onboarding.findViewById(R.id.button).performClick();
        until(onboarding::isFinishing);
        assertTrue(onboarding.isFinishing());
        // Read with default false, so only a stored true passes.
        assertTrue(PreferenceUtilsKt.getSharedPreferencesBoolean(app, "autoLocation", false));
        assertFalse(PreferenceUtilsKt.getSharedPreferencesBoolean(app, "first_run_4.0", true));
        assertEquals(MainActivity.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void turningLocationOnFromTheSettingsPromptCompletesTheAutoChoice() throws Exception {
        // Both providers are off, so after the grant the activity is expected to launch the
        // settings resolution through an IntentSender with request code 777, and the button stays
        // off until it answers.
        locationOn(false);
        Activity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        onboarding.findViewById(R.id.radioButtonAuto).performClick();
        answerPermission(onboarding, true);
        assertEquals(777, shadowOf(onboarding).getLastIntentSenderRequest().requestCode);
        assertFalse(onboarding.findViewById(R.id.button).isEnabled());

        // The providers are turned on before the OK result arrives, as they would be after the
        // user accepts the prompt.
        locationOn(true);
        shadowOf(onboarding).callOnActivityResult(777, Activity.RESULT_OK, null);
        idle();
        assertTrue(onboarding.findViewById(R.id.button).isEnabled());
    }

    @Test
    public void aDeniedPermissionOrSettingsPromptResetsTheChoice() throws Exception {
        // Providers off, so the second, granted attempt goes on to the settings prompt.
        locationOn(false);
        Activity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();

        onboarding.findViewById(R.id.radioButtonAuto).performClick();
        // A denied permission clears the radio group (-1 is RadioGroup's no-selection id) and
        // leaves the button disabled.
        answerPermission(onboarding, false);
        assertEquals(-1, ((RadioGroup) onboarding.findViewById(R.id.radioGroup)).getCheckedRadioButtonId());
        assertFalse(onboarding.findViewById(R.id.button).isEnabled());

        onboarding.findViewById(R.id.radioButtonAuto).performClick();
        answerPermission(onboarding, true);
        ShadowActivity.IntentSenderRequest settings = shadowOf(onboarding).getLastIntentSenderRequest();
        // The request code is taken from the recorded request, not written in; a cancelled prompt
        // resets the choice just as the denial did.
        shadowOf(onboarding).callOnActivityResult(settings.requestCode, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(-1, ((RadioGroup) onboarding.findViewById(R.id.radioGroup)).getCheckedRadioButtonId());
        assertFalse(onboarding.findViewById(R.id.button).isEnabled());
    }

    @Test
    public void aLaterStartOpensTheMainScreen() {
        // With the flag already false, MainActivity stays open and starts nothing.
        PreferenceUtilsKt.putSharedPreferencesBoolean(app, "first_run_4.0", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The places search the onboarding screen opened for a result. */
    private static Intent searchOpened(Activity onboarding) throws InterruptedException {
        // Polls because the search is started only after the click's handling has run; peek leaves
        // the request queued, and the get on the next line consumes it so a later call finds the
        // next one.
        until(() -> shadowOf(onboarding).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(onboarding).getNextStartedActivityForResult().intent;
        assertEquals(LocationSearchActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Answers the coarse location permission request as the system does. */
    private void answerPermission(Activity onboarding, boolean granted) {
        // Idles first so the activity has made its permission request before it is read.
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(onboarding).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_COARSE_LOCATION}, request.requestedPermissions);
        // The grant is also recorded on the application, so any permission check the activity
        // makes after the callback agrees with the GRANTED result passed in.
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        onboarding.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        idle();
    }

    /**
     * GPS and network are set together, so the activity sees location as on or off whichever
     * provider it checks.
     */
    private void locationOn(boolean on) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }


}
