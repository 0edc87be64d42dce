package com.renvavel.shabboszmanim.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.renvavel.shabboszmanim.activities.MainActivity;
import com.renvavel.shabboszmanim.loaders.GeocoderAsyncTask;
import com.renvavel.shabboszmanim.models.UserLocation;
import com.renvavel.shabboszmanim.models.UserZmanListing;
import com.renvavel.shabboszmanim.receivers.AlarmBroadcast;
import com.renvavel.shabboszmanim.receivers.AutorunBroadcastReceiver;
import com.renvavel.shabboszmanim.utils.LocationUtilsKt;
import com.renvavel.shabboszmanim.utils.Logger;
import com.renvavel.shabboszmanim.utils.PreferenceUtilsKt;
import com.renvavel.shabboszmanim.utils.Tools;
import com.renvavel.shabboszmanim.zmanim.ZmanimUtils;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

/**
 * The weekly run: posts the candle-lighting notification and sets the alarm on the eve of Shabbos
 * or yom tov for the alert location, then schedules itself for the next eve.
 */
public final class NotificationHelper {
    /** How long a background run waits for a fresh GPS fix, in seconds. */
    private static final int GPS_WAIT_SECONDS = 10;

    private NotificationHelper() {
    }

    public static void logAlertUserPreferences(Context context) {
        Logger.i("useNotification=%s useAlarm=%s alarmMinutes=%s useRTamNotif=%s alertLocation=%s",
                PreferenceUtilsKt.getSharedPreferencesBoolean(context, "useNotification", false),
                PreferenceUtilsKt.getSharedPreferencesBoolean(context, "useAlarm", false),
                PreferenceUtilsKt.getSharedPreferencesString(context, "alarmMinutes", "30"),
                PreferenceUtilsKt.getSharedPreferencesBoolean(context, "useRTamNotif", false),
                LocationUtilsKt.getAlertLocation(context));
    }

    public static void postZmanNotification(Context context, boolean notifRunOnce, boolean alarmRunOnce, boolean silent) {
        UserLocation location = LocationUtilsKt.getAlertLocation(context);
        if (location == null) {
            Logger.e("No alert location is set");
            return;
        }
        if (location.isGPSLocation) {
            Location fix = getGpsFix(context);
            UserLocation last = fix != null ? new GeocoderAsyncTask(context, null).doInBackground(fix) : LocationUtilsKt.getLastGPSLocation(context);
            // With neither a fix nor a saved GPS location, the alert location's own coordinates stay.
            if (last != null)
                location = last;
        }

        // The clock is read once, so every date below is taken at the same moment.
        long now = System.currentTimeMillis();
        // The listing may move this calendar to the listing's last day.
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(now);
        UserZmanListing listing = ZmanimUtils.getNextZmanListing(context, location, day);

        if (notifRunOnce) {
            Tools.forceShowZmanNotification(location, listing, context, false);
            return;
        }
        if (alarmRunOnce) {
            context.sendBroadcast(new Intent(context, AlarmBroadcast.class).putExtra("location", location.displayName));
            return;
        }

        TimeZone timeZone = TimeZone.getTimeZone(location.timeZoneCode);
        Calendar today = Calendar.getInstance(timeZone);
        today.setTimeInMillis(now);
        boolean isCandleLightingDay = listing.candleLightingDayOfMonth == today.get(Calendar.DAY_OF_MONTH);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (!PreferenceUtilsKt.getSharedPreferencesBoolean(context, "useNotification", false)) {
            Tools.dismissNotif(context);
        } else if (isCandleLightingDay && !silent) {
            Tools.forceShowZmanNotification(location, listing, context, false);
        }

        Intent alarm = new Intent(context, AlarmBroadcast.class);
        alarm.putExtra("alarmFire", true);
        alarm.putExtra("location", location.displayName);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 1, alarm, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        long alarmTime = listing.candleLightingTime.getTime()
                - Integer.parseInt(PreferenceUtilsKt.getSharedPreferencesString(context, "alarmMinutes", "30")) * 60000L;
        if (isCandleLightingDay && PreferenceUtilsKt.getSharedPreferencesBoolean(context, "useAlarm", false)
                && alarmTime > now) {
            setAlarm(alarmManager, alarmTime, alarmIntent);
        } else {
            alarmManager.cancel(alarmIntent);
        }

        // Once the candle-lighting day has begun (today, or already past during Shabbos or yom
        // tov), the next run is for the following listing, built from the day after this one's
        // last day.
        UserZmanListing next = listing;
        while (startOfCandleLightingDay(next, timeZone) <= now) {
            day.add(Calendar.DAY_OF_YEAR, 1);
            next = ZmanimUtils.getNextZmanListing(context, location, day);
        }
        PendingIntent autorun = PendingIntent.getBroadcast(context, 2, new Intent(context, AutorunBroadcastReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        setAlarm(alarmManager, startOfCandleLightingDay(next, timeZone), autorun);
    }

    /** Midnight, in the location's time zone, at the start of the listing's candle-lighting day. */
    private static long startOfCandleLightingDay(UserZmanListing listing, TimeZone timeZone) {
        Calendar start = Calendar.getInstance(timeZone);
        start.setTime(listing.candleLightingTime);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        return start.getTimeInMillis();
    }

    /** Exact when the app may set exact alarms, else as close as the system allows. */
    private static void setAlarm(AlarmManager alarmManager, long time, PendingIntent intent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms())
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, intent);
        else
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, intent);
    }

    /**
     * Waits a few seconds for a fix from the enabled providers, on the main thread's looper, since
     * this thread blocks while it waits. Null if none came.
     */
    private static Location getGpsFix(Context context) {
        LinkedBlockingDeque<Location> queue = new LinkedBlockingDeque<>();
        GpsCallback callback = new GpsCallback(queue);
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);
        client.requestLocationUpdates(LocationRequest.create().setPriority(Priority.PRIORITY_HIGH_ACCURACY), callback, Looper.getMainLooper());
        try {
            return queue.poll(GPS_WAIT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            return null;
        } finally {
            client.removeLocationUpdates(callback);
        }
    }

    public static final class GpsCallback extends LocationCallback {
        // 0: target is a location queue, 1: target is a weak reference to the activity
        public final int classId;
        public final Object target;

        /**
         * Holds the activity weakly, so this callback does not keep it alive after it is destroyed.
         */
        public GpsCallback(MainActivity activity)
        {
            super();
            this.classId = 1;
            this.target = new WeakReference<>(activity);
        }

        public GpsCallback(LinkedBlockingDeque deque)
        {
            super();
            this.classId = 0;
            this.target = deque;
        }

        @Override
        public void onLocationResult(LocationResult result) {
            Location location = result.getLastLocation();
            if (this.classId == 0) {
                ((LinkedBlockingDeque<Location>) this.target).offer(location);
                return;
            }
            MainActivity activity = ((WeakReference<MainActivity>) this.target).get();
            // Nothing is done once the activity is gone.
            if (activity == null)
                return;
            MainActivity.lastGPSUpdateTime = System.currentTimeMillis();
            activity.fusedLocationProviderClient.removeLocationUpdates(this);
            activity.geocoderAsyncTask = new GeocoderAsyncTask(activity, activity);
            activity.geocoderAsyncTask.execute(location);
        }
    }
}
