package com.renvavel.shabboszmanim.onboarding;

/**
 * Base type for the onboarding view intents. It has no members.
 */
public abstract class ViewIntent {

}
