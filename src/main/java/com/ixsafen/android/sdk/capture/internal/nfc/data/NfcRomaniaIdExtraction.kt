/*
 * Holds the raw address bytes and optional birth-details bytes read over NFC, and is parcelable so
 * it can be passed between Android components. Equality and hashing compare the array contents,
 * not the array references.
 */
package com.ixsafen.android.sdk.capture.internal.nfc.data

import android.os.Parcelable
import com.ixsafen.android.sdk.capture.internal.util.annotation.InternalIxsafenApi
import kotlinx.parcelize.Parcelize

@InternalIxsafenApi
@Parcelize
class NfcRomaniaIdExtraction(
    internal val address: ByteArray,
    internal val birthDetails: ByteArray?
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NfcRomaniaIdExtraction

        if (!address.contentEquals(other.address)) return false
        // Two null birth-details arrays count as equal, but a null on only one side makes the
        // objects unequal.
        if (birthDetails != null) {
            if (other.birthDetails == null) return false
            if (!birthDetails.contentEquals(other.birthDetails)) return false
        } else if (other.birthDetails != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = address.contentHashCode()
        result = 31 * result + (birthDetails?.contentHashCode() ?: 0)
        return result
    }
}
