package com.renvavel.shabboszmanim.onboarding;

import com.renvavel.shabboszmanim.models.UserLocation;

import kotlin.io.CloseableKt;

/**
 * State after the user sets a location.
 */
public final class ViewState$UserLocationSet extends ViewState {

	/**
	 * Holds the same reference as the base field. The getter, equals and hashCode all read this
	 * one.
	 */
	public final UserLocation userLocation;

	public ViewState$UserLocationSet(UserLocation userLocation) {
		super(userLocation);
		this.userLocation = userLocation;
	}

	/**
	 * @return the userLocation
	 */
	@Override
	public final UserLocation getUserLocation() {
		return this.userLocation;
	}

	@Override
	public final boolean equals(Object other) {
		if(this != other) {
			if(other instanceof ViewState$UserLocationSet) {
				ViewState$UserLocationSet otherState = (ViewState$UserLocationSet)other;
				if(CloseableKt.areEqual(this.userLocation, otherState.userLocation)) {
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
		UserLocation location = this.userLocation;
		// A null location hashes to 0, matching equals on two null locations.
		return location != null ? location.hashCode() : 0;
	}

	@Override
	public final String toString() {
		return "UserLocationSet(userLocation=" + this.userLocation + ")";
	}
}
