/*
 * Keeps a one-card list that is refilled whenever the picker's date changes: the last shown
 * location is read, the adapter's list cleared, and the listing found from the chosen date added.
 * With no saved location the list stays empty.
 */
package com.renvavel.shabboszmanim.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvavel.easyzmanim_free.R;
import com.renvavel.shabboszmanim.adapters.ZmanimRecyclerAdapter;
import com.renvavel.shabboszmanim.models.UserLocation;
import com.renvavel.shabboszmanim.utils.LocationUtilsKt;
import com.renvavel.shabboszmanim.zmanim.ZmanimUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * A date picker and, for the chosen date, the card of the Shabbos or yom tov on or after it for
 * the current location.
 */
public class TimeTravelFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_time_travel, container, false);
        RecyclerView recyclerView = v.findViewById(R.id.timeTravelRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty, so nothing shows until the user first changes the date.
        ZmanimRecyclerAdapter adapter = new ZmanimRecyclerAdapter(new ArrayList());
        recyclerView.setAdapter(adapter);

        DatePicker datePicker = v.findViewById(R.id.datePicker);
        datePicker.setOnDateChangedListener((view, year, month, dayOfMonth) -> {
            // Read on every change, so it follows whatever was last saved as the current location.
            UserLocation location = LocationUtilsKt.getLastLocation(getContext());
            adapter.userZmanListingList.clear();
            if (location != null) {
                adapter.locationName = location.displayName;
                Calendar date = Calendar.getInstance();
                // Only year, month and day are set; the time of day stays at the moment of the
                // change, and month is zero-based as DatePicker gives it.
                date.set(year, month, dayOfMonth);
                adapter.userZmanListingList.add(ZmanimUtils.getNextZmanListing(getContext(), location, date));
            }
            adapter.notifyDataSetChanged();
        });
        return v;
    }
}
