package com.renvavel.shabboszmanim.zmanim;

import java.util.Calendar;

import com.kosherjava.zmanim.hebrewcalendar.JewishCalendar;

/**
 * The Jewish date of the listing, with the two-day yom tov check and the parsha tables that
 * ZmanimUtils reads. getYomTovIndex() is KosherJava's and honours setInIsrael.
 */
public final class JewishCalendarWrapper extends JewishCalendar {

  /*
   * One table per kind of year, as ZmanimUtils picks it: the index into R.array.parshios (0-52
   * Bereshis..Haazinu, 53-59 the joined pairs) of the parsha read on each Shabbos, counted in weeks
   * from the year's first Shabbos; -1 where a yom tov or chol hamoed displaces it. Derived from
   * KosherJava's getParshah(). Kinds of year that read alike share a table (see ZmanimUtils).
   */
  public static final int[] Mon_short = {51, 52, -1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
      14, 15, 16, 17, 18, 19, 20, 53, 23, 24, -1, 25, 54, 55, 30, 56, 33, 34, 35, 36, 37, 38, 39,
      40, 58, 43, 44, 45, 46, 47, 48, 49, 59};
  public static final int[] Mon_long = {51, 52, -1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
      14, 15, 16, 17, 18, 19, 20, 53, 23, 24, -1, 25, 54, 55, 30, 56, 33, -1, 34, 35, 36, 37, 57,
      40, 58, 43, 44, 45, 46, 47, 48, 49, 59};
  public static final int[] Thu_normal = {52, -1, -1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
      14, 15, 16, 17, 18, 19, 20, 53, 23, 24, -1, -1, 25, 54, 55, 30, 56, 33, 34, 35, 36, 37, 38,
      39, 40, 58, 43, 44, 45, 46, 47, 48, 49, 50};
  public static final int[] Thu_normal_Israel = {52, -1, -1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,
      12, 13, 14, 15, 16, 17, 18, 19, 20, 53, 23, 24, -1, 25, 54, 55, 30, 31, 32, 33, 34, 35, 36,
      37, 38, 39, 40, 58, 43, 44, 45, 46, 47, 48, 49, 50};
  public static final int[] Thu_long = {52, -1, -1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,
      14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, -1, 25, 54, 55, 30, 56, 33, 34, 35, 36, 37, 38,
      39, 40, 58, 43, 44, 45, 46, 47, 48, 49, 50};
  public static final int[] Sat_short = {-1, 52, -1, -1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
      13, 14, 15, 16, 17, 18, 19, 20, 53, 23, 24, -1, 25, 54, 55, 30, 56, 33, 34, 35, 36, 37, 38,
      39, 40, 58, 43, 44, 45, 46, 47, 48, 49, 50};
  public static final int[] Sat_long = {-1, 52, -1, -1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
      13, 14, 15, 16, 17, 18, 19, 20, 53, 23, 24, -1, 25, 54, 55, 30, 56, 33, 34, 35, 36, 37, 38,
      39, 40, 58, 43, 44, 45, 46, 47, 48, 49, 59};
  public static final int[] Mon_short_leap = {51, 52, -1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
      13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, -1, 28, 29, 30, 31, 32, 33, -1,
      34, 35, 36, 37, 57, 40, 58, 43, 44, 45, 46, 47, 48, 49, 59};
  public static final int[] Mon_short_leap_Israel = {51, 52, -1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
      11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, -1, 28, 29, 30, 31, 32,
      33, 34, 35, 36, 37, 38, 39, 40, 58, 43, 44, 45, 46, 47, 48, 49, 59};
  public static final int[] Mon_long_leap = {51, 52, -1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
      13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, -1, -1, 28, 29, 30, 31, 32, 33,
      34, 35, 36, 37, 38, 39, 40, 58, 43, 44, 45, 46, 47, 48, 49, 50};
  public static final int[] Mon_long_leap_Israel = {51, 52, -1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
      11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, -1, 28, 29, 30, 31, 32,
      33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50};
  public static final int[] Thu_short_leap = {52, -1, -1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
      13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, -1, 29, 30, 31, 32, 33, 34,
      35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50};
  public static final int[] Thu_long_leap = {52, -1, -1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
      13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, -1, 29, 30, 31, 32, 33, 34,
      35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 59};
  public static final int[] Sat_short_leap = {-1, 52, -1, -1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,
      12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, -1, 28, 29, 30, 31, 32, 33,
      34, 35, 36, 37, 38, 39, 40, 58, 43, 44, 45, 46, 47, 48, 49, 59};
  public static final int[] Sat_long_leap = {-1, 52, -1, -1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,
      12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, -1, 28, 29, 30, 31, 32, 33,
      -1, 34, 35, 36, 37, 57, 40, 58, 43, 44, 45, 46, 47, 48, 49, 59};

  public JewishCalendarWrapper(Calendar calendar) {
    super(calendar);
  }

  /**
   * True on each day of a yom tov kept for two days: Rosh Hashana everywhere, and outside Israel
   * the first and last days of Pesach, Shavuos, the first days of Succos and Shemini Atzeres with
   * Simchas Torah.
   */
  public boolean isTwoDayYomTov(boolean inIsrael) {
    int day = getJewishDayOfMonth();
    switch (getJewishMonth()) {
      case TISHREI:
        return day <= 2 || !inIsrael && (day == 15 || day == 16 || day == 22 || day == 23);
      case NISSAN:
        return !inIsrael && (day == 15 || day == 16 || day == 21 || day == 22);
      case SIVAN:
        return !inIsrael && (day == 6 || day == 7);
      default:
        return false;
    }
  }
}
