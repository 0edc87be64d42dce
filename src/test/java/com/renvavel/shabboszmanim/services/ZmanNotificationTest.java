/*
 * Covers the paths that post the weekly notification and the candle-lighting alarm:
 * NotificationIntentService runs with one flag extra, NotificationJobIntentService runs as a
 * scheduled run, and NotificationHelper.postZmanNotification is called directly for a GPS place.
 * Before each test a Brooklyn alert place is stored as JSON with notification and alarm on, and
 * setClock fixes the day and hour. Expected texts come from ZmanimUtils.getNextZmanListing for the
 * same place and instant, so the checks are on wording and scheduling rather than on the computed
 * times. Notifications are read under id 401, and alarms are told apart by the receiver their
 * PendingIntent targets.
 */
package com.renvavel.shabboszmanim.services;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.widget.TextView;

import com.renvavel.easyzmanim_free.R;
import com.renvavel.shabboszmanim.activities.AlarmActivity;
import com.renvavel.shabboszmanim.models.UserLocation;
import com.renvavel.shabboszmanim.models.UserZmanListing;
import com.renvavel.shabboszmanim.receivers.AlarmBroadcast;
import com.renvavel.shabboszmanim.receivers.AutorunBroadcastReceiver;
import com.renvavel.shabboszmanim.utils.PreferenceUtilsKt;
import com.renvavel.shabboszmanim.utils.Tools;
import com.renvavel.shabboszmanim.zmanim.ZmanimUtils;

import java.io.IOException;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The weekly notification, the candle-lighting alarm and the runs that post them. The app's
 * classes are instrumented so that their System.currentTimeMillis() follows SystemClock, which
 * fixes the date.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.renvavel.shabboszmanim")
public class ZmanNotificationTest {
    private static final TimeZone NEW_YORK = TimeZone.getTimeZone("America/New_York");
    private final Application context = RuntimeEnvironment.getApplication();
    private final UserLocation place = new UserLocation();

    @Before
    public void saveAlertLocation() {
        place.displayName = "Brooklyn, NY";
        place.latitude = 40.65;
        place.longitude = -73.95;
        place.timeZoneCode = NEW_YORK.getID();
        // Stored under alertLocation as Tools.MAPPER JSON, so later changes to place have no
        // effect until it is stored again.
        PreferenceUtilsKt.putSharedPreferencesString(context, "alertLocation", Tools.MAPPER.toJson(place));
        PreferenceUtilsKt.putSharedPreferencesBoolean(context, "useNotification", true);
        PreferenceUtilsKt.putSharedPreferencesBoolean(context, "useAlarm", true);
        // the default alarm sound, one minute long
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(Settings.System.DEFAULT_ALARM_ALERT_URI.toString())),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** Sets the clock to that local time in New York, on a day of January 2025. */
    private static Calendar setClock(int day, int hour) {
        // clear() zeroes minutes, seconds and milliseconds, so the instant is exactly on the hour;
        // setClock(17, 0) is midnight at the start of the 17th in New York.
        Calendar time = Calendar.getInstance(NEW_YORK);
        time.clear();
        time.set(2025, Calendar.JANUARY, day, hour, 0);
        // Moves Robolectric's clock; the same instant is returned so the test can compute the
        // expected listing for it.
        SystemClock.setCurrentTimeMillis(time.getTimeInMillis());
        return time;
    }

    private void runService(String extra) {
        // The run mode is picked by a single boolean extra (notifRunOnce, alarmRunOnce or silent);
        // onHandleIntent is called directly, so the work runs on the test thread before the
        // asserts.
        Intent intent = new Intent(context, NotificationIntentService.class).putExtra(extra, true);
        Robolectric.buildService(NotificationIntentService.class, intent).create().get().onHandleIntent(intent);
    }

    private Notification posted() {
        // Null when nothing was posted under id 401.
        return shadowOf(context.getSystemService(NotificationManager.class)).getNotification(401);
    }

    private ScheduledAlarm alarmTo(Class<?> receiver) {
        // Returns the first scheduled alarm whose saved intent targets that receiver class, or
        // null when none does.
        for (ScheduledAlarm alarm : shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms())
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName()))
                return alarm;
        return null;
    }

    @Test
    public void testNotificationPostsTheListingsTimesAndPlace() {
        Calendar tuesday = setClock(14, 8);
        UserZmanListing listing = ZmanimUtils.getNextZmanListing(context, place, tuesday);

        runService("notifRunOnce");

        Notification notification = posted();
        // The title pairs the line-1 time with "Candle lighting", the text pairs the line-2 time
        // with "Havdalah", and the subtext joins the listing's title with the place name.
        assertEquals(listing.zmanLine1Time + " - Candle lighting", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(listing.zmanLine2Time + " - Havdalah", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(listing.titleText + " - Brooklyn, NY", notification.extras.getString(Notification.EXTRA_SUB_TEXT));
    }

    @Test
    public void testAlarmOpensTheAlarmTitledWithThePlace() {
        setClock(14, 8);

        runService("alarmRunOnce");
        // Runs the main-looper work that starts AlarmActivity.
        shadowOf(getMainLooper()).idle();

        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(AlarmActivity.class.getName(), started.getComponent().getClassName());
        AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class, started).setup().get();
        // The alarm screen takes its title from the place name.
        assertEquals("Brooklyn, NY", alarm.getSupportActionBar().getTitle());
    }

    @Test
    public void scheduledRunOnTheEvePostsAndSetsTheAlarmBeforeCandleLighting() {
        Calendar friday = setClock(17, 8);
        UserZmanListing listing = ZmanimUtils.getNextZmanListing(context, place, friday);
        // Minutes are stored as a string; with 20 the alarm is set 20 × 60000 = 1,200,000 ms
        // before candle lighting.
        PreferenceUtilsKt.putSharedPreferencesString(context, "alarmMinutes", "20");
        // With this on, the notification's text shows the line-3 Rabbeinu Tam time instead of
        // Havdalah.
        PreferenceUtilsKt.putSharedPreferencesBoolean(context, "useRTamNotif", true);

        // onHandleWork runs directly with an empty Intent, as a scheduled run would get; on the
        // eve it posts, sets the alarm and schedules the next run.
        Robolectric.buildService(NotificationJobIntentService.class).create().get().onHandleWork(new Intent());

        assertEquals(listing.zmanLine3Time + " - Rabbeinu Tam", posted().extras.getString(Notification.EXTRA_TEXT));
        ScheduledAlarm alarm = alarmTo(AlarmBroadcast.class);
        assertEquals(listing.candleLightingTime.getTime() - 20 * 60000L, alarm.triggerAtTime);
        assertTrue(shadowOf(alarm.operation).getSavedIntent().getBooleanExtra("alarmFire", false));
        assertEquals("Brooklyn, NY", shadowOf(alarm.operation).getSavedIntent().getStringExtra("location"));
        // the next run is at the start of the following Friday
        assertEquals(setClock(24, 0).getTimeInMillis(), alarmTo(AutorunBroadcastReceiver.class).triggerAtTime);
    }

    @Test
    public void runOnAnotherDayOnlySchedulesTheNextRunForTheEve() {
        setClock(14, 8);

        // On a day before the eve a silent run posts nothing and leaves exactly one alarm, the
        // next run at midnight starting the 17th.
        runService("silent");

        assertNull(posted());
        List<ScheduledAlarm> alarms = shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        assertEquals(setClock(17, 0).getTimeInMillis(), alarmTo(AutorunBroadcastReceiver.class).triggerAtTime);
    }

    @Test
    public void silentRunOnTheEvePostsNothing() {
        setClock(17, 8);

        runService("silent");

        // Even on the eve a silent run posts nothing.
        assertNull(posted());
    }

    @Test
    public void alarmCountsDownEachMinuteAndClosesAfterFiveMinutes() {
        // Started with no extras, the screen counts down from 30 minutes.
        AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        TextView text = alarm.findViewById(R.id.textViewAlarm);
        assertEquals("Candle lighting is in 30 minutes", text.getText().toString());

        // idleFor advances the looper clock by a minute, running the countdown once; four more
        // minutes make five in all, and the screen finishes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("Candle lighting is in 29 minutes", text.getText().toString());

        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertTrue(alarm.isFinishing());
    }

    @Test
    public void alarmFallsBackToTheDefaultSoundAndReleasesEachPlayer() {
        // A player given this Uri throws IOException on setDataSource, so the alarm has to fall
        // back to the default sound, given a one-minute length in the @Before.
        Uri unreadable = Uri.parse("content://media/external/audio/media/404");
        ShadowMediaPlayer.addException(DataSource.toDataSource(context, unreadable), new IOException("unreadable"));
        PreferenceUtilsKt.putSharedPreferencesString(context, "alarmSound", unreadable.toString());
        ActivityController<AlarmActivity> controller = Robolectric.buildActivity(AlarmActivity.class).setup();
        MediaPlayer first = controller.get().mediaPlayer;
        assertTrue(first.isPlaying());

        // Pausing is expected to release the player (state END) and resuming to make a new one;
        // destroy must release that second one too.
        controller.pause().resume();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        MediaPlayer second = controller.get().mediaPlayer;
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
    }

    @Test
    public void gpsAlertLocationTakesAFedFix() throws Exception {
        setClock(14, 8);
        place.isGPSLocation = true;
        // Flagged as GPS and stored again, so the run asks for a fix instead of using the stored
        // coordinates.
        PreferenceUtilsKt.putSharedPreferencesString(context, "alertLocation", Tools.MAPPER.toJson(place));
        // offline, so the fix is named by its coordinates
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = context.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // The run waits for the fix on its own thread, as the service does.
        Thread run = new Thread(() -> NotificationHelper.postZmanNotification(context, true, false, false));
        // Waits up to about 5 s (500 × 10 ms) for the run to register a listener, since a fix sent
        // before that would reach no one.
        run.start();
        for (int i = 0; i < 500 && shadowOf(locationManager).getLocationUpdateListeners().isEmpty(); i++)
            Thread.sleep(10);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.78);
        fix.setLongitude(35.22);
        // simulateLocation hands the fix to the registered listeners, idle runs whatever they
        // posted to the main looper, and join waits up to 20 s for the run to post.
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(getMainLooper()).idle();
        run.join(20000);

        // Offline, the subtext names the fix by its coordinates instead of "Brooklyn, NY".
        assertTrue(posted().extras.getString(Notification.EXTRA_SUB_TEXT).endsWith(" - Lat 31.78 Lon 35.22"));
    }
}
