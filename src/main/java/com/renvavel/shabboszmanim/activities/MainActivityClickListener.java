package com.renvavel.shabboszmanim.activities;

import android.view.View;

import com.renvavel.shabboszmanim.adapters.NavAdapter;

import kotlin.io.CloseableKt;

import okio.Okio;

/**
 * Click type 0 is the location snackbar action. Every other value, including the 1 used by the
 * empty-text view, goes to the drawer's add-location handler.
 */
public final class MainActivityClickListener implements View.OnClickListener {
    private final MainActivity mainActivity;
    private final int clickType;

    public MainActivityClickListener(MainActivity activity, int clickType) {
        this.clickType = clickType;
        this.mainActivity = activity;
    }

    @Override
    public final void onClick(View it) {
        MainActivity activity = this.mainActivity;
        switch (clickType) {
            case 0:
                Okio.sendEvent(null, "location_snackbar_clicked");
                Okio.hasLocationPermission(activity);
                return;
            default:
                NavAdapter adapter = activity.navFragment.navAdapter;
                CloseableKt.checkNotNull(adapter);
                adapter.locationClickListener.onAddClicked();
                return;
        }
    }
}
