/*
 * Builds Google Play services parcelable objects from a Parcel and allocates arrays of them. The
 * kind of object comes from an integer id that is fixed when the creator is made. Both
 * createFromParcel and newArray switch on that same id: ids 0 to 28 each have their own branch,
 * and any other value falls to a shared default branch. Every read branch works the same way. It
 * finds where the object ends, then loops over tagged fields, fills local variables that start at
 * defaults, and calls one constructor. The static zza writes a GetServiceRequest in the field
 * layout that branch 20 reads back.
 */
package com.google.android.gms.appset;

import _COROUTINE._BOUNDARY;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.ads.internal.client.zzu;
import com.google.android.gms.ads.internal.client.zzw;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.util.zzaz;
import com.google.android.gms.ads.internal.zzj;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.internal.ads.zzbzg;
import com.google.android.gms.internal.location.zzd;
import com.google.android.gms.internal.location.zzdb;
import com.google.android.gms.internal.location.zzdd;
import com.google.android.gms.internal.location.zzdf;
import com.google.android.gms.internal.location.zzdq;
import com.google.android.gms.internal.location.zzds;
import com.google.android.gms.internal.location.zzdt;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.List;

import kotlin.io.CloseableKt;

/**
 * One creator class covers many parcelable types. A caller therefore has to build it with the id
 * of the type it wants and then use that instance for both reading and array allocation. Nothing
 * here stops one instance from being asked for a type other than the one its id selects.
 */
public final class zzb implements Parcelable.Creator {
    // Selects which parcelable type this creator reads and allocates.
    public final int $r8$classId;

    /**
     * Any int is accepted. Values outside 0 to 28, negatives included, are not rejected; they make
     * both switch methods take their default branches.
     */
    public zzb(int i) {
        $r8$classId = i;
    }

    // Writes the fields of a GetServiceRequest as a safe-parcel object.
    public static void zza(GetServiceRequest request, Parcel parcel, int flags) {
        // The value returned by this opening call marks the start of the object. It must be passed
        // to the closing zzb call at the end, after every field is written. Fields written after
        // that closing call would fall outside the object.
        int start = _BOUNDARY.zza(parcel, 20293);
        // The field numbers used here are the ones branch 20 of createFromParcel switches on: 1, 2
        // and 3 for ints, 4 for a string, 5 for a binder, and so on. Renumbering a field on one
        // side only would send its value to the wrong constructor argument, or to the reader's
        // skip path.
        _BOUNDARY.writeInt(parcel, 1, request.zzc_3);
        _BOUNDARY.writeInt(parcel, 2, request.zzd);
        _BOUNDARY.writeInt(parcel, 3, request.zze);
        _BOUNDARY.writeString(parcel, 4, request.zzf);
        _BOUNDARY.writeIBinder(parcel, 5, request.zzg);
        // The caller's flags are passed on to the nested array and parcelable writes (fields 6, 8,
        // 10 and 11), so nested objects are written with the same flags as the request.
        _BOUNDARY.writeTypedArray(parcel, 6, request.zzh, flags);
        _BOUNDARY.writeBundle(parcel, 7, request.zzi);
        _BOUNDARY.writeParcelable(parcel, 8, request.zzj, flags);
        // Field number 9 is never written. The reader in branch 20 has no case for 9 either, so
        // such a field would go to its skip path.
        _BOUNDARY.writeTypedArray(parcel, 10, request.zzk, flags);
        _BOUNDARY.writeTypedArray(parcel, 11, request.zzl, flags);
        // Fields 12 and 14 are written as booleans and field 13 as an int. Branch 20 reads them
        // back with readBoolean, readInt and readBoolean, and the two sides must keep these types
        // matched.
        _BOUNDARY.writeBoolean(parcel, 12, request.zzm);
        _BOUNDARY.writeInt(parcel, 13, request.zzn);
        _BOUNDARY.writeBoolean(parcel, 14, request.zzo);
        _BOUNDARY.writeString(parcel, 15, request.zzp);
        // Closes the object that was opened at start. The reader's end offset depends on this,
        // because the reader stops its field loop there.
        _BOUNDARY.zzb(parcel, start);
    }

    /**
     * Rebuilds one object from the parcel's current position. The branch is chosen by $r8$classId,
     * not by anything read from the parcel. Each branch reads an end offset from
     * validateObjectHeader and reads headers until dataPosition reaches that offset. It hands each
     * header to the reader that matches its field number, and the other field numbers go to
     * skipUnknownField. It then passes the end offset to ensureAtEnd and builds the object from
     * whatever was collected.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Ids 0 to 28 select specific types, and every other id reaches the default branch at the
        // bottom. The case list here must stay in step with the one in newArray, so that each id
        // makes arrays of the type it reads.
        switch (this.$r8$classId) {
            case 0: {
                // The returned end is an absolute parcel position. The loop below compares
                // dataPosition against it, so it must be taken before any field is read.
                int end = CloseableKt.validateObjectHeader(parcel);
                String string1 = null;
                String string2 = null;
                // Every branch of the loop body must move dataPosition forward, either by reading
                // the field or by skipping it. If a branch did neither, the loop would never reach
                // end.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The cast keeps only the low 16 bits of the header as the field number. For
                    // example, a header of 0x00100002 gives field 2. The whole header, not just
                    // the number, is passed to the reader.
                    char field = (char) header;
                    if (field == 1) {
                        string1 = CloseableKt.createString(parcel, header);
                    } else if (field != 2) {
                        // A field number this branch does not know is passed to skipUnknownField,
                        // not treated as an error. So an object with extra fields still loads, and
                        // its known fields still arrive.
                        CloseableKt.skipUnknownField(parcel, header);
                    } else {
                        string2 = CloseableKt.createString(parcel, header);
                    }
                }
                // Runs once the loop has stopped, using the same end offset. It is called even
                // when no field was read, for example when end equals the starting position.
                CloseableKt.ensureAtEnd(parcel, end);
                // A missing field 1 or 2 leaves that string null, because the locals start as
                // null. If a field number appears twice, the later value overwrites the earlier
                // one.
                return new zza(string1, string2);
            }
            case 1: {
                int end = CloseableKt.validateObjectHeader(parcel);
                int number1 = 0;
                int number2 = 0;
                long long4 = 0;
                String string3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // Field 4 holds a long, and the constructor takes it third, before the field 3
                    // string. The argument order here does not follow field-number order.
                    if (field == 1) {
                        number1 = CloseableKt.readInt(parcel, header);
                    } else if (field == 2) {
                        number2 = CloseableKt.readInt(parcel, header);
                    } else if (field == 3) {
                        string3 = CloseableKt.createString(parcel, header);
                    } else if (field != 4) {
                        CloseableKt.skipUnknownField(parcel, header);
                    } else {
                        long4 = CloseableKt.readLong(parcel, header);
                    }
                }
                CloseableKt.ensureAtEnd(parcel, end);
                // If no fields are present, the result is zzs(0, 0, 0, null).
                return new zzs(number1, number2, long4, string3);
            }
            case 2: {
                int end = CloseableKt.validateObjectHeader(parcel);
                String string1 = null;
                String string5 = null;
                String string6 = null;
                String string7 = null;
                zze error = null;
                Bundle bundle = null;
                long long2 = 0;
                String string8 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Field numbers 1 to 8 map to one local each. The long from field 2 is the
                    // constructor's second argument, and the strings from 5 to 8 come after the
                    // nested error and the bundle.
                    switch ((char) header) {
                        case 1:
                            string1 = CloseableKt.createString(parcel, header);
                            break;
                        case 2:
                            long2 = CloseableKt.readLong(parcel, header);
                            break;
                        case 3:
                            // Field 3 is a nested object, rebuilt by zze.CREATOR from the same
                            // parcel. It stays null when field 3 is absent.
                            error = (zze) CloseableKt.createParcelable(parcel, header, zze.CREATOR);
                            break;
                        case 4:
                            bundle = CloseableKt.createBundle(parcel, header);
                            break;
                        case 5:
                            string5 = CloseableKt.createString(parcel, header);
                            break;
                        case 6:
                            string6 = CloseableKt.createString(parcel, header);
                            break;
                        case 7:
                            string7 = CloseableKt.createString(parcel, header);
                            break;
                        // '\b' is the char literal for 8. These case labels are ordinary field
                        // numbers written as characters, since the switch is on a char.
                        case '\b':
                            string8 = CloseableKt.createString(parcel, header);
                            break;
                        default:
                            CloseableKt.skipUnknownField(parcel, header);
                            break;
                    }
                }
                CloseableKt.ensureAtEnd(parcel, end);
                // The arguments are the locals in field order, except that the constructor
                // receives them as string1, long2, error, bundle and then strings 5 to 8.
                return new zzu(string1, long2, error, bundle, string5, string6, string7, string8);
            }
            case 3: {
                int end = CloseableKt.validateObjectHeader(parcel);
                int number2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only field 2 is read. Field 1 and all others are skipped, so an object
                    // carrying only field 1 yields zzw(0).
                    if (((char) header) != 2) {
                        CloseableKt.skipUnknownField(parcel, header);
                    } else {
                        number2 = CloseableKt.readInt(parcel, header);
                    }
                }
                CloseableKt.ensureAtEnd(parcel, end);
                return new zzw(number2);
            }
            // Fields 2 to 11 are read, and field 1 has no case. Seven strings come first, then an
            // Intent rebuilt through Intent.CREATOR, a raw binder and a boolean.
            case 4: {
                int end = CloseableKt.validateObjectHeader(parcel);
                String string2 = null;
                String string3 = null;
                String string4 = null;
                String string5 = null;
                String string6 = null;
                String string7 = null;
                String string8 = null;
                Intent intent = null;
                IBinder binder = null;
                boolean flag11 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            string2 = CloseableKt.createString(parcel, header);
                            break;
                        case 3:
                            string3 = CloseableKt.createString(parcel, header);
                            break;
                        case 4:
                            string4 = CloseableKt.createString(parcel, header);
                            break;
                        case 5:
                            string5 = CloseableKt.createString(parcel, header);
                            break;
                        case 6:
                            string6 = CloseableKt.createString(parcel, header);
                            break;
                        case 7:
                            string7 = CloseableKt.createString(parcel, header);
                            break;
                        case 8:
                            string8 = CloseableKt.createString(parcel, header);
                            break;
                        case 9:
                            intent = (Intent) CloseableKt.createParcelable(parcel, header, Intent.CREATOR);
                            break;
                        case 10:
                            binder = CloseableKt.readIBinder(parcel, header);
                            break;
                        // The boolean from field 11 defaults to false when absent. The other ten
                        // locals default to null.
                        case 11:
                            flag11 = CloseableKt.readBoolean(parcel, header);
                            break;
                        default:
                            CloseableKt.skipUnknownField(parcel, header);
                            break;
                    }
                }
                CloseableKt.ensureAtEnd(parcel, end);
                // The constructor arguments are in field order, from 2 through 11.
                return new com.google.android.gms.ads.internal.overlay.zzc(string2, string3, string4, string5, string6, string7, string8, intent, binder, flag11);
            }
            // This is the largest branch. Field 2 is a nested object of the same type that branch
            // 4 produces, and field 17 is a nested object of the type branch 7 produces. Field 14
            // is a nested zzbzg. Fields 1 and 15 have no case and fall to skipUnknownField.
            case 5: {
                int end = CloseableKt.validateObjectHeader(parcel);
                com.google.android.gms.ads.internal.overlay.zzc overlay = null;
                IBinder binder3 = null;
                IBinder binder4 = null;
                IBinder binder5 = null;
                IBinder binder6 = null;
                String string7 = null;
                String string9 = null;
                IBinder binder10 = null;
                String string13 = null;
                zzbzg versionInfo = null;
                String string16 = null;
                zzj options = null;
                IBinder binder18 = null;
                String string19 = null;
                IBinder binder20 = null;
                IBinder binder21 = null;
                IBinder binder22 = null;
                IBinder binder23 = null;
                String string24 = null;
                String string25 = null;
                IBinder binder26 = null;
                IBinder binder27 = null;
                boolean flag8 = false;
                int number11 = 0;
                int number12 = 0;
                // Most fields here are binders read with readIBinder. They stay null when absent,
                // and the constructor receives them in field order, mixed in with the strings and
                // numbers.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            overlay = (com.google.android.gms.ads.internal.overlay.zzc) CloseableKt.createParcelable(parcel, header, com.google.android.gms.ads.internal.overlay.zzc.CREATOR);
                            break;
                        case 3:
                            binder3 = CloseableKt.readIBinder(parcel, header);
                            break;
                        case 4:
                            binder4 = CloseableKt.readIBinder(parcel, header);
                            break;
                        case 5:
                            binder5 = CloseableKt.readIBinder(parcel, header);
                            break;
                        case 6:
                            binder6 = CloseableKt.readIBinder(parcel, header);
                            break;
                        case 7:
                            string7 = CloseableKt.createString(parcel, header);
                            break;
                        // The labels '\b', '\t', '\n', '\f' and '\r' are the char forms of field
                        // numbers 8, 9, 10, 12 and 13.
                        case '\b':
                            flag8 = CloseableKt.readBoolean(parcel, header);
                            break;
                        case '\t':
                            string9 = CloseableKt.createString(parcel, header);
                            break;
                        case '\n':
                            binder10 = CloseableKt.readIBinder(parcel, header);
                            break;
                        case 11:
                            number11 = CloseableKt.readInt(parcel, header);
                            break;
                        // Fields 11 and 12 are both ints and default to 0. Field 8 is a boolean
                        // that defaults to false.
                        case '\f':
                            number12 = CloseableKt.readInt(parcel, header);
                            break;
                        case '\r':
                            string13 = CloseableKt.createString(parcel, header);
                            break;
                        case 14:
                            versionInfo = (zzbzg) CloseableKt.createParcelable(parcel, header, zzbzg.CREATOR);
                            break;
                        case 16:
                            string16 = CloseableKt.createString(parcel, header);
                            break;
                        case 17:
                            options = (zzj) CloseableKt.createParcelable(parcel, header, zzj.CREATOR);
                            break;
                        case 18:
                            binder18 = CloseableKt.readIBinder(parcel, header);
                            break;
                        case 19:
                            string19 = CloseableKt.createString(parcel, header);
                            break;
                        case 20:
                            binder20 = CloseableKt.readIBinder(parcel, header);
                            break;
                        case 21:
                            binder21 = CloseableKt.readIBinder(parcel, header);
                            break;
                        case 22:
                            binder22 = CloseableKt.readIBinder(parcel, header);
                            break;
                        case 23:
                            binder23 = CloseableKt.readIBinder(parcel, header);
                            break;
                        case 24:
                            string24 = CloseableKt.createString(parcel, header);
                            break;
                        case 25:
                            string25 = CloseableKt.createString(parcel, header);
                            break;
                        case 26:
                            binder26 = CloseableKt.readIBinder(parcel, header);
                            break;
                        case 27:
                            binder27 = CloseableKt.readIBinder(parcel, header);
                            break;
                        default:
                            CloseableKt.skipUnknownField(parcel, header);
                            break;
                    }
                }
                CloseableKt.ensureAtEnd(parcel, end);
                // Every local is passed in ascending field order: 2 to 14, then 16 to 27. Adding a
                // field means adding a local, a case and a constructor argument in the matching
                // position.
                return new AdOverlayInfoParcel(overlay, binder3, binder4, binder5, binder6, string7, flag8, string9, binder10, number11, number12, string13, versionInfo, string16, options, binder18, string19, binder20, binder21, binder22, binder23, string24, string25, binder26, binder27);
            }
            // Branches 6 and 8 read the same layout: a string in field 1 and an int in field 2.
            // They differ only in the class they construct. Which one runs depends only on the id
            // given to the constructor.
            case 6: {
                int end = CloseableKt.validateObjectHeader(parcel);
                int number2 = 0;
                String string1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        string1 = CloseableKt.createString(parcel, header);
                    } else if (field != 2) {
                        CloseableKt.skipUnknownField(parcel, header);
                    } else {
                        number2 = CloseableKt.readInt(parcel, header);
                    }
                }
                CloseableKt.ensureAtEnd(parcel, end);
                // The string comes first and the int second, in field order.
                return new zzaz(string1, number2);
            }
            // Field 4 is the only string here, field 6 the only float and field 7 the only int.
            // Fields 2, 3, 5, 8, 9 and 10 are booleans. Field 1 has no case.
            case 7: {
                int end = CloseableKt.validateObjectHeader(parcel);
                String string4 = null;
                int number7 = 0;
                boolean flag5 = false;
                boolean flag2 = false;
                boolean flag3 = false;
                boolean flag8 = false;
                boolean flag9 = false;
                boolean flag10 = false;
                float float6 = 0.0f;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            flag2 = CloseableKt.readBoolean(parcel, header);
                            break;
                        case 3:
                            flag3 = CloseableKt.readBoolean(parcel, header);
                            break;
                        case 4:
                            string4 = CloseableKt.createString(parcel, header);
                            break;
                        case 5:
                            flag5 = CloseableKt.readBoolean(parcel, header);
                            break;
                        case 6:
                            // readFloat keeps the full float. When field 6 is absent, 0.0f is
                            // used.
                            float6 = CloseableKt.readFloat(parcel, header);
                            break;
                        case 7:
                            number7 = CloseableKt.readInt(parcel, header);
                            break;
                        case '\b':
                            flag8 = CloseableKt.readBoolean(parcel, header);
                            break;
                        case '\t':
                            flag9 = CloseableKt.readBoolean(parcel, header);
                            break;
                        case '\n':
                            flag10 = CloseableKt.readBoolean(parcel, header);
                            break;
                        default:
                            CloseableKt.skipUnknownField(parcel, header);
                            break;
                    }
                }
                CloseableKt.ensureAtEnd(parcel, end);
                // The arguments are in field order from 2 to 10. Field 5's boolean sits between
                // the string and the float.
                return new zzj(flag2, flag3, string4, flag5, float6, number7, flag8, flag9, flag10);
            }
            case 8: {
                int end = CloseableKt.validateObjectHeader(parcel);
                int number2 = 0;
                String string1 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        string1 = CloseableKt.createString(parcel, header);
                    } else if (field != 2) {
                        CloseableKt.skipUnknownField(parcel, header);
                    } else {
                        number2 = CloseableKt.readInt(parcel, header);
                    }
                }
                CloseableKt.ensureAtEnd(parcel, end);
                // Same as branch 6, but it builds zzc. Both defaults are used when absent: null
                // for the string and 0 for the int.
                return new zzc(string1, number2);
            }
            // Field 1 is an int and passed first. Fields 2 to 5, 7, 9, 11 and 12 are strings,
            // field 6 is a Uri, field 8 a long and field 10 a typed list.
            case 9: {
                int end = CloseableKt.validateObjectHeader(parcel);
                ArrayList scopes = null;
                String string2 = null;
                String string3 = null;
                String string4 = null;
                Uri uri = null;
                String string5 = null;
                long long8 = 0;
                String string7 = null;
                String string9 = null;
                String string11 = null;
                String string12 = null;
                int number1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            number1 = CloseableKt.readInt(parcel, header);
                            break;
                        case 2:
                            string2 = CloseableKt.createString(parcel, header);
                            break;
                        case 3:
                            string3 = CloseableKt.createString(parcel, header);
                            break;
                        case 4:
                            string4 = CloseableKt.createString(parcel, header);
                            break;
                        case 5:
                            string5 = CloseableKt.createString(parcel, header);
                            break;
                        case 6:
                            // The Uri is rebuilt through Uri.CREATOR and is null when field 6 is
                            // absent.
                            uri = (Uri) CloseableKt.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 7:
                            string7 = CloseableKt.createString(parcel, header);
                            break;
                        case '\b':
                            long8 = CloseableKt.readLong(parcel, header);
                            break;
                        case '\t':
                            string9 = CloseableKt.createString(parcel, header);
                            break;
                        case '\n':
                            // The list elements are built by Scope.CREATOR. Scope is the type that
                            // branch 10 constructs, and the list stays null when field 10 is
                            // absent.
                            scopes = CloseableKt.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 11:
                            string11 = CloseableKt.createString(parcel, header);
                            break;
                        case '\f':
                            string12 = CloseableKt.createString(parcel, header);
                            break;
                        default:
                            CloseableKt.skipUnknownField(parcel, header);
                            break;
                    }
                }
                CloseableKt.ensureAtEnd(parcel, end);
                // The constructor takes the locals in field order from 1 to 12. The field 10 list
                // sits between the field 9 string and the field 11 string.
                return new GoogleSignInAccount(number1, string2, string3, string4, string5, uri, string7, long8, string9, scopes, string11, string12);
            }
            // Field 1 is an int and field 2 a string, but the constructor takes the string first.
            // Branch 12 reads the same layout for a different type.
            case 10: {
                int end = CloseableKt.validateObjectHeader(parcel);
                String string2 = null;
                int number1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        number1 = CloseableKt.readInt(parcel, header);
                    } else if (field != 2) {
                        CloseableKt.skipUnknownField(parcel, header);
                    } else {
                        string2 = CloseableKt.createString(parcel, header);
                    }
                }
                CloseableKt.ensureAtEnd(parcel, end);
                // With both fields absent, the result is Scope(null, 0).
                return new Scope(string2, number1);
            }
            // Field numbers can go above 255 because the cast keeps 16 bits. Field 1000 is read
            // here alongside fields 1 to 4.
            case 11: {
                int end = CloseableKt.validateObjectHeader(parcel);
                int number1000 = 0;
                int number1 = 0;
                PendingIntent pendingIntent = null;
                String string2 = null;
                ConnectionResult connectionResult = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        number1 = CloseableKt.readInt(parcel, header);
                    } else if (field == 2) {
                        string2 = CloseableKt.createString(parcel, header);
                    } else if (field == 3) {
                        pendingIntent = (PendingIntent) CloseableKt.createParcelable(parcel, header, PendingIntent.CREATOR);
                    } else if (field != 4) {
                        // Any field other than 1 to 4 lands here, and only 1000 is read; the rest
                        // are skipped.
                        if (field != 1000) {
                            CloseableKt.skipUnknownField(parcel, header);
                        } else {
                            number1000 = CloseableKt.readInt(parcel, header);
                        }
                    } else {
                        connectionResult = (ConnectionResult) CloseableKt.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    }
                }
                CloseableKt.ensureAtEnd(parcel, end);
                // The int from field 1000 is passed first, before field 1's int. The
                // ConnectionResult from field 4 is passed last, after the PendingIntent from field
                // 3.
                return new Status(number1000, number1, string2, pendingIntent, connectionResult);
            }
            // This layout is the same as branch 10: an int in field 1 and a string in field 2. The
            // string is again passed first.
            case 12: {
                int end = CloseableKt.validateObjectHeader(parcel);
                String string2 = null;
                int number1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        number1 = CloseableKt.readInt(parcel, header);
                    } else if (field != 2) {
                        CloseableKt.skipUnknownField(parcel, header);
                    } else {
                        string2 = CloseableKt.createString(parcel, header);
                    }
                }
                CloseableKt.ensureAtEnd(parcel, end);
                return new ClientIdentity(string2, number1);
            }
            // Field 1 is an int and field 2 a list of elements built by MethodInvocation.CREATOR.
            // MethodInvocation is the type branch 14 constructs.
            case 13: {
                int end = CloseableKt.validateObjectHeader(parcel);
                int number1 = 0;
                ArrayList invocations = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        number1 = CloseableKt.readInt(parcel, header);
                    } else if (field != 2) {
                        CloseableKt.skipUnknownField(parcel, header);
                    } else {
                        invocations = CloseableKt.createTypedList(parcel, header, MethodInvocation.CREATOR);
                    }
                }
                CloseableKt.ensureAtEnd(parcel, end);
                // When field 2 is absent, the list argument is null, not an empty list.
                return new TelemetryData(number1, invocations);
            }
            // Fields 1 to 3 and 8 are ints, fields 4 and 5 longs, fields 6 and 7 strings. Field 9
            // is an int with a default of its own.
            case 14: {
                int end = CloseableKt.validateObjectHeader(parcel);
                String string6 = null;
                String string7 = null;
                // Field 9 starts at -1, not 0. So a parcel without field 9 gives -1 as the last
                // constructor argument, while every other absent int gives 0.
                int number9 = -1;
                int number1 = 0;
                int number2 = 0;
                int number3 = 0;
                int number8 = 0;
                long long4 = 0;
                long long5 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            number1 = CloseableKt.readInt(parcel, header);
                            break;
                        case 2:
                            number2 = CloseableKt.readInt(parcel, header);
                            break;
                        case 3:
                            number3 = CloseableKt.readInt(parcel, header);
                            break;
                        case 4:
                            long4 = CloseableKt.readLong(parcel, header);
                            break;
                        case 5:
                            long5 = CloseableKt.readLong(parcel, header);
                            break;
                        case 6:
                            string6 = CloseableKt.createString(parcel, header);
                            break;
                        case 7:
                            string7 = CloseableKt.createString(parcel, header);
                            break;
                        case '\b':
                            number8 = CloseableKt.readInt(parcel, header);
                            break;
                        case '\t':
                            number9 = CloseableKt.readInt(parcel, header);
                            break;
                        default:
                            CloseableKt.skipUnknownField(parcel, header);
                            break;
                    }
                }
                CloseableKt.ensureAtEnd(parcel, end);
                // Arguments are in field order from 1 to 9, so number9 (possibly -1) is last.
                return new MethodInvocation(number1, number2, number3, long4, long5, string6, string7, number8, number9);
            }
            // Field 2 is an Account rebuilt through Account.CREATOR. Field 4 is a nested object
            // built by GoogleSignInAccount.CREATOR, the type branch 9 constructs.
            case 15: {
                int end = CloseableKt.validateObjectHeader(parcel);
                int number3 = 0;
                int number1 = 0;
                GoogleSignInAccount googleSignInAccount = null;
                Account account = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        number1 = CloseableKt.readInt(parcel, header);
                    } else if (field == 2) {
                        account = (Account) CloseableKt.createParcelable(parcel, header, Account.CREATOR);
                    } else if (field == 3) {
                        number3 = CloseableKt.readInt(parcel, header);
                    } else if (field != 4) {
                        CloseableKt.skipUnknownField(parcel, header);
                    } else {
                        googleSignInAccount = (GoogleSignInAccount) CloseableKt.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    }
                }
                CloseableKt.ensureAtEnd(parcel, end);
                // The arguments follow field order 1 to 4, and the nested objects are null when
                // absent.
                return new zat(number1, account, number3, googleSignInAccount);
            }
            // Field 2 is a raw binder and field 3 a nested ConnectionResult, the type branch 21
            // constructs. Fields 4 and 5 are booleans.
            case 16: {
                int end = CloseableKt.validateObjectHeader(parcel);
                int number1 = 0;
                boolean flag4 = false;
                boolean flag5 = false;
                ConnectionResult connectionResult = null;
                IBinder binder = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        number1 = CloseableKt.readInt(parcel, header);
                    } else if (field == 2) {
                        binder = CloseableKt.readIBinder(parcel, header);
                    } else if (field == 3) {
                        connectionResult = (ConnectionResult) CloseableKt.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    } else if (field == 4) {
                        flag4 = CloseableKt.readBoolean(parcel, header);
                    } else if (field != 5) {
                        CloseableKt.skipUnknownField(parcel, header);
                    } else {
                        flag5 = CloseableKt.readBoolean(parcel, header);
                    }
                }
                CloseableKt.ensureAtEnd(parcel, end);
                // The arguments follow field order 1 to 5.
                return new zav(number1, binder, connectionResult, flag4, flag5);
            }
            // The five fields alternate types: int, boolean, boolean, int, int. All of them
            // default to 0 or false.
            case 17: {
                int end = CloseableKt.validateObjectHeader(parcel);
                int number1 = 0;
                boolean flag2 = false;
                boolean flag3 = false;
                int number4 = 0;
                int number5 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        number1 = CloseableKt.readInt(parcel, header);
                    } else if (field == 2) {
                        flag2 = CloseableKt.readBoolean(parcel, header);
                    } else if (field == 3) {
                        flag3 = CloseableKt.readBoolean(parcel, header);
                    } else if (field == 4) {
                        number4 = CloseableKt.readInt(parcel, header);
                    } else if (field != 5) {
                        CloseableKt.skipUnknownField(parcel, header);
                    } else {
                        number5 = CloseableKt.readInt(parcel, header);
                    }
                }
                CloseableKt.ensureAtEnd(parcel, end);
                // The arguments follow field order 1 to 5. An empty object gives (0, false, false,
                // 0, 0).
                return new RootTelemetryConfiguration(number1, flag2, flag3, number4, number5);
            }
            // Field 1 is a Bundle and field 2 an array built by Feature.CREATOR. Field 4 is a
            // nested object built by ConnectionTelemetryConfiguration.CREATOR, the type branch 19
            // constructs.
            case 18: {
                int end = CloseableKt.validateObjectHeader(parcel);
                int number3 = 0;
                ConnectionTelemetryConfiguration connectionTelemetryConfiguration = null;
                Feature[] features = null;
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        bundle = CloseableKt.createBundle(parcel, header);
                    } else if (field == 2) {
                        features = (Feature[]) CloseableKt.createTypedArray(parcel, header, Feature.CREATOR);
                    } else if (field == 3) {
                        number3 = CloseableKt.readInt(parcel, header);
                    } else if (field != 4) {
                        CloseableKt.skipUnknownField(parcel, header);
                    } else {
                        connectionTelemetryConfiguration = (ConnectionTelemetryConfiguration) CloseableKt.createParcelable(parcel, header, ConnectionTelemetryConfiguration.CREATOR);
                    }
                }
                CloseableKt.ensureAtEnd(parcel, end);
                // The result is the zzj from the common.internal package, not the zzj imported
                // above that branch 7 builds. The full name keeps the two apart.
                return new com.google.android.gms.common.internal.zzj(bundle, features, number3, connectionTelemetryConfiguration);
            }
            // Fields 4 and 6 are int arrays. They are read by hand instead of through a helper,
            // using the field size taken from the header.
            case 19: {
                int end = CloseableKt.validateObjectHeader(parcel);
                RootTelemetryConfiguration rootTelemetryConfiguration = null;
                boolean flag2 = false;
                boolean flag3 = false;
                int[] ints4 = null;
                int number5 = 0;
                int[] ints6 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            rootTelemetryConfiguration = (RootTelemetryConfiguration) CloseableKt.createParcelable(parcel, header, RootTelemetryConfiguration.CREATOR);
                            break;
                        case 2:
                            flag2 = CloseableKt.readBoolean(parcel, header);
                            break;
                        case 3:
                            flag3 = CloseableKt.readBoolean(parcel, header);
                            break;
                        case 4: {
                            // readSize is called first, so the recorded position is the start of
                            // the field's payload. It is the base that the size is added to below.
                            int size = CloseableKt.readSize(parcel, header);
                            int position = parcel.dataPosition();
                            // A size of 0 yields a null array, not an empty one. createIntArray is
                            // not called in that case, so no extra bytes are consumed.
                            if (size == 0) {
                                ints4 = null;
                            } else {
                                ints4 = parcel.createIntArray();
                                // Moving to position + size puts the cursor exactly at the end of
                                // the field, whatever number of bytes createIntArray read. For
                                // example, a field at position 100 with size 16 leaves the cursor
                                // at 116 for the next header.
                                parcel.setDataPosition(position + size);
                            }
                            break;
                        }
                        case 5:
                            number5 = CloseableKt.readInt(parcel, header);
                            break;
                        case 6: {
                            int size = CloseableKt.readSize(parcel, header);
                            int position = parcel.dataPosition();
                            if (size == 0) {
                                ints6 = null;
                            } else {
                                ints6 = parcel.createIntArray();
                                parcel.setDataPosition(position + size);
                            }
                            break;
                        }
                        default:
                            CloseableKt.skipUnknownField(parcel, header);
                            break;
                    }
                }
                CloseableKt.ensureAtEnd(parcel, end);
                // The nested root configuration, both booleans, both arrays and the field 5 int
                // are passed in field order.
                return new ConnectionTelemetryConfiguration(rootTelemetryConfiguration, flag2, flag3, ints4, number5, ints6);
            }
            // This branch reads what zza writes, and the field numbers are the same. Several
            // locals start from shared defaults on GetServiceRequest instead of null, so an absent
            // field still gives a non-null value.
            case 20: {
                int end = CloseableKt.validateObjectHeader(parcel);
                String string4 = null;
                Account account = null;
                boolean flag12 = false;
                boolean flag14 = false;
                String string15 = null;
                int number13 = 0;
                IBinder binder = null;
                // An absent field 6 gives the shared GetServiceRequest.zza array instead of null.
                Scope[] scopes = GetServiceRequest.zza;
                // A fresh, empty Bundle is made on every call, so an absent field 7 gives an empty
                // Bundle, not null.
                Bundle bundle = new Bundle();
                Feature[] features10 = GetServiceRequest.zzb_4;
                // Both feature locals start as the same array object, GetServiceRequest.zzb_4.
                // Reading field 10 replaces only features10, so features11 keeps that shared
                // default unless field 11 is present too.
                Feature[] features11 = features10;
                int number1 = 0;
                int number2 = 0;
                int number3 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            number1 = CloseableKt.readInt(parcel, header);
                            break;
                        case 2:
                            number2 = CloseableKt.readInt(parcel, header);
                            break;
                        case 3:
                            number3 = CloseableKt.readInt(parcel, header);
                            break;
                        case 4:
                            string4 = CloseableKt.createString(parcel, header);
                            break;
                        case 5:
                            binder = CloseableKt.readIBinder(parcel, header);
                            break;
                        case 6:
                            scopes = (Scope[]) CloseableKt.createTypedArray(parcel, header, Scope.CREATOR);
                            break;
                        case 7:
                            bundle = CloseableKt.createBundle(parcel, header);
                            break;
                        case '\b':
                            account = (Account) CloseableKt.createParcelable(parcel, header, Account.CREATOR);
                            break;
                        // There is no case for field 9, matching zza, which never writes it. A
                        // field 9 found here goes to skipUnknownField.
                        case '\n':
                            features10 = (Feature[]) CloseableKt.createTypedArray(parcel, header, Feature.CREATOR);
                            break;
                        case 11:
                            features11 = (Feature[]) CloseableKt.createTypedArray(parcel, header, Feature.CREATOR);
                            break;
                        case '\f':
                            flag12 = CloseableKt.readBoolean(parcel, header);
                            break;
                        case '\r':
                            number13 = CloseableKt.readInt(parcel, header);
                            break;
                        case 14:
                            flag14 = CloseableKt.readBoolean(parcel, header);
                            break;
                        case 15:
                            string15 = CloseableKt.createString(parcel, header);
                            break;
                        default:
                            CloseableKt.skipUnknownField(parcel, header);
                            break;
                    }
                }
                CloseableKt.ensureAtEnd(parcel, end);
                // The constructor takes the locals in field order, 1 to 8 and then 10 to 15. This
                // is the same order in which zza writes the request's fields.
                return new GetServiceRequest(number1, number2, number3, string4, binder, scopes, bundle, account, features10, features11, flag12, number13, flag14, string15);
            }
            // Fields 1 and 2 are ints, field 3 is a PendingIntent rebuilt through
            // PendingIntent.CREATOR, and field 4 is a string.
            case 21: {
                int end = CloseableKt.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                String string4 = null;
                int number2 = 0;
                int number1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        number1 = CloseableKt.readInt(parcel, header);
                    } else if (field == 2) {
                        number2 = CloseableKt.readInt(parcel, header);
                    } else if (field == 3) {
                        pendingIntent = (PendingIntent) CloseableKt.createParcelable(parcel, header, PendingIntent.CREATOR);
                    } else if (field != 4) {
                        CloseableKt.skipUnknownField(parcel, header);
                    } else {
                        string4 = CloseableKt.createString(parcel, header);
                    }
                }
                CloseableKt.ensureAtEnd(parcel, end);
                // The arguments follow field order 1 to 4. Absent fields give 0, 0, null, null.
                return new ConnectionResult(number1, number2, pendingIntent, string4);
            }
            // Field 1 is a string, field 2 an int and field 3 a long. The long starts at -1, so an
            // absent field 3 is passed as -1, not 0.
            case 22: {
                int end = CloseableKt.validateObjectHeader(parcel);
                String string1 = null;
                long long3 = -1;
                int number2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        string1 = CloseableKt.createString(parcel, header);
                    } else if (field == 2) {
                        number2 = CloseableKt.readInt(parcel, header);
                    } else if (field != 3) {
                        CloseableKt.skipUnknownField(parcel, header);
                    } else {
                        long3 = CloseableKt.readLong(parcel, header);
                    }
                }
                CloseableKt.ensureAtEnd(parcel, end);
                // The constructor order differs from field order: int (field 2), long (field 3),
                // then string (field 1). Absent fields give Feature(0, -1, null).
                return new Feature(number2, long3, string1);
            }
            // Field 1 is a string, fields 2, 3 and 5 are booleans, and field 4 is a raw binder.
            case 23: {
                int end = CloseableKt.validateObjectHeader(parcel);
                String string1 = null;
                IBinder binder = null;
                boolean flag2 = false;
                boolean flag3 = false;
                boolean flag5 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        string1 = CloseableKt.createString(parcel, header);
                    } else if (field == 2) {
                        flag2 = CloseableKt.readBoolean(parcel, header);
                    } else if (field == 3) {
                        flag3 = CloseableKt.readBoolean(parcel, header);
                    } else if (field == 4) {
                        binder = CloseableKt.readIBinder(parcel, header);
                    } else if (field != 5) {
                        CloseableKt.skipUnknownField(parcel, header);
                    } else {
                        flag5 = CloseableKt.readBoolean(parcel, header);
                    }
                }
                CloseableKt.ensureAtEnd(parcel, end);
                // The binder from field 4 sits between the field 3 and field 5 booleans, so the
                // arguments are in plain field order.
                return new zzo(string1, flag2, flag3, binder, flag5);
            }
            // Field 1 is a boolean, yet the constructor takes it last. The ints from fields 3 and
            // 4 come first, then the field 2 string.
            case 24: {
                int end = CloseableKt.validateObjectHeader(parcel);
                String string2 = null;
                int number3 = 0;
                int number4 = 0;
                boolean flag1 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        flag1 = CloseableKt.readBoolean(parcel, header);
                    } else if (field == 2) {
                        string2 = CloseableKt.createString(parcel, header);
                    } else if (field == 3) {
                        number3 = CloseableKt.readInt(parcel, header);
                    } else if (field != 4) {
                        CloseableKt.skipUnknownField(parcel, header);
                    } else {
                        number4 = CloseableKt.readInt(parcel, header);
                    }
                }
                CloseableKt.ensureAtEnd(parcel, end);
                // With nothing present, the result is zzq(0, 0, null, false).
                return new zzq(number3, number4, string2, flag1);
            }
            // The result is the zzs from the common package, not the zzs from ads that branch 1
            // builds. The full name in the return line keeps them apart.
            case 25: {
                int end = CloseableKt.validateObjectHeader(parcel);
                String string1 = null;
                IBinder binder = null;
                boolean flag3 = false;
                boolean flag4 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        string1 = CloseableKt.createString(parcel, header);
                    } else if (field == 2) {
                        binder = CloseableKt.readIBinder(parcel, header);
                    } else if (field == 3) {
                        flag3 = CloseableKt.readBoolean(parcel, header);
                    } else if (field != 4) {
                        CloseableKt.skipUnknownField(parcel, header);
                    } else {
                        flag4 = CloseableKt.readBoolean(parcel, header);
                    }
                }
                CloseableKt.ensureAtEnd(parcel, end);
                // The arguments follow field order 1 to 4.
                return new com.google.android.gms.common.zzs(string1, binder, flag3, flag4);
            }
            // Field 1 is an int, fields 2 and 3 are binders, field 4 is a PendingIntent, and
            // fields 5 and 6 are strings.
            case 26: {
                int end = CloseableKt.validateObjectHeader(parcel);
                String string5 = null;
                String string6 = null;
                IBinder binder2 = null;
                IBinder binder3 = null;
                PendingIntent pendingIntent = null;
                int number1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            number1 = CloseableKt.readInt(parcel, header);
                            break;
                        case 2:
                            binder2 = CloseableKt.readIBinder(parcel, header);
                            break;
                        case 3:
                            binder3 = CloseableKt.readIBinder(parcel, header);
                            break;
                        case 4:
                            pendingIntent = (PendingIntent) CloseableKt.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 5:
                            string5 = CloseableKt.createString(parcel, header);
                            break;
                        case 6:
                            string6 = CloseableKt.createString(parcel, header);
                            break;
                        default:
                            CloseableKt.skipUnknownField(parcel, header);
                            break;
                    }
                }
                CloseableKt.ensureAtEnd(parcel, end);
                // The arguments follow field order 1 to 6.
                return new zzdb(number1, binder2, binder3, pendingIntent, string5, string6);
            }
            // Field 1 is a LocationRequest and field 5 a list of elements built by
            // ClientIdentity.CREATOR, the type branch 12 constructs. Fields 8 to 14 are handled in
            // an inner switch, and fields 2 to 4, 6 and 7 are skipped.
            case 27: {
                int end = CloseableKt.validateObjectHeader(parcel);
                boolean flag8 = false;
                boolean flag9 = false;
                // Field 14 starts at Long.MAX_VALUE, so a parcel without it passes Long.MAX_VALUE
                // as the last constructor argument.
                long long14 = Long.MAX_VALUE;
                String string10 = null;
                String string13 = null;
                List clients = null;
                LocationRequest locationRequest = null;
                boolean flag11 = false;
                boolean flag12 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        locationRequest = (LocationRequest) CloseableKt.createParcelable(parcel, header, LocationRequest.CREATOR);
                    } else if (field != 5) {
                        switch (field) {
                            case '\b':
                                flag8 = CloseableKt.readBoolean(parcel, header);
                                break;
                            case '\t':
                                flag9 = CloseableKt.readBoolean(parcel, header);
                                break;
                            case '\n':
                                string10 = CloseableKt.createString(parcel, header);
                                break;
                            case 11:
                                flag11 = CloseableKt.readBoolean(parcel, header);
                                break;
                            case '\f':
                                flag12 = CloseableKt.readBoolean(parcel, header);
                                break;
                            case '\r':
                                string13 = CloseableKt.createString(parcel, header);
                                break;
                            case 14:
                                long14 = CloseableKt.readLong(parcel, header);
                                break;
                            default:
                                CloseableKt.skipUnknownField(parcel, header);
                                break;
                        }
                    } else {
                        // The list stays null when field 5 is absent, not empty.
                        clients = CloseableKt.createTypedList(parcel, header, ClientIdentity.CREATOR);
                    }
                }
                CloseableKt.ensureAtEnd(parcel, end);
                // The constructor takes the LocationRequest first, then the client list from field
                // 5, then fields 8 to 14 in order.
                return new zzdd(locationRequest, clients, flag8, flag9, string10, flag11, flag12, string13, long14);
            }
            // Field 2 is a nested object built by zzdd.CREATOR, the type branch 27 constructs.
            // Fields 3, 5 and 6 are binders, field 4 is a PendingIntent and field 8 a string.
            // Field 7 has no case.
            case 28: {
                int end = CloseableKt.validateObjectHeader(parcel);
                zzdd request = null;
                IBinder binder3 = null;
                IBinder binder5 = null;
                IBinder binder6 = null;
                PendingIntent pendingIntent = null;
                String string8 = null;
                // Field 1 starts at 1, not 0, so a parcel without field 1 passes 1 as the first
                // constructor argument.
                int number1 = 1;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            number1 = CloseableKt.readInt(parcel, header);
                            break;
                        case 2:
                            request = (zzdd) CloseableKt.createParcelable(parcel, header, zzdd.CREATOR);
                            break;
                        case 3:
                            binder3 = CloseableKt.readIBinder(parcel, header);
                            break;
                        case 4:
                            pendingIntent = (PendingIntent) CloseableKt.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 5:
                            binder5 = CloseableKt.readIBinder(parcel, header);
                            break;
                        case 6:
                            binder6 = CloseableKt.readIBinder(parcel, header);
                            break;
                        case '\b':
                            string8 = CloseableKt.createString(parcel, header);
                            break;
                        default:
                            CloseableKt.skipUnknownField(parcel, header);
                            break;
                    }
                }
                CloseableKt.ensureAtEnd(parcel, end);
                // The PendingIntent from field 4 is passed after the field 5 binder and before the
                // field 6 binder. The argument order does not follow field order here.
                return new zzdf(number1, request, binder3, binder5, pendingIntent, binder6, string8);
            }
            // This branch handles every id that is not 0 to 28, including negative ids. Any
            // unexpected id therefore produces a zzd, not an exception.
            default: {
                int end = CloseableKt.validateObjectHeader(parcel);
                zzdq defaultValue = zzds.zza;
                int number1 = 0;
                int number2 = 0;
                zzd parent = null;
                // When field 8 is absent, the shared zzdt.zza list is passed instead of null.
                List features = zzdt.zza;
                String string3 = null;
                String string4 = null;
                String string6 = null;
                int number5 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            number1 = CloseableKt.readInt(parcel, header);
                            break;
                        case 2:
                            number2 = CloseableKt.readInt(parcel, header);
                            break;
                        case 3:
                            string3 = CloseableKt.createString(parcel, header);
                            break;
                        case 4:
                            string4 = CloseableKt.createString(parcel, header);
                            break;
                        case 5:
                            number5 = CloseableKt.readInt(parcel, header);
                            break;
                        case 6:
                            string6 = CloseableKt.createString(parcel, header);
                            break;
                        case 7:
                            // Field 7 is another zzd, read through zzd.CREATOR, so a zzd can hold
                            // a parent of the same type. Each nested level has its own header and
                            // its own end offset.
                            parent = (zzd) CloseableKt.createParcelable(parcel, header, zzd.CREATOR);
                            break;
                        case '\b':
                            features = CloseableKt.createTypedList(parcel, header, Feature.CREATOR);
                            break;
                        default:
                            CloseableKt.skipUnknownField(parcel, header);
                            break;
                    }
                }
                CloseableKt.ensureAtEnd(parcel, end);
                // The constructor order is not field order. The ints from fields 1 and 2 come
                // first, then the strings from 3, 4 and 6, then field 5's int, the feature list
                // from field 8, and last the parent from field 7.
                return new zzd(number1, number2, string3, string4, string6, number5, features, parent);
            }
        }
    }

    /**
     * Allocates an empty array of the type that the same id selects in createFromParcel, with i
     * null slots. A negative i throws NegativeArraySizeException.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // The case list must match the one in createFromParcel. If it did not, arrays made for an
        // id would have a different element type than the objects read for that id.
        switch (this.$r8$classId) {
            case 0:
                return new zza[i];
            case 1:
                return new zzs[i];
            case 2:
                return new zzu[i];
            case 3:
                return new zzw[i];
            case 4:
                return new com.google.android.gms.ads.internal.overlay.zzc[i];
            case 5:
                return new AdOverlayInfoParcel[i];
            case 6:
                return new zzaz[i];
            case 7:
                return new zzj[i];
            case 8:
                return new zzc[i];
            case 9:
                return new GoogleSignInAccount[i];
            case 10:
                return new Scope[i];
            case 11:
                return new Status[i];
            case 12:
                return new ClientIdentity[i];
            case 13:
                return new TelemetryData[i];
            case 14:
                return new MethodInvocation[i];
            case 15:
                return new zat[i];
            case 16:
                return new zav[i];
            case 17:
                return new RootTelemetryConfiguration[i];
            case 18:
                return new com.google.android.gms.common.internal.zzj[i];
            case 19:
                return new ConnectionTelemetryConfiguration[i];
            case 20:
                return new GetServiceRequest[i];
            case 21:
                return new ConnectionResult[i];
            case 22:
                return new Feature[i];
            case 23:
                return new zzo[i];
            case 24:
                return new zzq[i];
            case 25:
                return new com.google.android.gms.common.zzs[i];
            case 26:
                return new zzdb[i];
            case 27:
                return new zzdd[i];
            case 28:
                return new zzdf[i];
            // Ids outside 0 to 28 get zzd arrays, matching the default read branch that builds zzd
            // objects.
            default:
                return new zzd[i];
        }
    }
}
