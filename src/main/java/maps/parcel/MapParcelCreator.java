/*
 * Rebuilds map and Street View model objects and a range of other parcelable types from a Parcel,
 * with one creator instance per type chosen by the integer given to the constructor. newArray and
 * createFromParcel both switch on that integer, so each index must name the same class in both.
 * Every numbered branch of createFromParcel runs the same loop. It reads the object's end offset,
 * then reads field headers until the cursor reaches that offset, hands each known id to a
 * ViewUtils reader and skips the rest. It then builds the object from locals that keep their
 * defaults for any id not present.
 */
package maps.parcel;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Cap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PointOfInterest;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.StampStyle;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaLink;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;
import com.google.android.gms.maps.model.StreetViewSource;
import com.google.android.gms.maps.model.StrokeStyle;
import com.google.android.gms.maps.model.StyleSpan;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzaj;
import com.google.android.gms.measurement.internal.zzaz;
import com.google.android.gms.measurement.internal.zzbe;
import com.google.android.gms.measurement.internal.zzmh;
import com.google.android.gms.measurement.internal.zznb;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zai;
import com.google.android.gms.signin.internal.zak;
import com.google.android.material.badge.BadgeState;

import co.sytalia.windylite.util.ViewUtils;

import java.util.ArrayList;

/**
 * Parcelable creator shared by several parcelable types; {@link #type} selects which one is built.
 * Each field header read from the parcel carries the field id in its low 16 bits.
 */
public final class MapParcelCreator implements Parcelable.Creator {
    /**
     * Fixed when the creator is built and read by both methods; 0 to 28 each pick one class, and
     * any other value, negatives included, selects the BadgeState.State fallback in both switches.
     */
    public final int type;

    /**
     * Any int is accepted, so a caller wanting LatLng objects and arrays builds new
     * MapParcelCreator(0), while new MapParcelCreator(99) or new MapParcelCreator(-1) both end up
     * in the fallback branches.
     */
    public MapParcelCreator(int type) {
        this.type = type;
    }

    /**
     * Returns an empty typed array of length i whose element class matches what createFromParcel
     * builds for the same type, for example type 15 gives new Tile[i] and type 7 gives new
     * StampStyle[i]; every slot starts null.
     */
    @Override
    public final Object[] newArray(int i) {
        // This switch must keep the same index-to-class pairing as the one in createFromParcel,
        // otherwise callers would receive an array whose element type differs from the objects
        // read into it.
        switch (this.type) {
            case 0:  return new LatLng[i];
            case 1:  return new MapStyleOptions[i];
            case 2:  return new MarkerOptions[i];
            case 3:  return new PatternItem[i];
            case 4:  return new PointOfInterest[i];
            case 5:  return new PolygonOptions[i];
            case 6:  return new PolylineOptions[i];
            case 7:  return new StampStyle[i];
            case 8:  return new StreetViewPanoramaCamera[i];
            case 9:  return new StreetViewPanoramaLink[i];
            case 10: return new StreetViewPanoramaLocation[i];
            case 11: return new StreetViewPanoramaOrientation[i];
            case 12: return new StreetViewSource[i];
            case 13: return new StrokeStyle[i];
            case 14: return new StyleSpan[i];
            case 15: return new Tile[i];
            case 16: return new GoogleMapOptions[i];
            case 17: return new StreetViewPanoramaOptions[i];
            case 18: return new zzae[i];
            case 19: return new zzaj[i];
            case 20: return new zzaz[i];
            case 21: return new zzbe[i];
            case 22: return new zzmh[i];
            case 23: return new zzo[i];
            case 24: return new zznb[i];
            case 25: return new zaa[i];
            case 26: return new zag[i];
            case 27: return new zai[i];
            case 28: return new zak[i];
            // Taken for every type outside 0 to 28, matching the fallback branch that builds
            // BadgeState.State objects in createFromParcel.
            default: return new BadgeState.State[i];
        }
    }

    /**
     * Reads one object starting at the parcel's current cursor; in the numbered cases the loop
     * stops once the cursor reaches or passes the end offset, so the caller can read whatever
     * value follows directly afterwards.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each case number pairs with the newArray case of the same number, and each numbered case
        // creates exactly the class that newArray allocates for it.
        switch (this.type) {
            case 0: {
                // v serves as the end offset of this object's data: the loop compares the cursor
                // against it, so headers are read only while bytes for this object remain.
                int v = ViewUtils.readHeader(parcel);
                // Both coordinates default to 0.0, so a parcel that carries neither id 2 nor id 3
                // still produces LatLng(0.0, 0.0) rather than failing.
                double d = 0.0;
                double d2 = 0.0;
                while (parcel.dataPosition() < v) {
                    int field = parcel.readInt();
                    // The char cast keeps only the low 16 bits, so a header int of 0x00100002
                    // yields id 2, while the whole int is still passed to the reader, which
                    // receives the upper bits as well.
                    int fieldId = (char) field;
                    if (fieldId == 2) {
                        d = ViewUtils.readDouble(parcel, field);
                    } else if (fieldId != 3) {
                        // Ids other than 2 and 3 are skipped instead of rejected, so a parcel
                        // carrying extra ids still decodes the two coordinates it knows.
                        ViewUtils.skipField(parcel, field);
                    } else {
                        d2 = ViewUtils.readDouble(parcel, field);
                    }
                }
                // Called with the same end offset once the loop stops; every numbered case ends
                // this way just before it calls the constructor.
                ViewUtils.finishRead(parcel, v);
                return new LatLng(d, d2);
            }
            // Only id 2 is read; if it never appears the string stays null and MapStyleOptions
            // receives null.
            case 1: {
                int v = ViewUtils.readHeader(parcel);
                String str = null;
                while (parcel.dataPosition() < v) {
                    int field = parcel.readInt();
                    if ((char) field != 2) {
                        ViewUtils.skipField(parcel, field);
                    } else {
                        str = ViewUtils.readString(parcel, field);
                    }
                }
                ViewUtils.finishRead(parcel, v);
                return new MapStyleOptions(str);
            }
            // Constructor arguments follow ids 2 to 15 in strict order even though the local names
            // do not, for example f7 holds id 11 and is passed right after z3 from id 10, and f3
            // holds id 12.
            case 2: {
                int v = ViewUtils.readHeader(parcel);
                IBinder iBinder = null;
                LatLng latLng = null;
                String str = null;
                String str2 = null;
                float f = 0.0f;
                float f2 = 0.0f;
                // f3 (id 12) starts at 0.5 and f4 (id 14) at 1.0, the only non-zero float defaults
                // in this case, so a parcel lacking those ids still hands those values to
                // MarkerOptions.
                float f3 = 0.5f;
                float f4 = 1.0f;
                float f5 = 0.0f;
                float f6 = 0.0f;
                float f7 = 0.0f;
                boolean z = false;
                boolean z2 = false;
                boolean z3 = false;
                while (parcel.dataPosition() < v) {
                    int i = parcel.readInt();
                    switch ((char) i) {
                        case 2:
                            // The nested LatLng is decoded through LatLng.CREATOR and stays null
                            // when id 2 is absent.
                            latLng = (LatLng) ViewUtils.readParcelable(parcel, i, LatLng.CREATOR);
                            break;
                        case 3:
                            str = ViewUtils.readString(parcel, i);
                            break;
                        case 4:
                            str2 = ViewUtils.readString(parcel, i);
                            break;
                        case 5:
                            // The binder for id 5 is kept as a raw IBinder and passed through
                            // unchanged as the fourth constructor argument.
                            iBinder = ViewUtils.readBinder(parcel, i);
                            break;
                        case 6:
                            f = ViewUtils.readFloat(parcel, i);
                            break;
                        case 7:
                            f2 = ViewUtils.readFloat(parcel, i);
                            break;
                        case 8:
                            z = ViewUtils.readBoolean(parcel, i);
                            break;
                        case 9:
                            z2 = ViewUtils.readBoolean(parcel, i);
                            break;
                        case 10:
                            z3 = ViewUtils.readBoolean(parcel, i);
                            break;
                        case 11:
                            f7 = ViewUtils.readFloat(parcel, i);
                            break;
                        case 12:
                            f3 = ViewUtils.readFloat(parcel, i);
                            break;
                        case 13:
                            f5 = ViewUtils.readFloat(parcel, i);
                            break;
                        case 14:
                            f4 = ViewUtils.readFloat(parcel, i);
                            break;
                        case 15:
                            f6 = ViewUtils.readFloat(parcel, i);
                            break;
                        default:
                            // Any id outside 2 to 15 is skipped, leaving the corresponding
                            // defaults in place.
                            ViewUtils.skipField(parcel, i);
                            break;
                    }
                }
                ViewUtils.finishRead(parcel, v);
                return new MarkerOptions(latLng, str, str2, iBinder, f, f2, z, z2, z3, f7, f3, f5, f4, f6);
            }
            // Id 2 is a plain int defaulting to 0, while id 3 is read as a boxed Float that stays
            // null when the id is missing.
            case 3: {
                int v = ViewUtils.readHeader(parcel);
                int i = 0;
                Float f = null;
                while (parcel.dataPosition() < v) {
                    int field = parcel.readInt();
                    int fieldId = (char) field;
                    if (fieldId == 2) {
                        i = ViewUtils.readIntField(parcel, field);
                    } else if (fieldId != 3) {
                        ViewUtils.skipField(parcel, field);
                    } else {
                        // readFloatObject returns a Float rather than a float, which lets
                        // PatternItem receive null when id 3 is absent.
                        f = ViewUtils.readFloatObject(parcel, field);
                    }
                }
                ViewUtils.finishRead(parcel, v);
                return new PatternItem(i, f);
            }
            // Reads a LatLng from id 2 and strings from ids 3 and 4, passed to the constructor in
            // that id order; each stays null if its id never appears.
            case 4: {
                int v = ViewUtils.readHeader(parcel);
                LatLng latLng = null;
                String str = null;
                String str2 = null;
                while (parcel.dataPosition() < v) {
                    int field = parcel.readInt();
                    int fieldId = (char) field;
                    if (fieldId == 2) {
                        latLng = (LatLng) ViewUtils.readParcelable(parcel, field, LatLng.CREATOR);
                    } else if (fieldId == 3) {
                        str = ViewUtils.readString(parcel, field);
                    } else if (fieldId != 4) {
                        ViewUtils.skipField(parcel, field);
                    } else {
                        str2 = ViewUtils.readString(parcel, field);
                    }
                }
                ViewUtils.finishRead(parcel, v);
                return new PointOfInterest(latLng, str, str2);
            }
            // Ids 2 and 12 are parcelable lists, id 3 is a generic nested list, and the remaining
            // ids are scalars; constructor arguments follow ids 2 to 12 in order.
            case 5: {
                int v = ViewUtils.readHeader(parcel);
                ArrayList arrayList = null;
                ArrayList arrayList2 = null;
                // holes starts as an empty list rather than null because id 3 appends into it with
                // readList instead of returning a new list; PolygonOptions therefore always gets a
                // non-null list here, while arrayList and arrayList2 stay null if absent.
                ArrayList holes = new ArrayList();
                float f = 0.0f;
                float f2 = 0.0f;
                int i = 0;
                int i2 = 0;
                boolean z = false;
                boolean z2 = false;
                boolean z3 = false;
                int i3 = 0;
                while (parcel.dataPosition() < v) {
                    int i4 = parcel.readInt();
                    switch ((char) i4) {
                        case 2:
                            arrayList = ViewUtils.readParcelableList(parcel, i4, LatLng.CREATOR);
                            break;
                        case 3:
                            // Read the nested list in place, then jump to the end of the field.
                            Parcel parcel2 = parcel;
                            // This creator's class loader is handed to readList so that parcelable
                            // elements inside the nested list can be resolved to classes.
                            ClassLoader classLoader = MapParcelCreator.class.getClassLoader();
                            // The helper's result is treated as the field's byte length, measured
                            // from the cursor position recorded on the next line.
                            int size = ViewUtils.readSize(parcel2, i4);
                            // Recorded before readList moves the cursor, so the field's end can be
                            // computed independently of how much readList consumes.
                            int dataPosition = parcel.dataPosition();
                            // A zero length means the field has no body: holes stays empty and
                            // start plus zero is already the field's end, so nothing needs to
                            // move.
                            if (size == 0) {
                                break;
                            } else {
                                parcel.readList(holes, classLoader);
                                // Jumping to start plus length puts the cursor at the field's end
                                // whatever readList consumed, for example a start of 100 and a
                                // length of 48 leave it at 148, ready for the next header.
                                parcel.setDataPosition(dataPosition + size);
                                break;
                            }
                        case 4:
                            f = ViewUtils.readFloat(parcel, i4);
                            break;
                        case 5:
                            i = ViewUtils.readIntField(parcel, i4);
                            break;
                        case 6:
                            i2 = ViewUtils.readIntField(parcel, i4);
                            break;
                        case 7:
                            f2 = ViewUtils.readFloat(parcel, i4);
                            break;
                        case 8:
                            z = ViewUtils.readBoolean(parcel, i4);
                            break;
                        case 9:
                            z2 = ViewUtils.readBoolean(parcel, i4);
                            break;
                        case 10:
                            z3 = ViewUtils.readBoolean(parcel, i4);
                            break;
                        case 11:
                            i3 = ViewUtils.readIntField(parcel, i4);
                            break;
                        case 12:
                            arrayList2 = ViewUtils.readParcelableList(parcel, i4, PatternItem.CREATOR);
                            break;
                        default:
                            // Unknown ids are skipped, so only ids 2 to 12 influence the polygon.
                            ViewUtils.skipField(parcel, i4);
                            break;
                    }
                }
                ViewUtils.finishRead(parcel, v);
                // holes goes second, right after the point list, matching its id 3; the remaining
                // arguments run from id 4 to id 12 in order.
                return new PolygonOptions(arrayList, holes, f, i, i2, f2, z, z2, z3, i3, arrayList2);
            }
            // Constructor arguments follow ids 2 to 13 in order; the three lists stay null when
            // absent, unlike the polygon case where the id 3 list is pre-created.
            case 6: {
                int v = ViewUtils.readHeader(parcel);
                ArrayList arrayList = null;
                ArrayList arrayList2 = null;
                ArrayList arrayList3 = null;
                Cap cap = null;
                Cap cap2 = null;
                float f = 0.0f;
                float f2 = 0.0f;
                int i = 0;
                int i2 = 0;
                boolean z = false;
                boolean z2 = false;
                boolean z3 = false;
                while (parcel.dataPosition() < v) {
                    int i3 = parcel.readInt();
                    switch ((char) i3) {
                        case 2:
                            arrayList = ViewUtils.readParcelableList(parcel, i3, LatLng.CREATOR);
                            break;
                        case 3:
                            f = ViewUtils.readFloat(parcel, i3);
                            break;
                        case 4:
                            i = ViewUtils.readIntField(parcel, i3);
                            break;
                        case 5:
                            f2 = ViewUtils.readFloat(parcel, i3);
                            break;
                        case 6:
                            z = ViewUtils.readBoolean(parcel, i3);
                            break;
                        case 7:
                            z2 = ViewUtils.readBoolean(parcel, i3);
                            break;
                        case 8:
                            z3 = ViewUtils.readBoolean(parcel, i3);
                            break;
                        case 9:
                            // Ids 9 and 10 both decode a Cap through Cap.CREATOR into separate
                            // locals, passed as consecutive constructor arguments; either stays
                            // null when its id is missing.
                            cap = (Cap) ViewUtils.readParcelable(parcel, i3, Cap.CREATOR);
                            break;
                        case 10:
                            cap2 = (Cap) ViewUtils.readParcelable(parcel, i3, Cap.CREATOR);
                            break;
                        case 11:
                            i2 = ViewUtils.readIntField(parcel, i3);
                            break;
                        case 12:
                            // Id 12 uses the same PatternItem list reader as the polygon case's id
                            // 12.
                            arrayList2 = ViewUtils.readParcelableList(parcel, i3, PatternItem.CREATOR);
                            break;
                        case 13:
                            // Id 13 holds StyleSpan elements decoded through StyleSpan.CREATOR;
                            // the list stays null when the id is absent.
                            arrayList3 = ViewUtils.readParcelableList(parcel, i3, StyleSpan.CREATOR);
                            break;
                        default:
                            ViewUtils.skipField(parcel, i3);
                            break;
                    }
                }
                ViewUtils.finishRead(parcel, v);
                return new PolylineOptions(arrayList, f, i, f2, z, z2, z3, cap, cap2, i2, arrayList2, arrayList3);
            }
            // Only a binder at id 2 is read; if it is missing StampStyle is built with null.
            case 7: {
                int v = ViewUtils.readHeader(parcel);
                IBinder iBinder = null;
                while (parcel.dataPosition() < v) {
                    int i = parcel.readInt();
                    if ((char) i != 2) {
                        ViewUtils.skipField(parcel, i);
                    } else {
                        iBinder = ViewUtils.readBinder(parcel, i);
                    }
                }
                ViewUtils.finishRead(parcel, v);
                return new StampStyle(iBinder);
            }
            // Three floats at ids 2, 3 and 4, each 0.0 when absent.
            case 8: {
                int v = ViewUtils.readHeader(parcel);
                float f = 0.0f;
                float f2 = 0.0f;
                float f3 = 0.0f;
                while (parcel.dataPosition() < v) {
                    int i = parcel.readInt();
                    int fieldId = (char) i;
                    if (fieldId == 2) {
                        f = ViewUtils.readFloat(parcel, i);
                    } else if (fieldId == 3) {
                        f3 = ViewUtils.readFloat(parcel, i);
                    } else if (fieldId != 4) {
                        ViewUtils.skipField(parcel, i);
                    } else {
                        // Id 4 lands in f2 while id 3 lands in f3, so the local names run out of
                        // id order.
                        f2 = ViewUtils.readFloat(parcel, i);
                    }
                }
                ViewUtils.finishRead(parcel, v);
                // Arguments run in id order 2, 3, 4, which is why the call passes f, f3, f2;
                // swapping the last two locals would exchange two camera values.
                return new StreetViewPanoramaCamera(f, f3, f2);
            }
            // Reads a string from id 2 and a float from id 3, passed to the constructor in that
            // order; the string stays null and the float 0.0 when absent.
            case 9: {
                int v = ViewUtils.readHeader(parcel);
                float f = 0.0f;
                String str = null;
                while (parcel.dataPosition() < v) {
                    int i = parcel.readInt();
                    int fieldId = (char) i;
                    if (fieldId == 2) {
                        str = ViewUtils.readString(parcel, i);
                    } else if (fieldId != 3) {
                        ViewUtils.skipField(parcel, i);
                    } else {
                        f = ViewUtils.readFloat(parcel, i);
                    }
                }
                ViewUtils.finishRead(parcel, v);
                return new StreetViewPanoramaLink(str, f);
            }
            // Id 2 is an array of links read with readParcelableArray, id 3 a LatLng, id 4 a
            // string; all three stay null when missing and are passed in id order.
            case 10: {
                int v = ViewUtils.readHeader(parcel);
                StreetViewPanoramaLink[] streetViewPanoramaLinkArr = null;
                LatLng latLng = null;
                String str = null;
                while (parcel.dataPosition() < v) {
                    int i = parcel.readInt();
                    int fieldId = (char) i;
                    if (fieldId == 2) {
                        // The array comes back untyped and is cast to StreetViewPanoramaLink[]
                        // after decoding with that class's CREATOR.
                        streetViewPanoramaLinkArr = (StreetViewPanoramaLink[]) ViewUtils.readParcelableArray(parcel, i, StreetViewPanoramaLink.CREATOR);
                    } else if (fieldId == 3) {
                        latLng = (LatLng) ViewUtils.readParcelable(parcel, i, LatLng.CREATOR);
                    } else if (fieldId != 4) {
                        ViewUtils.skipField(parcel, i);
                    } else {
                        str = ViewUtils.readString(parcel, i);
                    }
                }
                ViewUtils.finishRead(parcel, v);
                return new StreetViewPanoramaLocation(streetViewPanoramaLinkArr, latLng, str);
            }
            // Two floats at ids 2 and 3, each 0.0 when absent, passed in id order.
            case 11: {
                int v = ViewUtils.readHeader(parcel);
                float f = 0.0f;
                float f2 = 0.0f;
                while (parcel.dataPosition() < v) {
                    int i = parcel.readInt();
                    int fieldId = (char) i;
                    if (fieldId == 2) {
                        f = ViewUtils.readFloat(parcel, i);
                    } else if (fieldId != 3) {
                        ViewUtils.skipField(parcel, i);
                    } else {
                        f2 = ViewUtils.readFloat(parcel, i);
                    }
                }
                ViewUtils.finishRead(parcel, v);
                return new StreetViewPanoramaOrientation(f, f2);
            }
            // A single int at id 2; a parcel without it produces StreetViewSource(0).
            case 12: {
                int v = ViewUtils.readHeader(parcel);
                int i = 0;
                while (parcel.dataPosition() < v) {
                    int i2 = parcel.readInt();
                    if ((char) i2 != 2) {
                        ViewUtils.skipField(parcel, i2);
                    } else {
                        i = ViewUtils.readIntField(parcel, i2);
                    }
                }
                ViewUtils.finishRead(parcel, v);
                return new StreetViewSource(i);
            }
            // Id 2 is tested first and every other id is handled inside its else branch; the ids
            // map to a float (2), two ints (3 and 4), a boolean (5) and a StampStyle (6), in
            // constructor order.
            case 13: {
                int v = ViewUtils.readHeader(parcel);
                float f = 0.0f;
                int i = 0;
                int i2 = 0;
                boolean z = false;
                StampStyle stampStyle = null;
                while (parcel.dataPosition() < v) {
                    int i3 = parcel.readInt();
                    int fieldId = (char) i3;
                    if (fieldId != 2) {
                        if (fieldId == 3) {
                            i = ViewUtils.readIntField(parcel, i3);
                        } else if (fieldId == 4) {
                            i2 = ViewUtils.readIntField(parcel, i3);
                        } else if (fieldId == 5) {
                            z = ViewUtils.readBoolean(parcel, i3);
                        } else if (fieldId != 6) {
                            ViewUtils.skipField(parcel, i3);
                        } else {
                            // Id 6 nests a StampStyle decoded via StampStyle.CREATOR, and it stays
                            // null when the id is missing.
                            stampStyle = (StampStyle) ViewUtils.readParcelable(parcel, i3, StampStyle.CREATOR);
                        }
                    } else {
                        f = ViewUtils.readFloat(parcel, i3);
                    }
                }
                ViewUtils.finishRead(parcel, v);
                return new StrokeStyle(f, i, i2, z, stampStyle);
            }
            // A StrokeStyle at id 2 and a double at id 3; a missing id 3 gives 0.0 and a missing
            // id 2 gives null.
            case 14: {
                int v = ViewUtils.readHeader(parcel);
                StrokeStyle strokeStyle = null;
                double d = 0.0;
                while (parcel.dataPosition() < v) {
                    int i = parcel.readInt();
                    int fieldId = (char) i;
                    if (fieldId == 2) {
                        strokeStyle = (StrokeStyle) ViewUtils.readParcelable(parcel, i, StrokeStyle.CREATOR);
                    } else if (fieldId != 3) {
                        ViewUtils.skipField(parcel, i);
                    } else {
                        d = ViewUtils.readDouble(parcel, i);
                    }
                }
                ViewUtils.finishRead(parcel, v);
                return new StyleSpan(strokeStyle, d);
            }
            // Ints at ids 2 and 3 and a byte array at id 4, whose local stays null if absent.
            case 15: {
                int v = ViewUtils.readHeader(parcel);
                int i = 0;
                int i2 = 0;
                byte[] bArr = null;
                while (parcel.dataPosition() < v) {
                    int i3 = parcel.readInt();
                    int fieldId = (char) i3;
                    if (fieldId == 2) {
                        i = ViewUtils.readIntField(parcel, i3);
                    } else if (fieldId == 3) {
                        i2 = ViewUtils.readIntField(parcel, i3);
                    } else if (fieldId != 4) {
                        ViewUtils.skipField(parcel, i3);
                    } else {
                        bArr = ViewUtils.readByteArray(parcel, i3);
                    }
                }
                ViewUtils.finishRead(parcel, v);
                // The constructor takes the byte array first, so id 4 leads and ids 2 and 3
                // follow, as in Tile(bArr, i, i2).
                return new Tile(bArr, i, i2);
            }
            // Most ids here carry single bytes; constructor arguments follow ids 2 to 21 in order.
            case 16: {
                int v = ViewUtils.readHeader(parcel);
                CameraPosition cameraPosition = null;
                LatLngBounds latLngBounds = null;
                String str = null;
                // Every byte option starts at -1 rather than 0, so an absent id stays
                // distinguishable from one written as 0.
                byte b = -1;
                byte b2 = -1;
                // i (id 4) is the only plain int and defaults to 0 when absent.
                int i = 0;
                byte b3 = -1;
                byte b4 = -1;
                byte b5 = -1;
                byte b6 = -1;
                byte b7 = -1;
                byte b8 = -1;
                byte b9 = -1;
                byte b10 = -1;
                byte b11 = -1;
                byte b12 = -1;
                // f, f2 and num are boxed so that absent ids 16, 17 and 20 reach the constructor
                // as null instead of 0.
                Float f = null;
                Float f2 = null;
                Integer num = null;
                while (parcel.dataPosition() < v) {
                    int i2 = parcel.readInt();
                    switch ((char) i2) {
                        case 2:
                            b = ViewUtils.readByte(parcel, i2);
                            break;
                        case 3:
                            b2 = ViewUtils.readByte(parcel, i2);
                            break;
                        case 4:
                            i = ViewUtils.readIntField(parcel, i2);
                            break;
                        case 5:
                            cameraPosition = (CameraPosition) ViewUtils.readParcelable(parcel, i2, CameraPosition.CREATOR);
                            break;
                        case 6:
                            b3 = ViewUtils.readByte(parcel, i2);
                            break;
                        case 7:
                            b4 = ViewUtils.readByte(parcel, i2);
                            break;
                        case 8:
                            b5 = ViewUtils.readByte(parcel, i2);
                            break;
                        case 9:
                            b6 = ViewUtils.readByte(parcel, i2);
                            break;
                        case 10:
                            b7 = ViewUtils.readByte(parcel, i2);
                            break;
                        case 11:
                            b8 = ViewUtils.readByte(parcel, i2);
                            break;
                        case 12:
                            b9 = ViewUtils.readByte(parcel, i2);
                            break;
                        // No case exists for id 13, so a header with that id reaches the default
                        // branch and is skipped like any unknown id.
                        case 14:
                            b10 = ViewUtils.readByte(parcel, i2);
                            break;
                        case 15:
                            b11 = ViewUtils.readByte(parcel, i2);
                            break;
                        case 16:
                            f = ViewUtils.readFloatObject(parcel, i2);
                            break;
                        case 17:
                            f2 = ViewUtils.readFloatObject(parcel, i2);
                            break;
                        case 18:
                            latLngBounds = (LatLngBounds) ViewUtils.readParcelable(parcel, i2, LatLngBounds.CREATOR);
                            break;
                        case 19:
                            b12 = ViewUtils.readByte(parcel, i2);
                            break;
                        case 20:
                            num = ViewUtils.readIntObject(parcel, i2);
                            break;
                        case 21:
                            str = ViewUtils.readString(parcel, i2);
                            break;
                        default:
                            ViewUtils.skipField(parcel, i2);
                            break;
                    }
                }
                ViewUtils.finishRead(parcel, v);
                // The argument list skips id 13 as the switch does: b9 is id 12, b10 id 14, b11 id
                // 15, then the Floats, the bounds, b12 (id 19), num and str.
                return new GoogleMapOptions(b, b2, i, cameraPosition, b3, b4, b5, b6, b7, b8, b9, b10, b11, f, f2, latLngBounds, b12, num, str);
            }
            // Ids 2 to 11 map onto the constructor in order; the camera, string, LatLng, Integer
            // and source stay null when absent.
            case 17: {
                int v = ViewUtils.readHeader(parcel);
                StreetViewPanoramaCamera streetViewPanoramaCamera = null;
                String str = null;
                LatLng latLng = null;
                Integer num = null;
                StreetViewSource streetViewSource = null;
                // Unlike the map options case, these five byte options default to 0, so an absent
                // id passes 0.
                byte b = 0;
                byte b2 = 0;
                byte b3 = 0;
                byte b4 = 0;
                byte b5 = 0;
                while (parcel.dataPosition() < v) {
                    int i = parcel.readInt();
                    switch ((char) i) {
                        case 2:
                            streetViewPanoramaCamera = (StreetViewPanoramaCamera) ViewUtils.readParcelable(parcel, i, StreetViewPanoramaCamera.CREATOR);
                            break;
                        case 3:
                            str = ViewUtils.readString(parcel, i);
                            break;
                        case 4:
                            latLng = (LatLng) ViewUtils.readParcelable(parcel, i, LatLng.CREATOR);
                            break;
                        case 5:
                            num = ViewUtils.readIntObject(parcel, i);
                            break;
                        case 6:
                            b = ViewUtils.readByte(parcel, i);
                            break;
                        case 7:
                            b2 = ViewUtils.readByte(parcel, i);
                            break;
                        case 8:
                            b3 = ViewUtils.readByte(parcel, i);
                            break;
                        case 9:
                            b4 = ViewUtils.readByte(parcel, i);
                            break;
                        case 10:
                            b5 = ViewUtils.readByte(parcel, i);
                            break;
                        case 11:
                            // Id 11 nests a StreetViewSource, the class that case 12 builds,
                            // decoded here via StreetViewSource.CREATOR.
                            streetViewSource = (StreetViewSource) ViewUtils.readParcelable(parcel, i, StreetViewSource.CREATOR);
                            break;
                        default:
                            ViewUtils.skipField(parcel, i);
                            break;
                    }
                }
                ViewUtils.finishRead(parcel, v);
                return new StreetViewPanoramaOptions(streetViewPanoramaCamera, str, latLng, num, b, b2, b3, b4, b5, streetViewSource);
            }
            // Arguments follow ids 2 to 12 in order; ids 8, 10 and 12 each decode a zzbe and id 4
            // a zznb, each through that class's CREATOR.
            case 18: {
                int v = ViewUtils.readHeader(parcel);
                zznb entry = null;
                String str = null;
                String str2 = null;
                String str3 = null;
                zzbe detail = null;
                zzbe detail2 = null;
                zzbe detail3 = null;
                boolean z = false;
                // The three longs from ids 5, 9 and 11 start at 0 and the boolean at id 6 starts
                // false.
                long j = 0;
                long j2 = 0;
                long j3 = 0;
                while (parcel.dataPosition() < v) {
                    int i = parcel.readInt();
                    switch ((char) i) {
                        case 2:
                            str = ViewUtils.readString(parcel, i);
                            break;
                        case 3:
                            str2 = ViewUtils.readString(parcel, i);
                            break;
                        case 4:
                            // zznb is the class case 24 builds; here it is decoded through
                            // zznb.CREATOR and stays null if id 4 is absent.
                            entry = (zznb) ViewUtils.readParcelable(parcel, i, zznb.CREATOR);
                            break;
                        case 5:
                            j = ViewUtils.readLong(parcel, i);
                            break;
                        case 6:
                            z = ViewUtils.readBoolean(parcel, i);
                            break;
                        case 7:
                            str3 = ViewUtils.readString(parcel, i);
                            break;
                        case 8:
                            detail = (zzbe) ViewUtils.readParcelable(parcel, i, zzbe.CREATOR);
                            break;
                        case 9:
                            j2 = ViewUtils.readLong(parcel, i);
                            break;
                        case 10:
                            detail2 = (zzbe) ViewUtils.readParcelable(parcel, i, zzbe.CREATOR);
                            break;
                        case 11:
                            j3 = ViewUtils.readLong(parcel, i);
                            break;
                        case 12:
                            detail3 = (zzbe) ViewUtils.readParcelable(parcel, i, zzbe.CREATOR);
                            break;
                        default:
                            ViewUtils.skipField(parcel, i);
                            break;
                    }
                }
                ViewUtils.finishRead(parcel, v);
                return new zzae(str, str2, entry, j, z, str3, detail, j2, detail2, j3, detail3);
            }
            // Reads its bundle from id 1, whereas the next case reads from id 2, so a bundle
            // written under the other id would be skipped here.
            case 19: {
                int v = ViewUtils.readHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < v) {
                    int i = parcel.readInt();
                    if ((char) i != 1) {
                        ViewUtils.skipField(parcel, i);
                    } else {
                        bundle = ViewUtils.readBundle(parcel, i);
                    }
                }
                ViewUtils.finishRead(parcel, v);
                // If id 1 never appears the bundle stays null and is passed on as null.
                return new zzaj(bundle);
            }
            // Same shape as the previous case but keyed on id 2; any other id, id 1 included, is
            // skipped.
            case 20: {
                int v = ViewUtils.readHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < v) {
                    int i = parcel.readInt();
                    if ((char) i != 2) {
                        ViewUtils.skipField(parcel, i);
                    } else {
                        bundle = ViewUtils.readBundle(parcel, i);
                    }
                }
                ViewUtils.finishRead(parcel, v);
                return new zzaz(bundle);
            }
            // Id 2 is checked first with the other ids nested in its else branch; constructor
            // arguments follow ids 2 to 5 in order.
            case 21: {
                int v = ViewUtils.readHeader(parcel);
                long j = 0;
                String str = null;
                zzaz bundleWrapper = null;
                String str2 = null;
                while (parcel.dataPosition() < v) {
                    int i = parcel.readInt();
                    int fieldId = (char) i;
                    if (fieldId != 2) {
                        if (fieldId == 3) {
                            // Id 3 nests a zzaz, the class case 20 builds, decoded through
                            // zzaz.CREATOR.
                            bundleWrapper = (zzaz) ViewUtils.readParcelable(parcel, i, zzaz.CREATOR);
                        } else if (fieldId == 4) {
                            str2 = ViewUtils.readString(parcel, i);
                        } else if (fieldId != 5) {
                            ViewUtils.skipField(parcel, i);
                        } else {
                            j = ViewUtils.readLong(parcel, i);
                        }
                    } else {
                        str = ViewUtils.readString(parcel, i);
                    }
                }
                ViewUtils.finishRead(parcel, v);
                return new zzbe(str, bundleWrapper, str2, j);
            }
            // Reads a string from id 1, a long from id 2 and an int from id 3.
            case 22: {
                int v = ViewUtils.readHeader(parcel);
                String str = null;
                int i = 0;
                long j = 0;
                while (parcel.dataPosition() < v) {
                    int i2 = parcel.readInt();
                    char c = (char) i2;
                    if (c == 1) {
                        str = ViewUtils.readString(parcel, i2);
                    } else if (c == 2) {
                        j = ViewUtils.readLong(parcel, i2);
                    } else if (c != 3) {
                        ViewUtils.skipField(parcel, i2);
                    } else {
                        i = ViewUtils.readIntField(parcel, i2);
                    }
                }
                ViewUtils.finishRead(parcel, v);
                // The constructor takes (id 1, id 3, id 2): the int from id 3 comes before the
                // long from id 2, so the order differs from the id order.
                return new zzmh(str, i, j);
            }
            // Arguments follow ids 2 to 35 in order; ids 17, 20 and 33 have no case and are
            // skipped by the default branch.
            case 23: {
                int v = ViewUtils.readHeader(parcel);
                // j (id 11) starts at -2147483648L rather than 0, so a parcel without id 11 passes
                // that value on.
                long j = -2147483648L;
                // The strings for ids 25, 26 and 31 start as non-null values, unlike the other
                // strings in this case, which start null.
                String str = "";
                String str2 = "";
                String str3 = "";
                long j2 = 0L;
                long j3 = 0L;
                long j4 = 0L;
                long j5 = 0L;
                long j6 = 0L;
                long j7 = 0L;
                long j8 = 0L;
                // z (id 9) and z2 (id 16) default to true and i (id 30) to 100; all other scalars
                // here start at 0 or false.
                boolean z = true;
                boolean z2 = true;
                int i = 100;
                boolean z3 = false;
                int i2 = 0;
                boolean z4 = false;
                boolean z5 = false;
                int i3 = 0;
                String str4 = null;
                String str5 = null;
                String str6 = null;
                String str7 = null;
                String str8 = null;
                String str9 = null;
                String str10 = null;
                // bool is a boxed Boolean so that id 21 can deliver null as well as true or false.
                Boolean bool = null;
                ArrayList list = null;
                String str11 = null;
                String str12 = null;
                String str13 = null;
                while (parcel.dataPosition() < v) {
                    int i4 = parcel.readInt();
                    switch ((char) i4) {
                        case 2:
                            str4 = ViewUtils.readString(parcel, i4);
                            break;
                        case 3:
                            str5 = ViewUtils.readString(parcel, i4);
                            break;
                        case 4:
                            str6 = ViewUtils.readString(parcel, i4);
                            break;
                        case 5:
                            str7 = ViewUtils.readString(parcel, i4);
                            break;
                        case 6:
                            j2 = ViewUtils.readLong(parcel, i4);
                            break;
                        case 7:
                            j3 = ViewUtils.readLong(parcel, i4);
                            break;
                        case 8:
                            str8 = ViewUtils.readString(parcel, i4);
                            break;
                        case 9:
                            z = ViewUtils.readBoolean(parcel, i4);
                            break;
                        case 10:
                            z3 = ViewUtils.readBoolean(parcel, i4);
                            break;
                        case 11:
                            j = ViewUtils.readLong(parcel, i4);
                            break;
                        case 12:
                            str9 = ViewUtils.readString(parcel, i4);
                            break;
                        case 13:
                            j4 = ViewUtils.readLong(parcel, i4);
                            break;
                        case 14:
                            j5 = ViewUtils.readLong(parcel, i4);
                            break;
                        case 15:
                            i2 = ViewUtils.readIntField(parcel, i4);
                            break;
                        case 16:
                            z2 = ViewUtils.readBoolean(parcel, i4);
                            break;
                        case 18:
                            z4 = ViewUtils.readBoolean(parcel, i4);
                            break;
                        case 19:
                            str10 = ViewUtils.readString(parcel, i4);
                            break;
                        case 21: {
                            // Optional boolean: an empty field means absent.
                            int readSize = ViewUtils.readSize(parcel, i4);
                            if (readSize == 0) {
                                bool = null;
                                break;
                            } else {
                                // The size check confirms that the field holds the expected 4
                                // bytes before the int is read; any non-zero int, such as 2,
                                // becomes true and only 0 becomes false.
                                ViewUtils.checkSize(parcel, readSize, 4);
                                bool = Boolean.valueOf(parcel.readInt() != 0);
                                break;
                            }
                        }
                        case 22:
                            j6 = ViewUtils.readLong(parcel, i4);
                            break;
                        case 23:
                            // Id 23 is a list of strings and stays null when absent.
                            list = ViewUtils.readStringList(parcel, i4);
                            break;
                        case 24:
                            str11 = ViewUtils.readString(parcel, i4);
                            break;
                        case 25:
                            str = ViewUtils.readString(parcel, i4);
                            break;
                        case 26:
                            str2 = ViewUtils.readString(parcel, i4);
                            break;
                        case 27:
                            str12 = ViewUtils.readString(parcel, i4);
                            break;
                        case 28:
                            z5 = ViewUtils.readBoolean(parcel, i4);
                            break;
                        case 29:
                            j7 = ViewUtils.readLong(parcel, i4);
                            break;
                        case 30:
                            i = ViewUtils.readIntField(parcel, i4);
                            break;
                        case 31:
                            str3 = ViewUtils.readString(parcel, i4);
                            break;
                        case 32:
                            i3 = ViewUtils.readIntField(parcel, i4);
                            break;
                        case 34:
                            j8 = ViewUtils.readLong(parcel, i4);
                            break;
                        case 35:
                            str13 = ViewUtils.readString(parcel, i4);
                            break;
                        default:
                            ViewUtils.skipField(parcel, i4);
                            break;
                    }
                }
                ViewUtils.finishRead(parcel, v);
                // The call passes bool, from id 21, right after str10, from id 19, matching the
                // gap left by the missing id 20.
                return new zzo(str4, str5, str6, str7, j2, j3, str8, z, z3, j, str9, j4, j5, i2, z2, z4, str10, bool, j6, list, str11, str, str2, str12, z5, j7, i, str3, i3, j8, str13);
            }
            // Ids 1 to 8 map onto the constructor in order; ids 4, 5 and 8 use boxed readers, so
            // the Long, Float and Double can arrive as null while id 3's long defaults to 0.
            case 24: {
                int v = ViewUtils.readHeader(parcel);
                long j = 0;
                Float f = null;
                Long l = null;
                int i = 0;
                String str = null;
                String str2 = null;
                String str3 = null;
                Double d = null;
                while (parcel.dataPosition() < v) {
                    int i2 = parcel.readInt();
                    switch ((char) i2) {
                        case 1:
                            i = ViewUtils.readIntField(parcel, i2);
                            break;
                        case 2:
                            str = ViewUtils.readString(parcel, i2);
                            break;
                        case 3:
                            j = ViewUtils.readLong(parcel, i2);
                            break;
                        case 4:
                            l = ViewUtils.readLongObject(parcel, i2);
                            break;
                        case 5:
                            f = ViewUtils.readFloatObject(parcel, i2);
                            break;
                        case 6:
                            str2 = ViewUtils.readString(parcel, i2);
                            break;
                        case 7:
                            str3 = ViewUtils.readString(parcel, i2);
                            break;
                        case 8:
                            // readDoubleObject returns a Double, which stays null when id 8 is
                            // absent.
                            d = ViewUtils.readDoubleObject(parcel, i2);
                            break;
                        default:
                            ViewUtils.skipField(parcel, i2);
                            break;
                    }
                }
                ViewUtils.finishRead(parcel, v);
                return new zznb(i, str, j, l, f, str2, str3, d);
            }
            // Two ints at ids 1 and 2 and an Intent at id 3 decoded via Intent.CREATOR, all passed
            // in id order.
            case 25: {
                int v = ViewUtils.readHeader(parcel);
                int i = 0;
                int i2 = 0;
                Intent intent = null;
                while (parcel.dataPosition() < v) {
                    int i3 = parcel.readInt();
                    char c = (char) i3;
                    if (c == 1) {
                        i = ViewUtils.readIntField(parcel, i3);
                    } else if (c == 2) {
                        i2 = ViewUtils.readIntField(parcel, i3);
                    } else if (c != 3) {
                        ViewUtils.skipField(parcel, i3);
                    } else {
                        intent = (Intent) ViewUtils.readParcelable(parcel, i3, Intent.CREATOR);
                    }
                }
                ViewUtils.finishRead(parcel, v);
                return new zaa(i, i2, intent);
            }
            // Id 1 is a string list and id 2 a string; the constructor takes them in id order,
            // list first.
            case 26: {
                int v = ViewUtils.readHeader(parcel);
                String str = null;
                ArrayList list = null;
                while (parcel.dataPosition() < v) {
                    int i = parcel.readInt();
                    int fieldId = (char) i;
                    if (fieldId == 1) {
                        list = ViewUtils.readStringList(parcel, i);
                    } else if (fieldId != 2) {
                        ViewUtils.skipField(parcel, i);
                    } else {
                        str = ViewUtils.readString(parcel, i);
                    }
                }
                ViewUtils.finishRead(parcel, v);
                return new zag(list, str);
            }
            // An int at id 1 and a zat at id 2, decoded through zat.CREATOR; the zat stays null if
            // absent.
            case 27: {
                int v = ViewUtils.readHeader(parcel);
                int i = 0;
                zat innerValue = null;
                while (parcel.dataPosition() < v) {
                    int i2 = parcel.readInt();
                    int fieldId = (char) i2;
                    if (fieldId == 1) {
                        i = ViewUtils.readIntField(parcel, i2);
                    } else if (fieldId != 2) {
                        ViewUtils.skipField(parcel, i2);
                    } else {
                        innerValue = (zat) ViewUtils.readParcelable(parcel, i2, zat.CREATOR);
                    }
                }
                ViewUtils.finishRead(parcel, v);
                return new zai(i, innerValue);
            }
            // An int at id 1, a ConnectionResult at id 2 and a zav at id 3, each decoded through
            // its class's CREATOR and passed in id order.
            case 28: {
                int v = ViewUtils.readHeader(parcel);
                int i = 0;
                ConnectionResult connectionResult = null;
                zav innerValue = null;
                while (parcel.dataPosition() < v) {
                    int i2 = parcel.readInt();
                    char c = (char) i2;
                    if (c == 1) {
                        i = ViewUtils.readIntField(parcel, i2);
                    } else if (c == 2) {
                        connectionResult = (ConnectionResult) ViewUtils.readParcelable(parcel, i2, ConnectionResult.CREATOR);
                    } else if (c != 3) {
                        ViewUtils.skipField(parcel, i2);
                    } else {
                        innerValue = (zav) ViewUtils.readParcelable(parcel, i2, zav.CREATOR);
                    }
                }
                ViewUtils.finishRead(parcel, v);
                return new zak(i, connectionResult, innerValue);
            }
            // Any type outside 0 to 28 ends up here; this branch calls neither readHeader nor
            // finishRead and lets the BadgeState.State constructor read the parcel from the
            // current cursor itself.
            default: {
                return new BadgeState.State(parcel);
            }
        }

    }
}
