/*
 * Queues notification work with a fresh intent that has no extras, so the service reads
 * notifRunOnce, alarmRunOnce and silent all as false.
 */
package com.renvavel.shabboszmanim.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvavel.shabboszmanim.services.NotificationJobIntentService;

public class BootReceiver extends BroadcastReceiver
{
	@Override
    public void onReceive(Context context, Intent intent)
	{
		NotificationJobIntentService.enqueueWork(context, new Intent());
	}
}
