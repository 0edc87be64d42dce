/*
 * Holds the strings and candle-lighting details displayed for one listing.
 */
package com.renvavel.shabboszmanim.models;

import java.util.Date;

public class UserZmanListing {

    public String subTitleTextA;
    public String subTitleTextB;
    public String subTitleTextC;
    public String subTitleTextD;
    public String titleText;

    public String zmanLine1Title;
    public String zmanLine2Title;
    public String zmanLine3Title;

    public String zmanLine1Time;
    public String zmanLine2Time;
    public String zmanLine3Time;

    public String candleLightingMessage;
    public Date candleLightingTime;
    public int candleLightingMin;
    /**
     * The value -1 stays in place until a day of the month is assigned; the other fields start at
     * Java's defaults.
     */
    public int candleLightingDayOfMonth = -1;
}
