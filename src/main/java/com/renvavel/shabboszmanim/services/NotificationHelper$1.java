package com.renvavel.shabboszmanim.services;

import com.google.android.gms.location.LocationCallback;
import com.renvavel.shabboszmanim.activities.MainActivity;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingDeque;

public final class NotificationHelper$1 extends LocationCallback {
    // 0: target is a location queue, 1: target is a weak reference to the activity
    public final int classId;
    public final Object target;

    /**
     * Holds the activity weakly, so this callback does not keep it alive after it is destroyed.
     */
    public NotificationHelper$1(MainActivity activity)
	{
        super();
        this.classId = 1;
        this.target = new WeakReference<>(activity);
    }

    public NotificationHelper$1(LinkedBlockingDeque deque)
	{
        super();
        this.classId = 0;
        this.target = deque;
    }
}
