package com.renvavel.shabboszmanim.onboarding;

import kotlinx.coroutines.JobSupportKt;

/**
 * Stateless action. Each INSTANCE field is a separate object created when the class loads.
 */
public final class Action$Continue extends JobSupportKt {

    public static final Action$Continue INSTANCE = new Action$Continue();
    public static final Action$Continue INSTANCE_1 = new Action$Continue();

    public static final Action$Continue INSTANCE_2 = new Action$Continue();

    public static final Action$Continue INSTANCE_3 = new Action$Continue();

    public static final Action$Continue INSTANCE_4 = new Action$Continue();

    public static final Action$Continue INSTANCE_5 = new Action$Continue();

    public static final Action$Continue INSTANCE_6 = new Action$Continue();
}
