package com.renvavel.shabboszmanim;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvavel.easyzmanim_free.R;
import com.renvavel.shabboszmanim.models.UserLocation;
import com.renvavel.shabboszmanim.search.LocationSearchActivity;
import com.renvavel.shabboszmanim.utils.LocationUtilsKt;
import com.renvavel.shabboszmanim.utils.PreferenceUtilsKt;

import java.io.FileOutputStream;
import java.time.Duration;

import mapsstub.MapsStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: runs the app as its host does, under Robolectric. Not a test (the surefire patterns
 * leave it out); run it by name, see README. The launcher activity is resolved from the manifest,
 * with the maps stand-in serving and the app pointed at it; the screen that shows is printed and
 * saved as target/start-screen.png. With -Dstart.fix=LAT,LON the first run is over, location
 * permission is granted and that GPS fix is fed to the app. With -Dstart.place=NAME the first run
 * is over and that place, found in the search screen and saved in the edit screen, is current.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        MapsStubServer maps = MapsStubServer.start(0);
        System.setProperty("maps.baseUrl", maps.baseUrl());
        System.setProperty("maps.apiKey", "AIzaStandIn");
        Application app = RuntimeEnvironment.getApplication();
        String fix = System.getProperty("start.fix");
        if (fix != null) {
            PreferenceUtilsKt.putSharedPreferencesBoolean(app, "first_run_4.0", false);
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        String place = System.getProperty("start.place");
        if (place != null) {
            PreferenceUtilsKt.putSharedPreferencesBoolean(app, "first_run_4.0", false);
            pickPlace(app, place);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = launch(intent);
        if (fix != null) {
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(Double.parseDouble(fix.split(",")[0]));
            location.setLongitude(Double.parseDouble(fix.split(",")[1]));
            location.setTime(System.currentTimeMillis());
            LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            shadowOf(manager).simulateLocation(location);
            settle();
        }
        // a first run hands over to onboarding
        Intent next;
        while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = launch(next);
        }
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/start-screen.png");
        maps.stop();
    }

    // finds the place in the search screen, saves it in the edit screen and makes it current, as
    // the search screen's caller does with the result
    private static void pickPlace(Application app, String place) throws Exception {
        Activity search = launch(new Intent(app, LocationSearchActivity.class));
        ((EditText) search.findViewById(R.id.locationEditTextView)).setText(place);
        settle();
        ((RecyclerView) search.findViewById(R.id.locationsRecyclerView)).getChildAt(0).performClick();
        settle();
        Activity editor = launch(shadowOf(search).getNextStartedActivity());
        editor.findViewById(R.id.buttonSave).performClick();
        UserLocation picked = shadowOf(editor).getResultIntent().getParcelableExtra("result");
        PreferenceUtilsKt.putSharedPreferencesBoolean(app, "autoLocation", false);
        LocationUtilsKt.saveCurrentLocation(app, picked);
    }

    private static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // as the host does, an activity that finishes in onCreate goes no further
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        Activity activity = controller.get();
        settle();
        return activity;
    }

    // lets background work (loaders, lookups over HTTP) finish and its results reach the screen
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
