package com.renvavel.shabboszmanim.edit;

public final class InfoLookupStates$Initial extends InfoLookupStates {
    /**
     * One shared instance with no fields, so compare it by identity.
     */
    public static final InfoLookupStates$Initial INSTANCE = new InfoLookupStates$Initial();
}
