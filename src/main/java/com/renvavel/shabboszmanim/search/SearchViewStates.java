/*
 * Models the location search screen's possible states: an error carrying its exception, a loading
 * marker, a no-results marker, and a list of geocoding results. The two markers are shared single
 * instances without an equals override, so they compare by reference. The two data-carrying states
 * compare by their payload, so two separately built states holding equal data count as equal.
 */
package com.renvavel.shabboszmanim.search;

import com.google.maps.model.GeocodingResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class SearchViewStates {

    public static final class Error extends SearchViewStates
    {
        public final Exception exception;

        public Error(Exception exception)
        {
            this.exception = exception;
        }

        public boolean equals(Object object)
        {
            if (this == object)
            {
                return true;
            }
            else if (!(object instanceof Error))
            {
                return false;
            }
            else {
                Error other = (Error)object;
                // Objects.equals lets two errors that both hold null match, and otherwise defers
                // to the exception's own equals.
                if (!Objects.equals(this.exception, other.exception))
                    return false;
                else
                    return true;
            }
        }

        public int hashCode()
        {
            // Requires a non-null exception.
            return this.exception.hashCode();
        }

        public String toString()
        {
            return "Error(exception=" + this.exception + ")";
        }
    }

    public static final class LoadingState extends SearchViewStates
    {
        public static final LoadingState INSTANCE = new LoadingState();
    }

    public static final class NoResults extends SearchViewStates
    {
        public static final NoResults INSTANCE = new NoResults();
    }

    public static final class Results extends SearchViewStates
    {
        public final List<GeocodingResult> listOfGeocodingResult;

        public Results(ArrayList<GeocodingResult> listOfGeocodingResult)
        {
            // Keeps the caller's list itself, so later changes to that list show through this
            // state's contents, equality and hash.
            this.listOfGeocodingResult = listOfGeocodingResult;
        }

        public boolean equals(Object object)
        {
            if (this == object)
            {
                return true;
            }
            else if (!(object instanceof Results))
            {
                return false;
            }
            else
            {
                Results other = (Results)object;
                // List equality goes element by element in order, so the same results in a
                // different order do not match.
                if (!Objects.equals(this.listOfGeocodingResult, other.listOfGeocodingResult))
                    return false;
                else
                    return true;
            }
        }

        public int hashCode()
        {
            return this.listOfGeocodingResult.hashCode();
        }

        public String toString()
        {
            return "Results(listOfGeocodingResult=" + this.listOfGeocodingResult + ")";
        }
    }
}
