/*
 * Queues notification work through JobIntentService; each enqueued intent is handled on a
 * background thread by logging the alert preferences and posting the zman notification with its
 * three flags.
 */
package com.renvavel.shabboszmanim.services;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

public class NotificationJobIntentService extends JobIntentService
{
	/**
	 * Every enqueue for this class uses this one id.
	 */
	public static final int JOB_ID = 1001;

    public static void enqueueWork(Context context, Intent intent)
	{
		JobIntentService.enqueueWork(context, NotificationJobIntentService.class, JOB_ID, intent);
	}

	@Override
	protected void onHandleWork(Intent intent)
	{
		NotificationHelper.logAlertUserPreferences(this);
		NotificationHelper.postZmanNotification(this,
				intent.getBooleanExtra("notifRunOnce", false),
				intent.getBooleanExtra("alarmRunOnce", false),
				intent.getBooleanExtra("silent", false));
	}
}
