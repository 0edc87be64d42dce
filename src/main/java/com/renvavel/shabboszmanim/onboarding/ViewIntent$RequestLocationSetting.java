package com.renvavel.shabboszmanim.onboarding;

import com.google.android.gms.common.api.ResolvableApiException;

import kotlin.io.CloseableKt;

/**
 * Intent carrying the exception whose resolution asks the user to change location settings.
 */
public final class ViewIntent$RequestLocationSetting extends ViewIntent {

	public final ResolvableApiException resolvableApiException;

	public ViewIntent$RequestLocationSetting(ResolvableApiException resolvableApiException) {
		this.resolvableApiException = resolvableApiException;
	}

	@Override
	public final boolean equals(Object other) {
		if(this != other) {
			if(other instanceof ViewIntent$RequestLocationSetting) {
				ViewIntent$RequestLocationSetting otherIntent = (ViewIntent$RequestLocationSetting)other;
				// Two intents are equal when they hold equal exceptions.
				if(CloseableKt.areEqual(this.resolvableApiException, otherIntent.resolvableApiException)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	@Override
	public final int hashCode() {
		// Delegates to the exception, so this matches the equality above.
		return this.resolvableApiException.hashCode();
	}

	@Override
	public final String toString() {
		return "RequestLocationSetting(resolvableApiException=" + this.resolvableApiException + ")";
	}
}
