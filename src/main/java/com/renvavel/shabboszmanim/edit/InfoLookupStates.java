package com.renvavel.shabboszmanim.edit;

/**
 * Base type for the lookup states Initial, Loading and Data.
 */
public abstract class InfoLookupStates {}
