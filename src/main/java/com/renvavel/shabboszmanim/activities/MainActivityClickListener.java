/*
 * Handles clicks for both the location snackbar action and the empty-state text of MainActivity,
 * with the int given at construction choosing the behaviour. Type 0 requests coarse location
 * permission with request code 34, which MainActivity.onRequestPermissionsResult handles. Any
 * other type triggers the drawer adapter's add-location action.
 */
package com.renvavel.shabboszmanim.activities;

import android.view.View;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.renvavel.shabboszmanim.adapters.NavAdapter;
import com.renvavel.shabboszmanim.utils.AppUtils;
import com.renvavel.shabboszmanim.utils.LocationUtilsKt;

public final class MainActivityClickListener implements View.OnClickListener {
    private final MainActivity mainActivity;
    /**
     * 0 means the permission request, and any other value means add-location.
     */
    private final int clickType;

    public MainActivityClickListener(MainActivity activity, int clickType) {
        this.clickType = clickType;
        this.mainActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.mainActivity;
        switch (clickType) {
            case 0:
                AppUtils.sendEvent(null, "location_snackbar_clicked");
                // ask for the permission; onRequestPermissionsResult handles code 34
                if (!LocationUtilsKt.hasLocationPermission(activity)) {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 34);
                }
                return;
            default:
                NavAdapter adapter = activity.navFragment.navAdapter;
                adapter.locationClickListener.onAddClicked();
                return;
        }
    }
}
