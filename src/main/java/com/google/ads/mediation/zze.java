/*
 * Adapts AdListener callbacks for one of two roles, picked by the constructor and kept in
 * $r8$classId. In role 0 it holds an AbstractAdViewAdapter and a native listener. It forwards
 * click, close, impression, open and load-failure events to that listener, which must really be a
 * zzlg because every role 0 branch casts it to one. In role 1 it holds a zzdsz callback and a
 * string, and only load failures do anything. The meaning of zza and zzb depends on the role, so
 * each callback switches on $r8$classId before casting them, and onAdLoaded does nothing in either
 * role.
 */
package com.google.ads.mediation;

import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.internal.ads.zzbes;
import com.google.android.gms.internal.ads.zzbnl;
import com.google.android.gms.internal.ads.zzdsz;
import com.google.android.gms.internal.ads.zzlg;

import kotlin.io.CloseableKt;

public final class zze extends AdListener {

  /**
   * Set once by the constructor to 0 or 1; each callback's default branch handles 1.
   */
  public final int $r8$classId;
  /**
   * Role 0: the adapter; role 1: the string reported along with each load failure.
   */
  public final Object zza;

  /**
   * Role 0: the native listener; role 1: the zzdsz callback.
   */
  public final Object zzb;

  public zze(
      AbstractAdViewAdapter abstractAdViewAdapter,
      MediationNativeListener mediationNativeListener) {
		this.$r8$classId = 0;
    this.zza = abstractAdViewAdapter;
    this.zzb = mediationNativeListener;
  }

  public zze(
      zzdsz callback,
      String str) {
		this.$r8$classId = 1;
    this.zzb = callback;
    this.zza = str;
  }

  @Override
  public final void onAdClicked() {
		// Role 1 ignores clicks. In role 0 a click is forwarded only when the listener's zzc is
		// set, or when a native mapper exists with zzq true. A missing mapper logs the #007 error
		// with a null exception instead of forwarding.
		switch ($r8$classId) {
      case 0:
        {
          zzlg adapterView_superCaller = (zzlg)
                  ((MediationNativeListener) zzb);
          adapterView_superCaller.getClass();
          CloseableKt.checkMainThread("#008 Must be called on the main UI thread.");
          zza nativeMapper = (zza) adapterView_superCaller.zzb;
          RemoteException e1 = null;
          // With zzc set, both mapper checks below are skipped and the click goes straight
          // through.
          if (((zzbes) adapterView_superCaller.zzc) == null) {
            if (nativeMapper == null) {
              com.google.android.gms.ads.internal.util.zze.zzl("#007 Could not call remote method.", e1);
              return;
            } else if (!nativeMapper.zzq) {
              com.google.android.gms.ads.internal.util.zze.zze("Could not call onAdClicked since setOverrideClickHandling is not set to true");
              return;
            }
          }
          com.google.android.gms.ads.internal.util.zze.zze("Adapter called onAdClicked.");
          try {
            // Keeps the RemoteException catch valid for the compiler.
            if (false) {
              throw (RemoteException) null;
            }
            // Success returns early; a RemoteException is kept in e1 and falls through to the #007
            // log after the try.
            zzbnl adapterListener = (zzbnl) adapterView_superCaller.zza_2;
            adapterListener.zze$1();
            return;
          } catch (RemoteException e) {
            e1 = e;
          }
          com.google.android.gms.ads.internal.util.zze.zzl("#007 Could not call remote method.", e1);
          break;
        }
      default:
        {
          break;
        }
    }
  }

  @Override
  public final void onAdClosed() {
		// Role 0 forwards the close without the mapper checks used for clicks and impressions; a
		// RemoteException is logged, not rethrown.
		switch ($r8$classId) {
      case 0:
        {
          zzlg adapterView_superCaller = (zzlg)
                  ((MediationNativeListener) zzb);
          adapterView_superCaller.getClass();
          CloseableKt.checkMainThread("#008 Must be called on the main UI thread.");
          com.google.android.gms.ads.internal.util.zze.zze("Adapter called onAdClosed.");
          try {
            // Keeps the RemoteException catch valid for the compiler.
            if (false) {
              throw (RemoteException) null;
            }
            zzbnl adapterListener = (zzbnl) adapterView_superCaller.zza_2;
            adapterListener.zzf$1();
            return;
          } catch (RemoteException e) {
            com.google.android.gms.ads.internal.util.zze.zzl("#007 Could not call remote method.", e);
            return;
          }
        }
      default:
        {
          break;
        }
    }
  }

  @Override
  public final void onAdFailedToLoad(LoadAdError loadAdError) {
		// Role 0 hands the error to the listener's onAdFailedToLoad$2; role 1 converts it with
		// zzdsz.zzk and reports it together with the stored string.
		switch ($r8$classId) {
      case 0:
        {
          ((zzlg) ((MediationNativeListener) zzb)).onAdFailedToLoad$2(loadAdError);
          break;
        }
      default:
        {
          ((zzdsz) zzb).zzl(zzdsz.zzk(loadAdError), (String) zza);
          break;
        }
    }
  }

  @Override
  public final void onAdImpression() {
		// Same gate as onAdClicked, but it reads the mapper's zzp flag and forwards through zzm.
		switch ($r8$classId) {
      case 0:
        {
          zzlg adapterView_superCaller = (zzlg)
                  ((MediationNativeListener) zzb);
          adapterView_superCaller.getClass();
          CloseableKt.checkMainThread("#008 Must be called on the main UI thread.");
          zza nativeMapper = (zza) adapterView_superCaller.zzb;
          RemoteException e1 = null;
          if (((zzbes) adapterView_superCaller.zzc) == null) {
            if (nativeMapper == null) {
              com.google.android.gms.ads.internal.util.zze.zzl("#007 Could not call remote method.", e1);
              return;
            } else if (!nativeMapper.zzp) {
              com.google.android.gms.ads.internal.util.zze.zze("Could not call onAdImpression since setOverrideImpressionRecording is not set to true");
              return;
            }
          }
          com.google.android.gms.ads.internal.util.zze.zze("Adapter called onAdImpression.");
          try {
            // Keeps the RemoteException catch valid for the compiler.
            if (false) {
              throw (RemoteException) null;
            }
            zzbnl adapterListener = (zzbnl) adapterView_superCaller.zza_2;
            adapterListener.zzm();
            return;
          } catch (RemoteException e) {
            e1 = e;
          }
          com.google.android.gms.ads.internal.util.zze.zzl("#007 Could not call remote method.", e1);
          break;
        }
      default:
        {
          break;
        }
    }
  }

  @Override
  public final void onAdLoaded() {
		// Neither role reacts to a successful load.
		switch ($r8$classId) {
      default:
        break;
    }
  }

  @Override
  public final void onAdOpened() {
		// Like onAdClosed, this forwards through zzp with no mapper checks; break and return have
		// the same effect here.
		switch ($r8$classId) {
      case 0:
        {
          zzlg adapterView_superCaller = (zzlg)
                  ((MediationNativeListener) zzb);
          adapterView_superCaller.getClass();
          CloseableKt.checkMainThread("#008 Must be called on the main UI thread.");
          com.google.android.gms.ads.internal.util.zze.zze("Adapter called onAdOpened.");
          try {
            // Keeps the RemoteException catch valid for the compiler.
            if (false) {
              throw (RemoteException) null;
            }
            zzbnl adapterListener = (zzbnl) adapterView_superCaller.zza_2;
            adapterListener.zzp();
            break;
          } catch (RemoteException e) {
            com.google.android.gms.ads.internal.util.zze.zzl("#007 Could not call remote method.", e);
            break;
          }
        }
      default:
        {
          break;
        }
    }
  }
}
