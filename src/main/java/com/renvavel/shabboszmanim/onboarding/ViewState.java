/*
 * Models the onboarding screen's state as one of three subclasses: Default carries no location,
 * while GPSLocationSet and UserLocationSet each carry one, distinguishing where the location came
 * from. Both location-carrying states redeclare userLocation and store the same value in it as in
 * the base field, so either field and getUserLocation give the same object. Two such states are
 * equal only if they have the same subclass and equal locations; Default keeps identity equality.
 */
package com.renvavel.shabboszmanim.onboarding;

import com.renvavel.shabboszmanim.models.UserLocation;

import java.util.Objects;

public abstract class ViewState {

    /**
     * This is null for Default and may be null for the other states if one is passed in.
     */
    public final UserLocation userLocation;

    public ViewState(UserLocation userLocation) {
        this.userLocation = userLocation;
    }

    public UserLocation getUserLocation() {
        return this.userLocation;
    }

    public static final class Default extends ViewState {

        public Default() {
            // No equals is defined here or in the base class, so two separate Default instances
            // are never equal.
            super(null);
        }
    }

    public static final class GPSLocationSet extends ViewState {

        public final UserLocation userLocation;

        public GPSLocationSet(UserLocation userLocation) {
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
            // The same instance is equal at once; otherwise the other state must be a
            // GPSLocationSet whose location is equal by Objects.equals, which treats two nulls as
            // equal.
            if(this != other) {
                if(other instanceof GPSLocationSet) {
                    GPSLocationSet otherState = (GPSLocationSet)other;
                    if(Objects.equals(this.userLocation, otherState.userLocation)) {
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
            // A null location hashes to 0, which matches equals treating two null-location states
            // as equal.
            return location != null ? location.hashCode() : 0;
        }

        @Override
        public final String toString() {
            return "GPSLocationSet(userLocation=" + this.userLocation + ")";
        }
    }

    public static final class UserLocationSet extends ViewState {

        public final UserLocation userLocation;

        public UserLocationSet(UserLocation userLocation) {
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
            // Equality follows the same rule as GPSLocationSet, but a UserLocationSet never equals
            // a GPSLocationSet, even with the same location.
            if(this != other) {
                if(other instanceof UserLocationSet) {
                    UserLocationSet otherState = (UserLocationSet)other;
                    if(Objects.equals(this.userLocation, otherState.userLocation)) {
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
            return location != null ? location.hashCode() : 0;
        }

        @Override
        public final String toString() {
            return "UserLocationSet(userLocation=" + this.userLocation + ")";
        }
    }
}
