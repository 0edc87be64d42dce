package com.renvavel.shabboszmanim.onboarding;

/**
 * Initial state with no location, so getUserLocation returns null.
 */
public final class ViewState$Default extends ViewState {

	public ViewState$Default() {
		super(null);
	}
}
