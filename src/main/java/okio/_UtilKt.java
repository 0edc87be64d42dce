/*
 * Collects unrelated static helpers in one class: compact hash-table bucket access and removal,
 * arithmetic on numbers held as ten limbs of alternating 26 and 25 bits, SQLite counters and
 * payload rows for offline signals, file and directory helpers, bounds checks, ASCII case helpers,
 * focus-search rectangle geometry, and a lock-free segment lookup. The limb routines chain
 * together: a multiply or square builds a 19-limb product, zze folds it, zzd carries it, and zzj
 * packs the result into 32 bytes. Maps start-up runs initialize, which gets the creator through
 * zza(Activity), which in turn loads the remote context through zzc(Activity). The static fields
 * zzb, zzc_3, zzb_2 and zzc_2 cache those results between calls. The statistics helpers increment
 * and read rows that zzi inserts. The class also implements ComponentContainer's get and setOf on
 * top of the provider lookups the interface declares.
 */
package okio;

import _COROUTINE.ArtificialStackFrames;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.media.MediaFormat;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.room.Room;
import androidx.startup.StartupException;
import androidx.tracing.Trace;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.internal.ads.zzayn;
import com.google.android.gms.internal.ads.zzbad;
import com.google.android.gms.internal.ads.zzbar;
import com.google.android.gms.internal.ads.zzbcd;
import com.google.android.gms.internal.ads.zzbyt;
import com.google.android.gms.internal.ads.zzbzm;
import com.google.android.gms.internal.ads.zzbzn;
import com.google.android.gms.internal.ads.zzdnw;
import com.google.android.gms.internal.ads.zzevg;
import com.google.android.gms.internal.ads.zzeyd;
import com.google.android.gms.internal.ads.zzeyx;
import com.google.android.gms.internal.ads.zzfbr;
import com.google.android.gms.internal.ads.zzfcs;
import com.google.android.gms.internal.ads.zzfcu;
import com.google.android.gms.internal.ads.zzfda;
import com.google.android.gms.internal.ads.zzfec;
import com.google.android.gms.internal.ads.zzfee;
import com.google.android.gms.internal.ads.zzfen;
import com.google.android.gms.internal.ads.zzfep;
import com.google.android.gms.internal.ads.zzfey;
import com.google.android.gms.internal.ads.zzfhp;
import com.google.android.gms.internal.ads.zzfhy;
import com.google.android.gms.internal.ads.zzfji;
import com.google.android.gms.internal.ads.zzfky;
import com.google.android.gms.internal.ads.zzftx;
import com.google.android.gms.internal.ads.zzfua;
import com.google.android.gms.internal.ads.zzfut;
import com.google.android.gms.internal.ads.zzgqy;
import com.google.android.gms.internal.ads.zzhl;
import com.google.android.gms.internal.ads.zzhm;
import com.google.android.gms.internal.ads.zzid;
import com.google.android.gms.internal.ads.zzne;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.internal.zzb;
import com.google.android.gms.maps.internal.zze;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.zzh;
import com.google.android.gms.tasks.zzr;
import com.google.android.gms.tasks.zzw;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.inject.Provider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.regex.Pattern;

import kotlin.TuplesKt;
import kotlin.io.CloseableKt;

import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.channels.BufferedChannelKt$createSegmentFunction$1;
import kotlinx.coroutines.internal.ConcurrentLinkedListNode;
import kotlinx.coroutines.internal.Symbol;

import org.slf4j.event.EventRecodingLogger;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class _UtilKt implements ComponentContainer {
    public static EventRecodingLogger cache;
    /**
     * Remote context cached by zzc(Activity). A null result is stored too, but only a non-null
     * value short-circuits that method, so after a null the next call tries the load again.
     */
    public static Context zzb;
    /**
     * Set by initialize once the creator and both delegates are in place; after that, later calls
     * return 0 without touching the remote side.
     */
    public static boolean zzb_2;
    /**
     * Creator cached by zza(Activity); it is assigned before the remote setup call, so it stays
     * set even when that call throws.
     */
    public static zze zzc_3;
    /**
     * Renderer reported by initialize; it stays LEGACY unless the remote query answers 2.
     */
    public static MapsInitializer.Renderer zzc_2 = MapsInitializer.Renderer.LEGACY;
    public static final String[] NAMED_EASING = {"standard", "accelerate", "decelerate", "linear"};
    public static final byte[] V015_S = {48, 49, 53, 0};
    public static final byte[] V010_P = {48, 49, 48, 0};
    public static final byte[] V009_O_MR1 = {48, 48, 57, 0};
    public static final byte[] V005_O = {48, 48, 53, 0};
    public static final byte[] V001_N = {48, 48, 49, 0};
    public static final byte[] METADATA_V001_N = {48, 48, 49, 0};
    public static final byte[] METADATA_V002 = {48, 48, 50, 0};
    public static final ArtificialStackFrames INSTANCE = new ArtificialStackFrames(3);
    public static final zzfbr zza = new zzfbr(5);
    public static final zzfbr zza$1 = new zzfbr(15);
    public static final zzfbr zza$2 = new zzfbr(25);
    public static final zzdnw zza_2 = new zzdnw(3);
    public static final zzdnw zza$1_2 = new zzdnw(23);
    /**
     * Byte offset in the 32-byte output where each of the ten limbs starts, used when zzj(long[])
     * packs limbs.
     */
    public static final int[] zza_3 = {0, 3, 6, 9, 12, 16, 19, 22, 25, 28};
    /**
     * Per-limb left shifts applied by zzj(long[]) before packing, so each limb's bits line up with
     * its starting byte.
     */
    public static final int[] zzb_3 = {0, 2, 3, 5, 6, 0, 1, 3, 4, 6};
    /**
     * Masks for even limbs (26 bits, 2^26 - 1) and odd limbs (25 bits, 2^25 - 1), indexed by limb
     * index & 1.
     */
    public static final int[] zzc_4 = {67108863, 33554431};
    /**
     * Bit widths of even and odd limbs, indexed by limb index & 1.
     */
    public static final int[] zzd = {26, 25};
    public static final EventRecodingLogger notOnJava9 = new EventRecodingLogger((Object) null, (Object) null,
            (Object) null);
    /**
     * Marker that a segment's next link holds once the list is closed; findSegmentInternal returns
     * it instead of a segment.
     */
    public static final Symbol CLOSED = new Symbol("CLOSED", 0);

    /**
     * Maps 0..8 to 1..9, that is i + 1, and maps any other input, negatives included, to 0.
     */
    public static int zza(int i) {
        switch (i) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 7;
            case 7:
                return 8;
            case 8:
                return 9;
            default:
                return 0;
        }
    }

    /**
     * A null key hashes as 0, and zza$1$1 maps 0 to 0, so null always lands in bucket 0.
     */
    public static int zzb(Object obj) {
        return zza$1$1(obj == null ? 0 : obj.hashCode());
    }

    /**
     * Reads a bucket from a table made by zzd(int). Byte and short slots are widened without sign:
     * a byte 0xFF reads as 255 and a short -1 reads as 65535. This lets a table of 256 or 65536
     * buckets hold numbers up to its size minus one.
     */
    public static int zzc(int i, Object table) {
        if (table instanceof byte[]) {
            return ((byte[]) table)[i] & 0xff;
        }
        if (table instanceof short[]) {
            return (char) ((short[]) table)[i];
        }
        return ((int[]) table)[i];
    }

    public static Object zzd(int i) {
        // Rejects sizes outside 2..2^30 and sizes that are not a power of two. highestOneBit(i) ==
        // i holds only for powers of two; for example, 12 gives 8 and fails.
        if (i < 2 || i > 1073741824 || Integer.highestOneBit(i) != i) {
            throw new IllegalArgumentException("must be power of 2 between 2^1 and 2^30: " + i);
        }
        // The element type is the smallest that stores the bucket values without sign: up to 256
        // buckets fit in bytes, up to 65536 fit in shorts, and anything larger uses ints.
        if (i <= 256) {
            return new byte[i];
        }
        if (i <= 65536) {
            return new short[i];
        }
        return new int[i];
    }

    /**
     * Writer that matches zzc(int, Object). The narrowing cast keeps the low 8 or 16 bits, which
     * zzc reads back as the same unsigned value.
     */
    public static void zze(int i, Object table, int value) {
        if (table instanceof byte[]) {
            ((byte[]) table)[i] = (byte) value;
            return;
        }
        if (table instanceof short[]) {
            ((short[]) table)[i] = (short) value;
            return;
        }
        ((int[]) table)[i] = value;
    }

    public static void zzg(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            // A start outside 0..size is reported first, then an end outside 0..size; only when
            // both lie in range is end < start the reason. For example, start 3, end 1, size 5
            // gives "end index (1) must not be less than start index (3)".
            throw new IndexOutOfBoundsException(start >= 0 && start <= size
                    ? end >= 0 && end <= size
                    ? TuplesKt.zzb("end index (%s) must not be less than start index (%s)", Integer.valueOf(end),
                    Integer.valueOf(start)) : zzj("end index", end, size) : zzj("start index", start, size));
        }
    }

    /**
     * Selects the single value row of one statistic by code: 0 is failed_requests, 1 is
     * total_requests, 2 is last_successful_request_time, and any other code is completed_requests.
     * The name goes in as a bound selection argument, not as part of the SQL text.
     */
    public static Cursor zzh(SQLiteDatabase database, int i) {
        String[] columns = {"value"};
        String[] selectionArgs = new String[1];
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    selectionArgs[0] = "completed_requests";
                } else {
                    selectionArgs[0] = "last_successful_request_time";
                }
            } else {
                selectionArgs[0] = "total_requests";
            }
        } else {
            selectionArgs[0] = "failed_requests";
        }
        return database.query("offline_signal_statistics", columns, "statistic_name = ?", selectionArgs, null, null, null);
    }

    /**
     * Seeds a statistic row with value 0. The value+1 updates in zzg change nothing unless such a
     * row already exists, because an UPDATE with no matching row affects no rows.
     */
    public static void zzi(SQLiteDatabase database, String name) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("statistic_name", name);
        contentValues.put("value", (Integer) 0);
        database.insert("offline_signal_statistics", null, contentValues);
    }

    /**
     * Builds the text for an out-of-range index. A negative index is reported first. Otherwise a
     * negative size throws IllegalArgumentException instead of returning a message, and any
     * remaining case reports the index as greater than size.
     */
    public static String zzj(String desc, int index, int size) {
        if (index < 0) {
            return TuplesKt.zzb("%s (%s) must not be negative", desc, Integer.valueOf(index));
        }
        if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        }
        return TuplesKt.zzb("%s (%s) must not be greater than size (%s)", desc, Integer.valueOf(index), Integer.valueOf(size));
    }

    /**
     * Reads an integer statistic through zzh and returns 0 when the row is missing.
     */
    public static int zza(SQLiteDatabase database, int i) {
        int value = 0;
        // Code 2 is the last-success time, which zzb(SQLiteDatabase) reads as a long; here that
        // code returns 0 without querying.
        if (i == 2) {
            return 0;
        }
        Cursor cursor = zzh(database, i);
        if (cursor.getCount() > 0) {
            cursor.moveToNext();
            value = cursor.getInt(cursor.getColumnIndexOrThrow("value"));
        }
        cursor.close();
        return value;
    }

    // Removes the matching entry from a compact hash table and returns its index, or -1.
    public static int zzb(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        // Each entries[] slot packs two things: the bits of the key's hash above mask (the hash
        // prefix), and, below mask, the 1-based index of the next entry in the chain. A next value
        // of 0 ends the chain. For example, mask 7 and hash 0x2D give bucket 5 and prefix 0x28.
        int hash = zzb(key);
        int bucket = hash & mask;
        int next = zzc(bucket, table);
        // An empty bucket reads 0, so there is nothing to remove.
        if (next != 0) {
            int hashPrefixMask = ~mask;
            int hashPrefix = hash & hashPrefixMask;
            int lastEntry = -1;
            while (true) {
                int entryIndex = next - 1;
                int entry = entries[entryIndex];
                // Comparing prefixes first rejects most non-matching entries without calling
                // equals. A null values array means only keys are compared.
                if ((entry & hashPrefixMask) == hashPrefix && zza(key, keys[entryIndex])
                        && (values == null || zza(value, values[entryIndex]))) {
                    int newNext = entry & mask;
                    // If the match heads the chain, the bucket itself takes the successor.
                    // Otherwise the previous entry's link bits are replaced and its prefix bits
                    // are kept. The removed entry's own slot is not changed here.
                    if (lastEntry == -1) {
                        zze(bucket, table, newNext);
                    } else {
                        entries[lastEntry] = newNext & mask | entries[lastEntry] & hashPrefixMask;
                    }
                    return entryIndex;
                }
                next = entry & mask;
                if (next == 0) {
                    return -1;
                }
                lastEntry = entryIndex;
            }
        }
        return -1;
    }

    /**
     * Returns the remote maps context and loads it on first use. If loading fails, it falls back
     * to a package context of com.google.android.gms created with flags 3 (include code and ignore
     * security); if that package is absent, the result is null.
     */
    public static Context zzc(Activity activity) {
        Context cached = zzb;
        if (cached == null) {
            activity.getApplicationContext();
            Context remoteContext;
            loaded: {
                try {
                    remoteContext = DynamiteModule.load(activity, DynamiteModule.PREFER_REMOTE,
                            "com.google.android.gms.maps_dynamite").zzj;
                } catch (Exception e) {
                    if (!"com.google.android.gms.maps_dynamite".equals("com.google.android.gms.maps_dynamite")) {
                        try {
                            Log.d("zzcb", "Attempting to load maps_dynamite again.");
                            remoteContext = DynamiteModule.load(activity, DynamiteModule.PREFER_REMOTE,
                                    "com.google.android.gms.maps_dynamite").zzj;
                            break loaded;
                        } catch (Exception e1) {
                            Log.e("zzcb", "Failed to load maps module, use pre-Chimera", e1);
                            // forces class initialization
                            int i = GooglePlayServicesUtil.$r8$clinit;
                        }
                    } else {
                        Log.e("zzcb", "Failed to load maps module, use pre-Chimera", e);
                        // forces class initialization
                        int i = GooglePlayServicesUtil.$r8$clinit;
                    }
                    remoteContext = null;
                    try {
                        remoteContext = activity.createPackageContext("com.google.android.gms", 3);
                    } catch (PackageManager.NameNotFoundException e1) {
                        // stays null when the package is missing
                    }
                }
            }
            // The result, null included, is written to the cache before it is returned.
            zzb = remoteContext;
            return remoteContext;
        }
        return cached;
    }

    // Folds limbs 10..18 into limbs 0..8, each multiplied by 19.
    public static void zze(long[] limbs) {
        // Limb k+10 has the weight of limb k times 2^255, so each of limbs 10..18 is added into
        // limb k multiplied by 19, done as x<<4 plus x three more times (16 + 2 + 1 = 19). Limb 9
        // has no partner. Limbs 10..18 keep their old values; zzd clears limb 10 before reusing
        // it, and callers copy out only limbs 0..9.
        limbs[8] = limbs[8] + (limbs[18] << 4);
        limbs[8] = limbs[8] + limbs[18] + limbs[18];
        limbs[8] = limbs[8] + limbs[18];
        limbs[7] = limbs[7] + (limbs[17] << 4);
        limbs[7] = limbs[7] + limbs[17] + limbs[17];
        limbs[7] = limbs[7] + limbs[17];
        limbs[6] = limbs[6] + (limbs[16] << 4);
        limbs[6] = limbs[6] + limbs[16] + limbs[16];
        limbs[6] = limbs[6] + limbs[16];
        limbs[5] = limbs[5] + (limbs[15] << 4);
        limbs[5] = limbs[5] + limbs[15] + limbs[15];
        limbs[5] = limbs[5] + limbs[15];
        limbs[4] = limbs[4] + (limbs[14] << 4);
        limbs[4] = limbs[4] + limbs[14] + limbs[14];
        limbs[4] = limbs[4] + limbs[14];
        limbs[3] = limbs[3] + (limbs[13] << 4);
        limbs[3] = limbs[3] + limbs[13] + limbs[13];
        limbs[3] = limbs[3] + limbs[13];
        limbs[2] = limbs[2] + (limbs[12] << 4);
        limbs[2] = limbs[2] + limbs[12] + limbs[12];
        limbs[2] = limbs[2] + limbs[12];
        limbs[1] = limbs[1] + (limbs[11] << 4);
        limbs[1] = limbs[1] + limbs[11] + limbs[11];
        limbs[1] = limbs[1] + limbs[11];
        limbs[0] = limbs[0] + (limbs[10] << 4);
        limbs[0] = limbs[0] + limbs[10] + limbs[10];
        limbs[0] = limbs[0] + limbs[10];
    }

    /**
     * Bumps the counters for one request. With z2 false, only total_requests rises. With z2 true,
     * completed_requests rises, and failed_requests rises too unless z is true.
     */
    public static void zzg(SQLiteDatabase database, boolean z, boolean z2) {
        String format;
        if (!z2) {
            format = String.format("UPDATE offline_signal_statistics SET value = value+1 WHERE statistic_name = '%s'", "total_requests");
        } else {
            database.execSQL(String.format("UPDATE offline_signal_statistics SET value = value+1 WHERE statistic_name = '%s'", "completed_requests"));
            if (z) {
                return;
            }
            format = String.format("UPDATE offline_signal_statistics SET value = value+1 WHERE statistic_name = '%s'", "failed_requests");
        }
        database.execSQL(format);
    }

    /**
     * Limb-wise difference with no carry, so limbs can go negative; the later carry steps in zzd
     * and zzj take care of that.
     */
    public static void zzh(long[] output, long[] a, long[] b) {
        for (int i = 0; i < 10; i++) {
            output[i] = a[i] - b[i];
        }
    }

    public static void zzi(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Turns each size entry into an AdSize in list order. An entry whose zzc flag is set becomes
     * FLUID, and its zza and zzb values are ignored.
     */
    public static zzq zza(Context context, List list) {
        ArrayList sizes = new ArrayList<>();
        for (zzeyd size : (List<zzeyd>) list) {
            if (size.zzc) {
                sizes.add(AdSize.FLUID);
                continue;
            }
            sizes.add(new AdSize(size.zza, size.zzb));
        }
        AdSize[] adSizes = (AdSize[]) sizes.toArray(new AdSize[sizes.size()]);
        return new zzq(context, adSizes);
    }

    /**
     * Reads last_successful_request_time (code 2 in zzh) as a long, or 0 when no row exists.
     * zza(SQLiteDatabase, int) cannot read it, because it returns 0 for code 2.
     */
    public static long zzb(SQLiteDatabase database) {
        Cursor cursor = zzh(database, 2);
        long value;
        if (cursor.getCount() > 0) {
            cursor.moveToNext();
            value = cursor.getLong(cursor.getColumnIndexOrThrow("value"));
        } else {
            value = 0L;
        }
        cursor.close();
        return value;
    }

    /**
     * Writes the whole array, replacing any earlier file content. It returns false when opening or
     * writing throws IOException, and the stream is passed to closeQuietly on both paths.
     */
    public static boolean zze(File file, byte[] bytes) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(bytes);
            fileOutputStream.flush();
        } catch (IOException e) {
            return false;
        } finally {
            JobSupportKt.closeQuietly(fileOutputStream);
        }
        return true;
    }

    /**
     * Returns at once unless the boolean flag zzbcd.zzc is on. Otherwise it hands Room.zzq the
     * future, a zzr built from runner, tracker and z, and zzbzn.zzf.
     */
    public static void zzg(zzfut future, zzfen runner, zzfec tracker, boolean z) {
        if (!(Boolean) zzbcd.zzc.zze$1()) {
            return;
        }
        Room.zzq(zzfua.zzv(future), new zzr(4, runner, tracker, z), zzbzn.zzf);
    }

    /**
     * Limb-wise sum with no carry; limbs can exceed their nominal width until a later carry step.
     */
    public static void zzi(long[] output, long[] a, long[] b) {
        for (int i = 0; i < 10; i++) {
            output[i] = a[i] + b[i];
        }
    }

    /**
     * Picks one of three zzbzn values by flag priority: zzfk wins over zzfj, and with neither set,
     * zzbzn.zze is returned.
     */
    public static zzbzm zza() {
        zzbad flag = zzbar.zzfk;
        zzba config = zzba.zza;
        if ((Boolean) config.zzd.zzb(flag)) {
            return zzbzn.zzc;
        }
        zzbad fallbackFlag = zzbar.zzfj;
        if ((Boolean) config.zzd.zzb(fallbackFlag)) {
            return zzbzn.zza;
        }
        return zzbzn.zze;
    }

    /**
     * Only a zzfee tracker gets configured further; the zzfey fallback from zza(Context, int) is
     * returned untouched.
     */
    public static zzfec zzb(Context context, int i, int i2, zzl request) {
        zzfec tracker = zza(context, i);
        if (!(tracker instanceof zzfee)) {
            return tracker;
        }
        tracker.zzh();
        tracker.zzm(i2);
        String requestAgent = request.zzp;
        boolean matches;
        // An empty or null zzp never matches. Otherwise the whole string must match the regex held
        // in flag zzia, since Pattern.matches anchors both ends, and only a match is passed to the
        // tracker.
        if (TextUtils.isEmpty(requestAgent)) {
            matches = false;
        } else {
            zzbad patternFlag = zzbar.zzia;
            matches = Pattern.matches((String) zzba.zza.zzd.zzb(patternFlag), requestAgent);
        }
        if (matches) {
            tracker.zze(request.zzp);
        }
        return tracker;
    }

    // Squares a field element.
    public static void zzg(long[] output, long[] input) {
        // Computes the same limb products as zzb(long[], long[], long[]) with a == b. Each cross
        // term a_i*a_j appears twice, so it is doubled once, and a term with both indices odd is
        // doubled again. That is why a1*a3 shows up as l3 * 4L * l7.
        long[] product = new long[19];
        long l = input[0];
        product[0] = l * l;
        long l1 = input[0];
        long l2 = l1 + l1;
        product[1] = input[1] * l2;
        long l3 = input[1];
        long l4 = input[2] * l1 + l3 * l3;
        product[2] = l4 + l4;
        long l5 = input[2];
        long l6 = input[3] * l1 + l3 * l5;
        product[3] = l6 + l6;
        long l7 = input[3];
        product[4] = l5 * l5 + l3 * 4L * l7 + l2 * input[4];
        long l8 = input[4];
        long l9 = l5 * l7 + l3 * l8 + input[5] * l1;
        product[5] = l9 + l9;
        long l10 = input[6] * l1;
        long l11 = input[5];
        long l12 = l7 * l7 + l5 * l8 + l10 + (l3 + l3) * l11;
        product[6] = l12 + l12;
        long l13 = input[6];
        long l14 = l7 * l8 + l5 * l11 + l3 * l13 + input[7] * l1;
        product[7] = l14 + l14;
        long l15 = input[8] * l1;
        long l16 = input[7];
        long l17 = l7 * l11 + l3 * l16;
        long l18 = l17 + l17 + (l5 * l13 + l15);
        product[8] = l18 + l18 + l8 * l8;
        long l19 = input[8];
        long l20 = l8 * l11 + l7 * l13 + l5 * l16 + l3 * l19 + l1 * input[9];
        product[9] = l20 + l20;
        long l21 = input[9];
        long l22 = l3 * l21 + l7 * l16;
        long l23 = l22 + l22 + (l11 * l11 + l8 * l13 + l5 * l19);
        product[10] = l23 + l23;
        long l24 = l11 * l13 + l8 * l16 + l7 * l19 + l5 * l21;
        product[11] = l24 + l24;
        long l25 = l7 * l21 + l11 * l16;
        long l26 = l25 + l25 + l8 * l19;
        product[12] = l26 + l26 + l13 * l13;
        long l27 = l13 * l16 + l11 * l19 + l8 * l21;
        product[13] = l27 + l27;
        long l28 = l16 * l16 + l13 * l19 + (l11 + l11) * l21;
        product[14] = l28 + l28;
        long l29 = l13 * l21 + l16 * l19;
        product[15] = l29 + l29;
        product[16] = l16 * 4L * l21 + l19 * l19;
        product[17] = (l19 + l19) * l21;
        product[18] = (l21 + l21) * l21;
        // Fold first, then carry, as in zza(long[], long[], long[]); only limbs 0..9 are copied to
        // output, so output may be the same array as input.
        zze(product);
        zzd(product);
        System.arraycopy(product, 0, output, 0, 10);
    }

    /**
     * Upsert keyed by timestamp: it updates first and inserts only when no row has that timestamp,
     * so a repeated timestamp replaces the stored data instead of adding a row.
     */
    public static void zzd(SQLiteDatabase database, long timestamp, byte[] data) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("timestamp", Long.valueOf(timestamp));
        contentValues.put("serialized_proto_data", data);
        if (database.update("offline_signal_contents", contentValues, "timestamp = ?", new String[]{String.valueOf(timestamp)}) == 0) {
            database.insert("offline_signal_contents", null, contentValues);
        }
    }

    /**
     * Resets an existing statistic to 0; a missing row stays missing.
     */
    public static void zzj(SQLiteDatabase database, String name) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("value", (Integer) 0);
        database.update("offline_signal_statistics", contentValues, "statistic_name = ?", new String[]{name});
    }

    /**
     * Returns a zzfee only when zzfep.zza() is true and the flag for i's group is on; otherwise it
     * returns a zzfey. The cases test i - 2: i = 4 selects case 2 and flag zzbcd.zzc, i = 7
     * selects zzbcd.zzb, and i = 22 or 23 selects zzbcd.zze. Values with no case leave flag null.
     */
    public static zzfec zza(Context context, int i) {
        zzid flag = null;
        if (zzfep.zza()) {
            switch (i - 2) {
                case 2:
                case 3:
                case 6:
                case 7:
                case 8:
                    flag = zzbcd.zzc;
                    break;
                case 4:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                    flag = zzbcd.zzd;
                    break;
                case 5:
                    flag = zzbcd.zzb;
                    break;
                case 20:
                case 21:
                    flag = zzbcd.zze;
                    break;
            }
            if (flag != null && ((Boolean) flag.zze$1()).booleanValue()) {
                return new zzfee(context, i);
            }
        }
        return new zzfey();
    }

    /**
     * Returns root/directoryName/fileName and creates the directory through zzc(File, String). It
     * returns null when either name is empty or null.
     */
    public static File zzb(String directoryName, String fileName, File root) {
        if (!TextUtils.isEmpty(directoryName) && !TextUtils.isEmpty(fileName)) {
            return new File(zzc(root, directoryName), fileName);
        }
        return null;
    }

    /**
     * Returns at once unless flag zzbcd.zzc is on. Otherwise it hands Room.zzq the future, a zzhm
     * around the tracker, and zzbzn.zzf.
     */
    public static void zzd(zzfut future, zzfec tracker) {
        if (!(Boolean) zzbcd.zzc.zze$1()) {
            return;
        }
        Room.zzq(zzfua.zzv(future), new zzhm(23, tracker), zzbzn.zzf);
    }

    // Serializes a field element into 32 bytes.
    public static byte[] zzj(long[] input) {
        // Converts the ten limbs to a fully reduced 32-byte little-endian value without branching
        // on limb contents. The first two passes clear negative limbs. (limb >> 31 & limb) is the
        // limb when negative and 0 otherwise, for limbs that fit in 32 signed bits. Shifting that
        // right rounds toward minus infinity, and the negated result is borrowed from the next
        // limb. Example: limb 0 = -5 gives carry 1, limb 0 becomes 2^26 - 5 and limb 1 drops by 1.
        long[] limbs = Arrays.copyOf(input, 10);
        int i = 0;
        int pass = 0;
        int[] shifts;
        int i2;
        while (true) {
            shifts = _UtilKt.zzd;
            i2 = 2;
            if (pass >= 2) {
                break;
            }
            int j = 0;
            while (j < 9) {
                long limb = limbs[j];
                int shift = shifts[j & 1];
                int carry = -(int) ((limb >> 31 & limb) >> shift);
                limbs[j] = limb + (carry << shift);
                j++;
                limbs[j] -= (long) carry;
            }
            long limb = limbs[9];
            int carry = -(int) ((limb >> 31 & limb) >> 25);
            limbs[9] = limb + (carry << 25);
            // The top limb borrows from limb 0 with weight 19, since limb 9's overflow wraps
            // around at 2^255.
            limbs[0] -= (long) (carry * 19);
            pass++;
        }
        // One more borrow from limb 0 into limb 1, because the step above can leave limb 0
        // negative.
        long limb = limbs[0];
        int carry = -(int) ((limb >> 31 & limb) >> 26);
        limbs[0] = limb + (carry << 26);
        limbs[1] -= (long) carry;
        int pass2 = 0;
        int[] masks;
        // Two plain carry passes: each limb keeps its low 26 or 25 bits, and the bits above move
        // into the next limb.
        while (true) {
            masks = _UtilKt.zzc_4;
            if (pass2 >= 2) {
                break;
            }
            int j = 0;
            while (j < 9) {
                long value = limbs[j];
                int parity = j & 1;
                long high = value >> shifts[parity];
                limbs[j] = value & masks[parity];
                j++;
                limbs[j] += (long) (int) high;
            }
            pass2++;
        }
        // The top limb keeps 25 bits, and its overflow enters limb 0 as 19 times its value.
        long last = limbs[9];
        limbs[9] = last & 0x1ffffffL;
        // mask becomes all ones only when the value is at least 2^255 - 19. Limb 0 must be at
        // least 67108845 (2^26 - 19), which is tested through the sign bit of limb0 - 67108845,
        // and every higher limb must equal its full mask.
        int mask = ~((int) (limbs[0] += (long) ((int) (last >> 25) * 19)) - 67108845 >> 31);
        for (int k = 1; k < 10; k++) {
            // eq is all ones only when the limb equals its mask. The shifted ANDs fold every bit
            // into bit 31, so any zero bit clears the sign, and the arithmetic >> 31 spreads the
            // result to 0 or -1.
            int eq = ~((int) limbs[k] ^ masks[k & 1]);
            int eq16 = eq & eq << 16;
            int eq8 = eq16 & eq16 << 8;
            int eq4 = eq8 & eq8 << 4;
            int eq2 = eq4 & eq4 << 2;
            mask &= (eq2 & eq2 + eq2) >> 31;
        }
        // When mask is set, subtracts 2^255 - 19 limb by limb: 2^26 - 19 from limb 0 and the full
        // mask from the rest, which leaves every limb at 0 except possibly limb 0. With mask 0,
        // nothing changes.
        limbs[0] -= (long) (0x3ffffed & mask);
        long second = limbs[1];
        long oddMask = 0x1ffffff & mask;
        limbs[1] = second - oddMask;
        for (; i2 < 10; i2 += 2) {
            limbs[i2] -= (long) (0x3ffffff & mask);
            limbs[i2 + 1] -= oddMask;
        }
        // Shifts line each limb up with its byte offset. For example, limb 1 begins at bit 26 but
        // is written from byte 3 (bit 24), so it is shifted left by 2.
        for (int k = 0; k < 10; k++) {
            limbs[k] <<= zzb_3[k];
        }
        byte[] bytes = new byte[32];
        for (; i < 10; i++) {
            int offset = zza_3[i];
            long existing = bytes[offset];
            long value = limbs[i];
            // Each limb's four low bytes are ORed in, because neighbouring limbs share a byte at
            // their boundary; the array starts zeroed, so the OR only adds to the bits the
            // previous limb left.
            bytes[offset] = (byte) (int) (existing | value & 0xffL);
            int offset1 = offset + 1;
            bytes[offset1] = (byte) (int) (bytes[offset1] | value >> 8 & 0xffL);
            int offset2 = offset + 2;
            bytes[offset2] = (byte) (int) (bytes[offset2] | value >> 16 & 0xffL);
            int offset3 = offset + 3;
            bytes[offset3] = (byte) (int) (bytes[offset3] | value >> 24 & 0xffL);
        }
        return bytes;
    }

    /**
     * Builds a zzfhy and waits up to 50000 ms for a response on its zzd queue. An interrupt is
     * reported with code 2009 and treated as no response. Code 3004 is reported after the wait
     * either way.
     */
    public static zzfji zza(Context context, int i, String s, String s1, zzfhp reporter) {
        zzfhy connection = new zzfhy(context, i, s, s1, reporter);
        zzfji response;
        try {
            response = (zzfji) connection.zzd.poll(50000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            connection.zze(e, 2009, connection.zzg);
            response = null;
        }
        connection.zze(null, 3004, connection.zzg);
        // A received response sets the static zzfhp.zzf to 3 when its zzc is 7, and to 2
        // otherwise. A missing response is replaced by new zzfji(null, 1, 1), so the result is
        // never null.
        if (response != null) {
            zzfhp.zzf = response.zzc == 7 ? 3 : 2;
        }
        return response == null ? new zzfji(null, 1, 1) : response;
    }

    /**
     * Upper-cases ASCII only. Nothing is copied until the first 'a'..'z' is found, and if none is
     * found the same String instance comes back. XOR with 0x20 flips the case bit, so 'q' (0x71)
     * becomes 'Q' (0x51); characters outside a..z, non-ASCII letters included, stay as they are.
     */
    public static String zzb(String s) {
        int length = s.length();
        for (int i = 0; i < length; i++) {
            char charAt = s.charAt(i);
            if ((charAt >= 'a' && charAt <= 'z' ? 1 : 0) != 0) {
                // Conversion resumes at the found position, since earlier characters were already
                // checked and need no change.
                char[] chars = s.toCharArray();
                for (; i < length; i++) {
                    char c = chars[i];
                    if ((c >= 'a' && c <= 'z' ? 1 : 0) != 0) {
                        chars[i] = (char) (c ^ 0x20);
                    }
                }
                return String.valueOf(chars);
            }
        }
        return s;
    }

    public static final zzne zzc(zzfut future, zzfcu response, zzfda request) {
        return new zzne(request, response, zzfcs.zza, Collections.emptyList(), future);
    }

    public static void zzd(zzfut future, Object arg, String template) {
        if (future == null) {
            throw new NullPointerException(TuplesKt.zzb(template, arg));
        }
    }

    /**
     * Position check: index may equal size (one past the end), unlike zza(int, int), which
     * requires index < size.
     */
    public static void zzb(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(zzj("index", index, size));
        }
    }

    // Propagates carries across the limbs and folds limb 10 back into limb 0.
    public static void zzd(long[] limbs) {
        // Carries alternate between 26-bit and 25-bit limbs, dividing by 2^26 = 67108864 and then
        // by 2^25 = 33554432, two limbs per step. Java division truncates toward zero, so a
        // negative limb keeps a negative remainder. Limb 10 is cleared first because zze already
        // folded its old value into limb 0; the loop's last step then carries out of limb 9 into
        // it.
        limbs[10] = 0L;
        int i = 0;
        while (i < 10) {
            long low = limbs[i];
            long carry = low / 67108864L;
            limbs[i] = low - (carry << 26);
            int next = i + 1;
            long high = limbs[next] + carry;
            limbs[next] = high;
            long highCarry = high / 33554432L;
            limbs[next] = high - (highCarry << 25);
            i += 2;
            limbs[i] += highCarry;
        }
        long first = limbs[0];
        long overflow = limbs[10];
        // Folds the carry out of limb 9 (weight 2^255) into limb 0 as 19 times its value, computed
        // as x<<4 + x + x + x. It then clears limb 10 and carries limb 0 once more into limb 1, so
        // limb 1 may end slightly over 25 bits.
        long reduced = (limbs[0] = overflow + overflow + (limbs[0] = first + (overflow << 4))) + overflow;
        limbs[0] = reduced;
        limbs[10] = 0L;
        long carry = reduced / 67108864L;
        limbs[0] = reduced - (carry << 26);
        limbs[1] += carry;
    }

    /**
     * Logs the failure code and message. Code 3 stops after logging; any other code is also
     * passed, with the throwable, to zzt.zza.zzh.zzt.
     */
    public static void zzb(int i, String str, Throwable th) {
        com.google.android.gms.ads.internal.util.zze.zzi("Ad failed to load : " + i);
        com.google.android.gms.ads.internal.util.zze.zzb(str, th);
        if (i == 3) {
            return;
        }
        zzt.zza.zzh.zzt(str, th);
    }

    /**
     * Creates parent/name as a directory when absent; an existing file at that path is kept, since
     * zza is called with false. An empty or null name returns null without touching the disk.
     */
    public static File zzc(File parent, String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        File directory = new File(parent, name);
        zza(directory, false);
        return directory;
    }

    /**
     * Deletes a file or directory tree depth-first, and returns true when the path does not exist
     * at all. A failing child clears the result, but the loop keeps deleting the rest. The result
     * is true only when every delete, the directory's own included, succeeded.
     */
    public static boolean zzd(File file) {
        if (!file.exists()) {
            return true;
        }
        File[] files = file.listFiles();
        int allDeleted = 1;
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File child = files[i];
                // A null entry counts as a failure, and once allDeleted is 0 it stays 0.
                if (child != null && zzd(child) && allDeleted != 0) {
                    allDeleted = 1;
                } else {
                    allDeleted = 0;
                }
            }
        }
        return file.delete() && allDeleted != 0;
    }

    /**
     * Loads every stored payload, in the order the database returns them. A row that fails to
     * parse is logged and skipped, so the list can be shorter than the row count.
     */
    public static ArrayList zzc(SQLiteDatabase database) {
        ArrayList list = new ArrayList();
        Cursor cursor = database.query("offline_signal_contents", new String[]{"serialized_proto_data"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(cursor.getColumnIndexOrThrow("serialized_proto_data"));
            try {
                list.add(zzayn.zzi(blob));
            } catch (zzgqy e) {
                com.google.android.gms.ads.internal.util.zze.zzg("Unable to deserialize proto from offline signals database:");
                com.google.android.gms.ads.internal.util.zze.zzg(e.getMessage());
            }
        }
        cursor.close();
        return list;
    }

    /**
     * Wraps the Task in a zzfky future. A zzh holding zzftx.INSTANCE and a zzhl around the future
     * is added to the task's zzb, then zzi() is called on the task. The cast requires the Task to
     * be a zzw; any other type throws ClassCastException.
     */
    public static zzfky zza(Task task) {
        zzfky future = new zzfky(task);
        zzftx executor = zzftx.INSTANCE;
        zzhl listener = new zzhl(1, future);
        zzw taskImpl = (zzw) task;
        zzh completionListener = new zzh(executor, listener);
        taskImpl.zzb.zza(completionListener);
        taskImpl.zzi();
        return future;
    }

    /**
     * Stores codec-specific data buffers in list order under the keys csd-0, csd-1 and so on; each
     * buffer wraps its byte array without copying.
     */
    public static void zzb(MediaFormat mediaFormat, List list) {
        for (int i = 0; i < list.size(); i++) {
            mediaFormat.setByteBuffer("csd-" + i, ByteBuffer.wrap((byte[]) list.get(i)));
        }
    }

    public static void zzc(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Returns the cached creator or builds it on the first call. It requires Play services at
     * version 13400000 or later and otherwise throws with the status code. It then loads
     * CreatorImpl through the remote context's class loader, instantiates it, and adapts it to a
     * zze.
     */
    public static zze zza(Activity activity) throws GooglePlayServicesNotAvailableException {
        CloseableKt.checkNotNull$1(activity);
        Log.d("zzcb", "preferredRenderer: null");
        zze cached = _UtilKt.zzc_3;
        if (cached == null) {
            // forces class initialization
            int i = GooglePlayServicesUtil.$r8$clinit;
            int availability = GooglePlayServicesUtilLight.isGooglePlayServicesAvailable(activity, 13400000);
            if (availability != 0) {
                throw new GooglePlayServicesNotAvailableException(availability);
            }
            Log.i("zzcb", "Making Creator dynamically");
            // zzc(activity) can return null, and getClassLoader on null throws
            // NullPointerException.
            ClassLoader classLoader = zzc(activity).getClassLoader();
            Object instance;
            try {
                CloseableKt.checkNotNull$1(classLoader);
                Class<?> loadClass = classLoader.loadClass("com.google.android.gms.maps.internal.CreatorImpl");
                try {
                    instance = loadClass.newInstance();
                } catch (InstantiationException e) {
                    throw new IllegalStateException("Unable to instantiate the dynamic class " + loadClass.getName());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Unable to call the default constructor of " + loadClass.getName());
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Unable to find dynamic class com.google.android.gms.maps.internal.CreatorImpl");
            }
            IBinder binder = (IBinder) instance;
            zze creator;
            if (binder == null) {
                creator = null;
            } else {
                // If the binder returns a matching local interface, that object is used directly;
                // otherwise a new zze is built around the binder.
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.ICreator");
                if (localInterface instanceof zze) {
                    creator = (zze) localInterface;
                } else {
                    creator = new zze(binder);
                }
            }
            _UtilKt.zzc_3 = creator;
            // Remote call 6 sends the remote context's Resources, wrapped in an ObjectWrapper,
            // followed by the int 12451000. A RemoteException here becomes a StartupException,
            // while the creator stays cached.
            try {
                Context context = zzc(activity);
                Resources resources = context.getResources();
                ObjectWrapper wrapper = new ObjectWrapper(resources);
                Parcel parcel = creator.zza();
                zzc.zzg(parcel, wrapper);
                parcel.writeInt(12451000);
                creator.zzc(parcel, 6);
            } catch (RemoteException e) {
                throw new StartupException(e);
            }
            return _UtilKt.zzc_3;
        }
        return cached;
    }

    /**
     * Compares ASCII case-insensitively. Mismatched chars pass only if both are letters differing
     * in case: (c | 0x20) - 97 maps 'A' and 'a' to 0 and 'Z' and 'z' to 25. Any non-letter lands
     * at 26 or above as an unsigned char; for example, '[' (0x5B) gives 0x7B - 97 = 26.
     */
    public static boolean zzc(String str, CharSequence charSequence) {
        int length = str.length();
        if (str == charSequence) {
            return true;
        }
        if (length == charSequence.length()) {
            for (int i = 0; i < length; i++) {
                char charAt = str.charAt(i);
                char charAt2 = charSequence.charAt(i);
                if (charAt != charAt2) {
                    char c = (char) ((charAt | 0x20) - 97);
                    if (c >= 26 || c != (char) ((charAt2 | 0x20) - 97)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Event type 2 is START_TAG, so this is true only while the parser sits on an opening tag with
     * exactly this name.
     */
    public static boolean zzc(XmlPullParser xmlPullParser, String str) throws XmlPullParserException {
        return xmlPullParser.getEventType() == 2 && xmlPullParser.getName().equals(str);
    }

    // Multiplies two field elements into a 19-limb product.
    public static void zzb(long[] out, long[] a, long[] b) {
        out[0] = a[0] * b[0];
        long l = a[0];
        long l1 = b[1] * l;
        long l2 = a[1];
        long l3 = b[0];
        out[1] = l2 * l3 + l1;
        long l4 = a[1];
        long l5 = b[1];
        out[2] = (l4 + l4) * l5 + b[2] * l + a[2] * l3;
        long l6 = b[2];
        long l7 = a[2];
        out[3] = l4 * l6 + l7 * l5 + b[3] * l + a[3] * l3;
        long l8 = b[3];
        long l9 = a[3];
        long l10 = b[4] * l;
        long l11 = a[4] * l3;
        long l12 = l4 * l8 + l9 * l5;
        out[4] = l12 + l12 + l7 * l6 + l10 + l11;
        long l13 = b[4];
        long l14 = a[4];
        out[5] = l7 * l8 + l9 * l6 + l4 * l13 + l14 * l5 + b[5] * l + a[5] * l3;
        long l15 = b[5];
        long l16 = a[5];
        long l17 = b[6] * l;
        long l18 = a[6] * l3;
        long l19 = l9 * l8 + l4 * l15 + l16 * l5;
        out[6] = l19 + l19 + l7 * l13 + l14 * l6 + l17 + l18;
        long l20 = b[6];
        long l21 = a[6];
        out[7] = l9 * l13 + l14 * l8 + l7 * l15 + l16 * l6 + l4 * l20 + l21 * l5 + b[7] * l + a[7] * l3;
        long l22 = b[7];
        long l23 = a[7];
        long l24 = b[8] * l;
        long l25 = a[8] * l3;
        long l26 = l9 * l15 + l16 * l8 + l4 * l22 + l23 * l5;
        out[8] = l26 + l26 + l14 * l13 + l7 * l20 + l21 * l6 + l24 + l25;
        long l27 = b[8];
        long l28 = a[8];
        out[9] = l14 * l15 + l16 * l13 + l9 * l20 + l21 * l8 + l7 * l22 + l23 * l6 + l4 * l27 + l28 * l5 + l * b[9]
                + a[9] * l3;
        long l29 = b[9];
        long l30 = a[9];
        long l31 = l16 * l15 + l9 * l22 + l23 * l8 + l4 * l29 + l5 * l30;
        out[10] = l31 + l31 + l14 * l20 + l21 * l13 + l7 * l27 + l28 * l6;
        out[11] = l16 * l20 + l21 * l15 + l14 * l22 + l23 * l13 + l9 * l27 + l28 * l8 + l7 * l29 + l6 * l30;
        long l32 = l16 * l22 + l23 * l15 + l9 * l29 + l8 * l30;
        out[12] = l32 + l32 + l21 * l20 + l14 * l27 + l28 * l13;
        out[13] = l21 * l22 + l23 * l20 + l16 * l27 + l28 * l15 + l14 * l29 + l13 * l30;
        long l33 = l23 * l22 + l16 * l29 + l15 * l30;
        out[14] = l33 + l33 + l21 * l27 + l28 * l20;
        out[15] = l23 * l27 + l28 * l22 + l21 * l29 + l20 * l30;
        long l34 = l22 * l30 + l23 * l29;
        out[16] = l34 + l34 + l28 * l27;
        out[17] = l27 * l30 + l28 * l29;
        out[18] = (l30 + l30) * l29;
    }

    /**
     * Compares maps through their entry sets; it is true for the same instance and false for
     * anything that is not a Map.
     */
    public static boolean zzb(Object obj, Map map) {
        if (map == obj) {
            return true;
        }
        if (obj instanceof Map) {
            Map other = (Map) obj;
            return map.entrySet().equals(other.entrySet());
        }
        return false;
    }

    /**
     * Lower-case counterpart of zzb(String) for 'A'..'Z': it also returns the same instance when
     * there is nothing to change.
     */
    public static String zza(String s) {
        int length = s.length();
        for (int i = 0; i < length; i++) {
            char charAt = s.charAt(i);
            if ((charAt >= 'A' && charAt <= 'Z' ? 1 : 0) != 0) {
                char[] chars = s.toCharArray();
                for (; i < length; i++) {
                    char c = chars[i];
                    if ((c >= 'A' && c <= 'Z' ? 1 : 0) != 0) {
                        chars[i] = (char) (c ^ 0x20);
                    }
                }
                return String.valueOf(chars);
            }
        }
        return s;
    }

    /**
     * Scans the attributes linearly for an exact name match; the first match wins, and it returns
     * null when the attribute is absent.
     */
    public static String zza(XmlPullParser xmlPullParser, String name) {
        int attributeCount = xmlPullParser.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            if (xmlPullParser.getAttributeName(i).equals(name)) {
                return xmlPullParser.getAttributeValue(i);
            }
        }
        return null;
    }

    /**
     * Element check: valid indexes are 0..size-1. A negative index is reported before size is
     * examined, so a negative size raises IllegalArgumentException only when the index is not
     * negative.
     */
    public static void zza(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                throw new IllegalArgumentException("negative size: " + size);
            }
            message = TuplesKt.zzb("%s (%s) must be less than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size));
        } else {
            message = TuplesKt.zzb("%s (%s) must not be negative", "index", Integer.valueOf(index));
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Logs one of two messages: a test-device notice, or a hint that names the id
     * zzbyt.zzz(context) returns to pass to setTestDeviceIds.
     */
    public static void zza(Context context, boolean z) {
        String message;
        if (z) {
            message = "This request is sent from a test device.";
        } else {
            zzbyt util = zzay.zza.zzb;
            message = "Use RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(\"" + zzbyt.zzz(context)
                    + "\")) to get test ads on this device.";
        }
        com.google.android.gms.ads.internal.util.zze.zzi(message);
    }

    /**
     * -1 means no value, so the key is left unset instead of being stored as -1.
     */
    public static void zza(MediaFormat mediaFormat, String str, int i) {
        if (i != -1) {
            mediaFormat.setInteger(str, i);
        }
    }

    /**
     * With replaceFile set, a regular file at the path is deleted so that a directory can be
     * created in its place; an existing directory is kept.
     */
    public static void zza(File file, boolean replaceFile) {
        if (replaceFile && file.exists() && !file.isDirectory()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static void zza(String str, int i) {
        if (i < 0) {
            throw new IllegalArgumentException(str + " cannot be negative but was: " + i);
        }
    }

    /**
     * Runs the action only while the reference holds a value, which is read once for this call.
     * RemoteException and NullPointerException from the action are logged and swallowed; other
     * exceptions propagate.
     */
    public static void zza(AtomicReference atomicReference, zzevg action) {
        Object obj = atomicReference.get();
        if (obj == null) {
            return;
        }
        try {
            action.zza(obj);
        } catch (RemoteException e) {
            com.google.android.gms.ads.internal.util.zze.zzl("#007 Could not call remote method.", e);
        } catch (NullPointerException e2) {
            com.google.android.gms.ads.internal.util.zze.zzk("NullPointerException occurs when invoking a method from a delegating listener.", e2);
        }
    }

    // Multiplies two field elements and reduces the result.
    public static void zza(long[] output, long[] a, long[] b) {
        // Uses a separate 19-limb scratch product, so output may be the same array as a or b.
        // Folding with zze before the carry pass in zzd leaves at most limb 10 set, which zzd then
        // folds again.
        long[] product = new long[19];
        zzb(product, a, b);
        zze(product);
        zzd(product);
        System.arraycopy(product, 0, output, 0, 10);
    }

    /**
     * Null-safe equality: the same reference, both null included, is true; a null a with a
     * non-null b is false; otherwise the result of a.equals(b) is returned.
     */
    public static boolean zza(Object a, Object b) {
        boolean equal = true;
        if (a != b) {
            if (a != null) {
                if (!a.equals(b)) {
                    return false;
                }
            } else {
                equal = false;
            }
        }
        return equal;
    }

    public static void addDynamiteErrorToDropBox(Context context, Throwable th) {
        try {
            CloseableKt.checkNotNull$1(context);
        } catch (Exception e) {
            Log.e("CrashUtils", "Error adding exception to DropBox!", e);
        }
    }

    /**
     * Compares count bytes, a[offsetA + k] against b[offsetB + k]. A count of 0 or less returns
     * true, and ranges past either array's end throw ArrayIndexOutOfBoundsException.
     */
    public static final boolean arrayRangeEquals(int i, int i2, int i3, byte[] a, byte[] b) {
        CloseableKt.checkNotNullParameter(a, "a");
        CloseableKt.checkNotNullParameter(b, "b");
        for (int i4 = 0; i4 < i3; i4++) {
            if (a[i4 + i] != b[i4 + i2]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Decides whether candidate rect2 beats rect3 as the focus target from source rect in
     * direction i, where 17 is left, 33 up, 66 right and 130 down. rect2 can only win when its
     * beam overlaps the source and rect3's beam does not.
     */
    public static boolean beamBeats(int i, Rect rect, Rect rect2, Rect rect3) {
        boolean beamsOverlap = beamsOverlap(i, rect, rect2);
        boolean otherOverlaps = beamsOverlap(i, rect, rect3);
        if (!otherOverlaps && beamsOverlap) {
            boolean toDirection;
            if (i != 17) {
                if (i != 33) {
                    if (i != 66) {
                        if (i != 130) {
                            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                        }
                        toDirection = rect.bottom <= rect3.top;
                    } else {
                        toDirection = rect.right <= rect3.left;
                    }
                } else {
                    toDirection = rect.top >= rect3.bottom;
                }
            } else {
                toDirection = rect.left >= rect3.right;
            }
            // If rect3 does not lie fully beyond the source's edge in the direction, rect2 wins
            // outright.
            if (!toDirection) {
                return true;
            }
            // For left and right, beam overlap is enough. For up and down, rect2 must also be
            // closer along the direction than rect3's far edge. Example, down: source bottom 100,
            // rect2 top 110 and rect3 bottom 150 give 10 < max(1, 50), so rect2 wins.
            if (i != 17 && i != 66) {
                int majorAxisDistance = majorAxisDistance(i, rect, rect2);
                int farEdge;
                int sourceEdge;
                if (i != 17) {
                    if (i != 33) {
                        if (i != 66) {
                            if (i != 130) {
                                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                            }
                            farEdge = rect3.bottom;
                            sourceEdge = rect.bottom;
                        } else {
                            farEdge = rect3.right;
                            sourceEdge = rect.right;
                        }
                    } else {
                        farEdge = rect.top;
                        sourceEdge = rect3.top;
                    }
                } else {
                    farEdge = rect.left;
                    sourceEdge = rect3.left;
                }
                return majorAxisDistance < Math.max(1, farEdge - sourceEdge);
            }
            return true;
        }
        return false;
    }

    /**
     * Checks whether the two spans overlap on the axis across the direction, with inclusive edges,
     * so rects that only touch count as overlapping.
     */
    public static boolean beamsOverlap(int i, Rect rect, Rect rect2) {
        if (i == 17 || i == 66) {
            return rect2.bottom >= rect.top && rect2.top <= rect.bottom;
        }
        if (i == 33 || i == 130) {
            return rect2.right >= rect.left && rect2.left <= rect.right;
        }
        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

    /**
     * (offset | byteCount) < 0 catches either value being negative in one test. Checking size -
     * offset < byteCount instead of offset + byteCount > size avoids long overflow. Example: size
     * 10, offset 4, byteCount 7 fails, since 6 < 7.
     */
    public static final void checkOffsetAndCount(long j, long j2, long j3) {
        if ((j2 | j3) < 0 || j2 > j || j - j2 < j3) {
            throw new ArrayIndexOutOfBoundsException("size=" + j + " offset=" + j2 + " byteCount=" + j3);
        }
    }

    /**
     * Walks forward from segment to the first segment whose id is at least j and that is not
     * removed. When the list ends, it appends segments with consecutive ids; it returns CLOSED
     * instead if it meets a closed next link.
     */
    public static final Object findSegmentInternal(kotlinx.coroutines.internal.Segment segment, long j) {
        BufferedChannelKt$createSegmentFunction$1 createSegment = BufferedChannelKt$createSegmentFunction$1.INSTANCE;
        while (segment.id < j || segment.isRemoved()) {
            Object obj = ConcurrentLinkedListNode._next$FU.get(segment);
            Symbol symbol = CLOSED;
            if (obj == symbol) {
                return symbol;
            }
            kotlinx.coroutines.internal.Segment next = (kotlinx.coroutines.internal.Segment) ((ConcurrentLinkedListNode) obj);
            if (next == null) {
                // A new segment gets the next id and the current segment as its predecessor. It is
                // offered with compareAndSet, so only one of several racing threads links its
                // segment.
                next = (kotlinx.coroutines.internal.Segment) createSegment.invoke(Long.valueOf(segment.id + 1), segment);
                boolean linked;
                while (true) {
                    AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = ConcurrentLinkedListNode._next$FU;
                    if (atomicReferenceFieldUpdater.compareAndSet(segment, null, next)) {
                        linked = true;
                        break;
                    }
                    // Retries while the link is still null. Once another thread's segment is seen,
                    // the segment created here is dropped.
                    if (atomicReferenceFieldUpdater.get(segment) != null) {
                        linked = false;
                        break;
                    }
                }
                // another thread linked a segment first; re-read it
                if (!linked) {
                    continue;
                }
                // If the current segment was marked removed while this thread linked past it,
                // remove() is called now that the segment has a successor.
                if (segment.isRemoved()) {
                    segment.remove();
                }
            }
            segment = next;
        }
        return segment;
    }

    /**
     * Initializes the maps client once, and a repeat call after success returns 0 at once. It
     * returns the Play services status code when the creator cannot be made, and 0 otherwise. The
     * method is synchronized, so concurrent callers run it one at a time.
     */
    public static synchronized int initialize(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("Context is null");
        }
        Log.d("MapsInitializer", "preferredRenderer: null");
        if (zzb_2) {
            return 0;
        }
        zze creator;
        try {
            creator = zza(activity);
        } catch (GooglePlayServicesNotAvailableException e) {
            return e.errorCode;
        }
        // A RemoteException while fetching the delegates throws StartupException before zzb_2 is
        // set, so a later call tries again.
        try {
            zzb mapsDelegate = creator.zze();
            CloseableKt.checkNotNull$1(mapsDelegate);
            Trace.zza = mapsDelegate;
            zzi internalDelegate = creator.zzj();
            // The second delegate is stored only when none was set before.
            if (JobSupportKt.zza_2 == null) {
                CloseableKt.checkNotNull$1(internalDelegate, "delegate must not be null");
                JobSupportKt.zza_2 = internalDelegate;
            }
        } catch (RemoteException e) {
            throw new StartupException(e);
        }
        // The initialized flag is set before the renderer query, so a RemoteException in that
        // query is only logged and is not retried by later calls.
        zzb_2 = true;
        try {
            // Remote call 9 answers an int: 2 switches the renderer to LATEST, and any other value
            // keeps the current renderer. Call 10 then passes the activity, wrapped in an
            // ObjectWrapper, and 0.
            Parcel reply = creator.zzH(creator.zza(), 9);
            int readInt = reply.readInt();
            reply.recycle();
            if (readInt == 2) {
                zzc_2 = MapsInitializer.Renderer.LATEST;
            }
            ObjectWrapper wrapper = new ObjectWrapper(activity);
            Parcel data = creator.zza();
            zzc.zzg(data, wrapper);
            data.writeInt(0);
            creator.zzc(data, 10);
        } catch (RemoteException e) {
            Log.e("MapsInitializer", "Failed to retrieve renderer type or log initialization.", e);
        }
        Log.d("MapsInitializer", "loadedRenderer: ".concat(String.valueOf(zzc_2)));
        return 0;
    }

    /**
     * Checks whether rect2 lies in direction i from rect. For left, either the source's right edge
     * must be past the candidate's right edge or the source must start at or beyond it, and the
     * source's left edge must be strictly past the candidate's left edge. Example: from source
     * 100..200, candidate 50..150 qualifies, but candidate 50..250 does not.
     */
    public static boolean isCandidate(int i, Rect rect, Rect rect2) {
        if (i == 17) {
            int sourceRight = rect.right;
            int destRight = rect2.right;
            return (sourceRight > destRight || rect.left >= destRight) && rect.left > rect2.left;
        }
        if (i == 33) {
            int sourceBottom = rect.bottom;
            int destBottom = rect2.bottom;
            return (sourceBottom > destBottom || rect.top >= destBottom) && rect.top > rect2.top;
        }
        if (i == 66) {
            int sourceLeft = rect.left;
            int destLeft = rect2.left;
            return (sourceLeft < destLeft || rect.right <= destLeft) && rect.right < rect2.right;
        }
        if (i == 130) {
            int sourceTop = rect.top;
            int destTop = rect2.top;
            return (sourceTop < destTop || rect.bottom <= destTop) && rect.bottom < rect2.bottom;
        }
        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

    /**
     * Measures the gap between the source's leading edge and the candidate's near edge in
     * direction i, clamped to 0 when they overlap. Example, moving left: source.left 200 and
     * candidate.right 150 give 50.
     */
    public static int majorAxisDistance(int i, Rect rect, Rect rect2) {
        int near;
        int far;
        if (i != 17) {
            if (i != 33) {
                if (i != 66) {
                    if (i != 130) {
                        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                    }
                    near = rect2.top;
                    far = rect.bottom;
                } else {
                    near = rect2.left;
                    far = rect.right;
                }
            } else {
                near = rect.top;
                far = rect2.bottom;
            }
        } else {
            near = rect.left;
            far = rect2.right;
        }
        return Math.max(0, near - far);
    }

    /**
     * Measures the distance between centres on the axis across the direction: horizontal centres
     * for up and down, vertical centres for left and right. Centres use integer halving of width
     * and height, so odd sizes round down.
     */
    public static int minorAxisDistance(int i, Rect rect, Rect rect2) {
        if (i == 33 || i == 130) {
            return Math.abs((rect.left + (rect.width() / 2)) - (rect2.left + (rect2.width() / 2)));
        }
        if (i != 17 && i != 66) {
            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        return Math.abs((rect.top + (rect.height() / 2)) - (rect2.top + (rect2.height() / 2)));
    }

    /**
     * Returns (i + 1) * 4 below 32 and (i + 1) * 2 from 32 up; for example, 5 gives 24 and 40
     * gives 82.
     */
    public static int zza$1(int i) {
        return (i + 1) * (i < 32 ? 4 : 2);
    }

    /**
     * Scrambles a hash by multiplying, rotating left by 15 and multiplying again, keeping the low
     * 32 bits. This lets high input bits affect the low bits that pick a bucket; 0 stays 0.
     */
    public static int zza$1$1(int i) {
        return (int) (Integer.rotateLeft((int) (i * -862048943L), 15) * 461845907L);
    }

    /**
     * Returns 7 when CloseableKt.zze(response) is 1 or 2, and 23 for any other value.
     */
    public static int zzf(zzeyx response) {
        int i = CloseableKt.zze(response) - 1;
        if (i != 0 && i != 1) {
            return 23;
        }
        return 7;
    }

    /**
     * Resolves the component through getProvider and returns null when no provider is found for
     * the class.
     */
    @Override
    public Object get(Class cls) {
        Provider provider = getProvider(cls);
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    /**
     * Returns the set that the provider from setOfProvider supplies for the class.
     */
    @Override
    public Set setOf(Class cls) {
        return (Set) setOfProvider(cls).get();
    }
}
