/*
 * Models the states of a place-information lookup as subclasses: a shared Initial instance, a
 * shared Loading instance, and Data, which holds a result made of name, time zone, elevation, an
 * Israel flag and coordinates. Data has value equality, so two results with the same fields
 * compare equal and hash alike.
 */
package com.renvavel.shabboszmanim.edit;

import com.google.android.gms.maps.model.LatLng;
import java.util.TimeZone;
import java.util.Objects;

public abstract class InfoLookupStates {

    public static final class Data extends InfoLookupStates {
        public final LatLng latLng;
        public final String name;
        public final double elevation;
        public final TimeZone timeZone;
        public final boolean isInIsrael;

        /**
         * A null name, time zone or coordinates throws NullPointerException naming that argument;
         * elevation and the flag are primitives and need no check.
         */
        public Data(String name, TimeZone timeZone, double elevation, boolean isInIsrael, LatLng latLng) {
            Objects.requireNonNull(name, "name");
            Objects.requireNonNull(timeZone, "timeZone");
            Objects.requireNonNull(latLng, "latLng");
            this.name = name;
            this.timeZone = timeZone;
            this.elevation = elevation;
            this.isInIsrael = isInIsrael;
            this.latLng = latLng;
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Data)) {
                return false;
            }
            Data data = (Data) other;
            String otherName = data.name;
            if (!Objects.equals(this.name, otherName)) {
                return false;
            }

            if (!Objects.equals(this.timeZone, data.timeZone)) {
                return false;
            }

            // Double.compare is used instead of == so that two NaN elevations count as equal and
            // 0.0 differs from -0.0, which matches Double.hashCode in hashCode.
            if (Double.compare(this.elevation, data.elevation) != 0) {
                return false;
            }

            boolean isInIsrael = this.isInIsrael;
            boolean otherIsInIsrael = data.isInIsrael;
            if (isInIsrael != otherIsInIsrael) {
                return false;
            }


            if (!Objects.equals(this.latLng, data.latLng)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // Folds the fields in equals order as h = h*31 + next. With hashes name 1, timeZone 2,
            // elevation 3, flag true and latLng 4: 1*31+2=33, 33*31+3=1026, 1026*31+1=31807,
            // 31807*31+4=986021. The constructor keeps these fields non-null, so no null check is
            // needed.
            return this.latLng.hashCode() + (((this.isInIsrael ? 1 : 0) + ((Double.hashCode(this.elevation) + ((this.timeZone.hashCode() + (this.name.hashCode() * 31)) * 31)) * 31)) * 31);
        }

        public final String toString() {
            return "Data(name=" + this.name + ", timeZone=" + this.timeZone + ", elevation=" + this.elevation + ", isInIsrael=" + this.isInIsrael + ", latLng=" + this.latLng + ")";
        }
    }

    public static final class Initial extends InfoLookupStates {
        /**
         * Has no fields, so one shared instance stands for the state everywhere.
         */
        public static final Initial INSTANCE = new Initial();
    }

    public static final class Loading extends InfoLookupStates {
        public static final Loading INSTANCE = new Loading();
    }
}
