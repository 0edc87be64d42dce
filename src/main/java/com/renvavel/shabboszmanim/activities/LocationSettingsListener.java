/*
 * Carries a permission request's code, permissions and results from MainActivity into the settings
 * check's completion, so this listener hands that result to the drawer only once the check
 * succeeds.
 */
package com.renvavel.shabboszmanim.activities;

import android.content.IntentSender;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.renvavel.shabboszmanim.utils.AppUtils;

/**
 * Completion of MainActivity's location settings check. Settings that must change start their
 * resolution with request code 223. Given a granted permission result, success starts GPS
 * tracking and hands the result on to the drawer.
 */
public final class LocationSettingsListener implements OnCompleteListener<LocationSettingsResponse> {
    private final MainActivity activity;
    private final int requestCode;
    private final String[] permissions;
    private final int[] grantResults;

    public LocationSettingsListener(MainActivity activity, int requestCode, String[] permissions, int[] grantResults) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.grantResults = grantResults;
    }

    @Override
    public void onComplete(Task<LocationSettingsResponse> task) {
        try {
            // getResult rethrows the check's failure as an ApiException, which is how a settings
            // problem reaches the catch below.
            task.getResult(ApiException.class);
            // Null permissions means the check was started without a permission result, so success
            // then does nothing.
            if (permissions != null) {
                activity.startGpsTracking(true);
                activity.navFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } catch (ApiException e) {
            // ApiExceptions that cannot be resolved by the user are dropped without any action.
            if (e instanceof ResolvableApiException) {
                try {
                    ((ResolvableApiException) e).startResolutionForResult(activity, 223);
                } catch (IntentSender.SendIntentException ex) {
                    // A resolution that cannot be launched is reported as a non-fatal error
                    // instead of being thrown.
                    AppUtils.sendNonFatalException(ex);
                }
            }
        }
    }
}
