/*
 * Rebuilds Parcelable objects from a Parcel for thirty types through one Parcelable.Creator, with
 * the final classId, fixed when the creator is constructed, choosing the type. For classId 0 to
 * 18, the whole parcel goes to the chosen type's own Parcel constructor. Cases 19 to 28 and the
 * default branch parse a tagged record here instead. Each of those gets an end position from
 * CloseableKt.validateObjectHeader, reads or skips fields until the parcel position reaches it,
 * checks the end with ensureAtEnd, and passes the values collected to the type's constructor.
 * newArray uses the same classId numbering, so arrays always match the objects built. The only
 * state is the immutable classId, and every call works on its own locals.
 */
package androidx.fragment.app;

import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.appcompat.widget.AppCompatSpinner$SavedState;
import androidx.core.widget.NestedScrollView$SavedState;
import androidx.preference.EditTextPreference$SavedState;
import androidx.preference.ListPreference$SavedState;
import androidx.preference.MultiSelectListPreference$SavedState;
import androidx.preference.Preference$BaseSavedState;
import androidx.preference.PreferenceGroup$SavedState;
import androidx.preference.SeekBarPreference$SavedState;
import androidx.preference.TwoStatePreference$SavedState;
import androidx.recyclerview.widget.LinearLayoutManager$SavedState;
import androidx.recyclerview.widget.StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem;
import androidx.recyclerview.widget.StaggeredGridLayoutManager$SavedState;
import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.ads.internal.client.zzc;
import com.google.android.gms.ads.internal.client.zzdu;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzen;
import com.google.android.gms.ads.internal.client.zzff;
import com.google.android.gms.ads.internal.client.zzfh;
import com.google.android.gms.ads.internal.client.zzfl;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;

import java.util.ArrayList;

import kotlin.io.CloseableKt;

/**
 * createFromParcel and newArray must keep the same classId numbering: storing an object into an
 * array of a different type throws ArrayStoreException.
 */
public final class FragmentState$1 implements Parcelable.Creator {
    // Selects which Parcelable type this shared creator builds
    public final /* synthetic */ int classId;

    /**
     * No range check is made, so any value outside 0 to 28, negative ones included, reaches the
     * default branch of both methods and yields zzq.
     */
    public /* synthetic */ FragmentState$1(int i) {
        this.classId = i;
    }

    /**
     * Returns a new object of the type chosen by classId, read starting at the parcel's current
     * position; the parcel is left positioned after that object's data.
     */
    public final Object createFromParcel(Parcel parcel) {
        // These defaults are shared by several tagged-record cases below, and a field missing from
        // the parcel leaves its default (false, 0 or null) in the object built; as locals they
        // never carry over from one call to the next.
        boolean z = false;
        int i = 0;
        IBinder iBinder = null;
        IBinder iBinder2 = null;
        switch (this.classId) {
            // Cases 0 through 18 leave field layout, order and any validation entirely to each
            // type's constructor, which reads from the parcel as given.
            case 0:
                return new FragmentState(parcel);
            case 1:
                return new ActivityResult(parcel);
            case 2:
                return new IntentSenderRequest(parcel);
            case 3:
                return new AppCompatSpinner$SavedState(parcel);
            case 4:
                return new NestedScrollView$SavedState(parcel);
            case 5:
                return new BackStackState(parcel);
            case 6:
                return new FragmentManager$LaunchedFragmentInfo(parcel);
            case 7:
                return new FragmentManagerState(parcel);
            case 8:
                return new EditTextPreference$SavedState(parcel);
            case 9:
                return new ListPreference$SavedState(parcel);
            case 10:
                return new MultiSelectListPreference$SavedState(parcel);
            case 11:
                return new Preference$BaseSavedState(parcel);
            case 12:
                return new PreferenceGroup$SavedState(parcel);
            case 13:
                return new SeekBarPreference$SavedState(parcel);
            case 14:
                return new TwoStatePreference$SavedState(parcel);
            case 15:
                return new LinearLayoutManager$SavedState(parcel);
            case 16:
                return new StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem(parcel);
            case 17:
                return new StaggeredGridLayoutManager$SavedState(parcel);
            case 18:
                return new ParcelImpl(parcel);
            // Record with id 1 as a boolean and id 2 as a binder; only iBinder2 is assigned here,
            // and iBinder stays null for this case.
            case 19:
                // The returned int is used as the record's end position, and the loop reads fields
                // only while the parcel position is still before it.
                int validateObjectHeader = CloseableKt.validateObjectHeader(parcel);
                while (parcel.dataPosition() < validateObjectHeader) {
                    // Each field starts with a header int, and the char cast keeps its low 16 bits
                    // as the field id; for example header 0x00040002 gives id 2. The full header,
                    // not the id, is passed on to the reader.
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c == 1) {
                        z = CloseableKt.readBoolean(parcel, readInt);
                    } else if (c != 2) {
                        CloseableKt.skipUnknownField(parcel, readInt);
                    } else {
                        iBinder2 = CloseableKt.readIBinder(parcel, readInt);
                    }
                }
                // Runs once the loop stops, after every field up to the end position has been read
                // or skipped, and compares the final position with that end.
                CloseableKt.ensureAtEnd(parcel, validateObjectHeader);
                return new AdManagerAdViewOptions(z, iBinder2);
            // Three fields: id 1 boolean, id 2 into iBinder, id 3 into iBinder2, passed in that
            // order to the constructor.
            case 20:
                int validateObjectHeader2 = CloseableKt.validateObjectHeader(parcel);
                while (parcel.dataPosition() < validateObjectHeader2) {
                    int readInt2 = parcel.readInt();
                    char c2 = (char) readInt2;
                    if (c2 == 1) {
                        z = CloseableKt.readBoolean(parcel, readInt2);
                    } else if (c2 == 2) {
                        iBinder = CloseableKt.readIBinder(parcel, readInt2);
                    } else if (c2 != 3) {
                        CloseableKt.skipUnknownField(parcel, readInt2);
                    } else {
                        iBinder2 = CloseableKt.readIBinder(parcel, readInt2);
                    }
                }
                CloseableKt.ensureAtEnd(parcel, validateObjectHeader2);
                return new PublisherAdViewOptions(z, iBinder, iBinder2);
            // Two string fields at ids 1 and 2, passed in id order; either one stays null when
            // absent from the record.
            case 21:
                String str = null;
                String str2 = null;
                int validateObjectHeader3 = CloseableKt.validateObjectHeader(parcel);
                while (parcel.dataPosition() < validateObjectHeader3) {
                    int readInt3 = parcel.readInt();
                    char c3 = (char) readInt3;
                    if (c3 == 1) {
                        str = CloseableKt.createString(parcel, readInt3);
                    } else if (c3 != 2) {
                        CloseableKt.skipUnknownField(parcel, readInt3);
                    } else {
                        str2 = CloseableKt.createString(parcel, readInt3);
                    }
                }
                CloseableKt.ensureAtEnd(parcel, validateObjectHeader3);
                return new zzc(str, str2);
            // Only id 2 is read, as an int into the shared i, and every other id, 1 included, is
            // skipped; i stays 0 when id 2 is missing.
            case 22:
                int validateObjectHeader4 = CloseableKt.validateObjectHeader(parcel);
                while (parcel.dataPosition() < validateObjectHeader4) {
                    int readInt4 = parcel.readInt();
                    if (((char) readInt4) != 2) {
                        CloseableKt.skipUnknownField(parcel, readInt4);
                    } else {
                        i = CloseableKt.readInt(parcel, readInt4);
                    }
                }
                CloseableKt.ensureAtEnd(parcel, validateObjectHeader4);
                return new zzdu(i);
            // Ids 1 and 2 are ints and id 3 is a string, but the constructor takes the string
            // first, so argument order differs from id order here.
            case 23:
                String str3 = null;
                int validateObjectHeader5 = CloseableKt.validateObjectHeader(parcel);
                int i2 = 0;
                while (parcel.dataPosition() < validateObjectHeader5) {
                    int readInt5 = parcel.readInt();
                    char c4 = (char) readInt5;
                    if (c4 == 1) {
                        i = CloseableKt.readInt(parcel, readInt5);
                    } else if (c4 == 2) {
                        i2 = CloseableKt.readInt(parcel, readInt5);
                    } else if (c4 != 3) {
                        CloseableKt.skipUnknownField(parcel, readInt5);
                    } else {
                        str3 = CloseableKt.createString(parcel, readInt5);
                    }
                }
                CloseableKt.ensureAtEnd(parcel, validateObjectHeader5);
                return new zzen(str3, i, i2);
            // Five fields: int at id 1, strings at ids 2 and 3, a nested value of type zze at id 4
            // and a binder at id 5, passed to the constructor in id order.
            case 24:
                String str4 = null;
                String str5 = null;
                zze zze = null;
                IBinder iBinder3 = null;
                int i3 = 0;
                int validateObjectHeader6 = CloseableKt.validateObjectHeader(parcel);
                while (parcel.dataPosition() < validateObjectHeader6) {
                    int readInt6 = parcel.readInt();
                    char c5 = (char) readInt6;
                    if (c5 == 1) {
                        i3 = CloseableKt.readInt(parcel, readInt6);
                    } else if (c5 == 2) {
                        str4 = CloseableKt.createString(parcel, readInt6);
                    } else if (c5 == 3) {
                        str5 = CloseableKt.createString(parcel, readInt6);
                    } else if (c5 == 4) {
                        // The nested value is built from the parcel through the creator given as
                        // the third argument; it stays null when id 4 is absent.
                        zze = (zze) CloseableKt.createParcelable(parcel, readInt6, zze.CREATOR);
                    } else if (c5 != 5) {
                        CloseableKt.skipUnknownField(parcel, readInt6);
                    } else {
                        iBinder3 = CloseableKt.readIBinder(parcel, readInt6);
                    }
                }
                CloseableKt.ensureAtEnd(parcel, validateObjectHeader6);
                return new zze(i3, str4, str5, zze, iBinder3);
            // Two ints at ids 1 and 2, passed in id order; both default to 0, with id 1 going into
            // the shared i.
            case 25:
                int validateObjectHeader7 = CloseableKt.validateObjectHeader(parcel);
                int i4 = 0;
                while (parcel.dataPosition() < validateObjectHeader7) {
                    int readInt7 = parcel.readInt();
                    char c6 = (char) readInt7;
                    if (c6 == 1) {
                        i = CloseableKt.readInt(parcel, readInt7);
                    } else if (c6 != 2) {
                        CloseableKt.skipUnknownField(parcel, readInt7);
                    } else {
                        i4 = CloseableKt.readInt(parcel, readInt7);
                    }
                }
                CloseableKt.ensureAtEnd(parcel, validateObjectHeader7);
                return new zzff(i, i4);
            // Only id 15 is read, as the single string; ids 1 to 14 and all others are skipped, so
            // the string is null unless id 15 is present.
            case 26:
                String str6 = null;
                int validateObjectHeader8 = CloseableKt.validateObjectHeader(parcel);
                while (parcel.dataPosition() < validateObjectHeader8) {
                    int readInt8 = parcel.readInt();
                    if (((char) readInt8) != 15) {
                        CloseableKt.skipUnknownField(parcel, readInt8);
                    } else {
                        str6 = CloseableKt.createString(parcel, readInt8);
                    }
                }
                CloseableKt.ensureAtEnd(parcel, validateObjectHeader8);
                return new zzfh(str6);
            // Booleans at ids 2, 3 and 4; id 1 is not read and is skipped like any other unlisted
            // id, and each boolean defaults to false.
            case 27:
                int validateObjectHeader9 = CloseableKt.validateObjectHeader(parcel);
                boolean z2 = false;
                boolean z3 = false;
                while (parcel.dataPosition() < validateObjectHeader9) {
                    int readInt9 = parcel.readInt();
                    char c7 = (char) readInt9;
                    if (c7 == 2) {
                        z = CloseableKt.readBoolean(parcel, readInt9);
                    } else if (c7 == 3) {
                        z2 = CloseableKt.readBoolean(parcel, readInt9);
                    } else if (c7 != 4) {
                        CloseableKt.skipUnknownField(parcel, readInt9);
                    } else {
                        z3 = CloseableKt.readBoolean(parcel, readInt9);
                    }
                }
                CloseableKt.ensureAtEnd(parcel, validateObjectHeader9);
                return new zzfl(z, z2, z3);
            // Largest record: ids 1 to 24 each fill one constructor argument, and argument n
            // always comes from id n even though the locals are declared in another order; for
            // example id 18 fills z, the eighteenth argument, and id 20 fills i5, the twentieth.
            case 28:
                int validateObjectHeader10 = CloseableKt.validateObjectHeader(parcel);
                long j = 0;
                int i5 = 0;
                boolean z4 = false;
                int i7 = 0;
                boolean z5 = false;
                String str7 = null;
                zzfh zzfh = null;
                Location location = null;
                String str8 = null;
                Bundle bundle = null;
                Bundle bundle2 = null;
                Bundle bundle3 = null;
                String str9 = null;
                String str10 = null;
                String str11 = null;
                zzc zzc = null;
                String str12 = null;
                int i8 = 0;
                int i9 = 0;
                int i10 = 0;
                ArrayList list = null;
                ArrayList list2 = null;
                ArrayList list3 = null;
                while (parcel.dataPosition() < validateObjectHeader10) {
                    // The header int is read before dispatch, so every branch, the skip one
                    // included, consumes that field's payload and keeps the position aligned for
                    // the next header.
                    int readInt10 = parcel.readInt();
                    switch ((char) readInt10) {
                        case 1:
                            i8 = CloseableKt.readInt(parcel, readInt10);
                            break;
                        case 2:
                            j = CloseableKt.readLong(parcel, readInt10);
                            break;
                        case 3:
                            bundle = CloseableKt.createBundle(parcel, readInt10);
                            break;
                        case 4:
                            i9 = CloseableKt.readInt(parcel, readInt10);
                            break;
                        case 5:
                            list = CloseableKt.createStringList(parcel, readInt10);
                            break;
                        case 6:
                            z4 = CloseableKt.readBoolean(parcel, readInt10);
                            break;
                        case 7:
                            i10 = CloseableKt.readInt(parcel, readInt10);
                            break;
                        case 8:
                            z5 = CloseableKt.readBoolean(parcel, readInt10);
                            break;
                        case 9:
                            str7 = CloseableKt.createString(parcel, readInt10);
                            break;
                        case '\n':
                            // A nested zzfh read through its CREATOR, stays null when id 10 is
                            // absent; id 19 below does the same for zzc.
                            zzfh = (zzfh) CloseableKt.createParcelable(parcel, readInt10, zzfh.CREATOR);
                            break;
                        case 11:
                            // Id 11 holds a platform Location, read through the standard
                            // Location.CREATOR.
                            location = (Location) CloseableKt.createParcelable(parcel, readInt10, Location.CREATOR);
                            break;
                        case 12:
                            str8 = CloseableKt.createString(parcel, readInt10);
                            break;
                        case 13:
                            bundle2 = CloseableKt.createBundle(parcel, readInt10);
                            break;
                        case 14:
                            bundle3 = CloseableKt.createBundle(parcel, readInt10);
                            break;
                        case 15:
                            list2 = CloseableKt.createStringList(parcel, readInt10);
                            break;
                        case '\u0010':
                            str9 = CloseableKt.createString(parcel, readInt10);
                            break;
                        case '\u0011':
                            str10 = CloseableKt.createString(parcel, readInt10);
                            break;
                        case 18:
                            z = CloseableKt.readBoolean(parcel, readInt10);
                            break;
                        case 19:
                            zzc = (zzc) CloseableKt.createParcelable(parcel, readInt10, zzc.CREATOR);
                            break;
                        case 20:
                            i5 = CloseableKt.readInt(parcel, readInt10);
                            break;
                        case 21:
                            str11 = CloseableKt.createString(parcel, readInt10);
                            break;
                        case 22:
                            list3 = CloseableKt.createStringList(parcel, readInt10);
                            break;
                        case 23:
                            i7 = CloseableKt.readInt(parcel, readInt10);
                            break;
                        case 24:
                            str12 = CloseableKt.createString(parcel, readInt10);
                            break;
                        // Id 0 and any id above 24 land here and are skipped without changing a
                        // value.
                        default:
                            CloseableKt.skipUnknownField(parcel, readInt10);
                            break;
                    }
                }
                CloseableKt.ensureAtEnd(parcel, validateObjectHeader10);
                return new zzl(i8, j, bundle, i9, list, z4, i10, z5, str7, zzfh, location, str8, bundle2, bundle3, list2, str9, str10, z, zzc, i5, str11, list3, i7, str12);
            // Any classId other than 0 to 28 reaches this branch and builds zzq.
            default:
                // Ids 2 to 16 are read; id 1 is not listed and is skipped along with every other
                // unlisted id.
                zzq[] zzqArr = null;
                String str14 = null;
                int i11 = 0;
                int i12 = 0;
                boolean z6 = false;
                int i13 = 0;
                int i14 = 0;
                boolean z7 = false;
                boolean z8 = false;
                boolean z9 = false;
                boolean z10 = false;
                boolean z11 = false;
                boolean z12 = false;
                boolean z13 = false;
                boolean z14 = false;
                int validateObjectHeader11 = CloseableKt.validateObjectHeader(parcel);
                while (parcel.dataPosition() < validateObjectHeader11) {
                    int readInt11 = parcel.readInt();
                    switch ((char) readInt11) {
                        case 2:
                            str14 = CloseableKt.createString(parcel, readInt11);
                            break;
                        case 3:
                            i11 = CloseableKt.readInt(parcel, readInt11);
                            break;
                        case 4:
                            i12 = CloseableKt.readInt(parcel, readInt11);
                            break;
                        case 5:
                            z6 = CloseableKt.readBoolean(parcel, readInt11);
                            break;
                        case 6:
                            i13 = CloseableKt.readInt(parcel, readInt11);
                            break;
                        case 7:
                            i14 = CloseableKt.readInt(parcel, readInt11);
                            break;
                        case 8:
                            // Id 8 is an array of zzq read with zzq.CREATOR, so a record of this
                            // type can hold an array of records of the same type; the array stays
                            // null when absent.
                            zzqArr = (zzq[]) CloseableKt.createTypedArray(parcel, readInt11, zzq.CREATOR);
                            break;
                        case 9:
                            z7 = CloseableKt.readBoolean(parcel, readInt11);
                            break;
                        case '\n':
                            z8 = CloseableKt.readBoolean(parcel, readInt11);
                            break;
                        case 11:
                            z9 = CloseableKt.readBoolean(parcel, readInt11);
                            break;
                        case 12:
                            z10 = CloseableKt.readBoolean(parcel, readInt11);
                            break;
                        case 13:
                            z11 = CloseableKt.readBoolean(parcel, readInt11);
                            break;
                        case 14:
                            z12 = CloseableKt.readBoolean(parcel, readInt11);
                            break;
                        case 15:
                            z13 = CloseableKt.readBoolean(parcel, readInt11);
                            break;
                        case '\u0010':
                            z14 = CloseableKt.readBoolean(parcel, readInt11);
                            break;
                        default:
                            CloseableKt.skipUnknownField(parcel, readInt11);
                            break;
                    }
                }
                CloseableKt.ensureAtEnd(parcel, validateObjectHeader11);
                // Arguments follow id order from 2 to 16, with the array from id 8 seventh,
                // between the id 7 int and the id 9 boolean.
                return new zzq(str14, i11, i12, z6, i13, i14, zzqArr, z7, z8, z9, z10, z11, z12, z13, z14);
        }
    }

    /**
     * Allocates an array of length i of the same type createFromParcel builds for this classId;
     * elements start null, and a negative i throws NegativeArraySizeException.
     */
    public final Object[] newArray(int i) {
        switch (this.classId) {
            case 0:
                return new FragmentState[i];
            case 1:
                return new ActivityResult[i];
            case 2:
                return new IntentSenderRequest[i];
            case 3:
                return new AppCompatSpinner$SavedState[i];
            case 4:
                return new NestedScrollView$SavedState[i];
            case 5:
                return new BackStackState[i];
            case 6:
                return new FragmentManager$LaunchedFragmentInfo[i];
            case 7:
                return new FragmentManagerState[i];
            case 8:
                return new EditTextPreference$SavedState[i];
            case 9:
                return new ListPreference$SavedState[i];
            case 10:
                return new MultiSelectListPreference$SavedState[i];
            case 11:
                return new Preference$BaseSavedState[i];
            case 12:
                return new PreferenceGroup$SavedState[i];
            case 13:
                return new SeekBarPreference$SavedState[i];
            case 14:
                return new TwoStatePreference$SavedState[i];
            case 15:
                return new LinearLayoutManager$SavedState[i];
            case 16:
                return new StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem[i];
            case 17:
                return new StaggeredGridLayoutManager$SavedState[i];
            case 18:
                return new ParcelImpl[i];
            case 19:
                return new AdManagerAdViewOptions[i];
            case 20:
                return new PublisherAdViewOptions[i];
            case 21:
                return new zzc[i];
            case 22:
                return new zzdu[i];
            case 23:
                return new zzen[i];
            case 24:
                return new zze[i];
            case 25:
                return new zzff[i];
            case 26:
                return new zzfh[i];
            case 27:
                return new zzfl[i];
            case 28:
                return new zzl[i];
            // Mirrors the default branch of createFromParcel, so an out-of-range classId still
            // pairs zzq objects with zzq arrays.
            default:
                return new zzq[i];
        }
    }
}
