/*
 * Hands the received broadcast, intent and extras included, to NotificationJobIntentService so the
 * notification work runs there rather than in onReceive.
 */
package com.renvavel.shabboszmanim.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvavel.shabboszmanim.services.NotificationJobIntentService;

public class AutorunBroadcastReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		NotificationJobIntentService.enqueueWork(context, intent);
	}	
}
