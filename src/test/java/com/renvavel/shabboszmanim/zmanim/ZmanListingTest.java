/*
 * Runs ZmanimUtils.getNextZmanListing under Robolectric for Brooklyn and Jerusalem and compares
 * the listing's titles, Gregorian and Hebrew dates and times with what KosherJava's
 * ComplexZmanimCalendar gives for the same place and day, formatted as the card shows them.
 * Havdalah choices are written to shared preferences through PreferenceUtilsKt before listingFrom
 * is called, so within a test each listing sees every preference written before it.
 * ZmanimCalendarWrapper.getHavdalah is also called directly to check its minute rounding and its
 * null results for an unknown zman id or a day without sunset.
 */
package com.renvavel.shabboszmanim.zmanim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.kosherjava.zmanim.ComplexZmanimCalendar;
import com.kosherjava.zmanim.hebrewcalendar.HebrewDateFormatter;
import com.kosherjava.zmanim.hebrewcalendar.JewishDate;
import com.kosherjava.zmanim.util.GeoLocation;
import com.renvavel.shabboszmanim.models.MotzeiShabbosZman;
import com.renvavel.shabboszmanim.models.UserLocation;
import com.renvavel.shabboszmanim.models.UserZmanListing;
import com.renvavel.shabboszmanim.utils.PreferenceUtilsKt;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The listing of one Shabbos or yom tov (ZmanimUtils.getNextZmanListing with
 * ZmanimCalendarWrapper.getHavdalah), checked against KosherJava's own zmanim.
 */
@RunWith(RobolectricTestRunner.class)
public class ZmanListingTest {
    /**
     * Used both to build listings and to write the preferences they read.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    private static final UserLocation BROOKLYN = new UserLocation("Brooklyn, New York", -73.95, 40.65, 0.0,
            false, 18, "America/New_York", false);
    private static final UserLocation JERUSALEM = new UserLocation("Jerusalem, Israel", 35.22, 31.78, 0.0,
            true, 40, "Asia/Jerusalem", false);

    private UserZmanListing listingFrom(UserLocation place, int year, int month, int day) {
        Calendar start = Calendar.getInstance(TimeZone.getTimeZone(place.timeZoneCode));
        // Only year to minute are set, so seconds and milliseconds stay those of the current time;
        // months are the 0-based Calendar constants.
        start.set(year, month, day, 9, 0);
        // May move start on, as the first test shows, so each call gets a fresh calendar.
        return ZmanimUtils.getNextZmanListing(context, place, start);
    }

    /** KosherJava's calendar for that day at the place. */
    private static ComplexZmanimCalendar kosherJava(UserLocation place, int year, int month, int day) {
        TimeZone zone = TimeZone.getTimeZone(place.timeZoneCode);
        // Elevation 0, so sunset and the degree-based zmanim are at sea level.
        ComplexZmanimCalendar zmanim = new ComplexZmanimCalendar(
                new GeoLocation(place.displayName, place.latitude, place.longitude, 0, zone));
        Calendar date = Calendar.getInstance(zone);
        // Clearing first leaves the time exactly 12:00:00.000, midday of that date in the place's
        // zone.
        date.clear();
        date.set(year, month, day, 12, 0);
        zmanim.setCalendar(date);
        // Gives getCandleLighting the place's own minutes, so it matches the listing's candle
        // time.
        zmanim.setCandleLightingOffset(place.candleLightingOffset);
        return zmanim;
    }

    /** As the card shows a time, e.g. "4:38 pm"; a havdalah time more than 15 s past the minute shows the next minute. */
    private static String shown(Date time, UserLocation place, boolean havdalah) {
        Calendar c = Calendar.getInstance();
        c.setTime(time);
        // 6:04:16 pm shows as 6:05 pm but 6:04:15 pm as 6:04 pm; candle lighting is never moved
        // up, only cut to the minute by the format.
        if (havdalah && c.get(Calendar.SECOND) > 15) {
            c.add(Calendar.MINUTE, 1);
        }
        SimpleDateFormat format = new SimpleDateFormat("h:mm a", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone(place.timeZoneCode));
        // Turns "PM" into "pm" as the card shows it.
        return format.format(c.getTime()).toLowerCase(Locale.US);
    }

    private static String hebrew(int year, int month, int day) {
        return new HebrewDateFormatter().format(new JewishDate(year, month, day));
    }

    @Test
    public void weekdayStartListsTheComingShabbosWithItsParshaDatesAndTimes() {
        Calendar start = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"));
        // January 14, 2025 is a Tuesday, so the coming Shabbos is January 18 with candles on the
        // 17th.
        start.set(2025, Calendar.JANUARY, 14, 9, 0); // a Tuesday
        UserZmanListing listing = ZmanimUtils.getNextZmanListing(context, BROOKLYN, start);

        assertEquals("Shemos", listing.titleText);
        assertEquals("Candle lighting 18 minutes before sunset", listing.candleLightingMessage);
        assertEquals("Fri, Jan 17", listing.subTitleTextA);
        assertEquals(hebrew(5785, JewishDate.TEVES, 17), listing.subTitleTextB);
        assertEquals("Sat, Jan 18", listing.subTitleTextC);
        assertEquals(hebrew(5785, JewishDate.TEVES, 18), listing.subTitleTextD);
        assertEquals("Candle lighting", listing.zmanLine1Title);
        assertEquals(shown(kosherJava(BROOKLYN, 2025, Calendar.JANUARY, 17).getCandleLighting(), BROOKLYN, false),
                listing.zmanLine1Time);
        ComplexZmanimCalendar shabbos = kosherJava(BROOKLYN, 2025, Calendar.JANUARY, 18);
        // by default havdalah at 8.5 degrees, Rabbeinu Tam 72 minutes after sunset
        assertEquals("Havdalah", listing.zmanLine2Title);
        assertEquals(shown(shabbos.getTzaisGeonim8Point5Degrees(), BROOKLYN, true), listing.zmanLine2Time);
        assertEquals("Rabbeinu Tam", listing.zmanLine3Title);
        assertEquals(shown(shabbos.getTzais72(), BROOKLYN, true), listing.zmanLine3Time);
        // the loader starts the next listing the day after the calendar is left on
        assertEquals(18, start.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void havdalahMovesUpAMinuteOnlyWhenMoreThanFifteenSecondsPast() {
        // Havdalah 5 minutes after sunset, so the seconds past the minute come straight from
        // sunset.
        MotzeiShabbosZman fiveMinutes = new MotzeiShabbosZman();
        fiveMinutes.useMinutes = true;
        fiveMinutes.minutes = 5;
        boolean sawFifteen = false, sawSixteen = false;
        // Calendar fields are lenient, so day 32 of January becomes February 1 and day 365
        // December 31, covering all of 2025.
        for (int day = 1; day <= 365; day++) {
            ComplexZmanimCalendar kosherJava = kosherJava(BROOKLYN, 2025, Calendar.JANUARY, day);
            ZmanimCalendarWrapper wrapper = new ZmanimCalendarWrapper();
            wrapper.setGeoLocation(kosherJava.getGeoLocation());
            wrapper.setCalendar(kosherJava.getCalendar());

            long sunsetPlusFive = kosherJava.getSunset().getTime() + 5 * 60000L;
            // Seconds past the minute from epoch milliseconds; this equals the local seconds
            // because each zone used here is offset by whole minutes.
            int seconds = (int) (sunsetPlusFive / 1000 % 60);
            sawFifteen |= seconds == 15;
            sawSixteen |= seconds == 16;
            // The wrapper adds a whole minute rather than rounding to :00, e.g. 5:42:16 pm becomes
            // 5:43:16 pm, while 5:42:15 pm stays.
            assertEquals("day " + day + ", " + seconds + " s past the minute",
                    sunsetPlusFive + (seconds > 15 ? 60000L : 0L), wrapper.getHavdalah(fiveMinutes).getTime());
        }
        // Makes sure the year hits both sides of the 15-second edge, so the check above really
        // tests it.
        assertTrue(sawFifteen && sawSixteen);
    }

    @Test
    public void havdalahFollowsTheChosenZman() {
        ComplexZmanimCalendar shabbos = kosherJava(BROOKLYN, 2025, Calendar.JANUARY, 18);
        // 50 minutes after sunset; Rabbeinu Tam 1.5 shaos zmaniyos after sunset
        PreferenceUtilsKt.putSharedPreferencesBoolean(context, "ms_use_minutes", true);
        PreferenceUtilsKt.putSharedPreferencesInt(50, context, "ms_minutes");
        PreferenceUtilsKt.putSharedPreferencesInt(12, context, "ms_rt_zman_id");
        UserZmanListing listing = listingFrom(BROOKLYN, 2025, Calendar.JANUARY, 14);
        assertEquals(shown(new Date(shabbos.getSunset().getTime() + 50 * 60000L), BROOKLYN, true), listing.zmanLine2Time);
        assertEquals(shown(shabbos.getTzais90Zmanis(), BROOKLYN, true), listing.zmanLine3Time);

        // the sun 4.8 degrees below the horizon; Rabbeinu Tam 72 minutes unless chosen otherwise
        PreferenceUtilsKt.putSharedPreferencesBoolean(context, "ms_use_minutes", false);
        PreferenceUtilsKt.putSharedPreferencesInt(3, context, "ms_zman_id");
        PreferenceUtilsKt.putSharedPreferencesBoolean(context, "ms_rt_use_minutes", true);
        listing = listingFrom(BROOKLYN, 2025, Calendar.JANUARY, 14);
        assertEquals(shown(shabbos.getTzaisGeonim4Point8Degrees(), BROOKLYN, true), listing.zmanLine2Time);
        assertEquals(shown(shabbos.getTzais72(), BROOKLYN, true), listing.zmanLine3Time);
    }

    @Test
    public void unknownZmanLeavesTheHavdalahLinesBlank() {
        // An id with no zman: the listing is still built, as its title shows, but the havdalah
        // lines stay empty.
        PreferenceUtilsKt.putSharedPreferencesInt(25, context, "ms_zman_id");

        UserZmanListing listing = listingFrom(BROOKLYN, 2025, Calendar.JANUARY, 14);

        assertEquals("Shemos", listing.titleText);
        // Concatenation is "" only when all four are empty strings; a null would add "null".
        assertEquals("", listing.zmanLine2Title + listing.zmanLine2Time + listing.zmanLine3Title + listing.zmanLine3Time);
    }

    @Test
    public void havdalahIsNullForAnUnknownZmanOrADayWithoutSunset() {
        // midsummer north of the Arctic Circle: the sun does not set
        UserLocation tromso = new UserLocation("Tromso, Norway", 18.96, 69.65, 0.0, false, 18, "Europe/Oslo", false);
        // Midsummer at 69.65 degrees north, where KosherJava finds no sunset, so every havdalah
        // choice below has nothing to count from.
        ComplexZmanimCalendar midsummer = kosherJava(tromso, 2025, Calendar.JUNE, 21);
        ZmanimCalendarWrapper wrapper = new ZmanimCalendarWrapper();
        wrapper.setGeoLocation(midsummer.getGeoLocation());
        wrapper.setCalendar(midsummer.getCalendar());
        MotzeiShabbosZman zman = new MotzeiShabbosZman();

        // Each of the three settings below, an unknown id, a zmanis choice and a minute count,
        // goes its own way to null.
        zman.zmanID = 25;
        assertNull(wrapper.getHavdalah(zman));
        zman.zmanID = 12; // 1.5 shaos zmaniyos, which need a sunrise and a sunset
        assertNull(wrapper.getHavdalah(zman));
        zman.useMinutes = true;
        zman.minutes = 50;
        assertNull(wrapper.getHavdalah(zman));
    }

    @Test
    public void yomTovListsTwoDaysOutsideIsraelAndOneInIsrael() {
        // Pesach 5785 begins on a Sunday: candles are lit after Shabbos ends
        UserZmanListing brooklyn = listingFrom(BROOKLYN, 2025, Calendar.APRIL, 13);
        assertEquals("Pesach", brooklyn.titleText);
        assertEquals("Candle lighting after", brooklyn.zmanLine1Title);
        assertEquals(shown(kosherJava(BROOKLYN, 2025, Calendar.APRIL, 12).getTzaisGeonim8Point5Degrees(), BROOKLYN, true),
                brooklyn.zmanLine1Time);
        assertEquals("Sat, Apr 12", brooklyn.subTitleTextA);
        // Outside Israel the listing ends on 16 Nissan, the second day.
        assertEquals("Mon, Apr 14", brooklyn.subTitleTextC);
        assertEquals(hebrew(5785, JewishDate.NISSAN, 16), brooklyn.subTitleTextD);
        assertEquals(shown(kosherJava(BROOKLYN, 2025, Calendar.APRIL, 14).getTzaisGeonim8Point5Degrees(), BROOKLYN, true),
                brooklyn.zmanLine2Time);

        UserZmanListing jerusalem = listingFrom(JERUSALEM, 2025, Calendar.APRIL, 13);
        assertEquals("Pesach", jerusalem.titleText);
        // In Israel it ends on 15 Nissan itself.
        assertEquals("Sun, Apr 13", jerusalem.subTitleTextC);
        assertEquals(hebrew(5785, JewishDate.NISSAN, 15), jerusalem.subTitleTextD);
        assertEquals(shown(kosherJava(JERUSALEM, 2025, Calendar.APRIL, 13).getTzaisGeonim8Point5Degrees(), JERUSALEM, true),
                jerusalem.zmanLine2Time);

        // Rosh Hashana (Tuesday and Wednesday) is two days in Israel too, lit 40 minutes before sunset
        UserZmanListing roshHashana = listingFrom(JERUSALEM, 2025, Calendar.SEPTEMBER, 21);
        assertEquals("Rosh Hashana", roshHashana.titleText);
        assertEquals("Mon, Sep 22", roshHashana.subTitleTextA);
        assertEquals(shown(kosherJava(JERUSALEM, 2025, Calendar.SEPTEMBER, 22).getCandleLighting(), JERUSALEM, false),
                roshHashana.zmanLine1Time);
        assertEquals("Wed, Sep 24", roshHashana.subTitleTextC);
    }
}
