/*
 * Checks MainActivity's main list for a fixed current location: ten cards, the first one matching
 * ZmanimUtils.getNextZmanListing for now, the share text from the button and from a long press,
 * the empty text when no place is known, and the move to TimeTravelFragment and back. Each test
 * starts past onboarding. launchWith stores the place, turns automatic location off and pumps the
 * main looper until the loader fills the adapter. The tests reach the fragment's adapter, list and
 * views through the activity's mainFragment field.
 */
package com.renvavel.shabboszmanim.zmanim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renvavel.easyzmanim_free.R;
import com.renvavel.shabboszmanim.activities.MainActivity;
import com.renvavel.shabboszmanim.fragments.MainFragment;
import com.renvavel.shabboszmanim.fragments.TimeTravelFragment;
import com.renvavel.shabboszmanim.models.UserLocation;
import com.renvavel.shabboszmanim.models.UserZmanListing;
import com.renvavel.shabboszmanim.utils.LocationUtilsKt;
import com.renvavel.shabboszmanim.utils.PreferenceUtilsKt;

import java.time.Duration;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The main screen: the cards of the coming Shabbosos and yamim tovim for the current location.
 * The cards start from today, so the first one is compared with the listing for today, which
 * ZmanListingTest checks against KosherJava.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Candle lighting 18 minutes before sunset; the share test sets 20 before launching.
     */
    private final UserLocation brooklyn = new UserLocation("Brooklyn, New York", -73.95, 40.65, 0.0,
            false, 18, "America/New_York", false);

    @Before
    public void pastOnboarding() {
        PreferenceUtilsKt.putSharedPreferencesBoolean(context, "first_run_4.0", false);
    }

    /** Opens the main screen with auto location off, and waits until the loader has listed. */
    private MainActivity launchWith(UserLocation current) throws InterruptedException {
        PreferenceUtilsKt.putSharedPreferencesBoolean(context, "autoLocation", false);
        // A null place skips both the save and the wait, for the test that expects an empty
        // screen.
        if (current != null) {
            LocationUtilsKt.saveCurrentLocation(context, current);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Up to 100 rounds of a real 50 ms sleep and 100 ms of looper time: the sleep lets work on
        // other threads progress, and idleFor runs what they post back.
        for (int i = 0; i < 100 && current != null && activity.mainFragment.recyclerAdapter.getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // A last idle runs anything posted after the adapter filled.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static View firstCard(MainActivity activity) {
        // findViewHolderForAdapterPosition returns null until the row is laid out, so callers must
        // wait first, as launchWith does.
        return activity.mainFragment.recList.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void showsTenCardsForTheCurrentLocation() throws Exception {
        MainActivity activity = launchWith(brooklyn);

        assertEquals("Brooklyn, New York", activity.toolbar.getTitle().toString());
        List<?> cards = activity.mainFragment.recyclerAdapter.userZmanListingList;
        // Ten listings whose subTitleTextC values all differ, so no week appears twice.
        assertEquals(10, cards.size());
        Set<String> lastDays = new HashSet<>();
        for (Object card : cards) {
            lastDays.add(((UserZmanListing) card).subTitleTextC);
        }
        assertEquals("ten different weeks", 10, lastDays.size());

        // No clock is fixed in this class, so "today" is the real current time, the same the
        // loader used.
        UserZmanListing today = ZmanimUtils.getNextZmanListing(context, brooklyn, Calendar.getInstance());
        View card = firstCard(activity);
        assertEquals(today.titleText, text(card, R.id.textViewTitle));
        // lit 18 minutes before sunset: the candle-lighting line is left out
        assertEquals(View.GONE, card.findViewById(R.id.textViewSubTitle).getVisibility());
        // The four subtitle parts are compared joined, so the whole text must match even if a
        // piece moves between views.
        assertEquals(today.subTitleTextA + today.subTitleTextB + today.subTitleTextC + today.subTitleTextD,
                text(card, R.id.textViewSubTitleA) + text(card, R.id.textViewSubTitleB)
                        + text(card, R.id.textViewSubTitleC) + text(card, R.id.textViewSubTitleD));
        assertEquals(today.zmanLine1Title + today.zmanLine1Time, text(card, R.id.textViewZman1Title) + text(card, R.id.textViewZman1Time));
        assertEquals("Havdalah" + today.zmanLine2Time, text(card, R.id.textViewZman2Title) + text(card, R.id.textViewZman2Time));
        assertEquals("Rabbeinu Tam" + today.zmanLine3Time, text(card, R.id.textViewZman3Title) + text(card, R.id.textViewZman3Time));
    }

    @Test
    public void shareButtonAndLongPressShareTheCardsText() throws Exception {
        // With offset 20 the share text gains the line naming 20 minutes before sunset.
        brooklyn.candleLightingOffset = 20;
        MainActivity activity = launchWith(brooklyn);
        View card = firstCard(activity);
        // The expected message is built from the card's own views, so it checks how the message is
        // laid out rather than the times.
        String expected = text(card, R.id.textViewTitle) + "\nBrooklyn, New York\nCandle lighting 20 minutes before sunset\n"
                + "\n" + text(card, R.id.textViewSubTitleA) + " - " + text(card, R.id.textViewSubTitleB)
                + "\n" + text(card, R.id.textViewZman1Time) + " - " + text(card, R.id.textViewZman1Title)
                + "\n\n" + text(card, R.id.textViewSubTitleC) + " - " + text(card, R.id.textViewSubTitleD)
                + "\n" + text(card, R.id.textViewZman2Time) + " - Havdalah"
                + "\n" + text(card, R.id.textViewZman3Time) + " - Rabbeinu Tam"
                + "\n\nGet the Shabbos Zmanim app:\nhttp://bit.ly/shabbat-times-app";

        card.findViewById(R.id.shareButton).performClick();
        assertEquals(expected, sharedText(activity));

        // performLongClick returns true only when a listener handled the press.
        assertTrue(card.performLongClick());
        assertEquals(expected, sharedText(activity));

        // the list shown again after Back from time travel
        activity.replaceFragment(new TimeTravelFragment(), true);
        shadowOf(Looper.getMainLooper()).idle();
        // The time-travel screen was added to the back stack, so Back returns to the list, whose
        // share button must still work afterwards.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        firstCard(activity).findViewById(R.id.shareButton).performClick();
        assertEquals(expected, sharedText(activity));
    }

    private static String sharedText(MainActivity activity) {
        // Sharing goes through a chooser wrapping an ACTION_SEND intent; each call consumes one
        // started activity.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void withoutALocationTheEmptyTextShows() throws Exception {
        // with the location service on and no permission the screen waits for the permission instead
        LocationManager locationManager = context.getSystemService(LocationManager.class);
        // Both providers are off, so the permission wait cannot arise and the empty text is shown.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity activity = launchWith(null);

        TextView empty = activity.findViewById(R.id.emptyTextView);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No location set. Tap here to add a location.", empty.getText().toString());
        assertEquals(0, activity.mainFragment.recyclerAdapter.getItemCount());
    }

    @Test
    public void emptyTextOpensTimeTravelWhileNothingIsListedAndMainHomeReturns() throws Exception {
        // auto location without permission, the location service on: the fragment keeps its empty text
        shadowOf(context.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // autoLocation keeps its default here, unlike launchWith; the saved place is still the one
        // the time-travel card names.
        LocationUtilsKt.saveCurrentLocation(context, brooklyn);
        // Built without launchWith's wait, since nothing is listed.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment main = activity.mainFragment;

        // Tapping the empty text while nothing is listed shows TimeTravelFragment in
        // main_fragment.
        main.emptyTextView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof TimeTravelFragment);
        // a date lists its card, whose share text names the place
        Calendar date = Calendar.getInstance();
        // A year ahead; updateDate counts months from 0, so 2 is March, day 1.
        date.add(Calendar.YEAR, 1);
        View view = shown(activity).getView();
        ((DatePicker) view.findViewById(R.id.datePicker)).updateDate(date.get(Calendar.YEAR), 2, 1);
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) view.findViewById(R.id.timeTravelRecyclerView)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.shareButton).performClick();
        assertTrue(sharedText(activity).contains("\nBrooklyn, New York\n"));

        // mainHome must bring back the same MainFragment instance; Fragment's equals is identity,
        // so a new instance would fail.
        activity.mainHome();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main, shown(activity));
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }
}
