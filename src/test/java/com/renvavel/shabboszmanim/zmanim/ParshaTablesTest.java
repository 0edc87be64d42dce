/*
 * Checks, for each Jewish year 5600 to 6000 both outside and in Israel, that the table tableFor
 * picks gives each Shabbos the same R.array.parshios index as KosherJava's getParshah, and that
 * the table has one entry per Shabbos. It also checks that Pesach is a two-day yom tov only
 * outside Israel.
 */
package com.renvavel.shabboszmanim.zmanim;

import static com.renvavel.shabboszmanim.zmanim.JewishCalendarWrapper.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kosherjava.zmanim.hebrewcalendar.JewishCalendar;
import com.kosherjava.zmanim.hebrewcalendar.JewishCalendar.Parsha;
import com.kosherjava.zmanim.hebrewcalendar.JewishDate;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

/**
 * Checks the parsha tables against KosherJava's getParshah(), picking each year's table the way
 * ZmanimUtils.getNextZmanListing does.
 */
public class ParshaTablesTest {

  /** Mirrors ZmanimUtils: leap or not, weekday of 1 Tishrei, year type and inIsrael. */
  private static int[] tableFor(JewishDate yearStart, boolean inIsrael) {
    int jewishYear = yearStart.getJewishYear();
    int daysInYear = JewishDate.getJewishCalendarElapsedDays(jewishYear + 1)
        - JewishDate.getJewishCalendarElapsedDays(jewishYear);
    // Day counts ending in 3 (353, 383) give 0, ending in 5 (355, 385) give 2, and all others give
    // 1; a 385-day year gives 5, so 2.
    int yearType = daysInYear % 10 == 5 ? 2 : daysInYear % 10 == 3 ? 0 : 1;
    // getDayOfWeek runs 1 (Sunday) to 7 (Saturday), so a leap year opening on Monday with 383 days
    // gives the key "leap 20".
    switch ((yearStart.isJewishLeapYear() ? "leap " : "") + yearStart.getDayOfWeek() + yearType) {
      case "20": return Mon_short;
      case "22": case "31": return inIsrael ? Mon_short : Mon_long;
      case "51": return inIsrael ? Thu_normal_Israel : Thu_normal;
      case "52": return Thu_long;
      case "70": return Sat_short;
      case "72": return Sat_long;
      case "leap 20": return inIsrael ? Mon_short_leap_Israel : Mon_short_leap;
      case "leap 22": case "leap 31": return inIsrael ? Mon_long_leap_Israel : Mon_long_leap;
      case "leap 50": return Thu_short_leap;
      case "leap 52": return Thu_long_leap;
      case "leap 70": return Sat_short_leap;
      case "leap 72": return inIsrael ? Sat_short_leap : Sat_long_leap;
      default: throw new AssertionError("no table for " + yearStart);
    }
  }

  /** R.array.parshios: NONE -> -1, BERESHIS..HAAZINU -> 0-52, the joined pairs -> 53-59. */
  private static int parshiosIndex(Parsha parsha) {
    int ordinal = parsha.ordinal();
    // NONE (ordinal 0) gives -1 and BERESHIS gives 0; past HAAZINU the one ordinal right after it
    // is skipped, so the ordinal after that gives 53.
    return ordinal <= Parsha.HAAZINU.ordinal() ? ordinal - 1 : ordinal - 2;
  }

  @Test
  public void tablesMatchKosherJava() {
    for (int year = 5600; year <= 6000; year++) {
      for (boolean inIsrael : new boolean[] {false, true}) {
        JewishDate yearStart = new JewishDate(year, TISHREI, 1);
        int[] table = tableFor(yearStart, inIsrael);
        JewishCalendar day = new JewishCalendar(year, TISHREI, 1, inIsrael);
        int shabbosos = 0;
        for (; day.getJewishYear() == year; day.forward(Calendar.DATE, 1)) {
          if (day.getDayOfWeek() == 7) {
            // Counts weeks from the year's first Shabbos: when 1 Tishrei is a Monday (2), that
            // Shabbos is 5 days on, so (5 - 5) / 7 = 0 and the next gives (12 - 5) / 7 = 1; a year
            // opening on Shabbos makes 1 Tishrei itself week 0.
            int week =
                (day.getAbsDate() - yearStart.getAbsDate() - (7 - yearStart.getDayOfWeek())) / 7;
            assertEquals(day + (inIsrael ? " in Israel" : ""),
                parshiosIndex(day.getParshah()), table[week]);
            shabbosos++;
          }
        }
        // Catches tables with entries past the year's last Shabbos, which the per-week check never
        // reaches.
        assertEquals("Shabbosos in " + year, shabbosos, table.length);
      }
    }
  }

  @Test
  public void pesachIsTwoDaysOnlyOutsideIsrael() {
    JewishCalendarWrapper day =
        new JewishCalendarWrapper(new GregorianCalendar(2025, Calendar.APRIL, 13));
    assertEquals(15, day.getJewishDayOfMonth()); // 15 Nissan 5785, the first day of Pesach
    assertTrue(day.isTwoDayYomTov(false));
    assertFalse(day.isTwoDayYomTov(true));
  }
}
