package com.renvavel.shabboszmanim.receivers;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvavel.shabboszmanim.activities.MainActivity;

public class NotificationDismissedReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// The notification's content intent is cancelled, if it still exists, once the user
		// clears the notification.
		int id = intent.getIntExtra("pending_id", 0);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, id, new Intent(context, MainActivity.class),
				PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
		if (pendingIntent != null)
			pendingIntent.cancel();
	}
}
