/*
 * Drives a RecyclerView in one of two modes, fixed by the constructor used. Mode 0 binds
 * UserZmanListing cards that can be shared as plain text, and mode 1 binds location search
 * ListItems whose rows call a selection callback. Both modes use the untyped list
 * userZmanListingList and the untyped locationName field. locationName holds a place-name String
 * for cards and the callback for search. onCreateViewHolder and onBindViewHolder both switch on
 * adapterType, so the holders they create and the items they cast must match the mode. A card's
 * share text is rebuilt from what its views currently show.
 */
package com.renvavel.shabboszmanim.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvavel.easyzmanim_free.R;
import com.renvavel.shabboszmanim.models.UserZmanListing;
import com.renvavel.shabboszmanim.search.ListItem;
import com.renvavel.shabboszmanim.search.ViewHolder;
import com.renvavel.shabboszmanim.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ZmanimRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /*
    * generic adapter to show or share zman listings or location search results
    * adapterType =0: cards for the UserZmanListing items
    * adapterType =1: location search results, locationName holds the selection callback
    * */
    // member data
    public Object locationName;
    /**
     * Raw list whose element type depends on adapterType: UserZmanListing for 0, ListItem for 1.
     * Any other element throws ClassCastException in onBindViewHolder.
     */
    public List userZmanListingList;

    /**
     * Final, so an adapter never changes mode after construction.
     */
    public final int adapterType;


    // constructors
    public ZmanimRecyclerAdapter(ArrayList userZmanListingList) {
        // locationName stays null until the owner sets it; till then the share text in
        // ZmanListingViewHolder skips the place line.
        this.adapterType = 0;
        // Stored by reference, so the caller's list and this adapter share items, and clearResults
        // empties the caller's list as well.
        this.userZmanListingList = userZmanListingList;
        locationName = null;
    }

    public ZmanimRecyclerAdapter(Function1<ListItem, Unit> locationName) {
        this.adapterType = 1;
        this.locationName = locationName;
        // Search mode starts with an empty list of its own.
        userZmanListingList = new ArrayList();
    }

    public final void clearResults() {
        userZmanListingList.clear();
        // The whole list is redrawn because no item ranges are tracked.
        notifyDataSetChanged();
    }

    /**
     * Both branches return the list size, so the mode does not change the item count.
     */
    public int getItemCount() {
    switch (adapterType)
        {
            case 0:
                return userZmanListingList.size();
            default:
                return userZmanListingList.size();
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (adapterType) {
            case 0:
                // replace individual elements inside card view with variables from UserZmanListing
                ZmanListingViewHolder vh = (ZmanListingViewHolder) holder;
                // The holder cast above holds only because onCreateViewHolder creates a
                // ZmanListingViewHolder for mode 0.
                UserZmanListing zmanListing = ((UserZmanListing)userZmanListingList.get(position));
                // get titles from the Zman-Listing object, one for each line in the composite message
                String cardTitle = zmanListing.titleText;
                vh.textViewTitle.setText(cardTitle);
                int candleLightingMin = zmanListing.candleLightingMin;
                // The candle-lighting line is hidden only when candleLightingMin is exactly 18.
                vh.textViewSubTitle.setVisibility(candleLightingMin != 18 ? View.VISIBLE : View.GONE);
                // Text is set even when the line is hidden, so a recycled row never keeps another
                // card's message.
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
                ViewHolder searchVH = (ViewHolder) holder; // get ViewHolder object
                ListItem listItem = (ListItem) userZmanListingList.get(position);
                // The raw Pair holds the title first and the subtitle second; each element is cast
                // to CharSequence.
                Pair displayName = listItem.getDisplayStrings();
                CharSequence locationTitle = (CharSequence) displayName.getFirst();
                searchVH.getTitle().setText(locationTitle);
                CharSequence locationSubtitle = (CharSequence)displayName.getSecond();
                searchVH.getSubTitle().setText(locationSubtitle);
                // The listener is replaced on every bind so a recycled row passes its current
                // listItem, not the one it showed before.
                searchVH.itemView.setOnClickListener(view -> searchVH.getClickListener().invoke(listItem));
            }

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        switch (adapterType) {
        case 0:
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            View detectorRow = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.shabbat_card, parent, false);
            RecyclerView.ViewHolder vh = new ZmanListingViewHolder(
                    this, detectorRow);
            return vh;
        default:
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View locationListItem = inflater.inflate(R.layout.item_location_result, parent, false);
            // Unchecked cast: in mode 1, locationName must still hold the callback given to the
            // constructor, since it is public and a different value would fail here.
            Function1<ListItem, Unit> selectionCallback = (Function1<ListItem, Unit>) locationName;
            RecyclerView.ViewHolder viewHolder = new ViewHolder(
                    locationListItem, selectionCallback);
            return viewHolder;
        }
    }

    /**
     * Card holder for mode 0; owner is kept so the place name is read from the adapter at share
     * time, not at bind time.
     */
    public static final class ZmanListingViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener, View.OnClickListener {
        public final ZmanimRecyclerAdapter owner;
        public final TextView textViewTitle, textViewSubTitle, textViewSubTitleA, textViewSubTitleB, textViewSubTitleC, textViewSubTitleD;
        public final TextView textViewZman1Title, textViewZman1Time, textViewZman2Title, textViewZman2Time, textViewZman3Title, textViewZman3Time;


        public ZmanListingViewHolder(ZmanimRecyclerAdapter outerClass, View itemView) {
            super(itemView);

            owner = outerClass;
            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textViewSubTitle = itemView.findViewById(R.id.textViewSubTitle);
            textViewSubTitleA = itemView.findViewById(R.id.textViewSubTitleA);
            textViewSubTitleB = itemView.findViewById(R.id.textViewSubTitleB);
            textViewSubTitleC = itemView.findViewById(R.id.textViewSubTitleC);
            textViewSubTitleD = itemView.findViewById(R.id.textViewSubTitleD);
            textViewZman1Title = itemView.findViewById(R.id.textViewZman1Title);
            textViewZman1Time = itemView.findViewById(R.id.textViewZman1Time);
            textViewZman2Title = itemView.findViewById(R.id.textViewZman2Title);
            textViewZman2Time = itemView.findViewById(R.id.textViewZman2Time);
            textViewZman3Title = itemView.findViewById(R.id.textViewZman3Title);
            textViewZman3Time = itemView.findViewById(R.id.textViewZman3Time);

            // set up listeners to share the card's text
            View shareButton = itemView.findViewById(R.id.shareButton);
            // A tap on the share button and a long press anywhere on the card both lead to
            // sendShareIntent.
            shareButton.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            AppUtils.sendEvent(null, "share_via_button_press");
            sendShareIntent(v.getContext());
        }

        @Override
        public boolean onLongClick(View v) {
            AppUtils.sendEvent(null, "share_via_long_press");
            sendShareIntent(v.getContext());
            // Returning true consumes the long press, so no click fires after it.
            return true;
        }

        /**
         * Reads the TextViews rather than the model, so the message mirrors exactly what the card
         * shows, including whether the candle-lighting line is hidden.
         */
        public final void sendShareIntent(Context context) {
            StringBuilder sb = new StringBuilder();

            // Holds a newline and separates every line of the message.
            String space = "\n";
            sb.append(textViewTitle.getText());
            sb.append(space);

            // Reused as a scratch string for each piece that is appended.
            String placeName;
            int textSubtitleVisibility;

            // Skipped while a type-0 adapter's locationName is unset. A non-String value would throw
            // on the cast.
            if (!TextUtils.isEmpty((String) owner.locationName)) {
                placeName = (String) owner.locationName;
                sb.append(placeName);
                sb.append(space);
            }

            textSubtitleVisibility = textViewSubTitle.getVisibility();
            // The subtitle is included only when onBindViewHolder left it shown.
            if (textSubtitleVisibility == View.VISIBLE) {
                placeName = textViewSubTitle.getText().toString();
                sb.append(placeName);
                sb.append(space);
            }

            // Appends a blank line, then "A - B", then "zman1 time - zman1 title", then a blank
            // line and "C - D", then the zman 2 and zman 3 lines, then a blank line, the share
            // message and a fixed URL. For example, with A="Friday" and B="Erev Shabbos", that
            // first line reads "Friday - Erev Shabbos".
            placeName = space + textViewSubTitleA.getText().toString()
                    + " - " + textViewSubTitleB.getText().toString()
                    + space + textViewZman1Time.getText().toString()
                    + " - " + textViewZman1Title.getText().toString()
                    + space + space + textViewSubTitleC.getText().toString()
                    + " - " + textViewSubTitleD.getText().toString()
                    + space + textViewZman2Time.getText().toString()
                    + " - " + textViewZman2Title.getText().toString()
                    + space + textViewZman3Time.getText().toString()
                    + " - " + textViewZman3Title.getText().toString()
                    + space + space
                    + context.getString(R.string.share_message)
                    + "\nhttp://bit.ly/shabbat-times-app";

            sb.append(placeName);

            Intent sendIntent = new Intent();

            // ACTION_SEND with text/plain and EXTRA_TEXT is the standard plain-text share.
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
            sendIntent.setType("text/plain");

            // Wrapping the intent in a chooser makes the system show the app picker on every
            // share, even when the user has a default app.
            Intent shareIntent = Intent.createChooser(sendIntent, context.getString(R.string.share_via));
            context.startActivity(shareIntent);
        }
    }
}
