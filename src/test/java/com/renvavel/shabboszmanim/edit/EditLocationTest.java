/*
 * These Robolectric tests open a saved location from MainActivity's drawer in EditLocationActivity
 * and check both ways out of the editor: saving it and deleting it. Setup saves two locations,
 * makes Brooklyn current, opens the drawer and waits until Brooklyn's row is drawn. Each test
 * takes the intent that the main screen started for a result and builds the editor from it. It
 * acts in the editor, then checks storage through LocationUtilsKt. Finally it hands the editor's
 * result back to the main activity with receiveResult, so the main screen's handling of that
 * result is tested as well.
 */
package com.renvavel.shabboszmanim.edit;

import static com.renvavel.shabboszmanim.TestSupport.idle;
import static com.renvavel.shabboszmanim.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.renvavel.easyzmanim_free.R;
import com.renvavel.shabboszmanim.TestSupport;
import com.renvavel.shabboszmanim.activities.MainActivity;
import com.renvavel.shabboszmanim.models.UserLocation;
import com.renvavel.shabboszmanim.utils.LocationUtilsKt;
import com.renvavel.shabboszmanim.utils.PreferenceUtilsKt;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Editing a saved location from the drawer: save replaces it, delete removes it. */
@RunWith(RobolectricTestRunner.class)
public class EditLocationTest {

    /**
     * Saved first, so it sits at index 0 of the saved list, where the edited "Home" entry is
     * expected to take its place.
     */
    private static final UserLocation BROOKLYN =
            new UserLocation("Brooklyn", -73.9442, 40.6782, 20.0, false, 18, "America/New_York", false);
    private static final UserLocation MANHATTAN =
            new UserLocation("Manhattan", -73.9712, 40.7831, 10.0, false, 18, "America/New_York", false);

    private MainActivity main;

    @Before
    public void savedLocationsOnTheMainScreen() throws IOException, InterruptedException {
        // Everything up to buildActivity must be in place first, because setup() runs the
        // activity's whole creation at once.
        TestSupport.serveMaps();
        Application app = RuntimeEnvironment.getApplication();
        PreferenceUtilsKt.putSharedPreferencesBoolean(app, "first_run_4.0", false);
        PreferenceUtilsKt.putSharedPreferencesBoolean(app, "autoLocation", false);
        LocationUtilsKt.addOrUpdateSavedLocation(app, BROOKLYN);
        LocationUtilsKt.addOrUpdateSavedLocation(app, MANHATTAN);
        // Brooklyn is current here, so the delete test can show the current location moving to the
        // remaining Manhattan.
        LocationUtilsKt.saveCurrentLocation(app, BROOKLYN);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(main.findViewById(R.id.nav_fragment));
        // The drawer's rows are bound after the activity starts, so the test polls until the
        // Brooklyn row exists.
        until(() -> drawerRow("Brooklyn") != null);
    }

    @Test
    public void savingAnEditedLocationReplacesItAndMakesItCurrent() throws Exception {
        // A long press on the row's label opens the editor for a result; Robolectric only records
        // that start, and the next line reads it back.
        drawerRow("Brooklyn").findViewById(R.id.textView).performLongClick();
        Intent toEdit = shadowOf(main).getNextStartedActivityForResult().intent;
        // The editor is built from the same intent, so it gets whatever location extra the drawer
        // put into it.
        Activity edit = Robolectric.buildActivity(EditLocationActivity.class, toEdit).setup().get();
        assertTrue(edit.findViewById(R.id.buttonDelete).isShown());
        // The time zone label fills in some time after setup, so the test polls for it instead of
        // asserting once.
        until(() -> text(edit, R.id.textViewTimeZone).equals("America/New_York"));

        ((EditText) edit.findViewById(R.id.locationName)).setText("Home");
        ((EditText) edit.findViewById(R.id.editTextCandleLighting)).setText("40");
        edit.findViewById(R.id.buttonSave).performClick();

        // Save finishes with RESULT_OK and puts the saved location under the "result" extra.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        UserLocation saved = shadowOf(edit).getResultIntent().getParcelableExtra("result");
        assertEquals("Home", saved.displayName);
        // The renamed entry keeps Brooklyn's place: order is ["Home", "Manhattan"], not an
        // appended third entry.
        assertEquals(List.of("Home", "Manhattan"), savedNames());
        assertEquals(40, LocationUtilsKt.getSavedLocations(main)[0].candleLightingOffset);
        // Robolectric does not route the editor's result back to the caller, so it is passed on by
        // hand and idle() runs the main screen's handling.
        shadowOf(main).receiveResult(toEdit, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        idle();
        assertEquals("Home", LocationUtilsKt.getLastLocation(main).displayName);
    }

    @Test
    public void deletingReturns14AndRemovesTheLocation() throws Exception {
        // the drawer's edit mode shows an edit icon on each saved location
        main.findViewById(R.id.editLocationButton).performClick();
        // Edit mode rebinds the rows, so the test waits for the edit icon before clicking it.
        until(() -> drawerRow("Brooklyn").findViewById(R.id.location_edit).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, drawerRow("Brooklyn").findViewById(R.id.location_edit).getVisibility());
        drawerRow("Brooklyn").findViewById(R.id.location_edit).performClick();
        Intent toEdit = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity edit = Robolectric.buildActivity(EditLocationActivity.class, toEdit).setup().get();

        edit.findViewById(R.id.buttonDelete).performClick();

        // Delete ends with the custom result code 14, which differs from both RESULT_OK and
        // RESULT_CANCELED.
        assertEquals(14, shadowOf(edit).getResultCode());
        assertTrue(edit.isFinishing());
        // The deletion is already stored before the main screen gets the result.
        assertEquals(List.of("Manhattan"), savedNames());
        shadowOf(main).receiveResult(toEdit, 14, shadowOf(edit).getResultIntent());
        idle();
        assertEquals("Manhattan", LocationUtilsKt.getLastLocation(main).displayName);
    }

    /**
     * Names come back in stored order, so the assertions also check ordering.
     */
    private List<String> savedNames() {
        return Arrays.stream(LocationUtilsKt.getSavedLocations(main)).map(l -> l.displayName).toList();
    }

    /** The drawer's row showing the saved location of that name, or null. */
    private View drawerRow(String name) {
        // Only rows the RecyclerView has currently attached are searched; rows without a
        // location_edit view are skipped.
        ViewGroup rows = main.findViewById(R.id.locationsRecView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row.findViewById(R.id.location_edit) != null && text(row, R.id.textView).equals(name)) {
                return row;
            }
        }
        return null;
    }

    /**
     * The lookup goes through the window's decor view so that one View-based helper serves both
     * activities and rows.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }


}
