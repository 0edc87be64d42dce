/*
 * Checks under Robolectric that the manifest's launcher intent resolves to MainActivity, and that
 * this activity comes up with its toolbar and main views once the first run is marked over. The
 * test reads the launch intent from the package manager rather than naming the activity, so the
 * manifest entry itself is what is checked.
 */
package com.renvavel.shabboszmanim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.renvavel.easyzmanim_free.R;
import com.renvavel.shabboszmanim.activities.MainActivity;
import com.renvavel.shabboszmanim.application.MyApplication;
import com.renvavel.shabboszmanim.utils.PreferenceUtilsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherActivityStartsWithItsFirstScreen() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // Clears the first-run flag before anything is launched, so the test sees the main screen
        // rather than the first-run flow.
        PreferenceUtilsKt.putSharedPreferencesBoolean(app, "first_run_4.0", false);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // setup() takes the activity through create, start, post-create, resume and visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        Toolbar toolbar = activity.findViewById(R.id.app_bar);
        assertEquals(app.getString(R.string.app_name), toolbar.getTitle().toString());
        assertNotNull(toolbar.getNavigationIcon());
        // findViewById returns null for an id missing from the inflated layout, so each id must be
        // present.
        for (int id : new int[] {R.id.drawer_layout, R.id.mainRecyclerView, R.id.locationsRecView, R.id.settingsLayout}) {
            View view = activity.findViewById(id);
            assertNotNull(view);
        }
    }
}
