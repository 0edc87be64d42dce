/*
 * Many small callback roles share one class: $r8$classId names the role and zza holds the one
 * object that role works on, such as a SideSheetBehavior, an ExtendedFloatingActionButton, a
 * ByteBuffer, a zzee or an AnalyticsConnector. Each interface method casts zza to the type its own
 * role expects, so a method called in a role whose zza has another type fails on the cast; only
 * onApplyWindowInsets switches on $r8$classId itself. The constructors fix the role: the int-only
 * one builds zza for some ids, and the ByteBuffer one prepares the big-endian reader used by
 * readUnsignedInt and skip.
 */
package com.google.android.gms.ads.nativead;

import _COROUTINE._BOUNDARY;

import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.TypefaceCompatBaseImpl;
import androidx.core.provider.FontsContractCompat;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.tracing.Trace;

import com.google.android.gms.ads.nonagon.signalgeneration.zzac;
import com.google.android.gms.ads.query.zza;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.internal.ads.zzftp;
import com.google.android.gms.internal.ads.zzfut;
import com.google.android.gms.internal.appset.zzd;
import com.google.android.gms.internal.appset.zzg;
import com.google.android.gms.internal.appset.zzo;
import com.google.android.gms.internal.measurement.zzcs;
import com.google.android.gms.internal.measurement.zzdr;
import com.google.android.gms.internal.measurement.zzdv;
import com.google.android.gms.internal.measurement.zzee;
import com.google.android.gms.measurement.internal.zzeo;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.measurement.internal.zzkz;
import com.google.android.gms.measurement.internal.zzlg;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.zzw;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public class zzc implements Toolbar.OnMenuItemClickListener,
        AppCompatTextView.SuperCaller,
        OnApplyWindowInsetsListener, TypefaceCompatBaseImpl.StyleExtractor, zzftp,
        BaseGmsClient.BaseOnConnectionFailedListener, RemoteCall, zzlg,
        ExtendedFloatingActionButton.Size, AnalyticsEventLogger,
        SuccessContinuation {

  public final int $r8$classId;

  public Object zza;

  public zzc(int i, Object obj) {
		this.$r8$classId = i;
    this.zza = obj;
  }

  /**
   * Role 14 gets a Handler on the main looper whose messages are asynchronous, role 16 leaves zza
   * null, and every other id starts with an empty ArrayList.
   */
  public zzc(int i) {
		this.$r8$classId = i;
    switch (i) {
      case 14:
        Looper mainLooper = Looper.getMainLooper();
        Handler handler;
        // From API 28 the public factory exists; before that, the three-argument constructor with
        // async set to true is reached by reflection.
        if (Build.VERSION.SDK_INT >= 28) {
          handler = Handler.createAsync(mainLooper);
        } else {
          try {
            Constructor declaredConstructor = Handler.class.getDeclaredConstructor(
                    Looper.class, Handler.Callback.class, Boolean.TYPE);
            handler = (Handler) declaredConstructor.newInstance(mainLooper, null, true);
          } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            Log.w("HandlerCompat",
                    "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
            // If reflection cannot find or call that constructor, this falls back to an ordinary
            // synchronous main-looper handler.
            handler = new Handler(mainLooper);
          } catch (InvocationTargetException e2) {
						// An exception thrown inside the constructor itself is rethrown unchanged
						// when it is unchecked or an Error, and wrapped in a RuntimeException
						// otherwise.
						Throwable cause = e2.getCause();
						if (cause instanceof RuntimeException) {
							throw (RuntimeException) cause;
						}
						if (cause instanceof Error) {
							throw (Error) cause;
						}
						throw new RuntimeException(cause);
          }
        }
        this.zza = handler;
        break;
      case 16:
        break;
      default:
        this.zza = new ArrayList<>();
        break;
    }
  }

  public zzc(ByteBuffer buf) {
    this.$r8$classId = 11;
    this.zza = buf;
    // Every later getInt reads big-endian, whatever order the buffer had before.
    buf.order(ByteOrder.BIG_ENDIAN);
  }

  public zzc(SideSheetBehavior sideSheetBehavior) {
		this.$r8$classId = 26;
    this.zza = sideSheetBehavior;
  }

  public zzc(SwipeDismissBehavior swipeDismissBehavior) {
		this.$r8$classId = 27;
    // getClass throws NullPointerException on a null behavior. Clamping to 0..1 keeps both
    // defaults as they are, 0.1 and 0.6. zza is never assigned, so it stays null in this role.
    swipeDismissBehavior.getClass();
    float defaultAlphaStartDraggingRatio = 0.1f;
    swipeDismissBehavior.alphaStartSwipeDistance = Math.min(
            Math.max(0.0f, defaultAlphaStartDraggingRatio), 1.0f);
    float defaultAlphaEndDraggingRatio = 0.6f;
    swipeDismissBehavior.alphaEndSwipeDistance = Math.min(
            Math.max(0.0f, defaultAlphaEndDraggingRatio), 1.0f);
    swipeDismissBehavior.swipeDirection = 0;
  }

  // No role here handles menu items, so a click is left unconsumed.
  @Override
  public final boolean onMenuItemClick(MenuItem menuItem) {
    return false;
  }

  /**
   * Both baseline setters ignore their argument.
   */
  @Override
  public void setFirstBaselineToTopHeight(int i) {
  }

  @Override
  public void setLastBaselineToBottomHeight(int i) {
  }

  @Override
  public final zzfut zza_5() {
    // Calls zzR with the generator's zzg, the format BANNER and three nulls, then returns
    // zzaM.zzb() of the result cast to zzfut.
    zzac signalGenerator = (zzac) this.zza;
    return (zzfut) signalGenerator.zzR(signalGenerator.zzg, null, "BANNER", null, null).zzaM.zzb();
  }

  @Override
  public final void zza(String str, Bundle bundle) {
    // isEmpty is true for null as well as a zero-length name, so such an event is dropped: it logs
    // under _err when zzn exists and returns silently when it does not. Otherwise the event is
    // wrapped in a zza task holding this, the name and the bundle, and handed to zzaz().zzp.
    if (TextUtils.isEmpty(str)) {
      zzfy measurementService = ((zzkz) this.zza).zzn;
      if (measurementService != null) {
        zzeo logger = measurementService.zzm;
        zzfy.zzR(logger);
        logger.zzd.zzb("_err", "AppId not known when logging event");
        return;
      }
      return;
    }
    ((zzkz) this.zza).zzaz().zzp(new zza(this, str, bundle));
  }

  @Override
  public final void accept(GmsClient gmsClient, Object obj) {
    try {
      // zza plays no part here; the client and the TaskCompletionSource arrive as arguments, and
      // the zzo callback wraps the source.
      BaseGmsClient client = (zzd) gmsClient;
      TaskCompletionSource source = (TaskCompletionSource) obj;
      zzg service = (zzg) client.getService();
      zzo callback = new zzo(source);
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
      // Reading this field makes sure the helper class is initialised.
      int i = com.google.android.gms.internal.appset.zzc.$r8$clinit;
      // The request holds the interface token, an int 1, whatever the two _BOUNDARY calls write
      // with nothing placed between them, and then the callback binder.
      data.writeInt(1);
      _BOUNDARY.zzb(data, _BOUNDARY.zza(data, 20293));
      data.writeStrongBinder(callback);
      Parcel reply = Parcel.obtain();
      try {
        // Transaction code 1 with flags 0 blocks until the reply arrives, and readException
        // rethrows any exception the service reported. The finally block recycles both parcels on
        // success or failure.
        service.zza.transact(1, data, reply, 0);
        reply.readException();
      } finally {
        data.recycle();
        reply.recycle();
      }
    } catch (Throwable th) {
      // Any throwable, RemoteException included, leaves accept unchanged through rethrow, although
      // accept declares no checked exception.
      throw rethrow(th);
    }
  }

  public final int getExpandedOffset() {
    // Parent width minus the sheet's width and inner margin, floored at 0: parent 1080, child 400
    // and margin 16 give 664, while a child of 1200 gives 0.
    return Math.max(0, getHiddenOffset() - ((SideSheetBehavior) this.zza).childWidth -
            ((SideSheetBehavior) this.zza).innerMargin);
  }

  @Override
  public final int getHeight() {
    return ((ExtendedFloatingActionButton) this.zza).getMeasuredHeight();
  }

  /**
   * The hidden offset is the parent width, which lies childWidth plus innerMargin past the
   * expanded offset unless that offset was floored at 0.
   */
  public final int getHiddenOffset() {
    return ((SideSheetBehavior) this.zza).parentWidth;
  }

  @Override
  public final ViewGroup.LayoutParams getLayoutParams() {
    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
    return new ViewGroup.LayoutParams(-2, -2);
  }

  @Override
  public final int getPaddingEnd() {
    return ((ExtendedFloatingActionButton) this.zza).extendedPaddingEnd;
  }

  @Override
  public final int getPaddingStart() {
    return ((ExtendedFloatingActionButton) this.zza).extendedPaddingStart;
  }

  /**
   * getWeight and isItalic read the given FontInfo's own fields; zza plays no part.
   */
  @Override
  public final int getWeight(Object obj) {
    return ((FontsContractCompat.FontInfo) obj).mWeight;
  }

  @Override
  public final int getWidth() {
    // The extended width replaces the collapsed padding on both sides with the extended start and
    // end padding: measured 200, collapsed padding 16, start 20 and end 24 give 200 - 32 + 44 =
    // 212.
    return (((ExtendedFloatingActionButton) this.zza).getMeasuredWidth() -
            ((ExtendedFloatingActionButton) this.zza).getCollapsedPadding() * 2) +
            ((ExtendedFloatingActionButton) this.zza).extendedPaddingStart +
            ((ExtendedFloatingActionButton) this.zza).extendedPaddingEnd;
  }

  @Override
  public final boolean isItalic(Object obj) {
    return ((FontsContractCompat.FontInfo) obj).mItalic;
  }

  @Override
  public final void logEvent(Bundle bundle) {
    AnalyticsConnectorImpl analyticsConnectorImpl =
            (AnalyticsConnectorImpl) (AnalyticsConnector) this.zza;
    analyticsConnectorImpl.getClass();
    // Nothing is logged when clx is in zzc's zzc set. Otherwise the event is held back when _ae is
    // in zzb or the bundle holds any key from zzd_2, and it is sent only when neither holds.
    boolean contains = com.google.firebase.analytics.connector.internal.zzc.zzc.contains("clx");
    boolean z = true;
    if (!contains) {
      if (com.google.firebase.analytics.connector.internal.zzc.zzb.contains("_ae")) {
        z = false;
      } else {
        Iterator it = com.google.firebase.analytics.connector.internal.zzc.zzd_2.iterator();
        while (it.hasNext()) {
          if (bundle.containsKey((String) it.next())) {
            z = false;
            break;
          }
        }
      }
      if (z) {
        // _r is written into the caller's own bundle object before that bundle is queued.
        bundle.putLong("_r", 1L);
        zzee measurementClient = (zzee) analyticsConnectorImpl.zza.zza;
        measurementClient.getClass();
        measurementClient.zzU(new zzdr(measurementClient, "clx", "_ae", bundle, true));
      }
    }
  }

  @Override
  public final WindowInsetsCompat onApplyWindowInsets(View view,
                                                      WindowInsetsCompat windowInsetsCompat) {
    // Role 5 applies insets to a CoordinatorLayout; every other role treats zza as an
    // AppBarLayout.
    switch ($r8$classId) {
      case 5: {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.zza;
        // Insets equal to the stored ones change nothing, so repeated insets cause no relayout.
        if (!ObjectsCompat.Api19Impl.equals(coordinatorLayout.mLastInsets,
                windowInsetsCompat)) {
          coordinatorLayout.mLastInsets = windowInsetsCompat;
          // A top inset above 0 turns on the status bar background; the layout skips drawing only
          // when it has neither that nor a background.
          boolean z = windowInsetsCompat.getSystemWindowInsetTop() > 0;
          coordinatorLayout.mDrawStatusBarBackground = z;
          coordinatorLayout.setWillNotDraw(!z && coordinatorLayout.getBackground() == null);
          WindowInsetsCompat.Impl impl = windowInsetsCompat.mImpl;
          // Children see the insets only while they are unconsumed, and only children that fit
          // system windows and have a behavior take part.
          if (!impl.isConsumed()) {
            int childCount = coordinatorLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
              View childAt = coordinatorLayout.getChildAt(i);
              WeakHashMap weakHashMap = ViewCompat.sViewPropertyAnimatorMap;
              if (ViewCompat.Api16Impl.getFitsSystemWindows(childAt) &&
                      ((CoordinatorLayout.LayoutParams) childAt.getLayoutParams()).mBehavior != null) {
                // The child's behavior gets the insets; once they are consumed, the rest of the
                // children get none.
                windowInsetsCompat = ((CoordinatorLayout.LayoutParams) childAt.getLayoutParams())
                        .mBehavior.onApplyWindowInsets(coordinatorLayout, childAt, windowInsetsCompat);
                if (windowInsetsCompat.isConsumed()) {
                  break;
                }
              }
            }
          }
          coordinatorLayout.requestLayout();
        }
        // Returns the insets left after the behaviors ran, which may be consumed.
        return windowInsetsCompat;
      }
      default: {
        AppBarLayout appBarLayout = (AppBarLayout) this.zza;
        appBarLayout.getClass();
        WeakHashMap weakHashMap2 = ViewCompat.sViewPropertyAnimatorMap;
        // An app bar that does not fit system windows stores null, so toggling fitsSystemWindows
        // also counts as an inset change.
        WindowInsetsCompat windowInsetsCompat2 = ViewCompat.Api16Impl.getFitsSystemWindows(appBarLayout) ?
                windowInsetsCompat :
                null;
        if (!ObjectsCompat.Api19Impl.equals(appBarLayout.lastInsets, windowInsetsCompat2)) {
          appBarLayout.lastInsets = windowInsetsCompat2;
          // The app bar draws only when it has a status bar foreground and a top inset above 0.
          boolean z2 = !(appBarLayout.statusBarForeground == null || appBarLayout.getTopInset() <= 0);
          appBarLayout.setWillNotDraw(z2 ^ true);
          appBarLayout.requestLayout();
        }
        // The app bar returns the insets as received.
        return windowInsetsCompat;
      }
    }
  }

  /**
   * Passes the result straight to the wrapped listener.
   */
  @Override
  public final void onConnectionFailed(ConnectionResult connectionResult) {
    ((OnConnectionFailedListener) this.zza).onConnectionFailed(connectionResult);
  }

  public final long readUnsignedInt() {
    // Reads four big-endian bytes and masks them into a non-negative long: bytes FF FF FF FF give
    // int -1 and then 4294967295. The position moves by 4, and fewer than 4 remaining bytes throw
    // BufferUnderflowException.
    return ((ByteBuffer) this.zza).getInt() & 4294967295L;
  }

  public final void registerOnMeasurementEventListener(
          com.google.firebase.analytics.connector.internal.zzd listener) {
    zzee measurementClient = (zzee) this.zza;
    measurementClient.getClass();
    zzdv listenerWrapper;
    // The duplicate check and the insert run under the list's lock, so the same listener
    // registered from two threads is added once. Duplicates are matched by equals on Pair.first
    // and are only logged.
    synchronized (measurementClient.zzf) {
      for (int i = 0; i < measurementClient.zzf.size(); i++) {
        if (listener.equals(((Pair) measurementClient.zzf.get(i)).first)) {
          Log.w("FA", "OnEventListener already registered.");
          return;
        }
      }
      listenerWrapper = new zzdv(listener);
      measurementClient.zzf.add(new Pair(listener, listenerWrapper));
    }
    // Registration with zzj runs outside the lock. Without zzj, or when the direct call fails with
    // any of the listed exceptions, the wrapper is handed to zzU as a zzcs task instead.
    if (measurementClient.zzj != null) {
      try {
        // Keeps the RemoteException catch valid for the compiler.
        if (false) {
          throw (RemoteException) null;
        }
        measurementClient.zzj.registerOnMeasurementEventListener(listenerWrapper);
      } catch (RemoteException | BadParcelableException | IllegalArgumentException |
               IllegalStateException |
               NetworkOnMainThreadException | NullPointerException | SecurityException |
               UnsupportedOperationException e) {
        Log.w("FA", "Failed to register event listener on calling thread. Trying again on the " +
                "dynamite thread.");
        measurementClient.zzU(new zzcs(measurementClient, listenerWrapper, 1));
      }
    } else {
      measurementClient.zzU(new zzcs(measurementClient, listenerWrapper, 1));
    }
  }

  public final void skip(int i) {
    // Moves the position by i bytes, backwards when i is negative; a result below 0 or past the
    // limit makes Buffer.position throw IllegalArgumentException.
    ByteBuffer buf = (ByteBuffer) this.zza;
    ((Buffer) buf).position(buf.position() + i);
  }

  @Override
  public final zzw then(Object obj) {
    // The Void result is ignored; the continuation always returns Trace.forResult(true).
    Void result = (Void) obj;
    return Trace.forResult(true);
  }

  // Rethrows any throwable, checked or not, without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // T is erased, so the cast checks nothing and the throwable leaves unchanged; the
    // RuntimeException return type lets callers write throw rethrow(th).
    throw (T) thrown;
  }
}
