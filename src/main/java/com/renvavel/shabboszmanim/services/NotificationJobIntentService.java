package com.renvavel.shabboszmanim.services;

import android.app.Service;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.JobIntentService$JobServiceEngineImpl;
import androidx.core.app.JobIntentService$JobWorkEnqueuer;
import androidx.core.app.JobIntentService$WorkEnqueuer;

import com.google.android.gms.ads.internal.zzq;

import java.util.HashMap;

public class NotificationJobIntentService extends Service
{
	public static final Object sLock = new Object();
	public static final HashMap sClassWorkEnqueuer = new HashMap();
	
	public JobIntentService$JobServiceEngineImpl mJobImpl;
	public zzq mCurProcessor;

    public static void enqueueWork(Context context, Intent intent)
	{
		ComponentName component = new ComponentName(context, NotificationJobIntentService.class);
		// Null work is rejected before the lock is taken.
		if (intent == null) {
			throw new IllegalArgumentException("work must not be null");
		} else {
			synchronized(sLock) {
				// One enqueuer per component is cached. Creating it under sLock keeps concurrent
				// callers from creating two.
				JobIntentService$WorkEnqueuer enqueuer = (JobIntentService$WorkEnqueuer)sClassWorkEnqueuer.get(component);
				if (enqueuer == null) {
					enqueuer = new JobIntentService$JobWorkEnqueuer(context, component);
					sClassWorkEnqueuer.put(component, enqueuer);
				}
				enqueuer.ensureJobId();
				JobIntentService$JobWorkEnqueuer jobEnqueuer = (JobIntentService$JobWorkEnqueuer)enqueuer;
				// Each call adds a separate work item to the same scheduled job.
				jobEnqueuer.mJobScheduler.enqueue(jobEnqueuer.mJobInfo, new JobWorkItem(intent));
			}
		}
	}

    public final IBinder onBind(Intent intent) {
        // Returns null until onCreate has built the engine.
        return this.mJobImpl != null ? this.mJobImpl.getBinder() : null;
    }

    public void onCreate()
	{
		super.onCreate();

        this.mJobImpl = new JobIntentService$JobServiceEngineImpl(this);
	}

	public void onDestroy()
	{
		super.onDestroy();
	}

	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// 2 is START_NOT_STICKY: the system does not recreate the service after killing it.
		return 2;
	}
}
