/*
 * Provides app-wide static helpers: shared date formatters, the ongoing candle-lighting and
 * havdalah notification, and checks for whether location and network are available.
 * forceShowZmanNotification builds the notification from a location and a zman listing. It creates
 * the "Zmanim" channel first so posting under that channel ID works, then posts under ID 401, the
 * same ID dismissNotif cancels. The formatters are chosen once, when the class loads, from the
 * default locale at that moment.
 */
package com.renvavel.shabboszmanim.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.LocationManager;
import android.media.AudioAttributes;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.renvavel.easyzmanim_free.R;
import com.renvavel.shabboszmanim.activities.MainActivity;
import com.renvavel.shabboszmanim.models.UserLocation;
import com.renvavel.shabboszmanim.models.UserZmanListing;
import com.renvavel.shabboszmanim.receivers.NotificationDismissedReceiver;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Holds only static members, so it is used without an instance.
 */
public abstract class Tools {
  public static final Gson MAPPER = new Gson();
  public static final DateTimeFormatter SDF;
  public static final SimpleDateFormat SDF_DEBUG;
  /**
   * Not final because the static block picks one of two patterns depending on the language.
   */
  public static SimpleDateFormat SDF_ZMAN;

  static {
    SDF = DateTimeFormat.forPattern("EEE, MMM dd").withLocale(Locale.getDefault());
    SDF_DEBUG = new SimpleDateFormat("h:mm:ss aa EEE, MMM dd", Locale.getDefault());
    // English gets a 12-hour clock with lowercase markers, such as "7:42 pm" instead of "7:42 PM".
    // Every other language gets a 24-hour clock, such as "19:42".
    if (Locale.getDefault().getLanguage().equalsIgnoreCase("en")) {
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mm aa", Locale.getDefault());
      SDF_ZMAN = simpleDateFormat;
      // Starts from the default locale's symbols and overrides only the AM/PM strings, so month
      // and day names stay localized.
      DateFormatSymbols dateFormatSymbols = new DateFormatSymbols();
      dateFormatSymbols.setAmPmStrings(new String[] {"am", "pm"});
      simpleDateFormat.setDateFormatSymbols(dateFormatSymbols);
    } else {
      SDF_ZMAN = new SimpleDateFormat("HH:mm", Locale.getDefault());
    }
  }

  public static void dismissNotif(Context context) {
    // 401 must match the ID passed to notify in forceShowZmanNotification, or this cancel misses
    // the notification.
    NotificationManagerCompat.from(context).cancel(401);
  }

  public static void forceShowZmanNotification(
      final UserLocation userLocation,
      final UserZmanListing userZmanListing,
      final Context context,
      final boolean ongoing) {
    final Resources resources = context.getResources();
    final boolean useRTamNotif = PreferenceUtilsKt.getSharedPreferencesBoolean(context, "useRTamNotif", false);
    initNotificationChannels(context);
    final String havdalahText = useRTamNotif
            ? String.format(
                "%s - %s", userZmanListing.zmanLine3Time, resources.getString(R.string.havdalah_rt))
            : String.format(
                "%s - %s", userZmanListing.zmanLine2Time, resources.getString(R.string.havdalah));
    final Intent intent = new Intent(context, MainActivity.class);
    intent.putExtra("location", userLocation);
    // FLAG_UPDATE_CURRENT makes a re-post with request code 3535 replace the earlier extras, so
    // tapping opens MainActivity with the latest location.
    final PendingIntent contentIntent = PendingIntent.getActivity(context, 3535, intent,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    final Intent dismissedIntent = new Intent(context, NotificationDismissedReceiver.class);
    dismissedIntent.setAction("com.sdr.notif_dismissed");
    // Carries the same 3535 used as the content intent's request code, so the receiver knows which
    // pending intent the dismissal belongs to.
    dismissedIntent.putExtra("pending_id", 3535);
    final PendingIntent deleteIntent = PendingIntent.getBroadcast(context, 12345, dismissedIntent,
        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
    // The channel ID must equal the one created in initNotificationChannels.
    final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Zmanim");
    builder.setSmallIcon(R.drawable.ic_notif_candles_no_back);
    builder.setShowWhen(false);
    builder.setColor(ContextCompat.getColor(context, R.color.primary));
    builder.setCategory(NotificationCompat.CATEGORY_EVENT);
    builder.setPriority(NotificationCompat.PRIORITY_HIGH);
    // When ongoing is true, the user cannot swipe the notification away. It then leaves only by
    // dismissNotif or a re-post.
    builder.setOngoing(ongoing);
    builder.setContentIntent(contentIntent);
    builder.setDeleteIntent(deleteIntent);
    builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
    // Tapping opens the activity but leaves the notification in place.
    builder.setAutoCancel(false);
    builder.setSubText(String.format(
                "%s - %s", userZmanListing.titleText, userLocation.displayName));
    builder.setContentTitle(String.format(
                "%s - %s", userZmanListing.zmanLine1Time, resources.getString(R.string.candle_lighting)));
    builder.setContentText(havdalahText);
    NotificationManagerCompat.from(context).notify(401, builder.build());
  }

  public static void initNotificationChannels(final Context context) {
    NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
    Uri uri = Settings.System.DEFAULT_NOTIFICATION_URI;
    AudioAttributes audioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;
    // Recreating an existing channel ID is allowed, so this can run before every post. Android
    // keeps the importance and sound settings the channel already has.
    NotificationChannel notificationChannel = new NotificationChannel("Zmanim", "Zmanim reminder",
        NotificationManager.IMPORTANCE_LOW);
    notificationChannel.setDescription(null);
    notificationChannel.setGroup(null);
    notificationChannel.setShowBadge(true);
    notificationChannel.setSound(uri, audioAttributes);
    notificationChannel.enableLights(false);
    notificationChannel.setLightColor(0);
    notificationChannel.setVibrationPattern(null);
    notificationChannel.enableVibration(false);
    notificationManagerCompat.createNotificationChannel(notificationChannel);
  }

  public static boolean isLocationServiceEnabled(final Context context) {
    LocationManager locationManager =
        (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    // Returns true if either the network or the GPS provider is enabled. It does not check whether
    // either one has a fix.
    return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
  }

  public static boolean isOnline(final Context context) {
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    // With no active network, getActiveNetworkInfo gives null, and the method reports offline.
    return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
  }
}
