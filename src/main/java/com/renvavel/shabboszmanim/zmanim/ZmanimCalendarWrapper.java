/*
 * Turns a user's Motzei Shabbos choice into a havdalah time for the calendar's configured date and
 * location. The time is either sunset plus a fixed number of minutes, or one of the numbered
 * zmanim. Those are based on solar depression angles, fixed minutes after sea-level sunset, or
 * multiples of a GRA seasonal hour. Any case that yields no time gives null. A time whose seconds
 * exceed 15 is pushed one minute later.
 */
package com.renvavel.shabboszmanim.zmanim;

import com.renvavel.shabboszmanim.models.MotzeiShabbosZman;

import java.util.Date;

import com.renvavel.shabboszmanim.utils.Logger;

import com.kosherjava.zmanim.ComplexZmanimCalendar;
import com.kosherjava.zmanim.ZmanimCalendar;

/**
 * Computes the havdalah time for the selected Motzei Shabbos zman.
 */
public final class ZmanimCalendarWrapper extends ComplexZmanimCalendar {

  /**
   * 60,000 ms. For example, case 8 offsets by 72 × 60,000 = 4,320,000 ms.
   */
  private static final long MINUTE_MILLIS = 60 * 1000;

  public final Date getHavdalah(MotzeiShabbosZman motzeiShabbosZman) {
    Date date = null;
    if (motzeiShabbosZman.useMinutes) {
      // A 90° zenith gives geometric sunset. NaN means there is no sunset that day, and in that
      // case there is no havdalah time either.
      date = getSunset();
      if (date == null) {
        return null;
      }

      // offset sunset by the chosen number of minutes, in millis
      long time = date.getTime();
      // For example, a choice of 50 minutes adds 50 × 1000 × 60 = 3,000,000 ms to sunset.
      date = new Date(motzeiShabbosZman.minutes * 1000L * 60L + time);

    } else {
      switch (motzeiShabbosZman.zmanID) {
        // Zeniths above 90 are degrees below the geometric horizon: 93.65 means the sun is 3.65°
        // down.
        case 0 -> date = getSunsetOffsetByDegrees(93.65);
        case 1 -> date = getSunsetOffsetByDegrees(94.37);
        case 2 -> date = getSunsetOffsetByDegrees(94.61);
        case 3 -> date = getSunsetOffsetByDegrees(94.8);
        case 4 -> date = getSunsetOffsetByDegrees(95.88);
        case 5 -> date = getSunsetOffsetByDegrees(95.95);
        case 6 -> date = getSunsetOffsetByDegrees(97.0);
        case 7 -> date = getSunsetOffsetByDegrees(98.5);
        case 8 -> date = ZmanimCalendar.getTimeOffset(getSeaLevelSunset(), MINUTE_MILLIS * 72);
        // A 60-minute GRA hour (3,600,000 ms) times 1.2 gives 72 minutes, matching case 8. Cases
        // 12, 16 and 19 likewise scale to 90, 96 and 120 minutes at that length.
        case 9 -> {
          long shaahZmanisGra = getShaahZmanisGra();
          // Long.MIN_VALUE is the sentinel for an hour that cannot be computed. Then date stays
          // null and the null check below returns null.
          if (shaahZmanisGra != Long.MIN_VALUE) {
            date =
                    ZmanimCalendar.getTimeOffset(
                            getSeaLevelSunset(), (long) (shaahZmanisGra * 1.2));
          }
        }
        case 10 -> date = getSunsetOffsetByDegrees(106.1);
        case 11 -> date = ZmanimCalendar.getTimeOffset(getSeaLevelSunset(), MINUTE_MILLIS * 90);
        case 12 -> {
          long shaahZmanisGra2 = getShaahZmanisGra();
          if (shaahZmanisGra2 != Long.MIN_VALUE) {
            date =
                    ZmanimCalendar.getTimeOffset(
                            getSeaLevelSunset(), (long) (shaahZmanisGra2 * 1.5));
          }
        }
        case 13 -> date = getSunsetOffsetByDegrees(108.0);
        case 14 -> date = getSunsetOffsetByDegrees(109.8);
        case 15 -> date = ZmanimCalendar.getTimeOffset(getSeaLevelSunset(), MINUTE_MILLIS * 96);
        case 16 -> {
          long shaahZmanisGra3 = getShaahZmanisGra();
          if (shaahZmanisGra3 != Long.MIN_VALUE) {
            date =
                    ZmanimCalendar.getTimeOffset(
                            getSeaLevelSunset(), (long) (shaahZmanisGra3 * 1.6));
          }
        }
        case 17 -> date = getSunsetOffsetByDegrees(116.0);
        case 18 -> date = ZmanimCalendar.getTimeOffset(getSeaLevelSunset(), MINUTE_MILLIS * 120);
        case 19 -> {
          long shaahZmanisGra4 = getShaahZmanisGra();
          if (shaahZmanisGra4 != Long.MIN_VALUE) {
            date =
                    ZmanimCalendar.getTimeOffset(
                            getSeaLevelSunset(), (long) (shaahZmanisGra4 * 2.0));
          }
        }
        // An unknown zmanID leaves date null, which is logged and returned as null.
        default -> {
        }
      }

      if (date == null) {
        Logger.e("HavZman is null");
        return null;
      }
    }
    // Rounds up only when more than 15 seconds have passed. 19:42:30 becomes 19:43:30, while
    // 19:42:10 stays. The seconds themselves are not cleared.
    if (date.getSeconds() > 15) {
      date.setTime(date.getTime() + 60000L);
    }
    return date;
  }
}
