/*
 * Requeues notification work on each received broadcast, first migrating old settings when needed.
 * When the stored app version reads as 0, values from the older string-valued keys are copied into
 * new typed keys, and the upgradedFromPre4 flag keeps that copy to a single run. Afterwards the
 * job is always enqueued and VERSION is recorded, so later broadcasts skip the migration.
 */
package com.renvavel.shabboszmanim.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.renvavel.shabboszmanim.services.NotificationJobIntentService;

import com.renvavel.shabboszmanim.utils.PreferenceUtilsKt;

public class UpgradeReceiver extends BroadcastReceiver
{
	/**
	 * Written to "app_version" at the end, so any later read is nonzero and bypasses the migration
	 * below.
	 */
	private static final int VERSION = 115;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		int version = PreferenceUtilsKt.getSharedPreferencesInt(0, context, "app_version");
		if (version == 0)
		{
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
			// Migrates only for users past their first run who have not migrated yet; a fresh
			// install keeps firstRun's default of true and skips.
			if (!settings.getBoolean("firstRun", true) && !settings.getBoolean("upgradedFromPre4", false))
			{
				// carries over the candle lighting offset for auto-located users
				if (settings.getBoolean("autoLocateUser", false))
				{
					try
					{
						// Old values are stored as strings, with "-1" standing for absent;
						// unparsable text is swallowed so one bad value does not stop the rest.
						int offset = Integer.parseInt(settings.getString("guiCandleLightingOffset", "-1"));
						if (offset != -1)
							PreferenceUtilsKt.putSharedPreferencesInt(offset, context, "autoLocateCLofset");
					}
					catch (NumberFormatException e) { }
				}

				// the havdalah zman ids are shifted down by one
				try
				{
					// For example, a stored "3" becomes ms_zman_id 2.
					int zman = Integer.parseInt(settings.getString("guiHavdalahZman", "-1"));
					if (zman != -1)
						PreferenceUtilsKt.putSharedPreferencesInt(zman-1, context, "ms_zman_id");
				}
				catch (NumberFormatException e) { }				
				
				try
				{
					int havdalah = Integer.parseInt(settings.getString("guiHavdalahMinutes", "-1"));
					if (havdalah != -1)
						PreferenceUtilsKt.putSharedPreferencesInt(havdalah, context, "ms_minutes");	
				}
				catch (NumberFormatException e) { }
				PreferenceUtilsKt.putSharedPreferencesBoolean(context, "ms_use_minutes", settings.getBoolean("guiUseHavdalahMinutes", false));				
				
				try
				{
					// For example, a stored "2" becomes ms_rt_zman_id 9.
					int tamZman = Integer.parseInt(settings.getString("guiHavdalahRTamZman2", "-1"));
					if (tamZman != -1)
						PreferenceUtilsKt.putSharedPreferencesInt(tamZman+7, context, "ms_rt_zman_id");
				}
				catch (NumberFormatException e) { }
				
				PreferenceUtilsKt.putSharedPreferencesBoolean(context, "useNotification", settings.getBoolean("useNotification", false));
				PreferenceUtilsKt.putSharedPreferencesBoolean(context, "useAlarm", settings.getBoolean("alarmCheckBox", false));
				
				// set so this special upgrade only occurs once
				settings.edit().putBoolean("upgradedFromPre4", true).apply();
			}
		}

		// Runs whether or not the migration happened, before the version is written.
		NotificationJobIntentService.enqueueWork(context, new Intent());
		PreferenceUtilsKt.putSharedPreferencesInt(VERSION, context, "app_version");		
	}
}
