package com.renvavel.shabboszmanim.onboarding;

/**
 * Stateless intent. The three fields hold distinct instances.
 */
public final class ViewIntent$Continue extends ViewIntent {
	public static final ViewIntent$Continue INSTANCE = new ViewIntent$Continue();

	public static final ViewIntent$Continue INSTANCE_1 = new ViewIntent$Continue();

	public static final ViewIntent$Continue INSTANCE_2 = new ViewIntent$Continue();
}
