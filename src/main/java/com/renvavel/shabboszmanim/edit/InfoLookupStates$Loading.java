package com.renvavel.shabboszmanim.edit;

public final class InfoLookupStates$Loading extends InfoLookupStates {
    /**
     * One shared instance with no fields, so compare it by identity.
     */
    public static final InfoLookupStates$Loading INSTANCE = new InfoLookupStates$Loading();
}
