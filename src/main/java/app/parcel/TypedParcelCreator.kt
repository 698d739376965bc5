/*
 * Turns Parcel data back into objects for a set of sharing, chart and sign-in types, choosing the
 * type by an integer kind fixed when the creator is built. Kinds 0 to 13 hand the whole parcel to
 * the target class's own Parcel constructor. Kinds 15 to 28, and any other kind, walk a
 * field-tagged layout through the ViewUtils readers: read an end position, then loop over field
 * headers, match each header's low 16 bits to a field id, store the value, skip unknown ids, and
 * check the final position before building the object. newArray uses the same kind-to-type mapping
 * for typed arrays.
 */
package app.parcel

import android.accounts.Account
import android.app.PendingIntent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import app.layout.util.CommonUtils
import co.sytalia.windylite.util.ViewUtils

import com.facebook.share.model.CameraEffectArguments
import com.facebook.share.model.CameraEffectTextures
import com.facebook.share.model.GameRequestContent
import com.facebook.share.model.ShareCameraEffectContent
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareMediaContent
import com.facebook.share.model.ShareMessengerURLActionButton
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.github.mikephil.charting.data.Entry
import com.google.android.gms.auth.api.accounttransfer.DeviceMetaData
import com.google.android.gms.auth.api.accounttransfer.zzo
import com.google.android.gms.auth.api.accounttransfer.zzs
import com.google.android.gms.auth.api.accounttransfer.zzu
import com.google.android.gms.auth.api.accounttransfer.zzw
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.credentials.IdToken
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException

import java.util.ArrayList
import java.util.HashSet

/**
 * One Parcelable.Creator whose behaviour is picked by kind. createFromParcel and newArray must map
 * every kind to the same type, or arrays and elements would disagree.
 */
public class TypedParcelCreator(

    public val kind: Int,
) : Parcelable.Creator<Any> {
    /**
     * Returns a new object of the type picked by kind, read from the parcel's current position.
     * For field-tagged kinds, a field absent from the data keeps its default: 0 for Int and Long,
     * false for Boolean, null for objects. If an id appears twice, the later value overwrites the
     * earlier one. Any kind without its own branch, such as 14 or 29, falls to the last branch and
     * is read as a GetSignInIntentRequest.
     */
    public override fun createFromParcel(parcel: Parcel): Any {
        // Reads kind through the explicit outer receiver, so it is the creator's own immutable
        // constructor value; it cannot change between calls.
        when (this@TypedParcelCreator.kind) {
            // Kinds 0 to 13 leave all reading, including where the parcel position ends up, to the
            // target class's constructor that takes a Parcel.
            0 -> return CameraEffectArguments(parcel)
            1 -> return CameraEffectTextures(parcel)
            2 -> return GameRequestContent(parcel)
            3 -> return ShareCameraEffectContent(parcel)
            4 -> return ShareHashtag(parcel)
            5 -> return ShareLinkContent(parcel)
            6 -> return ShareMediaContent(parcel)
            7 -> return ShareMessengerURLActionButton(parcel)
            8 -> return SharePhoto(parcel)
            9 -> return SharePhotoContent(parcel)
            10 -> return ShareStoryContent(parcel)
            11 -> return ShareVideo(parcel)
            12 -> return ShareVideoContent(parcel)
            13 -> return Entry(parcel)
            15 -> {
                // parseEnd is treated as an absolute parcel position: the loop below runs while
                // dataPosition is before it, and the result is only built if reading stops exactly
                // on it.
                val parseEnd: Int = ViewUtils.readHeaderSize(parcel)
                // Records which field ids were actually present and is handed to the zzo
                // constructor, so an absent field can be told apart from one that was written with
                // its default value. HashSet ignores repeats, so a duplicated id is listed once.
                val set: MutableSet<Int> = HashSet<Int>()
                var list: ArrayList<zzu>? = null
                var parcelable: zzs? = null
                var intField: Int = 0
                var intField2: Int = 0
                // The loop has no other exit, so every branch, including the skip for unknown ids,
                // has to move dataPosition forward past its field.
                while (parcel.dataPosition() < parseEnd) {
                    // The whole header int is kept and passed to each reader. Only its low part
                    // picks the field here; whatever the upper bits hold is interpreted by the
                    // ViewUtils reader, not by this code.
                    val headerSize: Int = parcel.readInt()
                    // Int.toChar keeps only the low 16 bits, so for example a header of 0x00040002
                    // selects field id 2 and the upper bits play no part in choosing the branch.
                    when (headerSize.toChar()) {
                        '\u0001' -> {
                            // Field 1 goes into intField2 and field 3 into intField; the zzo
                            // constructor takes them in that order, with field 1 first.
                            intField2 = ViewUtils.readIntField(parcel, headerSize)
                            set.add(1)
                        }
                        '\u0002' -> {
                            // Element decoding is left to zzu.CREATOR, so nested zzu records
                            // follow whatever format that creator reads.
                            list = ViewUtils.readTypedListField(parcel, headerSize, zzu.CREATOR)
                            set.add(2)
                        }
                        '\u0003' -> {
                            intField = ViewUtils.readIntField(parcel, headerSize)
                            set.add(3)
                        }
                        '\u0004' -> {
                            // The reader returns a general Parcelable, so it is cast to the
                            // nullable zzs. A missing field 4 leaves parcelable null.
                            parcelable =
                                ViewUtils.readParcelableField(parcel, headerSize, zzs.CREATOR) as zzs?
                            set.add(4)
                        }
                        else -> ViewUtils.skipUnknownField(parcel, headerSize)
                    }
                }
                // Reaching parseEnd exactly is the only success case. The loop already stops at or
                // past it, so a mismatch here means the last field was read beyond the allowed
                // end.
                if (parcel.dataPosition() == parseEnd) {
                    // Constructor order is set, field 1, field 2, field 3, field 4, which differs
                    // from the variable names: intField2 comes before intField.
                    return zzo(
                        set, intField2,
                        list, intField, parcelable,
                    )
                }
                // Example: with parseEnd 120 and a last field that leaves the position at 124,
                // this throws with a message built from the text and 120, together with the
                // parcel. No partial object is returned.
                throw ParseException(CommonUtils.concatStringInt("Overread allowed size end=", parseEnd), parcel)
            }
            // Kind 16 reads one int and five string lists, and does not track which fields were
            // present.
            16 -> {
                val parseEnd: Int = ViewUtils.readHeaderSize(parcel)
                var list: ArrayList<String>? = null
                var list2: ArrayList<String>? = null
                var list3: ArrayList<String>? = null
                var list4: ArrayList<String>? = null
                var list5: ArrayList<String>? = null
                var intField: Int = 0
                // Ids 1 to 6 map in order to intField and list to list5. Any other id is skipped.
                while (parcel.dataPosition() < parseEnd) {
                    val headerSize: Int = parcel.readInt()
                    when (headerSize.toChar()) {
                        '\u0001' -> {
                            intField = ViewUtils.readIntField(parcel, headerSize)
                        }
                        '\u0002' -> {
                            list = ViewUtils.readStringListField(parcel, headerSize)
                        }
                        '\u0003' -> {
                            list2 = ViewUtils.readStringListField(parcel, headerSize)
                        }
                        '\u0004' -> {
                            list3 = ViewUtils.readStringListField(parcel, headerSize)
                        }
                        '\u0005' -> {
                            list4 = ViewUtils.readStringListField(parcel, headerSize)
                        }
                        '\u0006' -> {
                            list5 = ViewUtils.readStringListField(parcel, headerSize)
                        }
                        else -> ViewUtils.skipUnknownField(parcel, headerSize)
                    }
                }
                // Here the end check is delegated to ViewUtils.checkEnd, rather than the inline
                // comparison used by kinds 15, 17 and 18.
                ViewUtils.checkEnd(parcel, parseEnd)
                // Arguments follow field ids 1 to 6 in order. A list whose field was absent is
                // passed as null, not as an empty list.
                return zzs(intField, list, list2, list3, list4, list5)
            }
            // Kind 17 tracks presence like kind 15. It reads an int, one nested zzw and three
            // strings.
            17 -> {
                val parseEnd: Int = ViewUtils.readHeaderSize(parcel)
                // The ids added here, 1 to 5, become the first constructor argument of zzu.
                val set: MutableSet<Int> = HashSet<Int>()
                var intField: Int = 0
                var parcelable: zzw? = null
                var str: String? = null
                var str2: String? = null
                var str3: String? = null
                while (parcel.dataPosition() < parseEnd) {
                    val headerSize: Int = parcel.readInt()
                    when (headerSize.toChar()) {
                        '\u0001' -> {
                            intField = ViewUtils.readIntField(parcel, headerSize)
                            set.add(1)
                        }
                        '\u0002' -> {
                            // Nested decoding uses zzw.CREATOR, so how field 2 is read depends on
                            // that creator.
                            parcelable = ViewUtils.readParcelableField(parcel, headerSize, zzw.CREATOR) as zzw?
                            set.add(2)
                        }
                        '\u0003' -> {
                            str = ViewUtils.readStringField(parcel, headerSize)
                            set.add(3)
                        }
                        '\u0004' -> {
                            str2 = ViewUtils.readStringField(parcel, headerSize)
                            set.add(4)
                        }
                        '\u0005' -> {
                            str3 = ViewUtils.readStringField(parcel, headerSize)
                            set.add(5)
                        }
                        else -> ViewUtils.skipUnknownField(parcel, headerSize)
                    }
                }
                // This is the same exact-end rule as kind 15: the object is built only when the
                // position lands exactly on parseEnd.
                if (parcel.dataPosition() == parseEnd) {
                    // Arguments run in field order 1 to 5 after the presence set.
                    return zzu(
                        set, intField, parcelable, str,
                        str2, str3,
                    )
                }
                // An overread fails the whole read with ParseException. None of the values already
                // collected are returned.
                throw ParseException(CommonUtils.concatStringInt("Overread allowed size end=", parseEnd), parcel)
            }
            // Kind 18 tracks presence for six fields: two ints, a string, a byte array, a
            // PendingIntent and a DeviceMetaData.
            18 -> {
                val parseEnd: Int = ViewUtils.readHeaderSize(parcel)
                // Filled with ids 1 to 6 as each field is seen, then passed first to zzw.
                val set: MutableSet<Int> = HashSet<Int>()
                var intField: Int = 0
                var str: String? = null
                var intField2: Int = 0
                var bArr: ByteArray? = null
                var pendingIntent: PendingIntent? = null
                var deviceMetaData: DeviceMetaData? = null
                while (parcel.dataPosition() < parseEnd) {
                    val headerSize: Int = parcel.readInt()
                    when (headerSize.toChar()) {
                        '\u0001' -> {
                            // Field 1 is stored in intField2 and field 3 in intField. The
                            // constructor puts field 1 right after the set, then field 2, then
                            // field 3.
                            intField2 = ViewUtils.readIntField(parcel, headerSize)
                            set.add(1)
                        }
                        '\u0002' -> {
                            str = ViewUtils.readStringField(parcel, headerSize)
                            set.add(2)
                        }
                        '\u0003' -> {
                            intField = ViewUtils.readIntField(parcel, headerSize)
                            set.add(3)
                        }
                        '\u0004' -> {
                            // A missing field 4 leaves bArr null rather than empty.
                            bArr = ViewUtils.readByteArrayField(parcel, headerSize)
                            set.add(4)
                        }
                        '\u0005' -> {
                            // PendingIntent is read through the platform's own CREATOR and cast to
                            // the nullable type.
                            pendingIntent =
                                ViewUtils.readParcelableField(parcel, headerSize, PendingIntent.CREATOR) as PendingIntent?
                            set.add(5)
                        }
                        '\u0006' -> {
                            // Nested metadata uses DeviceMetaData.CREATOR. If that creator is a
                            // TypedParcelCreator of kind 19, it reads through the kind 19 branch
                            // below.
                            deviceMetaData =
                                ViewUtils.readParcelableField(parcel, headerSize, DeviceMetaData.CREATOR) as DeviceMetaData?
                            set.add(6)
                        }
                        else -> ViewUtils.skipUnknownField(parcel, headerSize)
                    }
                }
                // The object is built only on an exact landing at parseEnd. Any overread falls
                // through to the throw.
                if (parcel.dataPosition() == parseEnd) {
                    // Constructor order is set, field 1 through field 6.
                    return zzw(
                        set, intField2, str, intField,
                        bArr, pendingIntent, deviceMetaData,
                    )
                }
                // Same failure as kinds 15 and 17: ParseException carrying parseEnd and the
                // parcel.
                throw ParseException(CommonUtils.concatStringInt("Overread allowed size end=", parseEnd), parcel)
            }
            // Kind 19 reads four plain values and builds DeviceMetaData. The constructor order is
            // not the same as the field id order.
            19 -> {
                val parseEnd: Int = ViewUtils.readHeaderSize(parcel)
                var z: Boolean = false
                var z2: Boolean = false
                // j holds field 3, a Long, and defaults to 0 when the field is absent.
                var j: Long = 0
                var intField: Int = 0
                while (parcel.dataPosition() < parseEnd) {
                    val headerSize: Int = parcel.readInt()
                    when (headerSize.toChar()) {
                        '\u0001' -> intField = ViewUtils.readIntField(parcel, headerSize)
                        '\u0002' -> z = ViewUtils.readBooleanField(parcel, headerSize)
                        '\u0003' -> j = ViewUtils.readLongField(parcel, headerSize)
                        '\u0004' -> z2 = ViewUtils.readBooleanField(parcel, headerSize)
                        else -> ViewUtils.skipUnknownField(parcel, headerSize)
                    }
                }
                // Field values are only used after checkEnd has run on the final position.
                ViewUtils.checkEnd(parcel, parseEnd)
                // Arguments are fields 1, 2, 4, 3: the Long from field 3 comes last, after the
                // second boolean from field 4.
                return DeviceMetaData(intField, z, z2, j)
            }
            // Kind 20 reads Credential from field ids 1 to 6, 9 and 10. Ids 7 and 8 have no
            // branch, so they are skipped like any unknown id.
            20 -> {
                val parseEnd: Int = ViewUtils.readHeaderSize(parcel)
                var str: String? = null
                var str2: String? = null
                var uri: Uri? = null
                // Field 4 is a typed list decoded by IdToken.CREATOR. The kind 24 branch below
                // reads the same two-string layout.
                var list: ArrayList<IdToken>? = null
                var str3: String? = null
                var str4: String? = null
                var str5: String? = null
                var str6: String? = null
                // Each branch assigns one variable, and a repeated id simply replaces the earlier
                // value.
                while (parcel.dataPosition() < parseEnd) {
                    val headerSize: Int = parcel.readInt()
                    when (headerSize.toChar()) {
                        '\u0001' -> {
                            str = ViewUtils.readStringField(parcel, headerSize)
                        }
                        '\u0002' -> {
                            str2 = ViewUtils.readStringField(parcel, headerSize)
                        }
                        '\u0003' -> {
                            uri = ViewUtils.readParcelableField(parcel, headerSize, Uri.CREATOR) as Uri?
                        }
                        '\u0004' -> {
                            list = ViewUtils.readTypedListField(parcel, headerSize, IdToken.CREATOR)
                        }
                        '\u0005' -> {
                            str3 = ViewUtils.readStringField(parcel, headerSize)
                        }
                        '\u0006' -> {
                            str4 = ViewUtils.readStringField(parcel, headerSize)
                        }
                        '\t' -> {
                            // '\t' and '\n' are the chars with codes 9 and 10, so they select
                            // field ids 9 and 10, not text characters.
                            str5 = ViewUtils.readStringField(parcel, headerSize)
                        }
                        '\n' -> {
                            str6 = ViewUtils.readStringField(parcel, headerSize)
                        }
                        else -> ViewUtils.skipUnknownField(parcel, headerSize)
                    }
                }
                // Checks that reading ended on parseEnd before building the Credential.
                ViewUtils.checkEnd(parcel, parseEnd)
                // Arguments follow field ids 1, 2, 3, 4, 5, 6, 9, 10 in that order.
                return Credential(str, str2, uri, list, str3, str4, str5, str6)
            }
            21 -> {
                val parseEnd: Int = ViewUtils.readHeaderSize(parcel)
                var z: Boolean = false
                var z2: Boolean = false
                var z3: Boolean = false
                // intField comes from id 0x3E8 and intField2 from id 4. The constructor takes the
                // 0x3E8 value first.
                var intField: Int = 0
                var intField2: Int = 0
                while (parcel.dataPosition() < parseEnd) {
                    val headerSize: Int = parcel.readInt()
                    when (headerSize.toChar()) {
                        '\u0001' -> z = ViewUtils.readBooleanField(parcel, headerSize)
                        '\u0002' -> z2 = ViewUtils.readBooleanField(parcel, headerSize)
                        '\u0003' -> z3 = ViewUtils.readBooleanField(parcel, headerSize)
                        '\u0004' -> intField2 = ViewUtils.readIntField(parcel, headerSize)
                        '\u03e8' -> intField = ViewUtils.readIntField(parcel, headerSize)
                        else -> ViewUtils.skipUnknownField(parcel, headerSize)
                    }
                }
                // Fails if the fields did not end exactly at parseEnd, before any object is made.
                ViewUtils.checkEnd(parcel, parseEnd)
                // Order is id 0x3E8, id 4, then the booleans from ids 1, 2, 3.
                return CredentialPickerConfig(
                    intField,
                    intField2, z, z2, z3,
                )
            }
            // Kind 22 reads a CredentialRequest. It includes two nested CredentialPickerConfig
            // values at ids 3 and 4 and an int at id 0x3E8.
            22 -> {
                val parseEnd: Int = ViewUtils.readHeaderSize(parcel)
                var z: Boolean = false
                var z2: Boolean = false
                var z3: Boolean = false
                // Both nested configs are decoded with CredentialPickerConfig.CREATOR. Either
                // stays null if its id is missing.
                var parcelable: CredentialPickerConfig? = null
                var parcelable2: CredentialPickerConfig? = null
                var array: Array<String>? = null
                var str: String? = null
                var str2: String? = null
                // Holds the value from id 0x3E8, which the constructor takes as its first
                // argument.
                var intField: Int = 0
                while (parcel.dataPosition() < parseEnd) {
                    val headerSize: Int = parcel.readInt()
                    when (headerSize.toChar()) {
                        '\u0001' -> z = ViewUtils.readBooleanField(parcel, headerSize)
                        '\u0002' -> array = ViewUtils.readStringArrayField(parcel, headerSize)
                        '\u0003' -> parcelable = ViewUtils.readParcelableField(parcel, headerSize, CredentialPickerConfig.CREATOR) as CredentialPickerConfig?
                        '\u0004' -> parcelable2 = ViewUtils.readParcelableField(parcel, headerSize, CredentialPickerConfig.CREATOR) as CredentialPickerConfig?
                        '\u0005' -> z2 = ViewUtils.readBooleanField(parcel, headerSize)
                        '\u0006' -> str = ViewUtils.readStringField(parcel, headerSize)
                        '\u0007' -> str2 = ViewUtils.readStringField(parcel, headerSize)
                        '\b' -> z3 = ViewUtils.readBooleanField(parcel, headerSize)
                        '\u03e8' -> intField = ViewUtils.readIntField(parcel, headerSize)
                        else -> ViewUtils.skipUnknownField(parcel, headerSize)
                    }
                }
                // Checks the end position before the result is assembled.
                ViewUtils.checkEnd(parcel, parseEnd)
                // Order is id 0x3E8, then ids 1 through 8 in sequence: z, array, the two configs,
                // z2, str, str2, z3.
                return CredentialRequest(
                    intField,
                    z,
                    array,
                    parcelable,
                    parcelable2,
                    z2,
                    str,
                    str2,
                    z3,
                )
            }
            // Kind 23 reads a HintRequest. Its single CredentialPickerConfig sits at id 1, and the
            // int sits at id 0x3E8.
            23 -> {
                val parseEnd: Int = ViewUtils.readHeaderSize(parcel)
                var z: Boolean = false
                var z2: Boolean = false
                var z3: Boolean = false
                var parcelable: CredentialPickerConfig? = null
                var array: Array<String>? = null
                var str: String? = null
                var str2: String? = null
                var intField: Int = 0
                while (parcel.dataPosition() < parseEnd) {
                    val headerSize: Int = parcel.readInt()
                    when (headerSize.toChar()) {
                        '\u0001' -> parcelable = ViewUtils.readParcelableField(parcel, headerSize, CredentialPickerConfig.CREATOR) as CredentialPickerConfig?
                        '\u0002' -> z = ViewUtils.readBooleanField(parcel, headerSize)
                        '\u0003' -> z2 = ViewUtils.readBooleanField(parcel, headerSize)
                        '\u0004' -> array = ViewUtils.readStringArrayField(parcel, headerSize)
                        '\u0005' -> z3 = ViewUtils.readBooleanField(parcel, headerSize)
                        '\u0006' -> str = ViewUtils.readStringField(parcel, headerSize)
                        '\u0007' -> str2 = ViewUtils.readStringField(parcel, headerSize)
                        '\u03e8' -> intField = ViewUtils.readIntField(parcel, headerSize)
                        else -> ViewUtils.skipUnknownField(parcel, headerSize)
                    }
                }
                // Checks that the parcel position ended on parseEnd.
                ViewUtils.checkEnd(parcel, parseEnd)
                // Order is id 0x3E8, then ids 1 to 7: config, z, z2, array, z3, str, str2.
                return HintRequest(
                    intField, parcelable, z, z2,
                    array, z3, str, str2,
                )
            }
            // Kind 24 reads two strings, from ids 1 and 2, into IdToken.
            24 -> {
                val parseEnd: Int = ViewUtils.readHeaderSize(parcel)
                var str: String? = null
                var str2: String? = null
                while (parcel.dataPosition() < parseEnd) {
                    val headerSize: Int = parcel.readInt()
                    when (headerSize.toChar()) {
                        '\u0001' -> str = ViewUtils.readStringField(parcel, headerSize)
                        '\u0002' -> str2 = ViewUtils.readStringField(parcel, headerSize)
                        else -> ViewUtils.skipUnknownField(parcel, headerSize)
                    }
                }
                ViewUtils.checkEnd(parcel, parseEnd)
                // Either string is null if its id was never seen.
                return IdToken(str, str2)
            }
            // Kind 25 reads an AuthorizationRequest: a Scope list, strings, booleans and an
            // Account.
            25 -> {
                val parseEnd: Int = ViewUtils.readHeaderSize(parcel)
                var z: Boolean = false
                var z2: Boolean = false
                var z3: Boolean = false
                var list: ArrayList<Scope>? = null
                var str: String? = null
                var parcelable: Account? = null
                var str2: String? = null
                var str3: String? = null
                while (parcel.dataPosition() < parseEnd) {
                    val headerSize: Int = parcel.readInt()
                    when (headerSize.toChar()) {
                        '\u0001' -> list = ViewUtils.readTypedListField(parcel, headerSize, Scope.CREATOR)
                        '\u0002' -> str = ViewUtils.readStringField(parcel, headerSize)
                        '\u0003' -> z = ViewUtils.readBooleanField(parcel, headerSize)
                        '\u0004' -> z2 = ViewUtils.readBooleanField(parcel, headerSize)
                        '\u0005' -> parcelable = ViewUtils.readParcelableField(parcel, headerSize, Account.CREATOR) as Account?
                        '\u0006' -> str2 = ViewUtils.readStringField(parcel, headerSize)
                        '\u0007' -> str3 = ViewUtils.readStringField(parcel, headerSize)
                        '\b' -> z3 = ViewUtils.readBooleanField(parcel, headerSize)
                        else -> ViewUtils.skipUnknownField(parcel, headerSize)
                    }
                }
                // Checks the end position once all fields have been read.
                ViewUtils.checkEnd(parcel, parseEnd)
                // Arguments follow ids 1 to 8 in order: list, str, z, z2, Account, str2, str3, z3.
                return AuthorizationRequest(
                    list, str, z,
                    z2, parcelable, str2, str3, z3,
                )
            }
            // Kind 26 reads an AuthorizationResult from ids 1 to 6: three strings, a string list,
            // a GoogleSignInAccount and a PendingIntent.
            26 -> {
                val parseEnd: Int = ViewUtils.readHeaderSize(parcel)
                var str: String? = null
                var str2: String? = null
                var str3: String? = null
                var list: ArrayList<String>? = null
                var googleSignInAccount: GoogleSignInAccount? = null
                var pendingIntent: PendingIntent? = null
                while (parcel.dataPosition() < parseEnd) {
                    val headerSize: Int = parcel.readInt()
                    when (headerSize.toChar()) {
                        '\u0001' -> {
                            str = ViewUtils.readStringField(parcel, headerSize)
                        }
                        '\u0002' -> {
                            str2 = ViewUtils.readStringField(parcel, headerSize)
                        }
                        '\u0003' -> {
                            str3 = ViewUtils.readStringField(parcel, headerSize)
                        }
                        '\u0004' -> {
                            list = ViewUtils.readStringListField(parcel, headerSize)
                        }
                        '\u0005' -> {
                            googleSignInAccount =
                                ViewUtils.readParcelableField(parcel, headerSize, GoogleSignInAccount.CREATOR) as GoogleSignInAccount?
                        }
                        '\u0006' -> {
                            pendingIntent =
                                ViewUtils.readParcelableField(parcel, headerSize, PendingIntent.CREATOR) as PendingIntent?
                        }
                        else -> ViewUtils.skipUnknownField(parcel, headerSize)
                    }
                }
                // Checks the end position before construction.
                ViewUtils.checkEnd(parcel, parseEnd)
                // Arguments follow ids 1 to 6 in order. Absent fields stay null.
                return AuthorizationResult(str, str2, str3, list, googleSignInAccount, pendingIntent)
            }
            // Kind 27 has a single known field, a PendingIntent at id 1.
            27 -> {
                val parseEnd: Int = ViewUtils.readHeaderSize(parcel)
                var pendingIntent: PendingIntent? = null
                while (parcel.dataPosition() < parseEnd) {
                    val headerSize: Int = parcel.readInt()
                    // With only one id to match, a plain if replaces the when. Every other id, for
                    // any data, is skipped.
                    if (headerSize.toChar() == '\u0001') {
                        pendingIntent =
                            ViewUtils.readParcelableField(parcel, headerSize, PendingIntent.CREATOR) as PendingIntent?
                    } else {
                        ViewUtils.skipUnknownField(parcel, headerSize)
                    }
                }
                ViewUtils.checkEnd(parcel, parseEnd)
                // If id 1 never appears, the result is built with a null PendingIntent.
                return BeginSignInResult(pendingIntent)
            }
            // Kind 28 reads one int at id 1.
            28 -> {
                val parseEnd: Int = ViewUtils.readHeaderSize(parcel)
                var intField: Int = 0
                while (parcel.dataPosition() < parseEnd) {
                    val headerSize: Int = parcel.readInt()
                    // The same low-16-bit match as the other branches, so any header whose low
                    // half equals 1 selects this field.
                    if (headerSize.toChar() == '\u0001') {
                        intField = ViewUtils.readIntField(parcel, headerSize)
                    } else {
                        ViewUtils.skipUnknownField(parcel, headerSize)
                    }
                }
                ViewUtils.checkEnd(parcel, parseEnd)
                // The int defaults to 0 when id 1 is absent.
                return GetPhoneNumberHintIntentRequest(intField)
            }
            else -> {
                // The last branch reads a GetSignInIntentRequest and serves every kind that has no
                // branch of its own.
                val parseEnd: Int = ViewUtils.readHeaderSize(parcel)
                var str: String? = null
                var str2: String? = null
                var str3: String? = null
                var str4: String? = null
                var z: Boolean = false
                var intField: Int = 0
                // Ids 1 to 4 are strings, id 5 a boolean and id 6 an int. Anything else is
                // skipped.
                while (parcel.dataPosition() < parseEnd) {
                    val headerSize: Int = parcel.readInt()
                    when (headerSize.toChar()) {
                        '\u0001' -> str = ViewUtils.readStringField(parcel, headerSize)
                        '\u0002' -> str2 = ViewUtils.readStringField(parcel, headerSize)
                        '\u0003' -> str3 = ViewUtils.readStringField(parcel, headerSize)
                        '\u0004' -> str4 = ViewUtils.readStringField(parcel, headerSize)
                        '\u0005' -> z = ViewUtils.readBooleanField(parcel, headerSize)
                        '\u0006' -> intField = ViewUtils.readIntField(parcel, headerSize)
                        else -> ViewUtils.skipUnknownField(parcel, headerSize)
                    }
                }
                // Checks that the read ended on parseEnd before building the result.
                ViewUtils.checkEnd(parcel, parseEnd)
                // The int from id 6 goes first, then the strings from ids 1 to 4, then the boolean
                // from id 5.
                return GetSignInIntentRequest(intField, str, str2, str3, str4, z)
            }
        }
    }

    // Arrays keep their element type at runtime, so the cast to Array<Any?> is safe.
    @Suppress("UNCHECKED_CAST")
    public override fun newArray(size: Int): Array<Any?> {
        // Kinds map to types exactly as in createFromParcel, including the last branch catching
        // every unlisted kind. A change to one method's mapping must be made in the other too.
        return when (this@TypedParcelCreator.kind) {
            0 -> arrayOfNulls<CameraEffectArguments>(size)
            1 -> arrayOfNulls<CameraEffectTextures>(size)
            2 -> arrayOfNulls<GameRequestContent>(size)
            3 -> arrayOfNulls<ShareCameraEffectContent>(size)
            4 -> arrayOfNulls<ShareHashtag>(size)
            5 -> arrayOfNulls<ShareLinkContent>(size)
            6 -> arrayOfNulls<ShareMediaContent>(size)
            7 -> arrayOfNulls<ShareMessengerURLActionButton>(size)
            8 -> arrayOfNulls<SharePhoto>(size)
            9 -> arrayOfNulls<SharePhotoContent>(size)
            10 -> arrayOfNulls<ShareStoryContent>(size)
            11 -> arrayOfNulls<ShareVideo>(size)
            12 -> arrayOfNulls<ShareVideoContent>(size)
            13 -> arrayOfNulls<Entry>(size)
            // Kinds 15 to 18 produce arrays of zzo, zzs, zzu and zzw, matching the objects their
            // createFromParcel branches return.
            15 -> arrayOfNulls<zzo>(size)
            16 -> arrayOfNulls<zzs>(size)
            17 -> arrayOfNulls<zzu>(size)
            18 -> arrayOfNulls<zzw>(size)
            19 -> arrayOfNulls<DeviceMetaData>(size)
            20 -> arrayOfNulls<Credential>(size)
            21 -> arrayOfNulls<CredentialPickerConfig>(size)
            22 -> arrayOfNulls<CredentialRequest>(size)
            23 -> arrayOfNulls<HintRequest>(size)
            24 -> arrayOfNulls<IdToken>(size)
            25 -> arrayOfNulls<AuthorizationRequest>(size)
            26 -> arrayOfNulls<AuthorizationResult>(size)
            27 -> arrayOfNulls<BeginSignInResult>(size)
            // Every element of the returned array starts as null; nothing is read from any parcel
            // here.
            28 -> arrayOfNulls<GetPhoneNumberHintIntentRequest>(size)
            else -> arrayOfNulls<GetSignInIntentRequest>(size)
        } as Array<Any?>
    }
}
