/*
 * Background worker that, for each delivered intent, logs the alert preferences and posts the zman
 * notification. It passes NotificationHelper the three boolean extras, each read as false when
 * absent.
 */
package com.renvavel.shabboszmanim.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NotificationIntentService extends IntentService
{
	public NotificationIntentService()
	{
		super("NotificationService");
	}
	
	@Override
	public void onHandleIntent(Intent intent)
	{
		Log.d("NotificationService", "onHandleIntent");
		
		// A null intent has no extras to read, so nothing is posted.
		if (intent == null)
			return;
		
		Context context = this;
		NotificationHelper.logAlertUserPreferences(context);
        NotificationHelper.postZmanNotification(context,
                intent.getBooleanExtra("notifRunOnce", false),
                intent.getBooleanExtra("alarmRunOnce", false),
                intent.getBooleanExtra("silent", false));
	}
}
