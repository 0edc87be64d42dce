package com.renvavel.shabboszmanim.utils;

import com.google.android.gms.internal.location.zzce;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.zzw;
import com.renvavel.shabboszmanim.application.MyApplication;
import com.renvavel.shabboszmanim.onboarding.OnboardingViewModel$preformAction$1;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import kotlin.collections.AbstractCollection$toString$1;

import kotlinx.coroutines.CompletableDeferredImpl;

import okhttp3.internal._UtilJvmKt$$ExternalSyntheticLambda1;

public abstract class LocationUtilsKt {
  public static final LocationRequest locationRequest;

  static {
    final LocationRequest.Builder builder = new LocationRequest.Builder();
    // Only the priority is set here, so every other request field keeps the builder default.
    builder.zza = Priority.PRIORITY_BALANCED_POWER_ACCURACY;
    locationRequest = builder.build();
  }

  /**
   * Suspends the caller until the settings check finishes. The success and failure listeners both
   * run on the main thread and are both tied to the same deferred. Whatever completes that
   * deferred is returned through the continuation.
   */
  public static final Object checkForLocationSettingsError(final MyApplication application, final OnboardingViewModel$preformAction$1 continuationImpl) {
    final ArrayList arrayList = new ArrayList();
    final LocationRequest locationRequest = LocationUtilsKt.locationRequest;
    if (locationRequest != null) {
      arrayList.add(locationRequest);
    }
    final CompletableDeferredImpl deferred = new CompletableDeferredImpl(null);
    zzw task = new zzce(application).checkLocationSettings(new LocationSettingsRequest(arrayList, false, false));
    final AbstractCollection$toString$1 onResult = new AbstractCollection$toString$1(2, deferred);

    final _UtilJvmKt$$ExternalSyntheticLambda1 onSuccess = new _UtilJvmKt$$ExternalSyntheticLambda1(14, onResult);
    Executor executor = TaskExecutors.MAIN_THREAD;
    task.addOnSuccessListener(executor, onSuccess);
    task.addOnFailureListener(executor, new _UtilJvmKt$$ExternalSyntheticLambda1(15, deferred));
    return deferred.awaitInternal(continuationImpl);
  }
}
