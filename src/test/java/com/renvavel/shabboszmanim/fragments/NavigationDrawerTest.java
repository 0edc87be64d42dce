/*
 * These Robolectric tests cover the navigation drawer in MainActivity: choosing, deleting, editing
 * and adding saved locations, the GPS row, the toolbar button and Back, and the settings, parsha
 * and about entries. setUp prepares the main screen and saves Jerusalem and then London, so with
 * the GPS row first and the footer last, the rows are at fixed adapter positions. Each test
 * launches a fresh MainActivity and reaches rows by position through row(). Before asserting, it
 * lets posted work finish with idle(), waits for the drawer animation with slide(), or polls with
 * waitFor(). Results sent back from other activities are injected through the activity's shadow.
 */
package com.renvavel.shabboszmanim.fragments;

import static com.renvavel.shabboszmanim.TestSupport.idle;
import static com.renvavel.shabboszmanim.TestSupport.prepareMainScreen;
import static com.renvavel.shabboszmanim.TestSupport.simulateFix;
import static com.renvavel.shabboszmanim.TestSupport.cardCount;
import static com.renvavel.shabboszmanim.TestSupport.firstCardTime;
import static com.renvavel.shabboszmanim.TestSupport.expectedFirstCardTime;
import static com.renvavel.shabboszmanim.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvavel.easyzmanim_free.R;
import com.renvavel.shabboszmanim.TestSupport;
import com.renvavel.shabboszmanim.activities.AboutActivity;
import com.renvavel.shabboszmanim.activities.MainActivity;
import com.renvavel.shabboszmanim.activities.ParshaActivity;
import com.renvavel.shabboszmanim.activities.SettingsActivity;
import com.renvavel.shabboszmanim.edit.EditLocationActivity;
import com.renvavel.shabboszmanim.models.UserLocation;
import com.renvavel.shabboszmanim.search.LocationSearchActivity;
import com.renvavel.shabboszmanim.utils.LocationUtilsKt;
import com.renvavel.shabboszmanim.utils.PreferenceUtilsKt;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerTest {
    /**
     * This is the first location saved, so it is row 1; London, saved second, is row 2.
     */
    private static final UserLocation JERUSALEM =
            new UserLocation("Jerusalem, Israel", 35.2137, 31.7683, 754, true, 40, "Asia/Jerusalem", false);
    private static final UserLocation LONDON =
            new UserLocation("London, United Kingdom", -0.1276, 51.5072, 11, false, 18, "Europe/London", false);
    // rows: 0 the GPS row, 1 Jerusalem, 2 London, 3 the footer

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // This runs before the saves, so the saved locations are added on top of whatever state
        // prepareMainScreen sets up.
        prepareMainScreen();
        LocationUtilsKt.addOrUpdateSavedLocation(app, JERUSALEM);
        LocationUtilsKt.addOrUpdateSavedLocation(app, LONDON);
    }

    @Test
    public void pickingASavedLocationMakesItCurrentListsItAndTurnsAutoLocationOff() {
        MainActivity activity = launch();
        activity.mDrawerLayout.openDrawer(GravityCompat.START);
        // openDrawer animates, so isDrawerOpen becomes true only after slide() has drawn frames.
        slide(activity);
        assertTrue(activity.mDrawerLayout.isDrawerOpen(GravityCompat.START));

        // Row 2 is London; tapping its label selects it and closes the drawer.
        row(activity, 2).findViewById(R.id.textView).performClick();
        slide(activity);
        // Cards are computed in the background, so the test waits for at least one before
        // comparing times.
        waitFor(() -> cardCount(activity) > 0);

        assertEquals(LONDON.displayName, activity.toolbar.getTitle().toString());
        assertEquals(expectedFirstCardTime(LONDON), firstCardTime(activity));
        // The default passed here is true, so reading false proves the choice stored autoLocation
        // as false.
        assertFalse(PreferenceUtilsKt.getSharedPreferencesBoolean(app, "autoLocation", true));
        assertEquals(LONDON, LocationUtilsKt.getLastLocation(app));
        assertFalse(activity.mDrawerLayout.isDrawerOpen(GravityCompat.START));
        // The selected row is drawn in the primary colour and the other saved rows in
        // secondary_text.
        assertEquals(color(R.color.primary), ((TextView) row(activity, 2).findViewById(R.id.textView)).getCurrentTextColor());
        assertEquals(color(R.color.secondary_text), ((TextView) row(activity, 1).findViewById(R.id.textView)).getCurrentTextColor());
    }

    @Test
    public void deletingAsksThenRemovesTheLocationAndMakesTheFirstLeftCurrent() {
        MainActivity activity = launch();
        // Row 3 is the footer; its edit button switches edit mode, and idle() lets the rows rebind
        // to show their icons.
        row(activity, 3).findViewById(R.id.editLocationButton).performClick();
        idle();

        // Deleting asks first; nothing is removed until the dialog's positive button is pressed.
        row(activity, 2).findViewById(R.id.location_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.delete_confirmation),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(Arrays.asList(JERUSALEM), Arrays.asList(LocationUtilsKt.getSavedLocations(app)));
        assertEquals(JERUSALEM.displayName, activity.toolbar.getTitle().toString());
        // Three items remain: the GPS row, Jerusalem and the footer.
        assertEquals(3, recyclerView(activity).getAdapter().getItemCount());
    }

    @Test
    public void deletingTheLastLocationTurnsToGpsWhenItCan() {
        // With London gone, only Jerusalem is saved, so row 1 is Jerusalem and row 2 is the
        // footer.
        LocationUtilsKt.deleteSavedLocation(app, LONDON);
        // autoLocation starts false and the permission is granted, so the true value read after
        // deletion shows that removing the last location switched on GPS.
        PreferenceUtilsKt.putSharedPreferencesBoolean(app, "autoLocation", false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = launch();
        row(activity, 2).findViewById(R.id.editLocationButton).performClick();
        idle();

        row(activity, 1).findViewById(R.id.location_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(PreferenceUtilsKt.getSharedPreferencesBoolean(app, "autoLocation", false));
        // The toolbar title changes only once a fix arrives and its place name is resolved, hence
        // the wait.
        simulateFix(40.6782, -73.9442);
        waitFor(() -> "Brooklyn, New York, United States".equals(activity.toolbar.getTitle().toString()));
    }

    @Test
    public void editModeTogglesTheRowIconsAndTheFooterLabelAndItsIconOpensTheEditor() {
        MainActivity activity = launch();
        View row = row(activity, 1);
        // The footer button's label shows the mode: edit_location when not editing and done while
        // editing.
        TextView edit = row(activity, 3).findViewById(R.id.editLocationButton);
        assertEquals(View.GONE, row.findViewById(R.id.location_delete).getVisibility());
        assertEquals(app.getString(R.string.edit_location), edit.getText().toString());

        edit.performClick();
        idle();
        // Rows are fetched again after idle() because rebinding can hand back different view
        // objects.
        row = row(activity, 1);
        edit = row(activity, 3).findViewById(R.id.editLocationButton);
        assertEquals(View.VISIBLE, row.findViewById(R.id.location_edit).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.location_delete).getVisibility());
        assertEquals(app.getString(R.string.done), edit.getText().toString());

        row.findViewById(R.id.location_edit).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditLocationActivity.class.getName(), started.getComponent().getClassName());
        // The drawer passes the location to the editor under the "result" key, the same key the
        // result intent uses.
        assertEquals(JERUSALEM, started.getParcelableExtra("result"));
        UserLocation renamed = new UserLocation("Yerushalayim", 35.2137, 31.7683, 754, true, 40, "Asia/Jerusalem", false);
        // Returning an edited copy should update the main screen; the toolbar then shows the new
        // name.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("result", renamed));
        idle();
        assertEquals("Yerushalayim", activity.toolbar.getTitle().toString());

        // This still holds the footer button fetched in edit mode; clicking it again leaves edit
        // mode.
        edit.performClick();
        idle();
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.location_edit).getVisibility());
        assertEquals(app.getString(R.string.edit_location),
                ((TextView) row(activity, 3).findViewById(R.id.editLocationButton)).getText().toString());
    }

    @Test
    public void addOpensThePlaceSearchOnlineAndOfflineOnlySaysThereIsNoInternet() {
        MainActivity activity = launch();
        row(activity, 3).findViewById(R.id.addLocationButton).performClick();
        assertEquals(LocationSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A null active network makes the add button offline, so it shows the no-internet dialog
        // instead of opening search.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        row(activity, 3).findViewById(R.id.addLocationButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.no_internet_error_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void longPressingTheGpsRowEditsItsCandleLightingOffsetAndRelists() {
        // Permission is granted before launch, so the main screen can use GPS from the start and
        // the GPS row holds a location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = launch();
        simulateFix(40.6782, -73.9442);
        waitFor(() -> cardCount(activity) > 0);
        UserLocation gps = LocationUtilsKt.getLastGPSLocation(app);
        assertEquals(expectedFirstCardTime(gps), firstCardTime(activity));

        // A long press on the GPS row opens a dialog pre-filled with the current offset, 18.
        row(activity, 0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText minutes = dialog.findViewById(R.id.editTextCandleLighting);
        assertEquals("18", minutes.getText().toString());

        minutes.setText("25");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(25, PreferenceUtilsKt.getSharedPreferencesInt(0, app, "autoLocateCLofset"));
        // The local copy is changed only to compute the expected time with the new offset of 25.
        gps.candleLightingOffset = 25;
        waitFor(() -> expectedFirstCardTime(gps).equals(firstCardTime(activity)));
    }

    @Test
    public void tappingTheGpsRowAsksForPermissionElseTurnsAutoLocationOnAndTracks() {
        PreferenceUtilsKt.putSharedPreferencesBoolean(app, "autoLocation", false);
        LocationUtilsKt.saveCurrentLocation(app, LONDON);
        MainActivity activity = launch();
        row(activity, 0).performClick();
        // Without permission the tap only requests it, with code 34, and autoLocation stays off.
        assertEquals(34, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(PreferenceUtilsKt.getSharedPreferencesBoolean(app, "autoLocation", true));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        activity.mDrawerLayout.openDrawer(GravityCompat.START);
        slide(activity);
        row(activity, 0).performClick();
        slide(activity);
        assertTrue(PreferenceUtilsKt.getSharedPreferencesBoolean(app, "autoLocation", false));
        assertFalse(activity.mDrawerLayout.isDrawerOpen(GravityCompat.START));
        // While auto location is active, the GPS row's label is drawn in primary_dark.
        assertEquals(color(R.color.primary_dark), ((TextView) row(activity, 0).findViewById(R.id.textView)).getCurrentTextColor());
        simulateFix(40.6782, -73.9442);
        waitFor(() -> "Brooklyn, New York, United States".equals(activity.toolbar.getTitle().toString()));
    }

    @Test
    public void theToolbarButtonOpensTheDrawerAndBackClosesItBeforeLeaving() {
        MainActivity activity = launch();
        navigationButton(activity.toolbar).performClick();
        slide(activity);
        assertTrue(activity.mDrawerLayout.isDrawerOpen(GravityCompat.START));

        // The first Back only closes the open drawer and does not finish the activity; the second
        // Back finishes it.
        activity.onBackPressed();
        slide(activity);
        assertFalse(activity.mDrawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theOtherRowsOpenSettingsParshaAndAboutWhichShowsTheNameAndVersion() {
        MainActivity activity = launch();
        activity.findViewById(R.id.settingsLayout).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.parshaLayout).performClick();
        assertEquals(ParshaActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.feedbackLayout).performClick();
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());

        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        Toolbar toolbar = aboutActivity.findViewById(R.id.toolbar);
        assertEquals(app.getString(R.string.app_name), toolbar.getTitle().toString());
        assertEquals("Version 4.0", ((TextView) aboutActivity.findViewById(R.id.textViewVersion)).getText().toString());
        // The About screen shows an up arrow, and its parent is MainActivity.
        assertTrue((aboutActivity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(MainActivity.class.getName(), aboutActivity.getSupportParentActivityIntent().getComponent().getClassName());
    }

    /**
     * idle() after setup lets work posted during creation run before the test touches views.
     */
    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    // the drawer slides as frames are drawn
    private static void slide(MainActivity activity) {
        // A 1×1 bitmap is only a drawing target; drawing 30 frames, each followed by idle(),
        // advances the drawer animation until it settles.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            activity.getWindow().getDecorView().draw(canvas);
            idle();
        }
    }

    /**
     * The toolbar's navigation button has no id, so it is found by its content description; get(0)
     * throws if nothing matches.
     */
    private static View navigationButton(Toolbar toolbar) {
        ArrayList<View> found = new ArrayList<>();
        toolbar.findViewsWithText(found, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    private static RecyclerView recyclerView(MainActivity activity) {
        return activity.findViewById(R.id.locationsRecView);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so this
     * assumes the row is on screen after idle().
     */
    private static View row(MainActivity activity, int position) {
        idle();
        return recyclerView(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The colour resource is resolved against the application so the value compares directly with
     * getCurrentTextColor().
     */
    private int color(int id) {
        return ContextCompat.getColor(app, id);
    }
}
