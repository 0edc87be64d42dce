/*
 * Turns an incoming alarm broadcast into a launch of AlarmActivity, copying the "location" extra
 * across as "name" and passing "alarmFire" through unchanged.
 */
package com.renvavel.shabboszmanim.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvavel.shabboszmanim.activities.AlarmActivity;

public class AlarmBroadcast extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		boolean alarmFire = intent.getBooleanExtra("alarmFire", false);
		
		Intent preIntent = new Intent(context, AlarmActivity.class);
		
		// Required to start an activity from a receiver's non-Activity context.
		preIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		preIntent.putExtra("name",intent.getStringExtra("location"));
		preIntent.putExtra("alarmFire", alarmFire);
		
		context.startActivity(preIntent);
	}
}
