/*
 * Shows a full-screen alarm that can appear over the lock screen. It plays a looping alarm sound
 * (or only vibrates) and counts down the minutes shown in its text. Settings are read in onCreate.
 * Each onResume builds a fresh MediaPlayer, starts vibration and restarts a five-minute MyCount
 * timer. cleanUpStuff, run from onPause, the dismiss button and the timer's finish, stops all of
 * them and stores the playback position in the static playTime, so a later resume continues from
 * there. Unless the preference flag is set, a banner ad is added to the layout and paused and
 * resumed with the activity.
 */
package com.renvavel.shabboszmanim.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.renvavel.easyzmanim_free.R;
import com.renvavel.shabboszmanim.utils.AppUtils;
import com.renvavel.shabboszmanim.utils.Logger;
import com.renvavel.shabboszmanim.utils.PreferenceUtilsKt;

import java.util.Objects;

public class AlarmActivity extends AppCompatActivity {
    public AdView adView = null;
    public TextView alarmText;
    /**
     * Parsed from a string preference, then lowered by one on every MyCount tick.
     */
    public int alarmMinutes;
    public Vibrator vibrator;
    public Boolean alarmVibrateOnly;
    public String alarmSound;
    public PowerManager.WakeLock mWakeLock;
    public MyCount counter;
    public MediaPlayer mediaPlayer;
    /**
     * Static, so the saved position outlives a recreated instance. onCreate zeroes it only on a
     * fresh start.
     */
    public static int playTime;
    /**
     * Read from the "nav_drawer_open" preference; when true, no ad is loaded or resumed.
     */
    public boolean isUnlocked;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            AlarmActivity.playTime = 0;
        }

        // Must be read before the ad decision further down.
        this.isUnlocked = PreferenceUtilsKt.getSharedPreferencesBoolean(this, "nav_drawer_open", false);

        PowerManager powerManager = (PowerManager)getSystemService(POWER_SERVICE);
        //noinspection deprecation
        this.mWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                PowerManager.ACQUIRE_CAUSES_WAKEUP, "ShabbosZmanim:Zmanim Alarm");

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Created here but started in onResume, which every resume restarts from the full five
        // minutes.
        this.counter = new MyCount(this);

        setContentView(R.layout.alarm_layout);

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        this.alarmVibrateOnly = sp.getBoolean("alarmVirateOnly", false);
        // Below Android S the call state is read directly. Any state other than idle forces
        // vibrate-only, so the alarm does not sound during a call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            TelephonyManager tm = (TelephonyManager)this.getSystemService(TELEPHONY_SERVICE);
            if (tm.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
                this.alarmVibrateOnly = true;
            }
        }

        this.alarmSound = sp.getString("alarmSound", Settings.System.DEFAULT_ALARM_ALERT_URI.toString());

        try {
            // The value is stored as a string. A non-numeric one such as "abc" falls back to 30,
            // the same as the default.
            String min = sp.getString("alarmMinutes", "30");
            this.alarmMinutes = Integer.parseInt(min);
        } catch (NumberFormatException e) {
            this.alarmMinutes = 30;
        }

        this.alarmText = findViewById(R.id.textViewAlarm);
        Button dismissButton = findViewById(R.id.buttonDismiss);

        dismissButton.setOnClickListener(view -> {
            this.cleanUpStuff();
            this.finish();
        });

        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);

        // Only an intent with a "name" extra replaces the toolbar title.
        if (this.getIntent().hasExtra("name")) {
            Objects.requireNonNull(this.getSupportActionBar()).setTitle(this.getIntent().getStringExtra("name"));
        }

        // Must run after alarmText is found and alarmMinutes is parsed, since it formats one into
        // the other.
        this.setViewElements();
        try {
            if (!this.isUnlocked) {
                loadAd();
            } else {
                adView = null;
            }
        } catch (Exception ignored) {

        }
        if (getIntent().getBooleanExtra("alarmFire", false)) {
            AppUtils.sendEvent(null, "alarm_fired_background");
        } else {
            AppUtils.sendEvent(null, "alarm_fired_test");
        }
    }

    @Override
    public final void onDestroy() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        try {
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception ignored) {

        }
        super.onDestroy();
    }

    public final void loadAd() {
        try {
            if (adView != null) {
                adView.destroy();
                adView = null;
            }
        } catch (Exception e) {
            Logger.e("Cannot destroy old ad " + e.getMessage());
            adView = null;
        }

        try {
            adView = new AdView(this);
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            LinearLayout control = findViewById(R.id.alarm_lin_layout);
            // Inserts the ad as the layout's third child. If the layout has fewer than two
            // children, the insertion throws and the catch reports it.
            control.addView(adView, 2);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } catch (Exception ex) {
            AppUtils.sendNonFatalException(ex);
        }
    }

    @Override
    public final void onPause() {
        cleanUpStuff();
        try {
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception ignored) {

        }
        super.onPause();
    }

    public final void cleanUpStuff() {
        // Captures the position before stopping, so the next onResume seeks back to it.
        AlarmActivity.playTime = this.mediaPlayer.getCurrentPosition();

        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
        }
        if (this.vibrator != null) {
            this.vibrator.cancel();
        }
        if (this.counter != null) {
            this.counter.cancel();
        }
        // Releases the wake lock that onResume acquired.
        setWakeLock(false);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Held for at most five seconds; see setWakeLock.
        setWakeLock(true);

        try {
            if (adView != null) {
                // resume only when the ad is not loading
                boolean adBusy = adView.isLoading();
                // Skips resuming while an ad request is still in flight.
                if (!adBusy && !this.isUnlocked) {
                    adView.resume();
                }
            }
        } catch (Exception ex) {
            AppUtils.sendNonFatalException(ex);
        }

        // A new player is created on each resume because cleanUpStuff stops the previous one on
        // pause. The previous one is released first.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        this.mediaPlayer = new MediaPlayer();
        // Alarm usage makes the sound play through the alarm audio stream.
        this.mediaPlayer.setAudioAttributes(
                new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .build()
        );
        try {
            mediaPlayer.setDataSource(this, Uri.parse(this.alarmSound));
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
        } catch (Exception ex) {
            ex.printStackTrace();
            AppUtils.sendNonFatalException(ex);
            // A sound that cannot be read falls back to the default alarm sound.
            try {
                // reset returns the player to its idle state, which setDataSource needs before a
                // second source can be set.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(this, Settings.System.DEFAULT_ALARM_ALERT_URI);
                mediaPlayer.prepare();
            } catch (Exception ignored) {

            }
        }

        // Seeks to 0 on a fresh start, or to where the last pause stopped.
        this.mediaPlayer.seekTo(AlarmActivity.playTime);
        // In vibrate-only mode, the player is prepared and positioned but never started.
        if (!this.alarmVibrateOnly) {
            this.mediaPlayer.start();
        }

        this.vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        //noinspection deprecation
        this.vibrator.vibrate(new long[]{0, 120, 500}, 0);
        counter.start();
    }

    @SuppressLint("DefaultLocale")
    public final void setViewElements() {
        // The format string takes one integer, the current minute count.
        String msg = String.format(getResources().getString(R.string.candle_lighting_is_in_X_minutes), this.alarmMinutes);
        this.alarmText.setText(msg);
    }

    @SuppressLint("WrongConstant")
    public final void setWakeLock(Boolean hold) {
        if(mWakeLock == null) {
            return;
        }
        if (hold) {
            // The timeout releases the lock by itself after 5 s even if cleanUpStuff never runs.
            mWakeLock.acquire(5000 /*5 seconds*/);
        } else {
            // Only released when held, because releasing an unheld wake lock throws.
            if (mWakeLock.isHeld()) {
                mWakeLock.release();
            }
        }
    }

    /**
     * Counts down five minutes in one-minute ticks, updating the text each minute and closing the
     * activity at the end.
     */
    public static final class MyCount extends CountDownTimer {
       public final AlarmActivity ctx;

       public MyCount(AlarmActivity activity) {
          // 300000 ms total (5 minutes) with a tick every 60000 ms (1 minute).
          super(300000L, 60000L);
          this.ctx = activity;
       }

       @SuppressLint({"WrongConstant"})
       @Override
       public final void onFinish() {
          // stop keeping the screen on
          this.ctx.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
          this.ctx.cleanUpStuff();
          this.ctx.finish();
       }

       @SuppressLint({"DefaultLocale"})
       @Override
       public final void onTick(long millisUntilFinished) {
          // Example with alarmMinutes 2: the first tick shows 2 and drops it to 1. The second
          // shows 1 and drops it to 0. The third sees 0 and finishes, and the activity's onPause
          // then runs cleanUpStuff.
          if (this.ctx.alarmMinutes == 0) {
             this.ctx.finish();
          } else {
             this.ctx.setViewElements();
          }

          this.ctx.alarmMinutes--;
       }
    }
}
