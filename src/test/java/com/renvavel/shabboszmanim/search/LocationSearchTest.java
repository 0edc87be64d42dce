/*
 * Exercises LocationSearchActivity: text typed into its field fills the results list with title
 * and subtitle rows, and a tapped row opens EditLocationActivity for a result, whose save is
 * passed back through the search to MainActivity. TestSupport.serveMaps runs before each test and
 * supplies the places the asserts expect. Results arrive asynchronously, so each step polls with
 * until on the row count or on a started activity. rows reads the laid-out children, so it sees
 * only rows that are on screen.
 */
package com.renvavel.shabboszmanim.search;

import static com.renvavel.shabboszmanim.TestSupport.idle;
import static com.renvavel.shabboszmanim.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renvavel.easyzmanim_free.R;
import com.renvavel.shabboszmanim.TestSupport;
import com.renvavel.shabboszmanim.activities.MainActivity;
import com.renvavel.shabboszmanim.edit.EditLocationActivity;
import com.renvavel.shabboszmanim.models.UserLocation;
import com.renvavel.shabboszmanim.utils.LocationUtilsKt;
import com.renvavel.shabboszmanim.utils.PreferenceUtilsKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Finding a place: typing searches the maps stand-in, a tapped row is filled in, edited and saved. */
@RunWith(RobolectricTestRunner.class)
public class LocationSearchTest {

    @Before
    public void serveMaps() throws IOException {
        TestSupport.serveMaps();
    }

    @Test
    public void typingAPlaceNameListsTheStandInsMatches() throws Exception {
        Activity search = Robolectric.buildActivity(LocationSearchActivity.class).setup().get();

        // The query is set with setText alone, so the search has to react to text changes rather
        // than to an action key.
        type(search, "Brooklyn");
        until(() -> rows(search).size() == 1);
        assertEquals(List.of("Brooklyn / New York, United States"), rows(search));

        // two letters search nothing: the list stays as it was
        type(search, "Br");
        // The condition is expected to stay false, so this wait only gives a late change time to
        // show before the assert.
        until(() -> rows(search).size() != 1);
        assertEquals(List.of("Brooklyn / New York, United States"), rows(search));
    }

    @Test
    public void aQueryWithNoMatchShowsNoRows() throws Exception {
        Activity search = Robolectric.buildActivity(LocationSearchActivity.class).setup().get();
        // Manhattan fills one row first, so the empty list after the next query shows old rows
        // were cleared, not that no search ever ran.
        type(search, "Manhattan");
        until(() -> rows(search).size() == 1);

        type(search, "Xyzzyville");
        until(() -> rows(search).isEmpty());
        assertEquals(List.of(), rows(search));
    }

    @Test
    public void resultsNeedATitleAndASubtitle() throws Exception {
        Activity search = Robolectric.buildActivity(LocationSearchActivity.class).setup().get();

        // Monaco's region and country are its own name, which leaves it no subtitle: dropped
        type(search, "Mon");
        // Waits for at least two rows so it ends as soon as both expected ones are there; the
        // exact list in the assert then rules out a third.
        until(() -> rows(search).size() >= 2);
        assertEquals(List.of("Monsey / New York, United States", "Montréal / Quebec, Canada"), rows(search));

        // a region named like the place is left out of the subtitle
        type(search, "Vienna");
        until(() -> rows(search).size() == 1);
        assertEquals(List.of("Vienna / Austria"), rows(search));
    }

    @Test
    public void aPickedPlaceIsFilledInEditedSavedAndMadeCurrent() throws Exception {
        // Past onboarding with automatic location off, so the main screen stays open and the
        // drawer's add button can be used.
        PreferenceUtilsKt.putSharedPreferencesBoolean(RuntimeEnvironment.getApplication(), "first_run_4.0", false);
        PreferenceUtilsKt.putSharedPreferencesBoolean(RuntimeEnvironment.getApplication(), "autoLocation", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(main.findViewById(R.id.nav_fragment));
        // The drawer's contents appear on a later pass, so the add button is polled for before the
        // click.
        until(() -> main.findViewById(R.id.addLocationButton) != null);
        main.findViewById(R.id.addLocationButton).performClick();

        // The add button opens the search for a result; its intent is used both to build the
        // search screen and to address the search's answer back to main.
        Intent toSearch = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity search = Robolectric.buildActivity(LocationSearchActivity.class, toSearch).setup().get();
        type(search, "Brooklyn");
        until(() -> rows(search).size() == 1);
        ((RecyclerView) search.findViewById(R.id.locationsRecyclerView)).getChildAt(0).performClick();
        // A tapped row starts the edit screen for a result instead of returning at once.
        until(() -> shadowOf(search).peekNextStartedActivityForResult() != null);

        ShadowActivity.IntentForResult toEdit = shadowOf(search).getNextStartedActivityForResult();
        // 442 is the request code the search uses for the edit screen; the picked place already
        // carries the time zone and elevation from the lookup.
        assertEquals(442, toEdit.requestCode);
        UserLocation picked = toEdit.intent.getParcelableExtra("result");
        assertEquals("America/New_York", picked.timeZoneCode);
        assertEquals(20.0, picked.elevation, 0);
        // The time zone is filled in on a later pass, so it is polled for; elevation is shown as
        // the double's text, 20.0.
        Activity edit = Robolectric.buildActivity(EditLocationActivity.class, toEdit.intent).setup().get();
        until(() -> text(edit, R.id.textViewTimeZone).equals("America/New_York"));
        assertEquals("20.0", text(edit, R.id.textViewElevation));
        assertFalse(edit.findViewById(R.id.buttonDelete).isShown());
        edit.findViewById(R.id.buttonSave).performClick();

        // Results are relayed by hand: the edit screen's result goes to the search, which should
        // finish at once with RESULT_OK, and the search's result goes to main.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        shadowOf(search).receiveResult(toEdit.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        shadowOf(main).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        idle();

        UserLocation current = LocationUtilsKt.getLastLocation(main);
        // The saved name joins title and subtitle with commas: the row "Brooklyn / New York,
        // United States" becomes "Brooklyn, New York, United States"; the slash is added only by
        // rows.
        assertEquals("Brooklyn, New York, United States", current.displayName);
        assertEquals("America/New_York", current.timeZoneCode);
        assertEquals(20.0, current.elevation, 0);
        // Exactly one saved place, so the pick is stored once along its way through the three
        // screens.
        assertEquals(1, LocationUtilsKt.getSavedLocations(main).length);
        assertEquals("Brooklyn, New York, United States", String.valueOf(main.getSupportActionBar().getTitle()));
    }

    private static void type(Activity search, String text) {
        ((EditText) search.findViewById(R.id.locationEditTextView)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The rows the search screen shows, as "title / subtitle". */
    private static List<String> rows(Activity search) {
        // Reads the RecyclerView's children, not its adapter, so a row counts only once laid out;
        // before the first layout the count is 0.
        RecyclerView list = search.findViewById(R.id.locationsRecyclerView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.title)).getText() + " / "
                    + ((TextView) row.findViewById(R.id.subTitle)).getText());
        }
        return rows;
    }


}
