/*
 * Builds a list of consecutive zman listings for one location as a loader background job. Before
 * loading, the caller sets userLocation and amtOfResults; loading copies startDate and calls
 * ZmanimUtils.getNextZmanListing amtOfResults times, advancing the calendar each time.
 */
package com.renvavel.shabboszmanim.loaders;

import androidx.fragment.app.FragmentActivity;

import com.renvavel.shabboszmanim.models.UserLocation;
import com.renvavel.shabboszmanim.models.UserZmanListing;
import com.renvavel.shabboszmanim.zmanim.ZmanimUtils;

import java.util.ArrayList;
import java.util.Calendar;

public final class MainZmanimLoader extends AbstractLoader {

	/**
	 * The same list instance is cleared and refilled on every load, and it is also what gets
	 * returned as the result.
	 */
	public final ArrayList<UserZmanListing> zmanListings;
	public final Calendar startDate;
	public int amtOfResults;
	public UserLocation userLocation;

	public MainZmanimLoader(FragmentActivity context) {
		super(context);
		this.zmanListings = new ArrayList<>(10);
		// This is captured once at construction, so reloading the same loader later still starts
		// from this moment.
		this.startDate = Calendar.getInstance();
	}

	@Override
	public Object loadInBackground() {
		// With amtOfResults at 0 or below, the loop does not run and an empty list is returned.
		// With 3, three listings are returned, each starting the day after the previous one ended.
		zmanListings.clear();
		// getNextZmanListing leaves the calendar on the listing's last day, so the next listing
		// starts the day after it.
		Calendar date = (Calendar) startDate.clone();
		for (int i = 0; i < amtOfResults; i++) {
			zmanListings.add(ZmanimUtils.getNextZmanListing(getContext(), userLocation, date));
			date.add(Calendar.DAY_OF_YEAR, 1);
		}
		return zmanListings;
	}
}
