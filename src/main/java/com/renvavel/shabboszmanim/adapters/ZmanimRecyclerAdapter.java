package com.renvavel.shabboszmanim.adapters;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView$Adapter;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import com.google.android.material.snackbar.Snackbar$$ExternalSyntheticLambda1;
import com.renvavel.easyzmanim_free.R;
import com.renvavel.shabboszmanim.models.UserZmanListing;
import com.renvavel.shabboszmanim.search.LocationSearchActivity$LocationsAdapter$ListItem;
import com.renvavel.shabboszmanim.search.LocationSearchActivity$LocationsAdapter$ViewHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.AbstractCollection$toString$1;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;

/**
 * adapterType is fixed at construction and chooses the branch in every callback. Both modes share
 * the same list field.
 */
public final class ZmanimRecyclerAdapter extends RecyclerView$Adapter {
    /*
    * generic adapter to show or share zman listings or location search results
    * adapterType =0: cards for the UserZmanListing items
    * adapterType =1: location search results, locationName holds the selection callback
    * */
    // member data
    public Object locationName;
    /**
     * Holds UserZmanListing items when adapterType is 0 and ListItem items when it is 1. The list
     * is raw, so mixing the two types only fails at the cast on bind.
     */
    public List userZmanListingList;

    public final int adapterType;


    // constructors
    public ZmanimRecyclerAdapter(ArrayList userZmanListingList) {
        // locationName stays null here, so the share text in ZmanListingViewHolder skips the place
        // line.
        this.adapterType = 0;
        this.userZmanListingList = userZmanListingList;
        locationName = null;
    }

    /**
     * Starts with an empty list, so getItemCount is 0 until items are added to
     * userZmanListingList.
     */
    public ZmanimRecyclerAdapter(AbstractCollection$toString$1 locationName) {
        this.adapterType = 1;
        // Must be a Function1, because onCreateViewHolder casts it to one for every row.
        this.locationName = locationName;
        userZmanListingList = new ArrayList();
    }

    /**
     * Clears in place. For type 0 the list is the caller's own reference, so the caller's list is
     * emptied too.
     */
    public final void clearResults() {
        userZmanListingList.clear();
        notifyDataSetChanged();
    }

    public int getItemCount() {
    switch (adapterType)
        {
            case 0:
                return userZmanListingList.size();
            default:
                return userZmanListingList.size();
        }
    }

    public void onBindViewHolder(RecyclerView$ViewHolder holder, int position) {
        switch (adapterType) {
            case 0:
                // replace individual elements inside card view with variables from UserZmanListing
                ZmanimRecyclerAdapter$ZmanListingViewHolder vh = (ZmanimRecyclerAdapter$ZmanListingViewHolder) holder;
                UserZmanListing zmanListing = ((UserZmanListing)userZmanListingList.get(position));
                // get titles from the Zman-Listing object, one for each line in the composite message
                String cardTitle = zmanListing.titleText;
                vh.textViewTitle.setText(cardTitle);
                int candleLightingMin = zmanListing.candleLightingMin;
                // 0 is VISIBLE and 8 is GONE. The candle-lighting line is hidden only when
                // candleLightingMin is exactly 18.
                vh.textViewSubTitle.setVisibility(candleLightingMin != 18 ? 0 : 8);
                // The text is set even when hidden, so sharing decides by visibility, not by empty
                // text.
                vh.textViewSubTitle.setText(zmanListing.candleLightingMessage);
                vh.textViewSubTitleA.setText(zmanListing.subTitleTextA);
                vh.textViewSubTitleB.setText(zmanListing.subTitleTextB);
                vh.textViewSubTitleC.setText(zmanListing.subTitleTextC);
                vh.textViewSubTitleD.setText(zmanListing.subTitleTextD);
                vh.textViewZman1Title.setText(zmanListing.zmanLine1Title);
                vh.textViewZman1Time.setText(zmanListing.zmanLine1Time);
                vh.textViewZman2Title.setText(zmanListing.zmanLine2Title);
                vh.textViewZman2Time.setText(zmanListing.zmanLine2Time);
                vh.textViewZman3Title.setText(zmanListing.zmanLine3Title);
                vh.textViewZman3Time.setText(zmanListing.zmanLine3Time);
                return;

            default:
                // fill the search result row with the location's display strings
                LocationSearchActivity$LocationsAdapter$ViewHolder searchVH = (LocationSearchActivity$LocationsAdapter$ViewHolder) holder; // get ViewHolder object
                LocationSearchActivity$LocationsAdapter$ListItem listItem = (LocationSearchActivity$LocationsAdapter$ListItem) userZmanListingList.get(position);
                // Throws if the list holds a null at this position.
                CloseableKt.checkNotNullParameter(listItem, "data");
                Pair displayName = listItem.displayStrings;
                CharSequence locationTitle = (CharSequence) displayName.first;
                searchVH.title.setText(locationTitle);
                CharSequence locationSubtitle = (CharSequence)displayName.second;
                searchVH.subTitle.setText(locationSubtitle);
                // The listener is rebuilt on every bind so a recycled row reports its current
                // item, not an earlier one.
                Snackbar$$ExternalSyntheticLambda1 view = new Snackbar$$ExternalSyntheticLambda1(searchVH, 2, listItem);
                searchVH.itemView.setOnClickListener(view);
            }

    }
    @Override
    public RecyclerView$ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        // create a new view
        switch (adapterType) {
        case 0:
            // attachToRoot is false because RecyclerView attaches the row itself.
            View detectorRow = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.shabbat_card, parent, false);
            RecyclerView$ViewHolder vh = new ZmanimRecyclerAdapter$ZmanListingViewHolder(
                    this, detectorRow);
            return vh;
        default:
            CloseableKt.checkNotNullParameter(parent, "parent");
            LayoutInflater from = LayoutInflater.from(parent.getContext());
            View locationListItem = from.inflate(R.layout.item_location_result, parent, false);
            // Throws if inflate returned null.
            CloseableKt.checkNotNullExpressionValue(locationListItem,
                    "from(parent.context)\n   \u2026on_result, parent, false)");
            // Throws ClassCastException if locationName is not a Function1.
            Function1 selectionCallback = (Function1) locationName;
            RecyclerView$ViewHolder viewHolder = new LocationSearchActivity$LocationsAdapter$ViewHolder(
                    locationListItem, selectionCallback);
            return viewHolder;
        }
    }
}
