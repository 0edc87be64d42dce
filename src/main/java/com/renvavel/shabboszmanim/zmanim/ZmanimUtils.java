/*
 * Builds the data for the coming Shabbos or yom tov card from a user location and a start date.
 * getNextZmanListing loads the location into a ZmanimCalendarWrapper and keeps a
 * JewishCalendarWrapper in step with the same Calendar as it walks to the target day. It then
 * works out the title from the weekly parsha tables or a yom tov entry, the candle lighting time
 * on the eve, the Gregorian and Hebrew date range, and two havdalah times. getMotzeiShabbosZman
 * supplies the havdalah settings that getHavdalah needs, in a standard or an "rt" form.
 */
package com.renvavel.shabboszmanim.zmanim;

import android.content.Context;

import com.renvavel.easyzmanim_free.R;
import com.renvavel.shabboszmanim.models.MotzeiShabbosZman;
import com.renvavel.shabboszmanim.models.UserLocation;
import com.renvavel.shabboszmanim.models.UserZmanListing;
import com.renvavel.shabboszmanim.utils.Tools;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import com.renvavel.shabboszmanim.utils.Logger;
import com.renvavel.shabboszmanim.utils.PreferenceUtilsKt;

import com.kosherjava.zmanim.ZmanimCalendar;
import com.kosherjava.zmanim.hebrewcalendar.HebrewDateFormatter;
import com.kosherjava.zmanim.hebrewcalendar.JewishDate;
import com.kosherjava.zmanim.util.GeoLocation;

import com.renvavel.shabboszmanim.utils.AppUtils;

import org.joda.time.format.DateTimeFormatter;

/**
 * Utilities for setting up the ZmanimGeolocation and obtaining various zmanim
 */
public abstract class ZmanimUtils {

    /**
     * Shared by every listing to format the Hebrew date strings; its Hebrew mode is fixed once,
     * when the class loads, so a later change of device language does not affect it until the
     * process restarts.
     */
    public static final HebrewDateFormatter HDF = new HebrewDateFormatter();

    static {
        // "iw" is the legacy ISO code that Java's Locale reports for Hebrew, so only a Hebrew
        // device gets dates in Hebrew characters.
        if (Locale.getDefault().getLanguage().equalsIgnoreCase("iw")){
            HDF.setHebrewFormat(true);
        }
    }


    /**
     * Reads the havdalah settings from shared preferences: standard=true uses the "ms_" keys and
     * standard=false the "ms_rt_" keys. The result is passed straight to
     * ZmanimCalendarWrapper.getHavdalah.
     */
    public static MotzeiShabbosZman getMotzeiShabbosZman(Context context, boolean standard){
        MotzeiShabbosZman r = new MotzeiShabbosZman();

        String minutesPref = standard ? "ms_use_minutes" : "ms_rt_use_minutes";
        String minutesValuePref = standard ? "ms_minutes" : "ms_rt_minutes";
        String zmanPref = standard ? "ms_zman_id" : "ms_rt_zman_id";

        r.useMinutes = PreferenceUtilsKt.getSharedPreferencesBoolean(context, minutesPref, false);
        // Defaults apply only when the key was never saved: 43 minutes for standard and 72 for rt.
        r.minutes = PreferenceUtilsKt.getSharedPreferencesInt(standard ? 43 : 72, context, minutesValuePref);
        // Default zman IDs are 7 for standard and 8 for rt; the value is stored as given and
        // interpreted by getHavdalah.
        r.zmanID = PreferenceUtilsKt.getSharedPreferencesInt(standard ? 7 : 8, context, zmanPref);

        return r;
    }

    /*
     * Generates the UserZmanListing object for the coming Shabbos or yom tov, starting from currentDate
     */
    public static UserZmanListing getNextZmanListing(Context context, UserLocation geolocationCustom, Calendar currentDate){

        GeoLocation geoLocation      = new GeoLocation();
        ZmanimCalendarWrapper zmanimCal           = new ZmanimCalendarWrapper();
        UserZmanListing userZmanListing = new UserZmanListing();
        TimeZone timeZone;

        geoLocation.setLocationName(geolocationCustom.displayName);
        geoLocation.setLatitude(geolocationCustom.latitude);
        geoLocation.setLongitude(geolocationCustom.longitude);
        // Negative elevations are clamped to zero before they reach GeoLocation, so a location
        // below sea level is computed as if at sea level.
        double elevation = Math.max(geolocationCustom.elevation, 0.0);
        if (elevation < 0.0) {
            throw new IllegalArgumentException("Elevation cannot be negative");
        }
        geoLocation.setElevation(elevation);
        geoLocation.setTimeZone(TimeZone.getTimeZone(geolocationCustom.timeZoneCode));

        // make the wrapper and set up
        timeZone = geoLocation.getTimeZone();
        zmanimCal.setGeoLocation(geoLocation);
        zmanimCal.getCalendar().setTimeZone(timeZone);
        zmanimCal.setCalendar(currentDate);
        zmanimCal.setCandleLightingOffset(geolocationCustom.candleLightingOffset);
        // The Jewish calendar wrapper is built from the zmanim calendar's Calendar; every later
        // move of that Calendar is followed by setDate so both stay on the same day.
        JewishCalendarWrapper jewishCalendarWrapper = new JewishCalendarWrapper(zmanimCal.getCalendar());
        jewishCalendarWrapper.setInIsrael(geolocationCustom.inIsrael);

        // Advance day by day until Saturday, stopping early on one of the yom tov indices below
        while (!(zmanimCal.getCalendar().get(Calendar.DAY_OF_WEEK)==Calendar.SATURDAY)){

            // The walk stops on the first matching yom tov index before Saturday, so a yom tov
            // earlier in the week takes precedence over the following Shabbos. If currentDate is
            // already Saturday the loop body never runs.
            int yomTovIndex = jewishCalendarWrapper.getYomTovIndex();
            if (yomTovIndex == 1 ||
                    yomTovIndex == 5 ||
                    yomTovIndex == 10 ||
                    yomTovIndex == 13 ||
                    yomTovIndex == 15 ||
                    yomTovIndex == 18 ||
                    yomTovIndex == 19
                    )
                break;

            // Adding 1 to DAY_OF_WEEK moves the Calendar forward one whole day, rolling over month
            // and year as needed.
            zmanimCal.getCalendar().add(Calendar.DAY_OF_WEEK, 1);
            jewishCalendarWrapper.setDate(zmanimCal.getCalendar());
        }

        // --- Generate the first title line
        String[] arrayParsha = context.getResources().getStringArray(R.array.parshios);

        int shabbatParshaIndex;
        if (jewishCalendarWrapper.getDayOfWeek() != 7) {
            // only a Shabbos has a weekly parsha
            shabbatParshaIndex = -1;
        } else {
            int jewishYear = jewishCalendarWrapper.getJewishYear();
            // Year length is the difference between the elapsed days at the start of the next year
            // and of this one. For example, 355 % 10 == 5 gives type 2 (long), 353 % 10 == 3 gives
            // type 0 (short), and 354 gives type 1.
            int daysInYear = JewishDate.getJewishCalendarElapsedDays(jewishYear + 1)
                    - JewishDate.getJewishCalendarElapsedDays(jewishYear);
            // 0 = short year, 1 = regular year, 2 = long year
            int yearType;
            if (daysInYear % 10 == 5) {
                yearType = 2;
            } else if (daysInYear % 10 == 3) {
                yearType = 0;
            } else {
                yearType = 1;
            }

            JewishDate yearStart = new JewishDate(jewishYear, JewishDate.TISHREI, 1);
            int yearStartDayOfWeek = yearStart.getDayOfWeek();
            // Counts full weeks from the first Saturday of the year. (7 - yearStartDayOfWeek) is
            // the number of days from Rosh Hashana to that Saturday. For a Monday start (2) it is
            // 5, so that Saturday gives (5 - 5) / 7 = 0 and the next one gives (12 - 5) / 7 = 1.
            // The result indexes parshaIndexes.
            int week = (jewishCalendarWrapper.getAbsDate() - yearStart.getAbsDate() - (7 - yearStartDayOfWeek)) / 7;
            boolean inIsrael = jewishCalendarWrapper.getInIsrael();

            // pick the parsha table by the weekday the year starts on and the year type
            int[] parshaIndexes = null;
            // The table is chosen by leap status, the weekday of 1 Tishrei and the year type, and
            // some cases differ in or out of Israel. A combination not listed leaves parshaIndexes
            // null, which raises the exception below.
            if (!jewishCalendarWrapper.isJewishLeapYear()) {
                switch (yearStartDayOfWeek) {
                    case 2:
                        if (yearType == 0) {
                            parshaIndexes = JewishCalendarWrapper.Mon_short;
                        } else if (yearType == 2) {
                            parshaIndexes = inIsrael ? JewishCalendarWrapper.Mon_short : JewishCalendarWrapper.Mon_long;
                        }
                        break;
                    case 3:
                        if (yearType == 1) {
                            parshaIndexes = inIsrael ? JewishCalendarWrapper.Mon_short : JewishCalendarWrapper.Mon_long;
                        }
                        break;
                    case 5:
                        if (yearType == 1) {
                            parshaIndexes = inIsrael ? JewishCalendarWrapper.Thu_normal_Israel : JewishCalendarWrapper.Thu_normal;
                        } else if (yearType == 2) {
                            parshaIndexes = JewishCalendarWrapper.Thu_long;
                        }
                        break;
                    case 7:
                        if (yearType == 0) {
                            parshaIndexes = JewishCalendarWrapper.Sat_short;
                        } else if (yearType == 2) {
                            parshaIndexes = JewishCalendarWrapper.Sat_long;
                        }
                        break;
                }
            } else {
                switch (yearStartDayOfWeek) {
                    case 2:
                        if (yearType == 0) {
                            parshaIndexes = inIsrael ? JewishCalendarWrapper.Mon_short_leap_Israel : JewishCalendarWrapper.Mon_short_leap;
                        } else if (yearType == 2) {
                            parshaIndexes = inIsrael ? JewishCalendarWrapper.Mon_long_leap_Israel : JewishCalendarWrapper.Mon_long_leap;
                        }
                        break;
                    case 3:
                        if (yearType == 1) {
                            parshaIndexes = inIsrael ? JewishCalendarWrapper.Mon_long_leap_Israel : JewishCalendarWrapper.Mon_long_leap;
                        }
                        break;
                    case 5:
                        if (yearType == 0) {
                            parshaIndexes = JewishCalendarWrapper.Thu_short_leap;
                        } else if (yearType == 2) {
                            parshaIndexes = JewishCalendarWrapper.Thu_long_leap;
                        }
                        break;
                    case 7:
                        if (yearType == 0) {
                            parshaIndexes = JewishCalendarWrapper.Sat_short_leap;
                        } else if (yearType == 2) {
                            parshaIndexes = inIsrael ? JewishCalendarWrapper.Sat_short_leap : JewishCalendarWrapper.Sat_long_leap;
                        }
                        break;
                }
            }

            if (parshaIndexes == null) {
                throw new RuntimeException("Unable to claculate the parsha. No index array matched any of the known types for the date: "
                        + jewishCalendarWrapper.toString());
            }
            shabbatParshaIndex = parshaIndexes[week];
        }

        // Reached for a yom tov that is not on Saturday. Its index is mapped to a fixed entry from
        // 60 to 66 in the parshios string array, and pairs of indices such as 1 and 2 share one
        // title.
        if (shabbatParshaIndex == -1) {
            switch (jewishCalendarWrapper.getYomTovIndex()) {
                case 1:
                case 2:
                    shabbatParshaIndex = 60;
                    break;
                case 5:
                    shabbatParshaIndex = 61;
                    break;
                case 10:
                    shabbatParshaIndex = 62;
                    break;
                case 13:
                    shabbatParshaIndex = 63;
                    break;
                case 15:
                case 16:
                    shabbatParshaIndex = 64;
                    break;
                case 18:
                    shabbatParshaIndex = 65;
                    break;
                case 19:
                    shabbatParshaIndex = 66;
                    break;
            }
        }

        userZmanListing.titleText = arrayParsha[shabbatParshaIndex];
        // --- END Generate the first title line

        // --- Generate the candle lighting message ---
        userZmanListing.candleLightingMessage = String.format(context.getString(R.string.candle_lighting_message), geolocationCustom.candleLightingOffset);
        // The raw offset in minutes is kept next to the formatted message, which inserts the same
        // number into the candle_lighting_message format string.
        userZmanListing.candleLightingMin = geolocationCustom.candleLightingOffset;
        // Checked on the target day itself, before the Calendar steps back to the eve. The result
        // decides below whether the end of the range moves one more day.
        boolean isYomTovMorning2Days = jewishCalendarWrapper.isTwoDayYomTov(geolocationCustom.inIsrael);
        /*
         * Step back one day to find the candle lighting time of the eve
         */
        zmanimCal.getCalendar().add(Calendar.DAY_OF_YEAR, -1);
        jewishCalendarWrapper.setDate(zmanimCal.getCalendar());
        Date sunsetZman;
        // Tools.SDF_ZMAN is a shared static formatter, and its time zone is set here to the
        // location's zone so that every time in this listing prints in local time.
        DateFormat sdf = Tools.SDF_ZMAN;
        sdf.setTimeZone(zmanimCal.getCalendar().getTimeZone());
        if (zmanimCal.getCalendar().get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY){
            userZmanListing.zmanLine1Title = context.getString(R.string.candle_lighting_after);
            sunsetZman = zmanimCal.getHavdalah(getMotzeiShabbosZman(context, true));

        } else {
            userZmanListing.zmanLine1Title = context.getString(R.string.candle_lighting);
            // offset is in minutes
            sunsetZman = ZmanimCalendar.getTimeOffset(zmanimCal.getSeaLevelSunset(), (long) (-zmanimCal.getCandleLightingOffset() * 60000.0));
        }

        userZmanListing.zmanLine1Time = sdf.format(sunsetZman);
        userZmanListing.candleLightingTime = sunsetZman;
        // Taken from the eve, since the Calendar is still one day back at this point.
        userZmanListing.candleLightingDayOfMonth = jewishCalendarWrapper.getGregorianDayOfMonth();

        // set up the Gregorian and Hebrew strings for the date range
        DateTimeFormatter dateFormatter = Tools.SDF;
        Calendar startDate = Calendar.getInstance();
        // The wrapper's month is 0-based, like Calendar months. The time of day is
        // left at the current time, and only the date is printed.
        startDate.set(jewishCalendarWrapper.getGregorianYear(), jewishCalendarWrapper.getGregorianMonth(), jewishCalendarWrapper.getGregorianDayOfMonth());
        userZmanListing.subTitleTextA = dateFormatter.print(startDate.getTime().getTime());
        // The Hebrew string for the start of the range is formatted from the wrapper while it
        // still holds the eve's date.
        userZmanListing.subTitleTextB = HDF.format(jewishCalendarWrapper);

        /*
         * Move forward again to the Shabbos / yom tov day
         */
        zmanimCal.getCalendar().add(Calendar.DAY_OF_YEAR, 1);
        // Restores the target day, so havdalah is computed for it unless the two-day check below
        // moves further ahead.
        jewishCalendarWrapper.setDate(zmanimCal.getCalendar());

        // and then check to see if we are in the middle of a two-day Yom Tov
        // if we are, we need to keep advancing
        if (isYomTovMorning2Days){
            zmanimCal.getCalendar().add(Calendar.DAY_OF_YEAR, 1);
            jewishCalendarWrapper.setDate(zmanimCal.getCalendar());

            // The Calendar stays on the next day only when that day is also a two-day yom tov;
            // otherwise it steps back. The end date and havdalah then belong to the last day of
            // the festival.
            if (!jewishCalendarWrapper.isTwoDayYomTov(geolocationCustom.inIsrael)){
                zmanimCal.getCalendar().add(Calendar.DAY_OF_YEAR, -1);
                jewishCalendarWrapper.setDate(zmanimCal.getCalendar());
            }
        }

        // set up the Gregorian and Hebrew strings for the last day
        Calendar endDate = Calendar.getInstance();
        // As with startDate, only the year, month and day are set, so the time of day is the
        // current time and is not printed.
        endDate.set(jewishCalendarWrapper.getGregorianYear(), jewishCalendarWrapper.getGregorianMonth(), jewishCalendarWrapper.getGregorianDayOfMonth());
        userZmanListing.subTitleTextC = dateFormatter.print(endDate.getTime().getTime());
        userZmanListing.subTitleTextD = HDF.format(jewishCalendarWrapper);

        // --- END Generate the candle lighting message ---


        // use try/catch in case calculating havdalah fails
        try {
            // --- BEGIN generate the havdalah + tzais for standard ---
            userZmanListing.zmanLine2Title = context.getString(R.string.havdalah);
            // Each getHavdalah call builds a fresh settings object from preferences, and the
            // result is computed for the day the Calendar now holds.
            userZmanListing.zmanLine2Time = sdf.format(zmanimCal.getHavdalah(getMotzeiShabbosZman(context, true)));
            // --- BEGIN generate the havdalah + tzais for rt ---
            userZmanListing.zmanLine3Title = context.getString(R.string.havdalah_rt);
            userZmanListing.zmanLine3Time = sdf.format(zmanimCal.getHavdalah(getMotzeiShabbosZman(context, false)));
            // --- END generate the havdalah + tzais for rt ---
        }
        catch (Exception e){
            // Any failure from either havdalah call blanks both havdalah lines rather than failing
            // the whole listing. The exception is logged and reported as non-fatal, and the title,
            // candle lighting and dates are still returned.
            Logger.e("Error in getting Havdalah Zman");
            AppUtils.sendNonFatalException(e);
            userZmanListing.zmanLine2Title = "";
            userZmanListing.zmanLine2Time = "";
            userZmanListing.zmanLine3Title = "";
            userZmanListing.zmanLine3Time = "";
        }

        return userZmanListing;
    }
}
