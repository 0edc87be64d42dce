/*
 * Shows a vertical list of listing cards for a location. updateList packs the location and a card
 * count into a Bundle and starts or restarts a loader. onCreateLoader copies these into a
 * MainZmanimLoader and turns on the activity's progress indicator. onLoadFinished replaces the
 * adapter's contents, shows the empty text if nothing came back, and turns the indicator off. The
 * location is kept in the saved-state Bundle and triggers a reload when the fragment is recreated.
 */
package com.renvavel.shabboszmanim.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvavel.easyzmanim_free.R;
import com.renvavel.shabboszmanim.activities.MainActivity;
import com.renvavel.shabboszmanim.adapters.ZmanimRecyclerAdapter;
import com.renvavel.shabboszmanim.loaders.MainZmanimLoader;
import com.renvavel.shabboszmanim.models.UserLocation;

import com.renvavel.shabboszmanim.models.UserZmanListing;
import com.renvavel.shabboszmanim.utils.Logger;

import java.util.ArrayList;

public class MainFragment extends Fragment implements LoaderManager.LoaderCallbacks<Object> {
    public RecyclerView recList;
    public ZmanimRecyclerAdapter recyclerAdapter;
    public LinearLayoutManager mLayoutManager;

    public int totalItemCount;
    public int visibleItemCount;

    /**
     * Sent to the loader under the "amt" key; onCreateLoader also falls back to 10 when that key
     * is missing.
     */
    public final int amtOfCards = 10;

    public boolean loading = true;

    /**
     * Picks where a tap on the empty text goes: TimeTravelFragment while it is -1, otherwise the
     * main home screen.
     */
    public int lastHash = -1;
    public UserLocation userLocation;

    public TextView emptyTextView;





    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main, container, false);
        return v;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Only a restored fragment that has a saved location reloads here; on first creation
        // nothing is loaded in this method.
        if(savedInstanceState != null) {
            UserLocation temp = savedInstanceState.getParcelable("data");
            if(temp != null){
                userLocation = temp;
                updateList();
            }
        }
    }


    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Stored under the same "data" key that onActivityCreated and onCreateLoader read.
        outState.putParcelable("data", userLocation);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Get a handle to the RecyclerView.
        emptyTextView = view.findViewById(R.id.emptyTextView);
        emptyTextView.setOnClickListener(v ->{
            if (lastHash == -1) {
                ((MainActivity) getActivity()).replaceFragment(new TimeTravelFragment(), true);
            } else {
                ((MainActivity) getActivity()).mainHome();
            }
        });

        recList = view.findViewById(R.id.mainRecyclerView);
        // Block the RecyclerView from changing size depending on the Adapter it's bound to.
        recList.setHasFixedSize(true);

        // Use a LinearLayoutManager with vertical orientation.
        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recList.setLayoutManager(mLayoutManager);

        // Create a new Adapter and bind it to the List View
        ArrayList cards = new ArrayList<>();
        // The adapter starts empty and is filled only in onLoadFinished.
        recyclerAdapter = new ZmanimRecyclerAdapter(cards);
        recList.setAdapter(recyclerAdapter);

        recList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Counts are refreshed only while scrolling down, which is when dy is positive.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount =mLayoutManager.getChildCount(); //getting recyclerView items
                    totalItemCount = mLayoutManager.getItemCount(); //gets all items in the adapter
                }
            }
        });

    }




    public final void updateList(){
        Bundle args = new Bundle(2);
        args.putParcelable("data", userLocation);
        args.putInt("amt", amtOfCards);

        // Without an activity the loader is not started and the request is only logged.
        if(getActivity() == null) {
            Logger.e("Activity is null!!!???");
        } else {
            // restart loader 4934 if it already has a loader, otherwise initialize it; the
            // old loader is destroyed and a new one is built from the current args, so a
            // changed location replaces the old results.
            LoaderManager loaderManager = LoaderManager.getInstance(this);
            if (loaderManager.getLoader(4934) != null) {
                loaderManager.restartLoader(4934, args, this);
            } else {
                loaderManager.initLoader(4934, args, this);
            }
        }
    }


    @Override
    public final MainZmanimLoader onCreateLoader(int id, Bundle args) {
        ((MainActivity) getActivity()).tryToSetProgress(true);
        MainZmanimLoader loader = new MainZmanimLoader(getActivity());
        // If the Bundle has no location, the loader's location and result count are left unset.
        if (args.containsKey("data")) {
            UserLocation location = (UserLocation) args.get("data");
            loader.userLocation = location;
            loader.amtOfResults = args.getInt("amt", 10);
        }
        return loader;
    }


    @Override
    public final void onLoadFinished(Loader<Object> loader, Object data) {
        // the finished listings replace the cards; the empty text shows only when there is none
        ArrayList<UserZmanListing> listings = (ArrayList<UserZmanListing>) data;
        recyclerAdapter.userZmanListingList.clear();
        recyclerAdapter.userZmanListingList.addAll(listings);
        // Reads userLocation at finish time, so it must be non-null and still hold the location
        // the load was started for.
        recyclerAdapter.locationName = userLocation.displayName;
        recyclerAdapter.notifyDataSetChanged();
        emptyTextView.setVisibility(listings.isEmpty() ? View.VISIBLE : View.GONE);
        ((MainActivity) getActivity()).tryToSetProgress(false);
    }

    @Override
    public final void onLoaderReset(Loader<Object> loader) {
        // Clears the adapter when the loader is reset, so the list stops showing results from a
        // destroyed loader.
        recyclerAdapter.clearResults();
    }
}
