/*
 * Checks that the boot, scheduled-run and upgrade receivers each hand work to
 * NotificationJobIntentService through the JobScheduler, that the upgrade copies old settings to
 * new keys without overwriting a value already set, and that the dismiss receiver cancels the
 * notification's content PendingIntent. Each enqueue check starts from an emptied scheduler, and
 * JobIntentService's static enqueuer map is cleared before every test.
 */
package com.renvavel.shabboszmanim.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.JobIntentService;
import androidx.preference.PreferenceManager;

import com.renvavel.shabboszmanim.activities.MainActivity;
import com.renvavel.shabboszmanim.services.NotificationJobIntentService;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Without this, an enqueuer from an earlier test could still hold that test's JobScheduler,
     * and the pending-job lookup below would look in a different scheduler from the one the work
     * went to.
     */
    @Before
    public void forgetEarlierTestsJobScheduler() {
        // JobIntentService keeps each service's enqueuer, with the JobScheduler it was made with, in
        // a static map that outlives the test.
        ReflectionHelpers.<Map<?, ?>>getStaticField(JobIntentService.class, "sClassWorkEnqueuer").clear();
    }

    /**
     * Cancels every job first so the job found under JOB_ID can only come from this receiver call;
     * the receiver gets an empty Intent, so the enqueue must not depend on its action or extras.
     */
    private void assertWorkEnqueuedBy(BroadcastReceiver receiver) {
        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
        jobScheduler.cancelAll();
        receiver.onReceive(context, new Intent());
        JobInfo job = jobScheduler.getPendingJob(NotificationJobIntentService.JOB_ID);
        assertEquals(NotificationJobIntentService.class.getName(), job.getService().getClassName());
    }

    @Test
    public void bootAndEachScheduledRunEnqueueTheWork() {
        assertWorkEnqueuedBy(new BootReceiver());
        assertWorkEnqueuedBy(new AutorunBroadcastReceiver());
    }

    @Test
    public void upgradeCarriesTheOldSettingsOverOnceAndEnqueuesTheWork() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // Old keys before the upgrade: guiHavdalahZman "5" and alarmCheckBox true; the upgrade is
        // expected to store 4 under ms_zman_id and true under useAlarm.
        settings.edit().putBoolean("firstRun", false).putString("guiHavdalahZman", "5")
                .putBoolean("alarmCheckBox", true).apply();

        assertWorkEnqueuedBy(new UpgradeReceiver());
        assertEquals(4, settings.getInt("ms_zman_id", -1));
        assertTrue(settings.getBoolean("useAlarm", false));

        // A value already under the new key must survive a second upgrade run.
        settings.edit().putInt("ms_zman_id", 7).apply();
        assertWorkEnqueuedBy(new UpgradeReceiver());
        assertEquals(7, settings.getInt("ms_zman_id", -1));
    }

    @Test
    public void dismissingTheNotificationCancelsItsContentIntent() {
        Intent content = new Intent(context, MainActivity.class);
        // The PendingIntent the notification would hold, made under request code 3535; the dismiss
        // intent passes the same code as pending_id.
        PendingIntent.getActivity(context, 3535, content, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        new NotificationDismissedReceiver().onReceive(context, new Intent("com.sdr.notif_dismissed").putExtra("pending_id", 3535));

        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so null here shows
        // the receiver cancelled it.
        assertNull(PendingIntent.getActivity(context, 3535, content, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE));
    }
}
